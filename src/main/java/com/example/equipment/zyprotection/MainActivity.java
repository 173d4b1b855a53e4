/*
 * Hosts the app's main screen after login: onCreate checks the saved phone number, password, token
 * and login flag, and either builds the tabbed layout or opens LoginActivity and finishes. Tab
 * clicks swap a fresh fragment into fl_content, set the title text and record in cut which
 * fragment is showing. The static mainHandler uses cut to pass a what==1 message on to the
 * dynamics or work-table fragment's handler after refreshing the badge count. The badge total is
 * rebuilt from two saved alert lists plus five counters in CustomerSpUtils. Once storage
 * permission is present, a version check posts to the server and hands any returned version and
 * URL to UpdateAppManager, whose install step is resumed in onActivityResult.
 */
package com.example.equipment.zyprotection;

import Httputil.UpdateAppManager;

import Permission.PermissionHelper;
import Permission.PermissionInterface;

import android.app.ActivityManager;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.equipment.zyprotection.Fragment.AddressBookFragment;
import com.example.equipment.zyprotection.Fragment.DynamicsFragment;
import com.example.equipment.zyprotection.Fragment.MineFragment;
import com.example.equipment.zyprotection.Fragment.WorkTableFragment;
import com.example.equipment.zyprotection.activity.LoginActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

import config.ActManager;
import config.Appconfig;

import encapsulation.Intents;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import progressview.ProgressView;

import util.Algorithm;
import util.BadgeView;
import util.CustomerSpUtils;
import util.JudgmentType;
import util.ListDataSave;
import util.NullUtil;

/**
 * Implements PermissionInterface so PermissionHelper can read the permission list and request code
 * from getPermissions and getPermissionsRequestCode, and report back through the two request
 * callbacks.
 */
public class MainActivity extends AppCompatActivity implements PermissionInterface{

    private PermissionHelper mPermissionHelper;
    /**
     * Created only after a version check returns both a version number and a download URL;
     * otherwise it stays null, which onActivityResult checks before calling installApp.
     */
    private UpdateAppManager manager;
    private Context context;
    /**
     * Which fragment the tab bar last put in fl_content: 0 is the work table, 1 is dynamics, and 3
     * is mine or address book; mainHandler forwards messages only for 0 and 1.
     */
    private int cut = 0;
    /**
     * A new transaction is begun for each fragment swap, in onCreate and in every onClick, and
     * committed once at the end of that swap.
     */
    private FragmentManager fm;
    private FragmentTransaction ft;
    private BadgeView mBadgeView;
    /**
     * Read from CustomerSpUtils in onCreate and used only for the login check there.
     */
    private String tel;
    private String pwd;
    private String token;
    private String islogin;
    /**
     * True only between onResume and onPause of a MainActivity instance.
     */
    public static boolean isForeground = false;
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    /**
     * Static and replaced on every onCreate, so senders always reach the newest instance; cleared
     * in onDestroy.
     */
    public static Handler mainHandler;
    /** This activity's own handler, the one it put in mainHandler. */
    private Handler handler;

    /**
     * Reads the alert list saved under "pushalert" for the badge count; it is assigned at the end
     * of onCreate.
     */
    private ListDataSave dataSave;

