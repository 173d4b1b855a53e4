/*
 * Lists gateway hosts for the user's unit branch, ten per page. onCreate sets up the list and
 * requests page 1. initData posts the query with device type 13; its onAfter either builds a new
 * GatewaysAdapter with refresh and load-more hooks, or only notifies the list of appended rows.
 * Pull-to-refresh and load-more go through mHandler after a one-second delay, and the handler
 * resets or advances the pageIndex field before calling initData again. A failed load-more steps
 * that field back. onDestroy cancels requests and pending messages.
 */
package com.example.equipment.zyprotection.activity.firefacilities;

import adapter.GatewaysAdapter;
import adapter.Refreshdapter.creator.DefaultLoadMoreView;
import adapter.Refreshdapter.creator.DefaultRefreshView;
import adapter.Refreshdapter.listener.OnLoadMoreListener;
import adapter.Refreshdapter.listener.OnRefreshListener;
import adapter.Refreshdapter.view.HeaderAndFooterRecyclerAdapter;
import adapter.Refreshdapter.view.RefreshAndLoadMoreRecyclerView;

import android.content.Context;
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
import com.example.equipment.zyprotection.activity.FireFacilitiesActivity;
import com.example.equipment.zyprotection.activity.firefacilities.nb.AddgatewayHostActivity;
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

import util.CustomerSpUtils;

public class GatewayListActivity extends AppCompatActivity {

    @BindView(R.id.ll_According)
    LinearLayout ll_According;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;
    private Context mContext;
    private HeaderAndFooterRecyclerAdapter recyclerAdapter;
    private ProgressView progressView;
    private RefreshAndLoadMoreRecyclerView recyclerView;

