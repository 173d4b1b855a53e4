/*
 * Lists patrol tasks for the user's unit branch. onCreate binds the return button, finds the
 * RecyclerView and calls initData. initData posts to the patrol server address from
 * CustomerSpUtils joined with the task path. onSuccess copies each element of the response's data
 * array into mData. onAfter then attaches an InspectionAdapter over mData with a vertical layout
 * and closes the spinner.
 */
package com.example.equipment.zyprotection.activity.firefacilities;

import adapter.BaseJSONRecyclerViewAdapter;
import adapter.InspectionAdapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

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
 * 巡检任务列表
 */

public class InspectionActivity extends AppCompatActivity {


    /**
     * Rebuilt by initData before the request, then filled in onSuccess and handed to the adapter
     * in onAfter.
     */
    private List<JSONObject> mData = null;
    private BaseJSONRecyclerViewAdapter adapter;
    private RecyclerView mRecyclerView;
    /**
     * Created in onBefore; onDestroy dismisses it if the activity closes before the request ends.
     */
    private ProgressView progressView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection);
        ButterKnife.bind(this);
        ActManager.addActivity(InspectionActivity.this);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_inspection_recycleview);
        initData();
    }

    @OnClick(R.id.inspection_return)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.inspection_return:
                // Closes through ActManager, which the activity joined in onCreate.
                ActManager.finishActivity(InspectionActivity.this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the tagged task request so its callbacks do not touch the list after
        // destruction.
        OkGo.getInstance().cancelTag(this);
        if (progressView != null) {
            progressView.dismiss();
        }
        super.onDestroy();
    }

    private void initData(){
        mData = new ArrayList<JSONObject>();
        // The URL is the stored patrol address with the task path appended, so an empty stored
        // address leaves only the relative path.
        OkGo.post(CustomerSpUtils.getPatrolAddress() + Appconfig.URL_Task_information).tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        progressView = ProgressView.create(InspectionActivity.this)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5f);
                        progressView.show();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String code = jsonObject.getString("code");
                            // Any code other than "0" leaves mData empty, and the screen shows an
                            // empty list.
                            if ("0".equals(code)) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                int length = jsonArray.length();
                                // If one element is not an object, parsing stops there; tasks
                                // added before it remain and are still shown.
                                for (int i=0;i<length;i++) {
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
                        Toast.makeText(InspectionActivity.this,"网络异常",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // mData was assigned in initData before the request, so this check passes
                        // and an adapter is attached even after a network error.
                        if(mData!=null){
                            adapter = new InspectionAdapter(InspectionActivity.this);
                            adapter.setData(mData);
                            mRecyclerView.setLayoutManager(new LinearLayoutManager(InspectionActivity.this, LinearLayoutManager.VERTICAL, false));
                            mRecyclerView.setAdapter(adapter);
                        }
                        // Runs after success and error alike, closing the spinner shown in
                        // onBefore.
                        progressView.dismiss();

                    }
                });
    }
}
