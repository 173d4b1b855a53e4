/*
 * Holds one channel row for DetailsListAdapter, which shows its name and location and hands the
 * whole bean to its click listener; every field starts null until set.
 */
package adapter.SystemequipmentAdapter.bean;

/**
 * Third-level row: a channel, with its location.
 */
public class DetailsBean {

    private String id;
    private String name;
    private String location;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
