/*
 * Shows one notice. onCreate reads the "noticeId" extra, and initData posts it to the notice
 * endpoint. On code "0" the callback writes three things straight into the views: the title, the
 * content with its paragraph and line-break tags removed and an indent added, and the formatted
 * creation date. Parse failures and network failures each show their own toast. The spinner opened
 * in onBefore is closed in onAfter, and both the back key and the return view leave through
 * ActManager.finishActivity.
 */
package com.example.equipment.zyprotection.activity.system;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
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

/*
 *  公告通知的具体页面Activity
 */
public class SystemMessageActivity extends AppCompatActivity {
    @BindView(R.id.txt_ef_offshoot)
    TextView txt_ef_offshoot;
    @BindView(R.id.txt_ef_address)
    TextView txt_ef_address;
    @BindView(R.id.txt_createDate)
    TextView txt_createDate;

    /**
     * Null until a request's onBefore runs, hence the check in onDestroy.
     */
    private ProgressView progressView;
    /**
     * Taken from the intent's "noticeId" extra; it is null if absent.
     */
    private String noticeId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_systemmeaaage);
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        noticeId = getIntent().getStringExtra("noticeId");
        initData(noticeId);
    }

    private void initData(String noticeId) {
        OkGo.post(Appconfig.URL_getNoticeById)
                .tag(this)
                .params("noticeId",noticeId)
                .execute(new StringCallback() {

                    // Set only on code "0"; the views are filled inside onSuccess itself, not in
                    // onAfter.
                    JSONObject dataobject =null;

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        progressView = ProgressView.create(SystemMessageActivity.this)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5f);
                        progressView.show();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject object = new JSONObject(s);
                            // Any code other than "0" leaves the views as laid out and shows no
                            // message.
                            if(object.getString("code").equals("0")){
                                dataobject = object.getJSONObject("data");
                                // A missing key throws here or below and jumps to the catch,
                                // skipping the remaining fields.
                                txt_ef_offshoot.setText(JudgmentType.RidOfnull(dataobject.getString("title")));
                                // replaceAll treats the pattern as a regex alternation, so each of
                                // the four literal tags is removed wherever it occurs while other
                                // tags stay; for example "<p>Drill</p><br>Today" becomes
                                // "DrillToday".
                                String content = dataobject.getString("content").replaceAll("<p>|<br>|</p>|</br>","");
                                // The two full-width spaces prefixed here act as a first-line
                                // indent.
                                txt_ef_address.setText("　　" + content);
                                txt_createDate.setText(TransferDate.TransferDate24(dataobject.getString("createDate")));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(SystemMessageActivity.this,"数据解析异常",Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(SystemMessageActivity.this,"网络异常",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);

                        // Runs after success or error, so the spinner closes either way.
                        progressView.dismiss();

                    }
                });

    }

    @OnClick(R.id.Notice_return)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Notice_return:
                ActManager.finishActivity(this);
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through ActManager.finishActivity; other keys go to the default handling.
        if (keyCode==KeyEvent.KEYCODE_BACK){
            ActManager.finishActivity(this);
            return false;
        }else {
            return super.onKeyDown(keyCode,event);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels requests tagged with this activity, so their callbacks stop writing to this
        // screen's views.
        OkGo.getInstance().cancelTag(this);
        if (progressView != null) {
            progressView.dismiss();
        }
        super.onDestroy();
        ActManager.finishActivity(this);
    }
}
