/*
 * Carries one inspection entry: channel name, patrol item, location, type, channel id, check point
 * and position, a patrol result, and a flag for the state after scanning. It implements
 * Serializable, so it can travel inside an Android Bundle or Intent; every field is a String or
 * boolean, so default serialization covers all of them.
 */
package model;

import java.io.Serializable;

public class DutyBean implements Serializable {

    private String channelName;
    private String patrolItemsId;
    private String location;
    private String type;
    private String deviceChannelId;
    private String checkPointId;
    private String position;
    private String patrolResult;
    private boolean ispatrol;//扫码后巡检状态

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

    public String getPatrolItemsId() {
        return patrolItemsId;
    }

    public void setPatrolItemsId(String patrolItemsId) {
        this.patrolItemsId = patrolItemsId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDeviceChannelId() {
        return deviceChannelId;
    }

    public void setDeviceChannelId(String deviceChannelId) {
        this.deviceChannelId = deviceChannelId;
    }

    public String getCheckPointId() {
        return checkPointId;
    }

    public void setCheckPointId(String checkPointId) {
        this.checkPointId = checkPointId;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * The getter is named isIspatrol because the is prefix is added to the field name ispatrol;
     * the value is false until set.
     */
    public boolean isIspatrol() {
        return ispatrol;
    }

    public void setIspatrol(boolean ispatrol) {
        this.ispatrol = ispatrol;
    }

    public String getPatrolResult() {
        return patrolResult;
    }

    /**
     * patrolResult is free text stored unchanged with no checks, and stays null until set.
     */
    public void setPatrolResult(String patrolResult) {
        this.patrolResult = patrolResult;
    }
}
