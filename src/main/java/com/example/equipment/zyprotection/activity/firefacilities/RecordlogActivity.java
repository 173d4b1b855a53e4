/*
 * Shows a paged log for one device channel, whose id arrives as the deviceChannelId Intent extra.
 * queryDeviceLogList posts the channel id, a page index and a page size of 20 to the alarm address
 * plus the electric-data path, and collects the JSON rows into mData. A successful refresh creates
 * a recordlogAdapter and installs pull-to-refresh and load-more listeners. Those listeners post
 * delayed messages to mHandler, which either restarts at page 1 or advances pageIndex and appends.
 * ll_According and ll_nodata switch according to whether mData holds rows.
 */
package com.example.equipment.zyprotection.activity.firefacilities;

import adapter.Refreshdapter.creator.DefaultLoadMoreView;
import adapter.Refreshdapter.creator.DefaultRefreshView;
import adapter.Refreshdapter.listener.OnLoadMoreListener;
import adapter.Refreshdapter.listener.OnRefreshListener;
import adapter.Refreshdapter.recordlogAdapter;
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.equipment.zyprotection.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.PostRequest;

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

public class RecordlogActivity extends AppCompatActivity {

    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.ll_According)
    LinearLayout ll_According;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;
    private ProgressView progressView;
    /**
     * Read once from the Intent and sent with every page request.
     */
    private String deviceChannelId=null;
    /**
     * On a successful refresh it is replaced by a new list that the new adapter receives;
     * load-more appends to the current list.
     */
    private List<JSONObject> mData;
    private RefreshAndLoadMoreRecyclerView recyclerView;
    private HeaderAndFooterRecyclerAdapter recyclerAdapter;
    /**
     * The last page asked for; mHandler sets or advances it, and failed load-more requests step it
     * back.
     */
    private int pageIndex=1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recordlog);
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        recyclerView = (RefreshAndLoadMoreRecyclerView) findViewById(R.id.rv_log);
        // The layout manager is set once here; later refreshes only swap the adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        deviceChannelId = getIntent().getStringExtra("deviceChannelId");
        // The first load runs with isRefresh true so that the adapter and its listeners get
        // created.
        queryDeviceLogList(1,true);
    }

    /**
     * isRefresh true starts over: a new list and a new adapter. False appends the page to the list
     * the adapter already holds and only notifies.
     */
    private void queryDeviceLogList(int pageInde,boolean isRefresh) {
        // The list is created only on the first call; later calls keep it until a successful
        // refresh replaces it.
        if (mData == null){
            mData = new ArrayList<>();
        }
        PostRequest requests = OkGo.post(CustomerSpUtils.getAlarmAddres()+Appconfig.URL_electric_data).tag(this)
                .params("channelId", deviceChannelId)
                .params("pageIndex",pageInde)
                .params("pageSize",20);
        requests.execute(new StringCallback() {
            // This stays null unless the reply has code "0" and a data array; onSuccess uses that
            // to spot a failed load-more.
            JSONArray jsonArrData=null;
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                progressView = ProgressView.create(RecordlogActivity.this)
                        .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                        .setDimAmount(0.5f);
                progressView.show();
            }
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jo = new JSONObject(s);
                    if ("0".equals(jo.getString("code"))) {
                        jsonArrData=jo.getJSONArray("data");
                        // The list is replaced only after a good reply, so a failed refresh leaves
                        // the old rows on screen.
                        if (isRefresh){
                            mData = new ArrayList<>();
                        }
                        int lenght = jsonArrData.length();
                        for (int i = 0; i < lenght; i++) {
                            mData.add(jsonArrData.getJSONObject(i));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // For example, a load-more has raised pageIndex to 3, but the reply code is not
                // "0", so jsonArrData stays null. pageIndex drops back to 2, and the next
                // load-more asks for page 3 again.
                if (!isRefresh && jsonArrData == null) {
                    pageIndex--;
                }
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A network failure during load-more undoes the increment in the same way; a
                // refresh fixes pageIndex at 1 anyway.
                if (!isRefresh) {
                    pageIndex--;
                }
                Toast.makeText(RecordlogActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                progressView.dismiss();
                // mData holds every page loaded so far, so a load-more that returns no rows still
                // takes the non-empty branch.
                if (mData.size() != 0) {
                    // Each successful refresh builds a new adapter on the current mData and
                    // installs the refresh and load-more creators and listeners again.
                    if (isRefresh){
                        recyclerAdapter = new recordlogAdapter(RecordlogActivity.this,mData, R.layout.item_rv_record);
                        recyclerView.setAdapter(recyclerAdapter);
                        recyclerView.addRefreshViewCreator(new DefaultRefreshView());
                        recyclerView.setOnRefreshListener(new OnRefreshListener() {
                            @Override
                            public void onRefresh() {
                                // Message 0 reloads page 1 after a one-second delay.
                                mHandler.sendEmptyMessageDelayed(0, 1 * 1000);
                            }
                        });
                        recyclerView.addLoadMoreViewCreator(new DefaultLoadMoreView());
                        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
                            @Override
                            public void onLoadMore() {
                                // Message 1 loads the next page after a one-second delay.
                                mHandler.sendEmptyMessageDelayed(1, 1 * 1000);
                            }
                        });
                    }else {
                        // The appended rows are already in mData, so a notify is enough;
                        // onStopLoad then ends the load-more indicator.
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
     * Created on the main thread with the activity, so the delayed reloads run there; what 0 means
     * refresh and what 1 means load more.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    pageIndex=1;
                    queryDeviceLogList(pageIndex, true);
                    // The refresh indicator is stopped as soon as the request is sent, not when
                    // the reply arrives.
                    recyclerView.onStopRefresh();
                    break;

                case 1:
                    // The index advances before the request and is rolled back if it fails. After
                    // pages 1 and 2, the next load-more asks for page 3.
                    pageIndex++;
                    queryDeviceLogList(pageIndex, false);
                    break;
            }
        }
    };

    private String Judgenull(String s) {
        if (s == null || s.equals("null")) {
            s = "";
        }
        return s;
    }

    @OnClick(R.id.oninspection_return)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.oninspection_return://巡检记录返回
                // Finishes this screen through ActManager.
                ActManager.finishActivity(this);
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key finishes through ActManager and returns false without calling super.
            ActManager.finishActivity(this);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending delayed messages stops a queued refresh or load-more from firing after
        // the screen is gone.
        mHandler.removeCallbacksAndMessages(null);
        // Cancels any page request still tagged with this activity.
        OkGo.getInstance().cancelTag(this);
        if (progressView != null) {
            progressView.dismiss();
        }
        ActManager.finishActivity(this);
    }


}
