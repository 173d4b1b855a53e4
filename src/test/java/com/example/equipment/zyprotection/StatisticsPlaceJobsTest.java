/*
 * Opens the work table's statistics, facilities and place tiles after a login and checks what each
 * screen shows against the stub server's data. tile builds a fresh MainActivity, drains the
 * activities it started on its own, clicks the tile and returns the screen the click started;
 * shown collects the texts of a screen's window. Two tests wrap a StubServer route to delay or
 * alter its reply and then put the original handler back. One test starts FloorActivity directly
 * with an area id that the data lacks.
 */
package com.example.equipment.zyprotection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.equipment.zyprotection.activity.newalert.FloorActivity;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.DataSet;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import stub.server.Handler;
import stub.server.StubServer;

/**
 * Monthly report, facilities overview and place, from the work table's tiles.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class StatisticsPlaceJobsTest {

    @Before
    public void logIn() {
        TestApp.login();
    }

    /** Taps the work table's tile and opens its screen. */
    private static Activity tile(int id) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.settle();
        // getNextStartedActivity removes each entry it returns, so the loop ends with the queue
        // empty, and TestApp.next after the click finds the tile's screen.
        while (Shadows.shadowOf(main).getNextStartedActivity() != null) {
            // drops what the main screen started on its own (a permission request)
        }
        main.findViewById(id).performClick();
        return TestApp.next(main);
    }

    private static List<String> shown(Activity a) {
        return TestApp.texts(a.getWindow().getDecorView());
    }

    /**
     * Adds the y values of every entry in data set number set; the report test sums sets 0 and 1.
     */
    private static float sum(LineChart chart, int set) {
        float sum = 0;
        DataSet<?> values = (DataSet<?>) chart.getData().getDataSets().get(set);
        for (int i = 0; i < values.getEntryCount(); i++) {
            sum += values.getEntryForIndex(i).getY();
        }
        return sum;
    }

    @Test
    public void monthlyReportShowsLastMonthsFiguresChartsAndTables() {
        // The trouble counts answer after the other figures: the overview still holds them.
        Handler counts = StubServer.ROUTES.get("getTroubleStatis");
        StubServer.ROUTES.put("getTroubleStatis", req -> {
            Thread.sleep(300);
            return counts.handle(req);
        });
        Activity report = tile(R.id.ll_statistical);
        TextView overview = report.findViewById(R.id.txtoverview);
        TestApp.await(() -> overview.getText().length() > 0);
        TestApp.settle();
        // Puts the original handler back before the checks.
        StubServer.ROUTES.put("getTroubleStatis", counts);
        assertTrue(overview.getText().toString(), overview.getText().toString().contains("上报隐患共"
                + ((TextView) report.findViewById(R.id.txttroublenumber)).getText() + "条，已处理"
                + ((TextView) report.findViewById(R.id.txtdeal)).getText() + "条，待处理"
                + ((TextView) report.findViewById(R.id.txtuntreated)).getText() + "条"));
        // The report covers the previous month, so subtracting one month from today gives its
        // yyyy-MM title.
        Calendar month = Calendar.getInstance();
        month.add(Calendar.MONTH, -1);
        assertTrue(shown(report).contains(new SimpleDateFormat("yyyy-MM").format(month.getTime()) + "消防安全统计"));

        // The daily curves of fire alarms and other warnings add up to the month's total in the overview.
        LineChart daily = report.findViewById(R.id.lineChart);
        // One entry per day of that month, e.g. 30 entries for a 30-day month.
        assertEquals(month.getActualMaximum(Calendar.DAY_OF_MONTH), daily.getData().getDataSets().get(0).getEntryCount());
        // Rounds the float sum of both curves to an int before matching it with the total in the
        // overview.
        int total = Math.round(sum(daily, 0) + sum(daily, 1));
        assertTrue(overview.getText().toString(), overview.getText().toString().contains("本月共发生预警" + total + "条"));
        PieChart sources = report.findViewById(R.id.pie_chart);
        assertTrue(sources.getData().getEntryCount() > 0);
        RecyclerView alarms = report.findViewById(R.id.recycler_view);
        assertTrue(alarms.getAdapter().getItemCount() > 0);

        // A section header folds its table away and opens it again.
        report.findViewById(R.id.rl_shrinkage_3).performClick();
        assertFalse(report.findViewById(R.id.ll_shrinkage_3).isShown());
        TestApp.settle();
        report.findViewById(R.id.rl_shrinkage_3).performClick();
        assertTrue(report.findViewById(R.id.ll_shrinkage_3).isShown());
    }

    @Test
    public void facilitiesOverviewOpensSystemsAndDevicesOfAType() {
        Activity overview = tile(R.id.ll_facilities);
        assertTrue(shown(overview).toString(), shown(overview).contains("消防主机型号 ：JB-QB-5000"));
        Activity models = TestApp.open(overview, "火灾自动报警系统");
        // The models of the system, and the channels of none of them under 其他 (7 channels, 6 of known models).
        assertTrue(shown(models).toString(), shown(models).containsAll(Arrays.asList("点型感烟探测器", "(3)", "其他", "(1)")));
        TestApp.tap(models, "点型感烟探测器");
        assertTrue(shown(models).toString(), shown(models).containsAll(Arrays.asList("消控室消控室门口", "2层2层会议室")));

        // rt_equipment switches the overview to devices, where a gateway opens to the list of its
        // points.
        overview.findViewById(R.id.rt_equipment).performClick();
        TestApp.settle();
        Activity gateways = TestApp.open(overview, "网关设备");
        assertTrue(shown(gateways).toString(), shown(gateways).contains("　主机名称 : 无线网关1号"));
        TestApp.tap(gateways, "　主机名称 : 无线网关1号");
        assertTrue(shown(gateways).toString(), shown(gateways).containsAll(Arrays.asList("点位名称 : 无线烟感-101室", "点位类型 : 烟感")));
    }

    @Test
    public void placeOpensItsBuildingsAndFloors() {
        Activity place = tile(R.id.ll_place);
        assertTrue(shown(place).toString(), shown(place).containsAll(Arrays.asList("滨江区江南大道100号", "安信消防维保有限公司")));
        Activity tower = TestApp.open(place, "1号楼");
        assertTrue(shown(tower).toString(), shown(tower).containsAll(Arrays.asList("建筑结构", "框架结构", "1层", "2层")));
        Activity floor = TestApp.open(tower, "1层");
        assertTrue(shown(floor).toString(), shown(floor).containsAll(Arrays.asList("1层", "4.5", "1200", "80")));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aBuildingReplyMissingAFactShowsNoData() {
        // Removes structure from the areaInfo of each building reply. The building screen must
        // then show the no-data image instead of ll_show, and the finally block restores the
        // route.
        Handler building = StubServer.ROUTES.get("getSweepBuild");
        StubServer.ROUTES.put("getSweepBuild", req -> {
            java.util.Map<String, Object> reply = (java.util.Map<String, Object>) building.handle(req);
            ((java.util.Map<String, Object>) reply.get("areaInfo")).remove("structure");
            return reply;
        });
        try {
            Activity place = tile(R.id.ll_place);
            Activity tower = TestApp.open(place, "1号楼");
            assertTrue(tower.findViewById(R.id.iv_nodata).isShown());
            assertFalse(tower.findViewById(R.id.ll_show).isShown());
        } finally {
            StubServer.ROUTES.put("getSweepBuild", building);
        }
    }

    @Test
    public void anAreaTheServerDoesNotKnowShowsNoData() {
        // Starts the floor screen directly with area 9999, which the data has no entry for; the
        // screen must fall back to the no-data image.
        Bundle extras = new Bundle();
        extras.putString("channelAreaId", "9999");
        extras.putString("companyName", "9层");
        Activity floor = TestApp.start(FloorActivity.class, extras);
        assertTrue(floor.findViewById(R.id.iv_nodata).isShown());
        assertFalse(floor.findViewById(R.id.ll_show).isShown());
    }
}
