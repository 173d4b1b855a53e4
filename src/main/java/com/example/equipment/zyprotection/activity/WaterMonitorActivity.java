/*
 * Shows the water monitoring channels of the stored site as a two-level list. On creation it posts
 * one request for per-category device counts and turns them into six category rows in a
 * Water1Adapter. If nothing usable comes back, it shows the no-data layout instead. Tapping a
 * category fetches that category's channels and attaches them to the tapped row. Tapping a channel
 * opens CheckChannelActivity. Both requests write the shared progressView field and are tagged
 * with the activity, so onDestroy can cancel whatever is still pending.
 */
package com.example.equipment.zyprotection.activity;

import adapter.holder.videopassageway.Test1Bean;
import adapter.holder.videopassageway.Test2Bean;
import adapter.holder.videopassageway.Water1Adapter;
import adapter.holder.videopassageway.Water2Adapter;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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
import util.JudgmentType;

public class WaterMonitorActivity extends AppCompatActivity {
    @BindView(R.id.ll_According)
    LinearLayout ll_According;
    @BindView(R.id.ll_Nodata)
    LinearLayout ll_Nodata;
    private ListView listView;
    private List<JSONObject> mData;
    private List<JSONObject> cData;
    private ProgressView progressView;
    private Water1Adapter adapter;
    List<Test1Bean> Test1list;
    List<Test2Bean> Test2list;
    /**
     * The category row tapped most recently; it is set before its channel request starts and read
     * when that request ends, so the loaded channels land on that row.
     */
    Test1Bean item;
    /**
     * The row-tap handler given to the adapter: it resolves the row by position and requests
     * channels using the row's type code, which setpostData set to "1" through "6".
     */
    private Water1Adapter.OnTest1TitleClick onTest1TitleClick = new Water1Adapter.OnTest1TitleClick() {
        @Override
        public void onClick(int position) {
            item = adapter.getItem(position);
            queryBranchAll(item.getType());
        }
    };
    /**
     * The channel-tap handler; the currValue key carries the channel index field, which
     * queryBranchAll filled from the server's currValue after Judgenull.
     */
    private Water2Adapter.OnTest2Click onTest2Click = new Water2Adapter.OnTest2Click() {
        @Override
        public void onClick(Test2Bean item) {
            Bundle bundle = new Bundle();
            bundle.putString("deviceChannelId", item.getDeviceChannelId());
            bundle.putString("currValue", item.getChannelIndex());
            bundle.putString("type", item.getChannelKind());
            bundle.putString("hostKind", item.getHostKind());
            Intents.getIntents().Intent(WaterMonitorActivity.this, CheckChannelActivity.class, bundle);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout must hold ll_According, ll_Nodata, water_return and lv_main, because the
        // required lookups done during binding fail on a missing view.
        setContentView(R.layout.activity_patrolpoint);
        ActManager.addActivity(this);
        // Binding happens before initData, so the two layouts exist by the time the request's
        // onAfter switches their visibility.
        ButterKnife.bind(this);
        listView = (ListView) findViewById(R.id.lv_main);
        initData();
    }

    @OnClick(R.id.water_return)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.water_return:
                ActManager.finishActivity(this);
                break;
        }
    }

    //直接获取站点所有数量
    private void initData() {
        // Posts the stored site id with isUsing=1 and expects a reply of the form {code, data},
        // where code "0" means success and data holds the count fields read in setpostData.
        OkGo.<String>post(Appconfig.URL_water_WaterDevice)
                .tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())            //站点id
                .params("isUsing", 1)
                .execute(new StringCallback() {
                    // Holds the result per request so that onSuccess can pass it to onAfter; it
                    // stays null on a code other than "0", a parse failure or a network error.
                    JSONObject data = null;

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        progressView = ProgressView.create(WaterMonitorActivity.this)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5F);
                        progressView.show();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // getString also turns a numeric 0 into "0", so a string or a number
                            // code both count as success.
                            if ("0".equals(jsonObject.getString("code"))) {
                                data = jsonObject.getJSONObject("data");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(WaterMonitorActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        if (data != null) {
                            setpostData(data);
                        } else {
                            ll_According.setVisibility(View.GONE);
                            ll_Nodata.setVisibility(View.VISIBLE);
                        }
                        progressView.dismiss();
                    }
                });

    }

    /**
     * Builds one row per category, each a label with its count in brackets and a type code, "1" to
     * "6", later sent as channelKind. For example, boxCount 3 gives the tank row the label with
     * (3) and type "1". If any count key is missing, getString throws before the adapter is
     * created, so the list stays empty.
     */
    private void setpostData(JSONObject data) {
        Test1list = new ArrayList<>();
        try {
            Test1list.add(new Test1Bean("水箱水位(" + data.getString("boxCount") + ")", "1"));
            Test1list.add(new Test1Bean("水池水位(" + data.getString("poolCount") + ")", "2"));
            Test1list.add(new Test1Bean("喷淋系统水压(" + data.getString("sprayCount") + ")", "3"));
            Test1list.add(new Test1Bean("消防栓系统水压(" + data.getString("pumpCount") + ")", "4"));
            Test1list.add(new Test1Bean("室外消防栓水压(" + data.getString("hyDrantCount") + ")", "5"));
            Test1list.add(new Test1Bean("水炮水压(" + data.getString("bubbleCount") + ")", "6"));
            // A new adapter is made on each load and given both click handlers, so it routes row
            // taps and channel taps back here.
            adapter = new Water1Adapter(this, onTest1TitleClick, onTest2Click);
            listView.setAdapter(adapter);
            adapter.setList(Test1list);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 获取该类型的水系统通道列表
    public void queryBranchAll(String type) {
        // A fresh list per tap, so channels from an earlier request never mix with this one;
        // channelType is fixed at 3 and channelKind is the tapped row's type code.
        Test2list = new ArrayList<>();
        OkGo.<String>post(Appconfig.URL_water_queryChannel)
                .tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())            //站点id
                .params("isUsing", 1)
                .params("channelType", 3)
                .params("channelKind", type)
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        progressView = ProgressView.create(WaterMonitorActivity.this)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5F);
                        progressView.show();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if ("0".equals(jsonObject.getString("code"))) {
                                JSONArray Data = jsonObject.getJSONArray("data");
                                // Each array element becomes one channel; a missing key throws and
                                // ends the loop, keeping the channels already added.
                                for (int j = 0; j < Data.length(); j++) {
                                    Test2Bean item = new Test2Bean();
                                    item.setName(Data.getJSONObject(j).getString("channelName"));
                                    // areaName and location are joined first, then passed through
                                    // RidOfnull as one string.
                                    item.setLocation(JudgmentType.RidOfnull(
                                            Data.getJSONObject(j).getString("areaName") +
                                                    Data.getJSONObject(j).getString("location")));
                                    item.setDeviceChannelId(Data.getJSONObject(j).getString("deviceChannelId"));
                                    item.setWaterState(Data.getJSONObject(j).getString("waterState"));
                                    item.setChannelIndex(JudgmentType.Judgenull(
                                            Data.getJSONObject(j).getString("currValue")));
                                    item.setChannelKind(Data.getJSONObject(j).getString("channelKind"));
                                    item.setOnlineState(Data.getJSONObject(j).getString("onlineState"));
                                    Test2list.add(item);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(WaterMonitorActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        progressView.dismiss();
                        item.setList(Test2list);
                        if (item.getList() != null) {
                            item.setShow(!item.isShow());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancelling by tag keeps pending callbacks from touching views or the adapter after the
        // activity is gone.
        OkGo.getInstance().cancelTag(this);
        if (progressView != null) {
            // Dismisses a spinner that a cancelled request would otherwise leave showing.
            progressView.dismiss();
        }
        super.onDestroy();
        ActManager.finishActivity(this);
    }

}
