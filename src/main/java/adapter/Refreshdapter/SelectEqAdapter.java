/*
 * Binds selectable device or channel rows and records the user's checkbox choices in two static id
 * lists: deviceLists for type "1" rows and channelIdLists for type "2" rows. The deviceType flag
 * chooses whether a row shows deviceName and deviceType or channelName and system. Each row's own
 * type chooses the loop text and which list its checkbox reads and writes. Because the lists are
 * static, other classes can read the selection, and every new adapter replaces them with empty
 * lists.
 */
package adapter.Refreshdapter;

import adapter.Refreshdapter.bean.Student;
import adapter.Refreshdapter.view.HeaderAndFooterRecyclerAdapter;
import adapter.Refreshdapter.view.ViewHolder;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.example.equipment.zyprotection.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import util.JudgmentType;
import util.NullUtil;

public class SelectEqAdapter extends HeaderAndFooterRecyclerAdapter<Student> {
    private boolean mDeviceType;
    /**
     * Ids of checked type "1" rows; shared by all instances and replaced by each constructor call.
     */
    public static ArrayList<String> deviceLists;
    /**
     * Ids of checked type "2" rows, managed the same way as deviceLists.
     */
    public static ArrayList<String> channelIdLists;

    public SelectEqAdapter(Context context, List<JSONObject> datas, int layoutId, boolean deviceType) {
        super(context, datas, layoutId);
        deviceLists = new ArrayList<>();
        channelIdLists = new ArrayList<>();
        mDeviceType = deviceType;
    }


    @Override
    protected void onItemClickListeneradd(View view, int position, JSONObject object) {

    }

    @Override
    public void convert(ViewHolder holder, final int position, final JSONObject object) {
        try {
            String type = object.getString("type");
            if (mDeviceType) {
                holder.setText(R.id.txt_select_name, JudgmentType.Judgenull(object.getString("deviceName")));
                // The same judgment table decodes deviceType in device mode and system in channel
                // mode.
                holder.setText(R.id.txt_select_category, judgment(object.getString("deviceType")));
            } else {
                holder.setText(R.id.txt_select_name, JudgmentType.Judgenull(object.getString("channelName")));
                holder.setText(R.id.txt_select_category, judgment(object.getString("system")));
            }
            holder.setText(R.id.txt_select_location, JudgmentType.Judgenull(object.getString("location")));
            // Type "2" rows show loop and address code built from channelIndex and addressCode
            // through NullUtil.SetisEmpty; other rows show devSerialNo.
            if (type.equals("2")) {
                holder.setText(R.id.txt_select_loop,"回路 ："+ NullUtil.SetisEmpty(object.getString("channelIndex"))+"  地址码 ： "+
                        NullUtil.SetisEmpty(object.getString("addressCode")));
            } else {
                holder.setText(R.id.txt_select_loop, JudgmentType.Judgenull(object.getString("devSerialNo")));
            }
            ((CheckBox) holder.getView(R.id.cb_select_equipment)).setChecked(type.equals("2")
                    ? channelIdLists.contains(object.optString("deviceChannelId"))
                    : type.equals("1") && deviceLists.contains(object.optString("deviceId")));
            // The checkbox state is restored above from the lists, using optString, so a missing
            // id reads as "" and leaves the box unchecked, as do rows of any type other than "1"
            // or "2". setChecked does not fire this OnClickListener, so restoring never changes
            // the lists.
            holder.getView(R.id.cb_select_equipment).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CheckBox checkBox = (CheckBox) holder.getView(R.id.cb_select_equipment);
                    try {
                        // isChecked already holds the new state when onClick runs, so checking
                        // adds the row's id and unchecking removes one occurrence of it; type is
                        // read again from the object at click time.
                        if (checkBox.isChecked()) {
                            if (object.getString("type").equals("2")) {
                                channelIdLists.add(object.getString("deviceChannelId"));
                            } else if (object.getString("type").equals("1")) {
                                deviceLists.add(object.getString("deviceId"));
                            }
                        } else {
                            if (object.getString("type").equals("2")) {
                                channelIdLists.remove(object.getString("deviceChannelId"));
                            } else if (object.getString("type").equals("1")) {
                                deviceLists.remove(object.getString("deviceId"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps category codes to labels, with "2" and "5" sharing one; unknown codes yield an empty
     * string and null throws NullPointerException.
     */
    private String judgment(String type) {
        String states = "";
        if (type.equals("1")) {
            states = "视频通道";
        } else if (type.equals("2") || type.equals("5")) {
            states = "消防";
        } else if (type.equals("3")) {
            states = "水压";
        } else if (type.equals("4")) {
            states = "水位";
        } else if (type.equals("6")) {
            states = "电气火灾";
        } else if (type.equals("7")) {
            states = "NB";
        } else if (type.equals("8")) {
            states = "值班查岗";
        }
        return states;
    }

    /**
     * Returns "" for the text "null" or an empty string and the input otherwise, so "null" gives
     * "" and "A1" gives "A1"; a null argument throws NullPointerException.
     */
    public static String Judgenull(String judgment) {
        String judgenull = "";
        if (judgment.equals("null") || judgment.equals("")) {
            judgenull = "";
        } else {
            judgenull = judgment;
        }
        return judgenull;
    }
}
