package adapter.Refreshdapter.creator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Makes the refresh header of RefreshAndLoadMoreRecyclerView and follows its states.
 */
public abstract class RefreshViewCreator {

    /**
     * The view shown above the first row while pulling and refreshing.
     */
    public abstract View getRefreshView(Context context, ViewGroup parent);

    /**
     * Called on each move of a pull. currentRefreshStatus is one of the REFRESH_STATUS_ values of
     * RefreshAndLoadMoreRecyclerView.
     */
    public abstract void onPull(int currentDragHeight, int refreshViewHeight, int currentRefreshStatus);

    public abstract void onRefreshing();

    public abstract void onStopRefresh();
}
