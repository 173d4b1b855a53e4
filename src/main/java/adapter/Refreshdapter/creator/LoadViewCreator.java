package adapter.Refreshdapter.creator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Makes the load-more footer of RefreshAndLoadMoreRecyclerView, shown below the last row while
 * the next page loads.
 */
public abstract class LoadViewCreator {

    public abstract View getLoadView(Context context, ViewGroup parent);

    public abstract void onLoading();

    public abstract void onStopLoad();
}
