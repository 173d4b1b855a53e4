/*
 * Runs a timed, step-by-step inspection screen for the unit branch stored in CustomerSpUtils. One
 * detail request fills the service grid, the radar chart and the safety score, and a chain of
 * Handler messages then reveals each later section in turn. Each step fills one RecyclerView with
 * ServerMedicalBean cards, some fetched from the alarm or repair server and some fixed, and posts
 * the next message with a delay. The Handler then collapses that list, shows the next header and
 * starts the next step, in the order 1, 21, 22, 23, 2, 3, 4, 5, 6. A failed request or a code
 * other than "0" in any fetching step ends the chain, because no next message is posted.
 */
package com.example.equipment.zyprotection.activity.newalert;

import adapter.refactoring.AmedicalAdater;
import adapter.rvcv.MyAdapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.equipment.zyprotection.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import config.ActManager;
import config.Appconfig;

import java.util.ArrayList;
import java.util.List;

import model.ServerBean;
import model.ServerMedicalBean;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import util.CustomerSpUtils;
import util.DateUtils;

import views.lAspiderweb.RadarMapData;
import views.lAspiderweb.ZhuwangView;
import views.radarview.RadarView;

/**
 * Keeps all per-run state in fields: the scores from the detail request, the alarm counts passed
 * between steps, and the last queued Message. The bound views pair one RecyclerView per step with
 * the header LinearLayout that the Handler reveals when the previous step ends.
 */
public class AmedicalActivity extends AppCompatActivity {

    /**
     * Spider web chart that setData fills with the six index values and starts; it is separate
     * from the scanning radarview below.
     */
    @BindView(R.id.radar_map)
    ZhuwangView radar_map;
    @BindView(R.id.txt_yinghuan)
    TextView txt_yinghuan;
    @BindView(R.id.txt_xiaofang)
    TextView txt_xiaofang;
    @BindView(R.id.txt_anquan)
    TextView txt_anquan;
    @BindView(R.id.txt_yujing)
    TextView txt_yujing;
    @BindView(R.id.txt_jiangkang)
    TextView txt_jiangkang;
    @BindView(R.id.txt_fuwu)
    TextView txt_fuwu;
    /**
     * Receives safeScore as text only in step 6, after the whole chain has run.
     */
    @BindView(R.id.check_tv_score)
    TextView check_tv_score;
    /**
     * Scanning animation started in onCreate and stopped only in step 6, so it keeps running if
     * the chain stops early.
     */
    @BindView(R.id.check_radar_view)
    RadarView radarview;
    /**
     * Step lists come in pairs: each recycler_view holds one step's cards, and the next ll_shouw
     * holds the header of the following step, made visible by the Handler when this list is
     * collapsed.
     */
    @BindView(R.id.recycler_view)
    RecyclerView lyj_recycler;
    @BindView(R.id.ll_shouw)
    LinearLayout ll_shouw;
    @BindView(R.id.recycler_view2)
    RecyclerView lyj_recycler2;
    @BindView(R.id.ll_shouw2)
    LinearLayout ll_shouw2;
    @BindView(R.id.recycler_view21)
    RecyclerView lyj_recycler21;
    @BindView(R.id.ll_shouw21)
    LinearLayout ll_shouw21;
    @BindView(R.id.recycler_view22)
    RecyclerView lyj_recycler22;
    @BindView(R.id.ll_shouw22)
    LinearLayout ll_shouw22;
    @BindView(R.id.recycler_view23)
    RecyclerView lyj_recycler23;
    @BindView(R.id.recycler_view3)
    RecyclerView lyj_recycler3;
    @BindView(R.id.ll_shouw3)
    LinearLayout ll_shouw3;
    @BindView(R.id.recycler_view4)
    RecyclerView lyj_recycler4;
    @BindView(R.id.ll_shouw4)
    LinearLayout ll_shouw4;
    @BindView(R.id.recycler_view5)
    RecyclerView lyj_recycler5;
    @BindView(R.id.ll_shouw5)
    LinearLayout ll_shouw5;
    @BindView(R.id.recycler_view6)
    RecyclerView lyj_recycler6;
    @BindView(R.id.ll_shouw6)
    LinearLayout ll_shouw6;
    /**
     * Serves as the exit control: a click at any time clears isrun and finishes, and step 6 only
     * changes its text.
     */
    @BindView(R.id.acclerate_btn)
    Button acclerate_btn;
    @BindView(R.id.ll_shouw23)
    LinearLayout ll_shouw23;
    @BindView(R.id.ll_shouw10)
    LinearLayout ll_shouw10;
    /**
     * Each txt_massgae header toggles its own list through onClick; txt_massgae and txt_massgae2
     * also get their titles set in code.
     */
    @BindView(R.id.txt_massgae)
    TextView txt_massgae;
    @BindView(R.id.txt_massgae2)
    TextView txt_massgae2;
    @BindView(R.id.txt_massgae21)
    TextView txt_massgae21;
    @BindView(R.id.txt_massgae22)
    TextView txt_massgae22;
    @BindView(R.id.txt_massgae23)
    TextView txt_massgae23;
    @BindView(R.id.txt_massgae3)
    TextView txt_massgae3;
    @BindView(R.id.txt_massgae4)
    TextView txt_massgae4;
    @BindView(R.id.txt_massgae5)
    TextView txt_massgae5;
    @BindView(R.id.txt_massgae6)
    TextView txt_massgae6;
    /**
     * Hidden until step 6 shows it next to the score.
     */
    @BindView(R.id.txt_fen)
    TextView txt_fen;
    private MyAdapter adapter;//服务开通列表的适配器
    /**
     * Only the most recent Message is held here; each step creates a new one, since a Message
     * belongs to the queue until it is handled.
     */
    private Message msg;//异步消息类。主线程和子线程之间的桥梁，在子线程中发送一条消息，然后在主线程中接收这个消息并更新UI
    private List<ServerBean> Listdata;//存放服务开通列表数据
    private List<ServerMedicalBean> ListMedicaldata;//各检测步骤的列表数据
    private AmedicalAdater amedicalAdater;//各检测步骤的列表适配器
    private int safeScore = 0;//安全分数
    //用于存放雷达图各项指数
    private Double[] dataScore = new Double[6];
    /**
     * Rebuilt on each setData call and handed to radar_map.
     */
    private RadarMapData radarMapData;
    /**
     * Gate read by handleMessage; the finish button and onDestroy clear it, and nothing sets it
     * back to true.
     */
    private boolean isrun = true;
    /**
     * These four counts are stored by initData11 and read later by initData12 and initData13. They
     * are set only when that request returns code "0", and only then is the message leading to
     * those steps posted, so the readers never see them unset.
     */
    private String undealCount;
    private String dealCount;
    private String alarmCount;
    private String otherCount;

