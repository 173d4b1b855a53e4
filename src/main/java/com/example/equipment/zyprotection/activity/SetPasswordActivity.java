/*
 * Lets the user choose a new password after a verification code has been obtained: the code and
 * phone number arrive as intent extras, the user types the password twice, and a confirm tap sends
 * the hashed password together with them to the reset endpoint. onClick handles the return button,
 * the confirm button and two show/hide toggles, one per field. ResetCode runs the request through
 * OkGo, showing a spinner from onBefore until onAfter, and opens LoginActivity when the reply
 * carries code "0". The activity finishes after every request, whatever its outcome.
 */
package com.example.equipment.zyprotection.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import progressview.ProgressView;

import util.MD5Util;

public class SetPasswordActivity extends AppCompatActivity {
    @BindView(R.id.et_password1)
    EditText et_password1;
    @BindView(R.id.et_password2)
    EditText et_password2;
    @BindView(R.id.iv_showPassword1)
    ImageView iv_showPassword1;
    @BindView(R.id.iv_showPassword2)
    ImageView iv_showPassword2;
    private String password;
    /**
     * The verification code and phone come from the intent; they are null if the starting intent
     * lacks them, and are sent unchanged.
     */
    private String code;
    private String phone;
    /**
     * True means the field is currently hidden and the next tap will show it; each tap flips the
     * value.
     */
    private Boolean showPassword1 = true;
    private Boolean showPassword2 = true;
    /**
     * Created in onBefore and dismissed in onAfter of each request.
     */
    private ProgressView progressView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setpassword);
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        Intent intent = getIntent();
        code = intent.getStringExtra("code");
        phone = intent.getStringExtra("phone");
    }

    @OnClick({R.id.setpassword_return, R.id.txt_determine, R.id.ll_Password1, R.id.ll_Password2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setpassword_return:
                ActManager.finishActivity(this);
                break;
            case R.id.txt_determine:
                String password1 = et_password1.getText().toString().trim();
                String password2 = et_password2.getText().toString().trim();
                // Compares the trimmed texts, so leading and trailing spaces are dropped before
                // hashing; two empty fields count as equal and still send a request.
                if (password1.equals(password2)) {
                    // Only the value returned by MD5Util.toMd5 is sent as the password parameter,
                    // not the typed text.
                    String passwordMD5 = MD5Util.toMd5(password2);
                    ResetCode(passwordMD5, code, phone);
                } else {
                    // Tells the user the two entries differ; nothing is sent.
                    Toast.makeText(this, "两次密码不一样", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.ll_Password1:
                if (showPassword1) {
                    iv_showPassword1.setImageDrawable(getResources().getDrawable(R.mipmap.ic_view));
                    // HideReturnsTransformationMethod shows the characters as typed.
                    et_password1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示密码
                    // Puts the cursor back after the last character once the display mode changes.
                    et_password1.setSelection(et_password1.getText().toString().length());
                    showPassword1 = !showPassword1;
                } else {
                    iv_showPassword1.setImageDrawable(getResources().getDrawable(R.mipmap.ic_toview));
                    et_password1.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码
                    et_password1.setSelection(et_password1.getText().toString().length());
                    showPassword1 = !showPassword1;
                }
                break;
            case R.id.ll_Password2:
                if (showPassword2) {
                    iv_showPassword2.setImageDrawable(getResources().getDrawable(R.mipmap.ic_view));
                    et_password2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示密码
                    et_password2.setSelection(et_password2.getText().toString().length());
                    showPassword2 = !showPassword2;
                } else {
                    iv_showPassword2.setImageDrawable(getResources().getDrawable(R.mipmap.ic_toview));
                    et_password2.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码
                    et_password2.setSelection(et_password2.getText().toString().length());
                    showPassword2 = !showPassword2;
                }
                break;
        }
    }

    /**
     * @param password 将要修改的新密码
     * @param code     验证码
     */
    private void ResetCode(String password, String code, String phone) {
        // The three values go as form parameters; tag(this) attaches this activity to the request
        // as its OkGo tag.
        OkGo.<String>post(Appconfig.URL_reset_password)//遗失密码
                .tag(this)
                .params("password", password)
                .params("code", code)
                .params("phone", phone)
                .execute(new StringCallback() {
                    JSONArray jsonArrData = null;

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        progressView = ProgressView.create(SetPasswordActivity.this)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)//加载动画
                                .setDimAmount(0.5f);//阴影
                        progressView.show();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObj = new JSONObject(s);
                            // This local code is read from the server reply and is separate from
                            // the verification code field of the same name; "0" counts as success,
                            // and any other value is shown as a wrong verification code.
                            String code = jsonObj.getString("code");
                            if ("0".equals(code)) {
                                Intents.getIntents().Intent(SetPasswordActivity.this, LoginActivity.class, null);
                            } else {
                                Toast.makeText(SetPasswordActivity.this, "验证码错误，请重新获取", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(SetPasswordActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(SetPasswordActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        progressView.dismiss();
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also hands the activity to ActManager when it is destroyed by any route, not only
        // through the return button.
        ActManager.finishActivity(this);
    }


}
