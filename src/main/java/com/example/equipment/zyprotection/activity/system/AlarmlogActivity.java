/*
 * Shows a device's run log as a paged list with pull-to-refresh, load-more and a filter dialog for
 * log type and date range. Every load goes through queryDeviceLogList. It posts the current
 * filters with a page number and a page size of 20, appends the returned rows to the shared list
 * mData, and in onAfter either installs a new adapter (refresh) or redraws the list (load-more).
 * The list's gestures post delayed messages to mHandler, which owns the pageIndex counter and
 * issues the next query. The filter dialog writes logType, startDate and endDate straight into
 * fields, and the date picker reports back through onDateSet.
 */
package com.example.equipment.zyprotection.activity.system;

import adapter.Refreshdapter.AlarmlogAdapter;
import adapter.Refreshdapter.creator.DefaultLoadMoreView;
import adapter.Refreshdapter.creator.DefaultRefreshView;
import adapter.Refreshdapter.listener.OnLoadMoreListener;
import adapter.Refreshdapter.listener.OnRefreshListener;
import adapter.Refreshdapter.view.HeaderAndFooterRecyclerAdapter;
import adapter.Refreshdapter.view.RefreshAndLoadMoreRecyclerView;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.equipment.zyprotection.R;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import config.ActManager;
import config.Appconfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备运行日志
 */

