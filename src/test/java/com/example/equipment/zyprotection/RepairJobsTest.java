/*
 * Drives the repair-order and maintenance-job screens under Robolectric against a stub server
 * whose data lives in Store. Each test seeds or edits Store rows, opens a screen from the work
 * table or starts an activity directly with extras, clicks through it, and then checks both the
 * visible texts and the stored rows. Helpers insert and look up repairs by their fault text, so
 * every fault description in a test is distinct. Some tests swap a StubServer route for a while
 * and put the original handler back so that later tests see the normal replies.
 */
package com.example.equipment.zyprotection;

import static com.example.equipment.zyprotection.TroubleJobsTest.fromWorkTable;
import static com.example.equipment.zyprotection.TroubleJobsTest.loadMore;
import static com.example.equipment.zyprotection.TroubleJobsTest.pickPhoto;
import static com.example.equipment.zyprotection.TroubleJobsTest.rows;
import static com.example.equipment.zyprotection.TroubleJobsTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.example.equipment.zyprotection.activity.FaultManagementActivity;
import com.example.equipment.zyprotection.activity.NewAdditionActivity;
import com.example.equipment.zyprotection.activity.ProtecttActivity;
import com.example.equipment.zyprotection.activity.system.CheckSystemDetailActivity;
import com.example.equipment.zyprotection.activity.system.Fault1DetailsActivity;
import com.example.equipment.zyprotection.activity.system.Fault2DetailsActivity;
import com.example.equipment.zyprotection.activity.system.FaultManagementDetailsActivity;
import com.example.equipment.zyprotection.activity.system.FaultTravelActivity;
import com.example.equipment.zyprotection.activity.system.ProtectDetailsActivity;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stub.server.Store;
import stub.server.StubServer;

