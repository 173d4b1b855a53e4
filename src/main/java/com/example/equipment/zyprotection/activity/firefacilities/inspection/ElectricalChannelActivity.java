/*
 * Lists the channels of one device. onCreate takes `deviceId` from the Intent and posts it to
 * `Appconfig.URL_water_channel`. `onBefore` shows a dimmed spinning progress dialog, and
 * `onSuccess` copies each object of "data" into `mData` when "code" is "0". `onAfter` attaches an
 * `electricalchanelAdapter` in a vertical RecyclerView if any rows arrived, then dismisses the
 * dialog. An empty result leaves the list blank, with no placeholder layout. `onDestroy` cancels
 * the tagged request and dismisses the dialog if one was created.
 */
package com.example.equipment.zyprotection.activity.firefacilities.inspection;

import adapter.BaseJSONRecyclerViewAdapter;
import adapter.electricalchanelAdapter;

import android.content.Intent;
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

public class ElectricalChannelActivity extends AppCompatActivity {

    private BaseJSONRecyclerViewAdapter adapter;
    private RecyclerView mRecyclerView;
    /**
     * Replaced by an empty list on each initData call, filled in onSuccess and read in onAfter.
     */
    private List<JSONObject> mData = null;
    private String deviceId;
    /**
     * Created in onBefore, so it stays null until the first request starts; onDestroy checks for
     * that case.
     */
    private ProgressView progressView;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elechanael);
        // Here binding only wires the return-button click, since this class has no bound fields.
        ButterKnife.bind(this);

        ActManager.addActivity(this);

        mRecyclerView = (RecyclerView) findViewById(R.id.rv_elechanael_recycleview);
        Intent intent = getIntent();
        deviceId = intent.getStringExtra("deviceId");
        initData(deviceId);

    }

    @OnClick(R.id.elechanael_return)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.elechanael_return:
                ActManager.finishActivity(ElectricalChannelActivity.this);
                break;
        }
    }

    private void initData(String deviceId) {
        mData = new ArrayList<>();
        PostRequest request = OkGo.<String>post(Appconfig.URL_water_channel)
                .tag(this)
                .params("deviceId", deviceId);
        request.execute(new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // A new dialog is made for each request and kept in progressView, so onAfter and
                // onDestroy can dismiss it.
                progressView = ProgressView.create(ElectricalChannelActivity.this)
                        .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                        .setDimAmount(0.5f);
                progressView.show();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s);
                    String code = jsonObject.getString("code");
                    // Only code "0" adds rows. Other codes and malformed JSON leave mData empty,
                    // and malformed JSON also shows a toast.
                    if ("0".equals(code)) {//请求成功
                        // getJSONArray throws if "data" is missing or is not an array. The catch
                        // below then shows the data-error toast.
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        int lens = jsonArray.length();
                        for (int i = 0; i < lens; i++) {
                            JSONObject data = jsonArray.getJSONObject(i);
                            mData.add(data);
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Rows added before a bad element stay in mData and are still listed by
                    // onAfter.
                    Toast.makeText(ElectricalChannelActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(ElectricalChannelActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                // Example: two channel objects give size 2, so a two-row list appears. Zero rows
                // leave the RecyclerView without an adapter.
                if (mData.size() != 0) {
                    adapter = new electricalchanelAdapter(ElectricalChannelActivity.this);
                    adapter.setData(mData);
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(ElectricalChannelActivity.this, LinearLayoutManager.VERTICAL, false));
                    mRecyclerView.setAdapter(adapter);
                }
                // Runs whether or not rows arrived, because onAfter follows both onSuccess and
                // onError.
                progressView.dismiss();
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Cancels the query still in flight, which initData tagged with this activity.
        OkGo.getInstance().cancelTag(this);
        // The null check covers an activity destroyed before onBefore ever created the dialog.
        if (progressView != null) {
            progressView.dismiss();
        }
        super.onDestroy();
    }

}
