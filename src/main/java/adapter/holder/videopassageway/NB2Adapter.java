/*
 * Binds NB2Bean devices to rows showing type, battery, serial number, location, signal, online
 * state and an alarm marker. The battery level and the state code choose colors and backgrounds,
 * while text values pass through JudgmentType helpers. A tap on a row looks up its bean by the
 * position tag and passes it to OnTest2Click; NB1Adapter creates one of these for each parent row.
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
import java.util.List;

import util.JudgmentType;

public class NB2Adapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context mContext;
    private List<NB2Bean> list;
    private OnTest2Click onTest2Click;

    /**
     * Receives the bean of the tapped child row.
     */
    public interface OnTest2Click {
        void onClick(NB2Bean test2Bean);
    }

    public NB2Adapter(Context mContext, OnTest2Click onTest2Click) {
        this.mContext = mContext;
        list = new ArrayList<>();
        inflater = LayoutInflater.from(mContext);
        this.onTest2Click = onTest2Click;
    }

    /**
     * NB1Adapter calls this on every bind of an expanded parent, replacing the contents with a
     * copy of that parent's children.
     */
    public void setList(List<NB2Bean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public NB2Bean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // View lookups and the click listener are set up once per inflated row and cached in the
        // tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_nb_adapter, parent, false);
            viewHolder.ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
            viewHolder.tv_deviceName = (TextView) convertView.findViewById(R.id.tv_deviceName);
            viewHolder.tv_batteryLevel = (TextView) convertView.findViewById(R.id.tv_batteryLevel);
            viewHolder.tv_moduleCount = (TextView) convertView.findViewById(R.id.tv_moduleCount);
            viewHolder.tv_productName = (TextView) convertView.findViewById(R.id.tv_productName);
            viewHolder.tv_Signal = (TextView) convertView.findViewById(R.id.tv_Signal);
            viewHolder.tv_onlineState = (TextView) convertView.findViewById(R.id.tv_onlineState);
            viewHolder.iv_cycle = (ImageView) convertView.findViewById(R.id.iv_cycle);
            viewHolder.ll_item.setOnClickListener(onClickListener);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Position tag refreshed on each bind so the shared listener resolves the right bean.
        viewHolder.ll_item.setTag(position);
        NB2Bean baseBean = getItem(position);
        viewHolder.tv_deviceName.setText(baseBean.getNbType());
        // A level of 20 or less uses color_ounknown and anything above uses color_online: 20 gets
        // ounknown, 21 gets online.
        if (baseBean.getBatteryLevel() <= 20) {
            viewHolder.tv_batteryLevel.setTextColor(mContext.getResources().getColor(R.color.color_ounknown));
        } else {
            viewHolder.tv_batteryLevel.setTextColor(mContext.getResources().getColor(R.color.color_online));
        }
        viewHolder.tv_batteryLevel.setText(JudgmentType.batteryLevel(baseBean.getBatteryLevel() + ""));
        viewHolder.tv_moduleCount.setText(JudgmentType.Judgenull(baseBean.getDevSerialNo()));
        viewHolder.tv_productName.setText(JudgmentType.Judgenull(baseBean.getLocation()));
        viewHolder.tv_Signal.setText(JudgmentType.Judgenull(baseBean.getRsrq()));
        String onlineStates = baseBean.getOnlineState();
        // State views change only when Judgenullwater accepts the value; otherwise they keep
        // whatever a recycled row last showed.
        if (JudgmentType.Judgenullwater(onlineStates)) {
            // Code "0" gives the online label, color and background; "1" gives the offline label
            // with the ounknown color and background; "-1" or any other code gives the unknown
            // label with the offline color and background.
            viewHolder.tv_onlineState.setText(judgment(onlineStates));
            viewHolder.tv_onlineState.setTextColor(mContext.getResources().getColor(ElectricalsafeRank(onlineStates)));
            viewHolder.tv_onlineState.setBackground(mContext.getResources().getDrawable(ElectricalbackgroundsafeRank(onlineStates)));
        }
        // "0" hides the alarm marker and "1" shows it; any other value leaves the recycled
        // visibility as it was, and a null value throws NullPointerException.
        if (baseBean.getHaveAlarm().equals("0")) {
            viewHolder.iv_cycle.setVisibility(View.GONE);
        } else if (baseBean.getHaveAlarm().equals("1")) {
            viewHolder.iv_cycle.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    private int ElectricalbackgroundsafeRank(String idata) {
        // Starts from the offline drawable, so codes other than "0" and "1" fall back to it.
        int resID = R.drawable.textview_drawable_offline;
        if (idata.equals("0")) {
            resID = R.drawable.textview_drawable_online;
        } else if (idata.equals("1")) {
            resID = R.drawable.textview_drawable_ounknown;
        } else if (idata.equals("-1")) {
            resID = R.drawable.textview_drawable_offline;
        }
        return resID;
    }

    private int ElectricalsafeRank(String idata) {
        // Starts from the offline color, so codes other than "0" and "1" fall back to it.
        int StrID = R.color.color_offline;
        if (idata.equals("0")) {
            StrID = R.color.color_online;
        } else if (idata.equals("1")) {
            StrID = R.color.color_ounknown;
        } else if (idata.equals("-1")) {
            StrID = R.color.color_offline;
        }
        return StrID;
    }

    private String judgment(String idata) {

        // Starts as the unknown label, which also covers codes other than "0", "1" and "-1".
        String judgment = "未知";
        if (idata.equals("1")) {
            judgment = "离线";
        } else if (idata.equals("0")) {
            judgment = "在线";
        } else if (idata.equals("-1")) {
            judgment = "未知";
        }

        return judgment;
    }

    /**
     * Cached child views of one row, kept in the row view's tag.
     */
    private class ViewHolder {
        LinearLayout ll_item;
        TextView tv_deviceName;
        TextView tv_batteryLevel;
        TextView tv_onlineState;
        TextView tv_moduleCount;
        TextView tv_productName;
        TextView tv_Signal;
        ImageView iv_cycle;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onTest2Click != null) {
                // Converts the tag back to a position and hands the bean at that position to the
                // callback.
                int pos = (int) v.getTag();
                onTest2Click.onClick(getItem(pos));
            }
        }
    };
}
