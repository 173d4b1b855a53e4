/*
 * Lets the user enter a device name, address code and location, pick an owning area from a
 * three-level drop-down, and post them to the server as a new patrol channel for the patrol point
 * passed in the intent. Area levels load lazily: level 1 is fetched in onCreate, and a level-2 or
 * level-3 branch is fetched only the first time its parent row is tapped. Each fetched branch is
 * then attached to its parent bean and expanded. A tap at any level updates the area label,
 * channaleAreaId and the stored area id, so the save sends whichever area was tapped last. Replies
 * become beans in OkGo callbacks, and the expand-and-refresh step is posted through mHandler.
 */
package com.example.equipment.zyprotection.activity.firefacilities;

import adapter.holder.ThreeLevelExpandableListView.BaseActivityLevel;
import adapter.holder.ThreeLevelExpandableListView.bean.Level1Bean;
import adapter.holder.ThreeLevelExpandableListView.bean.Level22Bean;
import adapter.holder.ThreeLevelExpandableListView.bean.Level2Bean;
import adapter.holder.dropdown.Level1Adapter;
import adapter.holder.dropdown.Level22Adapter;
import adapter.holder.dropdown.Level2Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.example.equipment.zyprotection.activity.PointDetailsEditorActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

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
import util.KeyboardUtils;

/**
 * showProgressDialog and dismissProgressDialog are inherited, not declared here.
 */
public class AdddevicesActivity extends BaseActivityLevel {
    @BindView(R.id.ll_According)
    LinearLayout ll_According;
    @BindView(R.id.ll_Nodata)
    LinearLayout ll_Nodata;

