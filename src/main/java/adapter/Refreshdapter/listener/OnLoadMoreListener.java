package adapter.Refreshdapter.listener;

/**
 * Called by RefreshAndLoadMoreRecyclerView when the user scrolls on past the last row.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
