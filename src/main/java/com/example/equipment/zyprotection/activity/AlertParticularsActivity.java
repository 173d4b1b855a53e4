/*
 * Shows one alarm record, loaded by the alarm id and table name passed in the intent, and lets the
 * user confirm it, handle it as a fire or a false alarm, mute the device, or pass it on to trouble
 * entry. onCreate reads the extras and calls initData. Once the detail response arrives, initData
 * fills the views and chains more requests: one for the area plane image and the device's point on
 * it, and one for the alarm's processing records shown in the list. The dialogs write shared
 * fields such as isCall, falseReason and the station id list, which OkgoHandling then posts. The
 * push extra decides which list screen each exit or success path opens.
 */
package com.example.equipment.zyprotection.activity;

import Httputil.HttpCallBackListener;
import Httputil.HttpRequest;

import adapter.BaseJSONRecyclerViewAdapter;
import adapter.FireAlertParticularsAdapter;
import adapter.Refreshdapter.RosterShowViewAdapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.equipment.zyprotection.R;
import com.example.equipment.zyprotection.activity.newalert.AlertListActivity;
import com.example.equipment.zyprotection.activity.newalert.GetTroubleActivity;
import com.example.equipment.zyprotection.activity.newalert.NavigationActivity;
import com.example.equipment.zyprotection.activity.newalert.PushAlertListActivity;
import com.example.equipment.zyprotection.activity.newalert.otherAlertListActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import config.ActManager;
import config.Appconfig;

import encapsulation.Intents;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.RosterBean;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import progressview.ProgressView;

import util.BitmapUtils.BitmapUtils;
import util.CustomerSpUtils;
import util.JudgmentType;
import util.NullUtil;
import util.RibDateUtils;
import util.TransferDate;

public class AlertParticularsActivity extends AppCompatActivity {

