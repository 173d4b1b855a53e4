/*
 * Collects the details of a new host device and posts them to the server: name, serial number, SIM
 * number and operator, forwarder model, validity dates, channel count, location, notes, a
 * three-level area and at most one photo. Text-change callbacks and spinner listeners copy each
 * input into a member string, and the save button reads those strings back. Saving first uploads
 * the photo when one is queued, and calls createHostDevice only after the upload returns a file
 * URL. With no photo it calls createHostDevice directly. The area pickers must be opened in order,
 * level 1, then 2, then 3, and jude, areaId1, areaId2 and channelAreaId enforce that order.
 */
package com.example.equipment.zyprotection.activity.firefacilities.nb;

import adapter.SelectAdapter;
import adapter.SelectAdapter2;
import adapter.SelectAdapter3;
import adapter.holder.ThreeLevelExpandableListView.bean.Level1Bean;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.example.equipment.zyprotection.R;
import com.example.equipment.zyprotection.activity.firefacilities.GatewayListActivity;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.PostRequest;

import config.ActManager;
import config.Appconfig;

import encapsulation.Intents;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.angmarch.views.NiceSpinner;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import progressview.ProgressView;

import util.CustomerSpUtils;
import util.JudgmentType;
import util.PhotoPictures.PhotoRotateUtil;

/**
 * 新增，主机信息
 */

public class AddgatewayHostActivity extends AppCompatActivity implements OnDateSetListener {
    //拍照、相册、权限申请的请求码
    private static final int TAKE_PHOTO = 1;
    private static final int CHOOSE_PHOTO = 2;
    private static final int APPLY_PERMISSION = 3;
    /**
     * Absolute path of the file the camera writes to. prompting sets it before the camera starts,
     * and onActivityResult reads it back for the EXIF rotation and the upload. Gallery picks use a
     * local variable of the same name, so they leave this field unchanged.
     */
    private String imagePath;
    private Uri imageUri;

    private Context mContext;
    /**
     * Each request's onBefore replaces this with a new dialog, and the same request's onAfter
     * dismisses it.
     */
    private ProgressView progressView;
    private TimePickerDialog dialogAll;
    /**
     * Strings in "yyyy-MM-dd HH:mm:ss" form, set by onDateSet. They stay null until a date is
     * picked and are sent as sdate2 and edate2.
     */
    private String startDate, endDate;

    /**
     * simType starts at "1", which matches the first operator entry that spinner_operator shows
     * before any selection. The other strings stay null until their input is edited or, for
     * turnModelId, until the model list loads.
     */
    private String turnModelId, simType = "1", deviceId, deviceName, devSerialNo, sim, location, comments, channelCount;
    /**
     * Stage of the area pickers. It is 0 until the level-1 picker is opened, 1 after that, and 2
     * after the level-2 picker is opened. pullView2 needs stage 1 and pullView3 needs stage 2.
     */
    private int jude = 0;
    private SelectAdapter selectAdapter;
    private SelectAdapter2 selectAdapter2;
    private SelectAdapter3 selectAdapter3;
    private ListView listView;
    private PopupWindow popupWindow;
    /**
     * Each initAreaN call replaces its list with a new empty one, so the size check in onAfter
     * sees only the latest response.
     */
    private List<Level1Bean> aredataBean;
    private List<Level1Bean> aredataBean2;
    private List<Level1Bean> aredataBean3;
    /**
     * Overwritten by each area level. It is the value saved and the parent id for the level 2
     * query. areaId1 and areaId2 keep the ids picked at levels 1 and 2.
     */
    private String channelAreaId;
    private String areaId1, areaId2;
    private NiceSpinner spinner_type;
    /**
     * Parallel lists filled from the same element of the model query, so spinner position i maps
     * to IdData.get(i).
     */
    private List<String> ModelData, IdData;

    /**
     * Operator entries for spinner_operator. Their order sets the simType codes "1", "2" and "3".
     */
    private List<String> list = new LinkedList<>(Arrays.asList("移动", "联通", "电信"));
    /**
     * Files to upload. showImgs adds a file only when ll_imgs has no child, and each preview's
     * delete button removes its view and its file together, so the list holds at most one file.
     */
    private List<File> listiamg = null;

