/*
 * Draws a ring chart with a label and a total in its hollow centre. setDatas stores the values,
 * the label and a palette chosen by nubs, and startDraw then requests a redraw. onDraw rebuilds
 * the slice list through calculateDatas on every pass, so new values need no other reset. Slices
 * run clockwise from the top over a white disc, and a smaller white disc then covers them to leave
 * a ring. onMeasure keeps the view square, onSizeChanged records the side used for centre and
 * radius, and one Paint is shared by every drawing step.
 */
package views;

import android.annotation.TargetApi;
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
 * 类似于饼状图
 */

public class SelfStatistics extends View {

    private Paint paint;
    /**
     * Values for the slices; when this is null or empty, onDraw draws nothing.
     */
    private float[] datas;
    private int mPanelWidth;
    private List<Infos> listDatas = new ArrayList<>();
    /**
     * Palette chosen in setDatas; the value at index i takes entry i modulo its length.
     */
    private String colorRes[];
    private String text;
    /**
     * Palette selector from setDatas; zero also makes the centre total read 0.
     */
    private int nubs;
    DecimalFormat decimalFormat;
    public SelfStatistics(Context context) {
        super(context);
        init();
    }
    public SelfStatistics(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    public SelfStatistics(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public SelfStatistics(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init(){
        paint = new Paint();
        // No grouping and up to eleven fraction digits without trailing zeros, so 12.5 shows as
        // 12.5 and 3.0 as 3.
        decimalFormat =new DecimalFormat("###################.###########");
    }

    public float[] getDatas() {
        return datas;
    }

    /**
     * setDatas does not invalidate, so call this after it to show new data.
     */
    public void startDraw(){
        invalidate();
    }

    public void setDatas(float[] datas,String text,int nubs) {
        this.datas = datas;
        this.text = text;
        this.nubs = nubs;
        // nubs 1 gives four colours cycled over the slices; 2 gives one dark grey and any other
        // value one light grey, so every slice shares that colour.
        if(nubs ==1){
            colorRes = new String[]{"#D87A80","#2EC7C9","#E3D62E","#3063A5"};
        }else if(nubs==2){
            colorRes = new String[]{"#3C3C3C"};
        }else{
            colorRes = new String[]{"#CCCCCC"};
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until setDatas has supplied at least one value.
        if(datas!=null&&datas.length>0){
            calculateDatas();
            int center = mPanelWidth/2;
            // A 10 px margin: the 18 px stroke reaches 9 px past the radius, so the ring edge
            // stays inside the view.
            int radius = center-10;
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setStrokeWidth(18f);
            //画旋转扇形
            paint.setColor(Color.WHITE);
            canvas.drawCircle(center,center,radius,paint);
            for (Infos infos:
                 listDatas) {
                paint.setColor(Color.parseColor(infos.getColor()));
                // The stored end angle is used as drawArc's sweep, and useCenter true fills a
                // wedge down to the centre.
                RectF oval = new RectF(center-radius,center-radius,center+radius,center+radius);
                canvas.drawArc(oval,infos.getStartAngle(),infos.getEndAngle(),true,paint);
            }
            // Covering the wedges with a disc 45 px smaller turns them into a ring.
            paint.setColor(Color.WHITE);
            //画白色圆
            canvas.drawCircle(center,center,radius-45,paint);
            //画文本
            drawTexts(canvas,center);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //此处就是需要将视图保持为正方形
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Takes the smaller offered size; if one dimension is UNSPECIFIED, the other one's size is
        // used instead. Height always equals width.
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height ;
        int width = Math.min(widthSize,heightSize);
        if(widthMode == MeasureSpec.UNSPECIFIED){
            width = heightSize;
        }else if(heightMode == MeasureSpec.UNSPECIFIED){
            width = widthSize;
        }
        height = width;
        setMeasuredDimension(width,height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Square side; onDraw derives centre and radius from it.
        mPanelWidth = Math.min(w,h);
    }

    //画文字
    private void drawTexts(Canvas canvas, int center){

        // Sum of all values, shown under the label, or 0 when nubs is 0.
        float finalNubFont=0;
        for(int i = 0; i< datas.length; i++){
            if(nubs!=0){
                finalNubFont+=datas[i];
            }else {
                finalNubFont = 0;
            }
        }
        String nubFont = decimalFormat.format(finalNubFont);
        // The arc step left an 18 px fill-and-stroke on the shared Paint; text needs plain fill.
        paint.setStrokeWidth(0);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(29);
        int textLength = (int) paint.measureText(text);
        int NubLength = (int) paint.measureText(nubFont);
        paint.setColor(Color.parseColor("#666666"));
        // Centred horizontally by measured width; the font-metrics term centres a line of text on
        // center+5, then the label moves 30 px up and the total 30 px down.
        canvas.drawText(text,center-textLength/2,center+5+((paint.getFontMetrics().bottom-paint.getFontMetrics().top)/2-paint.getFontMetrics().bottom)-30,paint);
        paint.setColor(Color.parseColor("#fc561f"));
        canvas.drawText(nubFont,center-NubLength/2,center+5+((paint.getFontMetrics().bottom-paint.getFontMetrics().top)/2-paint.getFontMetrics().bottom)+30,paint);

    }

    private void calculateDatas(){
        listDatas.clear();
        float total = 0f;
        for(int i = 0; i< datas.length; i++){
            total += datas[i];
        }
        // 270 degrees is the top in Android's clockwise angles, so the first slice starts at 12
        // o'clock.
        float curAngle = 270;
        for(int i = 0; i< datas.length; i++){
            // Zero values get no slice, but i still picks the colour, so colours stay tied to
            // positions.
            if(datas[i]!=0){
                Infos infos = new Infos();
                // Share of 360 degrees: for {1, 3} the total is 4, giving 90 degrees from 270,
                // then 270 degrees from 360.
                float angle = (float) (datas[i]*100f/total*3.6);
                infos.setStartAngle(curAngle);
                infos.setEndAngle(angle);
                infos.setColor(colorRes[i%colorRes.length]);
                listDatas.add(infos);
                curAngle+=angle;
            }

        }
    }


    /**
     * One slice: its colour string, its start angle and the sweep stored as endAngle.
     */
    class Infos{
        private String color;
        private float startAngle;
        private float endAngle;

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public float getStartAngle() {
            return startAngle;
        }

        public void setStartAngle(float startAngle) {
            this.startAngle = startAngle;
        }

        public float getEndAngle() {
            return endAngle;
        }

        public void setEndAngle(float endAngle) {
            this.endAngle = endAngle;
        }
    }
}
