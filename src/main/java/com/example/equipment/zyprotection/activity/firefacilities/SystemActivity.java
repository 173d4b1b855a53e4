/*
 * Shows a unit branch's fire systems as a list that expands into equipment per system and, one
 * level down, into device channels. initData posts the branch id, collects the returned rows and
 * hands them to setpostData, which builds SysetmBean groups for a SystemListAdapter wired with the
 * three click callbacks below. Tapping a group whose equipment is not loaded yet shows a progress
 * dialog and requests that system's equipment; the reply becomes EquipmentBean rows posted to
 * mHandler, where RequestEndRun attaches them and toggles the group. Tapping equipment opens
 * SystemListActivity with the system id and channel model id, while queryDeviceChannelList fills
 * and toggles an equipment row's details the same way. Requests are tagged with the activity so
 * onDestroy can cancel them.
 */
package com.example.equipment.zyprotection.activity.firefacilities;

import adapter.SystemequipmentAdapter.DetailsListAdapter;
import adapter.SystemequipmentAdapter.EquipmentListAdapter;
import adapter.SystemequipmentAdapter.SystemListAdapter;
import adapter.SystemequipmentAdapter.bean.DetailsBean;
import adapter.SystemequipmentAdapter.bean.EquipmentBean;
import adapter.SystemequipmentAdapter.bean.SysetmBean;
import adapter.holder.ThreeLevelExpandableListView.BaseActivityLevel;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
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
 * 消防系统
 */

public class SystemActivity extends BaseActivityLevel {
    /**
     * Content container; it is hidden and ll_Nodata shown when the first request yields no
     * systems.
     */
    @BindView(R.id.ll_According)
    LinearLayout ll_According;
    @BindView(R.id.ll_Nodata)
    LinearLayout ll_Nodata;
    private ListView listView;
    private ProgressView progressView;
    /**
     * Rows from the system request; recreated at each initData call and read by onAfter to choose
     * between the list and the empty view.
     */
    private List<JSONObject> mData;
    private List<JSONObject> cData2;
    public LayoutInflater inflater;
    private SystemListAdapter systemListAdapter;
    /**
     * Detail rows for queryDeviceChannelList; replaced at the start of every call, so overlapping
     * calls share the newest list.
     */
    private List<JSONObject> cData3 = null;
    List<SysetmBean> Sysetmlist;
    List<EquipmentBean> Equipmentlist;
    List<DetailsBean> Detailslist;
    /**
     * Created with the activity, so runnables posted to it run on the main thread after the
     * current callback returns.
     */
    private Handler mHandler = new Handler();
    /**
     * A non-null equipment list means the group was loaded before, so only its shown flag flips;
     * otherwise the list is fetched first. E.g. the first tap on group 2 fetches, and the reply
     * sets the list and flips the flag; a second tap flips it back without a request.
     */
    private SystemListAdapter.SystemListClick systemListClick = new SystemListAdapter.SystemListClick() {
        @Override
        public void onClick(int groupPosition) {
            SysetmBean sbean = systemListAdapter.getItem(groupPosition);
            if (sbean.getList() != null) {
                sbean.setShow(!sbean.isShow());
                systemListAdapter.notifyDataSetChanged();
            } else {
                showProgressDialog("数据请求中!");
                new RequestThread(groupPosition, sbean.getId());
            }
        }
    };
    private EquipmentListAdapter.EquipmentClick equipmentClick = new EquipmentListAdapter.EquipmentClick() {
        @Override
        public void onClick(EquipmentBean bean) {
            Bundle bundle = new Bundle();
            // The bean's id holds the parent system id set in querySystemChannelModelCount, which
            // is why it is sent as systemType.
            bundle.putString("systemType", bean.getId());//系统类别id
            bundle.putString("channelModelId", bean.getChannelModelId());//设备id
            Intents.getIntents().Intent(SystemActivity.this, SystemListActivity.class, bundle);
        }
    };

    /**
     * Tapping a detail row does nothing.
     */
    private DetailsListAdapter.DetailsListClick detailsListClick = new DetailsListAdapter.DetailsListClick() {
        @Override
        public void onClick(DetailsBean bean) {

        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system);
        // Binding must follow setContentView so the annotated layouts can be found in the inflated
        // view tree.
        ButterKnife.bind(this);
        // Registering with ActManager lets the return button close this activity through
        // ActManager.finishActivity.
        ActManager.addActivity(this);
         listView = (ListView) findViewById(R.id.lv_systemListview);
        initData();
    }

