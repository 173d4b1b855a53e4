/*
 * Shows a paged list of devices of type "21" for the stored unit branch, and lets the user open
 * the details of any row. queryHostDevice posts one page request and handles the reply. With
 * isRefreshData true it fills a new Data list and builds a new adapter. With false it collects the
 * page into moreData and appends that to the existing adapter. The pageIndex field is shared
 * between calls: a refresh resets it to 1, and each non-empty page advances it. Every request is
 * tagged with the activity, so onDestroy can cancel any still in flight.
 */
package com.example.equipment.zyprotection.activity.firefacilities;

import adapter.refactoring.DestroyAdater;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.equipment.zyprotection.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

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

import views.LinearItemDecoration;

public class DestroyActivity extends AppCompatActivity {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;
    /**
     * pageIndex is the next page to ask for. For example, the first load asks for page 1, and if
     * rows come back it becomes 2, so the next load-more asks for page 2. An empty page leaves it
     * unchanged, so a later load-more asks for the same page again.
     */
    private int pageSize = 10,pageIndex = 1;
    /**
     * After a refresh, Data is the list behind the adapter. moreData holds only the rows of the
     * latest appended page.
     */
    private List<JSONObject> Data, moreData;
    private DestroyAdater adapter;
    private ProgressView progressView;
    private LinearItemDecoration mDivider;

    @OnClick({R.id.electricalFire_return})
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.electricalFire_return:
                // Closing goes through ActManager, which is the same manager that registered this
                // activity in onCreate.
                ActManager.finishActivity(this);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_destroy);
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        // The first page loads before the refresh listeners are attached. pageIndex is still at
        // its starting value of 1 here.
        queryHostDevice(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(true));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh indicator is closed after a 2000 ms delay, whether or not the
                // request has finished by then.
                refreshlayout.finishRefresh(2000);
                // Reset before the query so that a refresh always asks for page 1.
                pageIndex = 1;
                queryHostDevice(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(2000);
                // Load-more keeps the current pageIndex, so it asks for the page after the last
                // non-empty one.
                queryHostDevice(false);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling by tag stops pending requests tagged with this activity, so their callbacks
        // do not reach released views. The progress dialog is also dismissed so it does not
        // outlive the screen.
        OkGo.getInstance().cancelTag(this);
        if (progressView != null) {
            progressView.dismiss();
        }
        super.onDestroy();
    }

    private void queryHostDevice(final boolean isRefreshData) {
        // A new list is created on every call before the request is sent. A failed load therefore
        // leaves an empty list rather than the previous rows.
        if (isRefreshData) {
            Data = new ArrayList<>();
        } else {
            moreData = new ArrayList<>();
        }
        PostRequest postRequest = OkGo.post(Appconfig.URL_alarm_equipment)
                .tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .params("deviceType", "21")
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize);
        postRequest.execute(new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                //绑定在Activity
                progressView = ProgressView.create(DestroyActivity.this)
                        .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                        .setDimAmount(0.5f);
                progressView.show();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String code = jsonObject.getString("code");
                    // Only code "0" is treated as success. Any other code adds no rows, but
                    // onAfter still runs. On a refresh it then shows an empty list.
                    if ("0".equals(code)) {
                        JSONArray data = jsonObject.getJSONArray("data");
                        // The page counter moves on only when this page returned rows.
                        if (data.length() != 0) {
                            pageIndex++;//每加载一次页码+1
                        }
                        for (int i = 0; i < data.length(); i++) {
                            // The flag chosen when the request started decides which list receives
                            // the rows.
                            if (isRefreshData) {
                                Data.add(data.getJSONObject(i));
                            } else {
                                moreData.add(data.getJSONObject(i));
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A malformed reply is only logged. onAfter still runs with whatever rows were
                    // collected before the error.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Only a toast is shown here. onAfter runs after this as well, so the dialog is
                // still dismissed.
                Toast.makeText(DestroyActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                // onAfter runs after both success and error, so the dialog is closed and the list
                // is updated in either case.
                progressView.dismiss();
                if (isRefreshData) {
                    LinearLayoutManager layoutManager = new LinearLayoutManager(DestroyActivity.this);
                    layoutManager.setOrientation(OrientationHelper.VERTICAL);
                    // The divider is added only once. Item decorations accumulate on a
                    // RecyclerView, so repeated refreshes would otherwise draw stacked lines.
                    if (mDivider == null) {
                        mDivider = new LinearItemDecoration.Builder(DestroyActivity.this)
                                .setSpan(2)
                                .setColorResource(R.color.line_color)
                                .setShowLastLine(true)
                                .build();
                        recyclerView.addItemDecoration(mDivider);
                    }
                    recyclerView.setLayoutManager(layoutManager);
                    // A refresh replaces the adapter with a new one backed by the new Data list,
                    // instead of editing the old one.
                    adapter = new DestroyAdater(R.layout.rv_destroy, Data);
                    recyclerView.setAdapter(adapter);
                } else {
                    // Load-more appends the new page to the adapter's current rows.
                    adapter.addData(moreData);
                    adapter.notifyDataSetChanged();
                }

                // The click listener is attached again after every load, because a refresh creates
                // a new adapter instance.
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        try {
                            // Each item is a JSONObject row from the reply. A row without
                            // "deviceId" throws, the exception is swallowed, and the click does
                            // nothing.
                            JSONObject jsonObject = (JSONObject) adapter.getItem(position);
                            Bundle bundle = new Bundle();
                            bundle.putString("deviceId", jsonObject.getString("deviceId"));
                            Intents.getIntents().Intent(DestroyActivity.this, DestroyDetailsActivity.class, bundle);
                        } catch (JSONException e) {
                        }
                    }
                });
            }
        });
    }
}
