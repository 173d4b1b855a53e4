/*
 * Holds one water category row with its channels and open flag; name and type come in through the
 * constructor.
 */
package adapter.holder.videopassageway;

import java.util.List;

/**
 * Water category row: its label and type ("1" to "6"), and its channels in list once loaded.
 */
public class Test1Bean {

    private String name;
    private String type;
    /**
     * Null until setList is called.
     */
    private List<Test2Bean> list;
    /**
     * Defaults to false, so a new row starts closed.
     */
    private boolean show;

    public Test1Bean(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<Test2Bean> getList() {
        return list;
    }

    public void setList(List<Test2Bean> list) {
        this.list = list;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
