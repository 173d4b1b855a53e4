/*
 * Drives the duty and patrol screens end to end under Robolectric, on a tall 1600dp screen
 * qualifier so lists keep many rows as children without a forced layout. Tests open screens from
 * the work table with openTile() or openPatrol(). They feed the screens input through shadows: a
 * last-known GPS fix, NFC intents delivered by newIntent, a faked camera result and broadcast push
 * messages. They then check toasts, dialogs, the next activity and the Store rows. Helpers read or
 * answer what is on screen: shownCompletion() cross-checks the progress bar, label and counts,
 * while choose() and confirmUnchanged() answer single-choice dialogs. The @Before login must run
 * before any screen opens.
 */
package com.example.equipment.zyprotection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.equipment.zyprotection.activity.DutyModificationActivity;
import com.example.equipment.zyprotection.activity.InspectEquipmentActivity;
import com.example.equipment.zyprotection.activity.OnDutyActivity;
import com.example.equipment.zyprotection.activity.PointInformationActivity;
import com.example.equipment.zyprotection.activity.firefacilities.InspectionActivity;
import com.example.equipment.zyprotection.activity.patrol.DutyPatrolActivity;
import com.example.equipment.zyprotection.activity.patrol.EquipmentActivity;
import com.example.equipment.zyprotection.activity.system.PatroldetailsActivity;
import com.necer.ncalendar.calendar.NCalendar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNfcAdapter;

import stub.server.Store;
import util.nfc;

