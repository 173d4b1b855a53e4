/*
 * Shows the middle level of the tree, one row per Level22Bean, inside a Level2Adapter row. Each
 * row can expand into a Level3Adapter list when its bean is marked shown. A bean with a non-null
 * level-3 list is drawn with a fixed icon and never expands. Clicks on a row's title are reported
 * as the bean itself through OnTest22Click.
 */
package adapter.holder.ThreeLevelExpandableListView.adapter;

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

/**
 * 二级树目录适配器
 * 
 */
public class Level22Adapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<Level22Bean> list;
	private Context mContext;

	private OnTest22Click onTest22Click;
	private Level3Adapter.OnTest3Click onTest3Click;

	/**
	 * The level-3 callback is kept only to hand it to each row's Level3Adapter.
	 */
	public Level22Adapter(Context context, OnTest22Click onTest22Click, Level3Adapter.OnTest3Click onTest3Click) {
		mContext = context;
		list = new ArrayList<>();
		inflater = LayoutInflater.from(context);
		this.onTest22Click = onTest22Click;
		this.onTest3Click = onTest3Click;
	}

	public void setList(List<Level22Bean> l) {
		this.list.clear();
		this.list.addAll(l);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Level22Bean getItem(int i) {
		return list.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View v, ViewGroup viewGroup) {
		ViewHolder holder = null;
		// A new row gets its views, its own Level3Adapter and the shared title listener. Recycled
		// rows take all of these from the tag.
		if (v == null) {
			holder = new ViewHolder();
			v = inflater.inflate(R.layout.item_level22_adapter, viewGroup, false);
			holder.textView = (TextView) v
					.findViewById(R.id.tv_test2_adapter_name);
			holder.imageView = (ImageView) v
					.findViewById(R.id.lv_level22_drop_down);
			holder.listView = (MyListViewLevel) v
					.findViewById(R.id.lv_test2_adapter);
			holder.adapter = new Level3Adapter(mContext,onTest3Click);
			holder.textView.setOnClickListener(onClickListener);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		// The position is rewritten on every bind so the shared listener looks up the row
		// currently shown, not the one first inflated.
		holder.textView.setTag(i);
		Level22Bean level2Bean = getItem(i);
		holder.textView.setText(level2Bean.getName());

		// A non-null level-3 list takes priority over isShow: such a row gets the shipin icon and
		// a hidden inner list, even if isShow is true.
		if(level2Bean.getLevel3List()!=null){
			holder.imageView.setImageResource(R.mipmap.shipin);
			holder.listView.setVisibility(View.GONE);
		}else if (level2Bean.isShow() && level2Bean.getList() != null) {
			holder.imageView.setImageResource(R.mipmap.ic_on_pull);
			holder.listView.setVisibility(View.VISIBLE);
			holder.adapter.setList(level2Bean.getList());
			holder.listView.setAdapter(holder.adapter);
		} else {
			holder.imageView.setImageResource(R.mipmap.ic_drop_down);
			holder.listView.setVisibility(View.GONE);
		}

		return v;
	}

	/**
	 * Turns the tagged position back into the bean through getItem, so the position must still be
	 * valid in the current list when the click arrives.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			if (onTest22Click != null) {
				int i = (int) view.getTag();
				onTest22Click.onClick(getItem(i));
			}
		}
	};

	private class ViewHolder {
		TextView textView;
		ImageView imageView;
		MyListViewLevel listView;
		Level3Adapter adapter;
	}

	public interface OnTest22Click {
		void onClick(Level22Bean level22Bean);
	}
}
