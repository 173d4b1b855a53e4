/*
 * Adapter for the top level of a nested dropdown list. Each row shows a title, an arrow and a
 * MyListViewLevel that its own Level2Adapter fills when the row is expanded; that adapter nests
 * Level22Adapter and Level3Adapter in turn. The constructor's callbacks are handed down to those
 * inner adapters. A title click reports only the row position, and the adapter changes no state
 * itself.
 */
package adapter.holder.dropdown;

import adapter.holder.ThreeLevelExpandableListView.adapter.Level3Adapter;
import adapter.holder.ThreeLevelExpandableListView.bean.Level1Bean;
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

public class Level1Adapter extends BaseAdapter {

	private Context mContext;
	private List<Level1Bean> list;
	private LayoutInflater inflater;
	/**
	 * These three callbacks are not used at this level; each row's Level2Adapter receives them.
	 */
	private Level2Adapter.OnTest2Click onTest2Click;
	private Level22Adapter.OnTest22Click onTest22Click;
	private Level3Adapter.OnTest3Click onTest3Click;

	private OnTest1TitleClick onTest1TitleClick;

	public Level1Adapter(Context context, OnTest1TitleClick onTest1TitleClick, Level2Adapter.OnTest2Click onTest2Click, Level22Adapter.OnTest22Click onTest22Click, Level3Adapter.OnTest3Click onTest3Click) {
		mContext = context;
		list = new ArrayList<Level1Bean>();
		inflater = LayoutInflater.from(context);
		this.onTest1TitleClick = onTest1TitleClick;
		this.onTest2Click = onTest2Click;
		this.onTest22Click = onTest22Click;
		this.onTest3Click = onTest3Click;
	}

	/**
	 * Copies the entries into the adapter's own list, so later changes to the argument are not
	 * seen until setList runs again; a null argument throws NullPointerException.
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
	public Level1Bean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_xl_level1_adapter,
					parent, false);
			holder.textView = (TextView) convertView
					.findViewById(R.id.tv_test1_adapter_name);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.lv_level1_drop_down);
			holder.listView = (MyListViewLevel) convertView
					.findViewById(R.id.lv_test1_adapter);
			// Created once per inflated row and kept in the holder, so a recycled row reuses the
			// same inner adapter for whichever bean it shows next.
			holder.adapter = new Level2Adapter(mContext,onTest2Click,onTest22Click,onTest3Click);
			holder.textView.setOnClickListener(onClickListener);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Refreshed on every bind because a recycled view may now stand for a different position;
		// the click listener reads it back.
		holder.textView.setTag(position);
		Level1Bean bean = getItem(position);
		holder.textView.setText(bean.getName());
		// A row expands only when show is true and children exist; for example, show true with a
		// null list still draws the closed arrow and hides the inner list.
		if (bean.isShow() && bean.getList() != null) {
			holder.imageView.setImageResource(R.mipmap.ic_on_pull);
			holder.listView.setVisibility(View.VISIBLE);
			holder.adapter.setList(bean.getList());
			// Setting the adapter again after setList makes the inner list rebind for this bean.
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
		Level2Adapter adapter;
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (onTest1TitleClick != null) {
				int positon = (Integer) v.getTag();
				onTest1TitleClick.onClick(positon);
			}
		}
	};

	public interface OnTest1TitleClick {
		void onClick(int positon);
	}

}
