// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), a chart library no registry serves:
// a line chart: x axis, left and right y axes, grid, each data set's line (circles, fill, values), the
// selected value's highlight lines; a tap selects the entry nearest in x.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends Chart<LineData> {

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    /**
     * These three flags are only stored in this stub and nothing reads them, so the chart never
     * drags, scales or pinch-zooms, unlike MPAndroidChart, where they turn on those touch
     * gestures.
     */
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom = false;
    /**
     * One fixed highlight colour serves every data set here, whereas MPAndroidChart takes each
     * data set's own highlight colour.
     */
    private int mHighlightColor = Color.rgb(255, 187, 115);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    /** Recomputes the data's min/max into the axes and their labels. */
    @Override
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        // Both y axes get the range of all the data here, whereas MPAndroidChart gives each axis
        // only the sets that depend on it.
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
    }

    private float maxLabelWidth(AxisBase axis) {
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        float max = 0f;
        for (int i = 0; i < axis.mEntryCount; i++) {
            max = Math.max(max, mTextPaint.measureText(axis.getFormattedLabel(i)));
        }
        return max;
    }

    @Override
    protected void calculateOffsets() {
        float minOffset = dp(10f);
        float left = extraLeft() + minOffset;
        float top = extraTop() + minOffset;
        float right = extraRight() + minOffset;
        float bottom = extraBottom() + minOffset + legendHeightBelow();
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()) {
            left += maxLabelWidth(mAxisLeft) + dp(mAxisLeft.getXOffset());
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawLabelsEnabled()) {
            right += maxLabelWidth(mAxisRight) + dp(mAxisRight.getXOffset());
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
            float h = textHeight(mTextPaint) + dp(mXAxis.getYOffset());
            // Any position but BOTTOM is laid out as TOP here, while MPAndroidChart also has
            // both-sided and inside positions.
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom += h;
            } else {
                top += h;
            }
        }
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
    }

    private float pixelX(float x) {
        return mViewPortHandler.contentLeft()
                + (x - mXAxis.mAxisMinimum) / mXAxis.mAxisRange * mViewPortHandler.contentWidth();
    }

    private float pixelY(YAxis axis, float y) {
        return mViewPortHandler.contentBottom()
                - (y - axis.mAxisMinimum) / axis.mAxisRange * mViewPortHandler.contentHeight();
    }

    /** How many entries of a set the x animation shows so far. */
    private int visibleCount(ILineDataSet set) {
        return Math.min(set.getEntryCount(), (int) Math.ceil(set.getEntryCount() * mPhaseX));
    }

    @Override
    protected void drawChart(Canvas canvas) {
        float left = mViewPortHandler.contentLeft();
        float right = mViewPortHandler.contentRight();
        float top = mViewPortHandler.contentTop();
        float bottom = mViewPortHandler.contentBottom();
        Paint line = mRenderPaint;

        // grid
        line.setStyle(Paint.Style.STROKE);
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            line.setColor(mXAxis.getGridColor());
            line.setStrokeWidth(mXAxis.getGridLineWidth());
            line.setPathEffect(mXAxis.getGridDashPathEffect());
            for (int i = 0; i < mXAxis.mEntryCount; i++) {
                float x = pixelX(mXAxis.mEntries[i]);
                canvas.drawLine(x, top, x, bottom, line);
            }
        }
        // Only one y axis draws grid lines in this stub, the left one if it is enabled and
        // otherwise the right one, whereas MPAndroidChart draws the grid of each enabled axis.
        YAxis gridAxis = mAxisLeft.isEnabled() ? mAxisLeft : mAxisRight;
        if (gridAxis.isEnabled() && gridAxis.isDrawGridLinesEnabled()) {
            line.setColor(gridAxis.getGridColor());
            line.setStrokeWidth(gridAxis.getGridLineWidth());
            line.setPathEffect(gridAxis.getGridDashPathEffect());
            for (int i = 0; i < gridAxis.mEntryCount; i++) {
                float y = pixelY(gridAxis, gridAxis.mEntries[i]);
                Path p = new Path();
                p.moveTo(left, y);
                p.lineTo(right, y);
                canvas.drawPath(p, line);
            }
        }
        line.setPathEffect(null);
        if (gridAxis.isEnabled() && gridAxis.isDrawZeroLineEnabled()
                && gridAxis.mAxisMinimum <= 0f && gridAxis.mAxisMaximum >= 0f) {
            line.setColor(gridAxis.getZeroLineColor());
            // The zero line always has a fixed 1 px width here, whereas MPAndroidChart's YAxis
            // lets callers set the zero line width.
            line.setStrokeWidth(1f);
            float y = pixelY(gridAxis, 0f);
            canvas.drawLine(left, y, right, y, line);
        }

        // axis lines
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            line.setColor(mXAxis.getAxisLineColor());
            line.setStrokeWidth(mXAxis.getAxisLineWidth());
            float y = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? bottom : top;
            canvas.drawLine(left, y, right, y, line);
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            line.setColor(mAxisLeft.getAxisLineColor());
            line.setStrokeWidth(mAxisLeft.getAxisLineWidth());
            canvas.drawLine(left, top, left, bottom, line);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled()) {
            line.setColor(mAxisRight.getAxisLineColor());
            line.setStrokeWidth(mAxisRight.getAxisLineWidth());
            canvas.drawLine(right, top, right, bottom, line);
        }

        // data
        YAxis dataAxis = mAxisLeft;
        int save = canvas.save();
        canvas.clipRect(left, top - dp(10f), right, bottom);
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            ILineDataSet set = mData.getDataSetByIndex(s);
            int count = visibleCount(set);
            if (count == 0) {
                continue;
            }
            Path path = new Path();
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = pixelX(e.getX());
                float y = pixelY(dataAxis, e.getY());
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(path);
                // The fill closes down to the content bottom here, whereas MPAndroidChart fills to
                // the line that the set's fill formatter gives.
                fill.lineTo(pixelX(set.getEntryForIndex(count - 1).getX()), bottom);
                fill.lineTo(pixelX(set.getEntryForIndex(0).getX()), bottom);
                fill.close();
                line.setStyle(Paint.Style.FILL);
                line.setColor(set.getFillColor());
                line.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, line);
                line.setAlpha(255);
            }
            line.setStyle(Paint.Style.STROKE);
            line.setColor(set.getColor());
            line.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(path, line);
            if (set.isDrawCirclesEnabled()) {
                // Solid dots are drawn here, whereas MPAndroidChart by default also cuts a hole in
                // each circle.
                line.setStyle(Paint.Style.FILL);
                line.setColor(set.getCircleColor());
                for (int i = 0; i < count; i++) {
                    Entry e = set.getEntryForIndex(i);
                    canvas.drawCircle(pixelX(e.getX()), pixelY(dataAxis, e.getY()),
                            dp(set.getCircleRadius()), line);
                }
            }
        }
        canvas.restoreToCount(save);

        // highlight lines, and where the marker goes
        if (valuesToHighlight()) {
            for (Highlight h : mIndicesToHighlight) {
                Entry e = mData.getEntryForHighlight(h);
                if (e == null) {
                    continue;
                }
                float x = pixelX(e.getX());
                float y = pixelY(dataAxis, e.getY());
                h.setDraw(x, y);
                line.setStyle(Paint.Style.STROKE);
                line.setColor(mHighlightColor);
                line.setStrokeWidth(dp(0.5f));
                canvas.drawLine(x, top, x, bottom, line);
                canvas.drawLine(left, y, right, y, line);
            }
        }

        // axis labels
        mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mTextPaint.setColor(mXAxis.getTextColor());
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            float y = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                    ? bottom + dp(mXAxis.getYOffset()) - fm.ascent
                    : top - dp(mXAxis.getYOffset()) - fm.descent;
            for (int i = 0; i < mXAxis.mEntryCount; i++) {
                canvas.drawText(mXAxis.getFormattedLabel(i), pixelX(mXAxis.mEntries[i]), y, mTextPaint);
            }
        }
        drawYLabels(canvas, mAxisLeft, left - dp(mAxisLeft.getXOffset()), Paint.Align.RIGHT);
        drawYLabels(canvas, mAxisRight, right + dp(mAxisRight.getXOffset()), Paint.Align.LEFT);

        // values
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            ILineDataSet set = mData.getDataSetByIndex(s);
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            mTextPaint.setTextSize(dp(set.getValueTextSize()));
            mTextPaint.setColor(set.getValueTextColor());
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            float lift = (set.isDrawCirclesEnabled() ? dp(set.getCircleRadius()) : 0f) + dp(4f);
            for (int i = 0; i < visibleCount(set); i++) {
                Entry e = set.getEntryForIndex(i);
                canvas.drawText(set.getValueFormatter().getFormattedValue(e.getY(), e, s, mViewPortHandler),
                        pixelX(e.getX()), pixelY(dataAxis, e.getY()) - lift, mTextPaint);
            }
        }
    }

    private void drawYLabels(Canvas canvas, YAxis axis, float x, Paint.Align align) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return;
        }
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        mTextPaint.setColor(axis.getTextColor());
        mTextPaint.setTextAlign(align);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float centre = -(fm.ascent + fm.descent) / 2f;
        for (int i = 0; i < axis.mEntryCount; i++) {
            canvas.drawText(axis.getFormattedLabel(i), x, pixelY(axis, axis.mEntries[i]) + centre, mTextPaint);
        }
    }

    /** The entry nearest in x to the tap (nearest in y among equals), over all data sets. */
    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null) {
            return null;
        }
        calculateOffsets();
        Highlight best = null;
        float bestDx = Float.MAX_VALUE;
        float bestDy = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            ILineDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < visibleCount(set); i++) {
                Entry e = set.getEntryForIndex(i);
                float dx = Math.abs(pixelX(e.getX()) - x);
                float dy = Math.abs(pixelY(mAxisLeft, e.getY()) - y);
                if (dx < bestDx || (dx == bestDx && dy < bestDy)) {
                    bestDx = dx;
                    bestDy = dy;
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return best;
    }
}
