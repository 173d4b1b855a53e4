/*
 * Binds each Device to a row with its name and its device count, both passed through SetisEmpty.
 */
package adapter.refactoring;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.equipment.zyprotection.R;

import java.util.List;

import model.Device;

import util.NullUtil;

public class FacilitiesShebeiAdater extends BaseQuickAdapter<Device, BaseViewHolder> {

    public FacilitiesShebeiAdater(@LayoutRes int layoutResId, @Nullable List<Device> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Device item) {
        // The count goes into the view with id tv_channelCount, though here that view holds the
        // device count.
        helper.setText(R.id.name, NullUtil.SetisEmpty(item.getDeviceName()))
                .setText(R.id.tv_channelCount,NullUtil.SetisEmpty(item.getDeviceCount()));
    }
}
