/*
 * Shows a checkable list of RosterBean names in the item_roster_choose layout, with a checked or
 * unchecked image taken from each bean's isCheck flag. Row clicks are forwarded to an
 * OnItemClickLitener along with the row's position. The listener must be set before rows are
 * bound, because onBindViewHolder attaches click handlers only when one exists.
 */
package adapter.Refreshdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.equipment.zyprotection.R;

import java.util.List;

import model.RosterBean;

public class RosterShowViewAdapter extends RecyclerView.Adapter<RosterShowViewAdapter.MyViewHolder> {
    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Held by reference, so the item count and contents follow the caller's list; a null list
     * throws in getItemCount.
     */
    private List<RosterBean> mlist;

    private Context mContext;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public RosterShowViewAdapter(Context context, List<RosterBean> list) {
        mContext = context;
        mlist = list;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_roster_choose, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        RosterBean bean = mlist.get(position);
        // Both branches set an image, so a holder bound again never keeps the previous row's check
        // mark.
        if (bean.isCheck) {
            holder.ivCheck.setImageResource(R.drawable.ic_checked);
        } else {
            holder.ivCheck.setImageResource(R.drawable.ic_uncheck);
        }
        holder.tvName.setText(bean.Name);
        // Rows bound while no listener is set get no click handlers; setting a listener later
        // affects only rows bound after that.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at click time instead of using the bound position,
                    // so the reported index follows the row's current place in the layout.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivCheck;
        private TextView tvName;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Both view ids must exist in item_roster_choose, otherwise these fields are null and
            // later binding fails.
            ivCheck = (ImageView) itemView.findViewById(R.id.iv_item_roster_check);
            tvName = (TextView) itemView.findViewById(R.id.tv_show_roster_name);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
