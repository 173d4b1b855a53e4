/*
 * Private fields for a device channel id and an integer type; the class declares no methods.
 */
package model;

public class ChooseEquipmentBean {
    private String deviceChannelId;
     private int type;
}
