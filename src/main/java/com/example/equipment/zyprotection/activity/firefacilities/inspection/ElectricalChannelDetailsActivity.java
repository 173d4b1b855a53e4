/*
 * Shows the details and a line chart of readings for one electrical channel whose id, last
 * collection time and kind arrive as Intent extras. onCreate posts the channel id to fetch its
 * details and fills the text views once the request ends. initChartView styles the chart, draws a
 * bundled sample from day.json, then asks the server for the channel's readings. Picking a date
 * posts the same readings request with a searchTime. Each drawing passes through reqeustDayData
 * into setChartData, which reuses the chart's first data set once it exists. Every request is
 * tagged with the activity so onDestroy can cancel it.
 */
package com.example.equipment.zyprotection.activity.firefacilities.inspection;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.equipment.zyprotection.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.PostRequest;

import config.ActManager;
import config.Appconfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import progressview.ProgressView;

import util.CustomerSpUtils;
import util.JudgmentType;
import util.TransferDate;
import util.curve.GetJsonDataUtil;
import util.curve.MyMarkerView;
import util.datechoose.CustomDatePicker;

/**
 * Implements OnChartValueSelectedListener only so the chart can take this activity as its
 * listener; both callbacks are empty.
 */
public class ElectricalChannelDetailsActivity extends AppCompatActivity implements OnChartValueSelectedListener {


