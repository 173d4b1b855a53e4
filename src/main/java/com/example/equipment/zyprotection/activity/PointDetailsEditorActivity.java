/*
 * Screen for editing an existing patrol point or creating a new one, chosen by the patrolPointId
 * and nfcNumber values it reads from ACache on start. With an id it loads the point's details and
 * device channel list from the server, then walks up to three parent-area lookups to label the
 * area dropdowns; without one it fills the form from cached text. Text watchers write edited name
 * and location back into the cache, and the save button sends those cached values with the deepest
 * area picked, falling back to the loaded area id. Channel rows are deleted through a Handler
 * message from the list adapter.
 */
package com.example.equipment.zyprotection.activity;

import adapter.BaseBeanecyclerViewAdapter;
import adapter.PointEditorAdapter;
import adapter.holder.ThreeLevelExpandableListView.BaseActivityLevel;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.example.equipment.zyprotection.R;
import com.example.equipment.zyprotection.activity.firefacilities.AdddevicesActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.PostRequest;

import config.ActManager;
import config.Appconfig;

import encapsulation.Intents;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import model.EquipmentBean;
import model.Serial;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import progressview.ProgressView;

import util.ACache;
import util.CustomerSpUtils;
import util.JudgmentType;
import util.NullUtil;
import util.TransferDate;

import views.DropDownMenu;
import views.ScreenUtils;
import views.SearchAdapter;

public class PointDetailsEditorActivity extends BaseActivityLevel {
    @BindView(R.id.et_point_name)
    EditText et_point_name;
    @BindView(R.id.et_point_location)
    EditText et_point_location;
    @BindView(R.id.txt_point_time)
    TextView txt_point_time;
    @BindView(R.id.txt_point_personnel)
    TextView txt_point_personnel;
    @BindView(R.id.txt_point_number)
    TextView txt_point_number;
    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    @BindView(R.id.ll_personnel)
    LinearLayout ll_personnel;
    @BindView(R.id.ll_new)
    LinearLayout ll_new;
    @BindView(R.id.level1area)
    TextView level1area;
    @BindView(R.id.level2area)
    TextView level2area;
    @BindView(R.id.level3area)
    TextView level3area;

    /**
     * Found by id rather than bound; it only gets a layout manager, divider and adapter once
     * initData finds at least one channel.
     */
    private RecyclerView mRecyclerView;
    /**
     * Channels parsed from the details response; initData makes a new list each time and hands it
     * to the adapter in onAfter.
     */
    private List<EquipmentBean> mData;
    /**
     * Built in onCreate with the handler below, so a row can ask this activity to delete its
     * channel (message what 3).
     */
    private BaseBeanecyclerViewAdapter adapter;
    private ACache mCache;
    /**
     * Shared by initData and queryListLevel: each request creates a new spinner in onBefore and
     * dismisses whichever one this field holds in onAfter.
     */
    private ProgressView progressView;
    /**
     * Tag number: taken from the cache on start and replaced by whatever the bind dialog confirms.
     * Its emptiness chooses saveDataT over saveDataT2 and picks the exit dialog's destination.
     */
    private String nfcNumber;
    /**
     * Non-empty means edit mode; it is also sent with every modify and delete request and passed
     * on to the add-device screens.
     */
    private String patrolPointId;
    /**
     * jude and jude2 start at 1 so the first afterTextChanged of each field, fired by this class's
     * own setText when filling the form, is not cached as a user edit; every later change is
     * cached.
     */
    private int jude = 1;
    private int jude2 = 1;
    /**
     * True when no tag is bound; only then does tapping the tag number open the bind dialog.
     * Nothing resets it, so the dialog can be reopened after a number is entered.
     */
    boolean issetnfc = false;
    /**
     * Cursor for the parent walk: starts as the loaded areaId and is overwritten with each
     * parentId the lookups return.
     */
    private String channelAreaId;
    /**
     * Area id from the details response, sent as the fallback area when no dropdown level has been
     * picked.
     */
    private String loadedAreaId;
    /**
     * Area names gathered by the parent walk, nearest area first; setAreas reverses this order
     * onto the three labels.
     */
    private List<String> areaList = new ArrayList<>();

