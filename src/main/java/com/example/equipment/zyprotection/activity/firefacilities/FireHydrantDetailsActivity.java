/*
 * Shows one device's details and a pressure curve built from its readings. onCreate reads deviceId
 * from the intent and requests the details only when the id is non-null. It then sets up the date
 * picker and the chart, and requests the default curve. Every request is tagged with this activity
 * so that onDestroy can cancel them. Curve responses, whether from initcurve or from a day picked
 * through Updatedata, all end in reqeustDayData, which rebuilds xDayData and yDayData and hands
 * them to setChartData. The details response fills the text views and downloads each
 * comma-separated building image, which showImgs adds as a thumbnail to ll_initialImage.
 */
package com.example.equipment.zyprotection.activity.firefacilities;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.callback.StringCallback;

import config.ActManager;
import config.Appconfig;

import encapsulation.Intents;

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

import util.Dialog.MyImageDialog;
import util.JudgmentType;
import util.TransferDate;
import util.curve.GetJsonDataUtil;
import util.curve.MyMarkerView;
import util.datechoose.CustomDatePicker;

/**
 * Registers itself as the chart's value-selection listener in initChartView. Both callbacks are
 * empty, so tapping a point shows only the marker view that setChartData installs.
 */
public class FireHydrantDetailsActivity extends AppCompatActivity implements OnChartValueSelectedListener {
    @BindView(R.id.txt_onlineState)//在线状态
            TextView txt_onlineState;

    @BindView(R.id.txt_Show_unit)//名称
            TextView txt_Show_unit;

    @BindView(R.id.txt_productName)//设备类型
            TextView txt_productName;

    @BindView(R.id.txt_Show_type)//设备型号
            TextView txt_Show_type;

    @BindView(R.id.txt_devSerialNo)//设备序列号
            TextView txt_devSerialNo;


    @BindView(R.id.txt_Show_location)//安装位置
            TextView txt_Show_location;


    @BindView(R.id.txt_comments)//备注
            TextView txt_comments;


    @BindView(R.id.txt_Show_lastDate)//最后在线时间
            TextView txt_Show_lastDate;

    @BindView(R.id.ll_initialImage)//建筑图片
            LinearLayout ll_initialImage;

    @BindView(R.id.tv_initialImage)//建筑图片
            TextView tv_initialImage;

    /**
     * Assigned in initChartView, which onCreate runs before any curve request, so response
     * callbacks find it set.
     */
    private LineChart lineChart;
    /**
     * Replaced by new lists on every reqeustDayData call. The axis formatter and marker built in
     * setChartData hold the lists passed at that time.
     */
    private List<String> xDayData;  // 日 x_axis_data
    private List<String> yDayData;  // 日 y_axis_data
    private CustomDatePicker customDatePicker1;//时间选择器

