/*
 * Shows one of three paged lists of system messages (device, area or label), fetched from the
 * server as JSON objects, and lets the user switch lists, pull to refresh and load more. jude
 * selects the list. Each of the three request methods posts a 10-row page tagged with this
 * activity, appends every element of "data" to the shared mData when the response code is "0", and
 * in onAfter either installs a new adapter with refresh and load-more listeners (first page) or
 * updates the existing one (later pages). Pull-to-refresh and load-more post delayed messages 0
 * and 1 to mHandler, which reads jude and pageIndex to pick the method and page. onCreate picks
 * the first list from the "msgType" intent extra.
 */
package com.example.equipment.zyprotection.activity.system;

import adapter.Refreshdapter.SystemMessAdapter;
import adapter.Refreshdapter.creator.DefaultLoadMoreView;
import adapter.Refreshdapter.creator.DefaultRefreshView;
import adapter.Refreshdapter.listener.OnLoadMoreListener;
import adapter.Refreshdapter.listener.OnRefreshListener;
import adapter.Refreshdapter.view.HeaderAndFooterRecyclerAdapter;
import adapter.Refreshdapter.view.RefreshAndLoadMoreRecyclerView;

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
 * @description ：系统消息列表
 */
public class SystemMessageListActivity extends AppCompatActivity {


    /**
     * Holds the list while the current rows are non-empty; when mData is empty it is hidden and
     * ll_nodata is shown instead. Both fields are filled by the generated binding.
     */
    @BindView(R.id.ll_According)
    LinearLayout ll_According;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;

