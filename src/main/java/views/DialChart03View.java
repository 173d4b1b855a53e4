/*
 * Draws a gauge: a 270° track, a progress arc from the start of the track in proportion to a 0..1
 * ratio, tick labels spread evenly just outside the track, a pointer from the centre at the same
 * angle as the end of the progress arc, and the reading with two decimals below the centre.
 * setCurrentStatus only stores the ratio, the labels and the reading; it does not call invalidate.
 * The new state therefore shows at the view's next redraw. onDraw derives every size from the
 * view's current width and height and from the paints' stroke width and text size.
 */
package views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 水压仪表盘：270度的刻度弧，刻度标签均匀分布在弧上，按比值画出进度弧和指针，中间显示当前读数。
 */
public class DialChart03View extends View {

    /**
     * Canvas angles run clockwise from the positive x axis. 135° is lower left, and 135 + 270 =
     * 405, which is the same as 45°, lower right, so the gap in the dial sits at the bottom.
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    /**
     * current / max, from 0 to 1.
     */
    private float mPercentage = 0f;
    /**
     * Kept as the caller's list, not copied, so later changes to that list show at the next draw.
     */
    private List<String> mLabels = new ArrayList<>();
    private float mValue = 0f;

    private Paint mArcPaint;
    private Paint mProgressPaint;
    private Paint mLabelPaint;
    private Paint mPointerPaint;
    private Paint mValuePaint;
    private RectF mArcRect = new RectF();
    /**
     * Always two decimals: a reading of 3.5 shows as "3.50".
     */
    private DecimalFormat mFormat = new DecimalFormat("0.00");

    public DialChart03View(Context context) {
        this(context, null);
    }

    public DialChart03View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DialChart03View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stroke widths and text sizes are given in dp and scaled by the screen density into
        // pixels.
        float density = getResources().getDisplayMetrics().density;
        mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mArcPaint.setStrokeWidth(12 * density);
        mArcPaint.setColor(Color.parseColor("#E6E6E6"));
        // A copy of the track paint: it keeps the stroke style, width and round cap, and only the
        // colour changes.
        mProgressPaint = new Paint(mArcPaint);
        mProgressPaint.setColor(Color.parseColor("#3A8EF6"));
        mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLabelPaint.setColor(Color.parseColor("#666666"));
        mLabelPaint.setTextAlign(Paint.Align.CENTER);
        mLabelPaint.setTextSize(11 * density);
        mPointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPointerPaint.setColor(Color.parseColor("#F26B6B"));
        mPointerPaint.setStrokeWidth(3 * density);
        mPointerPaint.setStrokeCap(Paint.Cap.ROUND);
        mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mValuePaint.setColor(Color.parseColor("#333333"));
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mValuePaint.setTextSize(22 * density);
    }

    /**
     * @param percentage current value / maximum (0 to 1)
     * @param labels     tick labels from 0 to the maximum, spread evenly over the dial
     * @param value      current reading, shown in the middle
     */
    public void setCurrentStatus(float percentage, List<String> labels, float value) {
        // Clamps the ratio into 0..1: 1.3 becomes 1, and -0.2 becomes 0.
        mPercentage = Math.max(0f, Math.min(1f, percentage));
        mLabels = labels == null ? new ArrayList<String>() : labels;
        mValue = value;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Leaves room for the arc stroke and for two text heights of labels outside the arc. A
        // 300×300 view at density 2 gives 150 - 24 - 44 = 82.
        float radius = Math.min(getWidth(), getHeight()) / 2f - mArcPaint.getStrokeWidth() - mLabelPaint.getTextSize() * 2;
        // A view too small for the labels draws nothing at all.
        if (radius <= 0) {
            return;
        }
        mArcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(mArcRect, START_ANGLE, SWEEP_ANGLE, false, mArcPaint);
        // The progress arc is drawn only when the ratio is above zero.
        if (mPercentage > 0) {
            canvas.drawArc(mArcRect, START_ANGLE, SWEEP_ANGLE * mPercentage, false, mProgressPaint);
        }

        // Labels sit just outside the arc.
        int count = mLabels.size();
        // Places the labels one text size beyond the outer edge of the stroke.
        float labelRadius = radius + mArcPaint.getStrokeWidth() / 2 + mLabelPaint.getTextSize();
        for (int i = 0; i < count; i++) {
            // Label i sits at 135 + 270·i/(count-1). With 4 labels that gives 135°, 225°, 315° and
            // 405°, so the first label marks the start and the last marks the end. A single label
            // sits at the start, which also avoids dividing by zero.
            float angle = START_ANGLE + (count == 1 ? 0 : SWEEP_ANGLE * i / (count - 1));
            double rad = Math.toRadians(angle);
            float x = (float) (cx + labelRadius * Math.cos(rad));
            // drawText takes y as the baseline, so adding half the text size moves the label
            // roughly onto the computed point.
            float y = (float) (cy + labelRadius * Math.sin(rad)) + mLabelPaint.getTextSize() / 2;
            canvas.drawText(mLabels.get(i), x, y, mLabelPaint);
        }

        // Same angle as the end of the progress arc. A ratio of 0.5 gives 135 + 135 = 270°, which
        // points straight up.
        double pointer = Math.toRadians(START_ANGLE + SWEEP_ANGLE * mPercentage);
        float length = radius * 0.75f;
        canvas.drawLine(cx, cy, (float) (cx + length * Math.cos(pointer)), (float) (cy + length * Math.sin(pointer)), mPointerPaint);
        // A hub at the centre, with a radius of twice the pointer's stroke width.
        canvas.drawCircle(cx, cy, mPointerPaint.getStrokeWidth() * 2, mPointerPaint);

        // Placed 0.6 of the radius below the centre, in the gap at the bottom of the dial.
        canvas.drawText(mFormat.format(mValue), cx, cy + radius * 0.6f, mValuePaint);
    }
}
