/*
 * Shows the details of one system maintenance record, chosen by the "protectId" intent extra, and
 * lets the user audit it. onCreate binds the views, prepares the map and the walking-route search,
 * then initData fetches the record and shows one set of sections chosen by the "toState" extra and
 * the record's state code: a navigation map, a report with signing dates, or a report with unit
 * and company review results. Tab buttons, pull-to-refresh and load-more all post messages to
 * mHandler, which reloads the details or pages a matters list or a repair list into the shared
 * mData, pageIndex and jude fields. The audit dialog collects a verdict, a remark and a score,
 * then modifyProtectFromCompany posts them together with the version read by initData.
 */
package com.example.equipment.zyprotection.activity.system;

import adapter.Refreshdapter.MattersAdapter;
import adapter.Refreshdapter.creator.DefaultLoadMoreView;
import adapter.Refreshdapter.creator.DefaultRefreshView;
import adapter.Refreshdapter.listener.OnLoadMoreListener;
import adapter.Refreshdapter.listener.OnRefreshListener;
import adapter.Refreshdapter.view.HeaderAndFooterRecyclerAdapter;
import adapter.Refreshdapter.view.RefreshAndLoadMoreRecyclerView;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.example.equipment.zyprotection.activity.ProtecttActivity;
import com.example.equipment.zyprotection.map.route.WalkRouteOverlay;
import com.example.equipment.zyprotection.map.util.AMapUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import config.ActManager;
import config.Appconfig;

import encapsulation.Intents;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import progressview.ProgressView;

import util.CustomerSpUtils;
import util.JudgmentType;
import util.TransferDate;

import views.RatingBar;

/**
 * 系统维保详情
 */

