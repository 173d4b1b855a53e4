/*
 * Draws a radar chart as a custom View: concentric polygon rings, spokes from the centre, a title
 * past the end of each spoke, and a filled shape joining the data points. Each constructor sets
 * default titles, values and a maximum of 100, then builds the three paints. onSizeChanged sets
 * the centre and radius that every draw step reads, and onDraw paints the rings, spokes, titles
 * and data shape in that order, each layer over the last. setData swaps in the count, titles,
 * values and text colour, and start then requests a redraw.
 */
package views.lAspiderweb;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/**
 * 蜘蛛网
 */
public class ZhuwangView extends View {
    private Paint mainPaint;
    private Paint textPaint;
    private Paint valuePaint;
    //最大权值
    private float maxValue;
    private int quanCount = 5;//圈数 层数
    private int bianCount = 6;//边的个数 支数

    private int centerX;
    private int centerY;
    private float radius;
    /**
     * Angle between neighbouring spokes in radians. With 6 sides it is 2π/6, about 1.047, so spoke
     * i points i * 60 degrees from the positive x axis.
     */
    private float angle;
    private Double[] data;
    private String[] titles;
    private RadarMapData radarMapData;

    public ZhuwangView(Context context) {
        super(context);
        // Recomputed from bianCount here and again in setData. Without it, drawing would use an
        // angle of 0 and stack every spoke on the x axis.
        angle = (float) (Math.PI * 2 / bianCount);
        titles = new String[]{"健康", "健康", "健康", "健康", "健康", "健康"};
        data = new Double[]{100d, 60d, 60d, 60d, 100d, 50d, 10d, 20d};
        maxValue = 100;
        init();

    }