    private ListView listView;
    private PopupWindow popupWindow;
    private ProgressView progressView;
    private Context mContext;
    /**
     * Latest text of the three inputs, written only by the after-text-changed handlers below; each
     * stays null until its field is first edited, and the save reads these rather than the
     * EditTexts.
     */
    private String deviceName;
    private String addressCode;
    private String location;
    @BindView(R.id.et_deviceName)
    EditText et_deviceName;
    @BindView(R.id.et_addressCode)
    EditText et_addressCode;
    @BindView(R.id.et_location)
    EditText et_location;
    @BindView(R.id.tv_point_area)
    TextView tv_point_area;
    @BindView(R.id.rl_select_area)
    RelativeLayout rl_select_area;
    /**
     * Area id sent with the save. A tap at any level sets it, so it holds a level-1 or level-2 id
     * if the user stops before a leaf.
     */
    private String channaleAreaId;
    /**
     * Read once from the launching intent's "patrolPointId" extra and sent unchanged with the
     * save; null if the extra is absent.
     */
    private String patrolPointId;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addevices);
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        mContext=this;
        patrolPointId=getIntent().getStringExtra("patrolPointId");
        // Starts the level-1 fetch at once, so the list view is being built before the drop-down
        // is first opened.
        initDataxl();
    }


    public void initDataxl() {
        // A fresh list on each call; the success callback appends every returned row to it before
        // building the view.
        cData = new ArrayList<>();
        OkGo.<String>post(Appconfig.URL_Query_area)
                .tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .params("areaRank",1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject postJson = new JSONObject(s);
                            String postcode = postJson.getString("code");
                            // Any code other than "0" leaves the list empty, and no list view or
                            // adapter is built.
                            if ("0".equals(postcode)) {
                                JSONArray data = postJson.getJSONArray("data");
                                for (int i = 0; i < data.length(); i++) {
                                    cData.add(data.getJSONObject(i));
                                }
                                setpostDataXL(cData);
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
    private void setpostDataXL(List<JSONObject> cData) {
        // A new ListView on each call. If the popup already exists, its content is swapped to this
        // view below; otherwise clickArrow uses this field when it first creates the popup.
        listView = new ListView(this);
        listView.setBackgroundColor(Color.parseColor("#cccccc"));
        listView.setDivider(null);
        Test1list = new ArrayList<>();
        try {
            for (int i = 0; i < cData.size(); i++) {
                Level1Bean levvelbean = new Level1Bean();
                // Every row needs both "areaName" and "channelAreaId". A missing key throws
                // JSONException, which skips the rest of the loop and the adapter setup.
                levvelbean.setName(cData.get(i).getString("areaName"));
                levvelbean.setId(cData.get(i).getString("channelAreaId"));
                Test1list.add(levvelbean);
            }
            // One adapter receives all three click callbacks. Refreshes for every level, including
            // nested rows, go through Level1Adapter.notifyDataSetChanged.
            Level1Adapter = new Level1Adapter(this.getApplicationContext(), onTest1TitleClick, onTest2Click, onTest22Click, null);
            listView.setAdapter(Level1Adapter);
            Level1Adapter.setList(Test1list);
            if (popupWindow != null) {
                popupWindow.setContentView(listView);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    private Level1Adapter Level1Adapter;
    /**
     * Level-1 tap. Example: on the first tap of row 2, its bean has no children yet, so the
     * progress dialog is shown and rank "2" areas under that row's id are requested; RequestEndRun
     * later attaches them and flips isShow. A later tap finds the list already set and only flips
     * isShow, with no request.
     */
    private Level1Adapter.OnTest1TitleClick onTest1TitleClick = new Level1Adapter.OnTest1TitleClick() {
        @Override
        public void onClick(int position) {

            Level1Bean Level1Bean = Level1Adapter.getItem(position);
            tv_point_area.setText(Level1Bean.getName());
            channaleAreaId = Level1Bean.getId();
            // The id is stored even though this row may not be a leaf.
            saveAreaId(Level1Bean.getId());
            if (Level1Bean.getList() == null) {
                showProgressDialog("数据请求中!");
                // Created only for its side effect: the constructor starts Postpassageway2 at
                // once, and the object is not kept.
                new RequestThread(position, Level1Bean.getId());

            } else {
                Level1Bean.setShow(!Level1Bean.isShow());
                Level1Adapter.notifyDataSetChanged();
            }

        }
    };

    /**
     * Level-2 tap, following the same pattern one level down. It requests rank "3" children and
     * hands over the tapped bean itself rather than a position.
     */
    private Level2Adapter.OnTest2Click onTest2Click = new Level2Adapter.OnTest2Click() {
        @Override
        public void onClick(Level2Bean Test2bean) {
            tv_point_area.setText(Test2bean.getName());
            channaleAreaId = Test2bean.getId();
            saveAreaId(Test2bean.getId());
            if (Test2bean.getList() == null) {
                showProgressDialog("数据请求中!");
                Postpassageway3(Test2bean.getId(),"3",Test2bean);

            } else {
                Test2bean.setShow(!Test2bean.isShow());
                Level1Adapter.notifyDataSetChanged();
            }
        }
    };
    /**
     * Level-3 rows are leaves: the tap records the area and closes the popup, and no further level
     * is requested.
     */
    private Level22Adapter.OnTest22Click onTest22Click = new Level22Adapter.OnTest22Click() {
        @Override
        public void onClick(Level22Bean level3) {
            tv_point_area.setText(level3.getName());
            channaleAreaId = level3.getId();
            saveAreaId(level3.getId());
            popupWindow.dismiss();
        }
    };

    /**
     * Used by the request callbacks to post bean updates and adapter refreshes onto the main
     * thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Test1list is rebuilt with each level-1 load. Test2list and Test22list hold only the most
     * recent level-2 and level-3 reply, while each parent bean keeps its own child list.
     */
    private List<Level1Bean> Test1list;
    private List<Level2Bean> Test2list;
    private List<Level22Bean> Test22list;


    /**
     * The popup is created once, sized to the area label's width at that moment and 580 pixels
     * tall, and reused afterwards; later loads replace only its content.
     */
    private void clickArrow() {
        //获取视图控件到自定义显示的PopupWindow弹窗的点击事件
        if (popupWindow == null) {
            //获取控件宽
            int width = tv_point_area.getWidth();
            //初始化PopupWindow,参1显示UI，参23为宽高
            popupWindow = new PopupWindow(listView, width, 580);
            //设置是否具有获取焦点的能力
            popupWindow.setFocusable(true);
            //设置点击外部是否可以隐藏弹窗
            popupWindow.setOutsideTouchable(true);
            //设置弹窗背景
            popupWindow.setBackgroundDrawable(new ColorDrawable());
        }
        //在区域选择栏下方显示
        popupWindow.showAsDropDown(rl_select_area);

    }
    /**
     * Posts the form with the patrol point and the last tapped area. Code "0" shows a success
     * toast and opens PointDetailsEditorActivity. Any other code shows the server's "error" text,
     * or the generic network message when that text is empty. A reply without an "error" key
     * throws JSONException, which is only printed, so no toast appears.
     */
    private void createPatrolChannel() {
        OkGo.<String>post(Appconfig.createPatrolChannel)
                .tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .params("patrolPointId",patrolPointId)
                .params("channelName", deviceName)
                .params("addressCode",addressCode)
                .params("location",location)
                .params("channaleAreaId",channaleAreaId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject postJson = new JSONObject(s);
                            String postcode = postJson.getString("code");
                            if ("0".equals(postcode)) {
                                Toast.makeText(mContext, "添加成功", Toast.LENGTH_SHORT).show();
                                Intents.getIntents().Intent(mContext, PointDetailsEditorActivity.class,null);
                            }else {
                                String error=postJson.getString("error");
                                if("".equals(error)){
                                    Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
                                }else {
                                    Toast.makeText(mContext,error,Toast.LENGTH_SHORT).show();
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
     * Raw JSON rows from the last level-1, level-2 and level-3 replies.
     */
    private List<JSONObject> cData;
    private List<JSONObject> cData2;
    private List<JSONObject> cData3 = null;
    /**
     * Carries the tapped level-1 position and id. The constructor starts the level-2 request,
     * which passes the position on to RequestEndRun.
     */
    class RequestThread {
        int position;
        String id;

        RequestThread(int position, String id) {
            this.position = position;
            this.id = id;
            Postpassageway2(id, "2", position);
        }

    }

    Handler handler = new Handler();
    /**
     * Runs one second after the area bar is tapped. It closes the progress dialog and shows the
     * drop-down whether or not the level-1 load has finished.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            dismissProgressDialog();
            clickArrow();
        }
    };

    /**
     * Handles the four clickable views wired in the view binding; return and cancel both only
     * finish the activity through ActManager.
     */
    @OnClick({R.id.nb_return, R.id.tv_sava,R.id.tv_cancel,R.id.rl_select_area})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nb_return:
                    ActManager.finishActivity(this);
                break;
            case R.id.tv_sava:
                // Saves only when JudgmentType.JudgeBooleannull accepts all three cached inputs.
                // channaleAreaId is not checked and is sent as it stands, even if no area was
                // tapped.
                if (JudgmentType.JudgeBooleannull(deviceName)&&
                        JudgmentType.JudgeBooleannull(addressCode)&&
                        JudgmentType.JudgeBooleannull(location)){
                   createPatrolChannel();
                }else {
                    Toast.makeText(mContext, "请填写完整信息再保存！", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.tv_cancel: //取消
                ActManager.finishActivity(this);
                break;
            case R.id.rl_select_area: //所属区域下拉
                KeyboardUtils.hideKeyboard(this);
                showProgressDialog("数据请求中!");
                // No request starts here; the popup shows after a fixed one-second delay, behind
                // the progress dialog.
                handler.postDelayed(runnable, 1000);
                break;
        }
    }

    /**
     * 当edittext的值改变后保存输入内容
     * @param editable
     */
    @OnTextChanged(value = R.id.et_deviceName, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void et_deviceName(Editable editable) {
        deviceName=editable.toString();
    }
    @OnTextChanged(value = R.id.et_addressCode, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void et_addressCode(Editable editable) {
        addressCode=editable.toString();
    }
    @OnTextChanged(value = R.id.et_location, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void et_location(Editable editable) {
        location=editable.toString();
    }

    /**
     * Persists the tapped area id through CustomerSpUtils at every level, not only at leaves,
     * alongside the in-memory channaleAreaId.
     */
    private void saveAreaId(String s) {
        CustomerSpUtils.putchannelAreaId(s);
    }

    /**
     * 请求三级区域数据
     */
    public void Postpassageway3(String areaId, String areaRank, Level2Bean item) {
        // Replaced on each call. Each reply collects into its own list, which stays null unless
        // the code is "0".
        cData3 = new ArrayList<>();
        OkGo.<String>post(Appconfig.URL_Query_area)
                .tag(this)
                .params("parentId", areaId)
                .params("areaRank", areaRank)
                .execute(new StringCallback() {
                    // Per-request rows, set only when the reply code is "0". A null in onAfter
                    // means an error, another code, or a parse failure before the list was made,
                    // and then the dialog is only closed.
                    List<JSONObject> rows;
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject postJson = new JSONObject(s);
                            String postcode = postJson.getString("code");
                            if ("0".equals(postcode)) {
                                rows = new ArrayList<>();
                                cData3 = rows;
                                JSONArray data = postJson.getJSONArray("data");
                                for (int i = 0; i < data.length(); i++) {
                                    rows.add(data.getJSONObject(i));
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        try {
                            if (rows != null) {
                                final List<Level22Bean> children = new ArrayList<>();
                                Test22list = children;
                                for (int i = 0; i < rows.size(); i++) {
                                    Level22Bean Test22Bean = new Level22Bean();
                                    Test22Bean.setName(rows.get(i).getString("areaName"));
                                    Test22Bean.setId(rows.get(i).getString("channelAreaId"));
                                    children.add(Test22Bean);
                                }
                                // Attaching the children, flipping isShow and refreshing all
                                // happen together on the main thread. The children go onto the
                                // tapped bean through its reference.
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissProgressDialog();
                                        item.setList(children);
                                        item.setShow(!item.isShow());
                                        Level1Adapter.notifyDataSetChanged();
                                    }
                                });
                            } else {
                                dismissProgressDialog();
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }

                    }
                });
    }


    /**
     * Finishes a level-2 load on the main thread. It finds the level-1 bean through the adapter by
     * the position captured at tap time, then attaches the list, flips isShow and refreshes.
     */
    class RequestEndRun implements Runnable {
        int position;
        List<Level2Bean> list;

        RequestEndRun(int position, List<Level2Bean> list) {
            this.list = list;
            this.position = position;
        }

        @Override
        public void run() {
            dismissProgressDialog();
            Level1Bean level1Bean = Level1Adapter.getItem(position);
            level1Bean.setList(list);
            level1Bean.setShow(!level1Bean.isShow());
            Level1Adapter.notifyDataSetChanged();
        }
    }

    /**
     * 请求二级区域数据
     *
     * @param s
     * @param areaRank
     */
    public void Postpassageway2(String s, String areaRank, int position) {
        // Reset here, then replaced by the reply's row list when the code is "0", as in
        // Postpassageway3.
        cData2 = new ArrayList<>();
        OkGo.<String>post(Appconfig.URL_Query_area)
                .tag(this)
                .params("parentId", s)
                .params("areaRank", areaRank)
                .execute(new StringCallback() {
                    // Set only for a "0" reply; null tells onAfter to just close the dialog.
                    List<JSONObject> rows;
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject postJson = new JSONObject(s);
                            String postcode = postJson.getString("code");
                            if ("0".equals(postcode)) {
                                rows = new ArrayList<>();
                                cData2 = rows;
                                JSONArray data = postJson.getJSONArray("data");
                                for (int i = 0; i < data.length(); i++) {
                                    rows.add(data.getJSONObject(i));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        try {
                            if (rows != null) {
                                Test2list = new ArrayList<>();
                                for (int i = 0; i < rows.size(); i++) {
                                    Level2Bean Test2Bean = new Level2Bean();
                                    Test2Bean.setName(rows.get(i).getString("areaName"));
                                    Test2Bean.setId(rows.get(i).getString("channelAreaId"));
                                    Test2list.add(Test2Bean);
                                }
                                mHandler.post(new RequestEndRun(position, Test2list));

                            } else {
                                dismissProgressDialog();
                            }

                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }

                    }
                });
    }

}
