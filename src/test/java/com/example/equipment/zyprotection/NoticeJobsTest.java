/*
 * Robolectric tests cover the dynamics tab of MainActivity, where pushed messages arrive as
 * broadcasts, land on per-type cards and raise the tab's badge, and the message-list screens that
 * open a different detail activity for each row. The dynamics helper makes the host report
 * MainActivity as the top task, builds it and switches to the dynamics tab. Later steps push
 * messages, tap cards, and read back the badge text or the started intents. The ActivityManager
 * task list is faked because the tests show that a push reaches the screen at once only while
 * MainActivity is on top. The paging tests add service notices to the Store first and swap the
 * list route for a throwing one to check that a failed page is fetched again.
 */
package com.example.equipment.zyprotection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.example.equipment.zyprotection.activity.massageActivity;
import com.example.equipment.zyprotection.activity.firefacilities.ConnectAlarmActivity;
import com.example.equipment.zyprotection.activity.firefacilities.FiredoorActivity;
import com.example.equipment.zyprotection.activity.firefacilities.FirepowerActivity;
import com.example.equipment.zyprotection.activity.system.DeviceDetailsActivity;
import com.example.equipment.zyprotection.activity.system.ServerLogDetialActivity;
import com.example.equipment.zyprotection.activity.system.SystemMessageActivity;
import com.example.equipment.zyprotection.activity.system.SystemMessageListActivity;
import com.example.equipment.zyprotection.activity.system.deviceDetails.otherDeviceDetailsActivity;
import com.example.equipment.zyprotection.activity.system.dynamic.NearDetailsActivity;
import com.example.equipment.zyprotection.activity.system.dynamic.NearFireActivity;

import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stub.server.Store;
import stub.server.StubServer;
import util.BadgeView;
import util.CustomerSpUtils;

/** The notification centre, the push receiver, system messages, nearby fires, other messages. */
@RunWith(RobolectricTestRunner.class)
public class NoticeJobsTest {

    @Before
    public void setUp() throws Exception {
        // Logs in through the account flow with the test account before every test.
        AccountJobsTest.login(TestApp.TEL, TestApp.PASSWORD);
    }

    /** The text of the badge on the dynamics tab, "" when it is hidden. */
    static String badge(MainActivity main) {
        // The badge has no id of its own: it is a BadgeView sibling of the dynamics tab, found by
        // scanning the children of the tab's parent.
        ViewGroup box = (ViewGroup) main.findViewById(R.id.rl_dynamics).getParent();
        for (int i = 0; i < box.getChildCount(); i++) {
            View v = box.getChildAt(i);
            if (v instanceof BadgeView) {
                // The first BadgeView found is used, and a hidden badge reads as "" just as a
                // missing one does.
                return v.getVisibility() == View.VISIBLE ? ((BadgeView) v).getText().toString() : "";
            }
        }
        return "";
    }

    /** What the host reports as the top activity (Robolectric has no running tasks of its own). */
    private static void topActivity(Class<?> cls) {
        // The faked task list holds a single task, and only its topActivity is set.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), cls);
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
    }

