/*
 * Lists device channels in item_electricalfirelist_adapter rows and opens
 * ElectricalChannelDetailsActivity when one is tapped. The tap passes deviceId, modifyDate,
 * channelAreaId and deviceChannelId in a Bundle. Binding shows the raw channel name and a prefixed
 * location. It maps status codes 1, 2 and 3 to 正常, 报警 and 故障 through judgment, with colours from
 * JudgmentType's safe-rank helpers, and passes currValue through JudgmentType.Judgenull.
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
public class electricalchanelAdapter extends BaseJSONRecyclerViewAdapter<String> {
    private Context mContext;

    JSONObject object;
    /**
     * Reused by judgment as its result buffer and reset on every call.
     */
    private String management="";

    public electricalchanelAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    //重写通用的子view点击事件
    @Override
    protected void onItemClickListener(View v, int position, List<JSONObject> mData) {

        try {
            Bundle put = new Bundle();
            // If any of the four keys is missing, the JSONException skips navigation entirely.
            put.putString("deviceId",mData.get(position).getString("deviceId"));
            put.putString("modifyDate",mData.get(position).getString("modifyDate"));
            put.putString("channelAreaId",mData.get(position).getString("channelAreaId"));
            put.putString("deviceChannelId",mData.get(position).getString("deviceChannelId"));
            Intents.getIntents().Intent(mContext,ElectricalChannelDetailsActivity.class,put);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
    //通过过JSONResult向item中添加数据
    @Override
    protected void bindData(BaseViewHolder holder, final int i, final List<JSONObject> mData) {
        try {
            object=mData.get(i);
            holder.setText(R.id.tv_channelName, object.getString("channelName"));
            String status=object.getString("status");
            // An empty status leaves the status view untouched, so a recycled row keeps the
            // previous row's status text and colours.
            if(!status.equals("")&&status!=null) {
                holder.setText(R.id.tv_status, judgment(status));
                holder.setcolor(R.id.tv_status, JudgmentType.ElectricalsafeRank(status));
                holder.setbackground(R.id.tv_status, JudgmentType.ElectricalbackgroundsafeRank(status));
            }
            holder.setText(R.id.tv_location, "设备位置 ："+mData.get(i).getString("location"));


            holder.setText(R.id.tv_currValue, JudgmentType.Judgenull(mData.get(i).getString("currValue")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    //传感器状态
    private String judgment(String string){
        // Resetting first makes any code other than 1, 2 or 3 return an empty string.
        management="";
        if(string.equals("1")){
            management="正常";
        }else if(string.equals("2")){
            management="报警";
        }else if(string.equals("3")){
            management="故障";
        }
        return management;
    }

    //item的布局填充
    @Override
    protected int inflaterItemLayout(int i) {
        return R.layout.item_electricalfirelist_adapter;
    }
}
