/*
 * Shows the details of the record identified by the "repairId" extra, with a walking route on an
 * AMap map from the nowLatitude/nowLongitude point to the branchLatitude/branchLongitude point.
 * onCreate binds the views, sets up the map and route search, then posts repairId to the details
 * endpoint. The response callback fills the text views and starts one image download per URL; the
 * downloads feed two image rows. It also starts an asynchronous walk query whose result is drawn
 * as a route. Every request is tagged with the activity so onDestroy can cancel it, and mDestroyed
 * stops a late route callback from touching the map.
 */
package com.example.equipment.zyprotection.activity.system;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.example.equipment.zyprotection.R;
import com.example.equipment.zyprotection.map.route.WalkRouteOverlay;
import com.example.equipment.zyprotection.map.util.AMapUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import config.ActManager;
import config.Appconfig;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import progressview.ProgressView;

import util.CustomerSpUtils;
import util.Dialog.MyImageDialog;
import util.JudgmentType;
import util.TransferDate;

public class FaultTravelActivity extends AppCompatActivity implements AMap.OnMapClickListener,
        AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter, RouteSearch.OnRouteSearchListener {
    @BindView(R.id.txt_Show_distance)
    TextView txt_Show_distance;
    @BindView(R.id.txt_Show_time)
    TextView txt_Show_time;
    @BindView(R.id.tv_handlerStr)
    TextView tv_handlerStr;
    @BindView(R.id.tv_submitTime)
    TextView tv_submitTime;
    @BindView(R.id.tv_repairExplain)
    TextView tv_repairExplain;
    @BindView(R.id.tv_repairCount)
    TextView tv_repairCount;
    @BindView(R.id.tv_resultType)
    TextView tv_resultType;
    @BindView(R.id.tv_resultImage)
    TextView tv_resultImage;
    @BindView(R.id.tv_initialImage)
    TextView tv_initialImage;
    @BindView(R.id.tv_onlineState)
    TextView tv_onlineState;
    @BindView(R.id.tv_unitName)
    TextView tv_unitName;
    @BindView(R.id.tv_unitAddress)
    TextView tv_unitAddress;
    @BindView(R.id.tv_faultContent)
    TextView tv_faultContent;
    @BindView(R.id.tv_createDate)
    TextView tv_createDate;
    @BindView(R.id.tv_createStr)
    TextView tv_createStr;
    @BindView(R.id.ll_imgs)
    LinearLayout ll_imgs;
    @BindView(R.id.ll_initialImage)
    LinearLayout ll_initialImage;
    @BindView(R.id.ll_Maintenance_information)
    LinearLayout ll_Maintenance_information;
    @BindView(R.id.ll_audit)
    LinearLayout ll_audit;
    @BindView(R.id.tv_auditname)
    TextView tv_auditname;
    @BindView(R.id.tv_auditlist)
    TextView tv_auditlist;
    @BindView(R.id.tv_aubeizhu)
    TextView tv_aubeizhu;
    /**
     * Read once from the launching intent in onCreate; it is also passed as the "repairId"
     * parameter of the details request.
     */
    String repairId;
    private Context mContext;
    /**
     * Created empty on each initData call.
     */
    private List<JSONObject> mData;
    private MapView mapView;
    private AMap aMap;
    private ProgressView progressView;
    private WalkRouteResult mWalkRouteResult;
    /**
     * Set only in the details response callback, from the response's own coordinates;
     * searchRouteResult refuses to run while it is still null.
     */
    private LatLonPoint mStartPoint;//起点
    private LatLonPoint mEndPoint;//终点
    private RouteSearch mRouteSearch;
    /**
     * Passed as routeType by the details callback; searchRouteResult only issues a walk query when
     * routeType equals this value.
     */
    private final int ROUTE_TYPE_WALK = 3;
    /**
     * Created lazily and reused, so repeated searches show and dismiss the same dialog instance.
     */
    private ProgressDialog progDialog = null;
    /**
     * Set in onDestroy so that onWalkRouteSearched, which can arrive after the activity is gone,
     * returns before touching the dialog or the map.
     */
    private boolean mDestroyed = false;
    /**
     * Order matters here: mapView.onCreate must receive the saved state before getMap is called in
     * init. init must run before initData so that aMap and mRouteSearch exist when the response
     * callback adds markers and starts the route search.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faulttravel);
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        mContext = this;
        repairId = getIntent().getStringExtra("repairId");
        mapView = (MapView) findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);
        init();

        initData(repairId);
    }

    /**
     * 添加起点和终点标记
     */
    private void setfromandtoMarker() {
        // Draws the two endpoints with the start and end drawables; both must be non-null, which
        // holds because this is only called right after they are built from the response.
        aMap.addMarker(new MarkerOptions()
                .position(AMapUtil.convertToLatLng(mStartPoint))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.start)));
        aMap.addMarker(new MarkerOptions()
                .position(AMapUtil.convertToLatLng(mEndPoint))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.end)));
    }

    /**
     * 初始化AMap对象
     */
    private void init() {
        // getMap is only called on the first init, so a later call keeps the same AMap instance.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        registerListener();
        // The activity is both the search context and the listener, so results come back through
        // onWalkRouteSearched and the other on*RouteSearched callbacks.
        mRouteSearch =  new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);
    }

    /**
     * 注册监听
     */
    private void registerListener() {
        aMap.setOnMapClickListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnInfoWindowClickListener(this);
        aMap.setInfoWindowAdapter(this);

    }

    /**
     * Posts repairId to the repair address plus the details path, tagged with this activity. The
     * callback runs onBefore (spinner), then onSuccess or onError, then always onAfter, where all
     * view updates happen.
     */
    private void initData(String repairId) {
        mData = new ArrayList<>();
        OkGo.<String>post(CustomerSpUtils.getRepairAddress() + Appconfig.URL_getRepairDetails)
                .tag(this)
                .params("repairId", repairId)
                .execute(new StringCallback() {
                    // Carries the parsed payload from onSuccess to onAfter. It stays null when
                    // code is not "0", when parsing fails or when the request errors, and then
                    // onAfter only dismisses the spinner.
                    JSONObject Data = null;

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);

                        // A new spinner is built per request and dimmed at 0.5; onAfter dismisses
                        // it, and onDestroy dismisses it too if the activity goes away first.
                        progressView = ProgressView.create(FaultTravelActivity.this)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5f);
                        progressView.show();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jb = new JSONObject(s);
                            // Only a response whose code is the string "0" is treated as a
                            // success.
                            if ("0".equals(jb.getString("code"))) {
                                Data = jb.getJSONObject("data");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(FaultTravelActivity.this, "数据解析异常", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(FaultTravelActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }


                    @Override
                    public void onAfter(String s, @Nullable Exception e) {
                        super.onAfter(s, e);
                        // Dismissed before the null check so the spinner goes away on every
                        // outcome.
                        progressView.dismiss();
                        if (Data != null) {
                            try {
                                // LatLonPoint takes latitude first, then longitude, for both
                                // points.
                                mStartPoint = new LatLonPoint(Data.getDouble("nowLatitude"), Data.getDouble("nowLongitude"));
                                mEndPoint = new LatLonPoint(Data.getDouble("branchLatitude"), Data.getDouble("branchLongitude"));
                                setfromandtoMarker();
                                // The route search starts before the text fields are filled, but
                                // its result arrives later on its own callback. A JSONException
                                // further down therefore leaves the route in place while later
                                // fields stay unfilled.
                                searchRouteResult(ROUTE_TYPE_WALK, 0);
                                txt_Show_distance.setText(JudgmentType.Judgenullunit(Data.getString("nowDistance"), "km"));
                                txt_Show_time.setText(JudgmentType.Judgenullunit(Data.getString("needTime"), "分钟"));
                                // The status label, its color and its background are set to fixed
                                // values whatever the response contains.
                                tv_onlineState.setText("前往中");
                                tv_onlineState.setTextColor(mContext.getResources().getColor(R.color.color_complete_maintenance));
                                tv_onlineState.setBackground(mContext.getResources().getDrawable(R.drawable.textview_maintenance_complete));
                                tv_unitName.setText(Data.getString("unitName"));
                                tv_unitAddress.setText(Data.getString("unitAddress"));
                                tv_faultContent.setText(Data.getString("faultContent"));
                                tv_createDate.setText(TransferDate.TransferDate24(Data.getString("createDate")));
                                tv_createStr.setText(Data.getString("createStr"));
                                String Initialimage = Data.getString("initialImage");
                                if (!JudgmentType.JudeisEmpty(Initialimage)) {
                                    // A comma-separated list such as "u1,u2,u3" gives three
                                    // downloads into the initial-image row. The bitmaps are added
                                    // in the order they arrive, not the order of the list.
                                    String array[] = Initialimage.split(",");
                                    for (int i = 0; i < array.length; i++) {
                                        getBitmap(array[i], true);
                                    }
                                } else {
                                    ll_initialImage.setVisibility(View.GONE);
                                    tv_initialImage.setText("无");
                                }
                                String resultImage = Data.getString("resultImage");
                                // The maintenance section is made visible whenever the payload
                                // parsed, even if its fields end up empty.
                                ll_Maintenance_information.setVisibility(View.VISIBLE);
                                tv_handlerStr.setText(JudgmentType.Judgenull(Data.getString("handlerStr")));
                                tv_submitTime.setText(TransferDate.TransferDate24(Data.getString("submitTime")));
                                tv_repairExplain.setText(JudgmentType.Judgenull(Data.getString("repairExplain")));
                                tv_resultType.setText(JudgmentType.judgmentFaultresultType(Data.getString("resultType")));
                                tv_repairCount.setText(JudgmentType.Judge0(Data.getString("repairCount")));

                                // With org.json, getString on a JSON null yields the text "null".
                                // So both a null and an empty resultImage hide the row and show
                                // the "none" text.
                                if (resultImage.equals("null") || resultImage.equals("")) {
                                    ll_imgs.setVisibility(View.GONE);
                                    tv_resultImage.setText("无");
                                } else {
                                    String array[] = resultImage.split(",");
                                    for (int i = 0; i < array.length; i++) {
                                        getBitmap(array[i], false);
                                    }
                                }

                                // Only states "2" and "4" reveal the audit block. "2" fills it
                                // from the reject fields; "4" fills it from auditorStr, overTime
                                // and evaluation. Any other state leaves ll_audit as the layout
                                // defines it.
                                String state = Data.getString("state");

                                if (state.equals("2")) {
                                    ll_audit.setVisibility(View.VISIBLE);
                                    String evaluation = Data.getString("rejectExplain");
                                    if (evaluation != null) {
                                        tv_auditname.setText(JudgmentType.Judgenull(Data.getString("rejectName")));
                                        tv_auditlist.setText(TransferDate.TransferDate24(Data.getString("rejectDate")));
                                        tv_aubeizhu.setText(JudgmentType.Judgenull(evaluation));
                                    } else {
                                        tv_auditname.setText("无");
                                        tv_auditlist.setText("无");
                                        tv_aubeizhu.setText("无");
                                    }
                                } else if (state.equals("4")) {
                                    ll_audit.setVisibility(View.VISIBLE);
                                    tv_auditname.setText(JudgmentType.Judgenull(Data.getString("auditorStr")));
                                    tv_auditlist.setText(TransferDate.TransferDate24(Data.getString("overTime")));
                                    tv_aubeizhu.setText(JudgmentType.Judgenull(Data.getString("evaluation")));
                                }
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }

                        }
                    }


                });

    }

    /**
     * 获取图片
     */
    private void getBitmap(String imgUrl, boolean check) {
        // Fetches the URL exactly as given, with the same activity tag so onDestroy cancels
        // pending downloads. check picks the target row: true goes to the initial-image row, false
        // to the result-image row.
        OkGo.<Bitmap>get(imgUrl)
                .tag(this)
                .execute(new BitmapCallback() {
                    @Override
                    public void onSuccess(Bitmap bitmap, Call call, Response response) {
                        // A null bitmap is dropped silently, so a failed image leaves no
                        // placeholder in its row.
                        if (bitmap != null) {
                            if (check)
                                showImgs(bitmap, false, ll_initialImage);
                            else
                                showImgs(bitmap, false, ll_imgs);
                        }
                    }

                    @Override
                    public void onAfter(Bitmap s, Exception e) {
                        super.onAfter(s, e);


                    }
                });
    }

    @OnClick({R.id.faulimandetails_return})
    public void onClick(View v) {
        if (v.getId() == R.id.faulimandetails_return) {
            ActManager.finishActivity(this);
        }
    }


    /**
     * 显示图片，最多三张
     */
    private void showImgs(Bitmap bitmap, boolean isRotate, LinearLayout ll_imgs) {
        // The cap is three images per row. With 0, 1 or 2 children the image is added; a fourth
        // arrival sees 3 children and only shows the toast.
        if (ll_imgs.getChildCount() > 2) {
            Toast.makeText(this, "最多上传三张图片，可点击删除已选择的图片！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Every caller here passes isRotate=false, so no rotation happens.
        final Bitmap bitmap2 = compressionBigBitmap(bitmap, isRotate);
        final ImageView im = new ImageView(this);
        im.setPadding(1, 0, 0, 0);

        im.setImageBitmap(bitmap2);
        ll_imgs.addView(im);

        im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                im.setDrawingCacheEnabled(true);
                // The dialog gets the original bitmap, not the scaled thumbnail shown in the row.
                MyImageDialog dialog = new MyImageDialog(mContext, R.style.dialogWindowAnim, 0, -300, bitmap);
                dialog.show();
            }
        });
    }


    /**
     * 依据宽度设置缩放比
     */
    private Bitmap compressionBigBitmap(Bitmap bitmap, boolean isRotate) {
        Bitmap bitmap2;
        // Bitmaps wider than 250 px are scaled uniformly to 180 px wide. For example, 1080x1920
        // scales by 1/6 to 180x320. With isRotate=true the 90° rotation is applied first, giving
        // 320x180. Widths up to 250 return the same instance unscaled.
        if (bitmap.getWidth() > 250) {
            // Float division keeps the ratio fractional; with integer division, 180 / 1080 would
            // be 0 and the bitmap would collapse.
            float mi = (float) 180 / bitmap.getWidth();
            Matrix matrix = new Matrix();
            if (isRotate) {
                matrix.setRotate(90);

            }
            matrix.postScale(mi, mi);
            bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);
        } else {
            bitmap2 = bitmap;
        }
        return bitmap2;
    }

    private void initView() {


    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        // Cleanup order: the flag first, then cancel all requests tagged with this activity
        // (details and images), then close both progress indicators, and only then destroy the map
        // view.
        super.onDestroy();
        mDestroyed = true;
        OkGo.getInstance().cancelTag(this);
        if (progressView != null) {
            progressView.dismiss();
        }
        dissmissProgressDialog();
        mapView.onDestroy();
        ActManager.finishActivity(FaultTravelActivity.class);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }


    /**
     * 开始搜索路径规划方案
     */
    public void searchRouteResult(int routeType, int mode) {
        // A missing start point aborts with a toast.
        if (mStartPoint == null) {
            Toast.makeText(FaultTravelActivity.this, "起点未设置", Toast.LENGTH_LONG).show();
            return;
        }
        if (mEndPoint == null) {
            Toast.makeText(FaultTravelActivity.this, "终点未设置", Toast.LENGTH_LONG).show();
        }
        // The dialog shown here is dismissed in onWalkRouteSearched.
        showProgressDialog();
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                mStartPoint, mEndPoint);
        if (routeType == ROUTE_TYPE_WALK) {//步行路径规划
            // mode is passed straight through as the walk query mode; the details callback uses 0.
            RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, mode);
            mRouteSearch.calculateWalkRouteAsyn(query);//异步路径规划步行模式查询
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
        if (mDestroyed) {
            return;
        }
        // Reached on every outcome that passes the destroy check, so the dialog closes on success,
        // on an empty result and on an error code.
        dissmissProgressDialog();

        // This also removes the start and end markers from setfromandtoMarker; on success the
        // overlay below draws its own endpoints from the result's start and target positions.
        aMap.clear();// 清理地图上的所有覆盖物

        // Any code other than success is shown to the user as the raw number.
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    mWalkRouteResult = result;
                    // Only the first path is drawn, even when the search returns several.
                    final WalkPath walkPath = mWalkRouteResult.getPaths().get(0);
                    WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(
                            this, aMap, walkPath,
                            mWalkRouteResult.getStartPos(),
                            mWalkRouteResult.getTargetPos());
                    walkRouteOverlay.getWalkColor();//获取路径的颜色
                    // Removal before addToMap keeps this overlay's route and markers from being
                    // added twice. zoomToSpan then fits the camera to the drawn route.
                    walkRouteOverlay.removeFromMap();//清除路线和标记
                    walkRouteOverlay.addToMap();//添加路线和标记入口
                    walkRouteOverlay.zoomToSpan();//设置路线适配屏幕大小
                    walkRouteOverlay.setNodeIconVisibility(false);//是否用箭头表示行驶方向
                    // Distance and duration are truncated to whole units before formatting.
                    final int dis = (int) walkPath.getDistance();
                    final int dur = (int) walkPath.getDuration();
                    String des1 = AMapUtil.getFriendlyTime(dur) + "(" + AMapUtil.getFriendlyLength(dis) + ")";


                } else if (result.getPaths().size() == 0) {
                    Toast.makeText(FaultTravelActivity.this, R.string.no_result, Toast.LENGTH_LONG).show();
                }

            } else {
                Toast.makeText(FaultTravelActivity.this, R.string.no_result, Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(FaultTravelActivity.this, String.valueOf(errorCode), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The style, message and cancelable flag are reapplied on every call, so the reused instance
     * always looks the same. Because it is cancelable, the user can close it before the search
     * returns.
     */
    private void showProgressDialog() {
        if (progDialog == null)
            progDialog = new ProgressDialog(this);
        progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDialog.setIndeterminate(false);
        progDialog.setCancelable(true);
        progDialog.setMessage("正在搜索");
        progDialog.show();
    }

    /**
     * 隐藏进度条对话框
     */
    private void dissmissProgressDialog() {
        if (progDialog != null) {
            progDialog.dismiss();
        }
    }

    /**
     * Required by RouteSearch.OnRouteSearchListener; this activity only issues walk queries.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

    }

    /**
     * 这2个方法是实现了InfoWindowAdapter接口的方法，
     * 实现自定义InfoWindow对象
     * 如果返回view 则infoWindow会显示view中的内容，如果返回null，则会依然使用amap默认的infoWindow样式
     */

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /*
    * 获取到 Markers 的详细内容, 如果要自定义使用需要在View 中完成 标题,内容的填充, 此方法是获取自定义的 View
    * 如果用自定义的方法, 在view 中完成 标题, 内容的绑定
     */
    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    /*
    *  onMarkerClick(Marker marker) 点击 Marker 时回调
    * return false 会弹出 InfoWindow
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    /*
    * 监听 Marker 上的 InfoWindow 点击事件
     */
    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    /**
     * Map clicks are registered in registerListener but have no effect.
     */
    @Override
    public void onMapClick(LatLng latLng) {

    }

    /**
     * 骑行的回调
     */
    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }
}
