/*
 * Shows a list of Electrical devices and chooses one of eight row layouts from each item's module
 * kind. The constructor installs a MultiTypeDelegate whose getItemType maps the kind string to a
 * view type, then registers a layout for each type. For each row the list takes that type and
 * inflates the matching layout. convert then switches on the same number and fills only the views
 * that layout holds. Every row shows a title built from name, product and model, an online state
 * with its background, a serial number and a last-online time. Each row also registers child
 * clicks, and these differ by type.
 */
package adapter.refactoring;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.example.equipment.zyprotection.R;

import java.util.List;

import model.Electrical;

import util.JudgmentType;
import util.NullUtil;
import util.TransferDate;

/**
 * Holds no state of its own beyond what BaseQuickAdapter keeps. No layout is passed per
 * constructor; layouts come from the type registry set up in the constructor.
 */
public class ElectricalAdater extends BaseQuickAdapter<Electrical, BaseViewHolder> {

    public ElectricalAdater(@Nullable List<Electrical> data) {
        // No layout id goes to super, so every layout must come from the delegate's registry.
        // setMultiTypeDelegate runs first because the registrations below are made on the delegate
        // it installs.
        super(data);
        setMultiTypeDelegate(new MultiTypeDelegate<Electrical>() {
            @Override
            protected int getItemType(Electrical electrical) {
                // getModuleKind must not be null here, since equals is called on it directly.
                String moduleKind = electrical.getModuleKind();
                // Kinds "1" to "5" map to their own number. "6", "10" and "11" share type 6, and
                // "7" shares type 3 and its layout. "9" and "12" keep their own. Anything else,
                // such as "8" or "13", falls back to type 1.
                if (moduleKind.equals("1")) {
                    return 1;
                } else if (moduleKind.equals("2")) {
                    return 2;
                } else if (moduleKind.equals("3")) {
                    return 3;
                } else if (moduleKind.equals("4")) {
                    return 4;
                } else if (moduleKind.equals("5")) {
                    return 5;
                } else if (moduleKind.equals("6")||moduleKind.equals("10")||moduleKind.equals("11")) {
                    return 6;
                }else if(moduleKind.equals("7")){//与模块3共用布局
                    return 3;
                }else if(moduleKind.equals("9")){
                    return 9;
                }else if (moduleKind.equals("12")) {
                    return 12;
                } else{
                    return 1;
                }
            }
        });
        // Each type that getItemType can return has a layout here: 1 to 6, 9 and 12, eight in all.
        // A returned type with no registration would have no layout to inflate, so the mapping and
        // this list must change together.
        getMultiTypeDelegate().registerItemType(1, R.layout.rv_electrical_type1)
                .registerItemType(2, R.layout.rv_electrical_type2)
                .registerItemType(3, R.layout.rv_electrical_type3)
                .registerItemType(4, R.layout.rv_electrical_type4)
                .registerItemType(5, R.layout.rv_electrical_type5)
                .registerItemType(6, R.layout.rv_electrical_type6)
                .registerItemType(9, R.layout.rv_electrical_type9)
                .registerItemType(12, R.layout.rv_electrical_type12);
    }

