/*
 * Robolectric tests drive the fire-facilities screens with taps and typed text, then check toasts,
 * dialog messages, started intents and rows in the stub Store. Each test logs in through the
 * @Before method. It then opens the hub from MainActivity, or starts one screen directly with
 * extras, and follows each started screen with TestApp.next. The private helpers lay views out at
 * 1080 by 8000 pixels so lists bind their rows, find views by the text they show, and follow every
 * click with TestApp.settle. Some tests write to Store before opening a screen, so that screen
 * loads the changed data.
 */
package com.example.equipment.zyprotection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.equipment.zyprotection.activity.FireFacilitiesActivity;
import com.example.equipment.zyprotection.activity.firefacilities.ConnectAlarmActivity;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.server.Store;
import util.CustomerSpUtils;

/** Fire facilities: hub, alarm host, fire power, gateways, NB devices, electrical fire and water. */
@RunWith(RobolectricTestRunner.class)
public class FacilitiesJobsTest {

    /**
     * Runs before every test. The ButterKnife flag is written with a null receiver, which only
     * works because the field is static, and setAccessible lets the write through whatever its
     * access modifier. The flag is reset before TestApp.login, so every test starts with taps
     * enabled and the default user logged in.
     */
    @Before
    public void logIn() throws Exception {
        // ButterKnife ignores taps until its re-enable runnable runs on the main looper; Robolectric
        // drops that runnable with the previous test's looper, so taps are enabled again here.
        java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        TestApp.login();
    }

    /**
     * The hub lists its services; a closed service answers with a toast, the host tile starts
     * nothing, and an opened one starts a common screen whose return button finishes it.
     */
    @Test
    public void hubOpensOpenedServicesAndRefusesClosedOnes() {
        FireFacilitiesActivity hub = openHub();
        String shown = screen(hub);
        // The screen text is read first, and the queue of starts is drained afterwards, so that
        // getNextStartedActivity below sees only starts caused by the taps in this test.
        forgetStarts(hub);
        // The captured text is the failure message, so a missing label shows what the hub did
        // display.
        assertTrue(shown, shown.contains("网关设备") && shown.contains("视频监控") && shown.contains("消控室管理"));

        tapRow(hub.findViewById(R.id.lyj_recycler), 7);
        assertEquals("当前服务暂未开通不能点击！", TestApp.lastToast());
        click(hub, R.id.ll_host);
        // Null here means the host tap queued no start, since the queue was emptied before the
        // first tap and the closed tile produced only a toast.
        assertNull(shadowOf(hub).getNextStartedActivity());

        tapRow(hub.findViewById(R.id.lyj_recycler), 9);
        // Position 9 is an opened service, so this tap starts the screen titled 消防巡检柜.
        Activity common = TestApp.next(hub);
        assertEquals("消防巡检柜", ((TextView) common.findViewById(R.id.txt_titel)).getText().toString());
        click(common, R.id.connecta_return);
        assertTrue(common.isFinishing());
    }

    /**
     * The alarm host and fire power tiles each show their controller, and each log button passes
     * that branch device's id to the log screen.
     */
    @Test
    public void alarmHostAndFirePowerShowTheBranchDevice() {
        Activity host = openTile(0);
        assertTrue(screen(host), screen(host).contains("火灾报警控制器"));
        click(host, R.id.txt_state);
        Activity log = TestApp.next(host);
        // The log screen receives the host's id "1" as a string extra.
        assertEquals("1", log.getIntent().getStringExtra("deviceId"));

        Activity power = openTile(10);
        assertTrue(screen(power), screen(power).contains("消防电源监控器"));
        click(power, R.id.ll_Thelog);
        assertEquals("1041", TestApp.next(power).getIntent().getStringExtra("deviceId"));

        // 西湖商城's host shows its serial, transfer model and SIM too.
        TestApp.login("13900000000", TestApp.PASSWORD);
        // Logging in as the second user changes the stored branch, so the test waits until
        // CustomerSpUtils reports branch "2" before starting the screen that reads it.
        TestApp.await(() -> "2".equals(CustomerSpUtils.getUnitBranchId()));
        String other = screen(TestApp.start(ConnectAlarmActivity.class, null));
        // The text is captured first, so the default login is back in place before the assertion
        // can throw.
        TestApp.login();
        assertTrue(other, other.contains("FH-20260002") && other.contains("ZY-CS200") && other.contains("89860098765432109876"));
    }

