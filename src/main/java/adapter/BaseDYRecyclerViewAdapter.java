/*
 * Abstract RecyclerView adapter whose rows come from a list of Informs. Subclasses supply the item
 * layout, bind each row through bindDataListBean and handle clicks. A second list of JSONObject
 * can be stored through setSData, but both the item count and binding come from the Informs list.
 * Each bind attaches click and long-click listeners that carry the position and forward to the
 * registered listeners; when none are set, the first bind creates defaults.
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

import model.Informs;

import org.json.JSONObject;

/**
 * RecyclerView Adapter基类
 */
public abstract class BaseDYRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private OnItemClickListener mClickListener;
    private OnItemLongClickListener mCLickLongListener;
    private List<Informs> dyData;
    private List<JSONObject> mData;
    private Context context;

    public BaseDYRecyclerViewAdapter(Context context) {
        this.context = context;
        // Only dyData starts as an empty list; mData stays null until setSData is called.
        this.dyData = new ArrayList<>();
    }

    public BaseDYRecyclerViewAdapter setData(List<Informs> dyData) {
        this.dyData = dyData;
        notifyDataSetChanged();
        return this;
    }

    public BaseDYRecyclerViewAdapter setSData(List<JSONObject> mData) {
        this.mData = mData;
        notifyDataSetChanged();
        return this;
    }

    /**
     * Appends to whichever list setData last installed, including a caller-owned one.
     */
    public BaseDYRecyclerViewAdapter addMoreData(List<Informs> dyData) {
        this.dyData.addAll(dyData);
        notifyDataSetChanged();
        return this;
    }


    protected abstract int inflaterItemLayout(int viewType);

    protected abstract void bindDataListBean(BaseViewHolder holder, final int position, List<Informs> dyData);


    protected abstract void bindDataList(BaseViewHolder holder, final int position, List<JSONObject> mData);

    protected abstract void onItemClickListener(View v, int position, List<Informs> dyData);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(inflaterItemLayout(viewType),
                parent, false);
        return new BaseViewHolder(itemView);
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, int position, List<Informs> dyData);
    }

    public interface OnItemLongClickListener<T> {
        /**
         * Unlike the click callback, the long-click callback receives the single item at that
         * position rather than the whole list.
         */
        void onItemLongClick(View view, int position, T item);
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        bindDataListBean(holder, position, dyData);
        // A default is built only when nothing is registered, so a listener from
        // setOnItemClickListener wins whether it is set before or after binding.
        if (null == mClickListener) {
            mClickListener = new OnItemClickListener<T>() {
                @Override
                public void onItemClick(View v, int position, List<Informs> dyData) {
                    onItemClickListener(v, position, dyData);

                }
            };
        }
        holder.itemView.setOnClickListener(new TimmyItemClickListener(position));

        // The default long-click listener forwards to a private method with an empty body. A long
        // press is therefore consumed with no further effect until a listener is registered.
        if (null == mCLickLongListener) {
            mCLickLongListener = new OnItemLongClickListener<T>() {
                @Override
                public void onItemLongClick(View v, int position, T item) {
                    onItemLongClickListener(v, position, item);
                }
            };
        }
        holder.itemView.setOnLongClickListener(new TimmyItemLongClickListener(position));
    }

    @Override
    public int getItemCount() {
        return dyData.size();
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        mClickListener = clickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener longClickListener) {
        mCLickLongListener = longClickListener;
    }

    private void onItemLongClickListener(View v, int position, T item) {
    }

    private class TimmyItemClickListener implements View.OnClickListener {
        private int mPosition;

        public TimmyItemClickListener(int position) {
            mPosition = position;
        }

        @Override
        public void onClick(View v) {
            if (null != mClickListener && null != v) {
                mClickListener.onItemClick(v, mPosition, dyData);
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
            if (null != mCLickLongListener && null != v) {
                // dyData.get reads the item at the position captured at bind time. setData and
                // addMoreData both trigger a full rebind, so that position is refreshed after
                // every change made through this class.
                mCLickLongListener.onItemLongClick(v, mPosition, dyData.get(mPosition));
                return true;
            } else {
                return false;
            }
        }
    }
}
