/*
 * Reserves and paints a horizontal divider below RecyclerView rows. The Builder collects
 * thickness, colour and whether the last row gets a line. getItemOffsets and onDraw both ask
 * hasLine, so the space left below a row and the bar painted into it always agree. Each bar spans
 * the list's width between its left and right padding.
 */
package views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线：在每一行下面画一条span像素高的线（setShowLastLine(false)时最后一行不画）。
 */
public class LinearItemDecoration extends RecyclerView.ItemDecoration {

    private float mSpan;
    private boolean mShowLastLine;
    private Paint mPaint;

    private LinearItemDecoration(Builder builder) {
        mSpan = builder.span;
        mShowLastLine = builder.showLastLine;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(builder.color);
    }

    /**
     * Only the adapter's last row can be refused a line, and only when mShowLastLine is false. For
     * example, with 10 items and the last line hidden, only position 9 returns false.
     */
    private boolean hasLine(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        return mShowLastLine || position != count - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (hasLine(view, parent)) {
            // Rounds the thickness up so a fractional span such as 0.5 still gets 1 whole pixel of
            // room instead of 0, because the Rect holds only whole pixels.
            outRect.set(0, 0, 0, (int) Math.ceil(mSpan));
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasLine(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The bar starts at the child's bottom edge plus its bottom margin. Adding
            // translationY makes the line follow a row while it is moved by animation.
            float top = child.getBottom() + params.bottomMargin + child.getTranslationY();
            c.drawRect(left, top, right, top + mSpan, mPaint);
        }
    }

    public static class Builder {
        private Context context;
        private float span = 1;
        /**
         * A light grey is used unless setColorResource is called. The span defaults to 1 pixel and
         * the last line is shown by default.
         */
        private int color = 0xffe5e5e5;
        private boolean showLastLine = true;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Thickness of the line in pixels.
         */
        public Builder setSpan(float span) {
            this.span = span;
            return this;
        }

        public Builder setColorResource(int colorRes) {
            // The colour is resolved when this is called, through the Builder's Context.
            this.color = context.getResources().getColor(colorRes);
            return this;
        }

        public Builder setShowLastLine(boolean showLastLine) {
            this.showLastLine = showLastLine;
            return this;
        }

        public LinearItemDecoration build() {
            return new LinearItemDecoration(this);
        }
    }
}
