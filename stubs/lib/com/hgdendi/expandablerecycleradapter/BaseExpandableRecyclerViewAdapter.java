// Stand-in for ExpandableRecyclerViewAdapter (com.hgdendi.expandablerecycleradapter), which no
// registry serves: a RecyclerView adapter of groups that unfold to show their children.
package com.hgdendi.expandablerecycleradapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

/**
 * Rows are the groups, each followed by its children while it is expanded. All groups start
 * folded; a click on an expandable group's row unfolds or folds it and tells its holder through
 * onExpandStatusChanged.
 */
public abstract class BaseExpandableRecyclerViewAdapter<GroupBean extends BaseExpandableRecyclerViewAdapter.BaseGroupBean<ChildBean>, ChildBean,
        GroupVH extends BaseExpandableRecyclerViewAdapter.BaseGroupViewHolder, ChildVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_GROUP = 1;
    private static final int TYPE_CHILD = 2;

    private final Set<GroupBean> mExpandGroupSet = new HashSet<>();

    public abstract int getGroupCount();

    public abstract GroupBean getGroupItem(int groupIndex);

    public abstract GroupVH onCreateGroupViewHolder(ViewGroup parent, int groupViewType);

    public abstract ChildVH onCreateChildViewHolder(ViewGroup parent, int childViewType);

    public abstract void onBindGroupViewHolder(GroupVH holder, GroupBean groupBean, boolean isExpand);

    public abstract void onBindChildViewHolder(ChildVH holder, GroupBean groupBean, ChildBean childBean);

    private boolean isExpand(GroupBean groupBean) {
        return groupBean.isExpandable() && mExpandGroupSet.contains(groupBean);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            GroupBean groupBean = getGroupItem(i);
            count += 1 + (isExpand(groupBean) ? groupBean.getChildCount() : 0);
        }
        return count;
    }

    /** {group index, child index or -1 for the group's own row} of an adapter position. */
    private int[] translate(int position) {
        int row = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            if (row == position) {
                return new int[]{i, -1};
            }
            row++;
            GroupBean groupBean = getGroupItem(i);
            if (isExpand(groupBean)) {
                int childCount = groupBean.getChildCount();
                if (position < row + childCount) {
                    return new int[]{i, position - row};
                }
                row += childCount;
            }
        }
        throw new IndexOutOfBoundsException("position " + position);
    }

    @Override
    public int getItemViewType(int position) {
        return translate(position)[1] == -1 ? TYPE_GROUP : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_GROUP ? onCreateGroupViewHolder(parent, viewType) : onCreateChildViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        int[] index = translate(position);
        GroupBean groupBean = getGroupItem(index[0]);
        if (index[1] != -1) {
            onBindChildViewHolder((ChildVH) holder, groupBean, groupBean.getChildAt(index[1]));
            return;
        }
        onBindGroupViewHolder((GroupVH) holder, groupBean, isExpand(groupBean));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                GroupBean clicked = getGroupItem(translate(adapterPosition)[0]);
                if (!clicked.isExpandable()) {
                    return;
                }
                if (mExpandGroupSet.contains(clicked)) {
                    mExpandGroupSet.remove(clicked);
                    notifyItemRangeRemoved(adapterPosition + 1, clicked.getChildCount());
                    ((GroupVH) holder).onExpandStatusChanged(BaseExpandableRecyclerViewAdapter.this, false);
                } else {
                    mExpandGroupSet.add(clicked);
                    notifyItemRangeInserted(adapterPosition + 1, clicked.getChildCount());
                    ((GroupVH) holder).onExpandStatusChanged(BaseExpandableRecyclerViewAdapter.this, true);
                }
            }
        });
    }

    public interface BaseGroupBean<ChildBean> {

        int getChildCount();

        boolean isExpandable();

        ChildBean getChildAt(int childIndex);
    }

    public abstract static class BaseGroupViewHolder extends RecyclerView.ViewHolder {

        public BaseGroupViewHolder(View itemView) {
            super(itemView);
        }

        protected abstract void onExpandStatusChanged(RecyclerView.Adapter relatedAdapter, boolean isExpanding);
    }
}