    /**
     * Holds the photo preview. Its child count is what limits the form to one photo.
     */
    @BindView(R.id.ll_imgs)
    LinearLayout ll_imgs;
    @BindView(R.id.spinner_operator)
    NiceSpinner spinner_operator;

    @BindView(R.id.tv_startDate)
    TextView tv_startDate;
    @BindView(R.id.tv_endDate)
    TextView tv_endDate;

    @BindView(R.id.et_deviceName)
    EditText et_deviceName;
    @BindView(R.id.et_devSerialNo)
    EditText et_devSerialNo;
    @BindView(R.id.et_sim)
    EditText et_sim;
    @BindView(R.id.tv_area1)
    TextView tv_area1;
    @BindView(R.id.tv_area2)
    TextView tv_area2;
    @BindView(R.id.tv_area3)
    TextView tv_area3;
    @BindView(R.id.et_location)
    EditText et_location;
    @BindView(R.id.et_comments)
    EditText et_comments;

    @BindView(R.id.pullView)
    RelativeLayout pullView;
    @BindView(R.id.pullView2)
    RelativeLayout pullView2;
    @BindView(R.id.pullView3)
    RelativeLayout pullView3;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addhostgateway);
        // Binding must follow setContentView because ButterKnife looks the annotated views up in
        // the inflated layout. Registering with ActManager lets ActManager.finishActivity close
        // this screen later.
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        mContext = this;
        deviceId = getIntent().getStringExtra("deviceId");
        spinner_type = (NiceSpinner) findViewById(R.id.spinner_type);
        // The list is created here, before any camera or gallery result can reach showImgs.
        listiamg = new ArrayList<>();
        // Asynchronous. spinner_type stays empty until the model response arrives.
        initdeviceModel();
        spinner_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes IdData, which is in step with the ModelData list attached
                // to this spinner.
                turnModelId = IdData.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The operator list is static, so it is attached immediately, unlike the model list.
        spinner_operator.attachDataSource(list);
        spinner_operator.setBackgroundResource(R.drawable.textview_round_border);
        spinner_operator.setTextColor(Color.BLUE);
        spinner_operator.setTextSize(12);
        spinner_operator.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Integer addition runs before the string concatenation, so position 0 gives "1"
                // and position 2 gives "3".
                simType = position + 1 + "";
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Loads the forwarder models for turnType "5". onSuccess fills the two parallel lists, and
     * onAfter, which runs once the request finishes whether it succeeded or failed, attaches them
     * to spinner_type only when they are non-empty. After a failed request or a non-zero code,
     * turnModelId stays null, and turnModelId is one of the four fields the save button checks.
     */
    private void initdeviceModel() {
        IdData = new ArrayList<>();
        ModelData = new ArrayList<>();
        OkGo.<String>post(Appconfig.queryTModel)
                .tag(this)
                .params("turnType", "5")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject object = new JSONObject(s);
                            // Code "0" means success. Any other code shows the server's error
                            // text, or a generic network message when that text is empty.
                            if ("0".equals(object.getString("code"))) {
                                JSONArray array = object.getJSONArray("data");
                                int i = 0;
                                for (int len = array.length(); i < len; i++) {
                                    ModelData.add(array.getJSONObject(i).getString("deviceModel"));
                                    IdData.add(array.getJSONObject(i).getString("turnModelId"));
                                }
                            } else {
                                String errMsg = object.getString("error");
                                if ("".equals(errMsg)) {
                                    Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(mContext, errMsg, Toast.LENGTH_SHORT).show();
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

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);

                        // Defaulting to the first id means a save made without touching the
                        // spinner sends the model the spinner is showing.
                        if (ModelData.size() != 0) {
                            turnModelId = IdData.get(0);
                            spinner_type.attachDataSource(ModelData);
                            spinner_type.setBackgroundResource(R.drawable.textview_round_border);
                            spinner_type.setTextColor(Color.BLUE);
                            spinner_type.setTextSize(12);
                        }

                    }
                });
    }

    /**
     * Single click handler for the toolbar, save, cancel, date, photo and area-picker views.
     */
    @OnClick({R.id.nb_return, R.id.iv_add, R.id.tv_startDate, R.id.tv_endDate, R.id.tv_sava, R.id.pullView, R.id.pullView2, R.id.pullView3, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.nb_return:
                ActManager.finishActivity(this);
                break;
            case R.id.tv_cancel:
                ActManager.finishActivity(this);
                break;
            case R.id.tv_sava:
                // Saving goes ahead only when JudgmentType.JudgeBooleannull accepts the name,
                // serial number, SIM number and model id. The channel count is optional, but when
                // it is present it must not exceed 99. For example, "120" shows the limit toast
                // and nothing is sent.
                if (JudgmentType.JudgeBooleannull(deviceName) && JudgmentType.JudgeBooleannull(devSerialNo) &&
                        JudgmentType.JudgeBooleannull(sim) && JudgmentType.JudgeBooleannull(turnModelId)) {
                    if (JudgmentType.JudgeBooleannull(channelCount)) {
                        if (Integer.parseInt(channelCount) <= 99) {
                            // UploadPictures covers both cases: with a queued photo it uploads
                            // first, and with an empty list it creates the device directly.
                            UploadPictures(listiamg);
                        } else {
                            Toast.makeText(mContext, "通道数量上限为99个！", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        UploadPictures(listiamg);
                    }
                } else {
                    Toast.makeText(mContext, "请补全信息再次保存！", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.pullView:
                // Opening level 1 sets stage 1 and resets channelAreaId to the last level-1 pick,
                // which is null the first time. This keeps the parent id for a later level-2 query
                // at level 1 even after deeper levels were picked. Only the labels for levels 2
                // and 3 are reset. areaId2 keeps its value, but stage 1 blocks level 3 until level
                // 2 is opened again.
                jude = 1;
                channelAreaId = areaId1;
                initArea1(pullView);
                tv_area2.setText("-二级区域-");
                tv_area3.setText("-三级区域-");
                break;
            case R.id.pullView2:
                // channelAreaId is non-null here only if a level-1 item was picked, now or
                // earlier. Because this branch moves to stage 2, opening level 2 a second time
                // first needs level 1 opened again, which guarantees that initArea2 always
                // receives a level-1 id.
                if (jude == 1 && channelAreaId != null) {
                    // Clearing areaId2 keeps level 3 blocked until an item is picked in this new
                    // level-2 popup.
                    areaId2 = null;
                    initArea2(pullView2);
                    jude = 2;
                    tv_area3.setText("-三级区域-");
                } else {
                    Toast.makeText(AddgatewayHostActivity.this, "请先选择一级区域！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.pullView3:
                // Picking a level-3 item does not change jude or areaId2, so level 3 can be
                // reopened without going back to the earlier levels.
                if (jude == 2 && areaId2 != null) {
                    initArea3(pullView3);
                } else {
                    Toast.makeText(AddgatewayHostActivity.this, "请先选择二级区域！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_startDate:
                dialogAll = new TimePickerDialog.Builder()
                        .setType(Type.YEAR_MONTH_DAY)
                        .setTitleStringId("选择开始有效期")
                        .setToolBarTextColor(getResources().getColor(R.color.blue))
                        .setWheelItemTextSelectorColor(getResources().getColor(R.color.blue))
                        .setThemeColor(getResources().getColor(R.color.blue))
                        .setWheelItemTextNormalColor(getResources().getColor(R.color.blue))
                        .setCallBack(this)
                        .build();
                // The tag passed to show is what onDateSet uses to tell the start picker from the
                // end picker.
                dialogAll.show(getSupportFragmentManager(), "开始");
                break;

            case R.id.tv_endDate:
                dialogAll = new TimePickerDialog.Builder()
                        .setType(Type.YEAR_MONTH_DAY)
                        .setTitleStringId("选择截止有效期")
                        .setToolBarTextColor(getResources().getColor(R.color.blue))
                        .setWheelItemTextSelectorColor(getResources().getColor(R.color.blue))
                        .setThemeColor(getResources().getColor(R.color.blue))
                        .setWheelItemTextNormalColor(getResources().getColor(R.color.blue))
                        .setCallBack(this)
                        .build();
                // Any tag other than "开始" is treated as the end date in onDateSet.
                dialogAll.show(getSupportFragmentManager(), "截止");
                break;
            case R.id.iv_add:
                // Lets the user pick a photo from the gallery or take one with the camera.
                prompting();
                break;
        }
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // The picker shows only year, month and day, but the time part of the stored string comes
        // from the same milliseconds value.
        Date date = new Date(millseconds);
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = sdf.format(date);
        Log.e("tag", "----time---" + time);
        // The tag set by show picks the target field. "开始" fills the start date, and any other tag
        // fills the end date.
        if (timePickerView.getTag().equals("开始")) {
            startDate = time;
            tv_startDate.setText(time);
        } else {
            endDate = time;
            tv_endDate.setText(time);
        }

    }

    /**
     * 添加照片
     */
    private void prompting() {
        // Index 0 is the gallery and index 1 is the camera, matching the which values checked
        // below.
        String items[] = new String[]{"相册", "拍照"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择照片")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 1) {
                            // 创建file对象
                            imagePath = getExternalCacheDir() + "/output_image_" + System.currentTimeMillis() + ".jpg";
                            // The path gets a timestamp suffix inside the app's external cache
                            // directory.
                            File file = new File(imagePath);
                            try {
                                // Each shot gets its own file in the external cache, so a new
                                // shot never overwrites the photo already chosen.
                                if (file.exists()) {
                                    file.delete();
                                }
                                file.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            // 判断sdk版本是否达到7.0,进行uri对象的对象的初始化
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                // The authority string must match a FileProvider declared with the
                                // same authority, or getUriForFile fails.
                                imageUri = FileProvider.getUriForFile(AddgatewayHostActivity.this, "com.example.equipment.zyprotection.fileProvider", file);
                            } else {
                                imageUri = Uri.fromFile(file);
                            }
                            // 启动拍照程序
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                            // The camera writes the photo to imageUri rather than returning it in
                            // the result intent, so onActivityResult reads it back from that URI.
                            startActivityForResult(intent, TAKE_PHOTO);
                        } else {
                            //做一个判断是否有写的权限，如果有打开相册，如果没有申请权限
                            if (ContextCompat.checkSelfPermission(AddgatewayHostActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                // When the permission is missing, this branch only requests it and
                                // does not open the gallery.
                                ActivityCompat.requestPermissions(AddgatewayHostActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, APPLY_PERMISSION);
                            } else {
                                //打开相册
                                openAlbum();
                            }

                        }
                    }
                }).create().show();
    }

    /**
     * 从相册选择图片
     */
    private void openAlbum() {
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        startActivityForResult(intent, CHOOSE_PHOTO);
    }

    /**
     * 成功获取图片
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TAKE_PHOTO:
                if (resultCode == RESULT_OK) {
                    try {
                        InputStream inputStream = getContentResolver().openInputStream(imageUri);
                        Bitmap bitmap;
                        try {
                            bitmap = BitmapFactory.decodeStream(inputStream);
                        } finally {
                            if (inputStream != null) {
                                inputStream.close();
                            }
                        }
                        // The rotation angle comes from the EXIF data of the file at imagePath, so
                        // a portrait shot stored sideways is previewed upright.
                        bitmap = PhotoRotateUtil.rotateBitmapByDegree(bitmap, PhotoRotateUtil.getBitmapDegree(imagePath));
                        // A photo that fails to decode gets no preview and is not queued for
                        // upload.
                        if (bitmap != null) {
                            showImgs(bitmap, false, new File(imagePath));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case CHOOSE_PHOTO:
                if (resultCode == RESULT_OK) {
                    // 判断手机系统版本号
                    String imagePath = null;
                    // Gallery URIs need different handling before and after Android 4.4, which
                    // introduced document URIs.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        // 4.4及以上系统使用这个方法处理图片
                        imagePath = handleImageOnKitKat(data);
                    } else {
                        // 4.4以下系统使用这个方法处理图片
                        imagePath = handleImageBeforeKitKat(data);
                    }
                    // When the URI cannot be resolved to a file path, the user is told, and break
                    // skips decoding.
                    if (imagePath == null) {
                        Toast.makeText(mContext, "无法读取所选图片", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // The full image is decoded from the file path, then rotated by its EXIF angle
                    // just like a camera photo.
                    Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                    bitmap = PhotoRotateUtil.rotateBitmapByDegree(bitmap, PhotoRotateUtil.getBitmapDegree(imagePath));
                    if (bitmap != null) {
                        showImgs(bitmap, false, new File(imagePath));
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 4.4以下系统使用这个方法处理图片
     *
     * @param data
     */
    private String handleImageBeforeKitKat(Intent data) {
        // Before Android 4.4 the picker returns a plain content URI, which is queried directly for
        // its file path.
        Uri uri = data.getData();
        return getImagePath(uri, null);
    }

    /**
     * 4.4及以上系统使用这个方法处理图片
     *
     * @param data
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private String handleImageOnKitKat(Intent data) {
        // Resolves the picked URI to a file path based on its authority or scheme, and returns
        // null when no case matches.
        String imagePath = null;
        Uri uri = data.getData();
        // 判断是否为document类型的Uri
        if (DocumentsContract.isDocumentUri(this, uri)) {
            // 取出document id处理
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // Media document ids have the form "type:number". For example, "image:123" gives
                // id "123" and the selection "_id=123" against external images.
                String id = docId.split(":")[1];
                String selction = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selction);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // Download document ids are parsed as a number and appended to the public
                // downloads URI. A non-numeric id leaves imagePath null.
                try {
                    Uri contentUrl = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    imagePath = getImagePath(contentUrl, null);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                // External storage document ids have the form "volume:relativePath".
                if (docId.startsWith("primary:")) {
                    // For example, "primary:DCIM/a.jpg" becomes the external storage directory
                    // plus "/DCIM/a.jpg". Ids on other volumes leave the path null.
                    imagePath = Environment.getExternalStorageDirectory() + "/" + docId.substring("primary:".length());
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // 如果不是document类型，就使用普通处理方式
            imagePath = getImagePath(uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // 直接获取图片路径
            imagePath = uri.getPath();
        }
        return imagePath;
    }

    /**
     * Reads the DATA column of the first row. It returns null when the query yields no cursor or
     * no rows, and the cursor is closed in both cases.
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

    private void showImgs(Bitmap bitmap, boolean isnb, File file) {
        // A second photo is refused while a preview is shown, which keeps listiamg and the preview
        // views in step.
        if (ll_imgs.getChildCount() > 0) {
            Toast.makeText(AddgatewayHostActivity.this,
                    "只能上传一张图片，可点击删除已选择的图片！",
                    Toast.LENGTH_SHORT).show();
        } else {
            listiamg.add(file);
            // Only the preview bitmap is scaled. The file queued for upload is the original on
            // disk.
            bitmap = compressionBigBitmap(bitmap, isnb);
            final View vBitmap = getLayoutInflater().inflate(R.layout.imageview_delete, null);
            ImageView imageView = (ImageView) vBitmap.findViewById(R.id.ImageView);
            ImageView delete_image_view = (ImageView) vBitmap.findViewById(R.id.delete_image_view);
            vBitmap.setPadding(25, 0, 0, 0);
            imageView.setImageBitmap(bitmap);
            ll_imgs.addView(vBitmap);
            // Tagging the delete button with the File lets the listener remove that same object
            // from listiamg.
            delete_image_view.setTag(file);
            delete_image_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //删除图片，删除集合中的数据
                    ll_imgs.removeView(vBitmap);
                    // List removal matches by equals, so the file queued in showImgs is the one
                    // removed.
                    listiamg.remove(delete_image_view.getTag());
                }
            });
        }
    }

    /**
     * 宽度超过250的图片按比例缩放到宽180
     *
     * @param bitmap 原图
     * @param isnb   为true时旋转90度
     * @return 缩放后的图片
     */
    private Bitmap compressionBigBitmap(Bitmap bitmap, boolean isnb) {
        // Bitmaps wider than 250 px are scaled to 180 px wide, keeping the aspect ratio. For
        // example, 1000x750 gives sx = 0.18 and a 180x135 result, while a 250 px wide bitmap is
        // returned unchanged. Because the rotation happens only inside the branch, narrow bitmaps
        // are never rotated.
        int ratio = 180;
        int bitMapWidth = 1;
        if (bitmap.getWidth() > 250) {
            bitMapWidth = bitmap.getWidth();

            float sx = (float) ratio / bitMapWidth;
            Matrix matrix = new Matrix();
            if (isnb) matrix.setRotate(90);

            // postScale applies after the rotation set above, so the rotated image is scaled by
            // the same factor on both axes.
            matrix.postScale(sx, sx);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        }

        return bitmap;
    }

    /**
     * 输入框内容变化监听
     */

    @OnTextChanged(value = R.id.et_deviceName, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void et_deviceName(Editable editable) {
        // AFTER_TEXT_CHANGED keeps each field equal to the current text. A field that was never
        // edited stays null.
        deviceName = editable.toString();
    }

    @OnTextChanged(value = R.id.et_devSerialNo, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void et_devSerialNo(Editable editable) {
        devSerialNo = editable.toString();
    }

    @OnTextChanged(value = R.id.et_sim, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void et_sim(Editable editable) {
        sim = editable.toString();
    }

    @OnTextChanged(value = R.id.et_channelCount, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void et_channelCount(Editable editable) {
        channelCount = editable.toString();
    }

    @OnTextChanged(value = R.id.et_location, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void et_location(Editable editable) {
        location = editable.toString();
    }

    @OnTextChanged(value = R.id.et_comments, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void et_comments(Editable editable) {
        comments = editable.toString();
    }

    /**
     * 上传图片，完成后添加主机
     */
    private void UploadPictures(List<File> Filelist) {
        // With files queued, uploads them as multipart under "filename". onAfter runs after
        // success or failure: it dismisses the progress dialog and creates the device only when
        // fileUrl is non-empty, and otherwise shows a failure toast and sends nothing. An empty
        // list skips the upload and creates the device with no file URL.
        if (Filelist.size() != 0) {
            PostRequest postRequest = OkGo.<String>post(Appconfig.URL_alert_UploadPictures)
                    .tag(this);
            postRequest.addFileParams("filename", Filelist);
            postRequest
                    .execute(new StringCallback() {
                        // Stays null after a network error or a non-zero code, and the onAfter
                        // check treats that as an upload failure.
                        String fileUrl = null;
                        JSONObject object = null;

                        @Override
                        public void onBefore(BaseRequest request) {
                            super.onBefore(request);
                            progressView = ProgressView.create(AddgatewayHostActivity.this)
                                    .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                    .setDimAmount(0.5f);
                            progressView.show();
                        }

                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                object = new JSONObject(s);
                                if ("0".equals(object.getString("code"))) {
                                    fileUrl = object.getString("fileUrl");
                                } else {
                                    String errMsg = object.getString("error");
                                    if ("".equals(errMsg)) {
                                        Toast.makeText(AddgatewayHostActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(AddgatewayHostActivity.this, errMsg, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            Toast.makeText(AddgatewayHostActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onAfter(String s, Exception e) {
                            super.onAfter(s, e);
                            progressView.dismiss();
                            if (!JudgmentType.JudeisEmpty(fileUrl) && null != fileUrl) {
                                createHostDevice(fileUrl);
                            } else {
                                Toast.makeText(AddgatewayHostActivity.this, "生成维修，图片上传失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

        } else {
            createHostDevice(null);
        }

    }

    /**
     * 网络请求，添加主机
     */
    private void createHostDevice(String fileUrl) {
        // Posts every collected field with device type "13" and the user's unit branch id. Inputs
        // that were never edited or picked are still null at this point. channelAreaId carries the
        // deepest area level picked. For example, with levels 1 and 2 picked and level 3 left
        // alone, the level-2 id is sent.
        OkGo.<String>post(Appconfig.URL_createHostDevice)
                .tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())//单位分支ID
                .params("deviceType", "13")//设备类型
                .params("deviceName", deviceName)//名称
                .params("simType", simType)//sim卡类型
                .params("devSerialNo", devSerialNo)//硬件ID
                .params("simCard", sim)//sim卡卡号
                .params("turnModelId", turnModelId)//转发器型号
                .params("comments", comments)//描述
                .params("location", location)//安装位置
                .params("sdate2", startDate)//开始有效期
                .params("edate2", endDate)//截止有效期
                .params("channelCount", channelCount)
                .params("channelAreaId", channelAreaId)//区域ID

                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Only code "0" leads to the navigation and close below. Other codes
                            // stay on the form and show the server's error text.
                            if ("0".equals(jsonObject.getString("code"))) {
                                Toast.makeText(mContext, "新增成功", Toast.LENGTH_SHORT).show();
                                // After a successful save, the app navigates to the gateway list
                                // and closes this form.
                                Intents.getIntents().Intent(mContext, GatewayListActivity.class, null);
                                ActManager.finishActivity(AddgatewayHostActivity.this);
                            } else {
                                String error = jsonObject.getString("error");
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

    /**
     * 一级区域
     */
    public void initArea1(RelativeLayout pullView) {

        // Queries the level-1 areas for the user's unit branch. On success it builds a new list
        // and adapter. onAfter hides the progress dialog and opens the popup below the anchor only
        // when the list has entries, and otherwise shows a no-data toast.
        aredataBean = new ArrayList<>();
        OkGo.<String>post(Appconfig.URL_Query_area)
                .tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .params("areaRank", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        progressView = ProgressView.create(mContext)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5f);
                        progressView.show();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if ("0".equals(jsonObject.getString("code"))) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    Level1Bean mLevel1Bean = new Level1Bean();
                                    mLevel1Bean.setName(jsonArray.getJSONObject(i).getString("areaName"));
                                    mLevel1Bean.setId((jsonArray.getJSONObject(i).getString("channelAreaId")));
                                    aredataBean.add(mLevel1Bean);
                                }
                                // A new ListView for each query means the popup shows only this
                                // level's items.
                                listView = new ListView(mContext);
                                listView.setBackgroundColor(Color.parseColor("#ffffff"));
                                listView.setDivider(null);
                                selectAdapter = new SelectAdapter(getApplicationContext(), onTest1TitleClick);
                                selectAdapter.setList(aredataBean);
                                listView.setAdapter(selectAdapter);
                                selectAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(AddgatewayHostActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // The progress dialog is dismissed whatever the outcome, including JSON
                        // errors and network failures.
                        progressView.dismiss();
                        if (aredataBean.size() != 0) {
                            clickArrow(pullView);
                        } else {
                            Toast.makeText(AddgatewayHostActivity.this, "当前没有区域数据", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    /**
     * A level-1 pick writes both channelAreaId and areaId1. areaId1 is what the pullView click
     * restores, so a later level-2 query again gets a level-1 parent.
     */
    private SelectAdapter.OnTest1TitleClick onTest1TitleClick = new SelectAdapter.OnTest1TitleClick() {
        @Override
        public void onClick(int position) {
            Level1Bean entity = selectAdapter.getItem(position);
            tv_area1.setText(entity.getName());
            channelAreaId = entity.getId();
            areaId1 = channelAreaId;
            popupWindow.dismiss();
        }
    };

    /**
     * 二级区域
     */
    public void initArea2(RelativeLayout pullView) {

        // Same flow as level 1, but filtered by the parent id in channelAreaId, which the click
        // handler guarantees is a level-1 id here.
        aredataBean2 = new ArrayList<>();
        OkGo.<String>post(Appconfig.URL_Query_area)
                .tag(this)
                .params("parentId", channelAreaId)
                .params("areaRank", "2")
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        progressView = ProgressView.create(mContext)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5f);
                        progressView.show();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if ("0".equals(jsonObject.getString("code"))) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    Level1Bean mLevel1Bean = new Level1Bean();
                                    mLevel1Bean.setName(jsonArray.getJSONObject(i).getString("areaName"));
                                    mLevel1Bean.setId((jsonArray.getJSONObject(i).getString("channelAreaId")));
                                    aredataBean2.add(mLevel1Bean);
                                }
                                listView = new ListView(mContext);
                                listView.setBackgroundColor(Color.parseColor("#ffffff"));
                                listView.setDivider(null);
                                selectAdapter2 = new SelectAdapter2(getApplicationContext(), onTest1TitleClick2);
                                listView.setAdapter(selectAdapter2);
                                selectAdapter2.setList(aredataBean2);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(AddgatewayHostActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        progressView.dismiss();
                        if (aredataBean2.size() != 0) {
                            clickArrow(pullView);
                        } else {
                            Toast.makeText(AddgatewayHostActivity.this, "当前没有区域数据", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    /**
     * A level-2 pick sets both channelAreaId and areaId2, and a non-null areaId2 is what unlocks
     * the level-3 picker.
     */
    private SelectAdapter2.OnTest1TitleClick onTest1TitleClick2 = new SelectAdapter2.OnTest1TitleClick() {
        @Override
        public void onClick(int position) {
            Level1Bean entity2 = selectAdapter2.getItem(position);
            tv_area2.setText(entity2.getName());
            channelAreaId = entity2.getId();
            areaId2 = channelAreaId;
            popupWindow.dismiss();
        }
    };

    /**
     * 三级区域
     */
    public void initArea3(RelativeLayout pullView) {

        // Uses areaId2 rather than channelAreaId as the parent, because channelAreaId may already
        // hold a level-3 id from an earlier pick.
        aredataBean3 = new ArrayList<>();
        OkGo.<String>post(Appconfig.URL_Query_area)
                .tag(this)
                .params("parentId", areaId2)
                .params("areaRank", "3")
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        progressView = ProgressView.create(mContext)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5f);
                        progressView.show();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if ("0".equals(jsonObject.getString("code"))) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    Level1Bean mLevel1Bean = new Level1Bean();
                                    mLevel1Bean.setName(jsonArray.getJSONObject(i).getString("areaName"));
                                    mLevel1Bean.setId((jsonArray.getJSONObject(i).getString("channelAreaId")));
                                    aredataBean3.add(mLevel1Bean);
                                }
                                listView = new ListView(mContext);
                                listView.setBackgroundColor(Color.parseColor("#ffffff"));
                                listView.setDivider(null);
                                selectAdapter3 = new SelectAdapter3(getApplicationContext(), onTest1TitleClick3);
                                listView.setAdapter(selectAdapter3);
                                selectAdapter3.setList(aredataBean3);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(AddgatewayHostActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        progressView.dismiss();
                        if (aredataBean3.size() != 0) {
                            clickArrow(pullView);
                        } else {
                            Toast.makeText(AddgatewayHostActivity.this, "当前没有区域数据", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    /**
     * A level-3 pick changes only channelAreaId, so areaId2 still points at its parent if level 3
     * is opened again.
     */
    private SelectAdapter3.OnTest1TitleClick onTest1TitleClick3 = new SelectAdapter3.OnTest1TitleClick() {
        @Override
        public void onClick(int position) {
            Level1Bean entity3 = selectAdapter3.getItem(position);
            tv_area3.setText(entity3.getName());
            channelAreaId = entity3.getId();
            popupWindow.dismiss();
        }
    };

    /**
     * Shows the ListView built by the latest area query under the anchor. The popup matches the
     * anchor's width and is 580 px tall. Focusable and outside-touchable let a tap elsewhere close
     * it without a pick, leaving the area ids unchanged.
     */
    private void clickArrow(RelativeLayout pullView) {
        int popListWidth = pullView.getWidth();
        int popListHeight = 580;
        popupWindow = new PopupWindow(listView, popListWidth, popListHeight);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // PopupWindow needs a background drawable, even an empty one, for outside touches to
        // dismiss it on older platform versions.
        ColorDrawable dw = new ColorDrawable();
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.showAsDropDown(pullView);
    }
}
