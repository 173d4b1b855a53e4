/*
 * Adds a title strip above the first row of each group in a RecyclerView of BaseIndexPinyinBean
 * rows, and pins the current group's title at the list's top. getItemOffsets and onDraw both use
 * isGroupStart, so each strip is painted in the gap reserved for it. onDrawOver then paints the
 * pinned title over the rows. Layout positions are shifted by mHeaderViewCount to index mDatas, so
 * both the list and the header count must match the adapter. Pinning works only with a
 * LinearLayoutManager.
 */
package views.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import java.util.List;

import views.bean.BaseIndexPinyinBean;

/**
 * 分组标题：在每组第一项上方画出它的索引字母，并把当前组的标题悬停在列表顶部，下一组的标题到来时把它顶上去。
 * Rows of the list before the data (headers of a wrapping adapter) are skipped through
 * setHeaderViewCount.
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {

    private static final int COLOR_TITLE_BG = Color.parseColor("#FFEEEEEE");
    private static final int COLOR_TITLE_FONT = Color.parseColor("#FF999999");

    /**
     * Holds the list reference it is given, reading it on every layout and draw, so it must match
     * what the adapter shows or be replaced through setmDatas.
     */
    private List<? extends BaseIndexPinyinBean> mDatas;
    private Paint mPaint;
    private Rect mBounds;
    /**
     * Height of each title strip, 30dp; for example, 90px at density 3.
     */
    private int mTitleHeight;
    private int mHeaderViewCount = 0;

    public SuspensionDecoration(Context context, List<? extends BaseIndexPinyinBean> datas) {
        super();
        mDatas = datas;
        mPaint = new Paint();
        mBounds = new Rect();
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
        int titleFontSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics());
        mPaint.setTextSize(titleFontSize);
        mPaint.setAntiAlias(true);
    }

    public SuspensionDecoration setmDatas(List<? extends BaseIndexPinyinBean> mDatas) {
        this.mDatas = mDatas;
        return this;
    }

    public SuspensionDecoration setHeaderViewCount(int headerViewCount) {
        mHeaderViewCount = headerViewCount;
        return this;
    }

    /**
     * Whether the data row at this index starts a group (its tag differs from the previous row's).
     */
    private boolean isGroupStart(int position) {
        // Header rows give negative positions and rows past the data give positions beyond its
        // end; neither gets a title.
        if (mDatas == null || position < 0 || position >= mDatas.size()) {
            return false;
        }
        BaseIndexPinyinBean bean = mDatas.get(position);
        if (!bean.isShowSuspension() || bean.getSuspensionTag() == null) {
            return false;
        }
        // Example: for tags A, A, B, groups start only at positions 0 and 2.
        return position == 0 || !bean.getSuspensionTag().equals(mDatas.get(position - 1).getSuspensionTag());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Turns the view's layout position into an index into mDatas by removing the header rows.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition() - mHeaderViewCount;
        if (isGroupStart(position)) {
            outRect.set(0, mTitleHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition() - mHeaderViewCount;
            if (isGroupStart(position)) {
                drawTitleArea(c, left, right, child, params, position);
            }
        }
    }

    private void drawTitleArea(Canvas c, int left, int right, View child, RecyclerView.LayoutParams params, int position) {
        mPaint.setColor(COLOR_TITLE_BG);
        // The strip fills the reserved gap, from mTitleHeight above the child's top margin down to
        // that margin.
        c.drawRect(left, child.getTop() - params.topMargin - mTitleHeight, right, child.getTop() - params.topMargin, mPaint);
        String tag = mDatas.get(position).getSuspensionTag();
        mPaint.setColor(COLOR_TITLE_FONT);
        mPaint.getTextBounds(tag, 0, tag.length(), mBounds);
        // The baseline sits half the text height below the strip's middle, which centres the
        // glyphs vertically. The text is indented 16dp past the list's and the child's left
        // padding.
        c.drawText(tag, child.getPaddingLeft() + left + dp(child, 16),
                child.getTop() - params.topMargin - (mTitleHeight / 2 - mBounds.height() / 2), mPaint);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager) || mDatas == null || mDatas.isEmpty()) {
            return;
        }
        // The first visible row decides which group's title is pinned.
        int pos = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        pos -= mHeaderViewCount;
        if (pos < 0 || pos >= mDatas.size() || !mDatas.get(pos).isShowSuspension()) {
            return;
        }
        String tag = mDatas.get(pos).getSuspensionTag();
        if (tag == null) {
            return;
        }
        // Without a laid-out view for that row there is nothing to measure the push against, so
        // nothing is pinned.
        RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(pos + mHeaderViewCount);
        if (holder == null) {
            return;
        }
        View child = holder.itemView;
        boolean flag = false;
        // When the next row starts another group, the pinned title is pushed up by it.
        if (pos + 1 < mDatas.size() && !tag.equals(mDatas.get(pos + 1).getSuspensionTag())) {
            // Applies only when the first row's bottom has risen within one strip height of the
            // top. Example: with a 90px strip and the row bottom at 60px, the shift is -30, so the
            // next group's strip appears to push the title up.
            if (child.getHeight() + child.getTop() < mTitleHeight) {
                c.save();
                flag = true;
                c.translate(0, child.getHeight() + child.getTop() - mTitleHeight);
            }
        }
        mPaint.setColor(COLOR_TITLE_BG);
        // Drawn after the rows so it covers them, spanning the list's inner width just below its
        // top padding.
        c.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getRight() - parent.getPaddingRight(),
                parent.getPaddingTop() + mTitleHeight, mPaint);
        mPaint.setColor(COLOR_TITLE_FONT);
        mPaint.getTextBounds(tag, 0, tag.length(), mBounds);
        c.drawText(tag, child.getPaddingLeft() + parent.getPaddingLeft() + dp(child, 16),
                parent.getPaddingTop() + mTitleHeight - (mTitleHeight / 2 - mBounds.height() / 2), mPaint);
        // Restores only when the translate above was saved, keeping save and restore paired.
        if (flag) {
            c.restore();
        }
    }

    private static int dp(View view, float dp) {
        // Adds 0.5 before truncating to round to the nearest pixel. For example, 16dp at density
        // 1.33 is 21.28, which gives 21.
        return (int) (dp * view.getResources().getDisplayMetrics().density + 0.5f);
    }
}
