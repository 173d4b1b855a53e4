/*
 * Adapter for the middle level, used inside each expanded Level1Adapter row. Each row shows a
 * Level2Bean's name and an arrow and, when expanded, a nested MyListViewLevel filled by a
 * Level22Adapter; the OnTest22Click and OnTest3Click callbacks pass through to it unchanged. A
 * title click hands the row's Level2Bean to OnTest2Click.
 */
package adapter.holder.dropdown;

import adapter.holder.ThreeLevelExpandableListView.adapter.Level3Adapter;
import adapter.holder.ThreeLevelExpandableListView.bean.Level2Bean;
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

public class Level2Adapter extends BaseAdapter {

	private Context mContext;
	private List<Level2Bean> list;
	private LayoutInflater inflater;

	private OnTest2Click onTest2Click;
	private Level22Adapter.OnTest22Click onTest22Click;
	private Level3Adapter.OnTest3Click onTest3Click;

	public Level2Adapter(Context context, OnTest2Click onTest2Click,Level22Adapter.OnTest22Click onTest22Click,Level3Adapter.OnTest3Click onTest3Click) {
		mContext = context;
		list = new ArrayList<Level2Bean>();
		inflater = LayoutInflater.from(context);
		this.onTest2Click = onTest2Click;
		this.onTest22Click = onTest22Click;
		this.onTest3Click = onTest3Click;
	}

	/**
	 * Level1Adapter calls this on every bind of an expanded row; because of the clear-then-addAll
	 * copy, this adapter never shares the bean's own list.
	 */
	public void setList(List<Level2Bean> list) {
		this.list.clear();
		this.list.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Level2Bean getItem(int position) {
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
			convertView = inflater.inflate(R.layout.item_xl_level2_adapter,
					parent, false);
			holder.textView = (TextView) convertView
					.findViewById(R.id.tv_test2_adapter_name);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.lv_level2_drop_down);
			holder.listView = (MyListViewLevel) convertView
					.findViewById(R.id.lv_test2_adapter);
			// Created once per inflated row, so recycling does not build a new inner adapter on
			// each bind.
			holder.adapter = new Level22Adapter(mContext,onTest22Click,onTest3Click);
			holder.textView.setOnClickListener(onClickListener);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Reset on each bind, since the same view can be bound to another position after
		// recycling.
		holder.textView.setTag(position);
		Level2Bean bean = getItem(position);
		holder.textView.setText(bean.getName());
		// For example, a bean with show true and two Level22Bean children gets the open arrow and
		// a visible two-row nested list; with show false the nested list is hidden whatever its
		// children.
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
		Level22Adapter adapter;
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// With no callback set, clicks on titles do nothing.
			if (onTest2Click != null) {
				int positon = (Integer) v.getTag();
				onTest2Click.onClick(getItem(positon));
			}
		}
	};

	public interface OnTest2Click {
		void onClick(Level2Bean level2Bean);
	}

}
