/*
 * Displays one monitoring channel of a water device, using the channel id, current value, type and
 * host kind passed in the Intent. onCreate starts three pieces of work: initData fetches channel
 * details and alarm thresholds; Setnumerical draws the current value on a dial for pressure or a
 * wave for level; initcurve loads a history curve that reqeustDayData and setChartData put into an
 * MPAndroidChart LineChart. Choosing a date in the picker calls Updatedata, which reloads the
 * curve for that day through the same path. Every OkGo request is tagged with the activity, and
 * onDestroy cancels them all.
 */
package com.example.equipment.zyprotection.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.equipment.zyprotection.R;
import com.example.equipment.zyprotection.activity.system.AlarmlogActivity;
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

import config.ActManager;
import config.Appconfig;

import encapsulation.Intents;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.CalculateCutting;
import util.JudgmentType;
import util.SphericalPressure.WaveHelper;
import util.SphericalPressure.WaveView;
import util.TransferDate;
import util.curve.GetJsonDataUtil;
import util.curve.MyMarkerView;
import util.datechoose.CustomDatePicker;

import views.DialChart03View;

/**
 * Registers itself as the chart's selection listener, but both listener callbacks are empty, so
 * taps on points only show the marker view.
 */
public class CheckChannelActivity extends AppCompatActivity implements
        OnChartValueSelectedListener {
    @BindView(R.id.tv_Selectadate)
    TextView tv_Selectadate;
    @BindView(R.id.txt_Show_unit)
    TextView txt_Show_unit;//单位
    @BindView(R.id.txt_Show_type)
    TextView txt_Show_type;//类型
    @BindView(R.id.txt_Show_location)
    TextView txt_Show_location;//位置
    @BindView(R.id.txt_Show_lastDate)
    TextView txt_Show_lastDate;//最后上传日期
    @BindView(R.id.txt_warning_upperValue5)
    TextView txt_warning_upperValue5;
    @BindView(R.id.txt_warning_lowerValue5)
    TextView txt_warning_lowerValue5;
    @BindView(R.id.txt_warning_upperValue4)
    TextView txt_warning_upperValue4;
    @BindView(R.id.txt_warning_lowerValue4)
    TextView txt_warning_lowerValue4;
    @BindView(R.id.txt_warning_upperValue3)
    TextView txt_warning_upperValue3;
    @BindView(R.id.txt_warning_lowerValue3)
    TextView txt_warning_lowerValue3;
    @BindView(R.id.txt_warning_upperValue2)
    TextView txt_warning_upperValue2;
    @BindView(R.id.txt_warning_lowerValue2)
    TextView txt_warning_lowerValue2;
    @BindView(R.id.txt_warning_upperValue1)
    TextView txt_warning_upperValue1;
    @BindView(R.id.txt_warning_lowerValue1)
    TextView txt_warning_lowerValue1;
    @BindView(R.id.txt_signalValue)
    TextView txt_signalValue;//信号强度
    @BindView(R.id.txt_tempValue)
    TextView txt_tempValue;//温度
    @BindView(R.id.txt_elecValue)
    TextView txt_elecValue;//电量
    @BindView(R.id.nbtype2)
    LinearLayout nbtype2;
    @BindView(R.id.ll_warning)
    LinearLayout ll_warning;
    @BindView(R.id.rl_wave)
    RelativeLayout rl_wave;

    /**
     * Assigned in initChartView; the curve callbacks call reqeustDayData, which uses it, so
     * initChartView must run before initcurve or Updatedata.
     */
    private LineChart lineChart;

    /**
     * Filled only by a successful initData response; until then a tap on txt_state sends a null
     * deviceId to the alarm log.
     */
    private String deviceId;

    /**
     * Only looked up when judgmenttype(type) is true, which is the case where Setnumerical's dial
     * branch uses it.
     */
    DialChart03View chart = null;
    private boolean ismax = true;

    /**
     * Set together with deviceId from the detail response and passed as "name" to the alarm log
     * screen.
     */
    private String channelName;
    /**
     * The wave view and its helper exist only in the level branch of onCreate; Setnumerical's
     * level branch uses both.
     */
    private WaveView mWaveView;
    private WaveHelper mWaveHelper;
    private TextView mTvProgressPoint;
    /**
     * Sent as the "deviceChannelId" parameter in the detail, curve and per-day requests.
     */
    private String deviceChannelId;
    private CustomDatePicker customDatePicker1;
    /**
     * Raw string from the Intent, shown as the label and parsed as the numerator of the fill
     * ratio.
     */
    private String currValue;
    /**
     * Passed to the JudgmentType helpers, which choose pressure or level, the unit suffix and the
     * curve request's "type" parameter.
     */
    private String type;
    /**
     * The value "2" turns on the temperature, signal and battery row in initData.
     */
    private String hostKind;
    //数据集合
    private List<String> xDayData;
    /**
     * Parallel lists of x labels and y values, built anew by each reqeustDayData call; index i of
     * one pairs with index i of the other.
     */
    private List<String> yDayData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkchannel);
        // Binding must follow setContentView so the annotated views can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        // Registers the activity with ActManager, which the back button later uses to finish it.
        ActManager.addActivity(this);
        Intent scanintent = getIntent();
        deviceChannelId = scanintent.getStringExtra("deviceChannelId");
        currValue = scanintent.getStringExtra("currValue");
        type = scanintent.getStringExtra("type");
        hostKind = scanintent.getStringExtra("hostKind");
        // 加个容错
        if(deviceChannelId!=null){
            // Passes the unit suffix, the current value and the pressure flag; the response
            // callback then fills the text views and calls Setnumerical.
            initData(JudgmentType.judgmentWaterlevel(type), currValue,JudgmentType.judgmenttype(type));
        }
        // true selects the dial for pressure; false selects the circular wave for water level.
        if(JudgmentType.judgmenttype(type)){
            chart = (DialChart03View) findViewById(R.id.circle_view);
            chart.setVisibility(View.VISIBLE);
        }else{
            /**水位采用水波图表**/
            rl_wave.setVisibility(View.VISIBLE);
            mTvProgressPoint = (TextView) findViewById(R.id.tv_progress_point);
            mWaveView = (WaveView) findViewById(R.id.wave);
            mWaveView.setShapeType(WaveView.ShapeType.CIRCLE);
            mWaveView.setShowBehindLine(true);
            mWaveHelper = new WaveHelper(mWaveView);
            // The wave starts empty until Setnumerical supplies the real ratio.
            mWaveView.setWaterLevelRatio(0.0f);
            if(currValue!=null){
                mTvProgressPoint.setText(currValue+JudgmentType.judgmentWaterlevel(type));
            }
        }
        // initChartView comes before initcurve so lineChart is ready when the curve callback
        // arrives; initcurve also runs when deviceChannelId is null.
        initDatePicker();
        initChartView();
        initcurve(deviceChannelId);
    }
    /**
     * 设置日期
     */
    private void initDatePicker() {

        // The locale is fixed so the date strings keep the same digits and layout the picker
        // expects, whatever the device locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = sdf.format(new Date());
        Calendar cal = Calendar.getInstance();
        // The picker range starts one month back. Calendar.add rolls back across the year boundary,
        // and a day that the previous month lacks, such as the 31st, is clamped to its last day.
        cal.add(Calendar.MONTH, -1);
        // Together with now, this gives the picker a range of one month back up to the present
        // minute.
        String lastmonth= sdf.format(cal.getTime());
        //获取当前日期
        tv_Selectadate.setText(now.split(" ")[0]);
        // The chosen "date time" string is cut at the space; the date part becomes the label and
        // the day parameter for reloading the curve.
        customDatePicker1 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                tv_Selectadate.setText(time.split(" ")[0]);
                Updatedata(deviceChannelId,time.split(" ")[0]);
            }
        },lastmonth,now);
        // 不显示时和分
        customDatePicker1.showSpecificTime(false);
        // Scroll wheels stop at the ends of the allowed range.
        customDatePicker1.setIsLoop(false); // 不允许循环滚动
    }
    /**
     * 初始化曲线相关
     */
    private void initChartView() {
        // Sets up axes and behaviour once; data is attached later by setChartData.
        lineChart = (LineChart) findViewById(R.id.linechart);
        lineChart.setOnChartValueSelectedListener(this);
        lineChart.setBackgroundResource(R.drawable.bg_line_chart);
        lineChart.getLegend().setPosition(Legend.LegendPosition.RIGHT_OF_CHART_INSIDE);
        lineChart.setTouchEnabled(true);// 设置是否可以触摸
        lineChart.setDragEnabled(true);// 是否可以拖拽
        // Scaling is turned off, so the pinch-zoom flag set next does not enable zooming.
        lineChart.setScaleEnabled(false);// 是否可以缩放
        lineChart.setPinchZoom(true);
        lineChart.setExtraOffsets(5f, 0f, 5f, 0f);
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setDrawLabels(true);
        leftAxis.setTextColor(getResources().getColor(R.color.homecolor));
        leftAxis.setDrawGridLines(true);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawZeroLine(false);
        // The left axis is pinned to start at 0, so negative readings fall below the visible area.
        leftAxis.setAxisMinimum(0);
        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);
        XAxis xAxis = lineChart.getXAxis();//设置X轴的坐标
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置X轴的位置，默认在上方
        xAxis.setDrawGridLines(false);//是否展示网格线
        xAxis.setDrawAxisLine(true);//是否绘制轴线
        xAxis.setTextSize(8);//设置小标签的大小
        xAxis.setTextColor(Color.GRAY);//设置字体颜色
        xAxis.setAxisLineWidth((float) 1.0);//设置轴线宽度
    }

    /**
     * 请求曲线数据
     */
    private void reqeustDayData(JSONArray jsonArrData) {
        // New lists each call; setChartData's formatter and marker hold the lists from their own
        // call.
        xDayData = new ArrayList<>();
        yDayData = new ArrayList<>();
        try {
            if(jsonArrData!=null){
                JSONObject jsonobj = null;
                // Walks the array from last to first, so the last server element becomes x = 0,
                // reversing the server's order along the x axis.
                for (int i = jsonArrData.length()-1; i >= 0; i--) {
                    jsonobj = jsonArrData.getJSONObject(i);
                    xDayData.add(TransferDate.TransferTime(jsonobj.getString("checkTime")));
                    yDayData.add(jsonobj.getString("dValue"));
                }
            }else{
                // With no server data, the curve comes from the bundled asset "day.json", whose
                // keys are saveTime and attribValue; its times are shown as they are, not
                // converted.
                GetJsonDataUtil getJson = new GetJsonDataUtil();
                String jsondayData = getJson.getJson(this, "day.json");
                JSONArray dayArray = new JSONArray(jsondayData);
                JSONObject dayObj;
                for (int i = 0; i < dayArray.length(); i++) {
                    dayObj = dayArray.getJSONObject(i);
                    xDayData.add(dayObj.getString("saveTime"));
                    yDayData.add(dayObj.getString("attribValue"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With nothing parsed the chart is cleared so no earlier curve stays on screen.
        if (xDayData.size() != 0 || yDayData.size() != 0) {
            setChartData(xDayData, yDayData);
            lineChart.invalidate();
        } else {
            lineChart.clear();
        }
    }
    /**
     * Handles the back button, the alarm-state link and the date selector.
     */
    @OnClick({R.id.version_ccannel, R.id.txt_state,R.id.ll_Selectadate})
    public void onClicks(View v) {
        switch (v.getId()) {
            case R.id.version_ccannel:
                // Finishes through ActManager so its activity list stays in step with the
                // activity.
                ActManager.finishActivity(this);
                break;
            case R.id.txt_state:
                // Passes the channel name and device id obtained by initData to AlarmlogActivity.
                Bundle bundles = new Bundle();
                bundles.putString("name", channelName);
                bundles.putString("deviceId", deviceId);
                Intents.getIntents().Intent(CheckChannelActivity.this,
                        AlarmlogActivity.class, bundles);
                break;
            case R.id.ll_Selectadate:
                // Opens the picker at the date currently shown in the label.
                customDatePicker1.show(tv_Selectadate.getText().toString());
                break;
            default:
                break;
        }
    }
    /**
     * 给曲线展示添加数据
     *
     * @param xData x轴坐标集合
     * @param yData y轴坐标集合
     */
    private void setChartData(final List<String> xData, final List<String> yData) {

        /**X轴值格式转换*/
        lineChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float v, AxisBase axisBase) {
                // The x value is truncated to an index: 2.7 becomes 2 and shows xData[2]; negative
                // or out-of-range indexes show an empty label.
                int xV = (int) v;
                String dataValue = "";
                if (xData.size() > xV && xV >= 0) {
                    dataValue = xData.get(xV);
                }
                return dataValue;
            }
        });
        lineChart.invalidate();
        // 创建一个自定义的MarkerView
        MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view, xData, yData);
        mv.setChartView(lineChart); // For bounds control
        lineChart.setMarker(mv); // Set the marker to the chart

        ArrayList<Entry> entries = new ArrayList<>();
        // x is always the list index i, even when some y values are skipped: for y
        // ["1.2","abc","1.5"], entries exist at x 0 and 2, and labels stay aligned.
        for (int i = 0; i < yData.size(); i++) {
            // A y string that does not parse as a float is skipped. The x label is stored as the
            // entry's data.
            try {
                // Relies on xData having at least as many items as yData, which reqeustDayData
                // keeps by adding to both in each loop step.
                entries.add(new Entry(i, Float.valueOf(yData.get(i)), xData.get(i)));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // Once the chart holds a data set, that set is reused: its values and label are replaced,
        // and both the data and the chart are notified so the axes are recalculated.
        if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0) {
            LineDataSet dataSet = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            dataSet.setValues(entries);
            // The legend label follows the channel kind: "水压 (Mpa)" for pressure, "水位 (m)" for
            // level.
            if(JudgmentType.judgmenttype(type)){
                dataSet.setLabel("水压 (Mpa)");
                dataSet.setDrawFilled(true);
            }else{
                dataSet.setLabel("水位 (m)");
                dataSet.setDrawFilled(false);
            }
            dataSet.setDrawFilled(false);
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            // First load: builds and styles a new data set with no point circles and no value
            // text, then animates it in.
            LineDataSet dataSet;
            if(JudgmentType.judgmenttype(type)){
                dataSet = new LineDataSet(entries, "水压 (Mpa)");
                dataSet.setDrawFilled(true);
            }else{
                dataSet = new LineDataSet(entries, "水位 (m)");
                dataSet.setDrawFilled(false);
            }
            dataSet.setColor(getResources().getColor(R.color.homecolor));
            dataSet.setDrawFilled(false);
            dataSet.setDrawCircles(false);//不绘制曲线的圆点
            dataSet.setDrawValues(false);
            LineData data = new LineData(dataSet);
            lineChart.getDescription().setEnabled(false);
            lineChart.setData(data);
            // The one-second x animation only plays on this first load; later reloads redraw
            // without it.
            lineChart.animateX(1000);
        }
    }
    /**
     * 请求数据填充内容
     */
    private void initData(final String typeunit, final String currValue,final boolean isjudge) {
        // POSTs the channel id; the activity tag lets onDestroy cancel the request.
        OkGo.post(Appconfig.URL_water_Seechannel)
                .tag(this)
                .params("deviceChannelId", deviceChannelId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        try {
                            JSONObject object = new JSONObject(body);
                            // A "code" of "0" marks success; any other code falls through to the
                            // zeroed display.
                            if ("0".equals(object.getString("code"))) {
                                JSONObject jsonObject = object.getJSONObject("data");
                                channelName = jsonObject.getString("channelName");
                                deviceId = jsonObject.getString("deviceId");
                                // Extra sensor readings are shown only for host kind "2".
                                if(hostKind!=null&&hostKind.equals("2")){
                                    /*显示温度，信号强度，电量*/
                                    nbtype2.setVisibility(View.VISIBLE);
                                    txt_tempValue.setText(JudgmentType.Judgenull(jsonObject.getString("tempValue")));
                                    String signalValue = jsonObject.getString("signalValue");
                                    if(JudgmentType.JudgeBooleannull(signalValue)){
                                        // The signal strength is cut at the decimal point, so
                                        // "23.7" shows as "23"; the view is updated only when
                                        // JudgeBooleannull accepts the value.
                                        if(signalValue.contains(".")){
                                            signalValue = signalValue.substring(0,signalValue.indexOf("."));
                                        }
                                        txt_signalValue.setText(signalValue);
                                    }
                                    txt_elecValue.setText(JudgmentType.Judgenull(jsonObject.getString("elecValue")));
                                }
                                txt_Show_unit.setText(JudgmentType.Judgenull(jsonObject.getString("channelName")));
                                txt_Show_type.setText(JudgmentType.judgmentnbType(jsonObject.getString("channelKind")));
                                // Area name and location are joined with no separator before null
                                // handling.
                                txt_Show_location.setText(JudgmentType.RidOfnull(jsonObject.getString("areaName")+jsonObject.getString("location")));
                                txt_Show_lastDate.setText(TransferDate.TransferDate24(jsonObject.getString("lastDate")));
                                // Both branches pass the first element of ComputedMaximum's
                                // result, worked out from the "range" field, as the scale maximum;
                                // they differ only in the pressure flag.
                                if(isjudge){
                                    //查找最大值填充
                                    Setnumerical(CalculateCutting.ComputedMaximum(object.getJSONObject("data").getString("range")),currValue,true);
                                }else{
                                    Setnumerical(CalculateCutting.ComputedMaximum(object.getJSONObject("data").getString("range")),currValue,false);
                                }

                                JSONObject jsonalarmValue = object.getJSONObject("valueConfig");
                                if(jsonalarmValue!=null){
                                    // For each of the five levels, the upperValueN view shows "≤ "
                                    // with lowerValueN and the lowerValueN view shows "≥ " with
                                    // upperValueN, both followed by the unit passed in.
                                    txt_warning_upperValue5.setText("≤ "+JudgmentType.JudgeWaterValue(jsonalarmValue.getString("lowerValue5"))+typeunit);
                                    txt_warning_lowerValue5.setText("≥ "+JudgmentType.JudgeWaterValue(jsonalarmValue.getString("upperValue5"))+typeunit);
                                    txt_warning_upperValue4.setText("≤ "+JudgmentType.JudgeWaterValue(jsonalarmValue.getString("lowerValue4"))+typeunit);
                                    txt_warning_lowerValue4.setText("≥ "+JudgmentType.JudgeWaterValue(jsonalarmValue.getString("upperValue4"))+typeunit);
                                    txt_warning_upperValue3.setText("≤ "+JudgmentType.JudgeWaterValue(jsonalarmValue.getString("lowerValue3"))+typeunit);
                                    txt_warning_lowerValue3.setText("≥ "+JudgmentType.JudgeWaterValue(jsonalarmValue.getString("upperValue3"))+typeunit);
                                    txt_warning_upperValue2.setText("≤ "+JudgmentType.JudgeWaterValue(jsonalarmValue.getString("lowerValue2"))+typeunit);
                                    txt_warning_lowerValue2.setText("≥ "+JudgmentType.JudgeWaterValue(jsonalarmValue.getString("upperValue2"))+typeunit);
                                    txt_warning_upperValue1.setText("≤ "+JudgmentType.JudgeWaterValue(jsonalarmValue.getString("lowerValue1"))+typeunit);
                                    txt_warning_lowerValue1.setText("≥ "+JudgmentType.JudgeWaterValue(jsonalarmValue.getString("upperValue1"))+typeunit);
                                }
                            }else{
                                // On a non-zero code, the display is drawn from the range "0.0,0"
                                // with an empty current value, so it shows zeros.
                                if(isjudge){
                                    //查找最大值填充
                                    Setnumerical(CalculateCutting.ComputedMaximum("0.0,0"),"",true);
                                }else{
                                    Setnumerical(CalculateCutting.ComputedMaximum("0.0,0"),"",false);
                                }
                            }
                        } catch (JSONException e) {
                            // On malformed JSON only a toast is shown; Setnumerical is not called,
                            // so the dial or wave keeps its starting state.
                            e.printStackTrace();
                            Toast.makeText(CheckChannelActivity.this, "数据解析异常", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A network failure shows a toast and also draws the zeroed display.
                        Toast.makeText(CheckChannelActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                        if(isjudge){
                            //查找最大值填充
                            Setnumerical(CalculateCutting.ComputedMaximum("0.0,0"),"",true);
                        }else{
                            Setnumerical(CalculateCutting.ComputedMaximum("0.0,0"),"",false);
                        }
                    }
                });
    }
    /**
     * 填充数据刻度
     *
     * @param s 字符串数组
     * @param b 判断true为水压，false为水位
     */
    //水压仪表盘结构形式
    private void Setnumerical(String[] s, String currValue,boolean b) {
        // The ratio stays 0 unless both the maximum and the current value pass Judgenullwater.
        float ratio = 0.0f;
        if (b == true) {
            /*** 水压采用圆形表盘，渲染后生成对应比值*/
            List<String> strings = new ArrayList<>();
            // Dial ticks are 0 and the quarters of the maximum, rounded to two decimals: for a
            // maximum of 1.6 they are 0.0, 0.4, 0.8, 1.2 and 1.6.
            if(JudgmentType.Judgenullwater(s[0])&&JudgmentType.Judgenullwater(currValue)){
                Double max = Double.parseDouble(s[0]);
                float maxfloat = Float.parseFloat(s[0]);
                float currfloat = Float.parseFloat(currValue);
                DecimalFormat df = new DecimalFormat("######0.00");
                strings.add("0.0");
                strings.add(new Double(df.format(max / 4)).toString());
                strings.add(new Double(df.format(max / 4 * 2)).toString());
                strings.add(new Double(df.format(max / 4 * 3)).toString());
                strings.add(new Double(df.format(max)).toString());
                // The fill ratio comes from calcFloatValue with the current value, the maximum and
                // the "divide" mode.
                ratio = CalculateCutting.calcFloatValue(currfloat, maxfloat,"divide");
            }else {
                // Without a valid maximum, all five ticks are "0.0".
                if(JudgmentType.Judgenullwater(currValue)){
                    strings.add("0.0");
                    strings.add("0.0");
                    strings.add("0.0");
                    strings.add("0.0");
                    strings.add("0.0");
                }else{
                    strings.add("0.0");
                    strings.add("0.0");
                    strings.add("0.0");
                    strings.add("0.0");
                    strings.add("0.0");
                    // When the current value is judged empty ("无"), it is replaced by "0.0" so it
                    // can be parsed for the dial below.
                    if(JudgmentType.Judgenull(currValue).equals("无")){
                        currValue = "0.0";
                    }
                }
            }
            // Gives the dial the ratio, the tick labels and the numeric current value, then
            // redraws it.
            chart.setCurrentStatus(ratio, strings,Float.parseFloat(currValue));
            chart.invalidate();
        } else {
            /*** 水位采用水波样式，传递获取比值*/
            if(JudgmentType.Judgenullwater(s[0])&&JudgmentType.Judgenullwater(currValue)){
                float maxfloat = Float.parseFloat(s[0]);
                float currfloat = Float.parseFloat(currValue);
                ratio = CalculateCutting.calcFloatValue(currfloat, maxfloat,"divide");
            }
            mWaveView.setWaveColor(
                    Color.parseColor("#b8d200"),
                    Color.parseColor("#71c297"));
            mWaveView.setWaterLevelRatio(ratio);
            // Starts the wave animation at the new level.
            mWaveHelper.start();
        }
    }
    /* 加载曲线的数据*/
    private void initcurve(String deviceChannelId) {
        // Requests the curve with no date parameter; the result goes to reqeustDayData from
        // onAfter.
        OkGo.post(Appconfig.URL_water_waterValueList)
                .tag(this)
                .params("deviceChannelId",deviceChannelId)
                .params("type", JudgmentType.waterType(type))
                .execute(new StringCallback() {
                    // Each callback object keeps its own array: onSuccess sets it only on code
                    // "0", and onAfter, which OkGo calls after success or error, reads it, so a
                    // failed request charts the bundled asset instead.
                    JSONArray jsonArrData = null;
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        try {
                            JSONObject object = new JSONObject(body);
                            if ("0".equals(object.getString("code"))) {
                                jsonArrData =  object.getJSONArray("data");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(CheckChannelActivity.this, "网络异常", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onAfter(String body, Exception e) {
                        super.onAfter(body, e);
                        if(jsonArrData!=null){
                            // Both branches pass jsonArrData on; null selects the asset fallback
                            // in reqeustDayData.
                            reqeustDayData(jsonArrData);
                        }else{
                            reqeustDayData(null);
                        }
                    }
                });
    }
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }
    @Override
    public void onNothingSelected() {

    }

    /**
     * Same as initcurve with the chosen "yyyy-MM-dd" day added; its own callback object keeps its
     * result apart from other requests.
     */
    private void Updatedata(String deviceChannelId,final String date) {
        OkGo.post(Appconfig.URL_water_waterValueList)
                .tag(this)
                .params("deviceChannelId",deviceChannelId)
                .params("type", JudgmentType.waterType(type))
                .params("date", date)
                .execute(new StringCallback() {
                    JSONArray jsonArrData = null;

                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        try {
                            JSONObject object = new JSONObject(body);
                            if ("0".equals(object.getString("code"))) {
                                jsonArrData =  object.getJSONArray("data");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(CheckChannelActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onAfter(String body, Exception e) {
                        super.onAfter(body, e);
                        if(jsonArrData!=null){
                            reqeustDayData(jsonArrData);
                        }else{
                            reqeustDayData(null);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancels every request tagged with this activity before teardown, so no callback updates
        // views of a destroyed activity.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
