/*
 * Collects the alarm's identifiers from the starting intent, shows its description and first time,
 * and on confirmation posts alarmId and tableName to the alarm server to turn the alarm into a
 * hidden trouble. The activity registers with ActManager on creation and leaves through
 * ActManager.finishActivity, both on return and after success. The request's callbacks share
 * progressView: onBefore creates and shows it, and onAfter dismisses it. A reply whose code is "0"
 * opens the list chosen by push; any other code shows the server's error text and the screen stays
 * open.
 */
package com.example.equipment.zyprotection.activity.newalert;

import android.os.Bundle;
import android.support.annotation.Nullable;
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

import encapsulation.Intents;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import progressview.ProgressView;

import util.CustomerSpUtils;
import util.NullUtil;

/**
 * 警情处理成隐患: shows the alert's description and first time, and on 确定 turns the alert into a
 * hidden trouble (createTroubleByAlarm), then goes back to the list the alert came from by push
 * ("0" pushed alerts, "1" other warnings, else the alert list).
 */
public class GetTroubleActivity extends AppCompatActivity {
    /**
     * Filled by GetTroubleActivity_ViewBinding during ButterKnife.bind, so these fields stay
     * package-visible and are null until onCreate has bound them.
     */
    @BindView(R.id.txt_description)
    TextView txt_description;
    @BindView(R.id.txt_firstDate)
    TextView txt_firstDate;

    /**
     * Set once in onCreate from the extras; alarmId and tableName are sent unchanged as the
     * request's two parameters.
     */
    private String alarmId;
    private String tableName;
    private String push;
    /**
     * Created anew in each onBefore, so it is null until the first request starts.
     */
    private ProgressView progressView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_trouble);
        // Must follow setContentView, because the binding looks the views up in the window's decor
        // view.
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        // The starting intent must carry extras, since getExtras returns null otherwise and the
        // next line dereferences it.
        Bundle bundle = getIntent().getExtras();
        alarmId = bundle.getString("alarmId");
        tableName = bundle.getString("tableName");
        push = bundle.getString("push");
        txt_description.setText(NullUtil.SetisEmpty(bundle.getString("description")));
        txt_firstDate.setText(NullUtil.SetisEmpty(bundle.getString("firstDate")));
    }

    /**
     * Both views share this one method, so the two cases are told apart by view id.
     */
    @OnClick({R.id.trouble_return, R.id.txt_determine})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.trouble_return:
                ActManager.finishActivity(this);
                break;
            case R.id.txt_determine:
                createTroubleByAlarm();
                break;
        }
    }

    private void createTroubleByAlarm() {
        // The URL is the alarm address saved at login followed by "/createTroubleByAlarm", so that
        // address must be stored before this screen is used.
        OkGo.<String>post(CustomerSpUtils.getAlarmAddres() + Appconfig.createTroubleByAlarm)
                .tag(this)
                .params("alarmId", alarmId)
                .params("tableName", tableName)
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // Dims the window behind the spinner to half, so the user can see a
                        // request is running.
                        progressView = ProgressView.create(GetTroubleActivity.this)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5f);
                        progressView.show();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject object = new JSONObject(s);
                            // A missing "code" key, or a missing "error" key on failure, throws
                            // JSONException, which is only printed: no toast appears, but onAfter
                            // still dismisses the spinner.
                            if ("0".equals(object.getString("code"))) {
                                Toast.makeText(GetTroubleActivity.this, "生成隐患成功", Toast.LENGTH_SHORT).show();
                                // The equals calls are made on the literal, so a null push takes
                                // neither branch; for example, no "push" extra means push is null
                                // and AlertListActivity opens.
                                if ("0".equals(push)) {
                                    Intents.getIntents().Intent(GetTroubleActivity.this, PushAlertListActivity.class, null);
                                } else if ("1".equals(push)) {
                                    Intents.getIntents().Intent(GetTroubleActivity.this, otherAlertListActivity.class, null);
                                } else {
                                    Intents.getIntents().Intent(GetTroubleActivity.this, AlertListActivity.class, null);
                                }
                                // The list is started first and this screen is finished
                                // afterwards, so a back press from the list does not return to an
                                // alarm that has already been converted.
                                ActManager.finishActivity(GetTroubleActivity.this);
                            } else {
                                Toast.makeText(GetTroubleActivity.this, object.getString("error"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // OkGo calls this for transport failures and for unsuccessful responses,
                        // and then calls onAfter as well.
                        Toast.makeText(GetTroubleActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // OkGo calls onAfter last, after both success and error, so the spinner is
                        // always dismissed.
                        progressView.dismiss();
                    }
                });
    }
}