    @Override
    protected void convert(BaseViewHolder helper, Electrical item) {
        // The view type is the number getItemType returned for this item. Each case therefore
        // fills the views of the layout registered for that number, and every view id used in a
        // case must exist in that layout.
        switch (helper.getItemViewType()) {
            case 1:
                // The title is joined before RidOfnull sees it: name "A", product "B" and model
                // "C" give "A(BC)". Type 1 shows the used-module count where other types show a
                // channel count.
                helper.setText(R.id.deviceName, NullUtil.RidOfnull(item.getDeviceName() + "(" + item.getProductName() + item.getDeviceModel() + ")"))
                        .setText(R.id.onlineState, JudgmentType.getOnlineState(item.getOnlineState()))
                        .setBackgroundRes(R.id.onlineState, JudgmentType.getOnlineStateBG(item.getOnlineState()))
                        .setText(R.id.moduleCount, "已用模块 : " + NullUtil.SetisEmpty(item.getModuleCount()))
                        .setText(R.id.devSerialNo, "传输设备序列号 : " + NullUtil.SetisEmpty(item.getDevSerialNo()))
                        .setText(R.id.lastOnlineDate, "最近上线时间 : " + TransferDate.TransferDate24(item.getLastOnlineDate()))
                        .addOnClickListener(R.id.itemhost)
                        .addOnClickListener(R.id.itemchannel)
                        .addOnClickListener(R.id.itemlog);
                break;
            case 2:
                helper.setText(R.id.deviceName, NullUtil.RidOfnull(item.getDeviceName() + "(" + item.getProductName() + item.getDeviceModel() + ")"))
                        .setText(R.id.onlineState, JudgmentType.getOnlineState(item.getOnlineState()))
                        .setBackgroundRes(R.id.onlineState, JudgmentType.getOnlineStateBG(item.getOnlineState()))
                        .setText(R.id.channelCount, "通道数量 : " + NullUtil.SetisEmpty(item.getChannelCount()))
                        .setText(R.id.devSerialNo, "主机序列号 : " + NullUtil.SetisEmpty(item.getDevSerialNo()))
                        .setText(R.id.lastOnlineDate, "最近上线时间 : " + TransferDate.TransferDate24(item.getLastOnlineDate()))
                        .addOnClickListener(R.id.itemhost)
                        .addOnClickListener(R.id.peizhi)
                        .addOnClickListener(R.id.itemchannel)
                        .addOnClickListener(R.id.itemlog);
                break;
            case 3:
                helper.setText(R.id.deviceName, NullUtil.RidOfnull(item.getDeviceName() + "(" + item.getProductName() + item.getDeviceModel() + ")"))
                        .setText(R.id.onlineState, JudgmentType.getOnlineState(item.getOnlineState()))
                        .setBackgroundRes(R.id.onlineState, JudgmentType.getOnlineStateBG(item.getOnlineState()))
                        .setText(R.id.channelCount, "通道数量 : " + NullUtil.SetisEmpty(item.getChannelCount()))
                        .setText(R.id.devSerialNo, "主机序列号 : " + NullUtil.SetisEmpty(item.getDevSerialNo()))
                        .setText(R.id.underVol, "电压欠压阀值 : " + NullUtil.SetisEmpty(item.getUnderVol()) + "(V)")
                        .setText(R.id.overVol, "电压过压阀值 : " + NullUtil.SetisEmpty(item.getOverVol()) + "(V)")
                        .setText(R.id.lastOnlineDate, "最近上线时间 : " + TransferDate.TransferDate24(item.getLastOnlineDate()))
                        .addOnClickListener(R.id.itemhost)
                        .addOnClickListener(R.id.itemchannel)
                        .addOnClickListener(R.id.itemlog);
                break;
            case 4:
                helper.setText(R.id.deviceName, NullUtil.RidOfnull(item.getDeviceName() + "(" + item.getProductName() + item.getDeviceModel() + ")"))
                        .setText(R.id.onlineState, JudgmentType.getOnlineState(item.getOnlineState()))
                        .setBackgroundRes(R.id.onlineState, JudgmentType.getOnlineStateBG(item.getOnlineState()))
                        .setText(R.id.channelCount, "通道数量 : " + NullUtil.SetisEmpty(item.getChannelCount()))
                        .setText(R.id.devSerialNo, "主机序列号 : " + NullUtil.SetisEmpty(item.getDevSerialNo()))
                        .setText(R.id.lastOnlineDate, "最近上线时间 : " + TransferDate.TransferDate24(item.getLastOnlineDate()))
                        .addOnClickListener(R.id.itemhost)
                        .addOnClickListener(R.id.itemchannel)
                        .addOnClickListener(R.id.itemlog);
                break;
            case 5:
                // Type 5 adds the lack-phase and overcurrent thresholds to the two voltage
                // thresholds, so its layout must hold all four views.
                helper.setText(R.id.deviceName, NullUtil.RidOfnull(item.getDeviceName() + "(" + item.getProductName() + item.getDeviceModel() + ")"))
                        .setText(R.id.onlineState, JudgmentType.getOnlineState(item.getOnlineState()))
                        .setBackgroundRes(R.id.onlineState, JudgmentType.getOnlineStateBG(item.getOnlineState()))
                        .setText(R.id.channelCount, "通道数量 : " + NullUtil.SetisEmpty(item.getChannelCount()))
                        .setText(R.id.devSerialNo, "主机序列号 : " + NullUtil.SetisEmpty(item.getDevSerialNo()))
                            .setText(R.id.underVol, "电压欠压阀值 : " + NullUtil.SetisEmpty(item.getUnderVol()))
                            .setText(R.id.overVol, "电压过压阀值 : " + NullUtil.SetisEmpty(item.getOverVol()))
                        .setText(R.id.lackVol, "缺相阀值 : " + NullUtil.SetisEmpty(item.getLackVol()))
                        .setText(R.id.currVol, "过流阀值 : " + NullUtil.SetisEmpty(item.getCurrVol()) + "(V)")
                        .setText(R.id.lastOnlineDate, "最近上线时间 : " + TransferDate.TransferDate24(item.getLastOnlineDate()))
                        .addOnClickListener(R.id.itemhost)
                        .addOnClickListener(R.id.itemchannel)
                        .addOnClickListener(R.id.itemlog);
                break;
            case 6:
                //moduleKind为11且deviceState为1（启用）时显示使用中标记
                String moduleKind = item.getModuleKind();
                String deviceState = item.getDeviceState();
                // Unlike getItemType, these reads are guarded by isEmpty, so a null kind or state
                // only skips the mark.
                // Gone, as the layout starts it, so a recycled row leaves no blank line.
                helper.getView(R.id.txt_useing).setVisibility(View.GONE);
                // Kinds "6" and "10" also reach this case through getItemType, and for them the
                // mark stays gone.
                if (!NullUtil.isEmpty(moduleKind) && (moduleKind.equals("11"))) {
                    if (!NullUtil.isEmpty(deviceState) && deviceState.equals("1")) {
                        helper.setVisible(R.id.txt_useing,true);
                    }
                }
                // For this type the channelCount view holds the value under a signal label. The
                // clicks offered are log, monitor and graph rather than host and channel.
                helper.setText(R.id.deviceName, NullUtil.RidOfnull(item.getDeviceName() + "(" + item.getProductName() + item.getDeviceModel() + ")"))
                        .setText(R.id.onlineState, JudgmentType.getOnlineState(item.getOnlineState()))
                        .setBackgroundRes(R.id.onlineState, JudgmentType.getOnlineStateBG(item.getOnlineState()))
                        .setText(R.id.channelCount, "信号值 : " + NullUtil.SetisEmpty(item.getChannelCount()))
                        .setText(R.id.devSerialNo, "传输设备序列号 : " + NullUtil.SetisEmpty(item.getDevSerialNo()))
                        .setText(R.id.lastOnlineDate, "最近上线时间 : " + TransferDate.TransferDate24(item.getLastOnlineDate()))
                        .addOnClickListener(R.id.itemlog)
                        .addOnClickListener(R.id.itemmonitor)
                        .addOnClickListener(R.id.itemgraph);
                break;
            case 7:
                helper.setText(R.id.deviceName, NullUtil.RidOfnull(item.getDeviceName() + "(" + item.getProductName() + item.getDeviceModel() + ")"))
                        .setText(R.id.onlineState, JudgmentType.getOnlineState(item.getOnlineState()))
                        .setBackgroundRes(R.id.onlineState, JudgmentType.getOnlineStateBG(item.getOnlineState()))
                        .setText(R.id.channelCount, "通道数量 : " + NullUtil.SetisEmpty(item.getChannelCount()))
                        .setText(R.id.devSerialNo, "主机序列号 : " + NullUtil.SetisEmpty(item.getDevSerialNo()))
                        .setText(R.id.underVol, "电压欠压阀值 : " + NullUtil.SetisEmpty(item.getUnderVol()) + "(V)")
                        .setText(R.id.overVol, "电压过压阀值 : " + NullUtil.SetisEmpty(item.getOverVol()) + "(V)")
                        .setText(R.id.lastOnlineDate, "最近上线时间 : " + TransferDate.TransferDate24(item.getLastOnlineDate()))
                        .addOnClickListener(R.id.itemhost)
                        .addOnClickListener(R.id.itemchannel)
                        .addOnClickListener(R.id.itemlog);
                break;
            case 9:
                // In this layout the views carry different fields than their ids suggest. The
                // moduleCount view shows the serial number, devSerialNo shows the last-online
                // time, and lastOnlineDate shows the channel count.
                helper.setText(R.id.deviceName, NullUtil.RidOfnull(item.getDeviceName() + "(" + item.getProductName() + item.getDeviceModel() + ")"))
                        .setText(R.id.onlineState, JudgmentType.getOnlineState(item.getOnlineState()))
                        .setBackgroundRes(R.id.onlineState, JudgmentType.getOnlineStateBG(item.getOnlineState()))
                        .setText(R.id.moduleCount, "传输设备序列号 : " + NullUtil.SetisEmpty(item.getDevSerialNo()))
                        .setText(R.id.devSerialNo, "最近上线时间 : " + TransferDate.TransferDate24(item.getLastOnlineDate()))
                        .setText(R.id.lastOnlineDate, "通道数量 : " + NullUtil.SetisEmpty(item.getChannelCount()))
                        .addOnClickListener(R.id.itemhost)
                        .addOnClickListener(R.id.itemchannel)
                        .addOnClickListener(R.id.itemlog);
                break;
            case 12:
                helper.setText(R.id.deviceName, NullUtil.RidOfnull(item.getDeviceName() + "(" + item.getProductName() + item.getDeviceModel() + ")"))
                        .setText(R.id.onlineState, JudgmentType.getOnlineState(item.getOnlineState()))
                        .setBackgroundRes(R.id.onlineState, JudgmentType.getOnlineStateBG(item.getOnlineState()))
                        .setText(R.id.channelCount, "通道数量 : " + NullUtil.SetisEmpty(item.getChannelCount()))
                        .setText(R.id.devSerialNo, "主机序列号 : " + NullUtil.SetisEmpty(item.getDevSerialNo()))
                        .setText(R.id.lastOnlineDate, "最近上线时间 : " + TransferDate.TransferDate24(item.getLastOnlineDate()))
                        .addOnClickListener(R.id.itemerasure)
                        .addOnClickListener(R.id.itemlog);
                break;
        }
    }
}