    private Context mContext;
    @BindView(R.id.txt_ef_address)
    TextView txt_ef_address;
    @BindView(R.id.txt_ef_type)
    TextView txt_ef_type;
    @BindView(R.id.txt_ef_time)
    TextView txt_ef_time;
    @BindView(R.id.txt_ef_status)
    TextView txt_ef_status;
    @BindView(R.id.txt_ef_unit)
    TextView txt_ef_unit;
    @BindView(R.id.txt_ef_simtime)
    TextView txt_ef_simtime;
    @BindView(R.id.txt_ef_offshoot)
    TextView txt_ef_offshoot;
    @BindView(R.id.txt_collect_time)
    TextView txt_collect_time;
    private ProgressView progressView;
    /**
     * Channel id from the Intent; the details request, the first readings request and every
     * date-picker request all use it.
     */
    private String deviceChannelId;
    /**
     * Collection time from the Intent; it is only formatted into txt_collect_time.
     */
    private String lastDate;
    private LineChart lineChart;
    /**
     * Chart labels and values, replaced by new lists on every reqeustDayData call; index i of each
     * list is the same point.
     */
    private List<String> xDayData;
    private List<String> yDayData;
    @BindView(R.id.tv_Selectadate)
    TextView tv_Selectadate;
    private CustomDatePicker customDatePicker1;
    /**
     * Channel kind from the Intent, used as the line's legend label whether the data set is new or
     * reused.
     */
    private String channelKind;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elechanaeldetails);
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        mContext = this;
        Intent intent = getIntent();
        deviceChannelId = intent.getStringExtra("deviceChannelId");
        lastDate = intent.getStringExtra("lastDate");
        channelKind = intent.getStringExtra("channelKind");
        // initChartView runs last because it assigns lineChart, and the readings request it starts
        // needs lineChart when it completes; the details request never touches the chart.
        initData(deviceChannelId);
        initDatePicker();//初始化时间控件
        initChartView();
    }

    private void initDatePicker() {
        // Both the picker's upper time and the label's first date come from this one format;
        // split(" ")[0] keeps only the yyyy-MM-dd part.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        tv_Selectadate.setText(now.split(" ")[0]);
        customDatePicker1 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                tv_Selectadate.setText(time.split(" ")[0]);
                // Only the date part is sent as searchTime, since the picker hides hours and
                // minutes.
                Updatedata(deviceChannelId, time.split(" ")[0]);
            }
        }, "2010-01-01 00:00", now); // 日期格式：yyyy-MM-dd HH:mm
        customDatePicker1.showSpecificTime(false); // 不显示时和分
        customDatePicker1.setIsLoop(false); // 不允许循环滚动

    }

    private void initChartView() {                      //折线图表

        lineChart = (LineChart) findViewById(R.id.linechart);
        lineChart.setOnChartValueSelectedListener(this);
        lineChart.setBackgroundResource(R.drawable.bg_line_chart);//渐变背景
        lineChart.getLegend().setPosition(Legend.LegendPosition.RIGHT_OF_CHART_INSIDE);// 显示图注的位置
        lineChart.setTouchEnabled(true); // 设置是否可以触摸
        lineChart.setDragEnabled(true);// 设置是否可以拖拽
        lineChart.setScaleEnabled(false);// 设置是否可以缩放
        lineChart.setPinchZoom(true);//设置缩放方式
        lineChart.setExtraOffsets(5, 0, 5, 0);// 设置图表各方向的额外偏移


        YAxis mY = lineChart.getAxisLeft();
        mY.setDrawLabels(true);// 是否显示标签
        mY.setTextColor(getResources().getColor(R.color.homecolor));// 设置标签字体颜色
        mY.setDrawGridLines(true);
        mY.enableGridDashedLine(10f, 10f, 0f);//设置y轴表格虚线 前两个参数分别为线段长度和间隙 为0时实线
        mY.setDrawZeroLine(false);  //不绘制零线
        mY.setAxisMinimum(0);  //设置y轴的最小值
        lineChart.getAxisRight().setEnabled(false);//隐藏右Y轴

        XAxis mx = lineChart.getXAxis();
        mx.setPosition(XAxis.XAxisPosition.BOTTOM);// 设置X轴标签位置
        mx.setDrawGridLines(false);// 是否显示x轴方向的网格线
        mx.setDrawAxisLine(true);//是否显示X轴线
        mx.setTextSize(8);//设置字体大小
        mx.setTextColor(Color.GRAY);   //设置X轴文字颜色
        mx.setAxisLineWidth(1.0f);  //设置X轴线宽


        //请求曲线数据
        /**
         * 不传值，请求本地的数据
         *
         */
        reqeustDayData(null);
        initdata(deviceChannelId);
    }

    @OnClick({R.id.elechanaelDetails_return, R.id.tv_Selectadate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.elechanaelDetails_return:  //返回
                ActManager.finishActivity(this);
                break;
            case R.id.tv_Selectadate:  //时间选择框
                // Opens the picker at the date the label now shows, so it reopens on the last
                // chosen day.
                customDatePicker1.show(tv_Selectadate.getText().toString());
                break;
        }
    }


    /**
     * 初始化数据
     */
    private void initData(String deviceChannelId) {
        /**
         *显示点击数据时收集时间
         */
        txt_collect_time.setText(TransferDate.TransferDate24(lastDate));
        OkGo.<String>post(Appconfig.URL_water_Seechannel)
                .tag(this)
                .params("deviceChannelId", deviceChannelId)
                .execute(new StringCallback() {
                    // Holds the parsed "data" object between onSuccess and onAfter; it stays null
                    // on a code other than "0", a parse failure or a network error, so onAfter
                    // then leaves the views as they are.
                    JSONObject data = null;

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // Created in onBefore and kept in a field so onAfter and onDestroy can
                        // dismiss it.
                        progressView = ProgressView.create(ElectricalChannelDetailsActivity.this)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5f);
                        progressView.show();

                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String code = jsonObject.getString("code");
                            if ("0".equals(code)) {  //请求成功
                                data = jsonObject.getJSONObject("data");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(ElectricalChannelDetailsActivity.this, "数据解析异常", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(ElectricalChannelDetailsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        if (data != null) {

                            try {
                                txt_ef_unit.setText(JudgmentType.Judgenull(data.getString("channelName")));  //通道名称

                                //处理回路火警状态为空数据
                                String status = JudgmentType.Judgenull(data.getString("status"));//回路状态
                                // A status of "无" leaves the status view with the text, color and
                                // background from the layout; any other value sets all three
                                // through JudgmentType.
                                if(!status.equals("无")) { //不为空时进行
                                    txt_ef_status.setText(JudgmentType.judgmentElectrical(status));
                                    txt_ef_status.setTextColor(mContext.getResources().getColor(JudgmentType.Electricalfault(status)));
                                    txt_ef_status.setBackground(mContext.getResources().getDrawable(JudgmentType.Electricalbackgroundfault(status)));
                                }
                                txt_ef_offshoot.setText(JudgmentType.judgeType(data.getString("type")));
                                txt_ef_address.setText(JudgmentType.RidOfnull(data.getString("channelIndex")));
                                txt_ef_type.setText(JudgmentType.RidOfnull(data.getString("addressCode")));
                                txt_ef_time.setText(JudgmentType.RidOfnull(data.getString("safeRank")));  //安全级别
                                // Area name and location are joined with no separator, and
                                // location is not passed through RidOfnull.
                                txt_ef_simtime.setText(JudgmentType.RidOfnull(data.getString("areaName")) + data.getString("location"));   //安装位置

                            } catch (JSONException e1) {
                            }

                        }
                        // Runs on success and on failure alike, so the spinner never stays up
                        // after the request ends.
                        progressView.dismiss();
                    }
                });

    }

    //按所选日期请求曲线数据
    private void Updatedata(String channelId, String time) {
        // Same endpoint as initdata, built from the saved alarm address, but with a searchTime for
        // the chosen day.
        OkGo.<String>post(CustomerSpUtils.getAlarmAddres() + Appconfig.URL_electric_data)
                .tag(this)
                .params("channelId", channelId)
                .params("searchTime", time)
                .execute(new StringCallback() {
                    JSONArray jsonArrData = null;

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String code = jsonObject.getString("code");
                            if ("0".equals(code)) {  //请求成功
                                jsonArrData = jsonObject.getJSONArray("data");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(ElectricalChannelDetailsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // A missing or empty array clears the chart, so a day with no readings
                        // never shows the curve of the day viewed before it.
                        if (jsonArrData != null && jsonArrData.length() > 0) {
                            reqeustDayData(jsonArrData);
                        } else {
                            lineChart.clear();
                        }
                    }
                });

    }

    private void initdata(String channelId) {

        OkGo.<String>post(CustomerSpUtils.getAlarmAddres() + Appconfig.URL_electric_data)
                .tag(this)
                .params("channelId", channelId)
                .execute(new StringCallback() {
                    JSONArray jsonArrData = null;

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String code = jsonObject.getString("code");
                            if ("0".equals(code)) {  //请求成功
                                jsonArrData = jsonObject.getJSONArray("data");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(ElectricalChannelDetailsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // Unlike Updatedata, an empty array is still passed on; reqeustDayData
                        // then draws nothing and the sample curve stays.
                        if (jsonArrData != null) {
                            reqeustDayData(jsonArrData);
                        }
                    }
                });

    }

    /**
     * 折线图数据
     */
    private void reqeustDayData(JSONArray jsonArray) {

        // Fresh lists on each call: the x-axis formatter and marker from an earlier draw keep the
        // old lists until setChartData installs new ones.
        xDayData = new ArrayList<>();
        yDayData = new ArrayList<>();

        try {
            /*** 接口请求实时数据**/
            if (jsonArray != null) {

                // Walks the array from its last element to its first, so the array's last element
                // becomes x index 0; with three elements A, B, C the x order is C, B, A.
                for (int i = jsonArray.length() - 1; i >= 0; i--) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String time = TransferDate.TransferTime(jsonObject.getString("createDate"));
                    xDayData.add(time); //时间
                    yDayData.add(jsonObject.getString("number")); //数值
                }
            } else { /*** 获取本地的测试数据**/
                // Local sample from the day.json asset uses the fields saveTime and attribValue
                // and keeps the file's order.
                String json = new GetJsonDataUtil().getJson(this, "day.json");
                JSONArray jsonArr = new JSONArray(json);
                for (int i = 0; i < jsonArr.length(); i++) {
                    JSONObject jsonObject = jsonArr.getJSONObject(i);
                    String saveTime = jsonObject.getString("saveTime");
                    xDayData.add(saveTime);
                    yDayData.add(jsonObject.getString("attribValue"));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        /**
         * 数据加载完毕后设置图表，无数据时不设置
         */
        if (xDayData.size() != 0 || yDayData.size() != 0) {
            setChartData(xDayData, yDayData);
            lineChart.invalidate();
        }

    }

    //折线图展现
    private void setChartData(final List<String> xData, List<String> yData) {

        // Maps an x value to a label by index into xData; for five labels, 2.0 gives xData.get(2)
        // while 7.0 or -1.0 gives an empty label.
        lineChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (xData.size() > (int) value && ((int) value) >= 0) {
                    return xData.get((int) value);
                } else {
                    return "";
                }
            }
        });
        lineChart.invalidate();
        //设置自定义的markerView
        MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view, xData, yData);
        mv.setChartView(lineChart); // For bounds control
        lineChart.setMarker(mv); // Set the marker to the chart

        ArrayList<Entry> entries = new ArrayList<>();
        for (int i = 0; i < yData.size(); i++) {
            // x is the list index, which the axis formatter turns back into a label; each y string
            // must parse as a float, or Float.valueOf throws here, outside reqeustDayData's try.
            Entry entry = new Entry(i, Float.valueOf(yData.get(i)), xData.get(i));
            entries.add(entry);
        }


        // After the first draw the existing data set is refilled and both the data and the chart
        // are notified, so the styling set below is kept and no animation replays.
        if (lineChart.getData() != null &&
                lineChart.getData().getDataSetCount() > 0) {
            LineDataSet lineDataSet = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            lineDataSet.setValues(entries);
            lineDataSet.setLabel(channelKind);
            lineDataSet.setDrawFilled(false);
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            // 创建一个数据集
            LineDataSet set = new LineDataSet(entries, channelKind);
            set.setColor(getResources().getColor(R.color.homecolor));//设置折线的颜色
            set.setDrawFilled(false);//填充是否打开
            set.setDrawCircles(false); //是否显示圆点
            //隐藏设置折线上的数值
            set.setDrawValues(false);
            LineData data = new LineData(set);
            lineChart.getDescription().setEnabled(false);  //隐藏描述
            lineChart.setData(data);
            // Reveals the line left to right over 1000 ms, only on this first draw.
            lineChart.animateX(1000);
        }
    }


    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    protected void onDestroy() {
        // Cancels every request started with .tag(this), so none outlives the activity; a spinner
        // still showing is then dismissed.
        OkGo.getInstance().cancelTag(this);
        if (progressView != null) {
            progressView.dismiss();
        }
        super.onDestroy();
    }
}
