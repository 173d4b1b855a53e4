/*
 * Adapts a list of ServiceBean entries to an ExpandableListView. Each bean is a group titled by
 * its name, and the strings in its information list are that group's children. Counts, items and
 * views all index straight into the list, so group and child positions must stay within it. Every
 * row, group or child, is a new TextView built by getGenericView with the same styling, and
 * convertView is never reused.
 */
package adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;

import model.ServiceBean;

public class ClassesExpandableListViewAdapter extends BaseExpandableListAdapter {

    /**
     * Held by reference as passed in and read on every call, so changes to the list show up on the
     * next count or view request.
     */
    private List<ServiceBean> serviceBean;//要显示的服务描述List
    /**
     * Used only as the Context for building row TextViews.
     */
    private Activity activity;//Activity对象

    public ClassesExpandableListViewAdapter (List<ServiceBean> serviceBean, Activity activity){
        this.serviceBean = serviceBean;
        this.activity = activity;

    }

    @Override
    public int getGroupCount(){
        return serviceBean.size();
    }

    @Override
    public int getChildrenCount(int groupPosition){
        return serviceBean.get(groupPosition).information.size();
    }

    @Override
    public Object getGroup(int groupPosition){
        return serviceBean.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition,int childPosition){
        return serviceBean.get(groupPosition).information.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition,int childPosition) {
        // Child IDs restart at 0 in each group, so child 0 of group 0 and child 0 of group 1 share
        // ID 0. This matches hasStableIds returning false.
        return childPosition;											//返回子项的ID
    }

    @Override
    public boolean hasStableIds(){
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // convertView is ignored, so a fresh TextView is built on every call, for groups and
        // children alike.
        return getGenericView(serviceBean.get(groupPosition).name);		         //返回一个TextView，显示了组名
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return getGenericView(serviceBean.get(groupPosition).information.get(childPosition));	              //返回一个TextView，显示子项名
    }

    @Override
    public boolean isChildSelectable(int groupPosition,int childPosition){
        return true;
    }
    /**
     * Builds one row that fills the width, wraps its height, and is vertically centred and left
     * aligned. setPadding takes pixel values. The second argument of setLineSpacing is a
     * multiplier, so lines sit at 1.3 times normal spacing with no extra fixed gap.
     */
    private TextView getGenericView(String text) {
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tv = new TextView(activity); 										//创建TextView
        tv.setLayoutParams(lp);                           							//设置TextView的布局
        tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);						//设置文本框文本的对齐方式
        tv.setPadding(40, 20, 12, 20);                    							//设置文本框文本的内边距
        tv.setText(text);                                 							//设置文本框的文本
        tv.setTextSize(12);																//设置字号
        tv.setLineSpacing(0.0f, Float.valueOf("1.3"));                              //设置行间距
        tv.setTextColor(Color.parseColor("#666666"));
        return tv;                                        						//返回创建的TextView
    }

}
