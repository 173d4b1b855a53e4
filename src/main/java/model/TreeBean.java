/*
 * Both kinds of tree row share this one class, and type decides which pair of strings is read. A
 * trunk nests its leaves as further TreeBean objects, so the two levels are one object graph
 * rather than a flat list.
 */
package model;

import java.util.List;

/**
 * A row of the two-level tree: type 0 is a trunk (trunk1, trunk2, expand, its leaves in
 * treeBeanList), type 1 a leaf (leaf1, leaf2).
 */
public class TreeBean {

    private int type;
    private String trunk1;
    private String trunk2;
    private String leaf1;
    private String leaf2;
    /**
     * Only meaningful on a trunk; nothing here changes it, so whoever shows the tree toggles it
     * with setExpand.
     */
    private boolean expand;
    private List<TreeBean> treeBeanList;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTrunk1() {
        return trunk1;
    }

    public void setTrunk1(String trunk1) {
        this.trunk1 = trunk1;
    }

    public String getTrunk2() {
        return trunk2;
    }

    public void setTrunk2(String trunk2) {
        this.trunk2 = trunk2;
    }

    public String getLeaf1() {
        return leaf1;
    }

    public void setLeaf1(String leaf1) {
        this.leaf1 = leaf1;
    }

    public String getLeaf2() {
        return leaf2;
    }

    public void setLeaf2(String leaf2) {
        this.leaf2 = leaf2;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    /**
     * Null until set; this returns the very list held, so changes made through it change this
     * trunk.
     */
    public List<TreeBean> getTreeBeanList() {
        return treeBeanList;
    }

    public void setTreeBeanList(List<TreeBean> treeBeanList) {
        this.treeBeanList = treeBeanList;
    }
}
