/*
 * Plots two line charts for one device, current and temperature, from a single POST request.
 * onCreate reads deviceId and deviceName from the launching Intent, sets the title, wraps both
 * LineChart views in LineChartManager instances and starts getElecValue. The request callback
 * shows a spinner and parses the response's data object. It also parses the text that
 * GetJsonDataUtil reads from "day.json" into a fallback list. In onAfter it converts each returned
 * array with setList and hands the results to the two chart managers, while onDestroy cancels
 * requests tagged with this activity and dismisses the spinner.
 */
package com.example.equipment.zyprotection.activity.firefacilities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.equipment.zyprotection.R;
import com.github.mikephil.charting.charts.LineChart;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.PostRequest;

import config.ActManager;
import config.Appconfig;

import java.util.ArrayList;
import java.util.List;

import model.graph.IncomeBean;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import progressview.ProgressView;

import util.CustomerSpUtils;
import util.NullUtil;
import util.curve.GetJsonDataUtil;
import util.graph.LineChartManager;

public class ChargingGraphAC extends AppCompatActivity {


    /**
     * Sent to the server as the channelId parameter of the chart query.
     */
    private String deviceId;
    private String deviceName;


    @BindView(R.id.txt_electricalFire)
    TextView txt_electricalFire;


    private LineChartManager lineChartManager1;//点线图的管理类
    private LineChartManager lineChartManager2;
    private LineChart lineChart1;
    private LineChart lineChart2;

