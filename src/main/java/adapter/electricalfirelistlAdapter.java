/*
 * Lists electrical fire channels in item_electricalfirelist_adapter rows and opens
 * ElectricalChannelDetailsActivity on tap. The Bundle carries deviceChannelId, lastDate, and under
 * "channelKind" a label derived from the row's type via Judgetypes. Binding shows the channel
 * name, area name joined with location, and currValue followed by a unit from
 * JudgmentType.Judgetype. Status text and colours are set only when JudgmentType.JudeisEmpty
 * rejects the status.
 */
package adapter;

import adapter.holder.BaseViewHolder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.example.equipment.zyprotection.R;
import com.example.equipment.zyprotection.activity.firefacilities.inspection.ElectricalChannelDetailsActivity;

import encapsulation.Intents;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import util.JudgmentType;

/**
 * 设备通道AAdapter
 */
public class electricalfirelistlAdapter extends BaseJSONRecyclerViewAdapter<String> {
    private Context mContext;

    /**
     * Per-bind scratch copies of the current row's status and type.
     */
    String status;
    String type;

    public electricalfirelistlAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onItemClickListener(View v, int position, List<JSONObject> mData) {
        try {
            Bundle put = new Bundle();
            put.putString("deviceChannelId",mData.get(position).getString("deviceChannelId"));
            put.putString("lastDate",mData.get(position).getString("lastDate"));
            put.putString("channelKind",Judgetypes(mData.get(position).getString("type")));
            Intents.getIntents().Intent(mContext,ElectricalChannelDetailsActivity.class,put);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void bindData(BaseViewHolder holder, int i, List<JSONObject> mData) {
        try {
            holder.setText(R.id.tv_channelName,JudgmentType.RidOfnull(mData.get(i).getString("channelName")));
            status=mData.get(i).getString("status");
            type=mData.get(i).getString("type");
            // When this guard skips, the status view keeps whatever a recycled row showed before.
            if(!JudgmentType.JudeisEmpty(status)) {
                holder.setText(R.id.tv_status, JudgmentType.judgmentElectrical(status));
                holder.setcolor(R.id.tv_status, JudgmentType.Electricalfault(status));
                holder.setbackground(R.id.tv_status, JudgmentType.Electricalbackgroundfault(status));
            }
            // Area name and location are joined with no separator.
            holder.setText(R.id.tv_location,JudgmentType.RidOfnull(mData.get(i).getString("areaName"))+JudgmentType.Judgenull(mData.get(i).getString("location")));
            holder.setText(R.id.tv_currValue,JudgmentType.Judgenull(mData.get(i).getString("currValue"))+JudgmentType.Judgetype(type));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //类型
    private String Judgetypes(String string){
        // "1" maps to " 温度(℃)" and "2" to " 电流(mA)", each with a leading space; other codes pass
        // through unchanged, so "5" stays "5". These codes differ from the channelKind codes in
        // electrical3Adapter, where "1" is voltage.
        String type=string;
        if(string.equals("1")){
            type=" 温度(℃)";
        }else if(string.equals("2")){
            type=" 电流(mA)";
        }
        return type;
    }

    @Override
    protected int inflaterItemLayout(int i) {
        return R.layout.item_electricalfirelist_adapter;
    }
}
