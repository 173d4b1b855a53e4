/*
 * Lets the on-duty user write a duty summary and then sign out. On creation, initData loads the
 * branch's current duty record: its description goes into text_Record, and its id and stored
 * summary go into fields. Pressing sign-in with a non-empty summary either updates that record
 * (ModifyDuty) or creates a new one (CreateOndutyRecord). Each of those calls PostBack from its
 * onAfter to sign out with the signinId taken from the launching intent. A successful sign-out
 * shows a timestamped dialog and, two seconds later, opens OnDutyActivity, unless the return
 * button has cleared isend first.
 */
package com.example.equipment.zyprotection.activity;

import adapter.BaseJSONRecyclerViewAdapter;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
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

import encapsulation.Intents;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import progressview.ProgressView;

import util.CustomerSpUtils;
import util.JudgmentType;

/**
 * 描述:值班修改系统
 */

public class DutyModificationActivity extends AppCompatActivity {
    /**
     * Summary input; its trimmed text decides in onClick whether anything is sent.
     */
    @BindView(R.id.et_failure)
    EditText et_failure;
    /**
     * Shows the record description loaded by initData.
     */
    @BindView(R.id.text_Record)
    TextView text_Record;

    private BaseJSONRecyclerViewAdapter adapter;

    /**
     * Set by initData from the server; stays null if that load fails. onClick uses it to choose
     * between updating and creating a record.
     */
    private String ondutyRecordId;
    /**
     * Cleared only by the return button; the delayed handler in PostBack checks it before
     * navigating, so leaving that way cancels the pending jump.
     */
    private boolean isend = true;
    /**
     * Summary already stored on the server; ModifyDuty sends it with the new text appended.
     */
    private String storedSumup;
    /**
     * Read from the "signinId" intent extra and sent to the sign-out endpoint by PostBack.
     */
    private String signinId;
    /**
     * Holds the spinner created by the most recent request's onBefore; each onAfter dismisses
     * whatever this field holds at that moment.
     */
    private ProgressView progressView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dutymodification);
        // Binding must follow setContentView, because it looks the annotated views up in the
        // inflated layout.
        ButterKnife.bind(this);
        ActManager.addActivity(this);

        // Kept for PostBack, which runs only after the user submits a summary.
        signinId=getIntent().getStringExtra("signinId");
        initData();

    }

    @OnClick({R.id.dutym_return, R.id.btn_sign_in, R.id.btn_chenl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dutym_return:
                //返回上一个界面
                isend = false;
                ActManager.finishActivity(this);
                break;
            case R.id.btn_chenl:
                //取消
                ActManager.finishActivity( this);
                break;
            case R.id.btn_sign_in:
                //签退
                String s = et_failure.getText().toString().trim();
                if(!s.equals("")) {
                    if(JudgmentType.Judgenullwater(ondutyRecordId)){
                        // New text is joined to the stored summary with no separator: "A" plus "B"
                        // sends "AB". Java string concatenation turns a null storedSumup into
                        // "null", and the result then passes through RidOfnull.
                        ModifyDuty(ondutyRecordId,JudgmentType.RidOfnull(storedSumup+s));
                    }else{
                        // No usable record id, so a new record is created holding just the new
                        // text.
                        CreateOndutyRecord(s);
                    }
                }else{
                    Toast.makeText(this,"请先填写值班总结",Toast.LENGTH_SHORT).show();
                }

                break;
        }

    }

    /**
     * Loads the current duty record for the unit branch. A missing key throws JSONException, which
     * is only logged, so ondutyRecordId and storedSumup keep their previous values.
     */
    private void initData() {
        // The request is tagged with this activity, so it can be cancelled by tag through OkGo.
        OkGo.post(Appconfig.URL_records_duty).tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId()).execute(new StringCallback() {
            // Kept as fields of the callback, but only onSuccess uses them.
            JSONObject object=null;
            JSONObject objectdata=null;
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                progressView = ProgressView.create(DutyModificationActivity.this).setStyle(ProgressView.Style.SPIN_INDETERMINATE).setDimAmount(0.5f);
                progressView.show();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    object = new JSONObject(s);
                    // A code of "0" marks success; any other code shows the server's error text.
                    if ("0".equals(object.getString("code"))) {

                        objectdata = object.getJSONObject("data");
                        // The literal two-character sequence "/n" in descList is turned into a
                        // real newline ("a/nb" becomes two lines). Three leading spaces indent the
                        // first line.
                        text_Record.setText("   " + JudgmentType.SetisEmptynull(objectdata.getString("descList")).replace("/n", "\n"));
                        ondutyRecordId = objectdata.getString("ondutyRecordId");
                        storedSumup = objectdata.getString("sumup");

                    } else {
                        // If "error" is missing, getString throws and the catch below only logs,
                        // so no toast appears.
                        String error = object.getString("error");
                        if ("".equals(error)) {
                            Toast.makeText(DutyModificationActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(DutyModificationActivity.this, error, Toast.LENGTH_SHORT).show();
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(DutyModificationActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                progressView.dismiss();

            }
        });

    }
    /**
     * Sends the record id and the combined summary. Sign-out then starts from onAfter, whatever
     * the outcome.
     */
    private void ModifyDuty(String ondutyRecordId,String sumup){
        OkGo.post(Appconfig.URL_Modify_duty).tag(this)
                .params("ondutyRecordId", ondutyRecordId)
                .params("sumup", sumup).execute(new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                progressView = ProgressView.create(DutyModificationActivity.this).setStyle(ProgressView.Style.SPIN_INDETERMINATE).setDimAmount(0.5f);
                progressView.show();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject object = new JSONObject(s);
                    // Success shows nothing here; the feedback comes from PostBack's dialog.
                    if ("0".equals(object.getString("code"))) {


                    } else {
                        String error = object.getString("error");
                        if ("".equals(error)) {
                            Toast.makeText(DutyModificationActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(DutyModificationActivity.this, error, Toast.LENGTH_SHORT).show();
                        }


                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(DutyModificationActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                // onAfter runs after both onSuccess and onError, so sign-out is attempted even
                // when this update failed or returned a non-zero code. PostBack sets no spinner of
                // its own, so the dismiss below still targets this request's spinner.
                PostBack(signinId);
                progressView.dismiss();

            }
        });

    }


    /**
     * Creates a duty record for the branch with the given summary, then signs out the same way
     * ModifyDuty does.
     */
    private void CreateOndutyRecord(String summary){
        OkGo.post(Appconfig.URL_createOndutyRecord).tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .params("sumup",summary).execute(new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                progressView = ProgressView.create(DutyModificationActivity.this).setStyle(ProgressView.Style.SPIN_INDETERMINATE).setDimAmount(0.5f);
                progressView.show();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject object = new JSONObject(s);
                    if ("0".equals(object.getString("code"))) {


                    } else {
                        String error = object.getString("error");
                        if ("".equals(error)) {
                            Toast.makeText(DutyModificationActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(DutyModificationActivity.this, error, Toast.LENGTH_SHORT).show();
                        }


                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(DutyModificationActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                // Runs on both success and failure, so sign-out follows every create attempt.
                PostBack(signinId);
                progressView.dismiss();

            }
        });

    }

    /**
     * 签退接口
     *
     */
    private void PostBack(String  signinId) {
        // Posts signinId to the sign-out endpoint. Only code "0" leads to the dialog and the
        // delayed navigation.
        OkGo.post(Appconfig.URL_Back).tag(this)
                .params("signinId", signinId).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject object = new JSONObject(s);
                    if ("0".equals(object.getString("code"))) {
                        // The pattern ends with a space, which appears in the dialog message.
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss ");
                        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                        String str = formatter.format(curDate);
                        showExitDialog02("签退成功", str);
                        //延迟两秒后跳转到值班界面
                        Handler mHandler = new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                // Re-checked when the message fires, so pressing return during the
                                // 2000 ms wait prevents the jump.
                                if (isend) {
                                    Intents.getIntents().Intent(DutyModificationActivity.this, OnDutyActivity.class, null);
                                    DutyModificationActivity.this.overridePendingTransition(R.anim.anim_activity_close_left, R.anim.anim_activity_close_right);

                                }
                            }
                        };
                        // 2000 ms gives the user time to read the sign-out dialog before
                        // OnDutyActivity opens.
                        mHandler.sendEmptyMessageDelayed(0, 2000);


                    } else {
                        String error = object.getString("error");
                        if ("".equals(error)) {
                            Toast.makeText(DutyModificationActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(DutyModificationActivity.this, error, Toast.LENGTH_SHORT).show();
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(DutyModificationActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Builds a dialog whose only button dismisses it, then colours the buttons.
     */
    private void showExitDialog02(String title, String message) {

        AlertDialog alert04 = null;
        alert04 = new AlertDialog.Builder(this).setTitle(title)
                .setMessage(message).setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                }).create();// 创建对话框
        // Buttons exist only after show(), so the getButton calls must come after it.
        alert04.show();
        alert04.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLUE);  //改变按钮字体颜色
        alert04.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLUE);  //改变按钮字体颜色
    }

    // 捕获返回键处理事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //点击返回到上一页面
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Finishes through ActManager and returns without calling super, so the default back
            // handling is skipped. isend stays true, so a pending sign-out navigation still fires.
            ActManager.finishActivity(this);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
