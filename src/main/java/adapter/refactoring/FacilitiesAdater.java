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

public class FacilitiesAdater extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    public FacilitiesAdater(@LayoutRes int layoutResId, @Nullable List<JSONObject> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        try {
            // Both "system" and "channelCount" must be present. A missing key is logged and the
            // row's views are cleared, so no recycled values remain.
            helper.setText(R.id.name,NullUtil.SetisEmpty(item.getString("system")))
                    .setText(R.id.tv_channelCount,NullUtil.SetisEmpty(item.getString("channelCount")));
        }catch (JSONException e){
            Log.e("FacilitiesAdater", "convert failed", e);
            helper.setText(R.id.name, "").setText(R.id.tv_channelCount, "");
        }
    }
}
