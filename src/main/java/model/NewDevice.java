/*
 * Holds a device model id and a module type, both strings, set and read through plain getters and
 * setters with no validation.
 */
package model;

public class NewDevice {
    private String deviceModelId;
    private String moduleType;

    public String getDeviceModelId() {
        return deviceModelId;
    }

    public void setDeviceModelId(String deviceModelId) {
        this.deviceModelId = deviceModelId;
    }

    public String getModuleType() {
        return moduleType;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }
}