/**
 * Repair orders by state, a new order, starting, finishing and reading a repair, the
 * repairer's route, and maintenance jobs with their audit, from the work table after login.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class RepairJobsTest {

    /**
     * Runs before each test, so every test starts with TroubleJobsTest.host() called and the user
     * logged in; the new-order test shows that this user's orders are stored with creater "1".
     */
    @Before
    public void logIn() throws Exception {
        TroubleJobsTest.host();
        TestApp.login();
    }

    /** A waiting repair order of the login's branch; returns its id. */
    private static String order(String fault, String creater) {
        // Stores the order with state and toState "1" and isDelete "0", the same values the
        // waiting-tab count filters on. Store.str turns the key returned by insert into the id
        // string.
        return Store.str(Store.get().insert("repairs", "repairId", Store.row("unitBranchId", 1, "state", "1", "toState", "1",
                "repairRank", "3", "faultContent", fault, "initialImage", "", "creater", creater, "createStr", "张伟",
                "createDate", Store.now(), "version", 1, "isDelete", "0")));
    }

    /**
     * Returns the first repairs row whose faultContent equals the text. Tests read state,
     * isDelete, images and the explanation from this row after the UI has acted.
     */
    private static Map<String, Object> repair(String fault) {
        return Store.get().first("repairs", Store.eq("faultContent", fault));
    }

    /**
     * Taps the row showing the text in the repair list and returns the activity that the tap
     * started.
     */
    private static Activity openRow(Activity list, String text) {
        tapRow(list.findViewById(R.id.rv_faultmanagement), text);
        return TestApp.next(list);
    }

    /**
     * Seeds a waiting order created by the logged-in user and a finished order by another user.
     * The waiting tab must show the own order, the complete tab only the finished one, and the own
     * order's delete must soft-delete it.
     */
    @Test
    public void repairOrdersShowFourStateTabsAndTheOwnWaitingOneIsDeleted() {
        order("旧维修单待删除", "1");
        Store.get().insert("repairs", "repairId", Store.row("unitBranchId", 1, "state", "4", "faultContent", "已完成的维修单",
                "creater", "2", "createDate", "2030-01-01 00:00:00", "version", 1, "isDelete", "0"));
        Activity list = fromWorkTable(R.id.ll_maintain);
        assertTrue(list instanceof FaultManagementActivity);
        // The expected header count comes from Store, counting waiting, undeleted branch-1 rows,
        // so it follows whatever seed data exists, e.g. 3 rows give "待维修(3)".
        int waiting = Store.get().count("repairs", Store.eq("unitBranchId", 1, "state", "1", "isDelete", "0"));
        String shown = TestApp.shown(list);
        assertTrue(shown, shown.contains("待维修(" + waiting + ")") && shown.contains("旧维修单待删除"));

        list.findViewById(R.id.rl_complete).performClick();
        TestApp.settle();
        shown = TestApp.shown(list);
        assertTrue(shown, shown.contains("已完成的维修单") && !shown.contains("旧维修单待删除"));

        list.findViewById(R.id.rb_waiting).performClick();
        TestApp.settle();
        RecyclerView rows = list.findViewById(R.id.rv_faultmanagement);
        // Only the attached children are scanned, so the order to delete must be laid out on
        // screen; the tall h1600dp qualifier leaves room for a full page.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (TestApp.texts(rows.getChildAt(i)).contains("旧维修单待删除")) {
                rows.getChildAt(i).findViewById(R.id.tv_delete).performClick();
            }
        }
        // The delete click opens a confirmation dialog, and the row is checked only after its
        // positive button is pressed.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.settle();
        assertFalse(TestApp.shown(list).contains("旧维修单待删除"));
        // The row stays in Store with isDelete set to "1"; it is marked as deleted rather than
        // removed.
        assertEquals("1", repair("旧维修单待删除").get("isDelete"));
    }

    /**
     * Seeds one order by another user, plus 11 waiting and 11 finished orders of the logged-in
     * user, so each tab holds more than one page of 10 rows.
     */
    @Test
    public void anotherUsersOrderHasNoDeleteAndLoadMorePagesTheSelectedTab() throws Exception {
        order("李娜的维修单", "2");
        for (int i = 0; i < 11; i++) {
            order("分页维修单" + i, "1");
            Store.get().insert("repairs", "repairId", Store.row("unitBranchId", 1, "state", "4", "faultContent", "已完成分页" + i,
                    "creater", "1", "createDate", Store.now(), "version", 1, "isDelete", "0"));
        }
        // Gives the other user's order a later createDate, and the next line sets an assignee name
        // only on the paging orders, so the first page holds one row of each kind for the reuse
        // check.
        Store.get().update("repairs", Store.eq("faultContent", "李娜的维修单"), Store.row("createDate", "2030-01-01 00:00:00"));
        Store.get().update("repairs", r -> Store.str(r.get("faultContent")).startsWith("分页维修单"), Store.row("distributeAccountName", "王强"));
        int waiting = Store.get().count("repairs", Store.eq("unitBranchId", 1, "state", "1", "isDelete", "0"));
        int done = Store.get().count("repairs", Store.eq("unitBranchId", 1, "state", "4", "isDelete", "0"));
        Activity list = fromWorkTable(R.id.ll_maintain);
        RecyclerView rows = list.findViewById(R.id.rv_faultmanagement);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (TestApp.texts(rows.getChildAt(i)).contains("李娜的维修单")) {
                // An order created by another user must not show the delete button.
                assertFalse(rows.getChildAt(i).findViewById(R.id.tv_delete).getVisibility() == View.VISIBLE);
            }
        }
        assertEquals(10, rows(rows));
        // 李娜's row, reused for an own order with an assignee, shows the delete and the assignee.
        RecyclerView.ViewHolder reused = null;
        int assigned = -1;
        for (int i = 0; i < rows.getChildCount(); i++) {
            List<String> texts = TestApp.texts(rows.getChildAt(i));
            if (texts.contains("李娜的维修单")) {
                reused = rows.getChildViewHolder(rows.getChildAt(i));
            } else if (texts.toString().contains("分页维修单")) {
                assigned = rows.getChildViewHolder(rows.getChildAt(i)).getAdapterPosition();
            }
        }
        // Binds the other user's holder to the position of an own, assigned order. The delete and
        // assignee views must then turn visible, which shows that a recycled holder does not keep
        // the hidden state of its previous binding.
        rows.getAdapter().bindViewHolder(reused, assigned);
        assertEquals(View.VISIBLE, reused.itemView.findViewById(R.id.tv_delete).getVisibility());
        assertEquals(View.VISIBLE, reused.itemView.findViewById(R.id.ll_distribute).getVisibility());
        loadMore(rows);
        // One load-more adds a second page: with at least 12 waiting rows the list holds min(20,
        // waiting) = 20.
        assertEquals(Math.min(20, waiting), rows(rows));

        // The complete tab pages with its own count, so load-more must fetch the selected tab and
        // not the waiting tab loaded before it.
        list.findViewById(R.id.rl_complete).performClick();
        TestApp.settle();
        loadMore(rows);
        assertEquals(Math.min(20, done), rows(rows));
    }

    @Test
    public void aSlowPullDownRefreshesTheOrders() {
        Activity list = fromWorkTable(R.id.ll_maintain);
        // The order is inserted after the list has loaded, so only a refresh can bring it onto the
        // screen.
        order("下拉后出现的维修单", "1");
        RecyclerView rows = list.findViewById(R.id.rv_faultmanagement);
        // Drags from y=10 down to y=300, one pixel per event over about 300 ms, then lets the main
        // looper run one second of delayed work so a reload posted late has still happened when
        // the list is checked.
        long now = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 11; y <= 300; y++) {
            rows.dispatchTouchEvent(MotionEvent.obtain(now, now + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now + 301, MotionEvent.ACTION_UP, 100, 300, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestApp.settle();
        assertTrue(TestApp.shown(list).contains("下拉后出现的维修单"));
    }

    @Test
    public void newRepairOrderIsListedAsWaiting() throws Exception {
        Activity list = fromWorkTable(R.id.ll_maintain);
        list.findViewById(R.id.homepage_newaddition).performClick();
        Activity add = TestApp.next(list);
        assertTrue(add instanceof NewAdditionActivity);
        // Submitting with an empty description must stop at the toast asking for it.
        add.findViewById(R.id.tv_submit).performClick();
        assertEquals("请填写故障描述", TestApp.lastToast());

        ((EditText) add.findViewById(R.id.et_explain)).setText("3层消火栓阀门锈死");
        add.findViewById(R.id.tv_add_photo).performClick();
        pickPhoto(add, 0);
        add.findViewById(R.id.tv_submit).performClick();
        // The submit completes asynchronously, so the test waits until the add screen has started
        // its next activity.
        TestApp.await(() -> shadowOf(add).peekNextStartedActivity() != null);
        Activity back = TestApp.next(add);
        assertTrue(back instanceof FaultManagementActivity);
        assertTrue(TestApp.shown(back).contains("3层消火栓阀门锈死"));
        Map<String, Object> row = repair("3层消火栓阀门锈死");
        assertEquals("1", row.get("state"));
        assertEquals("1", row.get("creater"));
        // The picked photo must be saved in a non-empty initialImage.
        assertFalse(String.valueOf(row.get("initialImage")).isEmpty());
    }

    /**
     * Follows one order through two screens: starting it moves state from 1 to 2, and finishing it
     * with a description and photos moves it to 3.
     */
    @Test
    public void aRepairIsStartedThenFinishedWithPhotosForAudit() throws Exception {
        order("4层烟感探测器误报", "1");
        Activity list = fromWorkTable(R.id.ll_maintain);
        Activity start = openRow(list, "4层烟感探测器误报");
        assertTrue(start instanceof Fault1DetailsActivity);
        assertTrue(TestApp.shown(start).contains("待维修"));
        // On this screen tv_rejected starts the repair: it sets state "2" and opens the finish
        // screen.
        start.findViewById(R.id.tv_rejected).performClick();
        TestApp.await(() -> shadowOf(start).peekNextStartedActivity() != null);
        assertEquals("2", repair("4层烟感探测器误报").get("state"));

        Activity finish = TestApp.next(start);
        assertTrue(finish instanceof Fault2DetailsActivity);
        // Submitting without a description must give the toast asking for the description to be
        // completed.
        finish.findViewById(R.id.tv_submit).performClick();
        TestApp.settle();
        assertEquals("请补全故障描述再提交!", TestApp.lastToast());
        ((EditText) finish.findViewById(R.id.et_failure)).setText("更换探测器，测试正常");
        finish.findViewById(R.id.iv_add).performClick();
        pickPhoto(finish, 1);
        // One pick plus three more makes four attempts; the last one is refused with the
        // three-picture toast, so three pictures remain.
        for (int i = 0; i < 3; i++) {
            finish.findViewById(R.id.iv_add).performClick();
            pickPhoto(finish, 0);
        }
        assertEquals("最多上传三张图片，可点击删除已选择的图片！", TestApp.lastToast());
        finish.findViewById(R.id.tv_submit).performClick();
        TestApp.await(() -> shadowOf(finish).peekNextStartedActivity() != null);
        assertTrue(TestApp.next(finish) instanceof FaultManagementActivity);

        Map<String, Object> row = repair("4层烟感探测器误报");
        assertEquals("3", row.get("state"));
        assertEquals("更换探测器，测试正常", row.get("repairExplain"));
        // resultImage joins the kept pictures with commas, so three parts mean the fourth pick was
        // dropped.
        assertEquals(3, String.valueOf(row.get("resultImage")).split(",").length);
    }

    /**
     * Relies on orders already present in the stub's data: one in the audit tab, found by its
     * fault text, and repair "4", opened directly with a repairId extra, whose details include the
     * completion and evaluation texts.
     */
    @Test
    public void aRepairInReviewIsReadWithItsResult() {
        Activity list = fromWorkTable(R.id.ll_maintain);
        list.findViewById(R.id.rl_audit).performClick();
        TestApp.settle();
        Activity details = openRow(list, "疏散指示灯不亮");
        assertTrue(details instanceof FaultManagementDetailsActivity);
        String shown = TestApp.shown(details);
        assertTrue(shown, shown.contains("更换指示灯电池") && shown.contains("孙磊") && shown.contains("滨江大厦"));

        Bundle done = new Bundle();
        done.putString("repairId", "4");
        shown = TestApp.shown(TestApp.start(FaultManagementDetailsActivity.class, done));
        assertTrue(shown, shown.contains("维修完成") && shown.contains("更换浮球阀") && shown.contains("维修及时"));
    }

    /**
     * Starts the route screen for repair "2" directly. The == comparison requires that latitude
     * 30.208 and longitude 120.211 reach a marker with no rounding on the way.
     */
    @Test
    public void repairersRouteIsDrawnToTheSite() {
        Bundle extras = new Bundle();
        extras.putString("repairId", "2");
        Activity travel = TestApp.start(FaultTravelActivity.class, extras);
        String shown = TestApp.shown(travel);
        assertTrue(shown, shown.contains("喷淋泵无法自动启动") && shown.contains("km"));
        boolean atSite = false;
        for (Marker m : ((MapView) travel.findViewById(R.id.map)).getMap().getMapScreenMarkers()) {
            atSite |= m.getPosition().latitude == 30.208 && m.getPosition().longitude == 120.211;
        }
        assertTrue(atSite);
    }

    @Test
    public void aMaintenanceJobOnTheWayShowsItsRoute() {
        // Opens a seeded maintenance job from the maintenance list; its details must show the map
        // with at least one marker and a distance in km.
        Activity list = fromWorkTable(R.id.ll_maintenance);
        tapRow(list.findViewById(R.id.rv_recycleview_protect), "消火栓系统专项维保");
        Activity details = TestApp.next(list);
        assertTrue(details.findViewById(R.id.map).isShown());
        assertFalse(((MapView) details.findViewById(R.id.map)).getMap().getMapScreenMarkers().isEmpty());
        assertTrue(TestApp.shown(details).contains("km"));
    }

    @Test
    public void maintenanceJobIsAuditedWithARatingAndItsSystemsAreRead() {
        // Seeds a job in state "3" with unitCheckState "0", and one check system with one check
        // item, so the job is listed on the done tab with its audit button available.
        Object id = Store.get().insert("protects", "protectId", Store.row("unitBranchId", 1, "companyId", 1, "state", "3", "toState", "2",
                "unitCheckState", "0", "companyCheckState", "1", "reportName", "刘洋", "planTime", Store.today(),
                "name", "待审核的季度维保", "engineers", "刘洋", "protectType", "1", "signDate", Store.now(),
                "submitDate", Store.now(), "version", 1));
        Store.get().insert("checkSystems", "checkSystemId", Store.row("protectId", id, "systemName", "防烟排烟系统",
                "sumup", "风机运行正常", "image", "", "checkItemList", new java.util.ArrayList<>(java.util.Collections.singletonList(
                        Store.row("checkName", "排烟风机启动", "testPart", "屋顶", "testResult", "1")))));
        Activity list = fromWorkTable(R.id.ll_maintenance);
        assertTrue(list instanceof ProtecttActivity);
        list.findViewById(R.id.tv_protect_done).performClick();
        TestApp.settle();
        tapRow(list.findViewById(R.id.rv_recycleview_protect), "待审核的季度维保");
        Activity details = TestApp.next(list);
        assertTrue(details instanceof ProtectDetailsActivity);

        details.findViewById(R.id.tv_audit).performClick();
        TestApp.settle();
        Dialog audit = ShadowDialog.getLatestDialog();
        // Each step is checked in order: confirming with nothing chosen gives one toast, choosing
        // rl_test without a reason gives another, and rb_artificial with a rating and a remark
        // then saves the audit.
        audit.findViewById(R.id.determine).performClick();
        assertEquals("请选择通过或者驳回！", TestApp.lastToast());
        audit.findViewById(R.id.rl_test).performClick();
        audit.findViewById(R.id.determine).performClick();
        assertEquals("请驳回原因！", TestApp.lastToast());
        audit.findViewById(R.id.rb_artificial).performClick();
        View bar = audit.findViewById(R.id.id_ratingbar1);
        // star is the width of one of five stars, capped at the bar's inner height. With an inner
        // width of 300 px and a height of 60 px, star is 60, and the touch lands at paddingLeft +
        // 228, inside the fourth star, which is the stored score "4" expected below.
        float star = Math.min((bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) / 5f,
                bar.getHeight() - bar.getPaddingTop() - bar.getPaddingBottom());
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getPaddingLeft() + star * 3.8f, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.getPaddingLeft() + star * 3.8f, 5, 0));
        ((EditText) audit.findViewById(R.id.et_other)).setText("按时完成");
        audit.findViewById(R.id.determine).performClick();
        TestApp.settle();
        assertEquals("审核成功！", TestApp.lastToast());
        Map<String, Object> job = Store.get().first("protects", Store.eq("name", "待审核的季度维保"));
        assertEquals("3", job.get("state"));
        assertEquals("4", job.get("score"));
        assertEquals("按时完成", job.get("unitRemark"));
        // After a successful audit the audit button is no longer shown.
        assertFalse(details.findViewById(R.id.tv_audit).isShown());

        // rl_for lists the job's check systems, and a system row opens its detail screen with the
        // item and the summary.
        details.findViewById(R.id.rl_for).performClick();
        TestApp.settle();
        tapRow(details.findViewById(R.id.rv_matters), "防烟排烟系统");
        Activity system = TestApp.next(details);
        assertTrue(system instanceof CheckSystemDetailActivity);
        String shown = TestApp.shown(system);
        assertTrue(shown, shown.contains("排烟风机启动") && shown.contains("风机运行正常"));
    }

    @Test
    public void maintenanceJobListsShowEachPageOnceWhenATabIsTappedTwiceOrSwitched() throws Exception {
        // Seeds 15 check systems and 15 finished repairs under one job, then opens its details
        // directly, so each list spans a page of 10 and a second page of 5.
        Object id = Store.get().insert("protects", "protectId", Store.row("unitBranchId", 1, "companyId", 1, "state", "3", "toState", "2",
                "unitCheckState", "0", "companyCheckState", "1", "reportName", "刘洋", "planTime", Store.today(),
                "name", "分页的季度维保", "engineers", "刘洋", "protectType", "1", "signDate", Store.now(),
                "submitDate", Store.now(), "version", 1));
        for (int i = 0; i < 15; i++) {
            Store.get().insert("checkSystems", "checkSystemId", Store.row("protectId", id, "systemName", "分页系统" + i, "sumup", ""));
            Store.get().insert("repairs", "repairId", Store.row("unitBranchId", 1, "protectId", id, "state", "4",
                    "faultContent", "分页维修" + i, "createDate", Store.now(), "version", 1, "isDelete", "0"));
        }
        Bundle extras = new Bundle();
        extras.putString("protectId", Store.str(id));
        extras.putString("toState", "2");
        Activity details = TestApp.start(ProtectDetailsActivity.class, extras);
        RecyclerView rows = details.findViewById(R.id.rv_matters);

        // The second tap comes while the first list is still on its way.
        CountDownLatch slow = new CountDownLatch(1);
        // The replacement handler puts the original back on its first call and then blocks on the
        // latch. The first tap's request therefore hangs while the second tap is made, and only
        // the second tap's request is answered at once.
        stub.server.Handler systems = StubServer.ROUTES.get("queryCheckSystemByProtectId");
        StubServer.ROUTES.put("queryCheckSystemByProtectId", req -> {
            StubServer.ROUTES.put("queryCheckSystemByProtectId", systems);
            slow.await();
            return systems.handle(req);
        });
        try {
            details.findViewById(R.id.rl_for).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            details.findViewById(R.id.rl_for).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            slow.countDown();
            StubServer.ROUTES.put("queryCheckSystemByProtectId", systems);
        }
        TestApp.settle();
        // Once both replies are in, no progress dialog may still be showing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse("a spinner stays on screen", dialog.isShowing());
        }
        // A first page delivered twice would leave more than 10 rows, or more than 15 after
        // load-more.
        assertEquals(10, rows(rows));
        loadMore(rows);
        assertEquals(15, rows(rows));

        // Switching to rl_audit must also restart from one page of 10 and reach 15 after
        // load-more.
        details.findViewById(R.id.rl_audit).performClick();
        TestApp.settle();
        assertEquals(10, rows(rows));
        loadMore(rows);
        assertEquals(15, rows(rows));
    }
}