    /**
     * Filled by MainActivity_ViewBinding when ButterKnife.bind runs in onCreate; on the
     * login-redirect path they stay null.
     */
    @BindView(R.id.tab_bar)
    RadioGroup tab_bar;
    @BindView(R.id.rl_dynamics)
    RadioButton rl_dynamics;
    @BindView(R.id.rl_rolling)
    RadioButton rl_rolling;
    @BindView(R.id.rl_addressbook)
    RadioButton rl_addressbook;
    @BindView(R.id.rl_mine)
    RadioButton rl_mine;
    @BindView(R.id.homepageTitleText_ft)
    TextView homepageTitleText;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the activity with ActManager so that finishAllActivity on a quick second back
        // press also closes it.
        ActManager.addActivity(this);
        context = this;
        tel = CustomerSpUtils.getTel();
        pwd = CustomerSpUtils.getPwd();
        token = CustomerSpUtils.getToKen();
        islogin = CustomerSpUtils.getLogin();
        // All three stored strings must be non-empty and the flag exactly "YES", otherwise the
        // layout is never inflated; equals is called on islogin directly, so that flag must be
        // non-null.
        if (!"".equals(tel) && !"".equals(pwd)&& !"".equals(token)&&islogin.equals("YES")) {
            setContentView(R.layout.activity_main);
            ButterKnife.bind(this);
            fm = getFragmentManager();
            ft = fm.beginTransaction();
            //获取通知跳转判断是不是为空   不为空就进来，为空按正常进行
            if (getIntent().getStringExtra("inform")!=null){
                // Only whether the extra is present matters, never its value; cut=1 makes
                // mainHandler forward to the dynamics handler.
                ft.replace(R.id.fl_content, new DynamicsFragment());
                setCheckedButton("动态");
                cut = 1;
                rl_dynamics.setChecked(true);
            }else {
                ft.replace(R.id.fl_content, new WorkTableFragment());
                // The work-table title is the saved unit branch name when there is one, else the
                // fixed 工作台 label; onClick applies the same rule.
                String unitBranchName = CustomerSpUtils.getUnitBranchName();
                if(!NullUtil.isEmpty(unitBranchName)){
                    setCheckedButton(unitBranchName);
                }else {
                    setCheckedButton("工作台");
                }
                cut = 0;
                rl_rolling.setChecked(true);
            }
            ft.commit();
            // 权限判断
            mPermissionHelper = new PermissionHelper(this, this);
            // PermissionHelper asks for the six permissions from getPermissions under code 10000,
            // then CheckPermissions separately checks write storage and starts the version check.
            mPermissionHelper.requestPermissions();
            CheckPermissions();
        }else{
            // Login redirect; the handler below is still created on this path.
            Intents.getIntents().Intent(this, LoginActivity.class, null);
            finish();
        }
        // Built on both paths, so even an instance that redirected to login replaces mainHandler
        // until its own onDestroy clears it.
        mainHandler = handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Messages arriving while another activity is on top are dropped, not queued for
                // later.
                if(isTopActivity()){
                    Message message = new Message();
                    message.what = 1;
                    // Only what==1 is handled; any other code is ignored.
                    if (msg.what == message.what) {
                        updateBadgeView();
                        // A fresh Message is sent on, since Android refuses to send one that is
                        // still being dispatched.
                        Message msges = new Message();
                        msges.what = 1;
                        // When cut is 3 (mine or address book), only the badge is refreshed and no
                        // fragment is told.
                        if (cut == 1) {
                            DynamicsFragment.DynamicsHandler.sendMessage(msges);//给动态界面发送消息
                        } else if (cut == 0) {
                            WorkTableFragment.workHandler.sendMessage(msges);//给工作台界面发送消息
                        }

                    }
                }

            }
        };
        dataSave = new ListDataSave(context, "pushalert");
    }

    /**
     * Adds the sizes of two saved alert lists to five counter strings, each turned into a number
     * by Algorithm.ConstantlyTotalMessages, with three of the counters grouped as patrol. Example:
     * lists of 2 and 1 items and counters adding up to 4 give 7, which is shown on the badge; a
     * total of 0 hides it.
     */
    private void updateBadgeView() {

        int size = dataSave.getAlertList("alertBeans").size();
        // A second store, "pushrealalert", kept apart from the "pushalert" list in dataSave.
        ListDataSave dataExamine = new ListDataSave(context, "pushrealalert");
        int size_examine = dataExamine.getRealAlertList("realAlertBeans").size();
        String oninspection = CustomerSpUtils.getOninspection();
        String systemMessageNumber = CustomerSpUtils.getSystemMessage();
        String nearfiNumber = CustomerSpUtils.getNearfire();
        String patrolNumber = CustomerSpUtils.getPatrolNumber();
        String troubleNumber = CustomerSpUtils.getTroubleNumber();
        int patrol = Algorithm.ConstantlyTotalMessages(oninspection)+Algorithm.ConstantlyTotalMessages(systemMessageNumber)+Algorithm.ConstantlyTotalMessages(patrolNumber);
        int nearfi = Algorithm.ConstantlyTotalMessages(nearfiNumber);
        int trouble = Algorithm.ConstantlyTotalMessages(troubleNumber);
        int sums = size+size_examine+patrol+nearfi+trouble;
        String s = Integer.toString(sums);
        // The badge is created lazily on both branches so that hide also has a view to act on.
        if (!"0".equals(s)) {
            if (mBadgeView == null) {
                initBadgeView();
            }
            mBadgeView.setText(s);
            mBadgeView.show();
        } else {
            if (mBadgeView == null) {
                initBadgeView();
            }
            mBadgeView.hide();
        }
    }

    @Override
    public String[] getPermissions() {
        return new String[]{
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.CAMERA,
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.SEND_SMS,
        };
    }

    @Override
    public int getPermissionsRequestCode() {
        // 10000 keeps this request apart from code 1 used in CheckPermissions and 10002 handled in
        // onActivityResult.
        return 10000;
    }

    /**
     * Neither outcome changes anything here; the version check is started from CheckPermissions
     * instead.
     */
    @Override
    public void requestPermissionsSuccess() {

    }

    @Override
    public void requestPermissionsFail() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 10002 resumes the install, and only once a version check has
        // created manager.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10002: {
                    if(manager!=null){
                        //取得了安装应用的权限
                        manager.installApp();
                    }
                }
                break;
            }
        }
    }

    /*      版本更新
     *
     * */
    private ProgressView progressView;
    /**
     * Posts deviceType 1 and type 2 to Appconfig.getEdition, tagged with this activity. onBefore
     * shows a dimmed spinner; onSuccess reads the version number and URL when code is "0", or on
     * "401" opens login and toasts the server's error text. onAfter runs after success or error,
     * dismisses the spinner and starts UpdateAppManager only when both values pass
     * JudgmentType.Judgenullwater.
     */
    private void UpdateEdition() {

        PostRequest post = OkGo.post(Appconfig.getEdition).tag(this)
                .params("deviceType", "1", new boolean[0])
                .params("type", 2, new boolean[0]);
        post.execute(new StringCallback() {

            // These callback fields carry what onSuccess parsed over to onAfter; editionNumber is
            // null and appUrl empty until a code "0" reply sets them.
            JSONObject object = null;
            String code;
            String editionNumber;
            String appUrl = "";

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                progressView = ProgressView.create(MainActivity.this).setStyle(ProgressView.Style.SPIN_INDETERMINATE).setDimAmount(0.5f);
                progressView.show();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e("tag", "-----更新----" + s);
                try {
                    object = new JSONObject(s);
                    code = object.getString("code");
                    // The code is compared as a string, so a reply whose code is not "0" or "401"
                    // leaves both values unset.
                    if ("0".equals(code)) {
                        editionNumber = object.getJSONObject("data").getString("editionNumber");
                        appUrl = object.getJSONObject("data").getString("appUrl");
                    } else if ("401".equals(code)) {
                        Intents.getIntents().Intent(MainActivity.this, LoginActivity.class,null);
                        Toast.makeText(MainActivity.this, object.getString("error"), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    // A malformed body is only logged; editionNumber stays null, so onAfter offers
                    // no update.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(MainActivity.this, "网络异常" , Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                // progressView is the field set in onBefore of this same request.
                progressView.dismiss();
                if(JudgmentType.Judgenullwater(editionNumber)){
                    if(JudgmentType.Judgenullwater(appUrl)){
                        // Kept in the field so onActivityResult can call installApp on the same
                        // manager later.
                        manager = new UpdateAppManager(MainActivity.this,editionNumber,appUrl);
                        manager.getUpdateMsg();
                    }
                }

            }
        });

    }

    /**检查存储权限：
     *  没有该权限则去申请，已有则检查版本更新。
     */
    private void CheckPermissions() {
        // Before Android 6.0 (M) there are no runtime checks, so the version check starts straight
        // away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_DENIED){
                requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
            }else{
                UpdateEdition();
            }
        }else{
            UpdateEdition();
        }

    }

    //角标
    private void initBadgeView() {
        // The badge is anchored to the dynamics tab button, so the view binding from onCreate must
        // already have run.
        mBadgeView = new BadgeView(context, rl_dynamics);
        mBadgeView.setBadgeMargin(3);
        mBadgeView.setBadgePosition(2);
        mBadgeView.setTextSize(10);
        mBadgeView.setBadgeBackgroundColor(android.graphics.Color.parseColor("#E5004A"));
    }

    /**
     * Each tab click begins a new transaction that replaces fl_content with a new fragment
     * instance, sets the title and records cut; the fragment is rebuilt even when its tab is
     * already showing.
     */
    @OnClick({R.id.rl_mine, R.id.rl_addressbook, R.id.rl_dynamics, R.id.rl_rolling})
    public void onClick(View view){
        fm = getFragmentManager();
        ft = fm.beginTransaction();
        switch (view.getId()){
            case R.id.rl_mine :
            MineFragment mineFragment = new MineFragment();
            ft.replace(R.id.fl_content, mineFragment);
            setCheckedButton("我的");
            // The other three tabs uncheck rl_dynamics by hand.
            rl_dynamics.setChecked(false);
            cut = 3;
            break;

            case R.id.rl_addressbook :
            ft.replace(R.id.fl_content, new AddressBookFragment());
            setCheckedButton("通讯录");
            rl_dynamics.setChecked(false);
            // Mine and address book share cut 3, so mainHandler forwards nothing to a fragment
            // while either is shown.
            cut = 3;
            break;

            case R.id.rl_dynamics :
            ft.replace(R.id.fl_content, new DynamicsFragment());
            setCheckedButton("动态");
            cut = 1;
            rl_dynamics.setChecked(true);
            tab_bar.clearCheck();
            break;

            case R.id.rl_rolling :
            ft.replace(R.id.fl_content, new WorkTableFragment());
            String unitBranchName = CustomerSpUtils.getUnitBranchName();
            if(!NullUtil.isEmpty(unitBranchName)){
                setCheckedButton(unitBranchName);
            }else {
                setCheckedButton("工作台");
            }
            rl_dynamics.setChecked(false);
            cut = 0;
            break;
        }
        ft.commit();
    }

    private void setCheckedButton(String message) {
        homepageTitleText.setText(message);
    }

    /**
     * Gives each tab a 60 by 60 top icon; setCompoundDrawables uses the bounds already on the
     * drawable, so setBounds has to come first.
     */
    private void changeImageSize() {
        Drawable drawable_one = getResources().getDrawable(R.drawable.main_selector_icon);
        drawable_one.setBounds(0, 0, 60, 60);// 第一0是距左边距离，第二0是距上边距离，60分别是长宽
        Drawable drawable_two = getResources().getDrawable(R.drawable.main_selector_icon2);
        drawable_two.setBounds(0, 0, 60, 60);
        Drawable drawable_thress = getResources().getDrawable(R.drawable.main_selector_icon4);
        drawable_thress.setBounds(0, 0, 60, 60);
        Drawable drawable_four = getResources().getDrawable(R.drawable.main_selector_icon5);
        drawable_four.setBounds(0, 0, 60, 60);
        rl_dynamics.setCompoundDrawables(null, drawable_one, null, null);
        rl_rolling.setCompoundDrawables(null, drawable_two, null, null);
        rl_addressbook.setCompoundDrawables(null, drawable_thress, null, null);
        rl_mine.setCompoundDrawables(null, drawable_four, null, null);
    }

    @Override
    protected void onResume() {
        // isForeground is set before the badge refresh, and the tab drawables are reloaded on
        // every resume.
        isForeground = true;
        updateBadgeView();
        changeImageSize();
        super.onResume();
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer MainActivity may already have put its own handler there; that one stays.
        if (mainHandler == handler) {
            mainHandler = null;
        }
    }

    /**
     * Back-press state: whether a first press is pending and when it happened, in milliseconds.
     */
    private boolean isPressedBackOnce;
    private long firstPressedTime;
    /**
     * A second press within 2000 ms of the first finishes every activity registered with
     * ActManager; a later press shows the toast again and restarts the window. Example: presses at
     * 0 and 1500 ms exit, while presses at 0 and 2500 ms only restart the timer from 2500.
     */
    @Override
    public void onBackPressed() {
        if (isPressedBackOnce) {
            if(System.currentTimeMillis() - firstPressedTime > 2000){
                Toast.makeText(MainActivity.this, "再点一次退出", Toast.LENGTH_SHORT).show();
                isPressedBackOnce = true;
                firstPressedTime = System.currentTimeMillis();
            }else{
                ActManager.finishAllActivity();
                isPressedBackOnce = false;
                firstPressedTime = 0;
            }

        } else {
            Toast.makeText(MainActivity.this, "再点一次退出", Toast.LENGTH_SHORT).show();
            isPressedBackOnce = true;
            firstPressedTime = System.currentTimeMillis();
        }
    }

    /**
     * Asks ActivityManager for the single top running task and matches its top activity's class
     * name by substring, so any class whose name contains MainActivity counts as on top.
     */
    private boolean isTopActivity(){
        boolean isTop=false;
        ActivityManager manager=(ActivityManager)getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list=manager.getRunningTasks(1);
        if(list.get(0).topActivity.getClassName().contains("MainActivity"))
        {
            isTop=true;
        }
        return isTop;
    }

}
