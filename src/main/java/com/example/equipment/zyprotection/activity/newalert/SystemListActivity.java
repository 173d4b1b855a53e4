/*
 * Shows a three-level expandable list of channels for one system type. On creation the activity
 * reads a title, a type id and a total channel count from the launching intent and posts one
 * request for per-model channel counts. It turns the returned rows into top-level beans, adding an
 * extra row for any channels the models leave uncounted. Tapping a top-level row fetches its
 * devices on first use and afterwards only toggles it open or closed; queryDeviceChannelList fills
 * an equipment bean with channel details the same way. Every request is tagged with the activity
 * so onDestroy can cancel them, and list updates are posted through a main-thread handler before
 * the adapter is refreshed.
 */
package com.example.equipment.zyprotection.activity.newalert;

import adapter.SystemequipmentAdapter.DetailsListAdapter;
import adapter.SystemequipmentAdapter.EquipmentListAdapter;
import adapter.SystemequipmentAdapter.SystemListAdapter;
import adapter.SystemequipmentAdapter.bean.DetailsBean;
import adapter.SystemequipmentAdapter.bean.EquipmentBean;
import adapter.SystemequipmentAdapter.bean.SysetmBean;
import adapter.holder.ThreeLevelExpandableListView.BaseActivityLevel;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import util.NullUtil;

public class SystemListActivity extends BaseActivityLevel {

    /**
     * Created in setpostData only after the first request returns rows; the click handlers read
     * it, and the list has no adapter to click before then.
     */
    private SystemListAdapter systemListAdapter;
    /**
     * Raw rows of the first request; it stays empty when the request fails or returns a non-zero
     * code, and onAfter treats that as no data.
     */
    private List<JSONObject> mData;
    private List<JSONObject> cData2;
    /**
     * Reset at the start of each queryDeviceChannelList call and filled by that call's callback.
     */
    private List<JSONObject> cData3 = null;
    private ListView listView;
    /**
     * system is the title text; id is sent as systemType and copied into every top-level bean;
     * channelCount is the total used to size the extra row.
     */
    private String system;
    private String id;
    private String channelCount;

    /**
     * Top-level rows handed to the adapter; Equipmentlist and Detailslist are rebuilt on each
     * fetch and attached to the bean being expanded.
     */
    List<SysetmBean> Sysetmlist;
    List<EquipmentBean> Equipmentlist;
    List<DetailsBean> Detailslist;
    public LayoutInflater inflater;


