/*
 * Binds one JSON object per row of an IoT terminal channel list and opens ECDZhongtaiActivity with
 * the tapped row's details. Each row shows its name, address code and location, an enabled flag
 * mapped by this class's own helpers, and a status mapped by JudgmentType. The channelKind code
 * picks the value label, the unit suffix and the name passed on a tap, through three parallel
 * lookups for codes "1" to "7". The fields written by bindData are overwritten on each bind, so
 * they only hold the row bound last.
 */
package adapter;

import adapter.holder.BaseViewHolder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.example.equipment.zyprotection.R;
import com.example.equipment.zyprotection.activity.firefacilities.inspection.ECDZhongtaiActivity;

import encapsulation.Intents;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import util.JudgmentType;

/**
 * 物联网终端等 适配器
 */
public class electricazhongtaiAdapter extends BaseJSONRecyclerViewAdapter<String> {

    private Context mContext;
    JSONObject object;
    private String isUsing;
    private String channelKind;
    private String status;

    public electricazhongtaiAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onItemClickListener(View view, int position, List<JSONObject> mData) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("deviceChannelId", mData.get(position).getString("deviceChannelId"));
            bundle.putString("lastDate", mData.get(position).getString("lastDate"));
            // channelKind is not passed raw: judgchannelKinds turns it into a name with a unit, so
            // "2" becomes "电流(A)" and an unknown code becomes "无"; currValue is passed
            // unformatted.
            bundle.putString("channelKind", judgchannelKinds(mData.get(position).getString("channelKind")));
            bundle.putString("currValue",mData.get(position).getString("currValue"));

