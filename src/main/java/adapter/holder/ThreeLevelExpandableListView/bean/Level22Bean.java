package adapter.holder.ThreeLevelExpandableListView.bean;

import java.util.List;

/**
 * Third-level area row: its channels are in list once loaded. When level3List is set the row is
 * itself a channel (that Level3Bean) rather than an area.
 */
public class Level22Bean {

    private String name;
    private String id;
    private List<Level3Bean> list;
    private Level3Bean level3List;
    private boolean show;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<Level3Bean> getList() {
        return list;
    }

    public void setList(List<Level3Bean> list) {
        this.list = list;
    }

    public Level3Bean getLevel3List() {
        return level3List;
    }

    public void setLevel3List(Level3Bean level3List) {
        this.level3List = level3List;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
