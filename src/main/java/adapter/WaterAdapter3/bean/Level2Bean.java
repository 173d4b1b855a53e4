/*
 * Carries one device row with its channel list and an open flag; it only stores values and holds
 * no logic of its own.
 */
package adapter.WaterAdapter3.bean;

import java.util.List;

/**
 * Second-level row of the water list: a device (name, id in device, type, online state) and its
 * channels in list once loaded.
 */
public class Level2Bean {

    private String name;
    private String device;
    private String deviceType;
    /**
     * Kept as text, like every other value field in this bean.
     */
    private String onlineState;
    /**
     * Null until setList is called; nothing in this class fills it.
     */
    private List<Level3Bean> list;
    /**
     * Starts false, so a newly built row is closed.
     */
    private boolean show = false;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getOnlineState() {
        return onlineState;
    }

    public void setOnlineState(String onlineState) {
        this.onlineState = onlineState;
    }

    public List<Level3Bean> getList() {
        return list;
    }

    public void setList(List<Level3Bean> list) {
        this.list = list;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
