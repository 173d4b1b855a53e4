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
 * Same channel binding as GuanghuaAdater but without the area and location line. The label and
 * unit tables map the same kinds, "1" to "7".
 */
public class Jialan3Adater extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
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
            helper.setText(R.id.tv_channelName, NullUtil.SetisEmpty(item.getString("channelName")))
                    .setText(R.id.tv_status, JudgmentType.judgmentElectrical(status))
                    .setTextColor(R.id.tv_status, JudgmentType.Electricalfault(status))
                    .setBackgroundRes(R.id.tv_status, JudgmentType.Electricalbackgroundfault(status))
                    .setText(R.id.currType, judgchannelKind(channelKind))
                    .setText(R.id.currValue, Judgenull(item.getString("currValue"), channelKind));
        } catch (JSONException e) {
            Log.e("Jialan3Adater", "convert failed", e);
            helper.setText(R.id.tv_channelName, "").setText(R.id.tv_status, "").setBackgroundRes(R.id.tv_status, 0)
                    .setText(R.id.currType, "").setText(R.id.currValue, "");
        }

    }

    /**
     * 判断通道类型
     */
    private String judgchannelKind(String status) {
        String channelKind = "";
        // Unknown kinds give an empty label. The leading full-width spaces align the
        // four-character labels with the five-character ones.
        if (status.equals("1")) {
            channelKind = "当前相电压 : ";
        } else if (status.equals("2")) {
            channelKind = "当前相电流 : ";
        } else if (status.equals("3")) {
            channelKind = "　当前漏电 : ";
        } else if (status.equals("4")) {
            channelKind = "　当前温度 : ";
        } else if (status.equals("5")) {
            channelKind = "　当前电弧 : ";
        } else if (status.equals("6")) {
            channelKind = "当前总功率 : ";
        } else if (status.equals("7")) {
            channelKind = "　当前电量 : ";
        }
        return channelKind;
    }

    /**
     * 判断空的显示状态
     */
    private String Judgenull(String currValue, String channelKind) {
        // A JSON null comes back from getString as the text "null", so it is shown as "无" like an
        // empty value.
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
    private String judgchannelKindType(String status) {
        String channelKind = "";
        if (status.equals("1")) {
            channelKind = "(V)";
        } else if (status.equals("2")) {
            channelKind = "(A)";
        } else if (status.equals("3")) {
            channelKind = "(mA)";
        } else if (status.equals("4")) {
            channelKind = "(℃)";
        } else if (status.equals("5")) {
            channelKind = "(个)";
        } else if (status.equals("6")) {
            channelKind = "(W)";
        } else if (status.equals("7")) {
            channelKind = "(kW.h)";
        }
        return channelKind;
    }
}
