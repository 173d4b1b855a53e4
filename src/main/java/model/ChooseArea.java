/*
 * Plain holder pairing an area's display name with its channel area id, set and read through
 * getters and setters with no checks.
 */
package model;

public class ChooseArea {
   private String areaName;
   private String channelAreaId;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getChannelAreaId() {
        return channelAreaId;
    }

    public void setChannelAreaId(String channelAreaId) {
        this.channelAreaId = channelAreaId;
    }
}
