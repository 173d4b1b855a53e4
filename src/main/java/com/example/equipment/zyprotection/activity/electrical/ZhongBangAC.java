/*
 * Shows a paged, pull-to-refresh list of one device's channels, taking deviceId, deviceName and
 * moduleKind from the starting Intent. getdata posts deviceId, pageIndex and pageSize to
 * Appconfig.URL_queryChannelByDeviceId and keeps only rows whose isUsing is "1". A reload (flag
 * true) collects rows into a fresh mData and builds a new ZhongBangAdater. A load-more collects
 * rows into moredata and appends them to the existing adapter, so a reload must have finished
 * first. pageIndex is state shared by both paths: refresh resets it to 1, and each non-empty page
 * moves it forward by one.
 */
package com.example.equipment.zyprotection.activity.electrical;

import adapter.refactoring.ZhongBangAdater;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import progressview.ProgressView;

/**
 * 电气火灾通道列表
 */
public class ZhongBangAC extends AppCompatActivity {
    /**
     * Views bound by Butter Knife in onCreate.
     */
    @BindView(R.id.txt_electricalFire)
    TextView txt_electricalFire;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Shown in place of refreshLayout when a reload yields no usable channels.
     */
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;
    /**
     * Sent as the deviceId parameter of every page request.
     */
    private String deviceId;
    private String deviceName;
    /**
     * Passed unchanged to each new ZhongBangAdater.
     */
    private String moduleKind;
    private ProgressView progressView;
    /**
     * Rows of the last reload. It is handed to the adapter constructor, so each reload replaces it
     * rather than clearing it.
     */
    private List<JSONObject> mData;
    /**
     * Rows of the latest load-more page only; they are appended to the adapter after that request
     * finishes.
     */
    private List<JSONObject> moredata;
    private ZhongBangAdater adapter;
    /**
     * pageSize is fixed at 10. pageIndex is the next page to request and starts at 1.
     */
    private int pageSize=10;
    private int pageIndex=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhong_bang);
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        Intent intent=getIntent();
        deviceId=intent.getStringExtra("deviceId");
        deviceName=intent.getStringExtra("deviceName");
        moduleKind=intent.getStringExtra("moduleKind");
        // The title falls back to a fixed caption when deviceName is an empty string.
        if(!deviceName.isEmpty()){
            txt_electricalFire.setText(deviceName);
        }else{
            txt_electricalFire.setText("电气火灾通道列表");
        }

        //首次进入加载数据
        getdata(true);

        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(true));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // finishRefresh(2000) ends the spinner after a fixed 2000 ms delay, whenever the
                // request itself completes.
                refreshlayout.finishRefresh(2000);
                // Reset before getdata so the reload asks for page 1 again.
                pageIndex=1;
                getdata(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(2000);
                // Load-more keeps pageIndex, which the last non-empty page already advanced, so it
                // asks for the following page.
                getdata(false);
            }
        });
    }
    @OnClick({R.id.electricalFire_return})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.electricalFire_return:
                // Finishes through ActManager, the same registry onCreate added this activity to.
                ActManager.finishActivity(this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the requests tagged with this activity so no callback runs against destroyed
        // views, then dismisses any open progress dialog.
        OkGo.getInstance().cancelTag(this);
        if (progressView != null) {
            progressView.dismiss();
        }
        super.onDestroy();
    }

    /***
     * 查询通道列表，falg为true时重新加载，否则加载下一页
     */
    private void getdata(boolean falg){
        // The list that will collect this response is recreated before the request is sent: mData
        // for a reload, moredata for a page to append.
        if(falg){
            mData = new ArrayList<>();
        }else{
            moredata = new ArrayList<>();
        }
        OkGo.<String>post(Appconfig.URL_queryChannelByDeviceId)
                .tag(this)
                .params("deviceId",deviceId)
                .params("pageIndex",pageIndex)
                .params("pageSize",pageSize)
                .execute(new StringCallback() {
                    JSONArray jsonArrData = null;
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // A new dialog is created for each request and stored in the shared field,
                        // which onAfter and onDestroy dismiss.
                        progressView = ProgressView.create(ZhongBangAC.this)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5f);
                        progressView.show();
                    }
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject stringResult = new JSONObject(s);
                            String code = stringResult.getString("code");
                            // Any code other than "0" leaves the list empty, and onAfter still
                            // runs.
                            if ("0".equals(code)) {
                                jsonArrData = stringResult.getJSONArray("data");
                                // pageIndex advances on any non-empty page, even one whose rows
                                // are all filtered out. Example: page 1 returns 10 rows, 7 of them
                                // with isUsing "1"; the list gets 7 rows and pageIndex becomes 2.
                                if(jsonArrData.length() != 0){
                                    pageIndex++;
                                }
                                int length = jsonArrData.length();
                                for (int i = 0; i < length; i++) {
                                    String isUsing=jsonArrData.getJSONObject(i).getString("isUsing");
                                    // Rows whose isUsing is not "1" are dropped.
                                    if(isUsing.equals("1")){
                                        if(falg){
                                            mData.add(jsonArrData.getJSONObject(i));
                                        }else {
                                            moredata.add(jsonArrData.getJSONObject(i));
                                        }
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
                        // onAfter still runs after this, so a failed reload ends on the empty
                        // view.
                        Toast.makeText(ZhongBangAC.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // onAfter runs after both success and error, so the dialog closes and the
                        // views update either way.
                        progressView.dismiss();
                        if(falg){
                            // An empty reload hides refreshLayout and shows ll_nodata instead.
                            if(mData.size()!= 0){
                                ll_nodata.setVisibility(View.GONE);
                                refreshLayout.setVisibility(View.VISIBLE);
                            }else {
                                ll_nodata.setVisibility(View.VISIBLE);
                                refreshLayout.setVisibility(View.GONE);
                            }
                            // Each reload builds a new layout manager and a new adapter over mData
                            // instead of updating the old ones.
                            LinearLayoutManager layoutManager=new LinearLayoutManager(ZhongBangAC.this);
                            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            recyclerView.setLayoutManager(layoutManager);
                            adapter=new ZhongBangAdater(R.layout.item_recycler_zhongbang,mData,moduleKind);
                            recyclerView.setAdapter(adapter);
                        }else{
                            // moredata may be empty, in which case nothing is added to the
                            // adapter.
                            adapter.addData(moredata);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }



}
