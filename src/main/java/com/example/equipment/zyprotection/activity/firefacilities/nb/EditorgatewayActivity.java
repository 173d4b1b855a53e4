/*
 * Edits an existing gateway channel. On start it loads the channel by the deviceChannelId extra,
 * fills the form, and walks the area's parent chain to show up to three area levels. The user can
 * change the kind from a fixed list of four. Areas are picked level by level: each level's list is
 * loaded from the server with the previous pick as parent and shown in a shared PopupWindow
 * anchored under its row. Text handlers mirror the edit fields into string fields, and the save
 * posts them with channelKind and channelAreaId, then opens GatewayActivity with the device id.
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
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import progressview.ProgressView;

import util.CustomerSpUtils;
import util.JudgmentType;

/**
 * 修改网关页面
 */

public class EditorgatewayActivity extends AppCompatActivity {

    /**
     * Each of these rows opens a dropdown. The type row shows the fixed kind list and the three
     * area rows show the level lists, while the TextView after each row shows the current choice
     * or a placeholder.
     */
    @BindView(R.id.pullViewType)
    RelativeLayout pullViewType;
    @BindView(R.id.tv_areaType)
    TextView tv_areaType;

    @BindView(R.id.pullView)
    RelativeLayout pullView;
    @BindView(R.id.tv_area1)
    TextView tv_area1;
    @BindView(R.id.pullView2)
    RelativeLayout pullView2;
    @BindView(R.id.tv_area2)
    TextView tv_area2;
    @BindView(R.id.pullView3)
    RelativeLayout pullView3;
    @BindView(R.id.tv_area3)
    TextView tv_area3;

    /**
     * The four edit fields are filled by the load. The text-change handlers below mirror them into
     * deviceName, devSerialNo, location and comments, which the save sends.
     */
    @BindView(R.id.et_deviceName)
    EditText et_deviceName;
    @BindView(R.id.et_devSerialNo)
    EditText et_devSerialNo;
    @BindView(R.id.et_location)
    EditText et_location;

    @BindView(R.id.et_comments)
    EditText et_comments;



    /**
     * One popup is reused by every dropdown: clickArrow replaces it each time, and each selection
     * handler dismisses whichever one is current.
     */
    private PopupWindow popupWindow;
    /**
     * Holds the adapter of whichever list last used SelectAdapter, either the kind list or the
     * level-one list. onTypeClick and onTest1TitleClick both read items from it by position, so
     * each relies on its own list being the one built last.
     */
    private SelectAdapter selectAdapter;
    /**
     * Content of the next popup: setType and each area loader build a fresh ListView here before
     * clickArrow wraps it.
     */
    private ListView listView;
    /**
     * Options of each area level, recreated empty on every request. An empty list once the request
     * ends means that level's popup is not shown.
     */
    private List<Level1Bean> aredataBean;
    private List<Level1Bean> aredataBean2;
    private List<Level1Bean> aredataBean3;
    private List<Level1Bean> TypeBean;


    private SelectAdapter2 selectAdapter2;
    private SelectAdapter3 selectAdapter3;

    private Context mContext;
    private ProgressView progressView;

    private String deviceName;
    private String devSerialNo;
    /**
     * Kind id sent on save: taken from the loaded channel when the check accepts it, or from the
     * kind dropdown, whose ids are "1" to "4".
     */
    private String channelKind;
    /**
     * One slot shared by all three levels. It holds the area loaded with the device until the user
     * picks, and afterwards the most recent pick, so the save sends the deepest level chosen.
     * initArea2 reads it as the parent id, so it must hold the level-one pick when that list is
     * requested.
     */
    private String channelAreaId;
    // Parent id for the level-three list: the level-two pick, or channelAreaId when level two opened.
    private String areaParentId3;
    private String location;

    private String comments;

