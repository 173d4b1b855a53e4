/*
 * Shows inspection records as rows of creation time, creator name and result. Tapping a record
 * opens OninspectionActivity with its stationLookId, and both overrides read from the row's
 * JSONObject passed to them.
 */
package adapter.Refreshdapter;

import adapter.Refreshdapter.bean.Student;
import adapter.Refreshdapter.view.HeaderAndFooterRecyclerAdapter;
import adapter.Refreshdapter.view.ViewHolder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.example.equipment.zyprotection.R;
import com.example.equipment.zyprotection.activity.system.OninspectionActivity;

import encapsulation.Intents;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import util.JudgmentType;
import util.TransferDate;

public class OninspectionAdapter extends HeaderAndFooterRecyclerAdapter<Student> {
    private Context mContext;

    public OninspectionAdapter(Context context, List<JSONObject> datas, int layoutId) {
        super(context, datas, layoutId);
        mContext = context;
    }

    @Override
    protected void onItemClickListeneradd(View view, int position, JSONObject object) {
        try {
            Bundle bundle = new Bundle();
            // stationLookId is the only value in the Bundle; a row lacking it starts nothing.
            bundle.putString("stationLookId", object.getString("stationLookId"));
            Intents.getIntents().Intent(mContext, OninspectionActivity.class,bundle);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void convert(ViewHolder holder, int position, JSONObject object) {
        try {
            // txt_ef_offshoot receives the creation date and txt_ef_address the creator name, so
            // go by these lines rather than the view ids when changing the layout.
            holder.setText(R.id.txt_ef_offshoot, TransferDate.TransferDate24(object.getString("createDate")));
            holder.setText(R.id.txt_ef_address, JudgmentType.Judgenull(object.getString("creatorName")));
            // resultType is turned into display text by JudgmentType.JudgeOninspection22.
            holder.setText(R.id.txt_ef_type, JudgmentType.JudgeOninspection22(object.getString("resultType")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
