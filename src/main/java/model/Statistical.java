/*
 * Three string fields, each with a plain getter and setter. count is kept as text, so a caller
 * that needs a number must parse it and handle null or non-numeric values.
 */
package model;

/**
 * A label with its count or value.
 */
public class Statistical {

    private String type;
    private String deviceDesc;
    private String count;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDeviceDesc() {
        return deviceDesc;
    }

    public void setDeviceDesc(String deviceDesc) {
        this.deviceDesc = deviceDesc;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
