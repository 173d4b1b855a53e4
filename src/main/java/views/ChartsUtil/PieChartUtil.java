/*
 * Draws a map of label to value as a pie chart with one slice per entry, coloured from a fixed
 * palette, with the title in the centre and the legend shown or hidden on request. getPitChart
 * hands out one shared instance, created on its first call. That instance keeps no state between
 * calls, so setPieChart can fill any chart passed to it.
 */
package views.ChartsUtil;

import android.graphics.Color;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 饼图工具：把"名称 -> 数值"的Map画成饼图，每个名称一块，中间显示标题。
 */
public class PieChartUtil {

    /**
     * Twelve colours. Slice i takes COLORS[i % 12], so the thirteenth slice reuses the first
     * colour.
     */
    private static final int[] COLORS = {
            Color.parseColor("#3A8EF6"), Color.parseColor("#F5A623"), Color.parseColor("#7ED321"),
            Color.parseColor("#F26B6B"), Color.parseColor("#9B7FE6"), Color.parseColor("#4AC9C0"),
            Color.parseColor("#FF8A65"), Color.parseColor("#A1887F"), Color.parseColor("#90A4AE"),
            Color.parseColor("#FFD54F"), Color.parseColor("#BA68C8"), Color.parseColor("#4DB6AC")};

    private static PieChartUtil pieChartUtil;

    public static PieChartUtil getPitChart() {
        // Created on first use, then reused by every later call.
        if (pieChartUtil == null) {
            pieChartUtil = new PieChartUtil();
        }
        return pieChartUtil;
    }

    /**
     * @param pieChart   the chart
     * @param pieValues  slice label -> value
     * @param title      text in the middle of the chart
     * @param showLegend whether the legend of labels and colours is shown
     */
    public void setPieChart(PieChart pieChart, Map<String, Double> pieValues, String title, boolean showLegend) {
        List<PieEntry> entries = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        // Slices follow the map's iteration order, so the colour a label gets depends on that
        // order.
        for (Map.Entry<String, Double> value : pieValues.entrySet()) {
            entries.add(new PieEntry(value.getValue().floatValue(), value.getKey()));
            // Before the add, colors.size() equals the index of the current entry: entry 0 takes
            // COLORS[0], and entry 12 takes COLORS[12 % 12] = COLORS[0].
            colors.add(COLORS[colors.size() % COLORS.length]);
        }
        // The data set gets an empty label; each slice carries its own label from the map key.
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setColors(colors);
        PieData pieData = new PieData(dataSet);

        pieChart.getDescription().setEnabled(false);
        pieChart.getLegend().setEnabled(showLegend);
        pieChart.setCenterText(title);
        pieChart.setData(pieData);
        // Redraws the chart with the new data and centre text.
        pieChart.invalidate();
    }
}
