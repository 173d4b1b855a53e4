/*
 * Drives a duty sign-in screen: a calendar picks a date, a map with a one-shot location fix
 * supplies the address and coordinates, and server calls sign in, sign back with a summary, and
 * load the duty records for a date. Calendar changes and the wave button do not switch panels
 * themselves; they post message codes to mHandler, whose cases toggle the sign-in button, the
 * record panel and the empty panel and start the history requests. initdata picks the panel from
 * the server's state, and PostSignin and PostBack change that state and then refresh the screen. A
 * sign-in is posted only after the location callback has stored a fix. Each request except
 * PostBack shows the shared progressView in onBefore and dismisses it in onAfter.
 */
package com.example.equipment.zyprotection.activity;

import adapter.BaseJSONRecyclerViewAdapter;
import adapter.SigninAdapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.example.equipment.zyprotection.CheckPermissionsActivity;
import com.example.equipment.zyprotection.MainActivity;
import com.example.equipment.zyprotection.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.necer.ncalendar.calendar.NCalendar;
import com.necer.ncalendar.listener.OnCalendarChangedListener;

import config.ActManager;
import config.Appconfig;

import encapsulation.Intents;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import progressview.ProgressView;

import util.ACache;
import util.CustomerSpUtils;
import util.DateUtils;
import util.NullUtil;

import views.corrugatedView.WaveButton;

/**
 * Acts as its own calendar listener, map LocationSource and location listener, so the map's
 * location marker and the stored sign-in position both come from onLocationChanged.
 */
public class OnDutyActivity extends CheckPermissionsActivity implements OnCalendarChangedListener, LocationSource, AMapLocationListener {
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;
    @BindView(R.id.et_tvsummary_duty)
    TextView et_tvsummary_duty;
    @BindView(R.id.ll_sign_in)
    LinearLayout ll_sign_in;
    @BindView(R.id.ll_information)
    LinearLayout ll_information;

    private NCalendar ncalendar;
    private TextView tv_date;
    /**
     * Selected date as zero-padded yyyy-MM-dd, set in onCalendarChanged and sent as createTime by
     * handler cases 1 and 5; it is null until onCalendarChanged first runs.
     */
    private String data;
    private WaveButton waveButton;
    private RecyclerView Signin_recycleview;
    /**
     * Rebuilt on each history response from the signinData array and handed to a freshly created
     * SigninAdapter.
     */
    List<JSONObject> signinData;
    private BaseJSONRecyclerViewAdapter signinapter;
    List<JSONObject> mData;

