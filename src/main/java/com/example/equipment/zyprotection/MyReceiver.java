/*
 * Handles a push broadcast whose message extra is JSON holding msgType and data. The two alarm
 * types append a bean parsed from data to a list kept by ListDataSave. The other known types store
 * the whole message and raise a text unread counter in CustomerSpUtils. MainActivity's static
 * handler, if set, then gets a refresh signal. Unknown types and unparsable messages return before
 * that signal.
 */
package com.example.equipment.zyprotection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;

import model.AlertBean;
import model.RealAlertBean;

import org.json.JSONException;
import org.json.JSONObject;

import util.CustomerSpUtils;
import util.ListDataSave;

/**
 * 推送消息接收：消息为 {msgType, data}，按类型存入通知中心读取的位置，再通知MainActivity刷新。
 * 1 预警，2 真实火警，6/8/13 系统通知，10 查岗，14 附近火警，15 巡查，16 隐患上报，17 整改。
 */
public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String message = intent.getStringExtra(MainActivity.KEY_MESSAGE);
        Log.e("tag", "-----推送-----" + message);
        try {
            // A non-JSON message, or one without msgType or data, throws JSONException, and
            // nothing is stored or signalled.
            JSONObject object = new JSONObject(message);
            int msgType = object.getInt("msgType");
            String data = object.getString("data");
            switch (msgType) {
                case 1: {
                    // The stored list is read, extended by one bean and written back whole under
                    // the same key.
                    ListDataSave dataSave = new ListDataSave(context, "pushalert");
                    ArrayList<AlertBean> alertBeans = dataSave.getAlertList("alertBeans");
                    alertBeans.add(new Gson().fromJson(data, AlertBean.class));
                    dataSave.setDataList("alertBeans", alertBeans);
                    break;
                }
                case 2: {
                    ListDataSave dataSave = new ListDataSave(context, "pushrealalert");
                    ArrayList<RealAlertBean> realAlertBeans = dataSave.getRealAlertList("realAlertBeans");
                    realAlertBeans.add(new Gson().fromJson(data, RealAlertBean.class));
                    dataSave.setDataList("realAlertBeans", realAlertBeans);
                    break;
                }
                case 6:
                case 8:
                case 13:
                    // The raw message is stored rather than just data, and the matching unread
                    // count rises by one.
                    CustomerSpUtils.putSystemMessageData(message);
                    CustomerSpUtils.putSystemMessage(addOne(CustomerSpUtils.getSystemMessage()));
                    break;
                case 10:
                    CustomerSpUtils.putMessageDataOninspection(message);
                    CustomerSpUtils.putOninspection(addOne(CustomerSpUtils.getOninspection()));
                    break;
                case 14:
                    CustomerSpUtils.putNearfireMessage(message);
                    CustomerSpUtils.putNearfire(addOne(CustomerSpUtils.getNearfire()));
                    break;
                case 15:
                    CustomerSpUtils.putPatrolMessage(message);
                    CustomerSpUtils.putPatrolNumber(addOne(CustomerSpUtils.getPatrolNumber()));
                    break;
                case 16:
                    CustomerSpUtils.putTroubleMessage(message);
                    CustomerSpUtils.putTroubleNumber(addOne(CustomerSpUtils.getTroubleNumber()));
                    break;
                case 17:
                    CustomerSpUtils.putRectification(message);
                    CustomerSpUtils.putRectificationNumber(addOne(CustomerSpUtils.getRectificationNumber()));
                    break;
                default:
                    // Unknown types return here, so MainActivity is not asked to refresh.
                    return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // MainActivity未创建时没有handler，下次打开时自己重新统计
        if (MainActivity.mainHandler != null) {
            // what = 1 is the code MainActivity's handler must treat as a refresh.
            Message msg = new Message();
            msg.what = 1;
            MainActivity.mainHandler.sendMessage(msg);
        }
    }

    /**
     * 未读条数加一，未写过时为""。
     */
    private String addOne(String number) {
        // Example: "" gives "1", and "4" gives "5". Any other non-numeric text makes parseInt
        // throw NumberFormatException, which the JSONException catch in onReceive does not cover.
        if ("".equals(number)) {
            return "1";
        }
        return Integer.toString(Integer.parseInt(number) + 1);
    }
}
