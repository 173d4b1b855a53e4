/*
 * Robolectric tests that drive the account flows through the real activities against a stub server
 * whose records live in Store: login, the four home tabs, the update offer, exit, the contact
 * book, the mine tab, and password change and reset. setUp logs the default test account in before
 * every test. Tests that switch to another account log the default one back in at their end.
 * Server behaviour is read back from Store tables such as accounts, sessions and smsCodes, or
 * changed by swapping a route in StubServer.ROUTES.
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
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.example.equipment.zyprotection.activity.ChangePasswordActivity;
import com.example.equipment.zyprotection.activity.ContactPersonActivity;
import com.example.equipment.zyprotection.activity.ForgotpasswordActivity;
import com.example.equipment.zyprotection.activity.HelpActivity;
import com.example.equipment.zyprotection.activity.LoginActivity;
import com.example.equipment.zyprotection.activity.OnDutyActivity;
import com.example.equipment.zyprotection.activity.ServiceActivity;
import com.example.equipment.zyprotection.activity.SetPasswordActivity;
import com.example.equipment.zyprotection.activity.VersionActivity;
import com.example.equipment.zyprotection.activity.system.SetupActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;


import config.AppContext;
import model.ServiceBean;
import stub.server.Store;
import util.CustomerSpUtils;

/** Log in (the launch itself: StartAppTest), the four tabs, update check, exit, contacts, mine tab, change and forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Before
    public void setUp() throws Exception {
        login(TestApp.TEL, TestApp.PASSWORD);
    }

    /** Logs in with the account and forgets the screens started so far. */
    static void login(String tel, String password) throws Exception {
        TestApp.login(tel, password);
        // The login is only taken as done once the stored login flag reads "YES", so later steps
        // never run half logged in.
        TestApp.await(() -> "YES".equals(CustomerSpUtils.getLogin()));
        TestApp.drain();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String title(MainActivity main) {
        return ((TextView) main.findViewById(R.id.homepageTitleText_ft)).getText().toString();
    }

    private static int sessions() {
        // A count of the stub's session records, used to show that a refused login created no
        // session.
        return Store.get().all("sessions").size();
    }

    @Test
    public void wrongPasswordShowsTheServersErrorAndAnEmptyFieldSendsNothing() throws Exception {
        LoginActivity login = TestApp.login(TestApp.TEL, "wrong-password");
        assertEquals("账号或密码错误", TestApp.lastToast());
        // A failed login leaves the stored login flag empty, and no screen is started.
        assertEquals("", CustomerSpUtils.getLogin());
        assertNull(shadowOf(login).getNextStartedActivity());

        // Empty fields are refused on the device with a toast; an unchanged session count shows
        // the server was never asked.
        int before = sessions();
        TestApp.login("", TestApp.PASSWORD);
        assertEquals("请输入手机号", TestApp.lastToast());
        TestApp.login(TestApp.TEL, "");
        assertEquals("请输入密码", TestApp.lastToast());
        assertEquals(before, sessions());
    }

    @Test
    public void aLoginKeepsNoPasswordThatLogsIn() throws Exception {
        // sent is the password value the stub holds for the account. kept is every stored
        // preference value, lowercased so that hex case cannot hide a match. Neither may appear,
        // yet getPwd must still hold something.
        String sent = Store.str(Store.get().one("accounts", "tel", TestApp.TEL).get("pwd"));
        String kept = AppContext.preUserInfo.getAll().values().toString().toLowerCase();
        assertFalse(kept, kept.contains(sent) || kept.contains(TestApp.PASSWORD));
        assertFalse("".equals(CustomerSpUtils.getPwd()));
    }

    @Test
    public void eachTabOpensWithItsTitleAndTheDynamicsBadgeCounts() throws Exception {
        // The badge is the sum of the two stored counts: 2 + 1 gives "3".
        CustomerSpUtils.putNearfire("2");
        CustomerSpUtils.putTroubleNumber("1");
        MainActivity main = TestApp.main();
        // The home tab's title is the unit branch name stored at login.
        assertEquals(CustomerSpUtils.getUnitBranchName(), title(main));
        assertEquals("3", NoticeJobsTest.badge(main));

        TestApp.tap(main, R.id.rl_dynamics);
        TestApp.settle();
        assertEquals("动态", title(main));
        View near = TestApp.rowWith((RecyclerView) main.findViewById(R.id.rv_recycleview), "附近真实火警通知");
        // The dynamics row for nearby real fire notices shows the count of 2 put above.
        assertTrue(TestApp.texts(near).contains("2"));

        TestApp.tap(main, R.id.rl_addressbook);
        TestApp.settle();
        assertEquals("通讯录", title(main));
        assertNotNull(TestApp.rowWith((RecyclerView) main.findViewById(R.id.rv), "张伟"));

        TestApp.tap(main, R.id.rl_mine);
        TestApp.settle();
        assertEquals("我的", title(main));
        assertTrue(TestApp.shown(main).contains("张伟"));

        TestApp.tap(main, R.id.rl_rolling);
        TestApp.settle();
        // Back on the home tab, the title is the unit name again, and the alert text view exists.
        assertEquals("滨江大厦", title(main));
        assertNotNull(main.findViewById(R.id.txt_alert));
    }

    @Test
    public void aTileWithoutItsServiceSaysItIsNotOpened() throws Exception {
        MainActivity main = TestApp.main();
        // For the default account the sign-in tile opens OnDutyActivity.
        TestApp.tap(main, R.id.ll_sign_in);
        assertEquals(OnDutyActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // 西湖商城 has no duty sign-in service (type 7).
        login("13900000000", TestApp.PASSWORD);
        MainActivity other = TestApp.main();
        assertEquals("西湖商城", title(other));
        TestApp.tap(other, R.id.ll_sign_in);
        assertEquals("此服务未开通！", TestApp.lastToast());
        assertNull(shadowOf(other).getNextStartedActivity());
        // Switches back to the default account before the test ends.
        login(TestApp.TEL, TestApp.PASSWORD);
    }

    @Test
    public void anUpdateIsOfferedDownloadedAndInstalled() throws Exception {
        // The storage permission is granted so the download step is not stopped by a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = TestApp.main();
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no update offered", offer);
        // The stub offers version 1.1; the positive button accepts it.
        assertTrue(shadowOf(offer).getMessage().toString().contains("1.1"));
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Without the right to install unknown apps the settings screen opens first (10002).
        TestApp.await(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        // Taking the settings intent consumes it, and receiveResult then acts as the user coming
        // back with installs allowed.
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        ShadowPackageManager pm = shadowOf(main.getPackageManager());
        pm.setCanRequestPackageInstalls(true);
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null);

        // After that result, the downloaded APK is handed to the installer as a package-archive
        // view intent.
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getDataString(), install.getDataString().endsWith("zyprotection-1.1.apk"));
    }

    @Test
    public void backTwiceWithinTwoSecondsFinishesEverything() throws Exception {
        MainActivity main = TestApp.main();
        // A second screen is open, so the check below shows that the double back closes every
        // screen, not only the main one.
        SetupActivity setup = TestApp.start(SetupActivity.class, null);
        main.onBackPressed();
        assertEquals("再点一次退出", TestApp.lastToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertTrue(setup.isFinishing());
    }

    @Test
    public void contactsAreSortedAToZAndOfferCallAndSms() throws Exception {
        MainActivity main = TestApp.main();
        TestApp.tap(main, R.id.rl_addressbook);
        TestApp.settle();
        RecyclerView list = main.findViewById(R.id.rv);
        // The server sends 张伟, 李娜, 王强 ...; the book shows them by initial: L, W, Z.
        assertTrue(list.getAdapter().getItemCount() >= 6);
        // Each index starts at -1. The loop scrolls to every position and idles the main looper so
        // that row's view holder is bound before its texts are read; the last row holding each
        // name wins.
        int li = -1, wang = -1, zhang = -1;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            List<String> row = TestApp.texts(list.findViewHolderForAdapterPosition(i).itemView);
            li = row.contains("李娜") ? i : li;
            wang = row.contains("王强") ? i : wang;
            zhang = row.contains("张伟") ? i : zhang;
        }
        // li >= 0 proves the first name was found; the strict order then proves L before W before
        // Z.
        assertTrue(li >= 0 && li < wang && wang < zhang);

        View row = TestApp.rowWith(list, "刘洋");
        // A contact row also shows the contact's company type, and tapping its content opens the
        // contact card.
        assertTrue(TestApp.texts(row).contains("维保公司"));
        TestApp.tap(row, R.id.content);
        ContactPersonActivity card = (ContactPersonActivity) TestApp.next(main);
        assertTrue(TestApp.shown(card).contains("13700000001"));
        assertTrue(TestApp.shown(card).contains("安信消防维保有限公司"));

        // Without the permission it is asked for and no call is started.
        TestApp.tap(card, R.id.ll_call);
        // Without CALL_PHONE, the first tap only requests it; drain then discards anything
        // started.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(card).getLastRequestedPermission().requestedPermissions[0]);
        TestApp.drain();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CALL_PHONE, Manifest.permission.SEND_SMS);
        TestApp.tap(card, R.id.ll_call);
        Intent call = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13700000001", call.getDataString());
        TestApp.tap(card, R.id.ll_sendsms);
        Intent sms = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13700000001", sms.getDataString());
    }

    @Test
    public void aContactWhoseCardDidNotLoadIsNotCalled() throws Exception {
        // ROUTES is static and shared, so the real handler is saved here and put back in finally.
        // Otherwise later tests would also get the failing route.
        stub.server.Handler particulars = stub.server.StubServer.ROUTES.get("URL_unit_employees_particulars");
        stub.server.StubServer.ROUTES.put("URL_unit_employees_particulars", req -> {
            throw new stub.server.ApiError("1", "查询失败");
        });
        try {
            MainActivity main = TestApp.main();
            TestApp.tap(main, R.id.rl_addressbook);
            TestApp.settle();
            TestApp.tap(TestApp.rowWith(main.findViewById(R.id.rv), "刘洋"), R.id.content);
            ContactPersonActivity card = (ContactPersonActivity) TestApp.next(main);
            // The permission is granted so that only the missing number can stop the call.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
            // No number came, so nothing is dialled (not "tel:null").
            TestApp.tap(card, R.id.ll_call);
            assertNull(shadowOf(card).getNextStartedActivity());
        } finally {
            stub.server.StubServer.ROUTES.put("URL_unit_employees_particulars", particulars);
        }
    }

    @Test
    public void mineTabOpensSetupVersionHelpServiceAndLogsOut() throws Exception {
        MainActivity main = TestApp.main();
        TestApp.tap(main, R.id.rl_mine);
        TestApp.settle();

        TestApp.tap(main, R.id.rl_version);
        VersionActivity version = (VersionActivity) TestApp.next(main);
        // The version screen shows the current version as V1.0.
        assertEquals("当前版本：V1.0", ((TextView) version.findViewById(R.id.txt_position)).getText().toString());

        TestApp.tap(main, R.id.rl_help);
        HelpActivity help = (HelpActivity) TestApp.next(main);
        ExpandableListView groups = help.findViewById(R.id.expandableListView);
        // The help screen has 6 groups, and the first group is not empty.
        assertEquals(6, groups.getExpandableListAdapter().getGroupCount());
        assertTrue(groups.getExpandableListAdapter().getChildrenCount(0) > 0);

        TestApp.tap(main, R.id.rl_service);
        ServiceActivity service = (ServiceActivity) TestApp.next(main);
        ExpandableListView terms = service.findViewById(R.id.tree_view_simple);
        // The service terms have 11 groups. Child (5, 0) holds a list whose first ServiceBean must
        // carry exactly the Service_termination_1 string array.
        assertEquals(11, terms.getExpandableListAdapter().getGroupCount());
        assertTrue(TestApp.shown(service).contains("一、特别提示"));
        List<?> termination = (List<?>) terms.getExpandableListAdapter().getChild(5, 0);
        assertEquals(Arrays.asList(service.getResources().getStringArray(R.array.Service_termination_1)),
                ((ServiceBean) termination.get(0)).information);

        TestApp.tap(main, R.id.rl_setup);
        SetupActivity setup = (SetupActivity) TestApp.next(main);
        String shown = TestApp.shown(setup);
        assertTrue(shown, shown.contains("张伟") && shown.contains(TestApp.TEL) && shown.contains("滨江大厦"));
        TestApp.tap(setup, R.id.tv_pullout);
        // Logging out needs the confirm button of the dialog that opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.determine).performClick();
        Activity login = TestApp.next(setup);
        assertTrue(login instanceof LoginActivity);
        // Logged out: the launcher asks for the login again.
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).create().get();
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void changePasswordThenLogInWithTheNewOne() throws Exception {
        // A separate account is used so that the default account's password is never changed.
        login("13800000601", "123456");
        SetupActivity setup = TestApp.start(SetupActivity.class, null);
        TestApp.tap(setup, R.id.rl_cipher);
        ChangePasswordActivity change = (ChangePasswordActivity) TestApp.next(setup);
        type(change, R.id.et_old_password, "123456");
        type(change, R.id.et_new_password, "abc601");
        type(change, R.id.et_determine_password, "abc601");
        TestApp.tap(change, R.id.tv_determines);
        TestApp.settle();
        assertEquals("修改成功，请重新登录", TestApp.lastToast());
        assertTrue(TestApp.next(change) instanceof LoginActivity);

        // The old password is refused once changed; the new one logs in, then the default account
        // is restored.
        TestApp.login("13800000601", "123456");
        assertEquals("账号或密码错误", TestApp.lastToast());
        login("13800000601", "abc601");
        login(TestApp.TEL, TestApp.PASSWORD);
    }

    @Test
    public void changePasswordChecksItsFieldsAndTheOldPassword() throws Exception {
        ChangePasswordActivity change = TestApp.start(ChangePasswordActivity.class, null);
        type(change, R.id.et_old_password, "123456");
        type(change, R.id.et_new_password, "abc");
        TestApp.tap(change, R.id.tv_determines);
        // The confirm field is still empty here, so the form is incomplete. Once it is filled with
        // a different value, the mismatch is reported.
        assertEquals("请填写完整", TestApp.lastToast());
        type(change, R.id.et_determine_password, "abd");
        TestApp.tap(change, R.id.tv_determines);
        assertEquals("请确认密码", TestApp.lastToast());

        // The new fields now match, so the request reaches the server, which rejects the old
        // password. The screen stays open, and the stored password of the default account is
        // unchanged.
        type(change, R.id.et_old_password, "not-my-password");
        type(change, R.id.et_determine_password, "abc");
        TestApp.tap(change, R.id.tv_determines);
        TestApp.settle();
        assertEquals("原密码错误", TestApp.lastToast());
        assertFalse(change.isFinishing());
        assertEquals("e10adc3949ba59abbe56e057f20f883e",
                Store.get().one("accounts", "tel", TestApp.TEL).get("pwd"));
    }

    @Test
    public void forgotPasswordBySmsCodeSetsANewPassword() throws Exception {
        login("13800000602", "123456");
        ChangePasswordActivity change = TestApp.start(ChangePasswordActivity.class, null);
        TestApp.tap(change, R.id.tv_forgot_password);
        ForgotpasswordActivity forgot = (ForgotpasswordActivity) TestApp.next(change);
        assertTrue(TestApp.shown(forgot).contains("13800000602"));

        TestApp.tap(forgot, R.id.bt_code);
        TestApp.settle();
        // The code the stub generated and stored for this phone number.
        String code = (String) Store.get().one("smsCodes", "phone", "13800000602").get("code");
        // A code that is too short is refused on the device.
        type(forgot, R.id.et_code, "12");
        TestApp.tap(forgot, R.id.txt_fnext_step);
        assertEquals("请正确正确验证码", TestApp.lastToast());
        // A code of the same form that cannot equal the real one: "1111" if the real code is
        // "0000", otherwise "0000". The server must reject it.
        type(forgot, R.id.et_code, code.equals("0000") ? "1111" : "0000");
        TestApp.tap(forgot, R.id.txt_fnext_step);
        TestApp.settle();
        assertEquals("验证码错误，请重新获取", TestApp.lastToast());
        type(forgot, R.id.et_code, code);
        TestApp.tap(forgot, R.id.txt_fnext_step);
        TestApp.settle();

        SetPasswordActivity set = (SetPasswordActivity) TestApp.next(forgot);
        type(set, R.id.et_password1, "new602");
        // Mismatched passwords are refused on the device before anything is sent.
        type(set, R.id.et_password2, "new603");
        TestApp.tap(set, R.id.txt_determine);
        assertEquals("两次密码不一样", TestApp.lastToast());
        type(set, R.id.et_password2, "new602");
        TestApp.tap(set, R.id.txt_determine);
        TestApp.settle();
        assertTrue(TestApp.next(set) instanceof LoginActivity);

        // The new password logs in, then the default account is restored.
        login("13800000602", "new602");
        login(TestApp.TEL, TestApp.PASSWORD);
    }
}
