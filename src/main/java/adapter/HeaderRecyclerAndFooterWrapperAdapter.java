/*
 * Wraps another RecyclerView adapter and adds header rows before its items and footer rows after
 * them, shifting positions so the inner adapter only sees its own indexes. Adapter positions run
 * headers first, then inner items, then footers. getItemViewType maps each slot to a header,
 * footer or inner view type, and onCreateViewHolder and onBindViewHolder dispatch on that type.
 * Headers carry a layout id plus data, which subclasses bind in onBindHeaderHolder, while footers
 * are ready-made Views. Once attached, it makes headers and footers span the full width in grid
 * and staggered layouts.
 */
package adapter;

import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import util.ViewHolders;

public abstract class HeaderRecyclerAndFooterWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header view types start here and footer types at 2000000. The inner adapter's view types
     * must stay outside these ranges, or onCreateViewHolder routes them to a header or footer.
     */
    private static final int BASE_ITEM_TYPE_HEADER  = 1000000;
    private static final int BASE_ITEM_TYPE_FOOTER = 2000000;

    /**
     * Keyed by view type (base plus index), and each value is a one-entry array mapping the
     * header's layout id to its data. Only appends and clear change the set of keys, so keys stay
     * contiguous from the base and keyAt(i) is the type of the i-th header.
     */
    private SparseArrayCompat<SparseArrayCompat> mHeaderDatas = new SparseArrayCompat<>();
    private SparseArrayCompat<View> mFooterViews = new SparseArrayCompat<>();


    protected RecyclerView.Adapter mInnerAdapter;

    public HeaderRecyclerAndFooterWrapperAdapter(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
    }

    public int getHeaderViewCount() {

        return mHeaderDatas.size();
    }

    public int getFooterViewCount() {
        return mFooterViews.size();
    }

    private int getInnerItemCount() {
        return mInnerAdapter != null ? mInnerAdapter.getItemCount() : 0;
    }

    /**
     * Header positions run from 0 to count-1, so with 2 headers, positions 0 and 1 are headers.
     */
    public boolean isHeaderViewPos(int position) {
        return getHeaderViewCount() > position;
    }

    /**
     * With 2 headers and 5 inner items, positions 7 and up are footers.
     */
    public boolean isFooterViewPos(int position) {
        return position >= getHeaderViewCount() + getInnerItemCount();
    }

    public void addHeaderView( int key, Object value) {
        SparseArrayCompat compat = new SparseArrayCompat();
        compat.put(key, value);
        // The type comes from the current size, so the first header after construction or
        // clearHeaderView gets 1000000 and the next gets 1000001. No change notification is sent
        // here or in the other add, set and clear methods.
        mHeaderDatas.put(BASE_ITEM_TYPE_HEADER + mHeaderDatas.size() , compat);
    }

    /**
     * 如果有就设置相应的值，没有就添加
     */
    public void setHeaderView( int key, Object value) {
        // Every header whose layout id equals key gets the new data, not just the first; a new
        // header is appended only when none match.
        boolean addHeadver = false;
        for (int i = 0; i < mHeaderDatas.size(); i++) {
            SparseArrayCompat valueAt = mHeaderDatas.valueAt(i);
            if (key == valueAt.keyAt(0)) {
                valueAt.setValueAt(0, value);
                addHeadver = true;
            }
        }
        if (!addHeadver) {
            addHeaderView(key, value);
        }

    }



    /**
     * 直接设置相应位置的Header
     */
    public void setHeaderView(final int position, int key, Object value) {
        // An existing index keeps its view type but gets a fresh layout id and data. Any index at
        // or past the end appends, so position 5 with 2 headers becomes index 2.
        if (mHeaderDatas.size() > position) {
            SparseArrayCompat compat = new SparseArrayCompat();
            compat.put(key, value);
            mHeaderDatas.setValueAt(position, compat);
        }else if (mHeaderDatas.size() == position) {
            addHeaderView(key, value);
        } else {
            addHeaderView(key, value);
        }
    }
    public void addFooterView(View view) {
        mFooterViews.put(BASE_ITEM_TYPE_FOOTER + mFooterViews.size(), view);
    }

    public void clearHeaderView() {
        mHeaderDatas.clear();
    }
    public void clearFooterView() {
        mFooterViews.clear();
    }


    public void setFooterView(View view) {
        clearFooterView();
        addFooterView(view);
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderViewPos(position)) {
            // Relies on the contiguous header keys, so the header at position i has type keyAt(i).
            return mHeaderDatas.keyAt(position);
        } else if (isFooterViewPos(position)) {
            // The footer index is the position minus headers and inner items: 2 headers, 5 items
            // and position 8 give footer 1.
            return mFooterViews.keyAt(position - getHeaderViewCount() - getInnerItemCount());
        }
        return mInnerAdapter.getItemViewType(position - getHeaderViewCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mHeaderDatas.get(viewType) != null) {
            // The header's stored layout id is passed to ViewHolders.get to build the row.
            return ViewHolders.get(parent.getContext(),null, parent, mHeaderDatas.get(viewType).keyAt(0),-1);
        } else if (mFooterViews.get(viewType) != null) {
            return new ViewHolders(parent.getContext(),mFooterViews.get(viewType));
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    protected abstract void onBindHeaderHolder(ViewHolders holder, int position, int layoutID, Object data);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeaderViewPos(position)) {
            // 获取头部view的数据类型
            int key = mHeaderDatas.get(getItemViewType(position)).keyAt(0);

            // The layout id doubles as the key for the header's data, and both reach the subclass
            // along with the raw adapter position.
            onBindHeaderHolder((ViewHolders) holder,position,key,mHeaderDatas.get(getItemViewType(position)).get(key));
            return;
        }
        if (isFooterViewPos(position)) {
            // Footer views are shown as supplied, so nothing is bound.
            return;
        }
        // Inner items are bound with the position shifted back by the header count.
        mInnerAdapter.onBindViewHolder(holder, position - getHeaderViewCount());
    }

    @Override
    public int getItemCount() {
        return getInnerItemCount() + getHeaderViewCount() + getFooterViewCount();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        mInnerAdapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            // The lookup in place before wrapping is kept so inner items keep their own span
            // sizes.
            final GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();


            ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Headers and footers take every span so each fills a whole row.
                    int type = getItemViewType(position);
                    if (mHeaderDatas.get(type) != null) {
                        return gridLayoutManager.getSpanCount();
                    } else if (mFooterViews.get(type) != null)  {
                        return gridLayoutManager.getSpanCount();
                    }
                    if (spanSizeLookup != null) {
                        return spanSizeLookup.getSpanSize(position);
                    }
                    return 1;
                }
            });
            gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());

        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        mInnerAdapter.onViewAttachedToWindow(holder);

        // Staggered layouts have no span lookup, so full span is set on each header's or footer's
        // layout params when it is attached.
        int position = holder.getLayoutPosition();
        if (isHeaderViewPos(position) || isFooterViewPos(position)) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if (layoutParams == null || !(layoutParams instanceof StaggeredGridLayoutManager.LayoutParams))
                return;
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
            p.setFullSpan(true);
        }
    }


}
