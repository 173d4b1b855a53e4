/*
 * Shows patrol statistics for a day picked on the NCalendar widget: completed and total counts, a
 * completion percentage bar, a list of patrol points, and calendar days that have records. A
 * calendar change stores the formatted date in the static data field, then either refuses the day
 * or starts two tagged POST requests. QueryHistoryPoint fills the counters, bar and RecyclerView,
 * and queryHaveRecordDays passes dates to the calendar's setPoint. The request callbacks share the
 * activity's list, rate and spinner fields, and onDestroy cancels every request tagged with the
 * activity.
 */
package com.example.equipment.zyprotection.activity.patrol;

import adapter.an.RecyclerAdapter;
import adapter.an.model.pointBean;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import progressview.ProgressView;

import util.CustomerSpUtils;
import util.DateUtils;

public class DutyStatisticalActivity extends AppCompatActivity implements OnCalendarChangedListener {
    /**
     * Last date chosen on the calendar, formatted as yyyy-MM-dd HH:mm:ss; it is written on every
     * calendar change, refused days included.
     */
    public static String data;
    @BindView(R.id.ll_According)
    LinearLayout ll_According;//选择哪一天的数据
    @BindView(R.id.ll_Nodata)
    LinearLayout ll_Nodata;//选择哪一天的数据为空
    @BindView(R.id.progesss1)
    ProgressBar progesss;
    @BindView(R.id.progesss_value1)
    TextView progesssValue;//进度百分比
    @BindView(R.id.txt_Complete_number)
    TextView txt_Complete_number;//完成多少条数据
    @BindView(R.id.txt_patrol_number)
    TextView txt_patrol_number;
    /**
     * Rows for the RecyclerView; QueryHistoryPoint and initData replace it with a new list before
     * each request instead of clearing it.
     */
    private List<pointBean> dataBeanList;
    private RecyclerView mRecyclerView;
    /**
     * Scratch reference reused by the parsing loops; each iteration assigns a fresh bean before
     * adding it.
     */
    private pointBean pointBeans;
    private String patrolId;
    private RecyclerAdapter pointmAdapter;
    /**
     * Completion ratio from the server, scaled by 100 for the progress bar; reset to 0 before each
     * day query so a failed request shows 0%.
     */
    private float overRate;
    /**
     * Most recently created spinner; onDestroy dismisses it if one was created.
     */
    private ProgressView progressView;
    private NCalendar ncalendar;
    private TextView tv_date;
    /**
     * Dates returned by queryHaveRecordDays, handed to the calendar as marked days; entries are
     * appended on each response.
     */
    private List<String> listdata = new ArrayList<>();

    /**
     * 巡检统计界面
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dutystatistical);//加载布局
        ActManager.addActivity(this);
        // Binding must follow setContentView, because the @BindView lookups search the inflated
        // layout and throw if a view is missing.
        ButterKnife.bind(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_dutypatrol_recycleview);
        ncalendar = (NCalendar) findViewById(R.id.ncalendarrrr);
        tv_date = (TextView) findViewById(R.id.tv_date);
        // The listener is registered last, so the fields above are set before onCalendarChanged
        // can use them.
        ncalendar.setOnCalendarChangedListener(this);
    }

    @Override
    public void onCalendarChanged(DateTime dateTime) {
        // Joda formats the day as a date-time string, which is both stored statically and sent as
        // the dateTime parameter of both queries.
        data = dateTime.toString("yyyy-MM-dd HH:mm:ss");
        // Month and day are plain ints, so they show without zero padding; for example, month 3
        // and day 5 give 3月5日 in the header.
        tv_date.setText(dateTime.getYear() + "年" + dateTime.getMonthOfYear() + "月" + dateTime.getDayOfMonth() + "日");
        // When DateUtils.isDateintBigger returns -1 the day is refused with a toast and no request
        // is sent, so the screen keeps the previous day's data; any other result runs both
        // queries.
        if (DateUtils.isDateintBigger(data) == -1) {
            Toast.makeText(this, "不能选择", Toast.LENGTH_SHORT).show();
        } else {
            // The two requests are independent and may finish in either order; one fills the list
            // and counters, the other only marks calendar days.
            QueryHistoryPoint(data);
            //查询每个月那些天有数据
            queryHaveRecordDays(data);
        }
    }


    public void setDate(View view) {
        ncalendar.setDate("2017-12-31");
    }

    /**
     * This and the following methods take a View so they fit the signature of a layout onClick
     * handler; each just forwards to the matching NCalendar call.
     */
    public void toMonth(View view) {
        ncalendar.toMonth();
    }

