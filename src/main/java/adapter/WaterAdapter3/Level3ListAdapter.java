/*
 * Backs the innermost level of the nested list: each row shows a device name, a normal/abnormal
 * badge, a reading line and a location. Level2ListAdapter creates one instance per middle-level
 * row and fills it through setList. A tap on a row passes that row's Level3Bean to
 * DetailsListClick, if one was given.
 */
package adapter.WaterAdapter3;

import adapter.WaterAdapter3.bean.Level3Bean;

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

public class Level3ListAdapter extends BaseAdapter {

    private Context mContext;
    private List<Level3Bean> list;
    private LayoutInflater inflater;
    private DetailsListClick detailsListClick;

    public Level3ListAdapter(Context context,  DetailsListClick detailsListClick) {

        mContext = context;
        list = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        this.detailsListClick = detailsListClick;
    }

    /**
     * Copies the elements into the adapter's own list and redraws; a null argument makes addAll
     * throw.
     */
    public void setList(List<Level3Bean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Level3Bean getItem(int position) {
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
            convertView = inflater.inflate(R.layout.item_water2_adapter, parent, false);
            viewHolder.item_water2 =
                    convertView.findViewById(R.id.item_water2);
            viewHolder.textname = convertView.findViewById(R.id.tv_water2_adapter_name);
            viewHolder.textnormal = convertView.findViewById(R.id.tv_water2_adapter_normal);
            viewHolder.textlocation = convertView.findViewById(R.id.tv_water2_adapter_location);
            viewHolder.textkap = convertView.findViewById(R.id.tv_water2_adapter_kpa);
            // The listener is attached once per inflated row; which bean it reports depends on the
            // tag that is set on each bind.
            viewHolder.item_water2.setOnClickListener(onClickListener);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Rebound on each call because the row may have been recycled from another position.
        viewHolder.item_water2.setTag(position);
        Level3Bean item = getItem(position);
        viewHolder.textname.setText(item.getName());
        // Only the exact string "1" counts as normal; any other value, including an empty string,
        // gets the abnormal styling. Both branches set the badge text, badge colour and background
        // and the reading colour, so a recycled row never keeps the other state's look.
        if (item.getWaterState().equals("1")){
            viewHolder.textnormal.setTextColor(mContext.getResources().getColor(R.color.alert_test));
            viewHolder.textnormal.setBackground(mContext.getResources().getDrawable(R.drawable.textview_border_normal));
            viewHolder.textkap.setTextColor(mContext.getResources().getColor(R.color.alert_test));
            viewHolder.textnormal.setText("正常");
            // The reading is the channel index joined directly to the text
            // JudgmentType.judgmentWaterlevel returns for the type: an index of 2 and a returned
            // text T give the string "2T".
            viewHolder.textkap.setText(item.getChannelIndex()+JudgmentType.judgmentWaterlevel(item.getType()));
        }
        else {
            viewHolder.textnormal.setBackground(mContext.getResources().getDrawable(R.drawable.textview_border_abnormal));
            viewHolder.textnormal.setTextColor(mContext.getResources().getColor(R.color.alert_police));
            viewHolder.textkap.setTextColor(mContext.getResources().getColor(R.color.alert_police));
            viewHolder.textnormal.setText("异常");
            viewHolder.textkap.setText(item.getChannelIndex()+JudgmentType.judgmentWaterlevel(item.getType()));
        }
        viewHolder.textname.setText(item.getName());
        // The location is first passed through JudgmentType.Judgenull, and the fixed "设备位置："
        // (device location) label is then placed in front of it.
        viewHolder.textlocation.setText("设备位置："+JudgmentType.Judgenull(item.getLocation()));

        return convertView;
    }

    private int Icontype(String type) {
        int ty = 0;
        if (type.equals("3")) ty = R.mipmap.icon_water_pressure;
        else if (type.equals("4")) ty = R.mipmap.icon_waterlevel;
        return ty;
    }

    private class ViewHolder {
        LinearLayout item_water2;
        TextView textname;
        TextView textkap;
        TextView textnormal;
        TextView textlocation;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Without a DetailsListClick, taps are ignored; with one, the tag's position is looked
            // up in the current list when the tap happens.
            if (detailsListClick != null) {
                int position = (Integer) v.getTag();
                detailsListClick.onClick(getItem(position));
            }
        }
    };

    //接口3
    public interface DetailsListClick {//点击触发事件
        void onClick(Level3Bean bean);
    }
}
