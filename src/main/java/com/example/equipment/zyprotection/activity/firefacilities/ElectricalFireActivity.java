/*
 * Shows a paged, pull-to-refresh list of electrical fire devices for the unit branch stored in
 * preferences. queryHostDevice posts the page number and size and parses each returned device into
 * an Electrical. The onAfter callback then either rebuilds the RecyclerView adapter (refresh) or
 * appends to it (load more). It also installs item and child click handlers: these open a screen
 * chosen by the device's moduleKind, or call controllerDevice to send reset or silence commands.
 * pageIndex is shared state across calls: it is reset to 1 on refresh and after a successful
 * reset, and it advances only when a page comes back non-empty.
 */
package com.example.equipment.zyprotection.activity.firefacilities;

import adapter.refactoring.ElectricalAdater;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.equipment.zyprotection.R;
import com.example.equipment.zyprotection.activity.electrical.ZhongBangAC;
import com.example.equipment.zyprotection.activity.electrical.ZhongBangGraphAC;
import com.example.equipment.zyprotection.activity.firefacilities.inspection.ElectricalFireListActivity;
import com.example.equipment.zyprotection.activity.firefacilities.inspection.ElectricalZhongtaiActivity;
import com.example.equipment.zyprotection.activity.firefacilities.inspection.ElectricalhostFireActivity;
import com.example.equipment.zyprotection.activity.newalert.GuanghuaChnannlActivity;
import com.example.equipment.zyprotection.activity.newalert.Jialan3ChnannlActivity;
import com.example.equipment.zyprotection.activity.system.AlarmlogActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import config.ActManager;
import config.Appconfig;

import encapsulation.Intents;

import java.util.ArrayList;
import java.util.List;

import model.Electrical;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import progressview.ProgressView;

import util.CustomerSpUtils;

import views.LinearItemDecoration;