    /**
     * Walks a gateway channel through add, edit and delete, checking the toast at each step and
     * the matching row in Store.
     */
    @Test
    public void gatewayListsItsChannelsAndAddsEditsAndDeletesOne() {
        Activity list = openTile(1);
        tap(list, "无线网关1号");
        Activity gateway = TestApp.next(list);
        assertTrue(screen(gateway), screen(gateway).contains("无线烟感-101室") && screen(gateway).contains("1层弱电井"));

        click(gateway, R.id.nb_newadd);
        Activity add = TestApp.next(gateway);
        type(add, R.id.et_deviceName, "无线烟感-测试间");
        type(add, R.id.et_devSerialNo, "09");
        click(add, R.id.tv_sava);
        // The serial "09" has only two digits, so the form refuses it and stores nothing; "099"
        // has three digits and passes.
        assertEquals("设备ID不能低于三位数！", TestApp.lastToast());
        type(add, R.id.et_devSerialNo, "099");
        click(add, R.id.tv_sava);
        assertEquals("新增成功", TestApp.lastToast());
        Map<String, Object> channel = Store.get().one("deviceChannels", "channelName", "无线烟感-测试间");
        // The new channel is stored under deviceId 1051, which is the id of 无线网关1号 in the test
        // further down.
        assertEquals("1051", Store.str(channel.get("deviceId")));
        gateway = TestApp.next(add);
        assertTrue(screen(gateway), screen(gateway).contains("无线烟感-测试间"));

        // The area is set to "3" in Store behind the screen's back, so the edit form loads it and
        // the save must keep it, as the check on channelAreaId below shows.
        Store.get().update("deviceChannels", Store.eq("deviceChannelId", channel.get("deviceChannelId")), Store.row("channelAreaId", "3"));
        // The row is found from its text, so tv_editor and txt_delete belong to this channel
        // rather than to the first row of the list.
        View row = row(gateway, "无线烟感-测试间");
        click(row, R.id.tv_editor);
        Activity edit = TestApp.next(gateway);
        type(edit, R.id.et_deviceName, "无线烟感-测试间2");
        click(edit, R.id.tv_sava);
        assertEquals("保存成功", TestApp.lastToast());
        assertEquals("无线烟感-测试间2", Store.get().one("deviceChannels", "deviceChannelId", channel.get("deviceChannelId")).get("channelName"));
        assertEquals("3", Store.str(Store.get().one("deviceChannels", "deviceChannelId", channel.get("deviceChannelId")).get("channelAreaId")));

        gateway = TestApp.next(edit);
        click(row(gateway, "无线烟感-测试间2"), R.id.txt_delete);
        // Deleting asks for confirmation; only the 确定 tap sends the delete.
        confirm();
        assertEquals("删除成功", TestApp.lastToast());
        assertNull(Store.get().one("deviceChannels", "deviceChannelId", channel.get("deviceChannelId")));
    }

    /**
     * A saved channel form finishes itself, so the user cannot return to it and save the same
     * channel twice.
     */
    @Test
    public void gatewayChannelFormClosesOnceSaved() {
        Activity list = openTile(1);
        tap(list, "无线网关1号");
        Activity gateway = TestApp.next(list);
        click(gateway, R.id.nb_newadd);
        Activity add = TestApp.next(gateway);
        type(add, R.id.et_deviceName, "无线烟感-储藏间");
        type(add, R.id.et_devSerialNo, "098");
        click(add, R.id.tv_sava);
        assertEquals("新增成功", TestApp.lastToast());
        // Back from the gateway must not bring the filled form back for a second save.
        assertTrue(add.isFinishing());
    }

    /**
     * Each area box drops down a list scoped by the box before it, so the building and floor are
     * picked first; the third box is picked twice to show that a second pick still opens its list
     * and sets the text.
     */
    @Test
    public void gatewayChannelFormLetsTheThirdAreaBePickedAgain() {
        Activity list = openTile(1);
        tap(list, "无线网关1号");
        Activity gateway = TestApp.next(list);
        click(gateway, R.id.nb_newadd);
        Activity add = TestApp.next(gateway);
        pickArea(add, R.id.pullView, "1号楼");
        pickArea(add, R.id.pullView2, "1层");
        pickArea(add, R.id.pullView3, "消控室");
        pickArea(add, R.id.pullView3, "消控室");
        assertEquals("消控室", ((TextView) add.findViewById(R.id.tv_area3)).getText().toString());
    }