    private ProgressView progressView;//等待
    private List<IncomeBean> adlList;
    private List<IncomeBean> bdlList;
    private List<IncomeBean> cdlList;
    /**
     * Points parsed from day.json, which setList returns in place of any server array that is
     * missing or empty.
     */
    private List<IncomeBean> newList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charg_graphac);
        ButterKnife.bind(this);
        ActManager.addActivity(this);//放进管理
        Intent intent = getIntent();
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        // A non-empty device name becomes the title; an empty one falls back to the fixed
        // charging-pile chart title.
        if(!deviceName.isEmpty()) {
            txt_electricalFire.setText(deviceName);
        }else {
            txt_electricalFire.setText("智能充电桩曲线图");
        }
        lineChart1 = (LineChart) findViewById(R.id.lineChart);
        lineChart2 = (LineChart) findViewById(R.id.lineChart2);
        lineChartManager1 = new LineChartManager(lineChart1);
        lineChartManager2 = new LineChartManager(lineChart2);

        // The request runs once per onCreate, and both charts are filled only when its callback
        // reaches onAfter.
        getElecValue();

    }

    @Override
    protected void onDestroy() {
        // Cancels the request tagged in getElecValue so its callbacks stop before the views are
        // torn down.
        OkGo.getInstance().cancelTag(this);
        if (progressView != null) {
            progressView.dismiss();
        }
        super.onDestroy();
    }




    @OnClick({R.id.electricalFire_return})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.electricalFire_return:   //返回按钮
                ActManager.finishActivity(this);
                break;
        }
    }

    private void getElecValue() {
        bdlList = new ArrayList<>();
        cdlList = new ArrayList<>();
        newList = new ArrayList<>();

        // The URL is the alarm address stored by CustomerSpUtils plus the endpoint path, and
        // tag(this) is what lets onDestroy cancel it.
        PostRequest params = OkGo.post(CustomerSpUtils.getAlarmAddres() + Appconfig.queryChargingPilinfo)
                .tag(this)
                .params("channelId", deviceId);
        params.execute(new StringCallback() {

            // These callback fields carry the arrays from onSuccess to onAfter; they stay null
            // when the response lacks them, so setList falls back to the day.json points.
            JSONArray volValueList;  //电流
            JSONArray tempCurrList = null;   //温度

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                progressView = ProgressView.create(ChargingGraphAC.this)
                        .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                        .setDimAmount(0.5f);
                progressView.show();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject object = new JSONObject(s);
                    // Any code other than "0" returns early with both arrays still null, so
                    // onAfter plots the fallback data on both charts.
                    if (!"0".equals(object.getString("code"))) {
                        return;
                    }
                    JSONObject jsonObject = object.getJSONObject("data");
                    // Each fallback entry takes attribValue as its value and saveTime as its
                    // label; a parse error here skips reading the server arrays.
                    String json = new GetJsonDataUtil().getJson(ChargingGraphAC.this, "day.json");
                    JSONArray array = new JSONArray(json);
                    for
                    (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject1 = array.getJSONObject(i);
                        IncomeBean incomeBean = new IncomeBean();
                        incomeBean.setValue(jsonObject1.getDouble("attribValue"));
                        incomeBean.setTradeDate(jsonObject1.getString("saveTime"));
                        newList.add(incomeBean);
                    }

                    // An array is kept only when the key exists and the array has at least one
                    // element.
                    if(jsonObject.has("volValueList")) {
                        if( jsonObject.getJSONArray("volValueList").length()>0) {
                            volValueList = jsonObject.getJSONArray("volValueList");
                        }
                    }
                    if(jsonObject.has("tempCurrList")) {
                        if( jsonObject.getJSONArray("tempCurrList").length()>0) {
                            tempCurrList = jsonObject.getJSONArray("tempCurrList");
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(ChargingGraphAC.this, "网络异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                // OkGo calls onAfter after onSuccess or onError, so the charts are drawn even
                // after a failed request, then from the fallback list.
                progressView.dismiss();

                bdlList = setList(volValueList, newList);
                cdlList = setList(tempCurrList, newList);

                lineChartManager1.showLineChart(bdlList, "电流", getResources().getColor(R.color.wifi_acclerate_green), "(A)");
                lineChartManager1.setMarkerView(ChargingGraphAC.this); //点击显示碎片化布局
                lineChartManager1.setDescription("电流(A)");

                lineChartManager2.showLineChart(cdlList, "温度", getResources().getColor(R.color.wifi_acclerate_orange), "(°C)");
                lineChartManager2.setMarkerView(ChargingGraphAC.this); //点击显示碎片化布局
                lineChartManager2.setDescription("温度(°C)");

            }
        });

    }

    /**
     * Converts a server array into chart points, walking it from the last element to the first, so
     * the last element becomes the first point. A null or empty array returns the fallback list
     * itself, not a copy. A missing createDate gets a label from its index, e.g. i=7 gives "07:00"
     * and i=12 gives "12:00". An empty number becomes 0.0. A JSONException stops the loop and
     * returns the points built so far.
     */
    private List<IncomeBean> setList(JSONArray jsonArray, List<IncomeBean> newList) {
        if (jsonArray == null || jsonArray.length()<=0) {
            return newList;
        }

        List<IncomeBean> incomelist1 = new ArrayList<>();
        try {
            for
                (int i = jsonArray.length() - 1; i >= 0; i--) {
                IncomeBean bean = new IncomeBean();
                String time = jsonArray.getJSONObject(i).getString("createDate");
                String value = jsonArray.getJSONObject(i).getString("number");
                if (!NullUtil.isEmpty(time)) {
                    bean.setTradeDate(time);
                } else {
                    if (i >= 10) {
                        bean.setTradeDate(i + ":00");
                    } else {
                        bean.setTradeDate("0" + i + ":00");
                    }
                }
                if (!NullUtil.isEmpty(value)) {
                    bean.setValue(jsonArray.getJSONObject(i).getDouble("number"));

                } else {
                    bean.setValue(0.0);
                }
                incomelist1.add(bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return incomelist1;
    }

    /**
     * Returns the largest element; on ties the first index wins, and an empty array throws on
     * arr[0].
     */
    private int getMax(int[] arr) {
        int max = arr[0];
        int maxIndex = 0;
        for (int i = 0; i < arr.length; i++) {
            if (arr[i] > max) {
                max = arr[i];
                maxIndex = i;
            }
        }
        return arr[maxIndex];
    }

}
