/*
 * Browses two levels on one screen: the branch's device list and, once a device is picked, that
 * device's channel list, both shown in the same RecyclerView. The field device records the level;
 * initDevices clears it and initChannels sets it before calling load, and when the response
 * arrives load picks the adapter and click handling from it. The return view and the back key both
 * call back(), which steps from channels to devices or finishes the screen.
 */
package com.example.equipment.zyprotection.activity.firefacilities;

import adapter.refactoring.HarmfulAdater;
import adapter.refactoring.HarmfulChnanelAdater;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.equipment.zyprotection.R;
import com.example.equipment.zyprotection.activity.system.AlarmlogActivity;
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

import util.CustomerSpUtils;

/**
 * 有毒有害气体: the unit branch's toxic-gas devices (deviceType 20). Tapping a device or its
 * supervision icon lists its channels; tapping a channel opens HarmfulDetailsActivity, and the log
 * icon opens AlarmlogActivity. Return goes from the channels back to the devices.
 */
public class HarmfulActivity extends AppCompatActivity {
    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.fl_fire)
    LinearLayout fl_fire;
    @BindView(R.id.fl_nodata)
    LinearLayout fl_nodata;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Spinner for the current request; a new one is made in each onBefore and closed in onAfter
     * and onDestroy.
     */
    private ProgressView progressView;
    /**
     * The device whose channels are shown, or null while the device list is shown.
     */
    private JSONObject device;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_harmful);
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        initDevices();
    }

    private void initDevices() {
        // Cleared before the request, so back() and the adapter choice in onAfter already treat
        // the screen as the device level.
        device = null;
        txt_title.setText("有毒有害气体");
        // Unlike the patrol requests, this URL is used as it is, without a stored address in
        // front.
        load(OkGo.post(Appconfig.URL_alarm_equipment).tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .params("deviceType", 20));
    }

    /**
     * Stores the chosen row first, so back() and onAfter treat the screen as the channel level;
     * the row's deviceName becomes the title and its deviceId picks the channels. Throws if the
     * row lacks either key.
     */
    private void initChannels(JSONObject device) throws JSONException {
        this.device = device;
        txt_title.setText(device.getString("deviceName"));
        load(OkGo.post(Appconfig.URL_queryChannelByDeviceId).tag(this)
                .params("deviceId", device.getString("deviceId")));
    }

    private void load(PostRequest request) {
        // Created per call and filled by onSuccess, so a response fills only the list of its own
        // request.
        final List<JSONObject> mData = new ArrayList<>();
        request.execute(new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                progressView = ProgressView.create(HarmfulActivity.this)
                        .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                        .setDimAmount(0.5f);
                progressView.show();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject json = new JSONObject(s);
                    // Rows are added only for code "0"; any other code leaves the list empty, so
                    // the no-data view shows.
                    if ("0".equals(json.getString("code"))) {
                        JSONArray data = json.getJSONArray("data");
                        for (int i = 0; i < data.length(); i++) {
                            mData.add(data.getJSONObject(i));
                        }
                    }
                } catch (JSONException e) {
                    // A parse failure is only printed, without a toast, so the user sees the
                    // no-data view.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(HarmfulActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                progressView.dismiss();
                // Exactly one of the list and the no-data view shows: 3 rows show the list, 0 rows
                // show the no-data view.
                fl_fire.setVisibility(mData.size() != 0 ? View.VISIBLE : View.GONE);
                fl_nodata.setVisibility(mData.size() != 0 ? View.GONE : View.VISIBLE);
                // device is read when the response arrives, so the row layout and adapter follow
                // the level set by the last initDevices or initChannels call.
                BaseQuickAdapter adapter = device == null
                        ? new HarmfulAdater(R.layout.item_harmful, mData)
                        : new HarmfulChnanelAdater(R.layout.item_harmful_channel, mData);
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        JSONObject row = (JSONObject) adapter.getItem(position);
                        try {
                            // At the device level a row tap opens that device's channels; at the
                            // channel level it passes the channel name, the channel id and the
                            // parent device id to HarmfulDetailsActivity.
                            if (device == null) {
                                initChannels(row);
                            } else {
                                Bundle b = new Bundle();
                                b.putString("channelName", row.getString("channelName"));
                                b.putString("deviceChannelId", row.getString("deviceChannelId"));
                                b.putString("deviceId", device.getString("deviceId"));
                                Intents.getIntents().Intent(HarmfulActivity.this, HarmfulDetailsActivity.class, b);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                // Only taps on views with the ids itemprison and itemlog act: itemprison opens the
                // row's channels like a row tap, and itemlog opens the alarm log with the row's
                // device name and id.
                adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        JSONObject row = (JSONObject) adapter.getItem(position);
                        try {
                            if (view.getId() == R.id.itemprison) {
                                initChannels(row);
                            } else if (view.getId() == R.id.itemlog) {
                                Bundle b = new Bundle();
                                b.putString("deviceName", row.getString("deviceName"));
                                b.putString("deviceId", row.getString("deviceId"));
                                Intents.getIntents().Intent(HarmfulActivity.this, AlarmlogActivity.class, b);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    @OnClick({R.id.rl_return})
    public void onClick(View view) {
        back();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through back(), so from the channel list it returns to the devices;
        // super.onKeyDown is not called for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * At the channel level this reloads the devices with one new request; at the device level it
     * finishes through ActManager.
     */
    private void back() {
        if (device != null) {
            initDevices();
        } else {
            ActManager.finishActivity(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels requests tagged with this activity, so their callbacks no longer update the
        // views once the screen is gone.
        OkGo.getInstance().cancelTag(this);
        if (progressView != null) {
            progressView.dismiss();
        }
        super.onDestroy();
    }
}
