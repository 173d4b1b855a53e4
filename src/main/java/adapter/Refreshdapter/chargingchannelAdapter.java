/*
 * Lists the channels of one charging module, with one layout for the whole list chosen by the
 * moduleKind passed in: "1" uses item_charging_channel and anything else uses
 * item_charging_channel2. The first layout derives a charging or idle badge from currValue and
 * shows status, index, voltage, current and last time. The second layout shows only name, usage,
 * status and current.
 */
package adapter.Refreshdapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.example.equipment.zyprotection.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import util.JudgmentType;
import util.NullUtil;
import util.TransferDate;

/**
 * 通道的适配器
 */
public class chargingchannelAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    private Context mContext;
    /**
     * Fixed per adapter, so every row gets the same view type; getItemType reads the constructor's
     * parameter, not this field.
     */
    private String moduleKind;

    public chargingchannelAdapter(@Nullable List<JSONObject> data, Context context, String moduleKind) {
        super(data);
        this.mContext=context;
        this.moduleKind=moduleKind;
        setMultiTypeDelegate(new MultiTypeDelegate<JSONObject>() {
            @Override
            protected int getItemType(JSONObject item) {
                // A null moduleKind throws NullPointerException here when rows are typed.
                if (moduleKind.equals("1")){
                    return 1;
                }else {
                    return 2;
                }
            }
        });
        getMultiTypeDelegate().registerItemType(1,R.layout.item_charging_channel)
                .registerItemType(2, R.layout.item_charging_channel2 );
    }


    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        switch (helper.getItemViewType()) {
            case 1:
                try {
                    String currValue = item.getString("currValue");
                    String currValueText = item.getString("currValue");

                    helper
                            .setText(R.id.tv_deviceName,NullUtil.SetisEmpty(item.getString("channelName")));

                      // The literal "null" is treated like an empty value, because getString
                      // returns that text when the JSON holds null.
                      if (!NullUtil.isEmpty(currValueText)&&!currValueText.equals("null")){
                          // Charging requires the value's integer part to be above zero: "12.7"
                          // gives 12 and shows 充电中 in abnormal colors, while "0.5" gives 0 and
                          // shows 空闲中, just as "0" does.
                          if (!currValueText.equals("0")&&Double.valueOf(currValue).intValue()>0){
                              helper
                                      .setText(R.id.tv_rateCurr,"充电中")
                                      .setTextColor(R.id.tv_rateCurr,mContext.getResources().getColor(R.color.color_abnormal))
                                      .setBackgroundRes(R.id.tv_rateCurr,R.drawable.textview_drawable_abnormal);
                          }else {
                              helper
                                      .setText(R.id.tv_rateCurr,"空闲中")
                                      .setTextColor(R.id.tv_rateCurr,mContext.getResources().getColor(R.color.color_normal))
                                      .setBackgroundRes(R.id.tv_rateCurr,R.drawable.textview_drawable_normal);
                          }
                      }else {
                          // An empty or null current also counts as idle.
                          helper
                             .setText(R.id.tv_rateCurr,"空闲中")
                             .setTextColor(R.id.tv_rateCurr,mContext.getResources().getColor(R.color.color_normal))
                             .setBackgroundRes(R.id.tv_rateCurr,R.drawable.textview_drawable_normal);
                     }

                     // status drives the badge text, color and background through JudgmentType.
                     // Channel index, volValue, currValue and lastDate follow, with unit suffixes
                     // appended after Judgenull.
                     String  status = item.getString("status");
                     helper
                             .setText(R.id.tv_deviceState,JudgmentType.judgmentElectrical(status))
                             .setTextColor(R.id.tv_deviceState,mContext.getResources().getColor(JudgmentType.Electricalfault(status)))
                             .setBackgroundRes(R.id.tv_deviceState,JudgmentType.Electricalbackgroundfault(status))
                             .setText(R.id.txt_troubleExplain, JudgmentType.Judgenull(item.getString("channelIndex")))
                             .setText(R.id.txt_reportName, JudgmentType.Judgenull(item.getString("volValue")) + " (A)")
                             .setText(R.id.txt_reportPhone, JudgmentType.Judgenull(item.getString("currValue")) + " (mA)")
                             .setText(R.id.txt_createDate, TransferDate.TransferDate24(item.getString("lastDate")));
                    break;
                   }catch (JSONException e) {
                        e.printStackTrace();
                   }
                 break;
            case 2:
                try {
                       // Layout 2 shows usage from isUsing below and the raw current without
                       // units.
                       helper
                            .setText(R.id.tv_deviceName, NullUtil.SetisEmpty(item.getString("channelName")))
                            //使用状态
                            .setText(R.id.use_state,isUsing(item.getString("isUsing")))
                            //通道状态
                            .setText(R.id.channel_state, JudgmentType.judgmentElectrical(item.getString("status")))
                            //电流
                            .setText(R.id.current, NullUtil.SetisEmpty(item.getString("currValue")));
                            break;
                    }catch (JSONException e) {
                         e.printStackTrace();
                   }
                break;

        }
    }


    /**
     * Matches the text exactly: "0" gives 未使用, "1" gives 使用, and any other text, including "1.0",
     * gives 无.
     */
    public String isUsing(String isUsing){
        String Value="无";
        if (isUsing.equals("0")){
            Value="未使用";
        }else if (isUsing.equals("1")){
            Value="使用";
        }
        return Value;
    }


}
