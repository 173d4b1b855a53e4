/*
 * Holds selected rows as JSON objects plus a list of channel id strings, and lets the rows survive
 * Java serialization by turning them into a single JSON array string. writeObject and readObject
 * must stay symmetric: the default fields go first, then exactly one extra object holding the
 * rows.
 */
package model;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BundleList implements Serializable {
    // JSONObject is not serializable: the rows are written as JSON text instead.
    private transient List<JSONObject> selectDatas;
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

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        // A null list is written as null so readObject can restore null rather than an empty list;
        // two rows, for example, become one string holding a two-element array.
        out.writeObject(selectDatas == null ? null : new JSONArray(selectDatas).toString());
    }

    /**
     * Reads the extra string after the default fields; a null string leaves selectDatas null, and
     * malformed text or a non-object element surfaces as InvalidObjectException.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        String rows = (String) in.readObject();
        if (rows != null) {
            try {
                JSONArray array = new JSONArray(rows);
                selectDatas = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    selectDatas.add(array.getJSONObject(i));
                }
            } catch (JSONException e) {
                throw new InvalidObjectException(e.getMessage());
            }
        }
    }
}
