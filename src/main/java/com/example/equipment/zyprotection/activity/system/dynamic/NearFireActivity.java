/*
 * Lists alarm calls for the user's unit branch ten at a time, with pull-to-refresh and load-more
 * on a RefreshAndLoadMoreRecyclerView. onCreate clears the two saved near-fire values in
 * CustomerSpUtils and loads page 1 as a fresh load. Each load posts callBranchId, pageIndex and
 * pageSize, appends the returned "data" items to mData, and in onAfter either builds a new
 * NearfireAdapter with refresh and load-more hooks or tells the view the list grew. The hooks post
 * messages to mHandler, which after one second reloads page 1 or the next page and keeps the
 * pageIndex field in step.
 */
package com.example.equipment.zyprotection.activity.system.dynamic;

import adapter.Refreshdapter.NearfireAdapter;
import adapter.Refreshdapter.creator.DefaultLoadMoreView;
import adapter.Refreshdapter.creator.DefaultRefreshView;
import adapter.Refreshdapter.listener.OnLoadMoreListener;
import adapter.Refreshdapter.listener.OnRefreshListener;
import adapter.Refreshdapter.view.HeaderAndFooterRecyclerAdapter;
import adapter.Refreshdapter.view.RefreshAndLoadMoreRecyclerView;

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

public class NearFireActivity extends AppCompatActivity {
    @BindView(R.id.fl_fire)
    LinearLayout fl_fire;
    @BindView(R.id.fl_nodata)
    LinearLayout fl_nodata;
    /**
     * The list the adapter shows: replaced by a new list on each fresh load and appended to on
     * load-more, so an adapter built on a fresh load sees later pages through
     * notifyDataSetChanged.
     */
    private List<JSONObject> mData;
    private ProgressView progressView;
    /**
     * Last page asked for: reset to 1 on refresh, raised before each load-more, and lowered again
     * when that load-more fails; at 2, load-more asks page 3 and an error brings it back to 2 so
     * the next attempt asks page 3 again.
     */
    private int pageIndex = 1;  //记录页
    private RefreshAndLoadMoreRecyclerView recyclerView;
    private HeaderAndFooterRecyclerAdapter recyclerAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearfire);
        ButterKnife.bind(this);//绑定当前的activity
        ActManager.addActivity(NearFireActivity.this);//将当前的activity加入到堆栈
        //清空保存的附近火警记录
        CustomerSpUtils.putNearfire("");
        CustomerSpUtils.putNearfireMessage("");
        recyclerView = (RefreshAndLoadMoreRecyclerView) findViewById(R.id.rv_recycleview_fire);
        // The layout manager is set before any adapter, which onAfter attaches only after the
        // first load returns items.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        initData(1, true);
    }

    /**
     * When fresh is true, the list is replaced and the adapter and listeners are built again. When
     * fresh is false, the page is appended to the list the adapter already holds. The pageIndex
     * parameter hides the field.
     */
    private void initData(final int pageIndex, final boolean fresh) {
        // The new list is made before the request, so a fresh load that returns nothing leaves
        // mData empty and onAfter shows the no-data panel.
        if (fresh) {
            mData = new ArrayList<>();
        }
        OkGo.<String>post(Appconfig.URL_queryAlarmCalls)
                .tag(this)
                .params("callBranchId", CustomerSpUtils.getUnitBranchId())
                .params("pageIndex", pageIndex)
                .params("pageSize", 10)
                .execute(new StringCallback() {
                    // Stays null unless the reply had code "0" and a "data" array; onSuccess uses
                    // that to tell whether a load-more brought a page.
                    JSONArray jsonArrData = null;

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        progressView = ProgressView.create(NearFireActivity.this)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5f);
                        progressView.show();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject object = new JSONObject(s);
                            String code = object.getString("code");
                            if ("0".equals(code)) {
                                jsonArrData = object.getJSONArray("data");
                                int length = jsonArrData.length();
                                for (int i = 0; i < length; i++) {
                                    JSONObject jsonObject = jsonArrData.getJSONObject(i);
                                    mData.add(jsonObject);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // A load-more whose reply lacked code "0" or "data" rolls the page counter
                        // back; fresh loads need no rollback because the refresh path sets
                        // pageIndex to 1 itself.
                        if (!fresh && jsonArrData == null) {
                            NearFireActivity.this.pageIndex--;
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Same rollback for a network error, done before the toast.
                        if (!fresh) {
                            NearFireActivity.this.pageIndex--;
                        }
                        Toast.makeText(NearFireActivity.this,"网络异常",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        progressView.dismiss();
                        // On load-more mData already holds the earlier pages, so an empty extra
                        // page keeps the list visible; only a fresh load with no items switches to
                        // the no-data panel.
                        if (mData.size()!=0){
                            if (fresh) {
                                // Every fresh load with items builds a new adapter and registers
                                // the refresh and load-more creators and listeners again.
                                recyclerAdapter = new NearfireAdapter(NearFireActivity.this, mData, R.layout.item_recycler_nearfire);
                                recyclerView.setAdapter(recyclerAdapter);
                                recyclerView.addRefreshViewCreator(new DefaultRefreshView());
                                recyclerView.setOnRefreshListener(new OnRefreshListener() {
                                    @Override
                                    public void onRefresh() {
                                        // Message 0 is the refresh request, handled after a
                                        // one-second delay.
                                        mHandler.sendEmptyMessageDelayed(0, 1000);
                                    }
                                });
                                //加载更多。
                                //设置加载更多的Creator
                                recyclerView.addLoadMoreViewCreator(new DefaultLoadMoreView());
                                recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
                                    @Override
                                    public void onLoadMore() {
                                        // Message 1 is the load-more request, also delayed one
                                        // second.
                                        mHandler.sendEmptyMessageDelayed(1, 1000);
                                    }
                                });
                            } else {
                                // Load-more path: the existing adapter already holds mData, so a
                                // data change notice and ending the loading state are enough.
                                recyclerView.notifyDataSetChanged();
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


    /**
     * Created during construction, so it uses the main thread's looper; message 0 reloads page 1
     * as a fresh load and message 1 loads the next page.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    pageIndex = 1;
                    initData(pageIndex, true);
                    // initData only starts the request, so the refresh state ends here without
                    // waiting for the reply.
                    recyclerView.onStopRefresh();
                    break;
                case 1:
                    // Raised before the request; the callback lowers it again if this page fails
                    // to load.
                    pageIndex++;
                    initData(pageIndex, false);
                    break;
            }
        }
    };

    @OnClick(R.id.firealert_return)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.firealert_return:
                ActManager.finishActivity(NearFireActivity.this);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        /**
         * 回退键退出跳转的页面
         */
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActManager.finishActivity(NearFireActivity.this);
            // Returning false after finishing through ActManager means super.onKeyDown is not
            // called for the back key.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Drops any refresh or load-more still waiting on its one-second delay, so none calls
        // initData after destruction.
        mHandler.removeCallbacksAndMessages(null);
        OkGo.getInstance().cancelTag(this);
        if (progressView != null) {
            progressView.dismiss();
        }
        super.onDestroy();
        ActManager.finishActivity(NearFireActivity.class);
    }
}
