/*
 * Shows NB device JSON objects in item_nb_adapter rows and opens NBDeviceDetailsActivity for the
 * tapped device. bindData fills the type, serial number, location, signal and battery text, and
 * colours the battery by level. It styles the online-state label through three helper lookups on
 * onlineState and picks an alarm icon from haveAlarm. The three helpers share their cases: "0",
 * "1", and a default for anything else.
 */
package adapter;

import adapter.holder.BaseViewHolder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.example.equipment.zyprotection.R;
import com.example.equipment.zyprotection.activity.firefacilities.NBDeviceDetailsActivity;

import encapsulation.Intents;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import util.JudgmentType;

public class NBfireAdapter extends BaseJSONRecyclerViewAdapter<String> {

    private Context mContext;

    public NBfireAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onItemClickListener(View view, int position, List<JSONObject> mData) {

        try {
            JSONObject jsonObject = mData.get(position);
            Bundle bundle = new Bundle();

            // Only the device id is passed on; a missing deviceId throws and no screen opens.
            bundle.putSerializable("deviceId", jsonObject.getString("deviceId"));

            Intents.getIntents().Intent(mContext, NBDeviceDetailsActivity.class,
                    bundle);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void bindData(BaseViewHolder viewHolder, int position, List<JSONObject> mData) {
        // Kept in the shared object field, which holds the last row bound.
        object = mData.get(position);
        String ssStatus;
        String haveAlarm;
        try {
            // Both status strings are read first, so a missing onlineState or haveAlarm stops the
            // bind before any view is filled.
            ssStatus = JudgmentType.Judgenull(object.getString("onlineState"));
            haveAlarm = JudgmentType.Judgenull(object.getString("haveAlarm"));

            viewHolder.setText(R.id.tv_deviceName, JudgmentType.JudgenbType(object.getString("nbType")));

            // getInt also accepts a numeric string. A level of 20 or less gets color_ounknown: 20
            // does, but 21 gets color_online.
            if (object.getInt("batteryLevel") <= 20) {
                viewHolder.setcolor(R.id.tv_batteryLevel, R.color.color_ounknown);
            } else {
                viewHolder.setcolor(R.id.tv_batteryLevel, R.color.color_online);
            }

            viewHolder.setText(R.id.tv_batteryLevel, JudgmentType.batteryLevel(object.getString("batteryLevel")));

            viewHolder.setText(R.id.tv_moduleCount, JudgmentType.Judgenull(object.getString("devSerialNo")));
            viewHolder.setText(R.id.tv_productName, JudgmentType.Judgenull(object.getString("location")));
            viewHolder.setText(R.id.tv_Signal, JudgmentType.Judgenull(object.getString("rsrq")));

            // Text, colour and background are set only when Judgenullwater accepts the state;
            // otherwise the label keeps what the recycled row showed.
            if (JudgmentType.Judgenullwater(ssStatus)) {

                viewHolder.setText(R.id.tv_onlineState, judgment(ssStatus));

                viewHolder.setcolor(R.id.tv_onlineState, ElectricalsafeRank(ssStatus));

                viewHolder.setbackground(R.id.tv_onlineState, ElectricalbackgroundsafeRank(ssStatus));
            }

            // Values other than "0" or "1" leave the icon as it was.
            if (haveAlarm.equals("0")) {
                viewHolder.setImagG(R.id.iv_cycle);
            } else if (haveAlarm.equals("1")) {
                viewHolder.setImagV(R.id.iv_cycle);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //在线状态对应的背景
    private int ElectricalbackgroundsafeRank(String ssStatus) {
        // Any value but "0" or "1", including "-1", keeps the offline drawable.
        int number = R.drawable.textview_drawable_offline;
        if (ssStatus.equals("0")) {
            number = R.drawable.textview_drawable_online;
        } else if (ssStatus.equals("1")) {
            number = R.drawable.textview_drawable_ounknown;
        } else if (ssStatus.equals("-1")) {
        }
        return number;
    }

    //在线状态对应的文字颜色
    private int ElectricalsafeRank(String ssStatus) {
        // As with the background, only "0" and "1" change the default offline colour.
        int number = R.color.color_offline;
        if (ssStatus.equals("0")) {
            number = R.color.color_online;
        } else if (ssStatus.equals("1")) {
            number = R.color.color_ounknown;
        } else if (ssStatus.equals("-1")) {
        }
        return number;
    }

    //在线状态对应的文字
    private String judgment(String ssStatus) {
        // Unmatched values and "-1" both end with the default label.
        String number = "未知";
        if (ssStatus.equals("1")) {
            number = "离线";
        } else if (ssStatus.equals("0")) {
            number = "在线";
        } else if (ssStatus.equals("-1")) {
            number = "未知";
        }
        return number;
    }
    JSONObject object;
    @Override
    protected int inflaterItemLayout(int viewType) {
        return R.layout.item_nb_adapter;
    }


}
