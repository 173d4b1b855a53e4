/*
 * Plain data holder for an inspection point. It stores identifiers, name, location, NFC number and
 * several counts as strings, plus flags for expansion, task state and isJude. The type field is
 * paired with the PARENT_ITEM and CHILD_ITEM constants, and childBean links one nested pointBean,
 * so a parent record can carry a single child record. Nothing in the class enforces either
 * pairing.
 */
package adapter.an.model;

/***点位对象**/

public class pointBean {
    /*数据类型值：父节点：0；子节点：1*/
    public static final int PARENT_ITEM = 0;
    /**
     * Only these two values are declared, but setType accepts any int and nothing checks it.
     */
    public static final int CHILD_ITEM = 1;
    private String ID;
    private String pointName;
    /**
     * This count, like overCount and allCount, is kept as a string, so no parsing or range check
     * happens here; callers must convert it before doing arithmetic.
     */
    private String channelCount;
    private String nfcNumber;
    private String pointLocation;
    private String overCount;
    private int type;
    private boolean isExpand = false;//是否展开
    /**
     * Holds one child record of the same class, not a list. It stays null until setChildBean is
     * called.
     */
    private pointBean childBean;
    private String allCount;
    private String istask;//设备任务状态
    private String patrolId;//巡检内容ID
    /**
     * Reached through isJude() and setJude(boolean), following the bean naming pattern for boolean
     * fields. It defaults to false.
     */
    private boolean isJude;
    private String patrolPointId;//点位ID
    public String getPatrolPointId() {
        return patrolPointId;
    }

    public void setPatrolPointId(String patrolPointId) {
        this.patrolPointId = patrolPointId;
    }
    public String getIstask() {
        return istask;
    }

    public void setIstask(String istask) {
        this.istask = istask;
    }

    public boolean isJude() {
        return isJude;
    }

    public void setJude(boolean jude) {
        isJude = jude;
    }

    public String getPatrolId() {
        return patrolId;
    }

    public void setPatrolId(String patrolId) {
        this.patrolId = patrolId;
    }



    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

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

    public pointBean getChildBean() {
        return childBean;
    }

    public void setChildBean(pointBean childBean) {
        this.childBean = childBean;
    }

    public String getOverCount() {
        return overCount;
    }

    public void setOverCount(String overCount) {
        this.overCount = overCount;
    }

    public String getPointLocation() {
        return pointLocation;
    }

    public void setPointLocation(String pointLocation) {
        this.pointLocation = pointLocation;
    }

    public String getChannelCount() {
        return channelCount;
    }

    public void setChannelCount(String channelCount) {
        this.channelCount = channelCount;
    }

    public String getNfcNumber() {
        return nfcNumber;
    }

    public void setNfcNumber(String nfcNumber) {
        this.nfcNumber = nfcNumber;
    }

    public String getPointName() {
        return pointName;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public String getAllCount() {
        return allCount;
    }

    public void setAllCount(String allCount) {
        this.allCount = allCount;
    }

}
