/*
 * Shows fire alarms for the stored unitBranchId as a paged list with pull-to-refresh and
 * load-more. initData posts one page request, and its callbacks append rows to the shared mData
 * list. On the first page that returns rows, the callbacks build the adapter and attach the
 * refresh and load-more listeners. Those listeners do not fetch directly; they post delayed
 * messages to mHandler, which resets or advances the pageIndex field and calls initData again. The
 * back key and the return view both open MainActivity. onDestroy cancels pending messages and
 * tagged requests.
 */
package com.example.equipment.zyprotection.activity;

import adapter.Refreshdapter.FireAlertAdapter;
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
 * 功能：火警列表
 */
public class FireAlertActivity extends AppCompatActivity implements View.OnClickListener {
    private ProgressView progressView;
    private RefreshAndLoadMoreRecyclerView recyclerView;
    private HeaderAndFooterRecyclerAdapter recyclerAdapter;
    /**
     * Rows received so far. A refresh replaces it with a new list, while load-more appends to the
     * same list instance that was handed to the adapter on the last refresh.
     */
    private List<JSONObject> mData; //所有火警列表
    /**
     * Number of the last page requested, starting at 1. A failed load-more steps it back, so the
     * same page is requested again next time.
     */
    private int pageIndex = 1;
    /**
     * fl_fire and fl_nodata are shown alternately: the list container when mData has rows, and the
     * empty-state view when it has none.
     */
    private LinearLayout fl_fire;
    private LinearLayout fl_nodata;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firealert);
        ActManager.addActivity(this);
        fl_fire = (LinearLayout) findViewById(R.id.fl_fire);
        fl_nodata = (LinearLayout) findViewById(R.id.fl_nodata);
        findViewById(R.id.firealert_return).setOnClickListener(this);
        recyclerView = (RefreshAndLoadMoreRecyclerView) findViewById(R.id.rv_recycleview_fire);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The first load is treated as a refresh of page 1, which also creates the adapter and the
        // listeners once rows arrive.
        initData(1, true);
    }

    /**
     * Message 0 means refresh and message 1 means load more. Both arrive 1000 ms after the list's
     * listeners post them.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    // Restarts from page 1 with a new mData. The refresh header is stopped right
                    // after the request is queued, while the rows are replaced when the response
                    // reaches onAfter.
                    pageIndex = 1;
                    initData(pageIndex, true);
                    recyclerView.onStopRefresh();
                    break;
                }
                case 1: {
                    // The page advances before the request is sent, for example from 2 to 3.
                    // onSuccess or onError moves it back to 2 if page 3 fails.
                    pageIndex++;
                    initData(pageIndex, false);
                    break;
                }
            }
        }
    };

    /**
     * 请求一页10条火警，isRefresh为true时重建列表
     */
    private void initData(int pageIndex, final boolean isRefresh) {
        // Only a refresh replaces mData. The parameter pageIndex shadows the field, which is why
        // the callbacks reach the field through FireAlertActivity.this.
        if (isRefresh) {
            mData = new ArrayList<>();
        }
        OkGo.post(CustomerSpUtils.getAlarmAddres() + Appconfig.queryRealAlarms)
                .tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .params("pageIndex", pageIndex)
                .params("pageSize", 10)
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        progressView = ProgressView.create(FireAlertActivity.this)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5f);
                        progressView.show();
                    }

                    // Stays null unless the response code is "0" and the data array parsed. The
                    // page rollback below tests exactly this.
                    JSONArray jsonArrData = null;

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject json = new JSONObject(s);
                            if ("0".equals(json.getString("code"))) {
                                jsonArrData = json.getJSONArray("data");
                                int length = jsonArrData.length();
                                for (int i = 0; i < length; i++) {
                                    mData.add(jsonArrData.getJSONObject(i));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // A load-more whose response was not code "0", or failed to parse, undoes
                        // the page advance. A successful but empty page keeps the advance, because
                        // jsonArrData is then a non-null empty array.
                        if (!isRefresh && jsonArrData == null) {
                            FireAlertActivity.this.pageIndex--;
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A network failure on load-more also undoes the advance. A failed refresh
                        // leaves the page at 1.
                        if (!isRefresh) {
                            FireAlertActivity.this.pageIndex--;
                        }
                        Toast.makeText(FireAlertActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    // onAfter runs after both success and error. The spinner is dismissed either
                    // way, and the list or the empty view is chosen from whatever mData holds now.
                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        progressView.dismiss();
                        // An empty first load shows the empty view and attaches no refresh or
                        // load-more listener.
                        if (mData.size() != 0) {
                            if (isRefresh) {
                                // Each refresh that returns rows builds a new adapter around the
                                // new mData. It also re-adds the refresh and load-more creators
                                // and listeners.
                                recyclerAdapter = new FireAlertAdapter(FireAlertActivity.this, mData, R.layout.item_recycler_firealert, "1");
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
                                // Load-more only notifies the view, because the new rows were
                                // appended to the list the current adapter was built with.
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

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.firealert_return:
                // The return view and the back key both open MainActivity and finish this
                // activity, instead of simply popping back.
                Intents.getIntents().Intent(FireAlertActivity.this, MainActivity.class, null);
                ActManager.finishActivity(this);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handled without calling super, so the default back behaviour does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intents.getIntents().Intent(FireAlertActivity.this, MainActivity.class, null);
            ActManager.finishActivity(this);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Drops pending refresh and load-more messages, so mHandler cannot call initData after the
        // activity is gone. cancelTag then stops every request tagged with this activity.
        mHandler.removeCallbacksAndMessages(null);
        OkGo.getInstance().cancelTag(this);
        if (progressView != null) {
            progressView.dismiss();
        }
        super.onDestroy();
    }
}
