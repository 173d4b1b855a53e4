/*
 * Adapts a list of Level1Bean items to item_select rows for a ListView, showing each bean's name
 * and forwarding a tap on it as a row index to OnTest1TitleClick. setList replaces the adapter's
 * private copy of the beans and triggers a redraw. Views are recycled through a ViewHolder stored
 * in the row tag. The current position is written to the TextView tag on each getView so that the
 * one shared click listener knows which row was tapped.
 */
package adapter;

import adapter.holder.ThreeLevelExpandableListView.bean.Level1Bean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.equipment.zyprotection.R;

import java.util.ArrayList;
import java.util.List;

public class SelectAdapter3 extends BaseAdapter {

    private List<Level1Bean> list;
    private Context mContext;
    private LayoutInflater inflater;
    //接口回调变量
    private OnTest1TitleClick onTest1TitleClick;

    public SelectAdapter3(Context context, OnTest1TitleClick onTest1TitleClick) {
        this.mContext = context;
        // Private, initially empty list; getCount returns 0 before the first setList.
        this.list = new ArrayList<Level1Bean>();
        this.inflater = LayoutInflater.from(context);
        this.onTest1TitleClick = onTest1TitleClick;
    }

    /**
     * The incoming list is copied, not kept; a null argument throws from addAll only after the
     * existing rows have been cleared.
     */
    public void setList(List<Level1Bean> list){
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Level1Bean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain indexes and change meaning whenever setList replaces the beans.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view = null;
        // The listener and holder are set up only when a row is inflated; recycled rows keep them.
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_select, parent, false);
            holder.textView = (TextView) view.findViewById(R.id.tv_test1_adapter_name);
            holder.textView.setOnClickListener(onClickListener);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // Overwrites the position left by whichever row this recycled view showed earlier.
        holder.textView.setTag(position);

        Level1Bean bean = getItem(position);
        holder.textView.setText(bean.getName());

        return view;
    }
    /**
     * A single listener for all rows; a null callback turns taps into no-ops.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(onTest1TitleClick!=null){
                // getView has always stored an Integer position here before the view can be
                // clicked.
                int position = (Integer) v.getTag();
                onTest1TitleClick.onClick(position);
            }
        }
    };
    private class ViewHolder{
        TextView textView;
    }

    //设置回调接口
    public interface OnTest1TitleClick{
        void onClick(int position);
    }


}
