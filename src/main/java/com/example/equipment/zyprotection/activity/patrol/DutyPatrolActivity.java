/*
 * Shows the patrol tasks for the current unit branch and records patrol points scanned by NFC.
 * initData and queryPatrolPoint each post to the server, rebuild dataBeanList and hand it to a
 * fresh RecyclerAdapter in onAfter. The radio buttons switch between these two lists. Tags arrive
 * through foreground dispatch, which is enabled in onResume and disabled in onPause, and are
 * routed through onNewIntent, resolveIntent and buildTagViews into queryData. queryData needs the
 * patrolId stored by a successful initData and the patrolType read from ACache. It then either
 * opens the point detail screen or marks the checkpoint and shows a dialog that closes itself
 * after five seconds.
 */
package com.example.equipment.zyprotection.activity.patrol;

import adapter.an.RecyclerAdapter;
import adapter.an.model.pointBean;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.equipment.zyprotection.MainActivity;
import com.example.equipment.zyprotection.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import config.ActManager;
import config.Appconfig;

import encapsulation.Intents;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import progressview.ProgressView;

import util.ACache;
import util.CustomerSpUtils;
import util.NullUtil;
import util.nfc;

/*
* 任务巡查
* */
public class DutyPatrolActivity extends AppCompatActivity {
    /**
     * The progress bar shows the share of patrols completed, taken from overRate in initData;
     * setPos places the percentage label over it.
     */
    @BindView(R.id.progesss1)
    ProgressBar progesss;
    @BindView(R.id.progesss_value1)
    TextView progesssValue;
    @BindView(R.id.ll_patrol)
    LinearLayout ll_patrol;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.rt_host)
    RadioButton rt_host;
    @BindView(R.id.full)
    LinearLayout full;
    @BindView(R.id.txt_Complete_number)
    TextView txt_Complete_number;
    @BindView(R.id.txt_patrol_number)
    TextView txt_patrol_number;
    @BindView(R.id.ll_Nodata)
    LinearLayout ll_Nodata;
    @BindView(R.id.ll_According)
    LinearLayout ll_According;
    /**
     * Found by findViewById instead of ButterKnife, so it must be assigned in onCreate before
     * initData's callbacks set its layout manager and adapter.
     */
    private RecyclerView mRecyclerView;
    private RecyclerAdapter pointmAdapter;
    /**
     * A new list is created at the start of each load, so onAfter only ever shows the rows parsed
     * from that one response.
     */
    private List<pointBean> dataBeanList;
    private pointBean pointBeans;
    public static String data;
    private ACache mCache;
    /**
     * Result of the NFC feature check in onCreate. Every NfcAdapter call in onCreate, onPause and
     * onResume is skipped when it is false.
     */
    private Boolean nfcisSupportMocam;
    /**
     * patrolId is set only by a successful initData response and is sent with each scanned tag.
     * patrolType comes from ACache in onCreate and picks the branch taken in queryData.
     */
    private String patrolId,patrolType;
    /**
     * A fraction, turned into a whole percentage in initData's onAfter by shifting the decimal
     * point two places. It keeps its last value, starting at zero, when a later request fails.
     */
    private float overRate;//完成比例
    private ProgressView progressView;
    private NfcAdapter mAdapter;
    private PendingIntent mPendingIntent;
    private NdefMessage mNdefPushMessage;
    /**
     * Runs five seconds in total with one-second ticks that do nothing; only onFinish matters,
     * closing whichever dialog showdutymassage last put in the dialog field.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(5000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    };
    /**
     * Replaced on every successful checkpoint update, so the timer only ever closes the newest
     * dialog.
     */
    private Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dutypatrol);
        // Registers the activity with ActManager, which holds the app's activity list.
        ActManager.addActivity(this);
        ButterKnife.bind(this);
        mCache = ACache.get(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_dutypatrol_recycleview);
        // Clears the cached number and message of a patrol task being created, so that data does
        // not carry into this screen.
        CustomerSpUtils.putPatrolNumber("");//清除创建巡查任务缓存数据
        CustomerSpUtils.putPatrolMessage("");
        nfcisSupportMocam = isSupportMocam();
        if (nfcisSupportMocam) {
            // Handles the case where the activity was started by a tag intent. patrolId is still
            // empty at this point because initData has not answered yet, so such a tag ends in the
            // "no task" toast.
            resolveIntent(getIntent());
            mAdapter = NfcAdapter.getDefaultAdapter(this);
            // FLAG_ACTIVITY_SINGLE_TOP makes tag intents from foreground dispatch go to this
            // running instance through onNewIntent instead of starting a new activity.
            mPendingIntent = PendingIntent.getActivity(this, 0,
                    new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
            // The message pushed to other devices by enableForegroundNdefPush in onResume.
            mNdefPushMessage = new NdefMessage(new NdefRecord[]{nfc.newTextRecord(
                    "", Locale.ENGLISH, true)});
        }
        // Removes the scan values queryData writes before opening the detail screen, so a new
        // session starts without values from an earlier scan.
        mCache.remove("isjudge");
        mCache.remove("nfcid");
        mCache.remove("patrolId");
        mCache.remove("Istask");
        mCache.remove("patrolPointId");
        // queryData calls equals on this value, so a patrolType must already be in the cache
        // before a tag is handled.
        patrolType=mCache.getAsString("patrolType");
        initData();

    }

    //判断手机是否有NFC功能
    private boolean isSupportMocam() {
        PackageManager packageManager = getPackageManager();
        return packageManager.hasSystemFeature(PackageManager.FEATURE_NFC);
    }

    /**
     * Only the three NFC discovery actions are processed; any other intent, such as the normal
     * launch intent, is ignored.
     */
    private void resolveIntent(Intent intent) {
        String action = intent.getAction();
        if (NfcAdapter.ACTION_TAG_DISCOVERED.equals(action)
                || NfcAdapter.ACTION_TECH_DISCOVERED.equals(action)
                || NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action)) {
            // 处理该intent
            Parcelable[] parcelables = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
            // When the tag carries NDEF messages they are used as they are; otherwise one message
            // is built from the raw tag.
            NdefMessage[] msgs = null;
            if (parcelables != null) {
                msgs = new NdefMessage[parcelables.length];
                for (int i = 0; i < parcelables.length; i++) {
                    msgs[i] = (NdefMessage) parcelables[i];
                }
            } else {
                // Builds a single record of unknown type. Its ID is the tag ID from the intent and
                // its payload is the text dump from nfc.dumpTagData, so buildTagViews always
                // receives at least one record.
                byte[] empty = new byte[0];
                byte[] id = intent.getByteArrayExtra(NfcAdapter.EXTRA_ID);
                Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
                byte[] payload = nfc.dumpTagData(tag).getBytes();
                NdefRecord record = new NdefRecord(
                        NdefRecord.TNF_UNKNOWN, empty, id, payload);
                NdefMessage msg = new NdefMessage(new NdefRecord[]{record});
                msgs = new NdefMessage[]{msg};
            }
            buildTagViews(msgs);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Stores the new intent so later getIntent calls see the latest tag, then processes it at
        // once.
        setIntent(intent);
        resolveIntent(intent);
    }

    /**
     * Only the first record of the first message is read. Its parsed text is sent to the server as
     * the nfcNumber.
     */
    private void buildTagViews(NdefMessage[] msgs) {
        if (msgs == null || msgs.length == 0) return;

        if (msgs != null) {
            String text = nfc.parseTextRecord(msgs[0].getRecords()[0]);
            if (text != null) {
                // A scan only counts once initData has stored a patrolId; before that the user
                // only sees a toast.
                if (!NullUtil.isEmpty(patrolId)){
                    queryData(text, patrolId);
                    return;
                } else {
                    Toast.makeText(this, "当前没有任务事项!", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                // A null result from parseTextRecord means the record was not readable as text.
                Toast.makeText(this, "NFC标签错误", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            Toast.makeText(this, "NFC无法正常获取", Toast.LENGTH_SHORT).show();
            return;
        }
    }

    /**
     * Foreground dispatch must be turned off before the activity leaves the foreground; this pairs
     * with the enabling in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (nfcisSupportMocam) {
            if (mAdapter != null) {
                mAdapter.disableForegroundDispatch(this);
                mAdapter.disableForegroundNdefPush(this);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (nfcisSupportMocam) {
            if (mAdapter == null) {
                if (mAdapter != null && !mAdapter.isEnabled()) {
                    showWirelessSettingsDialog();
                }
                // With no default adapter the device cannot read tags, so an error dialog is shown
                // and nothing is enabled.
                showMessage(R.string.error, R.string.no_nfc);
                return;
            }

            // If NFC is switched off, only a message is shown and dispatch stays off until a later
            // onResume finds NFC enabled.
            if (!mAdapter.isEnabled()) {
                showMessage(R.string.error, R.string.nfc_open);
            } else if (mAdapter != null) {
                // Passing null filters and tech lists makes this activity take every tag
                // discovered while it is in the foreground.
                mAdapter.enableForegroundDispatch(this, mPendingIntent, null, null);
                mAdapter.enableForegroundNdefPush(this, mNdefPushMessage);
            }
        }
    }

    /**
     * OK opens the system wireless settings so the user can turn on NFC; Cancel closes this
     * activity.
     */
    private void showWirelessSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.nfc_disabled);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                startActivity(intent);
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.create().show();
    }

    /**
     * Moves the percentage label horizontally so it follows the progress position and stays on
     * screen.
     */
    public void setPos() {
        WindowManager wm = this.getWindowManager();
        int w = wm.getDefaultDisplay().getWidth();
        Log.e("w=====", w + "");
        ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) progesssValue.getLayoutParams();
        int p = progesss.getProgress();
        int s = progesssValue.getWidth();
        // The multiplication and division are integer arithmetic done before the conversion to
        // double. For example, w=1080 and p=50 give 540.
        double chanpro = w * p / 100;
        // With label width s=200, 540+60 is not over 1080 and 540 is not below 140, so the left
        // margin becomes 540-140=400. Near the right edge the label is pinned at w-1.1*s; below
        // 0.7*s it is pinned at zero.
        if (chanpro + s * 0.3 > w) {
            margin.leftMargin = (int) (w - s * 1.1);
        } else if (chanpro < s * 0.7) {
            margin.leftMargin = 0;
        } else {
            margin.leftMargin = (int) (chanpro - s * 0.7);
        }
        progesssValue.setLayoutParams(margin);
    }

    /**
     * A non-cancelable dialog with a single button that only closes it.
     */
    private void showMessage(int title, int message) {
        AlertDialog dlg = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();

        dlg.show();
        // The button can only be fetched after show, because AlertDialog creates its buttons when
        // it is shown.
        dlg.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLUE);
    }

    @OnClick({R.id.duty_return, R.id.rt_equipment, R.id.rt_host})
    public void onClick(View view) {
        switch (view.getId()) {
            // The back button opens MainActivity through the Intents helper, with the same close
            // animation as the hardware back key in onKeyDown.
            case R.id.duty_return:
                Intents.getIntents().Intent(this, MainActivity.class, null);
                this.overridePendingTransition(R.anim.anim_activity_close_left, R.anim.anim_activity_close_right);
                break;
            case R.id.rt_equipment:
                // The equipment list has no progress figures, so the progress area is hidden
                // before loading it.
                ll_patrol.setVisibility(View.GONE);
                queryPatrolPoint();
                break;
            case R.id.rt_host:
                // Shows the progress area again and reloads the task list, which also refreshes
                // patrolId and overRate.
                ll_patrol.setVisibility(View.VISIBLE);
                initData();
                break;
        }
    }
    /**
     * 加载广电巡查数据
     */
    private void initData() {
        dataBeanList=new ArrayList<>();
        // Posts the unit branch ID to the patrol address taken from CustomerSpUtils. The response
        // code must be "0" for any row to be read.
        OkGo.<String>post(CustomerSpUtils.getPatrolAddress() + Appconfig.URL_patrol)
                .tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // 显示进度条
                        progressView = ProgressView.create(DutyPatrolActivity.this)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5f);
                        progressView.show();
                    }
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        try {
                            JSONObject object=new JSONObject(body);
                            if ("0".equals(object.getString("code"))){
                                JSONObject jsonObject=object.getJSONObject("data");
                                txt_Complete_number.setText(jsonObject.getString("overPatrolCount"));//完成数
                                txt_patrol_number.setText(jsonObject.getString("allPointCount"));//总任务数
                                // Each successful load replaces patrolId. That value is then used
                                // for NFC scans and copied into the rows of the equipment list.
                                patrolId=jsonObject.getString("patrolId");
                                // overRate arrives as a string and is parsed to a float.
                                overRate=Float.valueOf(jsonObject.getString("overRate"));//完成度
                               JSONArray jsonArray=jsonObject.getJSONArray("pointList");
                                int totalnum = jsonArray.length();
                                // Each pointList entry becomes one row. Its ID is the loop index
                                // and Istask is "0", which marks it as a task-list row; the
                                // equipment list uses "1".
                                for (int i=0;i<totalnum;i++) {
                                    pointBeans = new pointBean();
                                    pointBeans.setOverCount(jsonArray.getJSONObject(i).getString("overCount"));//完成巡查次数
                                    pointBeans.setType(0);
                                    pointBeans.setID("" + i);
                                    pointBeans.setPatrolId(patrolId);//巡查任务id
                                    pointBeans.setIstask("0");
                                    pointBeans.setPatrolPointId(jsonArray.getJSONObject(i).getString("patrolPointId"));
                                    pointBeans.setPointLocation(jsonArray.getJSONObject(i).getString("pointLocation"));
                                    pointBeans.setChannelCount(jsonArray.getJSONObject(i).getString("channelCount"));
                                    pointBeans.setNfcNumber(jsonArray.getJSONObject(i).getString("nfcNumber"));
                                    pointBeans.setPointName(jsonArray.getJSONObject(i).getString("pointName"));
                                    pointBeans.setAllCount(jsonArray.getJSONObject(i).getString("allCount"));//应完成次数
                                    // Each bean is set as its own child bean.
                                    pointBeans.setChildBean(pointBeans);
                                    dataBeanList.add(pointBeans);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    //请求失败
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(DutyPatrolActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String body, Exception e) {
                        // Runs after both success and error, so the spinner is always closed and
                        // the list area is always updated.
                        super.onAfter(body, e);
                        progressView.dismiss();//进度条消失
                        // Float.toString keeps the short decimal form before the shift. For
                        // example, 0.756 becomes 75.6 and intValue cuts it to 75, so the label
                        // reads "75%".
                        progesss.setProgress(new BigDecimal(Float.toString(overRate)).movePointRight(2).intValue());
                        progesssValue.setText(new StringBuffer().append(progesss.getProgress()).append("%"));
                        if (dataBeanList.size()!=0){
                            ll_According.setVisibility(View.VISIBLE);
                            ll_Nodata.setVisibility(View.GONE);
                            // The layout manager and adapter are created anew on every load
                            // instead of updating the old adapter.
                            mRecyclerView.setLayoutManager(new LinearLayoutManager(DutyPatrolActivity.this));
                            pointmAdapter = new RecyclerAdapter(DutyPatrolActivity.this, dataBeanList,true,patrolType);
                            mRecyclerView.setAdapter(pointmAdapter);
                            // Lets the adapter ask the RecyclerView to scroll to a position it
                            // reports.
                            pointmAdapter.setOnScrollListener(new RecyclerAdapter.OnScrollListener() {
                                @Override
                                public void scrollTo(int position) {
                                    mRecyclerView.scrollToPosition(position);
                                }
                            });
                        }else {
                            ll_According.setVisibility(View.GONE);
                            ll_Nodata.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * 加载设备巡查数据
     */

    private void queryPatrolPoint() {
        dataBeanList=new ArrayList<>();
        OkGo.<String>post(CustomerSpUtils.getPatrolAddress() + Appconfig.URL_Task_information)
                .tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .params("searchType", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // 显示进度条
                        progressView = ProgressView.create(DutyPatrolActivity.this)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5f);
                        progressView.show();
                    }
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        try {
                            JSONObject object=new JSONObject(body);
                            if ("0".equals(object.getString("code"))){
                                JSONArray jsonArray=object.getJSONArray("data");
                                int totalnum = jsonArray.length();
                                for (int i=0;i<totalnum;i++) {
                                    pointBeans = new pointBean();
                                    pointBeans.setOverCount(jsonArray.getJSONObject(i).getString("overCount"));//完成巡查次数
                                    pointBeans.setType(0);
                                    pointBeans.setID("" + i);
                                    // Istask "1" marks these rows as equipment rows for
                                    // RecyclerAdapter. patrolId is whatever the last initData
                                    // stored, and may be null if it never succeeded.
                                    pointBeans.setIstask("1");
                                    pointBeans.setPatrolPointId(jsonArray.getJSONObject(i).getString("patrolPointId"));
                                    pointBeans.setPatrolId(patrolId);//巡查任务id
                                    pointBeans.setPointLocation(jsonArray.getJSONObject(i).getString("pointLocation"));
                                    pointBeans.setChannelCount(jsonArray.getJSONObject(i).getString("channelCount"));
                                    pointBeans.setNfcNumber(jsonArray.getJSONObject(i).getString("nfcNumber"));
                                    pointBeans.setPointName(jsonArray.getJSONObject(i).getString("pointName"));
                                    pointBeans.setAllCount(jsonArray.getJSONObject(i).getString("allCount"));//应完成次数
                                    pointBeans.setChildBean(pointBeans);
                                    dataBeanList.add(pointBeans);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    //请求失败
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(DutyPatrolActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String body, Exception e) {
                        super.onAfter(body, e);
                        progressView.dismiss();//进度条消失
                        if (dataBeanList.size()!=0){
                            ll_According.setVisibility(View.VISIBLE);
                            ll_Nodata.setVisibility(View.GONE);
                            mRecyclerView.setLayoutManager(new LinearLayoutManager(DutyPatrolActivity.this));
                            pointmAdapter = new RecyclerAdapter(DutyPatrolActivity.this, dataBeanList,true,patrolType);
                            mRecyclerView.setAdapter(pointmAdapter);
                            pointmAdapter.setOnScrollListener(new RecyclerAdapter.OnScrollListener() {
                                @Override
                                public void scrollTo(int position) {
                                    mRecyclerView.scrollToPosition(position);
                                }
                            });
                        }else {
                            ll_According.setVisibility(View.GONE);
                            ll_Nodata.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }
    /**
     * 查询巡查点位信息
     */
    private void queryData(final String nfcNumber, final String patrolId) {
        OkGo.<String>post(CustomerSpUtils.getPatrolAddress() +Appconfig.URL_nfc_pointIm)
                .tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .params("nfcNumber",nfcNumber)
                .params("taskState","1")
                .params("patrolId", patrolId)
                .execute(new StringCallback() {
                    JSONObject object=null;
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        try {
                            object=new JSONObject(body);
                            if ("0".equals(object.getString("code"))){
                                // When patrolType is "1", the scan is written to the ACache keys
                                // cleared in onCreate and DutyPointDetailsActivity is opened with
                                // patrolType in a bundle. Any other type records the check at
                                // once.
                                if (patrolType.equals("1")){
                                    mCache.put("isjudge", true);
                                    mCache.put("nfcid",nfcNumber);//查询点内容时传
                                    mCache.put("patrolId",patrolId);
                                    mCache.put("Istask","0");
                                    Bundle bundle = new Bundle();
                                    bundle.putString("patrolType", patrolType);
                                    Intents.getIntents().Intent(DutyPatrolActivity.this, DutyPointDetailsActivity.class ,bundle);
                                }else {
                                    String overCount=object.getJSONObject("data").getString("overCount");//完成点位次数
                                    String allCount=object.getJSONObject("data").getString("allCount");//应完成点位次数
                                    // The dialog text is built from the point's counts. For
                                    // example, overCount "3" and allCount "5" give "巡查次数: 3/5".
                                    changePatrolItems(object.getJSONObject("data").getString("checkPointId"),"巡查次数: "+overCount+"/"+allCount);
                                }
                            }else {
                                // A non-"0" code shows the server's error text; a response with no
                                // error field throws and is only logged.
                                Toast.makeText(DutyPatrolActivity.this, object.getString("error"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    //请求失败
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(DutyPatrolActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 更改巡查事项状态
     */
    private void changePatrolItems(final String checkPointId, final String number){
        OkGo.<String>post(CustomerSpUtils.getPatrolAddress() +Appconfig.modifyCheckPoint)
                .tag(this)
                .params("checkPointId", checkPointId)
                .params("checkState", "1")
                .params("patrolType", patrolType)
                .execute(new StringCallback() {
                    JSONObject object=null;
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        try {
                            object=new JSONObject(body);
                            if ("0".equals(object.getString("code"))){
                                showdutymassage(DutyPatrolActivity.this,number);
                            }else {
                                String error=object.getString("error");
                                // An error field with no text falls back to the generic network
                                // message.
                                if ("".equals(error)){
                                    Toast.makeText(DutyPatrolActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                                }
                                else {
                                    Toast.makeText(DutyPatrolActivity.this, error, Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    //请求失败
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                            Toast.makeText(DutyPatrolActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens MainActivity with the close animation and returns false without
        // calling super.onKeyDown for that key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//监控/拦截/屏蔽返回键

            Intents.getIntents().Intent(this,MainActivity.class,null);
            this.overridePendingTransition(R.anim.anim_activity_close_left, R.anim.anim_activity_close_right);
              return false;

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Creates a new title-less dialog each time, stores it in the dialog field, and starts the
     * five-second timer that closes it.
     */
    public void showdutymassage(Context context, String massage) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.show_dutymassage);
        TextView massage1 = (TextView) dialog.findViewById(R.id.massage);
        massage1.setText(massage);
        dialog.show();
        countDownTimer.start();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }

}
