/*
 * Backs a drop-down list whose rows each show one named field, read by reflection from arbitrary
 * item objects. setShowName chooses the field, and setSelected chooses the text and colour that
 * mark the highlighted row. getView reads the field through getFieldValue and compares it with the
 * selected text. setItems replaces the list and refreshes it, while setShowName and setSelected do
 * not notify, so their effect appears on the next getView.
 */
package views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.equipment.zyprotection.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 下拉菜单的列表：每行显示条目中名为showName的字段（DropDownMenu.setShowName），当前选中的一行用选中颜色显示。
 */
public class SearchAdapter extends BaseAdapter {

    private Context mContext;
    private List<?> mItems = new ArrayList<>();
    private String mShowName;
    private String mSelectedText;
    private int mSelectedColor;

    public SearchAdapter(Context context) {
        this.mContext = context;
    }

    public void setItems(List<?> items) {
        // A null list becomes an empty one, so getCount and getItem never meet null.
        this.mItems = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    void setShowName(String showName) {
        this.mShowName = showName;
    }

    /**
     * The row showing this text is drawn in the colour.
     */
    void setSelected(String selectedText, int selectedColor) {
        this.mSelectedText = selectedText;
        this.mSelectedColor = selectedColor;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Row views are recycled, and a new one is inflated only when none is passed in.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_listview, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.tv_item);
        String text = getFieldValue(mItems.get(position), mShowName);
        textView.setText(text);
        if (text != null && text.equals(mSelectedText)) {
            textView.setTextColor(mSelectedColor);
        } else {
            // Every row that is not selected is reset to dark grey, because a recycled view may
            // still carry the selected colour.
            textView.setTextColor(0xff333333);
        }
        return convertView;
    }

    /**
     * The value of the item's field with this name, as text; null if it has none.
     */
    static String getFieldValue(Object item, String fieldName) {
        if (item == null || fieldName == null) {
            return null;
        }
        // Walks from the item's class up through its superclasses, so a field declared in a parent
        // class is also found. The nearest declaration wins.
        for (Class<?> c = item.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                // Allows private fields to be read as well.
                field.setAccessible(true);
                Object value = field.get(item);
                return value == null ? null : value.toString();
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }
}
