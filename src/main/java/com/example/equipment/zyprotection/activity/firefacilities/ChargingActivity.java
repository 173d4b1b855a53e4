/*
 * Shows a paged list of devices of type 14 for the stored unit branch, fetched from the
 * alarm-equipment endpoint, and opens a device's channel list, graph screen or alarm log from a
 * row. onCreate loads page one, then pull-to-refresh resets pageIndex and reloads while load-more
 * asks for the next page, both through initData. initData posts the request, onSuccess fills mData
 * (refresh) or moreData (load-more), and onAfter builds or extends the adapter and switches
 * between the list and the empty view. pageIndex is shared by both flows and advances only after a
 * page that returned rows.
 */
package com.example.equipment.zyprotection.activity.firefacilities;

import adapter.Refreshdapter.chargingAdapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.equipment.zyprotection.R;
import com.example.equipment.zyprotection.activity.system.AlarmlogActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import config.ActManager;
import config.Appconfig;

import encapsulation.Intents;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import progressview.ProgressView;

import util.CustomerSpUtils;

import views.LinearItemDecoration;

public class ChargingActivity extends AppCompatActivity {
    @BindView(R.id.fl_fire)
    LinearLayout fl_fire;
    @BindView(R.id.fl_nodata)
    LinearLayout fl_nodata;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Starts at 1 and is reset to 1 by refresh; onSuccess bumps it only when a page had rows, so
     * after an empty page the next load-more asks for the same page again.
     */
    private int pageIndex = 1; //页数

    /**
     * Recreated at the start of each refresh request and handed to the adapter that the refresh
     * builds.
     */
    private List<JSONObject> mData;  //首次进页面数据
    /**
     * Recreated at the start of each load-more request; its rows are appended to the adapter in
     * onAfter.
     */
    private List<JSONObject> moreData; //加载更多的数据
    private ProgressView progressView;

    private chargingAdapter adapter;

