/*
 * Shows the detail screen for one channel of an electrical monitoring host: channel facts, an
 * on/off switch and a line chart of one kind of reading for one day. onCreate reads the channel
 * id, last collection time and channel kind from the launching intent. It then starts the detail
 * request, which fills the text views and stores deviceId and isUsing for the switch, and draws a
 * first chart from local sample data. Picking a date or a reading type calls initcurve, whose
 * response array goes through reqeustDayData into setChartData. The switch posts the opposite
 * state and stores the new one only after the server accepts it.
 */
package com.example.equipment.zyprotection.activity.firefacilities.inspection;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
 * 电气主机通道详情
 * */
public class ElectricalChannelhostActivity extends AppCompatActivity implements OnChartValueSelectedListener {
    private Context mContext;
    @BindView(R.id.txt_ef_unit)
    TextView txt_ef_unit;
    @BindView(R.id.txt_ef_status)
    TextView txt_ef_status;
    @BindView(R.id.txt_ef_offshoot)
            TextView txt_ef_offshoot;
    @BindView(R.id.txt_ef_address)
            TextView txt_ef_address;
    @BindView(R.id.txt_ef_type)//位置
            TextView txt_ef_type;
    @BindView(R.id.txt_isUsing)
    TextView txt_isUsing;

    /**
     * Channel id from the launching intent; the detail request, the on/off request and every chart
     * request all use it.
     */
    private String deviceChannelId;
    /**
     * Last collection time from the intent, shown in txt_collect_time after
     * TransferDate.TransferDate24 converts it.
     */
    private String lastDate;
    /**
     * Channel kind from the intent; the value "5" hides the leakage radio button in onCreate.
     */
    private String channelKind;

    @BindView(R.id.tv_Selectadate)
    TextView tv_Selectadate;
    @BindView(R.id.txt_collect_time)
    TextView txt_collect_time;
    //选择日期
    private CustomDatePicker customDatePicker1;

    /**
     * The group's checked button sets valueType (1 to 6), which picks both the response array in
     * initcurve and the label and colour in setChartData. valueType starts at 1, matching the
     * energy label given to the first, local chart.
     */
    @BindView(R.id.rg_valueType)
    RadioGroup rg_valueType;
    @BindView(R.id.rb_leakage)
    RadioButton rb_leakage;
    //1电量,2温度,3电流,4功率,5电压,6漏电
    private int valueType = 1;

    /**
     * Date part ("yyyy-MM-dd") of the last date picked in the date picker. It stays null until a
     * date is picked, so a type change before that passes JudgmentType.RidOfnulldata(null) as the
     * search date.
     */
    private String data;
    /**
     * Spinner shown in initData's onBefore and dismissed in its onAfter; no other request uses it.
     */
    private ProgressView progressView;
    /**
     * Device id taken from the detail response; the on/off request sends it. It stays null if that
     * request fails.
     */
    private String deviceId;
    /**
     * Switch state as "1" or "0". The empty start value is neither, so a tap before details arrive
     * falls into the else branch and sends "0".
     */
    private String isUsing = "";//1开 0关

