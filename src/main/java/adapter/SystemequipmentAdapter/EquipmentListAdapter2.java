/*
 * Reuses EquipmentListAdapter unchanged except for the text beside each name, which becomes the
 * item's channelModelId passed through Judgenull instead of its location or channel count.
 */
package adapter.SystemequipmentAdapter;

import adapter.SystemequipmentAdapter.bean.EquipmentBean;

import android.content.Context;

import util.JudgmentType;

/**
 * 检查结果列表：每行是检查内容（name）和它的结果（channelModelId holds the item's result）。
 */
public class EquipmentListAdapter2 extends EquipmentListAdapter {

    public EquipmentListAdapter2(Context context, EquipmentListAdapter.EquipmentClick equipmentClick,
                                 DetailsListAdapter.DetailsListClick detailsListClick) {
        super(context, equipmentClick, detailsListClick);
    }

    @Override
    protected String getInfo(EquipmentBean item) {
        // A null value reaches Judgenull as the text "null".
        return JudgmentType.Judgenull(String.valueOf(item.getChannelModelId()));
    }

    //接口2
    public interface EquipmentClick extends EquipmentListAdapter.EquipmentClick {
    }
}
