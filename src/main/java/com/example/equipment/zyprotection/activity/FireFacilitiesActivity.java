/*
 * Shows which fire-facility services the current unit has open as enabled or greyed tiles, and
 * sends taps on open tiles to detail screens. onCreate binds the views and calls initData, which
 * posts the unit branch id. The response's data.serverState string is split by commas in onAfter.
 * Two entries style the fixed alarm-host and video tiles. Nineteen others are reordered and passed
 * with titles and icon ids to initView, which fills three three-column grids. host and videor, set
 * by that callback, also gate the fixed tiles in onClick, and both back paths open MainActivity
 * with a closing animation.
 */
package com.example.equipment.zyprotection.activity;

import adapter.rvcv.MyAdapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.equipment.zyprotection.MainActivity;
import com.example.equipment.zyprotection.R;
import com.example.equipment.zyprotection.activity.firefacilities.ChargingActivity;
import com.example.equipment.zyprotection.activity.firefacilities.ConnectAlarmActivity;
import com.example.equipment.zyprotection.activity.firefacilities.DestroyActivity;
import com.example.equipment.zyprotection.activity.firefacilities.ElectricalFireActivity;
import com.example.equipment.zyprotection.activity.firefacilities.FireHydrantActivity;
import com.example.equipment.zyprotection.activity.firefacilities.FiredoorActivity;
import com.example.equipment.zyprotection.activity.firefacilities.FirepowerActivity;
import com.example.equipment.zyprotection.activity.firefacilities.GatewayListActivity;
import com.example.equipment.zyprotection.activity.firefacilities.HarmfulActivity;
import com.example.equipment.zyprotection.activity.firefacilities.NBequipmentActivity;
import com.example.equipment.zyprotection.activity.firefacilities.video.ChooseChannel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import config.ActManager;
import config.Appconfig;

import encapsulation.Intents;

import java.util.ArrayList;
import java.util.List;

import model.ServerBean;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import util.CustomerSpUtils;

/**
 * 消防设施
 */
public class FireFacilitiesActivity extends AppCompatActivity {

    @BindView(R.id.id_scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.iv_police)
    ImageView iv_police;
    @BindView(R.id.iv_isopen)
    ImageView iv_isopen;
    @BindView(R.id.iv_isopen2)
    ImageView iv_isopen2;
    @BindView(R.id.txt_name)
    TextView txt_name;
    @BindView(R.id.iv_video)
            ImageView iv_video;
    @BindView(R.id.txt_name2)
            TextView txt_name2;
    @BindView(R.id.defense)
            TextView defense;
    @BindView(R.id.lyj_recycler)
    RecyclerView lyj_recycler;
    @BindView(R.id.lyj_recycler2)
    RecyclerView lyj_recycler2;
    @BindView(R.id.lyj_recycler3)
    RecyclerView lyj_recycler3;
    /**
     * Holds only the adapter created last; each grid keeps its own adapter through setAdapter.
     */
    private MyAdapter adapter;

