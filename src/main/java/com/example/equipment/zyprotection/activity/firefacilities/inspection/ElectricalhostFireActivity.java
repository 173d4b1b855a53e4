/*
 * Shows the channel list for one electrical fire device, passed in through the "deviceId" and
 * "deviceName" intent extras, and lets the user narrow the list by state through a single filter
 * tab. onCreate sets the title, builds the filter from a bundled assets JSON file and makes the
 * first query with an empty status. After that, each filter choice in onSelectResult queries again
 * with the chosen item id. queryChannelByModel posts to the channel endpoint and collects the
 * response's "data" array into a fresh list, which it also stores in mData; when the request
 * finishes, it either installs a new adapter over that list or shows the empty layout. Requests
 * are tagged with the activity so that onDestroy can cancel any that are still running.
 */
package com.example.equipment.zyprotection.activity.firefacilities.inspection;

import adapter.BaseJSONRecyclerViewAdapter;
import adapter.electricalhostAdapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.lzy.okgo.request.PostRequest;
import com.samluys.filtertab.FilterInfoBean;
import com.samluys.filtertab.FilterResultBean;
import com.samluys.filtertab.FilterTabView;
import com.samluys.filtertab.listener.OnSelectResultListener;

import config.ActManager;
import config.Appconfig;

import java.util.ArrayList;
import java.util.List;

import model.screening.FilterEntity;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.curve.GetJsonDataUtil;

/**
 * 电气火灾通道列表
 */

public class ElectricalhostFireActivity extends AppCompatActivity implements OnSelectResultListener {
    @BindView(R.id.ll_According)
    LinearLayout ll_According;      //   数据请求到的数据信息ll
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;       //   数据为空ll
    @BindView(R.id.txt_electricalFire)
    TextView txt_electricalFire;   //  设备名称

    /**
     * Looked up by id in onCreate rather than bound; a new layout manager and adapter are set on
     * it after every non-empty response.
     */
    private RecyclerView mRecyclerView;
    private BaseJSONRecyclerViewAdapter adapter;
    /**
     * Points at the list belonging to the most recent request; onAfter compares its own list with
     * this one to tell whether a newer query has replaced it. Null until the first query starts.
     */
    private  List<JSONObject> mData = null;
    /**
     * The device whose channels are listed; every filter-driven query reuses it.
     */
    private String deviceId;
    private String titlename;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electricalhost);
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        mRecyclerView = (RecyclerView)findViewById(R.id.rv_ElectricalFirelList_recycleview);
        Intent intent = getIntent();
        deviceId = intent.getStringExtra("deviceId");
        titlename = intent.getStringExtra("deviceName");
        // Falls back to a fixed title when the passed device name is empty.
        if (!titlename.isEmpty()){
            txt_electricalFire.setText(titlename);
        }else {
            txt_electricalFire.setText("电气火灾通道列表");
        }



        // 初始化选中条件
        String json = GetJsonDataUtil.getassetsJson(ElectricalhostFireActivity.this, "demo_data.json");
        // The filter options come from demo_data.json in assets, parsed into a FilterEntity; only
        // its state list is used here.
        FilterEntity filterEntity = GetJsonDataUtil.JsonToObject(json, FilterEntity.class);
        FilterTabView filterTabView = (FilterTabView) findViewById(R.id.ftb_filter);
        // Clears any existing tabs so the state tab is the only one.
        filterTabView.removeViews();
        // Uses popup type 2; onSelectResult only walks a selection list for type 3, so this tab
        // reports a single item id.
        com.samluys.filtertab.FilterInfoBean filterInfoBean2 = new com.samluys.filtertab.FilterInfoBean("状态选择", 2, filterEntity.getState());
        filterTabView.addFilterItem(filterInfoBean2.getTabName(), filterInfoBean2.getFilterData(), filterInfoBean2.getPopupType(), 0);
        filterTabView.setOnSelectResultListener(this);

        // The first load sends an empty status string, while later selections send an item id
        // string or null.
        queryChannelByModel(deviceId,"");
    }

    @OnClick({R.id.electricalFire_return})
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.electricalFire_return:
                ActManager.finishActivity(this);
                break;
        }
    }
    @Override
    public void onSelectResult(FilterResultBean result) {
        String text = "";
        if (result.getPopupType() == 3) {
            List<FilterResultBean.MulTypeBean> selectList = result.getSelectList();
            for (int i = 0; i < selectList.size(); i++) {
                FilterResultBean.MulTypeBean selectBean = selectList.get(i);
                if (i == selectList.size() - 1) {
                    text += selectBean.getItemName();
                } else {
                    text += selectBean.getItemName() + ",";
                }
            }
        } else {
            text = result.getName() + "--" + result.getItemId() + "--getChildId--" + result.getChildId();
        }
        // Item id 0 becomes a null status instead of "0"; for example, item 3 queries with "3" and
        // item 0 queries with null.
        String itemId = Integer.toString(result.getItemId());
        if(result.getItemId()==0){
            itemId = null;
        }

        // Each selection starts a new request without cancelling the previous one; a superseded
        // reply is dropped in onAfter.
        queryChannelByModel(deviceId,itemId);

    }

    @Override
    public void onSelectResultList(List<FilterResultBean> result) {
        String text = "";
        for (int i = 0; i < result.size(); i++) {
            FilterResultBean mBean = result.get(i);
            if (i == result.size() - 1) {
                text += mBean.getName();
            } else {
                text += mBean.getName() + ",";
            }
        }
    }

    private void queryChannelByModel(String deviceId,String status) {
        // A new list for each call, captured by the callbacks; assigning it to mData marks this
        // call as the latest.
        final List<JSONObject> data = new ArrayList<JSONObject> ();
        mData = data;
        OkGo.<String>post(Appconfig.URL_queryChannelByDeviceId)
                .tag(this)
                .params("deviceId",deviceId)
                .params("status",status)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String json, Call call, Response response) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(json);
                            // Only code "0" adds rows; any other code leaves the list empty, so
                            // onAfter shows the empty layout. A parse error partway through keeps
                            // the rows that were already added.
                            if("0".equals(jsonObject.getString("code"))){
                                JSONArray jsondataArray = jsonObject.getJSONArray("data");
                                int count =jsondataArray.length();
                                for(int i=0;i<count;i++)
                                {
                                    data.add(jsondataArray.getJSONObject(i));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(ElectricalhostFireActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // Drops the reply if a later query has replaced mData, so a slow, older
                        // response cannot overwrite the result for the current filter.
                        if (data != mData) {
                            return;
                        }
                        if (mData.size() != 0) {
                            // A fresh adapter is built for each response instead of the old one
                            // being updated.
                            adapter = new electricalhostAdapter(ElectricalhostFireActivity.this);
                            adapter.setData(mData);
                            mRecyclerView.setLayoutManager(new LinearLayoutManager(ElectricalhostFireActivity.this, RecyclerView.VERTICAL, false));
                            mRecyclerView.setAdapter(adapter);
                            ll_According.setVisibility(View.VISIBLE);
                            ll_nodata.setVisibility(View.GONE);

                        } else {
                            ll_According.setVisibility(View.GONE);
                            ll_nodata.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this activity so that no callback touches views after
        // destruction.
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * 让TextView 的drawableRight 显示
     * @param tv
     * @param resId
     */
    private void setTextImage(TextView tv, int resId) {
        // setCompoundDrawables draws nothing unless bounds are set, so the drawable is given its
        // minimum width and height first.
        Drawable nav_up = getResources().getDrawable(resId);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        tv.setCompoundDrawables(null, null, nav_up, null);
    }
}
