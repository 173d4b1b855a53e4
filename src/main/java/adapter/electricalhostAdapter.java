/*
 * Binds one JSON object per row of a fire-control host channel list and opens a channel detail
 * screen when a row is tapped. The base adapter calls inflaterItemLayout for the row layout,
 * bindData to fill the row and onItemClickListener on a tap, and all three read the same row list
 * by position. On a tap, three fields of the tapped row are passed as strings in a Bundle to
 * ElectricalChannelhostActivity.
 */
package adapter;

import adapter.holder.BaseViewHolder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.example.equipment.zyprotection.R;
import com.example.equipment.zyprotection.activity.firefacilities.inspection.ElectricalChannelhostActivity;

import encapsulation.Intents;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import util.JudgmentType;

/**
 * 应急消防——消防点位 消控主机适配器
 */
public class electricalhostAdapter extends BaseJSONRecyclerViewAdapter<String> {

    private Context mContext;
    JSONObject object;
    String status;

    public electricalhostAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onItemClickListener(View view, int position, List<JSONObject> mData) {
        // getString throws JSONException when a key is absent, so a row missing any of the three
        // keys opens no screen, and the exception is only printed.
        try {
            Bundle bundle = new Bundle();
            bundle.putString("deviceChannelId", mData.get(position).getString("deviceChannelId"));
            bundle.putString("lastDate", mData.get(position).getString("lastDate"));
            bundle.putString("channelKind", mData.get(position).getString("channelKind"));

            Intents.getIntents().Intent(mContext, ElectricalChannelhostActivity.class, bundle);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int inflaterItemLayout(int viewType) {
        return R.layout.item_electricalhost_adapter;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position, List<JSONObject> mData) {
        try {
            // object and status are fields overwritten on every bind, so they only hold the row
            // bound last.
            object = mData.get(position);
            status = object.getString("status");

            holder.setText(R.id.tv_channelName, JudgmentType.Judgenull(object.getString("channelName")));

            // When status is the literal "无", the three status calls are skipped, so tv_status
            // keeps whatever text, colour and background it already has; any other value goes
            // through the JudgmentType mappings.
            if (!status.equals("无")) {
                holder.setText(R.id.tv_status, JudgmentType.judgmentElectrical(status));
                holder.setcolor(R.id.tv_status, JudgmentType.Electricalfault(status));
                holder.setbackground(R.id.tv_status, JudgmentType.Electricalbackgroundfault(status));
            }

            holder.setText(R.id.location, JudgmentType.Judgenull(object.getString("location")));
            // Each reading goes through Judgenull and then gets a fixed unit suffix, so a
            // tempValue of "36.5" becomes "36.5 (℃)"; a missing key throws and leaves this field
            // and the later ones unset.
            holder.setText(R.id.tempValue, JudgmentType.Judgenull(object.getString("tempValue")) + " (℃)");
            holder.setText(R.id.elecValue, JudgmentType.Judgenull(object.getString("elecValue")) + " (kWh)");
            holder.setText(R.id.powerValue, JudgmentType.Judgenull(object.getString("powerValue")) + " (W)");
            holder.setText(R.id.volValue, JudgmentType.Judgenull(object.getString("volValue")) + " (V)");
            holder.setText(R.id.currValue, JudgmentType.Judgenull(object.getString("currValue")) + " (A)");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
