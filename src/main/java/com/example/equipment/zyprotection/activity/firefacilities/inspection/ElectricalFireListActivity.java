/*
 * Shows the channel list for one device and lets the user narrow it by type and status. onCreate
 * reads the device id and title from the launching intent, builds two filter tabs from a bundled
 * JSON asset, and fires an unfiltered query. Each filter selection stores the chosen type or
 * status in a field and re-queries with both values, so the earlier choice on the other tab
 * persists. queryChannelByModel posts the request tagged with the activity, and onAfter either
 * hands the rows to a fresh adapter or shows the no-data view. onDestroy cancels any request still
 * tagged with the activity.
 */
package com.example.equipment.zyprotection.activity.firefacilities.inspection;

import adapter.BaseJSONRecyclerViewAdapter;
import adapter.electricalfirelistlAdapter;

import android.content.Context;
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

import progressview.ProgressView;

import util.curve.GetJsonDataUtil;

//电气火灾通道列表
public class ElectricalFireListActivity extends AppCompatActivity implements OnSelectResultListener {
    /**
     * Container for the list, shown when a query returns rows and hidden otherwise.
     */
    @BindView(R.id.ll_According)
    LinearLayout ll_According;
    /**
     * Placeholder shown instead of ll_According when a query returns no rows.
     */
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;
    @BindView(R.id.txt_electricalFire)
    TextView txt_electricalFire;
    private ProgressView progressView;
   private String deviceId,titlename;
   private RecyclerView mRecyclerView;
   private  BaseJSONRecyclerViewAdapter adapter;
    /**
     * Points at the list of the most recent query; onAfter compares against it to ignore responses
     * from superseded queries.
     */
    private List<JSONObject> mData = null;
    /**
     * Current filter values sent with each query; null means no filter for that field, and each
     * keeps its value while the other tab changes.
     */
    private String type,status;
    private Context mContext;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electricalfirelist);
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        mContext=this;
        mRecyclerView = findViewById(R.id.rv_ElectricalFirelList_recycleview);
        Intent intent=getIntent();
        deviceId=intent.getStringExtra("deviceId");
        titlename=intent.getStringExtra("deviceName");
        // An empty deviceName extra falls back to a fixed title.
        if (!titlename.isEmpty()){
            txt_electricalFire.setText(titlename);
        }else{
            txt_electricalFire.setText("电气火灾通道列表");
        }

        // The filter options come from a JSON file in assets mapped onto FilterEntity; tab 0 holds
        // types and tab 1 states, and onSelectResult reads those indexes back through
        // getPopupIndex.
        FilterEntity filterEntity = GetJsonDataUtil.JsonToObject(GetJsonDataUtil.getassetsJson(this, "demo_data.json"), FilterEntity.class);
        FilterTabView ftvFilter = findViewById(R.id.ftb_filter);
        ftvFilter.removeViews();
        FilterInfoBean typeBean = new FilterInfoBean("类型选择", 2, filterEntity.getType());
        FilterInfoBean stateBean = new FilterInfoBean("状态选择", 2, filterEntity.getState());
        ftvFilter.addFilterItem(typeBean.getTabName(), typeBean.getFilterData(), typeBean.getPopupType(),0);
        ftvFilter.addFilterItem(stateBean.getTabName(), stateBean.getFilterData(), stateBean.getPopupType(),1);

        ftvFilter.setOnSelectResultListener(this);//结果监听
        // The first load sends empty strings for type and status rather than null.
        queryChannelByModel(deviceId,"","");//通道列表
    }


    @OnClick(R.id.electricalFire_return)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.electricalFire_return:
                ActManager.finishActivity(this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    //单个或多个结果
    @Override
    public void onSelectResult(FilterResultBean resultBean) {
        String s = "";
        if(resultBean.getPopupType() == 3){//多选
            List<FilterResultBean.MulTypeBean> selectList = resultBean.getSelectList();
            for (int i = 0; i < selectList.size(); i++) {
                FilterResultBean.MulTypeBean bean = selectList.get(i);
                if(i == selectList.size() -1){
                    s += bean.getItemName();
                }else{
                    s += bean.getItemName() + ",";
                }
            }
        }else{//单选
            s = resultBean.getName();
            s += "---" ;
            s += resultBean.getItemId() + "";
            s += "--getChildId--" ;
            s += resultBean.getChildId();
        }
        // Only the tab that changed is updated. Example: picking item 2 on tab 0 sets type to "2"
        // and leaves status alone; picking item 0 on tab 1 then sets status to null, so the next
        // query filters by type "2" only.
        if(resultBean.getPopupIndex()==0){
            type = Integer.toString(resultBean.getItemId());
            if(resultBean.getItemId()==0){
                type= null;}

        }else if(resultBean.getPopupIndex()==1){

            status=Integer.toString(resultBean.getItemId());
            if(resultBean.getItemId()==0){
                status= null;}

        }
        // Every selection starts a new request; the check at the top of onAfter keeps only the
        // latest one's result.
        queryChannelByModel(deviceId,type,status);
    }

    /**
     * 多个集合结果（要多选请使用如下方法）
     */
    @Override
    public void onSelectResultList(List<FilterResultBean> resultBeanList) {
        String s = "";
        for (int i = 0; i < resultBeanList.size(); i++) {
            FilterResultBean resultBean = resultBeanList.get(i);
            if(i == resultBeanList.size() -1){
                s += resultBean.getName();
            }else{
                s += resultBean.getName() + ",";
            }
        }
    }

    //查询设备通道
    private void queryChannelByModel(String deviceId,String type,String status) {
        // A new list per call, published through mData, lets each callback tell whether it still
        // belongs to the latest query.
        final List<JSONObject> list = new ArrayList<>();
        mData = list;
        OkGo.post(Appconfig.URL_queryChannelByModel).tag(this)
                .params("deviceId", deviceId)
                .params("type", type)
                .params("status", status)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Rows are added only when code is "0"; any other code or malformed JSON
                        // leaves the list empty, so onAfter shows the no-data view.
                        JSONObject jsonObByConent = null;
                        try {
                            jsonObByConent = new JSONObject(s);
                            String code = jsonObByConent.getString("code");
                            if ("0".equals(code)) {
                                JSONArray jsonArray = jsonObByConent.getJSONArray("data");
                                int y = jsonArray.length();
                                for (int i = 0; i < y; i++) {
                                    list.add( jsonArray.getJSONObject(i));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // No rows are added on an error, so the toast goes together with the
                        // no-data view shown in onAfter.
                        Toast.makeText(ElectricalFireListActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // Example: choosing a type and then a status quickly sends two requests,
                        // and the second replaces mData. When the first one finishes, its list no
                        // longer matches and its result is dropped, whichever reply arrives first.
                        if (list != mData) {
                            return;
                        }

                        if (mData.size()!=0){
                            // A new adapter and layout manager are created on each non-empty
                            // result rather than updating the existing adapter.
                            adapter = new electricalfirelistlAdapter(ElectricalFireListActivity.this);
                            adapter.setData(mData);
                            mRecyclerView.setLayoutManager(new LinearLayoutManager(ElectricalFireListActivity.this, LinearLayoutManager.VERTICAL, false));

                            mRecyclerView.setAdapter(adapter);
                            ll_According.setVisibility(View.VISIBLE);
                            ll_nodata.setVisibility(View.GONE);
                        }else{
                            ll_According.setVisibility(View.GONE);
                            ll_nodata.setVisibility(View.VISIBLE);
                        }

                    }
                });
    }

    /**
     * Puts the drawable to the right of the text at its minimum size; setCompoundDrawables needs
     * the bounds set explicitly.
     */
    private void setTextImage(TextView textView,int drawable) {
        Drawable drawable1 = getResources().getDrawable(drawable);
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(),
                drawable1.getMinimumHeight());
        // 设置图片位置
        textView.setCompoundDrawables(null, null,
                drawable1, null);
    }
}
