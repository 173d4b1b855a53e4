/*
 * An abstract BaseAdapter contract that adds item access, a selected position and color, and a
 * display string for each position and key.
 */
package views;

import android.widget.BaseAdapter;

import java.util.List;

abstract  class Madapter extends BaseAdapter {
     public abstract List<?> getItems();
     public abstract void setSelectedPosition(int position);
     public abstract void setSelectColor(int color);
     public abstract String getShowKey(int position,String key);
}
