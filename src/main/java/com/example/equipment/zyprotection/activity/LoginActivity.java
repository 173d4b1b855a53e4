/*
 * Signs a user in with phone number and password, and stores the session values the server
 * returns. onCreate clears the stored login flag and prefills the phone field from storage. A tap
 * on login checks both fields and sends the phone number with the MD5 hash of the password through
 * PostLogin. A code of "0" writes the response's data fields to CustomerSpUtils, sets the login
 * flag to "YES", starts MainActivity and finishes the activities registered with ActManager; any
 * other code shows the server's error text.
 */
package com.example.equipment.zyprotection.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.equipment.zyprotection.MainActivity;
import com.example.equipment.zyprotection.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import config.ActManager;
import config.Appconfig;

import encapsulation.Intents;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import progressview.ProgressView;

import util.CustomerSpUtils;
import util.MD5Util;

/**
 * 登录：手机号和密码。成功后保存会话信息并打开MainActivity。
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText et_phone;
    private EditText et_password;
    /**
     * Created in onBefore and dismissed in onAfter of each login request, so it always holds the
     * spinner of the latest request.
     */
    private ProgressView progressView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Registered so that finishAllActivity, called after login or on back, also closes this
        // screen.
        ActManager.addActivity(this);
        // 退出账号也会来到这里，清除登录标记，MainActivity下次要求重新登录
        CustomerSpUtils.putLogin("");
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_password = (EditText) findViewById(R.id.et_password);
        TextView tv_login = (TextView) findViewById(R.id.tv_login);
        TextView tv_forgot_password = (TextView) findViewById(R.id.tv_forgot_password);
        tv_login.setOnClickListener(this);
        tv_forgot_password.setOnClickListener(this);
        // Prefills the phone number stored by the last successful login.
        et_phone.setText(CustomerSpUtils.getTel());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                // Both values are trimmed first, so a field of only spaces, e.g. "  ", is rejected
                // like an empty one.
                String tel = et_phone.getText().toString().trim();
                String pwd = et_password.getText().toString().trim();
                if ("".equals(tel)) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else if ("".equals(pwd)) {
                    Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                } else {
                    // Only the hash is sent, and the same hash is what gets stored after success.
                    PostLogin(tel, MD5Util.toMd5(pwd));
                }
                break;
            case R.id.tv_forgot_password:   //忘记密码
                Bundle bundle = new Bundle();
                // Passes the current phone text to ForgotpasswordActivity under the key "uers".
                bundle.putString("uers", et_phone.getText().toString().trim());
                Intents.getIntents().Intent(this, ForgotpasswordActivity.class, bundle);
                break;
        }
    }

    /**
     * 登录请求
     */
    private void PostLogin(final String tel, final String md5Pwd) {
        // tag(this) labels the request with this activity, so OkGo can cancel it by that tag.
        OkGo.post(Appconfig.login)
                .tag(this)
                .params("tel", tel)
                .params("pwd", md5Pwd)
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // Shows a spinner over a half-dimmed screen while the request runs.
                        progressView = ProgressView.create(LoginActivity.this)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5f);
                        progressView.show();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // code is read as a string: "0" takes the success branch, and any
                            // other value, e.g. "1", shows the server's "error" text.
                            String code = jsonObject.getString("code");
                            if ("0".equals(code)) {
                                // A missing key in data throws JSONException, which skips the
                                // remaining puts, leaves the login flag empty and shows 登录失败;
                                // values stored before the missing key stay saved.
                                JSONObject data = jsonObject.getJSONObject("data");
                                CustomerSpUtils.putTel(data.getString("tel"));
                                CustomerSpUtils.putPwd(md5Pwd);
                                CustomerSpUtils.putToken(data.getString("token"));
                                CustomerSpUtils.putName(data.getString("name"));
                                CustomerSpUtils.putUnitBranchId(data.getString("unitBranchId"));
                                CustomerSpUtils.putUnitBranchName(data.getString("unitBranchName"));
                                CustomerSpUtils.putAccountId(data.getString("accountId"));
                                CustomerSpUtils.putAlarmAddres(data.getString("alarmAddress"));
                                CustomerSpUtils.putRepairAddress(data.getString("repairAddress"));
                                CustomerSpUtils.putPatrolAddress(data.getString("patrolAddress"));
                                CustomerSpUtils.putDeviceManageIp(data.getString("deviceManageIp"));
                                CustomerSpUtils.putDeviceManagePort(data.getString("deviceManagePort"));
                                // Set after every session value, so "YES" is stored only when all
                                // of the data fields above were read.
                                CustomerSpUtils.putLogin("YES");
                                Intents.getIntents().Intent(LoginActivity.this, MainActivity.class, null);
                                // 关闭退出账号前留下的页面和本页面
                                ActManager.finishAllActivity();
                            } else {
                                Toast.makeText(LoginActivity.this, jsonObject.getString("error"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(LoginActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // OkGo calls onAfter after both success and error, so the spinner is
                        // dismissed either way.
                        progressView.dismiss();
                    }
                });
    }

    /**
     * 未登录时返回键退出应用
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes every registered activity instead of only this one, and super is skipped
        // for this key; other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActManager.finishAllActivity();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
