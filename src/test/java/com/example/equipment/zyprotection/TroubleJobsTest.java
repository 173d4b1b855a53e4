/*
 * Drives the trouble screens end to end under Robolectric. Most tests put rows into the stub
 * server's Store, log in, and reach a screen by tapping a work-table tile, a dynamics notice or a
 * list row. They then check both what the screen shows and what the Store holds afterwards. The
 * helpers here clear the queued starts so TestApp.next builds the screen a tap opened, answer the
 * photo chooser with a generated JPEG, and call the list's load-more listener directly. Expected
 * counts are read from the Store before a screen opens, so rows the Store already held are counted
 * as well.
 */
package com.example.equipment.zyprotection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.example.equipment.zyprotection.activity.HiddenTroubleActivity;
import com.example.equipment.zyprotection.activity.NewTroubleActivity;
import com.example.equipment.zyprotection.activity.TroubleParticularsActivity;
import com.example.equipment.zyprotection.activity.system.RectificationActivity;
import com.example.equipment.zyprotection.activity.system.Rectificationdetails;
import com.example.equipment.zyprotection.activity.system.TroublelistActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stub.server.Store;

/**
 * The hidden-trouble list, reporting and handling a trouble, the reported troubles of the
 * dynamics tab, and rectification notices, each from the work table or the dynamics tab after login.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class TroubleJobsTest {

    /**
     * Runs before every test, so each test starts from a fresh login with the permission already
     * granted.
     */
    @Before
    public void logIn() throws Exception {
        host();
        TestApp.login();
    }

    /**
     * The user has let the app read the photo album.
     */
    static void host() throws Exception {
        // Robolectric's shadow application records the grant, so the app's permission checks
        // answer granted without showing any dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Starts the logged-in main screen and taps the work-table tile. */
    static Activity fromWorkTable(int tile) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // settle waits until OkGo has no call running or queued, so the main screen's start-up
        // requests are answered before the tile is tapped.
        TestApp.settle();
        drain(main);
        main.findViewById(tile).performClick();
        // next asserts that a start was queued and builds that activity from its intent, so a tile
        // that opens nothing fails here.
        return TestApp.next(main);
    }

    /** Forgets the starts so far (the main screen's permission requests), so that next() takes the start to come. */
    static void drain(Activity activity) {
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // Each pass also pops one for-result record, so a later
            // getNextStartedActivityForResult cannot return a request made before the drain.
            shadowOf(activity).getNextStartedActivityForResult();
        }
    }

    /** Taps the list row that shows the text, as a finger would. */
    static void tapRow(RecyclerView list, String text) {
        // Only rows that are laid out are children, so a row scrolled out of view is not found.
        // The tall w360dp-h1600dp screen set in @Config keeps these short lists on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // contains needs one TextView's whole text to equal the given text, unlike
            // TestApp.find, which matches by prefix.
            if (TestApp.texts(row).contains(text)) {
                // No looper run follows the click. Every caller reads the start right after with
                // TestApp.next, which settles once the new screen is built.
                row.performClick();
                return;
            }
        }
        // The message lists every text the list shows, so a failure shows which rows were there
        // instead.
        throw new AssertionError("no row shows " + text + ": " + TestApp.texts(list));
    }

    private static Map<String, Object> trouble(String explain) {
        // assertEquals(1) fails the test if the screen created a second row with this description,
        // or none.
        List<Map<String, Object>> rows = Store.get().find("hiddenTroubles", r -> explain.equals(r.get("troubleExplain")));
        assertEquals(1, rows.size());
        return rows.get(0);
    }

    /** A waiting trouble of the login's branch, as another user reported it. */
    private static void reported(String explain) {
        // troubleState "1" puts the row on the 未处理 tab, while the tests insert "2" for the
        // processed tab. An empty initialImage means the row starts without a photo.
        Store.get().insert("hiddenTroubles", "hiddenTroubleId", Store.row("unitBranchId", 1, "troubleExplain", explain,
                "reportName", "王强", "reportPhone", "13800000002", "createDate", Store.now(), "troubleState", "1",
                "sourceType", "3", "initialImage", ""));
    }

    /** Swipes up at the end of the list: the list's load-more listener runs, and a second later the next page comes. */
    static void loadMore(RecyclerView list) throws Exception {
        // getDeclaredField searches only the list's own class, so the view must be a class that
        // itself declares mLoadMoreListener; otherwise NoSuchFieldException fails the test.
        java.lang.reflect.Field f = list.getClass().getDeclaredField("mLoadMoreListener");
        f.setAccessible(true);
        ((adapter.Refreshdapter.listener.OnLoadMoreListener) f.get(list)).onLoadMore();
        // idleFor moves the main looper's clock one second ahead and runs the delayed post that
        // asks for the page. settle then waits for that request and its reply.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        TestApp.settle();
    }

    /** The rows the list holds (its refresh header and load-more footer left out). */
    static int rows(RecyclerView list) {
        // The two extra adapter items are not rows: an adapter reporting 12 items holds 10 rows.
        return list.getAdapter().getItemCount() - 2;
    }

    /**
     * Answers the photo chooser the screen opened (相册 0, 拍照 1) with a picture, as the camera or gallery
     * would: the camera fills the file the screen made for it (behind its EXTRA_OUTPUT), the gallery
     * answers with a picked file.
     */
    static void pickPhoto(Activity screen, int which) throws Exception {
        // The chooser must be the latest dialog shown and a support AlertDialog, or the cast
        // fails.
        Dialog chooser = ShadowDialog.getLatestDialog();
        ((android.support.v7.app.AlertDialog) chooser).getListView().performItemClick(null, which, which);
        // The item click made the screen call startActivityForResult, and its intent is kept so it
        // can be answered below.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        // drain drops the plain start record of the same request, so a later next() does not pick
        // up the camera or gallery intent.
        drain(screen);
        // Camera (1): the picture is written under the external cache folder, named by the last
        // path segment of the EXTRA_OUTPUT Uri, so the screen must have placed its output file
        // there. Album (0): any temp file works, because its Uri travels in the result.
        File file = which == 1 ? new File(screen.getExternalCacheDir(), ((Uri) request.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getLastPathSegment())
                : File.createTempFile("album", ".jpg", screen.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 400×300 JPEG at quality 90 gives the screen a real image it can decode.
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The camera answers without data, because the picture is already in the promised file.
        // The gallery answers with the file's Uri.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, which == 1 ? null : new Intent().setData(Uri.fromFile(file)));
        // settle runs the result handling, and any request it starts, before the caller goes on.
        TestApp.settle();
    }

    @Test
    public void troubleListShowsBothTabsWithTheirCounts() {
        reported("6层排烟口被遮挡");
        // A processed trouble of the same branch, so each tab is expected to show one of the two
        // rows and not the other.
        Store.get().insert("hiddenTroubles", "hiddenTroubleId", Store.row("unitBranchId", 1, "troubleExplain", "7层消防电梯按钮失灵",
                "createDate", Store.now(), "troubleState", "2", "sourceType", "1", "initialImage", ""));
        Activity list = fromWorkTable(R.id.ll_trouble);
        assertTrue(list instanceof HiddenTroubleActivity);
        // The count includes every waiting row of branch 1 already in the Store, not only the one
        // inserted above. The label must read 未处理 (n) with the n counted here.
        int waiting = Store.get().count("hiddenTroubles", Store.eq("unitBranchId", 1, "troubleState", "1"));
        String shown = TestApp.shown(list);
        assertTrue(shown, shown.contains("未处理 (" + waiting + ")"));
        assertTrue(shown, shown.contains("6层排烟口被遮挡"));
        assertFalse(shown, shown.contains("7层消防电梯按钮失灵"));

        // tv_not_fire switches the list to the processed tab, and settle waits for that tab's
        // request.
        list.findViewById(R.id.tv_not_fire).performClick();
        TestApp.settle();
        shown = TestApp.shown(list);
        assertTrue(shown, shown.contains("7层消防电梯按钮失灵"));
        assertFalse(shown, shown.contains("6层排烟口被遮挡"));
    }

    @Test
    public void reportedTroubleWithPhotoIsListedAsWaiting() throws Exception {
        Activity report = fromWorkTable(R.id.ll_report_trouble);
        assertTrue(report instanceof NewTroubleActivity);
        ((EditText) report.findViewById(R.id.et_explain)).setText("3层配电间门禁损坏");
        // tv_add_photo opens the chooser that pickPhoto answers, and 1 takes the camera path.
        report.findViewById(R.id.tv_add_photo).performClick();
        pickPhoto(report, 1);
        report.findViewById(R.id.tv_submit).performClick();
        // The screen starts the list only after the report request has been answered, so the toast
        // is checked after this wait.
        TestApp.await(() -> shadowOf(report).peekNextStartedActivity() != null);
        assertEquals("隐患上报成功", TestApp.lastToast());

        Activity list = TestApp.next(report);
        assertTrue(list instanceof HiddenTroubleActivity);
        assertTrue(TestApp.shown(list).contains("3层配电间门禁损坏"));
        Map<String, Object> row = trouble("3层配电间门禁损坏");
        assertEquals("1", String.valueOf(row.get("troubleState")));
        // A non-empty initialImage shows that the camera picture was sent with the report.
        assertFalse(String.valueOf(row.get("initialImage")).isEmpty());
    }

    @Test
    public void handlingATroubleWithRemarkAndPhotoMovesItToProcessed() throws Exception {
        reported("4层防火门闭门器脱落");
        Activity list = fromWorkTable(R.id.ll_trouble);
        tapRow(list.findViewById(R.id.rv_recycleview_Trouble), "4层防火门闭门器脱落");
        Activity details = TestApp.next(list);
        assertTrue(details instanceof TroubleParticularsActivity);
        assertTrue(TestApp.shown(details).contains("未处理"));

        ((EditText) details.findViewById(R.id.et_failure)).setText("已重新安装闭门器");
        details.findViewById(R.id.iv_add).performClick();
        pickPhoto(details, 0);
        // A second photo is picked on purpose. The screen refuses it with a toast, and the
        // resultImage check below confirms that only one was kept.
        details.findViewById(R.id.iv_add).performClick();
        pickPhoto(details, 0);
        assertEquals("当前只能选择一张处置照片！", TestApp.lastToast());
        details.findViewById(R.id.txt_firealert_end).performClick();
        TestApp.await(() -> shadowOf(details).peekNextStartedActivity() != null);
        assertEquals("处理隐患成功", TestApp.lastToast());
        Activity back = TestApp.next(details);
        assertTrue(back instanceof HiddenTroubleActivity);

        Map<String, Object> row = trouble("4层防火门闭门器脱落");
        assertEquals("2", row.get("troubleState"));
        // Splitting the stored resultImage on commas gives one entry, so one image was stored
        // although two were picked.
        assertEquals(1, String.valueOf(row.get("resultImage")).split(",").length);
        back.findViewById(R.id.tv_not_fire).performClick();
        TestApp.settle();
        // The handled trouble now sits on the processed tab, and its details show the state, the
        // remark and who handled it.
        tapRow(back.findViewById(R.id.rv_recycleview_Trouble), "4层防火门闭门器脱落");
        Activity handled = TestApp.next(back);
        String shown = TestApp.shown(handled);
        assertTrue(shown, shown.contains("已处理") && shown.contains("已重新安装闭门器") && shown.contains("张伟"));
        // ll_initialImage2 holds one child per handling photo.
        assertEquals(1, ((android.widget.LinearLayout) handled.findViewById(R.id.ll_initialImage2)).getChildCount());
    }

    @Test
    public void troubleTurnsIntoARepairOrderAndAStaleHandleShowsTheServerError() {
        reported("消控室值班电话故障");
        reported("屋顶消防水箱液位计损坏");
        Activity list = fromWorkTable(R.id.ll_trouble);
        tapRow(list.findViewById(R.id.rv_recycleview_Trouble), "消控室值班电话故障");
        Activity details = TestApp.next(list);
        // txt_Maintenance turns the waiting trouble into a repair order.
        details.findViewById(R.id.txt_Maintenance).performClick();
        TestApp.await(() -> shadowOf(details).peekNextStartedActivity() != null);
        assertEquals("生成隐患单成功！", TestApp.lastToast());
        // Exactly one repair in state 1 carries the trouble's text, and the trouble itself moves
        // to state 2.
        assertEquals(1, Store.get().count("repairs", Store.eq("faultContent", "消控室值班电话故障", "state", "1")));
        assertEquals("2", trouble("消控室值班电话故障").get("troubleState"));
        // The list of started activities is shared by the whole app, so the start the details
        // screen made is dropped here; otherwise next(list) below would take it.
        drain(details);

        // Handled by someone else while this screen was open: the server's refusal is shown.
        tapRow(list.findViewById(R.id.rv_recycleview_Trouble), "屋顶消防水箱液位计损坏");
        Activity stale = TestApp.next(list);
        // The Store changes after the screen has loaded the trouble, so the screen still offers
        // handling and only the server can refuse it.
        Store.get().update("hiddenTroubles", Store.eq("troubleExplain", "屋顶消防水箱液位计损坏"), Store.row("troubleState", "2"));
        stale.findViewById(R.id.txt_firealert_end).performClick();
        TestApp.settle();
        assertEquals("该隐患已处理", TestApp.lastToast());
        // No start follows the refusal, so the screen stays open.
        assertNull(shadowOf(stale).peekNextStartedActivity());
    }

    @Test
    public void reportedTroublesOfTheDynamicsTabReturnThereAfterHandling() {
        reported("5层走廊灭火器缺失");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // rl_dynamics switches the main screen to the dynamics tab, whose list holds the notices.
        main.findViewById(R.id.rl_dynamics).performClick();
        TestApp.settle();
        drain(main);
        // The 隐患上报通知 notice opens the reported-trouble list, TroublelistActivity.
        tapRow(main.findViewById(R.id.rv_recycleview), "隐患上报通知");
        Activity list = TestApp.next(main);
        assertTrue(list instanceof TroublelistActivity);
        tapRow(list.findViewById(R.id.rv_recycleview_Trouble), "5层走廊灭火器缺失");
        Activity details = TestApp.next(list);
        ((EditText) details.findViewById(R.id.et_failure)).setText("已补充");
        details.findViewById(R.id.txt_firealert_end).performClick();
        TestApp.await(() -> shadowOf(details).peekNextStartedActivity() != null);
        Activity back = TestApp.next(details);
        assertTrue(back instanceof TroublelistActivity);
        // The handled trouble no longer appears in the list the details returned to.
        assertFalse(TestApp.shown(back).contains("5层走廊灭火器缺失"));
    }

    @Test
    public void rectificationIsConfirmedAndItsRecordExpands() {
        // One notice in state 1, holding one item with one law reference and its finding in
        // standarCount, which the details are expected to show.
        Store.get().insert("monitorRectifies", "monitorRectifyId", Store.row("unitBranchId", 1, "monitorBranchId", 1,
                "monitorId", 1, "branchName", "滨江大厦B座", "rectifyState", "1", "createDate", Store.now(), "version", 1,
                "itemList", new java.util.ArrayList<>(java.util.Collections.singletonList(Store.row("lawList",
                        new java.util.ArrayList<>(java.util.Collections.singletonList("《中华人民共和国消防法》第十六条")),
                        "standarCount", "安全出口上锁", "resultDescribe", "立即整改")))));
        Activity list = fromWorkTable(R.id.ll_rectification);
        assertTrue(list instanceof RectificationActivity);
        tapRow(list.findViewById(R.id.recycler_view), "滨江大厦B座");
        Activity details = TestApp.next(list);
        assertTrue(details instanceof Rectificationdetails);
        String shown = TestApp.shown(details);
        assertTrue(shown, shown.contains("安全出口上锁") && shown.contains("滨江区消防救援大队"));

        details.findViewById(R.id.tv_submit).performClick();
        TestApp.settle();
        assertEquals("提交成功", TestApp.lastToast());
        // After the submit succeeds the button hides, and the Store row moves from state 1 to
        // state 2.
        assertEquals(View.GONE, details.findViewById(R.id.tv_submit).getVisibility());
        assertEquals("2", Store.get().first("monitorRectifies", Store.eq("branchName", "滨江大厦B座")).get("rectifyState"));

        // tv_check shows the list of check groups.
        details.findViewById(R.id.tv_check).performClick();
        TestApp.settle();
        ListView checks = details.findViewById(R.id.lv_systemListview);
        // Before the tap the 安全疏散 group is collapsed, so its item text is absent.
        assertFalse(TestApp.shown(details).contains("疏散通道畅通"));
        // Rows are taken from the ListView's children, so only rows that are laid out are
        // searched.
        for (int i = 0; i < checks.getChildCount(); i++) {
            if (TestApp.texts(checks.getChildAt(i)).contains("安全疏散")) {
                // rl_system is the group's header row, and tapping it expands that group.
                checks.getChildAt(i).findViewById(R.id.rl_system).performClick();
            }
        }
        TestApp.settle();
        assertTrue(TestApp.shown(details).contains("疏散通道畅通"));
    }

    @Test
    public void loadMorePagesTheSelectedTabFromItsFirstPage() throws Exception {
        // Twelve waiting and twelve processed rows are more than one page of 10, so each tab has a
        // second page.
        for (int i = 0; i < 12; i++) {
            reported("分页隐患" + i);
            Store.get().insert("hiddenTroubles", "hiddenTroubleId", Store.row("unitBranchId", 1, "troubleExplain", "已处理分页" + i,
                    "createDate", Store.now(), "troubleState", "2", "sourceType", "1", "initialImage", ""));
        }
        // With only these rows, waiting is 12 and Math.min(20, 12) expects 12 rows after paging.
        // With 20 or more, two full pages of 20 rows are expected.
        int waiting = Store.get().count("hiddenTroubles", Store.eq("unitBranchId", 1, "troubleState", "1"));
        int processed = Store.get().count("hiddenTroubles", Store.eq("unitBranchId", 1, "troubleState", "2"));
        Activity list = fromWorkTable(R.id.ll_trouble);
        RecyclerView rows = list.findViewById(R.id.rv_recycleview_Trouble);
        // The first page holds 10 rows.
        assertEquals(10, rows(rows));
        loadMore(rows);
        assertEquals(Math.min(20, waiting), rows(rows));

        list.findViewById(R.id.tv_not_fire).performClick();
        TestApp.settle();
        // Switching tab starts again from the first page: 10 rows, not the count reached before.
        assertEquals(10, rows(rows));
        loadMore(rows);
        assertEquals(Math.min(20, processed), rows(rows));
    }

    @Test
    public void aReportWithoutDescriptionIsNotSent() {
        // Counts every trouble row, whatever its branch or state.
        int before = Store.get().count("hiddenTroubles", r -> true);
        Activity report = fromWorkTable(R.id.ll_report_trouble);
        ((EditText) report.findViewById(R.id.et_explain)).setText("   ");
        report.findViewById(R.id.tv_submit).performClick();
        TestApp.settle();
        assertEquals("请填写隐患描述", TestApp.lastToast());
        // The unchanged row count shows that no report reached the Store.
        assertEquals(before, Store.get().count("hiddenTroubles", r -> true));
    }

    @Test
    public void aHandledTroubleTurnsIntoOneRepairOrder() {
        // Already handled (state 2) with a remark, so the details offer txt_Maintenance2 instead
        // of handling.
        Store.get().insert("hiddenTroubles", "hiddenTroubleId", Store.row("unitBranchId", 1, "troubleExplain", "8层防火卷帘不能降落",
                "createDate", Store.now(), "troubleState", "2", "sourceType", "4", "initialImage", "", "dealDate", Store.now(),
                "dealName", "李娜", "remark", "需厂家维修"));
        Activity list = fromWorkTable(R.id.ll_trouble);
        list.findViewById(R.id.tv_not_fire).performClick();
        TestApp.settle();
        tapRow(list.findViewById(R.id.rv_recycleview_Trouble), "8层防火卷帘不能降落");
        Activity details = TestApp.next(list);
        // isShown holds only if the view and all its ancestors are visible.
        assertTrue(details.findViewById(R.id.txt_Maintenance2).isShown());
        details.findViewById(R.id.txt_Maintenance2).performClick();
        TestApp.await(() -> shadowOf(details).peekNextStartedActivity() != null);
        assertEquals(1, Store.get().count("repairs", Store.eq("faultContent", "8层防火卷帘不能降落")));
        // Making the repair order leaves the handler's remark as it was.
        assertEquals("需厂家维修", trouble("8层防火卷帘不能降落").get("remark"));

        // The same trouble is reopened with the same extras. Once its repair order exists the
        // button is hidden, so a second order cannot be made.
        Activity again = TestApp.start(TroubleParticularsActivity.class, details.getIntent().getExtras());
        assertFalse(again.findViewById(R.id.txt_Maintenance2).isShown());
    }
}
