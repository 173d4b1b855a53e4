/*
 * A ListView that grows to fit all its rows. onMeasure swaps the height spec for AT_MOST at a size
 * that still fits in the spec's size bits, which lets it size itself inside scrolling parents.
 */
package views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 说明:自定义 listview高度自适应
 */
public class MyListView extends ListView {
    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
