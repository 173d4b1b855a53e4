package model;

/**
 * A service tile: title, the icon shown when the service is open (serverState "1") and the one
 * shown otherwise.
 */
public class ServerBean {

    private String title;
    private int imageId;
    private int imagebgId;
    private String serverState;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public int getImagebgId() {
        return imagebgId;
    }

    public void setImagebgId(int imagebgId) {
        this.imagebgId = imagebgId;
    }

    public String getServerState() {
        return serverState;
    }

    public void setServerState(String serverState) {
        this.serverState = serverState;
    }
}