    /**
     * Walks a gateway host through add, edit, log and delete.
     */
    @Test
    public void gatewayHostIsAddedEditedLoggedAndDeleted() {
        Activity list = openTile(1);
        click(list, R.id.rl_add);
        Activity add = TestApp.next(list);
        type(add, R.id.et_deviceName, "无线网关-测试");
        type(add, R.id.et_devSerialNo, "GW-TEST-01");
        type(add, R.id.et_sim, "898604109999777");
        type(add, R.id.et_channelCount, "100");
        click(add, R.id.tv_sava);
        // A channel count of 100 is over the limit of 99, so the save is refused and the
        // assertNull confirms nothing reached Store; 8 passes.
        assertEquals("通道数量上限为99个！", TestApp.lastToast());
        assertNull(Store.get().one("devices", "devSerialNo", "GW-TEST-01"));
        type(add, R.id.et_channelCount, "8");
        click(add, R.id.tv_sava);
        assertEquals("新增成功", TestApp.lastToast());
        Map<String, Object> host = Store.get().one("devices", "devSerialNo", "GW-TEST-01");
        // Hosts added from this form are stored with deviceType "13", which the gateway list
        // relies on to show them.
        assertEquals("13", Store.str(host.get("deviceType")));
        // Area "2" is written straight to Store so the edit form shows 1号楼 and 1层, and the save
        // must keep channelAreaId at "2".
        Store.get().update("devices", Store.eq("deviceId", host.get("deviceId")), Store.row("channelAreaId", "2"));

        list = TestApp.next(add);
        tap(list, "无线网关-测试");
        Activity gateway = TestApp.next(list);
        assertTrue(screen(gateway), screen(gateway).contains("GW-TEST-01") && screen(gateway).contains("WG-LoRa16"));
        click(gateway, R.id.tv_editor);
        Activity edit = TestApp.next(gateway);
        assertTrue(screen(edit), screen(edit).contains("1号楼") && screen(edit).contains("1层"));
        type(edit, R.id.et_deviceName, "无线网关-测试改");
        type(edit, R.id.et_sim, "898604109999778");
        click(edit, R.id.tv_sava);
        assertEquals("编辑成功", TestApp.lastToast());
        Map<String, Object> edited = Store.get().one("devices", "deviceId", host.get("deviceId"));
        assertEquals("无线网关-测试改", edited.get("deviceName"));
        assertEquals("898604109999778", edited.get("simCard"));
        assertEquals("2", Store.str(edited.get("channelAreaId")));

        gateway = TestApp.next(edit);
        click(gateway, R.id.txt_the_log);
        Activity log = TestApp.next(gateway);
        // The log screen receives the new host's id as a string, so Store.str turns the stored id
        // into the same form.
        assertEquals(Store.str(host.get("deviceId")), log.getIntent().getStringExtra("deviceId"));
        // The gateway screen is still the one that started the log, so its delete button is tapped
        // without going back.
        click(gateway, R.id.tv_delete);
        confirm();
        assertEquals("删除成功", TestApp.lastToast());
        assertNull(Store.get().one("devices", "deviceId", host.get("deviceId")));
    }