    /**
     * Keeps repeated refreshes from stacking one more divider decoration on the same RecyclerView
     * each time.
     */
    private boolean decorationAdded;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charging);
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        // The first load runs with isRefresh true so that onAfter builds the layout manager and
        // adapter.
        initData(true);
        //smartRefreshLayout刷新加载
        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(true));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Closes the header animation after 2000 ms whatever the request does; the request
                // finishes on its own.
                refreshlayout.finishRefresh(2000);
                // Reset before initData so the refreshed list restarts at page 1, e.g. after pages
                // 1 and 2 were loaded pageIndex is 3 and goes back to 1.
                pageIndex = 1;
                initData(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(2000);
                // Uses pageIndex as onSuccess last left it, which is already one past the last
                // non-empty page.
                initData(false);
            }
        });
    }

    /**
     * Sends one page request; isRefresh decides whether the rows replace the list or are appended,
     * and it is captured by the callback below.
     */
    private void initData(final boolean isRefresh) {
        // A new list is made before each request, so a failed or non-zero-code response leaves the
        // chosen list empty rather than holding old rows.
        if (isRefresh) {
            mData = new ArrayList<>();
        } else {
            moreData = new ArrayList<>();
        }
        // Tagged with this activity so onDestroy can cancel it; pageSize 10 together with
        // pageIndex selects the rows.
        PostRequest request = OkGo.post(Appconfig.URL_alarm_equipment).tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .params("deviceType", 14)
                .params("pageIndex", pageIndex)
                .params("pageSize", 10);
        request.execute(new StringCallback() {
            JSONArray jsonArrData = null;

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // A new dialog is made for each request and kept in the shared field that onAfter
                // and onDestroy dismiss.
                progressView = ProgressView.create(ChargingActivity.this)
                        .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                        .setDimAmount(0.5f);
                progressView.show();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    //解析外层
                    JSONObject jsonObjData = new JSONObject(s);
                    String code = jsonObjData.getString("code");
                    // Only code "0" adds rows; any other code, like a JSONException caught below,
                    // leaves the list empty.
                    if ("0".equals(code)) {
                        jsonArrData = jsonObjData.getJSONArray("data");
                        int a = jsonArrData.length();
                        // Example: asking for page 2 and getting 10 rows sets pageIndex to 3;
                        // getting 0 rows leaves it at 2.
                        if (a != 0) {
                            pageIndex++;
                        }
                        for (int i = 0; i < a; i++) {
                            if (isRefresh) {
                                mData.add(jsonArrData.getJSONObject(i));
                            } else {
                                moreData.add(jsonArrData.getJSONObject(i));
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
                // Only a toast here; onAfter still runs after this to dismiss the dialog and pick
                // the visible view.
                Toast.makeText(ChargingActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                progressView.dismiss();
                // The test is on mData, not moreData, so during load-more the list stays shown
                // whenever the last refresh had rows, and an empty new page is passed to addData
                // as an empty list.
                if (mData.size() != 0) {
                    // A refresh installs a new layout manager and adapter over mData, replacing
                    // the previous adapter. The divider is added on the first refresh only.
                    if (isRefresh) {
                        LinearLayoutManager llm = new LinearLayoutManager(ChargingActivity.this);
                        llm.setOrientation(LinearLayoutManager.VERTICAL);
                        LinearItemDecoration decoration = new LinearItemDecoration.Builder(ChargingActivity.this)
                                .setSpan(2f)
                                .setColorResource(R.color.line_color)
                                .setShowLastLine(true)
                                .build();
                        if (!decorationAdded) {
                            recyclerView.addItemDecoration(decoration);
                            decorationAdded = true;
                        }
                        recyclerView.setLayoutManager(llm);
                        // Because mData can be non-empty only after this line ran in a refresh,
                        // the adapter already exists whenever the load-more branch below uses it.
                        adapter = new chargingAdapter(mData, ChargingActivity.this);
                        recyclerView.setAdapter(adapter);
                    } else {
                        // Appends the new page to the rows the adapter already shows.
                        adapter.addData(moreData);
                        adapter.notifyDataSetChanged();
                    }
                    // Set again on every pass; rows are read back through the adapter by position,
                    // so appended rows work as well.
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = (JSONObject) adapter.getItem(position);
                                Bundle b = new Bundle();
                                // getString throws JSONException when a key is absent, which skips
                                // the navigation and only prints the trace.
                                b.putString("deviceId", jsonObject.getString("deviceId"));
                                b.putString("moduleKind", jsonObject.getString("moduleKind"));
                                Intents.getIntents().Intent(ChargingActivity.this, ChargingChannelActivity.class, b);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    });

                    // One child listener serves both row icons, told apart by view id; any other
                    // child id does nothing.
                    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = (JSONObject) adapter.getItem(position);
                                Bundle b = new Bundle();
                                b.putString("deviceName", jsonObject.getString("deviceName"));
                                b.putString("deviceId", jsonObject.getString("deviceId"));
                                if (view.getId() == R.id.itemprison) {
                                    //点击了监管图标
                                    Intents.getIntents().Intent(ChargingActivity.this, ChargingGraphAC.class, b);
                                } else if (view.getId() == R.id.itemlog) {
                                    //点击了日志图标
                                    Intents.getIntents().Intent(ChargingActivity.this, AlarmlogActivity.class, b);

                                }
                            } catch (JSONException e) {
                            }
                        }
                    });
                    // The list container and the empty view are always toggled as a pair, one
                    // shown and one gone.
                    fl_fire.setVisibility(View.VISIBLE);
                    fl_nodata.setVisibility(View.GONE);
                } else {
                    fl_fire.setVisibility(View.GONE);
                    fl_nodata.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    @OnClick({R.id.rl_return})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_return:   //返回
                // Closes through ActManager, the same registry onCreate added this activity to.
                ActManager.finishActivity(this);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {  //实体返回键监听
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                //按了手机返回键
                ActManager.finishActivity(this);       //返回
                // Returns false after finishing, so the key event is not reported as consumed.
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still running under the tag set in initData.
        OkGo.getInstance().cancelTag(this);
        // The field stays null if no request ever reached onBefore.
        if (progressView != null) {
            progressView.dismiss();
        }
        ActManager.finishActivity(ChargingActivity.class);
    }
}
