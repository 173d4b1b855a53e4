/*
 * Backs a list view with a flat list of Test2Bean rows, each showing only the bean's name in one
 * text view. setList replaces the contents and triggers a redraw. getView reuses row views through
 * a holder and tags the text view with its row position, so one shared click listener can look up
 * the bean and pass it to the OnTest2Click callback.
 */
package adapter.holder.videopassageway;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.equipment.zyprotection.R;

import java.util.ArrayList;
import java.util.List;

public class Test2Adapter extends BaseAdapter {
    private LayoutInflater inflater;
    private OnTest2Click onTest2Click;

    /**
     * Owned copy of the rows, created once in the constructor and only refilled by setList, so it
     * is never null.
     */
    private List<Test2Bean> list;

    public Test2Adapter(Context context, OnTest2Click onTest2Click){
        list = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
        this.onTest2Click = onTest2Click;
    }

    /**
     * Copies the given rows instead of keeping the caller's list, so later changes to that list
     * don't reach the adapter until setList runs again; a null argument makes addAll throw.
     */
    public void setList(List<Test2Bean> list){
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Test2Bean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the id, so ids are not stable across setList calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_test2_adapter, parent, false);
            holder.textView = (TextView) convertView.findViewById(R.id.tv_test2_adapter_name);
            // Attached only when the view is first inflated; recycled views keep this listener.
            holder.textView.setOnClickListener(onClickListener);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // Refreshed on every bind because a recycled view still carries the position of the row it
        // showed before, and the click listener reads this tag to find the bean.
        holder.textView.setTag(position);
        Test2Bean test2Bean = getItem(position);
        holder.textView.setText(test2Bean.getName());
        return convertView;
    }

    private class ViewHolder{
        TextView textView;
    }

    public interface OnTest2Click{
        void onClick(Test2Bean test2Bean);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            // With no callback supplied, clicks are ignored; otherwise the tag's Integer is
            // unboxed to look up the bean.
            if(onTest2Click != null){
                int position = (int) v.getTag();
                Test2Bean test2Bean = getItem(position);
                onTest2Click.onClick(test2Bean);
            }
        }
    };



}
