/*
 * Shows device channel rows in item_electrical3 and opens ElectricalChannelDetails3Activity on
 * tap. Binding shows name and location, an enable state from isUsing with this class's own colour
 * and background helpers, a status through JudgmentType, and a current reading. The reading's
 * label and unit both come from channelKind codes 1 to 4 via the private lookup helpers. The tap
 * bundles deviceChannelId, lastDate and a display name for the kind. The status, isUsing and
 * channelKind fields are scratch values rewritten on each bind.
 */
package adapter;

import adapter.holder.BaseViewHolder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.example.equipment.zyprotection.R;
import com.example.equipment.zyprotection.activity.firefacilities.inspection.ElectricalChannelDetails3Activity;

import encapsulation.Intents;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import util.JudgmentType;

/**
 * 设备通道AAdapter
 */
public class electrical3Adapter  extends BaseJSONRecyclerViewAdapter<String> {
    private Context mContext;

    /**
     * Per-bind scratch values; they only hold the row most recently bound.
     */
    private String status;
    private String isUsing;
    private String channelKind;
    JSONObject object;

    public electrical3Adapter(Context context) {
        super(context);
        this.mContext = context;
    }

    //重写通用的子view点击事件
    @Override
    protected void onItemClickListener(View v, int position, List<JSONObject> mData) {

        try {
            Bundle put = new Bundle();
            put.putString("deviceChannelId",mData.get(position).getString("deviceChannelId"));
            put.putString("lastDate",mData.get(position).getString("lastDate"));
            // The raw kind code is replaced by its display name, for example "3" becomes "漏电(mA)";
            // unknown codes become "无".
            put.putString("channelKind",judgchannelKinds(mData.get(position).getString("channelKind")));
            Intents.getIntents().Intent(mContext,ElectricalChannelDetails3Activity.class,put);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
    //通过过JSONResult向item中添加数据
    @Override
    protected void bindData(BaseViewHolder holder, final int i, final List<JSONObject> mData) {
        try {
            object=mData.get(i);
            // All three are read before any text is set, so a missing key in any of them leaves
            // the whole row unbound.
            isUsing = object.getString("isUsing");
            channelKind = object.getString("channelKind");
            status = object.getString("status");
            holder.setText(R.id.tv_channelName, JudgmentType.Judgenull(object.getString("channelName")));
            holder.setText(R.id.location, JudgmentType.Judgenull(object.getString("location")));

            // "1" gives 启用 with the normal colour, "0" gives 关闭; any other value shows empty text
            // yet gets the abnormal colour, because Electricalfault and Electricalbackgroundfault
            // test only for "1".
            holder.setText(R.id.isUsing,judgmentElectrical(isUsing));
            holder.setcolor(R.id.isUsing,Electricalfault(isUsing));
            holder.setbackground(R.id.isUsing,Electricalbackgroundfault(isUsing));

            holder.setText(R.id.tv_status,JudgmentType.judgmentElectrical(status));
            holder.setcolor(R.id.tv_status,JudgmentType.Electricalfault(status));
            holder.setbackground(R.id.tv_status,JudgmentType.Electricalbackgroundfault(status));

            if (null != channelKind && !channelKind.isEmpty()) {
            holder.setText(R.id.currType,judgchannelKind(channelKind));
            holder.setText(R.id.currType, judgchannelKind(channelKind));
            // Example: kind "2" with currValue "1.5" shows label "当前电流 : " and value "1.5(A)".
            holder.setText(R.id.currValue,Judgenull(object.getString("currValue"),channelKind));
            // Kinds other than 1 and 2 show the rated-current line filled through setllV; voltage
            // and current hide it, and both branches must set visibility because recycled views
            // keep the last row's state.
            if (!channelKind.equals("1")&&!channelKind.equals("2")){
                holder.setllV(R.id.ll_rateCurr);
                holder.setText(R.id.rateCurr,Judgenull(object.getString("rateCurr"),channelKind));
            } else {
                holder.itemView.findViewById(R.id.ll_rateCurr).setVisibility(View.GONE);
            }
            } else {
                // With no kind the reading falls back to a generic label and 无, and the rated line
                // is hidden.
                holder.itemView.findViewById(R.id.ll_rateCurr).setVisibility(View.GONE);
                holder.setText(R.id.currType, "当前数值 : " );
                holder.setText(R.id.currValue,"无");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A literal "null" (what org.json's getString returns for a JSON null) or an empty value
     * becomes 无 with no unit; otherwise the unit is appended, and an unknown kind appends nothing.
     */
    private String Judgenull(String string,String channelKind){
        if (string.equals("null") || string.equals("")) {
            string = "无";
        }else {
            string=string+judgchannelKindType(channelKind);
        }
        return string;

    }

    /**
     * Unknown codes return an empty label, unlike judgchannelKinds, which defaults to 无.
     */
    private String judgchannelKind(String string){
        String judgchannelKind ="";
        if (string.equals("1")) {
            judgchannelKind = "当前电压 : ";
        } else if (string.equals("2")) {
            judgchannelKind = "当前电流 : ";
        } else if (string.equals("3")) {
            judgchannelKind = "当前漏电 : ";
        } else if (string.equals("4")) {
            judgchannelKind = "当前温度 : ";
        }
        return judgchannelKind;
    }

    private String judgchannelKinds(String string){
        String judgchannelKinds = "无";
        if (string.equals("1")) {
            judgchannelKinds = "电压(V)";
        } else if (string.equals("2")) {
            judgchannelKinds = "电流(A)";
        } else if (string.equals("3")) {
            judgchannelKinds = "漏电(mA)";
        } else if (string.equals("4")) {
            judgchannelKinds = "温度(℃)";
        }
        return judgchannelKinds;
    }
    private String judgchannelKindType(String string){
        String judgchannelKindType ="";
        if (string.equals("1")) {
            judgchannelKindType = "(V)";
        } else if (string.equals("2")) {
            judgchannelKindType = "(A)";
        } else if (string.equals("3")) {
            judgchannelKindType = "(mA)";
        } else if (string.equals("4")) {
            judgchannelKindType = "(℃)";
        }
        return judgchannelKindType;
    }

    /**
     * Values other than "1" and "0" yield an empty string.
     */
    private String judgmentElectrical(String string) {
        String judgmentElectrical = "";

        if (string.equals("1")) {
            judgmentElectrical = "启用";
        } else if (string.equals("0")) {
            judgmentElectrical = "关闭";
        }
        return judgmentElectrical;
    }

    /**
     * Only "1" counts as normal; every other value, empty included, maps to the abnormal
     * resources.
     */
    private int Electricalfault(String string) {

        if (string.equals("1")) {
            return R.color.color_normal;
        } else {
            return R.color.color_abnormal;
        }
    }
    private int Electricalbackgroundfault(String string){
        if (string.equals("1")) {
            return R.drawable.textview_drawable_normal;
        } else {
            return R.drawable.textview_drawable_abnormal;
        }
    }
    //item的布局填充
    @Override
    protected int inflaterItemLayout(int i) {
        return R.layout.item_electrical3;
    }
}
