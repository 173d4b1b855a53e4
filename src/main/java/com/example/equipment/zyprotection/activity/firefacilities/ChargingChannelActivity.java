/*
 * Lists the channels of one device, paged from the channel-by-device endpoint, using the deviceId
 * and moduleKind from the starting intent. The paging works as in the device list: onCreate runs a
 * first refresh, pull-to-refresh resets pageIndex to 1, load-more asks for the next page, and
 * initData's callback fills mData or moreData and then builds or extends the adapter in onAfter.
 * It reuses the activity_charging layout, its rows get no click handling here, and moduleKind goes
 * to the adapter.
 */
package com.example.equipment.zyprotection.activity.firefacilities;

import adapter.Refreshdapter.chargingchannelAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import progressview.ProgressView;

import views.LinearItemDecoration;

public class ChargingChannelActivity extends AppCompatActivity {
    @BindView(R.id.fl_fire)
    LinearLayout fl_fire;
    @BindView(R.id.fl_nodata)
    LinearLayout fl_nodata;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Reset to 1 by refresh and bumped only after a page that had rows, so an empty page is asked
     * for again on the next load-more.
     */
    private int pageIndex = 1; //页数

    private List<JSONObject> mData;  //首次进页面数据
    private List<JSONObject> moreData; //加载更多的数据
    private ProgressView progressView;

    private chargingchannelAdapter adapter;
    /**
     * Holds the divider now attached so each refresh can remove it before adding a new one,
     * leaving exactly one divider.
     */
    private LinearItemDecoration itemDecoration;

    private String deviceId, moduleKind;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charging);
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        Intent intent = getIntent();
        // Both extras come from the Bundle that ChargingActivity's row click builds; an absent
        // extra reads as null.
        deviceId = intent.getStringExtra("deviceId");
        moduleKind = intent.getStringExtra("moduleKind");
        // The first load runs with isRefresh true so that onAfter builds the adapter.
        initData(true);
        //smartRefreshLayout刷新加载
        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(true));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The animation closes after 2000 ms whatever the request does.
                refreshlayout.finishRefresh(2000);
                // Reset before initData so the refreshed list restarts at page 1.
                pageIndex = 1;
                initData(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(2000);
                // Uses pageIndex as onSuccess last left it, one past the last non-empty page.
                initData(false);
            }
        });
    }

    private void initData(final boolean isRefresh) {
        if (isRefresh) {
            // A new list per request, so a failed or non-zero-code response leaves the chosen list
            // empty.
            mData = new ArrayList<>();
        } else {
            moreData = new ArrayList<>();
        }
        // Tagged with this activity so onDestroy can cancel it; pages hold 10 rows.
        PostRequest request = OkGo.post(Appconfig.URL_queryChannelByDeviceId).tag(this)
                .params("deviceId", deviceId)
                .params("pageIndex", pageIndex)
                .params("pageSize", 10);
        request.execute(new StringCallback() {
            JSONArray jsonArrData = null;

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // A new dialog per request, kept in the field that onAfter and onDestroy dismiss.
                progressView = ProgressView.create(ChargingChannelActivity.this)
                        .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                        .setDimAmount(0.5f);
                progressView.show();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    //解析外层
                    JSONObject jsonObjData = new JSONObject(s);
                    String code = jsonObjData.getString("code");
                    // Only code "0" adds rows; other codes and JSON errors leave the list empty.
                    if ("0".equals(code)) {
                        jsonArrData = jsonObjData.getJSONArray("data");
                        int a = jsonArrData.length();
                        // Example: asking for page 1 and getting 7 rows sets pageIndex to 2;
                        // getting 0 rows leaves it at 1.
                        if (a != 0) {
                            pageIndex++;
                        }
                        for (int i = 0; i < a; i++) {
                            if (isRefresh) {
                                mData.add(jsonArrData.getJSONObject(i));
                            } else {
                                moreData.add(jsonArrData.getJSONObject(i));
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // onAfter still runs after this to dismiss the dialog and choose the visible view.
                Toast.makeText(ChargingChannelActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                progressView.dismiss();
                // The test is on mData, so during load-more the list stays shown whenever the last
                // refresh had rows, even when the new page is empty.
                if (mData.size() != 0) {
                    if (isRefresh) {
                        LinearLayoutManager llm = new LinearLayoutManager(ChargingChannelActivity.this);
                        llm.setOrientation(LinearLayoutManager.VERTICAL);
                        LinearItemDecoration decoration = new LinearItemDecoration.Builder(ChargingChannelActivity.this)
                                .setSpan(2f)
                                .setColorResource(R.color.line_color)
                                .setShowLastLine(true)
                                .build();
                        if (itemDecoration != null) {
                            recyclerView.removeItemDecoration(itemDecoration);
                        }
                        itemDecoration = decoration;
                        recyclerView.addItemDecoration(decoration);
                        recyclerView.setLayoutManager(llm);
                        // moduleKind from the intent is handed to the adapter together with the
                        // rows.
                        adapter = new chargingchannelAdapter(mData, ChargingChannelActivity.this, moduleKind);
                        recyclerView.setAdapter(adapter);
                    } else {
                        // adapter is set here, since mData can be non-empty only after a refresh
                        // built the adapter.
                        adapter.addData(moreData);
                        adapter.notifyDataSetChanged();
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

    @OnClick({R.id.rl_return})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_return:   //返回
                ActManager.finishActivity(this);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {  //实体返回键监听
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                //按了手机返回键
                ActManager.finishActivity(this);       //返回
                // Returns false after finishing, so the key event is not reported as consumed.
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Cancels running requests and dismisses the dialog before calling super.onDestroy.
        OkGo.getInstance().cancelTag(this);
        if (progressView != null) {
            progressView.dismiss();
        }
        super.onDestroy();
        ActManager.finishActivity(ChargingChannelActivity.class);
    }
}
