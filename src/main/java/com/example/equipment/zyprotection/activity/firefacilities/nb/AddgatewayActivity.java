/*
 * Collects the details of a new device channel under a host and posts them to the server.
 * Text-change callbacks copy each edit into a field, and the spinner maps its choice to
 * systemType. Three cascading area menus query the server by rank, or by rank and parent id, and
 * show the results in a popup. A pick stores its id in channelAreaId, which is both the parent for
 * the next level's query and the area sent on save. jude makes the levels open in order 1, 2, 3.
 * Save checks the name and serial, posts them, and on success opens GatewayActivity with the same
 * deviceId. Every request is tagged with the activity and cancelled in onDestroy.
 */
package com.example.equipment.zyprotection.activity.firefacilities.nb;

import adapter.SelectAdapter;
import adapter.SelectAdapter2;
import adapter.SelectAdapter3;
import adapter.holder.ThreeLevelExpandableListView.bean.Level1Bean;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.example.equipment.zyprotection.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import config.ActManager;
import config.Appconfig;

import encapsulation.Intents;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.angmarch.views.NiceSpinner;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import progressview.ProgressView;

import util.CustomerSpUtils;
import util.JudgmentType;

/**
 * 功能描述:NB添加
 */
public class AddgatewayActivity extends AppCompatActivity {

    @BindView(R.id.pullView)
    RelativeLayout pullView;
    @BindView(R.id.pullView2)
    RelativeLayout pullView2;
    @BindView(R.id.pullView3)
    RelativeLayout pullView3;
    @BindView(R.id.tv_area1)
    TextView tv_area1;
    @BindView(R.id.tv_area2)
    TextView tv_area2;
    @BindView(R.id.tv_area3)
    TextView tv_area3;
    @BindView(R.id.et_location)
    EditText et_location;//位置
    @BindView(R.id.et_deviceName)
    EditText et_deviceName;//设备名称
    @BindView(R.id.et_devSerialNo)
    EditText et_devSerialNo;//设备Id
    @BindView(R.id.et_comments)
    EditText et_comments;//备注

