package util.graph;

import android.content.Context;

import com.example.equipment.zyprotection.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

import model.graph.CompositeIndexBean;
import model.graph.IncomeBean;
import util.TransferDate;
import util.curve.MyMarkerView;

/**
 * Sets up a line chart and fills it: showLineChart/showLineChart2 draw the first series and label
 * the x axis from its points, then addLine/addLine2 put further series of the same length on it.
 */
public class LineChartManager {

    private LineChart lineChart;
    private YAxis leftAxis;
    private YAxis rightAxis;
    private XAxis xAxis;

    public LineChartManager(LineChart mLineChart) {
        this.lineChart = mLineChart;
        leftAxis = lineChart.getAxisLeft();
        rightAxis = lineChart.getAxisRight();
        xAxis = lineChart.getXAxis();
        initChart();
    }

    private void initChart() {
        lineChart.setTouchEnabled(true);
        lineChart.setDragEnabled(false);
        lineChart.setScaleEnabled(false);
        lineChart.setPinchZoom(false);
        lineChart.getDescription().setEnabled(false);
        lineChart.getLegend().setPosition(Legend.LegendPosition.RIGHT_OF_CHART_INSIDE);

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        leftAxis.setDrawGridLines(true);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setAxisMinimum(0f);
        rightAxis.setEnabled(false);
    }

    /**
     * The first series. Its dates may be raw server dates; the x axis shows them as "HH:mm".
     */
    public void showLineChart(final List<IncomeBean> dataList, String name, int color, String unit) {
        final List<String> labels = new ArrayList<>();
        for (IncomeBean bean : dataList) {
            labels.add(TransferDate.TransferTime(bean.getTradeDate()));
        }
        show(dataList, labels, name, color, unit);
    }

    /**
     * The first series, its dates shown on the x axis as they are.
     */
    public void showLineChart2(List<IncomeBean> dataList, String name, int color, String unit) {
        final List<String> labels = new ArrayList<>();
        for (IncomeBean bean : dataList) {
            labels.add(bean.getTradeDate());
        }
        show(dataList, labels, name, color, unit);
    }

    private void show(List<IncomeBean> dataList, final List<String> labels, String name, int color, final String unit) {
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            entries.add(new Entry(i, (float) dataList.get(i).getValue(), labels.get(i)));
        }
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int index = (int) value;
                if (index < 0 || index >= labels.size()) {
                    return "";
                }
                return labels.get(index);
            }
        });
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return formatValue(value) + unit;
            }
        });
        LineDataSet lineDataSet = newDataSet(entries, name, color);
        lineChart.setData(new LineData(lineDataSet));
        lineChart.invalidate();
    }

    /**
     * A further series on the chart set up by showLineChart or showLineChart2.
     */
    public void addLine2(List<IncomeBean> dataList, String name, int color) {
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            entries.add(new Entry(i, (float) dataList.get(i).getValue()));
        }
        addDataSet(newDataSet(entries, name, color));
    }

    /**
     * A further series of rates on the chart set up by showLineChart or showLineChart2.
     */
    public void addLine(List<CompositeIndexBean> dataList, String name, int color) {
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            entries.add(new Entry(i, (float) dataList.get(i).getRate()));
        }
        addDataSet(newDataSet(entries, name, color));
    }

    private void addDataSet(LineDataSet lineDataSet) {
        LineData lineData = lineChart.getData();
        lineData.addDataSet(lineDataSet);
        lineData.notifyDataChanged();
        lineChart.setData(lineData);
        lineChart.invalidate();
    }

    private LineDataSet newDataSet(List<Entry> entries, String name, int color) {
        LineDataSet lineDataSet = new LineDataSet(entries, name);
        lineDataSet.setColor(color);
        lineDataSet.setCircleColor(color);
        lineDataSet.setLineWidth(1.5f);
        lineDataSet.setCircleRadius(2f);
        lineDataSet.setDrawCircles(true);
        lineDataSet.setDrawFilled(false);
        lineDataSet.setDrawValues(false);
        return lineDataSet;
    }

    /**
     * The bubble over a tapped point shows its x label and its value.
     */
    public void setMarkerView(Context context) {
        List<String> xData = new ArrayList<>();
        LineData lineData = lineChart.getData();
        if (lineData != null && lineData.getDataSetCount() > 0) {
            LineDataSet first = (LineDataSet) lineData.getDataSetByIndex(0);
            for (Entry entry : first.getValues()) {
                xData.add(String.valueOf(entry.getData()));
            }
        }
        // No value list: the marker shows the tapped entry's own value, whichever line it is on.
        MyMarkerView mv = new MyMarkerView(context, R.layout.custom_marker_view, xData, new ArrayList<String>());
        mv.setChartView(lineChart);
        lineChart.setMarker(mv);
    }

    /**
     * The text in the chart's corner; "" shows none.
     */
    public void setDescription(String str) {
        Description description = new Description();
        description.setText(str);
        description.setEnabled(!"".equals(str));
        lineChart.setDescription(description);
        lineChart.invalidate();
    }

    private static String formatValue(float value) {
        if (value == (long) value) {
            return String.valueOf((long) value);
        }
        return String.valueOf(value);
    }
}
