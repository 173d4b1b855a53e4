/*
 * Binds each device JSON record to a row. The row shows a title with product and model, the online
 * state as text and background, the serial number and the last-online time.
 */
package adapter.refactoring;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.equipment.zyprotection.R;

import android.util.Log;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import util.JudgmentType;
import util.NullUtil;

public class DestroyAdater extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    public DestroyAdater(@LayoutRes int layoutResId, @Nullable List<JSONObject> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        // A JSONException is logged and the row's views are cleared, so no recycled values remain.
        try {
            // All six keys read in this chain must be present. The title is joined before
            // RidOfnull sees it: "A", "P" and "M" give "A(PM)", with product and model run
            // together.
            helper.setText(R.id.deviceName, NullUtil.RidOfnull(item.getString("deviceName") + "(" + item.getString("productName") + item.getString("deviceModel") + ")"))
                    .setText(R.id.onlineState, JudgmentType.getOnlineState(item.getString("onlineState")))
                    .setBackgroundRes(R.id.onlineState, JudgmentType.getOnlineStateBG(item.getString("onlineState")))
                    .setText(R.id.devSerialNo, "设备序列号 : " + NullUtil.SetisEmpty(item.getString("devSerialNo")))
                    .setText(R.id.lastOnlineDate, "最近上线时间 : " + NullUtil.SetisEmpty(item.getString("lastOnlineDate")));
        }catch (JSONException e){
            Log.e("DestroyAdater", "convert failed", e);
            // Background resource 0 removes the state background, so no colour from a previously
            // shown record stays on the row.
            helper.setText(R.id.deviceName, "").setText(R.id.onlineState, "").setBackgroundRes(R.id.onlineState, 0)
                    .setText(R.id.devSerialNo, "").setText(R.id.lastOnlineDate, "");
        }
    }
}
