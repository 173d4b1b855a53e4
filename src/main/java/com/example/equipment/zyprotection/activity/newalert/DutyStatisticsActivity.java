/*
 * Shows the duty records for one day picked on a month calendar. Picking a date starts two
 * independent POST requests, both keyed by the unit branch id and that date. One request fills the
 * sign-in list and the other fills the day's record list, each shown through its own RecyclerView
 * adapter. Each request collects rows into a list that only it holds, and when the call ends it
 * attaches a fresh adapter over that list. Requests are tagged with the activity so that onDestroy
 * can cancel any still running and close the last spinner.
 */
package com.example.equipment.zyprotection.activity.newalert;

import adapter.refactoring.RecordAdater;
import adapter.refactoring.RecordListAdater;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.necer.ncalendar.calendar.NCalendar;
import com.necer.ncalendar.listener.OnCalendarChangedListener;

import config.ActManager;
import config.Appconfig;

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

/**
 * 值班；统计
 */
public class DutyStatisticsActivity extends AppCompatActivity implements OnCalendarChangedListener {
    private NCalendar ncalendar;
    private TextView tv_date;
    private RecordAdater adapter;
    /**
     * Points at the list of the most recent sign-in request. The callbacks fill their own captured
     * list, so this field only mirrors the latest one.
     */
    List<JSONObject> signinData;
    @BindView(R.id.rv_signin_recycleview)
    RecyclerView recycleview;
    /**
     * The last picked date as yyyy-MM-dd, which is the form sent to both queries as createTime.
     */
    private String data;
    /**
     * Spinner of the latest sign-in request, kept so onDestroy can close it if the activity ends
     * while the request is running.
     */
    private ProgressView progressView;

    List<JSONObject> recordsData;
    @BindView(R.id.recycleview_record)
    RecyclerView recycleview_record;
    private RecordListAdater mecordListAdater;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duty_statistics);
        // Binding must happen before anything touches recycleview or recycleview_record, because
        // the ButterKnife binding fills them and wires onClick.
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        ncalendar = findViewById(R.id.ncalendar);
        tv_date = findViewById(R.id.tv_date);
        // After this registration, each date change on the calendar calls onCalendarChanged.
        ncalendar.setOnCalendarChangedListener(this);
        ncalendar.setBackgroundColor(Color.parseColor("#00CDFF"));

    }
    //点击日历
    @Override
    public void onCalendarChanged(DateTime dateTime) {
         data = dateTime.toString("yyyy-MM-dd");
        // Month and day are shown unpadded, so month 3 day 5 reads 3月5日, while the request string
        // keeps the padded 03-05.
        tv_date.setText(dateTime.getYear()+"年"+dateTime.getMonthOfYear()+"月"+dateTime.getDayOfMonth()+"日");
        // When DateUtils.isDateintBigger returns -1, the date is refused with a toast and neither
        // list is reloaded, so both keep the rows of the earlier date. Any other result runs both
        // queries.
        if (DateUtils.isDateintBigger(data) == -1) {
            Toast.makeText(this, "不能选择", Toast.LENGTH_SHORT).show();
        } else {
            // The two requests run independently, and either list may update first.
            PostHistoryWatch(data);
            getOndutyRecordToday(data);
        }

    }

    /**
     * rl_on_date pages the calendar back and rl_under_date pages it forward.
     */
    @OnClick({R.id.rl_return, R.id.rl_on_date, R.id.rl_under_date})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_return:
                finish();
                break;
            case R.id.rl_on_date:
                ncalendar.toLastPager();
                break;
            case R.id.rl_under_date:
                ncalendar.toNextPager();
                break;
        }
    }
    //查询值班记录
    private void PostHistoryWatch(String mdata) {
        // The callback adds to its own captured list, so a later query's list never receives
        // rows from this one.
        final List<JSONObject> list = new ArrayList<>();
        signinData = list;
        // The branch id is read through CustomerSpUtils on every call.
        OkGo.<String>post(Appconfig.URL_History_watch)
                .tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .params("createTime",mdata)
                .execute(new StringCallback() {
                    JSONArray signinArray=null;
                    // Holds the spinner this request opened, so onAfter closes that one even if a
                    // later request has replaced progressView in the meantime.
                    ProgressView spinner;
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // The same spinner is also stored in progressView so that onDestroy can
                        // reach it.
                        spinner = progressView =ProgressView.create(DutyStatisticsActivity.this).setStyle(ProgressView.Style.SPIN_INDETERMINATE).setDimAmount(0.5f);
                        spinner.show();
                    }
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject  object=null;
                        try {
                            object = new JSONObject(s);
                            // Only a code equal to the string "0" counts as success. Any other
                            // code, or a body that is not JSON, leaves the list empty.
                            if ("0".equals(object.getString("code"))) {
                            }else {
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        try {
                            // A missing or malformed signinData array is swallowed, and rows read
                            // before the failure stay in the list.
                            signinArray = object.getJSONArray("signinData");
                            for (int i = 0; i < signinArray.length(); i++) {
                                list.add(signinArray.getJSONObject(i));
                            }
                        } catch (JSONException e) {
                        }
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(DutyStatisticsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // onAfter runs after both success and error, so the spinner closes and the
                        // list view is rebuilt either way. After an error it shows an empty list.
                        spinner.dismiss();

                        LinearLayoutManager manager = new LinearLayoutManager(DutyStatisticsActivity.this);
                        manager.setOrientation(LinearLayoutManager.VERTICAL);

                        recycleview.setLayoutManager(manager);

                        // A new adapter over this request's list replaces the old one, so the rows
                        // of the earlier date disappear even when the new list is empty.
                        adapter = new RecordAdater(R.layout.item_recycler_signin, list);
                        recycleview.setAdapter(adapter);
                    }
                });
    }
    //查询当日记录
    private void getOndutyRecordToday(String mdate) {
        // This list is filled from the "data" key, not "signinData". Like signinData, each request
        // captures its own list.
        final List<JSONObject> list = new ArrayList<>();
        recordsData = list;
        // Follows the same request pattern as PostHistoryWatch but opens no spinner, so nothing
        // shows progress for this list.
        OkGo.<String>post(Appconfig.URL_records_duty)
                .tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .params("createTime",mdate)
                .execute(new StringCallback() {
                    JSONArray recordsArray=null;
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject  object=null;
                        try {
                            object = new JSONObject(s);
                            // The same success rule applies: only the string code "0" lets rows
                            // through.
                            if ("0".equals(object.getString("code"))) {
                            }else {
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        try {
                            // Rows come from the data array, and a JSON failure part way through
                            // keeps the rows already read.
                            recordsArray = object.getJSONArray("data");
                            for (int i = 0; i < recordsArray.length(); i++) {
                                list.add(recordsArray.getJSONObject(i));
                            }
                        } catch (JSONException e) {
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(DutyStatisticsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        LinearLayoutManager manager = new LinearLayoutManager(DutyStatisticsActivity.this);
                        manager.setOrientation(LinearLayoutManager.VERTICAL);

                        recycleview_record.setLayoutManager(manager);

                        // Replaces the previous adapter with one over this request's list, which
                        // is empty after a failed or rejected call.
                        mecordListAdater = new RecordListAdater(R.layout.item_recycler_record, list);
                        recycleview_record.setAdapter(mecordListAdater);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Every request still tagged with this activity is cancelled, and then the last opened
        // spinner is closed. The spinners of earlier requests are closed by their own onAfter.
        OkGo.getInstance().cancelTag(this);
        if (progressView != null) {
            progressView.dismiss();
        }
        super.onDestroy();
    }
}
