/*
 * A ListView that sizes itself to fit all of its rows and ignores drag moves, so it can sit inside
 * a row of another list, as the dropdown adapters nest it.
 */
package adapter.holder.ThreeLevelExpandableListView.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

public class MyListViewLevel extends ListView implements AbsListView.OnScrollListener {

	public MyListViewLevel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyListViewLevel(Context context) {
		super(context);
	}

	public MyListViewLevel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST lets the list grow to its full content height instead of scrolling, and
		// Integer.MAX_VALUE >> 2 fits within the 30 bits a measure spec keeps for size.
		int expandSpec = View.MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Move events are consumed here and never reach the list or its children, so dragging does
		// not scroll it; down and up events still pass through, so taps work.
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}
}
