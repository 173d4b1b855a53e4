/*
 * Shows one device's log entries from the server in a list with pull-to-refresh, load-more and a
 * filter dialog. onCreate reads the device id and asks for page 1. queryDeviceLogList posts the
 * filters and page number, adds the returned rows to mData, then either builds a new adapter
 * (refresh) or notifies the existing list (load more). Pull and load gestures post delayed
 * messages to mHandler, which calls queryDeviceLogList again. The filter dialog and the date
 * picker callback onDateSet write logType, startDate and endDate, and every later request reuses
 * them.
 */
package com.example.equipment.zyprotection.activity.system;

import adapter.Refreshdapter.NBlogAdapter;
import adapter.Refreshdapter.creator.DefaultLoadMoreView;
import adapter.Refreshdapter.creator.DefaultRefreshView;
import adapter.Refreshdapter.listener.OnLoadMoreListener;
import adapter.Refreshdapter.listener.OnRefreshListener;
import adapter.Refreshdapter.view.HeaderAndFooterRecyclerAdapter;
import adapter.Refreshdapter.view.RefreshAndLoadMoreRecyclerView;

import android.app.Dialog;
import android.content.Context;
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

import progressview.ProgressView;

public class NBlogActivity extends AppCompatActivity implements OnDateSetListener {
    /**
     * Holds the list while mData has rows. ll_nodata is shown instead when mData is empty. Both
     * are bound in onCreate before any request starts.
     */
    @BindView(R.id.ll_According)
    LinearLayout ll_According;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;

    /**
     * Read from the "deviceId" intent extra and sent with every request. It stays null if the
     * extra is absent.
     */
    private String deviceId= null;
    /**
     * Page number, starting at 1. A refresh or a new filter resets it to 1, and each load-more
     * raises it before the request, so the first load-more asks for page 2.
     */
    private int pageIndex = 1;
    //筛选字段
    private String logType;
    /**
     * Hold "yyyy-MM-dd HH:mm:ss" strings written by onDateSet. They are null until a date is
     * picked and are kept for refresh and load more.
     */
    private String startDate;
    private String endDate;
    /**
     * Point at the text views of the most recently opened filter dialog and are reassigned each
     * time it opens. They stay null until the first open, which is why onDateSet checks them.
     */
    private TextView et_startDate;
    private TextView et_endDate;

