package decoration;

import android.content.Context;

/**
 * A thin divider between rows, drawn with the theme's listDivider; orientation 1 is vertical.
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
