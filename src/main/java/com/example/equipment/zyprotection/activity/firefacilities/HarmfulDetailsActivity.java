/*
 * Shows one toxic-gas monitoring channel: its details, and a line chart of its readings for one
 * day. onCreate reads channelName, deviceChannelId and deviceId from the launching Intent and
 * starts two OkGo POST requests. initData fetches the channel record and fills five labels.
 * queryGasValueList fetches readings for a day and draws the points under the key equal to
 * channelName. It falls back to the bundled day.json when the server reports failure or returns no
 * data. Picking a day in the date picker runs queryGasValueList again for that day, and onDestroy
 * cancels every request tagged with this activity.
 */
package com.example.equipment.zyprotection.activity.firefacilities;

import android.content.Intent;
import android.os.Bundle;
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
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import config.ActManager;
import config.Appconfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import model.graph.IncomeBean;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import progressview.ProgressView;

import util.JudgmentType;
import util.NullUtil;
import util.TransferDate;
import util.curve.GetJsonDataUtil;
import util.datechoose.CustomDatePicker;
import util.graph.LineChartManager;

/**
 * 有毒有害气体详情
 */

public class HarmfulDetailsActivity extends AppCompatActivity implements OnChartValueSelectedListener{
    /**
     * Bound by ButterKnife.bind in onCreate, so these views are null before that call; this label
     * holds the chosen day as yyyy-MM-dd and is passed to the picker as its start value.
     */
    @BindView(R.id.tv_Selectadate)
    TextView tv_Selectadate;// 选择日期
    @BindView(R.id.txt_ef_unit)
    TextView txt_ef_unit;// 测点名称
    @BindView(R.id.txt_ef_type)
    TextView txt_ef_type;// 地址码
    @BindView(R.id.txt_channelid)
    TextView txt_channelid;// 监测通道
    @BindView(R.id.currValue)
    TextView currValue;//最新监测值
    @BindView(R.id.txt_collect_time)
    TextView txt_collect_time;// 最后采集时间
    /**
     * Created in initData's onBefore and dismissed in its onAfter; onDestroy dismisses it again in
     * case the activity closes while the request is pending.
     */
    private ProgressView progressView;

    //①时间选择器
    private CustomDatePicker customDatePicker1;
    private LineChart lineChart1;

