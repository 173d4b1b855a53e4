/*
 * Carries one device channel's id, display name, location and type as four strings. Each field has
 * a plain getter and setter with no checks or conversion, so a null or empty value stays exactly
 * as it was set or parsed.
 */
package model;

/**
 * A device channel on a patrol point.
 */
public class EquipmentBean {

    private String deviceChannelId;
    private String channelName;
    private String location;
    private String type;

    public String getDeviceChannelId() {
        return deviceChannelId;
    }

    public void setDeviceChannelId(String deviceChannelId) {
        this.deviceChannelId = deviceChannelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