/** Duty sign-in, duty records and statistics, patrols and their points, and on-duty checks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class DutyPatrolJobsTest {

    @Before
    public void logIn() {
        // Each test starts logged in, so screens load the user's branch from the Store.
        TestApp.login();
    }

    @Test
    public void signInAtTheLocationFixThenSignOutWithASummary() {
        Application app = RuntimeEnvironment.getApplication();
        // Grants both location permissions so the screen's location request is not refused.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // A GPS fix stamped with the current time and set as the last-known location. The sign-in
        // stores its coordinates as the text "120.21" and "30.21".
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.21);
        fix.setLongitude(120.21);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        OnDutyActivity duty = (OnDutyActivity) openTile(R.id.ll_sign_in);
        View wave = duty.findViewById(R.id.wave_button);
        assertEquals(View.VISIBLE, wave.getVisibility());
        // Tapping the wave button signs in; settle() lets the request and the result dialog
        // complete.
        wave.performClick();
        TestApp.settle();
        assertNotNull(dialogShowing("签到成功"));
        // The wave button hides once the user has signed in.
        assertEquals(View.GONE, wave.getVisibility());
        Map<String, Object> signin = openSignin();
        assertEquals("120.21", signin.get("longitude"));
        assertEquals("30.21", signin.get("latitude"));
        assertTrue(((RecyclerView) duty.findViewById(R.id.rv_Signin_recycleview)).getAdapter().getItemCount() > 0);
        ((NCalendar) duty.findViewById(R.id.ncalendarrrr)).setDate("2026-12-16");
        TestApp.settle();
        assertEquals("白班无异常", ((TextView) duty.findViewById(R.id.et_tvsummary_duty)).getText().toString().trim());
        assertEquals(View.GONE, duty.findViewById(R.id.ll_sign_in).getVisibility());

        Bundle extras = new Bundle();
        // The modification screen takes the signinId as text.
        extras.putString("signinId", String.valueOf(signin.get("signinId")));
        DutyModificationActivity modify = TestApp.start(DutyModificationActivity.class, extras);
        modify.findViewById(R.id.btn_sign_in).performClick();
        // Signing out with an empty summary is refused with a toast before any request.
        assertEquals("请先填写值班总结", TestApp.lastToast());
        TestApp.settle();
        ((EditText) modify.findViewById(R.id.et_failure)).setText("交接班正常");
        modify.findViewById(R.id.btn_sign_in).performClick();
        TestApp.settle();
        // A filled summary signs out: the sign-in's state becomes "2" and an ondutyRecords row
        // holds the summary.
        assertNotNull(dialogShowing("签退成功"));
        Map<String, Object> back = Store.get().one("signins", "signinId", signin.get("signinId"));
        assertEquals("2", String.valueOf(back.get("state")));
        assertNotNull(Store.get().first("ondutyRecords", r -> String.valueOf(r.get("sumup")).contains("交接班正常")));
    }

    @Test
    public void dutyRecordAddsANoteThatTodaysListShows() {
        Activity record = openTile(R.id.ll_record);
        // The nanoTime suffix makes the note unique, so an exact text match can only find this
        // note.
        String note = "消控室交接完成" + System.nanoTime();
        record.findViewById(R.id.txtadd).performClick();
        // The add button opens a dialog whose et_other field holds the note.
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.et_other)).setText(note);
        add.findViewById(R.id.determine).performClick();
        TestApp.settle();
        assertEquals("新增成功！", TestApp.lastToast());
        // The list of today's notes shows the new text after the reload.
        assertTrue(TestApp.texts(record.findViewById(R.id.recycleview_record)).contains(note));
    }

    @Test
    public void dutyStatisticsShowsThePickedDayAndRefusesAFutureOne() {
        Activity statistics = openTile(R.id.ll_statistics);
        NCalendar calendar = statistics.findViewById(R.id.ncalendar);
        calendar.setDate("2026-12-16");
        TestApp.settle();
        String shown = TestApp.shown(statistics);
        // The heading and the seeded summary of the picked past day both show.
        assertTrue(shown, shown.contains("2026年12月16日") && shown.contains("白班巡查完成，处理火警1起"));

        // LocalDate.toString gives the same yyyy-MM-dd form; tomorrow is refused with a toast.
        calendar.setDate(LocalDate.now().plusDays(1).toString());
        TestApp.settle();
        assertEquals("不能选择", TestApp.lastToast());
    }

    @Test
    public void clockInPatrolChecksInAPointByItsNfcTagOncePerDay() {
        // Clock-in mode; both seeded points are listed.
        ActivityController<DutyPatrolActivity> patrol = openPatrol("打卡式巡查");
        String shown = TestApp.shown(patrol.get());
        assertTrue(shown, shown.contains("消控室") && shown.contains("水泵房"));
        // The completion is taken before the scan so the check-in's effect can be compared.
        int before = shownCompletion(patrol.get());

        // newIntent hands the tag to the open patrol screen, as when a tag is read while it is in
        // front. This tag's text belongs to point 2.
        patrol.newIntent(nfcIntent("04E5F6A7B8"));
        TestApp.settle();
        // The dialog reports one of one visits done for the point.
        assertNotNull(dialogShowing("巡查次数: 1/1"));
        // The check-in is stored for point 2, with checkState "1" and patrolType "2", under
        // today's patrol.
        Map<String, Object> check = Store.get().first("checkPoints", Store.eq("patrolPointId", "2", "checkState", "1",
                "patrolType", "2", "patrolId", patrolOfToday()));
        assertNotNull(check);
        // The completion is read again after tapping rt_host.
        patrol.get().findViewById(R.id.rt_host).performClick();
        TestApp.settle();
        assertTrue("the checked-in point raises the completion", shownCompletion(patrol.get()) > before);

        // Scanning the same tag again the same day only shows a toast.
        patrol.newIntent(nfcIntent("04E5F6A7B8"));
        TestApp.settle();
        assertEquals("该点位今日巡查次数已完成", TestApp.lastToast());

        // A discovered tag with no NDEF messages carries no text, so the screen reports a tag
        // error at once.
        Intent blank = new Intent(NfcAdapter.ACTION_TAG_DISCOVERED);
        blank.putExtra(NfcAdapter.EXTRA_TAG, ShadowNfcAdapter.createMockTag());
        patrol.newIntent(blank);
        assertEquals("NFC标签错误", TestApp.lastToast());
    }

    @Test
    public void recordPatrolInspectsADeviceAndSubmitsThePointNote() {
        // Record mode: scanning a point's tag opens that point's screen instead of checking it in.
        ActivityController<DutyPatrolActivity> patrol = openPatrol("记录式巡查");
        patrol.newIntent(nfcIntent("04A1B2C3D4"));
        TestApp.settle();
        Activity point = TestApp.next(patrol.get());
        assertTrue(TestApp.shown(point).contains("消控室"));
        ((RecyclerView) point.findViewById(R.id.rv_particulars_recycleview)).getChildAt(0).performClick();
        Activity inspect = TestApp.next(point);
        inspect.findViewById(R.id.rl_normal).performClick();
        // Index 1 of the result dialog is submitted as patrolResult "2"; the row lookup below
        // relies on this.
        choose(1);
        inspect.findViewById(R.id.tv_inspect_submit).performClick();
        // Submitting with the handling result still unchosen is refused with a toast.
        assertEquals("请补全信息再保存！", TestApp.lastToast());
        TestApp.settle();
        inspect.findViewById(R.id.rl_dealResult).performClick();
        // Index 1 here becomes dealResult "2", as the lookup below expects.
        choose(1);
        ((EditText) inspect.findViewById(R.id.et_inspect_failure)).setText("喷头被遮挡");
        takePhoto(inspect);
        inspect.findViewById(R.id.tv_inspect_submit).performClick();
        TestApp.settle();
        // A complete submission finishes the inspection screen.
        assertTrue(inspect.isFinishing());
        Map<String, Object> item = Store.get().first("patrolItems", Store.eq("patrolContent", "喷头被遮挡", "patrolResult", "2", "dealResult", "2"));
        // The stored image is the file name of the photo taken above.
        assertTrue(String.valueOf(item.get("image")).endsWith(".jpg"));

        ((EditText) point.findViewById(R.id.et_inspect_failure)).setText("消控室巡查完毕");
        point.findViewById(R.id.tv_inspect_submit).performClick();
        ((AlertDialog) dialogShowing("当前巡查未检查完所有设备，确定保存?")).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.settle();
        assertEquals("本次巡查完成", TestApp.lastToast());
        Map<String, Object> check = Store.get().one("checkPoints", "checkPointId", item.get("checkPointId"));
        // The point's check is completed with patrolType "1" in record mode, against "2" in
        // clock-in mode.
        assertEquals("1", String.valueOf(check.get("checkState")));
        assertEquals("1", String.valueOf(check.get("patrolType")));
        // After saving, the point screen returns to the patrol screen, whose completion now counts
        // the point.
        assertTrue("the submitted point counts in the completion", shownCompletion(TestApp.next(point)) > 0);
        assertNotNull(Store.get().first("patrolItems", Store.eq("checkPointId", item.get("checkPointId"), "pointRecord", "消控室巡查完毕")));

        // The equipment screen is opened by patrolItemsId and shows the saved content with its
        // abnormal result.
        Bundle extras = new Bundle();
        extras.putString("patrolItemsId", String.valueOf(item.get("patrolItemsId")));
        extras.putString("mpatrolName", "消控室");
        String saved = TestApp.shown(TestApp.start(EquipmentActivity.class, extras));
        assertTrue(saved, saved.contains("喷头被遮挡") && saved.contains("异常"));
    }

    @Test
    public void devicePointsTabSavesTheNoteOfAPointPickedByHand() {
        // Row 1 of the device-points tab is the second seeded point, reached by manual selection.
        Activity point = pickByHand(openPatrol("记录式巡查").get(), 1);
        String shown = TestApp.shown(point);
        // The point screen shows the point's name and its tag number.
        assertTrue(shown, shown.contains("水泵房") && shown.contains("04E5F6A7B8"));
        String note = "水泵房无渗漏" + System.nanoTime();
        ((EditText) point.findViewById(R.id.et_inspect_failure)).setText(note);
        point.findViewById(R.id.tv_inspect_submit).performClick();
        ((AlertDialog) dialogShowing("当前巡查未检查完所有设备，确定保存?")).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.settle();
        assertEquals("本次巡查完成", TestApp.lastToast());
        // The note is stored on a patrolItems row of point 2 for the user's branch.
        assertNotNull(Store.get().first("patrolItems", Store.eq("patrolPointId", "2", "pointRecord", note, "unitBranchId",
                util.CustomerSpUtils.getUnitBranchId())));

        // Picking the same point again shows the saved note prefilled.
        Activity again = pickByHand((DutyPatrolActivity) TestApp.next(point), 1);
        assertEquals(note, ((EditText) again.findViewById(R.id.et_inspect_failure)).getText().toString());
    }

    @Test
    public void patrolStatisticsLeadFromADayToAPointsChecksAndTheirResults() {
        Activity statistics = openTile(R.id.ll_check_statistics);
        ((NCalendar) statistics.findViewById(R.id.ncalendarrrr)).setDate("2026-12-16");
        TestApp.settle();
        RecyclerView points = statistics.findViewById(R.id.rv_dutypatrol_recycleview);
        // Each point row reads as its position, name and tag number in brackets.
        assertTrue(TestApp.shown(statistics).contains("1.消控室(04A1B2C3D4)"));
        assertTrue("the day's done checks show in its completion", shownCompletion(statistics) > 0);
        // Tapping container expands row 0 and inserts a sub-row at index 1, whose ll_all opens the
        // point's check history.
        points.getChildAt(0).findViewById(R.id.container).performClick();
        TestApp.settle();
        points.getChildAt(1).findViewById(R.id.ll_all).performClick();
        Activity history = TestApp.next(statistics);
        String shown = TestApp.shown(history);
        assertTrue(shown, shown.contains("首次巡检") && shown.contains("王强"));
        ((RecyclerView) history.findViewById(R.id.rv_point_history)).getChildAt(0).performClick();
        shown = TestApp.shown(TestApp.next(history));
        assertTrue(shown, shown.contains("消控室值班记录完整，一只烟感底座松动已报修") && shown.contains("1层烟感01"));
    }

    @Test
    public void newPatrolPointGetsAnAreaAndTagAndThenAPickedDevice() {
        Activity points = openTile(R.id.ll_check_settting);
        assertTrue(TestApp.shown(points).contains("水泵房"));
        points.findViewById(R.id.point_add).performClick();
        Activity editor = TestApp.next(points);
        String name = "配电房" + System.nanoTime();
        ((EditText) editor.findViewById(R.id.et_point_name)).setText(name);
        ((EditText) editor.findViewById(R.id.et_point_location)).setText("二层西侧");
        editor.findViewById(R.id.point_editor).performClick();
        // Saving before choosing an area and a tag is refused with a toast.
        assertEquals("请填写完整数据！", TestApp.lastToast());
        TestApp.settle();
        editor.findViewById(R.id.level2area).performClick();
        // The second-level area cannot be picked before the first level.
        assertEquals("请先选择一级区域,依次选择！", TestApp.lastToast());
        TestApp.settle();
        editor.findViewById(R.id.level1area).performClick();
        TestApp.settle();
        // The first-level areas come in a popup whose lv_select list takes an item click on row 0.
        ListView areas = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_select);
        areas.performItemClick(null, 0, 0);
        // The chosen area name is read back; the details later show it joined to the typed
        // location.
        String area = ((TextView) editor.findViewById(R.id.level1area)).getText().toString();
        editor.findViewById(R.id.txt_point_number).performClick();
        Dialog tag = ShadowDialog.getLatestDialog();
        // "04" plus nanoTime gives a tag number unique to this run.
        String nfcNumber = "04" + System.nanoTime();
        ((EditText) tag.findViewById(R.id.et_other)).setText(nfcNumber);
        tag.findViewById(R.id.determine).performClick();
        TestApp.settle();
        editor.findViewById(R.id.point_editor).performClick();
        TestApp.settle();
        // Saving starts the points list anew, so the list is taken from the next activity.
        points = TestApp.next(editor);
        RecyclerView list = points.findViewById(R.id.rv_point_recycleview);
        rowShowing(list, name).performClick();
        Activity details = TestApp.next(points);
        String shown = TestApp.shown(details);
        assertTrue(shown, shown.contains(nfcNumber) && shown.contains(area + "二层西侧"));
        details.findViewById(R.id.point_editor).performClick();
        editor = TestApp.next(details);
        editor.findViewById(R.id.ll_record).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        TestApp.settle();
        Activity select = TestApp.next(editor);
        rowShowing(select.findViewById(R.id.rv_select_equipment), "电气火灾探测器-配电间").findViewById(R.id.cb_select_equipment).performClick();
        select.findViewById(R.id.txt_select_determine).performClick();
        TestApp.settle();
        editor = TestApp.next(select);
        // The new point is found by name and tag number; it holds three channel ids, and the
        // editor lists three devices.
        Map<String, Object> point = Store.get().first("patrolPoints", Store.eq("pointName", name, "nfcNumber", nfcNumber));
        assertEquals(3, ((List<?>) point.get("channelIdList")).size());
        assertEquals(3, ((RecyclerView) editor.findViewById(R.id.rv_point_editor_recycleview)).getAdapter().getItemCount());

        // Reopens a seeded point and saves it unchanged; its stored areaId must still be 7.
        points = TestApp.start(PointInformationActivity.class, null);
        rowShowing(points.findViewById(R.id.rv_point_recycleview), "水泵房").performClick();
        details = TestApp.next(points);
        details.findViewById(R.id.point_editor).performClick();
        editor = TestApp.next(details);
        assertEquals("水泵房", ((EditText) editor.findViewById(R.id.et_point_name)).getText().toString());
        TestApp.settle();
        editor.findViewById(R.id.point_editor).performClick();
        TestApp.settle();
        assertEquals("7", Store.str(Store.get().one("patrolPoints", "pointName", "水泵房").get("areaId")));
    }

    @Test
    public void pushedNoticesLeadToOnDutyChecksAndToThePatrol() {
        Application app = RuntimeEnvironment.getApplication();
        // Main is built directly, not through openTile(), because its own dynamics tab receives
        // the pushes.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Setting a task list with main as its top activity lets a foreground check that reads the
        // running tasks find MainActivity in front.
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = main.getComponentName();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
        TestApp.settle();
        main.findViewById(R.id.rl_dynamics).performClick();
        TestApp.settle();
        // The broadcast is made explicit to MyReceiver. Its message is msgType 15 with a notice
        // name and counts sent as float text.
        Intent push = new Intent(MainActivity.MESSAGE_RECEIVED_ACTION).setClass(app, MyReceiver.class);
        push.putExtra(MainActivity.KEY_MESSAGE, "{\"msgType\":15,\"data\":{\"pushDate\":\"2026-12-17 08:00:00\","
                + "\"noticeName\":\"早班巡查任务\",\"endCount\":\"1.0\",\"allCount\":\"2.0\"}}");
        app.sendBroadcast(push);
        // Copies the first intent so the second message goes to the same receiver and action.
        push = new Intent(push);
        push.putExtra(MainActivity.KEY_MESSAGE, "{\"msgType\":10,\"data\":{\"stationLookId\":\"1\",\"resultType\":\"2\","
                + "\"createDate\":\"2026-12-16 02:00:00\"}}");
        app.sendBroadcast(push);
        TestApp.settle();
        RecyclerView cards = main.findViewById(R.id.rv_recycleview);

        // The station check card leads to a list of stations and then to one check's details.
        rowShowing(cards, "查岗通知").performClick();
        Activity checks = TestApp.next(main);
        rowShowing(checks.findViewById(R.id.rv_systemlist_recycleview), "滨江区消防救援大队").performClick();
        String shown = TestApp.shown(TestApp.next(checks));
        assertTrue(shown, shown.contains("夜间查岗，两人在岗") && shown.contains("王强") && shown.contains("正常值守"));

        rowShowing(cards, "巡查通知").performClick();
        Activity notice = TestApp.next(main);
        List<String> texts = TestApp.texts(notice.getWindow().getDecorView());
        // The float counts show as whole numbers: "1.0" appears as "1" and "2.0" as "2".
        assertTrue(texts.toString(), texts.contains("早班巡查任务") && texts.contains("1") && texts.contains("2"));
        notice.findViewById(R.id.ll_massage).performClick();
        // The notice's ll_massage opens the patrol screen.
        assertTrue(TestApp.next(notice) instanceof DutyPatrolActivity);
        assertTrue(TestApp.shown(TestApp.start(PatroldetailsActivity.class, null)).contains("暂无"));
    }

    @Test
    public void aPatrolNoticeMissingAFieldShowsNoDataAndIsCleared() {
        // A saved msgType 9 message carrying only pushDate lacks the fields the details screen
        // reads.
        util.CustomerSpUtils.putPatrolMessage("{\"msgType\":9,\"data\":{\"pushDate\":\"2026-12-16 08:00:00\"}}");
        util.CustomerSpUtils.putPatrolNumber("1");
        Activity details = TestApp.start(PatroldetailsActivity.class, null);
        assertTrue(details.findViewById(R.id.oninspection_nodata).isShown());
        // The screen clears the saved message instead of keeping the incomplete one.
        assertEquals("", util.CustomerSpUtils.getPatrolMessage());
    }

    @Test
    public void customDeviceIsAddedToAPointFromItsEditor() {
        Activity points = openTile(R.id.ll_check_settting);
        rowShowing(points.findViewById(R.id.rv_point_recycleview), "水泵房").performClick();
        Activity details = TestApp.next(points);
        details.findViewById(R.id.point_editor).performClick();
        Activity editor = TestApp.next(details);
        editor.findViewById(R.id.ll_record).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        TestApp.settle();
        Activity add = TestApp.next(editor);
        add.findViewById(R.id.tv_sava).performClick();
        // An empty form is refused with a toast.
        assertEquals("请填写完整信息再保存！", TestApp.lastToast());
        TestApp.settle();
        String name = "手动报警按钮" + System.nanoTime();
        ((EditText) add.findViewById(R.id.et_deviceName)).setText(name);
        ((EditText) add.findViewById(R.id.et_addressCode)).setText("1-023");
        ((EditText) add.findViewById(R.id.et_location)).setText("泵房门口");
        add.findViewById(R.id.rl_select_area).performClick();
        // Advances the main looper by one second so work posted with a delay, such as the area
        // popup, runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Here the popup's content view is the ListView itself.
        ListView areas = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The first item's view is built through the adapter and its name view is tapped, since
        // that view takes the tap rather than the list's item click.
        areas.getAdapter().getView(0, null, areas).findViewById(R.id.tv_test1_adapter_name).performClick();
        TestApp.settle();
        String area = ((TextView) add.findViewById(R.id.tv_point_area)).getText().toString();
        add.findViewById(R.id.tv_sava).performClick();
        TestApp.settle();
        assertEquals("添加成功", TestApp.lastToast());
        assertTrue(TestApp.texts(TestApp.next(add).getWindow().getDecorView()).contains(name));
        Map<String, Object> device = Store.get().first("patrolChannels", Store.eq("channelName", name));
        // The new channel is stored with the area name picked in the popup.
        assertEquals(area, device.get("areaName"));

        // The inspection screen then lists the point the device was added to.
        String inspection = TestApp.shown(TestApp.start(InspectionActivity.class, null));
        assertTrue(inspection, inspection.contains("水泵房"));
    }

    @Test
    public void inspectEquipmentChangesASavedResultToNormal() {
        // Seeded item 1001 supplies the extras as text; its channelId goes in as deviceChannelId.
        Map<String, Object> item = Store.get().one("patrolItems", "patrolItemsId", "1001");
        Bundle extras = new Bundle();
        for (String key : new String[]{"patrolItemsId", "checkPointId", "patrolResult"}) {
            extras.putString(key, String.valueOf(item.get(key)));
        }
        extras.putString("deviceChannelId", String.valueOf(item.get("channelId")));
        extras.putString("pointName", "消控室");
        Activity inspect = TestApp.start(InspectEquipmentActivity.class, extras);
        assertTrue(TestApp.shown(inspect).contains(String.valueOf(item.get("patrolContent"))));
        inspect.findViewById(R.id.rl_normal).performClick();
        // Index 0 of the result dialog saves patrolResult "1".
        choose(0);
        inspect.findViewById(R.id.tv_inspect_submit).performClick();
        TestApp.settle();
        assertTrue(inspect.isFinishing());
        assertEquals("1", String.valueOf(Store.get().one("patrolItems", "patrolItemsId", "1001").get("patrolResult")));
    }

    @Test
    public void inspectEquipmentKeepsASavedAbnormalResultWhenItsChoicesAreConfirmedUnchanged() {
        // A saved abnormal, unrepaired item (both results "2") whose dialogs are then confirmed
        // without a pick.
        String id = Store.str(Store.get().insert("patrolItems", "patrolItemsId", Store.row("checkPointId", "1",
                "patrolPointId", "1", "channelId", "2", "patrolResult", "2", "dealResult", "2", "patrolContent", "喷头漏水",
                "image", "", "type", "2", "name", "王强", "createDate", Store.now())));
        Map<String, Object> item = Store.get().one("patrolItems", "patrolItemsId", id);
        Bundle extras = new Bundle();
        for (String key : new String[]{"patrolItemsId", "checkPointId", "patrolResult"}) {
            extras.putString(key, String.valueOf(item.get(key)));
        }
        extras.putString("deviceChannelId", String.valueOf(item.get("channelId")));
        extras.putString("pointName", "消控室");
        Activity inspect = TestApp.start(InspectEquipmentActivity.class, extras);
        inspect.findViewById(R.id.rl_normal).performClick();
        confirmUnchanged();
        inspect.findViewById(R.id.rl_isrepair).performClick();
        confirmUnchanged();
        // The labels still read abnormal and unrepaired, so the dialogs opened on the saved
        // choices.
        assertEquals("异常", ((TextView) inspect.findViewById(R.id.tv_normal)).getText().toString());
        assertEquals("未修复", ((TextView) inspect.findViewById(R.id.tv_repair)).getText().toString());
        inspect.findViewById(R.id.tv_inspect_submit).performClick();
        TestApp.settle();
        assertTrue(inspect.isFinishing());
        Map<String, Object> saved = Store.get().one("patrolItems", "patrolItemsId", id);
        assertEquals("2", String.valueOf(saved.get("patrolResult")));
        // Both saved results stay "2" after the submit.
        assertEquals("2", String.valueOf(saved.get("dealResult")));
    }

    @Test
    public void inspectEquipmentSendsANewResultWithItsPhotosUpToThree() {
        String channel = "巡检通道" + System.nanoTime();
        Bundle extras = new Bundle();
        // patrolItemsId is the text "null"; the submit below then creates a new row, found by this
        // channel.
        extras.putString("patrolItemsId", "null");
        extras.putString("deviceChannelId", channel);
        extras.putString("checkPointId", "1");
        extras.putString("pointName", "消控室");
        Activity inspect = TestApp.start(InspectEquipmentActivity.class, extras);
        for (int i = 0; i < 4; i++) {
            takePhoto(inspect);
        }
        // The fourth photo is refused with a toast, so three stay.
        assertEquals("最多上传三张图片，可点击删除已选择的图片！", TestApp.lastToast());
        inspect.findViewById(R.id.rl_normal).performClick();
        choose(0);
        inspect.findViewById(R.id.tv_inspect_submit).performClick();
        TestApp.settle();
        assertTrue(inspect.isFinishing());
        Map<String, Object> item = Store.get().first("patrolItems", Store.eq("channelId", channel));
        // The three kept photos are stored as one comma-joined image list.
        assertEquals(3, String.valueOf(item.get("image")).split(",").length);
    }

    /**
     * The completion % a patrol screen shows, after checking that its bar and its label both show
     * the share of done checks in its own counts (done / all, truncated to a whole percent).
     */
    private static int shownCompletion(Activity screen) {
        // The view ids are the layout's own spellings.
        ProgressBar bar = screen.findViewById(R.id.progesss1);
        assertTrue("the progress bar is on screen", bar.isShown());
        int over = Integer.parseInt(((TextView) screen.findViewById(R.id.txt_Complete_number)).getText().toString());
        int all = Integer.parseInt(((TextView) screen.findViewById(R.id.txt_patrol_number)).getText().toString());
        // Float division keeps the fraction: 1 of 3 gives 33.33, truncated to 33. With all 0 the
        // float is NaN and the cast gives 0; non-numeric label text makes parseInt throw first.
        int percent = (int) ((float) over / all * 100);
        // The failure message names the counts, e.g. "1/3".
        assertEquals(over + "/" + all, percent, bar.getProgress());
        assertEquals(percent + "%", ((TextView) screen.findViewById(R.id.progesss_value1)).getText().toString());
        return percent;
    }

    /** The row of the list that shows the text. */
    private static View rowShowing(RecyclerView list, String text) {
        // No layout is forced here; the tall screen qualifier keeps the rows attached. An exact
        // text match is required.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (TestApp.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // Fails with the missing text instead of returning null, so a bad lookup is named at once.
        throw new AssertionError("no row shows " + text);
    }

    /** On the device-points tab, opens a point's row and picks it by hand (no NFC); returns the point screen. */
    private static Activity pickByHand(DutyPatrolActivity patrol, int row) {
        // rt_equipment switches to the device-points tab.
        patrol.findViewById(R.id.rt_equipment).performClick();
        TestApp.settle();
        RecyclerView points = patrol.findViewById(R.id.rv_dutypatrol_recycleview);
        // Expanding the point inserts a sub-row right after it; that sub-row carries txt_select.
        points.getChildAt(row).findViewById(R.id.container).performClick();
        TestApp.settle();
        points.getChildAt(row + 1).findViewById(R.id.txt_select).performClick();
        ((AlertDialog) dialogShowing("NFC标签异常切换手动巡查")).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.settle();
        return TestApp.next(patrol);
    }

    /** Taps 添加图片, picks 拍照, and answers as the camera app does: a photo written to the file it was given. */
    private static void takePhoto(Activity activity) {
        activity.findViewById(R.id.iv_inspect_add).performClick();
        TestApp.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        TestApp.settle();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The camera intent carries the output Uri under MediaStore.EXTRA_OUTPUT.
        android.net.Uri given = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // Writes the photo into the external cache directory under the Uri's last path segment,
        // where the screen then looks for it.
        try (FileOutputStream out = new FileOutputStream(new File(activity.getExternalCacheDir(), given.getLastPathSegment()))) {
            // An 8x8 bitmap compressed as JPEG at quality 90 is enough for a readable file.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // RESULT_OK with null data, as a camera returns when it wrote to EXTRA_OUTPUT.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        TestApp.settle();
    }

    /** Confirms the single-choice dialog on screen with its preselected entry, tapping no entry. */
    private static void confirmUnchanged() {
        // Settles first so the dialog the tap opened is the latest one.
        TestApp.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.settle();
    }

    /** Picks an entry of the single-choice dialog on screen and confirms it. */
    private static void choose(int which) {
        TestApp.settle();
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position and id are both the index, as a plain list reports them.
        choice.getListView().performItemClick(null, which, which);
        choice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.settle();
    }

    /**
     * Today's patrol of the user's branch; get() throws NullPointerException if no such patrol
     * exists.
     */
    private static Object patrolOfToday() {
        return Store.get().first("patrols", Store.eq("unitBranchId", util.CustomerSpUtils.getUnitBranchId(),
                "patrolDate", Store.today())).get("patrolId");
    }

    /** Taps the patrol tile and picks the mode, with an NFC reader on the device; returns the patrol screen. */
    private static ActivityController<DutyPatrolActivity> openPatrol(String mode) {
        Application app = RuntimeEnvironment.getApplication();
        // Declares the NFC feature and enables the default adapter, so the patrol screen finds a
        // working reader.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.settle();
        main.findViewById(R.id.ll_patrol).performClick();
        // The mode question is a platform android.app.AlertDialog, not the support-library one.
        android.app.AlertDialog modes = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Clock-in mode is on the negative button; any other mode name takes the positive one.
        modes.getButton("打卡式巡查".equals(mode) ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.settle();
        // The intent main started is replayed into a controller that stays with the test, so later
        // tag reads can go through its newIntent().
        ActivityController<DutyPatrolActivity> patrol = Robolectric.buildActivity(DutyPatrolActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        TestApp.settle();
        return patrol;
    }

    /** What the host delivers when a tag holding the text is held to the phone. */
    private static Intent nfcIntent(String text) {
        Intent intent = new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED);
        intent.putExtra(NfcAdapter.EXTRA_TAG, ShadowNfcAdapter.createMockTag());
        // One NDEF message holding a single text record built by util nfc with the given text.
        intent.putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[]{
                new NdefMessage(new NdefRecord[]{nfc.newTextRecord(text, Locale.ENGLISH, true)})});
        return intent;
    }

    private static Map<String, Object> openSignin() {
        // The user's branch's sign-in that is still open, with state "1"; null if none.
        return Store.get().first("signins", Store.eq("unitBranchId", util.CustomerSpUtils.getUnitBranchId(), "state", "1"));
    }

    /** The latest dialog on screen that shows the text, or null. */
    private static Dialog dialogShowing(String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            // Newest dialog first; one of its texts must equal the given text exactly.
            if (d.isShowing() && TestApp.texts(d.getWindow().getDecorView()).contains(text)) {
                return d;
            }
        }
        return null;
    }

    /** Starts the work table and taps a tile, as a logged-in user does; returns the screen it opens. */
    private static Activity openTile(int tile) {
        // Main is set up and settled before the tap so its tiles have loaded.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.settle();
        main.findViewById(tile).performClick();
        return TestApp.next(main);
    }
}
