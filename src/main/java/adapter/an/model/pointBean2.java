/*
 * Device record that carries a list of channel children. It holds name, serial number, model, a
 * point count kept as a string, an ID, a type marker and an expanded flag that starts false. Each
 * child holds only a channel name, a channel kind and its own type. All state is set through plain
 * setters, with no checks or derived values.
 */
package adapter.an.model;

import java.util.List;

/***点位对象**/

public class pointBean2{
    /*数据类型值：父节点：0；子节点：1*/
    public static final int PARENT_ITEM = 0;
    /**
     * type values follow these two constants by convention only; setType takes any int.
     */
    public static final int CHILD_ITEM = 1;
    private String ID;
    private String deviceName;
    private String devSerialNo;
    private String deviceModel;
    private String useChannelCount;
    private int type;
    private boolean isExpand = false;//是否展开
    /**
     * Null until setChildBean is called. The getter returns this same list object, so callers that
     * modify it change this record.
     */
    private List<childBean> childBean;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }


    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDevSerialNo() {
        return devSerialNo;
    }

    public void setDevSerialNo(String devSerialNo) {
        this.devSerialNo = devSerialNo;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getUseChannelCount() {
        return useChannelCount;
    }

    public void setUseChannelCount(String useChannelCount) {
        this.useChannelCount = useChannelCount;
    }

    public List<childBean> getChildBean() {
        return childBean;
    }

    public void setChildBean(List<childBean> childBean) {
        this.childBean = childBean;
    }



    /**
     * Static nested class, so children can be created without a pointBean2 instance. Each child
     * has its own type field, separate from the parent's.
     */
    public static class childBean {
        private String channelName;
        private String channelKind;

        private int type;
        public int getType() {
            return type;
        }
        public void setType(int type) {
            this.type = type;
        }
        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public String getChannelKind() {
            return channelKind;
        }

        public void setChannelKind(String channelKind) {
            this.channelKind = channelKind;
        }

    }

}
