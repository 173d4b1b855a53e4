/*
 * Wraps a RecyclerView item view with a per-holder cache of child views keyed by id, plus helpers
 * that cast a child and set its text, colour, background, image or visibility. Every helper goes
 * through getView and then findViewById, so a view that is found is searched for only once and is
 * reused on later binds of the same holder.
 */
package adapter.holder;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.text.method.ScrollingMovementMethod;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * RecyclerView Base ViewHolder
 */

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> viewArray = new SparseArray<View>();
    private int viewType;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The cast is unchecked, so asking for the wrong view type fails with a ClassCastException
     * where the caller uses the result, not here.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(@IdRes int id) {
        //缓存查找过的View对象,避免重复findViewById
        View view = viewArray.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            viewArray.put(id, view);
        }
        return (T) view;
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public TextView getTextView(int id) {

        return (TextView) getView(id);

    }

    public LinearLayout getll(int id) {

        return (LinearLayout) getView(id);

    }

    public TextView getTextcolorView(int id) {

        return (TextView) getView(id);

    }

    public ImageView getImagView(int id) {

        return (ImageView) getView(id);

    }

    public void setText(int id, String text) {

        getTextView(id).setText(text);

    }

    public void setMovementM(int id) {
        getTextView(id).setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    public void setcolor(int id, int mId) {

        // mId must be a colour resource id, not an ARGB value, because the context's Resources
        // resolves it.
        getTextcolorView(id).setTextColor(getContext().getResources().getColor(mId));
    }

    public void setbackground(int id, int mId) {

        // mId must be a drawable resource id, and each call loads the drawable from the context's
        // Resources.
        getTextcolorView(id).setBackground(getContext().getResources().getDrawable(mId));

    }

    public void setImagView(int id, int mId) {

        getImagView(id).setImageResource(mId);

    }

    public void setImagG(int id) {

        getImagView(id).setVisibility(View.GONE);

    }

    public void setTextG(int id) {

        getTextView(id).setVisibility(View.GONE);

    }

    public void setllG(int id) {

        getll(id).setVisibility(View.GONE);

    }

    public void setllV(int id) {

        getll(id).setVisibility(View.VISIBLE);

    }

    public void setTextV(int id) {

        getTextView(id).setVisibility(View.VISIBLE);

    }

    public void setImagV(int id) {

        getImagView(id).setVisibility(View.VISIBLE);

    }

    /**
     * Sets an image resource on the ImageView with this id, exactly as setImagView does.
     */
    public void setRelativeLayout(int id, int image) {

        getImagView(id).setImageResource(image);

    }

    public RelativeLayout getRelativeLayout(int id) {
        return (RelativeLayout) getView(id);
    }

    public View getView(int id) {
        return findViewById(id);
    }

    /**
     * The value is only stored for getViewType; nothing in this class reads it.
     */
    public void setViewTyep(int viewType) {

        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }
}
