/*
 * Lists the channels under one device, each row showing a name and a location line, and forwards
 * taps to a DetailsListClick. Rows come in through setList, which copies the given items into the
 * adapter's own list, so later changes to the passed list show only after setList is called again.
 * getView recycles rows through a ViewHolder kept in the view's tag. One shared click listener
 * finds the tapped item by the position tag written on each bind.
 */
package adapter.SystemequipmentAdapter;

import adapter.SystemequipmentAdapter.bean.DetailsBean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.equipment.zyprotection.R;

import java.util.ArrayList;
import java.util.List;

import util.JudgmentType;

/**
 * 第三级：一个设备下的通道，名称和位置。
 */
public class DetailsListAdapter extends BaseAdapter {

    private Context mContext;
    private List<DetailsBean> list;
    private LayoutInflater inflater;
    /**
     * May be null, in which case taps are ignored.
     */
    private DetailsListClick detailsListClick;

    public DetailsListAdapter(Context context, DetailsListClick detailsListClick) {
        mContext = context;
        list = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        this.detailsListClick = detailsListClick;
    }

    /**
     * Copies the given rows into this adapter's own list and redraws.
     */
    public void setList(List<DetailsBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public DetailsBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row inflates the layout, caches its views and attaches the shared listener once;
        // recycled rows skip all of this.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_details_list, parent, false);
            viewHolder.ll_details = convertView.findViewById(R.id.ll_details);
            viewHolder.tv_name = convertView.findViewById(R.id.tv_details_name);
            viewHolder.tv_location = convertView.findViewById(R.id.tv_details_location);
            viewHolder.ll_details.setOnClickListener(onClickListener);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Written on every bind because a recycled row may have shown another position before.
        viewHolder.ll_details.setTag(position);
        DetailsBean item = getItem(position);
        viewHolder.tv_name.setText(item.getName());
        // String.valueOf turns a null location into the text "null" before Judgenull sees it.
        viewHolder.tv_location.setText("设备位置：" + JudgmentType.Judgenull(String.valueOf(item.getLocation())));
        return convertView;
    }

    private class ViewHolder {
        LinearLayout ll_details;
        TextView tv_name;
        TextView tv_location;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (detailsListClick != null) {
                // The tag is the Integer set in getView, so the item is looked up in the current
                // list when the tap happens.
                int position = (Integer) v.getTag();
                detailsListClick.onClick(getItem(position));
            }
        }
    };

    //接口3
    public interface DetailsListClick {
        void onClick(DetailsBean bean);
    }
}
