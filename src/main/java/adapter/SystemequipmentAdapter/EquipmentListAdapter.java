/*
 * Lists the equipment under one system; a row that is open shows, inside itself, a
 * DetailsListAdapter list of that equipment's channels. Each recycled row keeps its own nested
 * MyListView and DetailsListAdapter in its ViewHolder, and the DetailsListClick given here is
 * passed to each of those nested adapters. Whether a row is open is read from the bean on each
 * bind, so a row opens or closes when show and list are set on the bean and the list is redrawn.
 * getInfo is the hook subclasses override to change the text beside the name.
 */
package adapter.SystemequipmentAdapter;

import adapter.SystemequipmentAdapter.bean.EquipmentBean;
import adapter.holder.videopassageway.MyListView;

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

/**
 * 第二级：一个系统下的设备，名称和位置（没有位置时显示通道数）；展开时在行内显示它的通道列表。
 */
public class EquipmentListAdapter extends BaseAdapter {

    protected Context mContext;
    private List<EquipmentBean> list;
    private LayoutInflater inflater;
    private EquipmentClick equipmentClick;
    /**
     * Not used by this adapter's own rows; it is only passed to the nested channel adapters.
     */
    private DetailsListAdapter.DetailsListClick detailsListClick;

    public EquipmentListAdapter(Context context, EquipmentClick equipmentClick, DetailsListAdapter.DetailsListClick detailsListClick) {
        mContext = context;
        list = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        this.equipmentClick = equipmentClick;
        this.detailsListClick = detailsListClick;
    }

    /**
     * Copies the given rows into this adapter's own list and redraws.
     */
    public void setList(List<EquipmentBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public EquipmentBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The text beside the name.
     */
    protected String getInfo(EquipmentBean item) {
        // A location wins even when it is empty. Without one, the channel count is wrapped, e.g.
        // "5" gives "(5)", and a missing count gives an empty string.
        if (item.getLocation() != null) {
            return item.getLocation();
        }
        return item.getChannelCount() == null ? "" : "(" + item.getChannelCount() + ")";
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_equipment_list, parent, false);
            viewHolder.rl_equipment = convertView.findViewById(R.id.rl_equipment);
            viewHolder.tv_name = convertView.findViewById(R.id.tv_equipment_name);
            viewHolder.tv_info = convertView.findViewById(R.id.tv_equipment_info);
            viewHolder.iv_arrow = convertView.findViewById(R.id.iv_equipment_arrow);
            viewHolder.listView = convertView.findViewById(R.id.lv_details);
            // One nested adapter per inflated row, reused for whichever equipment the row shows
            // later.
            viewHolder.adapter = new DetailsListAdapter(mContext, detailsListClick);
            viewHolder.rl_equipment.setOnClickListener(onClickListener);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.rl_equipment.setTag(position);
        EquipmentBean item = getItem(position);
        viewHolder.tv_name.setText(item.getName());
        viewHolder.tv_info.setText(getInfo(item));
        // Opens only when show is set and the channels are loaded; show with a null list still
        // draws the row closed.
        if (item.isShow() && item.getList() != null) {
            viewHolder.iv_arrow.setImageResource(R.mipmap.ic_down_arrow_2);
            viewHolder.listView.setVisibility(View.VISIBLE);
            // setList copies this equipment's channels, and setAdapter is called on every open
            // bind so the nested list is attached to this row's adapter.
            viewHolder.adapter.setList(item.getList());
            viewHolder.listView.setAdapter(viewHolder.adapter);
        } else {
            viewHolder.iv_arrow.setImageResource(R.mipmap.ic_right_arrow);
            // The closed branch leaves the nested adapter's previous rows in place; they are only
            // hidden.
            viewHolder.listView.setVisibility(View.GONE);
        }
        return convertView;
    }

    private class ViewHolder {
        RelativeLayout rl_equipment;
        TextView tv_name;
        TextView tv_info;
        ImageView iv_arrow;
        MyListView listView;
        DetailsListAdapter adapter;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // With no listener set, taps do nothing.
            if (equipmentClick != null) {
                int position = (Integer) v.getTag();
                equipmentClick.onClick(getItem(position));
            }
        }
    };

    //接口2
    public interface EquipmentClick {
        void onClick(EquipmentBean bean);
    }
}
