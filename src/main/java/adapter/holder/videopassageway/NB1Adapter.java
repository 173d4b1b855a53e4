/*
 * Binds NB1Bean devices to expandable ListView rows showing name and id; when a bean is marked
 * shown and has a child list, an embedded MyListView lists its NB2Bean entries through that row's
 * own NB2Adapter. Taps on a row's header report its position to OnTest1TitleClick, and the
 * OnTest2Click passed in here is handed to every child adapter. The adapter never changes a bean's
 * show state; it only reads it on each getView call.
 */
package adapter.holder.videopassageway;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.equipment.zyprotection.R;

import java.util.ArrayList;
import java.util.List;

public class NB1Adapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context mContext;
    private List<NB1Bean> list;
    private OnTest1TitleClick onTest1TitleClick;
    private NB2Adapter.OnTest2Click onTest2Click;

    /**
     * Receives the adapter position of the tapped header.
     */
    public interface OnTest1TitleClick {
        void onClick(int position);
    }

    public NB1Adapter(Context mContext, OnTest1TitleClick onTest1TitleClick, NB2Adapter.OnTest2Click onTest2Click) {
        this.mContext = mContext;
        list = new ArrayList<>();
        inflater = LayoutInflater.from(mContext);
        this.onTest1TitleClick = onTest1TitleClick;
        this.onTest2Click = onTest2Click;
    }

    /**
     * Copies the given items into the adapter's own list, so later edits to the caller's list are
     * not shown until setList runs again; a null argument throws in addAll.
     */
    public void setList(List<NB1Bean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public NB1Bean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row inflates its layout, builds its child adapter and wires the header listener
        // once, caching all of them in the view's tag for reuse by recycled rows.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_induction, parent, false);
            viewHolder.rl_tag = (RelativeLayout) convertView.findViewById(R.id.rl_tag);
            viewHolder.textView = (TextView) convertView.findViewById(R.id.tv_deviceName);
            viewHolder.tv_devicenumber = (TextView) convertView.findViewById(R.id.tv_devicenumber);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.iv);
            viewHolder.listView = (MyListView) convertView.findViewById(R.id.lv_adapter);
            viewHolder.adapter = new NB2Adapter(mContext, onTest2Click);
            // One shared listener serves every header and tells them apart by the position tag set
            // on each bind.
            viewHolder.rl_tag.setOnClickListener(onClickListener);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Re-tagged on every bind because a recycled view may now show a different position.
        viewHolder.rl_tag.setTag(position);
        NB1Bean nb1bean = getItem(position);
        viewHolder.textView.setText(nb1bean.getName());
        viewHolder.tv_devicenumber.setText(nb1bean.getId());
        // Expands only when the flag is set and a child list exists; otherwise the arrow points
        // right and the child list is hidden while its adapter keeps its old contents.
        if (nb1bean.isShow() && nb1bean.getList() != null) {
            viewHolder.imageView.setImageResource(R.mipmap.ic_down_arrow_2);
            viewHolder.listView.setVisibility(View.VISIBLE);
            viewHolder.adapter.setList(nb1bean.getList());
            // Setting the adapter again after setList makes the embedded list rebuild its rows for
            // this bean.
            viewHolder.listView.setAdapter(viewHolder.adapter);
        } else {
            viewHolder.imageView.setImageResource(R.mipmap.ic_right_arrow);
            viewHolder.listView.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Per-row cache of child views plus the row's own child adapter, stored as the row view's tag.
     */
    private class ViewHolder {
        RelativeLayout rl_tag;
        TextView textView;
        TextView tv_devicenumber;
        ImageView imageView;
        MyListView listView;
        NB2Adapter adapter;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onTest1TitleClick != null) {
                // The tag is the Integer position set in getView, unboxed here.
                int pos = (int) v.getTag();
                onTest1TitleClick.onClick(pos);

            }


        }
    };

}
