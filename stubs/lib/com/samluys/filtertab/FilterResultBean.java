// Stand-in for the FilterTabView library (com.samluys.filtertab), which no registry serves: what
// the user picked in one tab.
package com.samluys.filtertab;

import java.util.ArrayList;
import java.util.List;

public class FilterResultBean {

    private int popupType;
    private int popupIndex;
    private int itemId;
    private int childId;
    private String name;
    private List<MulTypeBean> selectList = new ArrayList<>();

    public int getPopupType() {
        return popupType;
    }

    public void setPopupType(int popupType) {
        this.popupType = popupType;
    }

    /** The position given to addFilterItem for the tab the pick was made in. */
    public int getPopupIndex() {
        return popupIndex;
    }

    public void setPopupIndex(int popupIndex) {
        this.popupIndex = popupIndex;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public int getChildId() {
        return childId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The picks of a multi-select popup (popupType 3). */
    public List<MulTypeBean> getSelectList() {
        return selectList;
    }

    public static class MulTypeBean {
        private String itemName;

        public String getItemName() {
            return itemName;
        }
    }
}
