/*
 * Lets the user change their password through three password fields (old, new, confirm), each with
 * a row that toggles between masked and plain display. The confirm action checks the entries
 * locally, MD5-hashes the old and new values and posts them to the change-password endpoint. The
 * "initial" intent extra marks a forced change: a notice that cannot be cancelled appears on
 * start, and leaving through the return arrow or the Back key finishes every activity ActManager
 * tracks instead of only this one. On success (code "0") the saved password value is reset,
 * LoginActivity is opened and this screen closes; otherwise the server's error text or a generic
 * network message is shown. The progress dialog is created in onBefore and dismissed in onSuccess
 * or onError, so those callbacks depend on onBefore having run first.
 */
package com.example.equipment.zyprotection.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import progressview.ProgressView;

import util.CustomerSpUtils;
import util.MD5Util;

public class ChangePasswordActivity extends AppCompatActivity {

    @BindView(R.id.et_old_password)
    EditText et_old_password;
    @BindView(R.id.et_new_password)
    EditText et_new_password;
    @BindView(R.id.et_determine_password)
    EditText et_determine_password;
    @BindView(R.id.iv_showPassword1)
    ImageView iv_showPassword1;
    @BindView(R.id.iv_showPassword2)
    ImageView iv_showPassword2;
    @BindView(R.id.iv_showPassword3)
    ImageView iv_showPassword3;
    /**
     * Each flag is true when the next tap on its row should reveal plain text; onClick flips it
     * only after updating the icon and transformation, so the flag and the field's display stay
     * paired.
     */
    private Boolean showPassword1 = true, showPassword2 = true, showPassword3 = true;
    /**
     * Hold the trimmed values read on the most recent confirm tap.
     */
    String old_passw, new_passw, determine_passw;
    /**
     * Null unless the launching intent carried "initial"; any non-null value switches the screen
     * into forced-change mode.
     */
    String initial;
    /**
     * Replaced by a new instance at the start of each request in onBefore.
     */
    private ProgressView progressView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepassword);
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        // Only presence is tested, so an empty string passed as "initial" still counts as
        // forced-change mode.
        initial = getIntent().getStringExtra("initial");
        if (initial != null) {
            showExitDialog02();
        }

    }

    @OnClick({R.id.changepasss_return, R.id.tv_determines, R.id.tv_forgot_password,
            R.id.ll_Password1, R.id.ll_Password2, R.id.ll_Password3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_Password1:
                if (showPassword1) {
                    iv_showPassword1.setImageDrawable(getResources().getDrawable(R.mipmap.ic_view));
                    et_old_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Moves the cursor to the end of the text so typing continues after the last
                    // character once the display mode has changed.
                    et_old_password.setSelection(et_old_password.getText().toString().length());
                } else {
                    iv_showPassword1.setImageDrawable(getResources().getDrawable(R.mipmap.ic_toview));
                    et_old_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    et_old_password.setSelection(et_old_password.getText().toString().length());
                }
                // 切换Flag
                showPassword1 = !showPassword1;
                break;
            // Same show/hide toggle as the first row, applied to the new-password field and its
            // own flag.
            case R.id.ll_Password2:
                if (showPassword2) {
                    iv_showPassword2.setImageDrawable(getResources().getDrawable(R.mipmap.ic_view));
                    et_new_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    et_new_password.setSelection(et_new_password.getText().toString().length());
                } else {
                    iv_showPassword2.setImageDrawable(getResources().getDrawable(R.mipmap.ic_toview));
                    et_new_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    et_new_password.setSelection(et_new_password.getText().toString().length());
                }
                // 切换Flag
                showPassword2 = !showPassword2;
                break;
            // Same toggle again for the confirm field.
            case R.id.ll_Password3:
                if (showPassword3) {
                    iv_showPassword3.setImageDrawable(getResources().getDrawable(R.mipmap.ic_view));
                    et_determine_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    et_determine_password.setSelection(et_determine_password.getText().toString().length());
                } else {
                    iv_showPassword3.setImageDrawable(getResources().getDrawable(R.mipmap.ic_toview));
                    et_determine_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    et_determine_password.setSelection(et_determine_password.getText().toString().length());
                }
                // 切换Flag
                showPassword3 = !showPassword3;
                break;
            case R.id.tv_determines:
                // Values are trimmed, so "  abc " becomes "abc", and a field holding only spaces
                // counts as empty and triggers the fill-in toast.
                old_passw = et_old_password.getText().toString().trim();
                new_passw = et_new_password.getText().toString().trim();
                determine_passw = et_determine_password.getText().toString().trim();
                if (old_passw.equals("") || new_passw.equals("") || determine_passw.equals("")) {
                    Toast.makeText(this, "请填写完整", Toast.LENGTH_LONG).show();
                } else {
                    // Comparison is exact and case-sensitive: "Abc" against "abc" fails, shows the
                    // confirm toast and sends no request.
                    if (new_passw.equals(determine_passw)) {
                        // Only the two hashes leave the device; the plain strings stay in the
                        // fields above.
                        String md5Pwd = MD5Util.toMd5(old_passw);
                        String md5Password = MD5Util.toMd5(new_passw);
                        PostChangpass(md5Pwd, md5Password);
                    } else {
                        Toast.makeText(this, "请确认密码", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case R.id.tv_forgot_password:   //忘记密码
                Intents.getIntents().Intent(this, ForgotpasswordActivity.class, null);
                break;
            // Return arrow behaves like the Back key in onKeyDown: forced-change mode closes the
            // whole activity stack, otherwise only this screen.
            case R.id.changepasss_return:
                if (initial != null) {
                    ActManager.finishAllActivity();
                } else {
                    ActManager.finishActivity(this);
                }
                break;
        }
    }

    /**
     * 功能描述：修改密码的请求
     */
    private void PostChangpass(String password, String newPwd) {
        // The old hash goes out as "password" and the new hash as "newPwd"; the request is tagged
        // with this activity.
        OkGo.post(Appconfig.URL_Change_password)
                .tag(this)
                .params("password", password)
                .params("newPwd", newPwd)
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        //显示对话框
                        progressView = ProgressView.create(ChangePasswordActivity.this)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5F);
                        progressView.show();
                    }

                    @Override
                    public void onSuccess(String json, Call call, Response response) {
                        //关闭对话框
                        progressView.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // getString throws JSONException when "code" is absent; the catch
                            // below only prints it, so the user sees no message in that case.
                            String code = jsonObject.getString("code");
                            if ("0".equals(code)) {
                                // Resets the saved password so the next login needs the new one
                                // entered by hand.
                                CustomerSpUtils.putPwd("");
                                Toast.makeText(ChangePasswordActivity.this, "修改成功，请重新登录", Toast.LENGTH_SHORT).show();
                                Intents.getIntents().Intent(ChangePasswordActivity.this, LoginActivity.class, null);
                                ActManager.finishActivity(ChangePasswordActivity.this);
                                return;
                            }
                            // Reached for any code other than "0"; an empty error text falls back
                            // to the generic network message.
                            String error = jsonObject.getString("error");
                            if ("".equals(error)) {
                                Toast.makeText(ChangePasswordActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(ChangePasswordActivity.this, error, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Dismissed here as well as in onSuccess so the spinner never stays up
                        // after a failed request.
                        progressView.dismiss();
                        super.onError(call, response, e);
                        Toast.makeText(ChangePasswordActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Shows the forced-change notice; setCancelable(false) blocks dismissal by Back or outside
     * tap, and both buttons only dismiss the dialog, leaving the user on this screen.
     */
    private void showExitDialog02() {
        AlertDialog mDialog = new AlertDialog.Builder(this)
                .setTitle("修改密码")
                .setMessage("你的密码为初始密码,安全等级过低,必须修改密码登录！")
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        mDialog.show();
        // getButton returns the buttons only after show(), so the colouring has to follow it.
        mDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLUE);
        mDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLUE);
    }

    /**
     * Back follows the same rule as the return arrow, then returns false so the key is not
     * reported as handled here; every other key goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (initial != null) {
                    ActManager.finishAllActivity();
                } else {
                    ActManager.finishActivity(this);
                }
                return false;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
