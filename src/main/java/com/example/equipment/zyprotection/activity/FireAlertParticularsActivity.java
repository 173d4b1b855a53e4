/*
 * Shows one real fire alarm's details and lets the user mute the reporting device, notify nearby
 * units or end the alarm. onCreate reads realAlarmId and settag from the intent and requests the
 * details. showData fills the views and stores deviceId, channelAreaId and deviceChannelId, which
 * the later mute, plan and point requests read, so those requests depend on showData having run
 * first. The plan view is built by three chained requests: the area's plan image URL, then the
 * channel's point, then the image itself, which showImgs draws with a marker. Every request is
 * tagged with this activity so that onDestroy can cancel them, and onDestroy also cancels the mute
 * countdown.
 */
package com.example.equipment.zyprotection.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.equipment.zyprotection.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.BitmapCallback;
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

import util.BitmapUtils.BitmapUtils;
import util.CustomerSpUtils;
import util.JudgmentType;
import util.RibDateUtils;
import util.TransferDate;

/**
 * 火警详情：消音、通知附近单位、结束火警。
 * settag "1" 表示从推送的真实火警列表进入，其余从火警列表进入。
 */
public class FireAlertParticularsActivity extends AppCompatActivity {
    @BindView(R.id.rl_firealert_end)
    LinearLayout rl_firealert_end;
    @BindView(R.id.txt_firealert_particulars_unit)
    TextView txt_firealert_particulars_unit;
    @BindView(R.id.txt_firealert_particulars_offshoot)
    TextView txt_firealert_particulars_offshoot;
    @BindView(R.id.txt_address)
    TextView txt_address;
    @BindView(R.id.txt_firealert_particulars_type)
    TextView txt_firealert_particulars_type;
    @BindView(R.id.txt_correlate)
    TextView txt_correlate;
    @BindView(R.id.txt_alert_source)
    TextView txt_alert_source;
    @BindView(R.id.ll_alert_source)
    LinearLayout ll_alert_source;
    @BindView(R.id.txt_show_device)
    TextView txt_show_device;
    @BindView(R.id.txt_dealpersonnel)
    TextView txt_dealpersonnel;
    @BindView(R.id.txt_host_time)
    TextView txt_host_time;
    @BindView(R.id.ll_host_time)
    LinearLayout ll_host_time;
    @BindView(R.id.ll_type)
    LinearLayout ll_type;
    @BindView(R.id.txt_alarm_time)
    TextView txt_alarm_time;
    @BindView(R.id.txt_confirmalarm_time)
    TextView txt_confirmalarm_time;
    @BindView(R.id.txt_onduty)
    TextView txt_onduty;
    @BindView(R.id.ll_onduty)
    LinearLayout ll_onduty;
    /**
     * Shows the plan image, with the point marker drawn on it when a point was returned.
     */
    @BindView(R.id.iv_plane)
    ImageView iv_plane;
    @BindView(R.id.firealert_titleText)
    TextView firealert_titleText;
    /**
     * Countdown text, updated once a second while the mute window is open.
     */
    @BindView(R.id.txt_time)
    TextView txt_time;
    /**
     * Mute button. It is made unclickable and grayed when the countdown ends, when the host time
     * check fails, or after a successful mute.
     */
    @BindView(R.id.tv_mute)
    TextView tv_mute;
    @BindView(R.id.txt_noticenear)
    TextView txt_noticenear;
    /**
     * Set visible only when the mute-device query returns code "0".
     */
    @BindView(R.id.ll_control)
    LinearLayout ll_control;
    /**
     * Section around the plan image. It is hidden when there is no plan URL or when no bitmap is
     * produced.
     */
    @BindView(R.id.ll_alarm_particulars)
    LinearLayout ll_alarm_particulars;

