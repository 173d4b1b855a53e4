/*
 * Binds one JSON channel record per row, naming the channel according to the moduleKind fixed at
 * construction. With no moduleKind, or with "10", the row shows channelName followed by
 * addressCode. Otherwise it maps address codes "001" to "011" to fixed phase names, and any other
 * code shows "未知". Status label, status background, current value and the formatted lastDate
 * follow for every row.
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

public class ZhongBangAdater extends BaseQuickAdapter<JSONObject,BaseViewHolder>{
    private String moduleKind;

    public ZhongBangAdater(@LayoutRes int layoutResId, @Nullable List<JSONObject> data,String moduleKind) {
        super(layoutResId, data);
        this.moduleKind = moduleKind;
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        try {

            // Read first, so a record without addressCode skips all binding, whatever moduleKind
            // is.
            String addressCode = item.getString("addressCode");


            // moduleKind is the same for every row of this adapter, so one list uses a single
            // naming mode.
            if (NullUtil.isEmpty(this.moduleKind) || moduleKind.equals("10")) {
                helper.setText(R.id.deviceName, NullUtil.SetisEmpty(item.getString("channelName"))+"("+NullUtil.SetisEmpty(item.getString("addressCode"))+")");
            } else if (addressCode.equals("001")){
                helper.setText(R.id.deviceName,"A相电压");
            }else if (addressCode.equals("002")){
                helper.setText(R.id.deviceName,"B相电压");
            }else if (addressCode.equals("003")){
                helper.setText(R.id.deviceName,"C相电压");
            }else if (addressCode.equals("004")){
                helper.setText(R.id.deviceName,"A相电流");
            } else if (addressCode.equals("005")){
                helper.setText(R.id.deviceName,"B相电流");
            }else if (addressCode.equals("006")){
                helper.setText(R.id.deviceName,"C相电流");
            }else if (addressCode.equals("007")){
                helper.setText(R.id.deviceName,"漏电电流");
            }else if (addressCode.equals("008")){
                helper.setText(R.id.deviceName,"A相温度");
            }else if (addressCode.equals("009")){
                helper.setText(R.id.deviceName,"B相温度");
            }else if (addressCode.equals("010")){
                helper.setText(R.id.deviceName,"C相温度");
            }else if (addressCode.equals("011")){
                helper.setText(R.id.deviceName,"N相温度");
            }else {
                helper.setText(R.id.deviceName,"未知");
            }

            helper.setText(R.id.onlineState, JudgmentType.judgmentElectrical((item.getString("status"))))
                    .setBackgroundRes(R.id.onlineState,JudgmentType.ColorDeviceState(item.getString("status")))
                    .setText(R.id.taskState,NullUtil.SetisEmpty(item.getString("currValue")))
                    .setText(R.id.datatime,TransferDate.TransferDate24(item.getString("lastDate")));
        } catch (JSONException e) {
            // A missing status, currValue or lastDate stops the chain, and later views keep their
            // earlier text.
            e.printStackTrace();
        }

    }

}
