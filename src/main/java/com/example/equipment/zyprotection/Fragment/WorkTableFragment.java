/*
 * Runs a dashboard tab. Every onResume, or whenever what==1 reaches the static workHandler,
 * QueryNumber fires six POST requests tagged with this fragment. Their replies fill the sign-in
 * state, alarm and trouble counters, score texts and a six-axis radar chart. It also restores the
 * last scroll offset saved in ACache. Taps on tiles open activities through Intents, some after
 * writing "setTag" or "patrolType" into the same cache. The one-key alarm path checks permissions
 * and then asks for confirmation. onDestroyView cancels the tagged requests, closes the spinner
 * and clears the handler so late replies and posts find nothing to act on.
 */
package com.example.equipment.zyprotection.Fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.equipment.zyprotection.R;
import com.example.equipment.zyprotection.activity.AkeyAlarm;
import com.example.equipment.zyprotection.activity.FaultManagementActivity;
import com.example.equipment.zyprotection.activity.FireAlertActivity;
import com.example.equipment.zyprotection.activity.FireFacilitiesActivity;
import com.example.equipment.zyprotection.activity.HiddenTroubleActivity;
import com.example.equipment.zyprotection.activity.NewTroubleActivity;
import com.example.equipment.zyprotection.activity.OnDutyActivity;
import com.example.equipment.zyprotection.activity.PointInformationActivity;
import com.example.equipment.zyprotection.activity.ProtecttActivity;
import com.example.equipment.zyprotection.activity.newalert.AlertListActivity;
import com.example.equipment.zyprotection.activity.newalert.AmedicalActivity;
import com.example.equipment.zyprotection.activity.newalert.DutyRecordActivity;
import com.example.equipment.zyprotection.activity.newalert.DutyStatisticsActivity;
import com.example.equipment.zyprotection.activity.newalert.FacilitiesActivity;
import com.example.equipment.zyprotection.activity.newalert.PlaceMessageActivity;
import com.example.equipment.zyprotection.activity.newalert.StatisticalActivity;
import com.example.equipment.zyprotection.activity.newalert.otherAlertListActivity;
import com.example.equipment.zyprotection.activity.patrol.DutyPatrolActivity;
import com.example.equipment.zyprotection.activity.patrol.DutyStatisticalActivity;
import com.example.equipment.zyprotection.activity.system.RectificationActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import config.Appconfig;

import encapsulation.Intents;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import progressview.ProgressView;

import util.ACache;
import util.CustomerSpUtils;
import util.NullUtil;

import views.lAspiderweb.RadarMapData;
import views.lAspiderweb.ZhuwangView;

/**
 * @describe 工作台界面
 */
public class WorkTableFragment extends Fragment {


    /**
     * Switched between ic_sign_in and ic_no_sign_in by the queryUnitServers reply, depending on
     * whether a service of type "7" was found.
     */
    @BindView(R.id.iv_signin)
    ImageView iv_signin;
    @BindView(R.id.ll_trouble)//隐患
    LinearLayout ll_trouble;
    /**
     * Shows 签退 when the sign-in query returns state "1" and 签到 for any other non-empty state. A
     * missing state leaves the text as it was.
     */
    @BindView(R.id.txtstate)
    TextView txtstate;
    /**
     * Filled from undealRealAlarmCount in the getAlarmCount3Type reply.
     */
    @BindView(R.id.txt_firealarm)//火警个数
            TextView txt_firealarm;
    /**
     * Filled from notOverAlarmCount in the same reply as txt_firealarm.
     */
    @BindView(R.id.txt_alert)//警情个数
            TextView txt_alert;
    /**
     * Filled from notOverOtherAlarmCount in the same reply.
     */
    @BindView(R.id.txt_warning)//预警个数
            TextView txt_warning;
    /**
     * Filled from waitCount of the queryEachStateRectifyCount reply.
     */
    @BindView(R.id.txt_rectification)//整改指令个数
            TextView txt_rectification;
    /**
     * Filled from waitCount of the getTroubleCountEachState reply.
     */
    @BindView(R.id.txt_trouble)//隐患上报个数
            TextView txt_trouble;
    /**
     * Only updated when the details reply contains safeScore, so an older value stays otherwise.
     */
    @BindView(R.id.txt_score)//场所总评分
            TextView txt_score;
    /**
     * Only updated when the details reply contains ranking.
     */
    @BindView(R.id.txt_ranking)//平台排名
            TextView txt_ranking;
    /**
     * Receives a fresh RadarMapData built from dataScore each time the details request succeeds.
     */
    @BindView(R.id.radar_map)
    ZhuwangView radar_map;
    /**
     * Its vertical offset is written to the cache on every scroll and read back at the end of
     * QueryNumber.
     */
    @BindView(R.id.id_scrollView)
    NestedScrollView scrollView;

