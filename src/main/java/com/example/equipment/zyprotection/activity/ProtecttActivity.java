/*
 * Shows maintenance tasks for the current unit as a paged list with two tabs, chosen by toState: 1
 * pending and 2 done. initData posts for one page of 10 and appends it to mData. The first page of
 * a tab, or a pull-to-refresh, replaces mData and builds a new adapter, while later pages only
 * notify the view. Pull-to-refresh and load-more reach mHandler as messages 0 and 1 after a
 * one-second delay. Back and the return button open the main screen or the fire facilities screen
 * depending on a cached setTag, and onDestroy cancels pending requests and messages.
 */
package com.example.equipment.zyprotection.activity;

import adapter.Refreshdapter.ProtecttAdapter;
import adapter.Refreshdapter.creator.DefaultLoadMoreView;
import adapter.Refreshdapter.creator.DefaultRefreshView;
import adapter.Refreshdapter.listener.OnLoadMoreListener;
import adapter.Refreshdapter.listener.OnRefreshListener;
import adapter.Refreshdapter.view.HeaderAndFooterRecyclerAdapter;
import adapter.Refreshdapter.view.RefreshAndLoadMoreRecyclerView;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.equipment.zyprotection.MainActivity;
import com.example.equipment.zyprotection.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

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

import util.ACache;
import util.CustomerSpUtils;
import util.NullUtil;

/**
 * 功能：维保任务，按状态分两页：1 待维保，2 已维保
 */
