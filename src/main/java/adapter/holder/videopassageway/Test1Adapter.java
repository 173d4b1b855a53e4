/*
 * Binds Test1Bean groups to expandable ListView rows in the same way NB1Adapter does: each row
 * shows the group name and, when the bean is marked shown with a non-null child list, an embedded
 * MyListView backed by that row's own Test2Adapter. Tapping the name text reports the row position
 * to OnTest1TitleClick, and the OnTest2Click given here is passed to every child adapter. The show
 * flag is only read here, never changed.
 */
package adapter.holder.videopassageway;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.equipment.zyprotection.R;

import java.util.ArrayList;
import java.util.List;

public class Test1Adapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Package-visible, unlike the other fields, so code in the same package can reach the rows
     * directly.
     */
    List<Test1Bean> list;
    private OnTest1TitleClick onTest1TitleClick;
    private Test2Adapter.OnTest2Click onTest2Click;

    /**
     * Receives the position of the tapped group name.
     */
    public interface OnTest1TitleClick {
        void onClick(int position);
    }

    public Test1Adapter(Context mContext, OnTest1TitleClick onTest1TitleClick, Test2Adapter.OnTest2Click onTest2Click) {
        this.mContext = mContext;
        list = new ArrayList<>();
        inflater = LayoutInflater.from(mContext);
        this.onTest1TitleClick = onTest1TitleClick;
        this.onTest2Click = onTest2Click;
    }

    /**
     * Replaces the contents with a copy of the given items and redraws; a null argument throws in
     * addAll.
     */
    public void setList(List<Test1Bean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Test1Bean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflation, child adapter creation and listener wiring happen once per new row, and the
        // holder is kept in the view's tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_test1_adapter, parent, false);
            viewHolder.textView = (TextView) convertView.findViewById(R.id.tv_test1_adapter_name);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.iv_normal);
            viewHolder.listView = (MyListView) convertView.findViewById(R.id.lv_test1_adapter);
            viewHolder.adapter = new Test2Adapter(mContext, onTest2Click);
            // The click target is the name text itself, not the whole row.
            viewHolder.textView.setOnClickListener(onClickListener);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Position stored on the name view for the shared listener and reset on every bind, since
        // views are recycled.
        viewHolder.textView.setTag(position);
        Test1Bean test1Bean = getItem(position);
        viewHolder.textView.setText(test1Bean.getName());
        // Expanded rows show the drop-down icon and refill the child adapter; collapsed rows hide
        // the child list.
        if (test1Bean.isShow() && test1Bean.getList() != null) {
            viewHolder.imageView.setImageResource(R.mipmap.ic_drop_down);
            viewHolder.listView.setVisibility(View.VISIBLE);
            viewHolder.adapter.setList(test1Bean.getList());
            // Setting the adapter again makes the embedded list redraw its rows for this bean.
            viewHolder.listView.setAdapter(viewHolder.adapter);
        } else {
            viewHolder.imageView.setImageResource(R.mipmap.ic_right_arrow);
            viewHolder.listView.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Per-row cache of views and the row's own child adapter.
     */
    private class ViewHolder {
        TextView textView;
        ImageView imageView;
        MyListView listView;
        Test2Adapter adapter;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onTest1TitleClick != null) {
                // Unboxes the Integer position tag set in getView.
                int pos = (int) v.getTag();
                onTest1TitleClick.onClick(pos);

            }


        }
    };
}
