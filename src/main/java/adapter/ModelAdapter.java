/*
 * Backs a list view of Level1Bean names, one text row each, and reports taps on a row's text to an
 * OnTest1TitleClick callback with the row's position. Items arrive only through setList, and
 * getView reuses rows through a holder stored in the row's tag.
 */
package adapter;

import adapter.holder.ThreeLevelExpandableListView.bean.Level1Bean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.equipment.zyprotection.R;

import java.util.ArrayList;
import java.util.List;

public class ModelAdapter extends BaseAdapter {

    private Context mContext;

    private List<Level1Bean> list;

    private OnTest1TitleClick onTest1TitleClick;

    private LayoutInflater inflater;

    public ModelAdapter(Context context, OnTest1TitleClick onTest1TitleClick) {
        mContext = context;
        list = new ArrayList<>();
        inflater = LayoutInflater.from(mContext);
        this.onTest1TitleClick = onTest1TitleClick;
    }

    /**
     * Copies the entries into the adapter's own list and redraws. A null list makes addAll throw
     * after the old entries are already cleared.
     */
    public void setList(List<Level1Bean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Level1Bean getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so an item's id changes when setList reorders the items.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View rowView;
        ViewHolder holder = null;
        // The click listener is attached only when a row is first inflated, and reused rows keep
        // it.
        if (view == null) {
            holder = new ViewHolder();
            rowView = inflater.inflate(R.layout.item_select, viewGroup, false);
            holder.textView = rowView.findViewById(R.id.tv_test1_adapter_name);
            holder.textView.setOnClickListener(onClickListener);
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
            rowView = view;
        }
        // The position tag is refreshed on every call, so a reused row reports its current
        // position, not the one it was created for.
        holder.textView.setTag(i);
        Level1Bean bean = getItem(i);
        holder.textView.setText(bean.getName());
        return rowView;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // With no callback the tap is ignored; otherwise the tag set in getView gives the
            // row's position.
            if(onTest1TitleClick != null){
                int position = (int) view.getTag();
                onTest1TitleClick.onClick(position);
            }
        }
    };

    private class ViewHolder {
        TextView textView;
    }

    public interface OnTest1TitleClick {
        void onClick(int position);
    }
}
