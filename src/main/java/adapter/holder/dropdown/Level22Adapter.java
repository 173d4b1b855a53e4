/*
 * Adapter for the level below Level2Adapter. Each row shows a Level22Bean's name and an arrow and,
 * when expanded, a nested MyListViewLevel filled by a Level3Adapter that receives the OnTest3Click
 * callback. A title click hands the row's bean to OnTest22Click. Rows are bound in the same way as
 * in the other dropdown adapters.
 */
package adapter.holder.dropdown;

import adapter.holder.ThreeLevelExpandableListView.adapter.Level3Adapter;
import adapter.holder.ThreeLevelExpandableListView.bean.Level22Bean;
import adapter.holder.ThreeLevelExpandableListView.view.MyListViewLevel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.equipment.zyprotection.R;

import java.util.ArrayList;
import java.util.List;

public class Level22Adapter extends BaseAdapter {

	private Context mContext;
	private List<Level22Bean> list;
	private LayoutInflater inflater;
	private Level3Adapter.OnTest3Click onTest3Click;

	private OnTest22Click onTest22Click;

	public Level22Adapter(Context context, OnTest22Click onTest22Click, Level3Adapter.OnTest3Click onTest3Click) {
		mContext = context;
		list = new ArrayList<Level22Bean>();
		inflater = LayoutInflater.from(context);
		this.onTest22Click = onTest22Click;
		this.onTest3Click = onTest3Click;
	}

	/**
	 * Clears and refills the internal list, then notifies, so the list passed in is copied and not
	 * kept.
	 */
	public void setList(List<Level22Bean> list) {
		this.list.clear();
		this.list.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Level22Bean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_xl_level22_adapter,
					parent, false);
			holder.textView = (TextView) convertView
					.findViewById(R.id.tv_test2_adapter_name);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.lv_level22_drop_down);
			holder.listView = (MyListViewLevel) convertView
					.findViewById(R.id.lv_test2_adapter);
			// One Level3Adapter per inflated row, reused when the row is recycled.
			holder.adapter = new Level3Adapter(mContext,onTest3Click);
			holder.textView.setOnClickListener(onClickListener);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The position is stored on the title view so the shared click listener can look up the
		// bean.
		holder.textView.setTag(position);
		Level22Bean bean = getItem(position);
		holder.textView.setText(bean.getName());
		// The row is expanded only when show is true and the child list is non-null; otherwise the
		// arrow resets and the nested list becomes GONE, which matters for recycled rows that were
		// expanded before.
		if (bean.isShow() && bean.getList() != null) {
			holder.imageView.setImageResource(R.mipmap.ic_on_pull);
			holder.listView.setVisibility(View.VISIBLE);
			holder.adapter.setList(bean.getList());
			holder.listView.setAdapter(holder.adapter);
		} else {
			holder.imageView.setImageResource(R.mipmap.ic_drop_down);
			holder.listView.setVisibility(View.GONE);
		}
		return convertView;
	}

	private class ViewHolder {

		TextView textView;
		ImageView imageView;
		MyListViewLevel listView;
		Level3Adapter adapter;
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (onTest22Click != null) {
				int positon = (Integer) v.getTag();
				// The tag is read at click time, so the bean handed over is the one at that
				// position in the current list.
				onTest22Click.onClick(getItem(positon));
			}
		}
	};

	public interface OnTest22Click {
		void onClick(Level22Bean level22Bean);
	}

}
