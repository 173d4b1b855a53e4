package adapter.Refreshdapter.listener;

/**
 * Called by RefreshAndLoadMoreRecyclerView when the list is pulled down past the refresh header
 * and released.
 */
public interface OnRefreshListener {
    void onRefresh();
}
