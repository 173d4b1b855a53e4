/*
 * Draws a radar face of three evenly spaced rings and a cross, with a translucent beam turned by
 * mDegrees. start builds an endless linear animator that moves mDegrees from 0 to 360 every
 * DURATION milliseconds and redraws on each frame. stop cancels and drops the animator, and
 * detaching from the window calls stop. The beam's shader is centred on the view, so it is built
 * in onSizeChanged, which runs before the first draw.
 */
package views.radarview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 雷达扫描：同心圆和十字线，start()后一道扇形光束不停旋转，stop()停在当前角度。
 */
public class RadarView extends View {

    private static final long DURATION = 2000;

    private Paint mCirclePaint;
    private Paint mSweepPaint;
    private float mDegrees;
    private ValueAnimator mAnimator;
    private int mColor = Color.parseColor("#3A8EF6");

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setStrokeWidth(2);
        mCirclePaint.setColor(mColor);
        mSweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Starts the sweep; calling it again while running does nothing.
     */
    public void start() {
        if (mAnimator != null && mAnimator.isRunning()) {
            return;
        }
        // A fresh animator runs from 0 degrees, so after stop the beam starts again from angle 0
        // rather than from where it halted.
        mAnimator = ValueAnimator.ofFloat(0f, 360f);
        mAnimator.setDuration(DURATION);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mDegrees = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    /**
     * Stops the sweep where it is.
     */
    public void stop() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The beam fades from the radar colour at its leading edge to clear behind it.
        mSweepPaint.setShader(new SweepGradient(w / 2f, h / 2f,
                new int[]{Color.TRANSPARENT, Color.argb(0x99, Color.red(mColor), Color.green(mColor), Color.blue(mColor))},
                new float[]{0.75f, 1f}));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Leaves 2 pixels, the ring stroke width, so the outer ring and cross stay inside the
        // view. A view too small for this draws nothing.
        float radius = Math.min(getWidth(), getHeight()) / 2f - 2;
        if (radius <= 0) {
            return;
        }
        for (int i = 1; i <= 3; i++) {
            canvas.drawCircle(cx, cy, radius * i / 3f, mCirclePaint);
        }
        canvas.drawLine(cx - radius, cy, cx + radius, cy, mCirclePaint);
        canvas.drawLine(cx, cy - radius, cx, cy + radius, mCirclePaint);
        canvas.save();
        // Rotating the canvas turns the sweep gradient with it. The whole circle is drawn, but
        // only the last quarter of the sweep carries colour.
        canvas.rotate(mDegrees, cx, cy);
        canvas.drawCircle(cx, cy, radius, mSweepPaint);
        canvas.restore();
    }
}
