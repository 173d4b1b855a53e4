/*
 * Shows one patrol point's details and the list of device channels to inspect, takes a fault note
 * plus up to two photos, and submits the result. onCreate picks a loader from the cached Istask
 * flag: initData when it is not "1", getPatrolPointDetails when it is. Either loader fills mData
 * and the header views and wires each row to InspectEqmActivity; the EventBus handler dealEvent
 * then swaps the returned bean into the row last clicked. Submitting runs UploadPictures, then
 * createPatrolItems, and outside task mode changePatrolItems as well. The ids those calls send
 * (checkPointId, patrolPointId) are fields that the loaders overwrite from the server response.
 */
package com.example.equipment.zyprotection.activity.patrol;

import adapter.refactoring.DutyAdater;

import android.Manifest;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.equipment.zyprotection.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import config.ActManager;
import config.Appconfig;

import encapsulation.Intents;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import model.DutyBean;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import progressview.ProgressView;

import util.ACache;
import util.CustomerSpUtils;
import util.JudgmentType;
import util.NullUtil;
import util.PhotoPictures.PhotoRotateUtil;

/**
 * 巡检地点
 */

public class DutyPointDetailsActivity extends AppCompatActivity {
    /**
     * Header text views. They stay empty until a loader's onAfter gets a non-null data object and
     * fills them.
     */
    @BindView(R.id.txt_dutypoint_location)
    TextView txt_dutypoint_location;
    @BindView(R.id.txt_dutypoint_name)
    TextView txt_dutypoint_name;
    @BindView(R.id.txt_dutypoint_number)
    TextView txt_dutypoint_number;
    /**
     * Holds one inflated preview per chosen image. showImgs counts its children as its own cap,
     * and each preview's delete button removes itself from here.
     */
    @BindView(R.id.ll_inspect_imgs)
    LinearLayout ll_imgs;
    /**
     * Pre-filled with the saved pointRecord. Its trimmed text is the note sent on submit and is
     * also compared with pointRecord to detect unsaved edits when leaving.
     */
    @BindView(R.id.et_inspect_failure)
    EditText et_inspect_failure;
    /**
     * Hidden when the loaded point has no channels, since no list is built in that case.
     */
    @BindView(R.id.ll_record)
    LinearLayout ll_record;

    private RecyclerView mRecyclerView;

    /**
     * Shared by every request that shows a spinner, so each request's onAfter dismisses whichever
     * instance was created last.
     */
    private ProgressView progressView;//等待提示框
    /**
     * Replaced with a fresh list at the start of each load and filled in onSuccess. dealEvent
     * later replaces single entries in it, and the submit check reads each entry's isIspatrol
     * flag.
     */
    private List<DutyBean> mData = null;
    /**
     * Created only when the loaded channel list is not empty, so dealEvent checks it for null
     * before refreshing.
     */
    private DutyAdater adapter;
    private Context mContext;
    private ACache mCache;
    /**
     * NFC number from the cache. When present it is the lookup key instead of patrolPointId.
     */
    private String nfcid;
    /**
     * Cached mode flag. "1" selects the point-details endpoint on load and the unitBranchId form
     * of the record upload; any other value uses the checkpoint flow, which also marks the
     * checkpoint done afterwards.
     */
    private String Istask;
    private String patrolPointId;
    /**
     * Filled only from the server response in the loaders, and sent both with the record and to
     * the checkpoint status update.
     */
    private String checkPointId;
    private String faultContent;
    private String patrolType;
    private String patrolId;
    /**
     * The record the server already holds for this point. Leaving without a prompt is allowed only
     * when the note is empty or equal to this.
     */
    private String pointRecord;
    /**
     * Index of the row last tapped (0 before any tap). dealEvent writes the returned bean back at
     * this index.
     */
    private int positions;
    /**
     * Files to upload, in the order they were added. The add button refuses a third file, and
     * delete buttons remove entries by identity.
     */
    private List<File> listiamg = new ArrayList<>();

    //动态权限
    private static final int APPLY_PERMISSION = 3;

