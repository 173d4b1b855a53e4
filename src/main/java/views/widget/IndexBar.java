/*
 * Draws a vertical column of index letters beside a list and turns a press or drag on it into a
 * letter. It shows that letter in an optional hint TextView and scrolls the list's
 * LinearLayoutManager to the first row carrying it. The source rows are kept by reference, sorted
 * in place by the data helper, and searched by tag when a letter is pressed. mIndexDatas is shared
 * by measuring, drawing and touch handling. mGapHeight, the height of one letter's slot, is
 * recomputed whenever the size or the letter list changes.
 */
package views.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import views.bean.BaseIndexPinyinBean;
import views.helper.IIndexBarDataHelper;
import views.helper.IndexBarDataHelperImpl;

/**
 * 右侧A-Z索引栏：画出索引字母，按下某个字母时在提示TextView中显示它，并把列表滚到该字母的第一项。
 * setmSourceDatas sorts the given list in place by the rows' initials, so the adapter that
 * holds the same list shows it sorted after its next notify.
 */
public class IndexBar extends View {

    /**
     * The default letter set of 27 entries. init copies it, so changing the shown letters never
     * alters this array.
     */
    public static String[] INDEX_STRING = {"A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
            "W", "X", "Y", "Z", "#"};

    /**
     * Only the letters the rows use are shown when this is true; all 27 otherwise.
     */
    private boolean isNeedRealIndex;
    /**
     * The letters actually drawn, one slot each, top to bottom; the touch handler maps a slot back
     * to its entry here.
     */
    private List<String> mIndexDatas;

    private int mWidth, mHeight;
    /**
     * Slot height in pixels, from (height - vertical padding) / letter count in integer division.
     * For example, 560 px with no padding and 27 letters gives 20, leaving 20 px unused at the
     * bottom.
     */
    private int mGapHeight;
    private Paint mPaint;
    private int mPressedBackground;

