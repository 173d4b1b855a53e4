/*
 * Builds a form that creates a host gateway device on the server. A model spinner is filled from a
 * model query, text fields are mirrored into string fields as the user types, and two date dialogs
 * set a validity range. A three-level area cascade is picked through drop-down popups: each level
 * queries the server and builds a fresh ListView, clickArrow shows it under the tapped row, and
 * the adapter's click callback writes the pick into channelAreaId, the per-level ids and jude.
 * Levels must be picked in order, one before two before three, and saving checks the required
 * fields and the channel limit before posting everything with the deepest area id. Every request
 * carries the activity as its tag, so onDestroy can cancel them all.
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
import android.util.Log;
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
import com.example.equipment.zyprotection.activity.firefacilities.NBequipmentActivity;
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

import org.angmarch.views.NiceSpinner;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import progressview.ProgressView;

import util.CustomerSpUtils;
import util.JudgmentType;

public class EditorgatewayHostActivity extends AppCompatActivity implements OnDateSetListener {
    /**
     * Model id sent on save. It is null until the model list arrives, then set to the first model
     * and replaced on each spinner pick.
     */
    private String turnModelId;
    /**
     * One loading indicator shared by the three area queries; each query creates a new one in
     * onBefore and dismisses it in onAfter.
     */
    private ProgressView progressView;
    /**
     * Adapters of the level lists, kept so the click callbacks can map a tapped position back to
     * its Level1Bean.
     */
    private SelectAdapter selectAdapter;
    private SelectAdapter2 selectAdapter2;
    private SelectAdapter3 selectAdapter3;
    /**
     * Holds the id of the most recently picked area at any level. Each picker overwrites it. The
     * value submitted on save is therefore the deepest level the user chose.
     */
    private String channelAreaId;
    // The level-one and level-two picks, kept so a level can be reopened after a deeper pick.
    private String area1Id, area2Id;
    /**
     * Area rows of each level, rebuilt empty at the start of each query; their size decides in
     * onAfter whether a popup opens or a no-data toast shows.
     */
    private List<Level1Bean> aredataBean;
    private List<Level1Bean> aredataBean2;
    private List<Level1Bean> aredataBean3;
    private Context mContext;
    /**
     * The popup of the level currently shown; the click callbacks dismiss it after a pick.
     */
    private PopupWindow popupWindow;
    /**
     * Parallel lists appended in the same loop, so the spinner position i maps to IdData.get(i)
     * for the model shown at i.
     */
    private List<String> ModelData;
    private List<String> IdData;
    private NiceSpinner spinner_type;

    /**
     * Shared by both date pickers; the fragment tag given to show() is what onDateSet uses to tell
     * the start date from the end date.
     */
    private TimePickerDialog dialogAll;
    /**
     * Formatted dates from onDateSet, posted as sdate2 and edate2; each stays null when the user
     * never picks it.
     */
    private String startDate, endDate;
    /**
     * Mirrors of the edit texts, kept current by the text-change handlers below; each stays null
     * until its field is first edited.
     */
    private String deviceName, devSerialNo, sim, channelCount, location, comments;

    /**
     * The list built by the latest area query; clickArrow wraps whichever list was built last.
     */
    private ListView listView;
    /**
     * Tracks how far the area cascade has been opened: 0 means nothing yet, 1 means the level-one
     * list was requested, and 2 means a level-two area was picked. The
     * level-two and level-three pickers check this value before they open.
     */
    private int jude = 0;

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
    @BindView(R.id.tv_startDate)
    TextView tv_startDate;
    @BindView(R.id.tv_endDate)
    TextView tv_endDate;
    @BindView(R.id.et_deviceName)
    EditText et_deviceName;
    @BindView(R.id.et_devSerialNo)
    EditText et_devSerialNo;
    @BindView(R.id.et_sim)
    EditText et_sim;
    @BindView(R.id.et_location)
    EditText et_location;
    @BindView(R.id.et_comments)
    EditText et_comments;
    private String deviceId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addhostgateway);
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        mContext = this;
        // Read from the launching intent under the key deviceId.
        deviceId = getIntent().getStringExtra("deviceId");
        spinner_type = (NiceSpinner) findViewById(R.id.spinner_type);
        // The spinner gets its items only in the request's onAfter, so the selection listener
        // attached below has nothing to report until the model lists are filled.
        initdeviceModel();
        spinner_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The same index works in IdData as in ModelData because both lists were appended
                // in the same order.
                turnModelId = IdData.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels every request tagged with this activity, so no callback touches views or shows
        // toasts after the screen is gone.
        OkGo.getInstance().cancelTag(this);
        if (progressView != null) {
            progressView.dismiss();
        }
        super.onDestroy();
    }

    private void initdeviceModel() {
        IdData = new ArrayList<>();
        ModelData = new ArrayList<>();
        // Queries models with turnType 5. onAfter runs after both success and error, so the
        // spinner is set up in one place and only when at least one model came back.
        OkGo.post(Appconfig.queryTModel).tag(this)
                .params("turnType", "5")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String code = jsonObject.getString("code");
                            if ("0".equals(code)) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                int length = jsonArray.length();
                                for (int i = 0; i < length; i++) {
                                    ModelData.add(jsonArray.getJSONObject(i).getString("deviceModel"));
                                    IdData.add(jsonArray.getJSONObject(i).getString("turnModelId"));
                                }
                            } else {
                                String error = jsonObject.getString("error");
                                // An empty error text falls back to the generic network toast.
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

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // With no models the spinner gets no data and turnModelId stays null, so
                        // the save check on the model id decides what happens.
                        if (ModelData.size() != 0) {
                            // The spinner shows the first model at start, so its id becomes the
                            // default without a pick.
                            turnModelId = IdData.get(0);
                            spinner_type.attachDataSource(ModelData);
                            spinner_type.setBackgroundResource(R.drawable.textview_round_border);
                            spinner_type.setTextColor(Color.BLUE);
                            spinner_type.setTextSize(12);
                        }
                    }
                });
    }

    private void createHostDevice() {
        // Posts the form with fixed device type 7 and module kind 2. channelAreaId is the deepest
        // area picked, so picking only levels one and two sends the level-two id. Fields never
        // edited are sent as null values.
        OkGo.post(Appconfig.URL_createHostDevice)
                .tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .params("deviceType", "7")
                .params("deviceName", deviceName)
                .params("devSerialNo", devSerialNo)
                .params("simCard", sim)
                .params("turnModelId", turnModelId)
                .params("moduleKind", "2")
                .params("comments", comments)
                .params("location", location)
                .params("sdate2", startDate)
                .params("edate2", endDate)
                .params("channelCount", channelCount)
                .params("channelAreaId", channelAreaId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String code = jsonObject.getString("code");
                            // On code 0 the user is taken to the equipment list screen; other
                            // codes show the server's error text, or the generic toast when that
                            // text is empty.
                            if ("0".equals(code)) {
                                Toast.makeText(mContext, "新增成功", Toast.LENGTH_SHORT).show();
                                Intents.getIntents().Intent(mContext, NBequipmentActivity.class, null);
                            } else {
                                String msg = jsonObject.getString("error");
                                if ("".equals(msg)) {
                                    Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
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
     * One handler for every tappable control of the form, dispatched by view id.
     */
    @OnClick({R.id.nb_return, R.id.pullView, R.id.pullView2, R.id.pullView3, R.id.tv_startDate, R.id.tv_endDate, R.id.tv_cancel, R.id.tv_sava})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nb_return:
                ActManager.finishActivity(this);
                break;
            case R.id.pullView:
                // Opening level one sets jude back to 1, so level three stays closed until a new
                // level-two pick moves it to 2 again.
                jude = 1;
                // Restores the earlier level-one pick, or null when none, and drops any deeper id;
                // the level-two check then depends on a level-one pick having been made.
                channelAreaId = area1Id;
                initArea1(pullView);
                // The deeper labels go back to their placeholders because a new level-one choice
                // invalidates them.
                tv_area2.setText("-二级区域-");
                tv_area3.setText("-三级区域-");
                break;
            case R.id.pullView2:
                // Opening level two needs both a level-one request (jude >= 1) and some picked id.
                // jude only moves to 2 on a level-two pick, so level three cannot open before one.
                if (jude >= 1 && channelAreaId != null) {
                    // After a level-two pick, channelAreaId may hold a level-three id; reopening
                    // level two restores it to the level-two id.
                    if (jude == 2) {
                        channelAreaId = area2Id;
                    }
                    initArea2(pullView2);
                    tv_area3.setText("-三级区域-");
                } else {
                    Toast.makeText(this, "请先选择一级区域！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.pullView3:
                // Needs a level-two pick in the current round. For example, picking A at level one
                // and B at level two sets jude to 2; reopening level one resets jude to 1, and
                // this branch then shows the toast.
                if (jude == 2 && channelAreaId != null) {
                    initArea3(pullView3);
                } else {
                    Toast.makeText(this, "请先选择二级区域！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_startDate:
                // The builder offers year, month and day only; setCallBack(this) routes the result
                // to onDateSet.
                dialogAll = new TimePickerDialog.Builder()
                        .setType(Type.YEAR_MONTH_DAY)
                        .setTitleStringId("选择开始有效期")
                        .setToolBarTextColor(getResources().getColor(R.color.blue))
                        .setWheelItemTextSelectorColor(getResources().getColor(R.color.blue))
                        .setThemeColor(getResources().getColor(R.color.blue))
                        .setWheelItemTextNormalColor(getResources().getColor(R.color.blue))
                        .setCallBack(this)
                        .build();
                // This tag is the value onDateSet compares to decide which date was picked.
                dialogAll.show(getSupportFragmentManager(), "开始");
                break;
            case R.id.tv_endDate:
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
            case R.id.tv_cancel:
                ActManager.finishActivity(this);
                break;
            case R.id.tv_sava:
                // Name, serial number, SIM and model id are required. If any of them fails the
                // JudgmentType check, a toast shows and no request is sent.
                if (!JudgmentType.JudgeBooleannull(deviceName) || !JudgmentType.JudgeBooleannull(devSerialNo) || !JudgmentType.JudgeBooleannull(sim) || !JudgmentType.JudgeBooleannull(turnModelId)) {
                    Toast.makeText(mContext, "请补全信息再次保存！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The channel count is optional. When given, it is parsed and must be at most 99:
                // "120" shows the limit toast and stops, while "8" or a blank field goes on to
                // createHostDevice.
                if (JudgmentType.JudgeBooleannull(channelCount)) {
                    if (Integer.parseInt(channelCount) > 99) {
                        Toast.makeText(mContext, "通道数量上限为99个！", Toast.LENGTH_SHORT).show();
                    } else {
                        createHostDevice();
                    }
                } else {
                    createHostDevice();
                }
                break;
        }
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // Turns the picked milliseconds into "yyyy-MM-dd HH:mm:ss" text, which is used both for
        // the label and for the request.
        Date date = new Date(millseconds);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String sd = sdf.format(date);
        Log.e("tag", "----time---" + sd);
        // Any tag other than the start tag is treated as the end date.
        if (timePickerView.getTag().equals("开始")) {
            startDate = sd;
            tv_startDate.setText(sd);
        } else {
            endDate = sd;
            tv_endDate.setText(sd);
        }
    }

    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED, value = R.id.et_deviceName)
    void et_deviceName(Editable editable) {
        // ButterKnife calls this after each edit, so the field always holds the whole current
        // text; this handler and the ones below are the only way form values reach
        // createHostDevice.
        deviceName = editable.toString();
    }

    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED, value = R.id.et_devSerialNo)
    void et_devSerialNo(Editable editable) {
        devSerialNo = editable.toString();
    }

    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED, value = R.id.et_sim)
    void et_sim(Editable editable) {
        sim = editable.toString();
    }

    /**
     * There is no bound view field for the channel count; ButterKnife attaches this handler by id
     * alone.
     */
    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED, value = R.id.et_channelCount)
    void et_channelCount(Editable editable) {
        channelCount = editable.toString();
    }

    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED, value = R.id.et_location)
    void et_location(Editable editable) {
        location = editable.toString();
    }

    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED, value = R.id.et_comments)
    void et_comments(Editable editable) {
        comments = editable.toString();
    }

    /**
     * Loads level-one areas for the current unit branch. The ListView is built in onSuccess and
     * the popup opens only from onAfter. A non-zero code or a parse error leaves the list empty,
     * which ends in the no-data toast instead of a popup.
     */
    public void initArea1(RelativeLayout pullview) {
        aredataBean = new ArrayList<Level1Bean>();
        OkGo.post(Appconfig.URL_Query_area)
                .tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .params("areaRank", 1)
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
                            JSONObject jsonObject = new JSONObject(s);
                            String code = jsonObject.getString("code");
                            if ("0".equals(code)) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // Each row keeps the area name for display and its channelAreaId
                                // for the pick callback.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    Level1Bean bean = new Level1Bean();
                                    bean.setName(jsonArray.getJSONObject(i).getString("areaName"));
                                    bean.setId(jsonArray.getJSONObject(i).getString("channelAreaId"));
                                    aredataBean.add(bean);
                                }
                                // A new ListView per query replaces the shared field, so
                                // clickArrow shows this level's list.
                                listView = new ListView(mContext);
                                listView.setBackgroundColor(Color.parseColor("#ffffff"));
                                listView.setDivider(null);
                                selectAdapter = new SelectAdapter(getApplicationContext(),
                                        onTest1TitleClick);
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
                        Toast.makeText(EditorgatewayHostActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // Runs after both success and error, so the indicator is dismissed either
                        // way before the popup decision.
                        progressView.dismiss();
                        if (aredataBean.size() != 0) {
                            clickArrow(pullview);
                        } else {
                            Toast.makeText(EditorgatewayHostActivity.this, "当前没有区域数据", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Loads the level-two children of the stored level-one id. The flow matches initArea1, except
     * that the parent id replaces the unit branch.
     */
    public void initArea2(RelativeLayout pullview) {
        aredataBean2 = new ArrayList<Level1Bean>();
        OkGo.post(Appconfig.URL_Query_area)
                .tag(this)
                .params("parentId", area1Id)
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
                            JSONObject jsonObject = new JSONObject(s);
                            String code = jsonObject.getString("code");
                            if ("0".equals(code)) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    Level1Bean bean = new Level1Bean();
                                    bean.setName(jsonArray.getJSONObject(i).getString("areaName"));
                                    bean.setId(jsonArray.getJSONObject(i).getString("channelAreaId"));
                                    aredataBean2.add(bean);
                                }
                                listView = new ListView(mContext);
                                listView.setBackgroundColor(Color.parseColor("#ffffff"));
                                listView.setDivider(null);
                                selectAdapter2 = new SelectAdapter2(getApplicationContext(),
                                        onTest1TitleClick2);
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
                        Toast.makeText(EditorgatewayHostActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        progressView.dismiss();
                        if (aredataBean2.size() != 0) {
                            clickArrow(pullview);
                        } else {
                            Toast.makeText(EditorgatewayHostActivity.this, "当前没有区域数据", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Loads the level-three children of the stored level-two id, with the same flow as the other
     * levels.
     */
    public void initArea3(RelativeLayout pullview) {
        aredataBean3 = new ArrayList<Level1Bean>();
        OkGo.post(Appconfig.URL_Query_area)
                .tag(this)
                .params("parentId", area2Id)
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
                            JSONObject jsonObject = new JSONObject(s);
                            String code = jsonObject.getString("code");
                            if ("0".equals(code)) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    Level1Bean bean = new Level1Bean();
                                    bean.setName(jsonArray.getJSONObject(i).getString("areaName"));
                                    bean.setId(jsonArray.getJSONObject(i).getString("channelAreaId"));
                                    aredataBean3.add(bean);
                                }
                                listView = new ListView(mContext);
                                listView.setBackgroundColor(Color.parseColor("#ffffff"));
                                listView.setDivider(null);
                                selectAdapter3 = new SelectAdapter3(getApplicationContext(),
                                        onTest1TitleClick3);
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
                        Toast.makeText(EditorgatewayHostActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        progressView.dismiss();
                        if (aredataBean3.size() != 0) {
                            clickArrow(pullview);
                        } else {
                            Toast.makeText(EditorgatewayHostActivity.this, "当前没有区域数据", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Shows the latest list under the tapped row, as wide as that row and a fixed 580 pixels tall.
     */
    private void clickArrow(RelativeLayout pullview) {
        int width = pullview.getWidth();
        int height = 580;
        popupWindow = new PopupWindow(listView, width, height);
        // Focusable plus outside touch lets a tap elsewhere close the popup. The background
        // drawable is set because older platform versions need one before outside touches and back
        // presses dismiss a PopupWindow.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.showAsDropDown(pullview);
    }

    /**
     * Called by the adapter with the tapped position. Writes the level-one id into both
     * channelAreaId and area1Id, which unlocks level two; jude stays 1.
     */
    private SelectAdapter.OnTest1TitleClick onTest1TitleClick = new SelectAdapter.OnTest1TitleClick() {
        @Override
        public void onClick(int i) {
            Level1Bean bean = selectAdapter.getItem(i);
            tv_area1.setText(bean.getName());
            channelAreaId = bean.getId();
            area1Id = channelAreaId;
            popupWindow.dismiss();
        }
    };

    /**
     * Stores the level-two id as the current pick and in area2Id for the level-three query, and
     * sets jude to 2, which unlocks level three.
     */
    private SelectAdapter2.OnTest1TitleClick onTest1TitleClick2 = new SelectAdapter2.OnTest1TitleClick() {
        @Override
        public void onClick(int i) {
            Level1Bean bean = selectAdapter2.getItem(i);
            tv_area2.setText(bean.getName());
            channelAreaId = bean.getId();
            area2Id = channelAreaId;
            jude = 2;
            popupWindow.dismiss();
        }
    };
    /**
     * The level-three id lives only in channelAreaId; it is what createHostDevice sends when all
     * three levels are picked.
     */
    private SelectAdapter3.OnTest1TitleClick onTest1TitleClick3 = new SelectAdapter3.OnTest1TitleClick() {
        @Override
        public void onClick(int i) {
            Level1Bean bean = selectAdapter3.getItem(i);
            tv_area3.setText(bean.getName());
            channelAreaId = bean.getId();
            popupWindow.dismiss();
        }
    };
}
