/*
 * Records one inspection result for a piece of equipment: it either edits an existing patrol item,
 * whose details are fetched and shown first, or creates a new one for the device channel and check
 * point passed in the intent. The user picks a device state and a repair outcome through
 * single-choice dialogs. Each confirmed choice is sent from a short-lived thread to mHandler,
 * which updates the labels and shows or hides the fault fields on the UI thread. Photos from the
 * camera or the gallery go into listiamg and appear as thumbnails, capped at three. On submit the
 * input is checked, any photos are uploaded first, and the returned fileUrl goes to the create or
 * change request; a response code of "0" closes the screen.
 */
package com.example.equipment.zyprotection.activity;

import Httputil.HttpCallBackListener;
import Httputil.HttpRequest;

import android.Manifest;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.equipment.zyprotection.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.PostRequest;

import config.ActManager;
import config.Appconfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import progressview.ProgressView;

import util.CustomerSpUtils;
import util.JudgmentType;
import util.PhotoPictures.PhotoRotateUtil;

/**
 * Views are bound by ButterKnife in onCreate, so the fields below are non-null only after bind has
 * run.
 */
public class InspectEquipmentActivity extends AppCompatActivity {

    @BindView(R.id.txt_inspect_equipment)
    TextView txt_inspect_equipment;
    @BindView(R.id.txt_installation_position)
    TextView txt_installation_position;
    @BindView(R.id.txt_show_point)
    TextView txt_show_point;
    @BindView(R.id.tv_normal)
    TextView tv_normal;
    @BindView(R.id.et_inspect_failure)
    EditText et_inspect_failure;
    @BindView(R.id.tv_repair)
    TextView tv_repair;
    @BindView(R.id.rl_isrepair)
    RelativeLayout rl_isrepair;
    @BindView(R.id.ll_inspect_imgs)
    LinearLayout ll_inspect_imgs;

    /**
     * Request code for the camera intent; onActivityResult uses it to tell the camera result from
     * the gallery result.
     */
    private static final int TAKE_PHOTO = 1;
    /**
     * Request code for the gallery picker started in openAlbum.
     */
    private static final int CHOOSE_PHOTO = 2;
    /**
     * Request code for the storage permission request; onRequestPermissionsResult matches on it
     * and opens the album when permission is granted.
     */
    private static final int APPLY_PERMISSION = 3;
    /**
     * Target URI handed to the camera, set in prompting just before launch and read back in
     * onActivityResult to decode the captured picture.
     */
    private Uri imageUri;
    /**
     * File path behind imageUri; it is used for the EXIF rotation lookup and is the file added to
     * the upload list.
     */
    private String imagePath;
    private static String srcPath;

    /**
     * Repair-status label text, read from tv_repair at submit time.
     */
    private String isRepair;    //是否修复
    /**
     * Fault description typed in et_inspect_failure, trimmed at submit.
     */
    private String faultContent;  //故障内容
    /**
     * Device-state label text, read from tv_normal at submit time.
     */
    private String repairRank;   //设备状态


    //intent 传过来的值
    private String patrolItemsId;
    /**
     * Shown directly in the labels when no existing item is loaded.
     */
    private String channelName;
    private String location;
    private String pointName;
    /**
     * Read from the intent but not used elsewhere in this class.
     */
    private String patrolResult;
    /**
     * Sent as channelId when a new record is created.
     */
    private String deviceChannelId;
    /**
     * Sent as checkPointId when a new record is created.
     */
    private String checkPointId;


