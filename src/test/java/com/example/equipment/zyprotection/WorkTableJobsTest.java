/*
 * Robolectric tests of the logged-in main screen: the alert count and score texts, the radar
 * values, where each tile tap leads, the one-key alarm flow and the fire check-up. Each test logs
 * in through TestApp and reads its expected values from the Store singleton, so the screen and the
 * seeded data must agree. The one-key alarm test first grants permissions and plants a GPS
 * last-known fix, which the location client reads, before it drives the dialog, camera result and
 * send. The tile test switches to a second account and logs back in at its end, so later tests
 * start from the default login.
 */
package com.example.equipment.zyprotection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.equipment.zyprotection.activity.AkeyAlarm;
import com.example.equipment.zyprotection.activity.FaultManagementActivity;
import com.example.equipment.zyprotection.activity.FireAlertActivity;
import com.example.equipment.zyprotection.activity.FireFacilitiesActivity;
import com.example.equipment.zyprotection.activity.HiddenTroubleActivity;
import com.example.equipment.zyprotection.activity.NewTroubleActivity;
import com.example.equipment.zyprotection.activity.OnDutyActivity;
import com.example.equipment.zyprotection.activity.PointInformationActivity;
import com.example.equipment.zyprotection.activity.ProtecttActivity;
import com.example.equipment.zyprotection.activity.newalert.AlertListActivity;
import com.example.equipment.zyprotection.activity.newalert.AmedicalActivity;
import com.example.equipment.zyprotection.activity.newalert.DutyRecordActivity;
import com.example.equipment.zyprotection.activity.newalert.DutyStatisticsActivity;
import com.example.equipment.zyprotection.activity.newalert.FacilitiesActivity;
import com.example.equipment.zyprotection.activity.newalert.PlaceMessageActivity;
import com.example.equipment.zyprotection.activity.newalert.StatisticalActivity;
import com.example.equipment.zyprotection.activity.newalert.otherAlertListActivity;
import com.example.equipment.zyprotection.activity.patrol.DutyStatisticalActivity;
import com.example.equipment.zyprotection.activity.system.RectificationActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import butterknife.internal.DebouncingOnClickListener;

import stub.server.Store;

import views.lAspiderweb.ZhuwangView;

/** The work table's counts and tiles, the one-key alarm and the fire check-up. */
@RunWith(RobolectricTestRunner.class)
public class WorkTableJobsTest {

