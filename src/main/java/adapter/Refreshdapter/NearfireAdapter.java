/*
 * Shows one row per alarm-call JSONObject with unit, branch, address and alarm time. Tapping a row
 * opens NearDetailsActivity for it, passing only its alarmCallId in a Bundle through Intents.
 */
package adapter.Refreshdapter;

import adapter.Refreshdapter.bean.Student;
import adapter.Refreshdapter.view.HeaderAndFooterRecyclerAdapter;
import adapter.Refreshdapter.view.ViewHolder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.example.equipment.zyprotection.R;
import com.example.equipment.zyprotection.activity.system.dynamic.NearDetailsActivity;

import encapsulation.Intents;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import util.JudgmentType;
import util.TransferDate;

public class NearfireAdapter extends HeaderAndFooterRecyclerAdapter<Student> {
    private Context mContext;

    public NearfireAdapter(Context context, List<JSONObject> datas, int layoutId) {
        super(context, datas, layoutId);
        mContext = context;
    }

    @Override
    protected void onItemClickListeneradd(View view, int position, JSONObject object) {
        try {
            Bundle bundle = new Bundle();
            // alarmCallId is the only value passed on; if it is absent, the JSONException is
            // printed and no activity starts.
            bundle.putString("alarmCallId", object.getString("alarmCallId"));
            Intents.getIntents().Intent(mContext, NearDetailsActivity.class, bundle);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void convert(ViewHolder holder, int position, JSONObject object) {
        try {
            holder.setText(R.id.txt_unitName, JudgmentType.Judgenull(object.getString("unitName")));
            // The key is read as unitBrachName, so the data must use that exact spelling, or this
            // line throws and the address and date are skipped.
            holder.setText(R.id.txt_unitBrachName, JudgmentType.Judgenull(object.getString("unitBrachName")));
            holder.setText(R.id.txt_address, JudgmentType.Judgenull(object.getString("address")));
            // The date is formatted by TransferDate24 instead of going through Judgenull like the
            // text fields above.
            holder.setText(R.id.txt_alarmDate, TransferDate.TransferDate24(object.getString("alarmDate")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
