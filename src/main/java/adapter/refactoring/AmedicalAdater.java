/*
 * Binds each ServerMedicalBean to a row with its image, its name and an optional number in
 * brackets.
 */
package adapter.refactoring;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.equipment.zyprotection.R;

import java.util.List;

import model.ServerMedicalBean;

import util.NullUtil;

public class AmedicalAdater extends BaseQuickAdapter<ServerMedicalBean, BaseViewHolder> {

    public AmedicalAdater(@LayoutRes int layoutResId, @Nullable List<ServerMedicalBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServerMedicalBean item) {
        helper.setImageResource(R.id.lyj_image,item.getImageId())
                .setText(R.id.lyj_txt,item.getName());
        // The number must not be null, since equals is called on it. The literal "NO" hides the
        // number view, and any other value shows in brackets, so "3" gives "(3)".
        if(item.getNumber().equals("NO")){
            helper.setVisible(R.id.lyj_number,false);
        }else{
            // Visibility is set in both branches because a reused row may have been hidden by an
            // earlier item.
            helper.setVisible(R.id.lyj_number,true)
                    .setText(R.id.lyj_number,"("+ NullUtil.SetisEmpty(item.getNumber())+")");
        }
    }
}
