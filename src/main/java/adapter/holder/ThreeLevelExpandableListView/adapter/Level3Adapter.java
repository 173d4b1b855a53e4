/*
 * Shows the deepest level of the tree as plain text rows inside a Level22Adapter row. It has no
 * nested list. A title click looks up the bean by its tagged position and passes it to
 * OnTest3Click.
 */
package adapter.holder.ThreeLevelExpandableListView.adapter;

import adapter.holder.ThreeLevelExpandableListView.bean.Level3Bean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.equipment.zyprotection.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 三级树目录适配器
 * 
 */
public class Level3Adapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<Level3Bean> list;

	private OnTest3Click onTest3Click;

	public Level3Adapter(Context context, OnTest3Click onTest3Click) {
		list = new ArrayList<>();
		inflater = LayoutInflater.from(context);
		this.onTest3Click = onTest3Click;
	}

	/**
	 * Replaces the contents of the adapter's own list with the given beans, then asks the list
	 * view to redraw.
	 */
	public void setList(List<Level3Bean> l) {
		this.list.clear();
		this.list.addAll(l);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Level3Bean getItem(int i) {
		return list.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View v, ViewGroup viewGroup) {
		ViewHolder holder = null;
		if (v == null) {
			holder = new ViewHolder();
			v = inflater.inflate(R.layout.item_level3_adapter, viewGroup, false);
			holder.textView = (TextView) v.findViewById(R.id.tv_test3_adapter_name);
			holder.textView.setOnClickListener(onClickListener);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		// Set on every bind, since a recycled row's text view still holds the position it showed
		// before.
		holder.textView.setTag(i);
		Level3Bean level3Bean = getItem(i);
		holder.textView.setText(level3Bean.getName());
		return v;
	}

	/**
	 * Shared by all rows; with no callback given, clicks are ignored.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			if (onTest3Click != null) {
				int i = (int) view.getTag();
				onTest3Click.onClick(getItem(i));
			}
		}
	};

	private class ViewHolder {
		TextView textView;
	}

	public interface OnTest3Click {
		void onClick(Level3Bean level3Bean);
	}

}
