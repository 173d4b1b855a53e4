/*
 * ListView for use inside a scrolling parent: it measures tall enough to show every row and
 * swallows move gestures so that only the parent scrolls.
 */
package adapter.holder.videopassageway;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class MyListView extends ListView {


    public MyListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListView(Context context) {
        super(context);
    }

    /**
     * 重写该方法，达到使ListView适应ScrollView的效果
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a very large size lets the list grow to its full content height; shifting
        // MAX_VALUE right by two keeps the size inside the bits a MeasureSpec leaves for size,
        // since the top two bits hold the mode.
        int heightMeasureSpec_custom = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec_custom);
    }

    /**
     * 解决与ScrollView的滚动冲突
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Returning true for ACTION_MOVE consumes move events without passing them on, so the list
        // itself never scrolls, while down and up still reach the list and its rows.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