    // ②折线
    private LineChartManager lineChartManager1;
    /**
     * Replaced by a new list on every queryGasValueList call; each request callback keeps its own
     * reference, so a later query never writes into an older request's list.
     */
    private List<IncomeBean> valueList;
    /**
     * Matched against the keys of the readings response to choose which series to plot.
     */
    private String channelName;
    private String deviceChannelId;
    private String deviceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_harmful_details);
        ButterKnife.bind(this);
        ActManager.addActivity(HarmfulDetailsActivity.this);

        Intent intent = getIntent();
        this.channelName = intent.getStringExtra("channelName");
        this.deviceChannelId = intent.getStringExtra("deviceChannelId");
        // Sent as deviceId to the readings query; deviceChannelId above drives the channel-details
        // query.
        this.deviceId = intent.getStringExtra("deviceId");
        // Both requests start here; an empty date string asks the server for its default day
        // before the user picks one.
        initData(this.deviceChannelId);
        queryGasValueList("");
        lineChart1 = (LineChart) findViewById(R.id.lineChart);
        lineChartManager1 = new LineChartManager(lineChart1);
        initDatePicker();
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * Handles the return button and the date label; the picker opens preset to the label's current
     * text.
     */
    @OnClick({R.id.tv_Selectadate, R.id.elechanaelDetails_return})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.elechanaelDetails_return:
                ActManager.finishActivity(HarmfulDetailsActivity.this);
                break;
            case R.id.tv_Selectadate:
                customDatePicker1.show(tv_Selectadate.getText().toString());
                break;
        }
    }

    // 时间选择器展示
    private void initDatePicker() {
        // Minutes are kept because the picker takes yyyy-MM-dd HH:mm bounds; the current time
        // becomes the picker's upper bound.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String date = sdf.format(new Date());
        // Only the part before the space, the yyyy-MM-dd date, is shown in the label.
        tv_Selectadate.setText(date.split(" ")[0]);
        customDatePicker1 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // The label and the query both use only the date part of the picked time, so the
                // same day string drives the text and the request.
                tv_Selectadate.setText(time.split(" ")[0]);
                queryGasValueList(time.split(" ")[0]);
            }
        }, "2010-01-01 00:00", date);
        customDatePicker1.showSpecificTime(false);
        customDatePicker1.setIsLoop(false);

    }

    /**
     * 方法:根据Channelid查通道信息：查询设备，通道数据信息
     */
    private void initData(String deviceChannelId) {
        // Fetches the channel record; the parsed object is held in the callback's data field so
        // that onAfter can fill the views and close the spinner whether the request succeeded or
        // failed.
        OkGo.post(Appconfig. URL_water_Seechannel).tag(this)
                .params("deviceChannelId", deviceChannelId)               // 采集通道的ID
                .execute(new StringCallback() {
                    // Stays null unless onSuccess sees code "0", so after an error or a bad
                    // response onAfter leaves the labels unchanged.
                    JSONObject data = null;
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        progressView = ProgressView.create(HarmfulDetailsActivity.this)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5f);
                        progressView.show();
                    }
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("tag",s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String code = jsonObject.getString("code");
                            if ("0".equals(code)) {
                                data = jsonObject.getJSONObject("data");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(HarmfulDetailsActivity.this, "数据解析异常", Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(HarmfulDetailsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        if(data!=null){
                            try
                            {
                                // Fields are read in order; if getString throws for a missing key,
                                // the exception is swallowed and the labels after that key keep
                                // their old text.
                                txt_ef_unit.setText(JudgmentType.Judgenull(data.getString("channelName")));// 测点名称
                                txt_ef_type.setText(JudgmentType.Judgenull(data.getString("addressCode")));// 地址码
                                txt_channelid.setText(JudgmentType.Judgenull(data.getString("channelIndex")));// 监测通道
                                currValue.setText(NullUtil.SetisEmpty(data.getString("currValue")));//最新监测值
                                txt_collect_time.setText(TransferDate.TransferDate24(data.getString("lastDate")));// 最后采集时间

                            } catch (JSONException e1) {
                            }
                        }
                        // Runs after success and error alike, so the spinner shown in onBefore is
                        // always closed.
                        progressView.dismiss();
                    }
                });
    }

    /**
     * 按日期查询有毒有害气体监测值并绘制曲线
     */
    private void queryGasValueList(String date) {
        // A fresh list is made before the callback is built, because the callback copies this
        // field when it is constructed.
        valueList = new ArrayList<>();
        OkGo.post(Appconfig.gasValueList).tag(this)
                .params("deviceId", this.deviceId)
                .params("type", 3)
                .params("date", date)
                .execute(new StringCallback() {
                    // Captured at construction, so the list filled here belongs only to this
                    // request even if another query has already replaced the field.
                    private final List<IncomeBean> valueList = HarmfulDetailsActivity.this.valueList;
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(HarmfulDetailsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // This block parses with Gson. Gson's parse failures are unchecked, so
                            // they are caught separately below.
                            String code = new JsonParser().parse(s).getAsJsonObject().get("code").getAsString();
                            if ("0".equals(code)) {
                                JsonObject dataObject = new JsonParser().parse(s).getAsJsonObject().getAsJsonObject("data");
                                // A present but empty data object is handled like no data and
                                // takes the day.json fallback below.
                                if (dataObject != null && dataObject.size()>0) {
                                    Set keySet = dataObject.keySet();
                                    List<String> mList = new ArrayList<>(keySet);
                                    for (int i = 0; i < mList.size(); i++) {
                                        final String key = mList.get(i);
                                        // Keys other than channelName are skipped. If no key
                                        // matches, the chart is cleared.
                                        if(channelName.equals(key)) {
                                            // Each element needs dValue and createDate; a missing
                                            // one raises a runtime exception, which ends parsing
                                            // with the points read so far left undrawn.
                                            JsonArray jsonArray = dataObject.get(key).getAsJsonArray();
                                            for (int j = 0; j < jsonArray.size(); j++) {
                                                JsonObject object = jsonArray.get(j).getAsJsonObject();
                                                IncomeBean incomeBean = new IncomeBean();
                                                incomeBean.setValue(object.get("dValue").getAsDouble());
                                                // Takes characters 11 to 15 of the converted time,
                                                // which is the HH:mm part when the string follows a
                                                // yyyy-MM-dd HH:mm layout; a shorter string throws
                                                // and is caught by the RuntimeException handler.
                                                incomeBean.setTradeDate(TransferDate.TransferDate24(object.get("createDate").getAsString()).substring(11,16));
                                                valueList.add(incomeBean);
                                            }
                                            // JSON object keys are unique, so at most one key
                                            // matches and the chart is drawn once, labelled with
                                            // the channel name and unit PPM.
                                            lineChartManager1.showLineChart2(valueList, key, getResources().getColor(R.color.wifi_acclerate_green),"PPM");
                                        }
                                    }
                                    if (valueList.isEmpty()) {
                                        lineChart1.clear();
                                    }
                                }else{
                                    // 无数据时使用本地 day.json 绘制曲线
                                    String json3 = new GetJsonDataUtil().getJson(HarmfulDetailsActivity.this, "day.json");
                                    JSONArray jsonArray3 = new JSONArray(json3);
                                    for (int i = 0;  i < jsonArray3.length(); i++){
                                        JSONObject jsonObject = jsonArray3.getJSONObject(i);
                                        IncomeBean incomeBean = new IncomeBean();
                                        incomeBean.setValue(jsonObject.getDouble("attribValue"));
                                        incomeBean.setTradeDate(jsonObject.getString("saveTime"));
                                        valueList.add(incomeBean);
                                    }
                                    lineChartManager1.showLineChart2(valueList, "有害气体", getResources().getColor(R.color.wifi_acclerate_green),"PPM");
                                }
                            }else{
                                // 请求失败时使用本地 day.json 绘制曲线
                                String json3 = new GetJsonDataUtil().getJson(HarmfulDetailsActivity.this, "day.json");
                                JSONArray jsonArray3 = new JSONArray(json3);
                                for (int i = 0;  i < jsonArray3.length(); i++){
                                    JSONObject jsonObject = jsonArray3.getJSONObject(i);
                                    IncomeBean incomeBean = new IncomeBean();
                                    incomeBean.setValue(jsonObject.getDouble("attribValue"));
                                    incomeBean.setTradeDate(jsonObject.getString("saveTime"));
                                    valueList.add(incomeBean);
                                }
                                lineChartManager1.showLineChart2(valueList, "有害气体", getResources().getColor(R.color.wifi_acclerate_green),"PPM");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // Runs after every response, including errors, so the marker and
                        // description are set again for each query.
                        lineChartManager1.setMarkerView(HarmfulDetailsActivity.this);
                        lineChartManager1.setDescription("有毒有害气体(PPM)");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancels pending requests tagged with this activity so their callbacks do not update
        // views after destruction.
        OkGo.getInstance().cancelTag(this);
        if (progressView != null) {
            progressView.dismiss();
        }
        super.onDestroy();
    }

}
