/*
 * Holds one leaf row of the tree list and fills its two text views from a TreeBean each time the
 * row is bound.
 */
package adapter.holder.videoAdapter2;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.example.equipment.zyprotection.R;

import model.TreeBean;

public class LeafViewHolder extends BaseTelecomHolder {
    private View view;
    private Context mContext;

    public LeafViewHolder(Context mContext, View view) {
        super(view);
        this.mContext = mContext;
        this.view = view;
    }

    /**
     * Writes the bean's two leaf strings into leaf_1 and leaf_2 and replaces the row's click
     * handler, so a recycled row always reports the bean it was last bound to.
     */
    public void bindView(final TreeBean rdb, final int pos, ItemClickListener listener) {
        ((TextView)view.findViewById(R.id.leaf_1)).setText(rdb.getLeaf1());
        ((TextView)view.findViewById(R.id.leaf_2)).setText(rdb.getLeaf2());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // pos is the value captured when the row was bound, not re-read when the click
                // happens.
                Log.e("tag", "------view-----" + rdb.getLeaf1() + "-----pos-----" + pos);

            }
        });
    }
}
