/*
 * Feeds a grid with one code-built text cell per floor entry. It holds the caller's list itself
 * rather than a copy, so count, item and cell text all read that list by position, and the item id
 * is just the position.
 */
package adapter.refactoring;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import model.floor;

/**
 * One grid cell per floor (or area), showing its name. Clicks are handled by the grid's own
 * OnItemClickListener, which indexes the same list by position.
 */
public class GridViewAdapter extends BaseAdapter {

    /**
     * The caller's list, read live by getCount and getItem; the grid only sees changes to it after
     * the adapter is notified.
     */
    private List<floor> list;
    private Context context;

    public GridViewAdapter(List<floor> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public floor getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv;
        // A recycled cell already carries its layout, padding and colours from the first pass, so
        // only its text is reset; convertView is cast on the assumption it came from this adapter.
        if (convertView == null) {
            tv = new TextView(context);
            tv.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(8, 24, 8, 24);
            tv.setTextSize(13);
            tv.setTextColor(Color.parseColor("#333333"));
            tv.setBackgroundColor(Color.parseColor("#F2F5FA"));
        } else {
            tv = (TextView) convertView;
        }
        tv.setText(getItem(position).getAreaName());
        return tv;
    }
}
