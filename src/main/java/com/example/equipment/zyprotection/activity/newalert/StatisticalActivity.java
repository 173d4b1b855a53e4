/*
 * Shows a monthly fire-safety report for the unit branch stored in CustomerSpUtils, filling
 * charts, counts, lists and summary text from five POST requests. initview sets the titles and
 * calls getAlarmCountOfReport, which fires four requests with the same parameters; getOverview is
 * chained from the trouble-count callback because its summary text reads the waitCount, dealCount
 * and allCount fields that callback fills. Each callback writes only its own views, and network or
 * server errors surface as a toast. Every request is tagged with the activity, so onDestroy can
 * cancel whatever is still pending, and four header rows toggle their sections open and shut.
 */
package com.example.equipment.zyprotection.activity.newalert;

import adapter.refactoring.StatisticalAdater;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.equipment.zyprotection.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.PostRequest;

import config.ActManager;
import config.Appconfig;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import model.Statistical;
import model.graph.IncomeBean;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import progressview.ProgressView;

import util.CustomerSpUtils;
import util.DateUtils;
import util.NullUtil;
import util.graph.LineChartManager;

import views.ChartsUtil.PieChartUtil;

/**
 * 消防安全统计类
 */

public class StatisticalActivity extends AppCompatActivity {
    @BindView(R.id.txtunitBranchName)
    TextView txtunitBranchName;
    @BindView(R.id.txtmonth)
    TextView txtmonth;
    @BindView(R.id.txtoverview)
    TextView txtoverview;
    @BindView(R.id.txtsituation)
    TextView txtsituation;
    /**
     * Each iv_shrinkage_N / ll_shrinkage_N pair is an arrow icon and the section it controls;
     * onClick toggles the section's visibility and swaps the icon to match.
     */
    @BindView(R.id.iv_shrinkage_3)
    ImageView iv_shrinkage_3;
    @BindView(R.id.ll_shrinkage_3)
    LinearLayout ll_shrinkage_3;
    @BindView(R.id.iv_shrinkage_4)
    ImageView iv_shrinkage_4;
    @BindView(R.id.ll_shrinkage_4)
    LinearLayout ll_shrinkage_4;
    @BindView(R.id.iv_shrinkage_5)
    ImageView iv_shrinkage_5;
    @BindView(R.id.ll_shrinkage_5)
    LinearLayout ll_shrinkage_5;
    @BindView(R.id.iv_shrinkage_6)
    ImageView iv_shrinkage_6;
    @BindView(R.id.ll_shrinkage_6)
    LinearLayout ll_shrinkage_6;
    /**
     * Filled by the queryAlarmStatisByType callback from dataMap; selecting a slice puts that
     * slice's label in the chart's centre.
     */
    @BindView(R.id.pie_chart)
    PieChart pie_chart;
    /**
     * These three show the trouble counts exactly as stored in allCount, dealCount and waitCount,
     * and are only set when that request answers with code "0".
     */
    @BindView(R.id.txttroublenumber)
    TextView txttroublenumber;
    @BindView(R.id.txtdeal)
    TextView txtdeal;
    @BindView(R.id.txtuntreated)
    TextView txtuntreated;
    /**
     * The three lists are given layout managers and adapters only in the onAfter of the
     * get5AlarmCount request, so they stay unset until that request ends.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.recycler_abnormal)
    RecyclerView recycler_abnormal;
    @BindView(R.id.recycler_run)
    RecyclerView recycler_run;
    /**
     * Looked up with findViewById in initview rather than bound, and wrapped by lineChartManager1,
     * which draws the two series of the report chart.
     */
    private LineChart lineChart1;
    private LineChartManager lineChartManager1;
    /**
     * Reassigned three times in one onAfter, so after it runs this field holds only the last
     * adapter, the one over offlineList.
     */
    private StatisticalAdater adapter;
    /**
     * Rebuilt as empty lists each time getAlarmCountOfReport runs and filled by the get5AlarmCount
     * callback; entries carry device type, description and a formatted count.
     */
    private List<Statistical> alarmList;
    private List<Statistical> faultList;
    private List<Statistical> offlineList;
    /**
     * Points for the two line-chart series; each element's position in the server array becomes
     * its x label, starting at "1".
     */
    private List<IncomeBean> alarmCountList;
    private List<IncomeBean> otherCountList;
    /**
     * Formatted trouble counts shared between the trouble-count callback and getOverview; they
     * start as "0" and are reset to "0" on a non-zero server code, so the summary then reports
     * zeros.
     */
    private String waitCount="0";
    private String dealCount="0";
    private String allCount="0";
    /**
     * Raw map from a Chinese device-category label to its count, rebuilt on each successful pie
     * response and handed to PieChartUtil.
     */
    private HashMap dataMap;
    /**
     * Drops a trailing ".0" and keeps up to eleven decimals without grouping: 3.0 formats as "3",
     * 2.5 as "2.5", 1234567.0 as "1234567".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("###################.###########");//format 返回的是字符串
    /**
     * Created in getOverview's onBefore and dismissed in its onAfter and in onDestroy; it stays
     * null until the overview request starts.
     */
    private ProgressView progressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistical);
        // Binding has to happen before initview, because initview and every callback write to the
        // bound views.
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        initview();
    }

    @Override
    protected void onDestroy() {
        // Cancels any of the five requests still in flight under this activity's tag, so their
        // callbacks do not update views after the activity is gone.
        OkGo.getInstance().cancelTag(this);
        // Null until getOverview has started, because the overview request is only sent after the
        // trouble-count request ends.
        if (progressView != null) {
            progressView.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Sets the title and month headers, prepares the line chart wrapper, then starts the network
     * chain; the chart wrapper must exist before the line-chart callback can arrive.
     */
    private void initview() {
        lineChart1 = findViewById(R.id.lineChart);
        lineChartManager1 = new LineChartManager(lineChart1);

        String unitBranchName = CustomerSpUtils.getUnitBranchName();
        // With an empty branch name the title falls back to the bare report heading with no
        // prefix.
        if (!NullUtil.isEmpty(unitBranchName)) {
            txtunitBranchName.setText(unitBranchName + "消防安全报告");
        } else {
            txtunitBranchName.setText("消防安全报告");
        }
        // The month header uses DateUtils.GetTimeMonth, while every request uses
        // DateUtils.getFirstDayOfMonth as its start date.
        txtmonth.setText(DateUtils.GetTimeMonth() + "消防安全统计");
//预警总数报警总数四个字的请求
        getAlarmCountOfReport();
    }

    /**
     * The back row closes the activity; the other four rows each flip their own section between
     * VISIBLE and GONE.
     */
    @OnClick({R.id.rl_return, R.id.rl_shrinkage_3, R.id.rl_shrinkage_4, R.id.rl_shrinkage_5, R.id.rl_shrinkage_6})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_return:
                finish();
                break;
            case R.id.rl_shrinkage_3:
                // A visible section is hidden and gets the iv_drop icon; a hidden or invisible one
                // is shown and gets iv_pack.
                if (ll_shrinkage_3.getVisibility() == View.VISIBLE) {
                    ll_shrinkage_3.setVisibility(View.GONE);
                    iv_shrinkage_3.setImageDrawable(getResources().getDrawable(R.mipmap.iv_drop));
                } else {
                    ll_shrinkage_3.setVisibility(View.VISIBLE);
                    iv_shrinkage_3.setImageDrawable(getResources().getDrawable(R.mipmap.iv_pack));
                }
                break;
            case R.id.rl_shrinkage_4:
                if (ll_shrinkage_4.getVisibility() == View.VISIBLE) {
                    ll_shrinkage_4.setVisibility(View.GONE);
                    iv_shrinkage_4.setImageDrawable(getResources().getDrawable(R.mipmap.iv_drop));
                } else {
                    ll_shrinkage_4.setVisibility(View.VISIBLE);
                    iv_shrinkage_4.setImageDrawable(getResources().getDrawable(R.mipmap.iv_pack));
                }
                break;
            case R.id.rl_shrinkage_5:
                if (ll_shrinkage_5.getVisibility() == View.VISIBLE) {
                    ll_shrinkage_5.setVisibility(View.GONE);
                    iv_shrinkage_5.setImageDrawable(getResources().getDrawable(R.mipmap.iv_drop));
                } else {
                    ll_shrinkage_5.setVisibility(View.VISIBLE);
                    iv_shrinkage_5.setImageDrawable(getResources().getDrawable(R.mipmap.iv_pack));
                }
                break;
            case R.id.rl_shrinkage_6:
                if (ll_shrinkage_6.getVisibility() == View.VISIBLE) {
                    ll_shrinkage_6.setVisibility(View.GONE);
                    iv_shrinkage_6.setImageDrawable(getResources().getDrawable(R.mipmap.iv_drop));
                } else {
                    ll_shrinkage_6.setVisibility(View.VISIBLE);
                    iv_shrinkage_6.setImageDrawable(getResources().getDrawable(R.mipmap.iv_pack));
                }
                break;
        }
    }

    /**
     * Sends four POSTs at once, and the overview's once the trouble counts are in. Each carries
     * the unit branch id, searchType 2 and the first day of the current month, and each callback
     * fills only its own views. Tagging every request with this activity lets them be cancelled
     * together through OkGo by tag.
     */
    private void getAlarmCountOfReport() {
        // Trouble counts: the response's data object carries waitCount, allCount and dealCount as
        // numbers, which are formatted and kept in fields for the overview text. This request
        // sends its date as "sdate", while the other four send "startDate".
        OkGo.<String>post(CustomerSpUtils.getAlarmAddres() + Appconfig.getTroubleStatis)
                .tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())//
                .params("searchType", 2)//
                .params("sdate", DateUtils.getFirstDayOfMonth())//
                .execute(new StringCallback() {
                    // Kept on the callback so onSuccess can read the error field from the same
                    // parsed response in its failure branch.
                    JSONObject object = null;

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            object = new JSONObject(s);
                            // Code "0" means success; any other code takes the failure branch,
                            // which resets the counts and reports the server's error text.
                            if ("0".equals(object.getString("code"))) {

                                JSONObject msg = object.getJSONObject("data");
                                // For example, a waitCount of 4.0 is stored and shown as "4". A
                                // missing key throws a JSONException that is only printed, which
                                // leaves the earlier field values and the text views unchanged.
                                waitCount = decimalFormat.format(msg.getDouble("waitCount"));//待处理
                                allCount = decimalFormat.format(msg.getDouble("allCount"));//安全隐患总数量
                                dealCount = decimalFormat.format(msg.getDouble("dealCount"));
                                txttroublenumber.setText(allCount);
                                txtdeal.setText(dealCount);
                                txtuntreated.setText(waitCount);
                            } else {
                                // The fields are reset but the text views are not, so they keep
                                // whatever they showed before.
                                waitCount = "0";
                                allCount = "0";
                                dealCount = "0";
                                // An empty error string falls back to the generic network-error
                                // toast; if the "error" key is absent, getString throws and no
                                // toast is shown.
                                String cause = object.getString("error");
                                if ("".equals(cause)) {
                                    Toast.makeText(StatisticalActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(StatisticalActivity.this, cause, Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Transport failures only toast; the fields keep their "0" defaults, so
                        // the overview later reports zero troubles.
                        super.onError(call, response, e);
                        Toast.makeText(StatisticalActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    // The overview's text holds the trouble counts, so it is asked for once they are in.
                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        getOverview();
                    }
                });
        // Pie chart: the data object is read by numeric string keys, and each key is filed under
        // the label written beside it.
        OkGo.<String>post(CustomerSpUtils.getAlarmAddres() + Appconfig.queryAlarmStatisByType)
                .tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())//
                .params("searchType", 2)//
                .params("startDate", DateUtils.getFirstDayOfMonth())//
                .execute(new StringCallback() {
                    JSONObject object = null;

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            object = new JSONObject(s);
                            if ("0".equals(object.getString("code"))) {

                                JSONObject msg = object.getJSONObject("data");
                                // Every key is read with getDouble, so a single missing key
                                // throws, skips drawing and leaves the previous chart as it was.
                                dataMap = new HashMap();
                                dataMap.put("联网报警", msg.getDouble("1"));
                                dataMap.put("用水监测", msg.getDouble("2"));
                                dataMap.put("电气火灾", msg.getDouble("5"));
                                dataMap.put("nb设备", msg.getDouble("6"));
                                dataMap.put("防火门", msg.getDouble("7"));
                                dataMap.put("消防电源", msg.getDouble("8"));
                                dataMap.put("消防栓", msg.getDouble("9"));
                                dataMap.put("充电桩", msg.getDouble("10"));
                                dataMap.put("网关设备", msg.getDouble("11"));
                                dataMap.put("报警主机", msg.getDouble("12"));
                                dataMap.put("防排烟", msg.getDouble("13"));
                                dataMap.put("消防巡检柜", msg.getDouble("14"));
                                // The last argument and the "预警分析" title are passed through to
                                // PieChartUtil, whose handling of them is not part of this class.
                                PieChartUtil.getPitChart().setPieChart(pie_chart, dataMap, "预警分析",true);
                                // The listener is attached again on each successful response,
                                // replacing the earlier one; with nothing selected the centre text
                                // stays as it is.
                                pie_chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                                    @Override
                                    public void onValueSelected(Entry e, Highlight h) {
                                        PieEntry pieEntry = (PieEntry) e;


                                        // The cast holds because a pie chart's entries are
                                        // PieEntry objects, so the selected slice's label becomes
                                        // the centre text.
                                        pie_chart.setCenterText(pieEntry.getLabel());
                                    }

                                    @Override
                                    public void onNothingSelected() {

                                    }
                                });

                            } else {
                                // Same error handling as the other requests: the server's message,
                                // or the generic text when it is empty.
                                String cause = object.getString("error");
                                if ("".equals(cause)) {
                                    Toast.makeText(StatisticalActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(StatisticalActivity.this, cause, Toast.LENGTH_SHORT).show();
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(StatisticalActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }
                });
        // Both lists are created before the request is sent, so the callback always appends to
        // fresh lists.
        alarmCountList = new ArrayList<>();//存放火警数据
        otherCountList = new ArrayList<>();//存放其他预警数据
        OkGo.<String>post(CustomerSpUtils.getAlarmAddres() + Appconfig.queryAlarmCountByTypeReport)
                .tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())//
                .params("searchType", 2)//
                .params("startDate", DateUtils.getFirstDayOfMonth())//
                .execute(new StringCallback() {
                    JSONObject object = null;

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            object = new JSONObject(s);
                            if ("0".equals(object.getString("code"))) {

                                JSONObject msg = object.getJSONObject("data");
                                // Each series is optional; a missing key leaves its list empty,
                                // and the chart is still drawn with whatever series exist.
                                if (msg.has("alarmCount")) {
                                    if (msg.getJSONArray("alarmCount") != null) {
                                        JSONArray jsonArray = msg.getJSONArray("alarmCount");
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            IncomeBean incomeBean = new IncomeBean();
                                            incomeBean.setValue(jsonArray.getDouble(i));
                                            // Position i becomes the x label i + 1, so an array of
                                            // [0, 2, 1] yields the points ("1", 0), ("2", 2),
                                            // ("3", 1).
                                            incomeBean.setTradeDate(Integer.toString(i + 1));
                                            alarmCountList.add(incomeBean);
                                        }
                                    }
                                }
                                if (msg.has("otherCount")) {
                                    if (msg.getJSONArray("otherCount") != null) {
                                        JSONArray jsonArray = msg.getJSONArray("otherCount");
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            IncomeBean incomeBean = new IncomeBean();
                                            incomeBean.setValue(jsonArray.getDouble(i));
                                            incomeBean.setTradeDate(Integer.toString(i + 1));
                                            otherCountList.add(incomeBean);
                                        }
                                    }
                                }
                                // The alarm series is drawn first in green and the other series is
                                // added in orange; addLine2 relies on the chart that
                                // showLineChart2 has just set up.
                                lineChartManager1.showLineChart2(alarmCountList, "火警", getResources().getColor(R.color.wifi_acclerate_green),"");
                                // Runs even when otherCount was absent, in which case the list
                                // passed is empty.
                                lineChartManager1.addLine2(otherCountList, "其他预警", getResources().getColor(R.color.wifi_acclerate_orange));
                                lineChartManager1.setMarkerView(StatisticalActivity.this);
                                lineChartManager1.setDescription("");
                            } else {
                                String cause = object.getString("error");
                                if ("".equals(cause)) {
                                    Toast.makeText(StatisticalActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(StatisticalActivity.this, cause, Toast.LENGTH_SHORT).show();
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(StatisticalActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }
                });
        // Three fresh lists are made before the request so onAfter can hand them to adapters even
        // if parsing fails part way.
        alarmList = new ArrayList<>();
        faultList = new ArrayList<>();
        offlineList = new ArrayList<>();
        OkGo.<String>post(CustomerSpUtils.getAlarmAddres() + Appconfig.get5AlarmCount)
                .tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())//
                .params("searchType", 2)//
                .params("startDate", DateUtils.getFirstDayOfMonth())//
                .execute(new StringCallback() {
                    JSONObject object = null;

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            object = new JSONObject(s);
                            if ("0".equals(object.getString("code"))) {

                                JSONObject msg = object.getJSONObject("data");
                                // getString turns a JSON null into the text "null", which is why
                                // the check below rejects that literal as well as an empty value.
                                String alarmStr = msg.getString("alarm");
                                // A missing "alarm" key makes getString throw, which ends parsing
                                // before the fault and offline arrays are read.
                                if (!NullUtil.isEmpty(alarmStr) && !alarmStr.equals("null")) {
                                    JSONArray alarm = msg.getJSONArray("alarm");//5种报警数量大于0
                                    for (int i = 0; i < alarm.length(); i++) {
                                        Statistical statistical = new Statistical();
                                        statistical.setType(alarm.getJSONObject(i).getString("deviceType"));
                                        statistical.setDeviceDesc(alarm.getJSONObject(i).getString("deviceDesc"));
                                        // All three arrays store their number under "unlineCount";
                                        // it is formatted the same way, so 12.0 becomes "12".
                                        statistical.setCount(decimalFormat.format(alarm.getJSONObject(i).getDouble("unlineCount")));
                                        alarmList.add(statistical);
                                    }
                                }
                                String failureStr = msg.getString("faule");
                                if (!NullUtil.isEmpty(failureStr) && !failureStr.equals("null")) {
                                    JSONArray faule = msg.getJSONArray("faule");//5中故障数量大于0
                                    for (int i = 0; i < faule.length(); i++) {
                                        Statistical statistical = new Statistical();
                                        statistical.setType(faule.getJSONObject(i).getString("deviceType"));
                                        statistical.setDeviceDesc(faule.getJSONObject(i).getString("deviceDesc"));
                                        statistical.setCount(decimalFormat.format(faule.getJSONObject(i).getDouble("unlineCount")));
                                        faultList.add(statistical);
                                    }
                                }
                                String offlineString = msg.getString("unline");
                                if (!NullUtil.isEmpty(offlineString) && !offlineString.equals("null")) {
                                    JSONArray unline = msg.getJSONArray("unline");//5种离线数量大于0
                                    for (int i = 0; i < unline.length(); i++) {
                                        Statistical statistical = new Statistical();
                                        statistical.setType(unline.getJSONObject(i).getString("deviceType"));
                                        statistical.setDeviceDesc(unline.getJSONObject(i).getString("deviceDesc"));
                                        statistical.setCount(decimalFormat.format(unline.getJSONObject(i).getDouble("unlineCount")));
                                        offlineList.add(statistical);
                                    }
                                }

                            } else {
                                String cause = object.getString("error");
                                if ("".equals(cause)) {
                                    Toast.makeText(StatisticalActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(StatisticalActivity.this, cause, Toast.LENGTH_SHORT).show();
                                }

                            }
                        } catch (JSONException e) {
                            // A parse failure part way leaves the lists partly filled, and onAfter
                            // still shows whatever was added.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(StatisticalActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        //报警数量大于零的recyclerview
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(StatisticalActivity.this);
                        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(mLayoutManager);
                        // Every list uses the same item layout; only the backing list differs:
                        // alarms, then faults, then offline devices.
                        adapter = new StatisticalAdater(R.layout.item_recycler_statistical, alarmList);
                        recyclerView.setAdapter(adapter);
                        //故障数量数量大于零的recyclerview
                        LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(StatisticalActivity.this);
                        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recycler_abnormal.setLayoutManager(mLayoutManager2);
                        adapter = new StatisticalAdater(R.layout.item_recycler_statistical, faultList);
                        recycler_abnormal.setAdapter(adapter);
                        //离线数量大于零的recyclerview
                        LinearLayoutManager mLayoutManager3 = new LinearLayoutManager(StatisticalActivity.this);
                        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recycler_run.setLayoutManager(mLayoutManager3);
                        // Only this last adapter stays in the adapter field once the three lists
                        // are set up.
                        adapter = new StatisticalAdater(R.layout.item_recycler_statistical, offlineList);
                        recycler_run.setAdapter(adapter);
                    }
                });

    }

    /**
     * Builds the two summary paragraphs, showing a spinner while the request runs; it is called
     * from the trouble-count callback so that allCount, dealCount and waitCount are already set.
     */
    private void getOverview() {
        OkGo.<String>post(CustomerSpUtils.getAlarmAddres() + Appconfig.getAlarmCountOfReport)
                .tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())//
                .params("searchType", 2)//
                .params("startDate", DateUtils.getFirstDayOfMonth())//
                .execute(new StringCallback() {
                    JSONObject object = null;

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        //显示loading提示
                        progressView = ProgressView.create(StatisticalActivity.this)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5f);
                        progressView.show();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            object = new JSONObject(s);
                            if ("0".equals(object.getString("code"))) {

                                // Unlike the other responses, these counts are read from the
                                // top-level object rather than from "data". The first figure is
                                // alarmCount plus otherCount, so 3 and 4.5 give "7.5", and the
                                // trouble counts are appended as already-formatted strings.
                                txtoverview.setText("        " + "本月共发生预警" + decimalFormat.format(object.getDouble("alarmCount") + object.getDouble("otherCount")) + "条，" +
                                        "真实火警" + decimalFormat.format(object.getDouble("realAlarmCount")) + "条，" +
                                        "生成" + decimalFormat.format(object.getDouble("faultCount")) + "条维修记录以及" + decimalFormat.format(object.getDouble("falseCount")) + "条误报，留有" + decimalFormat.format(object.getDouble("undealCount")) + "预警未处理。由公众及其他渠道上报隐患共" + allCount +
                                        "条，已处理" + dealCount + "条，待处理" + waitCount + "条。");
                                // Only the real-alarm count goes into the situation paragraph; any
                                // missing key in the two texts throws before either is set.
                                txtsituation.setText("        " + "本月共发生火警" + decimalFormat.format(object.getDouble("realAlarmCount")) + "条。");
                            } else {
                                String cause = object.getString("error");
                                if ("".equals(cause)) {
                                    Toast.makeText(StatisticalActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(StatisticalActivity.this, cause, Toast.LENGTH_SHORT).show();
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(StatisticalActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // Dismisses the spinner that onBefore created, once the request has ended.
                        progressView.dismiss();
                    }
                });
    }
}
