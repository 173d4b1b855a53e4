/*
 * Renders one device statistics row per Statistical item: a one-based row number, a device type
 * label from JudgmentType.judgmentdeviceType, the description and the count, with every second row
 * shaded.
 */
package adapter.refactoring;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.equipment.zyprotection.R;

import java.text.DecimalFormat;
import java.util.List;

import model.Statistical;

import util.JudgmentType;
import util.NullUtil;

/**
 * 设备统计
 */

public class StatisticalAdater extends BaseQuickAdapter<Statistical,BaseViewHolder>{

    private DecimalFormat decimalFormat=new DecimalFormat("###################.###########");

    public StatisticalAdater(@LayoutRes int layoutResId, @Nullable List<Statistical> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Statistical item) {

        // The zero-based layout position plus one is both the row number shown in txt1 and the
        // value tested for shading.
        int position =helper.getLayoutPosition();
        position=position+1;

        String type=item.getType();

        // Only even rows (2nd, 4th, …) get the txt_bg background. Odd rows have their background cleared.
        if (position%2 == 0){
            helper.setBackgroundRes(R.id.ll_bg,R.color.txt_bg);
        } else {
            helper.setBackgroundRes(R.id.ll_bg,0);
        }

        // The number is shown as plain text, so the third row reads "3".
        helper.setText(R.id.txt1,position+"")
                .setText(R.id.txt2, JudgmentType.judgmentdeviceType(type))
                .setText(R.id.txt3,NullUtil.SetisEmpty(item.getDeviceDesc()))
                .setText(R.id.txt4,NullUtil.SetisEmpty(item.getCount()));


    }
}
