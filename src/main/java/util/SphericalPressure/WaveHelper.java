/*
 * Drives a WaveView with two endless ValueAnimators, one feeding the wave shift and one the wave
 * height. Nothing runs until start() is called. After that, a listener on the view cancels both
 * animators when the view leaves its window and starts a fresh pair when it is attached again.
 */
package util.SphericalPressure;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Moves the waves of a WaveView: the shift runs round once a second and the height swells and
 * falls back every five seconds, both without end.
 */
public class WaveHelper {

    private WaveView mWaveView;
    private ValueAnimator mShiftAnimator;
    private ValueAnimator mAmplitudeAnimator;

    public WaveHelper(WaveView waveView) {
        mWaveView = waveView;
        mWaveView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // A non-null animator means start() ran before, so attaching restarts only a
                // helper that was already started; after the detach cancel, isStarted is false.
                if (mShiftAnimator != null && !mShiftAnimator.isStarted()) {
                    start();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (mShiftAnimator != null) {
                    mShiftAnimator.cancel();
                    // start() always creates both animators together, so a non-null shift animator
                    // means the height animator exists too.
                    mAmplitudeAnimator.cancel();
                }
            }
        });
    }

    /**
     * Starts the waves; a second call restarts them rather than adding another set.
     */
    public void start() {
        if (mShiftAnimator != null) {
            mShiftAnimator.cancel();
            mAmplitudeAnimator.cancel();
        }
        // 0 to 1 is one full wave length; since a shift of 1 draws the same shape as 0, each
        // restart of the loop shows no jump.
        mShiftAnimator = ValueAnimator.ofFloat(0f, 1f);
        mShiftAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mShiftAnimator.setDuration(1000);
        mShiftAnimator.setInterpolator(new LinearInterpolator());
        mShiftAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mWaveView.setWaveShiftRatio((Float) animation.getAnimatedValue());
            }
        });

        mAmplitudeAnimator = ValueAnimator.ofFloat(0.0001f, 0.05f);
        mAmplitudeAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAmplitudeAnimator.setRepeatMode(ValueAnimator.REVERSE);
        mAmplitudeAnimator.setDuration(5000);
        mAmplitudeAnimator.setInterpolator(new LinearInterpolator());
        mAmplitudeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mWaveView.setAmplitudeRatio((Float) animation.getAnimatedValue());
            }
        });

        mShiftAnimator.start();
        mAmplitudeAnimator.start();
    }
}