public class ProtecttActivity extends AppCompatActivity implements View.OnClickListener {
    private ProgressView progressView;
    private RefreshAndLoadMoreRecyclerView recyclerView;
    private HeaderAndFooterRecyclerAdapter recyclerAdapter;
    private List<JSONObject> mData; //所有维保任务
    /**
     * Page last requested for the current tab, starting at 1. It is reset on refresh and tab
     * switch, and moved back by one when a load-more page fails.
     */
    private int pageIndex = 1;
    /**
     * 当前页：1 待维保，2 已维保
     */
    private int toState = 1;
    private LinearLayout fl_fire;
    private LinearLayout fl_nodata;
    private TextView tv_protect_undone;
    private TextView tv_protect_done;
    private String setTag;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protectt);
        // 维保详情返回时会重新打开本页，关掉之前的
        ActManager.finishActivity(ProtecttActivity.class);
        // Earlier instances are finished before this one is registered, so the class-wide finish
        // above runs while this instance is not yet in ActManager.
        ActManager.addActivity(this);
        fl_fire = (LinearLayout) findViewById(R.id.fl_fire);
        fl_nodata = (LinearLayout) findViewById(R.id.fl_nodata);
        tv_protect_undone = (TextView) findViewById(R.id.tv_protect_undone);
        tv_protect_done = (TextView) findViewById(R.id.tv_protect_done);
        findViewById(R.id.protect_return).setOnClickListener(this);
        tv_protect_undone.setOnClickListener(this);
        tv_protect_done.setOnClickListener(this);
        recyclerView = (RefreshAndLoadMoreRecyclerView) findViewById(R.id.rv_recycleview_protect);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 从工作台进入时缓存了setTag，返回工作台；否则返回消防设施
        setTag = ACache.get(this).getAsString("setTag");
        // 从维保详情返回时带回原来的页
        if ("2".equals(getIntent().getStringExtra("toState"))) {
            // Only the string "2" selects the done tab; a missing or different extra keeps the
            // default pending tab.
            toState = 2;
        }
        setTab();
        initData(1, true);
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    // Message 0 is a refresh: back to page 1 with a rebuilt list. The refresh
                    // indicator is stopped right after the request is sent, not when it completes.
                    pageIndex = 1;
                    initData(pageIndex, true);
                    recyclerView.onStopRefresh();
                    break;
                }
                case 1: {
                    // Message 1 loads the next page and appends it; onAfter undoes this increment
                    // if the page fails.
                    pageIndex++;
                    initData(pageIndex, false);
                    break;
                }
            }
        }
    };

    /**
     * 请求当前页的一页10条维保任务，isRefresh为true时重建列表
     */
    private void initData(int pageIndex, final boolean isRefresh) {
        // A refresh swaps in a new list, while the callback keeps the list that was current when
        // the request was sent.
        if (isRefresh) {
            mData = new ArrayList<>();
        }
        final List<JSONObject> list = mData;
        OkGo.post(CustomerSpUtils.getRepairAddress() + Appconfig.queryProtects)
                .tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .params("toState", toState)
                .params("pageIndex", pageIndex)
                .params("pageSize", 10)
                .execute(new StringCallback() {
                    ProgressView dialog = null;

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        progressView = dialog = ProgressView.create(ProtecttActivity.this)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5f);
                        dialog.show();
                    }

                    JSONArray jsonArrData = null;

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject json = new JSONObject(s);
                            if ("0".equals(json.getString("code"))) {
                                jsonArrData = json.getJSONArray("data");
                                int length = jsonArrData.length();
                                for (int i = 0; i < length; i++) {
                                    list.add(jsonArrData.getJSONObject(i));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(ProtecttActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        dialog.dismiss();
                        // Drops stale responses: if a refresh or tab switch replaced mData while
                        // this request was in flight, its result is ignored and the views are left
                        // alone. Example: switching tabs during a load-more makes that load-more's
                        // list differ from mData.
                        if (list != mData) {
                            return;
                        }
                        // jsonArrData stays null after a network error, a non-"0" code, or a parse
                        // failure before the array is read. The page counter then steps back so
                        // the next load-more asks for the same page; an empty but valid page keeps
                        // the counter.
                        if (!isRefresh && jsonArrData == null) {
                            ProtecttActivity.this.pageIndex--;
                        }
                        // An empty combined list shows the no-data panel; this includes a failed
                        // refresh, since mData had already been replaced with a new empty list.
                        if (mData.size() != 0) {
                            if (isRefresh) {
                                // The adapter receives toState, so it is rebuilt on every refresh
                                // to match the current tab.
                                recyclerAdapter = new ProtecttAdapter(ProtecttActivity.this, mData, R.layout.item_recycler_protectt, toState);
                                recyclerView.setAdapter(recyclerAdapter);

                                recyclerView.addRefreshViewCreator(new DefaultRefreshView());
                                recyclerView.setOnRefreshListener(new OnRefreshListener() {
                                    @Override
                                    public void onRefresh() {
                                        // Both listeners only post delayed messages; mHandler does
                                        // the actual reload, and onDestroy removes any messages
                                        // still pending.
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
                                recyclerView.notifyDataSetChanged();
                                //加载完毕
                                recyclerView.onStopLoad();
                            }
                            fl_fire.setVisibility(View.VISIBLE);
                            fl_nodata.setVisibility(View.GONE);
                        } else {
                            fl_fire.setVisibility(View.GONE);
                            fl_nodata.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    private void setTab() {
        if (toState == 1) {
            // The active tab's text gets the highlight colour and the other tab gets the plain
            // text colour.
            tv_protect_undone.setTextColor(Color.parseColor("#1E88E5"));
            tv_protect_done.setTextColor(Color.parseColor("#333333"));
        } else {
            tv_protect_undone.setTextColor(Color.parseColor("#333333"));
            tv_protect_done.setTextColor(Color.parseColor("#1E88E5"));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_protect_undone:
                // Switching tabs restarts at page 1 with a refresh, so an in-flight request for
                // the old tab is discarded by the stale-list check in onAfter.
                toState = 1;
                pageIndex = 1;
                setTab();
                initData(pageIndex, true);
                break;
            case R.id.tv_protect_done:
                toState = 2;
                pageIndex = 1;
                setTab();
                initData(pageIndex, true);
                break;
            case R.id.protect_return:
                goBack();
                break;
        }
    }

    /**
     * Starts the destination screen and applies the closing animation to that transition before
     * this screen is finished.
     */
    private void goBack() {
        if (!NullUtil.isEmpty(setTag)) {
            Intents.getIntents().Intent(ProtecttActivity.this, MainActivity.class, null);
        } else {
            Intents.getIntents().Intent(ProtecttActivity.this, FireFacilitiesActivity.class, null);
        }
        overridePendingTransition(R.anim.anim_activity_close_left, R.anim.anim_activity_close_right);
        ActManager.finishActivity(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            // Returning false without calling super keeps the default Back handling from running,
            // since goBack has already finished this screen.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Cancels requests tagged with this activity and drops queued refresh and load-more
        // messages, so no callback or delayed reload touches the views after destruction; the last
        // spinner shown is dismissed too.
        OkGo.getInstance().cancelTag(this);
        mHandler.removeCallbacksAndMessages(null);
        if (progressView != null) {
            progressView.dismiss();
        }
        super.onDestroy();
    }
}