    private Context mContext;
    /**
     * Rows of the current list. A first-page load replaces it with a new list that the new adapter
     * receives, and load-more appends to that same list, so notifyDataSetChanged shows the added
     * rows without a new adapter.
     */
    private List<JSONObject> mData;
    private RefreshAndLoadMoreRecyclerView recyclerView;
    /**
     * Created anew on each first-page load that returns rows; later pages only notify the view.
     */
    private HeaderAndFooterRecyclerAdapter recyclerAdapter;
    /**
     * Spinner for the request in flight: each request's onBefore overwrites it and onAfter
     * dismisses it, while the back key and onDestroy dismiss whichever one is current.
     */
    private ProgressView progressView;
    /**
     * Decides which request method mHandler calls and is handed to each new adapter. onCreate and
     * the tab clicks set it before the matching first-page request.
     */
    private int jude = 1; //消息模块，1设备，2区域，3标签信息
    /**
     * Next page for load-more. Message 0 on mHandler and a tab switch set it to 1, and message 1
     * increments it before requesting.
     */
    private int pageIndex = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_systemmlist);
        // Binding runs before any request, so ll_According and ll_nodata are already set when a
        // request's onAfter reads them.
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        mContext = this;

        //清空系统消息
        CustomerSpUtils.putSystemMessage("");
        //清空详情
        CustomerSpUtils.putSystemMessageData("");

        // The list view is looked up directly rather than bound, and it gets its layout manager
        // before any adapter is set.
        recyclerView = (RefreshAndLoadMoreRecyclerView) findViewById(R.id.rv_systemlist_recycleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        Intent intent = getIntent();
        // msgType "13" selects labels, "8" selects areas and "6" selects devices, and a missing
        // intent or extra falls back to devices. Any other non-null value matches no branch, so no
        // request is sent and jude keeps its default of 1.
        if (intent != null) {
            /*判断是哪种消息*/
            String msgType = intent.getStringExtra("msgType");

            if (msgType != null) {
                //设置消息
                if (msgType.equals("13")) {
                    //标签系统消息
                    jude = 3;
                    queryServerLogList(1, true);
                } else if (msgType.equals("8")) {
                    //区域系统消息
                    jude = 2;
                    initData(1, true);
                } else if (msgType.equals("6")) {
                    //设备系统消息
                    jude = 1;
                    queryDeviceLogList(1, true);
                }
            } else {
                jude = 1;
                queryDeviceLogList(1, true);
            }
        } else {
            jude = 1;
            queryDeviceLogList(1, true);
        }
    }

    /**
     * 接口 设备消息 类型1
     */
    private void queryDeviceLogList(int page, final boolean isRefresh) {

        // A first-page load starts a fresh list. For load-more the existing list is kept and the
        // new page is appended to it.
        if (isRefresh) {
            mData = new ArrayList<>();
        }
        // Device log page: fixed logTypes "0,1,2,3", 10 rows per page, 1-based page number; the
        // tag lets onDestroy cancel it.
        OkGo.post(Appconfig.URL_queryDeviceLogList)
                .tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .params("logTypes", "0,1,2,3")
                .params("pageIndex", page)
                .params("pageSize", 10)
                .execute(new StringCallback() {
                    JSONArray jsonArrData = null;
                    // Still null in onAfter when the request failed or returned no usable page.

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        progressView = ProgressView.create(SystemMessageListActivity.this).setStyle(ProgressView.Style.SPIN_INDETERMINATE)//刷新样式
                                .setDimAmount(0.5F);//透明度
                        progressView.show();
                    }

                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        try {
                            JSONObject obj = new JSONObject(body);
                            // Only a response whose code is "0" sets jsonArrData and appends rows.
                            // Any other code, or a JSONException before the array is read, leaves
                            // jsonArrData null for onAfter.
                            if ("0".equals(obj.getString("code"))) {
                                jsonArrData = obj.getJSONArray("data");
                                int length = jsonArrData.length();
                                for (int i = 0; i < length; i++) {
                                    mData.add(jsonArrData.getJSONObject(i));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Only a toast is shown here; the list keeps its rows, and onAfter still
                        // runs to dismiss the spinner and roll back the page.
                        Toast.makeText(SystemMessageListActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        progressView.dismiss();
                        if (!isRefresh && jsonArrData == null) {
                            pageIndex--;
                        }

                        // Visibility depends on the whole list, not on this page, so an empty
                        // later page still shows the rows already loaded.
                        if (mData.size() != 0) {
                            // The first page installs a new adapter over mData and attaches the
                            // refresh and load-more views and listeners. These are attached only
                            // when the first page has rows. Both listeners just post to mHandler
                            // with a 1000 ms delay, and the handler then issues the request.
                            if (isRefresh) {
                                recyclerAdapter = new SystemMessAdapter(mContext, mData, R.layout.item_device_adapter, jude);
                                recyclerView.setAdapter(recyclerAdapter);
                                //设置刷新样式、以及事件
                                recyclerView.addRefreshViewCreator(new DefaultRefreshView());
                                recyclerView.setOnRefreshListener(new OnRefreshListener() {
                                    @Override
                                    public void onRefresh() {
                                        //刷新数据
                                        mHandler.sendEmptyMessageDelayed(0, 1000);
                                    }
                                });

                                //设置加载样式和加载事件
                                recyclerView.addLoadMoreViewCreator(new DefaultLoadMoreView());
                                recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
                                    @Override
                                    public void onLoadMore() {
                                        //加载更多
                                        mHandler.sendEmptyMessageDelayed(1, 1000);
                                    }
                                });
                            } else {
                                //刷新recyclerview的数据
                                recyclerView.notifyDataSetChanged();
                                // Later pages reuse the adapter, which already holds mData.
                                // onStopLoad ends the load-more indicator after the rows are
                                // shown.
                                recyclerView.onStopLoad();
                            }
                            ll_According.setVisibility(View.VISIBLE);
                            ll_nodata.setVisibility(View.GONE);
                        } else {
                            ll_According.setVisibility(View.GONE);
                            ll_nodata.setVisibility(View.VISIBLE);
                        }

                    }
                });
    }

    /**
     * 接口 标签系统消息 类型 3
     */
    private void queryServerLogList(int page, final boolean isRefresh) {
        // Label list: the same steps as the device list, but without a logTypes filter, and its
        // rows use item_recycler_server.
        if (isRefresh) {
            mData = new ArrayList<>();
        }

        OkGo.post(Appconfig.URL_queryServerLogList)
                .tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .params("pageIndex", page)
                .params("pageSize", 10)
                .execute(new StringCallback() {
                    JSONArray jsonArrData = null;

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        progressView = ProgressView.create(SystemMessageListActivity.this).setStyle(ProgressView.Style.SPIN_INDETERMINATE)//刷新样式
                                .setDimAmount(0.5F);//透明度
                        progressView.show();
                    }

                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        try {
                            JSONObject obj = new JSONObject(body);
                            if ("0".equals(obj.getString("code"))) {
                                jsonArrData = obj.getJSONArray("data");
                                int length = jsonArrData.length();
                                for (int i = 0; i < length; i++) {
                                    mData.add(jsonArrData.getJSONObject(i));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(SystemMessageListActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        progressView.dismiss();
                        // A load-more page that failed or had a code other than "0" returns
                        // pageIndex to the last page shown.
                        if (!isRefresh && jsonArrData == null) {
                            pageIndex--;
                        }

                        if (mData.size() != 0) {
                            if (isRefresh) {
                                // Label rows use their own item layout, and jude is passed along
                                // to the adapter.
                                recyclerAdapter = new SystemMessAdapter(mContext, mData, R.layout.item_recycler_server, jude);
                                recyclerView.setAdapter(recyclerAdapter);
                                //设置刷新样式、以及事件
                                recyclerView.addRefreshViewCreator(new DefaultRefreshView());
                                recyclerView.setOnRefreshListener(new OnRefreshListener() {
                                    @Override
                                    public void onRefresh() {
                                        //刷新数据
                                        mHandler.sendEmptyMessageDelayed(0, 1000);
                                    }
                                });

                                //设置加载样式和加载事件
                                recyclerView.addLoadMoreViewCreator(new DefaultLoadMoreView());
                                recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
                                    @Override
                                    public void onLoadMore() {
                                        //加载更多
                                        mHandler.sendEmptyMessageDelayed(1, 1000);
                                    }
                                });
                            } else {
                                //刷新recyclerview的数据
                                recyclerView.notifyDataSetChanged();
                                recyclerView.onStopLoad();
                            }
                            ll_According.setVisibility(View.VISIBLE);
                            ll_nodata.setVisibility(View.GONE);
                        } else {
                            ll_According.setVisibility(View.GONE);
                            ll_nodata.setVisibility(View.VISIBLE);
                        }


                    }
                });
    }

    /**
     * 接口 区域系统消息 接收类型 1
     */
    private void initData(int page, final boolean isRefresh) {
        // Area list: the same steps, but it posts to the notices URL with state "1" and a fixed
        // receiveType value instead of the unit branch id, and its rows use
        // item_recycler_systemmelist.
        if (isRefresh) {
            mData = new ArrayList<>();
        }

        OkGo.post(Appconfig.URL_queryNotices)
                .tag(this)
                .params("state", "1")
                .params("pageIndex", page)
                .params("receiveType", "1,_,_,_,_,_,_,_")
                .params("pageSize", 10)
                .execute(new StringCallback() {
                    JSONArray jsonArrData = null;

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        progressView = ProgressView.create(SystemMessageListActivity.this).setStyle(ProgressView.Style.SPIN_INDETERMINATE)//刷新样式
                                .setDimAmount(0.5F);//透明度
                        progressView.show();
                    }

                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        try {
                            JSONObject obj = new JSONObject(body);
                            if ("0".equals(obj.getString("code"))) {
                                jsonArrData = obj.getJSONArray("data");
                                int length = jsonArrData.length();
                                for (int i = 0; i < length; i++) {
                                    mData.add(jsonArrData.getJSONObject(i));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(SystemMessageListActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        progressView.dismiss();
                        // The same rollback as the other lists, so load-more retries the page that
                        // failed.
                        if (!isRefresh && jsonArrData == null) {
                            pageIndex--;
                        }
                        if (mData.size() != 0) {
                            if (isRefresh) {
                                recyclerAdapter = new SystemMessAdapter(mContext, mData, R.layout.item_recycler_systemmelist, jude);
                                recyclerView.setAdapter(recyclerAdapter);
                                //设置刷新样式、以及事件
                                recyclerView.addRefreshViewCreator(new DefaultRefreshView());
                                recyclerView.setOnRefreshListener(new OnRefreshListener() {
                                    @Override
                                    public void onRefresh() {
                                        //刷新数据
                                        mHandler.sendEmptyMessageDelayed(0, 1000);
                                    }
                                });

                                //设置加载样式和加载事件
                                recyclerView.addLoadMoreViewCreator(new DefaultLoadMoreView());
                                recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
                                    @Override
                                    public void onLoadMore() {
                                        //加载更多
                                        mHandler.sendEmptyMessageDelayed(1, 1000);
                                    }
                                });
                            } else {
                                //刷新recyclerview的数据
                                recyclerView.notifyDataSetChanged();
                                recyclerView.onStopLoad();
                            }
                            ll_According.setVisibility(View.VISIBLE);
                            ll_nodata.setVisibility(View.GONE);
                        } else {
                            ll_According.setVisibility(View.GONE);
                            ll_nodata.setVisibility(View.VISIBLE);
                        }


                    }
                });

    }


    /**
     * Each tab sets jude and resets pageIndex to 1 before its first-page request, so a later
     * load-more continues the newly shown list from page 2.
     */
    @OnClick({R.id.rb_channel,R.id.rl_area, R.id.rl_label,R.id.Notice_return})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Notice_return:
                ActManager.finishActivity(this);
                break;
            case R.id.rb_channel:
                jude = 1;
                pageIndex = 1;
                queryDeviceLogList(1, true);
                break;
            case R.id.rl_area:
                jude = 2;
                pageIndex = 1;
                initData(1, true);
                break;
            case R.id.rl_label:
                jude = 3;
                pageIndex = 1;
                queryServerLogList(1, true);
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key dismisses any showing spinner and finishes through ActManager, returning
        // without passing the event to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (progressView != null) {
                progressView.dismiss();
            }
            ActManager.finishActivity(this);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Message 0 reloads page 1 of the current list and message 1 loads the next page. Both arrive
     * 1000 ms after the refresh or load-more gesture and run on the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    // Resetting pageIndex keeps load-more in step with the reloaded first page.
                    pageIndex = 1;
                    switch (jude) {
                        case 1:
                            queryDeviceLogList(1, true);
                            break;
                        case 2:
                            initData(1, true);
                            break;
                        case 3:
                            queryServerLogList(1, true);
                            break;
                    }
                    // The refresh indicator stops as soon as the request is sent; the progress
                    // spinner covers the wait for the response.
                    recyclerView.onStopRefresh();
                    break;
                }
                case 1: {
                    // Raised before the request; onAfter lowers it again if this page comes back
                    // without data.
                    pageIndex++;

                    switch (jude) {
                        case 1:
                            queryDeviceLogList(pageIndex, false);
                            break;
                        case 2:
                            initData(pageIndex, false);
                            break;
                        case 3:
                            queryServerLogList(pageIndex, false);
                            break;
                    }
                    break;
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Drops any pending delayed refresh or load-more message and cancels the in-flight
        // requests tagged with this activity.
        mHandler.removeCallbacksAndMessages(null);
        OkGo.getInstance().cancelTag(this);
        if (progressView != null) {
            progressView.dismiss();
        }
        super.onDestroy();
        // ActManager is also called here, which covers destruction that did not go through the
        // return button or the back key.
        ActManager.finishActivity(this);
    }
}
