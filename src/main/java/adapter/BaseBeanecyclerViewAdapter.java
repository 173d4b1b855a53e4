/*
 * Abstract RecyclerView adapter over a list of EquipmentBean items, where subclasses choose the
 * item layout, fill each BaseViewHolder and handle item clicks. Each mutator changes the list and
 * then calls notifyDataSetChanged, so every row is rebound. Each bind attaches new click and
 * long-click listeners that carry the bound position and forward to the current mClickListener or
 * mCLickLongListener. If none was set, the first bind creates defaults that send clicks to the
 * subclass's onItemClickListener and long clicks to an empty private method.
 */
package adapter;

import adapter.holder.BaseViewHolder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import model.EquipmentBean;

public abstract class BaseBeanecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private OnItemClickListener mClickListener;
    private OnItemLongClickListener mCLickLongListener;
    /**
     * Starts as an empty list. setData replaces it with the caller's own list, so later add and
     * delete calls change that list too.
     */
    private List<EquipmentBean> realDatas;
    private Context context;

    public BaseBeanecyclerViewAdapter(Context context){
        this.context = context;
        this.realDatas = new ArrayList<>();
    }

    public BaseBeanecyclerViewAdapter setData(List<EquipmentBean> realDatas){
        this.realDatas = realDatas;
        notifyDataSetChanged();
        return this;
    }
    public BaseBeanecyclerViewAdapter addMoreData(List<EquipmentBean> realDatas){
        this.realDatas.addAll(realDatas);
        notifyDataSetChanged();
        return this;
    }
    public BaseBeanecyclerViewAdapter addData(EquipmentBean data){
        this.realDatas.add(data);
        notifyDataSetChanged();
        return this;
    }
    public BaseBeanecyclerViewAdapter deleteData(List<EquipmentBean> realDatas){
        this.realDatas.removeAll(realDatas);
        notifyDataSetChanged();
        return this;
    }
    /**
     * Removes by index, so an out-of-range position throws from List.remove. The full refresh then
     * rebinds every row with its new position.
     */
    public BaseBeanecyclerViewAdapter deleteposition(int position){
        this.realDatas.remove(position);
        notifyDataSetChanged();
        return this;
    }



    protected abstract int inflaterItemLayout(int viewType);
    protected abstract void bindData(BaseViewHolder holder, final int position, List<EquipmentBean> realDatas);
    protected abstract void onItemClickListener(View v, int position, List<EquipmentBean> realDatas);
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false takes the layout params from the parent
        // and leaves attaching the view to RecyclerView.
        View itemView = LayoutInflater.from(context).inflate(inflaterItemLayout(viewType),
                parent, false);
        return new BaseViewHolder(itemView);
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, int position, List<EquipmentBean> realDatas);
    }

    public interface OnItemLongClickListener<T> {
        void onItemLongClick(View view, int position, List<EquipmentBean> realDatas);
    }
    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        bindData(holder, position, realDatas);
        // The default is only created when no listener is set, so a listener passed to
        // setOnItemClickListener takes precedence over the subclass hook whether it is set before
        // or after binding.
        if (null == mClickListener) {
            mClickListener = new OnItemClickListener<T>() {
                @Override
                public void onItemClick(View v, int position, List<EquipmentBean> realDatas) {
                    onItemClickListener(v,position,realDatas);
                }
            };
        }
        // A new listener per bind captures the position at bind time. This stays in step with the
        // list because every list change made here triggers a full rebind.
        holder.itemView.setOnClickListener(new TimmyItemClickListener(position));

        if (null == mCLickLongListener) {
            mCLickLongListener = new OnItemLongClickListener<T>() {
                @Override
                public void onItemLongClick(View v, int position, List<EquipmentBean> realDatas) {
                    onItemLongClickListener(v, position, realDatas);
                }
            };
        }
        holder.itemView.setOnLongClickListener(new TimmyItemLongClickListener(position));
    }
    @Override
    public int getItemCount() {
        return realDatas.size();
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        mClickListener = clickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener longClickListener) {
        mCLickLongListener = longClickListener;
    }

    private void onItemLongClickListener(View v, int position, List<EquipmentBean> realDatas) {
    }

    private class TimmyItemClickListener implements View.OnClickListener {
        private int mPosition;

        public TimmyItemClickListener(int position) {
            mPosition = position;
        }

        @Override
        public void onClick(View v) {
            if (null != mClickListener && null != v) {
                mClickListener.onItemClick(v, mPosition,realDatas);
            }
        }
    }

    private class TimmyItemLongClickListener implements View.OnLongClickListener {
        private int mPosition;

        public TimmyItemLongClickListener(int position) {
            mPosition = position;
        }

        @Override
        public boolean onLongClick(View v) {
            // Returning true marks the long press as consumed, which keeps a click from following
            // it. With no listener or no view it returns false.
            if (null != mCLickLongListener && null != v) {
                mCLickLongListener.onItemLongClick(v, mPosition,realDatas);
                return true;
            } else {
                return false;
            }
        }
    }
}
