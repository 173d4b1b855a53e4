/*
 * Shows one rectification task per row: branch name, a state label from
 * JudgmentType.judgmentrectifyState, and createDate formatted by TransferDate.TransferDate24.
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

/**
 * 整改
 */

public class RectificationAdater extends BaseQuickAdapter<JSONObject,BaseViewHolder> {

    public RectificationAdater(@LayoutRes int layoutResId, @Nullable List<JSONObject> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        try {
            // The chain runs left to right, reading each key just before its setter. If
            // rectifyState is missing, the branch name is already set, while the state and date
            // keep old text.
            helper.setText(R.id.branchName, NullUtil.SetisEmpty(item.getString("branchName")))
                    .setText(R.id.taskState, JudgmentType.judgmentrectifyState(item.getString("rectifyState")))
                    .setText(R.id.datatime, TransferDate.TransferDate24(item.getString("createDate")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
