/*
 * Turns an array of titles and a list of string arrays into an expandable list of plain text rows.
 * Group i takes groupTitles[i], and its children take the entries of children.get(i), so the list
 * needs an array for every title. Every row is a new TextView from getGenericView, with group or
 * child styling applied on top.
 */
package adapter.holder.helpAdapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Help topics: group i is groupTitles[i], its children are the lines of children.get(i).
 */
public class MyExpandableListAdapter extends BaseExpandableListAdapter {

    private Context context;
    private String[] groupTitles;
    /**
     * Must hold at least one array per title; a shorter list throws when the missing group is
     * counted or drawn.
     */
    private List<String[]> children;

    public MyExpandableListAdapter(Context context, String[] groupTitles, List<String[]> children) {
        this.context = context;
        this.groupTitles = groupTitles;
        this.children = children;
    }

    @Override
    public int getGroupCount() {
        return groupTitles.length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null array here throws; an empty array gives a group with no children.
        return children.get(groupPosition).length;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupTitles[groupPosition];
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(groupPosition)[childPosition];
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView tv = getGenericView(groupTitles[groupPosition]);
        // Children use a left inset of 60 against 40 here, which indents them under their title.
        tv.setPadding(40, 30, 12, 30);
        tv.setTextSize(15);
        tv.setTextColor(Color.parseColor("#333333"));
        return tv;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TextView tv = getGenericView(children.get(groupPosition)[childPosition]);
        tv.setPadding(60, 20, 12, 20);
        tv.setTextSize(13);
        tv.setTextColor(Color.parseColor("#666666"));
        return tv;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private TextView getGenericView(String text) {
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tv = new TextView(context);
        tv.setLayoutParams(lp);
        tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        // Multiplies the line height by 1.3, adding no fixed extra space.
        tv.setLineSpacing(0.0f, 1.3f);
        tv.setText(text);
        return tv;
    }
}