    private IIndexBarDataHelper mDataHelper;
    private TextView mPressedShowTextView;
    /**
     * The caller's list itself, not a copy. Sorting and the tag search both work on it.
     */
    private List<? extends BaseIndexPinyinBean> mSourceDatas;
    private LinearLayoutManager mLayoutManager;
    /**
     * Rows of the list above the first data row (headers of a wrapping adapter).
     */
    private int mHeaderViewCount = 0;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // 14sp is converted to pixels so the letters scale with the user's font setting.
        int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        mPressedBackground = Color.parseColor("#39000000");
        // The copy is needed because Arrays.asList is fixed-size, and setNeedRealIndex and
        // initSourceDatas call clear() on this list.
        mIndexDatas = new ArrayList<>(Arrays.asList(INDEX_STRING));
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(textSize);
        mPaint.setColor(Color.parseColor("#666666"));
        mDataHelper = new IndexBarDataHelperImpl();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);
        // Wrap content: as wide as the widest letter plus padding, as high as all letters.
        int measureWidth = 0, measureHeight = 0;
        Rect indexBounds = new Rect();
        for (String index : mIndexDatas) {
            mPaint.getTextBounds(index, 0, index.length(), indexBounds);
            measureWidth = Math.max(indexBounds.width(), measureWidth);
            measureHeight = Math.max(indexBounds.height(), measureHeight);
        }
        // The wrap height is the tallest letter times the number of letters. A 14 px tallest glyph
        // and 27 letters give 378 px before padding.
        measureHeight *= mIndexDatas.size();
        measureWidth += getPaddingLeft() + getPaddingRight();
        measureHeight += getPaddingTop() + getPaddingBottom();
        // UNSPECIFIED falls through both switches and keeps the wrap size.
        switch (wMode) {
            case MeasureSpec.EXACTLY:
                measureWidth = wSize;
                break;
            case MeasureSpec.AT_MOST:
                measureWidth = Math.min(measureWidth, wSize);
                break;
        }
        switch (hMode) {
            case MeasureSpec.EXACTLY:
                measureHeight = hSize;
                break;
            case MeasureSpec.AT_MOST:
                measureHeight = Math.min(measureHeight, hSize);
                break;
        }
        setMeasuredDimension(measureWidth, measureHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        computeGapHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int t = getPaddingTop();
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        for (int i = 0; i < mIndexDatas.size(); i++) {
            String index = mIndexDatas.get(i);
            // Each letter is centred in its slot of mGapHeight.
            int baseline = (int) ((mGapHeight - fontMetrics.bottom - fontMetrics.top) / 2);
            canvas.drawText(index, mWidth / 2 - mPaint.measureText(index) / 2, t + mGapHeight * i + baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setBackgroundColor(mPressedBackground);
                // fall through: a press selects like a move
            case MotionEvent.ACTION_MOVE:
                // The gap is 0 before layout or when there are no letters; dividing by it below
                // would otherwise fail.
                if (mIndexDatas.isEmpty() || mGapHeight <= 0) {
                    break;
                }
                float y = event.getY();
                // With top padding 5 and gap 20, y = 65 gives slot 3, "D" in the default set. A
                // drag above or below the column is clamped to the first or last letter.
                int pressI = (int) ((y - getPaddingTop()) / mGapHeight);
                if (pressI < 0) {
                    pressI = 0;
                } else if (pressI >= mIndexDatas.size()) {
                    pressI = mIndexDatas.size() - 1;
                }
                onIndexPressed(mIndexDatas.get(pressI));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            // Every action other than down and move, not just up and cancel, ends the press and
            // hides the hint.
            default:
                setBackgroundResource(android.R.color.transparent);
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(View.GONE);
                }
                break;
        }
        // Returning true for ACTION_DOWN is what makes the view receive the following MOVE and UP
        // events.
        return true;
    }

    /**
     * Shows the letter in the hint view and scrolls the list to the first row with that tag.
     */
    private void onIndexPressed(String text) {
        if (mPressedShowTextView != null) {
            mPressedShowTextView.setVisibility(View.VISIBLE);
            mPressedShowTextView.setText(text);
        }
        if (mLayoutManager != null) {
            int position = getPosByTag(text);
            if (position != -1) {
                // An offset of 0 puts the matched row at the top of the list.
                mLayoutManager.scrollToPositionWithOffset(position, 0);
            }
        }
    }

    public IndexBar setmPressedShowTextView(TextView mPressedShowTextView) {
        this.mPressedShowTextView = mPressedShowTextView;
        return this;
    }

    /**
     * With true, the letters stay empty, and nothing is drawn, until setmSourceDatas gets a
     * non-empty list. Call this first.
     */
    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        isNeedRealIndex = needRealIndex;
        if (isNeedRealIndex) {
            mIndexDatas.clear();
        }
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager mLayoutManager) {
        this.mLayoutManager = mLayoutManager;
        return this;
    }

    /**
     * The count is added to every position getPosByTag returns, so rows placed above the data rows
     * are skipped.
     */
    public IndexBar setHeaderViewCount(int headerViewCount) {
        this.mHeaderViewCount = headerViewCount;
        return this;
    }

    /**
     * Sorts the rows by their initials (in place) and, with setNeedRealIndex(true), shows only
     * the letters they use.
     */
    public IndexBar setmSourceDatas(List<? extends BaseIndexPinyinBean> mSourceDatas) {
        this.mSourceDatas = mSourceDatas;
        initSourceDatas();
        return this;
    }

    private void initSourceDatas() {
        // On null or empty input, the letters and the list are left as they were.
        if (null == mSourceDatas || mSourceDatas.isEmpty()) {
            return;
        }
        mDataHelper.sortSourceDatas(mSourceDatas);
        if (isNeedRealIndex) {
            mIndexDatas.clear();
            // The helper refills the just-cleared list with the letters the sorted rows use.
            mDataHelper.getSortedIndexDatas(mSourceDatas, mIndexDatas);
            // The gap must follow the new letter count at the current size, and requestLayout is
            // needed because the wrap height depends on that count.
            computeGapHeight();
            requestLayout();
        }
    }

    private void computeGapHeight() {
        if (mIndexDatas.isEmpty()) {
            mGapHeight = 0;
            return;
        }
        mGapHeight = (mHeight - getPaddingTop() - getPaddingBottom()) / mIndexDatas.size();
    }

    /**
     * The list position of the first row with the tag, counting the header rows; -1 if none.
     */
    private int getPosByTag(String tag) {
        if (null == mSourceDatas || mSourceDatas.isEmpty() || tag == null) {
            return -1;
        }
        // Returns the first match, which after sorting is the start of that letter's rows. For
        // example, with 1 header and the first "B" row at index 4, it returns 5.
        for (int i = 0; i < mSourceDatas.size(); i++) {
            if (tag.equals(mSourceDatas.get(i).getBaseIndexTag())) {
                return i + mHeaderViewCount;
            }
        }
        return -1;
    }
}
