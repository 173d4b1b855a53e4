/*
 * Robolectric UI tests log in, walk from the main screen through the fire-facilities hub into each
 * facility list, and check what the detail screens show against rows served by the stub server's
 * Store. The tile helper builds MainActivity, clicks the fire-service tile and opens a hub entry
 * by its title, so each list-based test starts from a fresh main screen. The shows and curve
 * helpers read back visible text and the first chart data set. Several tests replace a StubServer
 * route with one that throws, then put the saved handler back in a finally block so the normal
 * route returns even when the step fails. Store edits such as moreDoors and the null turnModel
 * update are made before the screen starts, so its first request already sees them.
 */
package com.example.equipment.zyprotection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.equipment.zyprotection.activity.FireFacilitiesActivity;
import com.example.equipment.zyprotection.activity.firefacilities.ChargingChannelActivity;
import com.example.equipment.zyprotection.activity.firefacilities.ChargingGraphAC;
import com.example.equipment.zyprotection.activity.firefacilities.DestroyDetailsActivity;
import com.example.equipment.zyprotection.activity.firefacilities.FireHydrantDetailsActivity;
import com.example.equipment.zyprotection.activity.firefacilities.FireHydrantyiaiActivity;
import com.example.equipment.zyprotection.activity.firefacilities.FiredoorChannelDetailsActivity;
import com.example.equipment.zyprotection.activity.firefacilities.FiredoordetailsActivity;
import com.example.equipment.zyprotection.activity.firefacilities.HarmfulDetailsActivity;
import com.example.equipment.zyprotection.activity.firefacilities.RecordlogActivity;
import com.example.equipment.zyprotection.activity.firefacilities.SystemActivity;
import com.example.equipment.zyprotection.activity.firefacilities.SystemListActivity;
import com.example.equipment.zyprotection.activity.firefacilities.inspection.SystemDetailsActivity;
import com.example.equipment.zyprotection.activity.system.AlarmlogActivity;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.DataSet;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stub.server.Handler;
import stub.server.Store;
import stub.server.StubServer;

