/*
 * Shows a three-level expandable list for water monitoring: fixed system categories at the top,
 * devices loaded per category, and channels loaded per device, with a tap on a channel opening a
 * detail screen. Each lower level is fetched lazily the first time its parent row is tapped, and
 * later taps only flip that row's show flag. Both fetches collect raw JSON into a shared list in
 * onSuccess, then build beans in onAfter and post them through mHandler to attach to the parent
 * bean and refresh the one top-level adapter. Requests are tagged with this activity so onDestroy
 * can cancel them.
 */
package com.example.equipment.zyprotection.activity;

import adapter.WaterAdapter3.Level1ListAdapter;
import adapter.WaterAdapter3.Level2ListAdapter;
import adapter.WaterAdapter3.Level3ListAdapter;
import adapter.WaterAdapter3.bean.Level1Bean;
import adapter.WaterAdapter3.bean.Level2Bean;
import adapter.WaterAdapter3.bean.Level3Bean;
import adapter.holder.ThreeLevelExpandableListView.BaseActivityLevel;

import android.os.Bundle;
import android.os.Handler;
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

public class NewWaterActivity extends BaseActivityLevel {

    @BindView(R.id.ll_According)
    LinearLayout ll_According;
    @BindView(R.id.ll_Nodata)
    LinearLayout ll_Nodata;

    private ListView listView;
    private Level1ListAdapter adapter;
    /**
     * mData holds raw device records and channelData raw channel records; each is replaced with a
     * fresh list when its request starts and is read back in that request's onAfter.
     */
    private List<JSONObject> mData,channelData = null;
    private ProgressView progressView;
    private Handler mHandler = new Handler();
    List<Level1Bean> Level1BeanList;
    List<Level2Bean> Level2Beanlist;
    List<Level3Bean> Level3Beanlist;

    /**
     * A non-null child list means the category was already loaded, so a tap only flips visibility;
     * otherwise the devices are requested and the row expands once they arrive.
     */
    private Level1ListAdapter.SystemListClick systemListClick = new Level1ListAdapter.SystemListClick() {
        @Override
        public void onClick(int position) {
            Level1Bean level1Bean = adapter.getItem(position);
            if (level1Bean.getList() != null) {
                level1Bean.setShow(!level1Bean.isShow());
                adapter.notifyDataSetChanged();

            } else {
                showProgressDialog("数据请求中!");
                new NewWaterActivity.RequestThread(position,level1Bean.getNbType());
            }
        }
    };

    /**
     * Not a thread: constructing it calls initWaterType at once on the caller's thread, and the
     * request then completes through OkGo's callbacks.
     */
    class RequestThread {
        int position;
        String nbType;
        RequestThread(int position,String nbType) {
            this.position = position;
            this.nbType = nbType;
            NewWaterActivity.this.initWaterType(position,nbType);
        }
    }

    /**
     * Runs through mHandler after the device records are parsed; it attaches the list to the
     * category at the position captured at tap time and flips it to visible, which works because
     * the category list never changes after setpostData.
     */
    class RequestEndRun implements Runnable {
        int position;
        List<Level2Bean> list;

        RequestEndRun(int position, List<Level2Bean> list) {
            this.position = position;
            this.list = list;
        }