    public void toWeek(View view) {
        ncalendar.toWeek();
    }

    public void toToday(View view) {
        ncalendar.toToday();
    }

    public void toNextPager(View view) {
        ncalendar.toNextPager();
    }

    public void toLastPager(View view) {
        ncalendar.toLastPager();
    }


    @OnClick({R.id.rl_on_date, R.id.duty_return, R.id.rl_under_date})
    public void onClick(View view) {

        // One handler serves all three ids, told apart by view id; other ids fall through with no
        // action.
        switch (view.getId()) {
            case R.id.rl_on_date:
                ncalendar.toLastPager(); //点击上个月
                break;
            case R.id.duty_return:
                // Opens MainActivity through the Intents helper, then applies the close animation
                // pair instead of the default transition.
                Intents.getIntents().Intent(this, MainActivity.class, null);
                overridePendingTransition(R.anim.anim_activity_close_left, R.anim.anim_activity_close_right);
                break;
            case R.id.rl_under_date:
                ncalendar.toNextPager(); //点击下个月
                break;
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Starts a fresh list, then posts only unitBranchId with no dateTime; unlike
        // QueryHistoryPoint, it reads allPointCount, tags rows with istask 0 and passes true to
        // the adapter.
        dataBeanList = new ArrayList<>();
        OkGo.<String>post(CustomerSpUtils.getPatrolAddress() + Appconfig.URL_patrol)
                .tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // The field is overwritten here, and onAfter below dismisses whatever the
                        // field holds at that moment.
                        progressView = ProgressView.create(DutyStatisticalActivity.this).setStyle(ProgressView.Style.SPIN_INDETERMINATE).setDimAmount(0.5f);
                        progressView.show();
                    }

                    //巡检完成率
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        try {
                            JSONObject object = new JSONObject(data);
                            // Only a code of "0" is parsed; any other code leaves the list empty,
                            // so onAfter shows the no-data layout.
                            if ("0".equals(object.getString("code"))) {
                                JSONObject dataObject = object.getJSONObject("data");
                                txt_Complete_number.setText(dataObject.getString("overPatrolCount"));
                                txt_patrol_number.setText(dataObject.getString("allPointCount"));
                                patrolId = dataObject.getString("patrolId");
                                overRate = Float.valueOf(dataObject.getString("overRate"));
                                JSONArray jsonArray = dataObject.getJSONArray("pointList");
                                int num_point = jsonArray.length();
                                for (int i = 0; i < num_point; i++) {
                                    pointBeans = new pointBean();
                                    pointBeans.setOverCount(jsonArray.getJSONObject(i).getString("overCount"));
                                    pointBeans.setType(0);
                                    pointBeans.setID("" + i);
                                    pointBeans.setPatrolId(patrolId);
                                    pointBeans.setIstask("0");
                                    pointBeans.setPatrolPointId(jsonArray.getJSONObject(i).getString("patrolPointId"));
                                    pointBeans.setPointLocation(jsonArray.getJSONObject(i).getString("pointLocation"));
                                    pointBeans.setChannelCount(jsonArray.getJSONObject(i).getString(
                                            "channelCount"));
                                    pointBeans.setNfcNumber(jsonArray.getJSONObject(i).getString(
                                            "nfcNumber"));
                                    pointBeans.setPointName(jsonArray.getJSONObject(i).getString("pointName"));
                                    pointBeans.setAllCount(jsonArray.getJSONObject(i).getString("allCount"));
                                    pointBeans.setChildBean(pointBeans);
                                    dataBeanList.add(pointBeans);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(DutyStatisticalActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String data, Exception e) {
                        super.onAfter(data, e);
                        progressView.dismiss();
                        //百分比
                        progesss.setProgress(new BigDecimal(Float.toString(overRate)).movePointRight(2).intValue());
                        // The label reads the value back from the bar, so it shows the number the
                        // bar actually holds.
                        progesssValue.setText(new StringBuffer().append(progesss.getProgress()).append("%"));
                        //巡检点信息
                        if (dataBeanList.size() != 0) {
                            ll_According.setVisibility(View.VISIBLE);
                            ll_Nodata.setVisibility(View.GONE);
                            // The layout manager and adapter are rebuilt on every response; the
                            // scroll listener lets the adapter ask the RecyclerView to jump to a
                            // row.
                            mRecyclerView.setLayoutManager(new LinearLayoutManager(DutyStatisticalActivity.this));
                            pointmAdapter = new RecyclerAdapter(DutyStatisticalActivity.this, dataBeanList, true, "1");
                            mRecyclerView.setAdapter(pointmAdapter);
                            pointmAdapter.setOnScrollListener(new RecyclerAdapter.OnScrollListener() {
                                @Override
                                public void scrollTo(int position) {
                                    mRecyclerView.scrollToPosition(position);
                                }
                            });
                        } else {
                            ll_According.setVisibility(View.GONE);
                            ll_Nodata.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }


    /**
     * 查询某天的数据
     */
    private void QueryHistoryPoint(String dateTime) {
        // State is reset before sending (new list, zero rate and zero counters), so a failed or
        // rejected response shows 0, 0 and 0% rather than the previous day's figures.
        dataBeanList = new ArrayList<>();
        overRate = 0;
        txt_Complete_number.setText("0");
        txt_patrol_number.setText("0");
        OkGo.<String>post(CustomerSpUtils.getPatrolAddress() + Appconfig.URL_query_data)
                .tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .params("dateTime", dateTime)
                .execute(new StringCallback() {
                    String patrolId;
                    JSONObject object = null;
                    JSONObject data = null;
                    // Captures this request's list, so a newer QueryHistoryPoint that replaces
                    // dataBeanList does not receive these rows.
                    List<pointBean> rows = dataBeanList;
                    // Holds the spinner this request showed, so onAfter dismisses its own spinner
                    // even if a later request has replaced progressView.
                    ProgressView spinner;

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        progressView = ProgressView.create(DutyStatisticalActivity.this).setStyle(ProgressView.Style.SPIN_INDETERMINATE).setDimAmount(0.5f);
                        spinner = progressView;
                        spinner.show();
                    }

                    //巡检完成率
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        try {
                            object = new JSONObject(data);
                            if ("0".equals(object.getString("code"))) {
                                // this.data is the callback's JSONObject field; the bare name data
                                // here is the String parameter.
                                this.data = object.getJSONObject("data");
                                txt_Complete_number.setText(this.data.getString("overPatrolCount"));
                                // This day query reads allPatrolCount, where initData reads
                                // allPointCount.
                                txt_patrol_number.setText(this.data.getString("allPatrolCount"));
                                patrolId = this.data.getString("patrolId");
                                overRate = Float.valueOf(this.data.getString("overRate"));
                                JSONArray jsonArray = this.data.getJSONArray("pointList");
                                int num_point = jsonArray.length();
                                // getString throws JSONException for a missing key; the catch ends
                                // the loop, so rows parsed before the bad entry are still shown.
                                for (int i = 0; i < num_point; i++) {
                                    pointBeans = new pointBean();
                                    pointBeans.setOverCount(jsonArray.getJSONObject(i).getString("overCount"));
                                    pointBeans.setType(0);
                                    pointBeans.setID("" + i);
                                    pointBeans.setPatrolId(patrolId);
                                    // Rows from a day query carry istask 3, and the adapter below
                                    // gets false as its third argument; initData uses 0 and true.
                                    pointBeans.setIstask("3");
                                    pointBeans.setPatrolPointId(jsonArray.getJSONObject(i).getString("patrolPointId"));
                                    pointBeans.setPointLocation(jsonArray.getJSONObject(i).getString("pointLocation"));
                                    pointBeans.setChannelCount(jsonArray.getJSONObject(i).getString(
                                            "channelCount"));
                                    pointBeans.setNfcNumber(jsonArray.getJSONObject(i).getString(
                                            "nfcNumber"));
                                    pointBeans.setPointName(jsonArray.getJSONObject(i).getString("pointName"));
                                    pointBeans.setAllCount(jsonArray.getJSONObject(i).getString("allCount"));
                                    pointBeans.setChildBean(pointBeans);
                                    rows.add(pointBeans);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(DutyStatisticalActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String data, Exception e) {
                        // onAfter runs once the request ends, after onSuccess or onError, so the
                        // counters, bar and visibility are updated on both paths.
                        super.onAfter(data, e);
                        //百分比
                        progesss.setProgress(new BigDecimal(Float.toString(overRate)).movePointRight(2).intValue());
                        progesssValue.setText(new StringBuffer().append(progesss.getProgress()).append("%"));
                        //巡检点信息
                        if (rows.size() != 0) {//如果为空显示为空
                            ll_According.setVisibility(View.VISIBLE);
                            ll_Nodata.setVisibility(View.GONE);
                            mRecyclerView.setLayoutManager(new LinearLayoutManager(DutyStatisticalActivity.this));
                            pointmAdapter = new RecyclerAdapter(DutyStatisticalActivity.this, rows, false, "1");
                            mRecyclerView.setAdapter(pointmAdapter);
                            pointmAdapter.setOnScrollListener(new RecyclerAdapter.OnScrollListener() {
                                @Override
                                public void scrollTo(int position) {
                                    mRecyclerView.scrollToPosition(position);
                                }
                            });
                        } else {
                            ll_According.setVisibility(View.GONE);
                            ll_Nodata.setVisibility(View.VISIBLE);
                        }
                        // The spinner is dismissed last, after the list is in place.
                        spinner.dismiss();
                    }
                });
    }

    /**
     * 查询每个月有数据的天
     */
    private void queryHaveRecordDays(String dateTime) {
        // Sends the chosen date and, on a code of "0", reads the data array as a list of values
        // whose string forms are marked on the calendar.
        OkGo.<String>post(CustomerSpUtils.getPatrolAddress() + Appconfig.URL_queryPatrolDay)
                .tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .params("dateTime", dateTime)
                .execute(new StringCallback() {
                    JSONObject object = null;

                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        try {
                            object = new JSONObject(data);
                            if ("0".equals(object.getString("code"))) {
                                JSONArray jsonArray = object.getJSONArray("data");
                                int num_point = jsonArray.length();
                                for (int i = 0; i < num_point; i++) {
                                    // Each element is stored via toString, so numbers and strings
                                    // alike become text for setPoint.
                                    listdata.add(jsonArray.get(i).toString());
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(DutyStatisticalActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String data, Exception e) {
                        super.onAfter(data, e);
                        // setPoint is skipped while the list is empty, so the calendar's marks
                        // stay as they were.
                        if (listdata.size() != 0) {
                            ncalendar.setPoint(listdata);
                        }
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests tagged with this activity.
        OkGo.getInstance().cancelTag(this);
        // Only the most recently created spinner is referenced here.
        if (progressView != null) {
            progressView.dismiss();
        }
    }

    //返回
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For back, super.onKeyDown is not called, so the default back handling does not start
        // here; the screen navigates to MainActivity with the close animation instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intents.getIntents().Intent(this, MainActivity.class, null);
            overridePendingTransition(R.anim.anim_activity_close_left, R.anim.anim_activity_close_right);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
