package model;

/**
 * One card of the message centre. type is the push msgType (1 alert, 2 real fire, 10 inspection,
 * 14 nearby fire, 15 patrol, 16 hidden trouble, 17 rectification, others system). number is the
 * count of unread messages shown on the badge; it is "" when there is none, never null.
 */
public class Informs {

    private int type;
    private String id;
    private String name;
    private String number = "";
    private String information;
    private String time;
    private int img;

    public Informs() {
    }

    public Informs(int type, String name, String number, String information, String time, int img) {
        this.type = type;
        this.name = name;
        this.number = number;
        this.information = information;
        this.time = time;
        this.img = img;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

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

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getInformation() {
        return information;
    }

    public void setInformation(String information) {
        this.information = information;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }
}
