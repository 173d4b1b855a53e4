/*
 * Builds a notification-center list of summary rows, one per notification category, from data
 * already stored on the device. Alert and real-fire alert lists come from ListDataSave; the other
 * categories are single JSON strings read through CustomerSpUtils. refreshdata reads every source,
 * and Pushinformation turns each into an Informs row, filled from stored data or set to a "暂无通知"
 * placeholder, then hands the rows to the adapter. A refresh runs in onResume and whenever a
 * message with what == 1 reaches the handler this fragment publishes in the static DynamicsHandler
 * field. onDestroyView drops pending messages and clears the static field only if it still holds
 * this fragment's handler.
 */
package com.example.equipment.zyprotection.Fragment;

import adapter.BaseDYRecyclerViewAdapter;
import adapter.DynamicsAdapter;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.example.equipment.zyprotection.R;

import java.util.ArrayList;
import java.util.List;

import model.AlertBean;
import model.Informs;
import model.RealAlertBean;

import org.json.JSONException;
import org.json.JSONObject;

import util.CustomerSpUtils;
import util.JudgmentType;
import util.ListDataSave;
import util.TestString;

/**
 * desc：动态
 */

public class DynamicsFragment extends Fragment {
    /**
     * Scratch field reused for each parsed message string; after a refresh it holds the last one
     * parsed.
     */
    JSONObject object = null;
    private RecyclerView mRecyclerView;
    private BaseDYRecyclerViewAdapter adapter;
    private List<Informs> dyData;

