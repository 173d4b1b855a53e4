/*
 * Holds one water reading for a device channel: pressure, an electric value, the device time and a
 * location, all as strings set and read without checks. Comparing waterPress or electric as
 * numbers needs parsing first; as text, "10" sorts before "9".
 */
package model;

public class WaterBean {
    private String waterPress;
    private String electric;
    private String deviceTime;
    private String deviceChannelId;
    private String location;
    public String getWaterPress() {
        return waterPress;
    }

    public void setWaterPress(String waterPress) {
        this.waterPress = waterPress;
    }

    public String getElectric() {
        return electric;
    }

    public void setElectric(String electric) {
        this.electric = electric;
    }

    public String getDeviceTime() {
        return deviceTime;
    }

    public void setDeviceTime(String deviceTime) {
        this.deviceTime = deviceTime;
    }

    public String getDeviceChannelId() {
        return deviceChannelId;
    }

    public void setDeviceChannelId(String deviceChannelId) {
        this.deviceChannelId = deviceChannelId;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
