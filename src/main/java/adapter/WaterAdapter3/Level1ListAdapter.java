/*
 * Builds the top rows of a three-level expandable list. Each row shows a system name and an icon,
 * and when its bean is marked as shown it also shows an inner list driven by its own
 * Level2ListAdapter, which in turn nests Level3ListAdapter rows. The three click callbacks are
 * handed in once and passed down through each nested adapter's constructor. A tap on a row reports
 * only its position. The adapter never changes isShow itself, so the caller has to update the
 * beans and call setList again for a row to open or close.
 */
package adapter.WaterAdapter3;

import adapter.WaterAdapter3.bean.Level1Bean;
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
 * 三级联动——底部可展开式 适配器
 */
public class Level1ListAdapter extends BaseAdapter {

    private Context mContext;
    private List<Level1Bean> list;
    private LayoutInflater inflater;
    /**
     * These are stored only to be handed to every Level2ListAdapter created in getView;
     * systemListClick may be null, in which case row taps do nothing.
     */
    private SystemListClick systemListClick;
    private Level2ListAdapter.EquipmentClick equipmentClick;
    private Level3ListAdapter.DetailsListClick detailsListClick;

    public Level1ListAdapter(Context context, SystemListClick systemListClick,
                             Level2ListAdapter.EquipmentClick equipmentClick,Level3ListAdapter.DetailsListClick detailsListClick) {
        mContext = context;
        list = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        this.systemListClick=systemListClick;
        this.equipmentClick=equipmentClick;
        this.detailsListClick=detailsListClick;
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list show
     * up only after another setList call; a null argument makes addAll throw.
     */
    public void setList(List<Level1Bean> list) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_waterl_adapter, parent, false);
            viewHolder.rl_adapter = convertView.findViewById(R.id.rl_adapter);
            viewHolder.iv_iswater=convertView.findViewById(R.id.iv_iswater);
            viewHolder.textView = convertView.findViewById(R.id.tv_name);
            viewHolder.imageView = convertView.findViewById(R.id.lv_level1_drop_down);
            viewHolder.listView = convertView.findViewById(R.id.lv_test1_adapter);
            // Each inflated row gets one child adapter for its lifetime; a recycled row reuses it
            // and only receives the new item's children through setList.
            viewHolder.adapter = new Level2ListAdapter(mContext,equipmentClick,detailsListClick);
            viewHolder.rl_adapter.setOnClickListener(onClickListener);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Reset on every bind because a recycled row may now show another position; the click
        // listener reads this tag to report the position.
        viewHolder.rl_adapter.setTag(position);
        Level1Bean item=getItem(position);
        viewHolder.textView.setText(item.getSystemname());

        viewHolder.iv_iswater.setImageResource(Icontype(position));

        // Expanding needs both the flag and a non-null child list. Otherwise the inner list is
        // hidden, and its adapter keeps its previous data unseen.
        if (item.isShow() && item.getList() != null) {
            viewHolder.imageView.setImageResource(R.mipmap.ic_down_arrow_2);//箭头状态
            viewHolder.listView.setVisibility(View.VISIBLE);
            viewHolder.adapter.setList(item.getList());
            viewHolder.listView.setAdapter(viewHolder.adapter);
        } else {
            viewHolder.imageView.setImageResource(R.mipmap.ic_right_arrow);
            viewHolder.listView.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Chooses the icon by row position, not by item data: positions 0 and 1 get the water-level
     * icon, positions 2 to 4 get the pressure icon, and any other position keeps 0.
     */
    private int Icontype(int type) {
        int ty = 0;
        if (type == 0 || type==1) ty = R.mipmap.icon_waterlevel;
        else if (type == 2 || type==3 || type==4) ty = R.mipmap.icon_water_pressure;
        return ty;
    }

    private class ViewHolder {
        RelativeLayout rl_adapter;
        ImageView iv_iswater;
        TextView textView;
        ImageView imageView;
        MyListViewLevel listView;
        Level2ListAdapter adapter;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (systemListClick != null) {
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
