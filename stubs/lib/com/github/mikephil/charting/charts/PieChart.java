// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), a chart library no registry serves:
// a pie chart: one slice per entry in its data set's colours, a hole with the centre text, the slice
// labels and values; the selected slice stands out; a tap selects the slice under it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.List;

public class PieChart extends Chart<PieData> {

    private CharSequence mCenterText = "";
    /**
     * Centre text size and colour, hole colour, hole and transparent circle radii, entry label
     * style and rotation are all fixed in this stub, and a touch never rotates the pie, whereas
     * MPAndroidChart has setters for these and rotates by touch by default.
     */
    private final float mCenterTextSize = 12f;
    private final int mCenterTextColor = Color.BLACK;
    private final int mHoleColor = Color.WHITE;
    private final float mHoleRadiusPercent = 50f;
    private final float mTransparentCircleRadiusPercent = 55f;
    private final int mEntryLabelColor = Color.WHITE;
    private final float mEntryLabelTextSize = 13f;
    private final float mRotationAngle = 270f;

    /** Sweep of each slice and the angle where each slice ends, from the rotation angle. */
    private float[] mDrawAngles = new float[0];
    private float[] mAbsoluteAngles = new float[0];

    private final RectF mCircleBox = new RectF();
    private float mRadius;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }

    public CharSequence getCenterText() {
        return mCenterText;
    }

    /** Recomputes each slice's share of the circle. */
    @Override
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        IPieDataSet set = mData.getDataSet();
        int count = set == null ? 0 : set.getEntryCount();
        mDrawAngles = new float[count];
        mAbsoluteAngles = new float[count];
        float sum = mData.getYValueSum();
        float end = 0f;
        for (int i = 0; i < count; i++) {
            float value = Math.abs(set.getEntryForIndex(i).getY());
            mDrawAngles[i] = sum == 0f ? 0f : value / sum * 360f;
            end += mDrawAngles[i];
            mAbsoluteAngles[i] = end;
        }
    }

    @Override
    protected void calculateOffsets() {
        float minOffset = dp(10f);
        float left = extraLeft() + minOffset;
        float top = extraTop() + minOffset;
        float right = extraRight() + minOffset;
        float bottom = extraBottom() + minOffset + legendHeightBelow();
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
        IPieDataSet set = mData.getDataSet();
        float shift = set == null ? 0f : dp(set.getSelectionShift());
        float cx = mViewPortHandler.getContentRect().centerX();
        float cy = mViewPortHandler.getContentRect().centerY();
        mRadius = Math.max(0f, Math.min(mViewPortHandler.contentWidth(), mViewPortHandler.contentHeight()) / 2f - shift);
        mCircleBox.set(cx - mRadius, cy - mRadius, cx + mRadius, cy + mRadius);
    }

    @Override
    protected void collectLegend(List<String> labels, List<Integer> colors) {
        IPieDataSet set = mData.getDataSet();
        for (int i = 0; i < set.getEntryCount(); i++) {
            String label = set.getEntryForIndex(i).getLabel();
            labels.add(label == null ? "" : label);
            colors.add(set.getColor(i));
        }
    }

    private boolean isHighlighted(int index) {
        if (!valuesToHighlight()) {
            return false;
        }
        for (Highlight h : mIndicesToHighlight) {
            if ((int) h.getX() == index) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        IPieDataSet set = mData.getDataSet();
        float cx = mCircleBox.centerX();
        float cy = mCircleBox.centerY();
        float shift = dp(set.getSelectionShift());
        Paint paint = mRenderPaint;
        paint.setPathEffect(null);

        float start = mRotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = mDrawAngles[i];
            if (sweep > 0f) {
                RectF box = mCircleBox;
                if (isHighlighted(i)) {
                    box = new RectF(mCircleBox.left - shift, mCircleBox.top - shift,
                            mCircleBox.right + shift, mCircleBox.bottom + shift);
                    for (Highlight h : mIndicesToHighlight) {
                        if ((int) h.getX() == i) {
                            double mid = Math.toRadians(start + sweep / 2f);
                            h.setDraw(cx + (float) (mRadius * Math.cos(mid)), cy + (float) (mRadius * Math.sin(mid)));
                        }
                    }
                }
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor(i));
                canvas.drawArc(box, start, sweep, true, paint);
                // Gaps between slices are made by stroking each slice's outline in the hole
                // colour, whereas MPAndroidChart cuts the space out of the slice shapes
                // themselves.
                if (set.getSliceSpace() > 0f) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(dp(set.getSliceSpace()));
                    paint.setColor(mHoleColor);
                    canvas.drawArc(box, start, sweep, true, paint);
                }
            }
            start += sweep;
        }

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(mHoleColor);
        paint.setAlpha(105);
        canvas.drawCircle(cx, cy, mRadius * mTransparentCircleRadiusPercent / 100f, paint);
        paint.setAlpha(255);
        canvas.drawCircle(cx, cy, mRadius * mHoleRadiusPercent / 100f, paint);

        // slice values and labels, at the middle of each slice
        float labelRadius = mRadius - (mRadius - mRadius * mHoleRadiusPercent / 100f) / 2f;
        start = mRotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = mDrawAngles[i];
            if (sweep > 0f) {
                double mid = Math.toRadians(start + sweep / 2f);
                float x = cx + (float) (labelRadius * Math.cos(mid));
                float y = cy + (float) (labelRadius * Math.sin(mid));
                if (set.isDrawValuesEnabled()) {
                    mTextPaint.setTextSize(dp(set.getValueTextSize()));
                    mTextPaint.setColor(set.getValueTextColor());
                    mTextPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(set.getValueFormatter().getFormattedValue(e.getY(), e, 0, mViewPortHandler),
                            x, y, mTextPaint);
                    y += textHeight(mTextPaint);
                }
                if (e.getLabel() != null) {
                    mTextPaint.setTextSize(dp(mEntryLabelTextSize));
                    mTextPaint.setColor(mEntryLabelColor);
                    mTextPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(e.getLabel(), x, y, mTextPaint);
                }
            }
            start += sweep;
        }

        if (mCenterText.length() > 0) {
            mTextPaint.setTextSize(dp(mCenterTextSize));
            mTextPaint.setColor(mCenterTextColor);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            // The text passes through toString() here, so any spans on the CharSequence are
            // dropped and only newlines split it, whereas MPAndroidChart lays out the centre text
            // with its styling.
            String[] lines = mCenterText.toString().split("\n");
            float lineHeight = textHeight(mTextPaint);
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            float y = cy - lines.length * lineHeight / 2f - fm.ascent;
            for (String l : lines) {
                canvas.drawText(l, cx, y, mTextPaint);
                y += lineHeight;
            }
        }
    }

    /** The slice under the tap (the hole included), or null outside the circle. */
    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || mData.getDataSet() == null) {
            return null;
        }
        calculateOffsets();
        float dx = x - mCircleBox.centerX();
        float dy = y - mCircleBox.centerY();
        if (Math.sqrt(dx * dx + dy * dy) > mRadius) {
            return null;
        }
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        angle = ((angle - mRotationAngle) % 360f + 360f) % 360f;
        for (int i = 0; i < mAbsoluteAngles.length; i++) {
            if (mAbsoluteAngles[i] > angle) {
                Entry e = mData.getDataSet().getEntryForIndex(i);
                return new Highlight(i, e.getY(), 0);
            }
        }
        return null;
    }
}
