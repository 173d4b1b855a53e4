/*
 * Shows a paged list of a branch's repair records, filtered by state (jude: 1 waiting, 2 in
 * repair, 3 under review, 4 completed). initData posts the state, page and a page size of 10. A
 * refresh replaces mData and builds a new FauitManagementAdapter; a load-more appends to the
 * current list. Pull-to-refresh and load-more listeners post delayed messages to mHandler, which
 * calls initData again. For state 1 the adapter also gets mHandler, so a row can send message 2 to
 * trigger Delete. Tab labels are updated with counts from each response, and pageIndex is rolled
 * back when a load-more fails.
 */
package com.example.equipment.zyprotection.activity;

import adapter.Refreshdapter.FauitManagementAdapter;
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
import android.widget.RadioButton;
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
 * 描述:故障管理
 */

public class FaultManagementActivity extends AppCompatActivity {
    /**
     * Tab for state 2; its label is rewritten with dealCount.
     */
    @BindView(R.id.rl_for)
    RadioButton rl_for;
    @BindView(R.id.rb_waiting)
    RadioButton rb_waiting;

    /**
     * Tab for state 3; its label is rewritten with checkCount.
     */
    @BindView(R.id.rl_audit)
    RadioButton rl_audit;
    /**
     * 用于加载RecyclerView
     */
    private RefreshAndLoadMoreRecyclerView recyclerView;

    /**
     * 存储要加载的数据
     */
    private List<JSONObject> mData;
    /**
     * Rebuilt on every refresh that returns rows; Delete removes rows through it.
     */
    private HeaderAndFooterRecyclerAdapter recyclerAdapter;
    /**
     * List container, shown only when mData has rows.
     */
    @BindView(R.id.ll_alert)
    LinearLayout ll_fire;
    /**
     * Empty-state view, shown when mData has no rows.
     */
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;


