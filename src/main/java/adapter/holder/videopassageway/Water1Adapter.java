/*
 * Backs an expandable two-level list: each outer row shows a Test1Bean's name, a water icon picked
 * by row position, an arrow, and an inner MyListView fed by its own Water2Adapter. Whether the
 * inner list shows is decided on each bind from the bean's show flag and its child list. Header
 * clicks report the row position through OnTest1TitleClick, while inner-row clicks go straight to
 * the Water2Adapter.OnTest2Click callback passed in here, shared by every inner adapter. The
 * adapter never changes the show flag itself; a new state appears only after the bean changes and
 * rows are redrawn.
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

public class Water1Adapter extends BaseAdapter {
    /**
     * Kept to build the inner Water2Adapter for each newly inflated row view.
     */
    private Context mContext;
    private LayoutInflater inflater;

    List<Test1Bean> list;

    private OnTest1TitleClick onTest1TitleClick;
    /**
     * Handed unchanged to each inner adapter, so a click on any inner row reaches this one
     * callback with the clicked Test2Bean.
     */
    private Water2Adapter.OnTest2Click onTest2Click;

    public Water1Adapter(Context context, OnTest1TitleClick onTest1TitleClick,Water2Adapter.OnTest2Click onTest2Click){
        this.mContext = context;
        list = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
        this.onTest1TitleClick = onTest1TitleClick;
        this.onTest2Click = onTest2Click;
    }

    /**
     * Copies the rows into the adapter's own list and redraws; a null argument makes addAll throw.
     */
    public void setList(List<Test1Bean> list){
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
        ViewHolder holder;
        if(convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_test1_adapter, parent, false);
            holder.rl_adapter = (RelativeLayout)convertView.findViewById(R.id.rl_adapter);
            holder.textView = (TextView) convertView.findViewById(R.id.tv_test1_adapter_name);
            holder.iv_iswater = (ImageView)convertView.findViewById(R.id.iv_iswater);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_normal);
            holder.listView = (MyListView) convertView.findViewById(R.id.lv_test1_adapter);
            // One inner adapter per inflated row view; it travels with the view through recycling
            // and is refilled with whichever bean the view is bound to.
            holder.adapter = new Water2Adapter(mContext,onTest2Click);
            holder.rl_adapter.setOnClickListener(onClickListener);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // Updated on every bind since recycled views keep the tag of their previous row; the
        // shared header listener reads it.
        holder.rl_adapter.setTag(position);
        Test1Bean test1Bean = getItem(position);
        holder.textView.setText(test1Bean.getName());
        holder.iv_iswater.setImageResource(Icontype(position));

        // Expanded only when the flag is set and there are children, so a shown bean with a null
        // list is drawn collapsed with a right arrow. The collapsed branch hides the inner list
        // without clearing its adapter.
        if(test1Bean.isShow() && test1Bean.getList() != null){
            holder.imageView.setImageResource(R.mipmap.ic_down_arrow_2);
            holder.listView.setVisibility(View.VISIBLE);
            holder.adapter.setList(test1Bean.getList());
            holder.listView.setAdapter(holder.adapter);
        }else{
            holder.imageView.setImageResource(R.mipmap.ic_right_arrow);
            holder.listView.setVisibility(View.GONE);
        }
        return convertView;
    }

    //前两项显示水位图标，其余显示水压图标
    private int Icontype(int position){
        // Depends on the row index in this adapter, not on bean data, so reordering the list
        // changes which rows get the level icon.
        switch (position){
            case 0:
            case 1:{ return R.mipmap.icon_waterlevel;}
            default:{return R.mipmap.icon_water_pressure;}
        }
    }

    private class ViewHolder{
        TextView textView;
        TextView tv_onlineState;
        RelativeLayout rl_adapter;
        ImageView imageView;
        ImageView iv_iswater;
        MyListView listView;
        Water2Adapter adapter;
    }

    public interface OnTest1TitleClick{
        void onClick(int position);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            // Without a callback, header clicks are ignored.
            if(onTest1TitleClick != null){
                int position = (int) v.getTag();
                onTest1TitleClick.onClick(position);
            }
        }
    };


}
