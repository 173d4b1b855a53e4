/*
 * Shows NB device types as a list whose rows expand into devices. On creation it posts the unit
 * branch and device type "7" to fetch each type's name, count and nbType, then builds an
 * NB1Adapter from them. Tapping a type row stores that row's NB1Bean in the shared field item and
 * requests the devices of its nbType. The reply is attached to that bean, its show flag is
 * flipped, and the adapter is notified. Tapping a device row opens a details screen with its
 * deviceId. Every request is tagged with the activity so onDestroy can cancel it.
 */
package com.example.equipment.zyprotection.activity.firefacilities;

import adapter.holder.videopassageway.NB1Adapter;
import adapter.holder.videopassageway.NB1Bean;
import adapter.holder.videopassageway.NB2Adapter;
import adapter.holder.videopassageway.NB2Bean;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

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

import util.CustomerSpUtils;

public class NBequipmentActivity extends AppCompatActivity {

    /**
     * Shared by both request flows: each onBefore replaces it with a new spinner, and each onAfter
     * dismisses whichever spinner is current.
     */
    private ProgressView progressView;
    /**
     * Type rows filled by initnb; initnb recreates it empty on every call.
     */
    List<NB1Bean> Test1list;
    /**
     * Device rows of the last queried type; Querychannel makes a fresh list each time and then
     * hands it to item.
     */
    List<NB2Bean> listNB2;
    /**
     * Assigned only once the type list comes back non-empty; title clicks and Querychannel's
     * onAfter both use it.
     */
    private NB1Adapter NBadapter;
    private ListView listView;
    /**
     * The type bean last tapped; Querychannel's onAfter writes the loaded devices into it, so it
     * must be set before Querychannel runs.
     */
    NB1Bean item;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nbequipment);
        // Binding has to follow setContentView so that the two click targets named in onClick can
        // be found in the layout.
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        listView=(ListView)findViewById(R.id.lv_nb);
        // Until this request answers with at least one row, the ListView has no adapter.
        initnb();
    }

    @OnClick({R.id.electricalFire_return, R.id.nb_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.electricalFire_return:
                // Opens FireFacilitiesActivity through Intents and plays the closing animation
                // pair; the back key in onKeyDown does the same.
                Intents.getIntents().Intent(this, FireFacilitiesActivity.class,null);
                overridePendingTransition(R.anim.anim_activity_close_left, R.anim.anim_activity_close_right);
                break;
            case R.id.nb_add:
                Intents.getIntents().Intent(this, AddNbActivity.class,null);
                break;
        }
    }


    /**
     * Handed to NB1Adapter; the int it receives is used as the adapter position to fetch the
     * tapped bean.
     */
    private NB1Adapter.OnTest1TitleClick onTest1TitleClick =new NB1Adapter.OnTest1TitleClick() {
        @Override
        public void onClick(int id) {
            item = NBadapter.getItem(id);
            // The bean's type holds the nbType read in initnb and is sent as the filter for the
            // device request.
            Querychannel(item.getType());
        }
    };

    /**
     * Also handed to NB1Adapter, for taps on device rows under a type.
     */
    private NB2Adapter.OnTest2Click onTest2Click = new NB2Adapter.OnTest2Click() {
        @Override
        public void onClick(NB2Bean item) {
            Bundle bundle=new Bundle();
            // Only the deviceId string goes to the details screen, stored as a Serializable.
            bundle.putSerializable("deviceId",item.getDeviceId());
            Intents.getIntents().Intent(NBequipmentActivity.this, NBDeviceDetailsActivity.class,bundle);

        }
    };


    /**
     * 标题数据
     */
    private void initnb() {
        Test1list=new ArrayList<>();
        // Tagging with this activity lets cancelTag in onDestroy stop the request.
        PostRequest request = OkGo.post(Appconfig.queryNbDeviceTypeCount).tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .params("deviceType", "7");

        request.execute(new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                progressView = ProgressView.create(NBequipmentActivity.this)
                        .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                        .setDimAmount(0.5f);
                progressView.show();

            }
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jo = new JSONObject(s);
                    // Only a code of "0" fills the list; any other code leaves it empty, so
                    // onAfter attaches no adapter.
                    if ("0".equals(jo.getString("code"))) {
                        JSONArray jsonArrData = jo.getJSONArray("data");
                        int lenght = jsonArrData.length();
                        for (int i = 0; i < lenght; i++) {
                            NB1Bean bean=new NB1Bean();
                            bean.setName(jsonArrData.getJSONObject(i).getString("deviceName"));
                            // The count value is stored through setId, and nbType through setType.
                            bean.setId(jsonArrData.getJSONObject(i).getString("count"));
                            bean.setType(jsonArrData.getJSONObject(i).getString("nbType"));
                            Test1list.add(bean);
                        }
                    }
                } catch (JSONException e) {
                    // A missing key stops the loop, but rows added before it stay in the list and
                    // are still shown by onAfter.
                    e.printStackTrace();
                    Toast.makeText(NBequipmentActivity.this, "数据解析异常", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(NBequipmentActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                // onAfter runs after both success and error. With zero rows, no adapter is
                // created, so no title click can reach onTest1TitleClick.
                if (Test1list.size() != 0) {
                    NBadapter=new NB1Adapter(NBequipmentActivity.this,onTest1TitleClick,onTest2Click);
                    listView.setAdapter(NBadapter);
                    NBadapter.setList(Test1list);
                }
                // The spinner is dismissed on every outcome, whether or not rows arrived.
                progressView.dismiss();
            }
        });

    }



    /**
     * 标题下面的内容数据
     */
    private void Querychannel(final String nbType) {
        // A new list each call keeps one type's devices from mixing with those of the type fetched
        // before.
        listNB2=new ArrayList<>();
        PostRequest request = OkGo.post(Appconfig.URL_alarm_equipment).tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .params("deviceType", "7")
                .params("nbType",nbType);

        request.execute(new StringCallback() {

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                progressView = ProgressView.create(NBequipmentActivity.this)
                        .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                        .setDimAmount(0.5f);
                progressView.show();

            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jo = new JSONObject(s);
                    // Each row's deviceName is stored through setNbType, and its areaName as the
                    // location.
                    if ("0".equals(jo.getString("code"))) {
                        JSONArray jsonArrData = jo.getJSONArray("data");
                        for (int i = 0; i < jsonArrData.length(); i++) {
                            NB2Bean bean=new NB2Bean();
                            bean.setOnlineState(jsonArrData.getJSONObject(i).getString("onlineState"));
                            // getInt throws JSONException on a non-numeric batteryLevel, which
                            // ends parsing at that row.
                            bean.setBatteryLevel(jsonArrData.getJSONObject(i).getInt("batteryLevel"));
                            bean.setHaveAlarm(jsonArrData.getJSONObject(i).getString("haveAlarm"));
                            bean.setNbType(jsonArrData.getJSONObject(i).getString("deviceName"));
                            bean.setDevSerialNo(jsonArrData.getJSONObject(i).getString("devSerialNo"));
                            bean.setLocation(jsonArrData.getJSONObject(i).getString("areaName"));
                            bean.setDeviceId(jsonArrData.getJSONObject(i).getString("deviceId"));
                            bean.setRsrq(jsonArrData.getJSONObject(i).getString("rsrq"));
                            listNB2.add(bean);
                        }
                    }
                } catch (JSONException e) {
                    // Parse errors here are only logged; unlike initnb, no toast is shown.
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(NBequipmentActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                progressView.dismiss();
                // Whatever was parsed, including an empty list after an error, replaces the tapped
                // bean's list. The show flag then flips, so tapping the same title twice sends two
                // requests and leaves show false after the second.
                item.setList(listNB2);
                if (item.getList()!=null){
                    item.setShow(!item.isShow());
                    NBadapter.notifyDataSetChanged();
                }
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens FireFacilitiesActivity like the return button; because super is not
        // called for it, the default back handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intents.getIntents().Intent(this, FireFacilitiesActivity.class,null);
            overridePendingTransition(R.anim.anim_activity_close_left, R.anim.anim_activity_close_right);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    protected void onDestroy() {
        // Pending requests are cancelled first so their callbacks do not touch this screen. The
        // null check covers the case where no request reached onBefore.
        OkGo.getInstance().cancelTag(this);
        if (progressView != null) {
            progressView.dismiss();
        }
        super.onDestroy();
    }

}
