/*
 * Common holder type that lets TreeAdapter return either trunk or leaf row holders.
 */
package adapter.holder.videoAdapter2;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseTelecomHolder extends RecyclerView.ViewHolder {
    public BaseTelecomHolder(View view) {
        super(view);
    }
}