    /**
     * The second host form needs a name, serial and SIM; without the SIM it refuses with a toast
     * and writes nothing.
     */
    @Test
    public void secondHostFormRefusesAnIncompleteHostAndCreatesAComplete() {
        Activity form = TestApp.start(com.example.equipment.zyprotection.activity.firefacilities.nb.EditorgatewayHostActivity.class, null);
        type(form, R.id.et_deviceName, "NB网关-测试");
        type(form, R.id.et_devSerialNo, "NBGW-TEST-01");
        click(form, R.id.tv_sava);
        assertEquals("请补全信息再次保存！", TestApp.lastToast());
        assertNull(Store.get().one("devices", "devSerialNo", "NBGW-TEST-01"));
        type(form, R.id.et_sim, "898604109999888");
        click(form, R.id.tv_sava);
        assertEquals("新增成功", TestApp.lastToast());
        Map<String, Object> host = Store.get().one("devices", "devSerialNo", "NBGW-TEST-01");
        // Hosts created from this form are stored with deviceType "7", unlike the "13" of the
        // other host form.
        assertEquals("7", Store.str(host.get("deviceType")));
        // The short class name may keep a leading package part, for example
        // ".activity.NBequipmentActivity", so everything up to the last dot is stripped before
        // comparing.
        assertEquals("NBequipmentActivity", shadowOf(form).getNextStartedActivity().getComponent().getShortClassName()
                .replaceAll(".*\\.", ""));
    }

    /**
     * NB devices: a category expands into its devices, a device opens its details and editor, and
     * a scanned device is added after a length check.
     */
    @Test
    public void nbDevicesExpandOpenEditAndAddAScannedOne() {
        Activity nb = openTile(2);
        // Tapping the category row expands it, so its devices appear on the same screen without a
        // new activity.
        tap(nb, "烟感设备");
        assertTrue(screen(nb), screen(nb).contains("NB烟感-2层走廊") && screen(nb).contains("NB独立烟感"));
        tap(nb, "NB烟感-2层走廊");
        Activity details = TestApp.next(nb);
        assertTrue(screen(details), screen(details).contains("865820041234501"));
        assertEquals("示例科技", ((TextView) details.findViewById(R.id.txt_sourceType)).getText().toString());
        click(details, R.id.tv_editor);
        Activity editor = TestApp.next(details);
        type(editor, R.id.et_location, "2层走廊西侧");
        click(editor, R.id.tv_sava);
        assertEquals("修改成功", TestApp.lastToast());
        assertEquals("2层走廊西侧", Store.get().one("devices", "deviceId", "1001").get("location"));

        click(nb, R.id.nb_add);
        Activity kind = TestApp.next(nb);
        click(kind, R.id.radiobutton2);
        // The second device kind is refused with a toast, so tv_determine goes on with the default
        // kind.
        assertEquals("当前不能选择此类型！", TestApp.lastToast());
        click(kind, R.id.tv_determine);
        Activity add = TestApp.next(kind);
        // The camera permission is granted before the scan tap, so the screen starts the scanner
        // for a result instead of asking for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(add, R.id.iv_scanning);
        Intent scan = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(zxing.activity.CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // Feeding the scanner's result back under "qr_scan_result" fills the number field, just as
        // a real scan would.
        shadowOf(add).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("qr_scan_result", "865820041299999"));
        assertEquals("865820041299999", ((TextView) add.findViewById(R.id.et_number)).getText().toString());
        type(add, R.id.et_ContentCard, "89860410123");
        type(add, R.id.et_location, "3层茶水间");
        click(add, R.id.tv_determine);
        // The card "89860410123" has 11 digits, not 15, so the save is refused; "898604101239999"
        // has 15 and the device is added.
        assertEquals("编号和物联网卡号必须是15位，请补全后再保存！", TestApp.lastToast());
        type(add, R.id.et_ContentCard, "898604101239999");
        click(add, R.id.tv_determine);
        assertEquals("添加成功", TestApp.lastToast());
        Map<String, Object> created = Store.get().one("devices", "devSerialNo", "865820041299999");
        assertEquals("3层茶水间", created.get("location"));
        assertEquals("7", Store.str(created.get("deviceType")));
    }

    /**
     * nbType "1" makes the screen list the standalone smoke detectors, whose details open a log
     * showing the stub's dated entry.
     */
    @Test
    public void nbSmokeListOpensADeviceAndItsLog() {
        Bundle extras = new Bundle();
        extras.putString("nbType", "1");
        Activity smoke = TestApp.start(com.example.equipment.zyprotection.activity.firefacilities.NBsmokeActivity.class, extras);
        tap(smoke, "NB-86012345");
        Activity details = TestApp.next(smoke);
        assertTrue(screen(details), screen(details).contains("NB独立烟感"));
        click(details, R.id.ll_Thelog);
        Activity log = TestApp.next(details);
        assertTrue(screen(log), screen(log).contains("2026-12-15"));
    }

