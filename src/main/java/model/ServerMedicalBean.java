/*
 * Holds the three values a check-up tile shows. The only constructor sets all three at once, and
 * each can be replaced later through its setter.
 */
package model;

/**
 * A check-up tile: icon, count ("NO" hides it) and name.
 */
public class ServerMedicalBean {

    private int imageId;
    /**
     * Text, so the "NO" marker and a real count share one field.
     */
    private String number;
    private String name;

    public ServerMedicalBean(int imageId, String number, String name) {
        this.imageId = imageId;
        this.number = number;
        this.name = name;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