    /**
     * List order fixes the spinner positions, so the first entry maps to systemType "1", the
     * second to "2", and so on.
     */
    private List<String> nbType = new LinkedList<>(Arrays.asList("烟感", "燃气", "手报", "声光报警器"));
    private NiceSpinner spinner_type;
    private String comments;//备注
    private String devSerialNo;//设备Id
    private String deviceName;//设备名称
    private String deviceId;//主机Id
    private String location;//位置
    private Context mContext;
    private ProgressView progressView;
    private ListView listView;
    private SelectAdapter selectAdapter;
    private SelectAdapter2 selectAdapter2;
    private SelectAdapter3 selectAdapter3;
    private PopupWindow popupWindow;
    private List<Level1Bean> aredataBean;
    private List<Level1Bean> aredataBean2;
    private List<Level1Bean> aredataBean3;
    /**
     * Holds the latest area id picked at any level, or the id restored on reopening a menu; null
     * until something is picked.
     */
    private String channelAreaId;
    /**
     * Remember the level-one and level-two picks so reopening a menu can restore the right parent
     * id.
     */
    private String level1AreaId, level2AreaId;
    /**
     * Defaults to "1" to match the spinner's first entry; sent as channelKind.
     */
    private String systemType = "1";
    /**
     * 0 means no menu opened yet, 1 means the level-one menu was opened, and 2 means the level-two
     * menu was opened with an id present.
     */
    private int jude = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_addgateway);
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        mContext = this;
        // Sent with the new channel and passed on to GatewayActivity; null if the caller gave no
        // such extra.
        deviceId = getIntent().getStringExtra("deviceId");
        spinner_type = (NiceSpinner) findViewById(R.id.spinner_type);
        spinner_type.attachDataSource(nbType);
        spinner_type.setBackgroundResource(R.drawable.textview_round_border);
        spinner_type.setTextColor(0xff0000ff);
        spinner_type.setTextSize(12);
        spinner_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Zero-based position to one-based string, e.g. the third entry (position 2) gives
                // "3".
                systemType = Integer.toString(position + 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels every request started with tag(this).
        OkGo.getInstance().cancelTag(this);
        if (progressView != null) {
            progressView.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 网关创建
     */
    private void createHostDevice() {
        // channelType is always "7"; channelAreaId is whatever the area menus last left there, and
        // it may be null if no area was picked.
        OkGo.post(Appconfig.createDeviceChannel)
                .tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .params("addressCode", devSerialNo)
                .params("channelType", "7")
                .params("channelKind", systemType)
                .params("deviceId", deviceId)
                .params("location", location)
                .params("channelName", deviceName)
                .params("remark", comments)
                .params("channelAreaId", channelAreaId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject js = new JSONObject(s);
                            String code = js.getString("code");
                            // Only code "0" is treated as success; any other code shows the
                            // server's error text.
                            if ("0".equals(code)) {
                                Toast.makeText(mContext, "新增成功", Toast.LENGTH_SHORT).show();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("deviceId", deviceId);
                                // This activity is finished after opening GatewayActivity.
                                Intents.getIntents().Intent(mContext, GatewayActivity.class, bundle);
                                ActManager.finishActivity(AddgatewayActivity.this);
                            } else {
                                String error = js.getString("error");
                                // An empty error string falls back to the generic network message.
                                if ("".equals(error)) {
                                    Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * 监听器
     */
    @OnClick({R.id.nb_return, R.id.tv_sava, R.id.pullView, R.id.pullView2, R.id.pullView3, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            //一级菜单
            case R.id.pullView:
                // Reopening level one restores channelAreaId to the earlier level-one pick (null
                // the first time) and resets both lower labels to placeholders.
                jude = 1;
                channelAreaId = level1AreaId;
                //一级菜单调用
                initArea1(pullView);
                tv_area2.setText("-二级区域-");
                tv_area3.setText("-三级区域-");
                break;
            //二级菜单调用
            case R.id.pullView2:
                // Needs the level-one menu to have been opened last and an id present, e.g.
                // opening level one and dismissing it without a pick leaves channelAreaId null, so
                // this shows the toast; after opening level two, jude is 2, so reopening level two
                // means reopening level one first.
                if (jude == 1 && channelAreaId != null) {
                    initArea2(pullView2);
                    jude = 2;
                    // Clears the old level-two pick so the level-three query cannot use it as a
                    // parent.
                    level2AreaId = null;
                    tv_area3.setText("-三级区域-");
                } else {
                    Toast.makeText(this, "请先选择一级区域！", Toast.LENGTH_SHORT).show();
                }
                break;
            //三级菜单调用
            case R.id.pullView3:
                // Queries the children of the level-two pick, so a level-three pick can be changed.
                if (jude == 2 && channelAreaId != null) {
                    // Resets the parent to the level-two pick, dropping any earlier level-three
                    // pick; if nothing was picked at level two, channelAreaId still holds the
                    // level-one id and that id is used as the parent.
                    if (level2AreaId != null) {
                        channelAreaId = level2AreaId;
                        tv_area3.setText("-三级区域-");
                    }
                    initArea3(pullView3);
                } else {
                    Toast.makeText(this, "请先选择二级区域！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nb_return:
                ActManager.finishActivity(this);
                break;
            case R.id.tv_cancel:
                ActManager.finishActivity(this);
                break;
            case R.id.tv_sava:
                // Location and comments are optional; only the name and serial are checked, and
                // then the serial must have at least three characters, e.g. "12" is rejected and
                // "123" accepted.
                if (JudgmentType.JudgeBooleannull(deviceName) && JudgmentType.JudgeBooleannull(devSerialNo)) {
                    //网关创建
                    if (devSerialNo.length() >= 3) {
                        createHostDevice();
                    } else {
                        Toast.makeText(mContext, "设备ID不能低于三位数！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, "请补全信息再次保存！", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * 设备名称监听
     */
    @OnTextChanged(value = R.id.et_deviceName, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void et_deviceName(Editable editable) {
        // Each field stays null until its EditText first changes; clearing the text yields "".
        deviceName = editable.toString();
    }

    /**
     * 设备Id监听
     */
    @OnTextChanged(value = R.id.et_devSerialNo, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void et_devSerialNo(Editable editable) {
        devSerialNo = editable.toString();
    }

    /**
     * 位置监听
     */
    @OnTextChanged(value = R.id.et_location, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void et_location(Editable editable) {
        location = editable.toString();
    }

    /**
     * 备注监听
     */
    @OnTextChanged(value = R.id.et_comments, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void et_comments(Editable editable) {
        comments = editable.toString();
    }

    /**
     * 一级区域点击回调
     */
    private SelectAdapter.OnTest1TitleClick onTest1TitleClick = new SelectAdapter.OnTest1TitleClick() {
        @Override
        public void onClick(int position) {
            // position indexes the adapter's current list; the chosen id becomes the parent for
            // level two and is kept in level1AreaId.
            Level1Bean dataBean = selectAdapter.getItem(position);
            tv_area1.setText(dataBean.getName());
            channelAreaId = dataBean.getId();
            level1AreaId = channelAreaId;
            popupWindow.dismiss();
        }
    };

    /**
     * 二级区域点击回调
     */
    private SelectAdapter2.OnTest1TitleClick onTest1TitleClick2 = new SelectAdapter2.OnTest1TitleClick() {
        @Override
        public void onClick(int position) {
            // Records the level-two id so a later level-three open can reset channelAreaId back to
            // it.
            Level1Bean dataBean = selectAdapter2.getItem(position);
            tv_area2.setText(dataBean.getName());
            channelAreaId = dataBean.getId();
            level2AreaId = channelAreaId;
            popupWindow.dismiss();
        }
    };

    /**
     * 三级区域点击回调
     */
    private SelectAdapter3.OnTest1TitleClick onTest1TitleClick3 = new SelectAdapter3.OnTest1TitleClick() {
        @Override
        public void onClick(int position) {
            Level1Bean dataBean = selectAdapter3.getItem(position);
            tv_area3.setText(dataBean.getName());
            // A level-three pick is stored only in channelAreaId, which is the value sent on save.
            channelAreaId = dataBean.getId();
            popupWindow.dismiss();
        }
    };

    /**
     * 一级区域菜单调用
     */
    public void initArea1(final RelativeLayout pullView) {
        // A fresh list for each call keeps results from piling up across reopens; onAfter checks
        // its size.
        aredataBean = new ArrayList<>();
        // Level one is filtered by unit branch and rank 1; the lower levels filter by parentId.
        OkGo.post(Appconfig.URL_Query_area)
                .tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .params("areaRank", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // Overwrites the shared progressView field, so onDestroy only dismisses
                        // the latest one.
                        progressView = ProgressView.create(mContext)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5f);
                        progressView.show();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject js = new JSONObject(s);
                            String code = js.getString("code");
                            if ("0".equals(code)) {
                                JSONArray data = js.getJSONArray("data");
                                for (int i = 0; i < data.length(); i++) {
                                    Level1Bean bean = new Level1Bean();
                                    bean.setName(data.getJSONObject(i).getString("areaName"));
                                    bean.setId(data.getJSONObject(i).getString("channelAreaId"));
                                    aredataBean.add(bean);

                                }
                                // A new ListView is built for each response; clickArrow wraps
                                // whichever one was built last.
                                listView = new ListView(mContext);
                                listView.setBackgroundColor(Color.parseColor("#ffffff"));
                                listView.setDivider(null);
                                selectAdapter = new SelectAdapter(getApplicationContext(), onTest1TitleClick);
                                selectAdapter.setList(aredataBean);
                                listView.setAdapter(selectAdapter);
                                selectAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(AddgatewayActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        progressView.dismiss();
                        if (aredataBean.size() != 0) {
                            clickArrow(pullView);
                        } else {
                            Toast.makeText(AddgatewayActivity.this, "当前没有区域数据", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 二级区域接口调用
     */
    public void initArea2(final RelativeLayout pullView) {
        // Same flow as initArea1, but filtered by the current channelAreaId as parent and rank
        // "2".
        aredataBean2 = new ArrayList<>();
        OkGo.post(Appconfig.URL_Query_area)
                .tag(this)
                .params("parentId", channelAreaId)
                .params("areaRank", "2")
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        progressView = ProgressView.create(mContext)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5f);
                        progressView.show();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject js = new JSONObject(s);
                            String code = js.getString("code");
                            if ("0".equals(code)) {
                                JSONArray data = js.getJSONArray("data");
                                for (int i = 0; i < data.length(); i++) {
                                    Level1Bean bean = new Level1Bean();
                                    bean.setName(data.getJSONObject(i).getString("areaName"));
                                    bean.setId(data.getJSONObject(i).getString("channelAreaId"));
                                    aredataBean2.add(bean);
                                }
                                listView = new ListView(mContext);
                                listView.setBackgroundColor(Color.parseColor("#ffffff"));
                                listView.setDivider(null);
                                selectAdapter2 = new SelectAdapter2(getApplicationContext(), onTest1TitleClick2);
                                listView.setAdapter(selectAdapter2);
                                selectAdapter2.setList(aredataBean2);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(AddgatewayActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        progressView.dismiss();
                        if (aredataBean2.size() != 0) {
                            clickArrow(pullView);
                        } else {
                            Toast.makeText(AddgatewayActivity.this, "当前没有区域数据", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 三级区域接口调用
     */
    public void initArea3(final RelativeLayout pullView) {
        // Same flow again for rank "3", with channelAreaId as set by the level-three click
        // handler.
        aredataBean3 = new ArrayList<>();
        OkGo.post(Appconfig.URL_Query_area)
                .tag(this)
                .params("parentId", channelAreaId)
                .params("areaRank", "3")
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        progressView = ProgressView.create(mContext)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5f);
                        progressView.show();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject js = new JSONObject(s);
                            String code = js.getString("code");
                            if ("0".equals(code)) {
                                JSONArray data = js.getJSONArray("data");
                                for (int i = 0; i < data.length(); i++) {
                                    Level1Bean bean = new Level1Bean();
                                    bean.setName(data.getJSONObject(i).getString("areaName"));
                                    bean.setId(data.getJSONObject(i).getString("channelAreaId"));
                                    aredataBean3.add(bean);
                                }
                                listView = new ListView(mContext);
                                listView.setBackgroundColor(Color.parseColor("#ffffff"));
                                listView.setDivider(null);
                                selectAdapter3 = new SelectAdapter3(getApplicationContext(), onTest1TitleClick3);
                                listView.setAdapter(selectAdapter3);
                                selectAdapter3.setList(aredataBean3);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(AddgatewayActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        progressView.dismiss();
                        if (aredataBean3.size() != 0) {
                            clickArrow(pullView);
                        } else {
                            Toast.makeText(AddgatewayActivity.this, "当前没有区域数据", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 菜单控制
     */
    private void clickArrow(RelativeLayout pullView) {
        // The popup matches the anchor's width and has a fixed height of 580 pixels.
        int width = pullView.getWidth();
        popupWindow = new PopupWindow(listView, width, 580);
        popupWindow.setFocusable(true);//弹窗可获取焦点
        // Focus plus outside touch lets a tap outside dismiss the popup; a background drawable
        // must be set for that to work on older platform versions.
        popupWindow.setOutsideTouchable(true);//外部点击可消失的窗口
        ColorDrawable color = new ColorDrawable();
        popupWindow.setBackgroundDrawable(color);
        // Shows the list directly below the tapped area row.
        popupWindow.showAsDropDown(pullView);//菜单显示窗口
    }
}
