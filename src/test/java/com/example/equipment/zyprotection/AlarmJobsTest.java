/*
 * Drives the alarm screens end to end under Robolectric against the in-process Store. Each test
 * seeds rows through Store, opens a screen from the work table, through TestApp or with details(),
 * and taps views. It then checks toasts, dialogs, the next started activity and the rows the Store
 * holds afterwards. The alarm() helper builds an open alarm row whose defaults callers override by
 * key/value pairs. row() and layOut() force a RecyclerView to lay out so its rows exist as
 * children, and dialogWith() and alertMessage() find the newest dialog still showing. The @Before
 * hook must run first, so the Store exists and ButterKnife-bound clicks get through.
 */
package com.example.equipment.zyprotection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.example.equipment.zyprotection.activity.AlertParticularsActivity;
import com.example.equipment.zyprotection.activity.FireAlertActivity;
import com.example.equipment.zyprotection.activity.FireAlertParticularsActivity;
import com.example.equipment.zyprotection.activity.newalert.AlertListActivity;
import com.example.equipment.zyprotection.activity.newalert.GetTroubleActivity;
import com.example.equipment.zyprotection.activity.newalert.NavigationActivity;
import com.example.equipment.zyprotection.activity.newalert.PushAlertListActivity;
import com.example.equipment.zyprotection.activity.newalert.PushRealAlertListActivity;
import com.example.equipment.zyprotection.activity.newalert.otherAlertListActivity;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import model.AlertBean;
import model.RealAlertBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import butterknife.internal.DebouncingOnClickListener;

import stub.server.Store;
import util.ListDataSave;

/** Alert and warning lists, handling an alert, navigation, fire alarms and pushed alerts. */
@RunWith(RobolectricTestRunner.class)
public class AlarmJobsTest {

