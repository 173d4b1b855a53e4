/*
 * Binds protection task rows. Each row's status icon depends on a list mode given at construction
 * (1 or 2) and on the row's state, toState and check-state fields. Tapping a row opens
 * ProtectDetailsActivity with the row's protectId and the adapter's mode. The state and toState
 * fields are overwritten on every convert call, so they hold only the last bound row's values.
 */
package adapter.Refreshdapter;

import adapter.Refreshdapter.bean.Student;
import adapter.Refreshdapter.view.HeaderAndFooterRecyclerAdapter;
import adapter.Refreshdapter.view.ViewHolder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.example.equipment.zyprotection.R;
import com.example.equipment.zyprotection.activity.system.ProtectDetailsActivity;

import encapsulation.Intents;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import util.JudgmentType;

public class ProtecttAdapter extends HeaderAndFooterRecyclerAdapter<Student> {
    private Context mContext;
    private String state;
    private String toState;
    /**
     * List mode: 1 selects between the ic_gotothe and ic_overdue icons, and 2 between ic_protect
     * and ic_rejected; other values leave the icon at resource 0.
     */
    private int states;

    public ProtecttAdapter(Context context, List<JSONObject> datas, int layoutId, int s) {
        super(context, datas, layoutId);
        mContext = context;
        states = s;
    }

    @Override
    protected void onItemClickListeneradd(View view, int position, JSONObject object) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("protectId", object.getString("protectId"));
            // The Bundle's toState carries the adapter mode as text, for example mode 2 gives "2",
            // whatever the row's own toState is.
            bundle.putString("toState", Integer.toString(states));
            Intents.getIntents().Intent(mContext, ProtectDetailsActivity.class, bundle);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void convert(ViewHolder holder, int position, JSONObject object) {
        try {
            state = object.getString("state");
            toState = object.getString("toState");
            holder.setText(R.id.txt_reportName, JudgmentType.Judgenull(object.getString("reportName")));
            holder.setText(R.id.txt_Show_time, JudgmentType.Judgenull(object.getString("planTime")));
            holder.setText(R.id.txt_Show_grade, JudgmentType.Judgenull(object.getString("name")));
            holder.setText(R.id.txt_Show_describe, protectType(object.getString("protectType")));
            // Resource 0 is set first so every row ends with a defined image, even when none of
            // the branches below match.
            holder.setImagView(R.id.iv_fault, 0);
            if (states == 1) {
                // toState "2" is tested first and wins. For example, in mode 1 a row with toState
                // "1" and state "5" shows ic_overdue, while toState "2" shows ic_gotothe
                // regardless of state.
                if (toState.equals("2")) {
                    holder.setImagView(R.id.iv_fault, R.mipmap.ic_gotothe);
                } else if (state.equals("5")) {
                    holder.setImagView(R.id.iv_fault, R.mipmap.ic_overdue);
                }
            } else if (states == 2) {
                if (toState.equals("2")) {
                    holder.setImagView(R.id.iv_fault, R.mipmap.ic_protect);
                } else if (object.getString("companyCheckState").equals("2") || object.getString("unitCheckState").equals("2")) {
                    holder.setImagView(R.id.iv_fault, R.mipmap.ic_rejected);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Codes "1" and "2" map to two creation labels; anything else gives an empty description.
     */
    private String protectType(String protectType) {
        String states = "";
        if (protectType.equals("1")) {
            states = "系统创建";
        } else if (protectType.equals("2")) {
            states = "个人创建";
        }
        return states;
    }

}
