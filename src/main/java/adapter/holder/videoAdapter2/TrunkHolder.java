/*
 * Binds a TreeBean trunk row: two text fields and an arrow turned 90 degrees while the row is
 * expanded. A tap asks the listener to show or hide the row's children, then flips the bean's
 * expand flag and the arrow to match.
 */
package adapter.holder.videoAdapter2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.equipment.zyprotection.R;

import model.TreeBean;

/**
 * Holder for a trunk row (type 0). A tap shows or hides its leaves through the listener and turns
 * the arrow.
 */
public class TrunkHolder extends BaseTelecomHolder {
    private View view;
    private Context mContext;

    public TrunkHolder(Context mContext, View view) {
        super(view);
        this.mContext = mContext;
        this.view = view;
    }

    public void bindView(final TreeBean rdb, final int pos, final ItemClickListener listener) {
        ((TextView) view.findViewById(R.id.trunk_1)).setText(rdb.getTrunk1());
        ((TextView) view.findViewById(R.id.trunk_2)).setText(rdb.getTrunk2());
        final ImageView expand = (ImageView) view.findViewById(R.id.trunk_expand);
        expand.setRotation(rdb.isExpand() ? 90 : 0);
        // A new listener is set on every bind, so a recycled row always acts on the bean it shows
        // now.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap does nothing, not even the arrow turn.
                if (listener != null) {
                    if (rdb.isExpand()) {
                        // The listener is called before the flag flips, so it still sees the old
                        // state.
                        listener.onHideChildren(rdb);
                        rdb.setExpand(false);
                        expand.setRotation(0);
                    } else {
                        listener.onExpandChildren(rdb);
                        rdb.setExpand(true);
                        expand.setRotation(90);
                    }
                }
            }
        });
    }
}
