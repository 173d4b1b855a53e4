/*
 * Shows the detail of one maintenance log entry. onCreate binds the views, registers the activity
 * with ActManager, reads the "serverLogId" extra and calls initData, which posts that id to the
 * detail endpoint. The callback opens a spinner in onBefore and keeps the "data" object in
 * onSuccess only when the response code is "0". onAfter then fills the five text fields from that
 * object and closes the spinner. The request is tagged with the activity, so onDestroy can cancel
 * it and dismiss any spinner still showing.
 */
package com.example.equipment.zyprotection.activity.system;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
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

/**
 * 维保日志详情
 */

public class ServerLogDetialActivity extends AppCompatActivity {

    @BindView(R.id.ll_According)
    LinearLayout ll_According;
    @BindView(R.id.txt_unitBranchName)
    TextView txt_unitBranchName;
    @BindView(R.id.txt_serverType)
    TextView txt_serverType;
    @BindView(R.id.txt_contentType)
    TextView txt_contentType;
    @BindView(R.id.txt_remainDay)
    TextView txt_remainDay;
    @BindView(R.id.txt_time)
    TextView txt_time;
    /**
     * Set from the launching intent's "serverLogId" extra; it is null if the extra is absent.
     */
    private String serverLogId;
    /**
     * Same object as this, kept so the anonymous callback can reach the activity for the spinner
     * and toasts.
     */
    private Context mContext;
    /**
     * Null until a request reaches onBefore, which is why onDestroy checks it before dismissing.
     */
    private ProgressView progressView;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serverlogdetial);
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        mContext = this;
        // Must be read before initData, which sends this value as the serverLogId form parameter.
        serverLogId = getIntent().getStringExtra("serverLogId");
        initData();
    }
    /**
     * Splits the work so that onSuccess only keeps the payload and onAfter, which runs after
     * either outcome, writes the views and hides the spinner.
     */
    private void initData() {
        // Tagging with this activity lets onDestroy cancel the call through cancelTag.
        OkGo.post(Appconfig.URL_getServerLogDetial)
                .tag(this)
                .params("serverLogId",serverLogId)
                .execute(new StringCallback() {

                    // Carries the payload from onSuccess to onAfter. It stays null on a non-"0"
                    // code, a parse error or a network error, so onAfter then leaves the views as
                    // they are.
                    JSONObject objectdata=null;


                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        progressView = ProgressView.create(mContext)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5f);
                        progressView.show();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("tag","---------"+s);
                        try {
                            JSONObject object = new JSONObject(s);
                            // Only code "0" counts as success; any other code leaves objectdata
                            // null and shows no message.
                            if (object.getString("code").equals("0")){
                                objectdata = object.getJSONObject("data");
                            }
                        } catch (JSONException e) {
                            // A malformed body or a missing "code" or "data" key ends up here and
                            // shows a parse-error toast.
                            e.printStackTrace();
                            Toast.makeText(ServerLogDetialActivity.this,"数据解析异常",Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);

                        Toast.makeText(mContext,"网络异常",Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // Skips all view updates when no payload was kept.
                        if(objectdata!=null){
                            try {
                                // All five fields share one try block, so a missing key throws
                                // JSONException and leaves the fields after it unset.
                                txt_unitBranchName.setText(JudgmentType.Judgenull(objectdata.getString("unitBranchName")));
                                txt_serverType.setText(JudgmentType.judgmentserverType(objectdata.getString("serverType")));
                                txt_contentType.setText(JudgmentType.judgmentcontentType(objectdata.getString("contentType")));
                                txt_remainDay.setText(JudgmentType.Judgenull(objectdata.getString("remainDay")));
                                txt_time.setText(TransferDate.TransferDate24(objectdata.getString("createDate")));
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                        }
                        // Outside the null check, so the spinner also closes after failures.
                        progressView.dismiss();
                    }
                });

    }

    @OnClick(R.id.nb_return)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nb_return:
                ActManager.finishActivity(this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels any request still tagged with this activity, so its callbacks stop updating this
        // screen.
        OkGo.getInstance().cancelTag(this);
        if (progressView != null) {
            progressView.dismiss();
        }
        super.onDestroy();
    }
}
