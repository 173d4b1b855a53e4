/*
 * Shows the details of one device channel whose id arrives in the "deviceChannelId" extra.
 * onCreate binds the views and calls initData, which posts the id to the channel endpoint, shows a
 * spinner in onBefore, and on success fills ten text fields from the response's "data" object. A
 * code other than "0" hides the content and shows the empty layout; parse and network errors
 * dismiss the spinner and show a toast. The spinner is shared with onDestroy, which cancels tagged
 * requests and dismisses the spinner if one was created.
 */
package com.example.equipment.zyprotection.activity.firefacilities.inspection;

import android.content.Intent;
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
import com.lzy.okgo.request.PostRequest;

import config.ActManager;
import config.Appconfig;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import progressview.ProgressView;

import util.JudgmentType;

/**
 * 系统详情
 */

public class SystemDetailsActivity extends AppCompatActivity {
    @BindView(R.id.ll_According)
    LinearLayout ll_According;   //   数据请求到的数据信息ll
    @BindView(R.id.ll_Nodata)
    LinearLayout ll_Nodata;   //   数据为空ll
    @BindView(R.id.txt_systemType)
    TextView txt_systemType;
    @BindView(R.id.txt_channelModelId)
    TextView txt_channelModelId;
    @BindView(R.id.txt_channelName)
    TextView txt_channelName;
    @BindView(R.id.txt_deviceCodet)
    TextView txt_deviceCodet;
    @BindView(R.id.txt_addressCode)
    TextView txt_addressCode;
    @BindView(R.id.txt_channelIndex)
    TextView txt_channelIndex;
    @BindView(R.id.txt_floor)
    TextView txt_floor;
    @BindView(R.id.txt_location)
    TextView txt_location;
    @BindView(R.id.txt_safeRank)
    TextView txt_safeRank;
    @BindView(R.id.txt_remark)
    TextView txt_remark;
    private String deviceChannelId;
    /**
     * Created in onBefore; it stays null until a request starts, which is why onDestroy checks it.
     */
    private ProgressView progressView;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_systemdetails);
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        Intent intent = getIntent();
        deviceChannelId = intent.getStringExtra("deviceChannelId");
        initData(deviceChannelId);
    }

    private void initData(String deviceChannelId) {
        OkGo.<String>post(Appconfig.URL_water_Seechannel)
                .tag(this)
                .params("deviceChannelId",deviceChannelId)
                .execute(new StringCallback() {
                    // A field of the callback object, so it belongs to this single request.
                    JSONObject dataobject = null;
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        progressView = ProgressView.create(SystemDetailsActivity.this).setStyle(ProgressView.Style.SPIN_INDETERMINATE).setDimAmount(0.5f);
                        progressView.show();
                    }

                    @Override
                    public void onSuccess(String json, Call call, Response response) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(json);
                            if("0".equals(jsonObject.getString("code"))){
                                // JSONObject.getString throws when a key is absent, so one missing
                                // field stops the filling and jumps to the catch; fields set
                                // before it keep their new text.
                                dataobject = jsonObject.getJSONObject("data");
                                txt_systemType.setText(JudgmentType.Judgenull(dataobject.getString("system")));
                                txt_channelModelId.setText(JudgmentType.Judgenull(dataobject.getString("channelModelName")));
                                txt_channelName.setText(JudgmentType.Judgenull(dataobject.getString("channelName")));
                                // deviceCode uses this class's own Judgenull rather than
                                // JudgmentType's; the local one maps "null", "" and "0" to "1".
                                txt_deviceCodet.setText(Judgenull(dataobject.getString("deviceCode")));
                                txt_addressCode.setText(JudgmentType.Judgenull(dataobject.getString("addressCode")));
                                txt_channelIndex.setText(JudgmentType.Judgenull(dataobject.getString("channelIndex")));
                                txt_floor.setText(JudgmentType.Judgenull(dataobject.getString("floor")));
                                txt_location.setText(JudgmentType.Judgenull(dataobject.getString("location")));
                                txt_safeRank.setText(JudgmentType.Judgenull(dataobject.getString("safeRank")));
                                txt_remark.setText(JudgmentType.Judgenull(dataobject.getString("remark")));

                            }else {
                                ll_According.setVisibility(View.GONE);
                                ll_Nodata.setVisibility(View.VISIBLE);
                            }
                            // Reached on both code branches; the catch dismisses the spinner
                            // separately because an exception skips this line.
                            progressView.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressView.dismiss();
                            Toast.makeText(SystemDetailsActivity.this, "数据解析异常", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Network failures also close the spinner before showing the toast.
                        progressView.dismiss();
                        Toast.makeText(SystemDetailsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                });
    }

    @OnClick({R.id.system_return})
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.system_return:
                ActManager.finishActivity(this);
                break;
        }
    }

    /**
     * Expects a non-null string, as getString returns; a JSON null arrives as the text "null". For
     * example, "0" gives "1" and "A12" gives "A12".
     */
    private String Judgenull(String str){
        if(str.equals("null") || str.equals("") || str.equals("0")){
            return "1";
        }else {
            return str;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For Back, finishing goes only through ActManager; super is not called, so the default
        // key handling is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActManager.finishActivity(this);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Cancels pending requests before the activity is torn down so that their callbacks do not
        // reach views, and dismisses the spinner so it does not outlive the window.
        OkGo.getInstance().cancelTag(this);
        if (progressView != null) {
            progressView.dismiss();
        }
        super.onDestroy();
    }

}
