/*
 * Draws a filled circle with centred text and, once startAnimation has run, rings spreading
 * outward from it. One endless linear animator moves mProgress from 0 to 1 every DURATION
 * milliseconds and redraws on each frame. onDraw offsets each ring's phase by an equal share of
 * that cycle. onDetachedFromWindow cancels and drops the animator, after which no rings are drawn
 * until startAnimation is called again.
 */
package views.corrugatedView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 签到按钮：中间一个圆形按钮，startAnimation()后不断向外扩散水波纹。
 */
public class WaveButton extends View {

    /**
     * Rings running at the same time, evenly spaced over one period.
     */
    private static final int WAVE_COUNT = 3;
    private static final long DURATION = 2400;

    private Paint mCirclePaint;
    private Paint mWavePaint;
    private Paint mTextPaint;
    private String mText = "签到";
    /**
     * Phase of the current ripple cycle, from 0 to 1.
     */
    private float mProgress;
    private ValueAnimator mAnimator;

    public WaveButton(Context context) {
        this(context, null);
    }

    public WaveButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int color = Color.parseColor("#3A8EF6");
        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaint.setColor(color);
        mWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mWavePaint.setColor(color);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        setClickable(true);
    }

    /**
     * Starts the ripples; they run until the view leaves the window.
     */
    public void startAnimation() {
        // A second call while the animation runs keeps the existing animator and its phase.
        if (mAnimator != null && mAnimator.isRunning()) {
            return;
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(DURATION);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        // The button takes 55% of the largest circle that fits, and the rings grow through the
        // space between it and the view's edge.
        float buttonRadius = maxRadius * 0.55f;
        if (mAnimator != null) {
            // Each ring grows from the button's edge to the view's edge, fading out.
            for (int i = 0; i < WAVE_COUNT; i++) {
                // Example with three rings and mProgress 0.5: the phases are 0.5, about 0.83, and
                // 0.17 (wrapped past 1), so the rings stay a third of a cycle apart.
                float p = (mProgress + (float) i / WAVE_COUNT) % 1f;
                float radius = buttonRadius + (maxRadius - buttonRadius) * p;
                // Alpha drops from 120 at the button's edge to 0 at the view's edge. It is set
                // again for each ring because the paint is shared.
                mWavePaint.setAlpha((int) (120 * (1 - p)));
                canvas.drawCircle(cx, cy, radius, mWavePaint);
            }
        }
        canvas.drawCircle(cx, cy, buttonRadius, mCirclePaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // drawText takes a baseline, so shifting by half of ascent plus descent puts the text's
        // vertical middle on cy.
        canvas.drawText(mText, cx, cy - (fm.ascent + fm.descent) / 2, mTextPaint);
    }
}
