/*
 * Holds one equipment row for EquipmentListAdapter and its subclass, with its nested channels and
 * open state; every field but show starts null.
 */
package adapter.SystemequipmentAdapter.bean;

import java.util.List;

/**
 * Second-level row: a piece of equipment under a system. list holds its channels once loaded.
 */
public class EquipmentBean {

    private String id;
    private String name;
    /**
     * Shown beside the name only by EquipmentListAdapter2.
     */
    private String channelModelId;
    private String channelCount;
    /**
     * When not null, EquipmentListAdapter shows it instead of channelCount.
     */
    private String location;
    /**
     * The row opens only when this is true and list is not null.
     */
    private boolean show = false;
    /**
     * Stays null until set; when the row opens, the adapter copies it into a nested
     * DetailsListAdapter.
     */
    private List<DetailsBean> list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getChannelModelId() {
        return channelModelId;
    }

    public void setChannelModelId(String channelModelId) {
        this.channelModelId = channelModelId;
    }

    public String getChannelCount() {
        return channelCount;
    }

    public void setChannelCount(String channelCount) {
        this.channelCount = channelCount;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public List<DetailsBean> getList() {
        return list;
    }

    public void setList(List<DetailsBean> list) {
        this.list = list;
    }
}
