/*
 * Holds one channel's data as plain strings: its name, id, location and index, whether it has been
 * used, a last date, and its host's id, kind, online state, install state, channel kind and water
 * state. The adapters read it through getters. Every state is kept as text, so codes are compared
 * as strings, for example the water state against "1" and the channel kind against "4" and "5" in
 * Water2Adapter.
 */
package adapter.holder.videopassageway;

public class Test2Bean {
    private String name;
    private String deviceChannelId;//通道Id
    private String location;//通道位置
    private String channelIndex;//通道序号
    /**
     * Kept as a string like the other state fields; no boolean conversion happens here.
     */
    private String isUsing; //是否使用过
    private String lastDate;

    /**
     * Named with a capital letter unlike the other fields, but reached through getDeviceId and
     * setDeviceId.
     */
    private String DeviceId;//主机id
    private String hostKind;//主机种类
    private String onlineState;//在线状态
    private String status;//安装状态
    private String channelKind;//通道种类
    private String waterState;//进水状态

    /**
     * Leaves every field null; values are filled in through the setters.
     */
    public Test2Bean() {
    }
    /**
     * Only the name comes from the argument; the other fields stay at their null defaults until
     * their setters are called.
     */
    public Test2Bean(String name) {
        this.name = name;
        this.deviceChannelId = deviceChannelId;
        this.location = location;
        this.channelIndex = channelIndex;
        this.isUsing = isUsing;
        this.lastDate = lastDate;
    }

    public String getHostKind() {
        return hostKind;
    }

    public void setHostKind(String hostKind) {
        this.hostKind = hostKind;
    }

    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String deviceId) {
        this.DeviceId = deviceId;
    }

    public String getOnlineState() {
        return onlineState;
    }

    public void setOnlineState(String onlineState) {
        this.onlineState = onlineState;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Read by Water2Adapter both to pick the host icon and, through JudgmentType, to build the
     * level text.
     */
    public String getChannelKind() {
        return channelKind;
    }

    public void setChannelKind(String channelKind) {
        this.channelKind = channelKind;
    }

    public String getLastDate() {
        return lastDate;
    }

    public void setLastDate(String lastDate) {
        this.lastDate = lastDate;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Water2Adapter calls equals on this value when drawing a row, so it must be set before the
     * bean is shown there.
     */
    public String getWaterState() {
        return waterState;
    }

    public void setWaterState(String waterState) {
        this.waterState = waterState;
    }

    public String getDeviceChannelId() {
        return deviceChannelId;
    }

    public void setDeviceChannelId(String deviceChannelId) {
        this.deviceChannelId = deviceChannelId;
    }

    public String getChannelIndex() {
        return channelIndex;
    }

    public void setChannelIndex(String channelIndex) {
        this.channelIndex = channelIndex;
    }

    public String getIsUsing() {
        return isUsing;
    }

    public void setIsUsing(String isUsing) {
        this.isUsing = isUsing;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
