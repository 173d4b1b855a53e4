package adapter.an.model;

/**
 * A channel under a device group: the channel (name, kind) with its device's type and name.
 */
public class SampleChildBean extends pointBean2.childBean {

    private String deviceType;
    private String deviceName;

    public SampleChildBean(String channelName, String channelKind, String deviceType, String deviceName) {
        setChannelName(channelName);
        setChannelKind(channelKind);
        this.deviceType = deviceType;
        this.deviceName = deviceName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceName() {
        return deviceName;
    }
}