    public ZhuwangView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        angle = (float) (Math.PI * 2 / bianCount);
        titles = new String[]{"健康", "健康", "健康", "健康", "健康", "健康"};
        data = new Double[]{100d, 60d, 60d, 60d, 100d, 50d, 10d, 20d};
        maxValue = 100;
        init();
    }

    public ZhuwangView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        angle = (float) (Math.PI * 2 / bianCount);
        titles = new String[]{"健康", "健康", "健康", "健康", "健康", "健康"};
        data = new Double[]{100d, 60d, 60d, 60d, 100d, 50d, 10d, 20d};
        maxValue = 100;
        init();
    }

    /**
     * 初始化画笔
     */
    private void init() {
        mainPaint = new Paint();
        mainPaint.setAntiAlias(true);
        // Shared by the rings and spokes. Each draw step resets its colour and style before use,
        // so no step depends on the state another step left behind.
        mainPaint.setAlpha(0x6c);
        mainPaint.setColor(Color.WHITE);
        mainPaint.setStyle(Paint.Style.FILL);
        textPaint = new Paint();
        // 设置标题字体大小
        textPaint.setTextSize(sp2px(getContext(), 11));
        textPaint.setAlpha(0x55);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);

        valuePaint = new Paint();
        valuePaint.setAntiAlias(true);
        valuePaint.setColor(Color.parseColor("#FFAD54"));
        valuePaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    /**
     * 当控件的大小发生改变时，会调用这个方法
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Min(h, w) / 2 is integer division before the 0.9 factor. For 1080 x 601 this gives 300 *
        // 0.9 = 270.
        radius = Math.min(h, w) / 2 * 0.9f; // 取最短的边。乘以0.9是为了不让绘图的时候贴近边
        centerX = w / 2;
        centerY = h / 2;
        Log.e("onSizeChanged", "w=" + w + ",h=" + h + ",radius=" + radius);
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * 核心方法，绘制雷达图
     */
    @Override
    protected void onDraw(Canvas canvas) {
        Log.e("onDraw", "onDraw");
        drawPolygon(canvas);
        drawLines(canvas);
        drawText(canvas);
        drawRegion(canvas);
    }

    /**
     * 绘制六边形
     */
    private void drawPolygon(Canvas canvas) {
        Path path = new Path();
        // 中心点到各个锚的x、y方向距离的单位
        float r = radius / quanCount;
        Log.e("drawPolygon", "r=" + r);
        // Rings are drawn from the outside in. Each filled polygon covers the larger one under it,
        // so the result shows alternating bands. Drawing inside-out would let the outer fill hide
        // the inner rings.
        for (int i = quanCount; i >= 1; i--) { // i表示当前圈数，quanCount表示这个蜘蛛网的圈数
            // The outermost ring has radius r * quanCount, equal to radius, the same length used
            // for the spokes, label positions and data points.
            float curR = r * i; // 当前蜘蛛网的半径
            path.reset();
            for (int j = 0; j < bianCount; j++) {  // j表示第几条边。
                if (j == 0) { // 第一条边，起点在x轴正轴上，x坐标为最大长度
                    path.moveTo(centerX + curR, centerY);
                } else {
                    // 根据公式，推算出所有边的坐标
                    float x = (float) (centerX + curR * Math.cos(angle * j));
                    float y = (float) (centerY + curR * Math.sin(angle * j));
                    path.lineTo(x, y);
                }
            }
            path.close(); // 关闭当前的锚点和起点的连线
            // Each ring is stroked first and then filled with its band colour over the same path.
            mainPaint.setColor(Color.rgb(136, 136, 136));
            mainPaint.setStyle(Paint.Style.STROKE);
            // 绘制多边形
            canvas.drawPath(path, mainPaint);
            // 设置画笔的颜色
            if (i % 2 == 0) {
                mainPaint.setColor(Color.rgb(255, 255, 255)); // 偶数层为白色
            } else {
                mainPaint.setColor(Color.rgb(245, 245, 245)); // 奇数层为灰色
            }
            mainPaint.setStyle(Paint.Style.FILL);
            // 绘制多边形
            canvas.drawPath(path, mainPaint);
        }
    }

    /**
     * 绘制中间的对角线
     */
    private void drawLines(Canvas canvas) {
        Path path = new Path();
        for (int i = 0; i < bianCount; i++) { // 绘制bianCount条分割线
            path.reset(); // 重置path
            path.moveTo(centerX, centerY); // 移动到中心点
            // 分割线长度为radius
            path.lineTo((float) (centerX + radius * Math.cos(angle * i)), (float) (centerY + radius * Math.sin(angle * i)));
            mainPaint.setColor(Color.rgb(136, 136, 136));
            mainPaint.setStyle(Paint.Style.STROKE);
            // 绘制直线
            canvas.drawPath(path, mainPaint);
        }
    }

    /**
     * 绘制蜘蛛网外部文字
     */
    private void drawText(Canvas canvas) {
        /**
         * 正方形宽高（文本宽高）
         */
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float fontTotalHeight = fontMetrics.descent - fontMetrics.ascent;

        for (int i = 0; i < bianCount; i++) { // 依次画出每个角的文字
            // 根据半径，计算出蜘蛛丝上每个点的坐标
            float delta = fontTotalHeight / 2;
            float x = (float) (centerX + (radius + delta) * Math.cos(angle * i));
            float y = (float) (centerY + (radius + delta) * Math.sin(angle * i));

            // 根据不通角度绘制文字， 使文字能全部显示在屏幕上
            if ((angle * i) >= 0 && (angle * i) <= (Math.PI / 2)) { // 第四象限
                textPaint.measureText(titles[i]);
                canvas.drawText(titles[i], x, y + 10, textPaint);
            } else if ((angle * i) >= (3 * Math.PI / 2) && (angle * i) <= (Math.PI * 2)) { // 第一象限
                float dis = textPaint.measureText(titles[i]);
                canvas.drawText(titles[i], x - dis / 2, y, textPaint);
            } else if ((angle * i) > (Math.PI / 2) && (angle * i) <= Math.PI) { // 第三象限
                float dis = textPaint.measureText(titles[i]);
                canvas.drawText(titles[i], x - dis / 2, y + 20, textPaint);
            } else if ((angle * i) >= Math.PI && (angle * i) < (3 * Math.PI / 2)) { // 第二象限
                float dis = textPaint.measureText(titles[i]);
                canvas.drawText(titles[i], x - dis, y + 10, textPaint);
            }
        }
    }

    /**
     * 根据数据绘制图形
     */
    private void drawRegion(Canvas canvas) {
        Path path = new Path();
        valuePaint.setAlpha(45);
        for (int i = 0; i < bianCount; i++) {
            // A value of 60 with maxValue 100 gives 0.6, a point 0.6 * radius from the centre. Only the
            // first bianCount entries are read, and a null entry throws on unboxing.
            double percent = data[i] / maxValue;
            // 按数据比例计算每个数据点的坐标
            float x = (float) (centerX + Math.cos(angle * i) * radius * percent);
            float y = (float) (centerY + Math.sin(angle * i) * radius * percent);
            // For i = 0 the angle is 0 and the sine is 0, so the point's y is centerY. moveTo with
            // centerY matches the circle drawn at (x, y).
            if (i == 0) {
                path.moveTo(x, centerY);
            } else {
                path.lineTo(x, y);
            }
            // Each data point gets a dot of radius 8 px, drawn with alpha 45 while the paint still
            // has the FILL_AND_STROKE style.
            canvas.drawCircle(x, y, 8, valuePaint);
        }
        // The outline is stroked at alpha 45 and then filled at alpha 170. The style is set back
        // to FILL_AND_STROKE so that the next onDraw starts its dots with the same paint state.
        valuePaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, valuePaint);
        valuePaint.setAlpha(170);
        valuePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawPath(path, valuePaint);
    }


    /**
     * The titles and values arrays must each hold at least getCount() entries, or the drawing
     * loops index past their ends. Nothing is redrawn here, so call start afterwards.
     */
    public void setData(RadarMapData radarMapData) {
        this.radarMapData = radarMapData;
        this.bianCount = this.radarMapData.getCount();
        this.angle = (float) (Math.PI * 2 / bianCount);
        textPaint.setColor(this.radarMapData.getTextPaintColor());
        this.titles = radarMapData.getTitles();
        this.data = radarMapData.getValuse();
    }

    // 刷新
    public void start() {
        // postInvalidate schedules onDraw on the UI thread, so start may be called from any
        // thread.
        postInvalidate();
    }

    public static int sp2px(Context context, float spValue) {
        //获取屏幕密度  此方法获取的是一个倍数
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the int cast rounds to nearest. For 11 sp at a scaledDensity of 3,
        // 33.5 becomes 33 px.
        return (int) (spValue * fontScale + 0.5f);
    }
}
