/*
 * Renders one Statistical item per row as a description and a count, shading rows in pairs by
 * their one-based position.
 */
package adapter.refactoring;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.equipment.zyprotection.R;

import java.text.DecimalFormat;
import java.util.List;

import model.Statistical;

import util.NullUtil;

/**
 * 设备统计
 */

public class TowerAdater extends BaseQuickAdapter<Statistical,BaseViewHolder>{

    private DecimalFormat decimalFormat=new DecimalFormat("###################.###########");

    public TowerAdater(@LayoutRes int layoutResId, @Nullable List<Statistical> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Statistical item) {

        int position =helper.getLayoutPosition();
        position=position+1;


        // Rows 1 and 2 are shaded, 3 and 4 are not, and so on in pairs. Only positions up to 14
        // are listed, so from row 15 on every row is transparent.
        if (position == 1|| position==2|| position==5|| position==6|| position==9|| position==10|| position==13|| position==14){
            helper.setBackgroundRes(R.id.ll_bg,R.color.txt_bg);
        } else {
            // Setting an explicit transparent colour replaces any shading the recycled view had.
            helper.setBackgroundColor(R.id.ll_bg, Color.TRANSPARENT);
        }

        // The description is passed as it is, while the count goes through
        // NullUtil.SetisEmptynull.
        helper.setText(R.id.txt1,item.getDeviceDesc())
                .setText(R.id.txt2, NullUtil.SetisEmptynull(item.getCount()));

    }
}