    @OnClick({R.id.system_return})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.system_return:
                ActManager.finishActivity(this);
                break;
        }
    }

    /**
     * Loads the top-level systems; mData is recreated first so onAfter sees only this reply's
     * rows.
     */
    private void initData() {
        mData = new ArrayList<>();
        OkGo.<String>post(Appconfig.URL_System_equipment)
                .tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // The dialog is created before the request is sent, so onAfter can dismiss
                        // it.
                        progressView = ProgressView.create(SystemActivity.this)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5f);
                        progressView.show();
                    }

                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            // Only code "0" counts as success; any other code leaves mData empty
                            // and leads to the no-data view.
                            if ("0".equals(jsonObject.getString("code"))) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                int length = jsonArray.length();
                                for (int i = 0; i < length; i++) {
                                    mData.add(jsonArray.getJSONObject(i));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(SystemActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }


                    @Override
                    public void onAfter(String body, Exception e) {
                        super.onAfter(body, e);
                        // Reached after both success and failure; for example a reply with three
                        // systems fills the list, while a parse error or a non-zero code shows
                        // ll_Nodata.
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
     * Turns each row into a SysetmBean from its system, id and channelCount keys. The adapter is
     * created and attached only after every row parses, so a single row missing a key leaves the
     * list without an adapter.
     */
    private void setpostData(List<JSONObject> mData) {
        Sysetmlist = new ArrayList<>();
        try {
            for (int i = 0; i < mData.size(); i++) {
                SysetmBean sysetm = new SysetmBean();
                sysetm.setSystemname(mData.get(i).getString("system"));
                sysetm.setId(mData.get(i).getString("id"));
                sysetm.setChannelCount(mData.get(i).getString("channelCount"));
                Sysetmlist.add(sysetm);
            }
            systemListAdapter = new SystemListAdapter(SystemActivity.this, systemListClick, equipmentClick, detailsListClick);
            listView.setAdapter(systemListAdapter);
            // Group taps later read these beans back from the adapter by position.
            systemListAdapter.setList(Sysetmlist);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求设备
     *
     * @param id
     */
    public void querySystemChannelModelCount(final String id, final int position) {
        // cData2 is local to each call and filled by this request's callbacks only.
        final List<JSONObject> cData2 = new ArrayList<>();
        // Fetches the equipment of one system; id is sent as systemType, and position names the
        // group to update when the reply arrives.
        OkGo.<String>post(Appconfig.URL_querySystemChannelModelCount)//请求消防设备数量接口
                .tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .params("systemType", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            // On a non-zero code, the server's error text is shown, or a fixed
                            // message when that text is empty.
                            if ("0".equals(jsonObject.getString("code"))) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int j = 0; j < jsonArray.length(); j++) {
                                    cData2.add(jsonArray.getJSONObject(j));
                                }
                            } else {
                                String error = jsonObject.getString("error");
                                if ("".equals(error)) {
                                    Toast.makeText(SystemActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(SystemActivity.this, error, Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onAfter(String body, Exception e) {
                        super.onAfter(body, e);
                        // The dialog from the group tap closes here whether or not rows came back;
                        // with no rows the group's list stays null, so the next tap requests
                        // again.
                        dismissProgressDialog();
                        try {
                            if (cData2.size() != 0) {
                                Equipmentlist = new ArrayList<>();
                                for (int i = 0; i < cData2.size(); i++) {
                                    EquipmentBean equipmentBean = new EquipmentBean();
                                    equipmentBean.setName(cData2.get(i).getString("deviceName"));
                                    // Every equipment row stores the parent system id, not an id
                                    // from the reply; the equipment tap sends it back as
                                    // systemType.
                                    equipmentBean.setId(id);
                                    equipmentBean.setChannelModelId(cData2.get(i).getString("channelModelId"));
                                    equipmentBean.setChannelCount(cData2.get(i).getString("channelCount"));
                                    Equipmentlist.add(equipmentBean);
                                }

                                // Attaching the list is deferred to the handler; RequestEndRun
                                // looks the group up by position when it runs.
                                mHandler.post(new RequestEndRun(position, Equipmentlist));
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 请求details  设备 id
     */

    public void queryDeviceChannelList(final String systemType, final String channelModelId, final EquipmentBean sebean) {
        // Fetches channels for one system type and channel model and attaches them to sebean as
        // DetailsBeans; cData3 is reset first so only this reply's rows are converted.
        cData3 = new ArrayList<>();
        OkGo.<String>post(Appconfig.URL_Fire_control)//装备设备接口
                .tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .params("systemType", systemType)
                .params("channelModelId", channelModelId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            if ("0".equals(jsonObject.getString("code"))) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int j = 0; j < jsonArray.length(); j++) {
                                    cData3.add(jsonArray.getJSONObject(j));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onAfter(String body, Exception e) {
                        super.onAfter(body, e);
                        try {
                            // With no rows nothing is posted, so the progress dialog is dismissed
                            // only inside the runnable below, when details arrived.
                            if (cData3.size() != 0) {
                                Detailslist = new ArrayList<>();
                                for (int k = 0; k < cData3.size(); k++) {
                                    DetailsBean detailsBean = new DetailsBean();
                                    detailsBean.setName(cData3.get(k).getString("channelName"));
                                    detailsBean.setId(cData3.get(k).getString("deviceChannelId"));
                                    detailsBean.setLocation(cData3.get(k).getString("location"));
                                    Detailslist.add(detailsBean);
                                }
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissProgressDialog();
                                        sebean.setList(Detailslist);
                                        // The flag flips after the list is set, so the adapter
                                        // redraws the row with its new details.
                                        sebean.setShow(!sebean.isShow());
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
     * Holds the tapped group's position and system id and starts the equipment request from its
     * constructor, on the calling thread.
     */
    class RequestThread {
        RequestThread(int p, String id) {
            position = p;
            this.id = id;
            querySystemChannelModelCount(id, position);
        }
        int position;
        String id;
    }

    /**
     * Runs on mHandler once equipment rows are ready: it closes the dialog, attaches the rows to
     * the group found at position and flips that group's shown flag. E.g. position 1 with four
     * rows gives group 1 those four beans, and the adapter redraws it.
     */
    class RequestEndRun implements Runnable {
        RequestEndRun(int p, List<EquipmentBean> list) {
            position = p;
            this.list = list;
        }
        int position;
        List<EquipmentBean> list;
        @Override
        public void run() {
            dismissProgressDialog();
            SysetmBean sbean = systemListAdapter.getItem(position);
            sbean.setList(list);
            sbean.setShow(!sbean.isShow());
            systemListAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void onDestroy() {
        // Cancelling by tag stops pending requests so their callbacks do not touch this activity's
        // views after it is destroyed.
        OkGo.getInstance().cancelTag(this);
        // progressView stays null if initData never reached onBefore.
        if (progressView != null) {
            progressView.dismiss();
        }
        super.onDestroy();
    }

}
