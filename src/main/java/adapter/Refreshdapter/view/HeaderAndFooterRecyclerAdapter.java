package adapter.Refreshdapter.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.json.JSONObject;

/**
 * Base adapter of the lists shown in RefreshAndLoadMoreRecyclerView. Each row is a JSONObject
 * inflated from layoutId; subclasses bind it in convert and handle its click in
 * onItemClickListeneradd. The caller's list is kept itself, not a copy, so rows the caller
 * appends later show after a notify.
 */
public abstract class HeaderAndFooterRecyclerAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    protected List<JSONObject> mDatas;
    protected int mLayoutId;
    private LayoutInflater mInflater;

    public HeaderAndFooterRecyclerAdapter(Context context, List<JSONObject> datas, int layoutId) {
        this.mContext = context;
        this.mDatas = datas;
        this.mLayoutId = layoutId;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(mLayoutId, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final JSONObject item = mDatas.get(position);
        convert(holder, position, item);
        // The position is the row's index in the list, fixed at bind time; every change of the
        // list is followed by a full notify, which binds again.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListeneradd(v, position, item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * 删除某条数据
     */
    public void deleteposition(int position) {
        mDatas.remove(position);
        notifyDataSetChanged();
    }

    public abstract void convert(ViewHolder holder, int position, JSONObject item);

    protected abstract void onItemClickListeneradd(View view, int position, JSONObject item);
}