public class ElectricalFireActivity extends AppCompatActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Rows for a refresh. A new list is created on each refresh call and handed to a new adapter.
     */
    private List<Electrical> ListElectrical;
    /**
     * Rows for a load-more page. A new list is created on each such call and appended to the
     * existing adapter in onAfter.
     */
    private List<Electrical> ListElectrical2;
    private ElectricalAdater adapter;
    /**
     * Remembers the divider currently attached to the RecyclerView, so a rebuild can remove it
     * before adding a new one.
     */
    private LinearItemDecoration itemDecoration;
    private ProgressView progressView;
    private int pageSize = 10;
    /**
     * One-based page number of the next request. Example: a refresh fetches page 1, and if that
     * page is non-empty pageIndex becomes 2, so the next load-more asks for page 2.
     */
    private int pageIndex = 1;
    /**
     * Converts a message into a device command: what 1 sends kind "1" (reset) and what 2 sends
     * kind "2" (silence). The device id travels in msg.obj as a String.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                String deviceId = (String) msg.obj;
                controllerDevice(deviceId, "1");
            } else if (msg.what == 2) {
                String deviceId = (String) msg.obj;
                controllerDevice(deviceId, "2");
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electricalfire);
        ButterKnife.bind(this);
        // Registers with ActManager so the return button can close this activity through
        // ActManager.finishActivity.
        ActManager.addActivity(this);
        // Makes the first load a refresh, which builds the adapter. Load-more appends to that
        // adapter in onAfter, so it relies on a refresh having run first.
        queryHostDevice(true);
        //刷新时样式
        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(true));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The spinner is closed on a fixed 2000 ms delay, not when the request finishes.
                refreshLayout.finishRefresh(2000);
                // Resets paging before the refresh so the list starts again from the first page.
                pageIndex = 1;
                queryHostDevice(true);
            }
        });
        //加载more
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(2000);
                // Keeps the current pageIndex, which a previous non-empty page already advanced.
                queryHostDevice(false);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels every request tagged with this activity, so no callback touches views after
        // destruction. The tag is set in queryHostDevice and controllerDevice.
        OkGo.getInstance().cancelTag(this);
        if (progressView != null) {
            progressView.dismiss();
        }
        super.onDestroy();
    }

    @OnClick(R.id.electricalFire_return)
    public void onClick(View view) {
        if (view.getId() == R.id.electricalFire_return) {
            ActManager.finishActivity(this);
        }
    }

    //查询电气火灾设备列表
    private void queryHostDevice(final boolean isRefresh) {
        // Only the list for the current mode is replaced. onSuccess fills that list and onAfter
        // reads it.
        if (isRefresh) {
            ListElectrical = new ArrayList<>();
        } else {
            ListElectrical2 = new ArrayList<>();
        }
        PostRequest request = OkGo.post(Appconfig.URL_alarm_equipment)
                .tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .params("deviceType", "6")//6:电气
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize);
        request.execute(new StringCallback() {

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // A new spinner is created for each request and assigned to the shared field that
                // onAfter and onDestroy dismiss.
                progressView = ProgressView.create(ElectricalFireActivity.this)
                        .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                        .setDimAmount(0.5f);
                progressView.show();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Rows are read only when the response code is "0". Any other code leaves the
                    // list empty, and onAfter still runs with it.
                    if ("0".equals(jsonObject.getString("code"))) {
                        JSONArray data = jsonObject.getJSONArray("data");
                        // The page counter advances only on a non-empty page. After an empty page
                        // the next load-more asks for the same page again, so items added later
                        // are still picked up.
                        if (data.length() != 0) {
                            pageIndex += 1;
                        }
                        for (int i = 0; i < data.length(); i++) {
                            // getString and getJSONObject throw JSONException when a key is
                            // missing. The catch below then stops parsing, and the rows added so
                            // far are kept.
                            JSONObject deviceModel = data.getJSONObject(i).getJSONObject("deviceModel");
                            Electrical electrical = new Electrical();
                            electrical.setDeviceId(data.getJSONObject(i).getString("deviceId"));
                            electrical.setDeviceName(data.getJSONObject(i).getString("deviceName"));
                            electrical.setModuleKind(data.getJSONObject(i).getString("moduleKind"));
                            electrical.setOnlineState(data.getJSONObject(i).getString("onlineState"));
                            electrical.setHaveAlarm(data.getJSONObject(i).getString("haveAlarm"));
                            electrical.setProductName(deviceModel.getString("productName"));
                            electrical.setDeviceModel(deviceModel.getString("deviceModel"));
                            electrical.setChannelCount(data.getJSONObject(i).getString("channelCount"));
                            electrical.setDevSerialNo(data.getJSONObject(i).getString("devSerialNo"));
                            electrical.setLastOnlineDate(data.getJSONObject(i).getString("lastOnlineDate"));
                            electrical.setModuleCount(data.getJSONObject(i).getString("moduleCount"));
                            electrical.setDeviceState(data.getJSONObject(i).getString("deviceState"));
                            if (isRefresh) {
                                ListElectrical.add(electrical);
                            } else {
                                ListElectrical2.add(electrical);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(ElectricalFireActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                progressView.dismiss();
                if (isRefresh) {
                    LinearLayoutManager layoutManager = new LinearLayoutManager(ElectricalFireActivity.this);
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    LinearItemDecoration linearItemDecoration = new LinearItemDecoration.Builder(ElectricalFireActivity.this)
                            .setSpan(2f)
                            .setColorResource(R.color.line_color)
                            .setShowLastLine(true)
                            .build();
                    // Removes the previous divider first. Without this, each refresh would stack
                    // one more divider and the lines would thicken.
                    if (itemDecoration != null) {
                        recyclerView.removeItemDecoration(itemDecoration);
                    }
                    itemDecoration = linearItemDecoration;
                    recyclerView.addItemDecoration(linearItemDecoration);
                    recyclerView.setLayoutManager(layoutManager);
                    // A refresh replaces the adapter entirely, so rows from earlier pages are
                    // dropped rather than merged.
                    adapter = new ElectricalAdater(ListElectrical); //传入数据源
                    recyclerView.setAdapter(adapter);
                } else {
                    // Load-more appends the new page to the adapter created by the last refresh.
                    adapter.addData(ListElectrical2);
                    adapter.notifyDataSetChanged();
                }
                // Listeners are set again after every load. This is harmless because the adapter
                // holds one listener of each kind.
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Electrical electrical = (Electrical) adapter.getItem(position);
                        String moduleKind = electrical.getModuleKind();
                        Bundle bundle = new Bundle();
                        bundle.putString("deviceName", electrical.getDeviceName());
                        bundle.putString("deviceId", electrical.getDeviceId());
                        // Opens a detail screen chosen by moduleKind: "2", "1", any of
                        // "3"/"4"/"5"/"7"/"8", "9" and "12" each map to a screen. Any other value
                        // does nothing when tapped.
                        if (moduleKind.equals("2")) {
                            Intents.getIntents().Intent(ElectricalFireActivity.this, ElectricalhostFireActivity.class, bundle);
                        } else if (moduleKind.equals("1")) {
                            Intents.getIntents().Intent(ElectricalFireActivity.this, ElectricalFireListActivity.class, bundle);
                        } else if (moduleKind.equals("3") || moduleKind.equals("4") || moduleKind.equals("5") || moduleKind.equals("7") || moduleKind.equals("8")) {
                            Intents.getIntents().Intent(ElectricalFireActivity.this, ElectricalZhongtaiActivity.class, bundle);
                        } else if (moduleKind.equals("9")) {
                            Intents.getIntents().Intent(ElectricalFireActivity.this, Jialan3ChnannlActivity.class, bundle);
                        } else if (moduleKind.equals("12")) {
                            Intents.getIntents().Intent(ElectricalFireActivity.this, GuanghuaChnannlActivity.class, bundle);
                        }
                    }
                });
                adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        Electrical electrical = (Electrical) adapter.getItem(position);
                        Bundle bundle = new Bundle();
                        bundle.putString("deviceName", electrical.getDeviceName());
                        bundle.putString("deviceId", electrical.getDeviceId());
                        // Unlike the row tap, child buttons also pass moduleKind to the screen
                        // they open.
                        bundle.putString("moduleKind", electrical.getModuleKind());
                        // The host and channel buttons have empty branches, so tapping them does
                        // nothing.
                        if (view.getId() == R.id.itemhost) {
                        } else if (view.getId() == R.id.itemmonitor) {//进入实时监测
                            Intents.getIntents().Intent(ElectricalFireActivity.this, ZhongBangAC.class, bundle);
                        } else if (view.getId() == R.id.itemgraph) {//进入统计图表
                            Intents.getIntents().Intent(ElectricalFireActivity.this, ZhongBangGraphAC.class, bundle);
                        } else if (view.getId() == R.id.itemchannel) {
                        } else if (view.getId() == R.id.itemlog) {//进入报警日志
                            Intents.getIntents().Intent(ElectricalFireActivity.this, AlarmlogActivity.class, bundle);
                        } else if (view.getId() == R.id.itemerasure) {//进入消音
                            // The erase button sends the silence command straight away, without
                            // confirmation.
                            controllerDevice(electrical.getDeviceId(), "2");
                        }
                    }
                });
            }
        });
    }

    //进行复位和消音
    private void controllerDevice(final String deviceId, final String kind) {
        PostRequest request = OkGo.post(Appconfig.URL_controllerDevice)
                .tag(this)
                .params("deviceId", deviceId)
                .params("kind", kind);//1:复位/2:消音
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject object = new JSONObject(s);
                    if ("0".equals(object.getString("code"))) {
                        // Only a successful reset reloads the list from page 1. A silence shows
                        // its dialog and leaves the list as it is.
                        if (kind.equals("1")) {
                            showExitDialog(ElectricalFireActivity.this, "操作提示", "复位成功！");
                            pageIndex = 1;
                            queryHostDevice(true);
                        } else if (kind.equals("2")) {
                            showExitDialog(ElectricalFireActivity.this, "操作提示", "消音成功！");
                        }
                    } else {
                        showExitDialog(ElectricalFireActivity.this, "操作提示", "操作失败！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A network failure shows both the failure dialog and a toast.
                showExitDialog(ElectricalFireActivity.this, "操作提示", "操作失败!");
                Toast.makeText(ElectricalFireActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 弹出提示dialog
     */
    private void showExitDialog(Context context, String title, String message) {
        AlertDialog noticeDialog;
        // The dialog cannot be cancelled, so only the confirm button closes it.
        noticeDialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.dismiss();
                    }
                })
                .create();
        noticeDialog.show();
        // Button colours can only be set after show(), because the dialog's buttons are created
        // during show.
        noticeDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLUE);
        noticeDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLUE);
    }
}
