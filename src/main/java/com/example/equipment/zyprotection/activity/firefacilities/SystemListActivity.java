/*
 * Lists the device channels of one system and channel model in a paged recycler view with
 * pull-to-refresh and load-more. onCreate reads systemType and channelModelId from the intent and
 * loads page 1. initData posts them with a page index and a page size of 10, keeps the rows in
 * mData and, on a refresh reply with rows, builds the adapter and registers the refresh and
 * load-more listeners. Those listeners only send delayed messages to mHandler, which resets or
 * advances pageIndex and calls initData again. pageIndex is stepped back whenever a load-more
 * request fails, so the next attempt asks for the same page.
 */
package com.example.equipment.zyprotection.activity.firefacilities;

import adapter.Refreshdapter.SystemListAdapter;
import adapter.Refreshdapter.creator.DefaultLoadMoreView;
import adapter.Refreshdapter.creator.DefaultRefreshView;
import adapter.Refreshdapter.listener.OnLoadMoreListener;
import adapter.Refreshdapter.listener.OnRefreshListener;
import adapter.Refreshdapter.view.HeaderAndFooterRecyclerAdapter;
import adapter.Refreshdapter.view.RefreshAndLoadMoreRecyclerView;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.equipment.zyprotection.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import config.ActManager;
import config.Appconfig;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import progressview.ProgressView;

import util.CustomerSpUtils;

/**
 * 三级布点
 */
public class SystemListActivity extends AppCompatActivity {
    private RefreshAndLoadMoreRecyclerView recyclerView;
    private HeaderAndFooterRecyclerAdapter recyclerAdapter;
    private String systemType;
    private String channelModelId;
    private List<JSONObject> mData;
    private ProgressView progressView;
    /**
     * The page last requested: 1 after a refresh, raised by each load-more and lowered again when
     * that page fails.
     */
    private int pageIndex = 1;
    @BindView(R.id.ll_alert)
    LinearLayout ll_fire;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;
    /**
     * Runs the delayed refresh (what 0) and load-more (what 1) actions on the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //添加刷新动作
                case 0:
                    pageIndex = 1;
                    initData(pageIndex, true);
                    // The refresh animation stops right after the new request is sent, not when
                    // its reply arrives.
                    recyclerView.onStopRefresh();
                    break;
                //添加加载更多数据动作
                case 1:
                    // E.g. with pages 1 and 2 loaded, load-more asks for page 3; if that request
                    // fails, pageIndex goes back to 2.
                    pageIndex++;
                    initData(pageIndex, false);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_systemlist);
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        Intent intent = getIntent();
        systemType = intent.getStringExtra("systemType");//系统类别苦ID
        channelModelId = intent.getStringExtra("channelModelId");//设备id
        recyclerView = (RefreshAndLoadMoreRecyclerView) findViewById(R.id.rv_systemmlist);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The first load uses refresh mode so that the adapter and listeners get set up.
        initData(1, true);
    }

    /**
     * 请求details 设备位置
     */
    private void initData(int pageindex, final boolean isRefresh) {
        // Only a start-over reply with data replaces mData. Later pages are added to the same list.
        if (mData == null) {
            mData = new ArrayList<>();
        }
        OkGo.<String>post(Appconfig.URL_Fire_control)//装备设备接口
                .tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .params("systemType", systemType)
                .params("channelModelId", channelModelId)
                .params("pageIndex", pageindex)
                .params("pageSize", 10)
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        progressView = ProgressView.create(SystemListActivity.this)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5f);
                        progressView.show();
                    }

                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            if ("0".equals(jsonObject.getString("code"))) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // A refresh replaces the list even when the returned array is
                                // empty, and that empty list then shows the no-data view.
                                if (isRefresh) {
                                    mData = new ArrayList<>();
                                }
                                int length = jsonArray.length();
                                for (int i = 0; i < length; i++) {
                                    mData.add(jsonArray.getJSONObject(i));
                                }
                            } else if (!isRefresh) {
                                pageIndex--;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (!isRefresh) {
                                pageIndex--;
                            }
                        }


                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (!isRefresh) {
                            pageIndex--;
                        }
                        Toast.makeText(SystemListActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String body, Exception e) {
                        super.onAfter(body, e);
                        // Dismisses the dialog most recently created in onBefore.
                        progressView.dismiss();
                        if (mData.size() != 0) {
                            // Refresh mode builds a new adapter over mData and registers the
                            // refresh and load-more creators and listeners again; load-more only
                            // redraws and stops the footer.
                            if (isRefresh) {
                                recyclerAdapter = new SystemListAdapter(SystemListActivity.this, mData, R.layout.item_details_adapter);
                                recyclerView.setAdapter(recyclerAdapter);
                                recyclerView.addRefreshViewCreator(new DefaultRefreshView());
                                recyclerView.setOnRefreshListener(new OnRefreshListener() {
                                    @Override
                                    public void onRefresh() {
                                        // Waits one second before the handler resets to page 1 and
                                        // reloads.
                                        mHandler.sendEmptyMessageDelayed(0, 1000);
                                    }
                                });
                                recyclerView.addLoadMoreViewCreator(new DefaultLoadMoreView());
                                recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
                                    @Override
                                    public void onLoadMore() {
                                        mHandler.sendEmptyMessageDelayed(1, 1000);
                                        //加载更多
                                    }
                                });
                            } else {
                                // Load-more rows were appended to mData, so the list is redrawn
                                // and its loading footer stopped.
                                recyclerView.notifyDataSetChanged();
                                recyclerView.onStopLoad();
                            }
                            ll_fire.setVisibility(View.VISIBLE);
                            ll_nodata.setVisibility(View.GONE);
                        } else {
                            ll_fire.setVisibility(View.GONE);
                            ll_nodata.setVisibility(View.VISIBLE);
                        }


                    }
                });
    }

    @OnClick({R.id.systemmlist_return})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.systemmlist_return:
                ActManager.finishActivity(this);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity through ActManager and returns false instead of
        // passing the key to super.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                ActManager.finishActivity(this);
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending messages keeps a delayed refresh or load-more from calling initData
        // after destroy; tagged requests are cancelled next.
        mHandler.removeCallbacksAndMessages(null);
        OkGo.getInstance().cancelTag(this);
        if (progressView != null) {
            progressView.dismiss();
        }
    }
}