public class AlarmlogActivity extends AppCompatActivity implements OnDateSetListener {

    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.ll_According)
    LinearLayout ll_According;//有数据时显示
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;//是否显示无数据
    private RefreshAndLoadMoreRecyclerView recyclerView;
    private HeaderAndFooterRecyclerAdapter recyclerAdapter;
    /**
     * Rows shown in the list. A refresh replaces it with a new list, and a load-more appends to
     * whichever list the last refresh created.
     */
    private List<JSONObject> mData;
    private String deviceId = null;
    private String name;
    /**
     * Log-type filter: null for all types, or "0" or "1" as set by the dialog's radio buttons. It
     * is sent with every query, including pull-to-refresh and load-more.
     */
    private String logType;
    /**
     * Filter dates in yyyy-MM-dd HH:mm:ss form. onDateSet stores them as soon as a time is picked,
     * even if the filter dialog is then cancelled.
     */
    private String startDate;
    private String endDate;
    private TextView et_startDate;
    private TextView et_endDate;
    private TimePickerDialog dialogAll;
    /**
     * Tells the next onDateSet which date to fill: true for the start date, false for the end
     * date. It is set by whichever date field was tapped.
     */
    private boolean isjude = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarmlog);
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        recyclerView = (RefreshAndLoadMoreRecyclerView) findViewById(R.id.rv_log);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        Intent intent = getIntent();
        // Most callers pass the title as "name"; the device lists pass "deviceName".
        name = intent.getStringExtra(intent.hasExtra("deviceName") ? "deviceName" : "name");
        deviceId = intent.getStringExtra("deviceId");
        if (name != null) {
            titleText.setText(name + "运行日志");
        }
        // All filters are still null here, so the first page covers every log type and date.
        queryDeviceLogList(1, true, logType, startDate, endDate);
    }

    /**
     * Page counter owned by the handler: reset to 1 on pull-to-refresh and on a new filter, and
     * incremented on load-more. queryDeviceLogList has a parameter of the same name, so it reaches
     * this field as AlarmlogActivity.this.pageIndex, to step it back when a load-more fails.
     */
    private int pageIndex = 1;

    /*获取设备运行日志*/
    private void queryDeviceLogList(final int pageIndex, final boolean isRefresh, final String logType, final String startDate, final String endDate) {
        // A refresh creates a new list instead of clearing the old one. A request still in flight
        // keeps its own list and can tell in onAfter that it is stale.
        if (isRefresh) {
            mData = new ArrayList<>();
        }
        OkGo.post(Appconfig.URL_queryDeviceLogList)
                .tag(this)
                .params("deviceId", deviceId)
                .params("logType", logType)
                .params("startDate", startDate)
                .params("endDate", endDate)
                .params("pageIndex", pageIndex)
                .params("pageSize", 20)
                .execute(new StringCallback() {
                    JSONObject object;
                    JSONArray jsonArrData = null;
                    String code;
                    // Captured when the callback is built, right after the refresh above.
                    // Comparing it with mData later shows whether a newer refresh replaced the
                    // list in the meantime.
                    List<JSONObject> rows = mData;
                    // Stays false on a non-zero code, a parse error or a network error; onAfter
                    // uses this to undo a failed load-more page step.
                    boolean loaded = false;

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            object = new JSONObject(s);
                            code = object.getString("code");
                            if ("0".equals(code)) {//0代表请求成功
                                jsonArrData = object.getJSONArray("data");
                                int length = jsonArrData.length();
                                for (int i = 0; i < length; i++) {
                                    rows.add(jsonArrData.getJSONObject(i));
                                }
                                loaded = true;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(AlarmlogActivity.this, "数据解析异常", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(AlarmlogActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // A newer refresh has replaced mData, so this response's rows are dropped
                        // and only the loading indicator is stopped.
                        if (rows != mData) {
                            recyclerView.onStopLoad();
                            return;
                        }
                        // A failed load-more steps the page counter back so the next gesture asks
                        // for the same page again. For example, the counter went from 2 to 3 and
                        // page 3 failed, so it returns to 2 and the next load-more retries 3. If
                        // another load-more has already moved the counter on, it is left alone.
                        if (!isRefresh && !loaded && AlarmlogActivity.this.pageIndex == pageIndex) {
                            AlarmlogActivity.this.pageIndex--;
                        }
                        // Emptiness is judged on the whole list, so a load-more that adds nothing
                        // still keeps the list visible.
                        if (mData.size() != 0) {//数据不为空
                            if (isRefresh) {
                                // Each non-empty refresh builds a new adapter over the new list
                                // and installs the refresh and load-more views and listeners
                                // again.
                                recyclerAdapter = new AlarmlogAdapter(AlarmlogActivity.this, mData, R.layout.item_rv_log);
                                recyclerView.setAdapter(recyclerAdapter);
                                recyclerView.addRefreshViewCreator(new DefaultRefreshView());
                                recyclerView.setOnRefreshListener(new OnRefreshListener() {
                                    @Override
                                    public void onRefresh() {
                                        // The gestures only post messages delayed by 1000 ms;
                                        // mHandler advances the page and sends the query.
                                        mHandler.sendEmptyMessageDelayed(0,
                                                1000);
                                    }
                                });
                                recyclerView.addLoadMoreViewCreator(new DefaultLoadMoreView());
                                recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
                                    @Override
                                    public void onLoadMore() {
                                        mHandler.sendEmptyMessageDelayed(1, 1000);
                                    }
                                });
                            } else {// 通知RecyclerView调用了更新
                                recyclerView.notifyDataSetChanged();
                                recyclerView.onStopLoad();
                            }
                            ll_According.setVisibility(View.VISIBLE);
                            ll_nodata.setVisibility(View.GONE);
                        } else {
                            // An empty result hides the list and shows the no-data view; any
                            // earlier adapter stays set but out of sight.
                            ll_According.setVisibility(View.GONE);
                            ll_nodata.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Built without a Looper argument, so it handles messages on the thread that constructs the
     * activity. Message 0 is a pull-to-refresh and message 1 is a load-more.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:// 下拉刷新
                    pageIndex = 1;
                    queryDeviceLogList(pageIndex, true, logType, startDate, endDate);
                    // The refresh indicator is stopped as soon as the request is sent, not when
                    // its response arrives.
                    recyclerView.onStopRefresh();
                    break;
                case 1:// 加载更多
                    pageIndex++;
                    queryDeviceLogList(pageIndex, false, logType, startDate, endDate);
                    break;
            }
        }
    };

    @OnClick({R.id.oninspection_return, R.id.ll_select})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.oninspection_return:
                ActManager.finishActivity(this);
                break;
            case R.id.ll_select:
                showExitDialogMaintenance(this);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishes through ActManager and returns without calling super, so the default back
        // handling is not started from here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//点击返回键关闭页面
            ActManager.finishActivity(this);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels queries tagged with this activity so no callback reaches its views after
        // destruction. Also drops pending delayed messages that would otherwise start new queries.
        OkGo.getInstance().cancelTag(this);
        mHandler.removeCallbacksAndMessages(null);
        ActManager.finishActivity(this);
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        Date date = new Date(millseconds);
        // Formats the picked time in the default time zone, in the same form the dialog shows and
        // the query sends.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String simpleTime = sf.format(date);
        if (isjude) {//开始时间
            // These text views stay null until the filter dialog has been opened once; until then
            // a pick is ignored.
            if (et_startDate != null) {
                et_startDate.setText(simpleTime);
                startDate = simpleTime;
            }
        } else {//结束时间
            if (et_endDate != null) {
                et_endDate.setText(simpleTime);
                endDate = simpleTime;
            }

        }
    }

    /*日志筛选*/
    public void showExitDialogMaintenance(Context context) {
        // Builds a new dialog on every open. It pre-checks the radio button that matches logType
        // and fills the date fields from the stored dates.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_showlog);
        dialog.show();
        RadioGroup rb_positives = (RadioGroup) dialog.findViewById(R.id.rb_positives);
        final RadioButton rb_all = (RadioButton) dialog.findViewById(R.id.rb_all);
        final RadioButton rb_artificial = (RadioButton) dialog.findViewById(R.id.rb_artificial);
        final RadioButton rl_test = (RadioButton) dialog.findViewById(R.id.rl_test);
        et_startDate = (TextView) dialog.findViewById(R.id.et_startDate);
        et_endDate = (TextView) dialog.findViewById(R.id.et_endDate);
        // null checks rb_all, "0" checks rb_artificial and "1" checks rl_test. Any other value
        // leaves the check state as the layout sets it.
        if (logType == null) {
            rb_all.setChecked(true);
        } else {
            if (logType.equals("0")) {
                rb_artificial.setChecked(true);
            } else if (logType.equals("1")) {
                rl_test.setChecked(true);
            }
        }
        et_startDate.setText(Judgenull(startDate));
        et_endDate.setText(Judgenull(endDate));
        // Each change writes logType at once, so later refresh and load-more queries use it even
        // if the dialog is cancelled.
        rb_positives.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == rb_all.getId()) {
                    logType = null;
                } else if (checkedId == rb_artificial.getId()) {
                    logType = "0";
                } else if (checkedId == rl_test.getId()) {
                    logType = "1";
                }
            }
        });
        TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
        TextView determine = (TextView) dialog.findViewById(R.id.determine);
        et_startDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isjude = true;//开始时间
                // The picker reports back through onDateSet on this activity; isjude, set just
                // above, tells it which field to fill.
                dialogAll = new TimePickerDialog.Builder()
                        .setType(Type.ALL)
                        .setTitleStringId("选择筛选时间")
                        .setToolBarTextColor(getResources().getColor(R.color.blue))//年月
                        .setWheelItemTextSelectorColor(getResources().getColor(R.color.blue))//数字
                        .setThemeColor(getResources().getColor(R.color.blue))//确定
                        .setWheelItemTextNormalColor(getResources().getColor(R.color.blue))//正常
                        .setCallBack(AlarmlogActivity.this)
                        .build();
                dialogAll.show(getSupportFragmentManager(), "所有");
            }
        });
        et_endDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isjude = false;//结束时间
                dialogAll = new TimePickerDialog.Builder()
                        .setType(Type.ALL)
                        .setTitleStringId("选择筛选时间")
                        .setToolBarTextColor(getResources().getColor(R.color.blue))//年月
                        .setWheelItemTextSelectorColor(getResources().getColor(R.color.blue))//数字
                        .setThemeColor(getResources().getColor(R.color.blue))//确定
                        .setWheelItemTextNormalColor(getResources().getColor(R.color.blue))//正常
                        .setCallBack(AlarmlogActivity.this)
                        .build();
                dialogAll.show(getSupportFragmentManager(), "所有");
            }
        });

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
                pageIndex = 1;
                // Dates are sent only as a pair. With just a start date picked, this query goes
                // out with no date range, yet the stored start date is still sent by later refresh
                // and load-more queries.
                if (startDate != null && endDate != null) {
                    queryDeviceLogList(1, true, logType, startDate, endDate);
                } else {
                    queryDeviceLogList(1, true, logType, null, null);
                }

            }
        });
    }

    /**
     * Returns an empty string for null or for the text "null", otherwise the value unchanged, so
     * an unset date shows as a blank field.
     */
    private String Judgenull(String str) {
        String str1 = "";
        if (str != null && !str.equals("null")) {
            str1 = str;
        }
        return str1;
    }
}
