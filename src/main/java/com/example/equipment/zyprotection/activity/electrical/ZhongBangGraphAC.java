/*
 * Shows a screen of six line charts for one device's electrical readings: current, voltage,
 * leakage, temperature, energy and power. onCreate reads the device from the launching Intent and
 * picks one of two request paths based on moduleKind. Each path posts the deviceId to the same
 * server endpoint and turns each returned JSON array into chart points, falling back to a series
 * parsed from the "day.json" text whenever a key is missing or empty. Both paths share the list
 * fields and the progress dialog, and they draw all six charts in onAfter once the request ends.
 */
package com.example.equipment.zyprotection.activity.electrical;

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

import config.ActManager;
import config.Appconfig;

import java.util.ArrayList;
import java.util.List;

import model.graph.CompositeIndexBean;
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

/**
 * Activity holding six chart managers and the series lists they draw; the lists are filled inside
 * network callbacks and read in onAfter of the same callback.
 */
public class ZhongBangGraphAC extends AppCompatActivity {
    @BindView(R.id.txt_electricalFire)
    TextView txt_electricalFire;
    /**
     * Values taken from the launching Intent; deviceId is sent as the only request parameter, and
     * moduleKind only chooses between getElecValue and getElecValue2.
     */
    private String deviceId;
    private String deviceName;
    private String moduleKind;

    /**
     * 图表
     */
    private LineChartManager lineChartManager1;
    /**
     * Each manager wraps the LineChart with the same number, so manager N always draws into
     * lineChartN.
     */
    private LineChartManager lineChartManager2;
    private LineChartManager lineChartManager3;
    private LineChartManager lineChartManager4;
    private LineChartManager lineChartManager5;
    private LineChartManager lineChartManager6;
    private LineChart lineChart1;
    private LineChart lineChart2;
    private LineChart lineChart3;
    private LineChart lineChart4;
    private LineChart lineChart5;
    private LineChart lineChart6;
    /**
     * Fallback series parsed from "day.json"; setList returns this same list instance for every
     * missing key, so several charts can hold one shared list object.
     */
    private List<IncomeBean> newList;
    //电压
    private List<IncomeBean> adyList;
    private List<IncomeBean> bdyList;
    private List<IncomeBean> cdyList;
    //电流
    private List<IncomeBean> adlList;
    private List<IncomeBean> bdlList;
    private List<IncomeBean> cdlList;
    //温度
    private List<IncomeBean> awdList;
    private List<IncomeBean> bwdList;
    private List<IncomeBean> cwdList;
    private List<IncomeBean> nwdList;
    //漏电
    private List<IncomeBean> ldList;
    //功率
    private List<IncomeBean> ygglList1;
    /**
     * B and C series for power are CompositeIndexBean lists because they go to addLine, while the
     * A series is an IncomeBean list that goes to showLineChart.
     */
    private List<CompositeIndexBean> ygglList2;
    private List<CompositeIndexBean> ygglList3;
    //电量
    private List<IncomeBean> dlList1;
    /**
     * B and C series for energy; in getElecValue they stay empty when "dl" is missing, which makes
     * onAfter skip those lines.
     */
    private List<CompositeIndexBean> dlList2;
    private List<CompositeIndexBean> dlList3;

    /**
     * Created in onBefore, closed in onAfter and again in onDestroy, so the dialog is closed even
     * if the activity is destroyed while the request is still running.
     */
    private ProgressView progressView;