    /**
     * Latest spinner from initData, dismissed in onDestroy if a request is still running.
     */
    private ProgressView progressView;
    /**
     * 判断当前是哪一个按钮点击
     */
    private int jude = 1;
    /**
     * Last page requested. It is raised before a load-more and lowered again if that load fails,
     * so the next load-more retries the same page.
     */
    private int pageIndex = 1;
    /**
     * 主线程handler,用于刷新后的数据显示
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 0 means refresh and 1 means load-more, both from the recycler listeners; 2
            // means delete, sent from the adapter.
            switch (msg.what) {
                case 0: //下拉刷新

                    pageIndex = 1;
                    initData(1, true, jude);

                    // 记得必须要调用该方法
                    recyclerView.onStopRefresh();
                    break;
                case 1: //上拉加载更多
                    // Example: after pages 1 and 2, this asks for page 3; if that fails, pageIndex
                    // drops back to 2.
                    pageIndex++;

                    initData(pageIndex, false, jude);


                    break;
                case 2: //删除
                    // The delete message carries the row position, repairId and version in its
                    // Bundle.
                    int position = msg.getData().getInt("position");
                    String repairId = msg.getData().getString("repairId");
                    String version = msg.getData().getString("version");
                    Delete(repairId, version, position);

                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faultmanagament);
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        // The recycler is looked up directly rather than through ButterKnife.
        recyclerView = (RefreshAndLoadMoreRecyclerView) findViewById(R.id.rv_faultmanagement);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // First load is page 1 of the "waiting for repair" state.
        initData(1, true, jude);


    }

    /**
     * isRefresh true starts a fresh list and builds a new adapter; false appends to the current list.
     * jude is sent as state: 1 waiting for repair, 2 under repair, 3 under review, 4 completed.
     */
    private void initData(int pageindex, final boolean isRefresh, final int jude) {
        // A refresh starts from a new list, so any in-flight request still holding the old list
        // can detect that it is stale.
        if (isRefresh == true) {
            mData = new ArrayList<>();

        }
        // Captures the list this request fills; onAfter compares it with mData to ignore responses
        // that a later refresh has replaced.
        final List<JSONObject> list = mData;
        OkGo.post(CustomerSpUtils.getRepairAddress() + Appconfig.queryRepairByStateFromCompanyApp).tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .params("state", jude)
                .params("pageIndex", pageindex)
                .params("pageSize", 10)
                .execute(new StringCallback() {
                    ProgressView dialog = null;
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // Stored both locally and in the field: this callback dismisses its own
                        // spinner, while onDestroy dismisses the latest one.
                        progressView = dialog = ProgressView.create(FaultManagementActivity.this).setStyle(ProgressView.Style.SPIN_INDETERMINATE).setDimAmount(0.5f);
                        dialog.show();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject object = new JSONObject(s);
                            if ("0".equals(object.getString("code"))) {
                                JSONArray jsonArray = object.getJSONArray("data");
                                int length = jsonArray.length();
                                for (int i = 0; i < length; i++) {
                                    list.add(jsonArray.getJSONObject(i));
                                }

                                // Labels take the form "待维修(3)". A missing repairCount key throws,
                                // and the rows already added stay in the list.
                                rb_waiting.setText("待维修(" + object.getJSONObject("repairCount").getString("waitCount") + ")");
                                rl_for.setText("维修中(" + object.getJSONObject("repairCount").getString("dealCount") + ")");
                                rl_audit.setText("复核中(" + object.getJSONObject("repairCount").getString("checkCount") + ")");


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
                        Toast.makeText(FaultManagementActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        dialog.dismiss();
                        // Example: switching tabs while a page loads replaces mData, so the older
                        // response returns here without touching the UI.
                        if (list != mData) {
                            return;
                        }
                        // Counts all accumulated rows, so a load-more that returns nothing still
                        // keeps the list visible.
                        if (mData.size() != 0) {
                            if (isRefresh == true) {
                                // Only the waiting-for-repair tab gets its own row layout and the
                                // handler used for deletes.
                                if (jude == 1) {
                                    recyclerAdapter = new FauitManagementAdapter(FaultManagementActivity.this, mData, R.layout.item_recycler_fault1, jude, mHandler);
                                } else {
                                    recyclerAdapter = new FauitManagementAdapter(FaultManagementActivity.this, mData, R.layout.item_recycler_faultmanagement, jude, null);
                                }
                                recyclerView.setAdapter(recyclerAdapter);
                                // The refresh and load-more views and listeners are attached again
                                // with each new adapter.
                                recyclerView.addRefreshViewCreator(new DefaultRefreshView());
                                recyclerView.setOnRefreshListener(new OnRefreshListener() {
                                    @Override
                                    public void onRefresh() {
                                        // The 1000 ms delay runs before the refresh request is
                                        // sent.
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
                                // Appended rows are already in the adapter's list, so a notify and
                                // stopping the load footer are enough.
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

    /**
     * 删除某条数据
     */

    private void Delete(String repairid, String version, final int po) {
        // Marks the record as deleted (isDelete "1"), sending its version with it. Only code "0"
        // removes the row locally; other codes show nothing.
        OkGo.post(CustomerSpUtils.getRepairAddress() + Appconfig.modifyRepair).tag(this)

                .params("repairId", repairid)
                .params("version", version)
                .params("isDelete", "1")
                .execute(new StringCallback() {


                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {

                            JSONObject object = new JSONObject(s);
                            if ("0".equals(object.getString("code"))) {
                                // The row is removed from the adapter's data, and the adapter is
                                // set again to redraw the list.
                                recyclerAdapter.deleteposition(po);
                                recyclerView.setAdapter(recyclerAdapter);

                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(FaultManagementActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                });

    }

    @OnClick({R.id.homepage_return, R.id.homepage_newaddition, R.id.rb_waiting, R.id.rl_audit, R.id.rl_for, R.id.rl_complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.homepage_return:
                //返回上一个界面
                Intents.getIntents().Intent(this, MainActivity.class, null);
                overridePendingTransition(R.anim.anim_activity_close_left, R.anim.anim_activity_close_right);

                break;
            case R.id.homepage_newaddition:
                //新增
                Intents.getIntents().Intent(this, NewAdditionActivity.class, null);
                break;

            // Each tab sets jude, resets pageIndex and reloads page 1 as a refresh. The completed
            // tab has no bound field, so its label never shows a count.
            case R.id.rb_waiting:
                //待维修
                jude = 1;
                pageIndex = 1;
                initData(1, true, jude);

                break;
            case R.id.rl_for:
                //维修中
                jude = 2;
                pageIndex = 1;
                initData(1, true, jude);
                break;
            case R.id.rl_complete:
                //已完成
                jude = 4;
                pageIndex = 1;
                initData(1, true, jude);
                break;
            case R.id.rl_audit:
                //复核中
                jude = 3;
                pageIndex = 1;
                initData(1, true, jude);
                break;


        }

    }

    /**
     * 页面销毁时结束该类界面
     */
    @Override
    protected void onDestroy() {
        // Cancels every request tagged with this activity, so no callback updates views after
        // destruction.
        OkGo.getInstance().cancelTag(this);
        if (progressView != null) {
            progressView.dismiss();
        }
        // Drops any pending refresh, load-more or delete messages, so none of them call initData
        // or Delete after destruction.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        // Also removes this activity from ActManager's records by class.
        ActManager.finishActivity(FaultManagementActivity.class);
    }


    // 捕获返回键处理事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //点击返回到上一页面
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back opens the main screen instead of finishing. Returning without calling super
            // skips the default back handling.
            Intents.getIntents().Intent(this, MainActivity.class, null);
            overridePendingTransition(R.anim.anim_activity_close_left, R.anim.anim_activity_close_right);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
