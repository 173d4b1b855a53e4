/*
 * Shows ServerBean entries as card rows with a title, a state-dependent image and a warning icon.
 * Each holder looks up its three views once, and onBindViewHolder styles them from the bean at
 * that position. If a listener was registered before binding, the row also reports clicks with its
 * current adapter position. The list is kept by reference, so the item count follows whatever the
 * caller's list holds.
 */
package adapter.rvcv;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.equipment.zyprotection.R;

import java.util.List;

import model.ServerBean;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

    private List<ServerBean> list;
    private Context mContext;
    /**
     * Overwritten on every bind, so it only ever holds the most recently bound bean.
     */
    private ServerBean item;
    //回调接口
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public MyAdapter(List<ServerBean> list, Context context) {
        this.list = list;
        mContext = context;
    }

    /**
     * Set this before rows are bound: onBindViewHolder attaches click handlers only when this is
     * non-null at bind time.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_item, parent, false);
        return new ViewHolder(v);
    }

    @SuppressWarnings("deprecation") //注解，去掉Android M以上版本的警告
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        item = list.get(position);
        holder.info.setText(item.getTitle());
        //判断状态设置背景颜色
        holder.itemView.setTag(item.getServerState());

        // Any state other than "1" gets alert styling: background from imagebgId, a visible police
        // icon and dark text. State "1" uses imageId, hides the icon but keeps its space
        // (INVISIBLE), and uses the title color. A null state throws here.
        if(!item.getServerState().equals("1")){
            holder.image.setBackgroundResource(item.getImagebgId());
            holder.iv_iconpolice.setVisibility(View.VISIBLE);
            holder.info.setTextColor(mContext.getResources().getColor(R.color.system_color_light_black));
        }else{
            holder.image.setBackgroundResource(item.getImageId());
            holder.iv_iconpolice.setVisibility(View.INVISIBLE);
            holder.info.setTextColor(mContext.getResources().getColor(R.color.titlescolor));
        }

        //如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not captured at bind, so it stays right
                    // after items move; it is NO_POSITION (-1) if the item was removed.
                    int pos = holder.getAdapterPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });

        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView info;
        public ImageView image;
        public ImageView iv_iconpolice;

        /**
         * The three child views are found once per inflated row and reused on every later bind.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            info = (TextView) itemView.findViewById(R.id.lyj_txt);
            image = (ImageView) itemView.findViewById(R.id.lyj_image);
            iv_iconpolice = (ImageView) itemView.findViewById(R.id.iv_iconpolice);

        }
    }



}
