package util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A holder for any row layout; it finds child views by id once and keeps them.
 */
public class ViewHolders extends RecyclerView.ViewHolder {

    private SparseArray<View> mViews;

    public ViewHolders(Context context, View itemView) {
        super(itemView);
        mViews = new SparseArray<>();
    }

    /**
     * Inflates layoutId into parent (without attaching it) unless convertView is given.
     */
    public static ViewHolders get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            return new ViewHolders(context, itemView);
        }
        return new ViewHolders(context, convertView);
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolders setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }
}
