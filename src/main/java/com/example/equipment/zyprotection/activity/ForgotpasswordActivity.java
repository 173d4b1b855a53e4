/*
 * Lets a user confirm a phone number by a server-sent code before setting a new password. The
 * number comes from the launching intent, or from the tel stored in CustomerSpUtils when the
 * intent has none. The send button asks the server for a code, and the next-step button posts a
 * four-character code with that number. When the check succeeds, SetPasswordActivity opens with
 * both values. Both requests carry the activity as tag, share the progressView field, and show it
 * in onBefore and dismiss it in onAfter. A successful send starts a 60-second countdown that
 * blocks the send button.
 */
package com.example.equipment.zyprotection.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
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

import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import progressview.ProgressView;

import util.CustomerSpUtils;

public class ForgotpasswordActivity extends AppCompatActivity {
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.txt_fnext_step)
    TextView txt_fnext_step;
    @BindView(R.id.tv_account)
    TextView tv_account;
    @BindView(R.id.bt_code)
    Button bt_code;
    /**
     * Shared by both requests: each onBefore replaces it with a new instance, so onDestroy can
     * only dismiss the most recent one.
     */
    private ProgressView progressView;
    /**
     * The number sent with both requests; it is set once in onCreate and never edited on this
     * screen.
     */
    private String phones;
    /**
     * Stays null until the first successful code request, which is why onDestroy checks it before
     * cancelling.
     */
    private MyCountDownTimer timer;


    /**
     * Pattern.matches needs the whole string to match a 1, two more digits, then eight digits, 11
     * digits in all; e.g. "13800001111" gives true, while "1380000111" (10 digits) and
     * "23800001111" give false.
     */
    public boolean isPhoneNumber(String phone) {
        String str = "(1[0-9][0-9]|15[0-9]|18[0-9])\\d{8}";
        Pattern pattern = Pattern.compile(str);
        return Pattern.matches(str,phone);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgotpassword);
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        // The "uers" extra wins when present; otherwise phones takes whatever getTel returns, and
        // isEmpty checks that value later.
        String str = getIntent().getStringExtra("uers");
        if (str != null){
            tv_account.setText(str);
            phones = str;
        }else{
            tv_account.setText(CustomerSpUtils.getTel());
            phones =CustomerSpUtils.getTel() ;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still tagged with this activity, so its callbacks do not reach views
        // of a destroyed screen; cancelling the timer stops onTick from updating bt_code.
        OkGo.getInstance().cancelTag(this);
        if (timer != null) {
            timer.cancel();
        }
        if (progressView != null) {
            progressView.dismiss();
        }
    }

    @OnClick({R.id.Forgotpassword_return, R.id.txt_fnext_step, R.id.bt_code})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Forgotpassword_return:
                ActManager.finishActivity(this);
                break;
            case R.id.txt_fnext_step:
                // The only local check is length: after trimming, " 12a4 " becomes "12a4" and
                // passes, so the server decides whether the code is valid.
                String s = et_code.getText().toString().trim();
                if (s.length() == 4) {
                    checkCode(s, phones);
                } else {
                    Toast.makeText(this, "请正确正确验证码", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.bt_code:
                // A null or whitespace-only number shows the toast and never reaches GetCode.
                if (!isEmpty(phones)) {
                    GetCode(phones);
                } else {
                    Toast.makeText(this, "请正确填写手机号码", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Returns true for null, "" or a string made only of spaces, tabs, carriage returns and
     * newlines; e.g. " \t" gives true, while " 1" gives false as soon as the loop reaches '1'.
     */
    public boolean isEmpty(String str) {
        if (str == null)
            return true;
        if ("".equals(str))
            return true;
        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);
            if (ch != ' ' && ch != '\t' && ch != '\r' && ch != '\n') {
                return false;
            }
        }
        return true;
    }

    /**
     * POST获取验证码
     *
     * @param phone
     */
    private void GetCode(String phone) {
        OkGo.<String>post(Appconfig.URL_GET_CODE)
                .tag(this)
                .params("phone", phone)
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // Assigned to the field, not a local, so onAfter and onDestroy can both
                        // reach it.
                        progressView = ProgressView.create(ForgotpasswordActivity.this)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5f);
                        progressView.show();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject json = new JSONObject(s);
                            // Any code other than "0" reads "error"; an empty message falls back
                            // to a generic toast. A missing key throws JSONException, which is
                            // only printed, so the user sees no message in that case.
                            if ("0".equals(json.getString("code"))) {//成功
                                // Runs 60000 ms with ticks every 1000 ms; onTick shows whole
                                // seconds, e.g. 45500 ms left shows "45 s".
                                timer = new MyCountDownTimer(60000, 1000);
                                timer.start();

                            } else {//失败
                                String error = json.getString("error");
                                if ("".equals(error)) {
                                    Toast.makeText(ForgotpasswordActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(ForgotpasswordActivity.this, error, Toast.LENGTH_SHORT).show();
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(ForgotpasswordActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // onAfter runs after both success and error, so the spinner closes in
                        // either case.
                        progressView.dismiss();
                    }
                });
    }

    /**
     * An inner class, so its callbacks can change bt_code and read the activity's resources
     * directly.
     */
    private class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        //计时过程（倒计时） ，需要处理的事情
        @Override
        public void onTick(long millisUntilFinished) {
            // Disabled state and grey colour are set again on every tick; millisUntilFinished /
            // 1000 uses integer division, so fractions of a second are dropped.
            bt_code.setClickable(false);
            bt_code.setBackgroundColor(getResources().getColor(R.color.line_color_Lightgrey));
            bt_code.setText(millisUntilFinished / 1000 + " s");
        }

        //计时完成时的事件，需要处理的东西
        @Override
        public void onFinish() {
            // Restores the label, the blue colour and clickability, so the user can ask for
            // another code.
            bt_code.setText("重新获取验证码");
            bt_code.setBackgroundColor(getResources().getColor(R.color.blue));
            bt_code.setClickable(true);
        }
    }


    /**
     * 校验验证码
     *
     * @param yzcode
     * @param phone
     */
    private void checkCode(final String yzcode, final String phone) {
        OkGo.<String>post(Appconfig.URL_CHECK_CODE)
                .tag(this)
                .params("code", yzcode)
                .params("phone", phone)
                .execute(new StringCallback() {
                    JSONArray jsonArrData = null;

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        progressView = ProgressView.create(ForgotpasswordActivity.this)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5f);
                        progressView.show();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject json = new JSONObject(s);
                            // On "0" the entered code and the phone go into a bundle under "code"
                            // and "phone" for SetPasswordActivity; any other code shows the
                            // wrong-code toast.
                            if ("0".equals(json.getString("code"))) {//成功
                                Bundle bundle = new Bundle();
                                bundle.putString("code", yzcode);
                                bundle.putString("phone", phone);
                                Intents.getIntents().Intent(ForgotpasswordActivity.this, SetPasswordActivity.class, bundle);

                            } else {//失败
                                Toast.makeText(ForgotpasswordActivity.this, "验证码错误，请重新获取", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // Unlike GetCode, a malformed response here also shows the network
                            // toast, so the user always gets feedback.
                            e.printStackTrace();
                            Toast.makeText(ForgotpasswordActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(ForgotpasswordActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        progressView.dismiss();
                    }
                });
    }
}