    /**
     * Set to true by the start-date field and false by the end-date field just before the picker
     * opens. onDateSet reads it to choose which field gets the picked time.
     */
    private boolean isjude =true;
    private TimePickerDialog dialogAll;
    private RefreshAndLoadMoreRecyclerView recyclerView;
    private ProgressView progressView;
    private HeaderAndFooterRecyclerAdapter recyclerAdapter;
    /**
     * The Handler is created without a Looper argument, so it uses the looper of the thread that
     * creates the activity. what 0 means refresh and what 1 means load more. Both are posted with
     * a 1000 ms delay by listeners set in onAfter, and onDestroy removes any still pending.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // 刷新
                    pageIndex=1;
                    //下拉刷新请求数据
                   queryDeviceLogList(1,true,logType,startDate,endDate);
                    // Runs right after the page-1 request is queued, not when its response
                    // arrives.
                    recyclerView.onStopRefresh();
                    break;
                // pageIndex is raised before the request goes out. An empty page therefore
                // still counts as used.
                case 1:
                    //加载更多
                    pageIndex++;
                    //上拉加载更多请求数据
                    queryDeviceLogList(pageIndex,false,logType,startDate,endDate);
                    break;
            }
        }};
    /**
     * Rows passed to the adapter. A refresh replaces the list with a new one, while a load more
     * appends to the current list.
     */
    private List<JSONObject> mData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarmlog);
        // Must run before any response arrives, because onAfter toggles ll_According and
        // ll_nodata.
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        deviceId = getIntent().getStringExtra("deviceId");
        recyclerView = (RefreshAndLoadMoreRecyclerView) findViewById(R.id.rv_log);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // No filter has been chosen yet, so logType, startDate and endDate are all still null
        // here.
        queryDeviceLogList(1,true,logType, startDate, endDate);
    }

    /**
     * 请求数据
     */
    private void queryDeviceLogList(int pageNum, boolean isRefresh, String logType, String startDate, String endDate) {
        // isRefresh true means a fresh page-1 query: a new list here and a new adapter in onAfter.
        // With false, the rows are appended to the current list.
        if(isRefresh){
            mData=new ArrayList<>();
        }
        // The request is tagged with this activity so that onDestroy's cancelTag can cancel it.
        // Each page holds at most 20 rows.
        OkGo.<String>post(Appconfig.URL_queryDeviceLogList)
                .tag(this)
                .params("deviceId", deviceId)
                .params("logType", logType)
                .params("startDate", startDate)
                .params("endDate", endDate)
                .params("pageIndex", pageNum)
                .params("pageSize", 20)
                .execute(new StringCallback() {
                    // Stays null unless the response code is "0" and "data" parses as an array.
                    // After the try block it marks a page that gave nothing usable.
                    JSONArray jsonArrData = null;

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // A new spinner is created for each request and shown before sending.
                        // onAfter dismisses it.
                        progressView = ProgressView.create(NBlogActivity.this)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5f);
                        progressView.show();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject object = new JSONObject(s);
                            // Only code "0" adds rows. Any other code leaves mData as it was.
                            if ("0".equals(object.getString("code"))) {
                                jsonArrData = object.getJSONArray("data");
                                int length = jsonArrData.length();
                                for (int i = 0; i < length; i++) {
                                    mData.add(jsonArrData.getJSONObject(i));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Undoes the increment from a failed load more so the same page is asked
                        // for again. Example: pageIndex goes from 2 to 3, the response has no
                        // usable data, so it returns to 2 and the next pull asks for 3 again.
                        if (!isRefresh && jsonArrData == null) {
                            pageIndex--;
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Network failures roll back a load-more page number in the same way.
                        if (!isRefresh) {
                            pageIndex--;
                        }
                        Toast.makeText(NBlogActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(@Nullable String s, @Nullable Exception e) {
                        super.onAfter(s, e);
                        progressView.dismiss();
                        // onAfter runs after both success and error. It tests the size of the
                        // whole list, not of this page, so a failed load more with earlier rows
                        // keeps the list visible.
                        if (mData.size() != 0) {
                            // Each refresh with rows installs a new adapter and registers the
                            // refresh and load-more views and listeners again.
                            if (isRefresh) {
                                //适配器
                                recyclerAdapter = new NBlogAdapter(NBlogActivity.this,mData,R.layout.item_rv_nblog);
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
                            } else {
                                // Appended rows are shown and the load-more footer is stopped.
                                recyclerView.notifyDataSetChanged();
                                recyclerView.onStopLoad();
                            }
                            ll_According.setVisibility(View.VISIBLE);
                            ll_nodata.setVisibility(View.GONE);
                        } else {
                            // No rows at all: the list is hidden and the empty panel is shown.
                            ll_According.setVisibility(View.GONE);
                            ll_nodata.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * The return button finishes through ActManager. The select area opens the filter dialog.
     */
    @OnClick({R.id.oninspection_return, R.id.ll_select})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.oninspection_return:
                ActManager.finishActivity(this);
                break;
            case R.id.ll_select:
                showExitDialogMaintenance(this);
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key finishes through ActManager and returns false instead of passing the event to
        // the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActManager.finishActivity(this);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Pending refresh and load-more messages are dropped and tagged requests cancelled before
        // the spinner is closed.
        mHandler.removeCallbacksAndMessages(null);
        OkGo.getInstance().cancelTag(this);
        if (progressView != null) {
            progressView.dismiss();
        }
        super.onDestroy();
        ActManager.finishActivity(this);
    }
    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        Date date = new Date(millseconds);
        // Formats the picked milliseconds in the device's default time zone with seconds included.
        SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = sdf.format(date);
        // Nothing is stored if the dialog's text views were never assigned.
        if (isjude) {
            if (et_startDate != null) {
                et_startDate.setText(dateString);
                startDate=dateString;
            }
        } else {
            if (et_endDate != null) {
                et_endDate.setText(dateString);
                endDate=dateString;
            }
        }
    }

    //筛选弹框
    public void showExitDialogMaintenance(Context context) {
        // Builds a new dialog on each open and fills it from the current logType, startDate and
        // endDate. Cancel only dismisses it: a radio choice is already written to logType, and
        // picked dates are already stored.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_shownblog);
        dialog.show();
        RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.rb_positives);
        RadioButton rb_all = (RadioButton) dialog.findViewById(R.id.rb_all);
        RadioButton rb_artificial = (RadioButton) dialog.findViewById(R.id.rb_artificial);
        RadioButton rl_test = (RadioButton) dialog.findViewById(R.id.rl_test);
        RadioButton rl_Desc = (RadioButton) dialog.findViewById(R.id.rl_Desc);
        et_startDate= (TextView) dialog.findViewById(R.id.et_startDate);
        et_endDate= (TextView) dialog.findViewById(R.id.et_endDate);
        // null checks "all", and "0", "1" and "4" check their own buttons. Any other value leaves
        // no button checked.
        if(logType==null){
            rb_all.setChecked(true);
        }else if(logType.equals("0")){
            rb_artificial.setChecked(true);
        }else if(logType.equals("1")){
            rl_test.setChecked(true);
        }else if(logType.equals("4")){
            rl_Desc.setChecked(true);
        }
        // Judgenull shows null or the text "null" as an empty field.
        et_startDate.setText(Judgenull(startDate));
        et_endDate.setText(Judgenull(endDate));
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each check change stores the button's code in logType at once, before confirm is
                // pressed.
                if (checkedId == rb_all.getId()){
                    logType=null;
                }else if (checkedId == rb_artificial.getId()){
                    logType= "0";
                }else if (checkedId == rl_test.getId()){
                    logType="1";
                }else if (checkedId == rl_Desc.getId()){
                    logType="4";
                }
            }
        });
        // 通过Layout View来获取要显示的控件
        final TextView cancelView = (TextView) dialog.findViewById(R.id.cancel);
        final TextView determineView = (TextView) dialog.findViewById(R.id.determine);
        et_startDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Must be set before the picker opens so that onDateSet writes to the start field.
                // Type.ALL lets the picker set both date and time.
                isjude=true;
                dialogAll = new TimePickerDialog.Builder()
                        .setType(Type.ALL)// 设置为全部
                        .setTitleStringId("选择筛选时间")// 设置title语
                        .setToolBarTextColor(getResources().getColor(R.color.blue))// 设置工具栏文字颜色
                        .setWheelItemTextSelectorColor(getResources().getColor(R.color.blue))// 设置滑轮文字选中颜色
                        .setThemeColor(getResources().getColor(R.color.blue))// 设置工具栏颜色
                        .setWheelItemTextNormalColor(getResources().getColor(R.color.blue))// 设置滑轮文字颜色
                        .setCallBack(NBlogActivity.this)
                        .build();
                dialogAll.show(getSupportFragmentManager(), "所有");
            }
        });
        et_endDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // false sends the picked time to the end field and to endDate.
                isjude=false;
                dialogAll = new TimePickerDialog.Builder()
                        .setType(Type.ALL)// 设置为全部
                        .setTitleStringId("选择筛选时间")// 设置title语
                        .setToolBarTextColor(getResources().getColor(R.color.blue))// 设置工具栏文字颜色
                        .setWheelItemTextSelectorColor(getResources().getColor(R.color.blue))// 设置滑轮文字选中颜色
                        .setThemeColor(getResources().getColor(R.color.blue))// 设置工具栏颜色
                        .setWheelItemTextNormalColor(getResources().getColor(R.color.blue))// 设置滑轮文字颜色
                        .setCallBack(NBlogActivity.this)
                        .build();
                dialogAll.show(getSupportFragmentManager(), "所有");
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without a query and keeps the values already stored.
                dialog.dismiss();
            }
        });
        determineView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Confirm resets to page 1 and reloads. Dates are sent only when both are set.
                // Example: with only startDate set, both go as null, but startDate keeps its value
                // for the next open.
                pageIndex = 1;
                if(startDate==null||endDate==null){
                    queryDeviceLogList(1,true,logType,null,null);
                }else {
                    queryDeviceLogList(1,true,logType,startDate,endDate);
                }
            }
        });
    }
    /**
     * Returns an empty string for null or the literal text "null", and otherwise returns the input
     * unchanged.
     */
    private String Judgenull(String num) {
        if (num == null||num.equals("null")) {
            return "";
        }
        return num;
    }
}