            Intents.getIntents().Intent(mContext, ECDZhongtaiActivity.class, bundle);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int inflaterItemLayout(int viewType) {
        return R.layout.item_electricalzhongtai;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position, List<JSONObject> mData) {
        try {

            object = mData.get(position);
            isUsing = object.getString("isUsing");
            channelKind = object.getString("channelKind");
            status = object.getString("status");

            holder.setText(R.id.tv_channelName, JudgmentType.Judgenull(object.getString("channelName")));
            holder.setText(R.id.dizhima, JudgmentType.Judgenull(object.getString("addressCode")));
            holder.setText(R.id.location, JudgmentType.Judgenull(object.getString("location")));
            // isUsing uses the private helpers below, not the JudgmentType ones used for status:
            // "1" shows 启用 in the normal colour, "0" shows 禁用, and any other value shows empty
            // text, both of these in the abnormal colour and background.
            holder.setText(R.id.isUsing, judgmentElectrical(isUsing));
            holder.setcolor(R.id.isUsing, Electricalfault(isUsing));
            holder.setbackground(R.id.isUsing, Electricalbackgroundfault(isUsing));
            holder.setText(R.id.tv_status, JudgmentType.judgmentElectrical(status));
            holder.setcolor(R.id.tv_status, JudgmentType.Electricalfault(status));
            holder.setbackground(R.id.tv_status, JudgmentType.Electricalbackgroundfault(status));

            // An empty kind shows a generic prompt and "无" for both values.
            if (channelKind == null || channelKind.isEmpty()) {
                holder.setText(R.id.currType, "当前数值 : ");
                holder.setText(R.id.currValue, "无");
                holder.setText(R.id.rateCurr, "无");
            } else {
                holder.setText(R.id.currType, judgchannelKind(channelKind));
                // Both values get the unit of the same kind, so a currValue of "220" with kind "1"
                // shows "220(V)"; a code outside 1 to 7 gets an empty label and no unit.
                holder.setText(R.id.currValue, Judgenull(object.getString("currValue"), channelKind));
                holder.setText(R.id.rateCurr, Judgenull(object.getString("rateCurr"), channelKind));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 判断数值单位是否该类型
     */
    private String Judgenull(String value, String channelKind) {
        // Only the exact text "null" and the empty string count as no value; value must be
        // non-null, or equals throws NullPointerException.
        if (value.equals("null") || value.equals("")) {
            return "无";
        } else {
            return value + judgchannelKindType(channelKind);
        }
    }

    /**
     * 判断数值内容
     */
    private String judgchannelKind(String channelKind){
        // Returns an empty label for codes outside 1 to 7; the four-character labels start with a
        // full-width space, so they take the width of the five-character ones.
        String textStr="";
        //channelKind:1=相电压（V） 2=相电流（A） 3=漏电（mA)   4=温度（℃）  5=电弧(次,或个)   6总功率（W） 7电量（kW.h）

        if (channelKind.equals("1")){
            textStr = "当前相电压 : ";
        }else if (channelKind.equals("2")){
            textStr = "当前相电流 : ";
        }else if (channelKind.equals("3")){
            textStr = "　当前漏电 : ";
        }else if (channelKind.equals("4")){
            textStr = "　当前温度 : ";
        }else if (channelKind.equals("5")){
            textStr = "　当前电弧 : ";
        }else if (channelKind.equals("6")){
            textStr = "当前总功率 : ";
        }else if (channelKind.equals("7")){
            textStr = "　当前电量 : ";
        }
        return textStr;
    }

    /**
     * 判断数值名称及单位
     */
    private String judgchannelKinds(String channelKind){
        // Defaults to "无"; codes 5 to 7 give only the unit in parentheses, with no quantity name.
        String textStr="无";
        //channelKind:1=相电压（V） 2=相电流（A） 3=漏电（mA)   4=温度（℃）  5=电弧(次,或个)   6总功率（W） 7电量（kW.h）

        if (channelKind.equals("1")){
            textStr = "电压(V)";
        }else if (channelKind.equals("2")){
            textStr = "电流(A)";
        }else if (channelKind.equals("3")){
            textStr = "漏电(mA)";
        }else if (channelKind.equals("4")){
            textStr = "温度(℃)";
        }else if (channelKind.equals("5")){
            textStr = "(个)";
        }else if (channelKind.equals("6")){
            textStr = "(W)";
        }else if (channelKind.equals("7")){
            textStr = "(kW.h)";
        }
        return textStr;
    }

    /**
     * 判断数值类型
     */
    private String judgchannelKindType(String mvalue){
        // This is the unit suffix that Judgenull appends; an unknown code gives an empty suffix,
        // so the value shows bare.
        String textStr="";
        //channelKind:1=相电压（V） 2=相电流（A） 3=漏电（mA)   4=温度（℃）  5=电弧(次,或个)   6总功率（W） 7电量（kW.h）

        if (mvalue.equals("1")){
            textStr = "(V)";
        }else if (mvalue.equals("2")){
            textStr = "(A)";
        }else if (mvalue.equals("3")){
            textStr = "(mA)";
        }else if (mvalue.equals("4")){
            textStr = "(℃)";
        }else if (mvalue.equals("5")){
            textStr = "(个)";
        }else if (mvalue.equals("6")){
            textStr = "(W)";
        }else if (mvalue.equals("7")){
            textStr = "(kW.h)";
        }
        return textStr;
    }

    /**
     * 判断电气消防使用状态 是否启用
     */
    private String judgmentElectrical(String isUsing) {
        // Any value other than "1" or "0" yields an empty string.
        String textStr = "";

        if (isUsing.equals("1")) {
            textStr = "启用";
        } else if (isUsing.equals("0")) {
            textStr = "禁用";
        }
        return textStr;
    }

    /**
     * 根据是否启用返回文字颜色
     */
    private int Electricalfault(String isUsing) {
        // The initial value is overwritten in both branches; only "1" counts as normal.
        int ElectricalInt = R.color.color_normal;

        if (isUsing.equals("1")) {
            ElectricalInt = R.color.color_normal;
        } else {
            ElectricalInt = R.color.color_abnormal;
        }
        return ElectricalInt;
    }

    /**
     * 根据是否启用返回背景
     */
    private int Electricalbackgroundfault(String isUsing) {
        int Electricalbackgroundfault = R.drawable.textview_drawable_normal;

        // Mirrors Electricalfault: "1" gets the normal background, and every other value,
        // including an empty one, gets the abnormal background.
        if (isUsing.equals("1")) {
            Electricalbackgroundfault = R.drawable.textview_drawable_normal;
        } else {
            Electricalbackgroundfault = R.drawable.textview_drawable_abnormal;
        }
        return Electricalbackgroundfault;
    }
}
