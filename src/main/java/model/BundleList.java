package model;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

/**
 * The setters keep the list references they are given. Changes the caller makes afterwards show
 * through the getters.
 */
public class BundleList implements Serializable {
    private List<JSONObject> selectDatas;
    private List<String> selectdeviceChannelIdDatas;

    public List<JSONObject> getSelectDatas() {
        return selectDatas;
    }

    public void setSelectDatas(List<JSONObject> selectDatas) {
        this.selectDatas = selectDatas;
    }

    public List<String> getSelectdeviceChannelIdDatas() {
        return selectdeviceChannelIdDatas;
    }

    public void setSelectdeviceChannelIdDatas(List<String> selectdeviceChannelIdDatas) {
        this.selectdeviceChannelIdDatas = selectdeviceChannelIdDatas;
    }
}