    /**
     * Replaced by a new instance on every call to setData; no earlier instance is reused.
     */
    private RadarMapData radarMapData;
    /**
     * Holds the spinner of the most recent sign-in request, so onDestroyView has one to dismiss.
     */
    private ProgressView progressView;
    /**
     * Activity captured in onCreateView. It is the context for the alarm dialog and for launching
     * AkeyAlarm from the dialog's button.
     */
    private Activity mContent;
    /**
     * "1" while the dialog's checkbox is ticked, "" otherwise. It is reset each time the dialog
     * opens and passed on under the key "isCall".
     */
    private String isCall;
    /**
     * Id of the type "7" service from the last queryUnitServers reply. Null or empty means the
     * sign-in tile only shows 此服务未开通！.
     */
    String unitServerId;
    private ACache mCache;
    /**
     * Scroll offset as text, read from the cache key "setsliding" and parsed by runnable.
     */
    String sliding;


    /**
     * Static so code outside this fragment can send what==1 to force a refresh. It points to the
     * newest fragment's handler, or null once that fragment's view is destroyed.
     */
    public static Handler workHandler;
    /** This fragment's own handler, the one it put in workHandler. */
    private Handler handler;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root view's layout_ attributes have no container to be
        // resolved against.
        View view = inflater.inflate(R.layout.fragment_worktable, null);
        // Must run before any bound field is touched; every view field above is null until this
        // binds them.
        ButterKnife.bind(this, view);
        mCache = ACache.get(getActivity());
        mContent = getActivity();
        // The no-argument Handler binds to the looper of the calling thread. onCreateView runs on
        // the main thread, so handleMessage and posted runnables run there and may touch views.
        workHandler = handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Only what==1 triggers a refresh; any other message is ignored.
                if (msg.what == 1) {
                    QueryNumber();
                }

            }
        };
        /**
         * 记录滚动位置
         */
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Stored as text, e.g. scrollY 480 becomes "480". This is the only writer of the
                // key, so the value is always an int's string form.
                mCache.put("setsliding", scrollY + "");


            }
        });

        return view;
    }

    /**
     * 查询签到状态及各项统计数据
     */
    private void QueryNumber() {
        // Sign-in state query, sent without parameters. It is the only one of the six requests
        // that shows a spinner.
        OkGo.post(Appconfig.URL_Signin_enquiries)
                .tag(this)
                .execute(new StringCallback() {
                    // Set by onSuccess and read by onAfter, which runs after it. It stays null if
                    // the reply fails or lacks data.
                    String state;
                    // The spinner opened by this request, closed by this request's onAfter.
                    ProgressView spinner;

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // Built and shown in onBefore, before the request is sent, with the
                        // background dimmed to half.
                        spinner = ProgressView.create(WorkTableFragment.this.getActivity())
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE).
                                        setDimAmount(0.5f);
                        // progressView is overwritten on each refresh. Keeping this request's own
                        // spinner lets onAfter close exactly the one it opened, even after a later
                        // refresh has replaced progressView.
                        progressView = spinner;
                        spinner.show();
                    }


                    @Override
                    public void onSuccess(String msg, Call call, Response response) {
                        try {
                            JSONObject object = new JSONObject(msg);
                            String code = object.getString("code");
                            // Only code "0" counts as success; any other code leaves state null,
                            // so the label is not changed.
                            if ("0".equals(code)) {
                                String data = object.getString("data");
                                // getString yields "null" when data is JSON null. Both that and an
                                // empty value are rejected before getJSONObject, which would throw
                                // on a non-object.
                                if (!NullUtil.isEmpty(data) && !data.equals("null")) {
                                    JSONObject jsonObject = object.getJSONObject("data");
                                    if (jsonObject != null) {
                                        state = jsonObject.getString("state");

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
                        toast("网络异常");
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        spinner.dismiss();
                        // Example: state "1" shows 签退, state "0" shows 签到, and a null state
                        // changes nothing.
                        if (!NullUtil.isEmpty(state)) {
                            if (state.equals("1")) {
                                txtstate.setText("签退");
                            } else {
                                txtstate.setText("签到");
                            }
                        }
                    }
                });

        // Branch details feed the score text, the ranking text and all six radar values.
        OkGo.post(Appconfig.getUnitBranchDetails)
                .tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .execute(new StringCallback() {
                    private JSONObject object = null;

                    @Override
                    public void onSuccess(String msg, Call call, Response response) {
                        try {
                            object = new JSONObject(msg);
                            String code = object.getString("code");
                            if ("0".equals(code)) {
                                JSONObject dataJson = object.getJSONObject("data");
                                if (dataJson.has("safeScore")) {
                                    txt_score.setText("场所总评分：" + dataJson.getString("safeScore"));
                                }
                                if (dataJson.has("ranking")) {
                                    txt_ranking.setText("场所在平台中排名：" + dataJson.getString("ranking"));
                                }
                                // Slots 0 to 5 follow the title order in setData, and a missing
                                // key gives 0.00. Example: a reply with only troubleScore 80 and
                                // alarmScore 60 yields [80, 0, 0, 60, 0, 0].
                                if (dataJson.has("troubleScore")) {//隐患
                                    dataScore[0] = dataJson.getDouble("troubleScore");
                                } else {
                                    dataScore[0] = 0.00;
                                }
                                if (dataJson.has("basisScore")) {//消防档案
                                    dataScore[1] = dataJson.getDouble("basisScore");
                                } else {
                                    dataScore[1] = 0.00;
                                }
                                if (dataJson.has("patrolScore")) {//履责分数
                                    dataScore[2] = dataJson.getDouble("patrolScore");
                                } else {
                                    dataScore[2] = 0.00;
                                }
                                if (dataJson.has("alarmScore")) {//预警分数
                                    dataScore[3] = dataJson.getDouble("alarmScore");
                                } else {
                                    dataScore[3] = 0.00;
                                }
                                if (dataJson.has("onlineScore")) {//健康分数
                                    dataScore[4] = dataJson.getDouble("onlineScore");
                                } else {
                                    dataScore[4] = 0.00;
                                }
                                if (dataJson.has("serverScore")) {//服务分数
                                    dataScore[5] = dataJson.getDouble("serverScore");
                                } else {
                                    dataScore[5] = 0.00;
                                }
                                // The same dataScore array is filled in place on every reply and
                                // then handed to the chart.
                                setData(dataScore);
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
        // The endpoint is built from the alarm server address kept in CustomerSpUtils, not from
        // Appconfig.
        OkGo.post(CustomerSpUtils.getAlarmAddres() + "/alarm/manage/getAlarmCount3Type.do")
                .tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .execute(new StringCallback() {

                    private JSONObject object = null;

                    @Override
                    public void onSuccess(String msg, Call call, Response response) {
                        try {
                            object = new JSONObject(msg);
                            String code = object.getString("code");
                            if ("0".equals(code)) {
                                // All three counts are read from the top level of the reply, not
                                // from a data object. A missing key throws, is caught below, and
                                // leaves the remaining counts unset.
                                txt_alert.setText(object.getString("notOverAlarmCount"));
                                txt_warning.setText(object.getString("notOverOtherAlarmCount"));
                                txt_firealarm.setText(object.getString("undealRealAlarmCount"));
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

        // The trouble count is taken from waitCount under data on the repair server.
        OkGo.post(CustomerSpUtils.getRepairAddress() + Appconfig.getTroubleCountEachState)
                .tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .execute(new StringCallback() {
                    private JSONObject object = null;

                    @Override
                    public void onSuccess(String msg, Call call, Response response) {
                        try {
                            object = new JSONObject(msg);
                            String code = object.getString("code");
                            if ("0".equals(code)) {
                                JSONObject dataJson = object.getJSONObject("data");
                                txt_trouble.setText(dataJson.getString("waitCount"));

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

        // Same shape as the trouble count request, but for rectification orders.
        OkGo.post(CustomerSpUtils.getRepairAddress() + Appconfig.queryEachStateRectifyCount)
                .tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .execute(new StringCallback() {
                    private JSONObject object = null;

                    @Override
                    public void onSuccess(String msg, Call call, Response response) {
                        try {
                            object = new JSONObject(msg);
                            String code = object.getString("code");
                            if ("0".equals(code)) {
                                JSONObject dataJson = object.getJSONObject("data");
                                txt_rectification.setText(dataJson.getString("waitCount"));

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


        //查询服务
        OkGo.post(Appconfig.queryUnitServers)
                .tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .execute(new StringCallback() {
                    // Holds the parsed reply; like the other callbacks, only onSuccess uses it.
                    private JSONObject object = null;

                    @Override
                    public void onSuccess(String msg, Call call, Response response) {
                        try {
                            object = new JSONObject(msg);
                            String code = object.getString("code");
                            if ("0".equals(code)) {
                                JSONArray array = object.getJSONArray("data");
                                // Reset before the scan so a reply without a type "7" entry clears
                                // an id left from an earlier refresh.
                                unitServerId = null;
                                // Each entry whose type is "7" overwrites the id, so if several
                                // match, the last one in the array wins.
                                for (int i = 0; i < array.length(); i++) {
                                    if (array.getJSONObject(i).getString("type").equals("7")) {
                                        unitServerId = array.getJSONObject(i).getString("unitServerId");
                                    }
                                }
                                // A found id shows ic_sign_in, otherwise ic_no_sign_in. The same
                                // id decides what a tap on ll_sign_in does.
                                if (!NullUtil.isEmpty(unitServerId)) {
                                    iv_signin.setImageResource(R.mipmap.ic_sign_in);
                                } else {
                                    iv_signin.setImageResource(R.mipmap.ic_no_sign_in);
                                }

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

        // Read after the requests are queued, so the scroll is restored before their replies can
        // change the content height.
        sliding = mCache.getAsString("setsliding");
        if (!NullUtil.isEmpty(sliding)) {
            // Posted rather than run inline so the scroll happens on a later pass of the main
            // looper, after the current lifecycle callback has returned.
            workHandler.post(runnable);
        }


    }

    /**
     * Parses the cached text back to a number, e.g. "480" becomes scrollTo(0, 480). onDestroyView
     * removes any pending post through handler.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            scrollView.scrollTo(0, Integer.parseInt(sliding));//改变滚动条的位置
        }
    };


    /**
     * Skips the toast when the fragment is no longer attached, because a late network callback can
     * arrive after that.
     */
    public void toast(String msg) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Any listed view whose id has no case below falls to the default branch and shows 敬请期待.
     */
    @OnClick({R.id.acclerate_btn, R.id.ll_akey_alarm, R.id.ll_trouble, R.id.ll_firealarm, R.id.ll_warning, R.id.ll_alert,
            R.id.ll_patrol, R.id.ll_statistics, R.id.ll_record, R.id.ll_maintenance, R.id.ll_maintain, R.id.ll_fireservice, R.id.ll_sign_in, R.id.ll_statistical,
            R.id.ll_place, R.id.ll_facilities, R.id.ll_check_settting, R.id.ll_check_statistics, R.id.ll_rectification, R.id.ll_report_trouble,
            2131296579, 2131296571})
    public void onClickButterKnife(View view) {
        switch (view.getId()) {
            case R.id.ll_trouble:
                Intents.getIntents().Intent(getActivity(), HiddenTroubleActivity.class, null);
                break;
            case R.id.ll_firealarm:
                Intents.getIntents().Intent(getActivity(), FireAlertActivity.class, null);
                break;
            case R.id.ll_warning:
                Intents.getIntents().Intent(getActivity(), otherAlertListActivity.class, null);
                break;
            case R.id.ll_akey_alarm:
                CheckPermissionsAlarm();
                break;
            case R.id.ll_patrol:
                ShowSelectWay();
                break;
            case R.id.ll_statistics:
                Intents.getIntents().Intent(getActivity(), DutyStatisticsActivity.class, null);
                break;
            case R.id.ll_record:
                Intents.getIntents().Intent(getActivity(), DutyRecordActivity.class, null);
                break;
            case R.id.ll_maintenance:
                // "setTag" is one cache key shared by several tiles. maintenance writes
                // "maintenance", fireservice removes it, and sign-in and check settings write "1".
                mCache.put("setTag", "maintenance");
                Intents.getIntents().Intent(getActivity(), ProtecttActivity.class, null);
                break;
            case R.id.ll_maintain:
                Intents.getIntents().Intent(getActivity(), FaultManagementActivity.class, null);
                break;
            case R.id.ll_fireservice:
                // Removed rather than overwritten, so FireFacilitiesActivity starts with no
                // "setTag" value from an earlier tap.
                mCache.remove("setTag");
                Intents.getIntents().Intent(getActivity(), FireFacilitiesActivity.class, null);
                break;
            case R.id.ll_sign_in:
                // Depends on the last queryUnitServers reply. Before that reply arrives,
                // unitServerId is null and the toast is shown.
                if (!NullUtil.isEmpty(unitServerId)) {
                    mCache.put("setTag", "1");
                    Intents.getIntents().Intent(getActivity(), OnDutyActivity.class, null);
                } else {
                    toast("此服务未开通！");
                }
                break;
            case R.id.ll_alert:
                Intents.getIntents().Intent(getActivity(), AlertListActivity.class, null);
                break;
            case R.id.ll_statistical:
                Intents.getIntents().Intent(getActivity(), StatisticalActivity.class, null);
                break;
            case R.id.ll_place:
                Intents.getIntents().Intent(getActivity(), PlaceMessageActivity.class, null);
                break;
            case R.id.ll_facilities:
                Intents.getIntents().Intent(getActivity(), FacilitiesActivity.class, null);
                break;
            case R.id.ll_check_settting:
                mCache.put("setTag", "1");
                Intents.getIntents().Intent(getActivity(), PointInformationActivity.class, null);
                break;
            case R.id.ll_check_statistics:
                Intents.getIntents().Intent(getActivity(), DutyStatisticalActivity.class, null);
                break;
            case R.id.ll_rectification:
                Intents.getIntents().Intent(getActivity(), RectificationActivity.class, null);
                break;
            case R.id.ll_report_trouble:
                Intents.getIntents().Intent(getActivity(), NewTroubleActivity.class, null);
                break;
            case R.id.acclerate_btn:
                Intents.getIntents().Intent(getActivity(), AmedicalActivity.class, null);
                break;
            default:
                toast("敬请期待");
                break;
        }

    }

    /**
     * 检测拍摄权限
     */
    private void CheckPermissionsAlarm() {
        // 如果SDK大于等于23 检测权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Both camera and read-storage access are checked on API 23 and up.
            int hasCameraPermission = getActivity().checkSelfPermission(Manifest.permission.CAMERA);
            int hasReadStoragePermission = getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);

            // If either permission is missing, both are requested with request code 1 and the
            // method returns without opening the dialog.
            if (hasCameraPermission != PackageManager.PERMISSION_GRANTED || hasReadStoragePermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                return;
            } else {
                ShowDialogAkey(mContent);
            }
            // 如果SDK小于23 默认给权限
        } else {
            // Below API 23, permissions are granted at install, so the dialog opens directly.
            ShowDialogAkey(mContent);
        }
    }

    /**
     * 巡查模式选择
     */
    private void ShowSelectWay() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("请选择巡查模式");

        // A local cache shadowing the field. It is obtained the same way through ACache.get on the
        // current activity.
        final ACache mCache = ACache.get(getActivity());
        // The negative button stores patrolType "2" and the positive button stores "1"; both open
        // DutyPatrolActivity.
        builder.setNegativeButton("打卡式巡查", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mCache.put("patrolType", "2");
                Intents.getIntents().Intent(getActivity(), DutyPatrolActivity.class, null);

            }
        });
        builder.setPositiveButton("记录式巡查", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mCache.put("patrolType", "1");
                Intents.getIntents().Intent(getActivity(), DutyPatrolActivity.class, null);
            }
        });
        builder.show();
    }


    /**
     * 一键报警确认弹窗
     */
    public void ShowDialogAkey(Context context) {
        // Reset so the value comes only from this dialog's checkbox and never from a previous
        // tick.
        isCall = "";
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_akey);
        dialog.show();
        TextView tv_titel = (TextView) dialog.findViewById(R.id.titel);
        tv_titel.setText("本条火警将实名上传至消防部门,若有谎报将按照相关法律，承担刑事责任！");
        CheckBox checkbox_CB = (CheckBox) dialog.findViewById(R.id.checkbox);
        // The listener is the only writer of isCall while the dialog is open, mapping ticked to
        // "1" and unticked to "".
        checkbox_CB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isCall = "1";
                } else {
                    isCall = "";
                }
            }
        });
        TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
        TextView determine = (TextView) dialog.findViewById(R.id.determine);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Closes the dialog first, then launches AkeyAlarm with isCall in a Bundle. An unticked
        // box sends "", not a missing key.
        determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("isCall", isCall);
                Intents.getIntents().Intent(mContent, AkeyAlarm.class, bundle);
            }
        });
    }

    /**
     * Initialised with the other fields when the fragment is constructed, so it already has six
     * slots when the details reply fills it. All slots start as null until the first successful
     * reply writes them.
     */
    private Double[] dataScore = new Double[6];

    /**
     * Builds a new data set with count 6 and titles in the same order as the dataScore slots,
     * hands it to the view and calls start.
     */
    private void setData(Double[] dataScore) {
        radarMapData = new RadarMapData();
        radarMapData.setCount(6);
        radarMapData.setTextPaintColor(Color.parseColor("#ffffff"));
        radarMapData.setTitles(new String[]{"隐患指数", "消防档案指数", "履责指数", "预警指数", "健康指数", "服务完整指数"});
        radarMapData.setValuse(dataScore);
        radar_map.setData(radarMapData);
        radar_map.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the counters refresh when the user comes back from any activity
        // opened by a tile.
        QueryNumber();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels every request tagged with this fragment, so pending callbacks do not reach views
        // that ButterKnife bound to the destroyed layout.
        OkGo.getInstance().cancelTag(this);
        if (progressView != null) {
            // Closes the last spinner in case its request was cancelled before onAfter could
            // dismiss it.
            progressView.dismiss();
        }
        // Drops any pending scroll runnable and refresh message posted to this handler.
        handler.removeCallbacksAndMessages(null);
        // A new fragment of this tab may already have put its own handler there; that one stays.
        if (workHandler == handler) {
            workHandler = null;
        }
    }
}
