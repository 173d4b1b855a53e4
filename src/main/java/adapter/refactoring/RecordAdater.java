/*
 * Shows one sign-in record per row: the sign-in time formatted by TransferDate.TransferDate24
 * followed by 签到, and the sign-back time followed by 签退.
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

import util.TransferDate;

/**
 * 签到
 */

public class RecordAdater extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    public RecordAdater(@LayoutRes int layoutResId, @Nullable List<JSONObject> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        // isNull is true for a key that is absent or holds JSON null, so both cases clear the
        // sign-back view instead of throwing. If signinDate is missing, nothing is set and the
        // exception is ignored.
        try {
            // The setters run in order. If signBackDate is missing, the sign-in time is
            // set and the sign-back view is cleared.
            helper.setText(R.id.tv_sigin_time, TransferDate.TransferDate24(item.getString("signinDate")) + "   签到")
                    .setText(R.id.tv_Signback_time, item.isNull("signBackDate") ? ""
                            : TransferDate.TransferDate24(item.getString("signBackDate")) + "   签退");
        } catch (JSONException e) {
        }
    }

}
