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
     * Holds the most recently parsed cached message, and each card in Pushinformation overwrites
     * it.
     */
    JSONObject object = null;
    private RecyclerView mRecyclerView;
    private BaseDYRecyclerViewAdapter adapter;
    private List<Informs> dyData;

    private ArrayList<AlertBean> alertBeans;
    private ArrayList<RealAlertBean> realAlertBean;
    /**
     * Static so code outside this fragment can post what == 1 to trigger a refresh. It is replaced
     * each time the view is created.
     */
    public static Handler DynamicsHandler;
    /** This fragment's own handler, the one it put in DynamicsHandler. */
    private Handler handler;
    private ListDataSave dataSave;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dynamics, null);
        ButterKnife.bind(this, view);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_recycleview);
        adapter = new DynamicsAdapter(getActivity());
        // Created in onCreateView on the main thread, so refreshdata also runs on the main thread.
        DynamicsHandler = handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    refreshdata();
                }
            }
        };

        return view;
    }

    /*更新实时数据*/
    private void refreshdata() {
        // Reads the stored alert lists and the latest cached message of each kind, and the cards
        // are rebuilt from these on every call.
        dataSave = new ListDataSave(getActivity(), "pushalert");
        alertBeans = (ArrayList<AlertBean>) dataSave.getDataList("alertBeans");
        realAlertBean = (ArrayList<RealAlertBean>) new ListDataSave(getActivity(), "pushrealalert").getDataList2("realAlertBeans");
        String messageDataOninspection = CustomerSpUtils.getMessageDataOninspection();
        String systemMessageData = CustomerSpUtils.getSystemMessageData();
        String nearfireMessage = CustomerSpUtils.getNearfireMessage();
        String patrolMessage = CustomerSpUtils.getPatrolMessage();
        String troubleMessage = CustomerSpUtils.getTroubleMessage();
        String rectification = CustomerSpUtils.getRectification();
        try {
            // Any exception not handled in Pushinformation, such as a null stored list, is dropped
            // here, and the shown list stays as it was.
            Pushinformation(alertBeans, realAlertBean, messageDataOninspection, systemMessageData, nearfireMessage, patrolMessage, troubleMessage, rectification);

        } catch (Exception e) {

        }

    }

    /*显示通知中心数据*/
    private void Pushinformation(ArrayList<AlertBean> alertBeans, ArrayList<RealAlertBean> realalertBean, String messageDataOninspection, String systemMessageData, String nearfireMessage, String patrolMessage, String troubleMessage, String rectification) {
        // Builds eight cards in a fixed order: alert, real fire, nearby fire, inspection, trouble,
        // rectification, patrol, system. An empty source yields a placeholder with the type passed
        // below and "暂无通知", while a non-empty one takes its type from msgType.
        try {
            dyData = new ArrayList<>();
            Informs informs = new Informs();
            // The last stored alert is treated as the newest, and the badge shows the count. For
            // example, 3 stored alerts give "3".
            if (alertBeans.size() != 0) {
                informs.setType(1);
                informs.setName("预警通知");
                informs.setNumber("" + alertBeans.size());
                informs.setInformation(alertBeans.get(alertBeans.size() - 1).getDescription());
                informs.setTime(alertBeans.get(alertBeans.size() - 1).getCreateTime());
                informs.setImg(R.mipmap.iv_notice_alert);
            } else {
                informs = new Informs(1, "预警通知", "", "暂无通知", "", R.mipmap.iv_notice_alert);
            }
            dyData.add(informs);

            Informs informs5 = new Informs();
            if (realalertBean.size() != 0) {
                informs5.setType(2);
                informs5.setName("真实火警通知");
                informs5.setNumber("" + realalertBean.size());
                RealAlertBean realAlertBean = realalertBean.get(realalertBean.size() - 1);
                informs5.setInformation(realalertBean.get(realalertBean.size() - 1).getDescription());
                informs5.setTime(realalertBean.get(realalertBean.size() - 1).getCreateTime());
                informs5.setImg(R.mipmap.notify_the_alarm_icon);
            } else {
                informs5 = new Informs(2, "真实火警通知", "", "暂无通知", "", R.mipmap.notify_the_alarm_icon);
            }
            dyData.add(informs5);

            Informs informs6 = new Informs();
            if (!"".equals(nearfireMessage)) {
                // Each cached message holds a "data" value that is read as a string and parsed
                // again. This also works when data is a nested object, because getString returns
                // its JSON text.
                object = new JSONObject(nearfireMessage);
                JSONObject data = new JSONObject(object.getString("data"));
                informs6.setType(object.getInt("msgType"));
                informs6.setName("附近真实火警通知");
                informs6.setId("123456");
                informs6.setInformation(data.getString("address"));
                informs6.setTime(data.getString("alarmDate"));
                informs6.setImg(R.mipmap.iv_notice_near);
            } else {
                informs6 = new Informs(14, "附近真实火警通知", "", "暂无通知", "", R.mipmap.iv_notice_near);
            }
            dyData.add(informs6);

            Informs informs1 = new Informs();
            if (!"".equals(messageDataOninspection)) {
                object = new JSONObject(messageDataOninspection);
                JSONObject data = new JSONObject(object.getString("data"));
                informs1.setType(object.getInt("msgType"));
                informs1.setName("查岗通知");
                informs1.setId(data.getString("stationLookId"));
                informs1.setInformation(JudgmentType.JudgeOninspection(data.getString("resultType")));
                informs1.setTime(data.getString("createDate"));
                informs1.setImg(R.mipmap.iv_notice_inspection);

            } else {
                informs1 = new Informs(10, "查岗通知", "", "暂无通知", "", R.mipmap.iv_notice_inspection);
            }
            dyData.add(informs1);


            Informs informs7 = new Informs();
            if (!"".equals(troubleMessage)) {
                object = new JSONObject(troubleMessage);
                JSONObject data = new JSONObject(object.getString("data"));
                informs7.setType(object.getInt("msgType"));
                informs7.setName("隐患上报通知");
                informs7.setInformation(data.getString("troubleExplain"));
                informs7.setTime(data.getString("createDate"));
                informs7.setImg(R.mipmap.iv_trouble);

            } else {
                informs7 = new Informs(16, "隐患上报通知", "", "暂无通知", "", R.mipmap.iv_trouble);
            }
            dyData.add(informs7);

            Informs informs8 = new Informs();
            if (!"".equals(rectification)) {
                object = new JSONObject(rectification);
                JSONObject data = new JSONObject(object.getString("data"));
                informs8.setType(object.getInt("msgType"));
                informs8.setName("整改通知");
                informs8.setInformation(data.getString("unitBranchName"));
                informs8.setTime(data.getString("createDate"));
                informs8.setImg(R.mipmap.iv_rectification);

            } else {
                informs8 = new Informs(17, "整改通知", "", "暂无通知", "", R.mipmap.iv_rectification);
            }
            dyData.add(informs8);

            Informs informs2 = new Informs();
            if (!"".equals(patrolMessage)) {
                object = new JSONObject(patrolMessage);
                JSONObject data = new JSONObject(object.getString("data"));
                informs2.setType(object.getInt("msgType"));
                informs2.setName("巡查通知");
                informs2.setInformation(data.getString("noticeName"));
                informs2.setTime(data.getString("pushDate"));
                informs2.setImg(R.mipmap.iv_notice_patrol);
            } else {
                informs2 = new Informs(15, "巡查通知", "", "暂无通知", "", R.mipmap.iv_notice_patrol);
            }
            dyData.add(informs2);

            Informs informs4 = new Informs();
            if (!"".equals(systemMessageData)) {
                object = new JSONObject(systemMessageData);
                JSONObject data = new JSONObject(object.getString("data"));
                // Only msgType 6, 13 and 8 set the text, and any other type leaves the information
                // unset. For 6 and 13, the codes pass through subZeroAndDot before lookup.
                int type = object.getInt("msgType");
                informs4.setType(object.getInt("msgType"));
                informs4.setName("系统通知");
                if (type == 6) {
                    informs4.setInformation(JudgmentType.judgmentdeviceType(TestString.subZeroAndDot(data.getString("deviceType"))) + JudgmentType.judgmentonlogType(TestString.subZeroAndDot(data.getString("logType"))));
                } else if (type == 13) {
                    informs4.setInformation(JudgmentType.judgmentserverType(TestString.subZeroAndDot(data.getString("serverType"))) + JudgmentType.judelogType(TestString.subZeroAndDot(data.getString("logType"))));
                } else if (type == 8) {
                    informs4.setInformation(data.getString("title"));
                }
                informs4.setTime(data.getString("createDate"));
                informs4.setImg(R.mipmap.iv_notice_system);

            } else {
                informs4 = new Informs(8, "系统通知", "", "暂无通知", "", R.mipmap.iv_notice_system);
            }
            dyData.add(informs4);

            // A JSONException in any card skips this point, so none of the new cards are shown.
            // The layout manager and adapter are set again on every refresh.
            adapter.setData(dyData);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            mRecyclerView.setAdapter(adapter);
        } catch (JSONException e) {
            Log.e("tag", "-----动态-------" + e);
        }
    }

    /*初始化数据*/
    private void Initialize() {
        // Builds placeholder cards only, without reading stored data. It has seven cards, no real
        // fire card, and an order different from Pushinformation.
        dyData = new ArrayList<>();
        Informs informs = new Informs(1, "警情通知", "", "暂无未读警情通知消息", "", R.mipmap.iv_notice_alert);
        Informs informs2 = new Informs(15, "巡查通知", "", "暂无未读巡查通知消息", "", R.mipmap.iv_notice_patrol);
        Informs informs1 = new Informs(10, "查岗通知", "", "暂无未读查岗通知消息", "", R.mipmap.iv_notice_inspection);
        Informs informs4 = new Informs(8, "系统通知", "", "暂无未读系统通知消息", "", R.mipmap.iv_notice_system);
        Informs informs6 = new Informs(14, "附近真实火警通知", "", "暂无附近真实火警通知消息", "", R.mipmap.iv_notice_near);
        Informs informs7 = new Informs(16, "隐患上报通知", "", "暂无未读隐患通知消息", "", R.mipmap.iv_trouble);
        Informs informs8 = new Informs(17, "整改通知", "", "暂无未读整改通知消息", "", R.mipmap.iv_rectification);
        dyData.add(informs);
        dyData.add(informs2);
        dyData.add(informs1);
        dyData.add(informs4);
        dyData.add(informs6);
        dyData.add(informs7);
        dyData.add(informs8);

        adapter.setData(dyData);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, in addition to refreshes triggered by handler messages.
        refreshdata();
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacksAndMessages(null);
        // A new fragment of this tab may already have put its own handler there; that one stays.
        if (DynamicsHandler == handler) {
            DynamicsHandler = null;
        }
        super.onDestroyView();
    }
}