    /**
     * Binds views, reads the Intent extras, builds the six chart managers and then starts one
     * request. The managers must exist before the request starts, because the onAfter callback
     * draws into them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhong_bang_graph_ac);
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        Intent intent = getIntent();
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        moduleKind = intent.getStringExtra("moduleKind");
        // deviceName comes straight from the Intent extra and is used as the title unless it is
        // empty, in which case a fixed channel-list title is shown.
        if (!deviceName.isEmpty()) {
            txt_electricalFire.setText(deviceName);
        } else {
            txt_electricalFire.setText("电气火灾通道列表");
        }
        lineChart1 = (LineChart) findViewById(R.id.lineChart);
        lineChart2 = (LineChart) findViewById(R.id.lineChart2);
        lineChart3 = (LineChart) findViewById(R.id.lineChart3);
        lineChart4 = (LineChart) findViewById(R.id.lineChart4);
        lineChart5 = (LineChart) findViewById(R.id.lineChart5);
        lineChart6 = (LineChart) findViewById(R.id.lineChart6);
        // Each manager is built right after its chart view is looked up, which keeps the chart
        // numbering and the manager numbering the same.
        lineChartManager1 = new LineChartManager(lineChart1);
        lineChartManager2 = new LineChartManager(lineChart2);
        lineChartManager3 = new LineChartManager(lineChart3);
        lineChartManager4 = new LineChartManager(lineChart4);
        lineChartManager5 = new LineChartManager(lineChart5);
        lineChartManager6 = new LineChartManager(lineChart6);

        // Only a moduleKind of exactly "10" takes the reduced path; a null, empty or any other
        // value takes the full three-phase path.
        if (!NullUtil.isEmpty(moduleKind) && moduleKind.equals("10")) {
            getElecValue2();
        } else {
            getElecValue();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still tagged with this activity, so its callbacks do not go on to
        // draw into a finished screen.
        OkGo.getInstance().cancelTag(this);
        if (progressView != null) {
            progressView.dismiss();
        }
    }

    /**
     * The only bound click is the return button, which closes this activity through ActManager
     * instead of calling finish directly.
     */
    @OnClick({R.id.electricalFire_return})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.electricalFire_return:
                ActManager.finishActivity(this);
                break;
        }
    }

    /**
     * Full path: resets the fallback, energy and power lists, then posts the request; the JSON is
     * parsed in onSuccess and all charts are drawn in onAfter.
     */
    private void getElecValue() {
        // The lists are cleared before the request, so a repeated call cannot append to the old
        // energy or power data.
        newList = new ArrayList<>();
        dlList1 = new ArrayList<>();
        dlList2 = new ArrayList<>();
        dlList3 = new ArrayList<>();
        ygglList1 = new ArrayList<>();
        ygglList2 = new ArrayList<>();
        ygglList3 = new ArrayList<>();
        // The URL is the alarm server address joined with the endpoint path, and the request is
        // tagged with the activity so onDestroy can cancel it.
        OkGo.post(CustomerSpUtils.getAlarmAddres() + Appconfig.queryElectricValueByDeviceId)
                .tag(this)
                .params("deviceId", deviceId)
                .execute(new StringCallback() {
                    // Each array stays null unless the response holds a non-empty array for its
                    // key, and setList reads a null array as "use the fallback".
                    JSONArray ady = null;
                    JSONArray adl = null;
                    JSONArray ld = null;
                    JSONArray nwd = null;
                    JSONArray awd = null;
                    JSONArray bwd = null;
                    JSONArray cwd = null;
                    JSONArray bdy = null;
                    JSONArray bdl = null;
                    JSONArray dl = null;
                    JSONArray cdy = null;
                    JSONArray cdl = null;
                    JSONArray yggl = null;

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // The dim spinner is shown before sending; onAfter closes it whether the
                        // request succeeded or failed.
                        progressView = ProgressView.create(ZhongBangGraphAC.this)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5f);
                        progressView.show();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(s);
                            String code = jsonObject.getString("code");
                            // Only a code of "0" fills the series. For any other code, and in
                            // onError, adlList and the other series that setList fills keep their
                            // old values, which are null on the first load.
                            if ("0".equals(code)) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                GetJsonDataUtil getJsonDataUtil = new GetJsonDataUtil();
                                // The fallback is rebuilt from "day.json" on each successful
                                // response, and it must be ready before any setList call below,
                                // because those calls return it for missing keys.
                                String json = getJsonDataUtil.getJson(ZhongBangGraphAC.this, "day.json");
                                JSONArray array = new JSONArray(json);
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject item = array.getJSONObject(i);
                                    IncomeBean incomeBean = new IncomeBean();
                                    double d = item.getDouble("attribValue");
                                    incomeBean.setValue(d);
                                    String saveTime = item.getString("saveTime");
                                    incomeBean.setTradeDate(saveTime);
                                    newList.add(incomeBean);
                                }

                                // Each key is checked twice: it must be present and its array must
                                // hold at least one entry, otherwise the local array stays null.
                                if (data.has("adl") && data.getJSONArray("adl").length() > 0) {
                                    adl = data.getJSONArray("adl");
                                }
                                if (data.has("bdl") && data.getJSONArray("bdl").length() > 0) {
                                    bdl = data.getJSONArray("bdl");
                                }
                                if (data.has("cdl") && data.getJSONArray("cdl").length() > 0) {
                                    cdl = data.getJSONArray("cdl");
                                }
                                // All three phases fall back to the same newList object when their
                                // arrays are missing, so the lines can draw on one shared list.
                                adlList = setList(adl, newList);
                                bdlList = setList(bdl, newList);
                                cdlList = setList(cdl, newList);

                                if (data.has("ady") && data.getJSONArray("ady").length() > 0) {
                                    ady = data.getJSONArray("ady");
                                }
                                if (data.has("bdy") && data.getJSONArray("bdy").length() > 0) {
                                    bdy = data.getJSONArray("bdy");
                                }
                                if (data.has("cdy") && data.getJSONArray("cdy").length() > 0) {
                                    cdy = data.getJSONArray("cdy");
                                }
                                adyList = setList(ady, newList);
                                bdyList = setList(bdy, newList);
                                cdyList = setList(cdy, newList);

                                if (data.has("ld") && data.getJSONArray("ld").length() > 0) {
                                    ld = data.getJSONArray("ld");
                                }
                                ldList = setList(ld, newList);

                                if (data.has("awd") && data.getJSONArray("awd").length() > 0) {
                                    awd = data.getJSONArray("awd");
                                }
                                if (data.has("bwd") && data.getJSONArray("bwd").length() > 0) {
                                    bwd = data.getJSONArray("bwd");
                                }
                                if (data.has("cwd") && data.getJSONArray("cwd").length() > 0) {
                                    cwd = data.getJSONArray("cwd");
                                }
                                if (data.has("nwd") && data.getJSONArray("nwd").length() > 0) {
                                    nwd = data.getJSONArray("nwd");
                                }
                                awdList = setList(awd, newList);
                                bwdList = setList(bwd, newList);
                                cwdList = setList(cwd, newList);
                                nwdList = setList(nwd, newList);

                                // Energy entries hold a comma-separated "number" instead of one
                                // value, so they are split by hand here and do not go through
                                // setList.
                                if (data.has("dl") && data.getJSONArray("dl").length() > 0) {
                                    dl = data.getJSONArray("dl");
                                    // The loop runs from the last entry to the first, giving the
                                    // same reversed order that setList uses.
                                    for (int i = dl.length() - 1; i >= 0; i--) {
                                        String number = dl.getJSONObject(i).getString("number");
                                        // Each "number" must have at least three comma-separated
                                        // numeric parts. For example, "1.5,2.0,3.1" gives 1.5 to
                                        // the A list, 2.0 to the B list and 3.1 to the C list, all
                                        // with the entry's createDate.
                                        String[] split = number.split(",");
                                        IncomeBean incomeBean1 = new IncomeBean();
                                        incomeBean1.setTradeDate(dl.getJSONObject(i).getString("createDate"));
                                        incomeBean1.setValue(Double.valueOf(split[0].toString()));
                                        dlList1.add(incomeBean1);


                                        CompositeIndexBean compositeIndexBean1 = new CompositeIndexBean();
                                        compositeIndexBean1.setTradeDate(dl.getJSONObject(i).getString("createDate"));
                                        compositeIndexBean1.setRate(Double.valueOf(split[1].toString()));
                                        dlList2.add(compositeIndexBean1);

                                        CompositeIndexBean compositeIndexBean2 = new CompositeIndexBean();
                                        compositeIndexBean2.setTradeDate(dl.getJSONObject(i).getString("createDate"));
                                        compositeIndexBean2.setRate(Double.valueOf(split[2].toString()));
                                        dlList3.add(compositeIndexBean2);

                                    }
                                } else {
                                    // With no energy data the A line uses the fallback series, and
                                    // the B and C lists stay empty so onAfter does not add them.
                                    dlList1 = newList;
                                }

                                // Power uses the same three-part "number" format and the same
                                // reversed walk as the energy block above.
                                if (data.has("yggl") && data.getJSONArray("yggl").length() > 0) {
                                    yggl = data.getJSONArray("yggl");
                                    for (int i = yggl.length() - 1; i >= 0; i--) {
                                        String number = yggl.getJSONObject(i).getString("number");
                                        String[] split = number.split(",");
                                        IncomeBean incomeBean2 = new IncomeBean();
                                        incomeBean2.setTradeDate(yggl.getJSONObject(i).getString("createDate"));
                                        incomeBean2.setValue(Double.valueOf(split[0].toString()));
                                        ygglList1.add(incomeBean2);

                                        CompositeIndexBean compositeIndexBean1 = new CompositeIndexBean();

                                        compositeIndexBean1.setTradeDate(yggl.getJSONObject(i).getString("createDate"));
                                        compositeIndexBean1.setRate(Double.valueOf(split[1].toString()));
                                        ygglList2.add(compositeIndexBean1);

                                        CompositeIndexBean compositeIndexBean2 = new CompositeIndexBean();
                                        compositeIndexBean2.setTradeDate(yggl.getJSONObject(i).getString("createDate"));
                                        compositeIndexBean2.setRate(Double.valueOf(split[2].toString()));
                                        ygglList3.add(compositeIndexBean2);
                                    }
                                } else {
                                    // Same fallback rule as for energy: the A line shows newList,
                                    // and the empty B and C lists are skipped when drawing.
                                    ygglList1 = newList;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(ZhongBangGraphAC.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // Runs after both success and error, so all six charts are drawn even when
                        // the request failed, using whatever the series fields hold at that point.
                        progressView.dismiss();
                        // Each chart is drawn with showLineChart for its first series, then
                        // addLine2 adds further IncomeBean series, and the marker and description
                        // are set last.
                        lineChartManager1.showLineChart(adlList, "A相电流", getResources().getColor(R.color.wifi_acclerate_green), "(A)");
                        lineChartManager1.addLine2(bdlList, "B相电流", getResources().getColor(R.color.wifi_acclerate_orange));
                        lineChartManager1.addLine2(cdlList, "c相电流", getResources().getColor(R.color.wifi_acclerate_red));
                        lineChartManager1.setMarkerView(ZhongBangGraphAC.this);
                        lineChartManager1.setDescription("电流(A)");
                        lineChartManager2.showLineChart(adyList, "A相电压", getResources().getColor(R.color.wifi_acclerate_green), "(V)");
                        lineChartManager2.addLine2(bdyList, "B相电压", getResources().getColor(R.color.wifi_acclerate_orange));
                        lineChartManager2.addLine2(cdyList, "C相电压", getResources().getColor(R.color.wifi_acclerate_red));
                        lineChartManager2.setMarkerView(ZhongBangGraphAC.this);
                        lineChartManager2.setDescription("电压(V)");
                        lineChartManager3.showLineChart(ldList, "漏电", getResources().getColor(R.color.wifi_acclerate_green), "(mA)");
                        lineChartManager3.setMarkerView(ZhongBangGraphAC.this);
                        lineChartManager3.setDescription("漏电(mA)");
                        lineChartManager4.showLineChart(awdList, "A相温度", getResources().getColor(R.color.wifi_acclerate_green), "(°C)");
                        lineChartManager4.addLine2(bwdList, "B相温度", getResources().getColor(R.color.wifi_acclerate_orange));
                        lineChartManager4.addLine2(cwdList, "c相温度", getResources().getColor(R.color.wifi_acclerate_red));
                        lineChartManager4.addLine2(nwdList, "N相温度", getResources().getColor(R.color.ss_black_title));
                        lineChartManager4.setMarkerView(ZhongBangGraphAC.this);
                        lineChartManager4.setDescription("温度(°C)");
                        // Energy and power draw their first series with showLineChart and add the
                        // B and C CompositeIndexBean series through addLine.
                        lineChartManager5.showLineChart(dlList1, "A相电量", getResources().getColor(R.color.wifi_acclerate_green), "(C)");
                        // The size checks depend on dlList2 and ygglList2 being created in
                        // getElecValue, so they are never null here.
                        if (dlList2.size() != 0) {
                            lineChartManager5.addLine(dlList2, "B相电量", getResources().getColor(R.color.wifi_acclerate_orange));
                        }
                        if (dlList3.size() != 0) {
                            lineChartManager5.addLine(dlList3, "c相电量", getResources().getColor(R.color.wifi_acclerate_red));
                        }
                        lineChartManager5.setMarkerView(ZhongBangGraphAC.this);
                        lineChartManager5.setDescription("电量(C)");
                        // The power chart follows the same pattern as the energy chart, with "KW"
                        // passed as the unit argument.
                        lineChartManager6.showLineChart(ygglList1, "A相功率", getResources().getColor(R.color.wifi_acclerate_green), "KW");
                        if (ygglList2.size() != 0) {
                            lineChartManager6.addLine(ygglList2, "B相功率", getResources().getColor(R.color.wifi_acclerate_orange));
                        }
                        if (ygglList3.size() != 0) {
                            lineChartManager6.addLine(ygglList3, "c相功率", getResources().getColor(R.color.wifi_acclerate_red));
                        }
                        lineChartManager6.setMarkerView(ZhongBangGraphAC.this);
                        lineChartManager6.setDescription("功率(KW)");
                    }
                });

    }

    /**
     * Reduced path: builds the fallback before posting, reads a smaller set of keys, and draws one
     * line per chart except temperature, which gets two.
     */
    private void getElecValue2() {
        try {
            // The fallback is parsed before the request, so it is ready when onSuccess runs; if
            // parsing throws, the entries read so far are kept and the request is still sent.
            newList = new ArrayList<>();
            GetJsonDataUtil getJsonDataUtil = new GetJsonDataUtil();
            String json = getJsonDataUtil.getJson(ZhongBangGraphAC.this, "day.json");
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                IncomeBean incomeBean = new IncomeBean();
                double d = item.getDouble("attribValue");
                incomeBean.setValue(d);
                String saveTime = item.getString("saveTime");
                incomeBean.setTradeDate(saveTime);
                newList.add(incomeBean);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Same endpoint, parameter and tag as getElecValue; only the keys read and the charts
        // drawn are different.
        OkGo.post(CustomerSpUtils.getAlarmAddres() + Appconfig.queryElectricValueByDeviceId)
                .tag(this)
                .params("deviceId", deviceId)
                .execute(new StringCallback() {
                    JSONArray ady = null;
                    JSONArray adl = null;
                    JSONArray ld = null;
                    JSONArray bwd = null;
                    JSONArray awd = null;
                    JSONArray yggl = null;
                    JSONArray dl = null;

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        progressView = ProgressView.create(ZhongBangGraphAC.this)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5f);
                        progressView.show();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(s);
                            String code = jsonObject.getString("code");
                            if ("0".equals(code)) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                if (data.has("adl") && data.getJSONArray("adl").length() > 0) {
                                    adl = data.getJSONArray("adl");
                                }
                                adlList = setList(adl, newList);

                                // Voltage comes from the "dy" key here, not from the per-phase
                                // keys that getElecValue reads.
                                if (data.has("dy") && data.getJSONArray("dy").length() > 0) {
                                    ady = data.getJSONArray("dy");
                                }
                                adyList = setList(ady, newList);

                                if (data.has("ld") && data.getJSONArray("ld").length() > 0) {
                                    ld = data.getJSONArray("ld");
                                }
                                ldList = setList(ld, newList);

                                if (data.has("awd") && data.getJSONArray("awd").length() > 0) {
                                    awd = data.getJSONArray("awd");
                                }
                                // The "nwd" array is stored in the bwd field and then drawn as the
                                // second temperature line with the N-phase label.
                                if (data.has("nwd") && data.getJSONArray("nwd").length() > 0) {
                                    bwd = data.getJSONArray("nwd");
                                }
                                awdList = setList(awd, newList);
                                bwdList = setList(bwd, newList);

                                if (data.has("dl") && data.getJSONArray("dl").length() > 0) {
                                    dl = data.getJSONArray("dl");
                                }
                                // Energy on this path goes through setList, so each "number" must
                                // be a single value instead of the three-part string used by
                                // getElecValue.
                                dlList1 = setList(dl, newList);

                                if (data.has("yggl") && data.getJSONArray("yggl").length() > 0) {
                                    yggl = data.getJSONArray("yggl");
                                }
                                // Power is read the same way as energy, one value per entry
                                // through setList.
                                ygglList1 = setList(yggl, newList);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(ZhongBangGraphAC.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // As in getElecValue, drawing runs after both success and failure, and
                        // every chart except temperature gets one series.
                        progressView.dismiss();
                        lineChartManager1.showLineChart(adlList, "电流", getResources().getColor(R.color.wifi_acclerate_green), "(A)");
                        lineChartManager1.setMarkerView(ZhongBangGraphAC.this);
                        lineChartManager1.setDescription("电流(A)");
                        lineChartManager2.showLineChart(adyList, "电压", getResources().getColor(R.color.wifi_acclerate_green), "(V)");
                        lineChartManager2.setMarkerView(ZhongBangGraphAC.this);
                        lineChartManager2.setDescription("电压(V)");
                        lineChartManager3.showLineChart(ldList, "漏电", getResources().getColor(R.color.wifi_acclerate_green), "(mA)");
                        lineChartManager3.setMarkerView(ZhongBangGraphAC.this);
                        lineChartManager3.setDescription("漏电(mA)");
                        lineChartManager4.showLineChart(awdList, "A相温度", getResources().getColor(R.color.wifi_acclerate_green), "(°C)");
                        // The second temperature series is added with addLine2 because bwdList is
                        // an IncomeBean list.
                        lineChartManager4.addLine2(bwdList, "N相温度", getResources().getColor(R.color.wifi_acclerate_orange));
                        lineChartManager4.setMarkerView(ZhongBangGraphAC.this);
                        lineChartManager4.setDescription("温度(°C)");
                        lineChartManager5.showLineChart(dlList1, "电量", getResources().getColor(R.color.wifi_acclerate_green), "(C)");
                        lineChartManager5.setMarkerView(ZhongBangGraphAC.this);
                        lineChartManager5.setDescription("电量(C)");
                        lineChartManager6.showLineChart(ygglList1, "功率", getResources().getColor(R.color.wifi_acclerate_green), "KW");
                        lineChartManager6.setMarkerView(ZhongBangGraphAC.this);
                        lineChartManager6.setDescription("功率(KW)");
                    }
                });
    }

    /**
     * Turns an array of {createDate, number} objects into chart points in reverse array order. If
     * arr is null or empty it returns newList itself, not a copy, and a JSONException partway
     * through returns only the points built so far.
     */
    private List<IncomeBean> setList(JSONArray arr, List<IncomeBean> newList) {
        if (arr != null && arr.length() > 0) {
            List<IncomeBean> dataList = new ArrayList<>();
            try {
                // The walk runs from the end of the array, so for entries 0, 1 and 2 the result
                // holds the points in the order 2, 1, 0.
                for (int i = arr.length() - 1; i >= 0; i--) {
                    IncomeBean incomeBean = new IncomeBean();
                    String createDate = arr.getJSONObject(i).getString("createDate");
                    String number = arr.getJSONObject(i).getString("number");
                    if (!NullUtil.isEmpty(createDate)) {
                        incomeBean.setTradeDate(createDate);
                    } else {
                        // A blank createDate gets an hour label taken from the entry's original
                        // index, padded to two digits: index 5 becomes "05:00" and index 12
                        // becomes "12:00".
                        if (i >= 10) {
                            incomeBean.setTradeDate(i + ":00");
                        } else {
                            incomeBean.setTradeDate("0" + i + ":00");
                        }
                    }
                    // A blank number becomes 0.0. Otherwise the value is read again with
                    // getDouble, which parses numeric strings and throws JSONException for text it
                    // cannot convert.
                    if (!NullUtil.isEmpty(number)) {
                        incomeBean.setValue(arr.getJSONObject(i).getDouble("number"));
                    } else {
                        incomeBean.setValue(0.0);
                    }

                    dataList.add(incomeBean);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return dataList;
        }
        // Reached only when arr is null or empty, so a missing series shares the fallback object.
        return newList;
    }

    /**
     * Returns the largest value in arr by a linear scan; for [3, 7, 5] it returns 7. The array
     * must hold at least one element, because arr[0] is read before the loop.
     */
    private int getMax(int[] arr) {
        int max = arr[0];
        int index = 0;
        // The scan uses a strict greater-than test, so with equal maximum values index stays at
        // the first one, though the value returned is the same.
        for (int i = 0; i < arr.length; i++) {
            if (arr[i] > max) {
                max = arr[i];
                index = i;
            }
        }
        // arr[index] always equals max at this point, so this returns the same value as max.
        return arr[index];
    }
}
