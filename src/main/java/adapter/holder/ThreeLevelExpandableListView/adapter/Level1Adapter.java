/*
 * Shows the top level of a nested tree list, where each row can hold its own list of Level2Adapter
 * rows. The constructor's mode value picks one of three row layouts, and getView inflates and
 * binds using the matching case. The top-level list drives expansion: when a bean is marked shown
 * and has children, the child adapter gets the bean's children and is attached to the row's inner
 * list. Click listeners for all lower levels are handed down through each Level2Adapter, so one
 * set of callbacks hears clicks at every depth.
 */
package adapter.holder.ThreeLevelExpandableListView.adapter;

import adapter.holder.ThreeLevelExpandableListView.bean.Level1Bean;
import adapter.holder.ThreeLevelExpandableListView.view.MyListViewLevel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.equipment.zyprotection.R;

import java.util.ArrayList;
import java.util.List;

import util.JudgmentType;

/**
 * 一级树目录适配器
 * 
 */
public class Level1Adapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<Level1Bean> list;
	private Context mContext;

	/**
	 * Only the title callback is used here; the three lower-level callbacks are only passed into
	 * each row's Level2Adapter.
	 */
	private OnTest1TitleClick onTest1TitleClick;
	private Level2Adapter.OnTest2Click onTest2Click;
	private Level22Adapter.OnTest22Click onTest22Click;
	private Level3Adapter.OnTest3Click onTest3Click;

	/**
	 * Row mode taken from the constructor's setjudge argument: 1, 2 and 3 each get their own
	 * layout and binding branch in getView.
	 */
	private int isjudge;

	/**
	 * @param context
	 * @param onTest1TitleClick
	 * @param onTest2Click
	 * @param onTest3Click
	 * @param setjudge 1:频道 2：栏目 3：标签
	 */
	public Level1Adapter(Context context, OnTest1TitleClick onTest1TitleClick,
						 Level2Adapter.OnTest2Click onTest2Click, Level22Adapter.OnTest22Click onTest22Click, Level3Adapter.OnTest3Click onTest3Click, int setjudge) {
		mContext = context;
		list = new ArrayList<>();
		inflater = LayoutInflater.from(context);
		this.onTest1TitleClick = onTest1TitleClick;
		this.onTest2Click = onTest2Click;
		this.onTest22Click = onTest22Click;
		this.onTest3Click = onTest3Click;
		this.isjudge=setjudge;
	}

	/**
	 * Copies the given beans into this adapter's own list, so later changes to the caller's list
	 * are not seen until setList is called again; notifyDataSetChanged then makes the list view
	 * rebind its rows.
	 */
	public void setList(List<Level1Bean> l) {
		this.list.clear();
		this.list.addAll(l);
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
		return i;
	}

	@Override
	public View getView(int i, View v, ViewGroup viewGroup) {
		ViewHolder holder = null;

		// Views, the shared click listener and a child Level2Adapter are set up only when a row is
		// first inflated; a recycled row reuses all of them through its tag.
		if (v == null) {
			holder = new ViewHolder();
			// Mode 2 wires the title text as the click target, while modes 1 and 3 wire the whole
			// RelativeLayout. Mode 1 has no drop-down icon or inner list.
			switch (isjudge){
				case 2://栏目
					v = inflater.inflate(R.layout.item_level1_adapter, viewGroup, false);
					holder.textView = (TextView) v.findViewById(R.id.tv_test1_adapter_name);
					holder.imageView = (ImageView) v.findViewById(R.id.lv_level1_drop_down);
					holder.listView = (MyListViewLevel) v.findViewById(R.id.lv_test1_adapter);
					holder.adapter = new Level2Adapter(mContext, onTest2Click, onTest22Click, onTest3Click,2);
					holder.textView.setOnClickListener(onClickListener);
					break;
				case 1://频道
					v = inflater.inflate(R.layout.item_list_channel, viewGroup, false);
					holder.rl_adapter = (RelativeLayout) v.findViewById(R.id.relat);
					holder.textView = (TextView) v.findViewById(R.id.text_name);
					holder.adapter = new Level2Adapter(mContext, onTest2Click, onTest22Click, onTest3Click,1);
					holder.rl_adapter.setOnClickListener(onClickListener);
					break;
				case 3://标签
					v = inflater.inflate(R.layout.item_list_label, viewGroup, false);
					holder.rl_adapter = (RelativeLayout) v.findViewById(R.id.relat_label);
					holder.textView = (TextView) v.findViewById(R.id.tv_label_name);
					holder.imageView = (ImageView) v.findViewById(R.id.iv);
					holder.listView = (MyListViewLevel) v.findViewById(R.id.lv_label_adapter);
					holder.adapter = new Level2Adapter(mContext, onTest2Click, onTest22Click, onTest3Click,3);
					holder.rl_adapter.setOnClickListener(onClickListener);
					break;
			}
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}

		Level1Bean level1Bean = getItem(i);
		// Binding runs on every call, fresh and recycled rows alike, so each view's state must be
		// set here and not in the inflate branch.
		switch (isjudge){
			case 2:
				// The position is stored on the clicked view each time, because a recycled row
				// would otherwise report the position it was first bound to.
				holder.textView.setTag(i);
				holder.textView.setText(level1Bean.getName());
				// Expanded only when isShow is true and children exist; with isShow true but a
				// null list the row shows as collapsed. For example, a bean with isShow true and
				// three children gets the up icon and an inner list of three rows.
				if (level1Bean.isShow() && level1Bean.getList() != null) {
					holder.imageView.setImageResource(R.mipmap.ic_on_pull);
					holder.listView.setVisibility(View.VISIBLE);
					holder.adapter.setList(level1Bean.getList());
					holder.listView.setAdapter(holder.adapter);
				} else {
					holder.imageView.setImageResource(R.mipmap.ic_drop_down);
					holder.listView.setVisibility(View.GONE);
				}
				break;
			case 1:
				holder.rl_adapter.setTag(i);
				holder.textView.setText(JudgmentType.Judgenull(level1Bean.getName()));
				break;
			case 3:
				holder.rl_adapter.setTag(i);
				holder.textView.setText(JudgmentType.Judgenull(level1Bean.getName()));
				if (level1Bean.isShow() && level1Bean.getList() != null) {
					holder.imageView.setImageResource(R.mipmap.ic_on_pull);
					holder.listView.setVisibility(View.VISIBLE);
					holder.adapter.setList(level1Bean.getList());
					holder.listView.setAdapter(holder.adapter);
				} else {
					holder.imageView.setImageResource(R.mipmap.ic_drop_down);
					holder.listView.setVisibility(View.GONE);
				}
				break;
		}

		return v;
	}

	/**
	 * One listener serves every row and reads the row position back from the view's tag. It
	 * reports the index, not the bean, unlike the lower-level adapters.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			if (onTest1TitleClick != null) {
				int i = (int) view.getTag();
				onTest1TitleClick.onClick(i);
			}
		}
	};

	/**
	 * Holds the views found for a row, plus the child adapter that row keeps across recycling.
	 */
	private class ViewHolder {
		RelativeLayout rl_adapter;
		TextView textView;
		ImageView imageView;
		MyListViewLevel listView;
		Level2Adapter adapter;
	}

	public interface OnTest1TitleClick {
		void onClick(int i);
	}


}
