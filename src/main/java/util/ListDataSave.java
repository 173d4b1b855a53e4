/*
 * Stores lists in one SharedPreferences file as Gson JSON strings and reads them back as typed
 * ArrayLists. setDataList writes under any tag, and the two getters read AlertBean or
 * RealAlertBean lists. The remove methods delete two fixed keys, so they clear only lists saved
 * under those tags.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import model.AlertBean;
import model.RealAlertBean;

/**
 * Keeps lists as JSON text in the named preferences file, one key per list. The getters give an
 * empty list when nothing is stored.
 */
public class ListDataSave {

    private String preferenceName;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public ListDataSave(Context mContext, String preferenceName) {
        this.preferenceName = preferenceName;
        preferences = mContext.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        // One editor is made here and reused by every setDataList call; each put is committed at
        // once.
        editor = preferences.edit();
    }

    public <T> void setDataList(String tag, List<T> datalist) {
        // commit writes before returning; an empty list is stored as "[]" and reads back as an
        // empty list.
        editor.putString(tag, new Gson().toJson(datalist)).commit();
    }

    public ArrayList<AlertBean> getAlertList(String tag) {
        // The anonymous TypeToken subclass keeps the element type, so Gson builds AlertBean
        // objects rather than maps; a missing key gives null text, which Gson turns into a null
        // list.
        ArrayList<AlertBean> datalist = new Gson().fromJson(preferences.getString(tag, null),
                new TypeToken<ArrayList<AlertBean>>() {
                }.getType());
        return datalist == null ? new ArrayList<AlertBean>() : datalist;
    }

    public ArrayList<RealAlertBean> getRealAlertList(String tag) {
        ArrayList<RealAlertBean> datalist = new Gson().fromJson(preferences.getString(tag, null),
                new TypeToken<ArrayList<RealAlertBean>>() {
                }.getType());
        return datalist == null ? new ArrayList<RealAlertBean>() : datalist;
    }

    /**
     * Clears the stored "alertBeans" list.
     */
    public void removeAlertList(Context mContext) {
        // Opens the file by its stored name, so this removes the key from the same file the
        // getters read.
        mContext.getSharedPreferences(preferenceName, Context.MODE_PRIVATE).edit().remove("alertBeans").commit();
    }

    /**
     * Clears the stored "realAlertBeans" list.
     */
    public void removeRealAlertList(Context mContext) {
        mContext.getSharedPreferences(preferenceName, Context.MODE_PRIVATE).edit().remove("realAlertBeans").commit();
    }
}
