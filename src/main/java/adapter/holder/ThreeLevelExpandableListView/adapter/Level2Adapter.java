/*
 * Shows the second level of the tree for each expanded Level1Adapter row. The mode passed by
 * Level1Adapter chooses how rows bind. In mode 2 a row can expand into a Level22Adapter list, and
 * in mode 3 it is a flat item with an icon. Title clicks report the bean through OnTest2Click, and
 * the level-22 and level-3 callbacks pass down to nested adapters.
 */
package adapter.holder.ThreeLevelExpandableListView.adapter;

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

/**
 * 二级树目录适配器
 * 
 */
public class Level2Adapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<Level2Bean> list;
	private Context mContext;

	private OnTest2Click onTest2Click;
	private Level22Adapter.OnTest22Click onTest22Click;
	private Level3Adapter.OnTest3Click onTest3Click;

	private int isjudge;

	/**
	 * @param context
	 * @param onTest2Click
	 * @param onTest22Click
	 * @param onTest3Click
	 * @param setjudge 1:频道 2：栏目 3：标签
	 */
	public Level2Adapter(Context context, OnTest2Click onTest2Click, Level22Adapter.OnTest22Click onTest22Click, Level3Adapter.OnTest3Click onTest3Click, int setjudge) {
		// setjudge repeats the mode of the Level1Adapter that builds this adapter; getView binds
		// rows only for modes 2 and 3.
		mContext = context;
		list = new ArrayList<>();
		inflater = LayoutInflater.from(context);
		this.onTest2Click = onTest2Click;
		this.onTest22Click = onTest22Click;
		this.onTest3Click = onTest3Click;
		this.isjudge = setjudge;
	}

	public void setList(List<Level2Bean> l) {
		this.list.clear();
		this.list.addAll(l);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Level2Bean getItem(int i) {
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
			v = inflater.inflate(R.layout.item_level2_adapter, viewGroup, false);
			holder.textView = (TextView) v.findViewById(R.id.tv_test2_adapter_name);
			holder.imageView = (ImageView) v.findViewById(R.id.lv_level2_drop_down);
			holder.listView = (MyListViewLevel) v.findViewById(R.id.lv_test2_adapter);
			// Each inflated row keeps one Level22Adapter, reused when the row is recycled and
			// refilled by setList on expansion.
			holder.adapter = new Level22Adapter(mContext, onTest22Click, onTest3Click);
			holder.textView.setOnClickListener(onClickListener);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}

		Level2Bean level2Bean = getItem(i);
		// The title listener is attached at inflate time whatever the mode, but the tag it needs
		// is set only in the mode 2 and 3 branches.
		switch (isjudge){
			case 2://栏目
				holder.textView.setTag(i);
				holder.textView.setText(level2Bean.getName());
				// A bean with a non-null level-3 list shows the shipin icon and never expands,
				// whatever isShow says.
				if (level2Bean.getLevel3List() != null) {
					holder.imageView.setImageResource(R.mipmap.shipin);
					holder.listView.setVisibility(View.GONE);
				} else if (level2Bean.isShow() && level2Bean.getList() != null) {
					// Only this branch makes the icon visible again; the other branches change the
					// image but not its visibility.
					holder.imageView.setVisibility(View.VISIBLE);
					holder.imageView.setImageResource(R.mipmap.ic_on_pull);
					holder.listView.setVisibility(View.VISIBLE);
					holder.adapter.setList(level2Bean.getList());
					holder.listView.setAdapter(holder.adapter);
				} else {
					holder.imageView.setImageResource(R.mipmap.ic_drop_down);
					holder.listView.setVisibility(View.GONE);
				}
				break;
			// In mode 3 every row gets the shipin icon, and its inner list visibility is left as
			// it is in the layout.
			case 3://标签
				holder.textView.setTag(i);
				holder.textView.setText(level2Bean.getName());
				holder.imageView.setImageResource(R.mipmap.shipin);
				break;
		}


		return v;
	}

	/**
	 * The tagged position is resolved through getItem, so the click reports the bean now at that
	 * index.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			if (onTest2Click != null) {
				int i = (int) view.getTag();
				onTest2Click.onClick(getItem(i));
			}
		}
	};

	private class ViewHolder {
		TextView textView;
		ImageView imageView;
		MyListViewLevel listView;
		Level22Adapter adapter;
	}

	public interface OnTest2Click {
		void onClick(Level2Bean level2Bean);
	}
}
