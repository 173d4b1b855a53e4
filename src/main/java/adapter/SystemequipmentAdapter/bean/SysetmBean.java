package adapter.SystemequipmentAdapter.bean;

import java.util.List;

/**
 * First-level row: a system (or device model, or check item). list stays null until its
 * equipment is loaded; show says whether that list is displayed.
 */
public class SysetmBean {

    private String id;
    private String systemname;
    private String channelCount;
    private String systemType;
    private boolean show = false;
    private List<EquipmentBean> list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSystemname() {
        return systemname;
    }

    public void setSystemname(String systemname) {
        this.systemname = systemname;
    }

    public String getChannelCount() {
        return channelCount;
    }

    public void setChannelCount(String channelCount) {
        this.channelCount = channelCount;
    }

    public String getSystemType() {
        return systemType;
    }

    public void setSystemType(String systemType) {
        this.systemType = systemType;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public List<EquipmentBean> getList() {
        return list;
    }

    public void setList(List<EquipmentBean> list) {
        this.list = list;
    }
}
