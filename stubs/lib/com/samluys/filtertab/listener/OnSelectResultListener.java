// Stand-in for the FilterTabView library (com.samluys.filtertab), which no registry serves.
package com.samluys.filtertab.listener;

import com.samluys.filtertab.FilterResultBean;

import java.util.List;

public interface OnSelectResultListener {

    void onSelectResult(FilterResultBean result);

    void onSelectResultList(List<FilterResultBean> result);
}