    /**
     * Spinner shown while an upload or the detail query runs; onAfter of the same request
     * dismisses it.
     */
    private ProgressView progressView;
    /**
     * Holds the server's patrolResult code (1 or 2), set only in QuerySearch; onClick turns it
     * into a zero-based index to preselect the state dialog.
     */
    private int isnormal;   //记住选择了哪个
    /**
     * Text of the option currently checked in the state dialog; it is read when the user confirms.
     */
    private String Judgeabnormal;
    /**
     * Text of the option currently checked in the repair dialog; it is read when the user
     * confirms.
     */
    private String Judgearepair;
    /**
     * Holds the server's dealResult code (1 or 2), set in QuerySearch, and is used to preselect
     * the repair dialog.
     */
    private int isabnormal =0;  //记住选择了哪个
    /**
     * Files to send with the submit; camera and gallery results append to it, and showImgs removes
     * the last entry when the limit is reached.
     */
    private List<File> listiamg = null;   //上传文件的集合

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspect_equipment);
        // Must run right after setContentView so the @BindView fields are set before any label is
        // written below.
        ButterKnife.bind(this);//绑定ButterKnife
        ActManager.addActivity(this);
        //得到上个类的 intent 值
        Intent intent = getIntent();
        // Every value is read once here; later code relies on these fields rather than the intent.
        patrolItemsId = intent.getStringExtra("patrolItemsId");
        channelName = intent.getStringExtra("channelName");
        location = intent.getStringExtra("location");
        pointName = intent.getStringExtra("pointName");
        patrolResult = intent.getStringExtra("patrolResult");
        deviceChannelId = intent.getStringExtra("deviceChannelId");
        checkPointId = intent.getStringExtra("checkPointId");

        // The extra must be present: the text "null" marks a new record, and any other value is
        // taken as the ID of an existing item.
        if (!patrolItemsId.equals("null")){
         //不等于null说明是从查询勘察结果过来的
            QuerySearch(patrolItemsId);
        }else {  //这个是巡检点handler handler过来的
            // For a new record the labels come straight from the intent extras, and no network
            // request is made.
            txt_inspect_equipment.setText("设备名称: "+channelName);
            txt_installation_position.setText("设备位置: "+location);
            txt_show_point.setText("所属点位: "+pointName);
        }
        listiamg = new ArrayList<File>();
    }



    /**
     * ButterKnife routes clicks from these five views here, and the view ID picks the action.
     */
    @OnClick({R.id.Inspect_return, R.id.tv_inspect_submit, R.id.rl_normal, R.id.rl_isrepair, R.id.iv_inspect_add})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Inspect_return:
                ActManager.finishActivity(InspectEquipmentActivity.class);
                break;
            case R.id.rl_normal:        //设备状态
                // isnormal holds a 1-based code, while the dialog needs a 0-based index. For
                // example, a server code of 2 gives TheRadio(1), so "异常" is preselected. A value
                // of 0 means nothing was loaded, and index 0 is used.
                if (isnormal != 0) {
                    TheRadio(isnormal - 1);
                } else {
                    TheRadio(isnormal);
                }
                break;
            case R.id.rl_isrepair:      //处理情况
                // The same 1-based to 0-based conversion is used for the repair dialog. For
                // example, dealResult 1 preselects "已修复".
                if (isabnormal != 0) {
                    Therepair(isabnormal - 1);
                } else {
                    Therepair(isabnormal);
                }
                break;

            case R.id.iv_inspect_add:       //添加图片
                prompting();
                break;
            case R.id.tv_inspect_submit:    //提交
                // All three values are read from the views at submit time, so whatever the dialogs
                // last put on the labels is what gets sent.
                faultContent = et_inspect_failure.getText().toString().trim();
                repairRank = tv_normal.getText().toString().trim();      //设备状态
                isRepair = tv_repair.getText().toString().trim();
                //如果patrolItemsId  不等于null 直接可以勘查
                if (!patrolItemsId.equals("null")){ //是查询详情里的进来的
                    // An empty state label is treated as no state chosen, and nothing is
                    // submitted.
                    if (!repairRank.equals("")) {
                        // A normal device needs no fault text or repair status, so it is submitted
                        // without further checks.
                        if (repairRank.equals("正常")){     //如果是正常 直接上传图片
                            // For an existing item the record is identified by patrolItemsId, so
                            // channel and check point are passed as null.
                            UploadPictures(patrolItemsId, JudgmentType.JudgeAbnormal(repairRank),
                                    JudgmentType.JudgeRepair(isRepair), faultContent,null,null,listiamg);
                        } else {
                            // An abnormal state requires both a fault description and a chosen
                            // repair status.
                            if (!faultContent.equals("") && !isRepair.equals("")) {
                                UploadPictures(patrolItemsId, JudgmentType.JudgeAbnormal(repairRank),
                                        JudgmentType.JudgeRepair(isRepair), faultContent,null,null,listiamg);
                            } else {
                                Toast.makeText(InspectEquipmentActivity.this, "请补全信息再提交", Toast.LENGTH_LONG).show();
                            }
                        }
                    } else {
                        Toast.makeText(InspectEquipmentActivity.this, "请选择设备状态", Toast.LENGTH_LONG).show();
                    }
                }else {//是handler进来的直接新增
                    if (!repairRank.equals("")) {
                        if (repairRank.equals("正常")){     //如果是正常 直接上传图片
                            // For a new normal record the repair status and fault text are sent as
                            // null; channel and check point identify where the record belongs.
                            UploadPictures(null, JudgmentType.JudgeAbnormal(repairRank),
                                    null, null,deviceChannelId,checkPointId,listiamg);
                        } else {
                            // For a new abnormal record, every field must be filled before the
                            // upload starts.
                            if (!repairRank.equals("") && !faultContent.equals("") && !isRepair.equals("")) {
                                UploadPictures(null, JudgmentType.JudgeAbnormal(repairRank),
                                        JudgmentType.JudgeRepair(isRepair), faultContent,deviceChannelId,checkPointId,listiamg);
                            } else {
                                Toast.makeText(InspectEquipmentActivity.this, "请补全信息再提交", Toast.LENGTH_LONG).show();
                            }
                        }
                    } else {
                        Toast.makeText(InspectEquipmentActivity.this, "请选择设备状态", Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }

    /**
     * 选择相册 调用摄像头 图标
     */
    private void prompting() {
        // The item index passed to onClick follows this array: 0 opens the album and 1 opens the
        // camera.
        final CharSequence[] items = {"相册", "拍照"};
        //创建一个dialog
        new AlertDialog.Builder(this)
                .setTitle("选择照片")
                .setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 1) {
                            //创件file对象，用于存储拍照的图片
                            imagePath = getExternalCacheDir() + "/output_image_" + System.currentTimeMillis() + ".jpg";    //拍照照片的缓存位置
                            File outputImage = new File(imagePath);
                            try {
                                // An existing file is removed and an empty one is created for the
                                // camera app to write into. A failure here is only logged, and the
                                // camera is still launched.
                                if (outputImage.exists()) {
                                    outputImage.delete();
                                }
                                outputImage.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                imageUri = FileProvider.getUriForFile(InspectEquipmentActivity.this, "com.example.equipment.zyprotection.fileProvider", outputImage);
                            } else {
                                imageUri = Uri.fromFile(outputImage);
                            }
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                            startActivityForResult(intent, TAKE_PHOTO);
                        } else {      //点击的相册
                            // The gallery path asks for storage permission first. When the request
                            // is shown, the album opens later from onRequestPermissionsResult, and
                            // only if permission is granted.
                            if (ContextCompat.checkSelfPermission(InspectEquipmentActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(InspectEquipmentActivity.this, new String[]{Manifest.permission.
                                        WRITE_EXTERNAL_STORAGE}, APPLY_PERMISSION);
                            } else {
                                openAlbum();
                            }
                        }
                    }
                }).create().show();
    }

    //打开相册的方法
    private void openAlbum() {
        // GET_CONTENT with an image MIME type lets any installed picker respond; its result
        // returns as CHOOSE_PHOTO.
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        startActivityForResult(intent, CHOOSE_PHOTO); //选择照片 打开相册
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other request code, and cancelled results, are ignored.
        switch (requestCode) {
            case TAKE_PHOTO:    //拍照
                if (resultCode == RESULT_OK) {
                    try {
                        // The photo is decoded through the content resolver because imageUri may
                        // be a FileProvider content URI rather than a plain file.
                        InputStream in = getContentResolver().openInputStream(imageUri);
                        Bitmap bitmap = BitmapFactory.decodeStream(in); //旋转之前
                        in.close();
                        //解析照片的角度
                        int angle = PhotoRotateUtil.getBitmapDegree(imagePath);
                        // The file is queued before showImgs runs, because showImgs removes the
                        // last list entry when the three-photo limit is hit.
                        listiamg.add(new File(imagePath));      //拍照的图片
                        Bitmap bmp = PhotoRotateUtil.rotateBitmapByDegree(bitmap, angle);
                        if (bmp != null) {                      // 显示旋转之后的照片
                            showImgs(bmp,false);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case CHOOSE_PHOTO:      //相册
                if (resultCode == RESULT_OK) {
                    String path;
                    // From KitKat on, pickers can return document URIs that must be resolved
                    // differently from the older content URIs.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        path = handleImageOnKitKat(data);  //在4.4版本以上的相册
                    } else {
                        path = handleImageBeforeKitKat(data);  //在4.4之前的版本中
                    }
                    // A picked image whose file path cannot be resolved is dropped without a
                    // message and never reaches the upload list.
                    if (path == null) {
                        break;
                    }
                    // The file is queued before it is displayed, for the same reason as in the
                    // camera branch.
                    listiamg.add(new File(path));  //图片
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    int degree = PhotoRotateUtil.getBitmapDegree(path);
                    Bitmap bmp = PhotoRotateUtil.rotateBitmapByDegree(bitmap, degree);
                    if (bmp != null) {
                        showImgs(bmp,false);            //显示 方法
                    }
                }
                break;
        }
    }

    //bitmap 显示的图片
    //status  true 旋转90度  false 不旋转
    //显示的图片的大小
    private void showImgs(final Bitmap bitmap, final boolean status) {
        // Three previews at most. Once children 0 to 2 exist, a fourth is refused with a message.
        // The refused picture was just added to listiamg by the caller; it is taken out again so
        // it is not uploaded.
        if (ll_inspect_imgs.getChildCount() > 2) {             //选择图片数量大于2
            Toast.makeText(this, "最多上传三张图片，可点击删除已选择的图片！", Toast.LENGTH_SHORT).show();
            listiamg.remove(listiamg.size() - 1);
        } else {
            // Both callers pass false, so any rotation has already been applied by PhotoRotateUtil
            // before this point.
            Bitmap bmp = compressionBigBitmap(bitmap,status);          //设置 缩略图
            ImageView img = new ImageView(this);
            img.setPadding(1, 0, 0, 0);
            img.setImageBitmap(bmp);
            // Each preview is appended to the row, and the row's child count is what enforces the
            // three-picture limit above.
            ll_inspect_imgs.addView(img);
        }
    }

    /**
     * 图片宽度超过250时缩放到180宽
     */
    private Bitmap compressionBigBitmap(Bitmap bitmap,boolean status) {
        // For example, a 1000×750 bitmap gives scale 0.18 and a 180×135 thumbnail. A bitmap 250 px
        // wide or narrower is returned unchanged as the same instance.
        int width = bitmap.getWidth();
        float targetWidth = 180;//要求宽度
        if (width > 250) {
            float scale = targetWidth / width;
            Matrix matrix = new Matrix();
            // setRotate first and postScale second means the rotation is applied before scaling.
            // The scale still comes from the unrotated width, so a rotated result ends up with the
            // scaled original height as its width.
            if (status) {
                matrix.setRotate(90);
            }
            matrix.postScale(scale, scale);
            // The last argument, true, turns on bilinear filtering, which smooths the downscaled
            // thumbnail.
            Bitmap newbmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

            int newWidth = newbmp.getWidth();  //检查宽度
            int newHeight = newbmp.getHeight();
            return newbmp;
        } else {
            return bitmap;
        }
    }

    /**
     * android 4.4以下的选择照片
     *
     * @param data
     */
    private String handleImageBeforeKitKat(Intent data) {
        // Before KitKat the picker returns a plain content URI, and it is queried directly with no
        // selection.
        Uri uri = data.getData();
        return getImagePath(uri, null);
    }

    /**
     * android 4.4以上版本的照片选择
     *
     * @param data
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private String handleImageOnKitKat(Intent data) {
        String imagePath = null;
        Uri uri = data.getData();
        // Document URIs carry a provider-specific ID; only the media and downloads providers are
        // handled here, and any other authority yields null.
        if (DocumentsContract.isDocumentUri(this, uri)) {
            //如果是document类型的uri, 则我们通过id处理
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // Media document IDs have the form "type:id", for example "image:42", and only the
                // part after the colon is the row ID in the images table.
                String id = docId.split(":")[1];//解析出数字格式的id
                // The ID is used in a selection against the external images table so that the DATA
                // column can be read.
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                try {
                    // A downloads document ID is expected to be numeric; a non-numeric ID throws
                    // NumberFormatException, which is caught and leaves the path null.
                    Uri contenturi = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    imagePath = getImagePath(contenturi, null);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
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
     * 获得图片路径
     */
    private String getImagePath(Uri uri, String selection) {
        String path = null;
        // All columns are requested, and only the DATA column of the first row is read below.
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            // Returns null when the provider gives no cursor or the cursor has no rows.
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    /**
     * 动态申请权限回调
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case APPLY_PERMISSION:
                // If permission is denied, or the result is empty, nothing happens and no message
                // is shown.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openAlbum();
                }
                break;
        }
    }


    /**
     * 上传图片后 判断是新增操作(新增勘查结果) 还是 修改操作 (上传的结果)
     *String patrolItemsId    有值为修改操作
     *repairRank  异常 或者 正常
     *isRepair    修复结果
     *faultContent  异常结果
     *imagefile    要上传的图片
     */
    private void UploadPictures(final String patrolItemsId,final String repairRank ,final String isRepair,
                                final String faultContent, final String deviceChannelId, final String checkPointId, List<File> imagefile) {
        // Photos, when present, are uploaded first, and the record request is sent from onAfter
        // using the URL returned by the upload. Without photos the record request is sent at once.
        if (imagefile.size() != 0) {
            //集合不等于0 上传图片
            OkGo.<String>post(Appconfig.URL_alert_UploadPictures)
                    .tag(this)//
                    .addFileParams("filename", imagefile)
                    .execute(new StringCallback() {
                        // These callback fields carry the parse result from onSuccess to onAfter,
                        // which runs after either success or failure.
                        JSONObject object = null;
                        private String fileUrl = null;

                        @Override
                        public void onBefore(BaseRequest request) {
                            super.onBefore(request);
                            //显示对话框
                            progressView = ProgressView.create(InspectEquipmentActivity.this)
                                    .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                    .setDimAmount(0.5f);
                            progressView.show();
                        }

                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                object = new JSONObject(s);
                                // fileUrl is set only when the response code is "0"; any other
                                // code or a parse error leaves it null.
                                if ("0".equals(object.getString("code"))) {     //请求成功
                                    //图片上传成功后返回的Url地址
                                    fileUrl =  object.getString("fileUrl");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            Toast.makeText(InspectEquipmentActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onAfter(String s, Exception e) {
                            super.onAfter(s, e);
                            Log.e("tag","------fileUrl------"+fileUrl+"====="+patrolItemsId);
                            //fileUrl 如果不等于null说明图片上传成功 拿到这个url 调用接口 完成后面的操作
                            if (fileUrl != null){
                                // A non-null ID means an existing item is being changed; a null ID
                                // means a new record is created.
                                if (patrolItemsId !=null){ //==null 说明是handler进来的，必然是新增操作,
                                    //这个就是修改操作
                                    changePatrolItems(patrolItemsId,repairRank,isRepair,faultContent,fileUrl);
                                }else {
                                    createPatrolItems(repairRank,isRepair,faultContent,deviceChannelId,checkPointId,fileUrl);
                                }
                            }else {
                                Toast.makeText(InspectEquipmentActivity.this, "图片上传失败", Toast.LENGTH_LONG).show();
                            }
                            //关闭对话框
                            progressView.dismiss();
                        }
                    });
        } else { //如果集合等于0
            if (patrolItemsId != null){ //如果等于null说明是handler进的， 不等于null 说明是详情里面点过来的，
                Log.e("tag","---- 更改----"+patrolItemsId);
                // With no photos a change sends an empty string as the image, while a new record
                // sends null.
                changePatrolItems(patrolItemsId,repairRank,isRepair,faultContent,"");
            }else {
                Log.e("tag","------新增加-----"+patrolItemsId);
                //如果集合等于0 说明 不选择图片 直接提交
                createPatrolItems(repairRank,isRepair,faultContent,deviceChannelId,checkPointId,null);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The activity is also finished through ActManager here, matching the registration made in
        // onCreate.
        ActManager.finishActivity(InspectEquipmentActivity.class);
    }


    /**
     * 勘察操作 根据points 进入的，新增巡检结果
     *  String patrolContent    异常情况   String patrolResult  巡检情况
     */
    private void createPatrolItems(String patrolResult, String dealResult, String patrolContent, String channelId, String checkPointId,String fileUrl) {
        // The base address comes from CustomerSpUtils and the endpoint path from Appconfig; both
        // must be set before this request is made.
        OkGo.<String>post(CustomerSpUtils.getPatrolAddress()+Appconfig.URL_onduty_increase)
                .tag(this)//
                .params("patrolResult", patrolResult)   //巡检结果
                .params("channelId", channelId)   //channelId
                .params("checkPointId", checkPointId)   //checkPointId
                .params("dealResult", dealResult)    //修复情况
                .params("patrolContent",patrolContent)    //异常情况
                .params("image",fileUrl)    //照片地址
                .execute(new StringCallback() {
                    JSONObject object = null;

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            object = new JSONObject(s);
                            // Only code "0" closes the screen. Any other code leaves the form open
                            // with no message, so the user can submit again.
                            if ("0".equals(object.getString("code"))) {     //请求成功

                                InspectEquipmentActivity.this.finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Only transport failures reach here; a non-zero server code does not.
                        Toast.makeText(InspectEquipmentActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    //handler 勘察
    private void InspectEquipment(String patrolResult, String dealResult, String patrolContent, String channelId, String checkPointId,String fileUrl){
        Log.e("tag","------createPatrolItems------"+patrolResult+"--"+dealResult+"--"+patrolContent+"--"+channelId+"--"+checkPointId+"--"+fileUrl );
        //新增巡检结果
        Map<String , String> map = new HashMap<>();
        map.put("patrolResult",patrolResult);       //设备巡检结果
        map.put("channelId",channelId);             //设备编号
        map.put("checkPointId",checkPointId);       //点位id
        map.put("dealResult",dealResult);  //修复结果
        map.put("patrolContent",patrolContent);//异常结果

        HttpRequest.sendPost(CustomerSpUtils.getPatrolAddress()+Appconfig.URL_onduty_increase, map, new HttpCallBackListener() {
            @Override
            public void onSuccess(String response) {
                Log.e("tag","--InspectEquipment----respose-------"+response);
                Toast.makeText(InspectEquipmentActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onError(Exception e) {
                Log.e("tag","--InspectEquipment----Exception-------"+e);
                Toast.makeText(InspectEquipmentActivity.this, "保存失败，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 更改 修复情况
     * 再图片上传成功后调用
     * String patrolItemsId,     //巡检项ID
     * String patrolResult,      //设备巡检结果
     * String dealResult,        //修复结果
     * String patrolContent,     //异常结果
     * String image              //照片地址
     */
    private void changePatrolItems(String patrolItemsId,String patrolResult,String dealResult,String patrolContent,String image){
        // The item is identified by patrolItemsId, so no channel or check point is sent.
        OkGo.<String>post(CustomerSpUtils.getPatrolAddress()+Appconfig.URL_onduty_change)
                .tag(this)//
                .params("patrolItemsId", patrolItemsId)   //修复属性ID
                .params("patrolResult", patrolResult)   //设备巡检结果
                .params("dealResult", dealResult)   //修复结果
                .params("patrolContent", patrolContent)    //异常结果
                .params("image",image)    //照片地址
                .execute(new StringCallback() {
                    JSONObject  object = null;
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("tag","------更改-------"+s);
                        try {
                            object = new JSONObject(s);
                            // As with creation, only code "0" closes the screen, and other codes
                            // give no feedback.
                            if ("0".equals(object.getString("code"))) {     //请求成功
                                InspectEquipmentActivity.this.finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(InspectEquipmentActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 规范化详情显示
     *String patrolItemsId
     */
    private void QuerySearch(String patrolItemsId){
        // Loads an existing item's details and fills the form, so that a later submit from this
        // screen updates that item.
        OkGo.<String>post(CustomerSpUtils.getPatrolAddress()+Appconfig.URL_onduty_query)
                .tag(this)//
                .params("patrolItemsId", patrolItemsId)
                .execute(new StringCallback() {
                    // object and jsonData carry the parsed response from onSuccess to onAfter;
                    // jsonData stays null on error or a non-zero code.
                    JSONObject object = null;
                    JSONObject jsonData = null;
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        //显示对话框
                        progressView = ProgressView.create(InspectEquipmentActivity.this)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5f);
                        progressView.show();
                    }
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            object = new JSONObject(s);
                            // The item's fields are expected under the "data" key.
                            if ("0".equals(object.getString("code"))) {     //请求成功
                                jsonData = object.getJSONObject("data");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(InspectEquipmentActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);

                        // When no data arrived, the labels stay empty, but the spinner is still
                        // dismissed below.
                        if (jsonData !=null){
                            try {
                                txt_inspect_equipment.setText("设备名称: "+jsonData.getString("channelName"));
                                txt_installation_position.setText("设备位置: "+jsonData.getString("channelLocation"));
                                // The point name comes from the intent, not from the response.
                                txt_show_point.setText("所属点位: "+pointName);
                                String patrolResult =  jsonData.getString("patrolResult");
                                String dealResult =  jsonData.getString("dealResult");

                                // org.json's getString returns the text "null" for a JSON null, so
                                // that text is compared here instead of a Java null.
                                if (!patrolResult.equals("null")){      //那么就代表有值 正常还是异常
                                    int patrolResultNumber = Integer.parseInt(patrolResult);
                                    // The code is remembered so that reopening the state dialog
                                    // preselects the stored value.
                                    isnormal = patrolResultNumber ;   //记住设备状态设定的值
                                    // Code 1 means normal: the fault input and the repair row are
                                    // hidden because neither is needed.
                                    if (patrolResultNumber == 1){
                                        tv_normal.setText("正常");
                                        et_inspect_failure.setVisibility(View.GONE);
                                        rl_isrepair.setVisibility(View.GONE);
                                    }else if (patrolResultNumber == 2){
                                        tv_normal.setText("异常");
                                        et_inspect_failure.setText(jsonData.getString("patrolContent"));
                                        et_inspect_failure.setVisibility(View.VISIBLE);
                                        rl_isrepair.setVisibility(View.VISIBLE);
                                        Log.e("tag","tag--5555-----"+dealResult);
                                        // A repair code is read only for abnormal items; 1 and 2
                                        // set the label, and any other value leaves it empty.
                                        if (!dealResult.equals("null")){  //不等于null 的情况下判断是否已修复
                                            int dealResultType = Integer.parseInt(dealResult);
                                            isabnormal = dealResultType ;
                                            if (dealResultType ==1){
                                                tv_repair.setText("已修复");
                                            }else  if (dealResultType ==2){
                                                tv_repair.setText("未修复");
                                            }
                                        }

                                    }else {
                                        tv_normal.setText("正常");
                                    }
                                }
                            } catch (JSONException e1) {
                            }
                        }
                        //关闭对话框
                        progressView.dismiss();
                    }
                });
    }


    /**
     * 选择设备状态
     */
    private void TheRadio(int i) {
        // The option order matches the 0-based index passed in, so index 1 checks "异常".
        final String[] abnormal = new String[]{"正常", "异常"};
        // Judgeabnormal is set to match the preselected option, so pressing OK without tapping
        // anything still confirms that option.
        Judgeabnormal = (i == 1) ? abnormal[1] : abnormal[0];
        //获取对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择设备状态");
        // Each tap only records the choice; the screen changes only when the choice is confirmed.
        builder.setSingleChoiceItems(abnormal, i, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) { //参数which 是你点击了第几个选项
                Judgeabnormal = abnormal[which];
            }
        });

        // On confirm, the chosen text is turned into a code and used as the Handler message's
        // what. The Handler only acts on 1 and 2.
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //点击确定之后 修改界面的显示
                int type = Integer.parseInt(JudgmentType.JudgeAbnormal(Judgeabnormal));
                showDialog(type,Judgeabnormal);
            }
        });
        // Cancelling discards the choice, and the labels keep their previous text.
        builder.setNegativeButton("取消", null);
        // Stops taps outside the dialog from closing it, so the dialog ends only through OK or
        // Cancel.
        builder.setCancelable(false);//点击对话框外部不关闭对话框
        builder.show();
    }

    /**
     * 选择处理结果
     */
    private void Therepair(int i) {
        // Option order follows the 0-based index, so index 1 checks "未修复".
        final String[] repair = new String[]{"已修复", "未修复"};
        // Initialised to match the preselected option, for the same reason as in TheRadio.
        Judgearepair = (i == 1) ? repair[1] : repair[0];
        //获取对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择处理情况");
        // Only records the tapped option; the repair label is updated on confirm.
        builder.setSingleChoiceItems(repair, i, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) { //参数which 是你点击了第几个选项
                Judgearepair = repair[which];
            }
        });

        // On confirm the text is sent with what 0, which updates only the repair label.
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //点击确定之后 修改界面的显示
               showDialog(0,Judgearepair);
            }
        });
        // Cancelling keeps the existing repair label.
        builder.setNegativeButton("取消", null);
        builder.setCancelable(false);//点击对话框外部不关闭对话框
        builder.show();
    }


    //发送一个handler消息去修改界面的显示
    private void showDialog(int m , String n){
        // The arguments are copied into final locals so that the anonymous thread can capture
        // them.
        final String msg = n;
        final int what = m ;
        // The background thread only posts a message; the view changes themselves run on
        // mHandler's thread.
        new Thread(){
            @Override
            public void run() {
                // Message.obtain reuses a pooled message instead of allocating a new one.
                Message message = Message.obtain();
                message.what = what;
                message.obj = msg;
                mHandler.sendMessage(message);
            }
        }.start();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates it. That is the main
     * thread here, because field initialisers run while the activity is constructed, so
     * handleMessage may touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // what 0 carries repair text from Therepair and changes only tv_repair.
                case 0:
                    String msg0 = (String) msg.obj;
                    tv_repair.setText(msg0);  //设备修复情况
                    break;
                // what 1 is the normal state: the repair row and the fault input are hidden, but
                // their content is kept.
                case 1:
                    String msg1 = (String) msg.obj;
                    tv_normal.setText(msg1);   //设备状态
                    //正常隐藏 处理情况 异常情况
                    rl_isrepair.setVisibility(View.GONE);
                    et_inspect_failure.setVisibility(View.GONE);
                    break;
                // what 2 is the abnormal state: the repair row and the fault input are shown so
                // that the user must fill them before submit.
                case 2:
                    String msg2 = (String) msg.obj;
                    tv_normal.setText(msg2);  //设备状态
                    rl_isrepair.setVisibility(View.VISIBLE);
                    et_inspect_failure.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };
}
