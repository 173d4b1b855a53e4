/*
 * Draws the inner channel rows of the two-level water list, one Test2Bean per row. Each bind fills
 * the name, a host icon chosen from the channel kind, a text built from the channel index plus a
 * JudgmentType label for the channel kind and coloured by the water state, an online-state label
 * whose text, colour and background come from JudgmentType, and the location passed through
 * JudgmentType.RidOfnull. The clickable row layout is tagged with its position, so one shared
 * listener can look up the bean and pass it to OnTest2Click.
 */
package adapter.holder.videopassageway;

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
import java.util.Arrays;
import java.util.List;

import util.JudgmentType;

public class Water2Adapter extends BaseAdapter {
    /**
     * Used to resolve colours and drawables while binding rows.
     */
    private Context mContext;
    private LayoutInflater inflater;
    private List<Test2Bean> list;

    private OnTest2Click onTest2Click;

    public Water2Adapter(Context context, OnTest2Click onTest2Click){
        this.mContext =  context;
        list = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
        this.onTest2Click = onTest2Click;
    }

    /**
     * Copies the given rows into the owned list and redraws; an empty list clears the rows, and a
     * null argument makes addAll throw.
     */
    public void setList(List<Test2Bean> list){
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
        // Positions double as ids, so they change whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_water2_adapter, parent, false);
            holder.item_water2 =(LinearLayout) convertView.findViewById(R.id.item_water2);
            holder.textname = (TextView) convertView.findViewById(R.id.tv_water2_adapter_name);
            holder.iv_hostKind = (ImageView) convertView.findViewById(R.id.iv_hostKind);//主机类型hostKind
            holder.tv_onlineState = (TextView)convertView.findViewById(R.id.tv_onlineState);//在线状态onlineState
            holder.textlocation = (TextView) convertView.findViewById(R.id.tv_water2_adapter_location);
            holder.textkap = (TextView) convertView.findViewById(R.id.tv_water2_adapter_kpa);
            // Attached once per inflated view; recycled views keep the same listener.
            holder.item_water2.setOnClickListener(onClickListener);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // Set on every bind so a recycled row reports its current position, not the one it showed
        // last.
        holder.item_water2.setTag(position);
        Test2Bean test2Bean = getItem(position);
        holder.textname.setText(test2Bean.getName());
        holder.iv_hostKind.setImageResource(sethostKind(test2Bean.getChannelKind()));

        // A water state of "1" colours the text with alert_test and any other value with
        // alert_police; the text is the same in both cases, e.g. channel index "3" followed by the
        // judgmentWaterlevel label for the channel kind. The state must be non-null since equals
        // is called on it.
        if(test2Bean.getWaterState().equals("1")){
            holder.textkap.setTextColor(mContext.getResources().getColor(R.color.alert_test));
            holder.textkap.setText(test2Bean.getChannelIndex() + JudgmentType.judgmentWaterlevel(test2Bean.getChannelKind()));
        }else {
            holder.textkap.setTextColor(mContext.getResources().getColor(R.color.alert_police));
            holder.textkap.setText(test2Bean.getChannelIndex() + JudgmentType.judgmentWaterlevel(test2Bean.getChannelKind()));
        }
        //主机连接状态
        holder.tv_onlineState.setText(JudgmentType.judgmentonlineState(test2Bean.getOnlineState()));
        // The same online-state string picks the label, text colour and background, so all three
        // stay in step.
        holder.tv_onlineState.setTextColor(mContext.getResources().getColor(JudgmentType.ElectricalsafeRank(test2Bean.getOnlineState())));
        holder.tv_onlineState.setBackground(mContext.getResources().getDrawable(JudgmentType.ElectricalbackgroundsafeRank(test2Bean.getOnlineState())));
        //名字
        holder.textname.setText(test2Bean.getName());
        //位置
        holder.textlocation.setText("通道位置："+JudgmentType.RidOfnull(test2Bean.getLocation()));
        return convertView;
    }


    //设置主机种类小图标
    private int sethostKind(String channelKind){
        // Kinds "4" and "5" get the multi-host icon and anything else, including null, the
        // single-host icon: "5" gives ic_ivhostmore, "2" gives ic_ivhostsingle. The lookup list is
        // rebuilt on each call.
        List<String> list =  Arrays.asList("4","5");
        if(channelKind != null && list.contains(channelKind)){
            return R.mipmap.ic_ivhostmore;
        }else{
            return R.mipmap.ic_ivhostsingle;
        }
    }

    private class ViewHolder{
        LinearLayout item_water2;//一个item布局
        TextView textname;
        TextView tv_onlineState;
        TextView textkap;
        TextView textlocation;
        ImageView iv_hostKind;
    }

    public interface OnTest2Click{
        void onClick(Test2Bean test2Bean);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            // Without a callback, row clicks are ignored; otherwise the tag's Integer is unboxed
            // to find the bean.
            if(onTest2Click != null){
                int position = (int) v.getTag();
                Test2Bean test2Bean = getItem(position);
                onTest2Click.onClick(test2Bean);
            }
        }
    };


}