    /**
     * 区域
     */
    private String level1;
    /**
     * level1 to level3 hold what the dropdown's search callback reports for each rank; the save
     * button sends the deepest non-empty one as areaId. Loading a point only sets the labels,
     * never these fields.
     */
    private String level2;
    private String level3;
    /**
     * Recreated on each dropdown tap, so every list opens holding only the latest query's items.
     */
    private SearchAdapter Level1Adapter;
    private SearchAdapter Level2Adapter;
    private SearchAdapter Level3Adapter;
    /**
     * Results for each rank, replaced by a new list at the start of every query for that rank.
     */
    private List<Serial> ListLevel1;
    private List<Serial> ListLevel2;
    private List<Serial> ListLevel3;
    private List<Serial> Listtype;
    /**
     * Inflated once in onCreate and reused by every showSelectList call as the popup and row
     * layouts.
     */
    private View listItem;
    private View listView;
    private DropDownMenu dropDownMenu;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_editor_particulars);
        // Binding comes before any setText so the OnTextChanged watchers are already live; the
        // first text set on each field is then the change jude and jude2 skip.
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_point_editor_recycleview);
        // handler is a field initialised at construction, so it is already set when the adapter
        // receives it here.
        adapter = new PointEditorAdapter(this, handler);
        mCache = ACache.get(this);
        patrolPointId = mCache.getAsString("patrolPointId");
        nfcNumber = mCache.getAsString("nfcNumber");
        // Edit mode fills the fields asynchronously in initData. New mode restores unsaved cached
        // text and keeps the time, personnel and ll_new rows hidden.
        if (patrolPointId != null && !patrolPointId.equals("")) {
            initData(patrolPointId);
        } else {
            et_point_name.setText(JudgmentType.Judgeempty(mCache.getAsString("pointName")));
            et_point_location.setText(JudgmentType.Judgeempty(mCache.getAsString("pointLocation")));
            ll_time.setVisibility(View.GONE);
            ll_personnel.setVisibility(View.GONE);
            if (!NullUtil.isEmpty(nfcNumber)) {
                txt_point_number.setText(JudgmentType.Judgenull2(nfcNumber));
            } else {
                // No tag yet: show a bordered prompt and let a tap open the bind dialog.
                issetnfc = true;
                txt_point_number.setText("  绑定NFC标签  ");
                txt_point_number.setBackground(getResources().getDrawable(R.drawable.textview_border_blue));
            }
            ll_new.setVisibility(View.GONE);
        }
        et_point_name.setHintTextColor(getResources().getColor(R.color.line_color_Lightgrey));
        et_point_location.setHintTextColor(getResources().getColor(R.color.line_color_Lightgrey));
        // The type string is the tag each showSelectList call in queryListLevel passes, so the
        // picked value lands in the field for that rank.
        dropDownMenu = DropDownMenu.getInstance(this, new DropDownMenu.OnListCkickListence() {
            @Override
            public void search(String s, String type) {
                if (type.equals("level1")) {
                    level1 = s;
                } else if (type.equals("level2")) {
                    level2 = s;
                } else if (type.equals("level3")) {
                    level3 = s;
                }
            }

            @Override
            public void changeSelectPanel(SearchAdapter searchAdapter, View view) {

            }
        });
        dropDownMenu.setIndexColor(R.color.titlescolor);
        dropDownMenu.setShowShadow(true);
        // The Serial items built in queryListLevel carry areaName in name and channelAreaId in
        // code, the two fields named here.
        dropDownMenu.setShowName("name");
        dropDownMenu.setSelectName("code");
        listItem = getLayoutInflater().inflate(R.layout.item_listview, null, false);
        listView = getLayoutInflater().inflate(R.layout.pup_selectlist, null, false);
    }

    @OnClick({R.id.point_editor_return, R.id.txt_point_number, R.id.ll_record, R.id.point_editor, R.id.level1area, R.id.level2area, R.id.level3area})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.point_editor_return:
                // The on-screen return asks for confirmation when JudgeBooleannull accepts any of
                // the cached name, location or areaId values, which the text watchers fill once
                // the user edits a field; otherwise it goes straight to the point list.
                if (JudgmentType.JudgeBooleannull(mCache.getAsString("pointLocation")) || JudgmentType.JudgeBooleannull(mCache.getAsString("pointName"))
                        || JudgmentType.JudgeBooleannull(mCache.getAsString("areaId"))) {
                    showExitDialogMaintenance("编辑提示", "当前信息已修改,请保存后再离开！");
                } else {
                    Intents.getIntents().Intent(this, PointInformationActivity.class, null);
                    overridePendingTransition(R.anim.anim_activity_close_left, R.anim.anim_activity_close_right);
                }
                break;
            case R.id.txt_point_number:
                // Only opens the bind dialog when no tag was bound when the screen loaded.
                if (issetnfc) {
                    showExitDialogMaintenance(this);
                }
                break;
            case R.id.ll_record:
                String[] items = {"全部设备", "自定义设备"};
                // 创建对话框建造器
                AlertDialog.Builder builder = new AlertDialog.Builder(PointDetailsEditorActivity.this);
                // 设置对话框的标题
                builder.setTitle("添加设备");
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Bundle bundle = new Bundle();
                        // Both add screens receive the current point id, which has no value when a
                        // new point has not been saved yet.
                        bundle.putString("patrolPointId", patrolPointId);
                        if (which == 0) {
                            //从全部设备中选择
                            Intents.getIntents().Intent(PointDetailsEditorActivity.this, SelectEquipmentActivity.class, bundle);
                        } else if (which == 1) {
                            //添加自定义设备
                            Intents.getIntents().Intent(PointDetailsEditorActivity.this, AdddevicesActivity.class, bundle);
                        }
                    }
                });
                // 创建对话框并显示
                AlertDialog dialog = builder.create();
                dialog.show();
                break;
            case R.id.point_editor:
                // Picks the deepest rank chosen, e.g. level1=A, level2=B, level3 unset gives B.
                // With level1 empty the loaded area id is used, whatever the lower ranks hold.
                String level = null;
                if (!NullUtil.isEmpty(level1) && !NullUtil.isEmpty(level2) && !NullUtil.isEmpty(level3)) {
                    level = level3;
                } else if (!NullUtil.isEmpty(level1) && !NullUtil.isEmpty(level2)) {
                    level = level2;
                } else if (!NullUtil.isEmpty(level1)) {
                    level = level1;
                } else {
                    level = loadedAreaId;
                }
                // JudgeBooleannull on the point id decides modify versus create. Name and location
                // are read from the cache, not the edit texts, so a field the user has not edited
                // sends whatever the cache holds for it.
                if (JudgmentType.JudgeBooleannull(patrolPointId)) {
                    //修改
                    if (!NullUtil.isEmpty(nfcNumber)) {

                        saveDataT(patrolPointId, mCache.getAsString("pointLocation"), mCache.getAsString("pointName"), level);
                    } else {
                        saveDataT2(patrolPointId, mCache.getAsString("pointLocation"), mCache.getAsString("pointName"), level);
                    }

                } else {
                    //新增
                    if (JudgmentType.JudgeBooleannull(mCache.getAsString("pointLocation")) && JudgmentType.JudgeBooleannull(mCache.getAsString("pointName"))
                            && JudgmentType.JudgeBooleannull(level)) {
                        NewIncreaseData(mCache.getAsString("pointLocation"), mCache.getAsString("pointName"), nfcNumber, level);
                    } else {
                        Toast.makeText(this, "请填写完整数据！", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.level1area:
                // A new rank-1 pick invalidates ranks 2 and 3, so their values and labels are
                // cleared before the list opens; level1 keeps its old value until the new pick
                // arrives.
                level2 = null;
                level3 = null;
                level2area.setText("请选择二级区域");
                level3area.setText("请选择三级区域");
                Level1Adapter = new SearchAdapter(PointDetailsEditorActivity.this);
                // Rank 1 is listed by the user's unit branch; lower ranks are listed by the
                // parentId of the rank above.
                queryListLevel("unitBranchId", CustomerSpUtils.getUnitBranchId(), "1");
                break;
            case R.id.level2area:
                // Only rank 3 depends on rank 2, so only it is cleared here.
                level3 = null;
                level3area.setText("请选择三级区域");
                if (!NullUtil.isEmpty(level1)) {
                    Level2Adapter = new SearchAdapter(PointDetailsEditorActivity.this);
                    queryListLevel("parentId", level1, "2");
                } else {
                    Toast.makeText(this, "请先选择一级区域,依次选择！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.level3area:
                // level2 is set only by a rank-2 pick, and that pick needs rank 1 first, so ranks
                // are filled in order.
                if (!NullUtil.isEmpty(level2)) {
                    Level3Adapter = new SearchAdapter(PointDetailsEditorActivity.this);
                    queryListLevel("parentId", level2, "3");
                } else {
                    Toast.makeText(this, "请先选择二级区域,依次选择！", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void initData(String patrolPointId) {
        // A new list, so a repeated load never appends to old rows.
        mData = new ArrayList<>();
        OkGo.post(CustomerSpUtils.getPatrolAddress() + Appconfig.getPatrolPointDetails)
                .tag(this)
                .params("patrolPointId", patrolPointId)
                .execute(new StringCallback() {
                    // Set in onSuccess and read in onAfter; it stays null when the code is not 0
                    // or parsing fails, which makes onAfter skip filling the form and the area
                    // walk.
                    JSONObject object = null;
                    JSONObject jsonData = null;

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        progressView = ProgressView.create(PointDetailsEditorActivity.this)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5f);
                        progressView.show();

                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            object = new JSONObject(s);
                            if ("0".equals(object.getString("code"))) {
                                jsonData = object.getJSONObject("data");
                                // Stored twice: loadedAreaId keeps the original for saving, while
                                // channelAreaId is the cursor the parent walk overwrites.
                                loadedAreaId = channelAreaId = jsonData.getString("areaId");
                                JSONArray array = jsonData.getJSONArray("channelList");
                                int len = array.length();
                                // Each channel row becomes one EquipmentBean; a row missing any of
                                // the four keys throws, ending the loop and keeping the rows
                                // parsed before it.
                                for (int i = 0; i < len; i++) {
                                    EquipmentBean equipment = new EquipmentBean();
                                    JSONObject object_channelList = array.getJSONObject(i);
                                    equipment.setDeviceChannelId(object_channelList.getString("deviceChannelId"));//设备通道ID
                                    equipment.setChannelName(object_channelList.getString("channelName"));//名称
                                    equipment.setLocation(object_channelList.getString("location"));//位置
                                    equipment.setType(object_channelList.getString("type"));//类型
                                    mData.add(equipment);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(PointDetailsEditorActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // Filling the views here rather than in onSuccess puts all view work next
                        // to the spinner dismissal, which runs after success and error alike.
                        if (jsonData != null) {
                            try {
                                // Cached text wins over server text, so unsaved edits survive a
                                // reload of this screen.
                                if (JudgmentType.JudgeBooleannull(mCache.getAsString("pointName"))) {
                                    et_point_name.setText(JudgmentType.Judgenull2(mCache.getAsString("pointName")));
                                } else {
                                    et_point_name.setText(jsonData.getString("pointName"));//巡查点名称
                                }
                                if (JudgmentType.JudgeBooleannull(mCache.getAsString("pointLocation"))) {
                                    et_point_location.setText(JudgmentType.Judgenull2(mCache.getAsString("pointLocation")));
                                } else {
                                    et_point_location.setText(jsonData.getString("pointLocation"));//巡查点位置
                                }
                                // A local variable: the nfcNumber field keeps its cached value, so
                                // the save and exit choices still go by the cache, not by the
                                // server's tag.
                                String nfcNumber = jsonData.getString("nfcNumber");
                                // The literal string null also counts as no tag, since that is how
                                // a JSON null reads through getString.
                                if (!NullUtil.isEmpty(nfcNumber) && !nfcNumber.equals("null")) {
                                    txt_point_number.setText(JudgmentType.Judgenull2(nfcNumber));//标签编号
                                } else {
                                    issetnfc = true;
                                    txt_point_number.setText("  绑定NFC标签  ");
                                    txt_point_number.setBackground(getResources().getDrawable(R.drawable.textview_border_blue));
                                }
                                txt_point_time.setText(TransferDate.TransferDate24(jsonData.getString("createDate")));//创建时间
                                txt_point_personnel.setText(jsonData.getString("name"));//关联人员
                                //设置适配器
                                if (mData.size() != 0) {
                                    adapter.setData(mData);
                                    mRecyclerView.setLayoutManager(new LinearLayoutManager(PointDetailsEditorActivity.this, LinearLayoutManager.VERTICAL, false));
                                    mRecyclerView.addItemDecoration(new DividerItemDecoration(PointDetailsEditorActivity.this, DividerItemDecoration.VERTICAL));//添加分割线
                                    mRecyclerView.setAdapter(adapter);
                                }
                            } catch (JSONException e1) {
                            }
                            // The area walk sits outside the try, so it still starts if a key
                            // above was missing.
                            if (!NullUtil.isEmpty(channelAreaId)) {
                                getAreaByChannelAreaId();
                            }
                        }
                        progressView.dismiss();
                    }
                });
    }

    /**
     * First of three chained lookups: each posts the current channelAreaId, appends that area's
     * name to areaList and, if a parentId comes back, moves the cursor up and calls the next step.
     * Example: a point in C under B under A ends with areaList [C, B, A].
     */
    private void getAreaByChannelAreaId() {
        OkGo.post(Appconfig.URL_getAreaByChannelAreaId)
                .tag(this)
                .params("channelAreaId", channelAreaId)
                .execute(new StringCallback() {
                    JSONObject object = null;
                    JSONObject Data = null;
                    String parentId = null;

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            object = new JSONObject(s);
                            // Only a 0 code records the name and parent; any other code ends the
                            // walk in onAfter.
                            if ("0".equals(object.getString("code"))) {
                                Data = object.getJSONObject("data");
                                parentId = Data.getString("parentId");
                                areaList.add(Data.getString("areaName"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(PointDetailsEditorActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // A failed lookup leaves parentId null, so the labels are set from
                        // whatever names were gathered so far.
                        if (!NullUtil.isEmpty(parentId)) {
                            // channelAreaId is replaced by the parent id before the next lookup;
                            // the area id returned by initData stays in loadedAreaId.
                            channelAreaId = parentId;
                            getAreaByChannelAreaId2();
                        } else {
                            setAreas(areaList);
                        }
                    }
                });
    }

    /**
     * Second step, identical to the first but starting from the parent the first step found.
     */
    private void getAreaByChannelAreaId2() {
        OkGo.post(Appconfig.URL_getAreaByChannelAreaId)
                .tag(this)
                .params("channelAreaId", channelAreaId)
                .execute(new StringCallback() {
                    JSONObject object = null;
                    JSONObject Data = null;
                    String parentId = null;

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            object = new JSONObject(s);
                            if ("0".equals(object.getString("code"))) {
                                Data = object.getJSONObject("data");
                                parentId = Data.getString("parentId");
                                areaList.add(Data.getString("areaName"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(PointDetailsEditorActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        if (!NullUtil.isEmpty(parentId)) {
                            channelAreaId = parentId;
                            getAreaByChannelAreaId3();
                        } else {
                            setAreas(areaList);
                        }
                    }
                });
    }

    /**
     * Third and last step: it always ends by calling setAreas whether or not a further parent
     * exists, so at most three names, one per lookup, reach areaList.
     */
    private void getAreaByChannelAreaId3() {
        OkGo.post(Appconfig.URL_getAreaByChannelAreaId)
                .tag(this)
                .params("channelAreaId", channelAreaId)
                .execute(new StringCallback() {
                    JSONObject object = null;
                    JSONObject Data = null;
                    String parentId = null;

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            object = new JSONObject(s);
                            if ("0".equals(object.getString("code"))) {
                                Data = object.getJSONObject("data");
                                parentId = Data.getString("parentId");
                                areaList.add(Data.getString("areaName"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(PointDetailsEditorActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        if (!NullUtil.isEmpty(parentId)) {
                            channelAreaId = parentId;
                        }
                        setAreas(areaList);
                    }
                });
    }

    /**
     * Reverses the nearest-first list onto the labels: [C, B, A] sets level1=A, level2=B,
     * level3=C, and [C] sets only level1=C. An empty list leaves all three labels as they were.
     */
    private void setAreas(List<String> areaList) {
        if (areaList.size() != 0) {
            if (areaList.size() == 1) {
                level1area.setText(areaList.get(0));
            } else if (areaList.size() == 2) {
                level1area.setText(areaList.get(1));
                level2area.setText(areaList.get(0));
            } else if (areaList.size() == 3) {
                level1area.setText(areaList.get(2));
                level2area.setText(areaList.get(1));
                level3area.setText(areaList.get(0));
            }
        }

    }

    /*** 删除通道 handler*/
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The adapter sends what 3 with the channel id in obj and the row index in arg1; other
            // codes are ignored.
            switch (msg.what) {
                case 3:
                    String patrolChannelId = (String) msg.obj;
                    int position = msg.arg1;
                    deleteData(patrolChannelId, position);
                    break;
            }
        }
    };

    /*** 查询组织区域*/
    private void queryListLevel(String name, String value, String areaRank) {
        // A fresh list for the rank being queried, so results never mix with an earlier open of
        // the same rank.
        if (areaRank.equals("1")) {
            ListLevel1 = new ArrayList<>();
        } else if (areaRank.equals("2")) {
            ListLevel2 = new ArrayList<>();
        } else if (areaRank.equals("3")) {
            ListLevel3 = new ArrayList<>();
        }
        // Posts one filter pair, unitBranchId for rank 1 or parentId below it, together with the
        // rank.
        OkGo.post(Appconfig.URL_Query_area)
                .tag(this)
                .params(name, value)
                .params("areaRank", areaRank)
                .execute(new StringCallback() {
                    JSONObject object = null;

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        progressView = ProgressView.create(PointDetailsEditorActivity.this)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5f);
                        progressView.show();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            object = new JSONObject(s);
                            if ("0".equals(object.getString("code"))) {
                                JSONArray array = object.getJSONArray("data");
                                if (array != null) {
                                    for (int i = 0; i < array.length(); i++) {
                                        Serial levelbean = new Serial();
                                        JSONObject object_results = array.getJSONObject(i);
                                        // A row missing either key ends the loop through the
                                        // catch, keeping the rows added before it.
                                        levelbean.setCode(object_results.getString("channelAreaId"));
                                        levelbean.setName(object_results.getString("areaName"));
                                        if (areaRank.equals("1")) {
                                            ListLevel1.add(levelbean);
                                        } else if (areaRank.equals("2")) {
                                            ListLevel2.add(levelbean);
                                        } else if (areaRank.equals("3")) {
                                            ListLevel3.add(levelbean);
                                        }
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
                        Toast.makeText(PointDetailsEditorActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        progressView.dismiss();
                        // Runs after success or failure, so the dropdown opens even when the query
                        // failed, then with an empty list. The anchor label and type tag match the
                        // rank, and the tag comes back to the search callback set in onCreate.
                        if (areaRank.equals("1")) {
                            Level1Adapter.setItems(ListLevel1);
                            dropDownMenu.showSelectList(ScreenUtils.getScreenWidth(PointDetailsEditorActivity.this), ScreenUtils.getScreenHeight(PointDetailsEditorActivity.this)
                                    , Level1Adapter, listView, listItem, level1area
                                    , level1area, "level1", false);
                        } else if (areaRank.equals("2")) {
                            Level2Adapter.setItems(ListLevel2);
                            dropDownMenu.showSelectList(ScreenUtils.getScreenWidth(PointDetailsEditorActivity.this), ScreenUtils.getScreenHeight(PointDetailsEditorActivity.this)
                                    , Level2Adapter, listView, listItem, level2area
                                    , level2area, "level2", false);
                        } else if (areaRank.equals("3")) {
                            Level3Adapter.setItems(ListLevel3);
                            dropDownMenu.showSelectList(ScreenUtils.getScreenWidth(PointDetailsEditorActivity.this), ScreenUtils.getScreenHeight(PointDetailsEditorActivity.this)
                                    , Level3Adapter, listView, listItem, level3area
                                    , level3area, "level3", false);
                        }
                    }
                });
    }

    /*** 修改数据*/
    private void saveDataT(String patrolPointId, String pointLocation, String pointName, String areaId) {
        // Modify request that includes the tag number; on a non-zero code the server's error text
        // is toasted and the screen stays.
        PostRequest request = OkGo.post(CustomerSpUtils.getPatrolAddress() + Appconfig.URL_point_Modify)
                .tag(this)
                .params("patrolPointId", patrolPointId)
                .params("pointLocation", pointLocation)
                .params("nfcNumber", nfcNumber)
                .params("pointName", pointName);
        request.params("areaId", areaId)
                .execute(new StringCallback() {
                    JSONObject object = null;

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            object = new JSONObject(s);
                            if ("0".equals(object.getString("code"))) {
                                // Saved: the cached edits are done with and must not fill the next point edited.
                                mCache.remove("pointName");
                                mCache.remove("pointLocation");
                                Intents.getIntents().Intent(PointDetailsEditorActivity.this, PointDetailsActivity.class, null);
                                overridePendingTransition(R.anim.anim_activity_close_left, R.anim.anim_activity_close_right);
                            } else {
                                Toast.makeText(PointDetailsEditorActivity.this, object.getString("error"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(PointDetailsEditorActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Same modify request as saveDataT minus nfcNumber, used when no tag number is known.
     */
    private void saveDataT2(String patrolPointId, String pointLocation, String pointName, String areaId) {
        PostRequest request = OkGo.post(CustomerSpUtils.getPatrolAddress() + Appconfig.URL_point_Modify)
                .tag(this)
                .params("patrolPointId", patrolPointId)
                .params("pointLocation", pointLocation)
                .params("pointName", pointName);
        request.params("areaId", areaId)
                .execute(new StringCallback() {
                    JSONObject object = null;

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            object = new JSONObject(s);
                            if ("0".equals(object.getString("code"))) {
                                // Saved: the cached edits are done with and must not fill the next point edited.
                                mCache.remove("pointName");
                                mCache.remove("pointLocation");
                                Intents.getIntents().Intent(PointDetailsEditorActivity.this, PointDetailsActivity.class, null);
                                overridePendingTransition(R.anim.anim_activity_close_left, R.anim.anim_activity_close_right);
                            } else {
                                Toast.makeText(PointDetailsEditorActivity.this, object.getString("error"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(PointDetailsEditorActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /*** 新增数据*/
    private void NewIncreaseData(String pointLocation, String pointName, String nfcNumber, String areaId) {
        // Creates a point under the user's unit branch with the given tag number; success returns
        // to the point list rather than the details screen.
        PostRequest request = OkGo.post(CustomerSpUtils.getPatrolAddress() + Appconfig.URL_point_Increase)
                .tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .params("pointLocation", pointLocation)
                .params("pointName", pointName);
        request.params("areaId", areaId)
                .params("nfcNumber", nfcNumber)
                .execute(new StringCallback() {
                    JSONObject object = null;

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            object = new JSONObject(s);
                            if ("0".equals(object.getString("code"))) {
                                // Saved: the cached edits are done with and must not fill the next point edited.
                                mCache.remove("pointName");
                                mCache.remove("pointLocation");
                                Intents.getIntents().Intent(PointDetailsEditorActivity.this, PointInformationActivity.class, null);
                                overridePendingTransition(R.anim.anim_activity_close_left, R.anim.anim_activity_close_right);
                            } else {
                                String errorMessage = object.getString("error");
                                // An empty error text falls back to the generic network toast so a
                                // failure never shows a blank message.
                                if ("".equals(errorMessage)) {
                                    Toast.makeText(PointDetailsEditorActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(PointDetailsEditorActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(PointDetailsEditorActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back goes straight to the point list without the unsaved-edit check the
        // on-screen return makes, and leaves the cached edits in place.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intents.getIntents().Intent(PointDetailsEditorActivity.this, PointInformationActivity.class, null);
            overridePendingTransition(R.anim.anim_activity_close_left, R.anim.anim_activity_close_right);
            // super.onKeyDown is not called for back, so the default back handling in onKeyDown
            // does not run.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with ActManager.addActivity in onCreate.
        ActManager.finishActivity(PointDetailsEditorActivity.this);
    }

    /**
     * 去除列表中的重复数据
     */
    private ArrayList getList(ArrayList<String> listwithequal) {
        // Keeps the first occurrence of each element in input order without changing the input,
        // e.g. [a, b, a, c] gives [a, b, c]; contains makes this quadratic in the list size.
        List list = new ArrayList();
        Iterator it = listwithequal.iterator();
        while (it.hasNext()) {
            Object obj = it.next();
            if (!list.contains(obj)) {
                list.add(obj);
            }
        }
        return (ArrayList) list;
    }

    /*** 根据通道ID删除数据*/
    private void deleteData(String id, int position) {
        // Deletion posts to the modify endpoint with the channel id as id; only a 0 code removes
        // the row at position from the adapter, and any other code shows nothing.
        PostRequest request = OkGo.post(CustomerSpUtils.getPatrolAddress() + Appconfig.URL_point_Modify)
                .tag(this)
                .params("patrolPointId", patrolPointId);
        request.params("id", id)
                .execute(new StringCallback() {
                    JSONObject object = null;

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            object = new JSONObject(s);
                            if ("0".equals(object.getString("code"))) {
                                adapter.deleteposition(position);
                                Toast.makeText(PointDetailsEditorActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(PointDetailsEditorActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 修改提示
     */
    private void showExitDialogMaintenance(String titel, String massage) {
        // Confirm dialog for leaving with unsaved edits; title and message are filled in after the
        // custom layout is set.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题
        dialog.setContentView(R.layout.custom_signid_ialog3);
        dialog.show();
        TextView titel1 = (TextView) dialog.findViewById(R.id.titel);
        TextView massage1 = (TextView) dialog.findViewById(R.id.massage);
        titel1.setText(titel);
        massage1.setText(massage);
        TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
        TextView determine = (TextView) dialog.findViewById(R.id.determine);
        // cancel discards the cached name, location and et_point_area, then leaves: to the point
        // list when a tag number is known, otherwise to the details screen. determine only closes
        // the dialog so the user stays and can save.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mCache.remove("pointName");
                mCache.remove("pointLocation");
                mCache.remove("et_point_area");
                if (nfcNumber != null && !nfcNumber.equals("")) {
                    Intents.getIntents().Intent(PointDetailsEditorActivity.this, PointInformationActivity.class, null);
                    overridePendingTransition(R.anim.anim_activity_close_left, R.anim.anim_activity_close_right);
                } else {
                    Intents.getIntents().Intent(PointDetailsEditorActivity.this, PointDetailsActivity.class, null);
                    overridePendingTransition(R.anim.anim_activity_close_left, R.anim.anim_activity_close_right);
                }
            }
        });
        determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    @OnTextChanged(value = R.id.et_point_name, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void et_point_name(Editable string) {
        // Skips the first change, the one made by setText when filling the form, and caches every
        // later one under pointName for the save and exit checks.
        if (jude != 1) {
            mCache.put("pointName", string.toString());
        } else {
            jude = 2;
        }
    }

    @OnTextChanged(value = R.id.et_point_location, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void et_point_location(Editable string) {
        // Same skip-once rule as the name field, caching under pointLocation.
        if (jude2 != 1) {
            mCache.put("pointLocation", string.toString());
        } else {
            jude2 = 2;
        }
    }

    /**
     * Tag bind dialog; confirming stores the trimmed input in nfcNumber even when it is empty, so
     * an empty confirm clears a number entered earlier.
     */
    public void showExitDialogMaintenance(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题
        dialog.setContentView(R.layout.custom_signid_nfc);
        dialog.show();
        final EditText et_other = (EditText) dialog.findViewById(R.id.et_other);
        TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
        TextView determine = (TextView) dialog.findViewById(R.id.determine);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nfcNumber = et_other.getText().toString().trim();
                // Only a non-empty number replaces the prompt text and swaps the blue border for a
                // white background.
                if (!NullUtil.isEmpty(nfcNumber)) {
                    txt_point_number.setText(JudgmentType.Judgenull2(nfcNumber));//标签编号
                    txt_point_number.setBackgroundColor(Color.parseColor("#ffffff"));
                }
                dialog.dismiss();
            }
        });
    }
}
