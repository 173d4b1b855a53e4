/*
 * Draws five stars and fills them according to the score mStar, clipping the last filled star to
 * its fraction. A touch sets the score in half-star steps. setStar clamps any given score to 0..5
 * and redraws. onTouchEvent works the score out from the finger's x position and tells the
 * listener only when the score changes. starSize derives the star side from the laid-out size, and
 * both drawing and touch use it, so taps map onto the stars as they are painted.
 */
package views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 星级评分：五颗星，setStar显示分数（可有半颗星）；可点击时，点或滑到某颗星的左半边得半颗、右半边得整颗，
 * 并通知OnRatingChangeListener。
 */
public class RatingBar extends View {

    private static final int STAR_COUNT = 5;

    /**
     * Current score from 0 to 5. Touch gives halves only, while setStar accepts any fraction.
     */
    private float mStar;
    private Paint mFillPaint;
    private Paint mEmptyPaint;
    /**
     * Shared by all five stars: buildStar resets and refills it before each star is drawn.
     */
    private Path mStarPath = new Path();
    private OnRatingChangeListener mListener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mFillPaint.setColor(Color.parseColor("#FFB400"));
        mEmptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mEmptyPaint.setColor(Color.parseColor("#DDDDDD"));
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.mListener = listener;
    }

    /**
     * Shows the score, from 0 to 5.
     */
    public void setStar(float star) {
        mStar = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 24dp per star. At density 2 that is 48px, so the view wants 240px width plus
        // padding, unless the parent's spec limits it.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        int width = resolveSize(size * STAR_COUNT + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private float starSize() {
        float w = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STAR_COUNT;
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Stars are square, so the side is the smaller of a fifth of the content width and the
        // content height.
        return Math.min(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = starSize();
        if (size <= 0) {
            return;
        }
        // Centres the row of stars vertically when the content area is taller than one star.
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * size;
            buildStar(left, top, size);
            canvas.drawPath(mStarPath, mEmptyPaint);
            // Fill fraction of star i. With mStar 2.5, stars 0 and 1 get 1, star 2 gets 0.5, and
            // stars 3 and 4 get 0 and stay grey.
            float fill = Math.max(0, Math.min(1, mStar - i));
            if (fill > 0) {
                canvas.save();
                // Clipping to the left part of the square paints a partly filled star over the
                // grey one already drawn.
                canvas.clipRect(left, top, left + size * fill, top + size);
                canvas.drawPath(mStarPath, mFillPaint);
                canvas.restore();
            }
        }
    }

    /**
     * A five-pointed star inside the square at left, top.
     */
    private void buildStar(float left, float top, float size) {
        mStarPath.reset();
        float cx = left + size / 2;
        float cy = top + size / 2;
        float outer = size * 0.45f;
        float inner = outer * 0.4f;
        // The ten points alternate between outer tips and inner notches, 36 degrees apart,
        // starting straight up at -90 degrees.
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                mStarPath.moveTo(x, y);
            } else {
                mStarPath.lineTo(x, y);
            }
        }
        mStarPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A bar that is not clickable behaves like a plain View and never changes the score.
        if (!isClickable()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float size = starSize();
                if (size <= 0) {
                    break;
                }
                float x = event.getX() - getPaddingLeft();
                // Half a star per half star touched, at least half a star.
                float star = (float) Math.ceil(x / size * 2) / 2f;
                // Example: with size 48 and x 70, 70/48*2 ≈ 2.92, which rounds up to 3, giving 1.5
                // stars. An x at or left of the padding yields 0 or less and becomes 0.5; an x
                // beyond the last star becomes 5.
                star = Math.max(0.5f, Math.min(STAR_COUNT, star));
                if (star != mStar) {
                    mStar = star;
                    invalidate();
                    if (mListener != null) {
                        mListener.onRatingChange(mStar);
                    }
                }
                break;
        }
        // Returning true keeps the gesture, so the following MOVE and UP events keep arriving
        // here.
        return true;
    }
}
