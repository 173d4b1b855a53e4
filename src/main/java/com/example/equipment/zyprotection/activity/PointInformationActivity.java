/*
 * Lists the patrol points of the user's unit branch and lets the user delete one or go add one. On
 * create it posts the unitBranchId to the patrol server; the JSON objects under "data" of a reply
 * whose code is "0" go into mData, and onAfter either binds them to the adapter or, when mData is
 * still null, hides the list panel and shows the no-data panel. A handler message of what 1
 * removes a row locally, then posts its patrolPointId to the delete URL. The return button and the
 * back key both open FireFacilitiesActivity with a closing animation.
 */
package com.example.equipment.zyprotection.activity;

import adapter.BaseJSONRecyclerViewAdapter;
import adapter.PointIMAdapter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.example.equipment.zyprotection.activity.FireFacilitiesActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.PostRequest;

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

import util.ACache;
import util.CustomerSpUtils;

/**
 * 巡查点
 */

public class PointInformationActivity extends AppCompatActivity {
    /**
     * Stays null unless a reply with code "0" was parsed; onAfter reads null as "no data", so a
     * successful reply with an empty array still shows the list panel, only with no rows.
     */
    private List<JSONObject> mData = null;
    private RecyclerView mRecyclerView;
    private PointIMAdapter pointIMAdapter;
    private BaseJSONRecyclerViewAdapter adapter;
    private ProgressView progressView;
    @BindView(R.id.ll_According)
    LinearLayout ll_According;
    @BindView(R.id.ll_Nodata)
    LinearLayout ll_Nodata;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspectionpoint);
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        mRecyclerView = (RecyclerView)findViewById(R.id.rv_point_recycleview);
        // The adapter is given the handler below, whose messages of what 1 delete a row.
        adapter = new PointIMAdapter(PointInformationActivity.this,handler);
        initData();

    }

    private void initData() {
        // The server address comes from CustomerSpUtils.getPatrolAddress, and tag(this) marks the
        // request as belonging to this activity.
        OkGo.<String>post(CustomerSpUtils.getPatrolAddress() + Appconfig.URL_Task_information)
                .tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // A new spinner for each request, kept in the field so onAfter can dismiss
                        // it; the dim amount darkens the screen behind it.
                        progressView = ProgressView.create(PointInformationActivity.this).setStyle(ProgressView.Style.SPIN_INDETERMINATE).setDimAmount(0.5f);
                        progressView.show();
                    }

                    @Override
                    public void onSuccess(String json, Call call, Response response) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(json);
                            // A reply without "code" throws before mData is set, so the no-data
                            // panel shows; with code "0" but no "data" array it throws after mData
                            // is created, leaving an empty list and an empty list panel.
                            if ("0".equals(jsonObject.getString("code"))) {
                                mData = new ArrayList<JSONObject>();
                                JSONArray jsondataArray = jsonObject.getJSONArray("data");
                                int count =jsondataArray.length();
                                for(int i=0;i<count;i++)
                                {
                                    mData.add(jsondataArray.getJSONObject(i));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(PointInformationActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // onAfter runs after both success and error, so this is the one place
                        // where the list or the no-data panel is chosen, and where the spinner is
                        // always dismissed.
                        if(mData != null) {

                            adapter.setData(mData);
                            // The layout manager is set only once data has arrived, just before
                            // the adapter.
                            mRecyclerView.setLayoutManager(new LinearLayoutManager(PointInformationActivity.this, RecyclerView.VERTICAL, false));
                            mRecyclerView.setAdapter(adapter);
                        }else {
                            ll_According.setVisibility(View.GONE);
                            ll_Nodata.setVisibility(View.VISIBLE);
                        }
                        progressView.dismiss();
                    }

                });
    }





    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // In a message of what 1, arg1 is the row position and obj the patrolPointId; the row
            // is removed and the adapter set again before the server call, so the list changes
            // whatever the delete request returns.
            if (msg.what == 1){
                    adapter.deleteposition(msg.arg1);
                    mRecyclerView.setAdapter(adapter);
                String patrolPointId = (String) msg.obj;
                deletePoint(patrolPointId);

            }
        }
    };

    private void deletePoint(String patrolPointId) {
        mData = new ArrayList<JSONObject> ();
        OkGo.<String>post(CustomerSpUtils.getPatrolAddress() + Appconfig.URL_delete_point)
                .tag(this)
                .params("patrolPointId",patrolPointId)
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // Replaces the spinner of the load request; only this new one is dismissed
                        // in this request's onAfter.
                        progressView = ProgressView.create(PointInformationActivity.this).setStyle(ProgressView.Style.SPIN_INDETERMINATE).setDimAmount(0.5f);
                        progressView.show();
                    }

                    @Override
                    public void onSuccess(String json, Call call, Response response) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(json);
                            if ("0".equals(jsonObject.getString("code"))) {

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(PointInformationActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        progressView.dismiss();
                    }

                });
    }



    /**
     * Both ids reach this method through the click listeners set up in
     * PointInformationActivity_ViewBinding.
     */
    @OnClick({R.id.point_return, R.id.point_add})
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.point_return:
                // Leaving this screen goes forward to FireFacilitiesActivity, not back down the
                // activity stack.
                Intents.getIntents().Intent(this,FireFacilitiesActivity.class,null);
                this.overridePendingTransition(R.anim.anim_activity_close_left, R.anim.anim_activity_close_right);
                break;
            case R.id.point_add:
                // A new point: the editor is in new-point mode when no patrolPointId is cached.
                ACache cache = ACache.get(this);
                cache.put("patrolPointId", "");
                cache.put("nfcNumber", "");
                cache.put("pointName", "");
                cache.put("pointLocation", "");
                Intents.getIntents().Intent(this, PointDetailsEditorActivity.class, null);
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key takes the same path as the return button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intents.getIntents().Intent(this,FireFacilitiesActivity.class,null);
            this.overridePendingTransition(R.anim.anim_activity_close_left, R.anim.anim_activity_close_right);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