        @Override
        public void run() {
            dismissProgressDialog();

            Level1Bean level1Bean = adapter.getItem(position);
            level1Bean.setList(list);

            level1Bean.setShow(!level1Bean.isShow());
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * Same lazy pattern one level down: channels are fetched only while a device's list is null,
     * and the device's type is passed along so every channel row records it.
     */
    private Level2ListAdapter.EquipmentClick equipmentClick = new Level2ListAdapter.EquipmentClick() {
        @Override
        public void onClick(Level2Bean level2Bean) {
            if (level2Bean.getList() != null) {
                level2Bean.setShow(!level2Bean.isShow());
                adapter.notifyDataSetChanged();
            } else {
                showProgressDialog("数据请求中!");
                Postpassageway(level2Bean.getDevice(),level2Bean,level2Bean.getDeviceType());
            }
        }
    };
    /**
     * The value stored under "currValue" is the channelIndex field, which Postpassageway filled
     * from the server's currValue.
     */
    private Level3ListAdapter.DetailsListClick detailsListClick = new Level3ListAdapter.DetailsListClick() {
        @Override
        public void onClick(Level3Bean level3Bean) {
            Bundle bundle = new Bundle();
            bundle.putString("deviceChannelId",level3Bean.getDeviceChannelId());
            bundle.putString("currValue",level3Bean.getChannelIndex());

            bundle.putString("type",level3Bean.getType());
            bundle.putString("name",level3Bean.getName());
            bundle.putString("location",level3Bean.getLocation());
            bundle.putString("lastDate",level3Bean.getLastDate());
            Intents.getIntents().Intent(NewWaterActivity.this, CheckChannelActivity.class,bundle);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrolpoint);
        ActManager.addActivity(this);
        ButterKnife.bind(this);
        listView = (ListView)findViewById(R.id.lv_main);
        setpostData();
    }
    @OnClick({R.id.water_return})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.water_return:
                ActManager.finishActivity(this);
                break;
        }
    }
    private void setpostData() {
        Level1BeanList = new ArrayList<>();
        // Each category carries the code sent as nbType in initWaterType; the codes are not in row
        // order, so a row's position and its code must not be confused.
        Level1BeanList.add(new Level1Bean("水位水箱", "1"));
        Level1BeanList.add(new Level1Bean("水池水位", "2"));
        Level1BeanList.add(new Level1Bean("消防栓系统水压", "4"));
        Level1BeanList.add(new Level1Bean("喷淋系统水压", "3"));
        Level1BeanList.add(new Level1Bean("室外消防水压", "5"));
        // One adapter serves all three levels; the lower-level click listeners are handed over
        // here and every later refresh goes through this adapter.
        adapter = new Level1ListAdapter(getApplicationContext(), systemListClick,equipmentClick,detailsListClick);
        listView.setAdapter(adapter);
        adapter.setList(Level1BeanList);

    }
    /**
     * Requests the channels of one device and, on a non-empty answer, attaches them to dto and
     * expands it. An error or empty data leaves dto's list null, so the next tap on that device
     * tries again.
     */
    public void Postpassageway(String deviceId, final Level2Bean dto, final String DeviceType) {    //通道
        channelData = new ArrayList<>();
        PostRequest post = OkGo.post(Appconfig.URL_water_channel).tag(this)
                .params("deviceId", deviceId);
        post.execute(new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // Shows a spinner besides the dialog opened by the click handler; onAfter
                // dismisses both, and onDestroy dismisses the spinner if the activity closes
                // first.
                progressView = ProgressView.create(NewWaterActivity.this)
                        .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                        .setDimAmount(0.5f);
                progressView.show();
            }
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String code = jsonObject.getString("code");
                    // Only a response whose code is "0" fills channelData; any other code, or
                    // malformed JSON, leaves it empty, so onAfter only closes the dialogs.
                    if ("0".equals(code)) {
                        JSONArray array = jsonObject.getJSONArray("data");
                        for (int i = 0; i < array.length(); i++) {
                            channelData.add(array.getJSONObject(i));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(NewWaterActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                progressView.dismiss();
                dismissProgressDialog();
                try {
                    // A missing key in any channel record throws JSONException out of the loop, so
                    // no channel is attached even when earlier records parsed.
                    if (channelData.size() != 0) {
                        Level3Beanlist = new ArrayList<>();
                        for (int i = 0; i < channelData.size(); i++) {
                            Level3Bean level3Bean = new Level3Bean();

                            level3Bean.setName(channelData.get(i).getString("channelName"));
                            level3Bean.setLocation(channelData.get(i).getString("location"));
                            level3Bean.setDeviceChannelId(channelData.get(i).getString("deviceChannelId"));
                            level3Bean.setWaterState(channelData.get(i).getString("waterState"));
                            level3Bean.setChannelIndex(channelData.get(i).getString("currValue"));
                            level3Bean.setType(DeviceType);
                            level3Bean.setLastDate(channelData.get(i).getString("lastDate"));
                            Level3Beanlist.add(level3Bean);
                        }
                        // setShow toggles rather than sets, so a collapsed device becomes expanded
                        // when its channels first arrive.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                dto.setList(Level3Beanlist);
                                dto.setShow(!dto.isShow());
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        });
    }
    /**
     * Requests the devices of one category for the stored unit branch with the fixed deviceType
     * "9" and the category's nbType; onAfter turns the records into Level2Bean and hands them to
     * RequestEndRun.
     */
    private void initWaterType(final int position,String nbType) {
        mData = new ArrayList<>();
        PostRequest post = OkGo.post(Appconfig.URL_alarm_equipment).tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .params("deviceType", "9")
                .params("nbType",nbType);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String code = jsonObject.getString("code");
                    if ("0".equals(code)) {
                        JSONArray array = jsonObject.getJSONArray("data");
                        int length = array.length();
                        for (int i = 0; i < length; i++) {
                            mData.add(array.getJSONObject(i));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(NewWaterActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                // Closing the dialog here as well as in RequestEndRun means it also closes when no
                // devices came back.
                dismissProgressDialog();
                try {
                    // Empty mData, for example after onError, posts nothing: the category stays
                    // collapsed with a null list and is requested again on the next tap.
                    if (mData.size() != 0) {
                        Level2Beanlist = new ArrayList<>();
                        for (int i = 0; i < mData.size(); i++) {
                            Level2Bean level2Bean = new Level2Bean();

                            level2Bean.setName(mData.get(i).getString("deviceName"));
                            level2Bean.setDevice(mData.get(i).getString("deviceId"));
                            level2Bean.setDeviceType(mData.get(i).getString("deviceType"));
                            level2Bean.setOnlineState(mData.get(i).getString("onlineState"));
                            Level2Beanlist.add(level2Bean);
                        }
                        mHandler.post(new RequestEndRun(position,Level2Beanlist));
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels every OkGo request tagged with this activity, covering both fetches, before
        // closing the spinner if one was created.
        OkGo.getInstance().cancelTag(this);
        if (progressView != null) {
            progressView.dismiss();
        }
        super.onDestroy();
    }

}
