/*
 * Shows charging-module devices in two row layouts, picked per item by moduleKind: "1" gets
 * item_recycler_charging and anything else gets item_recycler_charging2. The type decided in
 * getItemType comes back in convert through getItemViewType. There, both branches paint online
 * state and device state as text, color and background from JudgmentType, then location and
 * channel count. Only the second layout adds two sub-state values and registers child clicks on
 * itemlog and itemprison.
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

public class chargingAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    private Context mContext;

    public  chargingAdapter(@Nullable List<JSONObject> data, Context context) {
        super(data);
        this.mContext=context;
        // The delegate must be set before registerItemType is called on it below, because
        // getMultiTypeDelegate returns this same instance.
        setMultiTypeDelegate(new MultiTypeDelegate<JSONObject>() {
            @Override
            protected int getItemType(JSONObject item) {
                // Starts empty so that a row without moduleKind, whose getString throws, falls to
                // type 2 instead of failing.
                String moduleKind="";
                try {
                     moduleKind = item.getString("moduleKind");
                }catch (JSONException e) {
                    e.printStackTrace();
                }
                if (moduleKind.equals("1")){
                    return 1;
                }else {
                    return 2;
                }
            }
        });
        // These ids must match the values getItemType returns, which are only 1 and 2.
        getMultiTypeDelegate().registerItemType(1,R.layout.item_recycler_charging )
                .registerItemType(2, R.layout.item_recycler_charging2 );
    }
    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        switch (helper.getItemViewType()) {
            case 1:
                try {
                    // Each state is read once and used three times: as mapped text, as a color
                    // resource resolved through getResources, and as a background drawable.
                    String onlineState = item.getString("onlineState");
                    String deviceState = item.getString("deviceState");
                    // The getString calls run inside the chain, so a missing key such as
                    // channelCount stops the chain at that call, and the setters after it are
                    // skipped.
                    helper
                            .setText(R.id.tv_deviceName,JudgmentType.Judgenull(item.getString("deviceName")))
                            //在线
                            .setText(R.id.tv_onlineState,JudgmentType.judgmentonlineState(onlineState))
                            .setTextColor(R.id.tv_onlineState,mContext.getResources().getColor(JudgmentType.ElectricalsafeRank(onlineState)))
                            .setBackgroundRes(R.id.tv_onlineState,JudgmentType.ElectricalbackgroundsafeRank(onlineState))
                            //设备状态
                            .setText(R.id.tv_deviceState,JudgmentType.judgmentDeviceState(deviceState))
                            .setTextColor(R.id.tv_deviceState,mContext.getResources().getColor(JudgmentType.ColorDeviceState(deviceState)))
                            .setBackgroundRes(R.id.tv_deviceState,JudgmentType.BGDeviceState(deviceState))
                            //安装位置\通道
                            .setText(R.id.txt_troubleExplain, JudgmentType.Judgenull(item.getString("location")))
                            .setText(R.id.txt_reportName,JudgmentType.Judgenull(item.getString("channelCount")));
                            // This inner break leaves the switch after a full bind; the outer
                            // break covers the path through the catch.
                            break;
                   }catch (JSONException e) {
                        e.printStackTrace();
                   }
                break;
            case 2:
                try {
                    String onlineState = item.getString("onlineState");
                    String deviceState = item.getString("deviceState");

                      // Unlike type 1, location and channel count go through NullUtil.SetisEmpty,
                      // and currentValue2 and currentValue1 fill the indoor and voltage sub-state
                      // views. addOnClickListener makes taps on itemlog and itemprison reach the
                      // adapter's item-child-click listener instead of the row click.
                      helper
                            .setText(R.id.tv_deviceName,JudgmentType.Judgenull(item.getString("deviceName")))
                            //在线
                            .setText(R.id.tv_onlineState,JudgmentType.judgmentonlineState(onlineState))
                            .setTextColor(R.id.tv_onlineState,mContext.getResources().getColor(JudgmentType.ElectricalsafeRank(onlineState)))
                            .setBackgroundRes(R.id.tv_onlineState,JudgmentType.ElectricalbackgroundsafeRank(onlineState))
                            //设备状态
                            .setText(R.id.tv_deviceState,JudgmentType.judgmentDeviceState(deviceState))
                            .setTextColor(R.id.tv_deviceState,mContext.getResources().getColor(JudgmentType.ColorDeviceState(deviceState)))
                            .setBackgroundRes(R.id.tv_deviceState,JudgmentType.BGDeviceState(deviceState))
                            //安装位置\通道
                            .setText(R.id.txt_troubleExplain,NullUtil.SetisEmpty(item.getString("location")))
                            .setText(R.id.txt_reportName,NullUtil.SetisEmpty(item.getString("channelCount")))
                            //模块子状态
                            .setText(R.id.Indoor_state,NullUtil.SetisEmpty(item.getString("currentValue2")))
                            .setText(R.id.voltage_state,NullUtil.SetisEmpty(item.getString("currentValue1")))
                            .addOnClickListener(R.id.itemlog)
                            .addOnClickListener(R.id.itemprison);
                         break;
                     }catch (JSONException e) {
                         e.printStackTrace();
                    }
                 break;


        }
    }




    /**
     * Maps an online-state code to text: "-1" gives 未知, "0" gives 在线, "1" gives 离线, and anything
     * else gives 无. The code is compared with equals on the argument, so a null argument throws
     * NullPointerException.
     */
    public static String onlineState(String state){
        String Value="无";
        if (state.equals("-1")){
            Value="未知";
        }else if (state.equals("0")){
            Value="在线";
        }else if (state.equals("1")){
            Value="离线";
        }
        return Value;
    }
}
