/*
 * Lists fire-door devices of the saved unit branch in pages of ten, with pull-to-refresh and
 * load-more. initData posts the branch id, a fixed device type and the page number. onSuccess
 * fills or extends mData, and onError and failed loads roll pageIndex back. onAfter hides the
 * spinner and then either shows the empty panel or builds or refreshes the list. Refresh and
 * load-more gestures post delayed messages to mHandler, which resets or advances pageIndex and
 * calls initData again. onDestroy cancels tagged requests and pending messages.
 */
package com.example.equipment.zyprotection.activity.firefacilities;

import adapter.Refreshdapter.FiredoorAdapter;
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
 * Des:防火门控列表
 */

public class FiredoorActivity extends AppCompatActivity {
    @BindView(R.id.fl_fire)
    LinearLayout fl_fire;
    @BindView(R.id.fl_nodata)
    LinearLayout fl_nodata;
    private Context mContext;
    private ProgressView progressView;
    /**
     * Rows shown by the adapter: appended to on load-more and replaced by refresh replies.
     */
    private List<JSONObject> mData;
    /**
     * This field is shadowed by the parameter of initData. The handler and the reply callbacks read and write it.
     */
    private int pageIndex = 1;

    private RefreshAndLoadMoreRecyclerView recyclerView;
    /**
     * Rebuilt on every first load or refresh that ends with rows.
     */
    private HeaderAndFooterRecyclerAdapter recyclerAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firedoor);
        ButterKnife.bind(this);
        ActManager.addActivity(this);

        mContext = this;
        recyclerView = (RefreshAndLoadMoreRecyclerView) findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Loads the first page with isclear true, so the reply builds the adapter and registers
        // the refresh and load-more listeners.
        initData(1, true);
    }

    /**
     * isclear is true for the first load or a refresh and false for a load-more append.
     */
    private void initData(final int pageIndex, final boolean isclear) {

        if (mData == null) {
            // The list is created once before the first request. A refresh replaces it only when
            // the reply carries data, so a failed refresh keeps the shown rows.
            mData = new ArrayList<JSONObject>();
        }
        OkGo.post(Appconfig.URL_alarm_equipment)
                .tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId(), new boolean[0])
                .params("deviceType", 10, new boolean[0])
                .params("pageIndex", pageIndex, new boolean[0])
                .params("pageSize", 10, new boolean[0])
                .execute(new StringCallback() {
                    // Stays null when the reply code is not "0" or parsing fails before the array
                    // is read; onSuccess uses this to detect a failed page.
                    JSONArray jsonArrData = null;

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // Each request creates and shows a new spinner stored in the shared field.
                        // If requests overlap, only the latest spinner is dismissed.
                        progressView = ProgressView.create(mContext)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5f);
                        progressView.show();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if ("0".equals(jsonObject.getString("code"))) {
                                jsonArrData = jsonObject.getJSONArray("data");
                                // On refresh the list is replaced with a new one, so the adapter
                                // built in onAfter receives the fresh rows.
                                if (isclear) {
                                    mData = new ArrayList<JSONObject>();
                                }
                                int length = jsonArrData.length();
                                for (int i = 0; i < length; i++) {
                                    JSONObject objArr = jsonArrData.getJSONObject(i);
                                    mData.add(objArr);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // A load-more reply without a data array rolls the page back. For example,
                        // page 3 failing returns pageIndex to 2, so the next load asks for 3
                        // again. A code "0" reply with an empty array keeps the advance.
                        if (!isclear && jsonArrData == null) {
                            FiredoorActivity.this.pageIndex--;
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Only load-more rolls the page back, because a refresh has already set it
                        // to 1.
                        if (!isclear) {
                            FiredoorActivity.this.pageIndex--;
                        }
                        Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(@Nullable String s, @Nullable Exception e) {
                        super.onAfter(s, e);
                        progressView.dismiss();
                        // onAfter follows both success and error. An empty list shows fl_nodata
                        // and hides the list.
                        if (mData.size() == 0) {
                            fl_fire.setVisibility(View.GONE);
                            fl_nodata.setVisibility(View.VISIBLE);
                        } else {
                            if (isclear) {
                                // Each refresh creates a new adapter over mData and registers the
                                // refresh and load-more views and listeners again.
                                recyclerAdapter = new FiredoorAdapter(mContext, mData, R.layout.item_recycler_firedoor);
                                recyclerView.setAdapter(recyclerAdapter);
                                recyclerView.addRefreshViewCreator(new DefaultRefreshView());
                                recyclerView.setOnRefreshListener(new OnRefreshListener() {
                                    @Override
                                    public void onRefresh() {
                                        // The refresh runs one second later through mHandler.
                                        mHandler.sendEmptyMessageDelayed(DOREWRESH, 1000);
                                    }
                                });

                                recyclerView.addLoadMoreViewCreator(new DefaultLoadMoreView());
                                recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
                                    @Override
                                    public void onLoadMore() {
                                        mHandler.sendEmptyMessageDelayed(DOLOAD, 1000);
                                    }
                                });
                            } else {
                                // Load-more only notifies the existing adapter of the appended
                                // rows and ends the loading indicator.
                                recyclerView.notifyDataSetChanged();
                                recyclerView.onStopLoad();
                            }
                            fl_fire.setVisibility(View.VISIBLE);
                            fl_nodata.setVisibility(View.GONE);
                        }
                    }
                });
    }

    private static final int DOREWRESH = 0;
    private static final int DOLOAD = 1;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOREWRESH:
                    // A refresh restarts from page 1. onStopRefresh runs right after the request
                    // is sent, not when its reply arrives.
                    pageIndex = 1;
                    initData(pageIndex, true);
                    recyclerView.onStopRefresh();
                    break;
                case DOLOAD:
                    // The page number advances before the request and is decremented again if the
                    // request fails.
                    pageIndex++;
                    initData(pageIndex, false);
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
        if (progressView != null) {
            progressView.dismiss();
        }
        // Drops any pending delayed refresh or load message so initData is not called after the
        // screen is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @OnClick(R.id.Firedoor_return)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Firedoor_return:
                ActManager.finishActivity(this);
                break;
        }
    }

}