    /**
     * Views must be bound before initData runs, since its callback and every step it triggers
     * write into the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amedical);
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        radarview.start();
        initData();
    }

    /**
     * Teardown clears isrun first, then drops every pending step message and cancels the requests
     * tagged with this activity, so neither queued steps nor in-flight step requests go on after
     * the screen closes.
     */
    @Override
    protected void onDestroy() {
        isrun = false;
        // A null token removes every pending message and callback of this Handler, not just one
        // step.
        handler.removeCallbacksAndMessages(null);
        // Every request in this class is tagged with this activity, so this cancels all of them.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    /**
     * recycer 异步
     */
    private Handler handler = new Handler(){
        // Each case collapses the list of the step just shown, reveals the next step's header and
        // starts that step, which then posts its own message; step 6 ends the chain without
        // starting another.
        @Override
        public void handleMessage(Message msg) {
            // The finish button and onDestroy clear isrun. Once it is false, every step still
            // queued is ignored, so no further request or view change follows.
            if (isrun){
                //根据发送的消息标志。做出相对应的跳转界面
                switch (msg.what) {
                    // Reached 13 s after initView; the step started here posts 21, so codes 21, 22
                    // and 23 run before 2.
                    case 1:
                        //第一个布局展示完成之后折叠
                        lyj_recycler.setVisibility(View.GONE);
                        ll_shouw2.setVisibility(View.VISIBLE);
                        //传递下一个集合
                        initData1();
                        break;
                    // Reached from initData13, after the three alarm sub-steps.
                    case 2:
                        //第二个调到第三个
                        lyj_recycler23.setVisibility(View.GONE);
                        ll_shouw3.setVisibility(View.VISIBLE);
                        initData2();
                        break;
                    case 3:
                        lyj_recycler3.setVisibility(View.GONE);
                        ll_shouw4.setVisibility(View.VISIBLE);
                        initData3();
                        break;
                    case 4:
                        lyj_recycler4.setVisibility(View.GONE);
                        ll_shouw5.setVisibility(View.VISIBLE);
                        initData4();
                        break;
                    //第五个调到第六个
                    case 5:
                        lyj_recycler5.setVisibility(View.GONE);
                        ll_shouw6.setVisibility(View.VISIBLE);
                        initData5();
                        break;
                    // Last step. Its earliest arrival is about 43 s after the detail response (13
                    // s, then 9 s, then seven delays of 3 s), plus the time of the three requests
                    // made on the way.
                    case 6:
                        radarview.stop();//停止雷达扫描
                        acclerate_btn.setText("体检完成");//按钮文字改为体检完成
                        lyj_recycler6.setVisibility(View.GONE);
                        check_tv_score.setText(safeScore+"");//显示安检的分数
                        txt_fen.setVisibility(View.VISIBLE);
                        ll_shouw.setVisibility(View.VISIBLE);//安检指数展示
                        ll_shouw10.setVisibility(View.VISIBLE);//安检指数展示一个文字。
                        break;
                    // Hides the source-analysis list and starts the report-counts request.
                    case 21:
                        lyj_recycler2.setVisibility(View.GONE);
                        ll_shouw21.setVisibility(View.VISIBLE);
                        initData11();
                        break;
                    // The step started here uses only counts stored by initData11, so no request
                    // is made.
                    case 22:
                        lyj_recycler21.setVisibility(View.GONE);
                        ll_shouw22.setVisibility(View.VISIBLE);
                        initData12();
                        break;
                    // Like 22, this step builds its cards from stored counts and needs no request.
                    case 23:
                        lyj_recycler22.setVisibility(View.GONE);
                        ll_shouw23.setVisibility(View.VISIBLE);
                        initData13();
                        break;
                }
            }

        }
    };

    /**
     * Handles the exit button, the back control and nine section headers; each header click flips
     * its own list between shown and hidden and swaps the right-hand arrow.
     */
    @OnClick({R.id.acclerate_btn,R.id.txt_massgae,R.id.txt_massgae2,R.id.txt_massgae21,R.id.txt_massgae22,R.id.txt_massgae23,R.id.txt_massgae3,R.id.txt_massgae4,R.id.txt_massgae5,R.id.txt_massgae6,R.id.alert_return})
    public void onClick(View view){
        // Both arrow drawables are loaded on every click, whichever view was pressed.
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_down);
        // setCompoundDrawables draws using the drawable's bounds, so each one needs bounds set
        // from its minimum size or it would not appear.
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_up);
        drawable1.setBounds(0,0,drawable1.getMinimumWidth(),drawable1.getMinimumHeight());

