/*
 * Renders one alert per row: an icon and a type label chosen from the alert's source type, its
 * creation time, and its description. convert normalizes the source type before passing it to
 * Icontype for the icon and to JudgmentType.judgmentAlertsourceType for the label.
 */
package adapter.refactoring;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.equipment.zyprotection.R;

import java.util.ArrayList;

import model.AlertBean;

import util.JudgmentType;
import util.NullUtil;

/**
 * 预警item
 */

public class pushAlertListAdater extends BaseQuickAdapter<AlertBean,BaseViewHolder> {
    public pushAlertListAdater(@LayoutRes int layoutResId, @Nullable ArrayList<AlertBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlertBean item) {

        // Removes every ".0", so a numeric type sent as "5.0" becomes "5" and "10.0" becomes "10",
        // matching the plain codes tested in Icontype.
        String type=item.getSourceType().replace(".0","");
        helper.setImageResource(R.id.iv_alarm_cycle, Icontype(type))
        .setText(R.id.txt_alarm,JudgmentType.judgmentAlertsourceType(type))
        .setText(R.id.createTime,item.getCreateTime())
            .setText(R.id.description,NullUtil.SetisEmpty(item.getDescription()));
    }

    /**
     * Codes "1" and "4" share the police icon with the default. Unlisted codes such as "15" to
     * "18", anything above "19", or an empty string also get the police icon. sourceType must not
     * be null.
     */
    private int Icontype(String sourceType) {
        int icon=R.mipmap.police;
        if (sourceType.equals("1")){
            icon=R.mipmap.police;
        }else if (sourceType.equals("2")){
            icon=R.mipmap.water_ionc;
        }else if (sourceType.equals("3")){
            icon=R.mipmap.onduty_ionc;
        }else if (sourceType.equals("4")){
            icon=R.mipmap.police;
        }else if (sourceType.equals("5")){
            icon=R.mipmap.electrical;
        }else if (sourceType.equals("6")){
            icon=R.mipmap.nb;
        }else if (sourceType.equals("7")){
            icon=R.mipmap.firedoor;
        }else if (sourceType.equals("8")){
            icon=R.mipmap.power;
        }else if (sourceType.equals("9")){
            icon=R.mipmap.chuan;
        }else if (sourceType.equals("10")){
            icon=R.mipmap.charging;
        }else if (sourceType.equals("11")){
            icon=R.mipmap.gateway;
        }else if (sourceType.equals("12")){
            icon=R.mipmap.alarm;
        }else if (sourceType.equals("13")){
            icon=R.mipmap.smoke;
        }else if (sourceType.equals("14")){
            icon=R.mipmap.ark;
        }else if (sourceType.equals("19")){
            icon=R.mipmap.miehuo;
        }
        return icon;
    }
}
