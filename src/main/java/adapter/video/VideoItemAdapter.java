/*
 * Shows Test2Bean channels as ListView rows with name, host-kind icon, normal or abnormal state,
 * channel reading, online state and location. setList replaces the adapter's own copy of the data
 * and refreshes the list. getView reuses recycled rows through a tagged ViewHolder. On each bind
 * it stores the row position on the clickable layout. One shared click listener reads that
 * position back and hands the matching bean to the OnTest2Click callback given at construction.
 */
package adapter.video;

import adapter.holder.videopassageway.Test2Bean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.equipment.zyprotection.R;

import java.util.ArrayList;
import java.util.List;

import util.JudgmentType;

public class VideoItemAdapter extends BaseAdapter {

    private List<Test2Bean> list;
    private LayoutInflater inflater;
    private Context mContext;
    private OnTest2Click onTest2Click;

    public VideoItemAdapter(Context context, OnTest2Click onTest2Click) {
        this.mContext = context;
        // The adapter starts with its own empty list, so getCount is zero until setList is called.
        list = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        this.onTest2Click = onTest2Click;

    }

    /**
     * Entries are copied into the internal list, so later changes to the caller's list are not
     * shown until setList runs again. Passing null makes addAll throw after the old data has
     * already been cleared.
     */
    public void setList(List<Test2Bean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Test2Bean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across setList calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // Inflation and view lookup happen only when no recycled view is offered. The shared click
        // listener is attached once per inflated row, and the holder is stored as the view's tag
        // for reuse.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_water2_adapter, parent, false);

            viewHolder.item_water2 = (LinearLayout) convertView.findViewById(R.id.item_water2);
            viewHolder.textname = (TextView) convertView.findViewById(R.id.tv_water2_adapter_name);
            viewHolder.iv_hostKind = (ImageView) convertView.findViewById(R.id.iv_hostKind);//主机种类
            viewHolder.tv_onlineState = (TextView) convertView.findViewById(R.id.tv_onlineState);//通道在线状态
            viewHolder.textnormal = (TextView) convertView.findViewById(R.id.tv_water2_adapter_normal);
            viewHolder.textlocation = (TextView) convertView.findViewById(R.id.tv_water2_adapter_location);
            viewHolder.textkap = (TextView) convertView.findViewById(R.id.tv_water2_adapter_kpa);

            viewHolder.item_water2.setOnClickListener(onClickListener);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The position is rewritten on every bind because a recycled row may now show a different
        // position, and the click listener reads this tag.
        viewHolder.item_water2.setTag(position);
        Test2Bean waterdb = getItem(position);
        viewHolder.textname.setText(waterdb.getName());
        viewHolder.iv_hostKind.setImageResource(sethostKind(waterdb.getHostKind()));//主机类型

        // State "1" gets normal colors, border and label; any other value, such as "0", gets the
        // abnormal ones. Both branches show the channel index concatenated with the water-level
        // text for the channel kind. A null state throws here.
        if (waterdb.getWaterState().equals("1")) {
            viewHolder.textnormal.setTextColor(mContext.getResources().getColor(R.color.alert_test));
            viewHolder.textnormal.setBackground(mContext.getResources().getDrawable(R.drawable.textview_border_normal));
            viewHolder.textkap.setTextColor(mContext.getResources().getColor(R.color.alert_test));
            viewHolder.textnormal.setText("正常");
            viewHolder.textkap.setText(waterdb.getChannelIndex() + JudgmentType.judgmentWaterlevel(waterdb.getChannelKind()));
        } else {
            viewHolder.textnormal.setBackground(mContext.getResources().getDrawable(R.drawable.textview_border_abnormal));
            viewHolder.textnormal.setTextColor(mContext.getResources().getColor(R.color.alert_police));
            viewHolder.textkap.setTextColor(mContext.getResources().getColor(R.color.alert_police));
            viewHolder.textnormal.setText("异常");
            viewHolder.textkap.setText(waterdb.getChannelIndex() + JudgmentType.judgmentWaterlevel(waterdb.getChannelKind()));
        }
        //在线状态
        viewHolder.tv_onlineState.setText(JudgmentType.judgmentonlineState(waterdb.getOnlineState()));
        // Text color and background both come from the same online-state value, passed through
        // separate JudgmentType mappings.
        viewHolder.tv_onlineState.setTextColor(mContext.getResources().getColor(JudgmentType.ElectricalsafeRank(waterdb.getOnlineState())));
        viewHolder.tv_onlineState.setBackground(mContext.getResources().getDrawable(JudgmentType.ElectricalbackgroundsafeRank(waterdb.getOnlineState())));
        viewHolder.textname.setText(waterdb.getName());
        //通道位置
        viewHolder.textlocation.setText("通道位置：" + JudgmentType.RidOfnull(waterdb.getLocation()));

        return convertView;
    }

    /**
     * 判断主机种类图标
     */
    private int sethostKind(String hostKind) {
        // Host kind "1" picks the single-host icon and every other value picks the multi-host
        // icon; a null kind throws.
        int drawable;
        if (hostKind.equals("1")) {
            drawable = R.mipmap.ic_ivhostsingle;
        } else {
            drawable = R.mipmap.ic_ivhostmore;
        }
        return drawable;
    }

    private class ViewHolder {
        LinearLayout item_water2;
        TextView textname;
        TextView tv_onlineState;
        ImageView iv_hostKind;
        TextView textnormal;
        TextView textkap;
        TextView textlocation;
    }


    /**
     * Receives the bean of the row the user tapped.
     */
    public interface OnTest2Click {
        void onClick(Test2Bean waterdbEntity);
    }

    /**
     * One listener serves all rows. It turns the position tag back into an item through getItem,
     * which reads the current list, so taps after setList resolve against the new data. Nothing
     * happens if no callback was supplied.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onTest2Click != null) {
                int position = (int) v.getTag();
                onTest2Click.onClick(VideoItemAdapter.this.getItem(position));
            }
        }
    };
}