        switch (view.getId()){
            // Clearing isrun before finish stops any step message handled before the activity is
            // destroyed.
            case R.id.acclerate_btn:
                isrun = false;
                finish() ;
                break;
            // Only finishes; onDestroy then clears isrun and drops pending steps.
            case R.id.alert_return:
                finish();
                break;
            case R.id.txt_massgae:
                // isShown also checks every ancestor, so this branch depends on the whole view
                // chain and not just this list's own visibility: a shown list gets the up arrow
                // and is hidden, otherwise it gets the down arrow and is made visible.
                if (lyj_recycler.isShown()){
                    txt_massgae.setCompoundDrawables(null,null,drawable1,null);
                    lyj_recycler.setVisibility(View.GONE);
                }else {

                    txt_massgae.setCompoundDrawables(null,null,drawable, null);
                    lyj_recycler.setVisibility(View.VISIBLE);
                }
                break;
            // The same toggle as above, repeated for the list of each later step.
            case R.id.txt_massgae2:
                if (lyj_recycler2.isShown()){
                    txt_massgae2.setCompoundDrawables(null,null,drawable1,null);
                    lyj_recycler2.setVisibility(View.GONE);
                }else {
                    txt_massgae2.setCompoundDrawables(null,null,drawable, null);
                    lyj_recycler2.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.txt_massgae21:
                if (lyj_recycler21.isShown()){
                    txt_massgae21.setCompoundDrawables(null,null,drawable1,null);
                    lyj_recycler21.setVisibility(View.GONE);
                }else {
                    txt_massgae21.setCompoundDrawables(null,null,drawable, null);
                    lyj_recycler21.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.txt_massgae22:
                if (lyj_recycler22.isShown()){
                    txt_massgae22.setCompoundDrawables(null,null,drawable1,null);
                    lyj_recycler22.setVisibility(View.GONE);
                }else {
                    txt_massgae22.setCompoundDrawables(null,null,drawable, null);
                    lyj_recycler22.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.txt_massgae23:
                if (lyj_recycler23.isShown()){
                    txt_massgae23.setCompoundDrawables(null,null,drawable1,null);
                    lyj_recycler23.setVisibility(View.GONE);
                }else {
                    txt_massgae23.setCompoundDrawables(null,null,drawable, null);
                    lyj_recycler23.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.txt_massgae3:
                if (lyj_recycler3.isShown()){
                    txt_massgae3.setCompoundDrawables(null,null,drawable1,null);
                    lyj_recycler3.setVisibility(View.GONE);
                }else {
                    txt_massgae3.setCompoundDrawables(null,null,drawable, null);
                    lyj_recycler3.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.txt_massgae4:
                if (lyj_recycler4.isShown()){
                    txt_massgae4.setCompoundDrawables(null,null,drawable1,null);
                    lyj_recycler4.setVisibility(View.GONE);
                }else {
                    txt_massgae4.setCompoundDrawables(null,null,drawable, null);
                    lyj_recycler4.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.txt_massgae5:
                if (lyj_recycler5.isShown()){
                    txt_massgae5.setCompoundDrawables(null,null,drawable1,null);
                    lyj_recycler5.setVisibility(View.GONE);
                }else {
                    txt_massgae5.setCompoundDrawables(null,null,drawable, null);
                    lyj_recycler5.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.txt_massgae6:
                if (lyj_recycler6.isShown()){
                    txt_massgae6.setCompoundDrawables(null,null,drawable1,null);
                    lyj_recycler6.setVisibility(View.GONE);
                }else {
                    txt_massgae6.setCompoundDrawables(null,null,drawable, null);
                    lyj_recycler6.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    //获取数据
    private void initData() {
        // Fetches the branch detail behind the first screen: the service states fill the grid
        // through initView, which also posts the first step, and six index scores fill the radar
        // chart through setData.
        final String listUrl = Appconfig.getUnitBranchDetails;
        // Tagged with the activity so onDestroy can cancel it.
        OkGo.<String>post(listUrl).tag(this)//
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())// 单位ID
                .execute(new StringCallback() {
                    // Lives in this callback object only and is reassigned on each success.
                    JSONObject object =null;
                    //请求成功
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            object = new JSONObject(s);
                            // A code other than "0" is ignored with no message, so the chain never
                            // starts and the radar keeps scanning.
                            if ("0".equals(object.getString("code"))) {
                                // Kept for step 6, the only place it is shown.
                                safeScore = object.getJSONObject("data").getInt("safeScore") ;

                                String str = object.getJSONObject("data").getString("serverState");
                                // serverState is a comma-separated list; the reorder below reads
                                // indices up to 19, so it needs at least 20 entries.
                                String[] split = str.split(",");

                                //按服务条目的顺序重排服务状态
                                String arrStr[] = { split[0],split[12], split[7],
                                        split[5], split[4], split[3], split[11],
                                        split[10], split[13], split[14], split[8],
                                        split[15], split[9], split[18], split[16],
                                        split[17], split[6], split[1], split[2],
                                        split[19]};

                                //服务名称
                                String arrTeil[] = { "消防主机联网", "网关设备", "NB设备",
                                        "视频监控", "电气火灾", "用水监测",
                                        "室外消防栓", "智能充电桩", "报警主机",
                                        "防排烟系统", "防火门监控", "消防巡检柜",
                                        "消防电源监控", "布控套装","粉尘监测", "织布机监控",
                                        "维保维修", "防火检查", "灭火气体监测" };

                                //已开通服务的图标
                                int arrIndex[] = { R.mipmap.service_on_01, R.mipmap.service_on_04,
                                        R.mipmap.service_on_03, R.mipmap.service_on_13,
                                        R.mipmap.service_on_06, R.mipmap.service_on_05,
                                        R.mipmap.service_on_07, R.mipmap.service_on_08,
                                        R.mipmap.service_on_02, R.mipmap.service_on_11,
                                        R.mipmap.service_on_09, R.mipmap.service_on_12,
                                        R.mipmap.service_on_10,  R.mipmap.service_on_17,
                                        R.mipmap.service_on_18, R.mipmap.service_on_19,
                                        R.mipmap.service_on_16, R.mipmap.service_on_15,
                                        R.mipmap.service_on_20};

                                //未开通服务的图标
                                int arrIndex2[] = { R.mipmap.service_no_01, R.mipmap.service_no_04,
                                        R.mipmap.service_no_03, R.mipmap.service_no_13,
                                        R.mipmap.service_no_06, R.mipmap.service_no_05,
                                        R.mipmap.service_no_07, R.mipmap.service_no_08,
                                        R.mipmap.service_no_02, R.mipmap.service_no_11,
                                        R.mipmap.service_no_09, R.mipmap.service_no_12,
                                        R.mipmap.service_no_10,  R.mipmap.service_no_17,
                                        R.mipmap.service_no_18,R.mipmap.service_no_19,
                                        R.mipmap.service_no_16, R.mipmap.service_no_15,
                                        R.mipmap.service_no_20};
                                // The four arrays are parallel: position i of the reordered
                                // states, the titles and both icon arrays describe the same
                                // service. For example arrStr[1] is split[12], so the 13th value
                                // of serverState decides whether 网关设备 gets its on or off icon.
                                initView(arrTeil,arrIndex,arrIndex2,arrStr);


                                // Each index falls back to 0.0 when its key is absent, so a
                                // partial response still yields six values for the chart.
                                JSONObject jsonObject = object.getJSONObject("data");

                                if (jsonObject.has("troubleScore")){
                                    dataScore[0] = object.getJSONObject("data").getDouble("troubleScore");//隐患指数
                                }else {
                                    dataScore[0] = 0.0D;
                                }
                                if (jsonObject.has("basisScore")){
                                    dataScore[1] = object.getJSONObject("data").getDouble("basisScore") ;//消防档案指数
                                }else {
                                    dataScore[1] = 0.0D;
                                }
                                if (jsonObject.has("patrolScore")){
                                    dataScore[2] = object.getJSONObject("data").getDouble("patrolScore");//履责指数
                                }else {
                                    dataScore[2] = 0.0D;
                                }
                                if (jsonObject.has("alarmScore")){
                                    dataScore[3] =   object.getJSONObject("data").getDouble("alarmScore") ;//预警指数
                                }else {
                                    dataScore[3] = 0.0D;
                                }
                                if (jsonObject.has("onlineScore")){
                                    dataScore[4] =   object.getJSONObject("data").getDouble("onlineScore");//健康指数
                                }else {
                                    dataScore[4] = 0.0D;
                                }
                                if (jsonObject.has("serverScore")){
                                    dataScore[5] =  object.getJSONObject("data").getDouble("serverScore");//服务完整指数
                                }else {
                                    dataScore[5] = 0.0D;
                                }
                                // Runs after initView, so the chart is drawn while the first
                                // step's 13 s delay is already counting.
                                setData(dataScore);


                            }
                        } catch (JSONException e) {
                            // A parse error leaves the screen without data, and no step is posted.
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A network failure shows a toast and the chain never starts.
                        toast("网络异常");
                    }
                });
    }

    //初始化数据
    private void initData1() {

        // Step 1 content: alarm counts by source for the unit, from the startDate given by
        // DateUtils.getFirstDayOfMonth, shown as a 4-column card grid in recycler_view2, after
        // which step 21 is posted.
        ListMedicaldata = new ArrayList<>();
        // The alarm server base address comes from CustomerSpUtils and is prefixed to the path
        // from Appconfig.
        final String listUrl = CustomerSpUtils.getAlarmAddres() + Appconfig.queryAlarmStatisByType;

        OkGo.<String>post(listUrl)//
                .tag(this)//
                .params("unitBranchId",CustomerSpUtils.getUnitBranchId())
                .params("searchType",1)
                .params("startDate", DateUtils.getFirstDayOfMonth())
                .execute(new StringCallback() {
                    JSONObject object=null;
                    //请求成功
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        try {
                            object = new JSONObject(s);
                            if ("0".equals(object.getString("code"))){
                                JSONObject data = object.getJSONObject("data");
                                // Each card reads one integer under a numeric key of data and
                                // turns it into text, and the order of these lines sets the card
                                // order. A missing key throws JSONException, which skips the rest,
                                // so the next step is not posted.
                                ListMedicaldata.add(new ServerMedicalBean(R.mipmap.service_on_01,data.getInt("1")+"","联网报警"));
                                ListMedicaldata.add(new ServerMedicalBean(R.mipmap.service_on_05,data.getInt("2")+"","用水监测"));
                                ListMedicaldata.add(new ServerMedicalBean(R.mipmap.service_on_06,data.getInt("5")+"","电气火灾"));
                                ListMedicaldata.add(new ServerMedicalBean(R.mipmap.service_on_03,data.getInt("6")+"","nb设备"));
                                ListMedicaldata.add(new ServerMedicalBean(R.mipmap.service_on_09,data.getInt("7")+"","防火门"));
                                ListMedicaldata.add(new ServerMedicalBean(R.mipmap.service_on_10,data.getInt("8")+"","消防电源"));
                                ListMedicaldata.add(new ServerMedicalBean(R.mipmap.service_on_07,data.getInt("9")+"","消防栓"));
                                ListMedicaldata.add(new ServerMedicalBean(R.mipmap.service_on_08,data.getInt("10")+"","充电桩"));
                                ListMedicaldata.add(new ServerMedicalBean(R.mipmap.service_on_04,data.getInt("11")+"","网关设备"));
                                ListMedicaldata.add(new ServerMedicalBean(R.mipmap.service_on_02,data.getInt("12")+"","报警主机"));
                                ListMedicaldata.add(new ServerMedicalBean(R.mipmap.service_on_11,data.getInt("13")+"","防排烟"));
                                ListMedicaldata.add(new ServerMedicalBean(R.mipmap.service_on_12,data.getInt("14")+"","消防巡检柜"));

                                // The title is set only on success; on failure the header keeps
                                // its layout text.
                                txt_massgae2.setText("预警来源分析");//第二层布局的title
                                //初始化布局管理器
                                GridLayoutManager manager = new GridLayoutManager(AmedicalActivity.this,4);
                                lyj_recycler2.setLayoutManager(manager);
                                // amedicalAdater is replaced in every step and holds only the
                                // newest adapter; each list keeps its own adapter through
                                // setAdapter.
                                amedicalAdater = new AmedicalAdater(R.layout.medical_cardview_item,ListMedicaldata);
                                lyj_recycler2.setAdapter(amedicalAdater);

                                msg = new Message();
                                msg.what = 21;
                                //延时9秒进入下一步
                                handler.sendMessageDelayed(msg, 9000);
                            }else {//提示错误信息
                                // A non-zero code shows the server's error text, or a fixed
                                // network message when that text is empty, and the chain stops
                                // here.
                                String error = object.getString("error");
                                if ("".equals(error)){
                                    Toast.makeText(AmedicalActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                                }else {
                                    Toast.makeText(AmedicalActivity.this, error, Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(AmedicalActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    //初始化数据
    private void initData11() {

        // Step 21 content: report counts for the unit. Only realAlarmCount becomes a card here;
        // the other four counts are read from the top level of the response, not from a data
        // object, and kept for the next two steps.
        ListMedicaldata = new ArrayList<>();
        final String listUrl = CustomerSpUtils.getAlarmAddres()+ Appconfig.getAlarmCountOfReport;
        OkGo.<String>post(listUrl)//
                .tag(this)//
                .params("unitBranchId",CustomerSpUtils.getUnitBranchId())
                .params("searchType",1)
                .execute(new StringCallback() {
                    JSONObject object=null;
                    //请求成功
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        try {
                            object = new JSONObject(s);
                            if ("0".equals(object.getString("code"))){
                                // Converted to strings here, the form in which initData12 and
                                // initData13 pass them to ServerMedicalBean.
                                undealCount = object.getInt("undealCount")+"";
                                dealCount = object.getInt("dealCount")+"";
                                alarmCount = object.getInt("alarmCount")+"";
                                otherCount = object.getInt("otherCount")+"";
                                ListMedicaldata.add(new ServerMedicalBean(R.mipmap.service_fire,object.getInt("realAlarmCount")+"","真实火警"));
                                //初始化布局管理器
                                GridLayoutManager manager = new GridLayoutManager(AmedicalActivity.this,4);
                                lyj_recycler21.setLayoutManager(manager);
                                amedicalAdater = new AmedicalAdater(R.layout.medical_cardview_item,ListMedicaldata);
                                lyj_recycler21.setAdapter(amedicalAdater);

                                msg = new Message();
                                msg.what = 22;
                                // Posted only on success, which ensures all four count fields are
                                // set before initData12 runs.
                                handler.sendMessageDelayed(msg, 3000);

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A failure stops the chain at this step.
                        toast("网络异常");
                    }
                });
    }
    //初始化数据
    private void initData12() {

        // Step 22 content, built without a request from dealCount and undealCount; it always moves
        // on after 3 s unless isrun is cleared.
        ListMedicaldata = new ArrayList<>();
        ListMedicaldata.add(new ServerMedicalBean(R.mipmap.service_deal,dealCount,"已处理"));//已处理
        ListMedicaldata.add(new ServerMedicalBean(R.mipmap.service_no_deal,undealCount,"未处理"));//未处理
        //初始化布局管理器
        GridLayoutManager manager = new GridLayoutManager(AmedicalActivity.this,4);
        lyj_recycler22.setLayoutManager(manager);
        amedicalAdater = new AmedicalAdater(R.layout.medical_cardview_item,ListMedicaldata);
        lyj_recycler22.setAdapter(amedicalAdater);

        msg = new Message();
        msg.what = 23;
        handler.sendMessageDelayed(msg, 3000);
    }
    //初始化数据
    private void initData13() {

        // Step 23 content from alarmCount and otherCount; it then posts code 2, which leaves the
        // alarm sub-steps.
        ListMedicaldata = new ArrayList<>();
        ListMedicaldata = new ArrayList<>();
        ListMedicaldata.add(new ServerMedicalBean(R.mipmap.firealarm, alarmCount, "火警"));
        ListMedicaldata.add(new ServerMedicalBean(R.mipmap.otheralarm, otherCount, "其他预警"));
        //初始化布局管理器
        GridLayoutManager manager = new GridLayoutManager(AmedicalActivity.this,4);
        lyj_recycler23.setLayoutManager(manager);
        amedicalAdater = new AmedicalAdater(R.layout.medical_cardview_item,ListMedicaldata);
        lyj_recycler23.setAdapter(amedicalAdater);

        msg = new Message();
        msg.what = 2;
        handler.sendMessageDelayed(msg, 3000);
    }

    private void initData2() {
        // Step 2 content: trouble counts from the repair server, shown as handled and waiting
        // cards, after which step 3 is posted.
        ListMedicaldata = new ArrayList<>();
        final String listUrl = CustomerSpUtils.getRepairAddress()+ Appconfig.getTroubleCountEachState;
        OkGo.<String>post(listUrl)//
                .tag(this)//
                .params("unitBranchId",CustomerSpUtils.getUnitBranchId())
                .execute(new StringCallback() {
                    JSONObject object=null;
                    //请求成功
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            object = new JSONObject(s);
                            // Reads both counts from data as strings; a non-zero code or a missing
                            // key stops the chain without any message.
                            if ("0".equals(object.getString("code"))){
                                JSONObject data = object.getJSONObject("data");
                                ListMedicaldata.add(new ServerMedicalBean(R.mipmap.service_deal, data.getString("dealCount"), "已处理"));//已处理
                                ListMedicaldata.add(new ServerMedicalBean(R.mipmap.service_be_deal,data.getString("waitCount"),"待处理"));//待处理
                                //初始化布局管理器
                                GridLayoutManager manager = new GridLayoutManager(AmedicalActivity.this,4);
                                lyj_recycler3.setLayoutManager(manager);
                                amedicalAdater = new AmedicalAdater(R.layout.medical_cardview_item,ListMedicaldata);
                                lyj_recycler3.setAdapter(amedicalAdater);
                                msg = new Message();
                                msg.what = 3;
                                handler.sendMessageDelayed(msg, 3000);

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        toast("网络异常");
                    }
                });
    }

    //初始化数据
    private void initData3() {
        // Steps 3 to 5 make no request: each shows one fixed card with the text "NO" and 检测完成,
        // then posts the next code after 3 s.
        ListMedicaldata = new ArrayList<>();
        ListMedicaldata.add(new ServerMedicalBean(R.mipmap.service_deal,"NO","检测完成"));
        //初始化布局管理器
        GridLayoutManager manager = new GridLayoutManager(AmedicalActivity.this, 4);
        lyj_recycler4.setLayoutManager(manager);
        amedicalAdater = new AmedicalAdater(R.layout.medical_cardview_item, ListMedicaldata);
        lyj_recycler4.setAdapter(amedicalAdater);
        msg = new Message();
        msg.what = 4;
        handler.sendMessageDelayed(msg, 3000);
    }
    //初始化数据
    private void initData4() {
        // Fixed card with the failure icon; posts 5.
        ListMedicaldata = new ArrayList<>();
        ListMedicaldata.add(new ServerMedicalBean(R.mipmap.failure,"NO","检测完成"));
        //初始化布局管理器
        GridLayoutManager manager = new GridLayoutManager(AmedicalActivity.this, 4);
        lyj_recycler5.setLayoutManager(manager);
        amedicalAdater = new AmedicalAdater(R.layout.medical_cardview_item, ListMedicaldata);
        lyj_recycler5.setAdapter(amedicalAdater);
        msg = new Message();
        msg.what = 5;
        handler.sendMessageDelayed(msg, 3000);
    }
    //初始化数据
    private void initData5() {
        // Fixed card with the offline icon; posts 6, the final step.
        ListMedicaldata = new ArrayList<>();
        ListMedicaldata.add(new ServerMedicalBean(R.mipmap.offline,"NO","检测完成"));
        //初始化布局管理器
        GridLayoutManager manager = new GridLayoutManager(AmedicalActivity.this, 4);
        lyj_recycler6.setLayoutManager(manager);
        amedicalAdater = new AmedicalAdater(R.layout.medical_cardview_item, ListMedicaldata);
        lyj_recycler6.setAdapter(amedicalAdater);
        msg = new Message();
        msg.what = 6;
        handler.sendMessageDelayed(msg, 3000);
    }
    /**
     * 集合赋值(title\logo\status)
     * @param title 服务名称
     * @param imageId 已开通图标
     * @param imageBgId 未开通图标
     * @param status 服务开通状态
     */
    public void initView(String [] title,int[] imageId,int[] imageBgId,String [] status) {
        // Shows the score section as soon as the grid is built; step 6 sets it visible again.
        ll_shouw.setVisibility(View.VISIBLE);
        Listdata = new ArrayList<>();
        int number = 0;//记录开通的个数
        // All four arrays are indexed by i up to title.length, so imageId, imageBgId and status
        // must be at least that long.
        for (int i = 0; i < title.length; i++) {
            ServerBean mServerBean = new ServerBean();
            mServerBean.setTitle(title[i]);
            mServerBean.setImageId(imageId[i]);
            mServerBean.setImagebgId(imageBgId[i]);
            mServerBean.setServerState(status[i]);
            if(status[i].equals("1")){
                number++;
            }
            Listdata.add(mServerBean);
        }
        // The total comes from title.length and only "1" counts as opened. For example, 19
        // entries with seven "1" read 共19个服务,已开通7个,未开通12个.
        txt_massgae.setText("服务开通情况（共"+title.length+"个服务,已开通"+number+"个,未开通"+(title.length-number)+"个)");//第一层布局的title
        //初始化布局管理器
        GridLayoutManager manager = new GridLayoutManager(AmedicalActivity.this, 4);
        lyj_recycler.setLayoutManager(manager);
        //使RecyclerView保持固定大小
        lyj_recycler.setHasFixedSize(true);
        // Listdata is a fresh list on every call and is handed to MyAdapter along with this
        // activity.
        adapter = new MyAdapter(Listdata, AmedicalActivity.this);
        lyj_recycler.setAdapter(adapter);
        // This is the only place code 1 is posted, so the timed chain starts only from a
        // successful detail response.
        msg = new Message();
        msg.what = 1;
        //13秒后进入下一步
        handler.sendMessageDelayed(msg, 13000);

    }

    /**
     *提示信息
     * @param msg 提示内容
     */
    public  void toast(String msg){
        // Used by most onError handlers; initData1 calls Toast directly with the same text.
        Toast.makeText(AmedicalActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 给雷达图设置数据
     */
    private void setData(Double[] values){
        // Six axes, in dataScore order: troubleScore, basisScore, patrolScore, alarmScore,
        // onlineScore, serverScore, paired with the titles below.
        radarMapData = new RadarMapData();
        radarMapData.setCount(6);
        radarMapData.setTextPaintColor(Color.BLACK);
        String[] titles = {"隐患指数", "消防档案指数", "履责指数", "预警指数", "健康指数", "服务完整指数"};
        radarMapData.setTitles(titles);
        // values must hold six non-null entries, because each one is unboxed for display below;
        // initData fills every slot, using 0.0 for absent keys.
        radarMapData.setValuse(values);
        radar_map.setData(radarMapData);
        radar_map.start();
        // Double.toString always shows a decimal part, so a score of 85 reads 85.0.
        txt_yinghuan.setText(Double.toString(values[0]));
        txt_xiaofang.setText(Double.toString(values[1]));
        txt_anquan.setText(Double.toString(values[2]));
        txt_yujing.setText(Double.toString(values[3]));
        txt_jiangkang.setText(Double.toString(values[4]));
        txt_fuwu.setText(Double.toString(values[5]));

    }
}