    /**
     * Looked up with findViewById instead of being bound, and given its layout manager and adapter
     * only when the record request at the end of initData completes.
     */
    private RecyclerView mRecyclerView;
    @BindView(R.id.txt_show_particulars_type)
    TextView txt_show_particulars_type;
    @BindView(R.id.txt_show_particulars_offshoot)
    TextView txt_show_particulars_offshoot;
    @BindView(R.id.txt_show_particulars_unit)
    TextView txt_show_particulars_unit;
    @BindView(R.id.txt_show_device)
    TextView txt_show_device;
    @BindView(R.id.txt_show_particulars_time)
    TextView txt_show_particulars_time;
    @BindView(R.id.txt_alert_particulars_description)
    TextView txt_alert_particulars_description;
    @BindView(R.id.txt_address)
    TextView txt_address;
    @BindView(R.id.deviceAddr)
    TextView txt_deviceAddr;
    @BindView(R.id.txt_alarm_particulars)
    TextView txt_alarm_particulars;
    @BindView(R.id.txt_alarm_state)
    TextView txt_alarm_state;
    @BindView(R.id.ll_fire)
    LinearLayout ll_fire;
    @BindView(R.id.iv_plane)
    ImageView iv_plane;//查看图纸
    @BindView(R.id.roomPhone)
    TextView roomPhone;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.txtfirstDate)
    TextView txtfirstDate;
    @BindView(R.id.txtlastDate)
    TextView txtlastDate;
    @BindView(R.id.txtsunNumber)
    TextView txtsunNumber;
    @BindView(R.id.tv_mute)
    TextView tv_mute;
    @BindView(R.id.ll_control)
    LinearLayout ll_control;
    @BindView(R.id.txt_time)
    TextView txt_time;
    @BindView(R.id.txt_host_time)
    TextView txt_host_time;
    @BindView(R.id.ll_deal_resultType)
    LinearLayout ll_deal_resultType;
    @BindView(R.id.txt_deal_resultType)
    TextView txt_deal_resultType;
    @BindView(R.id.id_scrollView)
    NestedScrollView id_scrollView;
    @BindView(R.id.ll_show_device)
    LinearLayout ll_show_device;
    @BindView(R.id.ll_description)
    LinearLayout ll_description;
    @BindView(R.id.ll_host_time)
    LinearLayout ll_host_time;
    @BindView(R.id.ll_alarm_particulars)
    LinearLayout ll_alarm_particulars;
    /**
     * True while the fire dialog's second checkbox is checked. The dialog's confirm button reads
     * it to decide whether to send the joined station ids or null.
     */
    private boolean isstationIds = false;
    /**
     * State shared across callbacks and dialogs. alarmId, tableName and push come from the intent;
     * deviceAddr, channel ids and deviceId come from the detail response; isCall, stationIds and
     * falseReason are written by dialogs and read by OkgoHandling. description and firstDate are
     * forwarded to GetTroubleActivity, and stay null until the detail response has been parsed.
     */
    private String alarmId, push, deviceAddr, deviceChannelId, channelAreaId, firstDate, description, isCall, stationIds, falseReason, tableName,deviceId;
    /**
     * Processing record objects. initData replaces this with an empty list, the record request
     * appends each array element, and that request's onAfter hands the list to the adapter.
     */
    private List<JSONObject> mData;
    private Context mContext;
    private BaseJSONRecyclerViewAdapter adapter;
    private ProgressView progressView;
    /**
     * Ids of the chosen fire stations. queryNearFireStation adds every returned id, roster clicks
     * add or remove ids, and listToString3 joins the list for the stationIds parameter.
     */
    private List<String> list;
    /**
     * Station beans shown in the roster RecyclerView. Index i here is the adapter position i
     * passed to onItemClick.
     */
    private List<RosterBean> mRosterList;
    private RosterShowViewAdapter rosterShowViewAdapter;
    /**
     * Boxed so that a missing coordinate can be held as null. The navigation span checks both for
     * null before unboxing them into a Bundle.
     */
    private Double longitude;
    private Double latitude;
    /**
     * Created only for sourceType "6" alarms, when the mute query succeeds and
     * compareNowTime(hostTime) is true. It is otherwise null, which is why onClick checks it
     * before cancel.
     */
    private MyCountDownTimer myCountDownTimer;

    /**
     * Appends each element's string form with the separator between neighbours only. For example
     * ["12","15","20"] with "," gives "12,15,20". str_List must be non-null because size() is
     * called on it first.
     */
    public static String listToString3(List str_List, String separator) {
        // An empty list gives "". A single element such as ["7"] gives "7" with no separator.
        if (str_List.size() == 0)
            return "";
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < str_List.size(); i++) {
            result.append(str_List.get(i));
            // 在每个子元素之后都拼接字符串，并且最后一个子元素之后不拼接
            if (i < str_List.size() - 1)
                result.append(separator);
        }
        return result.toString();
    }

    /**
     * Holds the address text plus the navigation suffix, carrying the click and colour spans set
     * in initData. txt_address displays it directly.
     */
    private final SpannableStringBuilder style = new SpannableStringBuilder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be inflated first, because ButterKnife.bind and findViewById both
        // search this content view.
        setContentView(R.layout.activity_alert_particulars);
        // Fills every @BindView field and wires the @OnClick ids to onClick. This must come before
        // initData, whose callbacks write to those views.
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        mContext = this;
        mRecyclerView = findViewById(R.id.rv_alert_particulars_recycleview);
        Intent intent = this.getIntent();
        // alarmId and tableName are the keys for the detail, confirm and handling requests. push
        // is later compared with equals in the return and success paths, so those paths expect
        // this extra to be present.
        alarmId = intent.getStringExtra("alarmId");
        tableName = intent.getStringExtra("tableName");
        push = intent.getStringExtra("push");
        // The adapter is created here but is attached to mRecyclerView only after the record
        // request finishes.
        adapter = new FireAlertParticularsAdapter(this);
        initData();
    }

    /**
     * Posts the detail request; the callback keeps the parsed data object in datas. onAfter runs
     * after either success or error, and does all view filling and follow-up requests only when
     * datas is non-null. A non-zero code or a parse failure therefore leaves the screen without
     * the area image, the records or the control rows.
     */
    private void initData() {
        mData = new ArrayList<>();
        // The request URL is the stored alarm server address from CustomerSpUtils joined to the
        // detail path. The tag lets OkGo cancel requests by this activity.
        OkGo.<String>post(CustomerSpUtils.getAlarmAddres() + Appconfig.URL_alert_particulars)
                .tag(this)
                .params("alarmId", alarmId)
                .params("tableName", tableName).execute(new StringCallback() {
            // Stays null unless the response code is "0" and a data object is present. onAfter
            // tests it to decide whether anything more happens.
            JSONObject datas = null;

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // A new progress dialog is built for each request and stored in the shared field,
                // so a later request such as mute replaces the reference.
                progressView = ProgressView.create(AlertParticularsActivity.this)
                        .setStyle(ProgressView.Style.SPIN_INDETERMINATE).setDimAmount(0.5f);
                progressView.show();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Only code "0" is treated as success. Any other code hides the whole scroll
                    // view, leaving the screen blank.
                    if ("0".equals(jsonObject.getString("code"))) {
                        datas = jsonObject.getJSONObject("data");
                    } else {
                        id_scrollView.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(AlertParticularsActivity.this, "数据解析异常", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(AlertParticularsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                // onAfter also runs after a failed request, so the spinner is dismissed in both
                // cases.
                if (progressView != null) {
                    progressView.dismiss();
                }
                if (datas != null) {
                    try {
                        // getString throws JSONException for a missing key and jumps to the catch
                        // below, skipping the rest of the view filling. The area and record
                        // requests further down still run, because they sit after this try block.
                        // A JSON null value comes back from getString as the text "null".
                        String type = datas.getString("type");
                        String sourceType = datas.getString("sourceType");
                        String safeRank = datas.getString("safeRank");
                        String state = datas.getString("state");
                        deviceId = datas.getString("deviceId");
                        // A missing, null or empty coordinate is kept as null. getDouble throws
                        // JSONException if the value is not numeric.
                        longitude = "".equals(NullUtil.SetisEmptynull(datas.optString("longitude"))) ? null : datas.getDouble("longitude");
                        latitude = "".equals(NullUtil.SetisEmptynull(datas.optString("latitude"))) ? null : datas.getDouble("latitude");
                        // deviceAddr holds the unit branch address, not the deviceAddr key. The
                        // deviceAddr key is shown separately in txt_deviceAddr below.
                        deviceAddr = datas.getString("unitBranchAddress");
                        channelAreaId = datas.getString("channelAreaId");
                        deviceChannelId = datas.getString("channelId");
                        // The label is the source type's display name from JudgmentType plus a
                        // fixed suffix.
                        txt_alarm_particulars.setText(JudgmentType.judgmentAlertsourceType(sourceType) + "信息");
                        // A JSON null safeRank reaches this check as the text "null", so the level
                        // badge is hidden for that case and for sourceType "3". In all other cases
                        // the badge's text, colour and background are derived from safeRank.
                        if (sourceType.equals("3") || safeRank.equals("null")) {
                            txt_alarm_state.setVisibility(View.GONE);
                        } else {
                            txt_alarm_state.setText(JudgmentType.judgmentAlertLevel(safeRank));
                            txt_alarm_state.setTextColor(getApplicationContext().getResources().getColor(JudgmentType.IconcolorsafeRank(safeRank)));
                            txt_alarm_state.setBackground(getApplicationContext().getResources().getDrawable(JudgmentType.backgroundsafeRank(safeRank)));
                            txt_alarm_state.setVisibility(View.VISIBLE);
                        }

                        // For sourceType "6" the host time row is hidden and the mute control is
                        // queried. hostTime is read here, before the request, so the callback can
                        // use it later.
                        if (sourceType.equals("6")) {
                            String hostTime = datas.getString("hostTime");
                            ll_host_time.setVisibility(View.GONE);
                            // This URL is used as-is, without the alarm server prefix. Inside this
                            // anonymous callback, this refers to the enclosing StringCallback, so
                            // the request is tagged with that object and not with the activity.
                            OkGo.<String>post(Appconfig.getMuteDevice)
                                    .tag(this)
                                    .params("deviceId", deviceId).execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(s);
                                        String code = jsonObject.getString("code");
                                        // On code "0" the control row appears. If
                                        // compareNowTime(hostTime) is true, muting stays possible
                                        // for the countdown; if false, the mute button is disabled
                                        // and greyed at once.
                                        if ("0".equals(code)) {
                                            ll_control.setVisibility(View.VISIBLE);
                                            if (new RibDateUtils().compareNowTime(hostTime)) {
                                                // 30000 ms in total with a 1000 ms interval: onTick
                                                // runs about once a second, showing 29 s, 28 s and
                                                // so on, and onFinish then disables the mute button.
                                                myCountDownTimer = new MyCountDownTimer(30000, 1000);
                                                myCountDownTimer.start();
                                            } else {
                                                // setClickable(false) only stops clicks; the grey
                                                // border is what shows the user it is off.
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
                                    Toast.makeText(AlertParticularsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();

                                }
                            });

                        }

                        // State "1" shows the confirm button and hides the handling row. State "3"
                        // shows the handling row. Any other value leaves both views as the layout
                        // declares them.
                        if (state.equals("1")) {
                            tv_confirm.setVisibility(View.VISIBLE);
                            ll_fire.setVisibility(View.GONE);
                        } else if (state.equals("2")) {
                            // getLong throws if dealDate is missing or not numeric, which ends the
                            // try block. The minutes are computed with integer division. For
                            // example, 3,599,999 ms ago gives 59, so the handling row is still
                            // shown; 3,660,000 ms ago gives 61, so it is hidden.
                            Long dealDate = datas.getLong("dealDate");
                            if (!NullUtil.isEmpty(dealDate)) {
                                long time = (System.currentTimeMillis() - dealDate) / (1000 * 60);
                                if (time >= 60) {
                                    tv_confirm.setVisibility(View.GONE);
                                    ll_fire.setVisibility(View.GONE);
                                } else {
                                    tv_confirm.setVisibility(View.GONE);
                                    ll_fire.setVisibility(View.VISIBLE);
                                }
                            } else {
                                tv_confirm.setVisibility(View.GONE);
                                ll_fire.setVisibility(View.VISIBLE);
                            }
                        } else if (state.equals("3")) {
                            tv_confirm.setVisibility(View.GONE);
                            ll_fire.setVisibility(View.VISIBLE);
                        }
                        if (datas != null) {
                            // Each text field goes through a JudgmentType helper before display,
                            // so the raw JSON value is never set on the view directly.
                            txt_show_particulars_type.setText(JudgmentType.judgmentAlerttype(type));
                            txt_show_device.setText(JudgmentType.RidOfnull(datas.getString("deviceDesc")));
                            txt_show_particulars_unit.setText(JudgmentType.Judgenull(datas.getString("unitName")));
                            txt_deviceAddr.setText(JudgmentType.Judgenull(datas.getString("deviceAddr")));
                            txt_show_particulars_offshoot.setText(JudgmentType.Judgenull(datas.getString("unitBranchName")));
                            // Only when an address is present is the text built as address plus a
                            // four-character suffix. For example, an address of 6 characters
                            // places both spans over characters 6 to 10, so only the suffix is
                            // coloured and clickable.
                            if (!NullUtil.isEmpty(deviceAddr)) {
                                style.append(deviceAddr + "导航前往");
                                ClickableSpan clickableSpan = new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        // The coordinates are checked when the span is tapped. A
                                        // null coordinate, kept by the parsing above when the JSON
                                        // value was empty, shows a toast instead of starting
                                        // navigation. The check matters because putDouble unboxes
                                        // the Double.
                                        if (NullUtil.isEmpty(longitude) || NullUtil.isEmpty(latitude) || NullUtil.isEmpty(deviceAddr)) {
                                            Toast.makeText(AlertParticularsActivity.this, "当前位置不全面，无法导航前往！", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Bundle bundle = new Bundle();
                                            bundle.putDouble("longitude", longitude);
                                            bundle.putDouble("latitude", latitude);
                                            bundle.putString("deviceAddr", deviceAddr);
                                            Intents.getIntents().Intent(AlertParticularsActivity.this, NavigationActivity.class, bundle);
                                        }
                                    }
                                };
                                style.setSpan(clickableSpan, deviceAddr.length(), (deviceAddr + "导航前往").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                // The suffix gets a fixed colour so it stands out as a link from
                                // the plain address text.
                                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#00CDFF"));
                                style.setSpan(foregroundColorSpan, deviceAddr.length(), (deviceAddr + "导航前往").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                // Without LinkMovementMethod the TextView does not pass touches to
                                // the ClickableSpan, so the suffix would not respond.
                                txt_address.setMovementMethod(LinkMovementMethod.getInstance());
                                txt_address.setText(style);
                            }
                            txt_host_time.setText(JudgmentType.Judgenull(datas.getString("hostTime")));
                            txt_show_particulars_time.setText(TransferDate.TransferDate24(datas.getString("createDate")));
                            txt_alert_particulars_description.setText(JudgmentType.Judgenull(datas.getString("description")));
                            // description and firstDate are kept in fields because the trouble
                            // dialog forwards them to GetTroubleActivity.
                            description = JudgmentType.Judgenull(datas.getString("description"));
                            roomPhone.setText(JudgmentType.Judgenull(datas.getString("roomPhone")));
                            // TransferDate24 converts the raw date value into display text. The
                            // result is also reused as the firstDate extra.
                            firstDate = TransferDate.TransferDate24(datas.getString("firstDate"));
                            txtfirstDate.setText(firstDate);
                            txtlastDate.setText(TransferDate.TransferDate24(datas.getString("lastDate")));
                            txtsunNumber.setText(JudgmentType.Judgenull(datas.getString("sumNumber")));
                        }
                    } catch (JSONException e1) {
                        // Any getter failure in the block above lands here: the views set so far
                        // keep their values and the rest keep their layout defaults.
                        e1.printStackTrace();
                    }

                    // Looks up the area for the alarm's channel. If the area has a plane image
                    // URL, a second request fetches the device's point, and getBitmap then loads
                    // the image and marks the point on it.
                    OkGo.<String>post(Appconfig.URL_getAreaByChannelAreaId)
                            .tag(this)
                            .params("channelAreaId", channelAreaId).execute(new StringCallback() {
                        // Stays null unless code "0" and the data holds planeImage. onAfter uses
                        // JudeisEmpty on it to decide whether to ask for the point.
                        String planeImage;

                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                if ("0".equals(jsonObject.getString("code"))) {//0是操作成功
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    planeImage = data.getString("planeImage");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            Toast.makeText(AlertParticularsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onAfter(String s, Exception e) {
                            super.onAfter(s, e);
                            if (!JudgmentType.JudeisEmpty(planeImage)) {
                                // Sends the device channel id taken from the detail response's
                                // channelId key.
                                OkGo.<String>post(Appconfig.getPlanePointByChannelId).tag(this).params("deviceChannelId", deviceChannelId).execute(new StringCallback() {
                                    String point;

                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(s);
                                            if ("0".equals(jsonObject.getString("code"))) {//0是操作成功
                                                JSONObject data = jsonObject.getJSONObject("data");
                                                // point stays null when the request fails or the
                                                // code is not "0". onAfter still loads the image,
                                                // and showImgs then shows it with no marker.
                                                point = data.getString("point");
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onError(Call call, Response response, Exception e) {
                                        super.onError(call, response, e);
                                        Toast.makeText(AlertParticularsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onAfter(String s, Exception e) {
                                        super.onAfter(s, e);
                                        // Runs after both success and error, so the plane image is
                                        // loaded even when the point lookup failed.
                                        getBitmap(planeImage, true, point);
                                    }
                                });

                            }
                        }
                    });

                    // Fetches the alarm's processing records using the alarm id under the key
                    // "id", not "alarmId".
                    OkGo.<String>post(CustomerSpUtils.getAlarmAddres() + Appconfig.URL_alert_particulars_record)
                            .tag(this)
                            .params("id", alarmId).execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                if ("0".equals(jsonObject.getString("code"))) {
                                    JSONArray data = jsonObject.getJSONArray("data");
                                    // Each array element is appended in server order. A non-object
                                    // element throws, which stops the loop and keeps the elements
                                    // added before it.
                                    int length = data.length();
                                    for (int i = 0; i < length; i++) {
                                        mData.add(data.getJSONObject(i));
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            Toast.makeText(AlertParticularsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onAfter(String s, Exception e) {
                            super.onAfter(s, e);
                            // Runs after errors too, so the list is attached even when it is
                            // empty. The layout manager is set here, on each completion, rather
                            // than in onCreate.
                            adapter.setData(mData);
                            mRecyclerView.setLayoutManager(new LinearLayoutManager(AlertParticularsActivity.this, LinearLayoutManager.VERTICAL, false));
                            mRecyclerView.setAdapter(adapter);
                        }
                    });

                }
            }
        });

    }

    @Override
    protected void onPause() {
        // Only delegates. Pending OkGo requests tagged with this activity are not cancelled here.
        super.onPause();
    }

    @OnClick({R.id.alertparticulars_return, R.id.txt_alarm_fire, R.id.txt_alarm_error, R.id.txt_alarm_maintenance, R.id.tv_confirm, R.id.tv_mute
    })
    public void onClick(View view) {
        // ButterKnife routes every id listed in @OnClick to this method, and the switch tells them
        // apart.
        switch (view.getId()) {
            case R.id.tv_mute:
                // Stops the countdown first so its later ticks and onFinish do not run while the
                // mute request is in flight.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                }
                controllerNbMute(deviceId);
                break;
            case R.id.alertparticulars_return:
                // The return target depends on push: "0" opens the push alert list, "1" the other
                // alert list, and any other value the main alert list. A closing animation
                // follows.
                if (push.equals("0")) {
                    Intents.getIntents().Intent(AlertParticularsActivity.this, PushAlertListActivity.class, null);
                } else if (push.equals("1")) {
                    Intents.getIntents().Intent(AlertParticularsActivity.this, otherAlertListActivity.class, null);
                } else {
                    Intents.getIntents().Intent(AlertParticularsActivity.this, AlertListActivity.class, null);
                }
                overridePendingTransition(R.anim.anim_activity_close_left, R.anim.anim_activity_close_right);
                break;
            case R.id.txt_alarm_fire:
                showExitDialogfire(mContext);
                break;
            case R.id.txt_alarm_error:
                // The error button opens the false-alarm dialog, which sends handling type "3".
                showExitDialogMaintenance(mContext);
                break;
            case R.id.txt_alarm_maintenance:
                // The maintenance button opens the confirm dialog that hands the alarm over to
                // GetTroubleActivity.
                showExitDialogMaintenance("警情处理", "是否把该条警情处理成隐患！");
                break;
            case R.id.tv_confirm:
                confirmAlarm(alarmId);
                break;
            default:
                break;
        }
    }

    private void queryNearFireStation(RecyclerView rv_choose_roster) {
        // Both lists are rebuilt on every call, so checking the station box again fetches and
        // re-adds the stations from scratch.
        mRosterList = new ArrayList<>();
        list = new ArrayList<>();
        // Nearby stations are looked up by the unit branch id stored in CustomerSpUtils, not by
        // the alarm.
        OkGo.<String>post(Appconfig.queryNearFireStation)
                .tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId()).execute(new StringCallback() {
            // Kept on the callback object so that the raw station array stays available after
            // onSuccess returns.
            JSONArray jsonArrData = null;

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if ("0".equals(jsonObject.getString("code"))) {//0是操作成功
                        jsonArrData = jsonObject.getJSONArray("data");
                        int length = jsonArrData.length();
                        for (int i = 0; i < length; i++) {
                            RosterBean bean = new RosterBean();
                            // Each element needs name and fireStationId. A missing key throws and
                            // ends the loop, keeping the stations added before it.
                            bean.Name = jsonArrData.getJSONObject(i).getString("name");
                            bean.id = jsonArrData.getJSONObject(i).getString("fireStationId");
                            mRosterList.add(bean);
                            list.add(bean.id);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(AlertParticularsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                // onAfter runs after errors too. The roster is shown only when at least one
                // station was parsed; otherwise a toast reports that there is no station data.
                if (mRosterList.size() != 0) {
                    rv_choose_roster.setVisibility(View.VISIBLE);
                    showRosterPopupWindow(rv_choose_roster);
                } else {
                    Toast.makeText(AlertParticularsActivity.this, "没有消防站数据！", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Confirms the alarm. On code "0" the view switches to the confirmed layout, with the confirm
     * button hidden and the handling row shown, the same as state "3" in initData. Any other code
     * shows a failure dialog.
     */
    private void confirmAlarm(String alarmId) {
        OkGo.<String>post(CustomerSpUtils.getAlarmAddres() + Appconfig.URL_confirmAlarm)
                .tag(this)
                .params("alarmId", alarmId)
                .params("tableName", tableName).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if ("0".equals(jsonObject.getString("code"))) {//0是操作成功
                        showExitDialog(AlertParticularsActivity.this, "操作提示", "确认成功！");
                        tv_confirm.setVisibility(View.GONE);
                        ll_fire.setVisibility(View.VISIBLE);
                    } else {
                        showExitDialog(AlertParticularsActivity.this, "操作提示", "操作失败！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(AlertParticularsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void controllerNbMute(String deviceId) {
        // kind is sent as 1. The URL has no alarm server prefix, like the mute query in initData.
        OkGo.<String>post(Appconfig.controllerNbMute)
                .tag(this)
                .params("deviceId", deviceId)
                .params("kind", 1).execute(new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                progressView = ProgressView.create(AlertParticularsActivity.this)
                        .setStyle(ProgressView.Style.SPIN_INDETERMINATE).setDimAmount(0.5f);
                progressView.show();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if ("0".equals(jsonObject.getString("code"))) {//0是操作成功
                        // After a successful mute the button is disabled and greyed, the same as
                        // when the countdown finishes.
                        tv_mute.setClickable(false);
                        tv_mute.setBackground(mContext.getResources().getDrawable(R.drawable.textview_border_gray));
                        showExitDialog(AlertParticularsActivity.this, "消音提示", "消音成功！");
                    } else {
                        // On a non-zero code the server's error text is shown. getString throws if
                        // error is absent, which the catch below absorbs, so no dialog appears in
                        // that case.
                        String error = jsonObject.getString("error");
                        showExitDialog(AlertParticularsActivity.this, "消音提示", error);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(AlertParticularsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                // progressView was set in this request's own onBefore, so it is non-null here.
                progressView.dismiss();
            }
        });
    }

    /**
     * Posts the handling result. The type and stationIds come in as arguments, while isCall,
     * falseReason, alarmId and tableName are read from the shared fields as they stand when this
     * is called.
     */
    private void OkgoHandling(String type, String stationIds) {
        OkGo.<String>post(CustomerSpUtils.getAlarmAddres() + Appconfig.URL_alert_particulars_handling)
                .tag(this)
                .params("alarmId", alarmId)
                .params("resultType", type)
                .params("isCall", isCall)
                .params("falseReason", falseReason)
                .params("tableName", tableName)
                .params("stationIds", stationIds)
                .execute(new StringCallback() {
                    JSONObject object = null;

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            object = new JSONObject(s);
                            if ("0".equals(object.getString("code"))) {
                                Toast.makeText(AlertParticularsActivity.this, "警情处理成功", Toast.LENGTH_SHORT).show();
                                // On success push "0" always returns to the push list. Otherwise
                                // type "1" opens FireAlertActivity, and type "3" opens the other
                                // list for push "1" or the main list for any other push. A
                                // non-zero code gives no message.
                                if (push.equals("0")) {
                                    Intents.getIntents().Intent(AlertParticularsActivity.this, PushAlertListActivity.class, null);
                                } else {
                                    if (type.equals("1")) {
                                        Intents.getIntents().Intent(AlertParticularsActivity.this, FireAlertActivity.class, null);
                                    } else if (type.equals("3")) {
                                        if (push.equals("1")) {
                                            Intents.getIntents().Intent(AlertParticularsActivity.this, otherAlertListActivity.class, null);
                                        } else {
                                            Intents.getIntents().Intent(AlertParticularsActivity.this, AlertListActivity.class, null);
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(AlertParticularsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void createTroubleByAlarm() {
        // Asks the server to create a trouble record from this alarm, using the alarm id and table
        // name.
        OkGo.<String>post(CustomerSpUtils.getAlarmAddres() + Appconfig.createTroubleByAlarm)
                .tag(this)
                .params("alarmId", alarmId)
                .params("tableName", tableName)
                .execute(new StringCallback() {
                    JSONObject object = null;

                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        try {
                            object = new JSONObject(s);
                            if ("0".equals(object.getString("code"))) {
                                Toast.makeText(AlertParticularsActivity.this, "生成隐患成功", Toast.LENGTH_SHORT).show();
                                // On success the return screen follows the same push rule as the
                                // back button.
                                if (push.equals("0")) {
                                    Intents.getIntents().Intent(AlertParticularsActivity.this, PushAlertListActivity.class, null);
                                } else if (push.equals("1")) {
                                    Intents.getIntents().Intent(AlertParticularsActivity.this, otherAlertListActivity.class, null);
                                } else {
                                    Intents.getIntents().Intent(AlertParticularsActivity.this, AlertListActivity.class, null);
                                }
                            } else {
                                String error = object.getString("error");
                                // An empty error string falls back to the generic network message,
                                // so the toast is never blank.
                                if ("".equals(error)) {
                                    Toast.makeText(AlertParticularsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(AlertParticularsActivity.this, error, Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(AlertParticularsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    private void OkgoMaintenance(String alarmId, String unitBranchId, String repairRank, final String faultContent) {
        // Parameters go into a map for the HttpRequest helper instead of an OkGo builder.
        Map<String, Object> paramss = new HashMap<>();
        paramss.put("alarmId", alarmId);
        paramss.put("unitBranchId", unitBranchId);
        paramss.put("repairRank", repairRank);
        paramss.put("faultContent", faultContent);
        HttpRequest.sendPost(CustomerSpUtils.getAlarmAddres() + Appconfig.URL_alert_maintenance, paramss, new HttpCallBackListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    // On code "0" the fault text is passed to NewAdditionActivity as its
                    // description extra.
                    if ("0".equals(code)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("description", faultContent);
                        Intents.getIntents().Intent(AlertParticularsActivity.this, NewAdditionActivity.class, bundle);
                    } else {
                        String error = jsonObject.getString("error");
                        if ("".equals(error)) {
                            Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Exception e) {
                Toast.makeText(AlertParticularsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 自定义 消防弹出框
     */
    public void showExitDialogfire(Context context) {
        // Cleared each time the dialog opens, so a call flag or station list from an earlier
        // dialog is not sent again.
        isCall = "";
        stationIds = "";
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_signid_ialog);
        // The dialog must be shown before findViewById on it, because its content view is inflated
        // by then.
        dialog.show();
        CheckBox checkbox = dialog.findViewById(R.id.checkbox);
        CheckBox checkbox2 = dialog.findViewById(R.id.checkbox2);
        final RecyclerView rv_choose_roster = dialog.findViewById(R.id.rv_choose_roster);
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A checked first box sends isCall as "1"; unchecking sends an empty string.
                if (isChecked) {
                    isCall = "1";
                } else {
                    isCall = "";
                }
            }
        });
        checkbox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the second box fetches nearby stations and fills the roster inside this
                // dialog; unchecking hides the roster and makes the confirm button send no station
                // ids.
                if (isChecked) {
                    isstationIds = true;
                    queryNearFireStation(rv_choose_roster);
                } else {
                    isstationIds = false;
                    rv_choose_roster.setVisibility(View.GONE);
                }
            }
        });
        TextView cancel = dialog.findViewById(R.id.cancel);
        TextView determine = dialog.findViewById(R.id.determine);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When stations are wanted, the selected ids are joined: a list of "12" and "15"
                // becomes "12,15". The request is sent with handling type "1" and the dialog is
                // then closed.
                if (isstationIds) {
                    stationIds = listToString3(list, ",");
                    OkgoHandling("1", stationIds);
                    dialog.dismiss();
                } else {
                    OkgoHandling("1", null);
                    dialog.dismiss();
                }
            }
        });

    }


    /**
     * 自定义 是否真实警情弹出框
     */
    public void showExitDialogMaintenance(Context context) {
        // Reset so a reason or call flag from an earlier dialog is not reused.
        falseReason = "";
        // isCall is cleared here as well, so this false-alarm path never carries the fire dialog's
        // call flag.
        isCall = "";
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_signid_ialog2);
        dialog.show();
        RadioGroup rb_positives = dialog.findViewById(R.id.rb_positives);
        final RadioButton rb_artificial = dialog.findViewById(R.id.rb_artificial);
        final RadioButton rl_test = dialog.findViewById(R.id.rl_test);
        Drawable drawable = getResources().getDrawable(R.drawable.radio_pressed);
        // setCompoundDrawables uses the bounds exactly as given and draws nothing without them, so
        // each drawable is sized to 40 by 40 pixels first. Each button gets its own drawable
        // object with its own bounds.
        drawable.setBounds(0, 0, 40, 40);
        rb_artificial.setCompoundDrawables(drawable, null, null, null);
        Drawable drawable2 = getResources().getDrawable(R.drawable.radio_pressed);
        drawable2.setBounds(0, 0, 40, 40);
        rl_test.setCompoundDrawables(drawable2, null, null, null);
        final EditText et_other = dialog.findViewById(R.id.et_other);
        rb_positives.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each radio button maps to a fixed reason text. A checked id that matches neither
                // leaves falseReason unchanged.
                if (checkedId == rb_artificial.getId()) {
                    falseReason = "人为原因";
                } else if (checkedId == rl_test.getId()) {
                    falseReason = "测试";
                }
            }
        });
        TextView cancel = dialog.findViewById(R.id.cancel);
        TextView determine = dialog.findViewById(R.id.determine);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // When no radio button was chosen, the free text is used as the reason. If that is
                // also empty, an empty reason is sent.
                if (falseReason.equals("")) {
                    falseReason = et_other.getText().toString();
                }
                // Type "3" is sent without station ids. isCall was cleared when this dialog
                // opened.
                OkgoHandling("3", null);
            }
        });
    }

    /**
     * 自定义 警情处理弹出框
     */
    private void showExitDialogMaintenance(String title, String message) {
        // Reset isCall so the earlier dialog's value is not left behind. This dialog posts nothing
        // itself: confirming forwards the alarm fields to GetTroubleActivity.
        isCall = "";
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_signid_ialog3);
        dialog.show();
        TextView titel = dialog.findViewById(R.id.titel);
        TextView massage = dialog.findViewById(R.id.massage);
        titel.setText(title);
        massage.setText(message);
        TextView cancel = dialog.findViewById(R.id.cancel);
        TextView determine = dialog.findViewById(R.id.determine);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Bundle bundle = new Bundle();
                // description and firstDate come from the detail response, so they are null if
                // that response was never parsed.
                bundle.putString("alarmId", alarmId);
                bundle.putString("description", description);
                bundle.putString("tableName", tableName);
                bundle.putString("firstDate", firstDate);
                bundle.putString("push", push);
                Intents.getIntents().Intent(AlertParticularsActivity.this, GetTroubleActivity.class, bundle);
            }
        });
    }


    /**
     * 弹窗确定
     */
    private void showExitDialog(Context context, String title, String message) {
        // Not cancelable, so neither back nor an outside touch closes it; only the positive button
        // does.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                }).create();
        // getButton returns the buttons only after show, so the colours are set after this call.
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLUE);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLUE);
    }

    /**
     * The roster is bound to mRosterList. A tap flips the bean's isCheck flag and adds or removes
     * its id in list. remove takes the id String, so the Object overload removes the first equal
     * element, not an index.
     */
    private void showRosterPopupWindow(RecyclerView bug_roster_list) {
        bug_roster_list.setLayoutManager(new LinearLayoutManager(this));
        bug_roster_list.setItemAnimator(new DefaultItemAnimator());
        rosterShowViewAdapter = new RosterShowViewAdapter(this, mRosterList);
        bug_roster_list.setAdapter(rosterShowViewAdapter);
        rosterShowViewAdapter.setOnItemClickLitener(new RosterShowViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                if (mRosterList.get(position).isCheck) {
                    mRosterList.get(position).isCheck = false;
                    list.remove(mRosterList.get(position).id);
                } else {
                    mRosterList.get(position).isCheck = true;
                    list.add(mRosterList.get(position).id);
                }
                // notifyDataSetChanged redraws every row, so each row's checked state is refreshed
                // from its bean.
                rosterShowViewAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    private void getBitmap(String url, final boolean marked, final String point) {
        // Downloads the plane image with a GET. On success the bitmap and point go to showImgs; on
        // failure nothing is shown.
        OkGo.<Bitmap>get(url)
                .tag(this)
                .execute(new BitmapCallback() {
                    @Override
                    public void onSuccess(Bitmap bitmap, Call call, Response response) {
                        if (bitmap != null && marked) {
                            showImgs(bitmap, iv_plane, point);
                        } else {
                            showImgs(bitmap, iv_plane, point);
                        }
                    }

                    @Override
                    public void onAfter(Bitmap bitmap, Exception e) {
                        super.onAfter(bitmap, e);
                    }
                });
    }

    private void showImgs(Bitmap bitmap, ImageView imageView, String point) {
        // The point is an "x,y" string in screen-width units, scaled to the bitmap by the width
        // ratio. For example, a 2160 px wide bitmap on a 1080 px screen gives a ratio of 2, so
        // point "100,50" puts the marker at 200,100. The same ratio scales y as well.
        if (!JudgmentType.JudeisEmpty(point)) {//按屏幕宽度换算标记坐标
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            // Both widths are turned into Float, so the division is floating point and a ratio
            // such as 1.5 is not truncated to 1.
            Float widthRatio = Float.valueOf(bitmap.getWidth() + "") / Float.valueOf(wm.getDefaultDisplay().getWidth() + "");
            String[] split = point.split(",");
            // split[0] and split[1] must both exist and parse as floats; otherwise this throws
            // before any image is set. The marker drawable is converted to a bitmap and drawn onto
            // the source at the scaled position.
            Bitmap bitmap1 = BitmapUtils.drawBitmapOnSourceBitmap(bitmap, BitmapUtils.drawableToBitamp(mContext.getResources().getDrawable(R.drawable.iv_configuration)), Float.parseFloat(split[0]) * widthRatio, Float.parseFloat(split[1]) * widthRatio);
            imageView.setImageBitmap(bitmap1);
        } else {
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * Drives the mute window: each tick shows the whole seconds left, and finishing disables the
     * mute button.
     */
    private class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    表示以「 毫 秒」为单位倒计时的总数
         *                          例如 millisInFuture =1000 表示 1秒
         * @param countDownInterval 表示 间隔 多少毫秒 调用一次 onTick方法
         *                          例如: countDownInterval =1000 ; 表示每 1000 毫秒调用一次 onTick（）
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction: 29,400 ms left shows "29 s".
            txt_time.setText(millisUntilFinished / 1000 + " s");
        }

        @Override
        public void onFinish() {
            // After the window ends the button stops taking clicks and turns grey, matching the
            // state after a successful mute.
            tv_mute.setClickable(false);
            tv_mute.setBackground(mContext.getResources().getDrawable(R.drawable.textview_border_gray));
        }
    }

}
