/*
 * Shows the check-in history of one patrol point. onCreate reads the point name and the patrol and
 * point ids from the launching Intent. initData then posts both ids to the patrol server and
 * collects each JSON object of the response's data array into mData. Once the request finishes,
 * the records are shown through PointHistoryAdapter in a vertical RecyclerView, or the list area
 * is swapped for the no-data layout. The loading spinner is shared between the request callbacks
 * and onDestroy, which also cancels any request still tagged with this activity.
 */
package com.example.equipment.zyprotection.activity.patrol;

import adapter.BaseJSONRecyclerViewAdapter;
import adapter.dutypoint.PointHistoryAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
 * 历史打卡记录
 */

public class PointHistoryActivity extends AppCompatActivity {

    private RecyclerView mRecyclerView;
    private BaseJSONRecyclerViewAdapter adapter;
    private String pointName;
    private String patrolId;
    private String patrolPointId;
    /**
     * Filled by onSuccess and read by onAfter; recreated on each initData call so an earlier
     * result never carries over.
     */
    private List<JSONObject> mData;
    /**
     * Created in onBefore of the request; it stays null when no request is sent, which is why
     * onDestroy checks it.
     */
    private ProgressView progressView;
    @BindView(R.id.point_history_title)
    TextView point_history_title;
    @BindView(R.id.ll_According)
    LinearLayout ll_According;
    @BindView(R.id.ll_Nodata)
    LinearLayout ll_Nodata;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_history);
        // Binding must happen before any annotated view is used; the title view is read a few
        // lines below.
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_point_history);
        Intent intent=getIntent();
        pointName= intent.getStringExtra("pointName");
        patrolId=intent.getStringExtra("patrolId");
        patrolPointId=intent.getStringExtra("patrolPointId");
        if(pointName!=null){
            point_history_title.setText(pointName);
        }
        // Both ids are needed for the query; if either extra is missing no request is sent and the
        // screen keeps its initial layout with no spinner.
        if(patrolId!=null&&patrolPointId!=null){
            initData(patrolId,patrolPointId);
        }
    }

    //数据的获取
    private void initData(String patrolId,String patrolPointId) {
        mData = new ArrayList<>();
        // The base address is read from CustomerSpUtils at call time, and tag(this) lets onDestroy
        // cancel this request.
        OkGo.<String>post(CustomerSpUtils.getPatrolAddress()+Appconfig.URL_query_history_point)
                .tag(this)
                .params("patrolId",patrolId)
                .params("patrolPointId",patrolPointId)
                .execute(new StringCallback() {
                    JSONObject object=null;
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        progressView = ProgressView.create(PointHistoryActivity.this).setStyle(ProgressView.Style.SPIN_INDETERMINATE).setDimAmount(0.5f);
                        progressView.show();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            object=new JSONObject(s);
                            // Only a code of "0" counts as success; any other code, or a data
                            // value that is not an array, leaves mData empty so onAfter shows the
                            // no-data layout.
                            if("0".equals(object.getString("code"))){
                                JSONArray jsonArray=object.getJSONArray("data");
                                int len=jsonArray.length();
                                for(int i=0;i<len;i++){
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
                        Toast.makeText(PointHistoryActivity.this,"网络异常",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // onAfter runs after either onSuccess or onError, so a network failure
                        // also ends here with an empty list and the no-data view.
                        if(mData.size()!=0){
                            adapter =new PointHistoryAdapter(PointHistoryActivity.this);
                            adapter.setData(mData);
                            mRecyclerView.setLayoutManager(new LinearLayoutManager(PointHistoryActivity.this, LinearLayoutManager.VERTICAL, false));
                            mRecyclerView.setAdapter(adapter);
                        }else{
                            ll_According.setVisibility(View.GONE);
                            ll_Nodata.setVisibility(View.VISIBLE);
                        }
                        // Dismissed last so the spinner covers the layout swap; progressView is
                        // set here because onBefore created it for this request.
                        progressView.dismiss();
                    }
                });
    }



    @Override
    protected void onDestroy() {
        // Cancels the pending history request so its callbacks do not update this activity's views
        // after it is destroyed.
        OkGo.getInstance().cancelTag(this);
        if(progressView!=null){
            progressView.dismiss();
        }
        super.onDestroy();
    }

    @OnClick({R.id.point_history_return})
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.point_history_return:
                ActManager.finishActivity(this);
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through ActManager, the same path as the return button; returning false
        // reports the key as not consumed.
        if (keyCode == event.KEYCODE_BACK) {
            ActManager.finishActivity(this);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
