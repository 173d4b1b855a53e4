/*
 * Binds one JSON channel record to each list row, with the same layout as the area-aware channel
 * list but without a location line. convert stores channelKind and status in fields, then sets
 * name, status styling, kind label and value in one chain. judgchannelKind picks the label, and
 * Judgenull either shows "无" for an empty value or adds the unit from judgchannelKindType. Only
 * kinds "1" to "7" produce text; others produce empty label and unit.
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

public class Jialan3Adater extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    /**
     * Overwritten on each convert call, so it reflects only the last row bound and is shared
     * across all rows.
     */
    private String status;
    private String channelKind;

    public Jialan3Adater(@LayoutRes int layoutResId, @Nullable List<JSONObject> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        try {
            // A missing key is logged and the row's views are cleared, so no recycled values remain.
            channelKind = item.getString("channelKind");
            status = item.getString("status");
            // Status text, colour and background are all derived from the same status string, so
            // they change together.
            helper.setText(R.id.tv_channelName, NullUtil.SetisEmpty(item.getString("channelName")))
                    .setText(R.id.tv_status, JudgmentType.judgmentElectrical(status))
                    .setTextColor(R.id.tv_status, JudgmentType.Electricalfault(status))
                    .setBackgroundRes(R.id.tv_status, JudgmentType.Electricalbackgroundfault(status))
                    .setText(R.id.currType, judgchannelKind(channelKind))
                    .setText(R.id.currValue, Judgenull(item.getString("currValue"), channelKind));
        } catch (JSONException e) {
            Log.e("Jialan3Adater", "convert failed", e);
            // A background resource of 0 removes the background, so a failed row does not keep the
            // previous row's status look.
            helper.setText(R.id.tv_channelName, "").setText(R.id.tv_status, "").setBackgroundRes(R.id.tv_status, 0)
                    .setText(R.id.currType, "").setText(R.id.currValue, "");
        }

    }

    /**
     * 判断通道类型
     */
    private String judgchannelKind(String kind) {
        // Requires a non-null kind; any code outside "1" to "7" returns the empty label.
        String label = "";
        if (kind.equals("1")) {
            label = "当前相电压 : ";
        } else if (kind.equals("2")) {
            label = "当前相电流 : ";
        } else if (kind.equals("3")) {
            // The full-width leading space makes the four-character labels as wide as the
            // five-character ones.
            label = "　当前漏电 : ";
        } else if (kind.equals("4")) {
            label = "　当前温度 : ";
        } else if (kind.equals("5")) {
            label = "　当前电弧 : ";
        } else if (kind.equals("6")) {
            label = "当前总功率 : ";
        } else if (kind.equals("7")) {
            label = "　当前电量 : ";
        }
        return label;
    }

    /**
     * 判断空的显示状态
     */
    private String Judgenull(String currValue, String channelKind) {
        // Empty or "null" values show "无" with no unit. Otherwise the unit is appended, e.g. "35"
        // with kind "4" becomes "35(℃)".
        if (currValue.equals("null") || currValue.equals("")) {
            currValue = "无";
        } else {
            currValue += judgchannelKindType(channelKind);
        }
        return currValue;
    }

    /**
     * 判断单位
     */
    private String judgchannelKindType(String kind) {
        // Any kind outside "1" to "7" returns "", so the value is shown bare.
        String unit = "";
        if (kind.equals("1")) {
            unit = "(V)";
        } else if (kind.equals("2")) {
            unit = "(A)";
        } else if (kind.equals("3")) {
            unit = "(mA)";
        } else if (kind.equals("4")) {
            unit = "(℃)";
        } else if (kind.equals("5")) {
            unit = "(个)";
        } else if (kind.equals("6")) {
            unit = "(W)";
        } else if (kind.equals("7")) {
            unit = "(kW.h)";
        }
        return unit;
    }
}
