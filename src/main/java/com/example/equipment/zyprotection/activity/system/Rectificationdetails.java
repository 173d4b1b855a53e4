/*
 * Shows one rectification notice and the inspection record of its branch, loading each over HTTP
 * with OkGo and switching between two panels. onCreate reads the intent extras, decides whether
 * the submit button shows, and requests the notice. The notice response fills header text and a
 * RecyclerView of items, and then, if a signer id came back, a second request fetches a Base64
 * signature image. Tapping the check tab loads the branch's record into an expandable ListView
 * whose rows fetch their child items on first tap. Submitting posts the notice id with the version
 * saved from the notice response.
 */
package com.example.equipment.zyprotection.activity.system;

import adapter.SystemequipmentAdapter.EquipmentListAdapter2;
import adapter.SystemequipmentAdapter.SystemListAdapter2;
import adapter.SystemequipmentAdapter.bean.EquipmentBean;
import adapter.SystemequipmentAdapter.bean.SysetmBean;
import adapter.holder.ThreeLevelExpandableListView.BaseActivityLevel;
import adapter.refactoring.NoticeAdater;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.equipment.zyprotection.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import config.Appconfig;

import encapsulation.Intents;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import progressview.ProgressView;

import util.CustomerSpUtils;
import util.NullUtil;
import util.TransferDate;

public class Rectificationdetails extends BaseActivityLevel {


    @BindView(R.id.firealert_titleText)
    TextView itleText;


    @BindView(R.id.branchName)
    TextView txtbranchName;


    @BindView(R.id.resultDescribe)
    TextView resultDescribe;


    @BindView(R.id.monitorName)
    TextView monitorName;


    @BindView(R.id.createDate)
    TextView createDate;


    @BindView(R.id.record_branchName)
    TextView record_branchName;

