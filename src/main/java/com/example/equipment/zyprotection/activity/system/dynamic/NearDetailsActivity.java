/*
 * Shows the details of one alarm call whose id arrives in the launching Intent under
 * "alarmCallId". onCreate binds the views, registers the screen with ActManager, reads the id and
 * calls initData, which posts the id to the details endpoint. The request callback keeps the
 * reply's "data" object only when "code" is "0", and onAfter, which runs once the request ends
 * either way, hides the spinner and copies that object's fields into the seven text views.
 * onDestroy cancels requests tagged with this activity and dismisses the spinner.
 */
package com.example.equipment.zyprotection.activity.system.dynamic;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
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
import util.TransferDate;

public class NearDetailsActivity extends AppCompatActivity {
    @BindView(R.id.txt_unit)
    TextView txt_unit;//距离
    @BindView(R.id.txt_name)
    TextView txt_name;//单位名称
    @BindView(R.id.txt_address)
    TextView txt_address;
    @BindView(R.id.txt_alert_source)
    TextView txt_alert_source;
    @BindView(R.id.txt_show_device)
    TextView txt_show_device;//展示时间
    @BindView(R.id.txt_type)
    TextView txt_type;//类型
    @BindView(R.id.txt_dealpersonnel)
    TextView txt_dealpersonnel;//处理人员
    /**
     * Set in onCreate before initData sends it; getStringExtra gives null when the Intent has no
     * such extra.
     */
    private String alarmCallId;
    /**
     * Created anew in onBefore of each request, so it stays null until a request starts, which is
     * why onDestroy checks it.
     */
    private ProgressView progressView;

    /**
     * Formats the distance only: the literal text "null", which org.json's getString returns for a
     * JSON null, or an empty string becomes "无", and anything else gets "  km" appended, so "3.2"
     * shows as "3.2  km".
     */
    public String Judgenull(String  str){
        if ((str.equals("null")) || (str.equals(""))){
            return  "无";
        }else {
            return str+"  km";
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_neardetails);
        ButterKnife.bind(this);//绑定当前的activity
        ActManager.addActivity(NearDetailsActivity.this);//将当前的activity加入到堆栈
        alarmCallId = getIntent().getStringExtra("alarmCallId");
        //请求数据
        initData();

    }

    /**
     * Reached through the binding's debounced listener on alert_return; the activity is finished
     * through ActManager by class rather than by finish().
     */
    @OnClick(R.id.alert_return)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.alert_return://返回按钮
                ActManager.finishActivity(NearDetailsActivity.class);
                break;
        }
    }

    private void initData() {
        OkGo.<String>post(Appconfig.getAlarmCallDetails)
                .tag(this)
                .params("alarmCallId", alarmCallId)
                .execute(new StringCallback() {
                    // Fields of the callback instance, shared between onSuccess and onAfter; datas
                    // stays null unless the reply parsed with code "0", so onAfter then leaves
                    // every view as the layout set it.
                    JSONObject object;
                    JSONObject  datas = null;
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        progressView = ProgressView.create(NearDetailsActivity.this)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5f);
                        progressView.show();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // A reply that is not JSON, or lacks "code" or "data", throws
                            // JSONException here and ends in the parse-error toast.
                            object = new JSONObject(s);
                            if ("0".equals(object.getString("code"))) {
                                if (object != null) {
                                    datas = object.getJSONObject("data");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(NearDetailsActivity.this,"数据解析异常",Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(NearDetailsActivity.this,"网络异常",Toast.LENGTH_SHORT).show();
                    }

                    // Runs after onSuccess or onError, so the spinner is always dismissed here.
                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        progressView.dismiss();
                        try {
                            // Each getString below throws when its key is absent, which stops the
                            // remaining lines: with no "address", the location, date, type and
                            // phone views keep their layout text while the first three are already
                            // filled.
                            if (datas != null) {
                                txt_unit.setText(Judgenull(datas.getString("distance")));//距离
                                txt_name.setText(JudgmentType.Judgenull(datas.getString("unitName")));//单位名称
                                txt_address.setText(JudgmentType.Judgenull(datas.getString("unitBrachName")));//单位分部名称
                                txt_alert_source.setText(JudgmentType.Judgenull(datas.getString("address")));//地址
                                txt_show_device.setText(TransferDate.TransferDate24(datas.getString("alarmDate")));//日期
                                txt_type.setText(JudgmentType.Judgenull(datas.getString("name")));//类型
                                txt_dealpersonnel.setText(JudgmentType.Judgenull(datas.getString("phone")));//电话
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancels the request tagged with this activity in initData before the views are released.
        OkGo.getInstance().cancelTag(this);
        if (progressView != null) {
            progressView.dismiss();
        }
        super.onDestroy();
        ActManager.finishActivity(NearDetailsActivity.class);
    }
}
