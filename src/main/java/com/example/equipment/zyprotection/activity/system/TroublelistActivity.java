/*
 * Shows a paged list of trouble records for the unit branch stored in CustomerSpUtils, with
 * pull-to-refresh and load-more. onCreate loads page 1. After a refresh load that returns rows,
 * the recycler's refresh and load-more listeners post delayed messages to mHandler, which resets
 * or advances pageIndex and calls initData again. initData's callback fills mData, rolls pageIndex
 * back when a load-more fails, and in onAfter either builds a new adapter, notifies the existing
 * one, or shows the empty layout. The back key and the return button both open MainActivity with
 * an "inform" extra, and onDestroy drops pending messages and requests.
 */
package com.example.equipment.zyprotection.activity.system;

import adapter.Refreshdapter.TroubleAdapter;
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

import util.CustomerSpUtils;

/**
 * 功能：隐患上报记录
 */
public class TroublelistActivity extends AppCompatActivity {
    /**
     * Spinner created anew in every onBefore; dismissed in onAfter and again in onDestroy if a
     * request was ever started.
     */
    private ProgressView progressView;
    private RefreshAndLoadMoreRecyclerView recyclerView;
    private HeaderAndFooterRecyclerAdapter recyclerAdapter;
    /**
     * Rows given to the adapter: a refresh replaces it with a new list, and a load-more appends to
     * it; each refresh passes the current list to a new TroubleAdapter.
     */
    private List<JSONObject> mData; //所有消息列表
    /**
     * Last requested page, starting at 1. Load-more increments it before the request, and the
     * callback decrements it on failure so the next load-more asks for the same page again; for
     * example, on page 2 load-more sets 3, a non-"0" code sets it back to 2.
     */
    private int pageIndex = 1;
    /**
     * fl_fire holds the list and is shown while mData has rows; fl_nodata is the empty state shown
     * otherwise.
     */
    @BindView(R.id.fl_fire)
    LinearLayout fl_fire;
    @BindView(R.id.fl_nodata)
    LinearLayout fl_nodata;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_troublelist);
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        recyclerView = (RefreshAndLoadMoreRecyclerView) findViewById(R.id.rv_recycleview_Trouble);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The first load is a refresh of page 1 with troubleState 1, which is what builds the
        // adapter and installs the refresh and load-more listeners.
        initData(1, 1, true);

        //增加上报信息后清除
        CustomerSpUtils.putTroubleMessage("");
        CustomerSpUtils.putTroubleNumber("");
    }

    /**
     * Message 0 means refresh and message 1 means load more; both arrive one second after the
     * listener fires, and onDestroy removes any still pending.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    // Refresh always restarts at page 1. onStopRefresh runs as soon as the request
                    // has been started, not when its response arrives.
                    pageIndex = 1;
                    initData(1, pageIndex, true);
                    recyclerView.onStopRefresh();
                    break;
                }
                case 1: {
                    // The page is advanced before the request; the callback undoes this on an
                    // error code, a JSON error or a network error.
                    pageIndex++;
                    initData(1, pageIndex, false);
                    break;
                }
            }
        }
    };

    /**
     * Requests one page of 10 rows. With isRefresh true the list is replaced and the adapter rebuilt.
     * With false the rows are appended and the existing adapter is notified.
     */
    private void initData(int troubleState, int pageIndex, final boolean isRefresh) {
        // A refresh swaps in an empty list before the request, so the callback's adds and the size
        // check in onAfter see only the new page.
        if (isRefresh) {
            mData = new ArrayList<>();
        }
        // The URL is the stored repair address plus the query path; tag(this) lets onDestroy
        // cancel the request by tag.
        OkGo.post(CustomerSpUtils.getRepairAddress() + Appconfig.queryHiddenTroubles)
                .tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .params("troubleState", troubleState)
                .params("pageIndex", pageIndex)
                .params("pageSize", 10)
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);

                        // The spinner dims the screen by half while the request is in flight.
                        progressView = ProgressView.create(TroublelistActivity.this)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5f);
                        progressView.show();
                    }

                    // Holds the parsed "data" array of the latest successful response; it is kept
                    // on the callback object, one per request.
                    JSONArray jsonArrData = null;

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        String code;
                        try {
                            JSONObject json = new JSONObject(s);
                            code = json.getString("code");
                            // Only code "0" counts as success. For any other code on a refresh,
                            // pageIndex is already 1 and is left alone.
                            if ("0".equals(code)) {
                                jsonArrData = json.getJSONArray("data");
                                int length = jsonArrData.length();
                                for (int i = 0; i < length; i++) {

                                    mData.add(jsonArrData.getJSONObject(i));
                                }
                            } else if (!isRefresh) {
                                TroublelistActivity.this.pageIndex--;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A malformed response is treated like a failed page: on load-more the
                            // page counter steps back.
                            if (!isRefresh) {
                                TroublelistActivity.this.pageIndex--;
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (!isRefresh) {
                            TroublelistActivity.this.pageIndex--;
                        }
                        Toast.makeText(TroublelistActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }


                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        progressView.dismiss();
                        // The check uses the whole list, so an empty or failed load-more keeps the
                        // list visible. For example, 10 rows from page 1 plus 0 rows from page 2
                        // gives size 10, which takes the notify branch.
                        if (mData.size() != 0) {
                            if (isRefresh) {
                                // Each refresh with rows builds a new adapter over the new mData
                                // list and sets it on the recycler.
                                recyclerAdapter = new TroubleAdapter(TroublelistActivity.this, mData, R.layout.item_recycler_trouble, "1");
                                recyclerView.setAdapter(recyclerAdapter);

                                // These listeners are set only here, so when the first load yields
                                // no rows, neither pull-to-refresh nor load-more is installed.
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
                                // A load-more only notifies the recycler of the grown list and
                                // ends the load indicator.
                                recyclerView.notifyDataSetChanged();
                                //加载完毕
                                recyclerView.onStopLoad();
                            }
                            fl_fire.setVisibility(View.VISIBLE);
                            fl_nodata.setVisibility(View.GONE);
                        }else{
                            // The empty state is shown whenever mData has no rows after a load,
                            // including a refresh that failed.
                            fl_fire.setVisibility(View.GONE);
                            fl_nodata.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }
    /**
     * The return button opens MainActivity with the "inform" bundle and plays the closing
     * animation.
     */
    @OnClick(R.id.firealert_return) public void onClick(View view){
        switch (view.getId()){
            case R.id.firealert_return:
                Bundle bundle = new Bundle();
                bundle.putString("inform", "隐患上报通知");
                Intents.getIntents().Intent(TroublelistActivity.this, MainActivity.class,bundle);
                overridePendingTransition(R.anim.anim_activity_close_left, R.anim.anim_activity_close_right);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key does the same as the return button and skips super.onKeyDown for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            Bundle bundle = new Bundle();
            bundle.putString("inform", "隐患上报通知");
            Intents.getIntents().Intent(TroublelistActivity.this, MainActivity.class,bundle);
            overridePendingTransition(R.anim.anim_activity_close_left, R.anim.anim_activity_close_right);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Removing queued messages keeps a delayed refresh or load-more from calling initData
        // after the activity is gone; cancelling by tag does the same for requests in flight.
        mHandler.removeCallbacksAndMessages(null);
        OkGo.getInstance().cancelTag(this);
        if (progressView != null) {
            progressView.dismiss();
        }
        super.onDestroy();
        ActManager.finishActivity(TroublelistActivity.class);
    }
}