    /**
     * Screens that are normally started from a host page get their deviceId (and a title where
     * needed) straight from extras and load the device and its channels themselves.
     */
    @Test
    public void screensStartedByTheHostShowTheirDeviceAndChannels() {
        Bundle gateway = new Bundle();
        gateway.putString("deviceId", "1051");
        Activity details = TestApp.start(com.example.equipment.zyprotection.activity.firefacilities.nb.GatewayDetailsActivity.class, gateway);
        assertTrue(screen(details), screen(details).contains("无线网关1号") && screen(details).contains("GW-1051"));

        Bundle terminal = new Bundle();
        terminal.putString("deviceId", "1013");
        terminal.putString("titlename", "物联网用电终端");
        Activity channels = TestApp.start(com.example.equipment.zyprotection.activity.firefacilities.inspection.Electrical3Activity.class, terminal);
        tap(channels, "线缆温度");
        Activity channel = TestApp.next(channels);
        assertTrue(screen(channel), screen(channel).contains("线缆温度"));

        Bundle detector = new Bundle();
        detector.putString("deviceId", "1011");
        channels = TestApp.start(com.example.equipment.zyprotection.activity.firefacilities.inspection.ElectricalChannelActivity.class, detector);
        tap(channels, "温度2");
        channel = TestApp.next(channels);
        assertTrue(screen(channel), screen(channel).contains("温度2"));
    }

