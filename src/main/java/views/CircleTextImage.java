/*
 * Draws a filled circle as large as the smaller side of the padded area, with one character drawn
 * on it and centred. setText4CircleImage keeps the first character of the name and picks the
 * circle colour from the whole name's hash, so equal names always get the same colour. It then
 * requests a redraw, and onDraw paints both. Until a name is set, the circle uses the first
 * palette colour and has no text.
 */
package views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形文字头像：没有头像图片时，在彩色圆中画出名字的第一个字。
 * The circle's colour follows the name, so one person keeps the same colour.
 */
public class CircleTextImage extends View {

    /**
     * Six colours, indexed by the name's hash.
     */
    private static final int[] COLORS = {
            Color.parseColor("#5C9DF0"), Color.parseColor("#F5A623"), Color.parseColor("#7ED321"),
            Color.parseColor("#F26B6B"), Color.parseColor("#9B7FE6"), Color.parseColor("#4AC9C0")};

    private String mText = "";
    private Paint mCirclePaint;
    private Paint mTextPaint;

    public CircleTextImage(Context context) {
        this(context, null);
    }

    public CircleTextImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleTextImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaint.setColor(COLORS[0]);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Draws the first character of the name in the circle; a null or empty name leaves it blank.
     */
    public void setText4CircleImage(String text) {
        mText = text == null || text.length() == 0 ? "" : text.substring(0, 1);
        if (text != null) {
            // hashCode can be negative, and % keeps the sign, so the remainder falls in -5..5 and
            // abs maps it into 0..5. For example, a hash of -7 gives -7 % 6 = -1, which becomes
            // index 1. An empty name hashes to 0 and takes COLORS[0]; a null name keeps the
            // previous colour.
            mCirclePaint.setColor(COLORS[Math.abs(text.hashCode() % COLORS.length)]);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The radius is half the smaller padded side. A 100×80 view with no padding gives 40.
        float radius = Math.min(width, height) / 2f;
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        canvas.drawCircle(cx, cy, radius, mCirclePaint);
        if (mText.length() > 0) {
            // The text size equals the radius, so the glyph spans about half the circle's
            // diameter.
            mTextPaint.setTextSize(radius);
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            // Ascent is negative and descent positive. Subtracting their average from cy moves the
            // baseline so that the glyph's middle sits on cy: with ascent -30 and descent 8, the
            // baseline is at cy + 11.
            canvas.drawText(mText, cx, cy - (fm.ascent + fm.descent) / 2, mTextPaint);
        }
    }
}
