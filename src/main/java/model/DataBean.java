/*
 * Holds a channel name and its channel area id as strings; the capitalized ChannelName field is
 * reached through getChannelName and setChannelName.
 */
package model;

public class DataBean {
    private String ChannelName;
    private  String channelAreaId;

    public String getChannelName() {
        return ChannelName;
    }

    public void setChannelName(String channelName) {
        ChannelName = channelName;
    }

    public String getChannelAreaId() {
        return channelAreaId;
    }

    public void setChannelAreaId(String channelAreaId) {
        this.channelAreaId = channelAreaId;
    }
}