    /**
     * Feeds the scanner two camera preview frames: a blank one that must not end the scan, then
     * one holding a QR code that must return the code as its result.
     */
    @Test
    public void scannerReturnsTheQrCodeOfAPreviewFrame() throws Exception {
        zxing.activity.CaptureActivity scanner = Robolectric.buildActivity(zxing.activity.CaptureActivity.class).setup().get();
        android.hardware.Camera camera = android.hardware.Camera.open();
        android.hardware.Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(240, 240);
        camera.setParameters(parameters);
        // A 240 by 240 preview in the default NV21 format takes 240*240*3/2 = 86400 bytes: 57600
        // bytes of luminance followed by 28800 bytes of interleaved chroma.
        byte[] frame = new byte[240 * 240 * 3 / 2];
        // Filling every byte with 128 gives an even grey frame with nothing to decode, so the
        // scanner must stay open.
        java.util.Arrays.fill(frame, (byte) 128);
        scanner.onPreviewFrame(frame, camera);
        assertFalse(scanner.isFinishing());

        com.google.zxing.common.BitMatrix code = new com.google.zxing.qrcode.QRCodeWriter()
                .encode("865820041277777", com.google.zxing.BarcodeFormat.QR_CODE, 240, 240);
        // Only the luminance plane is rewritten, row by row at index y*240+x, with 0 for dark
        // modules and 255 for light ones; the chroma stays at 128, which decoding ignores.
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                frame[y * 240 + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        scanner.onPreviewFrame(frame, camera);
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals("865820041277777", shadowOf(scanner).getResultIntent().getStringExtra("qr_scan_result"));
    }

    /**
     * Each electrical row opens the channel list for its module kind, and a channel opens a
     * details page showing that channel's name.
     */
    @Test
    public void electricalRowsOpenTheChannelsOfTheirModuleKindAndTheirDetails() {
        Activity electrical = openTile(3);
        // Each pair is a row label on the electrical list and then a channel label on the screen
        // that row opens.
        String[][] rows = {{"电气火灾探测器-配电间", "剩余电流1"}, {"电气火灾监控主机", "回路2-空调"},
                {"物联网用电终端", "线缆温度"}, {"三相电气监测仪", "剩余电流"}, {"智慧用电监测模块", "电弧"}};
        for (String[] r : rows) {
            tap(electrical, r[0]);
            Activity channels = TestApp.next(electrical);
            tap(channels, r[1]);
            Activity details = TestApp.next(channels);
            assertTrue(r[0] + ": " + screen(details), screen(details).contains(r[1]));
        }

        Bundle energy = new Bundle();
        energy.putString("deviceChannelId", "1143");
        energy.putString("lastDate", "2026-12-16 18:00:00");
        energy.putString("currValue", "812.5");
        // Started directly, the energy details page shows the passed value with its unit appended,
        // so "812.5" reads "812.5(kW.h)".
        Activity details = TestApp.start(com.example.equipment.zyprotection.activity.firefacilities.inspection.ECDZhongtaiActivity.class, energy);
        assertEquals("812.5(kW.h)", ((TextView) details.findViewById(R.id.currValue)).getText().toString());
        assertEquals("2026-12-16 18:00:00", ((TextView) details.findViewById(R.id.txt_collect_time)).getText().toString());
    }

    /**
     * The channel switch sends off and then on, each answered in a dialog, and Store's isUsing
     * follows it from "1" to "0" and back.
     */
    @Test
    public void electricalHostChannelSwitchesOffAndOn() {
        Bundle extras = new Bundle();
        extras.putString("deviceChannelId", "1111");
        extras.putString("lastDate", "2026-12-16 18:00:00");
        extras.putString("channelKind", "1");
        Activity channel = TestApp.start(com.example.equipment.zyprotection.activity.firefacilities.inspection.ElectricalChannelhostActivity.class, extras);
        click(channel, R.id.txt_isUsing);
        assertEquals("通道关闭成功！", dialogMessage());
        assertEquals("0", Store.str(Store.get().one("deviceChannels", "deviceChannelId", "1111").get("isUsing")));
        click(channel, R.id.txt_isUsing);
        assertEquals("通道打开成功！", dialogMessage());
        assertEquals("1", Store.str(Store.get().one("deviceChannels", "deviceChannelId", "1111").get("isUsing")));

        // Switching the chart to voltage and then back to electricity redraws it from the energy
        // readings, whose minimum is above 1000.
        click(channel, R.id.rb_volValue);
        click(channel, R.id.rb_elecValue);
        com.github.mikephil.charting.charts.LineChart chart = channel.findViewById(R.id.linechart);
        assertTrue("电量 draws the energy readings", chart.getData().getYMin() > 1000);
    }

    @Test
    public void electricalRowButtonsMuteMonitorChartAndLog() {
        // The module is inserted only when no device has that name, so Store holds a single row
        // for it.
        if (Store.get().one("devices", "deviceName", "智慧用电模块-机房") == null) {
            Store.get().insert("devices", "deviceId", Store.row("unitBranchId", "1", "deviceType", "6", "moduleKind", "12",
                    "deviceName", "智慧用电模块-机房", "onlineState", "0", "haveAlarm", "1", "moduleCount", "1",
                    "deviceModel", Store.row("productName", "智慧用电监测模块", "deviceModel", "GH-700")));
        }
        Activity electrical = openTile(3);
        // The list must not show the text 使用中 on any row.
        assertFalse(screen(electrical).contains("使用中"));
        click(row(electrical, "智慧用电监测模块"), R.id.itemerasure);
        // Muting the existing module fails with 操作失败！, while the inserted one mutes and gets a
        // muteDate in Store.
        assertEquals("操作失败！", dialogMessage());
        click(row(electrical, "智慧用电模块-机房"), R.id.itemerasure);
        assertEquals("消音成功！", dialogMessage());
        assertFalse(Store.str(Store.get().one("devices", "deviceName", "智慧用电模块-机房").get("muteDate")).isEmpty());

        // Monitor, graph and log each start from buttons on the same detector row, so every tap
        // starts a new screen from the list.
        click(row(electrical, "电气火灾监控探测器"), R.id.itemmonitor);
        Activity monitor = TestApp.next(electrical);
        assertTrue(screen(monitor), screen(monitor).contains("漏电电流") && screen(monitor).contains("85"));
        click(row(electrical, "电气火灾监控探测器"), R.id.itemgraph);
        Activity graph = TestApp.next(electrical);
        // Three phases of six readings each (the bundled sample would give 24 a phase).
        assertEquals(18, ((com.github.mikephil.charting.charts.LineChart) graph.findViewById(R.id.lineChart)).getData().getEntryCount());
        click(row(electrical, "电气火灾监控探测器"), R.id.itemlog);
        Activity log = TestApp.next(electrical);
        assertTrue(screen(log), screen(log).contains("电气火灾监控探测器运行日志"));
    }

    /**
     * A water channel opens a gauge for pressure or a wave for level, and each draws eight points
     * of its daily curve.
     */
    @Test
    public void waterChannelsOpenAGaugeOrAWaveWithTheirDailyCurve() {
        Activity water = openTile(4);
        // The group row is tapped first to expand it; the channel row appears only after that.
        tap(water, "喷淋系统水压(1)");
        tap(water, "喷淋末端压力");
        Activity pressure = TestApp.next(water);
        assertTrue(screen(pressure), screen(pressure).contains("水泵房北侧") && screen(pressure).contains("1.20"));
        assertEquals(View.VISIBLE, pressure.findViewById(R.id.circle_view).getVisibility());
        assertEquals(8, curvePoints(pressure));

        tap(water, "水箱水位(1)");
        tap(water, "消防水箱液位");
        Activity level = TestApp.next(water);
        assertEquals(View.VISIBLE, level.findViewById(R.id.rl_wave).getVisibility());
        assertEquals(8, curvePoints(level));
    }

    @Test
    public void aHostKind2ChannelShowsAWholeSignalValue() {
        // A kind 2 host may send its signal strength without a decimal point.
        Store.get().update("deviceChannels", Store.eq("deviceChannelId", 3), Store.row("signalValue", "23"));
        Bundle extras = new Bundle();
        extras.putString("deviceChannelId", "3");
        extras.putString("currValue", "1");
        extras.putString("type", "3");
        extras.putString("hostKind", "2");
        Activity channel = TestApp.start(com.example.equipment.zyprotection.activity.CheckChannelActivity.class, extras);
        assertEquals("23", ((TextView) channel.findViewById(R.id.txt_signalValue)).getText().toString());
    }

    /**
     * The new water tree loads a group's devices on the first tap and a device's channels on the
     * second, so each level needs its own tap before a channel can open.
     */
    @Test
    public void newWaterTreeLoadsDevicesThenChannels() {
        Activity water = TestApp.start(com.example.equipment.zyprotection.activity.NewWaterActivity.class, null);
        tap(water, "喷淋系统水压");
        tap(water, "喷淋压力监测");
        tap(water, "消火栓系统压力");
        Activity channel = TestApp.next(water);
        assertTrue(screen(channel), screen(channel).contains("水泵房南侧"));
    }

    @Test
    public void newWaterDeviceWithoutChannelsLeavesNoSpinnerOnScreen() {
        // A pressure device with no channels is inserted under the same name the tree taps next.
        Store.get().insert("devices", "deviceId", Store.row("unitBranchId", "1", "deviceType", "9", "nbType", "3",
                "deviceName", "喷淋末端压力", "location", "地下一层"));
        Activity water = TestApp.start(com.example.equipment.zyprotection.activity.NewWaterActivity.class, null);
        tap(water, "喷淋系统水压");
        tap(water, "喷淋末端压力");
        // Every dialog shown so far must be closed once the empty channel load finishes.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse("a spinner stays on screen", dialog.isShowing());
        }
    }