/**
 * Fire facilities from the work table's 消防设施 hub: hydrants, charging piles, fire doors, gas
 * extinguishing, toxic gas and fire systems.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class FacilitiesMoreJobsTest {

    @Before
    public void logIn() {
        // Logs in through TestApp before every test, since each test opens screens that load data
        // from the stub server.
        TestApp.login();
    }

    /** Work table → 消防设施 hub → the tile of that title. */
    private static Activity tile(String title) {
        // setup() runs the activity through create, start and resume, and settle runs before the
        // click so the main screen has finished starting.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.settle();
        main.findViewById(R.id.ll_fireservice).performClick();
        // The hub is the activity the click started; the cast fails at once if the click led
        // somewhere else.
        FireFacilitiesActivity hub = (FireFacilitiesActivity) TestApp.next(main);
        return TestApp.open(hub, title);
    }

    private static boolean shows(Activity a, String text) {
        // texts yields a list of strings and contains compares whole entries, so a prefix or a
        // fragment of a longer text does not match.
        return TestApp.texts(a.getWindow().getDecorView()).contains(text);
    }

    /** The label and values of a chart's first data set, as "label:v1,v2,...". */
    private static String curve(Activity a, int id) {
        // The generic findViewById assigns straight to Chart<?>, so an id that points at a view
        // that is not a chart throws ClassCastException here.
        Chart<?> chart = a.findViewById(id);
        // Only the data set at index 0 is read, so any further curves in the same chart go
        // unchecked.
        DataSet<?> set = (DataSet<?>) chart.getData().getDataSets().get(0);
        StringBuilder out = new StringBuilder(set.getLabel()).append(":");
        for (int i = 0; i < set.getEntryCount(); i++) {
            // Values are joined by commas with no spaces and printed as floats, so a reading of
            // 3.1 prints as 3.1 and a zero prints as 0.0, which the expected strings below depend
            // on.
            out.append(i > 0 ? "," : "").append(set.getEntryForIndex(i).getY());
        }
        return out.toString();
    }

    @Test
    public void hydrantsOpenThePressureOrTheSmartHydrant() {
        Activity list = tile("室外消防栓");
        // The assertion message is the whole shown text, so a failure prints what the screen
        // actually displayed.
        assertTrue(TestApp.shown(list), shows(list, "0.3 (Mpa)"));

        // Rows of the same list open different screens: the pressure hydrant leads to
        // FireHydrantDetailsActivity and the smart hydrant to FireHydrantyiaiActivity.
        Activity pressure = TestApp.open(list, "室外消火栓1号");
        assertTrue(pressure instanceof FireHydrantDetailsActivity);
        assertTrue(shows(pressure, "HY-1021"));
        // Only the start of the curve is pinned, so extra later points in the stub data do not
        // break the check.
        assertTrue(curve(pressure, R.id.linechart), curve(pressure, R.id.linechart).startsWith("压力 (Mpa):0.3,0.35"));

        Activity smart = TestApp.open(list, "智能消火栓2号");
        assertTrue(smart instanceof FireHydrantyiaiActivity);
        // The abnormal-state text is matched with its trailing comma, because shows compares whole
        // entries.
        assertTrue(TestApp.shown(smart), shows(smart, "350 kPa") && shows(smart, "倾斜异常,"));
    }

    @Test
    public void chargingPilesShowSocketsCurvesAndLog() {
        Activity list = tile("智能充电桩");
        Activity sockets = TestApp.open(list, "电动车充电桩1号");
        assertTrue(sockets instanceof ChargingChannelActivity);
        assertTrue(TestApp.shown(sockets), shows(sockets, "插座1") && shows(sockets, "插座2"));

        // Only a pile of module kind 2 (the second) has the curve and log icons.
        Activity graph = TestApp.open(list, "曲线图");
        assertTrue(graph instanceof ChargingGraphAC);
        // Both curves have four points, and the third current reading of 0.0 shows that a zero
        // value is kept in the series rather than dropped.
        assertEquals("电流:3.1,3.4,0.0,2.8", curve(graph, R.id.lineChart));
        assertEquals("温度:30.2,31.5,27.4,29.9", curve(graph, R.id.lineChart2));

        Activity log = TestApp.open(list, "日志");
        assertTrue(log instanceof AlarmlogActivity);
        // The log title names the second pile, the one that carries the curve and log icons.
        assertTrue(shows(log, "电动车充电桩2号运行日志"));
    }

    @Test
    public void aSocketDrawingCurrentShowsAsCharging() {
        Activity sockets = TestApp.open(tile("智能充电桩"), "电动车充电桩1号");
        RecyclerView list = sockets.findViewById(R.id.recycler_view);
        // rowWith picks the recycler row that holds the socket name, so the state is checked per
        // socket: socket 1 reads as charging and socket 2 as idle.
        assertTrue(TestApp.texts(TestApp.rowWith(list, "插座1")).contains("充电中"));
        assertTrue(TestApp.texts(TestApp.rowWith(list, "插座2")).contains("空闲中"));
    }

    @Test
    public void fireDoorsShowDoorStatesAndOpenCloseRecords() {
        Activity list = tile("防火门监控");
        Activity controller = TestApp.open(list, "防火门监控器");
        assertTrue(controller instanceof FiredoorChannelDetailsActivity);
        // The expected strings rely on TestApp.shown joining the visible texts in order with " |
        // ", so each door's name, channel, kind and state must sit next to each other.
        String shown = TestApp.shown(controller);
        // A door is normal when its state fits its kind: the open normally-closed door is abnormal.
        assertTrue(shown, shown.contains("1号楼梯间防火门 | 01 | 常闭 | 正常") && shown.contains("2号楼梯间防火门 | 02 | 常闭 | 异常"));
        // The model is read from its own field, so the check fails if the value lands in the wrong
        // view.
        assertEquals("FM-100", ((TextView) controller.findViewById(R.id.txt_deviceModel)).getText().toString());

        Activity records = TestApp.open(controller, "记录");
        assertTrue(records instanceof RecordlogActivity);
        // startsWith fixes the order of the records: after the header texts, the first record is a
        // close with its time, followed by an open.
        assertTrue(TestApp.shown(records), TestApp.shown(records).startsWith("返回 | 下拉刷新 | 关门 | 2026-12-16 19:28:00 | 开门"));

        Activity door = TestApp.open(list, "防火门-2层东");
        assertTrue(door instanceof FiredoordetailsActivity);
        assertTrue(shows(door, "FM-1032"));
        assertEquals("FM-20", ((TextView) door.findViewById(R.id.txt_deviceModel)).getText().toString());
    }

    @Test
    public void aDoorTheServerDoesNotKnowShowsNoData() {
        Bundle extras = new Bundle();
        // No device 9999 exists in the stub data, so the detail request returns nothing to show.
        extras.putString("deviceId", "9999");
        extras.putString("deviceName", "防火门");
        Activity details = TestApp.start(FiredoorChannelDetailsActivity.class, extras);
        // isShown needs the view and every ancestor to be visible, so this proves the no-data
        // panel really appears while the content panel stays hidden.
        assertTrue(details.findViewById(R.id.ll_Nodata).isShown());
        assertFalse(details.findViewById(R.id.ll_According).isShown());
    }

    @Test
    public void gasExtinguishingDevicesOpenTheirDetails() {
        Activity list = tile("气体灭火设备监测");
        // A hidden no-data panel means the device list loaded at least one row.
        assertFalse(list.findViewById(R.id.ll_nodata).isShown());
        Activity details = TestApp.open(list, "气体灭火控制器-档案室");
        assertTrue(details instanceof DestroyDetailsActivity);
        assertTrue(TestApp.shown(details), shows(details, "QM-1071") && shows(details, "七氟丙烷"));
    }

    @Test
    public void toxicGasDevicesListTheirChannelsAndCurves() {
        Activity list = tile("有毒有害气体");
        // tap, unlike open, stays on the same activity: choosing a device replaces the list with
        // its channels in place.
        TestApp.tap(list, "有毒气体探测器-车库");
        assertTrue(TestApp.shown(list), shows(list, "一氧化碳") && shows(list, "硫化氢"));

        Activity details = TestApp.open(list, "一氧化碳");
        assertTrue(details instanceof HarmfulDetailsActivity);
        assertTrue(curve(details, R.id.lineChart), curve(details, R.id.lineChart).startsWith("一氧化碳:"));

        // Return goes from the channels back to the devices; their log icon opens the device's log.
        list.findViewById(R.id.rl_return).performClick();
        TestApp.settle();
        // Not finishing proves that return stepped back a level inside the screen instead of
        // closing it.
        assertFalse(list.isFinishing());
        Activity log = TestApp.open(list, "日志");
        assertTrue(log instanceof AlarmlogActivity);
        assertTrue(shows(log, "有毒气体探测器-车库运行日志"));
    }

    @Test
    public void fireSystemsOpenTheChannelsOfAModel() {
        // Started directly with no extras, rather than through the hub.
        Activity systems = TestApp.start(SystemActivity.class, null);
        TestApp.tap(systems, "火灾自动报警系统");
        // The bracketed count must appear as its own text entry beside the model.
        assertTrue(TestApp.shown(systems), shows(systems, "点型感烟探测器") && shows(systems, "(3)"));

        Activity channels = TestApp.open(systems, "点型感烟探测器");
        assertTrue(channels instanceof SystemListActivity);
        // Only channels of the chosen model are listed; a channel of another model must not
        // appear.
        assertTrue(shows(channels, "1层烟感02") && !shows(channels, "1层温感01"));

        Activity details = TestApp.open(channels, "1层烟感01");
        assertTrue(details instanceof SystemDetailsActivity);
        assertTrue(TestApp.shown(details), shows(details, "火灾自动报警系统") && shows(details, "1-001"));
    }

    @Test
    public void aDoorWithoutATransferModelStillShowsItsDetailsAndPhoto() {
        // The device row in the Store is changed before the screen starts, so the first detail
        // request already returns no transfer model and a photo name.
        Store.get().update("devices", Store.eq("deviceId", "1032"), Store.row("turnModel", null, "buildImage", "device-1.png"));
        Bundle extras = new Bundle();
        extras.putString("deviceId", "1032");
        extras.putString("deviceName", "防火门-2层东");
        Activity door = TestApp.start(FiredoordetailsActivity.class, extras);
        assertTrue(TestApp.shown(door), shows(door, "FM-1032"));
        LinearLayout photos = door.findViewById(R.id.ll_initialImage);
        // The photo is added later than the first draw, so the test waits until the image row
        // holds exactly one child instead of asserting at once.
        TestApp.await(() -> photos.getChildCount() == 1);
    }

    /** Ten more fire doors of the branch, so that the list has a second page. */
    private static void moreDoors() {
        // The same map is reused for all ten inserts, with only the name and serial changed each
        // time; deviceId is taken out so the inserted rows do not carry device 1032's id.
        Map<String, Object> door = Store.get().one("devices", "deviceId", "1032");
        door.remove("deviceId");
        for (int i = 0; i < 10; i++) {
            door.put("deviceName", "分页防火门" + i);
            door.put("devSerialNo", "FM-9" + i);
            Store.get().insert("devices", "deviceId", door);
        }
    }

    @Test
    public void aDoorPageThatFailedToLoadComesWithTheNextLoadMore() throws Exception {
        moreDoors();
        Activity list = tile("防火门监控");
        RecyclerView rows = list.findViewById(R.id.rv);
        // The first page holds ten rows although twelve doors now exist: the two seeded doors plus
        // the ten added ones.
        assertEquals(10, TroubleJobsTest.rows(rows));
        Handler devices = StubServer.ROUTES.get("URL_alarm_equipment");
        // The device-list route now throws, so the load-more request fails.
        StubServer.ROUTES.put("URL_alarm_equipment", req -> {
            throw new IllegalStateException("network down");
        });
        try {
            TroubleJobsTest.loadMore(rows);
        } finally {
            StubServer.ROUTES.put("URL_alarm_equipment", devices);
        }
        // A failed page adds no rows and must not move the page counter on: the next loadMore asks
        // for the same second page and brings the last two doors, 10 + 2 = 12.
        assertEquals(10, TroubleJobsTest.rows(rows));
        TroubleJobsTest.loadMore(rows);
        assertEquals(12, TroubleJobsTest.rows(rows));
    }

    @Test
    public void aDoorListRefreshThatFailsKeepsTheRowsAndTheRefresh() throws Exception {
        Activity list = tile("防火门监控");
        RecyclerView rows = list.findViewById(R.id.rv);
        assertEquals(2, TroubleJobsTest.rows(rows));
        // The refresh listener is a private field of the recycler class, so it is read by
        // reflection to start a pull-to-refresh directly.
        java.lang.reflect.Field f = rows.getClass().getDeclaredField("mRefreshListener");
        f.setAccessible(true);
        Handler devices = StubServer.ROUTES.get("URL_alarm_equipment");
        StubServer.ROUTES.put("URL_alarm_equipment", req -> {
            throw new IllegalStateException("network down");
        });
        try {
            ((adapter.Refreshdapter.listener.OnRefreshListener) f.get(rows)).onRefresh();
            // Idling the main looper for one second runs the delayed callbacks the refresh posted.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            TestApp.settle();
        } finally {
            StubServer.ROUTES.put("URL_alarm_equipment", devices);
        }
        // After the failed refresh the list container is still visible and the earlier rows are
        // still shown.
        assertEquals(View.VISIBLE, list.findViewById(R.id.fl_fire).getVisibility());
        assertTrue(TestApp.shown(list), shows(list, "防火门-2层东"));
    }

    @Test
    public void systemChannelDetailsCloseTheirSpinnerWhenTheServerFails() {
        // Kept so the route can be put back after the throwing stub has been used.
        stub.server.Handler seeChannel = StubServer.ROUTES.get("URL_water_Seechannel");
        StubServer.ROUTES.put("URL_water_Seechannel", req -> {
            throw new IllegalStateException("down");
        });
        try {
            Bundle extras = new Bundle();
            extras.putString("deviceChannelId", "1");
            TestApp.start(SystemDetailsActivity.class, extras);
            // A failed request must show the network-error toast and also dismiss the loading
            // dialog it opened.
            assertEquals("网络异常", TestApp.lastToast());
            assertFalse("the spinner still covers the screen", ShadowDialog.getLatestDialog().isShowing());
        } finally {
            StubServer.ROUTES.put("URL_water_Seechannel", seeChannel);
        }
    }
}
