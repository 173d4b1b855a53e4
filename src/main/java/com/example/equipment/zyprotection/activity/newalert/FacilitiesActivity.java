/*
 * Shows a unit branch's fire-protection facilities in two switchable panels. On creation it loads
 * the fire host's brand and model, along with the list of system channels. The equipment panel's
 * per-type device counts are reloaded every time that panel is opened. Each list request fills a
 * list, then in onAfter builds a fresh adapter over it and attaches a click handler that opens a
 * detail activity with values from the tapped row. All requests are tagged with the activity and
 * cancelled in onDestroy.
 */
package com.example.equipment.zyprotection.activity.newalert;

import adapter.refactoring.FacilitiesAdater;
import adapter.refactoring.FacilitiesShebeiAdater;

import android.os.Bundle;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.equipment.zyprotection.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import config.ActManager;
import config.Appconfig;

import encapsulation.Intents;

import java.util.ArrayList;
import java.util.List;

import model.Device;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import progressview.ProgressView;

import util.CustomerSpUtils;
import util.NullUtil;

public class FacilitiesActivity extends AppCompatActivity {
    @BindView(R.id.txt_productName)
    TextView txt_productName;
    @BindView(R.id.txt_deviceModel)
    TextView txt_deviceModel;

    @BindView(R.id.ll_host)
    LinearLayout ll_host;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.ll_equipment)
    LinearLayout ll_equipment;
    @BindView(R.id.recycler_shebei)
    RecyclerView recycler_shebei;


    private FacilitiesAdater facilitiesAdater;
    /**
     * Rows of the system channel request. The list is created in querySystemChannel, and that
     * callback fills the field directly.
     */
    List<JSONObject> recordsData;
    /**
     * Spinner of the host request, set only by initData.
     */
    private ProgressView progressView;
    private FacilitiesShebeiAdater facilitiesShebeiAdater;
    /**
     * Counts list of the latest equipment-panel tap; each tap replaces it with a new list.
     */
    List<Device> ShebeiData;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fire_facilities);
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        // Both initial requests start together, and they may finish in either order.
        initData();
        querySystemChannel();
    }

    @OnClick({R.id.firef_return, R.id.rt_host, R.id.rt_equipment})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.firef_return:
                // Closes through ActManager, with which onCreate registered this activity.
                ActManager.finishActivity(FacilitiesActivity.this);
                break;
            case R.id.rt_host://消防主机
                // The host panel only toggles visibility, since its data was loaded once in
                // onCreate.
                ll_equipment.setVisibility(View.GONE);
                ll_host.setVisibility(View.VISIBLE);
                break;
            case R.id.rt_equipment://全部设备
                ll_host.setVisibility(View.GONE);
                ll_equipment.setVisibility(View.VISIBLE);
                // Every tap on rt_equipment issues a new count request and rebuilds the list, even
                // when the panel is already showing.
                queryDeviceCountGroupType();
                break;
        }
    }
    /*
    消防主机数据
     */
    private void initData() {
        // Asks for devices with deviceType "2" and shows only the first returned entry.
        OkGo.<String>post(Appconfig.URL_alarm_equipment)
                .tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .params("deviceType", "2")
                .execute(new StringCallback() {
                    JSONObject object;
                    JSONArray  arrayfsu=null;
                    JSONObject objectdata=null;
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // This spinner belongs to this request alone; onAfter closes it, and
                        // onDestroy closes it if the activity ends first.
                        progressView =ProgressView.create(FacilitiesActivity.this).setStyle(ProgressView.Style.SPIN_INDETERMINATE).setDimAmount(0.5f);
                        progressView.show();
                    }
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            object = new JSONObject(s);
                            // With code "0", the first data entry supplies brand and model, each
                            // passed through NullUtil.SetisEmpty. Any other code shows 无 for both
                            // labels.
                            if ("0".equals(object.getString("code"))) {
                                arrayfsu =	object.getJSONArray("data");
                                // An empty "data" array throws here. The catch then shows 无 for
                                // brand and model.
                                objectdata=arrayfsu.getJSONObject(0);
                                //消防主机品牌   消防主机型号
                                txt_productName.setText("消防主机品牌 ："+ NullUtil.SetisEmpty(objectdata.getString("productName")));
                                txt_deviceModel.setText("消防主机型号 ："+NullUtil.SetisEmpty(objectdata.getString("deviceModel")));
                            }else {
                                txt_productName.setText("消防主机品牌 ："+"无");
                                txt_deviceModel.setText("消防主机型号 ："+"无");
                            }
                        } catch (JSONException e) {
                            // A non-JSON body, a missing key or an empty array all end up here and
                            // show 无, the same as a non-zero code.
                            e.printStackTrace();
                            txt_productName.setText("消防主机品牌 ："+"无");
                            txt_deviceModel.setText("消防主机型号 ："+"无");
                        }
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(FacilitiesActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // onAfter also runs after an error, so the spinner closes whether or not
                        // the labels were set. After an error the labels keep their layout text,
                        // because onSuccess never ran.
                        progressView.dismiss();
                    }
                });
    }

    /*
    系统通道
    */
    private void querySystemChannel() {
        // Created before the request starts. The callback writes to this field, and only onCreate
        // calls this method.
        recordsData = new ArrayList<>();
        OkGo.<String>post(Appconfig.URL_System_equipment)
                .tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .execute(new StringCallback() {
                    JSONArray recordsArray=null;
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject  object=null;
                        try {
                            object = new JSONObject(s);
                            // Only the string code "0" lets rows through. Otherwise the list stays
                            // empty and onAfter shows nothing.
                            if ("0".equals(object.getString("code"))) {
                            }else {
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        try {
                            // A JSON failure part way through the array keeps the rows already
                            // read.
                            recordsArray = object.getJSONArray("data");
                            for (int i = 0; i < recordsArray.length(); i++) {
                                recordsData.add(recordsArray.getJSONObject(i));
                            }
                        } catch (JSONException e) {
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(FacilitiesActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        LinearLayoutManager manager = new LinearLayoutManager(FacilitiesActivity.this);
                        manager.setOrientation(LinearLayoutManager.VERTICAL);

                        recycler.setLayoutManager(manager);

                        // The adapter is built in onAfter, so it also appears, empty, after a
                        // network error.
                        facilitiesAdater = new FacilitiesAdater(R.layout.item_recycler_facilities, recordsData);
                        recycler.setAdapter(facilitiesAdater);
                        //点击监听
                        facilitiesAdater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                try {
                                    // Rows are the raw JSONObjects, and system, id and
                                    // channelCount go to SystemListActivity as strings. If a key
                                    // is missing, getString throws and the tap opens nothing.
                                    JSONObject object = (JSONObject) adapter.getItem(position);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("system", object.getString("system"));
                                    bundle.putString("id", object.getString("id"));
                                    bundle.putString("channelCount", object.getString("channelCount"));
                                    Intents.getIntents().Intent(FacilitiesActivity.this,SystemListActivity.class, bundle);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
    }

    /**
     * 设备种类查询
     **/
    private void queryDeviceCountGroupType() {
        // A fresh list for each tap, captured by the callback field of the same name declared
        // below.
        ShebeiData = new ArrayList<>();
        OkGo.<String>post(Appconfig.queryDeviceCountGroupType)
                .tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .execute(new StringCallback() {
                    JSONObject counts=null;
                    // The list created for this request; a later tap creates its own.
                    List<Device> ShebeiData = FacilitiesActivity.this.ShebeiData;
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject  object=null;
                        try {
                            object = new JSONObject(s);
                            if ("0".equals(object.getString("code"))) {
                            }else {
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        try {
                            // Here data is a single object of counts rather than an array, and
                            // each count is read as a string.
                            counts = object.getJSONObject("data");

                            // Thirteen entries are added in a fixed order, each with a display
                            // name, its count and a type code that is passed on when the row is
                            // tapped. If a key is missing, getString throws and the remaining
                            // entries are skipped. For example, without nbCount only the
                            // alarmCount and networkCount entries remain.
                            ShebeiData.add(new Device("报警设备",counts.getString("alarmCount"),"5"));
                            ShebeiData.add(new Device("网关设备",counts.getString("networkCount"),"13"));
                            ShebeiData.add(new Device("NB设备",counts.getString("nbCount"),"7"));
                            ShebeiData.add(new Device("用水设备",counts.getString("waterCount"),"9"));
                            ShebeiData.add(new Device("电气火灾设备",counts.getString("elecCount"),"6"));
                            ShebeiData.add(new Device("消防栓设备",counts.getString("hyCount"),"12"));
                            ShebeiData.add(new Device("充电桩设备",counts.getString("addElecCount"),"14"));
                            ShebeiData.add(new Device("消防柜设备",counts.getString("arkCount"),"16"));
                            ShebeiData.add(new Device("消防电源设备",counts.getString("powerCount"),"11"));
                            ShebeiData.add(new Device("防火门设备",counts.getString("doorCount"),"10"));
                            ShebeiData.add(new Device("防排烟设备",counts.getString("smokeCount"),"15"));
                            ShebeiData.add(new Device("值班查岗设备",counts.getString("dhCount"),"8"));
                            ShebeiData.add(new Device("有毒有害气体设备",counts.getString("gasCount"),"20"));

                        } catch (JSONException e) {
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(FacilitiesActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        LinearLayoutManager manager = new LinearLayoutManager(FacilitiesActivity.this);
                        manager.setOrientation(LinearLayoutManager.VERTICAL);

                        recycler_shebei.setLayoutManager(manager);

                        // Rebuilt after an error too, in which case it shows an empty list. It
                        // reuses the item_recycler_facilities layout of the channel list.
                        facilitiesShebeiAdater = new FacilitiesShebeiAdater(R.layout.item_recycler_facilities, ShebeiData);
                        recycler_shebei.setAdapter(facilitiesShebeiAdater);
                        //点击监听
                        facilitiesShebeiAdater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Passes the row's type code and display name on to
                                // ListFromAppActivity.
                                Device device= (Device) adapter.getItem(position);
                                Bundle bundle=new Bundle();
                                bundle.putString("type",device.getType());
                                bundle.putString("name",device.getDeviceName());
                                Intents.getIntents().Intent(FacilitiesActivity.this,ListFromAppActivity.class,bundle);
                            }
                        });

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs first here. Then pending tagged requests are cancelled, and the
        // host spinner is closed if one was opened.
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
        if (progressView != null) {
            progressView.dismiss();
        }
    }

}
