package views.lAspiderweb;

/**
 * Data of the spider-web chart (ZhuwangView): the number of spokes, the title colour, one title
 * and one value (0 to 100) per spoke.
 */
public class RadarMapData {

    private int count;
    private int textPaintColor;
    private String[] titles;
    private Double[] valuse;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getTextPaintColor() {
        return textPaintColor;
    }

    public void setTextPaintColor(int textPaintColor) {
        this.textPaintColor = textPaintColor;
    }

    public String[] getTitles() {
        return titles;
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    public Double[] getValuse() {
        return valuse;
    }

    public void setValuse(Double[] valuse) {
        this.valuse = valuse;
    }
}