    /**
     * Returns 0 when the chart has no data, so a missing curve fails on the count instead of with
     * a NullPointerException.
     */
    private static int curvePoints(Activity activity) {
        com.github.mikephil.charting.charts.LineChart chart = activity.findViewById(R.id.linechart);
        return chart.getData() == null ? 0 : chart.getData().getEntryCount();
    }

    /** Starts the work table and taps 消防设施, as a logged-in user does. */
    private static FireFacilitiesActivity openHub() {
        // MainActivity is built fully, and the starts it queues on creation are dropped before the
        // tap, so TestApp.next sees the hub that the tap starts.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        forgetStarts(main);
        click(main, R.id.ll_fireservice);
        FireFacilitiesActivity hub = (FireFacilitiesActivity) TestApp.next(main);
        // The hub fills its grid after loading, so the test waits until the RecyclerView has an
        // adapter before any tile is tapped.
        TestApp.await(() -> ((RecyclerView) hub.findViewById(R.id.lyj_recycler)).getAdapter() != null);
        return hub;
    }

    /** Drops the starts made so far (the permission requests of the start are the host's business). */
    private static void forgetStarts(Activity activity) {
        // Each queued start is popped and then the app settles, so starts queued by that settled
        // work are also dropped; the loop ends at the first empty queue.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            TestApp.settle();
        }
    }

    /** Opens the hub and taps the tile at the given position of its first grid. */
    private static Activity openTile(int position) {
        // Positions count tiles in the hub's first grid, lyj_recycler: 0 opens the alarm host, 1
        // the gateways, 2 the NB devices, 3 electrical fire, 4 water and 10 fire power.
        FireFacilitiesActivity hub = openHub();
        tapRow(hub.findViewById(R.id.lyj_recycler), position);
        return TestApp.next(hub);
    }

    /** Taps the row at the given adapter position of a RecyclerView, laying it out first. */
    private static void tapRow(RecyclerView list, int position) {
        // A RecyclerView binds holders only for rows laid out on screen; without the tall layout,
        // findViewHolderForAdapterPosition returns null and the assertion names the position.
        layOut(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        holder.itemView.performClick();
        TestApp.settle();
    }

    /** Taps the text the screen shows, on the nearest view that takes taps. */
    private static void tap(Activity activity, String text) {
        View view = find(activity, text);
        // Text views often carry no listener of their own, so the walk climbs to the first
        // ancestor that has one; if none has, the click lands on the top view and does nothing.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        TestApp.settle();
    }

    /** The row of a list that shows the text. */
    private static View row(Activity activity, String text) {
        View view = find(activity, text);
        // The text must sit inside a RecyclerView row: the walk stops at the direct child of the
        // RecyclerView, which is the row whose buttons the tests click.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static View find(Activity activity, String text) {
        // The decor view is laid out first, so list rows exist before the search, and a miss
        // reports the whole screen text.
        layOut(activity.getWindow().getDecorView());
        View found = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no " + text + " on " + screen(activity), found);
        return found;
    }

    /**
     * Depth-first search in child order returning the first TextView whose text contains the given
     * text, so "线缆温度" matches any label holding it; hidden or gone views and their children are
     * skipped.
     */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** What the screen shows once laid out tall enough for its lists to hold every row. */
    private static String screen(Activity activity) {
        // Laying out first binds every list row, so the text TestApp.shown collects includes rows
        // that a phone-sized window would leave out.
        layOut(activity.getWindow().getDecorView());
        return TestApp.shown(activity);
    }

    /** Opens an area box of a form and picks the named area in the list it drops down. */
    private static void pickArea(Activity form, int box, String name) {
        // The latest popup window holds the area list; getView builds a fresh row for each
        // position, and the click on its name reaches the form through the listener that getView
        // attaches.
        click(form, box);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("no area list for " + name, popup != null && popup.isShowing());
        ListView areas = (ListView) popup.getContentView();
        for (int i = 0; i < areas.getAdapter().getCount(); i++) {
            TextView area = areas.getAdapter().getView(i, null, areas).findViewById(R.id.tv_test1_adapter_name);
            if (name.equals(area.getText().toString())) {
                area.performClick();
                TestApp.settle();
                return;
            }
        }
        // No entry of the list carries the name, so the test fails here instead of going on with
        // an empty area.
        throw new AssertionError("no area " + name);
    }

    /** Taps a view and lets the app handle it (ButterKnife takes one tap a frame). */
    private static void click(Activity activity, int id) {
        // Clicks go through the decor view so the same View overload also serves dialogs, as
        // confirm does.
        click(activity.getWindow().getDecorView(), id);
    }

    private static void click(View root, int id) {
        // Every click is followed by TestApp.settle, so the work the tap posts has run before the
        // next assertion.
        root.findViewById(id).performClick();
        TestApp.settle();
    }

    /**
     * Only the text is set, with no settle; the form reads the field when its save button is
     * clicked.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Reads the standard message view of the latest dialog, so only dialogs that show their text
     * in android.R.id.message can be checked.
     */
    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        TextView message = dialog.findViewById(android.R.id.message);
        return message.getText().toString();
    }

    /** Taps 确定 on the confirm dialog on screen. */
    private static void confirm() {
        // The confirm dialog must be the latest one shown, since its determine button is looked up
        // in that dialog's window.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.determine);
    }

    private static void layOut(View view) {
        // Both sizes are EXACTLY, 1080 wide and 8000 tall, so the view takes that size whatever
        // its layout asks for and lists bind as many rows as fit in 8000 pixels.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }
}
