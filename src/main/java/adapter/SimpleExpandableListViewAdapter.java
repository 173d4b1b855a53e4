/*
 * Shows chapters as groups of an expandable list, each group with exactly one child row that holds
 * a whole nested expandable list. getGroupView builds a bold title from the chapter's name.
 * getChildView builds a CustomExpandableListView and gives it a ClassesExpandableListViewAdapter
 * over the chapter's classList, so both levels of adapters read the same chapter objects. Both
 * kinds of row view are built fresh on every call.
 */
package adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;

import model.ServiceTitleBean;

/**
 * Terms of service: each ServiceTitleBean is a group (a chapter); its one child is a nested
 * expandable list of the chapter's sections (ClassesExpandableListViewAdapter), whose children are
 * the sections' lines.
 */
public class SimpleExpandableListViewAdapter extends BaseExpandableListAdapter {

    /**
     * Group positions index straight into this list, so group position i always means
     * classes.get(i).
     */
    private List<ServiceTitleBean> classes;//章节List
    private Activity activity;//Activity对象

    public SimpleExpandableListViewAdapter(List<ServiceTitleBean> classes, Activity activity) {
        this.classes = classes;
        this.activity = activity;
    }

    @Override
    public int getGroupCount() {
        return classes.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The whole chapter is shown by one nested list.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return classes.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The single child is the chapter's section list, the same list getChildView hands to the
        // nested adapter.
        return classes.get(groupPosition).classList;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // IDs are only positions, and hasStableIds returns false, so the list view does not treat
        // them as identities when the data changes.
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
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A plain TextView is enough for the title, with 30 of left padding against 12 on the
        // right.
        TextView tv = new TextView(activity);
        tv.setLayoutParams(lp);
        tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        tv.setPadding(30, 30, 12, 30);
        tv.setText(classes.get(groupPosition).name);
        tv.setTextSize(15);
        tv.setTypeface(Typeface.DEFAULT_BOLD);
        tv.setTextColor(Color.parseColor("#333333"));
        return tv;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A nested list that measures to its full height, so it fits inside this row.
        CustomExpandableListView listView = new CustomExpandableListView(activity);
        listView.setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Removes the nested list's own group arrow.
        listView.setGroupIndicator(null);
        // Each call makes a new nested adapter over this chapter's classList, so the sections
        // shown match the list's contents at the time the row is drawn.
        listView.setAdapter(new ClassesExpandableListViewAdapter(classes.get(groupPosition).classList, activity));
        return listView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
