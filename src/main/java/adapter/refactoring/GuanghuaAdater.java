/*
 * Binds one JSON channel record to each list row: channel name, a status label with text colour
 * and background from JudgmentType, area plus location, and a kind label with the current value
 * and its unit. convert first stores channelKind and status in fields, then builds every view from
 * them in one setter chain. judgchannelKind gives the label, and Judgenull gives the value, adding
 * the unit from judgchannelKindType. Kinds "1" to "7" each have a label and a unit, and any other
 * kind gets empty strings for both.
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

public class GuanghuaAdater extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    /**
     * Set at the start of every convert call, so these hold only the most recently bound row's
     * values; they are not per-row state.
     */
    private String status;
    private String channelKind;

    public GuanghuaAdater(@LayoutRes int layoutResId, @Nullable List<JSONObject> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        try {
            // A missing key is logged and the row's views are cleared, so no recycled values
            // remain.
            channelKind = item.getString("channelKind");
            status = item.getString("status");
            // The location text joins the area name and the location directly, with no separator
            // between them.
            helper.setText(R.id.tv_channelName, NullUtil.SetisEmpty(item.getString("channelName")))
                    .setText(R.id.tv_status, JudgmentType.judgmentElectrical(status))
                    .setTextColor(R.id.tv_status, JudgmentType.Electricalfault(status))
                    .setBackgroundRes(R.id.tv_status, JudgmentType.Electricalbackgroundfault(status))
                    .setText(R.id.location,
                            NullUtil.SetisEmptynull(item.getString("areaName"))
                                    + NullUtil.SetisEmpty(item.getString("location")))
                    .setText(R.id.currType, judgchannelKind(channelKind))
                    .setText(R.id.currValue, Judgenull(item.getString("currValue"), channelKind));
        } catch (JSONException e) {
            Log.e("GuanghuaAdater", "convert failed", e);
            // Passing 0 as the background resource removes the status view's background, so a
            // recycled row shows none of the last row's status styling.
            helper.setText(R.id.tv_channelName, "").setText(R.id.tv_status, "").setBackgroundRes(R.id.tv_status, 0)
                    .setText(R.id.location, "").setText(R.id.currType, "").setText(R.id.currValue, "");
        }

    }

    /**
     * 判断通道类型
     */
    private String judgchannelKind(String kind) {
        // kind must not be null, since equals is called on it; unknown kinds, such as "0" or "8",
        // fall through and return "".
        String label = "";
        if (kind.equals("1")) {
            label = "当前相电压 : ";
        } else if (kind.equals("2")) {
            label = "当前相电流 : ";
        } else if (kind.equals("3")) {
            // Kinds 3, 4, 5 and 7 begin with a full-width space, padding their four-character
            // labels to the width of the five-character ones.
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
        // A JSON null read through getString arrives as the text "null", so it is treated like an
        // empty value. For example, "220" with kind "1" gives "220(V)", "" gives "无", and "220"
        // with kind "9" stays "220".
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
        // Uses the same kind codes as judgchannelKind, so label and unit always agree; any other
        // kind adds no unit.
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
