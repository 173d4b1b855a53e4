/*
 * Lists hidden-trouble records for the user's unit branch in a list that can be pulled to refresh
 * and loaded further, ten per page. Two tabs request troubleState 1 or 2, and onCreate fetches
 * their counts once. initData either starts a new mData list on refresh or adds to the current one
 * on load-more. Its onAfter then builds the adapter or just notifies it. Refresh and load-more
 * gestures post messages to mHandler with a one-second delay. The handler reads isCkcek to pick
 * the state and updates pageIndex. The return button and the back key start MainActivity.
 */
package com.example.equipment.zyprotection.activity;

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

public class HiddenTroubleActivity extends AppCompatActivity {
    @BindView(R.id.fl_nodata)
    LinearLayout fl_nodata;
    @BindView(R.id.fl_fire)
    LinearLayout fl_fire;
    @BindView(R.id.tv_hava_fire)
    RadioButton tv_hava_fire;
    @BindView(R.id.tv_not_fire)
    RadioButton tv_not_fire;


    /**
     * Replaced with a new list on each refresh; a request in flight compares the list it captured
     * with this field to tell whether a newer refresh has started.
     */
    private List<JSONObject> mData;  //展示的消息list
    private RefreshAndLoadMoreRecyclerView recyclerView;
    private HeaderAndFooterRecyclerAdapter recyclerAdapter;
    private ProgressView progressView;  //加载框
    /**
     * True selects troubleState 1 and false selects 2; the tab clicks set it and mHandler reads
     * it, so gestures reload the tab currently selected.
     */
    private boolean isCkcek = true;//未处理
    /**
     * Set back to 1 on pull-to-refresh and on a tab switch, and increased by one on each load-more.
     */
    private int pageIndex = 1;  //默认第一页数据

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hiddentrouble);
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        recyclerView = (RefreshAndLoadMoreRecyclerView) findViewById(R.id.rv_recycleview_Trouble);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //初始化数据
        getTroubleCountEachState();
        // The first load uses state 1 and page 1, which matches the defaults isCkcek = true and
        // pageIndex = 1.
        initData(1, 1, true);
    }

    /**
     * 火患总数
     */
    private void getTroubleCountEachState() {
        // The URL is the repair address from CustomerSpUtils plus a path from Appconfig; in this
        // class the counts are fetched only here, so refreshes and tab switches leave the labels
        // unchanged.
        OkGo.<String>post(CustomerSpUtils.getRepairAddress() + Appconfig.getTroubleCountEachState)
                .tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .execute(new StringCallback() {
                    JSONObject object = null;

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            object = new JSONObject(s);
                            if ("0".equals(object.getString("code"))) {//成功
                                JSONObject data = object.getJSONObject("data");
                                // Both counts are read as strings and put into the tab labels; a
                                // code other than "0" or a parse error leaves the labels as they
                                // were.
                                tv_hava_fire.setText("未处理 (" + data.getString("waitCount") + ")");

                                tv_not_fire.setText("已处理 (" + data.getString("dealCount") + ")");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(HiddenTroubleActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 获取隐患正常类型数据
     *
     * @param TroubleState
     * @param pageI
     * @param isRefresh
     */
    private void initData(int TroubleState, int pageI, final boolean isRefresh) {
        // Creating the new list before the request makes any older request in flight stale,
        // because its captured list no longer equals mData.
        if (isRefresh) {
            mData = new ArrayList<>();
        }
        // Captured so onSuccess adds rows to the list that was current when this request started,
        // even if a refresh swaps mData meanwhile.
        final List<JSONObject> list = mData;
        OkGo.<String>post(CustomerSpUtils.getRepairAddress() + Appconfig.queryHiddenTroubles)
                .tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .params("troubleState", TroubleState)
                .params("pageIndex", pageI)
                .params("pageSize", 10)
                .execute(new StringCallback() {
                    JSONArray jsonArrData = null;
                    ProgressView dialog = null;

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // The dialog is kept in a local field so onAfter closes this request's own
                        // spinner; it is also stored in progressView so onDestroy can close the
                        // latest one.
                        progressView = dialog = ProgressView.create(HiddenTroubleActivity.this)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5f);
                        dialog.show();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject json = new JSONObject(s);
                            // A code other than "0" or a JSON error leaves jsonArrData null, which
                            // onAfter treats as "no page came back".
                            if ("0".equals(json.getString("code"))) {//成功
                                jsonArrData = json.getJSONArray("data");
                                int size = jsonArrData.length();
                                for (int i = 0; i < size; i++) {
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
                        Toast.makeText(HiddenTroubleActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        dialog.dismiss();
                        // A stale response must not touch the adapter, pageIndex or the views;
                        // e.g. a tab switch while page 2 loads would otherwise update the list the
                        // new tab now shows.
                        if (list != mData) {
                            return;
                        }
                        // Only load-more steps back; e.g. page 3 fails, pageIndex drops from 3 to
                        // 2, and the next load-more asks for page 3 again. A "0" response with an
                        // empty array leaves jsonArrData non-null, so pageIndex stays at 3.
                        if (!isRefresh && jsonArrData == null) {
                            pageIndex--;
                        }
                        // An empty mData after a refresh shows the no-data layout; a failed
                        // load-more keeps the rows already loaded, so the list stays visible.
                        if (mData.size() != 0) {
                            if (isRefresh) {
                                // Each refresh builds a new adapter on the new mData and sets the
                                // refresh and load-more creators and listeners again.
                                recyclerAdapter = new TroubleAdapter(HiddenTroubleActivity.this, mData, R.layout.item_recycler_trouble, "2");
                                recyclerView.setAdapter(recyclerAdapter);
                                recyclerView.addRefreshViewCreator(new DefaultRefreshView());
                                recyclerView.setOnRefreshListener(new OnRefreshListener() {
                                    @Override
                                    public void onRefresh() {
                                        // Message 0 means refresh and 1 means load-more; both run
                                        // one second later in mHandler.
                                        mHandler.sendEmptyMessageDelayed(0,1000);
                                    }
                                });
                                recyclerView.addLoadMoreViewCreator(new DefaultLoadMoreView());
                                recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
                                    @Override
                                    public void onLoadMore() {
                                        mHandler.sendEmptyMessageDelayed(1,1000);
                                    }
                                });
                            } else {
                                // Load-more added rows to the same mData the adapter already
                                // holds, so a notify is enough and no new adapter is needed.
                                recyclerView.notifyDataSetChanged();//更新
                                recyclerView.onStopLoad();//停止加载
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

    @OnClick({R.id.firealert_return, R.id.rl_add, R.id.tv_hava_fire, R.id.tv_not_fire})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.firealert_return:
                Intents.getIntents().Intent(this, MainActivity.class, null);
                overridePendingTransition(R.anim.anim_activity_close_left, R.anim.anim_activity_close_right);
                break;
            case R.id.rl_add:
                Intents.getIntents().Intent(this, NewTroubleActivity.class, null);
                break;
            case R.id.tv_hava_fire:
                // A tab switch starts over at page 1 with a new list; isCkcek keeps later gestures
                // on this tab.
                isCkcek = true;
                pageIndex = 1;
                initData(1, 1, true);
                break;
            case R.id.tv_not_fire:
                isCkcek = false;
                pageIndex = 1;
                initData(2, 1, true);
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intents.getIntents().Intent(this, MainActivity.class, null);
            overridePendingTransition(R.anim.anim_activity_close_left, R.anim.anim_activity_close_right);
            // Back is handled by starting MainActivity with the close animation, and
            // super.onKeyDown is not called for this key.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        // Drops any delayed refresh or load-more message so initData does not run after destroy,
        // then cancels requests tagged with this activity.
        mHandler.removeCallbacksAndMessages(null);
        OkGo.getInstance().cancelTag(this);
        if (progressView != null) {
            progressView.dismiss();
        }
        super.onDestroy();
        ActManager.finishActivity(HiddenTroubleActivity.class);
    }

    /**
     * 消息上拉、下拉（以及播报处理）
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 刷新
                case 0:
                    pageIndex = 1;
                    if (isCkcek){//未处理
                        initData(1, pageIndex, true);
                    }else{//已处理
                        initData(2, pageIndex, true);
                    }
                    // The refresh indicator stops as soon as the request is sent; during loading,
                    // the progress dialog from onBefore is what the user sees.
                    recyclerView.onStopRefresh();
                    break;
                // 加载更多
                case 1:
                    // Increased before the request, so each load-more asks for the next page.
                    // onAfter steps it back when that page did not come.
                    pageIndex++;
                    if (isCkcek){//未处理
                        initData(1, pageIndex, false);
                    }else{//已处理
                        initData(2, pageIndex, false);
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
