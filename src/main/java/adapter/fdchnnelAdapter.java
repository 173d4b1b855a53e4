/*
 * Binds one JSON object per row of a fire-door channel list, showing name, address code,
 * normally-open or normally-closed kind, an open or closed door state with colour, location and
 * last update time. Tapping the row itself does nothing. Instead, each row's txt_record view sends
 * a Message with what 1 and the row's deviceChannelId to the Handler given to the constructor, and
 * that Handler's owner decides what happens. The normal or abnormal verdict compares the door
 * state with the channel kind.
 */
package adapter;

import adapter.holder.BaseViewHolder;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.example.equipment.zyprotection.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import util.JudgmentType;
import util.TransferDate;

/**
 * 应急消防——消防点位 防火门通道适配器
 */
public class fdchnnelAdapter extends BaseJSONRecyclerViewAdapter<String> {

    private Context mContext;
    private JSONObject object;
    private Message msg;
    private Handler handler;

    public fdchnnelAdapter(Context context,Handler handler) {
        super(context);
        this.mContext=context;
        this.handler=handler;
    }

    @Override
    protected void onItemClickListener(View view, int position, List<JSONObject> mData) {
    }

    @Override
    protected int inflaterItemLayout(int viewType) {
        return R.layout.item_fdchnnel_adapter;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position, final List<JSONObject> mData) {

        object=mData.get(position);

        try {
            String status=object.getString("status");
            String channelKind=object.getString("channelKind");

            holder.setText(R.id.tv_deviceName, JudgmentType.Judgenull(object.getString("channelName")));	//通道名称
            holder.setText(R.id.tv_moduleCount, JudgmentType.Judgenull(object.getString("addressCode")));	//地址码
            holder.setText(R.id.tv_productName, judgment(channelKind));	            //常开/常闭

            // Past this check, both values must be integer strings; parseInt throws
            // NumberFormatException otherwise, and the catch below handles only JSONException.
            if (JudgmentType.JudeisEmpty(status) || JudgmentType.JudeisEmpty(channelKind)){
                holder.setText(R.id.tv_abnormalstatus,"无状态");
            }else{
                // A door is normal when state + 1 equals kind: state "0" (开启) with kind "1" (常开)
                // gives 1 = 1, and state "1" (关闭) with kind "2" (常闭) gives 2 = 2. State "0" with
                // kind "2", or state "-1" with either kind, is abnormal.
                if (Integer.parseInt(status)+1==Integer.parseInt(channelKind)){
                    holder.setText(R.id.tv_abnormalstatus,"正常");
                }else{
                    holder.setText(R.id.tv_abnormalstatus,"异常");
                }

            }
            // areaName and location are joined before RidOfnull sees them, so it receives one
            // combined string.
            holder.setText(R.id.tv_channelKind, JudgmentType.RidOfnull(object.getString("areaName")+object.getString("location")));//位置
            holder.setText(R.id.tv_remark,TransferDate.TransferDate24(object.getString("lastDate")));//最后时间
            //更新门状态
            if (!JudgmentType.JudeisEmpty(status)) {
                holder.setText(R.id.tv_status,status(status));
                holder.setcolor(R.id.tv_status, Electricalfault(status));
                holder.setbackground(R.id.tv_status, Electricalbackgroundfault(status));
            }
            // A new listener is set on each bind and replaces the previous one; it captures the
            // list and position of this bind.
            holder.findViewById(R.id.txt_record).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        String deviceChannelId=mData.get(position).getString("deviceChannelId");

                        // A fresh Message is built per click; the msg field only holds it and is
                        // overwritten each time.
                        msg=new Message();
                        msg.what=1;
                        msg.obj=deviceChannelId;
                        handler.sendMessage(msg);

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
     * Kind "1" is 常开 and "2" is 常闭; any other code shows "无".
     */
    private String judgment(String mvalue){
        String textStr="无";

        if (mvalue.equals("1")){
            textStr = "常开";
        }else if (mvalue.equals("2")) {
            textStr = "常闭";
        }
        return textStr;
    }

    private String status(String doorState){
        String textStr="未知";

        // Values other than "-1", "0" and "1" also give 未知.
        if (doorState.equals("-1")){
            textStr = "未知";
        }else if (doorState.equals("0")){
            textStr = "开启";
        }else if (doorState.equals("1")){
            textStr = "关闭";
        }
        return textStr;
    }

    /**
     * 根据门状态返回文字颜色
     */
    private int Electricalfault(String doorState)
    {
        // State "0" (open) gets the normal colour and "1" (closed) the abnormal one, whatever the
        // channel kind; "-1" and any unknown value keep the maintenance colour.
        int ElectricalInt=R.color.color_in_maintenance;

        if(doorState.equals("-1"))
        {
            ElectricalInt= R.color.color_in_maintenance;
        }
        else if (doorState.equals("0"))
        {
            ElectricalInt= R.color.color_normal;
        }
        else if (doorState.equals("1"))
        {
            ElectricalInt= R.color.color_abnormal;
        }
        return  ElectricalInt;
    }

    /**
     * 根据门状态返回背景
     */
    private int Electricalbackgroundfault(String doorState)
    {
        int Electricalbackgroundfault= R.drawable.textview_drawable_fault;

        // Same mapping as Electricalfault, with the fault background as the default.
        if(doorState.equals("-1"))
        {
            Electricalbackgroundfault= R.drawable.textview_drawable_fault;
        }
        else if (doorState.equals("0"))
        {
            Electricalbackgroundfault= R.drawable.textview_drawable_normal;
        }
        else if (doorState.equals("1"))
        {
            Electricalbackgroundfault= R.drawable.textview_drawable_abnormal;
        }
        return  Electricalbackgroundfault;
    }
}