    /**
     * Logs in (which starts the server stand-in before a test adds its rows). ButterKnife ignores clicks
     * until a posted runnable re-enables them, and a test's end drops that runnable.
     */
    @Before
    public void loginAndEnableClicks() throws Exception {
        // Logging in comes first so the Store exists before any test inserts its rows.
        TestApp.login();
        // enabled is a static field, so the receiver passed to set() below is null. Forcing it to
        // true clears a false left behind when the previous test ended before the re-enabling
        // runnable ran, which would otherwise swallow this test's first tap.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** A new open alarm of the user's branch, as a device reports it; returns its id. */
    private static String alarm(String kind, String sourceType, String sumNumber, String description, Object... more) {
        // The defaults make an open alarm (state "1") of branch 1 on device 1, channel 1, in table
        // alarm_202612, with all three dates set to now. Tests later find its list row by the
        // sumNumber text.
        Map<String, Object> row = Store.row("tableName", "alarm_202612", "unitBranchId", 1, "searchKind", kind,
                "type", "1", "sourceType", sourceType, "safeRank", "1", "state", "1", "deviceId", 1, "channelId", 1,
                "description", description, "hostTime", "", "createDate", Store.now(), "firstDate", Store.now(),
                "lastDate", Store.now(), "sumNumber", sumNumber);
        // more is read as key/value pairs: even slots hold a String key and odd slots its value,
        // added over the defaults. For example, alarm(..., "deviceId", 2, "channelId", 2) replaces
        // device 1 and channel 1. An odd count throws ArrayIndexOutOfBoundsException at more[i +
        // 1].
        for (int i = 0; i < more.length; i += 2) {
            row.put((String) more[i], more[i + 1]);
        }
        // insert returns the new alarmId, which Store.str turns into text for Bundle extras and
        // later lookups.
        return Store.str(Store.get().insert("alarms", "alarmId", row));
    }

    private static Map<String, Object> stored(String table, String key, String id) {
        return Store.get().one(table, key, id);
    }

    /** The list row that shows the text (laid out as on a phone screen). */
    private static View row(RecyclerView list, String text) {
        // A RecyclerView only has child views after measure and layout. Without this call the loop
        // sees no children and returns null.
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            // texts() yields a List, so contains() needs one text equal to the whole string, not
            // just a substring of a text. The first matching child wins.
            if (TestApp.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Lays the whole list out, as a tall screen would show it. */
    private static void layOut(RecyclerView list) {
        // The width is exactly 1080 px and the height AT_MOST 20000. The list therefore measures
        // to the full height of its rows, up to 20000, and keeps them all attached rather than
        // only a screenful.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        // Lays out at the measured height so every measured row gets bounds and stays a child.
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }

    private static Dialog dialogWith(int id) {
        // Dismissed dialogs stay in getShownDialogs(), hence the isShowing() check. Walking from
        // the end makes the latest dialog win when several hold the view.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    private static String alertMessage() {
        // A view with android.R.id.message marks an AlertDialog with a message body. The method
        // returns "" when none is showing, so await conditions can compare without a null check.
        AlertDialog dialog = (AlertDialog) dialogWith(android.R.id.message);
        return dialog == null ? "" : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Opens the details screen directly with the three extras it reads. Every test here passes
     * push "2".
     */
    private static AlertParticularsActivity details(String alarmId, String push) {
        Bundle extras = new Bundle();
        extras.putString("alarmId", alarmId);
        extras.putString("tableName", "alarm_202612");
        extras.putString("push", push);
        return TestApp.start(AlertParticularsActivity.class, extras);
    }

    @Test
    public void alertListFiltersBySourceAndOpensTheAlert() {
        // One alarm of sourceType 14 and one of 13, so a filter on either source leaves exactly
        // one label.
        alarm("1", "14", "61", "巡检柜报警A");
        alarm("1", "13", "62", "排烟风机报警");
        MainActivity main = TestApp.workTable();
        TestApp.tap(main, R.id.ll_alert);
        AlertListActivity list = (AlertListActivity) TestApp.next(main);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The count exceeds the two alarms added here because the list also holds alarms the Store
        // already has.
        assertTrue(rows.getAdapter().getItemCount() > 2);

        // Each row's first text is its source label, so a one-element set shows the filter let
        // only source 14 through.
        assertEquals(Collections.singleton("消防巡检柜异常"), filterBy(list, R.id.sourceType14));
        // Choosing again replaces the earlier choice.
        assertEquals(Collections.singleton("防排烟设备异常"), filterBy(list, R.id.sourceType14, R.id.sourceType13));
        // row() lays the list out again and picks the row whose text is the sumNumber "62".
        TestApp.tap(row(rows, "62"));
        Activity alert = TestApp.next(list);
        assertTrue(TestApp.shown(alert).contains("排烟风机报警"));
    }

    /** Toggles the filter popup's source boxes, confirms, and returns the sources the rows then show. */
    private static Set<String> filterBy(Activity list, int... boxes) {
        TestApp.tap(list, R.id.alert_selected);
        // The popup is the latest one the application shadow recorded, that is, the one
        // alert_selected just opened.
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        for (int box : boxes) {
            CheckBox check = filter.getContentView().findViewById(box);
            // Each box is toggled, not set, so a box named in two calls ends unchecked again. In
            // the second call of the first test, 14 goes off and 13 goes on.
            check.setChecked(!check.isChecked());
        }
        TestApp.tap(filter.getContentView().findViewById(R.id.confirm));
        // Lets the reload the confirm button starts finish before the rows are read.
        TestApp.settle();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        layOut(rows);
        Set<String> sources = new HashSet<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Takes only the first text of each row, which is the source label; a row with no
            // texts would throw here.
            sources.add(TestApp.texts(rows.getChildAt(i)).get(0));
        }
        return sources;
    }

    @Test
    public void alertListLoadsTheNextTenOnPullUp() throws Exception {
        // Eleven source-12 alarms with sumNumbers "50" to "510": one more than a page.
        for (int i = 0; i < 11; i++) {
            alarm("1", "12", "5" + i, "报警主机报警" + i);
        }
        AlertListActivity list = TestApp.start(AlertListActivity.class, null);
        filterBy(list, R.id.sourceType12);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The first page stops at 10 rows even though 11 alarms match.
        assertEquals(10, rows.getAdapter().getItemCount());
        View pull = list.findViewById(R.id.refreshLayout);
        // The private mLoadMoreListener of the refresh layout's class is read by reflection and
        // called directly with the layout, in place of a pull-up gesture.
        Field listener = pull.getClass().getDeclaredField("mLoadMoreListener");
        listener.setAccessible(true);
        ((OnLoadMoreListener) listener.get(pull)).onLoadMore((RefreshLayout) pull);
        TestApp.settle();
        BaseQuickAdapter<?, ?> shown = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        // At least 11 rows, because the Store may hold other source-12 alarms. The loop below
        // checks that the filter still holds on the appended page.
        assertTrue(shown.getItemCount() >= 11);
        for (int i = 0; i < shown.getItemCount(); i++) {
            assertEquals("12", ((JSONObject) shown.getItem(i)).getString("sourceType"));
        }
    }

    @Test
    public void oneKeyDealEndsOnlyTheFilteredAlertsAsFalseAlarms() {
        // Two alarms of source 13 and one of 14; only the first two pass the filter.
        String a = alarm("1", "13", "71", "排烟风机报警A");
        String b = alarm("1", "13", "72", "排烟风机报警B");
        String other = alarm("1", "14", "73", "巡检柜报警C");
        AlertListActivity list = TestApp.start(AlertListActivity.class, null);
        filterBy(list, R.id.sourceType13);

        assertTrue(list.findViewById(R.id.fab).isShown());
        TestApp.tap(list, R.id.fab);
        // The reason dialog is found by its rl_test radio button. That choice's reason is what
        // ends up stored on each handled alarm.
        Dialog reason = dialogWith(R.id.rl_test);
        ((RadioButton) reason.findViewById(R.id.rl_test)).setChecked(true);
        TestApp.tap(reason.findViewById(R.id.determine));
        // await polls until the success toast appears, because the handling request completes
        // asynchronously.
        TestApp.await(() -> "处理成功".equals(TestApp.lastToast()));
        TestApp.settle();
        // Both filtered alarms are ended (a moves from state "1" to "4", b gets the chosen
        // reason), while the unfiltered alarm keeps state "1".
        assertEquals("4", Store.str(stored("alarms", "alarmId", a).get("state")));
        assertEquals("测试", stored("alarms", "alarmId", b).get("falseReason"));
        assertEquals("1", Store.str(stored("alarms", "alarmId", other).get("state")));
        assertFalse(list.findViewById(R.id.fab).isShown());
    }

    @Test
    public void otherWarningIsHandledAsFalseAlarmWithTypedReason() {
        // searchKind "2" puts this alarm on the warning list reached from ll_warning, not on the
        // alert list.
        String id = alarm("2", "2", "81", "喷淋压力低报警");
        MainActivity main = TestApp.workTable();
        TestApp.tap(main, R.id.ll_warning);
        otherAlertListActivity list = (otherAlertListActivity) TestApp.next(main);
        TestApp.tap(row(list.findViewById(R.id.recycler_view), "81"));
        AlertParticularsActivity alert = (AlertParticularsActivity) TestApp.next(list);
        assertTrue(TestApp.shown(alert).contains("喷淋压力低报警"));

        TestApp.tap(alert, R.id.txt_alarm_error);
        // The reason dialog is found by et_other, the free-text field whose text is submitted as
        // the reason.
        Dialog reason = dialogWith(R.id.et_other);
        ((EditText) reason.findViewById(R.id.et_other)).setText("保洁误触");
        TestApp.tap(reason.findViewById(R.id.determine));
        TestApp.await(() -> "警情处理成功".equals(TestApp.lastToast()));
        // After the success toast, the details screen starts the warning list again.
        assertEquals(otherAlertListActivity.class.getName(),
                shadowOf(alert).getNextStartedActivity().getComponent().getClassName());
        assertEquals("保洁误触", stored("alarms", "alarmId", id).get("falseReason"));
    }

    @Test
    public void confirmedAlertBecomesARealFireWithStationsNotified() {
        String id = alarm("1", "1", "91", "确认后真实火警");
        AlertParticularsActivity alert = details(id, "2");
        // Confirming runs a request, so the result dialog is awaited instead of being read at
        // once.
        TestApp.tap(alert, R.id.tv_confirm);
        TestApp.await(() -> dialogWith(android.R.id.message) != null);
        assertEquals("确认成功！", alertMessage());
        // Once confirmed, the fire actions in ll_fire show and the mute control stays hidden for
        // this source-1 alarm.
        assertEquals(View.VISIBLE, alert.findViewById(R.id.ll_fire).getVisibility());
        assertFalse(alert.findViewById(R.id.tv_mute).isShown());

        TestApp.tap(alert, R.id.txt_alarm_fire);
        // The fire dialog is recognised by checkbox2; both boxes are ticked so the submission asks
        // for both options.
        Dialog fire = dialogWith(R.id.checkbox2);
        ((CheckBox) fire.findViewById(R.id.checkbox)).setChecked(true);
        ((CheckBox) fire.findViewById(R.id.checkbox2)).setChecked(true);
        RecyclerView stations = fire.findViewById(R.id.rv_choose_roster);
        // Waits for the station list to load, because the check at the end expects one station id
        // per fireStations row in the submission.
        TestApp.await(() -> stations.getAdapter() != null);
        TestApp.tap(fire.findViewById(R.id.determine));
        TestApp.await(() -> "警情处理成功".equals(TestApp.lastToast()));
        assertEquals(FireAlertActivity.class.getName(),
                shadowOf(alert).getNextStartedActivity().getComponent().getClassName());
        // The new real-fire row is linked to the alarm by alarmId.
        Map<String, Object> real = Store.get().first("realAlarms", Store.eq("alarmId", id));
        assertEquals("1", real.get("isCall"));
        // stationIds is a comma-separated list, so splitting it gives one entry per station sent.
        assertEquals(Store.get().all("fireStations").size(), Store.str(real.get("stationIds")).split(",").length);
    }

    @Test
    public void nbAlertShowsFloorPlanAndMutesTheDevice() {
        // hostTime is the current local time in the same date-time text form the other date fields
        // use.
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        // Moves the alarm to device 2, channel 2; the mute result is then checked on device 2's
        // row.
        String id = alarm("1", "6", "92", "NB烟感消音", "deviceId", 2, "channelId", 2, "hostTime", now);
        AlertParticularsActivity alert = details(id, "2");
        // The mute control appears only after the screen's data loads, so it is awaited.
        TestApp.await(() -> alert.findViewById(R.id.tv_mute).isShown());
        TestApp.settle();
        // The floor-plan ImageView has a drawable once the settled load has run.
        assertNotNull(((android.widget.ImageView) alert.findViewById(R.id.iv_plane)).getDrawable());

        TestApp.tap(alert, R.id.tv_mute);
        TestApp.await(() -> dialogWith(android.R.id.message) != null);
        assertEquals("消音成功！", alertMessage());
        // Muting stamps a non-empty muteDate on device 2's row.
        assertTrue(Store.str(stored("devices", "deviceId", "2").get("muteDate")).length() > 0);
    }

    @Test
    public void alertTurnedIntoATroubleIsListedAsOne() {
        String id = alarm("1", "1", "93", "转隐患的警情");
        AlertParticularsActivity alert = details(id, "2");
        TestApp.tap(alert, R.id.txt_alarm_maintenance);
        // The question dialog is found by its R.id.massage text view, the id spelled as in the
        // layout.
        Dialog ask = dialogWith(R.id.massage);
        assertEquals("是否把该条警情处理成隐患！", ((TextView) ask.findViewById(R.id.massage)).getText().toString());
        TestApp.tap(ask.findViewById(R.id.determine));
        // The trouble screen opens prefilled with the alarm's description.
        GetTroubleActivity trouble = (GetTroubleActivity) TestApp.next(alert);
        assertTrue(TestApp.shown(trouble).contains("转隐患的警情"));
        TestApp.tap(trouble, R.id.txt_determine);
        TestApp.await(() -> "生成隐患成功".equals(TestApp.lastToast()));
        // After saving, the trouble screen returns to the alert list.
        assertEquals(AlertListActivity.class.getName(),
                shadowOf(trouble).getNextStartedActivity().getComponent().getClassName());
        // The new hiddenTroubles row is linked by alarmId and carries the description as
        // troubleExplain.
        Map<String, Object> row = Store.get().first("hiddenTroubles", Store.eq("alarmId", id));
        assertEquals("转隐患的警情", row.get("troubleExplain"));
    }

    @Test
    public void navigationShowsTheSiteAndNeedsAMapApp() {
        String id = alarm("1", "1", "94", "导航的警情");
        AlertParticularsActivity alert = details(id, "2");
        TextView address = alert.findViewById(R.id.txt_address);
        Spanned text = (Spanned) address.getText();
        // The address text holds a ClickableSpan. Calling its onClick directly reaches it without
        // a touch placed over the span.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(address);
        NavigationActivity map = (NavigationActivity) TestApp.next(alert);
        // Takes the first marker the map reports on screen, which is the site's marker.
        Marker marker = ((MapView) map.findViewById(R.id.MapView)).getMap().getMapScreenMarkers().get(0);
        assertEquals("滨江区江南大道100号", marker.getTitle());
        // Latitude is compared within 1e-9, so only floating-point noise is allowed.
        assertEquals(30.208, marker.getPosition().latitude, 1e-9);

        // With no map app installed, the tap only shows a toast.
        TestApp.tap(map, R.id.gaode_map);
        assertEquals("尚未安装高德地图", TestApp.lastToast());
        // Registering a PackageInfo under the map app's package name makes the package manager
        // report it installed.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(map.getPackageManager()).installPackage(amap);
        TestApp.tap(map, R.id.gaode_map);
        // The hand-off intent targets that package, and its data URI carries the destination
        // latitude and longitude.
        Intent handOff = shadowOf(map).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", handOff.getPackage());
        assertTrue(handOff.getDataString(), handOff.getDataString().contains("&dlat=30.208&dlon=120.211"));
    }

    @Test
    public void alertOfASiteWithoutCoordinatesShowsItsDetails() {
        // The server sends "" for coordinates it does not have; the page still shows the alert.
        String id = alarm("1", "1", "95", "无坐标的警情", "longitude", "", "latitude", "");
        AlertParticularsActivity alert = details(id, "2");
        // The shown text doubles as the failure message, so a failing run prints what the page did
        // show.
        assertTrue(TestApp.shown(alert), TestApp.shown(alert).contains("无坐标的警情"));
        TextView address = alert.findViewById(R.id.txt_address);
        Spanned text = (Spanned) address.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(address);
        // With empty coordinates, the address click toasts instead of starting the map screen.
        assertEquals("当前位置不全面，无法导航前往！", TestApp.lastToast());
    }

    @Test
    public void fireAlarmDetailsNotifyNeighboursAndEnd() {
        // A confirmed fire is inserted straight into realAlarms; no alarm row precedes it.
        String id = Store.str(Store.get().insert("realAlarms", "realAlarmId", Store.row("unitBranchId", 1, "type", "1",
                "sourceType", "1", "deviceId", 1, "channelId", 1, "hostTime", "", "description", "火警详情测试",
                "dealName", "王强", "confirmDate", Store.now(), "state", "1", "createDate", Store.now())));
        MainActivity main = TestApp.workTable();
        TestApp.tap(main, R.id.ll_firealarm);
        FireAlertActivity list = (FireAlertActivity) TestApp.next(main);
        TestApp.tap(row(list.findViewById(R.id.rv_recycleview_fire), "火警详情测试"));
        FireAlertParticularsActivity fire = (FireAlertParticularsActivity) TestApp.next(list);
        assertTrue(TestApp.shown(fire).contains("滨江大厦"));

        // Counts alarmCalls before notifying, so the number of units told is the difference
        // afterwards.
        int calls = Store.get().all("alarmCalls").size();
        TestApp.tap(fire, R.id.txt_noticenear);
        ((AlertDialog) dialogWith(android.R.id.message)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.await(() -> alertMessage().startsWith("已通知附近"));
        // The branches within 20 km (the other seeded one, 11 km away) hear of it.
        int told = Store.get().all("alarmCalls").size() - calls;
        assertTrue(told > 0);
        // The result message embeds that same count.
        assertEquals("已通知附近" + told + "家单位！", alertMessage());
        // The row at the old count is the first one added, and it must point at this fire.
        assertEquals(id, Store.str(Store.get().all("alarmCalls").get(calls).get("realAlarmId")));
        ((AlertDialog) dialogWith(android.R.id.message)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // A second notify for the same fire is refused with a message instead of adding calls.
        TestApp.tap(fire, R.id.txt_noticenear);
        ((AlertDialog) dialogWith(android.R.id.message)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.await(() -> "已通知过附近单位".equals(alertMessage()));
        ((AlertDialog) dialogWith(android.R.id.message)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // Ending the fire needs the same confirmation, then sets the row's state to "2".
        TestApp.tap(fire, R.id.txt_firealert_end);
        ((AlertDialog) dialogWith(android.R.id.message)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.await(() -> "火警已结束".equals(TestApp.lastToast()));
        assertEquals("2", Store.str(stored("realAlarms", "realAlarmId", id).get("state")));
    }

    @Test
    public void pushedAlertsOpenTheirDetailsAndLeaveTheList() {
        // The details screen reads the alarm by this id, so the pushed bean carries it with the
        // same table name.
        String id = alarm("1", "1", "95", "推送的警情");
        AlertBean pushed = new AlertBean();
        pushed.setAlarmId(id);
        pushed.setTableName("alarm_202612");
        pushed.setDescription("推送的警情");
        pushed.setCreateTime(Store.now());
        pushed.setSourceType("1");
        // The push list reads its beans from ListDataSave storage "pushalert" under key
        // alertBeans; one bean is seeded there before the screen starts.
        ListDataSave alerts = new ListDataSave(RuntimeEnvironment.getApplication(), "pushalert");
        alerts.setDataList("alertBeans", Collections.singletonList(pushed));
        PushAlertListActivity list = TestApp.start(PushAlertListActivity.class, null);
        TestApp.tap(row(list.findViewById(R.id.recycler_view), "推送的警情"));
        Activity alert = TestApp.next(list);
        assertTrue(TestApp.shown(alert).contains("推送的警情"));
        // Opening an entry removes it, so the saved list is empty afterwards.
        assertTrue(alerts.getAlertList("alertBeans").isEmpty());

        RealAlertBean real = new RealAlertBean();
        // The real-alert bean points at realAlarmId "1", a fire the Store already holds; its
        // details show the text checked below.
        real.setRealAlarmId("1");
        real.setDescription("推送的火警");
        real.setCreateTime(Store.now());
        ListDataSave reals = new ListDataSave(RuntimeEnvironment.getApplication(), "pushrealalert");
        reals.setDataList("realAlertBeans", Collections.singletonList(real));
        PushRealAlertListActivity realList = TestApp.start(PushRealAlertListActivity.class, null);
        TestApp.tap(row(realList.findViewById(R.id.recycler_view), "推送的火警"));
        Activity fire = TestApp.next(realList);
        assertTrue(TestApp.shown(fire).contains("1号楼1层消控室火警（已确认）"));
        // Opening the pushed fire likewise empties its saved list.
        assertTrue(reals.getRealAlertList("realAlertBeans").isEmpty());
    }
}