    /**
     * Key of the channel being edited; the same value is used to load the record and to save it
     * back.
     */
    private String deviceChannelId;
    /**
     * Device owning the channel, filled by the load; if the load fails it stays empty and is
     * passed on to GatewayActivity as is.
     */
    private String deviceId = "";
    /**
     * Area names collected by the parent-chain lookup, deepest first; setAreas maps them in
     * reverse onto the three labels.
     */
    private List<String> areaList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editaddorgateway);
        // Binding must come before initData, because the load callbacks and the click and text
        // handlers all write to the bound views.
        ButterKnife.bind(this);
        // Registers the screen so the later ActManager.finishActivity calls can close it.
        ActManager.addActivity(this);
        mContext = this;
        // getStringExtra gives null when the extra is absent; the value is passed unchanged to
        // both the load and the save.
        deviceChannelId = getIntent().getStringExtra("deviceChannelId");
        // The load fills the edit fields through setText, which fires the text-change handlers, so
        // the mirrored fields hold the loaded values even if the user edits nothing.
        initData();
    }

    /**
     * One handler covers the back and cancel buttons, the save button and the four dropdown rows.
     */
    @OnClick({R.id.nb_return, R.id.tv_cancel, R.id.tv_sava, R.id.pullView, R.id.pullView2, R.id.pullView3, R.id.pullViewType})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nb_return:
                ActManager.finishActivity(EditorgatewayActivity.this);
                break;
            case R.id.tv_cancel:
                ActManager.finishActivity(EditorgatewayActivity.this);
                break;
            case R.id.tv_sava:
                // Save check: when JudgmentType.JudgeBooleannull accepts the serial, it must have
                // at least three characters, so "12" shows the warning and "123" saves. When the
                // check rejects it, the save goes ahead with the serial as it is.
                if (JudgmentType.JudgeBooleannull(devSerialNo)){
                    if (devSerialNo.length()>=3){
                        createHostDevice();
                    }else {
                    Toast.makeText(mContext, "设备ID不能低于三位数！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    createHostDevice();
                }
                break;
            case R.id.pullView:
                // Opening level one sets judge to 1 and resets the lower labels to their
                // placeholders, so levels two and three must be picked again.
                judge=1;
                initArea1(pullView);
                tv_area2.setText("-二级区域-");
                tv_area3.setText("-三级区域-");
                break;
            case R.id.pullView2:
                // Level two opens only after level one was opened and an area id is present.
                // areaParentId3 is primed with that id, and judge moves to 2 so that level three
                // unlocks.
                if (judge==1&&channelAreaId!=null){
                    areaParentId3 = channelAreaId;
                    initArea2(pullView2);
                    judge=2;
                    tv_area3.setText("-三级区域-");
                }else{
                    Toast.makeText(this, "请先选择一级区域！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.pullView3:
                // Level three needs judge at 2, which is set only when level two was opened.
                if (judge==2&&channelAreaId!=null){
                    initArea3(pullView3);
                }else{
                    Toast.makeText(this, "请先选择二级区域！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.pullViewType:
                setType(pullViewType);
                break;
        }
    }
    /**
     * Loads the channel record. onSuccess keeps the data object only when the code is "0", and
     * onAfter, which OkGo runs after success or error, fills the form from it.
     */
    private void initData() {
        //查询该设备信息
        OkGo.<String>post(Appconfig.URL_water_Seechannel)
                .tag(this)
                .params("deviceChannelId", deviceChannelId)
                .execute(new StringCallback() {
                    // Carries the data object from onSuccess to onAfter. It stays null on a
                    // network error, a code other than "0" or bad JSON, and then the form is left
                    // as laid out.
                    JSONObject objectdata = null;

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        progressView = ProgressView.create(EditorgatewayActivity.this)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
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
                        Toast.makeText(EditorgatewayActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // The spinner is dismissed here rather than in onSuccess so that it also
                        // closes after a network error.
                        progressView.dismiss();
                        if (objectdata != null) {
                            try {
                                deviceId = objectdata.getString("deviceId");
                                // channelAreaId starts as the stored area, so a save without any
                                // new area pick keeps the channel's current area.
                                channelAreaId = objectdata.getString("channelAreaId");
                                // The kind label and channelKind are set only when the check
                                // accepts the stored kind; otherwise channelKind stays null until
                                // the user picks one.
                                if (JudgmentType.JudgeBooleannull(objectdata.getString("channelKind"))){
                                    tv_areaType.setText(JudgmentType.judgmentKind(objectdata.getString("channelKind")));
                                    channelKind = objectdata.getString("channelKind");
                                }
                                et_deviceName.setText(JudgmentType.Judgenul(objectdata.getString("channelName")));
                                et_devSerialNo.setText(JudgmentType.Judgenul(objectdata.getString("addressCode")));
                                et_location.setText(JudgmentType.Judgenul(objectdata.getString("location")));
                                et_comments.setText(JudgmentType.Judgenul(objectdata.getString("remark")));
                                // Starts the parent-chain lookup that fills the area labels; it is
                                // skipped when the check rejects the stored area id.
                                if (JudgmentType.JudgeBooleannull(channelAreaId)){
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
     * 通过区域id获取具体的三级区域
     */
    private void getAreaByChannelAreaId(){
        // First step of the chain: it looks up the channel's own area, adds its name, and then
        // either follows parentId to the next step or shows the single name.
        OkGo.<String>post(Appconfig.URL_getAreaByChannelAreaId)
                .tag(this)
                .params("channelAreaId",channelAreaId)
                .execute(new StringCallback() {
                    JSONObject objectdata = null;
                    // parentId is kept beside the data so that onAfter can decide whether to go
                    // one level up.
                    String parentId;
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
                        Toast.makeText(EditorgatewayActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        try{
                            if (objectdata!=null){
                                areaList.add(objectdata.getString("areaName"));
                                // Example: a channel in area C, under B, under A, builds areaList
                                // [C, B, A] over three steps. If C has no parent, areaList is [C]
                                // and setAreas writes C to the level-one label.
                                if (JudgmentType.JudgeBooleannull(parentId)){
                                    getAreaByChannelAreaId2(parentId);
                                }else{
                                    setAreas(areaList);
                                }
                            }
                        }catch (JSONException e1){
                            e1.printStackTrace();
                        }
                    }
                });
    }
    /**
     * 通过区域id获取具体的二级区域
     * @param channelAreaId
     */
    private void getAreaByChannelAreaId2(String channelAreaId){
        // Second step: the same request with the parent id passed in. It adds the parent's name
        // and then either climbs once more or shows the list.
        OkGo.<String>post(Appconfig.URL_getAreaByChannelAreaId)
                .tag(this)
                .params("channelAreaId",channelAreaId)
                .execute(new StringCallback() {
                    JSONObject objectdata = null;
                    String parentId = null;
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
                        Toast.makeText(EditorgatewayActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        try {
                            if (objectdata!=null){
                                areaList.add(objectdata.getString("areaName"));
                                if (JudgmentType.JudgeBooleannull(parentId)){
                                    getAreaByChannelAreaId3(parentId);
                                }else{
                                    setAreas(areaList);
                                }

                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }
    /**
     * 通过区域id获取具体的一级区域
     * @param channelAreaId
     */
    private void getAreaByChannelAreaId3(String channelAreaId){
        // Last step: parentId is read but not followed, so the chain collects at most three names.
        OkGo.<String>post(Appconfig.URL_getAreaByChannelAreaId)
                .tag(this)
                .params("channelAreaId",channelAreaId)
                .execute(new StringCallback() {
                    JSONObject objectdata = null;
                    String parentId = null;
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
                        Toast.makeText(EditorgatewayActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        try {
                            if (objectdata!=null){
                                areaList.add(objectdata.getString("areaName"));
                                setAreas(areaList);
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 根据区域数量添加数据
     */
    private void setAreas(List<String> areaList) {
        // areaList runs from deepest to top, so its last entry always goes to the level-one label;
        // the chain only produces sizes 1 to 3. Example: [B, A] puts A on level one and B on level
        // two, leaving level three's placeholder.
        if (areaList.size()==1){
            tv_area1.setText(areaList.get(0));
        }else if (areaList.size()==2){
            tv_area1.setText(areaList.get(1));
            tv_area2.setText(areaList.get(0));
        }else if (areaList.size()==3){
            tv_area1.setText(areaList.get(2));
            tv_area2.setText(areaList.get(1));
            tv_area3.setText(areaList.get(0));
        }
    }


    /**
     * 修改网关
     */
    private void createHostDevice() {
        // Posts the edited channel with channelType fixed at "7". channelAreaId is the deepest
        // level picked, or the loaded area when nothing was picked. The other values come from the
        // mirrored fields, so a field that was never loaded or edited holds null here.
        OkGo.<String>post(Appconfig.modifyDeviceChannel)
                .tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .params("channelType", "7")
                .params("addressCode", devSerialNo)
                .params("channelKind", channelKind)
                .params("location", location)
                .params("deviceChannelId", deviceChannelId)
                .params("channelName", deviceName)
                .params("remark", comments)
                .params("channelAreaId", channelAreaId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject object = new JSONObject(s);
                            // On code "0" the user is sent to GatewayActivity with deviceId in the
                            // bundle; this screen itself is not finished here.
                            if ("0".equals(object.getString("code"))) {
                                Toast.makeText(mContext, "保存成功", Toast.LENGTH_SHORT).show();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("deviceId",deviceId);
                                Intents.getIntents().Intent(mContext,GatewayActivity.class,bundle);

                            } else {
                                // A server error text is shown as is; an empty one falls back to
                                // the generic network message.
                                String error = object.getString("error");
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

    @OnTextChanged(value = R.id.et_deviceName, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void et_deviceName(Editable editable) {
        // Runs after every change, including the setText from the load, so deviceName follows the
        // field.
        deviceName = editable.toString();
    }

    @OnTextChanged(value = R.id.et_devSerialNo, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void et_devSerialNo(Editable editable) {
        // This value is what the length check in the save branch reads.
        devSerialNo = editable.toString();
    }

    @OnTextChanged(value = R.id.et_location, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void et_location(Editable editable) {
        location = editable.toString();
    }

    @OnTextChanged(value = R.id.et_comments, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void et_comments(Editable editable) {
        comments = editable.toString();
    }

    private void setType(RelativeLayout layout) {
        // The kind list is fixed: four names with ids "1" to "4", and the chosen id goes into
        // channelKind.
        TypeBean = new ArrayList<>();
        TypeBean.add(new Level1Bean("烟感", "1"));
        TypeBean.add(new Level1Bean("燃气", "2"));
        TypeBean.add(new Level1Bean("手报", "3"));
        TypeBean.add(new Level1Bean("声光报警器", "4"));
        listView = new ListView(mContext);
        listView.setBackgroundColor(Color.parseColor("#ffffff"));
        listView.setDivider(null);
        // Replaces the shared selectAdapter, so onTypeClick reads this kind list by position.
        selectAdapter = new SelectAdapter(this.getApplicationContext(), onTypeClick);
        selectAdapter.setList(TypeBean);
        listView.setAdapter(selectAdapter);
        selectAdapter.notifyDataSetChanged();
        // Shows the kind list under the type row at once, with no request needed.
        clickArrow(layout);
    }


    /**
     * Handles a tap in the kind list, updating the type label and the kind sent on save.
     */
    private SelectAdapter.OnTest1TitleClick onTypeClick = new SelectAdapter.OnTest1TitleClick() {
        @Override
        public void onClick(int position) {
            Level1Bean bean = selectAdapter.getItem(position);
            tv_areaType.setText(bean.getName());
            // channelKind is set here and when the channel loads.
            channelKind = bean.getId();
            popupWindow.dismiss();
        }
    };

    /**
     * Loads the level-one areas of the user's unit branch. The list view and adapter are built in
     * onSuccess, and onAfter shows the popup only when at least one area came back. A failed or
     * empty reply ends with a toast instead of a popup.
     */
    public void initArea1(final RelativeLayout pullView) {
        aredataBean = new ArrayList<>();
        OkGo.<String>post(Appconfig.URL_Query_area)
                .tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .params("areaRank", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        progressView = ProgressView.create(EditorgatewayActivity.this.mContext)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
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
                                    Level1Bean bean = new Level1Bean();
                                    bean.setName(jsonArray.getJSONObject(i).getString("areaName"));
                                    bean.setId(jsonArray.getJSONObject(i).getString("channelAreaId"));
                                    aredataBean.add(bean);
                                }
                                listView = new ListView(mContext);
                                listView.setBackgroundColor(Color.parseColor("#ffffff"));
                                listView.setDivider(null);
                                // Reassigns selectAdapter, so onTest1TitleClick reads from this
                                // level-one list.
                                selectAdapter = new SelectAdapter(EditorgatewayActivity.this.getApplicationContext(), onTest1TitleClick);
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
                        Toast.makeText(EditorgatewayActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        progressView.dismiss();
                        // This size check covers a network error, a code other than "0" and an
                        // empty array alike, since the list is filled only on a good reply.
                        if (aredataBean.size() != 0) {
                            clickArrow(pullView);
                        } else {
                            Toast.makeText(EditorgatewayActivity.this, "当前没有区域数据", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Loads the level-two areas under channelAreaId, which onTest1TitleClick set to the level-one
     * pick. Building the list and showing the popup follow the same rules as level one.
     */
    public void initArea2(final RelativeLayout pullView) {
        aredataBean2 = new ArrayList<>();
        OkGo.<String>post(Appconfig.URL_Query_area)
                .tag(this)
                .params("parentId",channelAreaId)
                .params("areaRank", "2")
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        progressView = ProgressView.create(EditorgatewayActivity.this.mContext)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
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
                                    Level1Bean bean = new Level1Bean();
                                    bean.setName(jsonArray.getJSONObject(i).getString("areaName"));
                                    bean.setId(jsonArray.getJSONObject(i).getString("channelAreaId"));
                                    aredataBean2.add(bean);
                                }
                                listView = new ListView(mContext);
                                listView.setBackgroundColor(Color.parseColor("#ffffff"));
                                listView.setDivider(null);
                                selectAdapter2 = new SelectAdapter2(EditorgatewayActivity.this.getApplicationContext(), onTest1TitleClick2);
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
                        Toast.makeText(EditorgatewayActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        progressView.dismiss();
                        // With no level-two areas the popup stays closed, but judge is already 2,
                        // so the level-three row still reacts.
                        if (aredataBean2.size() != 0) {
                            clickArrow(pullView);
                        } else {
                            Toast.makeText(EditorgatewayActivity.this, "当前没有区域数据", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Same build-then-show sequence as the other levels, feeding the level-three adapter and its
     * click handler.
     */
    public void initArea3(final RelativeLayout pullView) {
        // Requested with areaParentId3 as parentId, which the level-two pick has set.
        aredataBean3 = new ArrayList<>();
        OkGo.<String>post(Appconfig.URL_Query_area)
                .tag(this)
                .params("parentId",areaParentId3)
                .params("areaRank", "3")
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        progressView = ProgressView.create(EditorgatewayActivity.this.mContext)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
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
                                    Level1Bean bean = new Level1Bean();
                                    bean.setName(jsonArray.getJSONObject(i).getString("areaName"));
                                    bean.setId(jsonArray.getJSONObject(i).getString("channelAreaId"));
                                    aredataBean3.add(bean);
                                }
                                listView = new ListView(mContext);
                                listView.setBackgroundColor(Color.parseColor("#ffffff"));
                                listView.setDivider(null);
                                selectAdapter3 = new SelectAdapter3(EditorgatewayActivity.this.getApplicationContext(), onTest1TitleClick3);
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
                        Toast.makeText(EditorgatewayActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        progressView.dismiss();
                        // A failed or empty reply leaves the popup closed, so the level-three
                        // label keeps its placeholder.
                        if (aredataBean3.size() != 0) {
                            clickArrow(pullView);
                        } else {
                            Toast.makeText(EditorgatewayActivity.this, "当前没有区域数据", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Level-one pick: sets the label and channelAreaId, which initArea2 then sends as the parent
     * id.
     */
    private SelectAdapter.OnTest1TitleClick onTest1TitleClick = new SelectAdapter.OnTest1TitleClick() {
        @Override
        public void onClick(int position) {
            Level1Bean bean = selectAdapter.getItem(position);
            tv_area1.setText(bean.getName());
            channelAreaId = bean.getId();
            popupWindow.dismiss();
        }
    };
    /**
     * Level-two pick writes channelAreaId, so a save without a level-three pick sends this area.
     * It also writes areaParentId3, the parent used for level three.
     */
    private SelectAdapter2.OnTest1TitleClick onTest1TitleClick2 = new SelectAdapter2.OnTest1TitleClick() {
        @Override
        public void onClick(int position) {
            Level1Bean bean = selectAdapter2.getItem(position);
            tv_area2.setText(bean.getName());
            channelAreaId = bean.getId();
            areaParentId3 = bean.getId();
            popupWindow.dismiss();
        }
    };
    /**
     * Gate for the lower dropdowns: 0 at start, 1 once level one was opened, 2 once level two was
     * opened. Only the level-one row click sets it back to 1.
     */
    private int judge=0;
    /**
     * Level-three pick replaces channelAreaId, so the save sends the deepest area chosen.
     */
    private SelectAdapter3.OnTest1TitleClick onTest1TitleClick3 = new SelectAdapter3.OnTest1TitleClick() {
        @Override
        public void onClick(int position) {
            Level1Bean bean = selectAdapter3.getItem(position);
            tv_area3.setText(bean.getName());
            channelAreaId = bean.getId();
            popupWindow.dismiss();
        }
    };


    /**
     * Wraps the current listView in a new popup under the given row. The width follows the row and
     * the height is fixed at 580 pixels.
     */
    private void clickArrow(final RelativeLayout view) {
        int height = 580;
        // getWidth is read at tap time, when the row has been laid out, so the popup matches the
        // row's measured width.
        int width = view.getWidth();
        popupWindow = new PopupWindow(listView, width, height);
        // Focusable and outside-touchable, so a tap outside closes the popup without a pick; the
        // selection handlers close it after a pick.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable()); // 响应手机键

        popupWindow.showAsDropDown(view);
    }
}
