/*
 * Uses SystemListAdapter's rows as they are but makes EquipmentListAdapter2 for the second level,
 * so opened items list their results beside their names.
 */
package adapter.SystemequipmentAdapter;

import android.content.Context;

/**
 * 整改检查项列表：第一级是检查项（没有通道数），展开后第二级是它的检查结果（EquipmentListAdapter2）。
 */
public class SystemListAdapter2 extends SystemListAdapter {

    public SystemListAdapter2(Context context, SystemListClick systemListClick,
                              EquipmentListAdapter2.EquipmentClick equipmentClick, DetailsListAdapter.DetailsListClick detailsListClick) {
        super(context, systemListClick, equipmentClick, detailsListClick);
    }

    @Override
    protected EquipmentListAdapter newEquipmentAdapter() {
        // Passes the inherited listeners on, as the base factory does.
        return new EquipmentListAdapter2(mContext, equipmentClick, detailsListClick);
    }

    //接口1
    public interface SystemListClick extends SystemListAdapter.SystemListClick {
    }
}