    private ArrayList<AlertBean> alertBeans;
    private ArrayList<RealAlertBean> realAlertBean;
    /**
     * Static so code outside the fragment can send what == 1 to trigger refreshdata; it is set in
     * onCreateView.
     */
    public static Handler DynamicsHandler;
    /** This fragment's own handler, the one it put in DynamicsHandler. */
    private Handler handler;
    /**
     * Replaced with a new ListDataSave on each refresh.
     */
    private ListDataSave dataSave;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dynamics, null);
        ButterKnife.bind(this, view);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_recycleview);
        // Created once per view; each refresh replaces its data rather than building a new
        // adapter.
        adapter = new DynamicsAdapter(getActivity());
        // The no-argument Handler binds to the looper of the thread running onCreateView, the main
        // thread, so refreshdata runs where it can touch views.
        DynamicsHandler = handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Any other message code is ignored.
                if (msg.what == 1) {
                    refreshdata();
                }
            }
        };

        return view;
    }

    /*更新实时数据*/
    private void refreshdata() {
        // Alerts are read from the "pushalert" store under "alertBeans", and real-fire alerts from
        // "pushrealalert" under "realAlertBeans".
        dataSave = new ListDataSave(getActivity(), "pushalert");
        alertBeans = dataSave.getAlertList("alertBeans");
        realAlertBean = new ListDataSave(getActivity(), "pushrealalert").getRealAlertList("realAlertBeans");
        // An empty string for any of these six values means nothing is stored for that category,
        // and Pushinformation shows its placeholder.
        String messageDataOninspection = CustomerSpUtils.getMessageDataOninspection();
        String systemMessageData = CustomerSpUtils.getSystemMessageData();
        String nearfireMessage = CustomerSpUtils.getNearfireMessage();
        String patrolMessage = CustomerSpUtils.getPatrolMessage();
        String troubleMessage = CustomerSpUtils.getTroubleMessage();
        String rectification = CustomerSpUtils.getRectification();
        // Exceptions that Pushinformation does not catch itself are discarded here, so a failed
        // refresh leaves the previous rows on screen.
        try {
            Pushinformation(alertBeans, realAlertBean, messageDataOninspection, systemMessageData, nearfireMessage, patrolMessage, troubleMessage, rectification);

        } catch (Exception e) {

        }

    }

    /*显示通知中心数据*/
    private void Pushinformation(ArrayList<AlertBean> alertBeans, ArrayList<RealAlertBean> realalertBean, String messageDataOninspection, String systemMessageData, String nearfireMessage, String patrolMessage, String troubleMessage, String rectification) {
        // Builds eight rows in a fixed order: alert, real fire, nearby fire, inspection, trouble,
        // rectification, patrol, system. A JSONException part-way drops the rows built so far,
        // because setData is reached only at the end.
        try {
            dyData = new ArrayList<>();
            Informs alertInforms = new Informs();
            // The count comes from the list size and the text and time from its last element;
            // three stored alerts give number "3" and alertBeans.get(2)'s description.
            if (alertBeans.size() != 0) {
                alertInforms.setType(1);
                alertInforms.setName("预警通知");
                alertInforms.setNumber("" + alertBeans.size());
                alertInforms.setInformation(alertBeans.get(alertBeans.size() - 1).getDescription());
                alertInforms.setTime(alertBeans.get(alertBeans.size() - 1).getCreateTime());
                alertInforms.setImg(R.mipmap.iv_notice_alert);
            } else {
                // The placeholder keeps type 1 and the icon but leaves number and time empty.
                alertInforms = new Informs(1, "预警通知", "", "暂无通知", "", R.mipmap.iv_notice_alert);
            }
            dyData.add(alertInforms);

            Informs realAlertInforms = new Informs();
            if (realalertBean.size() != 0) {
                realAlertInforms.setType(2);
                realAlertInforms.setName("真实火警通知");
                realAlertInforms.setNumber("" + realalertBean.size());
                RealAlertBean realAlertBean = realalertBean.get(realalertBean.size() - 1);
                realAlertInforms.setInformation(realalertBean.get(realalertBean.size() - 1).getDescription());
                realAlertInforms.setTime(realalertBean.get(realalertBean.size() - 1).getCreateTime());
                realAlertInforms.setImg(R.mipmap.notify_the_alarm_icon);
            } else {
                realAlertInforms = new Informs(2, "真实火警通知", "", "暂无通知", "", R.mipmap.notify_the_alarm_icon);
            }
            dyData.add(realAlertInforms);

            Informs nearFireInforms = new Informs();
            // Each stored message is a JSON object with an int msgType and a "data" field whose
            // value is itself a JSON string, so it is parsed twice.
            if (!"".equals(nearfireMessage)) {
                object = new JSONObject(nearfireMessage);
                JSONObject data = new JSONObject(object.getString("data"));
                // When data exists, the row type comes from the message's msgType; the placeholder
                // uses the fixed 14.
                nearFireInforms.setType(object.getInt("msgType"));
                nearFireInforms.setName("附近真实火警通知");
                nearFireInforms.setId("123456");
                nearFireInforms.setInformation(data.getString("address"));
                nearFireInforms.setTime(data.getString("alarmDate"));
                nearFireInforms.setImg(R.mipmap.iv_notice_near);
            } else {
                nearFireInforms = new Informs(14, "附近真实火警通知", "", "暂无通知", "", R.mipmap.iv_notice_near);
            }
            dyData.add(nearFireInforms);

            Informs inspectionInforms = new Informs();
            if (!"".equals(messageDataOninspection)) {
                object = new JSONObject(messageDataOninspection);
                JSONObject data = new JSONObject(object.getString("data"));
                inspectionInforms.setType(object.getInt("msgType"));
                inspectionInforms.setName("查岗通知");
                // The row id is the stationLookId, and JudgmentType.JudgeOninspection maps
                // resultType to the text shown.
                inspectionInforms.setId(data.getString("stationLookId"));
                inspectionInforms.setInformation(JudgmentType.JudgeOninspection(data.getString("resultType")));
                inspectionInforms.setTime(data.getString("createDate"));
                inspectionInforms.setImg(R.mipmap.iv_notice_inspection);

            } else {
                inspectionInforms = new Informs(10, "查岗通知", "", "暂无通知", "", R.mipmap.iv_notice_inspection);
            }
            dyData.add(inspectionInforms);


            Informs troubleInforms = new Informs();
            if (!"".equals(troubleMessage)) {
                object = new JSONObject(troubleMessage);
                JSONObject data = new JSONObject(object.getString("data"));
                troubleInforms.setType(object.getInt("msgType"));
                troubleInforms.setName("隐患上报通知");
                troubleInforms.setInformation(data.getString("troubleExplain"));
                troubleInforms.setTime(data.getString("createDate"));
                troubleInforms.setImg(R.mipmap.iv_trouble);

            } else {
                troubleInforms = new Informs(16, "隐患上报通知", "", "暂无通知", "", R.mipmap.iv_trouble);
            }
            dyData.add(troubleInforms);

            Informs rectificationInforms = new Informs();
            if (!"".equals(rectification)) {
                object = new JSONObject(rectification);
                JSONObject data = new JSONObject(object.getString("data"));
                rectificationInforms.setType(object.getInt("msgType"));
                rectificationInforms.setName("整改通知");
                rectificationInforms.setInformation(data.getString("unitBranchName"));
                rectificationInforms.setTime(data.getString("createDate"));
                rectificationInforms.setImg(R.mipmap.iv_rectification);

            } else {
                rectificationInforms = new Informs(17, "整改通知", "", "暂无通知", "", R.mipmap.iv_rectification);
            }
            dyData.add(rectificationInforms);

            Informs patrolInforms = new Informs();
            if (!"".equals(patrolMessage)) {
                object = new JSONObject(patrolMessage);
                JSONObject data = new JSONObject(object.getString("data"));
                patrolInforms.setType(object.getInt("msgType"));
                patrolInforms.setName("巡查通知");
                patrolInforms.setInformation(data.getString("noticeName"));
                patrolInforms.setTime(data.getString("pushDate"));
                patrolInforms.setImg(R.mipmap.iv_notice_patrol);
            } else {
                patrolInforms = new Informs(15, "巡查通知", "", "暂无通知", "", R.mipmap.iv_notice_patrol);
            }
            dyData.add(patrolInforms);

            Informs systemInforms = new Informs();
            if (!"".equals(systemMessageData)) {
                object = new JSONObject(systemMessageData);
                JSONObject data = new JSONObject(object.getString("data"));
                // msgType selects the text. For 6 it joins device-type and log-type labels, for 13
                // server-type and log-type labels, each value first passed through
                // TestString.subZeroAndDot. For 8 it uses data's title. Any other type leaves the
                // text unset.
                int type = object.getInt("msgType");
                systemInforms.setType(object.getInt("msgType"));
                systemInforms.setName("系统通知");
                if (type == 6) {
                    systemInforms.setInformation(JudgmentType.judgmentdeviceType(TestString.subZeroAndDot(data.getString("deviceType"))) + JudgmentType.judgmentonlogType(TestString.subZeroAndDot(data.getString("logType"))));
                } else if (type == 13) {
                    systemInforms.setInformation(JudgmentType.judgmentserverType(TestString.subZeroAndDot(data.getString("serverType"))) + JudgmentType.judelogType(TestString.subZeroAndDot(data.getString("logType"))));
                } else if (type == 8) {
                    systemInforms.setInformation(data.getString("title"));
                }
                systemInforms.setTime(data.getString("createDate"));
                systemInforms.setImg(R.mipmap.iv_notice_system);

            } else {
                systemInforms = new Informs(8, "系统通知", "", "暂无通知", "", R.mipmap.iv_notice_system);
            }
            dyData.add(systemInforms);

            // A new LinearLayoutManager and setAdapter are applied on every refresh, which rebinds
            // the whole list.
            adapter.setData(dyData);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            mRecyclerView.setAdapter(adapter);
        } catch (JSONException e) {
            Log.e("tag", "-----动态-------" + e);
        }
    }

    /*初始化数据*/
    private void Initialize() {
        dyData = new ArrayList<>();
        Informs alertInforms = new Informs(1, "警情通知", "", "暂无未读警情通知消息", "", R.mipmap.iv_notice_alert);
        Informs patrolInforms = new Informs(15, "巡查通知", "", "暂无未读巡查通知消息", "", R.mipmap.iv_notice_patrol);
        Informs inspectionInforms = new Informs(10, "查岗通知", "", "暂无未读查岗通知消息", "", R.mipmap.iv_notice_inspection);
        Informs systemInforms = new Informs(8, "系统通知", "", "暂无未读系统通知消息", "", R.mipmap.iv_notice_system);
        Informs nearFireInforms = new Informs(14, "附近真实火警通知", "", "暂无附近真实火警通知消息", "", R.mipmap.iv_notice_near);
        Informs troubleInforms = new Informs(16, "隐患上报通知", "", "暂无未读隐患通知消息", "", R.mipmap.iv_trouble);
        Informs rectificationInforms = new Informs(17, "整改通知", "", "暂无未读整改通知消息", "", R.mipmap.iv_rectification);
        dyData.add(alertInforms);
        dyData.add(patrolInforms);
        dyData.add(inspectionInforms);
        dyData.add(systemInforms);
        dyData.add(nearFireInforms);
        dyData.add(troubleInforms);
        dyData.add(rectificationInforms);

        adapter.setData(dyData);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here picks up alerts and messages stored while the fragment was not visible.
        refreshdata();
    }

    @Override
    public void onDestroyView() {
        // Drops queued what == 1 messages so refreshdata does not run after this view is gone.
        handler.removeCallbacksAndMessages(null);
        // A new fragment of this tab may already have put its own handler there; that one stays.
        if (DynamicsHandler == handler) {
            DynamicsHandler = null;
        }
        super.onDestroyView();
    }
}
