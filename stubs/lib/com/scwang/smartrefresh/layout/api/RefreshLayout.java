// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves:
// the layout as its listeners see it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Ends the refresh after the given delay in ms. */
    RefreshLayout finishRefresh(int delayed);

    /** Ends the load-more after the given delay in ms. */
    RefreshLayout finishLoadMore(int delayed);
}
