/*
 * Plain data holder for one first-level list row: an id, a system name, a channel count, two type
 * strings, an optional list of Level2Bean children, and a show flag that starts false.
 */
package adapter.WaterAdapter3.bean;

import java.util.List;

public class Level1Bean {
    private String id;//父类id
    private String systemname;//系统名字
    private String channelCount;
    private String nbType;
    private String deviceType;
    private boolean show = false;//二级列表是否显示

    public String getNbType() {
        return nbType;
    }

    public void setNbType(String nbType) {
        this.nbType = nbType;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * Sets only the name and nbType; every other field keeps its default, so id, channelCount,
     * deviceType and list are null and show is false.
     */
    public Level1Bean(String systemname,String nbType) {
        this.systemname = systemname;
        this.nbType = nbType;
    }

    public Level1Bean() {
    }

    public String getSystemname() {
        return systemname;
    }

    public void setSystemname(String systemname) {
        this.systemname = systemname;
    }

    public String getChannelCount() {
        return channelCount;
    }

    public void setChannelCount(String channelCount) {
        this.channelCount = channelCount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<Level2Bean> getList() {
        return list;
    }

    public void setList(List<Level2Bean> list) {
        this.list = list;
    }

    /**
     * Children list; stays null until setList is called.
     */
    private List<Level2Bean> list;

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
