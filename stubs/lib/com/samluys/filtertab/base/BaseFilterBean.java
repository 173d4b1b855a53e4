// Stand-in for the FilterTabView library (com.samluys.filtertab), which no registry serves: the
// base of a filter option, which the app's option beans extend.
package com.samluys.filtertab.base;

import java.io.Serializable;
import java.util.List;

/**
 * The single-select list reads getId and getItemName, and keeps the pick with
 * setSelecteStatus(1) (0 for the others). The sort and child members belong to the library's
 * other popup kinds.
 */
public abstract class BaseFilterBean<T> implements Serializable {

    public abstract String getSortTitle();

    public abstract String getSortKey();

    public abstract int getId();

    public abstract String getItemName();

    public abstract List<T> getChildList();

    public abstract int getSelecteStatus();

    public abstract void setSelecteStatus(int status);
}