    /**
     * Items for the three grids: 12 for the first, 4 for the second and 3 for the third, all
     * rebuilt by initView.
     */
    private List<ServerBean> Listdata,Listdata2 ,Listdata3;
    /**
     * Hold "1" when the alarm host or video service is open; they stay null until a usable
     * response arrives, which is why onClick compares with "1".equals.
     */
    private String host,videor;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firefacilities);
        // Binding must run before initData, because the request callbacks write to the bound
        // views.
        ButterKnife.bind(this);
        // Registers the screen with ActManager; onDestroy removes it by class.
        ActManager.addActivity(this);//管理类

        initData();

    }

    /**
     * 获取开通状况
     */
    private void initData() {
        // The tag lets onDestroy cancel this request with cancelTag(this).
        OkGo.post(Appconfig.URL_getUnitBranchDetails)           // 请求方式和请求url
                .tag(this)                     // 请求的 tag, 主要用于取消对应的请求
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .execute(new StringCallback() {
                    // Starts empty so onAfter builds nothing when the request failed, the code was
                    // not "0", or the JSON could not be read.
                    String serverState="";
                    @Override
                    public void onSuccess(String response, Call call, Response response2) {
                        String state;
                        JSONObject Json;
                        try {
                            Json = new JSONObject(response);
                            // getString throws JSONException when the key is missing; the catch
                            // below leaves serverState empty.
                            state = Json.getString("code");
                            if ("0".equals(state)) {
                                serverState=Json.getJSONObject("data").getString("serverState");
                            }
                        } catch (JSONException e) {
                            // A parse failure is only logged; the screen keeps its layout
                            // defaults.
                            e.printStackTrace();
                        }
                    }


                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Only a toast; onAfter still runs but finds serverState empty.
                        Toast.makeText(FireFacilitiesActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // Runs after onSuccess or onError, so this guard is what skips the UI when
                        // no state arrived.
                        if(!serverState.isEmpty()) {
                            // Indexes 0 to 20 are read below, so the string must hold at least 21
                            // comma-separated entries.
                            String servers[] = serverState.split(",");
                            //报警主机开通情况
                            host=servers[13];
                            txt_name.setText("报警主机");
                            // "1" means open: colour icon, hidden iv_isopen marker and title
                            // colour. Any other value shows the greyed icon, the marker and light
                            // black text.
                            if(host.equals("1")){
                                iv_police.setImageResource(R.mipmap.ic_alarmhost);
                                iv_isopen.setVisibility(View.INVISIBLE);
                                txt_name.setTextColor(getResources().getColor(R.color.titlescolor));
                            }else{
                                iv_police.setImageResource(R.mipmap.ic_no_alarmhost);
                                iv_isopen.setVisibility(View.VISIBLE);
                                txt_name.setTextColor(getResources().getColor(R.color.system_color_light_black));
                            }
                            //视频监控
                            videor=servers[5];
                            txt_name2.setText("视频监控");
                            // Same on/off styling as the alarm host, driven by entry 5.
                            if(videor.equals("1")){
                                iv_video.setImageResource(R.mipmap.fire_video);
                                iv_isopen2.setVisibility(View.INVISIBLE);
                                txt_name2.setTextColor(getResources().getColor(R.color.titlescolor));
                            }else{
                                iv_video.setImageResource(R.mipmap.fire_no_video);
                                iv_isopen2.setVisibility(View.VISIBLE);
                                txt_name2.setTextColor(getResources().getColor(R.color.system_color_light_black));
                            }

                            // Reorders the entries so index i lines up with titles[i] and the two
                            // icon arrays. For example, index 1 "网关设备" reads servers[12], and
                            // index 16 "维保维修" reads servers[1]. Entries 5 and 13 are left out
                            // because the fixed tiles above use them.
                            String[] stateArray = new String[]{servers[0], servers[12], servers[7],
                                    servers[4], servers[3], servers[11], servers[10],servers[14],
                                    servers[8],servers[15],servers[9],servers[20],servers[18],servers[16],
                                    servers[17],servers[19],servers[1],servers[2],servers[6]};
                            // titles, imageId, imageBgId and stateArray must keep the same
                            // 19-entry order, since initView reads all four with the same index.
                            String[] titles = new String[]{"消防主机联网", "网关设备", "NB设备", "电气火灾",
                                    "用水监测", "室外消防栓", "智能充电桩","防排烟系统","防火门监控",
                                    "消防巡检柜","消防电源监控","气体灭火设备监测","布控套装","粉尘监测",
                                    "织布机监控","有毒有害气体","维保维修","防火检查","消控室管理"};

                            int[] imageId = {R.mipmap.fire_police,R.mipmap.ic_gateway, R.mipmap.ic_nb, R.mipmap.electrical_fire,
                                    R.mipmap.fire_water, R.mipmap.ic_firehydrant, R.mipmap.ic_charging,
                                    R.mipmap.ic_smoke,R.mipmap.icon_firedoor,R.mipmap.ic_inspection,R.mipmap.icon_firepower,
                                    R.mipmap.icon_destroy, R.mipmap.ic_protection, R.mipmap.ic_dust,R.mipmap.ic_loom,
                                    R.mipmap.ic_harmful,R.mipmap.fire_maintenance,R.mipmap.fire_inspection, R.mipmap.ic_sign_in};
                            // Greyed-out icons used when a service is not open; index 11 uses
                            // icon_destroy in both arrays.
                            int[] imageBgId = {R.mipmap.fire_no_police,R.mipmap.ic_no_gateway, R.mipmap.ic_no_nb, R.mipmap.electrical_no_fire,
                                    R.mipmap.fire_no_water, R.mipmap.ic_no_firehydrant, R.mipmap.ic_no_charging,
                                    R.mipmap.ic_no_smoke,R.mipmap.icon_no_firedoor,R.mipmap.ic_no_inspection,
                                    R.mipmap.icon_no_firepower,R.mipmap.icon_destroy,R.mipmap.ic_no_protection,
                                    R.mipmap.ic_no_dust,R.mipmap.ic_no_loom,R.mipmap.ic_no_harmful,R.mipmap.fire_no_maintenance,R.mipmap.fire_no_inspection,R.mipmap.ic_no_sign_in};
                            // Called only after a non-empty state string was split.
                            initView(titles, imageId, imageBgId, stateArray);
                        }
                    }
                });
    }

    /**
     * Splits the parallel arrays by index ranges 0–11, 12–15 and 16–18 into three grids, so each
     * array needs at least 19 entries. Each grid's listener passes its own local position to a
     * separate handler.
     */
    public void initView(String[] titles, int[] imageId, int[] imageBgId, String[] stateArray) {


             //调用adapter类，进行布局
            Listdata = new ArrayList<ServerBean>();
            // Grid position equals array index here, so onClicks case numbers follow the titles
            // order.
            for (int i = 0; i < 12; i++) {
                ServerBean bean = new ServerBean();
                bean.setTitle(titles[i]);
                bean.setImageId(imageId[i]);
                bean.setImagebgId(imageBgId[i]);
                bean.setServerState(stateArray[i]);
                Listdata.add(bean);
            }
            // Three columns: the 12 items fill four rows.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
            lyj_recycler.setLayoutManager(gridLayoutManager);
            // setHasFixedSize(true) tells the RecyclerView that item changes do not alter its
            // size.
            lyj_recycler.setHasFixedSize(true);
            adapter = new MyAdapter(Listdata, this);
            lyj_recycler.setAdapter(adapter);

            //点击事件
            adapter.setOnItemClickLitener(new MyAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The tag set on the item view must be the string "1" for the tap to open a
                    // screen. Any other tag shows the not-open toast.
                    if(((String)view.getTag()).equals("1")) {
                        onClicks(position);
                    }else{
                        Toast.makeText(FireFacilitiesActivity.this, "当前服务暂未开通不能点击！", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        Listdata2 = new ArrayList<ServerBean>();
        // Local positions 0–3 map to indexes 12–15, so onClicks2 case 0 is "布控套装".
        for (int i = 12; i < 16; i++) {
            ServerBean bean = new ServerBean();
            bean.setTitle(titles[i]);
            bean.setImageId(imageId[i]);
            bean.setImagebgId(imageBgId[i]);
            bean.setServerState(stateArray[i]);
            Listdata2.add(bean);
        }
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this, 3);
        lyj_recycler2.setLayoutManager(gridLayoutManager2);
        lyj_recycler2.setHasFixedSize(true);
        // Overwrites the field; the first grid keeps its adapter because setAdapter already took
        // it.
        adapter = new MyAdapter(Listdata2, this);
        lyj_recycler2.setAdapter(adapter);

        //点击事件
        adapter.setOnItemClickLitener(new MyAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                if(((String)view.getTag()).equals("1")) {
                    onClicks2(position);
                }else{
                    Toast.makeText(FireFacilitiesActivity.this, "当前服务暂未开通不能点击！", Toast.LENGTH_SHORT).show();
                }
            }
        });

        Listdata3 = new ArrayList<ServerBean>();
        // Local positions 0–2 map to indexes 16–18: "维保维修", "防火检查" and "消控室管理".
        for (int i = 16; i < 19; i++) {
            ServerBean bean = new ServerBean();
            bean.setTitle(titles[i]);
            bean.setImageId(imageId[i]);
            bean.setImagebgId(imageBgId[i]);
            bean.setServerState(stateArray[i]);
            Listdata3.add(bean);
        }
        // Header text for the third grid.
        defense.setText("人防&技防");

        GridLayoutManager gridLayoutManager3 = new GridLayoutManager(this, 3);
        lyj_recycler3.setLayoutManager(gridLayoutManager3);
        lyj_recycler3.setHasFixedSize(true);
        adapter = new MyAdapter(Listdata3, this);
        lyj_recycler3.setAdapter(adapter);

        //点击事件
        adapter.setOnItemClickLitener(new MyAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                if(((String)view.getTag()).equals("1")) {
                    onClicks3(position);
                }else{
                    Toast.makeText(FireFacilitiesActivity.this, "当前服务暂未开通不能点击！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * ButterKnife attaches this handler to the return, alarm-host and video views.
     */
    @OnClick({R.id.firef_return, R.id.ll_host,R.id.ll_video})
    public void onClick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.firef_return:
                // Returns to MainActivity rather than simply finishing, using the same animation
                // as the back key.
                Intents.getIntents().Intent(FireFacilitiesActivity.this, MainActivity.class, null);
                overridePendingTransition(R.anim.anim_activity_close_left, R.anim.anim_activity_close_right);
                break;
            //报警主机
            case R.id.ll_host:
                // "1".equals avoids a call on host, which is null before the response arrives;
                // until then this tile shows the toast.
                if("1".equals(host)) {
                    String types = "报警主机";
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("name", types);
                    // CommonActivity receives the display name under "name". Cases 7 and 9 and
                    // onClicks2 follow the same pattern.
                    Intents.getIntents().Intent(FireFacilitiesActivity.this, CommonActivity.class, bundle2);
                }else{
                    Toast.makeText(FireFacilitiesActivity.this, "当前服务暂未开通不能点击！", Toast.LENGTH_SHORT).show();
                }
                break;
            //视频监控
            case R.id.ll_video:
                // Opens channel selection only when entry 5 of the state string was "1".
                if ("1".equals(videor)) {
                    Intents.getIntents().Intent(this, ChooseChannel.class, null);
                }else{
                    Toast.makeText(FireFacilitiesActivity.this, "当前服务暂未开通不能点击！", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * 第一个模块点击进入子模块
     */
    public void onClicks(int position) {
        // Cases are first-grid positions, equal to array indexes 0–11. For example, position 4 is
        // "用水监测", gated by servers[3].
        switch (position) {
            //消防主机
            case 0:
                Intents.getIntents().Intent(FireFacilitiesActivity.this, ConnectAlarmActivity.class, null);

                break;
            //网关设备
            case 1:
                Intents.getIntents().Intent(this, GatewayListActivity.class, null);
                break;
            //NB设备
            case 2:
                Intents.getIntents().Intent(this, NBequipmentActivity.class, null);
                break;
            //电气火灾
            case 3:
                Intents.getIntents().Intent(this, ElectricalFireActivity.class, null);
                break;
            //用水监测
            case 4:
                Intents.getIntents().Intent(this, WaterMonitorActivity.class, null);
                break;
            //室外消防栓
            case 5:
                Intents.getIntents().Intent(this, FireHydrantActivity.class, null);
                break;
            //智能充电桩
            case 6:
                Intents.getIntents().Intent(this, ChargingActivity.class, null);
                break;
            //防排烟系统
            case 7:
                String types3 = "防排烟系统";
                Bundle bundle3 = new Bundle();
                bundle3.putString("name", types3);
                Intents.getIntents().Intent(this, CommonActivity.class, bundle3);
                break;
            //防火门监控
            case 8:
                Intents.getIntents().Intent(this, FiredoorActivity.class, null);
                break;
            //消防巡检柜
            case 9:
                String types4 = "消防巡检柜";
                Bundle bundle4 = new Bundle();
                bundle4.putString("name", types4);
                Intents.getIntents().Intent(this, CommonActivity.class, bundle4);
                break;
            //消防电源监控
            case 10:
                Intents.getIntents().Intent(this, FirepowerActivity.class, null);
                break;
            //气体灭火设备
            case 11:
                Intents.getIntents().Intent(this, DestroyActivity.class, null);
                break;
            // Reached only for positions outside 0–11.
            default:
                Toast.makeText(this, "当前功能无法点击查看！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 第二个模块点击进入子模块
     */
    public void onClicks2(int position) {
        // Positions of the second grid. Cases 0–2 open CommonActivity with the title, and case 3
        // opens HarmfulActivity.
        switch (position) {
            case 0:
                String types3 = "布控套装";
                Bundle bundle3 = new Bundle();
                bundle3.putString("name", types3);
                Intents.getIntents().Intent(this, CommonActivity.class, bundle3);
                break;
            case 1:
                String types4 = "粉尘监测";
                Bundle bundle4 = new Bundle();
                bundle4.putString("name", types4);
                Intents.getIntents().Intent(this, CommonActivity.class, bundle4);
                break;
            case 2:
                String types5 = "织布机监控";
                Bundle bundle5 = new Bundle();
                bundle5.putString("name", types5);
                Intents.getIntents().Intent(this, CommonActivity.class, bundle5);
                break;
            //有毒有害气体
            case 3:
               Intents.getIntents().Intent(this, HarmfulActivity.class, null);
                break;
            default:
                Toast.makeText(this, "当前功能无法点击查看！", Toast.LENGTH_SHORT).show();
        }
    }

    public void onClicks3(int position) {
        // Positions 0–2 of the third grid, in the order of titles 16–18.
        switch (position) {
            case 0:
                Intents.getIntents().Intent(this, ProtecttActivity.class, null);
                break;
            case 1:
                Intents.getIntents().Intent(this, PointInformationActivity.class,null);
                break;
            case 2:
                Intents.getIntents().Intent(this, OnDutyActivity.class, null);
                break;
            default:
                Toast.makeText(this, "当前功能无法点击查看！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens MainActivity with the closing animation and returns false without
        // calling super for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intents.getIntents().Intent(FireFacilitiesActivity.this, MainActivity.class, null);
            overridePendingTransition(R.anim.anim_activity_close_left, R.anim.anim_activity_close_right);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    @Override
    protected void onDestroy() {
        // Cancels any pending request before teardown, so its callbacks do not touch views of a
        // destroyed screen.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
        // Removes the screen from ActManager's registry, matching addActivity in onCreate.
        ActManager.finishActivity(FireFacilitiesActivity.class);//管理类
    }

}
