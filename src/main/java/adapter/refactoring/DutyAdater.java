/*
 * Binds each DutyBean patrol point to a row with its channel name, its location and an icon for
 * the patrol result.
 */
package adapter.refactoring;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.equipment.zyprotection.R;

import java.util.List;

import model.DutyBean;

import util.NullUtil;

public class DutyAdater extends BaseQuickAdapter<DutyBean, BaseViewHolder> {

    public DutyAdater(@LayoutRes int layoutResId, @Nullable List<DutyBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DutyBean item) {
        // Name and location go through SetisEmpty before setText, so each bind overwrites whatever
        // a reused row showed.
        helper.setText(R.id.txt_pointdrtails_name, NullUtil.SetisEmpty(item.getChannelName()))
                .setText(R.id.txt_pointdrtails_location,NullUtil.SetisEmpty(item.getLocation()));
        // Only "1" and "2" set an icon. For any other result the image is cleared.
        // A null result throws.
        String patrolResult=item.getPatrolResult();
        if(patrolResult.equals("1")){//通过
            helper.setImageResource(R.id.iv_task_location,R.mipmap.task_isoften);
        }else if(patrolResult.equals("2")){//异常
            helper.setImageResource(R.id.iv_task_location,R.mipmap.task_abnormal);
        }else{
            // Clearing is needed because the row may be reused from an item whose icon was set.
            helper.setImageDrawable(R.id.iv_task_location,null);
        }
    }
}
