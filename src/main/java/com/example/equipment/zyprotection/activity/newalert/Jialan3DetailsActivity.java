/*
 * Shows one electrical channel's current reading and a line chart of its history. onCreate takes
 * deviceChannelId from the intent and starts initData. initData shows a spinner, fetches the
 * channel details, fills the text fields, and then always starts queryThreeJLElecValueByChannelId
 * with an empty search time. The date picker calls the same history query for the chosen day.
 * channelKind, stored when the details arrive, chooses both the label (judgchannelKind) and the
 * unit (judgchannelKindType) for the reading and the chart.
 */
package com.example.equipment.zyprotection.activity.newalert;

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

import model.graph.IncomeBean;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import progressview.ProgressView;

import util.CustomerSpUtils;
import util.JudgmentType;
import util.NullUtil;
import util.TransferDate;
import util.curve.GetJsonDataUtil;
import util.datechoose.CustomDatePicker;
import util.graph.LineChartManager;

public class Jialan3DetailsActivity extends AppCompatActivity implements OnChartValueSelectedListener {
    @BindView(R.id.txt_ef_unit)
    TextView txt_ef_unit;
    @BindView(R.id.txt_ef_type)
    TextView txt_ef_type;
    @BindView(R.id.currType)
    TextView currType;
    @BindView(R.id.currValue)
    TextView currValue;
    @BindView(R.id.tv_Selectadate)
    TextView tv_Selectadate;
    /**
     * Created for each detail request in onBefore, then dismissed in onAfter or in onDestroy.
     */
    private ProgressView progressView;
    private CustomDatePicker customDatePicker1;
    private  String deviceChannelId;
    @BindView(R.id.txt_collect_time)
    TextView txt_collect_time;
    private LineChartManager lineChartManager1;
    private LineChart lineChart1;
    /**
     * Replaced by every history query; each request's callback keeps its own reference to the list
     * created for it.
     */
    private List<IncomeBean> alarmCountList;
    /**
     * Remains null until a detail response succeeds. Both mapping methods return an empty string
     * for null, so the chart then has no label or unit.
     */
    private String channelKind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jialan3_details);
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        Intent intent = getIntent();
         deviceChannelId = intent.getStringExtra("deviceChannelId");
        // The request is asynchronous, and its callbacks run after onCreate returns. By then the
        // chart fields and the date picker set below exist, which the chained history query needs.
        initData(deviceChannelId);
        lineChart1 = (LineChart)findViewById(R.id.lineChart);
        lineChartManager1 = new LineChartManager(lineChart1);
        initDatePicker();
    }
    /*
     * 操作点击事件
     * */
    @OnClick({R.id.elechanaelDetails_return,R.id.tv_Selectadate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.elechanaelDetails_return:
                ActManager.finishActivity(Jialan3DetailsActivity.this);
                break;
            case R.id.tv_Selectadate://自定义日期
                // The picker opens at the date currently shown in the text view.
                customDatePicker1.show(tv_Selectadate.getText().toString());
                break;
            default:
                break;
        }
    }
    /*
* 时间选择器
* */
    private void initDatePicker() {
        // The selectable range runs from a fixed start to the current minute, both in the
        // yyyy-MM-dd HH:mm form the picker expects.
        String beginTime = "2010-01-01 00:00";
        String endTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        String[] endTimes = endTime.split(" ");
        // Splitting on the space keeps only the yyyy-MM-dd part for display.
        tv_Selectadate.setText(endTimes[0]);
        // 通过日期字符串初始化日期，格式请用：yyyy-MM-dd HH:mm
        customDatePicker1 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                // Only the date part is sent as searchTime, so picking a day reloads the chart for
                // that day.
                String[] times = time.split(" ");
                tv_Selectadate.setText(times[0]);
                queryThreeJLElecValueByChannelId(deviceChannelId,times[0]);
            }
        }, beginTime, endTime);
        customDatePicker1.showSpecificTime(false); // 不显示时和分
        customDatePicker1.setIsLoop(false); // 不允许循环滚动
    }
    private void initData(String deviceChannelId){

        ((PostRequest) OkGo.post(Appconfig.URL_water_Seechannel)
                .tag(this)
                .params("deviceChannelId",deviceChannelId, new boolean[0]))
                .execute(new StringCallback() {
                    // Stays null unless the response code is "0", in which case onAfter leaves the
                    // text fields untouched.
                    JSONObject data=null;
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // The spinner dims the screen by half and stays up until onAfter.
                        progressView = ProgressView.create(Jialan3DetailsActivity.this).setStyle(ProgressView.Style.SPIN_INDETERMINATE).setDimAmount(0.5f);
                        progressView.show();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("tag",s);
                        try{
                            JSONObject json=new JSONObject(s);
                            // Any other code leaves data null.
                            if ("0".equals(json.getString("code"))) {
                                data=json.getJSONObject("data");
                            }

                        }catch (JSONException e){
                            e.printStackTrace();
                            Toast.makeText(Jialan3DetailsActivity.this, "数据解析异常", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(Jialan3DetailsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        progressView.dismiss();
                        if (data!=null) {
                            try {
                                // channelKind is stored before the fields are filled. For kind "2"
                                // and currValue "3.5", the screen shows "当前相电流 : " and "3.5(A)".
                                channelKind=data.getString("channelKind");
                                txt_ef_unit.setText(JudgmentType.Judgenull(data.getString("channelName")));
                                txt_ef_type.setText(JudgmentType.RidOfnull(data.getString("addressCode")));
                                currType.setText(judgchannelKind(data.getString("channelKind")) + " : ");
                                currValue.setText(Judgenull(data.getString("currValue"), channelKind));
                                txt_collect_time.setText(TransferDate.TransferDate24(data.getString("lastDate")));
                            } catch (JSONException e1) {
                                }
                            }

                        // This runs whether the detail request succeeded or not, so the chart
                        // loads even when the text fields stay empty.
                        queryThreeJLElecValueByChannelId(deviceChannelId,"");

                    }
                });
    }
    private void queryThreeJLElecValueByChannelId(String channelId,String searchTime){
        // Each query starts a new list, so points from an earlier day are never mixed in.
        alarmCountList=new ArrayList<>();
        ((PostRequest) OkGo.post(CustomerSpUtils.getAlarmAddres()+ Appconfig.URL_electric_data)
                .tag(this)
                .params("channelId",channelId, new boolean[0])
                .params("searchTime",searchTime, new boolean[0]))
                .execute(new StringCallback() {
                    JSONArray jsonArrData=null;
                    // The callback captures the list as it stood when the request was sent, so a
                    // newer query that replaces the field cannot add points to this one.
                    List<IncomeBean> alarmCountList = Jialan3DetailsActivity.this.alarmCountList;
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject json = new JSONObject(s);
                            // Code "0" plots server data: "number" becomes the value, and
                            // characters 11–15 of the converted "createDate" become the axis
                            // label, which is the hour and minute in a yyyy-MM-dd HH:mm layout.
                            if ("0".equals(json.getString("code"))) {
                                JSONArray jsonArr=json.getJSONArray("data");
                                for (int i = 0; i < jsonArr.length(); i++) {
                                    JSONObject jsonObject = jsonArr.getJSONObject(i);
                                    IncomeBean incomeBean = new IncomeBean();
                                    incomeBean.setValue(jsonObject.getDouble("number"));
                                    incomeBean.setTradeDate(TransferDate.TransferDate24(jsonObject.getString("createDate")).substring(11,16));
                                    alarmCountList.add(incomeBean);
                                }
                            }else {
                                // For any other code, the chart is drawn instead from the bundled
                                // day.json asset, using its "attribValue" and "saveTime" fields.
                                GetJsonDataUtil getJsonDataUtil = new GetJsonDataUtil();
                                String s1 = getJsonDataUtil.getJson(Jialan3DetailsActivity.this, "day.json");
                                JSONArray jsonArray = new JSONArray(s1);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    IncomeBean incomeBean = new IncomeBean();
                                    incomeBean.setValue(jsonObject.getDouble("attribValue"));
                                    incomeBean.setTradeDate(jsonObject.getString("saveTime"));
                                    alarmCountList.add(incomeBean);
                                }
                            }
                        }catch (JSONException e){
                            // Points parsed before the failure stay in the list and are still
                            // plotted.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(Jialan3DetailsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // An empty list clears the chart, so no previously drawn curve stays
                        // visible.
                        if (alarmCountList.size() != 0){
                            // The label comes from judgchannelKind and the unit from
                            // judgchannelKindType, using the same channelKind that the text fields
                            // use.
                            lineChartManager1.showLineChart2(alarmCountList, judgchannelKind(channelKind), getResources().getColor(R.color.wifi_acclerate_green),judgchannelKindType(channelKind));
                            lineChartManager1.setMarkerView(Jialan3DetailsActivity.this);
                            lineChartManager1.setDescription("");
                        } else {
                            lineChart1.clear();
                        }
                    }
                });

    }

    /*
      * 通过channKindid判断 类型
      * */
    private String judgchannelKind(String channKindid) {
        if (NullUtil.isEmpty(channKindid)) {
            return "";
        }
        String type = "";
        if (channKindid.equals("1")) {
            type = "当前相电压";
        } else if (channKindid.equals("2")) {
            type = "当前相电流";
        } else if (channKindid.equals("3")) {
            type = "当前漏电";
        } else if (channKindid.equals("4")) {
            type = "当前温度";
        } else if (channKindid.equals("5")) {
            type = "当前电弧";
        } else if (channKindid.equals("6")) {
            type = "当前总功率";
        } else if (channKindid.equals("7")) {
            type = "当前电量";
        }
        return type;
    }
    /*
   * 当前值为空时显示"无"，否则加上单位
   * */
    private String Judgenull(String currValue, String channelKind) {
        // org.json's getString returns the text "null" for a JSON null, so that case is treated
        // like an empty value. For example, "220" with kind "1" gives "220(V)".
        if (currValue.equals("null") || currValue.equals("")) {
            return "无";
        } else {
            return currValue + judgchannelKindType(channelKind);
        }
    }
    /*
* 通过channKindid判断 单位
* */
    private String judgchannelKindType(String channKindid) {
        // Only null is caught here; an empty or unrecognised kind falls through and returns "".
        if (channKindid == null) {
            return "";
        }
        String type = "";
        if (channKindid.equals("1")) {
            type = "(V)";
        } else if (channKindid.equals("2")) {
            type = "(A)";
        } else if (channKindid.equals("3")) {
            type = "(mA)";
        } else if (channKindid.equals("4")) {
            type = "(℃)";
        } else if (channKindid.equals("5")) {
            type = "(个)";
        } else if (channKindid.equals("6")) {
            type = "(W)";
        } else if (channKindid.equals("7")) {
            type = "(kW.h)";
        }
        return type;
    }
    @Override
    public void onValueSelected(Entry e, Highlight h) {
    }

    @Override
    public void onNothingSelected() {
    }

    @Override
    protected void onDestroy() {
        // Pending requests are cancelled and the spinner is dismissed so that nothing outlives the
        // destroyed screen.
        OkGo.getInstance().cancelTag(this);
        if (progressView != null) {
            progressView.dismiss();
        }
        super.onDestroy();
    }
}