    @BindView(R.id.address)
    TextView address;

    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.rate)
    TextView rate;


    @BindView(R.id.checkMethod)
    TextView checkMethod;

    @BindView(R.id.tv_submit)
    TextView tv_submit;

    @BindView(R.id.signatureImage)
    ImageView signatureImage;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.ll_notice)
    LinearLayout ll_notice;

    @BindView(R.id.ll_record)
    LinearLayout ll_record;

    //数据源
    List<EquipmentBean> Equipmentlist;
    /**
     * Items from the notice's itemList, recreated on each notice load and handed to the
     * NoticeAdater in onAfter.
     */
    private List<JSONObject> mData;
    /**
     * One SysetmBean per checkList entry, named by its content and identified by its
     * monitorCheckId.
     */
    private List<SysetmBean> Sysetmlist;
    private String branchName;
    /**
     * Intent extra sent as the key of the check-record request.
     */
    private String monitorBranchId;
    /**
     * Intent extra that identifies the notice, both when loading its details and when confirming
     * it.
     */
    private String monitorRectifyId;
    /**
     * Looked up only when the check tab is tapped, which happens before the record request whose
     * onAfter calls setpostData and attaches the adapter to it.
     */
    private ListView listView;
    /**
     * Created with the activity, so RequestEndRun posted through it runs on the thread that
     * created the activity.
     */
    private Handler mHandler = new Handler();
    /**
     * Shared by the notice and record loads: each onBefore creates a new spinner here and each
     * onAfter dismisses whatever this field holds at that moment.
     */
    private ProgressView progressView;
    /**
     * checkList entries from the latest record load; setpostData runs only if this is non-empty.
     */
    private List<JSONObject> mData1;
    /**
     * Child items for the row most recently tapped, replaced on each queryMonitorItem call.
     */
    private List<JSONObject> mData2;
    /**
     * Version read from the notice response and sent back unchanged when confirming.
     */
    private String version;
    private SystemListAdapter2 systemListAdapter;
    /**
     * Signer id from the notice response; a non-empty value triggers the signature request.
     */
    private String monitorId;
    private NoticeAdater adapter;
    /**
     * Intent extra; the value "1" is the one case that shows the submit button.
     */
    private String rectifyState;

    /**
     * Decodes Base64 text with default flags into a Bitmap; returns null when the bytes are not an
     * image BitmapFactory can read, and also when decoding throws, since the exception is caught
     * and logged.
     */
    public static Bitmap stringToBitmap(String string) {
        // 将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            bitmapArray = Base64.decode(string, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,
                    bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rectificationdetails);
        // Runs after setContentView because the generated binding searches the window's decor view
        // for each id.
        ButterKnife.bind(this);
        Intent i = getIntent();
        branchName = i.getStringExtra("branchName");
        monitorRectifyId = i.getStringExtra("monitorRectifyId");
        monitorBranchId = i.getStringExtra("monitorBranchId");
        rectifyState = i.getStringExtra("rectifyState");
        // Submit is visible when the state is exactly "1"; any other value hides it.
        if (!rectifyState.isEmpty() && rectifyState.equals("1")) {
            tv_submit.setVisibility(View.VISIBLE);
        } else {
            tv_submit.setVisibility(View.GONE);
        }
        // The notice panel is shown first; the record panel stays hidden until the check tab is
        // tapped.
        ll_record.setVisibility(View.GONE);
        ll_notice.setVisibility(View.VISIBLE);
        itleText.setText(NullUtil.SetisEmpty(branchName));
        getMonitorRectifyDetails();
    }

    @OnClick({R.id.firealert_return, R.id.tv_rectification, R.id.tv_check, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.firealert_return:
                // Return opens RectificationActivity through the Intents helper and plays the
                // closing slide animation.
                Intents.getIntents().Intent(this, RectificationActivity.class, null);
                this.overridePendingTransition(R.anim.anim_activity_close_left, R.anim.anim_activity_close_right);
                break;
            case R.id.tv_rectification:
                ll_record.setVisibility(View.GONE);
                ll_notice.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_check:
                ll_notice.setVisibility(View.GONE);
                ll_record.setVisibility(View.VISIBLE);
                // The ListView is found here, before the request, so setpostData has a view to
                // attach its adapter to.
                listView = (ListView) findViewById(R.id.lv_systemListview);
                getCheckFromMontiorBranch();
                break;
            case R.id.tv_submit:
                // Sends the confirmation with the version loaded earlier by
                // getMonitorRectifyDetails.
                modifyMonitorRectify();
                break;
        }
    }

    /**
     * 消防整改通知单
     */
    private void getMonitorRectifyDetails() {
        // The list is replaced before the request, so the adapter built in onAfter shows only this
        // load's items, and an empty list after a failed load.
        mData = new ArrayList<>();
        OkGo.<String>post(CustomerSpUtils.getRepairAddress() + Appconfig.getMonitorRectifyDetails).
                tag(this).params("monitorRectifyId", monitorRectifyId).
                execute(new StringCallback() {
                    // Holds the itemList array of the current response; stays null if the code is
                    // not "0".
                    JSONArray jsonArrData = null;

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // Indeterminate spinner over a half-dimmed screen, shown until onAfter.
                        progressView = ProgressView.create(Rectificationdetails.this)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5F);
                        progressView.show();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // A code of "0" means success; any other code hides the notice panel
                            // and leaves the fields unchanged.
                            if ("0".equals(jsonObject.getString("code"))) {
                                ll_notice.setVisibility(View.VISIBLE);
                                //单位名称
                                txtbranchName.setText(NullUtil.SetisEmpty(jsonObject.getJSONObject("data").getString("branchName")));
                                //版本号
                                version = jsonObject.getJSONObject("data").getString("version");
                                //签字人id
                                monitorId = jsonObject.getJSONObject("data").getString("monitorId");
                                //描述1
                                resultDescribe.setText("    " + "根据《中华人民共和国消防法》相关规定，我单位位于" + TransferDate.TransferYear(jsonObject.getJSONObject("data").getString("createDate")) + "对你单位（场所）进行消防安全检查," + "发现存在下列消防安全隐患 ：");
                                // Each itemList entry is appended in server order; a missing key
                                // throws JSONException, which shows the parse-error toast.
                                jsonArrData = jsonObject.getJSONObject("data").getJSONArray("itemList");
                                for (int i = 0, size = jsonArrData.length(); i < size; i++) {
                                    mData.add(jsonArrData.getJSONObject(i));
                                }
                                //签字人
                                monitorName.setText(NullUtil.SetisEmpty(jsonObject.getJSONObject("data").getString("monitorName")));
                                //签字时间
                                createDate.setText(TransferDate.TransferYear(jsonObject.getJSONObject("data").getString("createDate")));

                            } else {
                                ll_notice.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(Rectificationdetails.this, "数据解析异常", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(Rectificationdetails.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // onAfter runs after both success and error, so the spinner is always
                        // dismissed and the RecyclerView always gets an adapter, possibly with an
                        // empty list.
                        progressView.dismiss();
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(Rectificationdetails.this);
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        adapter = new NoticeAdater(R.layout.item_recycler_notice, mData);
                        recyclerView.setAdapter(adapter);
                        // monitorId is still null if no successful response set it, so a failed
                        // load skips the signature request.
                        if (monitorId != null && !monitorId.isEmpty()) {
                            getBitmap(CustomerSpUtils.getRepairAddress() + Appconfig.getMonitorImage);
                        }
                    }
                });
    }

    /**
     * 获取本次整改通知的签字
     */
    private void getBitmap(String url) {
        // Posts the signer id; on code "0" the data field is treated as Base64 image text.
        OkGo.<String>post(url).tag(this).params("monitorId", monitorId).
                execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if ("0".equals(jsonObject.getString("code"))) {
                                String data = jsonObject.getString("data");
                                Bitmap bitmap = stringToBitmap(data);
                                // stringToBitmap can return null, which is passed straight to the
                                // ImageView.
                                signatureImage.setImageBitmap(bitmap);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                    }
                });
    }

    /**
     * 处理大图片
     */
    private Bitmap compressionBigBitmap(Bitmap bitmap, boolean isOther) {
        // Images 250 px wide or narrower come back as the same object; wider ones are scaled so
        // their original width becomes 180 px, keeping the aspect ratio. Example: 500x300 gives
        // scale 0.36 and a 180x108 result; with isOther the 90-degree turn is applied first, so
        // the result is 108x180.
        Bitmap bitmapRe = bitmap;
        int width = 180;
        if (bitmapRe.getWidth() > 250) {
            float widthScale = ((float) width / bitmapRe.getWidth());
            Matrix matrix = new Matrix();
            if (isOther) {
                matrix.setRotate(90);
            }
            // postScale applies the scale after the rotation set above, and the scale factor is
            // taken from the unrotated width.
            matrix.postScale(widthScale, widthScale);
            bitmapRe = Bitmap.createBitmap(bitmapRe, 0, 0, bitmapRe.getWidth(), bitmapRe.getHeight(), matrix, true);
        }
        return bitmapRe;
    }

    /**
     * 检测记录
     */
    private void getCheckFromMontiorBranch() {
        // Reset before each record load so rows from an earlier tap are not appended twice.
        mData1 = new ArrayList<>();
        OkGo.<String>post(CustomerSpUtils.getRepairAddress() + Appconfig.getCheckFromMontiorBranch).
                tag(this).params("monitorBranchId", monitorBranchId).
                execute(new StringCallback() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        progressView = ProgressView.create(Rectificationdetails.this)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5F);
                        progressView.show();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if ("0".equals(jsonObject.getString("code"))) {
                                // Success shows the record panel and fills its header fields from
                                // data.
                                ll_record.setVisibility(View.VISIBLE);
                                record_branchName.setText(jsonObject.getJSONObject("data").getString("branchName"));
                                address.setText(jsonObject.getJSONObject("data").getString("address"));
                                name.setText(jsonObject.getJSONObject("data").getString("name"));
                                // The rate arrives as a fraction; BigDecimal moves the point two
                                // places without the binary rounding a plain multiply by 100 can
                                // add. Example: 0.853 becomes 85.3, shown as 85.3%; 1.0 becomes
                                // 100.0%.
                                rate.setText("整改率 ：" + BigDecimal.valueOf(jsonObject.getJSONObject("data").getDouble("rate")).movePointRight(2).doubleValue() + "%");
                                checkMethod.setText(jsonObject.getJSONObject("data").getString("checkMethod"));
                                // Each checkList entry becomes one expandable row later in
                                // setpostData.
                                JSONArray jsonArrData = jsonObject.getJSONObject("data").getJSONArray("checkList");
                                for (int i = 0, size = jsonArrData.length(); i < size; i++) {
                                    mData1.add(jsonArrData.getJSONObject(i));
                                }
                            } else {
                                ll_record.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(Rectificationdetails.this, "数据解析异常", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(Rectificationdetails.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // With no entries no new adapter is built, so the ListView keeps whatever
                        // it showed before.
                        if (mData1.size() != 0) {
                            setpostData(mData1);
                        }
                        progressView.dismiss();
                    }
                });
    }


    //监听事件
    private SystemListAdapter2.SystemListClick systemListClick = new SystemListAdapter2.SystemListClick() {
        @Override
        public void onClick(int position) {
            SysetmBean parent = systemListAdapter.getItem(position);
            if (parent.getList() != null) {
                parent.setShow(!parent.isShow());
                systemListAdapter.notifyDataSetChanged();
            } else {
                showProgressDialog("数据请求中!");
                new RequestThread(position, parent.getId());
            }
        }
    };

    private EquipmentListAdapter2.EquipmentClick equipmentClick = new EquipmentListAdapter2.EquipmentClick() {
        @Override
        public void onClick(EquipmentBean bean) {

        }
    };

    /**
     * 设置检测项列表
     */
    private void setpostData(List<JSONObject> datas) {
        // Maps each entry's content and monitorCheckId onto a SysetmBean; a missing key stops the
        // loop and the adapter is not replaced.
        Sysetmlist = new ArrayList<SysetmBean>();
        try {
            for (int i = 0; i < datas.size(); i++) {
                SysetmBean item = new SysetmBean();
                item.setSystemname(datas.get(i).getString("content"));
                item.setId(datas.get(i).getString("monitorCheckId"));
                Sysetmlist.add(item);
            }
            // A fresh adapter on each load, so any rows opened before are closed again and their
            // children must be fetched anew.
            systemListAdapter = new SystemListAdapter2(this,
                    systemListClick, equipmentClick, null);
            listView.setAdapter(systemListAdapter);
            systemListAdapter.setList(Sysetmlist);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The constructor starts the child request at once on the calling thread; no thread is
     * created.
     */
    class RequestThread {
        int position;
        String id;

        RequestThread(int Position, String id) {
            position = Position;
            this.id = id;
            queryMonitorItem(id, position);
        }
    }


    /**
     * 获取下方数据
     *
     * @param maintainSpecialId
     * @param position
     */
    public void queryMonitorItem(String maintainSpecialId, final int position) {
        // Replaced on each call, so the onAfter below reads the list built by this request.
        mData2 = new ArrayList<>();
        OkGo.<String>post(CustomerSpUtils.getRepairAddress() + Appconfig.queryMonitorItem).
                tag(this).params("monitorCheckId", maintainSpecialId).
                execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if ("0".equals(jsonObject.getString("code"))) {
                                // On success data is an array of child items.
                                JSONArray jsonData2 = jsonObject.getJSONArray("data");
                                for (int i = 0, size = jsonData2.length(); i < size; i++) {
                                    mData2.add(jsonData2.getJSONObject(i));
                                }
                            } else {
                                // On a non-zero code the server's error text is shown, or a
                                // network-error toast when that text is empty.
                                String re = jsonObject.getString("error");
                                if ("".equals(re)) {
                                    Toast.makeText(Rectificationdetails.this, "网络异常", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(Rectificationdetails.this, re, Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // The progress dialog opened in systemListClick is closed here whether the
                        // request succeeded or failed.
                        dismissProgressDialog();
                        try {
                            // With no children the row's list stays null, so the next tap on it
                            // requests again.
                            if (mData2.size() != 0) {
                                Equipmentlist = new ArrayList<EquipmentBean>();
                                for (int i = 0; i < mData2.size(); i++) {
                                    EquipmentBean item = new EquipmentBean();
                                    //具体名称
                                    item.setName(mData2.get(i).getString("standarCount"));
                                    //类型
                                    item.setChannelModelId(mData2.get(i).getString("itemResult"));
                                    Equipmentlist.add(item);
                                }
                                // The row update is posted through the handler as a separate
                                // message rather than done inline in this callback.
                                mHandler.post(new RequestEndRun(position, Equipmentlist));
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Attaches a loaded child list to the row at position and opens it.
     */
    class RequestEndRun implements Runnable {
        int position;
        List<EquipmentBean> list;

        RequestEndRun(int position, List<EquipmentBean> list) {
            this.position = position;
            this.list = list;
        }

        @Override
        public void run() {
            dismissProgressDialog();
            // Setting the list makes later taps on this row toggle locally instead of requesting
            // again.
            SysetmBean parent = systemListAdapter.getItem(position);
            parent.setList(list);
            // The row was closed while unloaded, so flipping the flag opens it.
            parent.setShow(!parent.isShow());
            systemListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 确认整改
     */
    private void modifyMonitorRectify() {
        // Sends the notice id, the saved version and auditState "1" to confirm the rectification.
        OkGo.<String>post(CustomerSpUtils.getRepairAddress() + Appconfig.modifyMonitorRectify).
                tag(this).params("monitorRectifyId", monitorRectifyId).
                params("version", version).
                params("auditState", "1").
                execute(new StringCallback() {
                    JSONObject object = null;

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            object = new JSONObject(s);
                            if ("0".equals(object.getString("code"))) {
                                // On success the submit button is hidden, so this screen cannot
                                // confirm the same notice again.
                                tv_submit.setVisibility(View.GONE);
                                Toast.makeText(Rectificationdetails.this, "提交成功", Toast.LENGTH_SHORT).show();
                            } else {
                                String re = object.getString("error");
                                if ("".equals(re)) {
                                    Toast.makeText(Rectificationdetails.this, "网络异常", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(Rectificationdetails.this, re, Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Transport failures show the network-error toast; the submit button stays
                        // visible so the user can retry.
                        Toast.makeText(Rectificationdetails.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                });
    }

}
