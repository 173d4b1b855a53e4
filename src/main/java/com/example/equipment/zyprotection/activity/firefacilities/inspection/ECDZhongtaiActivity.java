/*
 * Shows the details of one electrical channel and a line chart of its readings. onCreate reads the
 * channel id, last collection time, kind and current value from the Intent. initData fills the
 * text views from the channel-detail request. initChartView configures the chart, draws the data
 * from "day.json" right away, then asks the server for readings through initdata. Picking a date
 * calls Updatedata with that day. Both reading requests pass their array to reqeustDayData, which
 * rebuilds the axis lists and hands them to setChartData. Every request is tagged with this
 * activity so onDestroy can cancel them together.
 */
package com.example.equipment.zyprotection.activity.firefacilities.inspection;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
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
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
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

public class ECDZhongtaiActivity extends AppCompatActivity implements OnChartValueSelectedListener {
    @BindView(R.id.tv_Selectadate)
    TextView tv_Selectadate;
    @BindView(R.id.txt_ef_unit)
    TextView txt_ef_unit;
    @BindView(R.id.txt_ef_status)
    TextView txt_ef_status;
    @BindView(R.id.txt_ef_type)
    TextView txt_ef_type;
    @BindView(R.id.txt_ef_time)
    TextView txt_ef_time;
    @BindView(R.id.txt_ef_simtime)
    TextView txt_ef_simtime;
    @BindView(R.id.txt_collect_time)
    TextView txt_collect_time;
    @BindView(R.id.tv_isUsing)
    TextView tv_isUsing;
    @BindView(R.id.currType)
    TextView currType;
    @BindView(R.id.currValue)
    TextView currValue;
    private LineChart mLineChart;//折线图界面
    private CustomDatePicker customDatePicker1;
    /**
     * Parallel lists: the label and value at the same index form one chart point. Values stay
     * strings until setChartData parses them. Both lists are replaced, not cleared, on each
     * reqeustDayData call.
     */
    private List<String> xDayData, yDayData;//图表x轴和y轴的数据
    /**
     * Created only in initData's onBefore, so it is null until the first request starts.
     */
    private ProgressView progressView;//进度条
    /**
     * deviceChannelId is sent by all three requests, lastDate fills the collection-time view,
     * channelKind becomes the dataset label, and currValues is shown with a unit suffix.
     */
    private String deviceChannelId, lastDate, channelKind, currValues;
    private Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elechanaelzhongtai);
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        mContext = this;
        Intent intent = getIntent();
        deviceChannelId = intent.getStringExtra("deviceChannelId");
        lastDate = intent.getStringExtra("lastDate");
        channelKind = intent.getStringExtra("channelKind");
        currValues = intent.getStringExtra("currValue");
        // The channel-detail request starts first; its callbacks run later on the main thread,
        // after all three init calls have returned.
        initData(deviceChannelId);
        initDatePicker();
        // Must run last: it looks up mLineChart before reqeustDayData draws on it, and it starts
        // the chart-data request.
        initChartView();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every OkGo request tagged with this activity, so their callbacks stop writing to
        // views of a destroyed screen.
        OkGo.getInstance().cancelTag(this);
        // Null when initData's onBefore never ran.
        if (progressView != null) {
            progressView.dismiss();
        }
    }

    //时间选择
    private void initDatePicker() {
        // Current time as "yyyy-MM-dd HH:mm"; the part before the space is the date shown on the
        // button.
        String dateTime1 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()); // 当前时间
        tv_Selectadate.setText(dateTime1.split(" ")[0]);
        // The picker allows times from the fixed start string up to now. The handler keeps only
        // the date part of the chosen time, shows it, and sends it as searchTime to reload the
        // chart.
        customDatePicker1 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                tv_Selectadate.setText(time.split(" ")[0]);
                //刷新数据
                Updatedata(deviceChannelId, time.split(" ")[0]);
            }
        }, "2010-01-01 00:00", dateTime1);
        customDatePicker1.showSpecificTime(false); // 不显示时和分
        customDatePicker1.setIsLoop(false); // 不允许循环滚动
    }

    //初始化折线图
    private void initChartView() {
        mLineChart = (LineChart) findViewById(R.id.linechart);
        mLineChart.setOnChartValueSelectedListener(this);
        mLineChart.setBackgroundResource(R.drawable.bg_line_chart);

        // 设置图例位置
        Legend legend = mLineChart.getLegend();
        legend.setPosition(Legend.LegendPosition.RIGHT_OF_CHART_INSIDE);

        // 设置触摸
        mLineChart.setTouchEnabled(true);
        mLineChart.setDragEnabled(true);
        mLineChart.setScaleEnabled(false);
        mLineChart.setPinchZoom(true);
        // Adds 5 units of padding on the left and right only.
        mLineChart.setExtraOffsets(5, 0, 5, 0);

        //  设置Y轴
        YAxis leftAxis = mLineChart.getAxisLeft();
        leftAxis.setDrawLabels(true);
        leftAxis.setTextColor(getResources().getColor(R.color.homecolor));

        //背景线
        leftAxis.setDrawGridLines(true);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);

        leftAxis.setDrawZeroLine(false);
        // 设置最小0
        leftAxis.setAxisMinimum(0f);

        // 隐藏右侧Y轴
        YAxis rightAxis = mLineChart.getAxisRight();
        rightAxis.setEnabled(false);

        //  设置X轴
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // 不绘制GridLines
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setTextSize(8f);
        xAxis.setTextColor(Color.GRAY);
        xAxis.setAxisLineWidth(1f);
        // With null input, reqeustDayData draws the "day.json" data, so the chart has content
        // before the server replies.
        reqeustDayData(null);
        // When this request succeeds, its onAfter replaces the placeholder data with the server
        // readings.
        initdata(deviceChannelId);

    }

    @OnClick({R.id.elechanaelDetails_return, R.id.tv_Selectadate})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.elechanaelDetails_return:
                ActManager.finishActivity(this);
                break;
            case R.id.tv_Selectadate:
                // Opens the picker positioned on the date currently displayed.
                customDatePicker1.show(tv_Selectadate.getText().toString());
                break;
            default:
                break;
        }
    }


    /**
     * 根据通道ID获取通道详细信息
     *
     * @param id 通道ID
     */
    private void initData(String id) {
        // Posts the channel id and fills the detail views once the response has been handled.
        OkGo.<String>post(Appconfig.URL_water_Seechannel)
                .tag(this)
                .params("deviceChannelId", id)
                .execute(new StringCallback() {
                    // Stays null unless the response parses and its code is "0". This lets onAfter
                    // skip the view updates on error or a bad reply.
                    JSONObject data = null;

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // A dimmed, indeterminate spinner that stays up until onAfter dismisses
                        // it.
                        progressView = ProgressView.create(ECDZhongtaiActivity.this)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5f);//设置窗口周围阴影
                        progressView.show();
                    }

                    @Override
                    public void onSuccess(String list, Call call, Response response) {
                        Log.e("tag", list);
                        try {
                            JSONObject jsonObject = new JSONObject(list);
                            // Only code "0" is treated as success; any other code leaves data null
                            // without any message.
                            if ("0".equals(jsonObject.getString("code"))) {
                                data = jsonObject.getJSONObject("data");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(ECDZhongtaiActivity.this, "数据解析异常", Toast.LENGTH_SHORT).show();
                        }
                    }


                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(ECDZhongtaiActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    //获取服务器返回参数后
                    @Override
                    public void onAfter(String s, Exception e) {
                        // OkGo calls onAfter after both onSuccess and onError, so the spinner is
                        // dismissed on either path.
                        super.onAfter(s, e);
                        if (data != null) {
                            //数据更新
                            try {
                                txt_ef_unit.setText(JudgmentType.Judgenull(data.getString("channelName")));
                                String status = JudgmentType.Judgenull(data.getString("status"));
                                // When status is "无", the view keeps its layout text and style.
                                // Otherwise the JudgmentType helpers choose its text, color and
                                // background.
                                if (!status.equals("无")) {
                                    txt_ef_status.setText(JudgmentType.judgmentElectrical(status));
                                    txt_ef_status.setTextColor(mContext.getResources().getColor(JudgmentType.Electricalfault(status)));
                                    txt_ef_status.setBackground(mContext.getResources().getDrawable(JudgmentType.Electricalbackgroundfault(status)));
                                }
                                txt_ef_type.setText(JudgmentType.RidOfnull(data.getString("addressCode")));

                                String isusing = data.getString("isUsing");
                                // org.json getString turns a JSON null into the text "null", so
                                // the value is checked against that text as well as Java null.
                                if (isusing != null && !isusing.equals("null")) {
                                    // Uses this class's own helpers: "1" gives 启用 in the normal
                                    // style, and any other value gives the abnormal style.
                                    tv_isUsing.setText(judgmentElectrical(isusing));
                                    tv_isUsing.setTextColor(mContext.getResources().getColor(Electricalfault(isusing)));
                                    tv_isUsing.setBackground(mContext.getResources().getDrawable(Electricalbackgroundfault(isusing)));
                                } else {
                                    tv_isUsing.setText("无");
                                }
                                txt_ef_time.setText(JudgmentType.RidOfnull(data.getString("safeRank")));
                                txt_ef_simtime.setText(JudgmentType.RidOfnull(data.getString("areaName"))
                                        + JudgmentType.Judgenul(data.getString("location")));
                                currType.setText(judgchannelKind(data.getString("channelKind")));
                                // The value comes from the Intent, while the unit depends on the
                                // server's channelKind. For example, "220" with kind "1" becomes
                                // "220(V)".
                                currValue.setText(Judgenull(currValues, data.getString("channelKind")));
                                txt_collect_time.setText(TransferDate.TransferDate24(lastDate));
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                                Toast.makeText(ECDZhongtaiActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                            }
                        }
                        // Dismissed without a check because onBefore always creates progressView
                        // before onAfter runs.
                        progressView.dismiss();
                    }
                });


    }

    /*
    * 获取图表数据
    * */
    private void initdata(final String id) {

        // Uses the same endpoint as Updatedata, but without searchTime.
        OkGo.<String>post(CustomerSpUtils.getAlarmAddres() + Appconfig.URL_electric_data)
                .tag(this)
                .params("channelId", id)
                .execute(new StringCallback() {
                    // Holds the reading array only when the code is "0"; otherwise it stays null.
                    JSONArray jsonArrData = null;

                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if ("0".equals(jsonObject.getString("code"))) {
                                jsonArrData = jsonObject.getJSONArray("data");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(ECDZhongtaiActivity.this, "网络异常", Toast.LENGTH_SHORT).show();

                    }

                    //获取服务器返回参数后
                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // On failure the chart is left as it is, which keeps the "day.json" data
                        // drawn earlier.
                        if (jsonArrData != null) {
                            //图表的数据
                            reqeustDayData(jsonArrData);
                        }
                    }
                });

    }

    /**
     * Sends the chosen date (the part before the space) as searchTime. Unlike initdata, it redraws
     * the "day.json" data when no array comes back.
     */
    private void Updatedata(final String id, String searchTime) {

        OkGo.<String>post(CustomerSpUtils.getAlarmAddres() + Appconfig.URL_electric_data)
                .tag(this)
                .params("channelId", id)
                .params("searchTime", searchTime)
                .execute(new StringCallback() {
                    JSONArray jsonArrData = null;

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if ("0".equals(jsonObject.getString("code"))) {
                                jsonArrData = jsonObject.getJSONArray("data");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(ECDZhongtaiActivity.this, "网络异常", Toast.LENGTH_SHORT).show();

                    }

                    //获取服务器返回参数后
                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        if (jsonArrData != null) {
                            //图表的数据
                            reqeustDayData(jsonArrData);
                        } else {
                            reqeustDayData(null);
                        }

                    }
                });


    }


    //图表的x轴与y轴数据
    private void reqeustDayData(JSONArray jsonArr) {
        // Fresh lists each time. Earlier formatters and markers keep references to the old lists
        // until setChartData replaces them.
        xDayData = new ArrayList<>();
        yDayData = new ArrayList<>();
        try {
            if (jsonArr != null) {
                // Walks the server array from its end to its start, so its order is reversed on
                // the x axis. For three items, indexes 2, 1 and 0 become points 0, 1 and 2.
                for (int i = jsonArr.length() - 1; i >= 0; i--) {
                    JSONObject jsonObject = jsonArr.getJSONObject(i);
                    // createDate is converted by TransferDate.TransferTime into the x label.
                    String hour = TransferDate.TransferTime(jsonObject.getString("createDate"));
                    xDayData.add(hour);
                    yDayData.add(jsonObject.getString("number"));
                }
            } else {
                // Fallback: the "saveTime"/"attribValue" pairs from "day.json", kept in file
                // order.
                String day = new GetJsonDataUtil().getJson(this, "day.json");
                JSONArray browses = new JSONArray(day);
                for (int i = 0; i < browses.length(); i++) {
                    JSONObject jsonObject = browses.getJSONObject(i);
                    String time = jsonObject.getString("saveTime");
                    xDayData.add(time);
                    yDayData.add(jsonObject.getString("attribValue"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When both lists are empty, the chart keeps its previous content.
        if (xDayData.size() == 0 && yDayData.size() == 0) {

        } else {
            setChartData(xDayData, yDayData);
            mLineChart.invalidate(); // refresh
        }
    }

    //设置图表的数据和形式
    private void setChartData(List<String> xDay, List<String> yDay) {
        // The chart places entries at x = 0, 1, 2…, so the formatter casts the axis value to an
        // index into xDay. For example, 2.0 gives xDay.get(2), and an index outside the list gives
        // an empty label.
        mLineChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int intX = (int) value;
                if (xDay.size() > intX && intX >= 0) {
                    return xDay.get(intX);
                } else {
                    return "";
                }
            }
        });
        mLineChart.invalidate(); // refresh
        // The marker view receives the same label and value lists used for the entries.
        MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view, xDay, yDay);
        mv.setChartView(mLineChart); // For bounds control
        mLineChart.setMarker(mv); // Set the marker to the chart

        // 设置数据
        ArrayList<Entry> values = new ArrayList<Entry>();

        for (int i = 0; i < yDay.size(); i++) {
            // Each y string must parse as a float. This parsing sits outside reqeustDayData's try
            // block. The x label is also stored as the entry's data.
            values.add(new Entry(i, Float.valueOf(yDay.get(i)), xDay.get(i)));
        }

        LineDataSet set1;
        // The first call creates the dataset. Later calls reuse dataset 0, swap in the new values
        // and notify the chart, so the style and animation are set only once.
        if (mLineChart.getData() != null &&
                mLineChart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) mLineChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            set1.setLabel(channelKind);
            set1.setDrawFilled(false);
            mLineChart.getData().notifyDataChanged();
            mLineChart.notifyDataSetChanged();
        } else {
            // 创建一个数据集,并给它一个类型
            set1 = new LineDataSet(values, channelKind);
            set1.setColor(getResources().getColor(R.color.homecolor));
            set1.setDrawFilled(false);
            set1.setDrawCircles(false);
            set1.setDrawValues(false);

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // 添加数据集
            // 创建一个数据集的数据对象
            LineData data = new LineData(dataSets);
            mLineChart.getDescription().setEnabled(false);
            mLineChart.setData(data);
            // Animates the line along the x axis over 1000 ms, on first creation only.
            mLineChart.animateX(1000);
        }


    }


    //判断是是否启用
    private String judgmentElectrical(String type) {
        // "1" maps to 启用 and "0" to 禁用; any other value gives an empty string.
        String s = "";
        if (type.equals("1")) {
            s = "启用";
        } else if (type.equals("0")) {
            s = "禁用";
        }
        return s;
    }

    //不同状态使用不同文字颜色
    private int Electricalfault(String type) {
        // Only "1" counts as normal; every other value, including "0", uses the abnormal color.
        if (type.equals("1")) {
            return R.color.color_normal;
        } else {
            return R.color.color_abnormal;
        }
    }

    //不同状态使用不同文字背景颜色
    private int Electricalbackgroundfault(String type) {
        // Same rule as Electricalfault, applied to the background drawable.
        if (type.equals("1")) {
            return R.drawable.textview_drawable_normal;
        } else {
            return R.drawable.textview_drawable_abnormal;
        }
    }

    //判断当前参数什么类型
    private String judgchannelKind(String type) {
        // Maps kind codes "1" to "7" to a label prefix; unknown codes give an empty label.
        String s = "";
        if (type.equals("1")) {
            s = "当前电压 : ";
        } else if (type.equals("2")) {
            s = "当前电流 : ";
        } else if (type.equals("3")) {
            s = "当前漏电 : ";
        } else if (type.equals("4")) {
            s = "当前温度 : ";
        } else if (type.equals("5")) {
            s = "当前电弧 : ";
        } else if (type.equals("6")) {
            s = "当前总功率 : ";
        } else if (type.equals("7")) {
            s = "当前电量 : ";
        }
        return s;
    }

    //判断当前参数值
    private String Judgenull(String s, String channelKind) {
        // The literal "null" or an empty string shows 无; otherwise the unit for the kind is
        // appended.
        if (s.equals("null") || s.equals("")) {
            return "无";
        } else {
            return s + judgchannelKindType(channelKind);
        }
    }

    //判断当前参数单位
    private String judgchannelKindType(String type) {
        // The unit suffix for each kind matches judgchannelKind's codes. For example, "3" gives
        // "(mA)", and unknown codes add nothing.
        String s = "";
        if (type.equals("1")) {
            s = "(V)";
        } else if (type.equals("2")) {
            s = "(A)";
        } else if (type.equals("3")) {
            s = "(mA)";
        } else if (type.equals("4")) {
            s = "(℃)";
        } else if (type.equals("5")) {
            s = "(个)";
        } else if (type.equals("6")) {
            s = "(W)";
        } else if (type.equals("7")) {
            s = "(kW.h)";
        }
        return s;
    }

    /**
     * Selecting a point does nothing here; the chart's marker view displays the point's values.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {
    }

    @Override
    public void onNothingSelected() {
    }

}
