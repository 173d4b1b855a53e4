/*
 * Loads one device's stored details by the deviceId extra, fills an edit form with them, and posts
 * the edited values back to the modify endpoint. initData fills the form and then, when the device
 * has an area id, starts a chain of up to three lookups that climbs from the device's area through
 * its parents and shows the names in the three area labels. The model picker, the three area
 * pickers and the two date pickers each load or show choices and write the pick into shared
 * fields, chiefly turnModelId, channelAreaId, startDate and endDate, while the text watchers copy
 * each EditText into its own field. The save button checks those fields and sends them through
 * createHostDevice. The area pickers must be opened in order, tracked by jude: level 2 only after
 * level 1 has been opened, level 3 only after level 2.
 */
package com.example.equipment.zyprotection.activity.firefacilities.nb;

import adapter.ModelAdapter;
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
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import config.ActManager;
import config.Appconfig;

import encapsulation.Intents;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import progressview.ProgressView;

import util.CustomerSpUtils;
import util.JudgmentType;
import util.TransferDate;

/**
 * Edit screen for one gateway device; it also receives picked dates from TimePickerDialog through
 * OnDateSetListener, using the dialog's tag to tell the start picker from the end picker.
 */
public class EditorAddgatewayActivity extends AppCompatActivity implements OnDateSetListener {
    private Context mContext;
    private TimePickerDialog dialogAll;
    private ModelAdapter modelAdapter;
    private SelectAdapter selectAdapter;
    private SelectAdapter2 selectAdapter2;
    private SelectAdapter3 selectAdapter3;
    private List<Level1Bean> aredataBean;
    private List<Level1Bean> aredataBean2;
    private List<Level1Bean> aredataBean3;
    private List<Level1Bean> modelBean;
    private PopupWindow popupWindow;
    private ListView listView;
    /**
     * One progress dialog shared by every request that shows one: each onBefore replaces it with a
     * new dialog and the matching onAfter dismisses the current one.
     */
    private ProgressView progressView;
    /**
     * Area names collected by the parent walk, deepest area first, so setAreas reads them
     * backwards. It is filled once, since the walk only starts from initData.
     */
    private List<String> areaList = new ArrayList<>();
    /**
     * Picker step: 0 at start, 1 once the level 1 list has been requested, 2 once level 2 has been
     * requested; onClick checks it before opening the next level.
     */
    private int jude = 0;
    private String deviceId;          //设备ID
    private String deviceName;          //设备名称
    private String devSerialNo;
    /**
     * Model id sent on save; it comes from the loaded details and is replaced by a pick in the
     * model popup.
     */
    private String turnModelId;
    private String sim;
    private String location;
    /**
     * Set only by onDateSet; loading the details writes the date labels but not this field or
     * endDate.
     */
    private String startDate;
    private String endDate;
    private String channelCount;    //通道数量
    /**
     * Area id sent on save. It starts as the device's loaded area and every area pick, at any
     * level, overwrites it, so it holds the last area picked; level 2 also uses it as the parent
     * id for its query.
     */
    private String channelAreaId;
    // Parent id for the level 3 list: the level 2 pick, or channelAreaId when level 2 opened.
    private String areaParentId3;
    private String areaId;          //区域上溯时当前查询的区域
    private String comments;
    @BindView(R.id.pullView) RelativeLayout pullView;
    @BindView(R.id.pullView2) RelativeLayout pullView2;
    @BindView(R.id.pullView3) RelativeLayout pullView3;
    @BindView(R.id.et_deviceName) EditText et_deviceName;
    @BindView(R.id.et_sim) EditText et_sim;
    @BindView(R.id.et_devSerialNo) EditText et_devSerialNo;
    @BindView(R.id.tv_model) TextView tv_model;
    @BindView(R.id.et_channelCount) EditText et_channelCount;
    @BindView(R.id.tv_startDate) TextView tv_startDate;      //起始时间
    @BindView(R.id.tv_endDate) TextView tv_endDate;      //截止时间
    @BindView(R.id.tv_area1) TextView tv_area1;      //区域1
    @BindView(R.id.tv_area2) TextView tv_area2;      //区域2
    @BindView(R.id.tv_area3) TextView tv_area3;      //区域3
    @BindView(R.id.pullView_model) RelativeLayout pullView_model;
    @BindView(R.id.et_location) EditText et_location;         //安装位置
    @BindView(R.id.et_comments) EditText et_comments;
    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editorgateway);
        ButterKnife.bind(this);
        // Registered with ActManager so that the return and cancel buttons can close it through
        // ActManager.finishActivity.
        ActManager.addActivity(this);
        mContext = EditorAddgatewayActivity.this;
        // The same id drives the detail request, the save request and the bundle passed on after a
        // save.
        deviceId = getIntent().getStringExtra("deviceId");
        initData();
    }

    private void initData() {
        // onSuccess keeps the data object only when code is "0", and onAfter, which runs after
        // either success or error, fills the form from it. Filling an EditText fires its
        // OnTextChanged handler, so deviceName, devSerialNo, sim, channelCount, location and
        // comments receive the loaded values as well.
        OkGo.<String>post(Appconfig.getDeviceDetails)
                .tag(this)
                .params("deviceId", deviceId)
                .execute(new StringCallback() {
                    // Stays null after an error, a code other than "0" or a JSON failure, which
                    // makes onAfter skip all form filling.
                    JSONObject objectdata = null;
                    @Override public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        progressView = ProgressView.create(EditorAddgatewayActivity.this).setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5f);
                        progressView.show();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject object = new JSONObject(s);
                            if ("0".equals(object.getString("code"))) {
                                objectdata = object.getJSONObject("data");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(EditorAddgatewayActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // Dismissed before the data check so the spinner also closes when the
                        // request failed.
                        progressView.dismiss();
                        if (objectdata != null) {
                            // Keys are read in order, so a missing key throws JSONException and
                            // leaves every later field, and the area walk, undone.
                            try {
                                channelAreaId = objectdata.getString("channelAreaId");
                                et_deviceName.setText(JudgmentType.Judgenul(objectdata.getString("deviceName")));
                                // The model name sits inside the nested turnModel object, while
                                // its id is read from the top level two lines below.
                                tv_model.setText(JudgmentType.Judgenull(objectdata.getJSONObject("turnModel").getString("deviceModel")));
                                et_devSerialNo.setText(JudgmentType.Judgenul(objectdata.getString("devSerialNo")));
                                turnModelId = objectdata.getString("turnModelId");
                                et_sim.setText(JudgmentType.Judgenull(objectdata.getString("simCard")));
                                et_channelCount.setText(JudgmentType.Judgenul(objectdata.getString("channelCount")));
                                // Only the labels are written here; the date fields sent on save
                                // are set by onDateSet alone.
                                tv_startDate.setText(TransferDate.TransferDate24(objectdata.getString("startDate")));
                                tv_endDate.setText(TransferDate.TransferDate24(objectdata.getString("endDate")));
                                et_location.setText(JudgmentType.Judgenul(objectdata.getString("location")));
                                et_comments.setText(JudgmentType.Judgenul(objectdata.getString("comments")));
                                // The parent walk starts only after channelAreaId has been read
                                // and passes the JudgmentType check, and runs at most once per
                                // screen.
                                if (JudgmentType.JudgeBooleannull(channelAreaId)) {
                                    getAreaByChannelAreaId();
                                }
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * 选择设备型号弹框
     */
    private ModelAdapter.OnTest1TitleClick ModelClick = new ModelAdapter.OnTest1TitleClick() {
        // Model pick: shows the name, stores its id as turnModelId for the save and closes the
        // shared popup.
        @Override public void onClick(int groupPosition2) {
            Level1Bean setGetlevel1Bean = modelAdapter.getItem(groupPosition2);
            tv_model.setText(setGetlevel1Bean.getName());
            turnModelId = setGetlevel1Bean.getId();
            popupWindow.dismiss();
        }
    };
    private void initdeviceModel() {
        modelBean = new ArrayList<>();
        // Fetches the models of turnType "5" on every tap into a fresh modelBean list and shows
        // them in a popup under pullView_model. Unlike the area loaders it shows no progress
        // dialog and builds the list view in onAfter; because onAfter also runs on failure, a
        // failed request ends with the error toast and then the no-data toast.
        OkGo.<String>post(Appconfig.queryTModel)
                .tag(this)
                .params("turnType", "5")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject object = new JSONObject(s);
                            if ("0".equals(object.getString("code"))) {
                                JSONArray jsonArray = object.getJSONArray("data");
                                int jsonArrayLength = jsonArray.length();
                                for (int i = 0; i < jsonArrayLength; i++) {
                                    Level1Bean level1Bean = new Level1Bean();
                                    level1Bean.setName(jsonArray.getJSONObject(i).getString("deviceModel"));
                                    level1Bean.setId(jsonArray.getJSONObject(i).getString("turnModelId"));
                                    modelBean.add(level1Bean);
                                }
                            } else {
                                String error = object.getString("error");
                                // An empty error string falls back to the generic network message;
                                // any other text is shown as it is.
                                if ("".equals(error)){
                                    Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
                                }else {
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

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // Only a non-empty list gets a popup; the list view must exist before
                        // clickArrow reads the shared listView field.
                        if (modelBean.size() != 0) {
                            listView = new ListView(mContext);
                            listView.setBackgroundColor(Color.parseColor("#ffffff"));
                            listView.setDivider(null);
                            modelAdapter = new ModelAdapter(getApplicationContext(), ModelClick);
                            modelAdapter.setList(modelBean);
                            listView.setAdapter(modelAdapter);
                            modelAdapter.notifyDataSetChanged();
                            clickArrow(pullView_model);
                        } else {
                            Toast.makeText(mContext, "当前没有数据!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
    /**
     * 获得区域
     */
    private void getAreaByChannelAreaId() {
        // First step of the parent walk: looks up the device's own area, adds its name and goes on
        // with its parentId through getAreaByChannelAreaId2 and then getAreaByChannelAreaId3, each
        // later step querying the id stored in areaId. A step that gets no parentId adds nothing
        // and shows what has been collected.
        OkGo.<String>post(Appconfig.URL_getAreaByChannelAreaId)
                .tag(this)
                .params("channelAreaId", channelAreaId)
                .execute(new StringCallback() {
                    // Doubles as the success flag: non-null only after code "0" and a readable
                    // parentId.
                    String parentId = null;
                    JSONObject objectdata = null;

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject object = new JSONObject(s);
                            if ("0".equals(object.getString("code"))) {
                                objectdata = object.getJSONObject("data");
                                parentId = objectdata.getString("parentId");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(EditorAddgatewayActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        try {
                            // objectdata is non-null whenever parentId is, since both are set in
                            // the same branch.
                            if (parentId != null) {
                                // The walk climbs through areaId, so channelAreaId keeps the
                                // device's own area for a save without a new pick.
                                areaId = parentId;
                                areaList.add(objectdata.getString("areaName"));
                                getAreaByChannelAreaId2();
                            } else {
                                // On this first step areaList is still empty, so setAreas leaves
                                // the labels unchanged.
                                setAreas(areaList);
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Second step of the walk: the same request for areaId, the first area's parent, adding that
     * parent's name before moving on.
     */
    private void getAreaByChannelAreaId2() {
        OkGo.<String>post(Appconfig.URL_getAreaByChannelAreaId)
                .tag(this)
                .params("channelAreaId", areaId)
                .execute(new StringCallback() {
                    String parentId = null;
                    JSONObject objectdata = null;

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject object = new JSONObject(s);
                            // A code other than "0" leaves parentId null, which stops the walk in
                            // onAfter.
                            if ("0".equals(object.getString("code"))) {
                                objectdata = object.getJSONObject("data");
                                parentId = objectdata.getString("parentId");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(EditorAddgatewayActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        try {
                            if (parentId != null) {
                                areaId = parentId;
                                areaList.add(objectdata.getString("areaName"));
                                getAreaByChannelAreaId3();
                            } else {
                                setAreas(areaList);
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Third and last step: adds the grandparent's name when the lookup gives a parentId, then
     * shows the list either way. Each step adds at most one name, so at most three are ever
     * collected.
     */
    private void getAreaByChannelAreaId3() {
        OkGo.<String>post(Appconfig.URL_getAreaByChannelAreaId)
                .tag(this)
                .params("channelAreaId", areaId)
                .execute(new StringCallback() {
                    String parentId = null;
                    JSONObject objectdata = null;

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject object = new JSONObject(s);
                            if ("0".equals(object.getString("code"))) {
                                objectdata = object.getJSONObject("data");
                                parentId = objectdata.getString("parentId");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(EditorAddgatewayActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        try {
                            if (parentId != null) {
                                areaId = parentId;
                                areaList.add(objectdata.getString("areaName"));
                            }
                            // Runs whether or not a name was added here; only a JSONException from
                            // getString skips it.
                            setAreas(areaList);
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }
    /**
     * Shows the names top level first by reading the list backwards. Example: a walk that
     * collected [C, B, A] (device area C, parent B, grandparent A) gives area1 A, area2 B, area3
     * C; with [C, B] area1 is B and area2 is C; an empty list changes nothing.
     */
    private void setAreas(List<String> areaList) {
        if (areaList.size() != 0) {
            if (areaList.size() == 1) {
                tv_area1.setText(areaList.get(0));
            } else if (areaList.size() == 2) {
                tv_area1.setText(areaList.get(1));
                tv_area2.setText(areaList.get(0));
            } else if (areaList.size() == 3) {
                tv_area1.setText(areaList.get(2));
                tv_area2.setText(areaList.get(1));
                tv_area3.setText(areaList.get(0));
            }
        }
    }
    /**
     * 编辑设备
     */
    private void createHostDevice() {
        // Sends the whole form to the modify endpoint with fixed deviceType "13" and moduleKind
        // "2" and the unit branch from CustomerSpUtils. Every value comes from fields kept by the
        // text watchers and pickers; channelAreaId is the last area picked or, without a pick, the
        // loaded area, and sdate2 and edate2 carry only dates chosen on this screen.
        OkGo.<String>post(Appconfig.URL_modifyHostDevice)
                .tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .params("deviceType", "13")
                .params("deviceId", deviceId)
                .params("deviceName", deviceName)
                .params("devSerialNo", devSerialNo)
                .params("simCard", sim)
                .params("turnModelId", turnModelId)
                .params("moduleKind", "2")
                .params("comments", comments)
                .params("channelAreaId", channelAreaId)
                .params("location", location)
                .params("sdate2", startDate)
                .params("edate2", endDate)
                .params("channelCount", channelCount)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject object = new JSONObject(s);
                            // On code "0" the same device id is handed on to GatewayActivity in a
                            // bundle.
                            if ("0".equals(object.getString("code"))) {
                                Toast.makeText(mContext, "编辑成功", Toast.LENGTH_SHORT).show();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("deviceId", deviceId);
                                Intents.getIntents().Intent(mContext, GatewayActivity.class, bundle);
                            } else {
                                // Same error handling as the model loader: the server's error
                                // text, or the generic message when it is empty.
                                String error = object.getString("error");
                                if ("".equals(error)){
                                    Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
                                }else {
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
     * Dispatches every clickable control of the form; the area and model cases load data before
     * any popup appears.
     */
    @OnClick({R.id.nb_return, R.id.tv_sava, R.id.tv_startDate, R.id.tv_endDate, R.id.pullView_model, R.id.pullView, R.id.pullView2,
            R.id.pullView3, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nb_return:     //顶部返回键
            case R.id.tv_cancel:    //底部返回键
                ActManager.finishActivity(EditorAddgatewayActivity.this);
                break;
            case R.id.pullView:      //区域1
                // Opening level 1 rewinds the picker step, so levels 2 and 3 must be reopened
                // after it, and their labels go back to placeholders.
                jude = 1;
                initArea1(pullView);
                tv_area2.setText("-二级区域-");
                tv_area3.setText("-三级区域-");
                break;
            case R.id.pullView2:      //区域2
                // Level 2 lists the children of whatever channelAreaId holds at this moment. This
                // can be the device's loaded area id if nothing has been picked yet.
                if (jude == 1 && channelAreaId != null) {
                    areaParentId3 = channelAreaId;
                    initArea2(pullView2);
                    // From here a second tap on level 2 is refused until level 1 is opened again,
                    // because jude is no longer 1.
                    jude = 2;
                    tv_area3.setText("-三级区域-");
                } else {
                    Toast.makeText(EditorAddgatewayActivity.this, "请先选择一级区域！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.pullView3:      //区域3
                // Level 3 opens only after level 2 has been opened; its parent comes from
                // areaParentId3, not from channelAreaId.
                if (jude == 2 && channelAreaId != null) {
                    initArea3(pullView3);
                } else {
                    Toast.makeText(EditorAddgatewayActivity.this, "请先选择二级区域！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.pullView_model:   //型号选择框
                initdeviceModel();
                break;
            case R.id.tv_sava:              //保存按钮
                // Name, serial number, SIM and model must pass the JudgmentType check; location,
                // comments and dates are not checked before sending.
                if (JudgmentType.JudgeBooleannull(deviceName) && JudgmentType.JudgeBooleannull(devSerialNo)
                        && JudgmentType.JudgeBooleannull(sim) && JudgmentType.JudgeBooleannull(turnModelId)) {
                    if (JudgmentType.JudgeBooleannull(channelCount)) {
                        // Example: "99" is sent, while "100" shows the limit toast and nothing is
                        // sent.
                        if (Integer.parseInt(channelCount) <= 99) {
                            createHostDevice();
                        } else {
                            Toast.makeText(mContext, "通道数量上限为99个！", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A count that fails the check is sent as null rather than as its text.
                        channelCount = null;
                        createHostDevice();
                    }
                } else {
                    Toast.makeText(mContext, "请填写完整信息再保存！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_startDate:   //起始时间
                // The fragment tag given to show, "开始" here and "截止" below, is what onDateSet uses
                // to tell the two pickers apart.
                dialogAll = new TimePickerDialog.Builder()
                        .setType(Type.YEAR_MONTH_DAY)
                        .setTitleStringId("选择开始有效期")
                        .setToolBarTextColor(getResources().getColor(R.color.blue))
                        .setWheelItemTextSelectorColor(getResources().getColor(R.color.blue))
                        .setThemeColor(getResources().getColor(R.color.blue))
                        .setWheelItemTextNormalColor(getResources().getColor(R.color.blue))
                        .setCallBack(this)
                        .build();
                dialogAll.show(getSupportFragmentManager(), "开始");
                break;
            case R.id.tv_endDate:     //截止时间
                dialogAll = new TimePickerDialog.Builder()
                        .setType(Type.YEAR_MONTH_DAY)
                        .setTitleStringId("选择截止有效期")
                        .setToolBarTextColor(getResources().getColor(R.color.blue))
                        .setWheelItemTextSelectorColor(getResources().getColor(R.color.blue))
                        .setThemeColor(getResources().getColor(R.color.blue))
                        .setWheelItemTextNormalColor(getResources().getColor(R.color.blue))
                        .setCallBack(this)
                        .build();
                dialogAll.show(getSupportFragmentManager(), "截止");
                break;
        }
    }
    /**
     * Formats the picked instant as "yyyy-MM-dd HH:mm:ss" and writes both the field sent on save
     * and its label.
     */
    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        Date date = new Date(millseconds);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String data = sdf.format(date);
        // Any tag other than "开始" is taken as the end date.
        if (timePickerView.getTag().equals("开始")) {
            startDate = data;
            tv_startDate.setText(startDate);
        } else {
            endDate = data;
            tv_endDate.setText(endDate);
        }
    }


    //设备名称
    @OnTextChanged(value = R.id.et_deviceName, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void et_deviceName(Editable editable) {
        // Each watcher copies its EditText after every change, including the setText calls in
        // initData, so the field always matches the visible text.
        deviceName = editable.toString();
    }

    //设备序列号
    @OnTextChanged(value = R.id.et_devSerialNo, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void et_devSerialNo(Editable editable) {
        devSerialNo = editable.toString();
    }

    //sim卡号
    @OnTextChanged(value = R.id.et_sim, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void et_sim(Editable editable) {
        sim = editable.toString();
    }

    //通道数量
    @OnTextChanged(value = R.id.et_channelCount, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void et_channelCount(Editable editable) {
        channelCount = editable.toString();
    }

    //安装位置
    @OnTextChanged(value = R.id.et_location, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void et_location(Editable editable) {
        location = editable.toString();
    }

    //备注
    @OnTextChanged(value = R.id.et_comments, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void et_comments(Editable editable) {
        comments = editable.toString();
    }


    /**
     * 请求区域接口
     */
    private SelectAdapter.OnTest1TitleClick onTest1TitleClick = new SelectAdapter.OnTest1TitleClick() {
        // Level 1 pick: shows the name and stores the id as channelAreaId, which makes it the
        // parent for level 2 and the area sent on save.
        @Override
        public void onClick(int groupPosition) {
            Level1Bean setGetlevel1Bean = selectAdapter.getItem(groupPosition);
            tv_area1.setText(setGetlevel1Bean.getName());
            channelAreaId = setGetlevel1Bean.getId();
            popupWindow.dismiss();
        }
    };

    public void initArea1(RelativeLayout layout) {
        aredataBean = new ArrayList<>();
        // Loads the level 1 areas of the user's unit branch. onSuccess builds a new ListView and
        // adapter in the shared listView field, and onAfter, which also runs on failure, opens the
        // popup under the given layout only when at least one area came back.
        OkGo.<String>post(Appconfig.URL_Query_area)
                .tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .params("areaRank", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        progressView = ProgressView.create(mContext).setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5f);
                        progressView.show();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject object = new JSONObject(s);
                            if ("0".equals(object.getString("code"))) {
                                JSONArray jsonArray = object.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    Level1Bean level1Bean = new Level1Bean();
                                    level1Bean.setName(jsonArray.getJSONObject(i).getString("areaName"));
                                    level1Bean.setId(jsonArray.getJSONObject(i).getString("channelAreaId"));
                                    aredataBean.add(level1Bean);
                                }
                                // The list view is replaced before clickArrow reads it, so the
                                // popup shows this load's areas.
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
                        Toast.makeText(EditorAddgatewayActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        progressView.dismiss();
                        // An empty list, from a failed request or a code other than "0", gives the
                        // no-area toast instead of a popup.
                        if (aredataBean.size() != 0) {
                            clickArrow(layout);
                        } else {
                            Toast.makeText(EditorAddgatewayActivity.this, "当前没有区域数据", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 区域2
     */
    private SelectAdapter2.OnTest1TitleClick onTest1TitleClick2 = new SelectAdapter2.OnTest1TitleClick() {
        // Level 2 pick: the id becomes channelAreaId for the save and areaParentId3, the parent
        // for level 3.
        @Override
        public void onClick(int groupPosition) {
            Level1Bean setGetlevel1Bean = selectAdapter2.getItem(groupPosition);
            tv_area2.setText(setGetlevel1Bean.getName());
            channelAreaId = setGetlevel1Bean.getId();
            areaParentId3 = channelAreaId;
            popupWindow.dismiss();
        }
    };

    public void initArea2(RelativeLayout layout) {
        aredataBean2 = new ArrayList<>();
        // Lists the children of whatever channelAreaId holds now, with areaRank "2"; the
        // load-and-show flow matches initArea1.
        OkGo.<String>post(Appconfig.URL_Query_area)
                .tag(this)
                .params("parentId", channelAreaId)
                .params("areaRank", "2")
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        progressView = ProgressView.create(mContext).setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5f);
                        progressView.show();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject object = new JSONObject(s);
                            if ("0".equals(object.getString("code"))) {
                                JSONArray jsonArray = object.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    Level1Bean level1Bean = new Level1Bean();
                                    level1Bean.setName(jsonArray.getJSONObject(i).getString("areaName"));
                                    level1Bean.setId(jsonArray.getJSONObject(i).getString("channelAreaId"));
                                    aredataBean2.add(level1Bean);
                                }
                                // Built only on code "0"; otherwise listView keeps the previous
                                // list, but onAfter then finds aredataBean2 empty and opens no
                                // popup.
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
                        Toast.makeText(EditorAddgatewayActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        progressView.dismiss();
                        if (aredataBean2.size() != 0) {
                            clickArrow(layout);
                        } else {
                            Toast.makeText(EditorAddgatewayActivity.this, "当前没有区域数据", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 区域3
     */
    private SelectAdapter3.OnTest1TitleClick onTest1TitleClick3 = new SelectAdapter3.OnTest1TitleClick() {
        // Level 3 pick: only channelAreaId changes, so a save sends the level 3 area.
        @Override
        public void onClick(int groupPosition) {
            Level1Bean setGetlevel1Bean = selectAdapter3.getItem(groupPosition);
            tv_area3.setText(setGetlevel1Bean.getName());
            channelAreaId = setGetlevel1Bean.getId();
            popupWindow.dismiss();
        }

    };

    /**
     * Level 3 lists the areas under areaParentId3, normally the level 2 pick.
     */
    public void initArea3(RelativeLayout layout) {
        aredataBean3 = new ArrayList<>();
        // Same load-and-show flow as the other area loaders, with areaRank "3".
        OkGo.<String>post(Appconfig.URL_Query_area)
                .tag(this)
                .params("parentId", areaParentId3)
                .params("areaRank", "3")
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        progressView = ProgressView.create(mContext).setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5f);
                        progressView.show();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject object = new JSONObject(s);
                            if ("0".equals(object.getString("code"))) {
                                JSONArray jsonArray = object.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    Level1Bean level1Bean = new Level1Bean();
                                    level1Bean.setName(jsonArray.getJSONObject(i).getString("areaName"));
                                    level1Bean.setId(jsonArray.getJSONObject(i).getString("channelAreaId"));
                                    aredataBean3.add(level1Bean);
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
                        Toast.makeText(EditorAddgatewayActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        progressView.dismiss();
                        // No popup without areas; the toast is shown instead.
                        if (aredataBean3.size() != 0) {
                            clickArrow(layout);
                        } else {
                            Toast.makeText(EditorAddgatewayActivity.this, "当前没有区域数据", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * popuWindow弹框
     */
    private void clickArrow(RelativeLayout layout) {
        // Wraps the most recently built listView in a focusable popup as wide as the anchor and
        // 580 pixels tall, dropped below the anchor. It is stored in the shared popupWindow field
        // that each item click handler dismisses, so a pick closes the latest popup.
        int pullWidth = layout.getWidth();
        popupWindow = new PopupWindow(listView, pullWidth, 580);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Together with setOutsideTouchable, the background drawable lets a touch outside the
        // popup close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.showAsDropDown(layout);
    }
}
