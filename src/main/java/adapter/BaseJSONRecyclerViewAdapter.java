/*
 * Abstract RecyclerView adapter over a list of JSONObject rows, with subclasses supplying the item
 * layout, the row binding and the click handling. The list can be replaced, extended or trimmed,
 * and each change calls notifyDataSetChanged. notiChanged refreshes without touching the list, for
 * items that were edited in place without any mutator running. Every bind attaches click and
 * long-click listeners that remember the row position and pass the whole list to the registered
 * listener, falling back to defaults created on the first bind.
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

import org.json.JSONObject;

/**
 * RecyclerView Adapter基类
 */
public abstract class BaseJSONRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private OnItemClickListener mClickListener;
    private OnItemLongClickListener mCLickLongListener;
    /**
     * After setData this is the caller's own list, so addMoreData and deleteData also change the
     * caller's list.
     */
    private List<JSONObject> realDatas;
    private Context context;

    public BaseJSONRecyclerViewAdapter(Context context){
        this.context = context;
        this.realDatas = new ArrayList<>();
    }

    public BaseJSONRecyclerViewAdapter setData(List<JSONObject> realDatas){
        this.realDatas = realDatas;
        notifyDataSetChanged();
        return this;
    }
    public BaseJSONRecyclerViewAdapter notiChanged(){
        notifyDataSetChanged();
        return this;
    }
    public BaseJSONRecyclerViewAdapter addMoreData(List<JSONObject> realDatas){
        this.realDatas.addAll(realDatas);
        notifyDataSetChanged();
        return this;
    }
    /**
     * removeAll matches by equals, which JSONObject does not override, so only the very same
     * object instances are removed.
     */
    public BaseJSONRecyclerViewAdapter deleteData(List<JSONObject> realDatas){
        this.realDatas.removeAll(realDatas);
        notifyDataSetChanged();
        return this;
    }
    /**
     * An out-of-range position throws from List.remove before any refresh happens.
     */
    public BaseJSONRecyclerViewAdapter deleteposition(int position){
        this.realDatas.remove(position);
        notifyDataSetChanged();
        return this;
    }



    protected abstract int inflaterItemLayout(int viewType);
    protected abstract void bindData(BaseViewHolder holder, final int position, List<JSONObject> realDatas);
    protected abstract void onItemClickListener(View v, int position, List<JSONObject> realDatas);
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(inflaterItemLayout(viewType),
                parent, false);
        return new BaseViewHolder(itemView);
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, int position, List<JSONObject> realDatas);
    }

    public interface OnItemLongClickListener<T> {
        void onItemLongClick(View view, int position, List<JSONObject> realDatas);
    }
    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        bindData(holder, position, realDatas);
        // The default is created only when no listener is registered, so a listener from
        // setOnItemClickListener takes precedence over the subclass hook whenever it is set.
        if (null == mClickListener) {
            mClickListener = new OnItemClickListener<T>() {
                @Override
                public void onItemClick(View v, int position, List<JSONObject> realDatas) {
                    onItemClickListener(v,position,realDatas);
                }
            };
        }
        // Each bind installs a new listener holding the current position. The full refresh after
        // every mutation keeps that position in step with the list.
        holder.itemView.setOnClickListener(new TimmyItemClickListener(position));

        // The default long-click path ends in an empty private method, so long presses are
        // consumed with no effect until a listener is set.
        if (null == mCLickLongListener) {
            mCLickLongListener = new OnItemLongClickListener<T>() {
                @Override
                public void onItemLongClick(View v, int position, List<JSONObject> realDatas) {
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

    private void onItemLongClickListener(View v, int position, List<JSONObject> realDatas) {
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
            // Returning true consumes the long press, so no click follows it. Without a listener
            // or view the press is left unhandled.
            if (null != mCLickLongListener && null != v) {
                mCLickLongListener.onItemLongClick(v, mPosition,realDatas);
                return true;
            } else {
                return false;
            }
        }
    }
}
