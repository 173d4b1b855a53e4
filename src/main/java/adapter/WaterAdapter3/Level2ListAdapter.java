/*
 * Backs the middle level of the nested list: each row shows an equipment name, an online-state
 * badge and, when expanded, an inner list of Level3ListAdapter rows. Level1ListAdapter creates one
 * instance per top-level row and fills it with that row's Level2Bean children. A tap reports the
 * tapped Level2Bean to EquipmentClick, while the DetailsListClick callback is only passed on to
 * each child adapter. As at the top level, expansion follows the bean's isShow flag and its child
 * list, and this adapter never changes either of them.
 */
package adapter.WaterAdapter3;

import adapter.WaterAdapter3.bean.Level2Bean;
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

import util.JudgmentType;

public class Level2ListAdapter extends BaseAdapter {
    private Context mContext;
    private List<Level2Bean> list;
    private LayoutInflater inflater;
    private Level2ListAdapter.EquipmentClick equipmentClick;
    private Level3ListAdapter.DetailsListClick detailsListClick;

    public Level2ListAdapter(Context context, EquipmentClick equipmentClick,Level3ListAdapter.DetailsListClick detailsListClick) {

        mContext = context;
        list = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        this.equipmentClick=equipmentClick;
        this.detailsListClick=detailsListClick;
    }

    /**
     * Replaces the contents with a copy of the given elements and redraws; Level1ListAdapter calls
     * this each time it binds an expanded row.
     */
    public void setList(List<Level2Bean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Level2Bean getItem(int position) {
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
            convertView = inflater.inflate(R.layout.item_test1_adapter, parent, false);
            viewHolder.rl_adapter = convertView.findViewById(R.id.rl_adapter);
            viewHolder.textView = convertView.findViewById(R.id.tv_test1_adapter_name);
            viewHolder.tv_onlineState = convertView.findViewById(R.id.tv_onlineState);
            viewHolder.imageView = convertView.findViewById(R.id.iv_normal);
            viewHolder.listView = convertView.findViewById(R.id.lv_test1_adapter);
            // Created once per inflated row and reused when the row is recycled, so only its data
            // changes on each bind.
            viewHolder.adapter = new Level3ListAdapter(mContext,detailsListClick);
            viewHolder.rl_adapter.setOnClickListener(onClickListener);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Rebound on every call since a recycled row can move to another position; the listener
        // below turns this tag back into a bean.
        viewHolder.rl_adapter.setTag(position);
        Level2Bean item = getItem(position);
        viewHolder.textView.setText(item.getName());
        String onlineState=item.getOnlineState();
        // A null or empty state hides the badge, so a recycled row shows no status left over from
        // the item it showed before.
        if(onlineState!=null&&!onlineState.equals("")){
            viewHolder.tv_onlineState.setVisibility(View.VISIBLE);
            // The text, text colour and background all come from JudgmentType mappings of the same
            // state string, so the three stay in step.
            viewHolder.tv_onlineState.setText(JudgmentType.judgmentonlineState(onlineState));
            viewHolder.tv_onlineState.setTextColor(mContext.getResources().getColor( JudgmentType.ElectricalsafeRank(onlineState)));
            viewHolder.tv_onlineState.setBackground(mContext.getResources().getDrawable( JudgmentType.ElectricalbackgroundsafeRank(onlineState)));
        } else {
            viewHolder.tv_onlineState.setText("");
            viewHolder.tv_onlineState.setVisibility(View.INVISIBLE);
        }
        // Expands only when the flag is set and children exist; otherwise the nested list is set
        // to GONE and takes no space in the row.
        if (item.isShow() && item.getList() != null) {
            viewHolder.imageView.setImageResource(R.mipmap.ic_down_arrow_2);
            viewHolder.listView.setVisibility(View.VISIBLE);
            viewHolder.adapter.setList(item.getList());
            viewHolder.listView.setAdapter(viewHolder.adapter);
        } else {
            viewHolder.imageView.setImageResource(R.mipmap.ic_right_arrow);
            viewHolder.listView.setVisibility(View.GONE);
        }
        return convertView;
    }

    private class ViewHolder {
        RelativeLayout rl_adapter;
        TextView textView;
        TextView tv_onlineState;
        ImageView imageView;
        MyListView listView;
        Level3ListAdapter adapter;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The position is resolved against the current list at tap time, so the callback gets
            // the bean this row shows now, even after a setList.
            if (equipmentClick != null) {
                int position = (Integer) v.getTag();
                equipmentClick.onClick(getItem(position));
            }
        }
    };

    //接口2
    public interface EquipmentClick {
        void onClick(Level2Bean bean);
    }
}
