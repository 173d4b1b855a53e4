/*
 * Lists the devices of one NB type, whose nbType comes in the launching Intent. On creation it
 * posts the unit branch, device type "7" and that nbType to the stored alarm address plus the
 * base-devices path. It keeps each returned JSON object and gives the list to an NBfireAdapter
 * shown in a vertical RecyclerView. An empty result hides ll_According and shows ll_nodata
 * instead. The return button and the back key both finish the screen through ActManager.
 */
package com.example.equipment.zyprotection.activity.firefacilities;

import adapter.BaseJSONRecyclerViewAdapter;
import adapter.NBfireAdapter;

import android.content.Intent;
import android.os.Bundle;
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

public class NBsmokeActivity extends AppCompatActivity {
    private RecyclerView mRecyclerView;
    private ProgressView progressView;
    /**
     * Declared as the base adapter type, but initData only ever assigns an NBfireAdapter.
     */
    private BaseJSONRecyclerViewAdapter adapter;
    @BindView(R.id.ll_According)
    LinearLayout ll_According;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;
    /**
     * Raw JSON rows, which the adapter receives as they are; initData replaces it with an empty
     * list before each request.
     */
    private List<JSONObject> mData = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nbsmoke);
        // The bind fills ll_According and ll_nodata, so it must come after setContentView.
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_nb_recycleview);
        initData();
    }

    @OnClick({R.id.electricalFire_return, R.id.nb_newaddition})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.electricalFire_return:
                ActManager.finishActivity(this);
                break;
            case R.id.nb_newaddition:
                break;
        }
    }

    private void initData() {
        Intent intent = getIntent();
        // The type filter comes from the caller's Intent extra and is sent unchanged as the nbType
        // parameter.
        String nbType = intent.getStringExtra("nbType");
        mData =new ArrayList<>();
        // The base URL is the stored alarm address, to which the queryBaseDevices path is
        // appended.
        PostRequest request = OkGo.post(CustomerSpUtils.getAlarmAddres() + Appconfig.queryBaseDevices).tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .params("deviceType", "7")
                .params("nbType", nbType);
        request.execute(new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                progressView = ProgressView.create(NBsmokeActivity.this)
                        .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                        .setDimAmount(0.5f);
                progressView.show();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jo = new JSONObject(s);
                    // A code other than "0" leaves mData empty, so onAfter shows the no-data
                    // layout.
                    if ("0".equals(jo.getString("code"))) {
                        JSONArray jsonArrData = jo.getJSONArray("data");
                        int lenght = jsonArrData.length();
                        for (int i = 0; i < lenght; i++) {
                            mData.add(jsonArrData.getJSONObject(i));
                        }
                    }
                } catch (JSONException e) {
                    // A parse failure partway through keeps the rows already added.
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(NBsmokeActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                // mData is also empty after a network error, so in that case the no-data layout
                // appears along with the toast.
                if (mData.size() != 0) {
                    adapter = new NBfireAdapter(NBsmokeActivity.this);
                    adapter.setData(mData);
                    // The layout manager is set only when there is data; on the empty branch the
                    // RecyclerView keeps none.
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(NBsmokeActivity.this, LinearLayoutManager.VERTICAL, false));
                    mRecyclerView.setAdapter(adapter);
                } else {
                    ll_According.setVisibility(View.GONE);
                    ll_nodata.setVisibility(View.VISIBLE);
                }
                // The spinner is dismissed on both branches.
                progressView.dismiss();
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActManager.finishActivity(this);
            // The back key finishes through ActManager and returns false without calling super.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels this activity's tagged request before the views it updates are destroyed.
        OkGo.getInstance().cancelTag(this);
        if (progressView != null) {
            progressView.dismiss();
        }
        super.onDestroy();
    }
}
