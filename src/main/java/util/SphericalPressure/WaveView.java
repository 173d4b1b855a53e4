package util.SphericalPressure;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A water level drawn as a filled shape whose surface is a moving sine wave, with a second wave
 * behind it. The level (0 empty to 1 full), the wave's shift and its height are ratios of the
 * view's size; WaveHelper moves the shift and the height.
 */
public class WaveView extends View {

    public enum ShapeType {
        CIRCLE
    }

    private static final float DEFAULT_AMPLITUDE_RATIO = 0.05f;

    private ShapeType mShapeType = ShapeType.CIRCLE;
    private boolean mShowBehindLine;
    private float mWaterLevelRatio = 0.5f;
    private float mWaveShiftRatio = 0f;
    private float mAmplitudeRatio = DEFAULT_AMPLITUDE_RATIO;
    private int mBehindWaveColor = Color.parseColor("#28FFFFFF");
    private int mFrontWaveColor = Color.parseColor("#3CFFFFFF");

    private Paint mWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path mClipPath = new Path();
    private Path mWavePath = new Path();

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWavePaint.setStyle(Paint.Style.FILL);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setShapeType(ShapeType shapeType) {
        mShapeType = shapeType;
        invalidate();
    }

    /**
     * Whether the second wave, a quarter wave length behind the front one, is drawn.
     */
    public void setShowBehindLine(boolean showBehindLine) {
        mShowBehindLine = showBehindLine;
        invalidate();
    }

    /**
     * 0 is empty, 1 is full.
     */
    public void setWaterLevelRatio(float waterLevelRatio) {
        mWaterLevelRatio = waterLevelRatio;
        invalidate();
    }

    public void setWaveColor(int behindWaveColor, int frontWaveColor) {
        mBehindWaveColor = behindWaveColor;
        mFrontWaveColor = frontWaveColor;
        invalidate();
    }

    void setWaveShiftRatio(float waveShiftRatio) {
        mWaveShiftRatio = waveShiftRatio;
        invalidate();
    }

    void setAmplitudeRatio(float amplitudeRatio) {
        mAmplitudeRatio = amplitudeRatio;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        float radius = Math.min(width, height) / 2f;
        float cx = width / 2f;
        float cy = height / 2f;

        canvas.save();
        mClipPath.reset();
        if (mShapeType == ShapeType.CIRCLE) {
            mClipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        }
        canvas.clipPath(mClipPath);
        if (mShowBehindLine) {
            drawWave(canvas, width, height, mWaveShiftRatio + 0.25f, mBehindWaveColor);
        }
        drawWave(canvas, width, height, mWaveShiftRatio, mFrontWaveColor);
        canvas.restore();

        mBorderPaint.setColor(mFrontWaveColor);
        canvas.drawCircle(cx, cy, radius - mBorderPaint.getStrokeWidth() / 2f, mBorderPaint);
    }

    /**
     * One wave length spans the view's width; the shift moves it right by that share of a length.
     */
    private void drawWave(Canvas canvas, int width, int height, float shiftRatio, int color) {
        float waterLevel = height * (1f - mWaterLevelRatio);
        float amplitude = height * mAmplitudeRatio;
        double angularFrequency = 2.0 * Math.PI / width;
        mWavePath.reset();
        mWavePath.moveTo(0, height);
        for (int x = 0; x <= width; x += 2) {
            float y = (float) (waterLevel + amplitude * Math.sin(angularFrequency * x - 2.0 * Math.PI * shiftRatio));
            mWavePath.lineTo(x, y);
        }
        mWavePath.lineTo(width, height);
        mWavePath.close();
        mWavePaint.setColor(color);
        canvas.drawPath(mWavePath, mWavePaint);
    }
}