    /**
     * Created in initChartView. It must exist before any chart response arrives, because
     * reqeustDayData and setChartData use it directly.
     */
    private LineChart lineChart;
    /**
     * X labels for the current chart, indexed by point position; the axis formatter in
     * setChartData reads them by index.
     */
    private List<String> xDayData;// X轴
    /**
     * Y values as strings, parsed to floats in setChartData; same order and index as xDayData.
     */
    private List<String> yDayData;// Y轴

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elechanaelhost);
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        this.mContext = this;

        final Intent intent = getIntent();
        // The extras are read before initData and initChartView, because both use deviceChannelId
        // and lastDate.
        deviceChannelId = intent.getStringExtra("deviceChannelId");
        lastDate = intent.getStringExtra("lastDate");
        channelKind = intent.getStringExtra("channelKind");
        // Detail request runs asynchronously; the views it fills are updated later, in its
        // onAfter.
        initData(deviceChannelId);
        //初始化时间控件
        initDatePicker();
        //初始化图表控件
        initChartView();
        // 通道类型为5时隐藏 漏电 radiobutton
        if (channelKind.equals("5")) {
            // Kind "5" hides the leakage button, so valueType 6 cannot be chosen for such
            // channels.
            rb_leakage.setVisibility(View.GONE);
        }

        // Each change of the checked button re-queries the server for the current date and the new
        // reading type. The chart keeps its old points until the response arrives.
        rg_valueType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_elecValue:
                        valueType = 1;
                        break;
                    case R.id.rb_tempValue:
                        valueType = 2;
                        break;
                    case R.id.rb_currValue:
                        valueType = 3;
                        break;
                    case R.id.rb_powerValue:
                        valueType = 4;
                        break;
                    case R.id.rb_volValue://电压
                        valueType = 5;
                        break;
                    case R.id.rb_leakage://漏电
                        valueType = 6;
                        break;
                }
                // Uses the last picked date, not the text shown in tv_Selectadate, so before any
                // pick the search date comes from RidOfnulldata(null).
                initcurve(deviceChannelId, JudgmentType.RidOfnulldata(data), valueType);
            }
        });
    }

    /**
     * Builds the date picker once. Its range runs from the fixed lower bound to the moment of this
     * call, and the label starts at today's date.
     */
    private void initDatePicker() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = sdf.format(new Date());
        // The formatted "yyyy-MM-dd HH:mm" string split at the space gives just the date part,
        // e.g. "yyyy-MM-dd HH:mm" becomes "yyyy-MM-dd".
        tv_Selectadate.setText(now.split(" ")[0]);
        customDatePicker1 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                tv_Selectadate.setText(time.split(" ")[0]);
                // Stored so that later reading-type changes query the same day.
                data = time.split(" ")[0];
                // Fetches the chart for the picked day with the currently chosen reading type.
                initcurve(deviceChannelId, time.split(" ")[0], valueType);
            }
        }, "2010-01-01 00:00", now);
        // 不显示时和分
        customDatePicker1.showSpecificTime(false);
        // 不允许循环滚动
        customDatePicker1.setIsLoop(false);
    }

    /**
     * Configures the chart and then draws it from local sample data, so a chart shows before any
     * server query. This first draw is the one that creates the chart's only data set.
     */
    private void initChartView() {
        lineChart = findViewById(R.id.linechart);
        // The activity is the selection listener, but both callbacks are empty, so tapping a point
        // only shows the marker.
        lineChart.setOnChartValueSelectedListener(this);
        lineChart.setBackgroundResource(R.drawable.bg_line_chart);
        lineChart.getLegend().setPosition(Legend.LegendPosition.RIGHT_OF_CHART_INSIDE);

        // 启用/禁用此图表的触摸
        lineChart.setTouchEnabled(true);
        // 启用/禁用此图表的拖动
        lineChart.setDragEnabled(true);
        // 启用/禁用缩放
        lineChart.setScaleEnabled(false);
        // 如果启用，则图表轴是否应该进行拾取缩放
        lineChart.setPinchZoom(true);
        // 设置图表额外的偏移量
        lineChart.setExtraOffsets(5, 0, 5, 0);

        // Only the left Y axis is used. Its minimum is fixed at 0, so negative readings fall below
        // the visible range.
        YAxis yAxis = lineChart.getAxisLeft();
        // 启用/禁用绘制yaxis标签
        yAxis.setDrawLabels(true);
        // 设置此轴标签的颜色
        yAxis.setTextColor(getResources().getColor(R.color.homecolor));
        // 启用/禁用此axis的网格线
        yAxis.setDrawGridLines(true);
        // 启用/禁用由虚线表示的网格线
        yAxis.enableGridDashedLine(10f, 10f, 0f);
        // 不绘制零线
        yAxis.setDrawZeroLine(false);
        // 设置轴的最小值，设置后此值不会根据提供的数据自动计算
        yAxis.setAxisMinimum(0f);
        // 禁用右侧Y轴
        lineChart.getAxisRight().setEnabled(false);

        // X positions are point indexes (0, 1, 2 …). The formatter set in setChartData turns them
        // into time labels.
        XAxis xAxis = lineChart.getXAxis();
        // 确定x轴的位置。在顶部、顶部内、底部、底部（默认）或两侧。
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // 启用/禁用此axis的网格线
        xAxis.setDrawGridLines(false);
        // 启用/禁用轴线
        xAxis.setDrawAxisLine(true);
        // 设置此轴标签的文本大小（以dp为单位）
        xAxis.setTextSize(8);
        // 设置此轴标签的颜色
        xAxis.setTextColor(Color.GRAY);
        // 设置轴线的宽度（以dp为单位）
        xAxis.setAxisLineWidth(1f);
        // A null array makes reqeustDayData load the local "day.json" sample instead of server
        // data.
        reqeustDayData(null, valueType);
    }

    /**
     * ButterKnife wires these three views to this method after bind in onCreate.
     */
    @OnClick({R.id.elechanaelDetails_return, R.id.txt_isUsing, R.id.ll_Selectadate})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.elechanaelDetails_return:
                ActManager.finishActivity(this);
                break;
            case R.id.txt_isUsing:
                // Sends the opposite of the stored state. The stored state changes only when the
                // server reply arrives with code "0".
                if (isUsing.equals("0")) {
                    controllerDevice(deviceId, deviceChannelId, "1");
                } else {
                    controllerDevice(deviceId, deviceChannelId, "0");
                }
                break;
            case R.id.ll_Selectadate://监测日期
                // Opens the picker at the date currently shown in the label.
                customDatePicker1.show(tv_Selectadate.getText().toString());
                break;
        }
    }

    /**
     * Posts the requested state for one channel. On code "0" the button text, the stored state and
     * a dialog are all updated; any other code shows the server's "error" text.
     */
    private void controllerDevice(String deviceId, String deviceChannelId, final String isUsing) {
        PostRequest postRequest = OkGo.<String>post(Appconfig.modifyChannelsUsing)
                .tag(this)
                .params("deviceId", deviceId)
                .params("deviceChannelId", deviceChannelId)
                .params("isUsing", isUsing);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String code = jsonObject.getString("code");
                    if ("0".equals(code)) {
                        // The label names the action the next tap will perform: after closing
                        // ("0") it reads "open channel", after opening ("1") it reads "close
                        // channel".
                        if (isUsing.equals("0")) {
                            txt_isUsing.setText("通道开启");
                            ElectricalChannelhostActivity.this.isUsing = "0";
                            showExitDialog(mContext, "操作提示", "通道关闭成功！");
                        } else if (isUsing.equals("1")) {
                            txt_isUsing.setText("通道关闭");
                            ElectricalChannelhostActivity.this.isUsing = "1";
                            showExitDialog(mContext, "操作提示", "通道打开成功！");
                        }
                    } else {
                        // A non-zero code without an "error" field throws here, so the catch below
                        // shows nothing to the user.
                        String error = jsonObject.getString("error");
                        showExitDialog(mContext, "操作提示", error);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches channel details. Parsing in onSuccess only keeps the "data" object; all view updates
     * happen in onAfter, which also dismisses the spinner after both success and error.
     */
    private void initData(String deviceChannelId) {
        // The collection time comes from the intent, not from the response, so it shows even if
        // the request fails.
        txt_collect_time.setText(TransferDate.TransferDate24(lastDate));

        PostRequest postRequest = OkGo.<String>post(Appconfig.URL_water_Seechannel)
                .tag(this)
                .params("deviceChannelId", deviceChannelId);
        postRequest.execute(new StringCallback() {
            // This field belongs to the callback and shadows the activity's date field of the same
            // name. It stays null unless the response code is "0".
            JSONObject data = null;

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                progressView = ProgressView.create(ElectricalChannelhostActivity.this).setStyle(ProgressView.Style.SPIN_INDETERMINATE).setDimAmount(0.5f);
                progressView.show();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String code = jsonObject.getString("code");
                    if ("0".equals(code)) {
                        // A missing "data" object throws JSONException, which leaves the field
                        // null and shows the parse toast.
                        data = jsonObject.getJSONObject("data");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ElectricalChannelhostActivity.this, "数据解析异常", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(ElectricalChannelhostActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                if (data != null) {
                    try {
                        // A missing deviceId or isUsing throws JSONException and skips every later
                        // field. Fields set before it stay as set.
                        deviceId = data.getString("deviceId");
                        // Optional fields use optString, so a missing one becomes "" rather than
                        // aborting the update.
                        txt_ef_unit.setText(JudgmentType.Judgenull(data.optString("channelName")));
                        String str = JudgmentType.Judgenull(data.optString("status"));
                        // When the normalised status text is "无", the status view keeps its layout
                        // defaults for text, colour and background.
                        if (!str.equals("无")) {
                            txt_ef_status.setText(JudgmentType.judgmentElectrical(str));
                            txt_ef_status.setTextColor(mContext.getResources().getColor(JudgmentType.Electricalfault(str)));
                            txt_ef_status.setBackground(mContext.getResources().getDrawable(JudgmentType.Electricalbackgroundfault(str)));
                        }
                        txt_ef_offshoot.setText(JudgmentType.RidOfnull(data.optString("addressCode")));
                        txt_ef_address.setText(JudgmentType.RidOfnull(data.optString("safeRank")));
                        txt_ef_type.setText(JudgmentType.RidOfnull(data.optString("areaName")) + JudgmentType.Judgenul(data.optString("location")));
                        // isUsing is required. If it is missing, the label keeps its old text and
                        // the stored state stays as it was.
                        isUsing = data.getString("isUsing");
                        txt_isUsing.setText(JudgmentType.judgeisUsing(isUsing));
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                        Toast.makeText(ElectricalChannelhostActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                    }
                }
                // Runs after both the success and error paths, so the spinner created in onBefore
                // is always closed.
                progressView.dismiss();
            }
        });
    }

    /**
     * Asks the alarm server, whose base address comes from CustomerSpUtils, for one day of
     * readings for the channel. The array named after valueType is kept, e.g. 3 selects
     * "currValue".
     */
    private void initcurve(String channelNo, String searchTime, final int valueType) {
        final PostRequest request = OkGo.<String>post(CustomerSpUtils.getAlarmAddres() + Appconfig.URL_queryJLElecValueByChannelId)
                .tag(this)
                .params("channelId", channelNo)
                .params("searchTime", searchTime);

        request.execute(new StringCallback() {
            // Stays null on a non-zero code, on a parse error or for a valueType outside 1 to 6.
            // In those cases onAfter leaves the chart unchanged.
            JSONArray jsonArrData = null;

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String code = jsonObject.getString("code");
                    if ("0".equals(code)) {
                        // valueType here is the parameter captured when the request was made, so a
                        // later radio change does not alter which array this response picks.
                        switch (valueType) {
                            case 1://电量
                                jsonArrData = jsonObject.getJSONObject("data").getJSONArray("elecValue");
                                break;
                            case 2://温度
                                jsonArrData = jsonObject.getJSONObject("data").getJSONArray("tempValue");
                                break;
                            case 3://电流
                                jsonArrData = jsonObject.getJSONObject("data").getJSONArray("currValue");
                                break;
                            case 4://功率
                                jsonArrData = jsonObject.getJSONObject("data").getJSONArray("powerValue");
                                break;
                            case 5://电压
                                jsonArrData = jsonObject.getJSONObject("data").getJSONArray("volValue");
                                break;
                            case 6://漏电
                                jsonArrData = jsonObject.getJSONObject("data").getJSONArray("leakValue");
                                break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                // Only a non-null array redraws. Passing null here would make reqeustDayData fall
                // back to the local sample.
                if (jsonArrData != null) {
                    reqeustDayData(jsonArrData, valueType);
                }
            }
        });
    }

    /**
     * Turns readings into parallel label and value lists, then draws them. Server arrays need
     * "createDate" and "number"; the local sample uses "saveTime" and "attribValue".
     */
    private void reqeustDayData(JSONArray jsonArrWeek, final int valueType) {
        xDayData = new ArrayList<>();
        yDayData = new ArrayList<>();
        try {
            if (jsonArrWeek != null) {
                // Walks the server array backwards, so its last element becomes x index 0. For [a,
                // b, c] the chart order is c, b, a.
                for (int i = jsonArrWeek.length() - 1; i >= 0; i--) {
                    JSONObject object = jsonArrWeek.getJSONObject(i);
                    String time = object.getString("createDate");
                    time = TransferDate.TransferTime(time);
                    xDayData.add(time);
                    yDayData.add(object.getString("number"));
                }
            } else {
                //本地数据
                GetJsonDataUtil jsonDataUtil = new GetJsonDataUtil();
                // Local sample labels are used as stored, without TransferTime.
                String DayJson = jsonDataUtil.getJson(ElectricalChannelhostActivity.this, "day.json");
                JSONArray jsonArrDay = new JSONArray(DayJson);
                for (int i = 0; i < jsonArrDay.length(); i++) {
                    JSONObject object = jsonArrDay.getJSONObject(i);
                    String time = object.getString("saveTime");
                    xDayData.add(time);
                    yDayData.add(object.getString("attribValue"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no points at all, the chart keeps its previous contents.
        if (xDayData.size() != 0 || yDayData.size() != 0) {
            setChartData(xDayData, yDayData, valueType);
            lineChart.invalidate();// 更新绘图
        }
    }

    /**
     * The first call creates the one data set with its styling and animation. Later calls replace
     * that set's values, label and colour in place; circles and value text stay off from creation.
     */
    private void setChartData(final List<String> xData, List<String> yData, int valueType) {
        //设置X轴标签格式
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The float x position is truncated to a list index. Indexes outside the label
                // list get an empty label instead of an exception.
                int location = (int) value;
                if (xData.size() > location && location >= 0) {
                    return xData.get(location);
                } else {
                    return "";
                }
            }
        });
        lineChart.invalidate();

        // The marker gets the same lists, so the bubble can show the label and value of the
        // selected index.
        MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view, xData, yData);
        mv.setChartView(lineChart); // 为图表设置标记视图
        lineChart.setMarker(mv);//显示气泡
        // 构造各数据点
        ArrayList<Entry> values = new ArrayList<>();
        // Each point's x is its index, matching the label formatter. The label is also attached as
        // the entry's data.
        for (int i = 0; i < yData.size(); i++) {
            values.add(new Entry(i, Float.valueOf(yData.get(i)), xData.get(i)));
        }

        LineDataSet lineDataSet;
        // A data set exists after the first draw, normally the local sample from initChartView, so
        // server results take this branch.
        if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0) {
            lineDataSet = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            // Replacing values alone is not enough; the two notify calls below make the chart
            // recompute its range before the redraw in reqeustDayData.
            lineDataSet.setValues(values);//更新值
            // 修改折线的样式
            // 设置标签说明
            switch (valueType) {
                case 1://电量
                    lineDataSet.setLabel("电量 (kwh)");
                    lineDataSet.setColor(getResources().getColor(R.color.curve_electricity));
                    break;
                case 2://温度
                    lineDataSet.setLabel("温度 (℃)");
                    lineDataSet.setColor(getResources().getColor(R.color.curve_temperature));
                    break;
                case 3://电流
                    lineDataSet.setLabel("电流 (A)");
                    lineDataSet.setColor(getResources().getColor(R.color.curve_current));
                    break;
                case 4://功率
                    lineDataSet.setLabel("功率 (W)");
                    lineDataSet.setColor(getResources().getColor(R.color.curve_power));
                    break;
                case 5://电压
                    lineDataSet.setLabel("电压 (V)");
                    lineDataSet.setColor(getResources().getColor(R.color.curve_voltage));
                    break;
                case 6://漏电
                    lineDataSet.setLabel("漏电 (mA)");
                    lineDataSet.setColor(getResources().getColor(R.color.curve_current));
                    break;
            }
            lineDataSet.setDrawFilled(false);//设置禁用填充
            lineChart.getData().notifyDataChanged();//数据更改通知
            lineChart.notifyDataSetChanged();//刷新
        } else {
            // For a valueType outside 1 to 6, lineDataSet stays null when the switch ends.
            lineDataSet = null;
            // 修改折线的样式
            // 设置标签说明
            switch (valueType) {
                case 1://电量
                    lineDataSet = new LineDataSet(values, "电量 (kwh)");
                    lineDataSet.setColor(getResources().getColor(R.color.curve_electricity));
                    break;
                case 2://温度
                    lineDataSet = new LineDataSet(values, "温度 (℃)");
                    lineDataSet.setColor(getResources().getColor(R.color.curve_temperature));
                    break;
                case 3://电流
                    lineDataSet = new LineDataSet(values, "电流 (A)");
                    lineDataSet.setColor(getResources().getColor(R.color.curve_current));
                    break;
                case 4://功率
                    lineDataSet = new LineDataSet(values, "功率 (W)");
                    lineDataSet.setColor(getResources().getColor(R.color.curve_power));
                    break;
                case 5://电压
                    lineDataSet = new LineDataSet(values, "电压 (V)");
                    lineDataSet.setColor(getResources().getColor(R.color.curve_voltage));
                    break;
                case 6://漏电
                    lineDataSet = new LineDataSet(values, "漏电 (mA)");
                    lineDataSet.setColor(getResources().getColor(R.color.curve_current));
                    break;
            }
            // Circles and value text are set only here, at creation; the update branch does not
            // touch them.
            lineDataSet.setDrawFilled(false);//设置禁用填充
            lineDataSet.setDrawCircles(false);//不在节点处显示圆
            lineDataSet.setDrawValues(false);//不在节点处显示值
            // 创建一个数据集并给它一个类型
            LineData lineData = new LineData(lineDataSet);
            lineChart.getDescription().setEnabled(false);//隐藏数据描述
            // 在LineChart中设置数据
            lineChart.setData(lineData);
            // Animation runs only when the data set is first created, not on later updates.
            lineChart.animateX(1000);//X轴方向动画
        }
    }

    //弹出对话框
    private void showExitDialog(Context context, String title, String message) {
        // The dialog cannot be dismissed by back or an outside tap; only its confirm button closes
        // it.
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // 使dialog消失
                        dialog.dismiss();
                    }
                }).create();
        // show() must come before getButton, because the buttons exist only once the dialog is
        // shown.
        dialog.show();
        // 更改按钮文字颜色
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLUE);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLUE);
    }

    /**
     * The chart selection callback does nothing; the marker set in setChartData handles the
     * display.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    /**
     * Clearing a selection needs no action.
     */
    @Override
    public void onNothingSelected() {

    }
}
