/*
 * Lists systems; an open row shows its equipment inside itself through a nested
 * EquipmentListAdapter, whose own rows can open to show channels. All three click listeners come
 * in here: this adapter uses SystemListClick and passes the equipment and channel listeners down
 * to each nested adapter it makes. Row state is read from each SysetmBean on every bind, and the
 * adapter's list holds references to the given beans. Changing a bean and calling
 * notifyDataSetChanged therefore redraws it. newEquipmentAdapter lets subclasses choose the
 * second-level adapter.
 */
package adapter.SystemequipmentAdapter;

import adapter.SystemequipmentAdapter.bean.SysetmBean;
import adapter.holder.ThreeLevelExpandableListView.view.MyListViewLevel;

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
 * 三级联动（系统 → 设备 → 通道）——第一级：每行一个系统，名称和通道数；展开时在行内显示它的设备列表。
 */
public class SystemListAdapter extends BaseAdapter {

    protected Context mContext;
    private List<SysetmBean> list;
    private LayoutInflater inflater;
    private SystemListClick systemListClick;
    /**
     * Protected so subclass factories can pass them on to their own second-level adapters.
     */
    protected EquipmentListAdapter.EquipmentClick equipmentClick;
    protected DetailsListAdapter.DetailsListClick detailsListClick;

    public SystemListAdapter(Context context, SystemListClick systemListClick,
                             EquipmentListAdapter.EquipmentClick equipmentClick, DetailsListAdapter.DetailsListClick detailsListClick) {
        mContext = context;
        list = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        this.systemListClick = systemListClick;
        this.equipmentClick = equipmentClick;
        this.detailsListClick = detailsListClick;
    }

    /**
     * Copies the given rows into this adapter's own list and redraws.
     */
    public void setList(List<SysetmBean> list) {
        // Clearing first means an empty list empties the view; addAll copies references, so the
        // beans themselves are shared.
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public SysetmBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The adapter of the nested second-level list.
     */
    protected EquipmentListAdapter newEquipmentAdapter() {
        // Called once per newly inflated row and never for recycled ones, so each row keeps the
        // adapter it was created with.
        return new EquipmentListAdapter(mContext, equipmentClick, detailsListClick);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_system_list, parent, false);
            viewHolder.rl_system = convertView.findViewById(R.id.rl_system);
            viewHolder.tv_name = convertView.findViewById(R.id.tv_system_name);
            viewHolder.tv_count = convertView.findViewById(R.id.tv_system_count);
            viewHolder.iv_arrow = convertView.findViewById(R.id.iv_system_arrow);
            viewHolder.listView = convertView.findViewById(R.id.lv_equipment);
            // The factory call here fixes a subclass's second-level adapter type for the whole
            // life of the row.
            viewHolder.adapter = newEquipmentAdapter();
            viewHolder.rl_system.setOnClickListener(onClickListener);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Rows are recycled, so the position the click reports is written on every bind.
        viewHolder.rl_system.setTag(position);
        SysetmBean item = getItem(position);
        viewHolder.tv_name.setText(item.getSystemname());
        // A count of "12" shows as "(12)"; a null count leaves the text empty.
        viewHolder.tv_count.setText(item.getChannelCount() == null ? "" : "(" + item.getChannelCount() + ")");

        // A row is open only when isShow is set and its equipment has been loaded.
        if (item.isShow() && item.getList() != null) {
            viewHolder.iv_arrow.setImageResource(R.mipmap.ic_down_arrow_2);
            viewHolder.listView.setVisibility(View.VISIBLE);
            viewHolder.adapter.setList(item.getList());
            // Runs on every open bind, after setList has copied this system's equipment into the
            // row's nested adapter.
            viewHolder.listView.setAdapter(viewHolder.adapter);
        } else {
            viewHolder.iv_arrow.setImageResource(R.mipmap.ic_right_arrow);
            // A hidden row keeps its last equipment in the nested adapter until it is opened
            // again.
            viewHolder.listView.setVisibility(View.GONE);
        }
        return convertView;
    }

    private class ViewHolder {
        RelativeLayout rl_system;
        TextView tv_name;
        TextView tv_count;
        ImageView iv_arrow;
        MyListViewLevel listView;
        EquipmentListAdapter adapter;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (systemListClick != null) {
                // Only the position goes out, not the bean; the listener can look the bean up with
                // getItem.
                int position = (Integer) v.getTag();
                systemListClick.onClick(position);
            }
        }
    };

    //接口1
    public interface SystemListClick {
        void onClick(int position);
    }
}
