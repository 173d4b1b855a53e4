/*
 * Holds one child device record shown by NB2Adapter: the online state and alarm flag are string
 * codes, battery level is an int, and the rest are display strings. It offers a full constructor,
 * an empty constructor for filling fields one at a time, and a getter and setter for every field.
 */
package adapter.holder.videopassageway;

public class NB2Bean {
    /**
     * NB2Adapter compares this code against "0", "1" and "-1" to pick label, color and background.
     */
    private String onlineState;
    /**
     * In NB2Adapter, "0" hides the alarm marker and "1" shows it.
     */
    private String haveAlarm;
    private String nbType;
    /**
     * NB2Adapter colors values of 20 or less differently from higher ones.
     */
    private int batteryLevel;
    private String devSerialNo;
    private String location;
    /**
     * Shown as the row's signal text.
     */
    private String rsrq;
    private String deviceId;
    private String isUsing;

    /**
     * Fields are assigned exactly as given with no checks, so null codes reach NB2Adapter
     * unchanged.
     */
    public NB2Bean(String onlineState, String haveAlarm, String nbType, int batteryLevel, String devSerialNo, String location, String rsrq, String deviceId, String isUsing) {
        this.onlineState = onlineState;
        this.haveAlarm = haveAlarm;
        this.nbType = nbType;
        this.batteryLevel = batteryLevel;
        this.devSerialNo = devSerialNo;
        this.location = location;
        this.rsrq = rsrq;
        this.deviceId = deviceId;
        this.isUsing = isUsing;
    }

    /**
     * Leaves every String null and battery 0, so haveAlarm must be set before NB2Adapter binds the
     * bean.
     */
    public NB2Bean() {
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

    public String getNbType() {
        return nbType;
    }

    public void setNbType(String nbType) {
        this.nbType = nbType;
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public String getDevSerialNo() {
        return devSerialNo;
    }

    public void setDevSerialNo(String devSerialNo) {
        this.devSerialNo = devSerialNo;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getRsrq() {
        return rsrq;
    }

    public void setRsrq(String rsrq) {
        this.rsrq = rsrq;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getIsUsing() {
        return isUsing;
    }

    public void setIsUsing(String isUsing) {
        this.isUsing = isUsing;
    }
}