    private Context mContext;
    private ProgressView progressView;
    /**
     * Alarm id taken from the intent. It is sent with the detail, notify and end requests.
     */
    private String realAlarmId;
    /**
     * Intent extra read only after the alarm has been ended successfully, to decide whether to
     * reopen the fire alarm list.
     */
    private String settag;
    /**
     * deviceId, channelAreaId and deviceChannelId stay null until showData parses them from the
     * detail response.
     */
    private String deviceId;
    private String channelAreaId;
    private String deviceChannelId;
    /**
     * Non-null only once the mute window has opened. It is cancelled on a mute tap and in
     * onDestroy.
     */
    private MyCountDownTimer myCountDownTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fire_alert_particulars);
        // Must run after setContentView so that the @BindView fields find their views. Every view
        // used below depends on this call.
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        mContext = this;
        realAlarmId = getIntent().getStringExtra("realAlarmId");
        settag = getIntent().getStringExtra("settag");
        firealert_titleText.setText("火警详情");
        initData();
    }

    private void initData() {
        OkGo.post(CustomerSpUtils.getAlarmAddres() + Appconfig.getRealAlarmDetails)
                .tag(this)
                .params("realAlarmId", realAlarmId)
                .execute(new StringCallback() {
                    // Set only when the response code is "0". onAfter shows the details only in
                    // that case, so a server error or a network error leaves the views as the
                    // layout set them.
                    JSONObject datas = null;

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        progressView = ProgressView.create(FireAlertParticularsActivity.this)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5f);
                        progressView.show();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // A non-zero code shows the server's error text, and a parse failure
                            // shows a generic message. In both cases datas stays null.
                            if ("0".equals(jsonObject.getString("code"))) {
                                datas = jsonObject.getJSONObject("data");
                            } else {
                                Toast.makeText(FireAlertParticularsActivity.this, jsonObject.getString("error"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(FireAlertParticularsActivity.this, "数据解析异常", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(FireAlertParticularsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        progressView.dismiss();
                        if (datas != null) {
                            showData(datas);
                        }
                    }
                });
    }

    /**
     * 填充详情。state "2" 为已结束，不再显示底部操作。
     */
    private void showData(JSONObject datas) {
        // Each getString throws when its key is missing, which skips every line after it,
        // including the mute check.
        try {
            String type = datas.getString("type");
            String sourceType = datas.getString("sourceType");
            String state = datas.getString("state");
            final String hostTime = datas.getString("hostTime");
            String onduty = datas.getString("ondutyName");
            deviceId = datas.getString("deviceId");
            channelAreaId = datas.getString("channelAreaId");
            deviceChannelId = datas.getString("channelId");
            txt_firealert_particulars_unit.setText(JudgmentType.Judgenull(datas.getString("unitName")));
            txt_firealert_particulars_offshoot.setText(JudgmentType.Judgenull(datas.getString("unitBranchName")));
            txt_address.setText(JudgmentType.Judgenull(datas.getString("unitBranchAddress")));
            // An empty type hides its whole row instead of showing a blank value. The source type
            // below is handled the same way.
            if (JudgmentType.JudeisEmpty(type)) {
                ll_type.setVisibility(View.GONE);
            } else {
                txt_firealert_particulars_type.setText(JudgmentType.judgmentAlerttype(type));
            }
            txt_correlate.setText(JudgmentType.Judgenull(datas.getString("description")));
            if (JudgmentType.JudeisEmpty(sourceType)) {
                ll_alert_source.setVisibility(View.GONE);
            } else {
                txt_alert_source.setText(JudgmentType.judgmentAlertsourceType(sourceType));
            }
            txt_show_device.setText(JudgmentType.Judgenull(JudgmentType.RidOfnull(datas.getString("deviceDesc"))));
            txt_dealpersonnel.setText(JudgmentType.Judgenull(datas.getString("dealName")));
            if (JudgmentType.JudeisEmpty(hostTime)) {
                ll_host_time.setVisibility(View.GONE);
            } else {
                txt_host_time.setText(hostTime);
            }
            // The create and confirm dates go through TransferDate.TransferDate24. Unlike most
            // other fields, they are not passed through Judgenull.
            txt_alarm_time.setText(TransferDate.TransferDate24(datas.getString("createDate")));
            txt_confirmalarm_time.setText(TransferDate.TransferDate24(datas.getString("confirmDate")));
            if (JudgmentType.JudeisEmpty(onduty)) {
                ll_onduty.setVisibility(View.GONE);
            } else {
                txt_onduty.setText(onduty);
            }
            if (state.equals("2")) {
                rl_firealert_end.setVisibility(View.GONE);
            } else {
                rl_firealert_end.setVisibility(View.VISIBLE);
            }
            // NB设备报警才能消音
            if (sourceType.equals("6") && state.equals("1")) {
                // Mute is offered only for source type "6" together with state "1". hostTime is
                // passed along because the countdown starts only if it passes the time check in
                // getMuteDevice.
                getMuteDevice(hostTime);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Called outside the try, so the plan lookup runs even when parsing stopped early, using
        // whichever ids had been set before the failure.
        getPlane();
    }

    /**
     * 设备可消音时显示消音按钮，主机时间未过期时倒计时30秒
     */
    private void getMuteDevice(final String hostTime) {
        // Posted to Appconfig.getMuteDevice directly, without the CustomerSpUtils.getAlarmAddres()
        // prefix used by the alarm requests. Any code other than "0" leaves ll_control as the
        // layout set it.
        OkGo.post(Appconfig.getMuteDevice)
                .tag(this)
                .params("deviceId", deviceId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if ("0".equals(jsonObject.getString("code"))) {
                                ll_control.setVisibility(View.VISIBLE);
                                // When RibDateUtils.compareNowTime(hostTime) is true, the user
                                // gets a 30-second window: 30000 ms, ticking every 1000 ms.
                                // Otherwise the mute button is grayed and made unclickable at
                                // once.
                                if (new RibDateUtils().compareNowTime(hostTime)) {
                                    myCountDownTimer = new MyCountDownTimer(30000, 1000);
                                    myCountDownTimer.start();
                                } else {
                                    tv_mute.setClickable(false);
                                    tv_mute.setBackground(mContext.getResources().getDrawable(R.drawable.textview_border_gray));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(FireAlertParticularsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 平面图：区域的平面图和通道的点位，没有平面图时隐藏
     */
    private void getPlane() {
        // onAfter runs after both success and error. A failed request therefore leaves planeImage
        // null, and the plan section is hidden.
        OkGo.post(Appconfig.URL_getAreaByChannelAreaId)
                .tag(this)
                .params("channelAreaId", channelAreaId)
                .execute(new StringCallback() {
                    String planeImage;

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if ("0".equals(jsonObject.getString("code"))) {
                                planeImage = jsonObject.getJSONObject("data").getString("planeImage");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(FireAlertParticularsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // Without a plan URL the point request is skipped entirely.
                        if (JudgmentType.JudeisEmpty(planeImage)) {
                            ll_alarm_particulars.setVisibility(View.GONE);
                            return;
                        }
                        // Tagged with the activity rather than with this callback, so onDestroy's
                        // cancelTag also reaches this nested request.
                        OkGo.post(Appconfig.getPlanePointByChannelId)
                                .tag(FireAlertParticularsActivity.this)
                                .params("deviceChannelId", deviceChannelId)
                                .execute(new StringCallback() {
                                    String point;

                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(s);
                                            if ("0".equals(jsonObject.getString("code"))) {
                                                point = jsonObject.getJSONObject("data").getString("point");
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onError(Call call, Response response, Exception e) {
                                        super.onError(call, response, e);
                                        Toast.makeText(FireAlertParticularsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onAfter(String s, Exception e) {
                                        super.onAfter(s, e);
                                        // Loads the image even when no point was returned.
                                        // showImgs then shows the image without a marker.
                                        getBitmap(planeImage, point);
                                    }
                                });
                    }
                });
    }

    /**
     * Fetches the plan image with a GET. When onAfter receives no bitmap, the plan section is
     * hidden.
     */
    private void getBitmap(String url, final String point) {
        OkGo.get(url)
                .tag(this)
                .execute(new BitmapCallback() {
                    @Override
                    public void onSuccess(Bitmap bitmap, Call call, Response response) {
                        showImgs(bitmap, point);
                    }

                    @Override
                    public void onAfter(Bitmap bitmap, Exception e) {
                        super.onAfter(bitmap, e);
                        if (bitmap == null) {
                            ll_alarm_particulars.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * point 为 "x,y"，按图片宽度与屏幕宽度之比换算标记位置
     */
    private void showImgs(Bitmap bitmap, String point) {
        // An empty point skips the scaling and shows the plain image.
        if (!JudgmentType.JudeisEmpty(point)) {
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            // Ratio of image width to screen width in pixels. For example, a 2160-pixel-wide image
            // on a 1080-pixel-wide screen gives 2.0.
            float widthRatio = (float) bitmap.getWidth() / wm.getDefaultDisplay().getWidth();
            String[] split = point.split(",");
            // Both coordinates are scaled by the width ratio, so "100,50" with a ratio of 2.0
            // becomes x 200 and y 100. The point must be two comma-separated numbers; otherwise
            // split[1] or parseFloat throws.
            Bitmap bitmap1 = BitmapUtils.drawBitmapOnSourceBitmap(bitmap, BitmapUtils.drawableToBitamp(mContext.getResources().getDrawable(R.drawable.iv_configuration)), Float.parseFloat(split[0]) * widthRatio, Float.parseFloat(split[1]) * widthRatio);
            iv_plane.setImageBitmap(bitmap1);
        } else {
            iv_plane.setImageBitmap(bitmap);
        }
    }

    /**
     * A mute tap sends its request immediately. The notify and end actions ask for confirmation
     * first.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_mute:
                // Cancelling stops onFinish from graying the button later. After this, only a
                // successful mute response grays it.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                }
                controllerNbMute();
                break;
            case R.id.txt_noticenear:
                // The boolean selects what the confirm button runs: true notifies nearby units and
                // false ends the alarm.
                showConfirmDialog("通知附近", "是否把该火警通知附近单位？", true);
                break;
            case R.id.txt_firealert_end:
                showConfirmDialog("结束火警", "是否结束该火警？", false);
                break;
            case R.id.firealerts_return:
                ActManager.finishActivity(this);
                break;
        }
    }

    /**
     * 消音，成功后消音按钮置灰
     */
    private void controllerNbMute() {
        // kind is sent as 1. On code "0" the button is disabled so the device cannot be muted
        // again from this screen; any other code shows the server's error text.
        OkGo.post(Appconfig.controllerNbMute)
                .tag(this)
                .params("deviceId", deviceId)
                .params("kind", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        progressView = ProgressView.create(FireAlertParticularsActivity.this)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5f);
                        progressView.show();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if ("0".equals(jsonObject.getString("code"))) {
                                tv_mute.setClickable(false);
                                tv_mute.setBackground(mContext.getResources().getDrawable(R.drawable.textview_border_gray));
                                showExitDialog("消音提示", "消音成功！");
                            } else {
                                showExitDialog("消音提示", jsonObject.getString("error"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(FireAlertParticularsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // Dismissed in onAfter so the spinner closes on success and on error
                        // alike.
                        progressView.dismiss();
                    }
                });
    }

    /**
     * 通知附近单位：附近单位在“附近真实火警通知”里看到该火警
     */
    private void noticeNearbyUnit() {
        OkGo.post(CustomerSpUtils.getAlarmAddres() + Appconfig.noticeNearbyUnit)
                .tag(this)
                .params("realAlarmId", realAlarmId)
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        progressView = ProgressView.create(FireAlertParticularsActivity.this)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5f);
                        progressView.show();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if ("0".equals(jsonObject.getString("code"))) {
                                // The number shown in the success dialog comes from data.count in
                                // the response.
                                showExitDialog("操作提示", "已通知附近" + jsonObject.getJSONObject("data").getString("count") + "家单位！");
                            } else {
                                showExitDialog("操作提示", jsonObject.getString("error"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(FireAlertParticularsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        progressView.dismiss();
                    }
                });
    }

    /**
     * 结束火警，成功后回到来时的列表
     */
    private void overRealAlarm() {
        OkGo.post(CustomerSpUtils.getAlarmAddres() + Appconfig.overRealAlarm)
                .tag(this)
                .params("realAlarmId", realAlarmId)
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        progressView = ProgressView.create(FireAlertParticularsActivity.this)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5f);
                        progressView.show();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if ("0".equals(jsonObject.getString("code"))) {
                                Toast.makeText(FireAlertParticularsActivity.this, "火警已结束", Toast.LENGTH_SHORT).show();
                                // 推送列表在返回时自己刷新，火警列表重新打开
                                if (!"1".equals(settag)) {
                                    ActManager.finishActivity(FireAlertActivity.class);
                                    Intents.getIntents().Intent(FireAlertParticularsActivity.this, FireAlertActivity.class, null);
                                }
                                // This screen closes in both cases after the alarm has ended.
                                ActManager.finishActivity(FireAlertParticularsActivity.this);
                            } else {
                                showExitDialog("操作提示", jsonObject.getString("error"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(FireAlertParticularsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        progressView.dismiss();
                    }
                });
    }

    private void showConfirmDialog(String title, String message, final boolean notice) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (notice) {
                            noticeNearbyUnit();
                        } else {
                            overRealAlarm();
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        dialog.show();
        // getButton returns the buttons only after show() has created them, which is why the
        // colours are set after show.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLUE);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLUE);
    }

    private void showExitDialog(String title, String message) {
        // Not cancelable, so only the positive button closes the dialog.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                }).create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLUE);
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled first so that onTick and onFinish cannot touch views after the
        // activity is destroyed.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        // Cancels every request tagged with this activity, including the nested point request and
        // the bitmap request.
        OkGo.getInstance().cancelTag(this);
        // Null when no request that shows a spinner has started.
        if (progressView != null) {
            progressView.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes through ActManager without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActManager.finishActivity(this);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 消音倒计时，结束后不能再消音
     */
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates the remaining time; for example, 12500 ms left shows "12
            // s".
            txt_time.setText(millisUntilFinished / 1000 + " s");
        }

        @Override
        public void onFinish() {
            // When the window runs out, the button is disabled and grayed, the same as when the
            // host time check fails.
            tv_mute.setClickable(false);
            tv_mute.setBackground(mContext.getResources().getDrawable(R.drawable.textview_border_gray));
        }
    }
}
