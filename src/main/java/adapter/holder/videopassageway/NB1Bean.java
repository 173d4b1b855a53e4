package adapter.holder.videopassageway;

import java.util.List;

/**
 * NB device type row: name, id (shown as the device count), type (the nbType its devices are
 * queried by), and its devices in list once loaded.
 */
public class NB1Bean {

    private String name;
    private String id;
    private String type;
    private List<NB2Bean> list;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<NB2Bean> getList() {
        return list;
    }

    public void setList(List<NB2Bean> list) {
        this.list = list;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
