/*
 * Shows one device's details fetched from the server by the deviceId passed in the launching
 * intent. onCreate reads deviceId and deviceType, then calls initData. The request callback parses
 * the "data" object when the code is "0", and onAfter either fills the text views through
 * JudgmentType helpers or switches to the no-data layout. The return button finishes the activity
 * through ActManager, and onDestroy cancels the tagged request and dismisses the spinner.
 */
package com.example.equipment.zyprotection.activity.system.deviceDetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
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
 * 功能：其他设备
 */
public class otherDeviceDetailsActivity extends AppCompatActivity {
    /**
     * ll_According holds the detail rows and is hidden when no data arrives; ll_Nodata is then
     * shown instead.
     */
    @BindView(R.id.ll_According)
    LinearLayout ll_According;
    @BindView(R.id.ll_Nodata)
    LinearLayout ll_Nodata;
    @BindView(R.id.txt_deviceName)
    TextView txt_deviceName;//设备名称
    @BindView(R.id.txt_devSerialNo)
    TextView txt_devSerialNo;//设备编号
    @BindView(R.id.txt_location)
    TextView txt_location;//安装位置
    @BindView(R.id.txt_onlineState)
    TextView txt_onlineState;//设备状态
    @BindView(R.id.txt_workState)
    TextView txt_workState;//告警状态
    @BindView(R.id.txt_moduleType)
    TextView txt_moduleType;//模块类型
    @BindView(R.id.txt_productName)
    TextView txt_productName;//产品名称
    @BindView(R.id.txt_deviceModel)
    TextView txt_deviceModel;//产品类型
    /**
     * Row containing the module type; hidden when deviceType is "6".
     */
    @BindView(R.id.ll_moduleType)
    LinearLayout ll_moduleType;
    private Context mContext;
    private String deviceId;
    /**
     * Read from the intent and compared with "6" once data arrives, so the intent must carry it
     * because equals is called on it.
     */
    private String deviceType;
    private ProgressView progressView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otherdevicedetails);
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        mContext = this;

        Intent intent = getIntent();
        // Both extras are read once; deviceId is sent as the only request parameter.
        deviceId = intent.getStringExtra("deviceId");
        deviceType = intent.getStringExtra("deviceType");

        initData();
    }

    private void initData() {
        // Posts to Appconfig.getDeviceDetails, tagged with this activity so onDestroy can cancel
        // it.
        OkGo.post(Appconfig.getDeviceDetails)
                .tag(this)
                .params("deviceId", deviceId)
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);

                        progressView = ProgressView.create(mContext)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5f);
                        progressView.show();
                    }

                    // Stays null unless the code is "0" and "data" parses as an object, so a
                    // server error, bad JSON or a network error all end in the no-data layout.
                    JSONObject objectdata = null;

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        String code;
                        try {
                            JSONObject json = new JSONObject(s);
                            code = json.getString("code");
                            if ("0".equals(code)) {
                                objectdata = json.getJSONObject("data");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // After the toast, onAfter still runs and shows the no-data layout, since
                        // objectdata is null.
                        Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        progressView.dismiss();

                        // Fields are filled in order; getString throws on a missing key, which
                        // stops filling at that field and leaves the later views at their layout
                        // defaults.
                        if (objectdata != null){
                            try {
                                txt_deviceName.setText(JudgmentType.Judgenull(objectdata.getString("deviceName")));
                                txt_devSerialNo.setText(JudgmentType.Judgenull(objectdata.getString("devSerialNo")));
                                txt_location.setText(JudgmentType.Judgenull(objectdata.getString("location")));
                                txt_productName.setText(JudgmentType.Judgenull(objectdata.getString("productName")));
                                txt_deviceModel.setText(JudgmentType.Judgenull(objectdata.getString("deviceModel")));

                                String onlineState = JudgmentType.Judgenull(objectdata.getString("onlineState"));
                                // State is styled only when the Judgenull result is not "无";
                                // otherwise the view keeps its layout text, color and background.
                                if (!onlineState.equals("无")) {
                                    txt_onlineState.setText(JudgmentType.judgmentonlineState(onlineState));
                                    // Text, color and background are each chosen by JudgmentType
                                    // from the same raw state value.
                                    txt_onlineState.setTextColor(mContext.getResources().getColor(JudgmentType.ElectricalsafeRank(onlineState)));
                                    txt_onlineState.setBackground(mContext.getResources().getDrawable(JudgmentType.ElectricalbackgroundsafeRank(onlineState)));
                                }

                                String haveAlarm = JudgmentType.Judgenull(objectdata.getString("haveAlarm"));
                                // Alarm state is handled like online state: skipped when the
                                // result is "无", otherwise given text, color and background from
                                // JudgmentType.
                                if (!haveAlarm.equals("无")) {
                                    txt_workState.setText(JudgmentType.JudgeNBbnormal(haveAlarm));
                                    txt_workState.setTextColor(mContext.getResources().getColor(JudgmentType.HaveAlarmcolorType(haveAlarm)));
                                    txt_workState.setBackground(mContext.getResources().getDrawable(JudgmentType.HaveAlarmdrawableType(haveAlarm)));
                                }

                                if (deviceType.equals("6")) {//6其他设备
                                    ll_moduleType.setVisibility(View.GONE);
                                }else{
                                    // Module type is read only for devices other than type "6", so
                                    // a missing moduleType key matters only for those.
                                    txt_moduleType.setText(JudgmentType.JudgeNBmoduleType(objectdata.getString("moduleType")));
                                }

                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                        }else{
                            ll_According.setVisibility(View.GONE);
                            ll_Nodata.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @OnClick(R.id.nb_return)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nb_return:
                // Finishing goes through ActManager, which received this activity in onCreate.
                ActManager.finishActivity(this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling by tag stops the callback from touching views after destruction; the spinner
        // exists only once a request has started.
        OkGo.getInstance().cancelTag(this);
        if (progressView != null) {
            progressView.dismiss();
        }
        super.onDestroy();
    }
}
