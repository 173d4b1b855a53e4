/*
 * Binds alarm rows. Each JSONObject's sourceType picks an icon and a label, and its state decides
 * whether the colored type text comes from resultType (state 2) or from type. A separate safeRank
 * block then sets the level badge, and the unit, branch, address and time fields are written last.
 * Tapping a row opens AlertParticularsActivity with the row's alarmId and state. Any missing key
 * throws JSONException, which is printed and skips the rest of that row.
 */
package adapter.Refreshdapter;

import adapter.Refreshdapter.bean.Student;
import adapter.Refreshdapter.view.HeaderAndFooterRecyclerAdapter;
import adapter.Refreshdapter.view.ViewHolder;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.example.equipment.zyprotection.R;
import com.example.equipment.zyprotection.activity.AlertParticularsActivity;

import encapsulation.Intents;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import util.JudgmentType;
import util.TransferDate;

public class RecyclerAdapter extends HeaderAndFooterRecyclerAdapter<Student> {
    private Context mContext;

    public RecyclerAdapter(Context context, List<JSONObject> datas, int layoutId) {
        super(context, datas, layoutId);
        mContext = context;
    }

    @Override
    protected void onItemClickListeneradd(View view, int position, JSONObject object) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("alarmId", object.getString("alarmId"));
            bundle.putString("state", object.getString("state"));
            Intents.getIntents().Intent(mContext, AlertParticularsActivity.class, bundle);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void convert(ViewHolder holder, int position, JSONObject object) {
        try {
            // type, sourceType and safeRank are all read first, so a row missing any of them sets
            // no views at all.
            String type = object.getString("type");
            String sourceType = object.getString("sourceType");
            String safeRank = object.getString("safeRank");
            Log.e("tag", "----safeRank---"+safeRank);
            holder.setImagView(R.id.iv_alarm_cycle, Icontype(sourceType));
            holder.setText(R.id.txt_alarm, JudgmentType.judgmentAlertsourceType(sourceType));
            // state is read as an int here but passed as a string on click. For state 2, the type
            // text and its color both come from resultType; otherwise both come from type, and
            // Iconcolor maps either code with the same table.
            if (object.getInt("state") == 2) {
                holder.setText(R.id.txt_alarm_type, JudgmentType.judgmentAlertParticulars(object.getString("resultType")));
                holder.setcolor(R.id.txt_alarm_type, Iconcolor(object.getString("resultType")));
                // This setTextG on the level view can be overridden by the safeRank block below,
                // which runs later and decides the final state of txt_alarm_state.
                holder.setTextG(R.id.txt_alarm_state);
                holder.setLinearltV(R.id.ll_Show_type);
            } else {
                holder.setText(R.id.txt_alarm_type, JudgmentType.judgmentAlert(type));
                holder.setcolor(R.id.txt_alarm_type, Iconcolor(type));
                holder.setllG(R.id.ll_Show_type);
            }
            // The badge text, color, background and setTextV are applied only when safeRank is not
            // a JSON null and not empty; otherwise setTextG is applied instead.
            if (safeRank != null && !object.isNull("safeRank") && !safeRank.isEmpty()) {
                holder.setText(R.id.txt_alarm_state, JudgmentType.judgmentAlertLevel(safeRank));
                holder.setcolor(R.id.txt_alarm_state, JudgmentType.IconcolorsafeRank(safeRank));
                holder.setbackground(R.id.txt_alarm_state, JudgmentType.backgroundsafeRank(safeRank));
                holder.setTextV(R.id.txt_alarm_state);
            } else {
                holder.setTextG(R.id.txt_alarm_state);
            }
            // Unit name, branch and address are written as returned, without the Judgenull pass
            // the other adapters apply to their text fields.
            holder.setText(R.id.txt_Show_unitName, object.getString("unitName"));
            holder.setText(R.id.txt_Show_type, JudgmentType.judgmentAlerttype(type));
            holder.setText(R.id.txt_Show_offshoot, object.getString("unitBranchName"));
            holder.setText(R.id.txt_Show_offshoot_address, object.getString("unitBranchAddress"));
            holder.setText(R.id.txt_Show_time, TransferDate.TransferDate24(object.getString("createDate")));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Maps sourceType codes to icons. "1" and "4" share the police icon, which is also the default
     * for unlisted codes such as "15" to "18" or "20", while "19" gets miehuo.
     */
    private int Icontype(String type) {
        int icon = R.mipmap.police;
        if (type.equals("1") || type.equals("4")) {
            icon = R.mipmap.police;
        } else if (type.equals("2")) {
            icon = R.mipmap.water_ionc;
        } else if (type.equals("3")) {
            icon = R.mipmap.onduty_ionc;
        } else if (type.equals("5")) {
            icon = R.mipmap.electrical;
        } else if (type.equals("6")) {
            icon = R.mipmap.nb;
        } else if (type.equals("7")) {
            icon = R.mipmap.firedoor;
        } else if (type.equals("8")) {
            icon = R.mipmap.power;
        } else if (type.equals("9")) {
            icon = R.mipmap.chuan;
        } else if (type.equals("10")) {
            icon = R.mipmap.charging;
        } else if (type.equals("11")) {
            icon = R.mipmap.gateway;
        } else if (type.equals("12")) {
            icon = R.mipmap.alarm;
        } else if (type.equals("13")) {
            icon = R.mipmap.smoke;
        } else if (type.equals("14")) {
            icon = R.mipmap.ark;
        }else if (type.equals("19")) {
            icon = R.mipmap.miehuo;
        }
        return icon;
    }

    /**
     * Maps "1" to "3" to three alert colors and falls back to the "1" color for anything else; it
     * is applied to both resultType and type codes.
     */
    private int Iconcolor(String state) {
        int color = R.color.alert_police;
        if (state.equals("1")) {
            color = R.color.alert_police;
        } else if (state.equals("2")) {
            color = R.color.alert_warning;
        } else if (state.equals("3")) {
            color = R.color.alert_test;
        }
        return color;
    }
}
