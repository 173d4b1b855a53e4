/*
 * Shows a paged list of inspection records fetched from the server. onCreate clears two stored
 * values and calls initData for page 1. initData posts the request, and its callback appends the
 * returned rows to mData and then switches between the list and the no-data view in onAfter.
 * Pull-to-refresh and load-more do not fetch directly: they post delayed messages to mHandler,
 * which resets or advances pageIndex and calls initData again. Each refresh replaces mData with a
 * new list, and a reply that belongs to an older list is dropped in onAfter.
 */
package com.example.equipment.zyprotection.activity.system;

import adapter.Refreshdapter.OninspectionAdapter;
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

public class OninspectionListActivity extends AppCompatActivity {
    /**
     * ll_According wraps the list and ll_nodata the empty-state view; onAfter makes one of them
     * visible and the other gone.
     */
    @BindView(R.id.ll_According)
    LinearLayout ll_According;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;
    // 下拉刷新RecyclerView
    private RefreshAndLoadMoreRecyclerView recyclerView;
    // 当前页码
    private int pageIndex = 1;
    /**
     * Backs the adapter and is replaced with a new list on every refresh; onAfter compares its
     * identity with the list a request started with to detect superseded replies.
     */
    private List<JSONObject> mData;
    /**
     * Created only when a refresh returns at least one row; load-more replies reuse it.
     */
    private HeaderAndFooterRecyclerAdapter recyclerAdapter;
    private Context mContext;
    /**
     * Holds the spinner of the most recent request, so onDestroy can dismiss whatever is still
     * showing.
     */
    private ProgressView progressView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oninspetionlist);
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        mContext = this;
        CustomerSpUtils.putOninspection("");
        CustomerSpUtils.putMessageDataOninspection("");
        recyclerView = (RefreshAndLoadMoreRecyclerView) findViewById(R.id.rv_systemlist_recycleview);
        // The layout manager is set before the first load because the adapter is only attached
        // later, inside the request callback.
        recyclerView.setLayoutManager(new LinearLayoutManager(OninspectionListActivity.this));
        //初始化页面数据
        initData(1, true);
    }

    /**
     * pageindex starts at 1 and is sent unchanged. When isRefresh is true the load starts over with a
     * new list and a new adapter, and attaches the refresh and load-more listeners. When it is
     * false, rows are appended to mData and the existing adapter is notified.
     */
    private void initData(int pageindex, final boolean isRefresh) {
        // The new list must exist before the callback below is built, because the callback
        // captures mData at construction time.
        if (isRefresh) {
            mData = new ArrayList<>();
        }
        // The tag is the activity itself, which lets onDestroy cancel every request started here
        // with a single cancelTag call; the page size is fixed at 10 rows.
        OkGo.post(Appconfig.URL_queryStationLooks).tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .params("pageIndex", pageindex)
                .params("pageSize", 10)
                .execute(new StringCallback() {
                    JSONArray jsonArrData = null;
                    // Snapshot of mData at the moment the request starts; onAfter checks it
                    // against the current mData to see whether a later refresh has replaced the
                    // list.
                    List<JSONObject> rows = mData;
                    // Becomes true only when the reply has code "0" and parses; an error reply,
                    // another code or a JSON failure leaves it false, which drives the page
                    // rollback in onAfter.
                    boolean loaded = false;
                    ProgressView spinner;

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        //初始化进度条
                        progressView = ProgressView.create(OninspectionListActivity.this)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5f); // 设置窗口的透明度 0~1
                        // Each request keeps its own spinner here, because the shared progressView
                        // field is overwritten when a newer request starts.
                        spinner = progressView;
                        spinner.show();
                    }

                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // A code "0" reply with an empty data array still counts as loaded but
                            // adds no rows.
                            if ("0".equals(jsonObject.getString("code"))) {
                                jsonArrData = jsonObject.getJSONArray("data");
                                int size = jsonArrData.length();
                                for (int i = 0; i < size; i++) {
                                    // Rows go into the captured list rather than the field, so a
                                    // reply to a superseded refresh fills a list that is no longer
                                    // shown.
                                    rows.add(jsonArrData.getJSONObject(i));
                                }
                                loaded = true;
                            }
                        } catch (JSONException e) {
                            // Rows added before the parse error stay in the list, while loaded
                            // remains false.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Only the toast is shown here; onAfter still runs afterwards and handles
                        // the spinner and the page counter.
                        Toast.makeText(OninspectionListActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    // Runs after both success and error. If isRefresh is true and nothing came back,
                    // no adapter is set and only the no-data view is shown.
                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        spinner.dismiss();
                        // A newer refresh has replaced mData since this request began, so this
                        // reply is ignored apart from stopping the load-more indicator.
                        if (rows != mData) {
                            recyclerView.onStopLoad();
                            return;
                        }
                        // Undoes the increment made in mHandler when a load-more fails; for
                        // example, from page 2 a load-more asks for page 3, the reply fails and
                        // pageIndex returns to 2, so the next attempt asks for page 3 again.
                        if (!isRefresh && !loaded) {
                            pageIndex--;
                        }
                        if (mData.size() != 0) {
                            if (isRefresh) {
                                // 设置适配器
                                recyclerAdapter = new OninspectionAdapter(mContext, mData, R.layout.item_recycler_oninspectionlist);
                                recyclerView.setAdapter(recyclerAdapter);

                                // 下拉刷新
                                recyclerView.addRefreshViewCreator(new DefaultRefreshView());
                                recyclerView.setOnRefreshListener(new OnRefreshListener() {
                                    @Override
                                    public void onRefresh() {
                                        // What 0 means refresh; the one-second delay runs through
                                        // mHandler so that onDestroy can remove it if the screen
                                        // closes first.
                                        mHandler.sendEmptyMessageDelayed(0, 1000);
                                    }
                                });

                                //加载更多
                                recyclerView.addLoadMoreViewCreator(new DefaultLoadMoreView());
                                recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
                                    @Override
                                    public void onLoadMore() {
                                        mHandler.sendEmptyMessageDelayed(1, 1000);
                                    }
                                });
                            } else {
                                // Appended rows are already in the adapter's list, so only a
                                // redraw and the end of the load indicator are needed.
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
     * Created on the main thread during activity construction, so messages are handled there; what
     * 0 means refresh and what 1 means load more.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // 刷新
                    pageIndex = 1;
                    initData(1, true);
                    // Stopped right after the request is sent, without waiting for its reply.
                    recyclerView.onStopRefresh();
                    break;
                case 1:
                    // 加载更多
                    pageIndex++;
                    initData(pageIndex, false);
                    break;
            }
        }
    };

    @OnClick(R.id.Notice_return)
    public void onClick(View v) {
        if (v.getId() == R.id.Notice_return) {
            ActManager.finishActivity(this);
        }

    }

    // 重写返回键事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActManager.finishActivity(this);
            // The back key is routed through ActManager instead of super.onKeyDown.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Cancels any request still pending for this activity.
        OkGo.getInstance().cancelTag(this);
        if (progressView != null) {
            progressView.dismiss();
        }
        // Drops pending delayed refresh or load-more messages so that initData cannot run after
        // the screen is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        ActManager.finishActivity(this);
    }
}