    @BindView(R.id.tv_Selectadate)//选择日期
            TextView tv_Selectadate;
    /**
     * Sent as deviceId to the details request and as deviceChannelId to both curve requests.
     */
    private String deviceId;//设备ID
    /**
     * Stays null until the details response arrives. A history click before then passes a null
     * "name".
     */
    private String deviceName;//名称

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firehydrantdetails);
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        deviceId = getIntent().getStringExtra("deviceId");
        if (deviceId != null) {
            // Without an id the details request is skipped, and the labels keep their layout text.
            initData();
        }
        // Must run before any click on ll_Selectadate, because onClicks calls show on
        // customDatePicker1 without a null check.
        initDatePicker();// 设置日期控件
        initChartView();//设置图表
        // Its onAfter always calls reqeustDayData, with the server array or with null, so the
        // chart receives data even when the request fails.
        initcurve(deviceId);
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending details, curve and image requests tagged with this activity, so
        // their callbacks do not update views of a destroyed screen.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    private void initDatePicker() {
        // 获取当前时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        // Keeps the "yyyy-MM-dd HH:mm" pattern because the picker receives both range ends as
        // strings and returns its result in the same form.
        String now = sdf.format(new Date());
        // 获取一月前的时间
        Date date = new Date();
        Calendar c = null;
        int month;
        String ValueOfTime = null;
        c = Calendar.getInstance();
        month = c.get(Calendar.MONTH);
        // Calendar.add rolls back across the year boundary, and a day that the previous month
        // lacks, such as the 31st, is clamped to that month's last day.
        c.add(Calendar.MONTH, -1);
        ValueOfTime = sdf.format(c.getTime());
        // Splitting at the space keeps only the "yyyy-MM-dd" part for display.
        tv_Selectadate.setText(now.split(" ")[0]);

        // The picker's selectable range runs from ValueOfTime, one month back, up to now.
        customDatePicker1 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                tv_Selectadate.setText(time.split(" ")[0]);
                // Passes only the date part, which becomes the "date" parameter of the curve
                // request.
                Updatedata(deviceId, time.split(" ")[0]);
            }
        }, ValueOfTime, now);
        customDatePicker1.showSpecificTime(false);
        customDatePicker1.setIsLoop(false);

    }

    private void initChartView() {
        // 日
        lineChart = (LineChart) findViewById(R.id.linechart);
        // Makes this activity receive selection events through onValueSelected and
        // onNothingSelected.
        lineChart.setOnChartValueSelectedListener(this);

        lineChart.setBackgroundResource(R.drawable.bg_line_chart);
        Legend l = lineChart.getLegend();

        l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART_INSIDE);

        lineChart.setTouchEnabled(true);
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(false);
        lineChart.setPinchZoom(true);
        lineChart.setExtraOffsets(5, 0, 5, 0);

        //Y轴
        YAxis yAxisLeft = lineChart.getAxisLeft();
        yAxisLeft.setDrawLabels(true);
        yAxisLeft.setTextColor(getResources().getColor(R.color.homecolor));
        yAxisLeft.setDrawGridLines(true);
        yAxisLeft.enableGridDashedLine(10f, 10f, 0f);
        yAxisLeft.setDrawZeroLine(false);
        // Pins the bottom of the Y axis at zero, so high pressures still plot against a baseline
        // of zero.
        yAxisLeft.setAxisMinimum(0f);
        YAxis yAxisRight = lineChart.getAxisRight();
        // Hides the right axis, so only the left axis shows labels.
        yAxisRight.setEnabled(false);
        //X轴
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setTextSize(8f);
        xAxis.setTextColor(Color.GRAY);
        xAxis.setAxisLineWidth(1f);
    }

    /**
     * Turns one curve response into parallel label and value lists and redraws the chart. The
     * lists are rebuilt from scratch on every call.
     */
    private void reqeustDayData(JSONArray jsonArray) {
        xDayData = new ArrayList<>();
        yDayData = new ArrayList<>();
        try {
            if (jsonArray != null) {
                // Reads the server array backwards, so its last element becomes x position 0. For
                // example, with three items, index 2 is plotted first and index 0 last.
                for (int i = jsonArray.length() - 1; i >= 0; i--) {
                    JSONObject jsonobject = jsonArray.getJSONObject(i);
                    // Each label comes from checkTime through TransferDate.TransferTime. The value
                    // is kept as the raw "dValue" string.
                    String saveTime = TransferDate.TransferTime(jsonobject.getString("checkTime"));
                    xDayData.add(saveTime);
                    yDayData.add(jsonobject.getString("dValue"));
                }
            } else {
                //无数据时读取 day.json
                String str_Dayjson = new GetJsonDataUtil().getJson(this, "day.json");
                JSONArray jsonArray_str_day = new JSONArray(str_Dayjson);
                for (int i = 0; i < jsonArray_str_day.length(); i++) {
                    JSONObject jsonobject = jsonArray_str_day.getJSONObject(i);
                    String saveTime = jsonobject.getString("saveTime");
                    xDayData.add(saveTime);
                    yDayData.add(jsonobject.getString("attribValue"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        // With both lists empty the chart is left untouched and keeps whatever it showed before.
        if (!(xDayData.size() == 0 && yDayData.size() == 0)) {
            setChartData(xDayData, yDayData);
            lineChart.invalidate();

        }

    }

    @OnClick({R.id.version_ccannel, R.id.ll_Selectadate, R.id.txt_state})
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.version_ccannel://关闭
                ActManager.finishActivity(this);
                break;
            case R.id.ll_Selectadate://选择时间
                // Opens the picker preset to the date currently shown in tv_Selectadate.
                customDatePicker1.show(tv_Selectadate.getText().toString());
                break;
            case R.id.txt_state://显示历史信息
                // Hands the device name and id to AlarmlogActivity, which shows the history.
                Bundle bundle = new Bundle();
                bundle.putString("name", deviceName);
                bundle.putString("deviceId", deviceId);
                Intents.getIntents().Intent(this, AlarmlogActivity.class, bundle);
                break;
        }

    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * Loads the lists into the chart. The X axis shows labels by index, and yData is parsed into
     * float values. The first call creates and styles the data set. Later calls swap the values
     * into the existing set.
     */
    private void setChartData(List<String> xAxisList, List<String> yAxisList) {
        //给x轴传递数据，才能显示
        List<String> xData = xAxisList;
        List<String> yData = yAxisList;
        // A new formatter is installed on each call so that it reads the latest label list.
        lineChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Chart x values are the list indexes, so 2.0 shows xData.get(2), while -1 or any
                // index past the end shows an empty label.
                final int index = (int) value;
                return index < xData.size() && index >= 0 ? xData.get(index) : "";
            }
        });
        lineChart.invalidate();

        // The marker gets both lists, so it can show the label and value of a highlighted point.
        MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view, xData, yData);
        mv.setChartView(lineChart); // For bounds control
        lineChart.setMarker(mv); // Set the marker to the chart

        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < yData.size(); i++) {
            // Each Entry carries x = position, y = parsed value, and the label string as its data.
            // The loop follows yData's size and reads xData at the same index.
            values.add(new Entry(i, Float.valueOf(yData.get(i)), xData.get(i)));
        }

        // If a data set already exists, only its values are replaced. The notify calls make the
        // chart recompute its ranges for the new points.
        if (lineChart.getData() != null &&
                lineChart.getData().getDataSetCount() > 0) {
            LineDataSet lineDataSet = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            lineDataSet.setValues(values);
            lineDataSet.setLabel("压力 (Mpa)");
            lineDataSet.setDrawFilled(true);
            //填充
            lineDataSet.setDrawFilled(false);
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            // First load: line color homecolor, with no circles and no value text. The description
            // is hidden and a 1000 ms X animation plays.
            LineDataSet lineDataSet = new LineDataSet(values, "压力 (Mpa)");
            lineDataSet.setDrawFilled(true);
            lineDataSet.setColor(getResources().getColor(R.color.homecolor));
            //填充
            lineDataSet.setDrawFilled(false);
            lineDataSet.setDrawCircles(false);
            lineDataSet.setDrawValues(false);
            LineData data = new LineData(lineDataSet);
            lineChart.getDescription().setEnabled(false);
            lineChart.setData(data);
            lineChart.animateX(1000);
        }
    }

    /**
     * Requests the device details and fills the labels. Only a response with code "0" is applied.
     * Any other code changes nothing on screen.
     */
    private void initData() {
        OkGo.<String>post(Appconfig.getDeviceDetails)
                .tag(this)
                .params("deviceId", deviceId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject object = new JSONObject(s);
                            if ("0".equals(object.getString("code"))) {
                                JSONObject datajson = object.getJSONObject("data");
                                // getString throws JSONException when a key is absent, so one
                                // missing field stops the remaining labels and the images from
                                // being set.
                                deviceName = datajson.getString("deviceName");
                                txt_onlineState.setText(JudgmentType.judgmentonlineState(datajson.getString("onlineState")));//在线状态
                                txt_Show_unit.setText(JudgmentType.Judgenull(datajson.getString("deviceName")));//名称
                                txt_productName.setText(JudgmentType.Judgenull(datajson.getString("productName")));//设备类型
                                txt_Show_type.setText(JudgmentType.judgmentnbType(datajson.getString("deviceModel")));//设备型号
                                txt_devSerialNo.setText(JudgmentType.Judgenull(datajson.getString("devSerialNo")));//设备序列号
                                // Area name and location are joined into one string before
                                // RidOfnull processes them.
                                txt_Show_location.setText(JudgmentType.RidOfnull(datajson.getString("areaName") + datajson.getString("location")));//安装位置
                                txt_comments.setText(JudgmentType.Judgenull(datajson.getString("comments")));//备注
                                txt_Show_lastDate.setText(TransferDate.TransferDate24(datajson.getString("lastDate")));//最后在线时间

                                // buildImage holds comma-separated URLs. Each URL is fetched in
                                // its own request, so thumbnails appear in the order the downloads
                                // finish.
                                String urls = datajson.getString("buildImage");
                                if (!JudgmentType.JudeisEmpty(urls)) {
                                    String[] urlName = urls.split(",");
                                    for (int i = 0; i < urlName.length; i++) {
                                        getBitmap(urlName[i]);
                                    }
                                } else {
                                    // With no image URLs, the image row is hidden and "无" is shown
                                    // in its place.
                                    ll_initialImage.setVisibility(View.GONE);
                                    tv_initialImage.setText("无");
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(FireHydrantDetailsActivity.this, "数据解析异常", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(FireHydrantDetailsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                });
    }

    /**
     * Requests curve points with type 3 and no date. The result array is held in the callback
     * object until onAfter passes it on.
     */
    private void initcurve(String deviceChannelId) {
        OkGo.<String>post(Appconfig.URL_water_waterValueList)
                .tag(this)
                .params("deviceChannelId", deviceChannelId)
                .params("type", 3)
                .execute(new StringCallback() {
                    JSONArray jsonArrData = null;

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject object = new JSONObject(s);
                            if ("0".equals(object.getString("code"))) {
                                // Left null when the code is not "0" or parsing fails, which makes
                                // onAfter fall back to day.json.
                                jsonArrData = object.getJSONArray("data");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(FireHydrantDetailsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        if (jsonArrData != null) {
                            reqeustDayData(jsonArrData);
                        } else {
                            reqeustDayData(null);
                        }

                    }
                });
    }

    /**
     * 更新数据
     *
     * @param deviceChannelId
     */
    private void Updatedata(String deviceChannelId, String data) {
        // Same request as initcurve plus a "date" parameter, sent when the user picks a day. It
        // feeds reqeustDayData the same way.
        OkGo.<String>post(Appconfig.URL_water_waterValueList)
                .tag(this)
                .params("deviceChannelId", deviceChannelId)
                .params("type", 3)
                .params("date", data)
                .execute(new StringCallback() {
                    JSONArray jsonArrData = null;

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject object = new JSONObject(s);
                            if ("0".equals(object.getString("code"))) {
                                jsonArrData = object.getJSONArray("data");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(FireHydrantDetailsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        if (jsonArrData != null) {
                            reqeustDayData(jsonArrData);
                        } else {
                            reqeustDayData(null);
                        }
                    }
                });
    }

    /**
     * 获取图片资源
     */
    private void getBitmap(String path) {
        // Downloads one building image. Only a successful download reaches showImgs.
        OkGo.<Bitmap>get(path)     // 请求方式和请求url
                .tag(this)                       // 请求的 tag, 主要用于取消对应的请求
                .execute(new BitmapCallback() {
                    @Override
                    public void onSuccess(Bitmap bitmap, Call call, Response response) {
                        showImgs(bitmap, false, ll_initialImage);
                    }

                    @Override
                    public void onAfter(Bitmap bitmap, Exception e) {
                        super.onAfter(bitmap, e);
                    }
                });
    }

    /**
     * Adds one thumbnail to linear. Tapping the thumbnail opens a dialog that shows the full,
     * unscaled bitmap.
     */
    private void showImgs(final Bitmap bitmap, boolean isPortrait, LinearLayout linear) {
        // Once linear already holds three or more children, the image is dropped and a toast is
        // shown.
        if (linear.getChildCount() > 2) {
            Toast.makeText(this, "最多显示三张图片！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The scaled copy is used only for the thumbnail. The dialog receives the original bitmap.
        Bitmap scaled = compressionBigBitmap(bitmap, isPortrait);
        final ImageView im = new ImageView(this);
        im.setPadding(1, 0, 0, 0);
        im.setImageBitmap(scaled);
        linear.addView(im);
        im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                im.setDrawingCacheEnabled(true);
                MyImageDialog dialog = new MyImageDialog(FireHydrantDetailsActivity.this, R.style.dialogWindowAnim, 0, -300, bitmap);
                dialog.show();
            }
        });
    }

    /**
     * 压缩大尺寸图
     */
    private Bitmap compressionBigBitmap(Bitmap bitmap, boolean isPortrait) {
        // Images wider than 250 px are scaled to 180 px wide, keeping their aspect ratio. For
        // example, 900×600 gives rat 0.2 and a 180×120 result. Images 250 px wide or narrower are
        // returned as they are.
        float targetW = 180f;
        int width = bitmap.getWidth();
        if (width > 250) {
            float rat = targetW / width;
            Matrix matrix = new Matrix();
            // When isPortrait is set, the image is rotated 90° before scaling.
            if (isPortrait) {
                matrix.setRotate(90);
            }
            matrix.postScale(rat, rat);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);
        } else {
            return bitmap;
        }
    }
}
