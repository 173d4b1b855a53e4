/*
 * Shows the details of one device. onCreate binds the views, reads the "deviceId" extra and posts
 * it to the device-details endpoint. The request callback keeps the response's "data" object only
 * when "code" is "0". Its onAfter step then either fills the text views from that object or
 * switches to the no-data layout, and it dismisses the spinner that onBefore created. onDestroy
 * cancels the requests tagged with this activity, and the return button finishes the activity
 * through ActManager.
 */
package com.example.equipment.zyprotection.activity.system;

import android.content.Context;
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
import util.TransferDate;

public class DeviceDetailsActivity extends AppCompatActivity {
    /*-----------布局中的组件*/
    @BindView(R.id.txt_deviceName)
    TextView txt_deviceName;
    @BindView(R.id.txt_nbType)
    TextView txt_nbType;
    @BindView(R.id.txt_devSerialNo)
    TextView txt_devSerialNo;
    @BindView(R.id.txt_location)
    TextView txt_location;
    @BindView(R.id.txt_csq)
    TextView txt_csq;
    @BindView(R.id.txt_cell_id)
    TextView txt_cell_id;
    @BindView(R.id.txt_batteryLevel)
    TextView txt_batteryLevel;
    @BindView(R.id.txt_onlineState)
    TextView txt_onlineState;
    @BindView(R.id.txt_workState)
    TextView txt_workState;
    @BindView(R.id.txt_sourceType)
    TextView txt_sourceType;
    @BindView(R.id.txt_moduleType)
    TextView txt_moduleType;
    @BindView(R.id.txt_ContentCard)
    TextView txt_ContentCard;
    @BindView(R.id.txt_lastdata)
    TextView txt_lastdata;
    @BindView(R.id.ll_According)
    LinearLayout ll_According;
    @BindView(R.id.ll_Nodata)
    LinearLayout ll_Nodata;

    /**
     * Created anew in each request's onBefore and dismissed in onAfter or onDestroy. It stays null
     * until the first request starts.
     */
    private ProgressView progressView;//加载Dialog

