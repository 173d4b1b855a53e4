/*
 * Shows one record per row: its createDate formatted by TransferDate.TransferDate24 and its sumup
 * text passed through NullUtil.SetisEmpty.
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

import util.NullUtil;
import util.TransferDate;

/**
 * 签到
 */

public class RecordListAdater extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    public RecordListAdater(@LayoutRes int layoutResId, @Nullable List<JSONObject> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        try {
            // If createDate or sumup is missing, the exception is ignored, and any view not yet
            // set keeps its earlier text.
            helper.setText(R.id.tv_sigin_time, TransferDate.TransferDate24(item.getString("createDate")))
                    .setText(R.id.tv_Signback_time, NullUtil.SetisEmpty( item.getString("sumup")));
        } catch (JSONException e) {
        }
    }

}
