/*
 * Binds gateway JSON rows in a header-and-footer RecyclerView adapter and opens GatewayActivity
 * for a tapped row; the Student type argument is not used by this code. Each row shows name,
 * online state, serial number, model and last report time. The onlineState string alone sets the
 * state label's text, text colour and background through JudgmentType.
 */
package adapter;

import adapter.Refreshdapter.bean.Student;
import adapter.Refreshdapter.view.HeaderAndFooterRecyclerAdapter;
import adapter.Refreshdapter.view.ViewHolder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.example.equipment.zyprotection.R;
import com.example.equipment.zyprotection.activity.firefacilities.nb.GatewayActivity;

import encapsulation.Intents;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import util.JudgmentType;
import util.TransferDate;

/**
 * 网关
 */
public class GatewaysAdapter extends HeaderAndFooterRecyclerAdapter<Student>{

    private Context mContext;

    public GatewaysAdapter(Context context, List<JSONObject> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
        this.mContext = context;
    }

    @Override
    public void convert(ViewHolder holder, final int position, final JSONObject mData) {
        try {
            holder.setText(R.id.tv_deviceName, JudgmentType.Judgenull(mData.getString("deviceName")));
            // A single read feeds all three state setters, so the label, colour and background
            // always come from the same value.
            String onlineState = mData.getString("onlineState");
            holder.setText(R.id.tv_onlineState, JudgmentType.judgmentonlineState(onlineState));
            holder.setcolor(R.id.tv_onlineState, JudgmentType.ElectricalsafeRank(onlineState));
            holder.setbackground(R.id.tv_onlineState, JudgmentType.ElectricalbackgroundsafeRank(onlineState));
            holder.setText(R.id.tv_devSerialNo, JudgmentType.Judgenull(mData.getString("devSerialNo")));
            // The model name sits in a nested turnModel object. If that object is missing,
            // getJSONObject throws and the model and last-date fields stay unset for this row.
            JSONObject jsonObject = mData.getJSONObject("turnModel");
            String deviceModel = jsonObject.getString("deviceModel");
            holder.setText(R.id.tv_deviceModel, JudgmentType.Judgenull(deviceModel));
            holder.setText(R.id.tv_lastDate, TransferDate.TransferDate24(mData.getString("lastDate")));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onItemClickListeneradd(View view, int position, JSONObject object) {
        // Only deviceId and deviceName are passed on. A missing key throws before the Intent call,
        // so no screen opens.
        try {
            Bundle bundle = new Bundle();
            bundle.putString("deviceId",object.getString("deviceId"));
            bundle.putString("deviceName",object.getString("deviceName"));
            Intents.getIntents().Intent(mContext, GatewayActivity.class, bundle);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
