/*
 * Shows the details of one gateway device. onCreate reads the "deviceId" extra and initData posts
 * it to the device-details endpoint through OkGo, tagged with this activity so onDestroy can
 * cancel it. The callback shows a spinner before sending and keeps the response's "data" object
 * only when its code is "0". In onAfter it either fills five text views from that object or hides
 * the content layout and shows the no-data layout. The return button and the back key both close
 * the screen through ActManager.
 */
package com.example.equipment.zyprotection.activity.firefacilities.nb;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.equipment.zyprotection.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import config.ActManager;
import config.Appconfig;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import progressview.ProgressView;

import util.JudgmentType;

/**
 * 网关详情
 * */
public class GatewayDetailsActivity extends AppCompatActivity {

    /**
     * Content layout, shown by default; onAfter hides it and reveals ll_Nodata when no data object
     * was kept.
     */
    @BindView(R.id.ll_According)
    LinearLayout ll_According;
    @BindView(R.id.ll_Nodata)
    LinearLayout ll_Nodata;

    @BindView(R.id.txt_deviceName)
    TextView txt_deviceName;
    @BindView(R.id.txt_nbType)
    TextView txt_nbType;
    @BindView(R.id.txt_devSerialNo)
    TextView txt_devSerialNo;
    @BindView(R.id.txt_location)
    TextView txt_location;
    @BindView(R.id.txt_comments)
    TextView txt_comments;

    private Context mContext;
    private ProgressView progressView;
    /**
     * Null when the launching intent has no "deviceId" extra; it is sent as the request parameter
     * as is.
     */
    private String deviceId;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gatewaydetails);
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        mContext=this;

        deviceId=getIntent().getStringExtra("deviceId");
        // Must run after ButterKnife.bind, because the response callback writes straight into the
        // bound views.
        initData();
    }

    private void initData() {
        OkGo.post(Appconfig.getDeviceDetails)
                .tag(this)
                .params("deviceId",deviceId)
                .execute(new StringCallback() {
                    // Stays null on a network error, a parse failure or a non-"0" code, and
                    // onAfter treats null as "no data".
                    JSONObject objectdata=null;

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        progressView=ProgressView.create(mContext)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5f);
                        progressView.show();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject object = new JSONObject(s);
                            String code = object.getString("code");
                            // The code is compared as a string: "0" keeps the data object, while
                            // any other value such as "1" leaves objectdata null.
                            if ("0".equals(code)) {
                                objectdata = object.getJSONObject("data");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
                    }
                    // Runs after the success or error handling, so the spinner is dismissed on
                    // both paths.
                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        if (objectdata!=null){
                            try {
                                // getString throws when a key is absent, so fields after a missing
                                // key keep their layout text; for example, if "location" is
                                // absent, name, type and serial are set but location and comments
                                // are not.
                                txt_deviceName.setText(JudgmentType.Judgenull(objectdata.getString("deviceName")));//设备名称
                                txt_nbType.setText(JudgmentType.JudgenbType(objectdata.getString("nbType")));//网关类型
                                txt_devSerialNo.setText(JudgmentType.Judgenull(objectdata.getString("devSerialNo")));//网关编号
                                txt_location.setText(JudgmentType.Judgenull(objectdata.getString("location")));//安装位置
                                txt_comments.setText(JudgmentType.Judgenull(objectdata.getString("comments")));//备注
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                        }else{
                            ll_According.setVisibility(View.GONE);
                            ll_Nodata.setVisibility(View.VISIBLE);
                        }

                        progressView.dismiss();
                    }
                });
    }
    @Override
    protected void onDestroy() {
        OkGo.getInstance().cancelTag(this);
        // progressView is only assigned in onBefore, so it is null if the request never started.
        if (progressView != null) {
            progressView.dismiss();
        }
        super.onDestroy();
    }
    @OnClick({R.id.nb_return})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.nb_return:
                ActManager.finishActivity(this);
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishes through ActManager and returns false without calling super, so the key is not
        // reported as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActManager.finishActivity(this);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
