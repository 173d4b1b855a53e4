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

import util.NullUtil;

/**
 * 有害气体
 */

public class HarmfulChnanelAdater extends BaseQuickAdapter<JSONObject,BaseViewHolder> {

    public HarmfulChnanelAdater(@LayoutRes int layoutResId, @Nullable List<JSONObject> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        try {
            // Shows only the name and the raw value, with no unit. A missing key is logged and the
            // row's views are cleared, so no recycled values remain.
            helper.setText(R.id.Indoor_state, NullUtil.SetisEmpty(item.getString("channelName")))
                    .setText(R.id.currValue,NullUtil.SetisEmpty(item.getString("currValue")));
        } catch (JSONException e) {
            Log.e("HarmfulChnanelAdater", "convert failed", e);
            helper.setText(R.id.Indoor_state, "").setText(R.id.currValue, "");
        }
    }

}
