/*
 * Binds each alarm JSON record to one list row. convert reads the record's keys and pushes icon,
 * labels, state colour, unit, branch, address, both dates and the count into the row's views
 * through one chained call. Icontype turns the source type code into an icon resource. The shared
 * JudgmentType, NullUtil and TransferDate helpers turn codes into text and colour, fill empty
 * values and format the dates.
 */
package adapter.refactoring;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.equipment.zyprotection.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import util.JudgmentType;
import util.NullUtil;
import util.TransferDate;

public class AlertListAdater extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    public AlertListAdater(@LayoutRes int layoutResId, @Nullable List<JSONObject> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        try {
            // Both codes are read before any view is touched, so a record missing either key
            // leaves the row unchanged. A key missing later stops the chain part way: without
            // "lastDate", for example, the views up to firstDate are set, while lastDate and
            // sunNumber are not.
            String sourceType = item.getString("sourceType");
            String state = item.getString("state");
            helper.setImageResource(R.id.iv_alarm_cycle, Icontype(sourceType))
                    .setText(R.id.txt_alarm, JudgmentType.judgmentAlertsourceType(sourceType))
                    .setText(R.id.txt_alarm_type, JudgmentType.Alertstate(state))
                    .setTextColor(R.id.txt_alarm_type, JudgmentType.Alertstatecolor(state))
                    .setText(R.id.txt_Show_unitName, NullUtil.SetisEmpty(item.getString("unitName")))
                    .setText(R.id.txt_Show_offshoot, NullUtil.SetisEmpty(item.getString("unitBranchName")))
                    .setText(R.id.txt_address, NullUtil.SetisEmpty(item.getString("unitBranchAddress")))
                    .setText(R.id.firstDate, TransferDate.TransferDate24(item.getString("firstDate")))
                    .setText(R.id.lastDate, TransferDate.TransferDate24(item.getString("lastDate")))
                    .setText(R.id.sunNumber,NullUtil.SetisEmpty(item.getString("sumNumber")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private int Icontype(String type) {
        // Starts from the police icon. Codes "1" and "4" keep it, and so does every unmatched
        // code, such as "15" or "20". type must not be null, since equals is called on it
        // directly.
        int icon = R.mipmap.police;
        if (type.equals("1") || type.equals("4")) {
            //使用默认图标
        } else if (type.equals("2")) {
            icon = R.mipmap.water_ionc;
        } else if (type.equals("3")) {
            icon = R.mipmap.onduty_ionc;
        } else if (type.equals("5")) {
            icon = R.mipmap.electrical;
        } else if (type.equals("6")) {
            icon = R.mipmap.nb;
        } else if(type.equals("7")) {//门磁
            icon=R.mipmap.firedoor;
        }else if(type.equals("8")) {//电源
            icon=R.mipmap.power;
        }else if(type.equals("9")) {//传感器
            icon=R.mipmap.chuan;
        }else if(type.equals("10")) {//充电状态
            icon=R.mipmap.charging;
        }else if(type.equals("11")) {//网络状态
            icon=R.mipmap.gateway;
        }else if(type.equals("12")) {//综合防护单元
            icon=R.mipmap.alarm;
        }else if(type.equals("13")){
            icon=R.mipmap.smoke;
        }else if(type.equals("14")){
            icon=R.mipmap.ark;
        }else if(type.equals("19")){
            icon=R.mipmap.miehuo;
        }
        return icon;
    }
}
