/*
 * Holds a device's name, count and type as strings; the fields are package-private, so other
 * classes in this package can read them directly.
 */
package model;

public class Device {
    String DeviceName;
    String DeviceCount;
    String type;

    public String getDeviceName() {
        return DeviceName;
    }

    public void setDeviceName(String deviceName) {
        DeviceName = deviceName;
    }

    public String getDeviceCount() {
        return DeviceCount;
    }

    public void setDeviceCount(String deviceCount) {
        DeviceCount = deviceCount;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * This is the only constructor, so every Device must be built with all three values supplied.
     */
    public Device(String deviceName, String deviceCount, String type) {
        DeviceName = deviceName;
        DeviceCount = deviceCount;
        this.type = type;
    }
}