    /** Delivers a message as the push service does: a broadcast to the app's receiver. */
    private static void push(String message) {
        Intent intent = new Intent(MainActivity.MESSAGE_RECEIVED_ACTION);
        intent.putExtra(MainActivity.KEY_MESSAGE, message);
        // In Robolectric sendBroadcast only queues the delivery, so the main looper is idled to
        // run the receiver before this method returns.
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Kept so a test can pause and resume the same MainActivity later on.
     */
    private ActivityController<MainActivity> controller;

    private MainActivity dynamics() {
        // MainActivity is reported on top before it is built; otherwise pushes are held back, as
        // the second test shows.
        topActivity(MainActivity.class);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Pending startup work is drained before the tab is tapped.
        TestApp.drain();
        TestApp.tap(main, R.id.rl_dynamics);
        TestApp.settle();
        return main;
    }

    private static RecyclerView cards(MainActivity main) {
        return main.findViewById(R.id.rv_recycleview);
    }

    /** Taps the dynamics card with the title. */
    private static Activity openCard(MainActivity main, String title) {
        View card = TestApp.rowWith((RecyclerView) main.findViewById(R.id.rv_recycleview), title);
        assertNotNull(title, card);
        card.performClick();
        // Returns the activity that the card click started.
        return TestApp.next(main);
    }

    private static String opens(Activity list, String rowText) {
        View row = TestApp.rowWith((RecyclerView) list.findViewById(R.id.rv_systemlist_recycleview), rowText);
        assertNotNull(rowText, row);
        row.performClick();
        // Only the class name of the next started intent is returned; peek leaves the intent
        // queued, so callers either follow it with TestApp.next or drain it before tapping another
        // row.
        return shadowOf(list).peekNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void aPushIsStoredShownOnItsCardAndCountedOnTheBadge() {
        MainActivity main = dynamics();
        // The badge starts out hidden.
        assertEquals("", badge(main));
        push("{\"msgType\":16,\"data\":{\"troubleExplain\":\"三楼安全出口堵塞\",\"createDate\":\"2026-12-17 06:00:00\"}}");
        push("{\"msgType\":1,\"data\":{\"description\":\"2层走廊烟感预警\",\"createTime\":\"2026-12-17 06:01:00\"}}");
        push("{\"msgType\":1,\"data\":{\"description\":\"厨房可燃气体预警\",\"createTime\":\"2026-12-17 06:02:00\"}}");
        // Three pushes of two known types give a badge of 3 and card counts of 2 and 1, and the
        // alert card shows the text of the push that arrived last.
        assertEquals("3", badge(main));
        List<String> alerts = TestApp.texts(TestApp.rowWith(cards(main), "预警通知"));
        assertTrue(alerts.toString(), alerts.contains("厨房可燃气体预警") && alerts.contains("2"));
        List<String> troubles = TestApp.texts(TestApp.rowWith(cards(main), "隐患上报通知"));
        assertTrue(troubles.toString(), troubles.contains("三楼安全出口堵塞") && troubles.contains("1"));
    }

    @Test
    public void aPushWhileAnotherScreenIsOnTopWaitsForTheReturnAndAnUnknownTypeIsDropped() {
        MainActivity main = dynamics();
        topActivity(SystemMessageListActivity.class);
        // This push arrives while another screen is reported on top, so the badge stays hidden;
        // the msgType 99 push that follows is of an unknown type.
        push("{\"msgType\":10,\"data\":{\"stationLookId\":\"1\",\"resultType\":\"1\",\"createDate\":\"2026-12-17 06:00:00\"}}");
        assertEquals("", badge(main));
        push("{\"msgType\":99,\"data\":{}}");
        topActivity(MainActivity.class);
        // Reporting MainActivity on top again and pausing then resuming it applies the held push;
        // the badge reads 1 and not 2 because the unknown type was dropped.
        controller.pause().resume();
        assertEquals("1", badge(main));
    }

    @Test
    public void systemMessagesInThreeTabsOpenTheirDetails() {
        MainActivity main = dynamics();
        SystemMessageListActivity list = (SystemMessageListActivity) openCard(main, "系统通知");
        // Each row's serial leads to a different detail screen; some are followed with next to
        // check their content, and the rest are drained before the next row is tapped.
        assertEquals(DeviceDetailsActivity.class.getName(), opens(list, "NB-86012345"));
        assertTrue(TestApp.shown(TestApp.next(list)).contains("NB独立烟感"));
        assertEquals(otherDeviceDetailsActivity.class.getName(), opens(list, "EF-0005"));
        assertTrue(TestApp.shown(TestApp.next(list)).contains("电气火灾监控探测器"));
        assertEquals(ConnectAlarmActivity.class.getName(), opens(list, "FH-20260001"));
        TestApp.drain();
        assertEquals(FiredoorActivity.class.getName(), opens(list, "FM-1031"));
        TestApp.drain();
        assertEquals(FirepowerActivity.class.getName(), opens(list, "DY-1041"));
        TestApp.drain();

        // rl_area and rl_label switch the list's tabs, and settle runs before the switched list is
        // read.
        TestApp.tap(list, R.id.rl_area);
        TestApp.settle();
        assertFalse(TestApp.shown(list).contains("维保单位培训通知"));
        assertEquals(SystemMessageActivity.class.getName(), opens(list, "平台升级通知"));
        String notice = TestApp.shown(TestApp.next(list));
        // The notice body comes with HTML markup; the screen must show its text without the <p>
        // tags.
        assertTrue(notice, notice.contains("平台将于12月20日凌晨升级维护。") && !notice.contains("<p>"));

        TestApp.tap(list, R.id.rl_label);
        TestApp.settle();
        assertEquals(ServerLogDetialActivity.class.getName(), opens(list, "服务开通通知"));
        assertTrue(TestApp.shown(TestApp.next(list)).contains("滨江大厦"));
    }

    /** Eleven more service notices of the login's branch; returns how many it has now. */
    private static int moreServerLogs() {
        // Adds eleven notices to whatever the branch already had, and the returned total lets the
        // page assertions cap it at 20, two pages of 10.
        for (int i = 0; i < 11; i++) {
            Store.get().insert("serverLogs", "serverLogId", Store.row("unitBranchId", 1, "unitServerId", 2,
                    "serverType", "2", "contentType", "3", "createDate", "2025-01-01 09:00:00"));
        }
        return Store.get().count("serverLogs", Store.eq("unitBranchId", 1));
    }

    @Test
    public void loadMorePagesTheSelectedMessageTabFromItsFirstPage() throws Exception {
        int logs = moreServerLogs();
        Activity list = openCard(dynamics(), "系统通知");
        RecyclerView rows = list.findViewById(R.id.rv_systemlist_recycleview);
        // The first tab is paged once before the label tab is chosen; the label tab must then page
        // from its own first page, so it holds at most min(20, logs) rows.
        TroubleJobsTest.loadMore(rows);
        TestApp.tap(list, R.id.rl_label);
        TestApp.settle();
        TroubleJobsTest.loadMore(rows);
        assertEquals(Math.min(20, logs), TroubleJobsTest.rows(rows));
    }

    @Test
    public void aMessagePageThatFailedToLoadComesWithTheNextLoadMore() throws Exception {
        int logs = moreServerLogs();
        Activity list = openCard(dynamics(), "系统通知");
        RecyclerView rows = list.findViewById(R.id.rv_systemlist_recycleview);
        TestApp.tap(list, R.id.rl_label);
        TestApp.settle();
        // The label tab's first page holds 10 rows.
        assertEquals(10, TroubleJobsTest.rows(rows));
        stub.server.Handler serverLogs = StubServer.ROUTES.get("URL_queryServerLogList");
        // The throwing route makes the second page fail, so the count stays 10 and the next
        // loadMore fetches the same page, giving min(20, logs).
        StubServer.ROUTES.put("URL_queryServerLogList", req -> {
            throw new IllegalStateException("network down");
        });
        try {
            TroubleJobsTest.loadMore(rows);
        } finally {
            StubServer.ROUTES.put("URL_queryServerLogList", serverLogs);
        }
        assertEquals(10, TroubleJobsTest.rows(rows));
        TroubleJobsTest.loadMore(rows);
        assertEquals(Math.min(20, logs), TroubleJobsTest.rows(rows));
    }

    @Test
    public void nearbyFiresListAndDetails() {
        MainActivity main = dynamics();
        push("{\"msgType\":14,\"data\":{\"address\":\"滨江区星光大道50号\",\"alarmDate\":\"2026-12-16 14:05:00\"}}");
        // A msgType 14 push counts 1 on the badge.
        assertEquals("1", badge(main));
        NearFireActivity near = (NearFireActivity) openCard(main, "附近真实火警通知");
        // The stored nearby-fire value reads back empty once the list has opened.
        assertEquals("", CustomerSpUtils.getNearfire());
        View row = TestApp.rowWith((RecyclerView) near.findViewById(R.id.rv_recycleview_fire), "江南科技园");
        assertNotNull(row);
        row.performClick();
        NearDetailsActivity details = (NearDetailsActivity) TestApp.next(near);
        String shown = TestApp.shown(details);
        // The details screen must show the contact's name, phone number and address for the chosen
        // row.
        assertTrue(shown, shown.contains("周杰") && shown.contains("13600000001") && shown.contains("滨江区江南大道300号"));
    }

    @Test
    public void otherMessagesScreenCloses() {
        // Started with no extras; tapping the return button must finish the screen.
        massageActivity other = TestApp.start(massageActivity.class, null);
        TestApp.tap(other, R.id.massage_return);
        assertTrue(other.isFinishing());
    }
}
