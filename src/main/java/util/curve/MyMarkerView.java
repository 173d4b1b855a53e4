package util.curve;

import android.content.Context;
import android.widget.TextView;

import com.example.equipment.zyprotection.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

/**
 * The bubble over a tapped point: its x label and its value, taken from the lists the chart was
 * built from (an entry's x is its index in them).
 */
public class MyMarkerView extends MarkerView {

    private TextView tvContent;
    private List<String> xData;
    private List<String> yData;

    public MyMarkerView(Context context, int layoutResource, List<String> xData, List<String> yData) {
        super(context, layoutResource);
        this.xData = xData;
        this.yData = yData;
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        int index = (int) e.getX();
        String x = index < xData.size() ? xData.get(index) : "";
        String y = index < yData.size() ? yData.get(index) : String.valueOf(e.getY());
        tvContent.setText(x + "\n" + y);
        super.refreshContent(e, highlight);
    }
}
