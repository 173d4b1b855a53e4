// Stand-in for the FilterTabView library (com.samluys.filtertab), which no registry serves: one
// tab's name, popup kind and options.
package com.samluys.filtertab;

import java.util.List;

public class FilterInfoBean {

    private final String tabName;
    private final int popupType;
    private final List filterData;

    public FilterInfoBean(String tabName, int popupType, List filterData) {
        this.tabName = tabName;
        this.popupType = popupType;
        this.filterData = filterData;
    }

    public String getTabName() {
        return tabName;
    }

    public int getPopupType() {
        return popupType;
    }

    public List getFilterData() {
        return filterData;
    }
}