    //上传图片
    private static final int TAKE_PHOTO = 1;
    /**
     * Request codes for onActivityResult: TAKE_PHOTO for the camera, CHOOSE_PHOTO for the picker.
     */
    private static final int CHOOSE_PHOTO = 2;
    /**
     * Set in prompting before the camera starts and read back in onActivityResult. imagePath is
     * needed too, because the rotation and the uploaded File come from the path, while the bitmap
     * is decoded through the URI.
     */
    private Uri imageUri;
    private String imagePath;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind so the annotated views exist. Registering
        // with EventBus here is paired with the unregister in onDestroy.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dutypoint_particulars);
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        EventBus.getDefault().register(this);
        mCache = ACache.get(this);
        mContext = this;
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_particulars_recycleview);
        // All ids come from ACache, where the previous screen left them, while patrolType comes
        // from the launching intent.
        nfcid = mCache.getAsString("nfcid");
        patrolId = mCache.getAsString("patrolId");
        // A cached literal "null" text is treated the same as an empty value, so that string is
        // never sent as a patrol id.
        if (NullUtil.isEmpty(patrolId) || patrolId.equals("null")) {
            patrolId = null;
        }

        Istask = mCache.getAsString("Istask");
        patrolPointId = mCache.getAsString("patrolPointId");
        patrolType = getIntent().getStringExtra("patrolType");

        // Both branches use the same key choice: nfcNumber when an NFC id was cached, otherwise
        // patrolPointId.
        if (!Istask.equals("1")) {
            if (NullUtil.isEmpty(nfcid) || nfcid.equals("null")) {
                initData("patrolPointId", patrolPointId);
            } else {
                initData("nfcNumber", nfcid);
            }
        } else {
            if (NullUtil.isEmpty(nfcid) || nfcid.equals("null")) {
                getPatrolPointDetails("patrolPointId", patrolPointId);
            } else {
                getPatrolPointDetails("nfcNumber", nfcid);
            }
        }
    }

    @OnClick({R.id.dutypoint_particulars_return, R.id.tv_inspect_submit, R.id.iv_inspect_add})
    public void onClick(View v) {
        // The return button mirrors the back-key handling in onKeyDown.
        switch (v.getId()) {
            case R.id.dutypoint_particulars_return:
                // An empty note, or one unchanged from pointRecord, leaves at once. Anything else
                // shows a dialog whose only button closes it, so the user stays on the page.
                faultContent = et_inspect_failure.getText().toString().trim();
                if (!NullUtil.isEmpty(faultContent) && !faultContent.equals(pointRecord)) {
                    showMessage(R.string.notifyTitle, R.string.massage);
                } else {
                    Intents.getIntents().Intent(this, DutyPatrolActivity.class, null);
                    overridePendingTransition(R.anim.anim_activity_close_left, R.anim.anim_activity_close_right);
                }

                break;
            // Reads the note now, so the confirmation dialog in showMessage2 later submits this
            // same text.
            case R.id.tv_inspect_submit://完成
                faultContent = et_inspect_failure.getText().toString().trim();
                boolean results = true;//当前检查是否检查完所有设备
                // An empty list leaves results true, so a point with no channels submits without
                // asking.
                if (mData.size() != 0) {
                    for (int i = 0; i < mData.size(); i++) {
                        if (mData.get(i).isIspatrol() == false) {
                            results = false;
                        }
                    }
                }
                // The fifth argument passed to UploadPictures is just the Istask field passed
                // through.
                if (results) {
                    if (Istask.equals("1")) {
                        UploadPictures(checkPointId, patrolPointId, faultContent, listiamg, "1");
                    } else {
                        UploadPictures(checkPointId, patrolPointId, faultContent, listiamg, "0");
                    }
                } else {
                    showMessage2("提示", "当前巡查未检查完所有设备，确定保存?");
                }
                break;
            case R.id.iv_inspect_add:
                // Checks the file list rather than the previews, so a third image is refused
                // before any picker opens.
                if (listiamg.size() == 2) {
                    Toast.makeText(this, "最多上传二张图片", Toast.LENGTH_SHORT).show();
                    return;
                }
                prompting();
                break;
        }
    }

    //提示框选择相册还是相机
    private void prompting() {
        // The item index decides the source: 0 opens the gallery and 1 opens the camera.
        final String[] items = {"相册", "拍照"};
        AlertDialog.Builder listDialog = new AlertDialog.Builder(mContext);
        listDialog.setTitle("选择照片");
        listDialog.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (which == 1) {
                    // Every camera capture gets its own file in the external cache, named by the
                    // capture time. An existing file is deleted and recreated before the camera
                    // writes to it.
                    imagePath = getExternalCacheDir() + "/output_image_" + System.currentTimeMillis() + ".jpg";
                    File outputImage = new File(imagePath);
                    try {
                        if (outputImage.exists()) {
                            outputImage.delete();
                        }
                        outputImage.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        imageUri = FileProvider.getUriForFile(mContext, "com.example.equipment.zyprotection.fileProvider", outputImage);
                    } else {
                        imageUri = Uri.fromFile(outputImage);
                    }
                    // With EXTRA_OUTPUT the camera writes the full image into imageUri, which is
                    // why onActivityResult reads from that URI and ignores the result intent.
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(intent, TAKE_PHOTO);
                } else {
                    // Without storage permission this tap only asks for it and does not open the
                    // gallery, so the user must choose "相册" again once it is granted.
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.
                            WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(DutyPointDetailsActivity.this, new String[]{Manifest.permission.
                                WRITE_EXTERNAL_STORAGE}, APPLY_PERMISSION);
                    } else {
                        Intent intent = new Intent("android.intent.action.GET_CONTENT");
                        intent.setType("image/*");
                        startActivityForResult(intent, CHOOSE_PHOTO);
                    }
                }
            }
        });
        listDialog.create().show();
    }

    /**
     * Two-stage submit. When there are images, they are posted as a multi-file "filename" field,
     * and the returned fileUrl goes with the record. Without images the record is sent at once
     * with a null image. The Istask parameter shadows the field, and "1" sends unitBranchId from
     * CustomerSpUtils instead of checkPointId.
     */
    private void UploadPictures(final String checkPointId, final String patrolPointId, final String faultContent, final List<File> imgurl, final String Istask) {
        if (imgurl.size() != 0) {
            // Only the image URL is kept from this response. The record itself is created later,
            // in onAfter.
            OkGo.<String>post(Appconfig.URL_alert_UploadPictures)
                    .tag(this)
                    .addFileParams("filename", imgurl)
                    .execute(new StringCallback() {
                        // Per-request state. fileUrl stays null unless the server answers with
                        // code "0".
                        JSONObject object = null;
                        String fileUrl = null;

                        @Override
                        public void onBefore(BaseRequest request) {
                            super.onBefore(request);
                            progressView = ProgressView.create(mContext).setStyle(ProgressView.Style.SPIN_INDETERMINATE).setDimAmount(0.5f);
                            progressView.show();
                        }


                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                // Any code other than "0", or a parse failure, leaves fileUrl
                                // null, and onAfter then reports the upload as failed.
                                object = new JSONObject(s);
                                String code = object.getString("code");
                                if ("0".equals(code)) {
                                    fileUrl = object.getString("fileUrl");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();

                            }

                        }

                        // After a network error onAfter still runs, so the user sees both the
                        // network toast and the upload-failure toast.
                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
                        }

                        // Runs after success or error. This is where the chain continues, and the
                        // record is sent only when fileUrl was set.
                        @Override
                        public void onAfter(String s, Exception e) {
                            super.onAfter(s, e);
                            progressView.dismiss();
                            if (fileUrl != null) {
                                if (Istask.equals("1")) {
                                    createPatrolItems(faultContent, "unitBranchId", CustomerSpUtils.getUnitBranchId(), patrolPointId, fileUrl);
                                } else {
                                    createPatrolItems(faultContent, "checkPointId", checkPointId, patrolPointId, fileUrl);
                                }
                            } else {
                                Toast.makeText(mContext, "图片上传失败", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
        } else {
            // No images: the record goes straight to createPatrolItems with a null image, and the
            // same id choice applies.
            if (Istask.equals("1")) {
                createPatrolItems(faultContent, "unitBranchId", CustomerSpUtils.getUnitBranchId(), patrolPointId, null);
            } else {
                createPatrolItems(faultContent, "checkPointId", checkPointId, patrolPointId, null);
            }
        }
    }


    //更改巡检点状态为检查完成
    private void changePatrolItems() {
        // Last step outside task mode. It sets the checkpoint's checkState to "1" for the current
        // patrolType, and only on code "0" does it return to DutyPatrolActivity.
        OkGo.<String>post(CustomerSpUtils.getPatrolAddress() + Appconfig.modifyCheckPoint)
                .tag(this) // 请求的 tag, 主要用于取消对应的请求
                .params("checkPointId", checkPointId)
                .params("checkState", "1")
                .params("patrolType", patrolType)
                .execute(new StringCallback() {
                    JSONObject object = null;

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            object = new JSONObject(s);
                            String code = object.getString("code");
                            if ("0".equals(code)) {
                                Toast.makeText(mContext, "本次巡查完成", Toast.LENGTH_SHORT).show();
                                Intents.getIntents().Intent(DutyPointDetailsActivity.this, DutyPatrolActivity.class, null);
                                overridePendingTransition(R.anim.anim_activity_close_left, R.anim.anim_activity_close_right);
                            } else {
                                // An empty error text falls back to the generic network message.
                                String error = object.getString("error");
                                if ("".equals(error)) {
                                    Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    //上传反馈记录
    private void createPatrolItems(String pointRecord, String typeId, String id, String patrolPointId, String images) {
        // Creates the inspection record for this point. typeId names the id field sent, either
        // unitBranchId or checkPointId, and images is the URL from the upload or null.
        OkGo.<String>post(CustomerSpUtils.getPatrolAddress() + Appconfig.URL_onduty_increase)
                .tag(this) // 请求的 tag, 主要用于取消对应的请求
                .params(typeId, id)
                .params("patrolPointId", patrolPointId)
                .params("type", "3")
                .params("pointRecord", pointRecord)
                .params("image", images)
                .execute(new StringCallback() {
                    JSONObject object = null;

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            object = new JSONObject(s);
                            String code = object.getString("code");
                            // On code "0", task mode finishes right here. Any other mode first
                            // calls changePatrolItems and leaves the screen only if that call
                            // succeeds.
                            if ("0".equals(code)) {
                                if (!Istask.equals("1")) {
                                    changePatrolItems();
                                } else {
                                    Toast.makeText(mContext, "本次巡查完成", Toast.LENGTH_SHORT).show();
                                    Intents.getIntents().Intent(DutyPointDetailsActivity.this, DutyPatrolActivity.class, null);
                                    overridePendingTransition(R.anim.anim_activity_close_left, R.anim.anim_activity_close_right);
                                }
                            } else {
                                // A server error text is shown as it is. An empty one falls back
                                // to the network message.
                                String error = object.getString("error");
                                if ("".equals(error)) {
                                    Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    //接收设备检查结果并刷新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealEvent(DutyBean event) {
        // Runs on the main thread for each DutyBean posted, normally by the inspection screen
        // opened from a row. The bean replaces the row at positions, which keeps the submit
        // check's isIspatrol flags current.
        if (mData.size() != 0 && !NullUtil.isEmpty(positions)) {
            mData.set(positions, event);
        }
        // Refreshes only when a list was built. With no channels there is nothing to redraw.
        if (adapter != null) {
            adapter.setNewData(mData);
            adapter.notifyDataSetChanged();
        }
    }

    private void initData(String key, String values) {
        // Loader for non-task mode. A new list is made before the request so a reload never
        // appends to old rows.
        mData = new ArrayList<>();

        // patrolId is sent with the lookup key, so the server can scope the point to the current
        // patrol.
        OkGo.<String>post(CustomerSpUtils.getPatrolAddress() + Appconfig.URL_nfc_pointIm)
                .tag(this) // 请求的 tag, 主要用于取消对应的请求
                .params(key, values)
                .params("patrolId", patrolId)
                .execute(new StringCallback() {
                    JSONObject object = null;
                    JSONObject jsonData = null;

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        progressView = ProgressView.create(DutyPointDetailsActivity.this).setStyle(ProgressView.Style.SPIN_INDETERMINATE).setDimAmount(0.5f);
                        progressView.show();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Parsing happens off the UI step. Views are filled later in onAfter, and
                        // only when jsonData was set here.
                        try {
                            object = new JSONObject(s);
                            String code = object.getString("code");
                            if ("0".equals(code)) {
                                jsonData = object.getJSONObject("data");
                                // These ids overwrite the values from the cache. Submit and each
                                // row's extras then use the server's values.
                                checkPointId = jsonData.getString("checkPointId");
                                patrolPointId = jsonData.getString("patrolPointId");
                                pointRecord = jsonData.getString("pointRecord");
                                JSONArray jsonArray = jsonData.getJSONArray("channelList");
                                int len = jsonArray.length();
                                for (int i = 0; i < len; i++) {
                                    DutyBean dutyBean = new DutyBean();
                                    dutyBean.setChannelName(jsonArray.getJSONObject(i).getString("channelName"));
                                    dutyBean.setLocation(jsonArray.getJSONObject(i).getString("location"));
                                    dutyBean.setPatrolItemsId(jsonArray.getJSONObject(i).getString("patrolItemsId"));
                                    dutyBean.setCheckPointId(checkPointId);
                                    // Every row starts unchecked. The flag only becomes true
                                    // through a bean that comes back via dealEvent.
                                    dutyBean.setIspatrol(false);
                                    dutyBean.setType(jsonArray.getJSONObject(i).getString("type"));
                                    dutyBean.setDeviceChannelId(jsonArray.getJSONObject(i).getString("deviceChannelId"));
                                    dutyBean.setPatrolResult(jsonArray.getJSONObject(i).getString("patrolResult"));
                                    // The row index is stored as text, e.g. the third channel gets
                                    // "2".
                                    dutyBean.setPosition("" + i);
                                    mData.add(dutyBean);
                                }
                            } else if ("-1".equals(code)) {
                                Toast.makeText(DutyPointDetailsActivity.this, object.getString("error"), Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(DutyPointDetailsActivity.this, "数据解析异常", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(DutyPointDetailsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    // The spinner is dismissed whether the request succeeded or not. The rest runs
                    // only when onSuccess parsed a data object.
                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        progressView.dismiss();
                        if (jsonData != null) {
                            try {
                                et_inspect_failure.setText(JudgmentType.Judgenull2(pointRecord));
                                txt_dutypoint_name.setText(JudgmentType.Judgenull(jsonData.getString("pointName")));
                                // This loader shows pointLocation without null filtering. The
                                // task-mode loader prefixes areaName.
                                txt_dutypoint_location.setText(jsonData.getString("pointLocation"));
                                txt_dutypoint_number.setText(JudgmentType.Judgenull(jsonData.getString("nfcNumber")));

                                // With no channels no adapter is made, so dealEvent and the submit
                                // check see an empty list.
                                if (mData.size() > 0) {

                                    LinearLayoutManager manager = new LinearLayoutManager(DutyPointDetailsActivity.this);
                                    manager.setOrientation(LinearLayoutManager.VERTICAL);
                                    mRecyclerView.setLayoutManager(manager);
                                    adapter = new DutyAdater(R.layout.item_recycler_point, mData);
                                    mRecyclerView.setAdapter(adapter);
                                    // Each tap records the row index for dealEvent and opens
                                    // InspectEqmActivity with the channel's details, the point
                                    // name and the current ids.
                                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                            positions = position;
                                            try {
                                                DutyBean dutyBean = (DutyBean) adapter.getItem(position);
                                                Bundle extra = new Bundle();
                                                extra.putString("channelName", dutyBean.getChannelName());
                                                extra.putString("location", dutyBean.getLocation());
                                                extra.putString("pointName", jsonData.getString("pointName"));
                                                extra.putString("patrolItemsId", dutyBean.getPatrolItemsId());
                                                extra.putString("type", dutyBean.getType());
                                                extra.putString("deviceChannelId", dutyBean.getDeviceChannelId());
                                                extra.putString("checkPointId", checkPointId);
                                                extra.putString("patrolPointId", patrolPointId);
                                                // The position goes out as text and identifies the
                                                // row when the inspection result comes back.
                                                extra.putString("position", position + "");
                                                Intents.getIntents().Intent(mContext, InspectEqmActivity.class, extra);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });

                                } else {
                                    // The record area is hidden when there is nothing to inspect.
                                    ll_record.setVisibility(View.GONE);
                                }
                            } catch (JSONException e1) {
                            }
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in onCreate so the bus stops calling dealEvent on a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    //获取巡检点详情（按NFC编号或巡检点ID）
    private void getPatrolPointDetails(String key, String values) {
        // Loader for task mode (Istask "1"). It uses the details endpoint with searchType 2 and,
        // unlike initData, sends no patrolId.
        mData = new ArrayList<>();
        OkGo.<String>post(CustomerSpUtils.getPatrolAddress() + Appconfig.getPatrolPointDetails)
                .tag(this) // 请求的 tag, 主要用于取消对应的请求
                .params(key, values)
                .params("searchType", 2)
                .execute(new StringCallback() {
                    JSONObject object = null;
                    JSONObject jsonData = null;

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        progressView = ProgressView.create(DutyPointDetailsActivity.this).setStyle(ProgressView.Style.SPIN_INDETERMINATE).setDimAmount(0.5f);
                        progressView.show();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            object = new JSONObject(s);
                            String code = object.getString("code");
                            // Only the channel list is read here. The point's ids and record are
                            // taken in onAfter.
                            if ("0".equals(code)) {
                                jsonData = object.getJSONObject("data");
                                JSONArray jsonArray = jsonData.getJSONArray("channelList");
                                int len = jsonArray.length();
                                // Unlike initData, these beans get no checkPointId. Rows pass the
                                // field value through the extras instead.
                                for (int i = 0; i < len; i++) {
                                    DutyBean dutyBean = new DutyBean();
                                    dutyBean.setChannelName(jsonArray.getJSONObject(i).getString("channelName"));
                                    dutyBean.setLocation(jsonArray.getJSONObject(i).getString("location"));
                                    dutyBean.setPatrolItemsId(jsonArray.getJSONObject(i).getString("patrolItemsId"));
                                    dutyBean.setType(jsonArray.getJSONObject(i).getString("type"));
                                    dutyBean.setIspatrol(false);
                                    dutyBean.setDeviceChannelId(jsonArray.getJSONObject(i).getString("deviceChannelId"));
                                    dutyBean.setPatrolResult(jsonArray.getJSONObject(i).getString("patrolResult"));
                                    dutyBean.setPosition("" + i);
                                    mData.add(dutyBean);
                                }
                            } else if ("-1".equals(code)) {
                                Toast.makeText(DutyPointDetailsActivity.this, object.getString("error"), Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(DutyPointDetailsActivity.this, "数据解析异常", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(DutyPointDetailsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        progressView.dismiss();
                        if (jsonData != null) {
                            try {
                                // The ids and saved record are replaced from the response before
                                // any view is filled, so a later submit uses these values.
                                checkPointId = jsonData.getString("checkPointId");
                                patrolPointId = jsonData.getString("patrolPointId");
                                pointRecord = jsonData.getString("pointRecord");

                                et_inspect_failure.setText(JudgmentType.Judgenull2(pointRecord));
                                txt_dutypoint_name.setText(JudgmentType.Judgenull(jsonData.getString("pointName")));
                                // The area name and the location are joined before RidOfnull is
                                // applied, e.g. "A栋" + "3楼" becomes "A栋3楼".
                                txt_dutypoint_location.setText(JudgmentType.RidOfnull(jsonData.getString("areaName") + jsonData.getString("pointLocation")));
                                txt_dutypoint_number.setText(JudgmentType.Judgenull(jsonData.getString("nfcNumber")));
                                // Same list setup and row click handling as initData. The row
                                // extras read checkPointId and patrolPointId at tap time.
                                if (mData.size() > 0) {
                                    LinearLayoutManager manager = new LinearLayoutManager(DutyPointDetailsActivity.this);
                                    manager.setOrientation(LinearLayoutManager.VERTICAL);
                                    mRecyclerView.setLayoutManager(manager);
                                    adapter = new DutyAdater(R.layout.item_recycler_point, mData);
                                    mRecyclerView.setAdapter(adapter);

                                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                            positions = position;
                                            try {
                                                DutyBean dutyBean = (DutyBean) adapter.getItem(position);
                                                Bundle extra = new Bundle();
                                                extra.putString("channelName", dutyBean.getChannelName());
                                                extra.putString("location", dutyBean.getLocation());
                                                extra.putString("pointName", jsonData.getString("pointName"));
                                                extra.putString("patrolItemsId", dutyBean.getPatrolItemsId());
                                                extra.putString("type", dutyBean.getType());
                                                extra.putString("deviceChannelId", dutyBean.getDeviceChannelId());
                                                extra.putString("checkPointId", checkPointId);
                                                extra.putString("patrolPointId", patrolPointId);
                                                extra.putString("position", position + "");
                                                Intents.getIntents().Intent(mContext, InspectEqmActivity.class, extra);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                } else {
                                    ll_record.setVisibility(View.GONE);
                                }
                            } catch (JSONException e1) {

                            }
                        }
                    }
                });
    }

    //处理拍照和相册选择的返回结果

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both cases ignore cancelled results. Only RESULT_OK adds an image.
        switch (requestCode) {
            case TAKE_PHOTO:
                if (resultCode == RESULT_OK) {
                    try {
                        // The stream is closed in finally, so it is released even if decoding
                        // throws.
                        InputStream in = getContentResolver().openInputStream(imageUri);
                        Bitmap sbitmap;
                        try {
                            sbitmap = BitmapFactory.decodeStream(in);
                        } finally {
                            in.close();
                        }
                        // Rotation uses the degree PhotoRotateUtil reports for the file at
                        // imagePath. A null result adds nothing to the upload list.
                        Bitmap bitmap = PhotoRotateUtil.rotateBitmapByDegree(sbitmap, PhotoRotateUtil.getBitmapDegree(imagePath));
                        if (bitmap != null) {
                            File file = new File(imagePath);
                            showImgs(bitmap, false, file);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case CHOOSE_PHOTO:
                if (resultCode == RESULT_OK) {
                    // This local shadows the field, so choosing from the gallery leaves the
                    // camera's imagePath unchanged.
                    String imagePath = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        imagePath = handleImageOnKitKat(data);
                    } else {
                        imagePath = handleImageBeforeKitKat(data);
                    }
                    // A path that can't be resolved, such as a download id that isn't numeric,
                    // drops the pick silently.
                    if (imagePath == null) {
                        break;
                    }
                    Bitmap sBitmap = BitmapFactory.decodeFile(imagePath);
                    Bitmap bitmap = PhotoRotateUtil.rotateBitmapByDegree(sBitmap, PhotoRotateUtil.getBitmapDegree(imagePath));
                    if (bitmap != null) {
                        File files = new File(imagePath);
                        showImgs(bitmap, false, files);
                    }
                }
                break;
        }
    }

    /**
     * Before KitKat the picker returns a plain content URI, so its DATA column gives the path
     * directly.
     */
    private String handleImageBeforeKitKat(Intent data) {
        Uri uri = data.getData();
        return getImagePath(uri, null);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private String handleImageOnKitKat(Intent data) {
        String imagePath = null;
        Uri uri = data.getData();
        if (DocumentsContract.isDocumentUri(this, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // Media document ids look like "image:42". The part after the colon is the row _ID
                // in the external images table.
                String id = docId.split(":")[1];
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // Download document ids are either "raw:" followed by a file path or a number
                // parsed as a long. Any other id leaves the path null.
                if (docId.startsWith("raw:")) {
                    imagePath = docId.substring(4);
                } else {
                    try {
                        Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                                Long.valueOf(docId));
                        imagePath = getImagePath(contentUri, null);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            imagePath = getImagePath(uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            imagePath = uri.getPath();
        }
        return imagePath;
    }

    /**
     * Returns the DATA column of the first matching row, or null when the query returns no cursor
     * or no rows. The cursor is closed in both cases.
     */
    private String getImagePath(Uri uri, String selection) {
        String path = null;
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    /**
     * isRotate is false for every call shown, so previews are only scaled, not rotated.
     */
    private void showImgs(final Bitmap bitmaps, boolean isRotate, final File imgfile) {
        final View view;
        // This cap counts previews, not files. It rejects only when more than two views are
        // already present.
        int len = ll_imgs.getChildCount();
        int max_num = 2;
        if (len > max_num) {
            Toast.makeText(this, "最多上传三张图片，可点击删除已选择的图片！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The file is listed before the preview is built, so the upload list and the previews stay
        // one to one.
        listiamg.add(imgfile);
        Bitmap bitmap = compressionBigBitmap(bitmaps, isRotate);
        view = getLayoutInflater().inflate(R.layout.imageview_delete, null);
        ImageView DisplayImg = (ImageView) view.findViewById(R.id.ImageView);
        final ImageView deleteImg = (ImageView) view.findViewById(R.id.delete_image_view);
        view.setPadding(25, 0, 0, 0);
        DisplayImg.setImageBitmap(bitmap);
        ll_imgs.addView(view);
        // The tag keeps the exact File object, so the delete button removes this entry and not
        // another one with the same path.
        deleteImg.setTag(imgfile);
        deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view and the file are removed together, which frees a slot for the add
                // button's two-file limit.
                ll_imgs.removeView(view);//删除画像
                listiamg.remove(deleteImg.getTag());
            }
        });
    }

    private Bitmap compressionBigBitmap(Bitmap bitmaps, boolean isRotate) {
        // Only images wider than 250 px are changed; narrower ones are returned as they are,
        // without the 90° rotation even when isRotate is true. For example, a 1080×1920 photo
        // gives a = 180/1080 ≈ 0.167 and a 180×320 preview.
        int iWidth = bitmaps.getWidth();
        if (iWidth > 250) {
            float a = 180.0f / iWidth;
            Matrix matrix = new Matrix();
            if (isRotate) {
                matrix.setRotate(90);
            }
            matrix.postScale(a, a);
            // filter=true smooths the downscaled preview. The original bitmap is not changed.
            bitmaps = Bitmap.createBitmap(bitmaps, 0, 0, bitmaps.getWidth(), bitmaps.getHeight(), matrix, true);
        }
        return bitmaps;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled like the return button, and super.onKeyDown is not called for it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            faultContent = et_inspect_failure.getText().toString().trim();
            if (!NullUtil.isEmpty(faultContent) && !faultContent.equals(pointRecord)) {
                showMessage(R.string.notifyTitle, R.string.massage);
            } else {
                Intents.getIntents().Intent(this, DutyPatrolActivity.class, null);
                overridePendingTransition(R.anim.anim_activity_close_left, R.anim.anim_activity_close_right);
            }
            // Returning false after doing the navigation means no other back handling runs here.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    //提示
    private void showMessage(int Title, int Message) {
        // Non-cancelable notice with one button that only closes it. It never leaves the page, so
        // the user must submit or clear the note first.
        AlertDialog notifyDialog = new AlertDialog.Builder(this)
                .setTitle(Title)
                .setMessage(Message)
                .setCancelable(false)
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        notifyDialog.show();
        // The button exists only after show(), so its colour is set afterwards.
        notifyDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLUE);
    }

    //提示
    private void showMessage2(String title, String message) {
        // Asks whether to submit while some rows are still unchecked. "取消" only closes the dialog.
        AlertDialog notifyDialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setNeutralButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming runs the same upload as a complete submit, using the note
                        // captured when submit was pressed.
                        dialog.dismiss();
                        if (Istask.equals("1")) {
                            UploadPictures(checkPointId, patrolPointId, faultContent, listiamg, "1");
                        } else {
                            UploadPictures(checkPointId, patrolPointId, faultContent, listiamg, "0");
                        }
                    }
                }).create();
        notifyDialog.show();
        notifyDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLUE);
    }
}
