/*
 * Holds one electrical monitoring device's state and description, plus a set of int type
 * constants. Every instance field is a package-private String reached through a plain getter and
 * setter, so voltages, counts and dates keep whatever text was set and need parsing before any
 * arithmetic or comparison.
 */
package model;

public class Electrical {
    /**
     * Integer codes TYPE_1 to TYPE_7 plus TYPE_9 and TYPE_12; 8, 10 and 11 have no constant, and
     * TYPE_7 is declared last, out of numeric order. Nothing in this class reads them, so their
     * meaning lives with the callers.
     */
    public final static int TYPE_1 = 1;
    public final static int TYPE_2 = 2;
    public final static int TYPE_3 = 3;
    public final static int TYPE_4 = 4;
    public final static int TYPE_5 = 5;
    public final static int TYPE_6 = 6;
    public final static int TYPE_9 = 9;
    public final static int TYPE_12 = 12;
    public final static int TYPE_7 = 7;

    /**
     * rsrq through haveAlarm are stored as raw text; none is parsed or validated, so null and an
     * empty string are both possible and stay distinct.
     */
    String rsrq;
    String tempTime;
    String powerTime;
    String elecTime;
    String deviceName;
    String deviceId;
    String onlineState;
    String haveAlarm;

    String productName;//类型
    String deviceModel;//类别
    String channelCount;//通道数量
    String devSerialNo;//MAC地址
    String lastOnlineDate;//最近上线日期
    String moduleCount;//模块数量
    String underVol;//欠压值
    String overVol;//过压值
    String lackVol;//缺相
    /**
     * currVol sits with underVol, overVol and lackVol and, like them, is kept as a String rather
     * than a number.
     */
    String currVol;
    String moduleKind;//模块种类
    /**
     * deviceState is separate from onlineState; both are held as text and neither is derived from
     * the other.
     */
    String deviceState;

    public String getDeviceState() {
        return deviceState;
    }

    public void setDeviceState(String deviceState) {
        this.deviceState = deviceState;
    }

    public String getRsrq() {
        return rsrq;
    }

    public void setRsrq(String rsrq) {
        this.rsrq = rsrq;
    }

    public String getTempTime() {
        return tempTime;
    }

    public void setTempTime(String tempTime) {
        this.tempTime = tempTime;
    }

    public String getPowerTime() {
        return powerTime;
    }

    public void setPowerTime(String powerTime) {
        this.powerTime = powerTime;
    }

    public String getElecTime() {
        return elecTime;
    }

    public void setElecTime(String elecTime) {
        this.elecTime = elecTime;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getOnlineState() {
        return onlineState;
    }

    public void setOnlineState(String onlineState) {
        this.onlineState = onlineState;
    }

    public String getHaveAlarm() {
        return haveAlarm;
    }

    public void setHaveAlarm(String haveAlarm) {
        this.haveAlarm = haveAlarm;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getChannelCount() {
        return channelCount;
    }

    public void setChannelCount(String channelCount) {
        this.channelCount = channelCount;
    }

    public String getDevSerialNo() {
        return devSerialNo;
    }

    public void setDevSerialNo(String devSerialNo) {
        this.devSerialNo = devSerialNo;
    }

    public String getLastOnlineDate() {
        return lastOnlineDate;
    }

    public void setLastOnlineDate(String lastOnlineDate) {
        this.lastOnlineDate = lastOnlineDate;
    }

    public String getModuleCount() {
        return moduleCount;
    }

    public void setModuleCount(String moduleCount) {
        this.moduleCount = moduleCount;
    }

    /**
     * Voltage accessors return the text exactly as set, so setting "180" gives back "180", not a
     * number.
     */
    public String getUnderVol() {
        return underVol;
    }

    public void setUnderVol(String underVol) {
        this.underVol = underVol;
    }

    public String getOverVol() {
        return overVol;
    }

    public void setOverVol(String overVol) {
        this.overVol = overVol;
    }

    public String getLackVol() {
        return lackVol;
    }

    public void setLackVol(String lackVol) {
        this.lackVol = lackVol;
    }

    public String getCurrVol() {
        return currVol;
    }

    public void setCurrVol(String currVol) {
        this.currVol = currVol;
    }

    public String getModuleKind() {
        return moduleKind;
    }

    public void setModuleKind(String moduleKind) {
        this.moduleKind = moduleKind;
    }
}
