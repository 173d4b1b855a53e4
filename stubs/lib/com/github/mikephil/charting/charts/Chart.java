// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), a chart library no registry serves:
// the base of every chart view: its data, legend, description, marker, offsets, tap selection with the
// value-selected listener, and the x animation. Subclasses draw their data plainly on the Canvas.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Each draw works out the offsets, then draws the data, legend, description and marker in that
 * order. The library's Chart is a ViewGroup that hands this work to separate renderer and
 * touch-listener objects; here it is a plain View that does all of it itself.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    protected T mData = null;
    protected OnChartValueSelectedListener mSelectionListener;
    protected Description mDescription = new Description();
    protected Legend mLegend = new Legend();
    protected IMarker mMarker;
    protected boolean mTouchEnabled = true;
    protected Highlight[] mIndicesToHighlight;
    protected final String mNoDataText = "No chart data available.";
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected float mPhaseX = 1f;

    private float mExtraLeftOffset = 0f;
    private float mExtraTopOffset = 0f;
    private float mExtraRightOffset = 0f;
    private float mExtraBottomOffset = 0f;

    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Highlight mLastHighlighted;
    private float mTouchStartX;
    private float mTouchStartY;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Sets the data; clears the selection and recomputes ranges (the caller invalidates). */
    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        mLastHighlighted = null;
        if (data == null) {
            return;
        }
        float min = data.getYMin();
        float max = data.getYMax();
        float reference = data.getEntryCount() < 2 ? Math.max(Math.abs(min), Math.abs(max)) : Math.abs(max - min);
        int digits = reference == 0f || Float.isInfinite(reference) ? 0 : (int) Math.ceil(-Math.log10(reference)) + 2;
        DefaultValueFormatter formatter = new DefaultValueFormatter(Math.max(0, digits));
        for (IDataSet<? extends Entry> set : data.getDataSets()) {
            if (set.needsFormatter()) {
                set.setValueFormatter(formatter);
            }
        }
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    /** Drops the data and the selection and redraws the empty chart. */
    public void clear() {
        mData = null;
        mIndicesToHighlight = null;
        mLastHighlighted = null;
        invalidate();
    }

    /** Recomputes what the chart derives from its data (ranges, labels, angles). */
    public abstract void notifyDataSetChanged();

    /** Works out the content area inside the offsets, legend and labels. */
    protected abstract void calculateOffsets();

    protected abstract void drawChart(Canvas canvas);

    /** The highlight for a tap at (x, y) in pixels, or null when nothing is there. */
    public abstract Highlight getHighlightByTouchPoint(float x, float y);

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mSelectionListener = l;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    /** Extra space around the chart, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeftOffset = left;
        mExtraTopOffset = top;
        mExtraRightOffset = right;
        mExtraBottomOffset = bottom;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description desc) {
        mDescription = desc;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public boolean valuesToHighlight() {
        return mIndicesToHighlight != null && mIndicesToHighlight.length > 0 && mIndicesToHighlight[0] != null;
    }

    /** Selects the value of a highlight (null clears) and, if asked, tells the listener. */
    public void highlightValue(Highlight high, boolean callListener) {
        Entry e = null;
        if (high == null || mData == null) {
            mIndicesToHighlight = null;
            high = null;
        } else {
            e = mData.getEntryForHighlight(high);
            if (e == null) {
                mIndicesToHighlight = null;
                high = null;
            } else {
                mIndicesToHighlight = new Highlight[]{high};
            }
        }
        mLastHighlighted = high;
        if (callListener && mSelectionListener != null) {
            if (valuesToHighlight()) {
                mSelectionListener.onValueSelected(e, high);
            } else {
                mSelectionListener.onNothingSelected();
            }
        }
        invalidate();
    }

    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseX = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mPhaseX = 0f;
        animator.start();
    }

    /** A tap selects the value under it; a tap on the selected value or on nothing clears the selection. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return super.onTouchEvent(event);
        }
        // Only single taps that stay within the touch slop are handled here, whereas the library's
        // touch listener also drags, pinch-zooms and flings the chart.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchStartX = event.getX();
                mTouchStartY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - mTouchStartX) <= slop && Math.abs(event.getY() - mTouchStartY) <= slop) {
                    Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
                    if (h == null || h.equalTo(mLastHighlighted)) {
                        highlightValue(null, true);
                    } else {
                        highlightValue(h, true);
                    }
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        if (mData == null || mData.getEntryCount() == 0) {
            mTextPaint.setColor(Color.rgb(247, 189, 51));
            mTextPaint.setTextSize(dp(12f));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        calculateOffsets();
        drawChart(canvas);
        drawLegend(canvas);
        drawDescription(canvas);
        drawMarkers(canvas);
    }

    // ---- shared drawing ----

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    protected float textHeight(Paint p) {
        Paint.FontMetrics fm = p.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    protected float extraLeft() {
        return dp(mExtraLeftOffset);
    }

    protected float extraTop() {
        return dp(mExtraTopOffset);
    }

    protected float extraRight() {
        return dp(mExtraRightOffset);
    }

    protected float extraBottom() {
        return dp(mExtraBottomOffset);
    }

    /** The legend's entries: by default one per data set, its label and first colour. */
    protected void collectLegend(List<String> labels, List<Integer> colors) {
        // The library's legend gives a data set with several colours one entry per colour and puts
        // the label on the last one; here each set gets one entry in its first colour.
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            labels.add(set.getLabel() == null ? "" : set.getLabel());
            colors.add(set.getColor());
        }
    }

    /** Rows of legend entries (indexes) that fit the width, for a legend below the chart. */
    private List<List<Integer>> legendRows(List<String> labels) {
        List<List<Integer>> rows = new ArrayList<>();
        float form = dp(mLegend.getFormSize());
        float space = dp(6f);
        float maxWidth = getWidth() - extraLeft() - extraRight() - 2 * dp(mLegend.getXOffset());
        float x = 0;
        List<Integer> row = new ArrayList<>();
        for (int i = 0; i < labels.size(); i++) {
            float w = form + dp(3f) + mTextPaint.measureText(labels.get(i)) + space;
            if (!row.isEmpty() && x + w > maxWidth) {
                rows.add(row);
                row = new ArrayList<>();
                x = 0;
            }
            row.add(i);
            x += w;
        }
        if (!row.isEmpty()) {
            rows.add(row);
        }
        return rows;
    }

    /** Height the legend takes below the chart (0 when it is off or inside). */
    protected float legendHeightBelow() {
        if (!mLegend.isEnabled() || mLegend.getPosition() != Legend.LegendPosition.BELOW_CHART_LEFT) {
            return 0f;
        }
        List<String> labels = new ArrayList<>();
        collectLegend(labels, new ArrayList<Integer>());
        mTextPaint.setTextSize(dp(mLegend.getTextSize()));
        int rows = legendRows(labels).size();
        return rows * (textHeight(mTextPaint) + dp(mLegend.getYOffset())) + dp(mLegend.getYOffset());
    }

    protected void drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled()) {
            return;
        }
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        collectLegend(labels, colors);
        mTextPaint.setTextSize(dp(mLegend.getTextSize()));
        mTextPaint.setColor(mLegend.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        float form = dp(mLegend.getFormSize());
        float lineHeight = textHeight(mTextPaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Only RIGHT_OF_CHART_INSIDE gets its own placement here; every other position is drawn in
        // rows at the bottom left, whereas the library places each of its legend positions where
        // it says.
        if (mLegend.getPosition() == Legend.LegendPosition.RIGHT_OF_CHART_INSIDE) {
            float right = mViewPortHandler.contentRight() - dp(mLegend.getXOffset());
            float y = mViewPortHandler.contentTop() + dp(mLegend.getYOffset());
            for (int i = 0; i < labels.size(); i++) {
                float textWidth = mTextPaint.measureText(labels.get(i));
                float x = right - textWidth - dp(3f) - form;
                drawLegendEntry(canvas, x, y, lineHeight, fm, form, colors.get(i), labels.get(i));
                y += lineHeight + dp(mLegend.getYOffset());
            }
        } else {
            List<List<Integer>> rows = legendRows(labels);
            float y = getHeight() - extraBottom() - legendHeightBelow() + dp(mLegend.getYOffset());
            for (List<Integer> row : rows) {
                float x = extraLeft() + dp(mLegend.getXOffset());
                for (int i : row) {
                    drawLegendEntry(canvas, x, y, lineHeight, fm, form, colors.get(i), labels.get(i));
                    x += form + dp(3f) + mTextPaint.measureText(labels.get(i)) + dp(6f);
                }
                y += lineHeight + dp(mLegend.getYOffset());
            }
        }
    }

    private void drawLegendEntry(Canvas canvas, float x, float top, float lineHeight, Paint.FontMetrics fm,
                                 float form, int color, String label) {
        mRenderPaint.setStyle(Paint.Style.FILL);
        mRenderPaint.setColor(color);
        float formTop = top + (lineHeight - form) / 2f;
        canvas.drawRect(x, formTop, x + form, formTop + form, mRenderPaint);
        canvas.drawText(label, x + form + dp(3f), top - fm.ascent, mTextPaint);
    }

    protected void drawDescription(Canvas canvas) {
        if (!mDescription.isEnabled() || mDescription.getText() == null || mDescription.getText().isEmpty()) {
            return;
        }
        mTextPaint.setTextSize(dp(mDescription.getTextSize()));
        mTextPaint.setColor(mDescription.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(mDescription.getText(), getWidth() - extraRight() - dp(mDescription.getXOffset()),
                getHeight() - extraBottom() - dp(mDescription.getYOffset()), mTextPaint);
    }

    /** The marker at the selected value, where the last drawing placed it. */
    protected void drawMarkers(Canvas canvas) {
        // The library also skips a marker when its value is beyond the current animation phase or
        // outside the content area; here each highlighted entry found in the data is drawn at its
        // stored draw position.
        if (mMarker == null || !valuesToHighlight()) {
            return;
        }
        for (Highlight h : mIndicesToHighlight) {
            Entry e = mData.getEntryForHighlight(h);
            if (e == null) {
                continue;
            }
            mMarker.refreshContent(e, h);
            mMarker.draw(canvas, h.getDrawX(), h.getDrawY());
        }
    }
}
