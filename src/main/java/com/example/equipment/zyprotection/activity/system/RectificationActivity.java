/*
 * Shows a paged list of rectification records fetched from the repair server, with pull-to-refresh
 * and load-more, and opens a details screen when a row is tapped. getdata posts the current page
 * request; its callback fills either the first-page list or an extra-page list, and onAfter then
 * either builds a new adapter or appends to the existing one. pageIndex is the state shared
 * between the two gestures: a refresh resets it to 1, while a load-more reuses whatever the last
 * successful non-empty response advanced it to. Back and the return arrow both go to MainActivity,
 * and onDestroy cancels the pending requests.
 */
package com.example.equipment.zyprotection.activity.system;

import adapter.refactoring.RectificationAdater;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.equipment.zyprotection.MainActivity;
import com.example.equipment.zyprotection.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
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

public class RectificationActivity extends AppCompatActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.fl_nodata)
    LinearLayout fl_nodata;
    private RectificationAdater adapter;
    private ProgressView progressView;
    /**
     * List handed to the adapter on a full reload; a refresh replaces it instead of clearing it.
     */
    private List<JSONObject> mData;
    /**
     * Holds only the rows of the latest load-more page, which are then appended to the adapter.
     */
    private List<JSONObject> moredata;
    private int pageSize = 10;
    /**
     * 1-based page number sent to the server; it advances only after a non-empty page arrives.
     */
    private int pageIndex = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rectificationlist);
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        // Clears the two stored rectification values each time this screen is created.
        CustomerSpUtils.putRectification("");
        CustomerSpUtils.putRectificationNumber("");
        getdata(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(true));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {//下拉刷新
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Closes the refresh spinner after 2000 ms whether or not the request has finished
                // by then.
                refreshLayout.finishRefresh(2000);
                // A refresh must restart from the first page, otherwise it would fetch the page
                // after the last one loaded.
                pageIndex = 1;
                getdata(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {//上拉加载
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageIndex is left as is, so this asks for the page after the last non-empty one.
                refreshLayout.finishLoadMore(2000);
                getdata(false);
            }
        });
    }

    /**
     * isDrop true means full reload into a fresh mData; false means fetch the next page into a
     * fresh moredata. The list is recreated before the request, so if the call fails or returns a
     * non-"0" code it stays empty.
     */
    private void getdata(final boolean isDrop) {
        if (isDrop) {
            mData = new ArrayList<>();
        } else {
            moredata = new ArrayList<>();
        }
        String url = CustomerSpUtils.getRepairAddress() + Appconfig.queryMonitorRectify;
        OkGo.post(url)
                .tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .params("rectifyState", "1")
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .execute(new StringCallback() {

                    // Keeps the data array from the latest successful response.
                    private JSONArray jsonArrData = null;

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        progressView = ProgressView.create(RectificationActivity.this)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5f);
                        progressView.show();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Only code "0" is read as success; any other code leaves the target
                            // list empty, which onAfter then shows as no data on a reload.
                            if ("0".equals(jsonObject.getString("code"))) {
                                jsonArrData = jsonObject.getJSONArray("data");
                                if (jsonArrData.length() != 0) {
                                    // Example: the first call with pageIndex 1 returns 10 rows, so
                                    // pageIndex becomes 2; a load-more that returns 0 rows leaves
                                    // it at 2, so the next load-more asks for page 2 again.
                                    pageIndex += 1;
                                }
                                int length = jsonArrData.length();
                                for (int j = 0; j < length; j++) {
                                    if (isDrop) {
                                        mData.add(jsonArrData.getJSONObject(j));
                                    } else {
                                        moredata.add(jsonArrData.getJSONObject(j));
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
                        // Only a toast is shown here; onAfter still runs afterwards and updates
                        // the views.
                        Toast.makeText(RectificationActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    // Runs after both success and error, so the spinner is always dismissed and
                    // the list views are updated even when the request failed.
                    @Override
                    public void onAfter(@Nullable String s, @Nullable Exception e) {
                        super.onAfter(s, e);
                        progressView.dismiss();
                        if (isDrop) {
                            // An empty first page hides the refresh layout and shows the no-data
                            // view instead.
                            if (mData.size() != 0) {
                                fl_nodata.setVisibility(View.GONE);
                                refreshLayout.setVisibility(View.VISIBLE);
                            } else {
                                fl_nodata.setVisibility(View.VISIBLE);
                                refreshLayout.setVisibility(View.GONE);
                            }
                            //创建LinearLayoutManager 对象
                            LinearLayoutManager manager = new LinearLayoutManager(RectificationActivity.this);
                            //设置RecyclerView 布局方向
                            manager.setOrientation(LinearLayoutManager.VERTICAL);              //设置recycler View的布局管理器
                            recyclerView.setLayoutManager(manager);
                            // A new adapter and layout manager are built on every reload,
                            // replacing the previous ones.
                            adapter = new RectificationAdater(R.layout.item_recycler_rectfication, mData);        //  单一布局
                            recyclerView.setAdapter(adapter);
                        } else {
                            // Appends the new page's rows after the rows already shown.
                            adapter.addData(moredata);
                            adapter.notifyDataSetChanged();
                        }
                        // The click listener is set again after every load, replacing the previous
                        // one.
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // The item is the JSONObject stored in mData or moredata for that
                                // row.
                                JSONObject jsonObject = (JSONObject) adapter.getItem(position);
                                try {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("branchName", jsonObject.getString("branchName"));
                                    bundle.putString("monitorRectifyId", jsonObject.getString("monitorRectifyId"));
                                    bundle.putString("monitorBranchId", jsonObject.getString("monitorBranchId"));
                                    bundle.putString("rectifyState", jsonObject.getString("rectifyState"));
                                    // All four fields must be present; if any key is missing,
                                    // getString throws and the details screen is not opened.
                                    Intents.getIntents().Intent(RectificationActivity.this, Rectificationdetails.class, bundle);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
    }

    @OnClick(R.id.firealert_return)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.firealert_return:
                // Goes to MainActivity with the closing animation instead of simply finishing this
                // screen.
                Intents.getIntents().Intent(RectificationActivity.this, MainActivity.class, null);
                overridePendingTransition(R.anim.anim_activity_close_left, R.anim.anim_activity_close_right);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here and never passed to super, so the default back handling does not
        // run for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) { //按下的如果是BACK
            Intents.getIntents().Intent(RectificationActivity.this, MainActivity.class, null);
            overridePendingTransition(R.anim.anim_activity_close_left, R.anim.anim_activity_close_right);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Cancels requests tagged with this activity so that their callbacks do not update views
        // after the activity is destroyed.
        OkGo.getInstance().cancelTag(this);
        if (progressView != null) {
            progressView.dismiss();
        }
        super.onDestroy();
        // Pairs with the addActivity call in onCreate.
        ActManager.finishActivity(RectificationActivity.class);
    }
}