    /**
     * Taken unchanged from the launching intent and sent as the only POST parameter. It is null if
     * the extra was not supplied.
     */
    private String deviceId;
    private Context mContext;//上下文

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_devicedetails);//设置布局
        // Must come after setContentView so the annotated fields can find their views in the
        // inflated layout.
        ButterKnife.bind(this);//绑定视图
        ActManager.addActivity(this);//加入活动管理
        mContext=this;
        deviceId=getIntent().getStringExtra("deviceId");
        // The request starts immediately, so the layout is on screen before any data arrives.
        initData();
    }

    /*-----------网络获取数据*/
    private void initData() {
        // The tag ties the request to this activity, which lets onDestroy cancel it by the same
        // object.
        OkGo.post(Appconfig.getDeviceDetails)//网络请求方式，post请求
                .tag(this)//添加Tag标识网络请求
                .params("deviceId",deviceId)//携带Post数据
                .execute(new StringCallback() {
                    // Shared between onSuccess and onAfter. It stays null when the body fails to
                    // parse, when "code" is missing or not "0", or when the request errors, and
                    // onAfter uses that null to choose the no-data layout.
                    JSONObject objectdata=null;
                    /*-----------访问开始时创建Dialog*/
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        //创建加载dialog
                        progressView = ProgressView.create(mContext).setStyle(ProgressView.Style.SPIN_INDETERMINATE).setDimAmount(0.5f);
                        progressView.show();
                    }



                    /*-----------请求成功调用*/
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject object=new JSONObject(s);
                            // getString turns a numeric 0 into "0", so either a string or a number
                            // code matches. A missing "code" or "data" key throws and leaves
                            // objectdata null.
                            if("0".equals(object.getString("code"))){
                                objectdata = object.getJSONObject("data");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    /*-----------请求错误调用*/
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // onAfter still runs after this with objectdata null, so the no-data
                        // layout also appears.
                        Toast.makeText(mContext,"网络异常",Toast.LENGTH_SHORT).show();
                    }



                    /*-----------访问结束后显示数据并销毁Dialog*/
                    @Override
                    public void onAfter(String s, Exception e) {
                        // onAfter is called after both success and error, which makes it the
                        // single place that updates the UI and closes the spinner.
                        super.onAfter(s, e);
                        if(objectdata!=null){
                                // A missing key throws at its getString call and skips every later
                                // field. Views filled before it keep their new text, and the
                                // no-data layout is not shown.
                                try {
                                    txt_deviceName.setText(JudgmentType.Judgenull(objectdata.getString("deviceName")));
                                    txt_nbType.setText(JudgmentType.JudgenbType(objectdata.getString("nbType")));
                                    txt_devSerialNo.setText(JudgmentType.Judgenull(objectdata.getString("devSerialNo")));
                                    txt_location.setText(JudgmentType.Judgenull(objectdata.getString("location")));
                                    txt_csq.setText(JudgmentType.csq(objectdata.getString("csq")));
                                    txt_cell_id.setText(JudgmentType.Judgenull(objectdata.getString("cellId")));
                                    String batteryLevelVlue=objectdata.getString("batteryLevel");
                                    // Colour rule, for example: an accepted "15" is at most 20 and
                                    // gets color_ounknown, an accepted "21" gets color_online, and
                                    // a value Judgenullwater rejects also gets color_ounknown.
                                    if(JudgmentType.Judgenullwater(batteryLevelVlue)){
                                        if(Integer.parseInt(batteryLevelVlue)<=20){
                                            txt_batteryLevel.setTextColor(mContext.getResources().getColor(R.color.color_ounknown));
                                        }else {
                                            txt_batteryLevel.setTextColor(mContext.getResources().getColor(R.color.color_online));
                                        }
                                    }else {
                                        txt_batteryLevel.setTextColor(mContext.getResources().getColor(R.color.color_ounknown));
                                    }
                                    // The text is set from the raw string after the colour is
                                    // chosen, whichever branch ran.
                                    txt_batteryLevel.setText(JudgmentType.batteryLevel(batteryLevelVlue));
                                    String onlineStateValue=JudgmentType.Judgenull(objectdata.getString("onlineState"));
                                    // When the normalised value equals "无", the online-state view
                                    // keeps its layout text, colour and background.
                                    if(!onlineStateValue.equals("无")){
                                        txt_onlineState.setText(JudgmentType.judgmentonlineState(onlineStateValue));
                                        txt_onlineState.setTextColor(mContext.getResources().getColor(JudgmentType.ElectricalsafeRank(onlineStateValue)));
                                        txt_onlineState.setBackground(mContext.getResources().getDrawable(JudgmentType.ElectricalbackgroundsafeRank(onlineStateValue)));
                                    }
                                    // One raw deviceState value drives three separate lookups:
                                    // text, text colour and background drawable.
                                    String deviceStateVlue=objectdata.getString("deviceState");
                                    txt_workState.setText(JudgmentType.judgmentDeviceState(deviceStateVlue));
                                    txt_workState.setTextColor(mContext.getResources().getColor(JudgmentType.ColorDeviceState(deviceStateVlue)));
                                    txt_workState.setBackground(mContext.getResources().getDrawable(JudgmentType.BGDeviceState(deviceStateVlue)));
                                    txt_sourceType.setText(JudgmentType.NBSourceType(objectdata.getString("sourceType")));
                                    txt_moduleType.setText(JudgmentType.JudgeNBmoduleType(objectdata.getString("moduleType")));
                                    txt_ContentCard.setText(JudgmentType.Judgenull(objectdata.getString("simCard")));
                                    // lastDate is formatted by TransferDate24 before display.
                                    txt_lastdata.setText(TransferDate.TransferDate24(objectdata.getString("lastDate")));
                                }catch (JSONException jsonException){
                                    jsonException.printStackTrace();
                                }
                            }else{
                            // Hides the detail container and shows the placeholder in its place.
                            ll_According.setVisibility(View.GONE);
                            ll_Nodata.setVisibility(View.VISIBLE);
                        }
                        // Reached on every path through onAfter, so the spinner from onBefore is
                        // closed even when parsing failed.
                        progressView.dismiss();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps callbacks from touching views after the activity is gone.
        OkGo.getInstance().cancelTag(this);//取消本页面的网络请求
        // progressView is null if no request ever reached onBefore.
        if(progressView!=null){
            progressView.dismiss();
        }
    }

    @OnClick({R.id.nb_return})
    public void onClick(View v){
        // Only the return control is bound to this handler, so every other id falls through
        // without action.
        switch (v.getId()) {
            case R.id.nb_return:
                ActManager.finishActivity(this);//结束当前活动
                break;
            default:
                break;
        }
    }
}
