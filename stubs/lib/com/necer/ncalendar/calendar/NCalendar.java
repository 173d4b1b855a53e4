// Stand-in for the NCalendar library (com.necer.ncalendar), which no registry serves: a month or
// week calendar with a selected day and marked days.
package com.necer.ncalendar.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.necer.ncalendar.listener.OnCalendarChangedListener;

import org.joda.time.LocalDate;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Draws a row of weekday names (Sunday first) and under it the weeks of the selected day's month
 * (6 rows), or only the selected day's week. The selected day is circled; days given to setPoint
 * ("yyyy-MM-dd") get a dot. Tapping a day, paging, setDate and toToday select a day and report it
 * to the listener; the listener also gets the first selected day (today) once it is set.
 */
public class NCalendar extends View {

    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int MONTH_ROWS = 6;

    private OnCalendarChangedListener mListener;
    private LocalDate mSelected = LocalDate.now();
    private boolean mMonthMode = true;
    private final Set<String> mPoints = new HashSet<>();

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;

    public NCalendar(Context context) {
        this(context, null);
    }

    public NCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(14 * mDensity);
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        mListener = listener;
        post(new Runnable() {
            @Override
            public void run() {
                notifyChanged();
            }
        });
    }

    /** Next month (month mode) or next week (week mode), keeping the day. */
    public void toNextPager() {
        select(mMonthMode ? mSelected.plusMonths(1) : mSelected.plusWeeks(1));
    }

    /** Previous month (month mode) or previous week (week mode), keeping the day. */
    public void toLastPager() {
        select(mMonthMode ? mSelected.minusMonths(1) : mSelected.minusWeeks(1));
    }

    /** date as "yyyy-MM-dd". */
    public void setDate(String date) {
        select(LocalDate.parse(date));
    }

    public void toMonth() {
        mMonthMode = true;
        requestLayout();
        invalidate();
    }

    public void toWeek() {
        mMonthMode = false;
        requestLayout();
        invalidate();
    }

    public void toToday() {
        select(LocalDate.now());
    }

    /** Marks the given days ("yyyy-MM-dd"). */
    public void setPoint(List<String> pointList) {
        mPoints.clear();
        mPoints.addAll(pointList);
        invalidate();
    }

    private void select(LocalDate date) {
        mSelected = date;
        invalidate();
        notifyChanged();
    }

    private void notifyChanged() {
        if (mListener != null) {
            mListener.onCalendarChanged(mSelected.toDateTimeAtStartOfDay());
        }
    }

    /** The first day shown: the Sunday on or before the first of the month, or of the week. */
    private LocalDate firstShownDay() {
        LocalDate first = mMonthMode ? mSelected.withDayOfMonth(1) : mSelected;
        return first.minusDays(first.getDayOfWeek() % 7);
    }

    private int rows() {
        return mMonthMode ? MONTH_ROWS : 1;
    }

    private float headerHeight() {
        return 30 * mDensity;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = (int) (headerHeight() + rows() * 48 * mDensity);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = getWidth() / 7f;
        float header = headerHeight();
        float rowHeight = (getHeight() - header) / rows();
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float textOffset = -(fm.ascent + fm.descent) / 2;

        mTextPaint.setColor(Color.WHITE);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK_NAMES[i], cellWidth * (i + 0.5f), header / 2 + textOffset, mTextPaint);
        }

        LocalDate day = firstShownDay();
        LocalDate today = LocalDate.now();
        for (int row = 0; row < rows(); row++) {
            for (int col = 0; col < 7; col++) {
                float cx = cellWidth * (col + 0.5f);
                float cy = header + rowHeight * (row + 0.5f);
                boolean inMonth = !mMonthMode || day.getMonthOfYear() == mSelected.getMonthOfYear();
                if (day.equals(mSelected)) {
                    mCirclePaint.setStyle(Paint.Style.FILL);
                    mCirclePaint.setColor(Color.WHITE);
                    canvas.drawCircle(cx, cy, Math.min(cellWidth, rowHeight) * 0.4f, mCirclePaint);
                    mTextPaint.setColor(Color.DKGRAY);
                } else {
                    mTextPaint.setColor(inMonth ? Color.WHITE : Color.argb(120, 255, 255, 255));
                }
                mTextPaint.setFakeBoldText(day.equals(today));
                canvas.drawText(String.valueOf(day.getDayOfMonth()), cx, cy + textOffset, mTextPaint);
                mTextPaint.setFakeBoldText(false);
                if (mPoints.contains(day.toString("yyyy-MM-dd"))) {
                    mCirclePaint.setStyle(Paint.Style.FILL);
                    mCirclePaint.setColor(Color.RED);
                    canvas.drawCircle(cx, cy + rowHeight * 0.3f, 2.5f * mDensity, mCirclePaint);
                }
                day = day.plusDays(1);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_UP:
                float header = headerHeight();
                if (event.getY() >= header) {
                    int col = (int) Math.min(6, event.getX() / (getWidth() / 7f));
                    int row = (int) Math.min(rows() - 1, (event.getY() - header) / ((getHeight() - header) / rows()));
                    select(firstShownDay().plusDays(row * 7 + col));
                }
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
