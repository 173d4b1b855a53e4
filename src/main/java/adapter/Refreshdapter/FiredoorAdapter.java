/*
 * Lists fire door access devices whose row layout and detail screen depend on sourceType. convert
 * reads sourceType from the nested deviceModel object: "1" shows ll_sourceType1 with model,
 * channel count and serial number, while "2" shows ll_sourceType2 with product name, model and the
 * turnModel's model, and the online badge is filled in whichever block is visible. The click
 * handler reads sourceType from the top-level row instead and opens the channel details screen
 * only for "1".
 */
package adapter.Refreshdapter;

import adapter.Refreshdapter.bean.Student;
import adapter.Refreshdapter.view.HeaderAndFooterRecyclerAdapter;
import adapter.Refreshdapter.view.ViewHolder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.example.equipment.zyprotection.R;
import com.example.equipment.zyprotection.activity.firefacilities.FiredoorChannelDetailsActivity;
import com.example.equipment.zyprotection.activity.firefacilities.FiredoordetailsActivity;

import encapsulation.Intents;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import util.JudgmentType;
import util.TransferDate;

/**
 * Describe:消防门禁
 */
public class FiredoorAdapter extends HeaderAndFooterRecyclerAdapter<Student> {
    private Context mContext;

    public FiredoorAdapter(Context context, List<JSONObject> list, int layoutId) {
        super(context, list, layoutId);
        this.mContext = context;
    }

    @Override
    protected void onItemClickListeneradd(View item, int position, JSONObject Datas) {
        try {
            // Here sourceType comes from the row itself, while convert reads it from deviceModel,
            // so layout and destination are decided from different fields.
            String sourceType = Datas.getString("sourceType");//  门禁来源（sourceType）：1展会、2自由

            Bundle bundle = new Bundle();
            // The bundle is built before the branch because both destinations receive the same
            // deviceId and deviceName.
            bundle.putString("deviceId", Datas.getString("deviceId"));//详情id
            bundle.putString("deviceName", Datas.getString("deviceName"));//设备名称
            // An empty sourceType and any value other than "1" both lead to
            // FiredoordetailsActivity.
            if (!JudgmentType.JudeisEmpty(sourceType)) {//展会
                if (sourceType.equals("1")) {
                    Intents.getIntents().Intent(mContext, FiredoorChannelDetailsActivity.class, bundle);
                } else {
                    Intents.getIntents().Intent(mContext, FiredoordetailsActivity.class, bundle);
                }
            } else {
                Intents.getIntents().Intent(mContext, FiredoordetailsActivity.class, bundle);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same -1/0/1 mapping as in FireHydrantAdapter, with 无 for anything else; convert here uses
     * JudgmentType.judgmentonlineState instead.
     */
    public static String onlineState(String info) {
        String state = "无";
        if (info.equals("-1")) {
            state = "未知";
        } else if (info.equals("0")) {
            state = "在线";
        } else if (info.equals("1")) {
            state = "离线";
        }
        return state;
    }

    @Override
    public void convert(ViewHolder holder, int position, JSONObject Datas) {
        try {
            //门禁来源（sourceType）：1展会、2自由
            JSONObject deviceModel = Datas.getJSONObject("deviceModel");
            String sourceType = deviceModel.getString("sourceType");// sourceType

            // When sourceType is empty or is neither "1" nor "2", this call sets no container
            // visibility and no text.
            if (!JudgmentType.JudeisEmpty(sourceType)) {
                if (sourceType.equals("1")) {//展会
                    // One container is shown and the other hidden so that only the exhibition
                    // fields appear; the mirrored pair in the "2" branch does the reverse.
                    holder.setLinearltV(R.id.ll_sourceType1);
                    holder.setllG(R.id.ll_sourceType2);
                    holder.setText(R.id.txt_deviceName, JudgmentType.Judgenull(Datas.getString("deviceName")));//设备名称

                    holder.setText(R.id.txt_sourceType, sourceType(sourceType));//门禁来源：1展会、2自由
                    holder.setText(R.id.txt_reportPhone, JudgmentType.Judgenull(deviceModel.getString("deviceModel")));// 设备型号
                    holder.setText(R.id.txt_ChannelCount, JudgmentType.Judgenull(Datas.getString("channelCount")));//通道总数channelCount
                    holder.setText(R.id.txt_devSerialNo, JudgmentType.Judgenull(Datas.getString("devSerialNo")));// devSerialNo序列号
                    holder.setText(R.id.txt_lastDate, TransferDate.TransferDate24(Datas.getString("lastDate")));// 数据更新时间"lastDate"):


                    // Each block has its own badge views (tv_onlineState and tv_onlineState2), so
                    // the badge is written into the container that is visible.
                    String onlineState = Datas.getString("onlineState");
                    holder.setText(R.id.tv_onlineState, JudgmentType.judgmentonlineState(onlineState));
                    holder.setcolor(R.id.tv_onlineState, JudgmentType.ElectricalsafeRank(onlineState));
                    holder.setbackground(R.id.tv_onlineState, JudgmentType.ElectricalbackgroundsafeRank(onlineState));
                } else if (sourceType.equals("2")) {//自由
                    holder.setllG(R.id.ll_sourceType1);
                    holder.setLinearltV(R.id.ll_sourceType2);
                    holder.setText(R.id.txt_deviceName2, JudgmentType.Judgenull(Datas.getString("deviceName")));//设备名称
                    holder.setText(R.id.txt_sourceType2, sourceType(sourceType));//门禁来源：1展会、2自由
                    holder.setText(R.id.txt_productName, JudgmentType.Judgenull(deviceModel.getString("productName")));//productName:产品名称,
                    holder.setText(R.id.txt_deviceModel, JudgmentType.Judgenull(deviceModel.getString("deviceModel")));//deviceModel:设备型号,
                    // turnModel must be a nested object; if it is missing, the JSONException skips
                    // the serial number, update time and badge that follow.
                    holder.setText(R.id.txt_tl_deviceModel, JudgmentType.Judgenull(Datas.getJSONObject("turnModel").getString("deviceModel")));//turnModel的deviceModel:旋转门设备型号,
                    holder.setText(R.id.txt_tl_devSerialNo, JudgmentType.Judgenull(Datas.getString("devSerialNo")));// devSerialNo:序列号,
                    holder.setText(R.id.txt_lastDate2, TransferDate.TransferDate24(Datas.getString("lastDate")));// 数据更新时间"lastDate"):


                    String onlineState = Datas.getString("onlineState");
                    holder.setText(R.id.tv_onlineState2, JudgmentType.judgmentonlineState(onlineState));
                    holder.setcolor(R.id.tv_onlineState2, JudgmentType.ElectricalsafeRank(onlineState));
                    holder.setbackground(R.id.tv_onlineState2, JudgmentType.ElectricalbackgroundsafeRank(onlineState));

                }


            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps "1" and "2" to the two source labels and returns 无 otherwise, though convert only calls
     * it after matching one of those two values.
     */
    private String sourceType(String info) {
        String state = "无";
        if (info.equals("1")) {
            state = "展业消防";
        } else if (info.equals("2")) {
            state = "场所自由";
        }
        return state;
    }
}