    private ProgressView progressView;
    private ACache mCache;
    /**
     * Read once from the ACache in initview; a non-empty value sends back navigation to
     * MainActivity, otherwise it goes to FireFacilitiesActivity.
     */
    private String setTag;
    /**
     * Set only on the first successful fix, together with longitude and latitude, and posted by
     * case 3 of mHandler.
     */
    private String address;
    private double longitude, latitude;
    private AMap aMap;
    private MapView mMapView = null;
    //声明mLocationOption对象
    private AMapLocationClientOption mLocationOption = null;
    //声明mListener对象，定位监听器
    private OnLocationChangedListener mListener = null;
    //标识，用于判断是否只显示一次定位信息和用户重新定位
    private boolean isFirstLoc = true;
    /**
     * Server sign-in state from initdata: "1" shows the record panel, while "2" or an empty value
     * shows the sign-in button. It keeps its previous value when a later initdata response has a
     * non-zero code or fails.
     */
    private String state;
    /**
     * Set by initdata or by a successful PostSignin, and sent by PostBack when the sign-back
     * dialog is confirmed.
     */
    private String signinId;
    //声明mLocationClient对象
    private AMapLocationClient mLocationClient = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onduty);
        ButterKnife.bind(this);
        ActManager.addActivity(OnDutyActivity.this);
        //获取地图控件引用
        mMapView = (MapView) findViewById(R.id.map);
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，实现地图生命周期管理
        mMapView.onCreate(savedInstanceState);
        initview();
        initMap();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onResume() {
        // Each lifecycle override here forwards to mMapView so the map follows the activity's
        // state.
        super.onResume();
        mMapView.onResume();

    }

    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onDestroy() {
        // Stops and destroys the location client created in initLoc, then passes this activity to
        // ActManager.finishActivity, pairing the addActivity call in onCreate.
        super.onDestroy();
        mMapView.onDestroy();
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
        ActManager.finishActivity(OnDutyActivity.this);
    }

    /**
     * Registers this activity as the calendar listener, makes the wave button post message 3
     * (sign-in), and loads setTag for the back navigation.
     */
    private void initview() {
        ncalendar = (NCalendar) findViewById(R.id.ncalendarrrr);
        tv_date = (TextView) findViewById(R.id.tv_date);
        ncalendar.setOnCalendarChangedListener(this);
        waveButton = (WaveButton) findViewById(R.id.wave_button);
        waveButton.startAnimation();
        waveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sign-in goes through the handler so that case 3 can decide between posting and
                // requesting a new fix.
                mHandler.sendEmptyMessage(3);
            }
        });
        ncalendar.setBackgroundColor(Color.parseColor("#00CDFF"));
        Signin_recycleview = (RecyclerView) findViewById(R.id.rv_Signin_recycleview);
        Signin_recycleview.setNestedScrollingEnabled(false);
        mCache = ACache.get(this);
        setTag = mCache.getAsString("setTag");
    }

    /**
     * 日历滑动监听
     */
    @Override
    public void onCalendarChanged(DateTime localDate) {
        // data stays zero-padded for the server, while the label below uses unpadded numbers:
        // month 3, day 5 gives "3月5日" in the label and "-03-05" in data.
        data = localDate.toString("yyyy-MM-dd");
        int year = localDate.getYear();
        int month = localDate.getMonthOfYear();
        int day = localDate.getDayOfMonth();
        tv_date.setText(year + "年" + month + "月" + day + "日");
        // The comparison result picks the view: 1 shows only that date's records via case 5, 0
        // queries the sign-in state through initdata (which sends no date), and -1 refuses the
        // date with a toast. Any other result changes nothing.
        if (DateUtils.isDateintBigger(data) == 1) {
            mHandler.sendEmptyMessage(5);
        } else if (DateUtils.isDateintBigger(data) == 0) {
            initdata();
        } else if (DateUtils.isDateintBigger(data) == -1) {
            Toast.makeText(OnDutyActivity.this, "不能选择", Toast.LENGTH_SHORT).show();
        }
    }

    //handler更新
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message codes: 1 means signed in (hide the wave button, show the record panels and
            // load records for data), 2 means not signed in (show the wave button), 3 is a sign-in
            // attempt, and 5 views a date's records without the sign-in panel.
            switch (msg.what) {
                case 1:
                    waveButton.setVisibility(View.GONE);
                    ll_nodata.setVisibility(View.GONE);
                    ll_information.setVisibility(View.VISIBLE);
                    ll_sign_in.setVisibility(View.VISIBLE);
                    // HistoryWatch leaves the panel visibility as set just above and only fills
                    // the list and the summary text.
                    HistoryWatch(data);
                    break;
                case 2:
                    // ll_sign_in and ll_nodata keep whatever visibility they had before.
                    ll_information.setVisibility(View.GONE);
                    waveButton.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    // address and coordinates come only from the first successful fix. Until then
                    // nothing is posted and a new fix is requested.
                    if (isFirstLoc) {
                        Toast.makeText(OnDutyActivity.this, "定位失败", Toast.LENGTH_SHORT).show();
                        mLocationClient.startLocation();
                    } else {
                        PostSignin(address, longitude, latitude);
                    }
                    break;
                case 5:
                    waveButton.setVisibility(View.GONE);
                    ll_sign_in.setVisibility(View.GONE);
                    // SelectHistoryWatch then shows either the record panel or the empty panel,
                    // depending on the response.
                    SelectHistoryWatch(data);
                    break;
            }
        }
    };

    /**
     * 初始化地图
     */
    private void initMap() {

        // getMap is called only while aMap is null, so repeated calls reuse the same map.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }

        UiSettings mUiSettings = aMap.getUiSettings();
        aMap.setMapCustomEnable(false); //设置个性化地图 不显示预设的map样式
        // Registering this activity as the location source makes the map call activate here, which
        // supplies mListener for drawing the location marker.
        aMap.setLocationSource(this);//设置定位监听
        mUiSettings.setMyLocationButtonEnabled(false);//设置默认定位按钮是否显示
        mUiSettings.setZoomControlsEnabled(false);//缩放按钮开关
        mUiSettings.setCompassEnabled(false);//指南针开关
        aMap.setMyLocationEnabled(true);//设置为true改变途中小蓝点位置
        // initLoc starts the first fix only after the map and its location source are configured.
        initLoc();
    }

    /**
     * 初始化定位
     */
    private void initLoc() {
        // With setOnceLocation(true), each startLocation delivers a single fix, so a missed fix is
        // retried only when case 3 of mHandler calls startLocation again.
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        //设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(true);
        //获取最近的精确定位结果
        mLocationOption.setOnceLocationLatest(true);
        //设置是否强制刷新WIFI，默认为强制刷新
        mLocationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置,默认为false，不允许模拟位置
        mLocationOption.setMockEnable(false);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * 定位回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Only the first fix with error code 0 is stored. Later fixes leave the stored position
        // and the camera unchanged. A non-zero error code shows a toast and leaves isFirstLoc
        // true, so the next sign-in tap requests another fix instead of posting.
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                amapLocation.getLatitude();//获取纬度
                amapLocation.getLongitude();//获取经度
                amapLocation.getAccuracy();//获取精度信息
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//定位时间
                df.format(new Date(amapLocation.getTime()));
                amapLocation.getAddress();//地址，如果option中设置isNeedAddress为false，则没有此结果，网络定位结果中会有地址信息，GPS定位不返回地址信息。
                amapLocation.getCountry();//国家信息
                amapLocation.getProvince();//省信息
                amapLocation.getCity();//城市信息
                amapLocation.getDistrict();//城区信息
                amapLocation.getStreet();//街道信息
                amapLocation.getStreetNum();//街道门牌号信息
                amapLocation.getCityCode();//城市编码
                amapLocation.getAdCode();//地区编码
                if (isFirstLoc) {
                    // Zooms to level 17 and then centres on the fix; both moves happen once, on
                    // the first successful fix.
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(amapLocation.getLatitude(),
                            amapLocation.getLongitude())));

                    // mListener is the callback the map passed to activate; handing it the fix
                    // draws the location marker.
                    mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                    StringBuffer sb = new StringBuffer();
                    // Parts are joined with no separator, country through street, so parts "A",
                    // "B", "C", "D", "E" give "ABCDE"; the street number is not included.
                    sb.append(amapLocation.getCountry() + amapLocation.getProvince() + amapLocation.getCity() + amapLocation.getDistrict() + amapLocation.getStreet());
                    // Clearing isFirstLoc is what lets case 3 of mHandler post the sign-in with
                    // the values set below.
                    isFirstLoc = false;
                    address = sb.toString();
                    longitude = amapLocation.getLongitude();
                    latitude = amapLocation.getLatitude();
                }
            } else {
                //定位失败
                Toast.makeText(getApplicationContext(), "定位失败", Toast.LENGTH_LONG).show();

            }
        }
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // Called by the map once this activity is its location source; the listener is kept for
        // onLocationChanged.
        mListener = onLocationChangedListener;
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // After this, mListener stays null until the map calls activate again.
        mListener = null;
    }

    @OnClick({R.id.tv_ondutu_return, R.id.rl_on_date, R.id.rl_under_date, R.id.btn_sign_in})
    public void onClick(View view) {
        // rl_under_date pages the calendar forward and rl_on_date pages it back. btn_sign_in opens
        // the sign-back dialog. The return button picks its target activity the same way as the
        // back key.
        switch (view.getId()) {
            case R.id.rl_under_date:
                ncalendar.toNextPager();
                break;
            case R.id.rl_on_date:
                ncalendar.toLastPager();
                break;
            case R.id.btn_sign_in:
                showExitDialogMaintenance(OnDutyActivity.this);
                break;
            case R.id.tv_ondutu_return:
                // A non-empty cached setTag leads to MainActivity; an empty or missing one leads
                // to FireFacilitiesActivity.
                if (!NullUtil.isEmpty(setTag)) {
                    Intents.getIntents().Intent(OnDutyActivity.this, MainActivity.class, null);
                    overridePendingTransition(R.anim.anim_activity_close_left, R.anim.anim_activity_close_right);
                } else {
                    Intents.getIntents().Intent(OnDutyActivity.this, FireFacilitiesActivity.class, null);
                    overridePendingTransition(R.anim.anim_activity_close_left, R.anim.anim_activity_close_right);
                }
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }


    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * 返回键处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default back handling does not run and the
        // screen is left only through the chosen intent. Other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!NullUtil.isEmpty(setTag)) {
                Intents.getIntents().Intent(OnDutyActivity.this, MainActivity.class, null);
                overridePendingTransition(R.anim.anim_activity_close_left, R.anim.anim_activity_close_right);
            } else {
                Intents.getIntents().Intent(OnDutyActivity.this, FireFacilitiesActivity.class, null);
                overridePendingTransition(R.anim.anim_activity_close_left, R.anim.anim_activity_close_right);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Posts the first-fix address and coordinates with type 2 and the unit branch id. On code "0",
     * the response's data string becomes signinId, a dialog shows the local sign-in time, and
     * message 1 switches to the record panel and loads the records for data. On any other code,
     * the server's error text is shown, or a generic network message when that text is empty.
     */
    private void PostSignin(String address, double longitude, double latitude) {
        OkGo.<String>post(Appconfig.URL_Signin)
                .tag(this)
                .params("address", address)
                .params("type", 2)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .params("longitude", longitude)
                .params("latitude", latitude)
                .execute(new StringCallback() {
                    // Holds the formatted device time shown in the success dialog; it does not
                    // come from the response.
                    String signTime = "";

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        progressView = ProgressView.create(OnDutyActivity.this)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5f);
                        progressView.show();
                    }

                    @Override
                    public void onSuccess(String response, Call call, Response response2) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if ("0".equals(jsonObject.getString("code"))) {
                                waveButton.setVisibility(View.GONE);
                                ll_information.setVisibility(View.VISIBLE);
                                signinId = jsonObject.getString("data");
                                // The pattern ends with a space, so the dialog message carries a
                                // trailing space.
                                SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss ");
                                Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                                signTime = formatter.format(curDate);
                                showExitDialog02("签到成功", signTime);
                                mHandler.sendEmptyMessage(1);
                            } else {
                                String error = jsonObject.getString("error");
                                if ("".equals(error)) {
                                    Toast.makeText(OnDutyActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(OnDutyActivity.this, error, Toast.LENGTH_SHORT).show();
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(OnDutyActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // onAfter runs after both success and error, so the indicator is dismissed
                        // either way; it dismisses whichever indicator progressView holds at that
                        // moment.
                        progressView.dismiss();
                    }
                });
    }

    /**
     * 查询是否签到 或 退勤
     */
    private void initdata() {
        // Sends no parameters; the response's data object supplies signinId and state. The panel
        // choice waits for onAfter, so it also runs after a failed request, using whatever state
        // was left from earlier.
        OkGo.<String>post(Appconfig.URL_Signin_enquiries)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        progressView = ProgressView.create(OnDutyActivity.this)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5f);
                        progressView.show();
                    }

                    @Override
                    public void onSuccess(String response, Call call, Response response2) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if ("0".equals(jsonObject.getString("code"))) {
                                signinId = jsonObject.getJSONObject("data").getString("signinId");
                                state = jsonObject.getJSONObject("data").getString("state");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(OnDutyActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        progressView.dismiss();
                        // An empty state shows the sign-in button; "1" shows the records, "2"
                        // shows the sign-in button, and any other value leaves the views as they
                        // are.
                        if (!NullUtil.isEmpty(state)) {
                            if (state.equals("1")) {
                                mHandler.sendEmptyMessage(1);
                            } else if (state.equals("2")) {
                                mHandler.sendEmptyMessage(2);
                            }
                        } else {
                            mHandler.sendEmptyMessage(2);
                        }
                    }
                });
    }

    /**
     * Shows a dialog with the given title and message and one button that only dismisses it.
     */
    private void showExitDialog02(String title, String message) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }

                }).create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLUE);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLUE);
    }

    /**
     * 查询所选日期的值班情况
     */
    private void SelectHistoryWatch(String createTime) {
        // Loads the records for createTime, which is the yyyy-MM-dd value from data. signin stays
        // null unless the response code is "0" and carries a signinData array, and that null case
        // shows ll_nodata instead of the record panel.
        OkGo.<String>post(Appconfig.URL_History_watch)
                .tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .params("createTime", createTime)
                .execute(new StringCallback() {
                    JSONArray signin = null;

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        progressView = ProgressView.create(OnDutyActivity.this)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5f);
                        progressView.show();
                    }

                    @Override
                    public void onSuccess(String response, Call call, Response response2) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if ("0".equals(jsonObject.getString("code"))) {
                                signin = jsonObject.getJSONArray("signinData");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(OnDutyActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        progressView.dismiss();
                        // If any record is not an object or lacks sumup, the JSONException ends
                        // the update before the adapter and panels change, and no message is
                        // shown.
                        try {
                            if (signin != null) {
                                signinData = new ArrayList<>();
                                mData = new ArrayList<>();
                                String sumup = "";
                                for (int a = 0; a < signin.length(); a++) {
                                    signinData.add(signin.getJSONObject(a));
                                    // Each record's sumup that is neither empty nor the text
                                    // "null" is appended with a newline, so sumups "a", "null",
                                    // "b" give "a\nb\n".
                                    String sumUp = signin.getJSONObject(a).getString("sumup");
                                    if (!NullUtil.isEmpty(sumUp) && !sumUp.equals("null")) {
                                        sumup = sumup + sumUp + "\n";
                                    }
                                }
                                // A new adapter is built for each response rather than updating
                                // the old one, and the layout manager is set again each time.
                                signinapter = new SigninAdapter(OnDutyActivity.this);
                                signinapter.setData(signinData);
                                Signin_recycleview.setLayoutManager(new LinearLayoutManager(OnDutyActivity.this, LinearLayoutManager.VERTICAL, false));
                                Signin_recycleview.setAdapter(signinapter);
                                // replaceAll also removes "null" where it appears inside the kept
                                // text, not only as a whole value.
                                et_tvsummary_duty.setText(sumup.replaceAll("null", ""));
                                ll_nodata.setVisibility(View.GONE);
                                ll_information.setVisibility(View.VISIBLE);
                            } else {
                                ll_information.setVisibility(View.GONE);
                                ll_nodata.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException E) {

                        }
                    }
                });
    }

    /**
     * 值班情况
     */
    private void HistoryWatch(String createTime) {
        // Sends the same request and does the same parsing as SelectHistoryWatch, but only fills
        // the list and the summary. Panel visibility is left to case 1 of mHandler, and a null
        // signin changes nothing on screen.
        OkGo.<String>post(Appconfig.URL_History_watch)
                .tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .params("createTime", createTime)
                .execute(new StringCallback() {
                    JSONArray signin = null;

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        progressView = ProgressView.create(OnDutyActivity.this)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5f);
                        progressView.show();
                    }

                    @Override
                    public void onSuccess(String response, Call call, Response response2) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if ("0".equals(jsonObject.getString("code"))) {
                                signin = jsonObject.getJSONArray("signinData");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(OnDutyActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        progressView.dismiss();
                        try {
                            if (signin != null) {
                                signinData = new ArrayList<>();
                                mData = new ArrayList<>();
                                String sumup = "";
                                for (int a = 0; a < signin.length(); a++) {
                                    signinData.add(signin.getJSONObject(a));
                                    String sumUp = signin.getJSONObject(a).getString("sumup");
                                    if (!NullUtil.isEmpty(sumUp) && !sumUp.equals("null")) {
                                        sumup = sumup + sumUp + "\n";
                                    }
                                }
                                signinapter = new SigninAdapter(OnDutyActivity.this);
                                signinapter.setData(signinData);
                                Signin_recycleview.setLayoutManager(new LinearLayoutManager(OnDutyActivity.this, LinearLayoutManager.VERTICAL, false));
                                Signin_recycleview.setAdapter(signinapter);
                                et_tvsummary_duty.setText(sumup.replaceAll("null", ""));
                            }
                        } catch (JSONException E) {

                        }
                    }
                });
    }

    /**
     * 退勤
     */
    private void PostBack(String signinId, String sumup) {
        // Sends signinId with the typed summary. On code "0" it calls initdata again so the panels
        // follow the new server state. Unlike the other requests, it shows no progress indicator.
        OkGo.<String>post(Appconfig.URL_Back)
                .tag(this)
                .params("signinId", signinId)
                .params("sumup", sumup)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response response2) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if ("0".equals(jsonObject.getString("code"))) {
                                initdata();
                            } else {
                                String error = jsonObject.getString("error");
                                if ("".equals(error)) {
                                    Toast.makeText(OnDutyActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(OnDutyActivity.this, error, Toast.LENGTH_SHORT).show();
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(OnDutyActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Opens the custom_signback layout without a title bar; cancel only closes it.
     */
    public void showExitDialogMaintenance(Context mContext) {
        final Dialog dlg = new Dialog(mContext);
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dlg.setContentView(R.layout.custom_signback);
        dlg.show();
        final EditText et_other = (EditText) dlg.findViewById(R.id.et_other);
        final TextView cancel = (TextView) dlg.findViewById(R.id.cancel);
        final TextView determine = (TextView) dlg.findViewById(R.id.determine);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                // The dialog closes first, then the trimmed text is posted with the signinId
                // field's value at the moment of the click; an empty field is sent as an empty
                // string.
                PostBack(signinId, et_other.getText().toString().trim());
            }
        });
    }
}
