/*
 * Shows a paged list of hydrant devices for the stored unit branch, ten rows per page. onCreate
 * binds the views and asks for page 1, and initData posts the query. Its callback fills the shared
 * mData list, then either builds the adapter with pull-to-refresh and load-more listeners or
 * redraws the adapter it already has. Those listeners send delayed messages to mHandler. The
 * handler sets pageIndex back to 1 for a refresh, or raises it for the next page, and calls
 * initData again. The pageIndex field is the only page cursor kept between loads.
 */
package com.example.equipment.zyprotection.activity.firefacilities;

import adapter.Refreshdapter.FireHydrantAdapter;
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

public class FireHydrantActivity extends AppCompatActivity {

    private RefreshAndLoadMoreRecyclerView recyclerView;
    /**
     * Rows behind the list: created on the first load, swapped for a new list after a good refresh
     * reply, and appended to on load-more.
     */
    private List<JSONObject> mData;
    private HeaderAndFooterRecyclerAdapter recyclerAdapter;
    /**
     * Page number of the last page asked for, starting at 1, so the next load-more asks for one
     * past it.
     */
    private int pageIndex = 1;
    /**
     * Spinner shown while a request runs; onBefore creates a new one for each request, and onAfter
     * and onDestroy dismiss the latest.
     */
    private ProgressView progressView;
    /**
     * Shown when mData holds rows; fl_nodata is shown instead when it is empty.
     */
    @BindView(R.id.fl_fire)
    LinearLayout fl_fire;
    @BindView(R.id.fl_nodata)
    LinearLayout fl_nodata;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firehydrant);
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        recyclerView = (RefreshAndLoadMoreRecyclerView) findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The first load runs as a refresh, so it builds the adapter and listeners once rows
        // arrive.
        initData(pageIndex,true);
    }

    /**
     * Loads one page of hydrant devices. When isRefresh is true the list is replaced and the adapter
     * and refresh/load-more listeners are built again once the request ends. When false, rows are
     * appended to the list the current adapter already holds. The pageIndex parameter hides the
     * field of the same name.
     */
    private void initData(int pageIndex, final boolean isRefresh) {
        if(mData == null){
            mData = new ArrayList<>();
        }
        // The request is tagged with this activity so onDestroy can cancel it; for example,
        // pageIndex 3 sends pageIndex 3 and pageSize 10 with the fixed deviceType 12.
        OkGo.<String>post(Appconfig.queryHostDevice)
                .tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId(), new boolean[0])
                .params("deviceType", 12, new boolean[0])
                .params("pageIndex", pageIndex, new boolean[0])
                .params("pageSize", 10, new boolean[0])
                .execute(new StringCallback() {
                    // Set only when the reply parses and its code is "0"; it stays null on a JSON
                    // error or any other code, which is how onSuccess spots a failed load-more.
                    JSONArray jsonArrData = null;

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        progressView = ProgressView.create(FireHydrantActivity.this)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5f);
                        progressView.show();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject json = new JSONObject(s);
                            // Any other code leaves mData as it was, so a refresh that gets one
                            // keeps the old rows.
                            if ("0".equals(json.getString("code"))) {
                                jsonArrData = json.getJSONArray("data");
                                if (isRefresh) {
                                    // The list is replaced only after a good reply, so the old
                                    // rows stay visible until new ones arrive.
                                    mData = new ArrayList<>();
                                }
                                int len = jsonArrData.length();
                                for (int i = 0; i < len; i++) {
                                    mData.add(jsonArrData.getJSONObject(i));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Undoes the increment made in mHandler's case 1 when no page came back;
                        // for example, pageIndex 4 returns to 3.
                        if (!isRefresh && jsonArrData == null) {
                            FireHydrantActivity.this.pageIndex--;
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (!isRefresh) {
                            // A transport error on load-more steps the page back in the same way;
                            // a refresh needs no step back because it always starts from 1.
                            FireHydrantActivity.this.pageIndex--;
                        }
                        Toast.makeText(FireHydrantActivity.this,"网络异常",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        progressView.dismiss();
                        // The check is on the whole list, not on this reply, so a load-more that
                        // adds nothing still shows the earlier rows.
                        if (mData.size() != 0) {
                            if (isRefresh) {
                                // On refresh the adapter and both listeners are built again around
                                // the current list, and the creator views are added again each
                                // time.
                                recyclerAdapter = new FireHydrantAdapter(FireHydrantActivity.this, mData, R.layout.item_recycler_firehydrant);
                                recyclerView.setAdapter(recyclerAdapter);
                                recyclerView.addRefreshViewCreator(new DefaultRefreshView());
                                recyclerView.setOnRefreshListener(new OnRefreshListener() {
                                    @Override
                                    public void onRefresh() {
                                        // Message 0 reaches mHandler one second later and reloads
                                        // from page 1.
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
                                // Load-more path: redraw with the appended rows and end the load
                                // indicator.
                                recyclerView.notifyDataSetChanged();
                                recyclerView.onStopLoad();
                            }
                           fl_fire.setVisibility(View.VISIBLE);
                            fl_nodata.setVisibility(View.GONE);

                        }else {
                            fl_fire.setVisibility(View.GONE);
                            fl_nodata.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @OnClick({R.id.rl_return})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_return:
                // The return button and the back key both close the screen through ActManager.
                ActManager.finishActivity(this);
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode ==KeyEvent.KEYCODE_BACK) {
            ActManager.finishActivity(this);
            // Back is sent to ActManager.finishActivity, and super.onKeyDown is not called for it.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    // 0: reload from the first page, 1: load the next page
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    pageIndex = 1;
                    initData(pageIndex,true);
                    // The refresh indicator stops as soon as the request is sent, not when its
                    // reply arrives.
                    recyclerView.onStopRefresh();
                    break;
                case 1:
                    // The page number goes up before the request and is stepped back if the
                    // request fails or its reply brings no page.
                    pageIndex++;
                    initData(pageIndex,false);
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending delayed messages so initData cannot run after teardown; cancelTag then
        // stops the requests tagged in initData.
        mHandler.removeCallbacksAndMessages(null);
        OkGo.getInstance().cancelTag(this);
        if (progressView != null) {
            progressView.dismiss();
        }
        // Removes this screen from ActManager by its class.
        ActManager.finishActivity(FireHydrantActivity.class);
    }
}
