/*
 * Backs a list widget with TestItem names and highlights at most one selected row. selectedItem
 * holds the highlighted position, or -1 for none. getView paints that row yellow and every other
 * row white. updateList resets the selection to -1, because an old position would point at a
 * different item in the new list. Row views are reused through a ViewHolder stored in each view's
 * tag.
 */
package adapter.fourlevel;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.equipment.zyprotection.R;

import java.util.ArrayList;
import java.util.List;

public class TestAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<TestItem> list;
    /**
     * -1 never equals a row position, so nothing is highlighted until setSelectedItem is called.
     */
    private int selectedItem = -1;

    public TestAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.list = new ArrayList<TestItem>();
    }

    public void updateList(List<TestItem> list) {
        this.selectedItem = -1;
        this.list.clear();
        // The adapter keeps its own ArrayList, so clearing or adding to the caller's list
        // afterwards does not change what is shown.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 添加的数据 方法
     *
     * @param list
     */
    public void addAll(List<TestItem> list) {
        // Unlike updateList and clear, this does not call notifyDataSetChanged, so the list view
        // only picks up the new rows at a later call that does.
        this.list.addAll(list);
    }

    /**
     * 添加的数据 方法
     *
     * @param item
     */
    public void addItem(TestItem item) {
        this.list.add(item);
    }

    public void clear() {
        this.list.clear();
        notifyDataSetChanged();
    }

    public int getCount() {
        return list.size();
    }

    public TestItem getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        View layout;
        if (convertView == null) {
            vh = new ViewHolder();
            layout = inflater.inflate(R.layout.item_test, parent, false);
            vh.textView = (TextView) layout.findViewById(R.id.textview);
            layout.setTag(vh);
        } else {
            layout = convertView;
            vh = (ViewHolder) layout.getTag();
        }
        TestItem item = getItem(position);
        vh.textView.setText(item.getName());
        // Both branches set a colour, because a recycled row may still carry the yellow highlight
        // from the position it showed before.
        if (position == selectedItem) {
            vh.textView.setBackgroundColor(Color.YELLOW);
        } else {
            vh.textView.setBackgroundColor(Color.WHITE);
        }
        return layout;
    }

    /**
     * Any int is accepted; a value outside 0 to getCount() - 1 highlights nothing.
     */
    public void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
        notifyDataSetChanged();
    }

    public int getSelectedItem() {
        return selectedItem;
    }

    private class ViewHolder {
        TextView textView;
    }

}
