/*
 * Shows one electrical monitoring channel: a request for the channel record fills the status
 * fields, and a line chart plots the channel's readings. onCreate reads the channel id, the last
 * collection time and the channel kind from the launching Intent. It then starts the record
 * request, builds the date picker and configures the chart. The chart first draws samples from the
 * bundled day.json asset and is redrawn when the readings request returns; picking a date requests
 * readings for that day. Every path into the chart goes through reqeustDayData, which refills the
 * shared xDayData and yDayData lists and hands them to setChartData.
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

public class ElectricalChannelDetails3Activity extends AppCompatActivity implements OnChartValueSelectedListener {


    private LineChart lineChart;

    /**
     * Parallel lists: index i holds the x-axis label and the y value of the same sample, and
     * reqeustDayData replaces both lists on every load.
     */
    private List<String> xDayData, yDayData;
    /**
     * deviceChannelId is sent as the id on every request; lastDate is only formatted into the
     * collection-time view.
     */
    private String deviceChannelId, lastDate;//设备通道编号
    /**
     * Used as the legend label of the plotted data set, both when it is created and when it is
     * refreshed.
     */
    private String channelKind;
    /**
     * Created in the record request's onBefore, so it stays null until that request starts;
     * onDestroy checks for this.
     */
    private ProgressView progressView;

    private CustomDatePicker customDatePicker1;
    private Context mContext;
    @BindView(R.id.tv_isUsing)
    TextView tv_isUsing;
    @BindView(R.id.tv_Selectadate)
    TextView tv_Selectadate;//日期
    @BindView(R.id.txt_ef_unit)
    TextView txt_ef_unit;//通道名称
    @BindView(R.id.txt_ef_status)
    TextView txt_ef_status;//状态
    @BindView(R.id.txt_ef_type)
    TextView txt_ef_type;//地址码
    @BindView(R.id.txt_ef_time)
    TextView txt_ef_time;//安全等级
    @BindView(R.id.txt_ef_simtime)
    TextView txt_ef_simtime;
    @BindView(R.id.txt_collect_time)
    TextView txt_collect_time;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elechanaeldetails3);
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        mContext = ElectricalChannelDetails3Activity.this;
        Intent intent = getIntent();
        deviceChannelId = intent.getStringExtra("deviceChannelId");
        lastDate = intent.getStringExtra("lastDate");
        channelKind = intent.getStringExtra("channelKind");
        // initChartView must run before any chart load because it assigns lineChart; the record
        // request started here only writes to the text views.
        initData(deviceChannelId);
        initDatePicker();
        initChartView();


    }

    /**
     * 初始化日期控件
     */
    private void initDatePicker() {
        // The picker works on "yyyy-MM-dd HH:mm" strings; the part before the space is the date,
        // which is what the view shows and what the readings query sends.
        String nowTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        tv_Selectadate.setText(nowTime.split(" ")[0]);
        // On a pick, the date part is shown and the chart is reloaded with readings for that day.
        customDatePicker1 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                tv_Selectadate.setText(time.split(" ")[0]);
                Updatedata(deviceChannelId, time.split(" ")[0]);
            }
        }, "2010-01-01 00:00", nowTime);
        // Time columns are hidden, so only a date can be chosen, within the range from the fixed
        // earliest value to the moment the picker was built.
        customDatePicker1.showSpecificTime(false);
        customDatePicker1.setIsLoop(false);
    }

    /**
     * 初始化折线图
     */
    private void initChartView() {
        lineChart = findViewById(R.id.linechart);
        //触点监听
        lineChart.setOnChartValueSelectedListener(this);
        //背景
        lineChart.setBackgroundResource(R.drawable.bg_line_chart);
        Legend legend = lineChart.getLegend();
        legend.setPosition(Legend.LegendPosition.RIGHT_OF_CHART_INSIDE);
        // enable/disable interactions with the chart
        //触摸
        lineChart.setTouchEnabled(true);
        // enable/disable dragging (moving your finger across the chart surface)
        //拖拽
        lineChart.setDragEnabled(true);
        // enable/disable scaling the chart, if false differs scaling only on respective axis
        //缩放
        lineChart.setScaleEnabled(false);
        // if true, scaling both axis is done simultaneously.  If false or if only scaling x or y separately
        lineChart.setPinchZoom(true);
        lineChart.setExtraOffsets(5f, 0, 5f, 0);
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setDrawLabels(true);
        leftAxis.setTextColor(getResources().getColor(R.color.homecolor));//颜色
        leftAxis.setDrawGridLines(true);//网格线
        leftAxis.enableGridDashedLine(10f, 10f, 0f);//虚线
        leftAxis.setDrawZeroLine(false);//不需要零线

        // The y axis starts at zero, so readings below zero fall outside the drawn range.
        leftAxis.setAxisMinimum(0f);
        YAxis rightAxis = lineChart.getAxisRight();
        //右侧不显示y轴的视图界线
        rightAxis.setEnabled(false);
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); // 控制 x 轴显示的位置
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setTextSize(8f);
        xAxis.setTextColor(Color.GRAY);
        xAxis.setAxisLineWidth(1f);
        // Draws the day.json placeholder at once, then asks the server for real readings, which
        // replace it only if the reply carries a data array.
        reqeustDayData(null);
        initdata(deviceChannelId);

    }

    @OnClick({R.id.elechanaelDetails_return, R.id.tv_Selectadate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.elechanaelDetails_return:
                ActManager.finishActivity(this);
                break;
            case R.id.tv_Selectadate:
                // The picker opens at the date currently shown, so reopening it starts from the
                // last choice.
                customDatePicker1.show(tv_Selectadate.getText().toString());
                break;
        }

    }

    private void initData(String deviceChannelId) {
        // The collection time comes from the Intent extra, not from the record reply.
        txt_collect_time.setText(TransferDate.TransferDate24(lastDate));
        PostRequest request = OkGo.post(Appconfig.URL_water_Seechannel)
                .tag(this)
                .params("deviceChannelId", deviceChannelId);
        request.execute(new StringCallback() {
            // Shared between the callbacks: onSuccess sets it only when code is "0", and onAfter
            // fills the views only when it is set.
            JSONObject data = null;

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                progressView = ProgressView.create(ElectricalChannelDetails3Activity.this)
                        .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                        .setDimAmount(0.5f);
                progressView.show();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String code = jsonObject.getString("code");
                    if ("0".equals(code)) {
                        data = jsonObject.getJSONObject("data");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ElectricalChannelDetails3Activity.this, "数据解析异常", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(ElectricalChannelDetails3Activity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }

            // onAfter runs after success or failure, so the spinner is dismissed either way, while
            // the fields are filled only when a data object was kept.
            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                if (data != null) {
                    // A missing key throws a JSONException, which is ignored, leaving that field
                    // and every field after it as the layout set them.
                    try {
                        txt_ef_unit.setText(JudgmentType.Judgenull(data.getString("channelName")));
                        String status = JudgmentType.Judgenull(data.getString("status"));
                        // When the status comes back as "无", the status view keeps its layout text
                        // and style.
                        if (!status.equals("无")) {
                            txt_ef_status.setText(JudgmentType.judgmentElectrical(status));
                            txt_ef_status.setTextColor(mContext.getResources().getColor(JudgmentType.Electricalfault(status)));
                            txt_ef_status.setBackground(mContext.getResources().getDrawable(JudgmentType.Electricalbackgroundfault(status)));
                        }

                        txt_ef_type.setText(JudgmentType.RidOfnull(data.getString("addressCode")));
                        String isUsing = data.getString("isUsing");
                        // org.json returns the text "null" for a JSON null, so that string is
                        // treated like a missing value.
                        if (isUsing != null && !isUsing.equals("null")) {
                            // Uses this class's own helpers: "1" means enabled and "0" means
                            // disabled.
                            tv_isUsing.setText(judgmentElectrical(isUsing));
                            tv_isUsing.setTextColor(mContext.getResources().getColor(Electricalfault(isUsing)));
                            tv_isUsing.setBackground(mContext.getResources().getDrawable(Electricalbackgroundfault(isUsing)));
                        } else {
                            tv_isUsing.setText("无");
                        }

                        txt_ef_time.setText(JudgmentType.RidOfnull(data.getString("safeRank")));// 使用安全级别
                        // Area name and location are joined with no separator.
                        txt_ef_simtime.setText(JudgmentType.RidOfnull(data.getString("areaName")) + JudgmentType.Judgenul(data.getString("location")));// 区域及位置


                    } catch (JSONException e1) {
                    }
                }
                progressView.dismiss();
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initdata(String deviceChannelId) {
        // Same readings endpoint as Updatedata but without searchTime; the base address comes from
        // CustomerSpUtils.
        PostRequest request = OkGo.post(CustomerSpUtils.getAlarmAddres() + Appconfig.URL_electric_data)
                .tag(this)
                .params("channelId", deviceChannelId);
        request.execute(new StringCallback() {
            JSONArray jsonArrData = null;

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String code = jsonObject.getString("code");
                    if ("0".equals(code)) {
                        jsonArrData = jsonObject.getJSONArray("data");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(ElectricalChannelDetails3Activity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                // With no array (a failed request, a parse error or a code other than "0"), the
                // placeholder drawn in initChartView stays on screen.
                if (jsonArrData != null) {
                    reqeustDayData(jsonArrData);
                }
            }
        });

    }

    /**
     * 根据选择的日期查询数据
     */
    private void Updatedata(String deviceChannelId, String time) {
        PostRequest request = OkGo.post(CustomerSpUtils.getAlarmAddres() + Appconfig.URL_electric_data)
                .tag(this)
                .params("channelId", deviceChannelId)
                .params("searchTime", time);
        request.execute(new StringCallback() {
            JSONArray jsonArrData = null;

            @Override
            public void onSuccess(String s, Call call, Response response) {

                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String code = jsonObject.getString("code");
                    if ("0".equals(code)) {
                        jsonArrData = jsonObject.getJSONArray("data");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(ElectricalChannelDetails3Activity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);

                // Unlike initdata, a failed query redraws the day.json placeholder, so an earlier
                // day's readings do not stay on screen under the new date.
                if (jsonArrData == null) {
                    reqeustDayData(null);
                } else {
                    reqeustDayData(jsonArrData);
                }
            }
        });
    }

    /**
     * 加载数据，无数据时使用本地 day.json
     */
    private void reqeustDayData(JSONArray jsonArr) {
        // New lists on each call; the formatter and marker of an earlier load keep references to
        // their own lists.
        xDayData = new ArrayList<>();
        yDayData = new ArrayList<>();
        try {
            String jsonString;
            //获取数据
            if (jsonArr != null) {


                // Server rows are read from last to first, so with three rows the chart order is
                // rows 2, 1, 0; each createDate is converted by TransferDate.TransferTime.
                int dataLength = jsonArr.length() - 1;
                for (int i = dataLength; i >= 0; i--) {
                    JSONObject jStatistics = jsonArr.getJSONObject(i);
                    String day = jStatistics.getString("createDate");
                    day = TransferDate.TransferTime(day);
                    xDayData.add(day);
                    yDayData.add(jStatistics.getString("number"));
                }

            } else {
                // The placeholder from the day.json asset uses different keys and is read in file
                // order, with its labels unchanged.
                GetJsonDataUtil util = new GetJsonDataUtil();
                jsonString = util.getJson(this, "day.json");
                JSONArray jsonArray = new JSONArray(jsonString);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jStatistics = jsonArray.getJSONObject(i);
                    String day = jStatistics.getString("saveTime");
                    xDayData.add(day);
                    yDayData.add(jStatistics.getString("attribValue"));
                }
            }


        } catch (Exception e) {
            // Any exception stops reading, but samples already appended are still plotted; an
            // empty result leaves the previous chart untouched.
            e.printStackTrace();
        }
        //加载数据
        if (xDayData.size() != 0 || yDayData.size() != 0) {
            //设置数据
            setChartData(xDayData, yDayData);
            lineChart.invalidate(); // refresh
        }
    }


    /**
     * 设置折线图数据
     */
    private void setChartData(final List<String> xData, List<String> yData) {

        // Maps an axis position back to its label by index: with three labels, 2.0 gives the third
        // label, while 3.0 or -1.0 give an empty string for positions that have no sample.
        IAxisValueFormatter formatter = new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (xData.size() <= (int) value || (int) value < 0) {
                    return "";
                }
                return xData.get((int) value);
            }
        };

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setValueFormatter(formatter);
        lineChart.invalidate();
        // The marker gets both lists so it can look up the text of the touched sample.
        MyMarkerView mv = new MyMarkerView(ElectricalChannelDetails3Activity.this, R.layout.custom_marker_view, xData, yData);
        mv.setChartView(lineChart); // For bounds control
        lineChart.setMarker(mv); // Set the marker to the chart
        //single 依赖 后台给的时间  xAxis的value依赖时间所对应的y轴
        List<Entry> values = new ArrayList<>();
        //设置数据
        for (int i = 0; i < yData.size(); i++) {
            // X is the sample index, not a time, so points are evenly spaced whatever gaps lie
            // between readings. The label text is stored as the entry's data. A y string that
            // does not parse as a float is skipped.
            try {
                Entry entry = new Entry(i,Float.valueOf(yData.get(i)), xData.get(i));
                values.add(entry);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        // If the chart already holds a data set, its values are swapped in place and the chart is
        // told to recompute; otherwise a new set is built and animated, so the animation plays
        // only when the chart had no data yet.
        if (lineChart.getData() != null &&
                lineChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            set1.setLabel(channelKind);// 设置此折线图的名字
            set1.setDrawFilled(false);
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            //创建set1
            LineDataSet set1 = new LineDataSet(values, channelKind);
            // 折线的颜色
            set1.setColor(getResources().getColor(R.color.homecolor));
            set1.setDrawFilled(false);//曲线的模型（在折线图下面）
            //折线是否显示拐点
            set1.setDrawCircles(false);
            //折线上是否显示数据
            set1.setDrawValues(false);

            // The chart carries a single data set, which is why the update branch reads index 0.
            LineData data = new LineData(set1);
            // set data
            lineChart.getDescription().setEnabled(false);
            lineChart.setData(data);
            lineChart.animateX(1000);

        }


    }


    /**
     * Required by OnChartValueSelectedListener; selecting a point adds nothing here beyond what
     * the chart and its marker already do.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }
    /**
     * 启用状态判定
     */
    private String judgmentElectrical(String state) {
        // Maps "1" to the enabled text and "0" to the disabled text; any other value gives an
        // empty string.
        String states = "";
        if (state.equals("1")) {
            states = "启用";
        } else if (state.equals("0")) {
            states = "禁用";
        }
        return states;
    }

    /**
     * 启用状态颜色判定
     */
    private int Electricalfault(String state) {
        // Only "1" gets the normal colour; "0" and any other value get the abnormal colour.
        int states;
        if (state.equals("1")) {
            states = R.color.color_normal;
        } else {
            states = R.color.color_abnormal;
        }
        return states;
    }

    /**
     * 启用状态背景判定
     */
    private int Electricalbackgroundfault(String state) {
        // Same rule as Electricalfault, but returns a drawable id for the view background.
        int backgroundstates;
        if (state.equals("1")) {
            backgroundstates = R.drawable.textview_drawable_normal;
        } else {
            backgroundstates = R.drawable.textview_drawable_abnormal;
        }
        return backgroundstates;
    }

    @Override
    protected void onDestroy() {
        // Cancels the requests started with tag(this), then closes the spinner if the record
        // request ever created one.
        OkGo.getInstance().cancelTag(this);
        if (progressView != null) {
            progressView.dismiss();
        }
        super.onDestroy();
    }

}
