/*
 * Drives one flat list in which parent point rows and the child rows inserted under them share a
 * single List<pointBean>, taken from the caller and changed in place. Each bean's type picks the
 * holder and layout. Expanding a parent builds a child bean from it and inserts it right after the
 * parent; hiding removes the item right after the parent. isjude and patrolType are fixed at
 * construction and handed to every child row.
 */
package adapter.an;

import adapter.an.model.pointBean;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.equipment.zyprotection.R;

import java.util.List;

public class RecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context context;
    private List<pointBean> pointBeanList;
    private LayoutInflater mInflater;
    private ItemClickListener itemClickListener;
    private OnScrollListener mOnScrollListener;
    private boolean isjude;
    private String patrolType;


    public RecyclerAdapter(Context context, List<pointBean> dragList,boolean isjude,String patrolType) {
        // The callbacks read the list and the scroll listener only when they run, so they see the
        // fields assigned below.
        itemClickListener = new ItemClickListener() {
            @Override
            public void onExpandChildren(pointBean bean) {

                int parentPosition = getCurrentPosition(bean.getID());
                pointBean childBean = getChildpointBean(bean);
                if (childBean == null) {
                    return ;
                }
                add(childBean, parentPosition + 1);
                // Scrolls only when the new child is the last item. For example, with three
                // parents and index 2 expanded, the size becomes 4, and 2 == 4 - 2, so it scrolls
                // to 3.
                if (parentPosition == pointBeanList.size() - 2) {
                    if (mOnScrollListener != null) {
                        mOnScrollListener.scrollTo(parentPosition + 1);
                    }
                }
            }

            @Override
            public void onHideChildren(pointBean bean) {
                int parentPosition = getCurrentPosition(bean.getID());
                if (bean.getChildBean() == null) {
                    return ;
                }
                // Relies on the child sitting directly after its parent, where onExpandChildren
                // places it.
                remove(parentPosition + 1);
                if(mOnScrollListener != null){
                    mOnScrollListener.scrollTo(parentPosition);
                }
            }
        };
        this.context = context;
        this.pointBeanList = dragList;
        this.mInflater = LayoutInflater.from(context);
        this.isjude = isjude;
        this.patrolType = patrolType;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Unknown view types fall back to the parent layout and holder.
        switch (viewType) {
            case pointBean.PARENT_ITEM:
                View parentView = mInflater.inflate(R.layout.point_item_parent, parent, false);
                return new ParentViewHolder(context, parentView);
            case pointBean.CHILD_ITEM:
                View childView = mInflater.inflate(R.layout.point_item_child, parent, false);
                return new ChildViewHolder(context, childView);
            default:
                View defaultView = mInflater.inflate(R.layout.point_item_parent, parent, false);
                return new ParentViewHolder(context, defaultView);
        }


    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Children get patrolType; parents get the shared expand/hide listener.
        switch (getItemViewType(position)) {
            case pointBean.PARENT_ITEM:
                ParentViewHolder mParentViewHolder = (ParentViewHolder) holder;
                mParentViewHolder.bindView(pointBeanList.get(position), position, itemClickListener);
                break;
            case pointBean.CHILD_ITEM:
                ChildViewHolder mChildViewHolder = (ChildViewHolder) holder;
                mChildViewHolder.bindView(pointBeanList.get(position),position,patrolType);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return pointBeanList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return pointBeanList.get(position).getType();
    }


    /**
     * Inserts into the shared list and notifies only that slot, so RecyclerView animates a single
     * insertion.
     */
    public void add(pointBean entity, int position) {
        pointBeanList.add(position, entity);
        notifyItemInserted(position);
    }

    protected void remove(int position) {
        pointBeanList.remove(position);
        notifyItemRemoved(position);
    }
    /**
     * Returns the first bean whose ID matches, ignoring case, or -1 when none does; id must not be
     * null.
     */
    protected int getCurrentPosition(String id) {
        for (int position = 0; position < pointBeanList.size(); position ++){
            if (id.equalsIgnoreCase(pointBeanList.get(position).getID())) {
                return position;
            }
        }
        return -1;
    }
    /**
     * The child copies the counts, ids, point name and istask from the parent, takes jude from the
     * adapter, and has no ID or location set.
     */
    private pointBean getChildpointBean(pointBean bean) {
        pointBean childBean = new pointBean();
        childBean.setType(pointBean.CHILD_ITEM);
        childBean.setChannelCount(bean.getChannelCount());
        childBean.setOverCount(bean.getOverCount());
        childBean.setAllCount(bean.getAllCount());

        childBean.setNfcNumber(bean.getNfcNumber());
        childBean.setPatrolId(bean.getPatrolId());
        childBean.setPointName(bean.getPointName());
        childBean.setJude(isjude);
        childBean.setIstask(bean.getIstask());
        childBean.setPatrolPointId(bean.getPatrolPointId());

        return childBean;
    }

    /**
     * Optional; with none set, expanding and hiding never scroll.
     */
    public void setOnScrollListener(OnScrollListener mOnScrollListener) {
        this.mOnScrollListener = mOnScrollListener;
    }

    public interface OnScrollListener {
        void scrollTo(int position);
    }

}
