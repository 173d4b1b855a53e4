/*
 * Shows the channels of one device in a list, with no filtering. onCreate reads the device id and
 * title from the launching intent, sets the title, and starts a single query. The success callback
 * fills mData, and onAfter attaches a new adapter when rows arrived or shows the no-data view
 * otherwise. Requests carry the activity as their tag, and onDestroy cancels them.
 */
package com.example.equipment.zyprotection.activity.firefacilities.inspection;

import adapter.BaseJSONRecyclerViewAdapter;
import adapter.electricazhongtaiAdapter;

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

import config.ActManager;
import config.Appconfig;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ElectricalZhongtaiActivity extends AppCompatActivity {
    @BindView(R.id.ll_According)
    LinearLayout ll_According;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;
    @BindView(R.id.txt_electricalFire)
    TextView txt_electricalFire;
    private String deviceId,titlename;
    private RecyclerView mRecyclerView;
    private BaseJSONRecyclerViewAdapter adapter;
    /**
     * Replaced with a new list at the start of each query and filled in place by that query's
     * success callback.
     */
    private List<JSONObject> mData = null;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electrical3);
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        mRecyclerView = findViewById(R.id.rv_Electrical3);
        Intent intent=getIntent();
        deviceId=intent.getStringExtra("deviceId");
        titlename=intent.getStringExtra("deviceName");
        // Falls back to a fixed title when the deviceName extra is an empty string.
        if (!titlename.isEmpty()){
            txt_electricalFire.setText(titlename);
        }else{
            txt_electricalFire.setText("电气火灾通道列表");
        }
        // The only call site, so the list loads once each time the activity is created.
        queryChannelByModel(deviceId);
    }
    @OnClick(R.id.electricalFire_return)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.electricalFire_return:
                ActManager.finishActivity(this);
                break;
        }
    }
    //查询设备通道
    private void queryChannelByModel(String deviceId) {
        // The callback adds to whatever mData refers to when it runs, which is this new list.
        mData = new ArrayList<>();
        OkGo.post(Appconfig.URL_queryChannelByDeviceId).tag(this)
                .params("deviceId", deviceId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObByConent = null;
                        try {
                            jsonObByConent = new JSONObject(s);
                            String code = jsonObByConent.getString("code");
                            // Rows are taken only when code is "0"; otherwise, or on malformed
                            // JSON, mData stays empty and onAfter shows the no-data view.
                            if ("0".equals(code)) {
                                JSONArray jsonArray = jsonObByConent.getJSONArray("data");
                                int y = jsonArray.length();
                                for (int i = 0; i < y; i++) {
                                    mData.add( jsonArray.getJSONObject(i));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(ElectricalZhongtaiActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);

                        // On a non-empty result only the adapter and layout manager are set; the
                        // visibility of ll_According and ll_nodata stays as the layout defines it.
                        if (mData.size()!=0){
                            adapter = new electricazhongtaiAdapter(ElectricalZhongtaiActivity.this);
                            adapter.setData(mData);
                            mRecyclerView.setLayoutManager(new LinearLayoutManager(ElectricalZhongtaiActivity.this, LinearLayoutManager.VERTICAL, false));

                            mRecyclerView.setAdapter(adapter);

                        }else{
                            ll_According.setVisibility(View.GONE);
                            ll_nodata.setVisibility(View.VISIBLE);
                        }

                    }
                });
    }

    /**
     * Places the drawable to the right of the text, bounded by its minimum width and height.
     */
    private void setTextImage(TextView textView,int drawable) {
        Drawable drawable1 = getResources().getDrawable(drawable);
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(),
                drawable1.getMinimumHeight());
        // 设置图片位置
        textView.setCompoundDrawables(null, null,
                drawable1, null);
    }

    @Override
    protected void onDestroy() {
        // Cancels requests tagged with this activity before it is torn down.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
