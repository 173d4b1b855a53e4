/*
 * Feeds an expandable RecyclerView list in which each group row shows a host device and each child
 * row shows one of its points. The adapter wraps a caller-supplied list of SampleGroupBean and
 * reads groups from it by position. The base adapter requests view holders, binds each group with
 * its current expanded state, and binds each child together with its parent group. Group rows show
 * name, model, serial number and, except for device type "7", a point count. The fold arrow
 * appears only for groups that have children, and GroupVH swaps its image when the row opens or
 * closes. For child rows, the child's device type decides how the channel kind becomes a label.
 */
package adapter.an;

import adapter.an.model.SampleChildBean;
import adapter.an.model.SampleGroupBean;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.equipment.zyprotection.R;
import com.hgdendi.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter;

import java.util.List;

import util.JudgmentType;
import util.NullUtil;

public class SampleAdapter extends BaseExpandableRecyclerViewAdapter<SampleGroupBean, SampleChildBean, SampleAdapter.GroupVH, SampleAdapter.ChildVH> {
    /**
     * Stored by reference, so the adapter counts and reads whatever the caller's list holds at the
     * time. A null list makes getGroupCount throw.
     */
    private List<SampleGroupBean> mList;

    public SampleAdapter(List<SampleGroupBean> list) {
        mList = list;
    }

    @Override
    public int getGroupCount() {
        return mList.size();
    }

    @Override
    public SampleGroupBean getGroupItem(int position) {
        // position must lie in 0..size-1, or List.get throws.
        return mList.get(position);
    }

    @Override
    public GroupVH onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so the RecyclerView, not this call, adds the row, while
        // parent still supplies the layout params.
        return new GroupVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_group, parent, false));
    }

    @Override
    public ChildVH onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return new ChildVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_child, parent, false));
    }

    @Override
    public void onBindGroupViewHolder(GroupVH holder, SampleGroupBean groupBean, boolean expand) {

        holder.deviceName.setText("　主机名称 : " + NullUtil.SetisEmpty(groupBean.getDeviceName()));
        holder.deviceModel.setText("　主机型号 : " + NullUtil.SetisEmpty(groupBean.getDeviceModel()));
        holder.devSerialNo.setText("主机序列号 : " + NullUtil.SetisEmpty(groupBean.getDevSerialNo()));
        // Checked for null before equals, so a group with no type still shows the point count.
        String deviceType = groupBean.getDeviceType();
        if (!NullUtil.isEmpty(deviceType) && deviceType.equals("7")) {//不显示点位数量
            holder.useChannelCount.setVisibility(View.GONE);
        } else {
            // Resetting VISIBLE is needed because holders are recycled: a row last bound to a type
            // "7" group would otherwise stay hidden.
            holder.useChannelCount.setVisibility(View.VISIBLE);
            holder.useChannelCount.setText("　点位数量 : " + NullUtil.SetisEmpty(groupBean.getUseChannelCount()));
        }

        // isExpandable is true only when the group has at least one child. INVISIBLE hides the
        // arrow for empty groups but keeps its layout space.
        if (groupBean.isExpandable()) {
            holder.foldIv.setVisibility(View.VISIBLE);
            // expand is the state passed in at bind time; GroupVH.onExpandStatusChanged later
            // changes the same image without a rebind.
            holder.foldIv.setImageResource(expand ? R.drawable.ic_arrow_expanding : R.drawable.ic_arrow_folding);

        } else {
            holder.foldIv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onBindChildViewHolder(ChildVH holder, SampleGroupBean groupBean, SampleChildBean sampleChildBean) {

        holder.channelName.setText("点位名称 : " + NullUtil.SetisEmpty(sampleChildBean.getChannelName()));//通道名称
        // The label source comes from the child's own device type, not the group's. For example,
        // type "6" sends channelKind "2" through judgchannelKind, while "9" and "13" use two
        // different JudgmentType lookups.
        String deviceType = sampleChildBean.getDeviceType();
        if (!NullUtil.isEmpty(deviceType)) {

            if (deviceType.equals("9")) {
                holder.channelKind.setText("点位类型 : " + NullUtil.SetisEmpty(JudgmentType.judgmentnbType(sampleChildBean.getChannelKind())));
            } else if (deviceType.equals("13")) {
                holder.channelKind.setText("点位类型 : " + NullUtil.SetisEmpty(JudgmentType.judgmentKind(sampleChildBean.getChannelKind())));
            } else if (deviceType.equals("6")) {//故障电弧小类类型
                holder.channelKind.setText("点位类型 : " + NullUtil.SetisEmpty(judgchannelKind(sampleChildBean.getChannelKind())));
            } else if (deviceType.equals("20")) {//气体
                // Gas points get a fixed label, and channelKind is not read.
                holder.channelKind.setText("点位类型 : " + "有毒有害气体");
            } else {
                String typename = sampleChildBean.getDeviceName();
                holder.channelKind.setText("点位类型 : " + NullUtil.SetisEmpty(judgchannelKind(typename)));

            }
        } else {
            // Text is still set when the type is missing, so a recycled row does not keep an
            // earlier child's label.
            holder.channelKind.setText("点位类型 : " + NullUtil.SetisEmpty(""));
        }
    }

    /**
     * 通过故障电弧小类类型判断点位类型
     */
    private String judgchannelKind(String channelKind) {
        // Matches only the exact codes "1" to "7". null, or any other code such as "8", " 1" or
        // "01", returns this starting value unchanged.
        String type = "";
        if (channelKind == null) {
            return type;
        }
        if (channelKind.equals("1")) {
            type = "电压";
        } else if (channelKind.equals("2")) {
            type = "电流";
        } else if (channelKind.equals("3")) {
            type = "漏电";
        } else if (channelKind.equals("4")) {
            type = "温度";
        } else if (channelKind.equals("5")) {
            type = "电弧";
        } else if (channelKind.equals("6")) {
            type = "功率";
        } else if (channelKind.equals("7")) {
            type = "电量";
        }
        return type;
    }

    /**
     * Finds both text views once at creation, so each bind only sets text.
     */
    static class ChildVH extends RecyclerView.ViewHolder {
        TextView channelName;
        TextView channelKind;

        ChildVH(View itemView) {
            super(itemView);
            channelName = (TextView) itemView.findViewById(R.id.channelName);
            channelKind = (TextView) itemView.findViewById(R.id.channelKind);
        }
    }

    /**
     * Extends the library's group holder so the base adapter can tell it about expand and collapse
     * through onExpandStatusChanged.
     */
    static class GroupVH extends BaseExpandableRecyclerViewAdapter.BaseGroupViewHolder {
        ImageView foldIv;
        TextView deviceName;
        TextView devSerialNo;
        TextView deviceModel;
        TextView useChannelCount;

        GroupVH(View itemView) {
            super(itemView);
            foldIv = (ImageView) itemView.findViewById(R.id.group_item_indicator);
            deviceName = (TextView) itemView.findViewById(R.id.deviceName);
            deviceModel = (TextView) itemView.findViewById(R.id.deviceModel);
            devSerialNo = (TextView) itemView.findViewById(R.id.devSerialNo);
            useChannelCount = (TextView) itemView.findViewById(R.id.useChannelCount);
        }

        @Override
        protected void onExpandStatusChanged(RecyclerView.Adapter relatedAdapter, boolean isExpanding) {
            foldIv.setImageResource(isExpanding ? R.drawable.ic_arrow_expanding : R.drawable.ic_arrow_folding);
        }
    }
}
