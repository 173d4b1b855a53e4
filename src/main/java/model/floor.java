/*
 * Same shape as ChooseArea, an area name and a channel area id as strings, but with
 * package-private fields and a lowercase class name.
 */
package model;

public class floor {
    String areaName;
    String channelAreaId;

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
