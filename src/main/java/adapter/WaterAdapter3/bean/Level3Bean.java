package adapter.WaterAdapter3.bean;

import adapter.holder.videopassageway.Test2Bean;

/**
 * Third-level row of the water list: a water channel (Test2Bean) with the type of its device.
 */
public class Level3Bean extends Test2Bean {

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