    /**
     * Holds every row shown. The adapter is built over this list, so for load-more, appending to
     * it and notifying is enough.
     */
    private List<JSONObject> mData;
    /**
     * Last page requested; starts at 1, is reset to 1 by a refresh, and is advanced before each
     * load-more.
     */
    private int  pageIndex=1;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gatewaylist);
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        mContext = this;
        // Looked up directly rather than through a bound field.
        recyclerView = (RefreshAndLoadMoreRecyclerView)findViewById(R.id.rv_systemlist_recycleview);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        initData(pageIndex,true);
    }

    /**
     * isRefresh true means a fresh load, with a new list, adapter and listeners. False appends to the
     * list the adapter already holds. The pageIndex parameter hides the field, and callers pass
     * the field.
     */
    private void initData(int pageIndex,final boolean isRefresh) {
       // The list is created once; a fresh load replaces it only when the reply carries data, so a
       // failed refresh keeps the shown rows. On load-more the same list object grows, so
       // notifyDataSetChanged shows the new rows.
       if(mData == null) mData = new ArrayList<JSONObject>();
        // Tagged with the activity so onDestroy can cancel it.
        OkGo.post(Appconfig.URL_alarm_equipment).tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .params("deviceType", 13+"")
                .params("pageIndex", pageIndex)
                .params("pageSize", 10)
                .execute(new StringCallback() {
                    JSONArray  jsonArrData=null;
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        progressView = ProgressView.create(GatewayListActivity.this).setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5f);
                        progressView.show();
                    }

                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        try {
                            JSONObject rootJson = new JSONObject(body);

                            // Other codes or a parse error add no rows. On the first load this
                            // leaves mData empty and the no-data layout shown.
                            if ("0".equals(rootJson.getString("code"))) {
                                jsonArrData = rootJson.getJSONArray("data");
                                // A successful refresh swaps in a new list; the current adapter
                                // keeps the old list until onAfter builds a new one over this.
                                if(isRefresh) mData = new ArrayList<JSONObject>();
                                int length=jsonArrData.length();
                                for (int i = 0; i < length; i++) {
                                    mData.add(jsonArrData.getJSONObject(i));
                                }

                            } else if (!isRefresh) {
                                // A failed load-more rolls the page back, so the next load-more
                                // asks for the same page again. Example: page 3 fails, pageIndex
                                // returns to 2, and the next scroll requests page 3 again.
                                GatewayListActivity.this.pageIndex--;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A malformed load-more reply is rolled back the same way.
                            if (!isRefresh) GatewayListActivity.this.pageIndex--;
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Network failures roll back the page too; a failed refresh leaves
                        // pageIndex at 1.
                        if (!isRefresh) GatewayListActivity.this.pageIndex--;

                        Toast.makeText(GatewayListActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String body, Exception e) {
                        super.onAfter(body, e);
                        progressView.dismiss();
                        // Tests the whole list, not this reply. A load-more page that fails or
                        // comes back empty still finds earlier rows and keeps the list shown.
                        if (mData.size() !=0) {
                            /**首次加载或刷新时，传递数据给适配器*/
                              if(isRefresh){
                                recyclerAdapter = new GatewaysAdapter(mContext, mData, R.layout.item_gate_adapter);
                                recyclerView.setAdapter(recyclerAdapter);
                                //---------设置刷新样式----------
                                recyclerView.addRefreshViewCreator(new DefaultRefreshView());
                                recyclerView.setOnRefreshListener(new OnRefreshListener() {
                                    @Override
                                    public void onRefresh() {
                                        //延迟1s，发送消息
                                        mHandler.sendEmptyMessageDelayed(0, 1000);
                                    }
                                });
                                //---------设置加载更多样式-------
                                recyclerView.addLoadMoreViewCreator(new DefaultLoadMoreView());
                                recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
                                    @Override public void onLoadMore() {
                                        //延迟1s，发送消息
                                        mHandler.sendEmptyMessageDelayed(1, 1000);
                                    }
                                });

                            }else {
                                recyclerView.notifyDataSetChanged();
                                // Ends the load-more indicator once the appended rows are shown.
                                recyclerView.onStopLoad();
                            }

                            ll_According.setVisibility(View.VISIBLE);
                            ll_nodata.setVisibility(View.GONE);
                        }else {
                            // Reached when no rows have ever loaded, or when a successful refresh
                            // returned none.
                            ll_According.setVisibility(View.GONE);
                            ll_nodata.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @OnClick({R.id.Notice_return, R.id.rl_add})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.Notice_return:
                // The return button and the back key both launch FireFacilitiesActivity with the
                // closing animation, rather than finishing this screen here.
                Intents.getIntents().Intent(this,FireFacilitiesActivity.class,null);
                overridePendingTransition(R.anim.anim_activity_close_left, R.anim.anim_activity_close_right);
                break;

            case R.id.rl_add:
                Intents.getIntents().Intent(this,AddgatewayHostActivity.class,null);
                break;
        }
    }

    /** 处理刷新和加载更多消息 */
    private Handler mHandler=new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 0 is a refresh and message 1 is a load-more; each is sent one second after
            // its listener fires, on the thread that created the handler.
            switch (msg.what) {
                case 0: //刷新事件
                    pageIndex=1;
                    initData(pageIndex,true);
                    // onStopRefresh runs as soon as the request is sent, not when its reply
                    // arrives.
                    recyclerView.onStopRefresh();
                    break;
                case 1: //加载更多
                    // Advanced before the request is sent; the failure paths in initData undo
                    // this.
                    pageIndex++;
                    initData(pageIndex,false);
                    break;
            }
        }
    };


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super skips the default back handling for this key, so
        // leaving happens only through the launch below.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intents.getIntents().Intent(this,FireFacilitiesActivity.class,null);
            overridePendingTransition(R.anim.anim_activity_close_left, R.anim.anim_activity_close_right);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any page request still in flight.
        OkGo.getInstance().cancelTag(this);
        // Drops a refresh or load-more still waiting out its one-second delay, so initData is not
        // called after destroy.
        mHandler.removeCallbacksAndMessages(null);
        if (progressView != null) progressView.dismiss();
        // Matches the addActivity call in onCreate.
        ActManager.finishActivity(this);
    }
}