    @BindView(R.id.tetle)
    TextView tetle;
    @BindView(R.id.ll_According)
    LinearLayout ll_According;
    @BindView(R.id.ll_Nodata)
    LinearLayout ll_Nodata;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system);
        // Binding must follow setContentView because it searches the window's views for the
        // annotated ids.
        ButterKnife.bind(this);
        ActManager.addActivity(this);

        // The list view is looked up by hand rather than bound.
        listView = (ListView) findViewById(R.id.lv_systemListview);
        Intent intent = getIntent();

        system = intent.getStringExtra("system");
        id = intent.getStringExtra("id");
        channelCount = intent.getStringExtra("channelCount");

        // The title keeps its layout text when no system name was passed.
        if (!NullUtil.isEmpty(system)) {
            tetle.setText(system);
        }

        // initData runs last, so the list view and extras are ready when its callbacks use them.
        initData();

    }

    /**
     * Created in onBefore of the first request, then dismissed in that request's onAfter and again
     * in onDestroy.
     */
    private ProgressView progressView;

    @OnClick({R.id.system_return})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.system_return:
                //返回
                ActManager.finishActivity(this);
                break;
            default:
                break;
        }
    }


    private void initData() {
        mData = new ArrayList<>();
        // Tagged with the activity so onDestroy can cancel it; it sends the stored branch id and
        // the type id from the intent.
        PostRequest params = (PostRequest) OkGo.post(Appconfig.URL_querySystemChannelModelCount)
                .tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .params("systemType", id);
        params.execute(new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // A dimmed spinner covers the screen until onAfter, which runs after both success
                // and error.
                progressView = ProgressView.create(SystemListActivity.this)
                        .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                        .setDimAmount(0.5f);
                progressView.show();

            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject json = new JSONObject(s);
                    // Only code "0" counts as success; any other code leaves mData empty, so the
                    // screen ends in the no-data panel.
                    if ("0".equals(json.getString("code"))) {
                        JSONArray data2 = json.getJSONArray("data");
                        int length = data2.length();
                        for (int i = 0; i < length; i++) {
                            mData.add(data2.getJSONObject(i));
                        }

                    }
                } catch (JSONException e) {

                    e.printStackTrace();

                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // This toast comes together with the no-data panel, because mData is still empty
                // when onAfter runs.
                Toast.makeText(SystemListActivity.this, "网络异常", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onAfter(String s, Exception e) {

                super.onAfter(s, e);
                // onAfter alone decides what to show, so success, a rejected code, a JSON failure
                // and a network error all end here; for example, an empty data array hides the
                // list panel and shows the no-data one.
                if (mData.size() != 0) {
                    setpostData(mData);
                } else {
                    ll_According.setVisibility(View.GONE);
                    ll_Nodata.setVisibility(View.VISIBLE);

                }
                progressView.dismiss();
            }
        });


    }

    /**
     * Fetches the devices of one channel model for the top-level row at position; each call
     * collects rows in its own local list, so overlapping requests for different rows do not mix.
     */
    public void querySystemChannelModelCount(final String channelModelId, final int position, final String systemType) {
        final List<JSONObject> cData2 = new ArrayList<>();
        PostRequest params = (PostRequest) OkGo.post(Appconfig.URL_Fire_control)
                .tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .params("systemType", systemType)
                .params("channelModelId", channelModelId);
        params.execute(new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject json = new JSONObject(s);
                    if ("0".equals(json.getString("code"))) {
                        JSONArray data2 = json.getJSONArray("data");
                        for (int i = 0; i < data2.length(); i++) {
                            cData2.add(data2.getJSONObject(i));
                        }
                    } else {
                        // When the server's error text is blank the generic network toast is
                        // shown; otherwise the server's own text is shown.
                        String error = json.getString("error");
                        if ("".equals(error)) {
                            Toast.makeText(SystemListActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(SystemListActivity.this, error, Toast.LENGTH_SHORT).show();
                        }

                    }
                } catch (JSONException e) {

                    e.printStackTrace();

                }
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                // Dismissed here even when no rows came back, because no RequestEndRun is posted
                // in that case.
                dismissProgressDialog();
                try {
                    // With no rows, the row's list stays null, so the next tap on the same row
                    // requests it again.
                    if (cData2.size() != 0) {
                        Equipmentlist = new ArrayList<>();
                        for (int i = 0; i < cData2.size(); i++) {
                            EquipmentBean bean = new EquipmentBean();
                            // Id "0" marks the leftover row built in setpostData, so every device
                            // under it gets that row's label instead of its own type name.
                            if (channelModelId.equals("0")) {
                                bean.setName("其他");
                            } else {
                                bean.setName(cData2.get(i).getString("deviceTypeName"));
                            }
                            bean.setId(systemType);
                            // The location text is the area name followed directly by the
                            // location, with no separator.
                            bean.setLocation(cData2.get(i).getString("areaName") + cData2.get(i).getString("location"));
                            Equipmentlist.add(bean);
                        }
                        // RequestEndRun is posted rather than run here; it attaches the list to
                        // the row and flips the row open.
                        mHandler.post(new RequestEndRun(position, Equipmentlist));

                    }

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

            }
        });

    }

    /**
     * Same request shape as the device query, but the rows become channel details attached to the
     * given equipment bean, whose shown flag flips once they arrive.
     */
    public void queryDeviceChannelList(final String systemType, final String channelModelId, final EquipmentBean item) {
        cData3 = new ArrayList<>();
        PostRequest params = (PostRequest) OkGo.post(Appconfig.URL_Fire_control)
                .tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .params("systemType", systemType)
                .params("channelModelId", channelModelId);
        params.execute(new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject json = new JSONObject(s);
                    if ("0".equals(json.getString("code"))) {
                        JSONArray data2 = json.getJSONArray("data");
                        for (int i = 0; i < data2.length(); i++) {
                            cData3.add(data2.getJSONObject(i));
                        }
                    }
                } catch (JSONException e) {

                    e.printStackTrace();

                }
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                try {
                    // When nothing came back, the bean is left unchanged.
                    if (cData3.size() != 0) {
                        Detailslist = new ArrayList<>();
                        for (int i = 0; i < cData3.size(); i++) {
                            DetailsBean bean = new DetailsBean();
                            bean.setName(cData3.get(i).getString("channelName"));
                            bean.setId(cData3.get(i).getString("deviceChannelId"));
                            bean.setLocation(cData3.get(i).getString("location"));
                            Detailslist.add(bean);
                        }
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                item.setList(Detailslist);
                                item.setShow(!item.isShow());
                                systemListAdapter.notifyDataSetChanged();
                            }
                        });
                    }

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

            }
        });

    }

    /**
     * Created while the activity is being constructed on the main thread, so runnables posted to
     * it run on that thread's looper.
     */
    private Handler mHandler = new Handler();

    /**
     * No thread is started: the constructor sends the request directly, and it skips the request
     * when the row's id is empty.
     */
    class RequestThread {
        int position;
        String id;

        RequestThread(int position, String id, String systemType) {
            this.position = position;
            this.id = id;
            if (!NullUtil.isEmpty(id)) {
                querySystemChannelModelCount(id, position, systemType);
            }
        }
    }

    /**
     * Applies a finished device list to the row at position; the row is looked up from the adapter
     * when the runnable runs, not when the request was made.
     */
    class RequestEndRun implements Runnable {
        int position;
        List<EquipmentBean> list;

        RequestEndRun(int position, List<EquipmentBean> list) {
            this.position = position;
            this.list = list;
        }

        @Override
        public void run() {
            dismissProgressDialog();
            SysetmBean item = systemListAdapter.getItem(position);
            item.setList(list);
            // Flipping the flag opens the row after its first load, and later taps flip it again
            // without refetching.
            item.setShow(!item.isShow());
            systemListAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Builds the top-level rows from the first response and installs a new adapter; a
     * JSONException on any row abandons the whole list, so no adapter is set.
     */
    private void setpostData(List<JSONObject> list) {
        Sysetmlist = new ArrayList<>();
        try {
            int count = 0;
            for (int i = 0; i < list.size(); i++) {
                SysetmBean bean = new SysetmBean();
                bean.setSystemname(list.get(i).getString("deviceName"));
                bean.setId(list.get(i).getString("channelModelId"));
                bean.setSystemType(id);
                bean.setChannelCount(list.get(i).getString("channelCount"));
                // The channel count is read again as an int to total how many channels the listed
                // models account for.
                count += list.get(i).getInt("channelCount");
                Sysetmlist.add(bean);
            }
            // Channels not covered by any listed model are grouped under "other"
            if (!NullUtil.isEmpty(channelCount)) {
                // Example: channelCount 10 and models with 3 and 4 channels give count 7, so a row
                // with 3 channels is added; a total of 0 or less adds no row.
                int total = Integer.parseInt(channelCount) - count;
                if (total > 0) {
                    SysetmBean bean = new SysetmBean();
                    bean.setSystemname("其他");
                    bean.setId("0");
                    bean.setSystemType(id);
                    bean.setChannelCount(total + "");
                    Sysetmlist.add(bean);
                }
            }

            // The three click callbacks are fields set up when the activity is constructed, so
            // they exist before this line runs.
            systemListAdapter = new SystemListAdapter(this, systemListClick, equipmentClick, detailsListClick);
            listView.setAdapter(systemListAdapter);
            systemListAdapter.setList(Sysetmlist);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private SystemListAdapter.SystemListClick systemListClick = new SystemListAdapter.SystemListClick() {
        @Override
        public void onClick(int position) {
            SysetmBean item = systemListAdapter.getItem(position);
            // A null list means the row was never loaded or its last load returned nothing, so a
            // request is made; otherwise the cached list is only shown or hidden.
            if (null == item.getList()) {
                showProgressDialog("数据请求中!");
                new RequestThread(position, item.getId(), item.getSystemType());
            } else {
                item.setShow(!item.isShow());
                systemListAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Taps on equipment rows and on detail rows are accepted and ignored.
     */
    private EquipmentListAdapter.EquipmentClick equipmentClick = new EquipmentListAdapter.EquipmentClick() {
        @Override
        public void onClick(EquipmentBean item) {
        }
    };

    private DetailsListAdapter.DetailsListClick detailsListClick = new DetailsListAdapter.DetailsListClick() {
        @Override
        public void onClick(DetailsBean item) {
        }
    };

    @Override
    protected void onDestroy() {
        // Cancels every request tagged with this activity, which is why each request sets that
        // tag; the dialog is dismissed so it does not outlive the window.
        OkGo.getInstance().cancelTag(this);
        if (progressView != null) {
            progressView.dismiss();
        }
        super.onDestroy();
    }
}