    /** ButterKnife ignores clicks until a posted runnable re-enables them; a test's end drops that runnable. */
    @Before
    public void enableClicks() throws Exception {
        // The field is static, so it is set with a null target; reflection is needed because it is
        // not accessible from this package.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /**
     * Picks the one-key alarm dialog out of every dialog Robolectric has recorded by its checkbox
     * view; a recorded but dismissed dialog is skipped, and null means none is showing, which the
     * permission step asserts.
     */
    private static Dialog akeyDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.checkbox) != null) {
                return d;
            }
        }
        return null;
    }

    private static MainActivity workTable() {
        TestApp.login();
        return TestApp.workTable();
    }

    /**
     * Throws if the id is missing (null) or is not a TextView, which fails the test rather than
     * returning an empty text.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The screen a tap on the tile starts (null: none). */
    private static Class<?> opened(Activity from, int tile) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call sees
        // only what started after the previous call.
        TestApp.tap(from.findViewById(tile));
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        try {
            // An intent naming a class the test classpath lacks fails the test here instead of
            // returning null, which is kept for "no screen started".
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void dashboardShowsTheBranchCountsAndScore() throws Exception {
        MainActivity main = workTable();
        Store db = Store.get();
        // The expected count is computed from the same rows the screen counts: branch 1,
        // searchKind "1", any state except "4".
        int alerts = db.count("alarms", r -> Store.is(r, "unitBranchId", "1") && Store.is(r, "searchKind", "1")
                && !Store.is(r, "state", "4"));
        assertEquals(String.valueOf(alerts), text(main, R.id.txt_alert));
        assertTrue(text(main, R.id.txt_score).matches("场所总评分：\\d+"));
        assertTrue(text(main, R.id.txt_ranking).matches("场所在平台中排名：\\d+"));
        // The radar's six axes: trouble, archive, duty, warning, health, service (the branch's seeded 90, 85, 95, 88).
        Field values = ZhuwangView.class.getDeclaredField("data");
        values.setAccessible(true);
        Double[] radar = (Double[]) values.get(main.findViewById(R.id.radar_map));
        // Only indexes 1, 2, 4 and 5 are checked, so by the axis order above archive is 90, duty
        // 85, health 95 and service 88; indexes 0 and 3 are not asserted.
        assertEquals(90.0, radar[1], 0);
        assertEquals(85.0, radar[2], 0);
        assertEquals(95.0, radar[4], 0);
        assertEquals(88.0, radar[5], 0);

        // A new alert of the branch shows in the count on the next refresh.
        db.insert("alarms", "alarmId", Store.row("tableName", "alarm_202612", "unitBranchId", 1, "searchKind", "1",
                "type", "1", "sourceType", "1", "state", "1", "deviceId", 1, "description", "工作台计数",
                "createDate", Store.now(), "firstDate", Store.now(), "lastDate", Store.now(), "sumNumber", "1"));
        // Message 1 on the fragment's static handler is what makes the work table reload; without
        // it the count keeps its old value and the await below times out.
        com.example.equipment.zyprotection.Fragment.WorkTableFragment.workHandler.sendEmptyMessage(1);
        TestApp.await(() -> text(main, R.id.txt_alert).equals(String.valueOf(alerts + 1)));
    }

    @Test
    public void tilesOpenTheirScreensAndTheTwoPlainTilesSayComingSoon() {
        MainActivity main = workTable();
        // Pairs of tile id and the activity class its tap must start; the loop below steps by two
        // to read each pair.
        Object[] tiles = {R.id.ll_trouble, HiddenTroubleActivity.class, R.id.ll_firealarm, FireAlertActivity.class,
                R.id.ll_warning, otherAlertListActivity.class, R.id.ll_alert, AlertListActivity.class,
                R.id.ll_statistics, DutyStatisticsActivity.class, R.id.ll_record, DutyRecordActivity.class,
                R.id.ll_maintenance, ProtecttActivity.class, R.id.ll_maintain, FaultManagementActivity.class,
                R.id.ll_fireservice, FireFacilitiesActivity.class, R.id.ll_sign_in, OnDutyActivity.class,
                R.id.ll_statistical, StatisticalActivity.class, R.id.ll_place, PlaceMessageActivity.class,
                R.id.ll_facilities, FacilitiesActivity.class, R.id.ll_check_settting, PointInformationActivity.class,
                R.id.ll_check_statistics, DutyStatisticalActivity.class, R.id.ll_rectification, RectificationActivity.class,
                R.id.ll_report_trouble, NewTroubleActivity.class, R.id.acclerate_btn, AmedicalActivity.class};
        for (int i = 0; i < tiles.length; i += 2) {
            assertEquals(tiles[i + 1], opened(main, (Integer) tiles[i]));
        }
        // Both raw ids must start no screen and leave the same toast.
        for (int id : new int[]{2131296579, 2131296571}) {
            assertNull(opened(main, id));
            assertEquals("敬请期待", TestApp.lastToast());
        }

        // A branch without the duty service: sign-in says so and opens nothing.
        TestApp.login("13900000000", "123456");
        // Login completes asynchronously, so the test waits until the stored branch id is "2"
        // before opening the work table of the second account.
        TestApp.await(() -> "2".equals(util.CustomerSpUtils.getUnitBranchId()));
        MainActivity other = TestApp.workTable();
        assertNull(opened(other, R.id.ll_sign_in));
        assertEquals("此服务未开通！", TestApp.lastToast());
        // Restores the default account so tests that run after this one still see branch 1.
        TestApp.login();
    }

    @Test
    public void oneKeyAlarmSendsPhotoAndPlaceAndCalls119() throws Exception {
        MainActivity main = workTable();
        Application app = RuntimeEnvironment.getApplication();
        // Without the camera and storage permissions the tap only asks for them.
        TestApp.tap(main.findViewById(R.id.ll_akey_alarm));
        // Robolectric records a permission request as a started activity with this action, which
        // shows the tap only asked for permissions.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
        assertNull(akeyDialog());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The location client reads the last known fix, so this planted GPS fix is what the screen
        // later shows as "30.2081,120.2112" (latitude, comma, longitude).
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.2081);
        fix.setLongitude(120.2112);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        TestApp.tap(main.findViewById(R.id.ll_akey_alarm));
        Dialog dialog = akeyDialog();
        ((CheckBox) dialog.findViewById(R.id.checkbox)).setChecked(true);
        TestApp.tap(dialog.findViewById(R.id.determine));
        AkeyAlarm akey = (AkeyAlarm) TestApp.next(main);
        assertEquals("30.2081,120.2112", text(akey, R.id.txt_akey_location));

        // Sending before a photo is taken says so and sends nothing.
        int before = Store.get().all("realAlarms").size();
        TestApp.tap(akey.findViewById(R.id.txt_akey_send));
        TestApp.settle();
        assertEquals("请先拍摄火情照片！", TestApp.lastToast());
        assertEquals(before, Store.get().all("realAlarms").size());

        TestApp.tap(akey.findViewById(R.id.iv_akey_photo));
        // The photo tap starts the camera for a result; its intent carries the output uri the
        // screen expects the picture at.
        Intent camera = shadowOf(akey).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera writes the picture where the screen's FileProvider uri points: its external cache.
        try (OutputStream out = new FileOutputStream(new File(akey.getExternalCacheDir(), output.getLastPathSegment()))) {
            // An 8×8 JPEG is enough for the screen to find a non-empty file at that path.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        // Delivering RESULT_OK back to the screen is what marks the photo as taken; without it the
        // next send would toast the missing-photo text again.
        shadowOf(akey).receiveResult(camera, Activity.RESULT_OK, null);
        TestApp.tap(akey.findViewById(R.id.txt_akey_send));
        TestApp.await(() -> "报警成功".equals(TestApp.lastToast()));

        // After a successful send the screen starts a direct call; the test reads that intent
        // rather than placing a call.
        Intent call = shadowOf(akey).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:119", call.getDataString());
        List<Map<String, Object>> real = Store.get().all("realAlarms");
        // The newest row is taken as the one just sent, which holds only while nothing else
        // inserts into realAlarms during the test.
        Map<String, Object> sent = real.get(real.size() - 1);
        assertEquals("一键报警：张伟（13800000000）", sent.get("description"));
        assertEquals("30.2081", Store.str(sent.get("latitude")));
        assertTrue(Store.str(sent.get("image")).length() > 0);

        // The fire alarm list shows it.
        Activity fires = TestApp.start(FireAlertActivity.class, null);
        assertTrue(TestApp.shown(fires).contains("一键报警：张伟（13800000000）"));
    }

    @Test
    public void fireCheckUpRunsItsStepsToTheFinalScore() {
        MainActivity main = workTable();
        TestApp.tap(main.findViewById(R.id.acclerate_btn));
        AmedicalActivity check = (AmedicalActivity) TestApp.next(main);
        TextView button = check.findViewById(R.id.acclerate_btn);
        // Each pass advances the main looper 13 simulated seconds and lets pending work finish; at
        // most 40 passes (520 seconds) are tried, and the loop ends early once the button reads
        // the finished text.
        for (int i = 0; i < 40 && !"体检完成".equals(button.getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13));
            TestApp.settle();
        }
        assertEquals("体检完成", button.getText().toString());
        // The check-up's final score must equal the work table's score with its label prefix
        // removed.
        assertEquals(text(main, R.id.txt_score).replace("场所总评分：", ""), text(check, R.id.check_tv_score));
        String shown = TestApp.shown(check);
        assertTrue(shown, shown.contains("服务开通情况"));
        assertTrue(shown, shown.contains("预警来源分析"));
    }
}
