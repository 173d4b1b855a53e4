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

/**
 * 有害气体
 */

public class HarmfulAdater extends BaseQuickAdapter<JSONObject,BaseViewHolder> {

    public HarmfulAdater(@LayoutRes int layoutResId, @Nullable List<JSONObject> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        try {
            // deviceModel must be a nested object. If it or any key read after it is missing,
            // binding stops there and the two click listeners are not added; the JSONException is
            // logged and the row's views are cleared, so no recycled values remain.
            JSONObject devicemodel = item.getJSONObject("deviceModel");//设备
            // The name is shown as deviceName(productNamedeviceModel). For example, "A", "B" and
            // "C" give "A(BC)".
            helper.setText(R.id.deviceName, NullUtil.RidOfnull(item.getString("deviceName")+"("+devicemodel.getString("productName")+devicemodel.getString("deviceModel")+")"))
                    .setText(R.id.onlineState, JudgmentType.getOnlineState(item.getString("onlineState")))
                    .setBackgroundRes(R.id.onlineState, JudgmentType.getOnlineStateBG(item.getString("onlineState")))
                    .setText(R.id.devSerialNo, "设备序列号 : " + NullUtil.SetisEmpty(item.getString("devSerialNo")))
                    .setText(R.id.lastOnlineDate, "最近上线时间 : " + NullUtil.SetisEmpty(item.getString("lastOnlineDate")))
                    .addOnClickListener(R.id.itemlog)
                    .addOnClickListener(R.id.itemprison);
        } catch (JSONException e) {
            Log.e("HarmfulAdater", "convert failed", e);
            helper.setText(R.id.deviceName, "").setText(R.id.onlineState, "").setBackgroundRes(R.id.onlineState, 0)
                    .setText(R.id.devSerialNo, "").setText(R.id.lastOnlineDate, "");
        }
    }

}
