/*
 * Carries one real-time alarm record: its id, description, source type and state, the unit and
 * branch it belongs to, its creation time and a room phone. Every field is a String, including
 * createTime, so ordering or formatting by time needs parsing by the caller. Unlike DutyBean it
 * does not implement Serializable, so it cannot be put into a Bundle as it stands.
 */
package model;

public class RealAlertBean {

    private String realAlarmId;
    private String description;
    private String sourceType;
    private String state;
    /**
     * unitBranchId links the alarm to a branch, but the branch name and address are held below as
     * separate text rather than looked up from the id.
     */
    private String unitBranchId;

    private String unitName;//单位名称
    private String unitBranchName;//单位网点名称
    private String unitBranchAddress;//单位网点住址

    /**
     * createTime is kept exactly as set and is null until assigned.
     */
    private String createTime;
    private String roomPhone;

    public String getRealAlarmId() {
        return realAlarmId;
    }

    public void setRealAlarmId(String realAlarmId) {
        this.realAlarmId = realAlarmId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getUnitBranchId() {
        return unitBranchId;
    }

    public void setUnitBranchId(String unitBranchId) {
        this.unitBranchId = unitBranchId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getUnitBranchName() {
        return unitBranchName;
    }

    public void setUnitBranchName(String unitBranchName) {
        this.unitBranchName = unitBranchName;
    }

    public String getUnitBranchAddress() {
        return unitBranchAddress;
    }

    public void setUnitBranchAddress(String unitBranchAddress) {
        this.unitBranchAddress = unitBranchAddress;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getRoomPhone() {
        return roomPhone;
    }

    public void setRoomPhone(String roomPhone) {
        this.roomPhone = roomPhone;
    }
}