public class ProtectDetailsActivity extends AppCompatActivity implements AMap.OnMapClickListener, AMap.OnMarkerClickListener,AMap.OnInfoWindowClickListener,
        AMap.InfoWindowAdapter,RouteSearch.OnRouteSearchListener {
    /**
     * Wraps the paged list; the list callbacks show it when mData holds at least one item and hide
     * it when mData is empty.
     */
    @BindView(R.id.ll_alert) LinearLayout ll_fire;
    /**
     * Shown instead of the scroll view when the detail request yields no data.
     */
    @BindView(R.id.ll_nodata2) LinearLayout ll_nodata2;
    /**
     * Shown instead of the list wrapper when a list request leaves mData empty.
     */
    @BindView(R.id.ll_nodata) LinearLayout ll_nodata;
    @BindView(R.id.ll_matters) LinearLayout ll_matters;//事项
    /**
     * The details block and the matters block below it are swapped by mHandler messages 2, 3 and
     * 4, so only one of them is visible at a time.
     */
    @BindView(R.id.ll_information) LinearLayout ll_information;//详情内容信息
    @BindView(R.id.ll_report)LinearLayout ll_report;//报告审核
    @BindView(R.id.ll_mape)LinearLayout ll_mape;//导航
    /**
     * Hidden in the branch where both the state code and toState are "2".
     */
    @BindView(R.id.ll_Maintenance) LinearLayout ll_Maintenance;//联网单位审核按钮
    @BindView(R.id.id_scrollView) NestedScrollView scrollView;
    @BindView(R.id.rl_for)RadioButton rl_for;
    /**
     * Made visible only for state 3 or 4 when the unit has not reviewed the record yet. It is
     * hidden again after a successful audit.
     */
    @BindView(R.id.ll_audit) LinearLayout ll_audit;//审核状态按钮

    @BindView(R.id.tv_unitName) TextView tv_unitName;
    @BindView(R.id.tv_protectType)TextView tv_protectType;
    @BindView(R.id.tv_unitAddress)TextView tv_unitAddress;
    @BindView(R.id.tv_manager) TextView tv_manager;
    @BindView(R.id.tv_Member) TextView tv_Member;
    @BindView(R.id.tv_sourceType)TextView tv_sourceType;
    @BindView(R.id.tv_faultContent)TextView tv_faultContent;
    @BindView(R.id.tv_createDate)TextView tv_createDate;
    @BindView(R.id.tv_createStr)TextView tv_createStr;
    @BindView(R.id.tv_repairRank) TextView tv_repairRank;
    @BindView(R.id.tv_state)TextView tv_state;
    @BindView(R.id.tv_state2)TextView tv_state2;
    @BindView(R.id.tv_signDate)TextView tv_signDate;
    @BindView(R.id.tv_submitDate)TextView tv_submitDate;
    @BindView(R.id.ll_showratingbar)LinearLayout ll_showratingbar;
    @BindView(R.id.ll_showratingbar2)LinearLayout ll_showratingbar2;
    @BindView(R.id.tv_ratingbar) TextView tv_ratingbar;//附币星级
    @BindView(R.id.rb_showratingbar)RatingBar rb_showratingbar;
    @BindView(R.id.tv_ratingbar2) TextView tv_ratingbar2;//平台星级
    @BindView(R.id.rb_showratingbar2)RatingBar rb_showratingbar2;
    @BindView(R.id.tv_note)TextView tv_note;
    @BindView(R.id.tv_note2)TextView tv_note2;
    @BindView(R.id.ll_Reviewstatus)LinearLayout ll_Reviewstatus;
    @BindView(R.id.ll_Reviewstatus2)LinearLayout ll_Reviewstatus2;

    @BindView(R.id.txt_Show_distance) TextView txt_Show_distance;
    @BindView(R.id.txt_Show_time) TextView txt_Show_time;

    private MapView mapView;
    /**
     * Always points at the spinner created most recently by any of the request callbacks. Each
     * callback also keeps its own reference, which it uses to dismiss that spinner.
     */
    private ProgressView progressView;
    private RefreshAndLoadMoreRecyclerView recyclerView;
    private HeaderAndFooterRecyclerAdapter recyclerAdapter;
    /**
     * version comes from the detail response and is sent back by modifyProtectFromCompany.
     * unitCheckStates, states and sorce are set by the audit dialog's radio group and rating bar.
     */
    private String version,state,unitCheckState,companyCheckState,unitRemark,unitCheckStates,sorce,states;
    private Context mContext;
    private String protectId;
    /**
     * Read from the intent. "1" selects the navigation view in initData. It is also stored in
     * bundle so the list screen gets it back when the user returns.
     */
    private String toState ="";
    private ProgressDialog progDialog = null;// 搜索时进度条
    /**
     * Set in onDestroy so that a walking-route result arriving later does not touch the destroyed
     * map.
     */
    private boolean mDestroyed = false;
    private Bundle bundle;
    /**
     * 1 makes mHandler reload through Matters, and any other value makes it reload through
     * Maintenance. The value is also passed on to the list adapter.
     */
    private int jude = 1;
    /**
     * Replaced by a new list on every refresh. Each request keeps the list it started with, so a
     * response that arrives after a newer refresh can tell it is stale.
     */
    private List<JSONObject> mData;
    /**
     * Next page to fetch. Set to 1 on refresh, raised before each load-more and lowered again when
     * a load-more request fails.
     */
    private int pageIndex = 1;
    private AMap aMap;
    private RouteSearch mRouteSearch;//导航相关
    private LatLonPoint mStartPoint ;//起点，
    /**
     * The only route type that searchRouteResult acts on.
     */
    private final int ROUTE_TYPE_WALK =3;//步行方式
    private WalkRouteResult mWalkRouteResult;//步行模式数据结果
    private LatLonPoint mEndPoint ;//终点，

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protecttdetails);
        // Binding must come before any use of the @BindView fields, including the ones initData's
        // callbacks touch later.
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        mContext = ProtectDetailsActivity.this;
        Intent intent =getIntent();
        protectId = intent.getStringExtra("protectId");
        toState = intent.getStringExtra("toState");
        // Kept for the return button and the back key, which both reopen ProtecttActivity with
        // this bundle.
        bundle = new Bundle();
        bundle.putString("toState", toState);
        mapView = (MapView) findViewById(R.id.map);
        // The map view must receive onCreate with the saved state before init calls getMap on it.
        // The lifecycle overrides below forward the remaining events.
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        recyclerView = (RefreshAndLoadMoreRecyclerView) this.findViewById(R.id.rv_matters);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // init runs before initData because the detail callback may add markers to aMap and start
        // a search on mRouteSearch.
        init();
        initData(protectId);
    }



    /**
     * 在地图上添加marker
     */
    private void setfromandtoMarker() {
        // Each marker is added only when its point is known. onWalkRouteSearched later clears the
        // whole map, and the route overlay then draws its own start and end.
        if(mStartPoint!=null){
            aMap.addMarker(new MarkerOptions()
                    .position(AMapUtil.convertToLatLng(mStartPoint))
                    .icon(BitmapDescriptorFactory
                            .fromResource(R.drawable.start)));
        }
        if(mEndPoint!=null){
            aMap.addMarker(new MarkerOptions()
                    .position(AMapUtil.convertToLatLng(mEndPoint))
                    .icon(BitmapDescriptorFactory
                            .fromResource(R.drawable.end)));
        }
    }

    /**
     * Builds aMap only on the first call, registers this activity for map events, and makes this
     * activity the route-search listener so that onWalkRouteSearched receives the walking results.
     */
    private void init() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        registerListener();
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);
    }
    /**
     * 注册监听
     */
    private void registerListener() {
        // The click handlers registered here have empty bodies, and the info-window adapter
        // returns null from both of its methods.
        aMap.setOnMapClickListener(ProtectDetailsActivity.this);
        aMap.setOnMarkerClickListener(ProtectDetailsActivity.this);
        aMap.setOnInfoWindowClickListener(ProtectDetailsActivity.this);
        aMap.setInfoWindowAdapter(ProtectDetailsActivity.this);
    }

    /**
     * Posts the record id to the detail endpoint. onSuccess only extracts the "data" object, and
     * onAfter does all of the rendering, because it runs after both success and error. For
     * example, a reply with code "1" leaves Data null, so onAfter hides the scroll view and shows
     * ll_nodata2.
     */
    private void initData( String Id){
        OkGo.<String>post(CustomerSpUtils.getRepairAddress() + Appconfig.getProtectDetails ).tag(this)
                .params("protectId",Id)
                .execute(new StringCallback() {
                    // Stays null after a network error, a non-zero code or unparsable JSON. Any of
                    // these leads to the no-data view.
                    JSONObject Data = null;
                    ProgressView dialog = null;
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        progressView = dialog = ProgressView.create(ProtectDetailsActivity.this)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5f);
                        dialog.show();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // getString throws when "code" is missing. The exception is caught
                            // below and Data stays null.
                            if ("0".equals(jsonObject.getString("code"))) {
                                Data = jsonObject.getJSONObject("data");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(ProtectDetailsActivity.this,"网络异常",Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // Dismissing here rather than in onSuccess closes the spinner on error
                        // paths as well.
                        dialog.dismiss();
                        if(Data !=null){
                            //这个地方做解析
                            ll_nodata2.setVisibility(View.GONE);
                            scrollView.setVisibility(View.VISIBLE);
                            // With org.json, getString throws JSONException for a missing key.
                            // Such a key stops the rest of this block, so the later text fields
                            // and version keep their previous values.
                            try {
                                state = Data.getString("state");
                                String stateCode = Data.getString("state");
                                unitCheckState = Data.getString("unitCheckState");
                                companyCheckState = Data.getString("companyCheckState");
                                // This branch is chosen whenever toState is "1", whatever the
                                // record's state code is.
                                if(toState.equals("1")){
                                    ll_mape.setVisibility(View.VISIBLE);
                                    ll_report.setVisibility(View.GONE);
                                    // A start point is built only when both the latitude and the
                                    // longitude pass JudgeBooleannull. Otherwise it is set to
                                    // null, and searchRouteResult shows "起点未设置" and stops.
                                    if(JudgmentType.JudgeBooleannull(Data.getString("nowLatitude")) &&
                                            JudgmentType.JudgeBooleannull(Data.getString("nowLongitude"))){
                                        mStartPoint = new LatLonPoint(Data.getDouble("nowLatitude"),Data.getDouble("nowLongitude"));
                                    }else {
                                        mStartPoint = null;
                                    }
                                    if(JudgmentType.JudgeBooleannull(Data.getString("branchLatitude")) &&
                                            JudgmentType.JudgeBooleannull(Data.getString("branchLongitude"))){
                                        mEndPoint = new LatLonPoint(Data.getDouble("branchLatitude"),Data.getDouble("branchLongitude"));
                                    }else {
                                        mEndPoint = null;
                                    }
                                    // The markers go on the map before the search starts. The
                                    // search result clears them again.
                                    setfromandtoMarker();

                                    // Mode 0 is passed unchanged as the WalkRouteQuery mode.
                                    searchRouteResult(ROUTE_TYPE_WALK, 0);
                                    // The distance and time shown come from the server's
                                    // "nowDistance" and "needTime" fields, with "km" and "分钟"
                                    // passed as units. They are not taken from the route result.
                                    txt_Show_distance.setText(JudgmentType.Judgenullunit(Data.getString("nowDistance"),"km"));
                                    txt_Show_time.setText(JudgmentType.Judgenullunit(Data.getString("needTime"),"分钟"));
                                }else if(stateCode.equals("2")&& toState.equals("2")){
                                    ll_mape.setVisibility(View.GONE);
                                    ll_report.setVisibility(View.VISIBLE);
                                    ll_Maintenance.setVisibility(View.GONE);
                                    tv_signDate.setText(TransferDate.TransferDate24(Data.getString("signDate")));
                                }else if(stateCode.equals("3") || stateCode.equals("4")){
                                    tv_signDate.setText(TransferDate.TransferDate24(Data.getString("signDate")));
                                    tv_submitDate.setText(TransferDate.TransferDate24(Data.getString("submitDate")));//完工日期
                                    ll_mape.setVisibility(View.GONE);
                                    ll_report.setVisibility(View.VISIBLE);
                                    // An unreviewed unit state hides the review row and shows the
                                    // audit button. For a non-empty state, "1" renders a pass with
                                    // score and remark, and "2" renders a rejection without a
                                    // rating. Any other value leaves these views as they are.
                                    if(JudgmentType.JudgeBooleannull(unitCheckState)){
                                        if(unitCheckState.equals("1")){
                                            ll_audit.setVisibility(View.GONE);
                                            tv_state.setText(TransferDate.TransferDate24(Data.getString("unitCheckDate"))+"   " +
                                                    "" +JudgmentType.Judgenull(Data.getString("unitAuditor"))+ "（联网单位）"+"   " +"审核通过");
                                            String score = Data.getString("score");
                                            // An empty score shows 0 stars with "暂无评分". Otherwise
                                            // the score string is parsed as a float for the stars
                                            // and is also shown followed by "分".
                                            if(JudgmentType.JudgeBooleannull(score)){
                                                rb_showratingbar.setStar(Float.parseFloat(score));//星级
                                                tv_ratingbar.setText(score+"分");
                                            }else {
                                                rb_showratingbar.setStar(0);//星级
                                                tv_ratingbar.setText("暂无评分");
                                            }
                                            tv_note.setText(JudgmentType.Judgenull(Data.getString("unitRemark")));//备注
                                        }else if (unitCheckState.equals("2")){
                                            tv_state.setText(TransferDate.TransferDate24(Data.getString("unitCheckDate"))+"   " +
                                                    "" +JudgmentType.Judgenull(Data.getString("unitAuditor"))+ "（联网单位）"+"   " +"审核不通过");
                                            // A rejection carries no score, so the rating row is
                                            // hidden and only the remark is shown.
                                            ll_showratingbar.setVisibility(View.GONE);
                                            tv_note.setText(JudgmentType.Judgenull(Data.getString("unitRemark")));
                                            ll_audit.setVisibility(View.GONE);
                                        }
                                    }else {
                                        ll_Reviewstatus.setVisibility(View.GONE);
                                        ll_audit.setVisibility(View.VISIBLE);
                                    }
                                    // Same layout as the unit review, using the company* keys and
                                    // the second set of views. It has no audit button of its own.
                                    if(JudgmentType.JudgeBooleannull(companyCheckState)){
                                        if(companyCheckState.equals("1")){
                                            tv_state2.setText(TransferDate.TransferDate24(Data.getString("companyCheckDate"))+"   " +
                                                    ""+ JudgmentType.Judgenull(Data.getString("companyAuditor"))+"（维保单位）" +"   " + "审核通过");
                                            String score2 = Data.getString("companyScore");
                                            if(JudgmentType.JudgeBooleannull(score2)){
                                                rb_showratingbar2.setStar(Float.parseFloat(score2));
                                                tv_ratingbar2.setText(score2+"分");
                                            }else {
                                                rb_showratingbar2.setStar(0);//星级
                                                tv_ratingbar2.setText("暂无评分");
                                            }
                                            tv_note2.setText(JudgmentType.Judgenull(Data.getString("companyRemark")));//备注
                                        }else if(companyCheckState.equals("2")){
                                            tv_state2.setText(TransferDate.TransferDate24(Data.getString("companyCheckDate")) +"   " +
                                                    "" +JudgmentType.Judgenull(Data.getString("companyAuditor"))+"（维保单位）"+ "   "+"审核不通过");
                                            ll_showratingbar2.setVisibility(View.GONE);
                                            tv_note2.setText(JudgmentType.Judgenull(Data.getString("companyRemark")));//备注
                                        }
                                    }else {
                                        ll_Reviewstatus2.setVisibility(View.GONE);
                                    }
                                }else {
                                    ll_mape.setVisibility(View.GONE);
                                    ll_report.setVisibility(View.GONE);
                                    ll_audit.setVisibility(View.GONE);
                                }
                                // These fields are filled after every branch above, as long as no
                                // earlier getString threw.
                                tv_unitName.setText(JudgmentType.Judgenull(Data.getString("reportName")));//报告名称
                                tv_unitAddress.setText(JudgmentType.Judgenull(Data.getString("planTime")));//维保时限
                                tv_repairRank.setText(JudgmentType.Judgenull(Data.getString("unitName")));//使用单位
                                tv_sourceType.setText(JudgmentType.Judgenull(Data.getString("unitBranchName")));//使用单位网点
                                tv_faultContent.setText(JudgmentType.Judgenull(Data.getString("unitBranchLeadName")));//联系人
                                tv_createDate.setText(JudgmentType.Judgenull(Data.getString("unitBranchAddress")));//联系地址
                                tv_createStr.setText(JudgmentType.Judgenull(Data.getString("companyName")));//维保单位
                                tv_manager.setText(JudgmentType.Judgenull(Data.getString("name")));//维保联系人
                                tv_Member.setText(JudgmentType.Judgenull(Data.getString("engineers")));
                                tv_protectType.setText(protectType(Data.getString("protectType")));
                                // Needed by modifyProtectFromCompany. Until this line has run,
                                // version is still null.
                                version = Data.getString("version");
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                        }else {
                            scrollView.setVisibility(View.GONE);
                            ll_nodata2.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    //设置维保或项目
    private void Matters (int page,boolean isRefresh,int jude,String id){
        if(isRefresh){
            mData = new ArrayList<>();
        }
        final List<JSONObject> list = mData;
        // This request also sends the unit branch id from CustomerSpUtils and asks for 10 rows per
        // page.
        OkGo.<String>post(CustomerSpUtils.getRepairAddress() + Appconfig.queryCheckSystemByProtectId).tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .params("protectId",id)
                .params("pageIndex", page)
                .params("pageSize", 10)
                .execute(new StringCallback() {

                    ProgressView dialog = null;
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        progressView = dialog = ProgressView.create(ProtectDetailsActivity.this)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5f);
                        dialog.show();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if ("0".equals(jsonObject.getString("code"))) {
                                JSONArray data = jsonObject.getJSONArray("data");
                                for (int index = 0; index < data.length(); index++) {
                                    JSONObject json = data.getJSONObject(index);
                                    list.add(json);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Lowering the page after a failed load-more makes the next load-more ask
                        // for the same page again. For example, if page 3 fails, pageIndex goes
                        // back to 2 and the next attempt raises it to 3 again.
                        if (!isRefresh) {
                            pageIndex--;
                        }
                        Toast.makeText(ProtectDetailsActivity.this,"网络异常",Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        dialog.dismiss();
                        // Skips drawing when a newer refresh has replaced mData since this request
                        // started.
                        if (list != mData) {
                            return;
                        }
                        // After a load-more, mData still holds the earlier pages, so this test
                        // only fails when a refresh returned nothing.
                        if( mData.size() != 0){
                            if(isRefresh){
                                // On each refresh a new adapter is set and the refresh and
                                // load-more creators and listeners are registered again. Both
                                // listeners post to mHandler after a 1000 ms delay: message 0 to
                                // refresh and message 1 to load more.
                                recyclerAdapter = new MattersAdapter(ProtectDetailsActivity.this, mData, R.layout.item_rv_matters,jude);
                                recyclerView.setAdapter(recyclerAdapter);
                                recyclerView.addRefreshViewCreator(new DefaultRefreshView());
                                recyclerView.setOnRefreshListener(new OnRefreshListener() {
                                    @Override
                                    public void onRefresh() {
                                        mHandler.sendEmptyMessageDelayed(0, 1000);
                                    }
                                });
                                recyclerView.addLoadMoreViewCreator(new DefaultLoadMoreView());
                                recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
                                    @Override
                                    public void onLoadMore() {
                                        mHandler.sendEmptyMessageDelayed(1, 1000);
                                    }
                                });

                            }else {
                                // Load-more rows were appended to the same mData list, so the view
                                // is only notified and its load-more indicator is stopped.
                                recyclerView.notifyDataSetChanged();
                                recyclerView.onStopLoad();
                            }
                            ll_fire.setVisibility(View.VISIBLE);
                            ll_nodata.setVisibility(View.GONE);
                        }else {
                            ll_fire.setVisibility(View.GONE);
                            ll_nodata.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }
    //设置维修
    private void Maintenance (int page,boolean isRefresh,int jude,final String id){
        if(isRefresh){
            mData = new ArrayList<>();
        }
        final List<JSONObject> list = mData;
        OkGo.<String>post(CustomerSpUtils.getRepairAddress() + Appconfig.queryRepairByProtectId).tag(this)
                .params("protectId", id)
                .params("pageIndex", page)
                .params("pageSize", 10)
                .execute(new StringCallback() {
                    ProgressView dialog = null;
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        progressView = dialog = ProgressView.create(ProtectDetailsActivity.this)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5f);
                        dialog.show();
                    }
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if ("0".equals(jsonObject.getString("code"))) {
                                JSONArray data = jsonObject.getJSONArray("data");
                                for (int index = 0; index < data.length(); index++) {
                                    JSONObject json = data.getJSONObject(index);
                                    list.add(json);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Rolls back the page raised by message 1, as Matters does.
                        if (!isRefresh) {
                            pageIndex--;
                        }
                        Toast.makeText(ProtectDetailsActivity.this,"网络异常",Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        dialog.dismiss();
                        // Skips drawing when a refresh started after this request.
                        if (list != mData) {
                            return;
                        }
                        if(mData.size() != 0){
                            if(isRefresh){
                                recyclerAdapter = new MattersAdapter(ProtectDetailsActivity.this, mData, R.layout.item_recycler_maintenance,jude);
                                recyclerView.setAdapter(recyclerAdapter);
                                recyclerView.addRefreshViewCreator(new DefaultRefreshView());
                                recyclerView.setOnRefreshListener(new OnRefreshListener() {
                                    @Override
                                    public void onRefresh() {
                                        mHandler.sendEmptyMessageDelayed(0, 1000);
                                    }
                                });
                                recyclerView.addLoadMoreViewCreator(new DefaultLoadMoreView());
                                recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
                                    @Override
                                    public void onLoadMore() {
                                        mHandler.sendEmptyMessageDelayed(1, 1000);
                                    }
                                });
                            }else {
                                recyclerView.notifyDataSetChanged();
                                recyclerView.onStopLoad();
                            }
                            ll_fire.setVisibility(View.VISIBLE);
                            ll_nodata.setVisibility(View.GONE);
                        }else {
                            ll_fire.setVisibility(View.GONE);
                            ll_nodata.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }
    /**
     * Maps "1" to the system-created label and "2" to the personal-created label. Any other value
     * gives an empty string.
     */
    private String protectType(String states){
        String  protecttype = "";
        if(states.equals("1")){
            protecttype = "系统创建";
        }else if(states.equals("2")){
            protecttype = "个人创建";
        }

        return protecttype;
    }

    //实现上拉加载，下拉刷新
    private Handler mHandler = new Handler(){
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    pageIndex = 1;
                    if(jude ==1){
                        Matters(pageIndex,true,jude,protectId);
                    }else {
                        Maintenance(pageIndex,true,jude,protectId);
                    }
                    //刷新停止
                    recyclerView.onStopRefresh();
                    break;
                case 1:
                    // Raised before the request so that the request asks for the next page.
                    // onError lowers it again if the request fails.
                    pageIndex++;
                    if(jude ==1){
                        Matters(pageIndex,false,jude,protectId);
                    }else {
                        Maintenance(pageIndex,false,jude,protectId);
                    }
                    break;
                case 2:
                    // Re-fetches the details each time this tab is selected, so any audit made
                    // since then is shown.
                    ll_information.setVisibility(View.VISIBLE);
                    ll_matters.setVisibility(View.GONE);
                    initData(protectId);
                    break;
                case 3:{
                    ll_information.setVisibility(View.GONE);
                    ll_matters.setVisibility(View.VISIBLE);
                    jude = 1;
                    pageIndex = 1;
                    Matters(1,true,jude,protectId);
                }
                break;
                case 4:
                    ll_information.setVisibility(View.GONE);
                    ll_matters.setVisibility(View.VISIBLE);
                    jude = 2;
                    pageIndex = 1;
                    Maintenance(1,true,jude,protectId);
                    break;
            }
        }
    };

    //更改维保报告状状态 一个联网状态一个维保状态中的
    private void modifyProtectFromCompany(String states,String codes,String parame,String reamarkContent,String sorce){
        OkGo.<String>post(CustomerSpUtils.getRepairAddress() + Appconfig.checkProtectFromUnit).tag(this)
                .params("protectId",protectId)
                .params("state",states)
                .params("unitCheckState",codes)
                .params(parame,reamarkContent)
                .params("version",version)
                .params("score",sorce)
                .execute(new StringCallback() {
                    // Stays "" after a network error or unparsable JSON, so the audit button
                    // remains visible.
                    String code="";
                    ProgressView dialog = null;
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        progressView = dialog = ProgressView.create(ProtectDetailsActivity.this)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5f);
                        dialog.show();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            code =jsonObject.getString("code");
                            if ("0".equals(code)) {
                                Toast.makeText(ProtectDetailsActivity.this,"审核成功！",Toast.LENGTH_SHORT).show();
                            }else {

                                String error =jsonObject.getString("error");
                                // A non-zero code with an empty "error" field shows the generic
                                // network message. Otherwise the server's error text is shown.
                                // getString throws when "error" is missing, and that exception is
                                // caught below.
                                if("".equals(error))
                                    Toast.makeText(ProtectDetailsActivity.this,"网络异常",Toast.LENGTH_SHORT).show();
                                else
                                    Toast.makeText(ProtectDetailsActivity.this,error,Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(ProtectDetailsActivity.this,"网络异常",Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        dialog.dismiss();
                        if("0".equals(code)){
                            ll_audit.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * The tab buttons post their messages with zero delay, so the work runs on a later pass of the
     * main message loop rather than inside the click.
     */
    @OnClick({R.id.faulimandetails_return, R.id.rb_waiting,R.id.rl_for,R.id.rl_audit,R.id.tv_audit})
    public void onClick(View view) {
        switch (view.getId()) {
            //返回按钮
            case R.id.faulimandetails_return: {
                // Same navigation as the back key in onKeyDown: it opens the list screen with
                // toState and plays the closing animation.
                Intents.getIntents().Intent( mContext,ProtecttActivity.class,bundle);
                overridePendingTransition(R.anim.anim_activity_close_left,R.anim.anim_activity_close_right);
                break;
            }
            case R.id.rb_waiting: {
                mHandler.sendEmptyMessageDelayed(2, 0);
                break;
            }
            case R.id.rl_for: {
                mHandler.sendEmptyMessageDelayed(3, 0);
                break;
            }
            case R.id.rl_audit:{
                mHandler.sendEmptyMessageDelayed(4, 0);
                break;
            }
            case R.id.tv_audit:{
                showExitDialogMaintenance(mContext);
                break;
            }
        }
    }

    //定义弹框内实现
    public void showExitDialogMaintenance(Context context){
        unitCheckStates = "";
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_signid_audit);
        dialog.show();
        RadioGroup group = (RadioGroup) dialog.findViewById(R.id.rb_positives);//例举按钮
        final RadioButton rb_artificial = (RadioButton) dialog.findViewById(R.id.rb_artificial);//通过按钮
        final RadioButton rl_test = (RadioButton) dialog.findViewById(R.id.rl_test);//不通过按钮
        final LinearLayout ll_ratingbar = (LinearLayout) dialog.findViewById(R.id.ll_ratingbar);//星级主页面
        final RatingBar bar = (RatingBar) dialog.findViewById(R.id.id_ratingbar1);//星级
        bar.setClickable(true);
        final TextView  tv_ratingbar = (TextView) dialog.findViewById(R.id.tv_ratingbar);
        // setCompoundDrawables uses each drawable's own bounds, unlike
        // setCompoundDrawablesWithIntrinsicBounds, so both icons are given a 40 by 40 pixel box
        // first.
        Drawable drawable = getResources().getDrawable(R.drawable.radio_pressed);
        /// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0,40,40);
        rb_artificial.setCompoundDrawables(drawable,null, null,null);

        Drawable drawable1 =  getResources().getDrawable(R.drawable.radio_pressed);
        /// 这一步必须要做,否则不会显示.
        drawable1.setBounds(0, 0, 40, 40);
        rl_test.setCompoundDrawables(drawable1,null, null,null);

        final EditText et_remark = (EditText) dialog.findViewById(R.id.et_other);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the pass choice shows the rating row. Rejecting hides it and changes the
                // remark hint to say that a reason is required.
                if(checkedId==rb_artificial.getId()){
                    unitCheckStates ="1";
                    states="3";
                    sorce="5";
                    et_remark.setHint("备注信息（选填）");
                    ll_ratingbar.setVisibility(View.VISIBLE);
                }else if(checkedId ==rl_test.getId()){
                    unitCheckStates ="2";
                    states="2";
                    sorce="";
                    et_remark.setHint("请输入驳回原因，驳回后维保工程师重新填写，再次提交（必填）");
                    ll_ratingbar.setVisibility(View.GONE);
                }

            }
        });
        TextView cancelView = (TextView) dialog.findViewById(R.id.cancel);
        TextView determineView = (TextView) dialog.findViewById(R.id.determine);
        bar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                tv_ratingbar.setText(RatingCount+"");
                // The float is widened to double before BigDecimal formats it. For a rating of
                // 3.5, sorce becomes "3.5" and the label shows "3.5". For a rating of 4, sorce
                // becomes "4" while the label shows "4.0".
                BigDecimal bigDecimal= new BigDecimal(RatingCount);
                sorce =bigDecimal+"";

            }
        });

        //对话框点击事件处理
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        determineView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty unitCheckStates means no radio button was chosen, so the dialog stays
                // open and shows a prompt.
                if(!unitCheckStates.equals("")){
                    if(unitCheckStates.equals("2")){//当点击的是拒绝的情况
                        unitRemark = et_remark.getText().toString();
                        // A rejection needs a non-empty reason. It is sent under
                        // "unitRejectExplain" with an empty score.
                        if(!unitRemark.equals("")){
                            dialog.dismiss();
                            modifyProtectFromCompany(states,unitCheckStates,"unitRejectExplain",unitRemark,"");
                        } else{
                            Toast.makeText(ProtectDetailsActivity.this,"请驳回原因！",Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        // A pass sends the optional remark under "unitRemark" together with the
                        // current sorce. That is "5" unless the rating bar changed it.
                        unitRemark = et_remark.getText().toString();
                        dialog.dismiss();
                        modifyProtectFromCompany(states,unitCheckStates,"unitRemark",unitRemark,sorce);
                    }
                }else {
                    Toast.makeText(ProtectDetailsActivity.this,"请选择通过或者驳回！",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded to the map view, as the map library requires; the same applies to onPause,
        // onDestroy and onSaveInstanceState below.
        mapView.onResume();
    }

    //按键监听
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key this skips the superclass call and instead opens the list screen with
        // toState, as the return button does.
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
            Intents.getIntents().Intent( mContext,ProtecttActivity.class,bundle);
            overridePendingTransition(R.anim.anim_activity_close_left,R.anim.anim_activity_close_right);
            return false;
        }
        return super.onKeyDown(keyCode, event);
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
        super.onDestroy();
        // Set before the map is destroyed so that a route callback arriving late returns early.
        // The search spinner is dismissed here in case a search is still running.
        mDestroyed = true;
        dissmissProgressDialog();
        mapView.onDestroy();
        ActManager.finishActivity(ProtectDetailsActivity.class);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Hands the map's own state to the bundle that the system later passes back to onCreate.
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 开始进行路径规划搜索
     * @param routeType 路径规划类型
     * @param mode 步行路径规划模式
     */
    public void searchRouteResult(int routeType, int mode) {
        // Either endpoint missing shows a toast and skips the search. No spinner is shown in that
        // case.
        if (mStartPoint == null) {
            Toast.makeText(ProtectDetailsActivity.this, "起点未设置", Toast.LENGTH_LONG).show();
            return ;
        }
        if (mEndPoint == null) {
            Toast.makeText(ProtectDetailsActivity.this, "终点未设置", Toast.LENGTH_LONG).show();
            return ;
        }
        // The spinner stays up until onWalkRouteSearched or onDestroy dismisses it.
        showProgressDialog();
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                mStartPoint, mEndPoint);
        // Any other route type does nothing after the spinner is shown.
        if (routeType == ROUTE_TYPE_WALK) {// 步行
            RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, mode);
            mRouteSearch.calculateWalkRouteAsyn(query);// 异步路径规划步行模式查询
        }
    }
    //步行
    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
        // Returns before touching the map if the activity was destroyed while the asynchronous
        // query ran.
        if (mDestroyed) {
            return;
        }
        dissmissProgressDialog();
        // Removes the start and end markers as well, so what remains is the route overlay drawn
        // below.
        aMap.clear();// 清理地图上的所有覆盖物
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    mWalkRouteResult = result;
                    // Only the first of the returned paths is drawn.
                    final WalkPath walkPath = mWalkRouteResult.getPaths().get(0);
                    WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(this, aMap, walkPath,
                            mWalkRouteResult.getStartPos(),
                            mWalkRouteResult.getTargetPos());
                    walkRouteOverlay.getWalkColor();
                    // Clears the overlay's previous drawing before adding its lines, then zooms
                    // the camera to fit the route and hides the step icons.
                    walkRouteOverlay.removeFromMap();
                    walkRouteOverlay.addToMap();
                    walkRouteOverlay.zoomToSpan();
                    walkRouteOverlay.setNodeIconVisibility(false);
                    int dis = (int) walkPath.getDistance();
                    int dur = (int) walkPath.getDuration();
                    String des = AMapUtil.getFriendlyTime(dur)+"("+AMapUtil.getFriendlyLength(dis)+")";
                }else if (result.getPaths().size() == 0) {
                    Toast.makeText(ProtectDetailsActivity.this, R.string.no_result, Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(ProtectDetailsActivity.this, R.string.no_result, Toast.LENGTH_LONG).show();
            }
        } else {
            // A failed search shows the raw AMap error code as the toast text.
            Toast.makeText(ProtectDetailsActivity.this, String.valueOf(errorCode), Toast.LENGTH_LONG).show();
        }

    }
    /**
     * 显示进度框
     */
    private void showProgressDialog() {
        // One dialog instance is reused for every search. It can be cancelled by the user.
        if (progDialog == null)
            progDialog = new ProgressDialog(this);
        progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDialog.setIndeterminate(false);
        progDialog.setCancelable(true);
        progDialog.setMessage("正在搜索");
        progDialog.show();
    }

    /**
     * 隐藏进度框
     */
    private void dissmissProgressDialog() {
        if (progDialog != null) {
            progDialog.dismiss();
        }
    }
    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int errorCode) {

    }

    /**
     * With both adapter methods returning null, AMap falls back to its default info window.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
    @Override
    public void onMapClick(LatLng latLng) {
    }
    @Override
    public void onInfoWindowClick(Marker marker) {
    }
    /**
     * Returning false leaves marker clicks to AMap's default handling.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {return false;
    }
}
