/*
 * Records the inspection result for one device channel on a patrol. Device details arrive in the
 * launching Intent, and when an existing item id comes with them, QuerySearch first fills the form
 * with the saved result and images. The user picks a status and a repair state in dialogs, types
 * the fault text and attaches photos from the camera or gallery. On submit, UploadPictures sends
 * the queued photos and then creates or changes the patrol item, after which a DutyBean is posted
 * on EventBus and the screen finishes. Dialog choices reach the views through mHandler, and
 * listiamg is shared by the picker, the previews and the upload.
 */
package com.example.equipment.zyprotection.activity.patrol;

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
import com.lzy.okgo.callback.BitmapCallback;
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
import java.util.List;

import model.DutyBean;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import progressview.ProgressView;

import util.ACache;
import util.CustomerSpUtils;
import util.Dialog.MyImageDialog;
import util.JudgmentType;
import util.PhotoPictures.PhotoRotateUtil;

//巡检设备
public class InspectEqmActivity extends AppCompatActivity {
    /**
     * Request codes that tell camera results, gallery results and the storage permission reply
     * apart in onActivityResult and onRequestPermissionsResult.
     */
    private static final int TAKE_PHOTO = 1;
    private static final int CHOOSE_PHOTO = 2;
    private static final int APPLY_PERMISSION = 3;
    @BindView(R.id.txt_inspect_equipment)
    TextView txt_inspect_equipment;//设备名称
    @BindView(R.id.txt_installation_position)
    TextView txt_installation_position;//安装位置
    @BindView(R.id.txt_show_point)
    TextView txt_show_point;//所属点位
    @BindView(R.id.tv_normal)
    TextView tv_normal;//正常
    @BindView(R.id.et_inspect_failure)
    EditText et_inspect_failure;//故障内容

    @BindView(R.id.tv_repair)
    TextView tv_repair;//已修复
    @BindView(R.id.rl_dealResult)
    RelativeLayout rl_dealResult;//处理结果
    @BindView(R.id.ll_inspect_imgs)
    LinearLayout ll_inspect_imgs;//装载图片的容器

    private String deviceChannelId;//设备id
    private String patrolPointId;//主巡检点id
    private ACache mCache;
    /**
     * Saved patrol result code from QuerySearch (1 shown as 正常, 2 as 异常). It stays 0 until a saved
     * item loads, and choices made in the dialog do not change it, so it only steers which option
     * TheRadio preselects.
     */
    private int isnormal;//正常与否计入
    /**
     * Saved deal result code from QuerySearch (1 已修复, 2 未修复), used the same way to preselect in
     * Therepair; 0 when nothing was loaded.
     */
    private int isabnormal = 0;//异常与否计入
    private String channelName;
    private String location;
    private String pointName;
    /**
     * On submit, a value that passes JudgmentType.JudgeBooleannull routes to changing that item;
     * otherwise a new item is created, and createPatrolItems then stores the id the server returns
     * here.
     */
    private String patrolItemsId;//巡检项id
    /**
     * Sent with new items and copied into the DutyBean. createPatrolItems replaces a value that
     * fails Judgenullwater with "3" and keeps it in this field.
     */
    private String type;//标识
    /**
     * Hold the option currently checked in TheRadio and Therepair; each dialog resets its own
     * field to its first option when it opens.
     */
    private String Judgeabnormal, Judgearepair;
    /**
     * Output target of the last camera launch, read back in onActivityResult; imagePath names the
     * same file so its rotation can be read from a path.
     */
    private Uri imageUri;
    private String position;
    /**
     * Read from the cache in onCreate; when it equals "1", new items are keyed by unit branch id
     * instead of checkPointId. It is dereferenced without a null check when items are created.
     */
    private String Istask;
    private boolean isjudge;
    private String checkPointId;
    private String patrolResult;
    private String faultContent;
    private String dealResult;
    private ProgressView progressView;
    private String imagePath;
    /**
     * Files picked or shot in this session and waiting for upload. showImgs adds to it, the delete
     * icon removes from it, and UploadPictures sends all of it. Thumbnails downloaded for a saved
     * item are never added.
     */
    private List<File> listiamg = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspect_eqm);
        ButterKnife.bind(this);
        ActManager.addActivity(InspectEqmActivity.this);
        mCache = ACache.get(this);
        Intent intent = getIntent();
        channelName = intent.getStringExtra("channelName");
        location = intent.getStringExtra("location");
        pointName = intent.getStringExtra("pointName");
        patrolItemsId = intent.getStringExtra("patrolItemsId");
        checkPointId = intent.getStringExtra("checkPointId");//点位id
        patrolPointId = intent.getStringExtra("patrolPointId");
        deviceChannelId = intent.getStringExtra("deviceChannelId");
        type = intent.getStringExtra("type");
        position = intent.getStringExtra("position");
        // The cast unboxes the cached object, so the cache must hold a Boolean under "isjudge"; a
        // null would throw NullPointerException here.
        isjudge = (boolean) mCache.getAsObject("isjudge");
        Istask = mCache.getAsString("Istask");
        // Both branches fill the same three labels; only a patrolItemsId that passes
        // Judgenullwater also triggers QuerySearch to load the saved result and images.
        if (JudgmentType.Judgenullwater(patrolItemsId)) {
            txt_inspect_equipment.setText("设备名称: " + JudgmentType.Judgenull(channelName));
            txt_installation_position.setText("设备位置: " + JudgmentType.Judgenull(location));
            txt_show_point.setText("所属点位: " + JudgmentType.Judgenull(pointName));
            QuerySearch(patrolItemsId);
        } else {
            txt_inspect_equipment.setText("设备名称: " + JudgmentType.Judgenull(channelName));
            txt_installation_position.setText("设备位置: " + JudgmentType.Judgenull(location));
            txt_show_point.setText("所属点位: " + JudgmentType.Judgenull(pointName));
        }

    }

    @OnClick({R.id.Inspect_return, R.id.tv_inspect_submit, R.id.rl_normal, R.id.rl_dealResult,
            R.id.iv_inspect_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Inspect_return://顶部栏
                ActManager.finishActivity(InspectEqmActivity.class);
                break;
            case R.id.tv_inspect_submit://保存
                // Values are read from the views at submit time, so the status and deal labels
                // hold whatever TheRadio, Therepair or QuerySearch last wrote into them.
                faultContent = et_inspect_failure.getText().toString().trim();
                patrolResult = tv_normal.getText().toString().trim();
                dealResult = tv_repair.getText().toString().trim();
                // A present patrolItemsId routes to changing that item (last argument true);
                // otherwise a new one is created (false). For 正常 no deal result or fault text is
                // sent; for any other status, status, deal result and fault text must all pass
                // Judgenullwater or saving is refused with a toast.
                if (JudgmentType.JudgeBooleannull(patrolItemsId)) {
                    if (JudgmentType.JudgeBooleannull(patrolResult)) {
                        if (patrolResult.equals("正常")) {
                            UploadPictures(JudgmentType.JudgeAbnormal(patrolResult),null,null,listiamg, true);
                        } else {
                            if ((JudgmentType.Judgenullwater(patrolResult)) && (JudgmentType.Judgenullwater(dealResult)) && (JudgmentType.Judgenullwater
                                    (faultContent))) {
                                UploadPictures(JudgmentType.JudgeAbnormal(patrolResult), JudgmentType.JudgeRepair(dealResult),
                                        faultContent, listiamg,true);
                            } else {
                                Toast.makeText(this, "请补全信息再保存！", Toast.LENGTH_LONG).show();
                            }
                        }
                    } else {
                        Toast.makeText(this, "请选择设备状态！", Toast.LENGTH_LONG).show();
                    }
                } else {
                    if ((JudgmentType.Judgenullwater(patrolResult))) {
                        if (patrolResult.equals("正常")) {
                            UploadPictures(JudgmentType.JudgeAbnormal(patrolResult),null,null,listiamg, false);
                        } else {
                            if ((JudgmentType.Judgenullwater(patrolResult)) && (JudgmentType.Judgenullwater(dealResult)) && (JudgmentType.Judgenullwater
                                    (faultContent))) {
                                UploadPictures(JudgmentType.JudgeAbnormal(patrolResult), JudgmentType.JudgeRepair(dealResult),
                                        faultContent, listiamg,false);
                            } else {
                                Toast.makeText(this, "请补全信息再保存！", Toast.LENGTH_LONG).show();
                            }

                        }

                    } else {
                        Toast.makeText(this, "请选择设备状态！", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            // Preselects the saved status: isnormal 2 opens the dialog with index 1 (异常) checked,
            // isnormal 1 with index 0, and the unset value 0 also checks index 0.
            case R.id.rl_normal:
                if (isnormal != 0) {
                    TheRadio(isnormal - 1);
                } else {
                    TheRadio(isnormal);
                }

                break;
            // Same preselection for the deal result: isabnormal 2 checks 未修复, while 1 or the unset
            // 0 checks 已修复.
            case R.id.rl_dealResult:
                if (isabnormal != 0) {
                    Therepair(isabnormal - 1);
                } else {
                    Therepair(isabnormal);
                }
                break;
            case R.id.iv_inspect_add:
                // Counts only listiamg, so a pick is offered while fewer than two local files are
                // queued; showImgs applies its own cap to the children of the container.
                if (listiamg.size() == 2) {
                    Toast.makeText(InspectEqmActivity.this, "最多上传二张图片", Toast.LENGTH_SHORT).show();
                } else {
                    prompting();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Offers gallery (index 0) or camera (index 1). The camera path creates a fresh file and
     * launches capture into it. The gallery path first checks WRITE_EXTERNAL_STORAGE and, if it is
     * missing, requests it and lets onRequestPermissionsResult open the gallery after a grant.
     */
    private void prompting() {
        CharSequence[] items = {"相册", "拍照"};
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("选择照片")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (i == 1) {
                            // Every capture writes to its own file. Any old copy is deleted
                            // and an empty one created so the camera app has a target to write
                            // into.
                            imagePath = InspectEqmActivity.this.getExternalCacheDir() + "/output_image_" + System.currentTimeMillis() + ".jpg";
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
                                imageUri = FileProvider.getUriForFile(InspectEqmActivity.this,
                                        "com.example.equipment.zyprotection.fileProvider", outputImage);
                            } else {
                                imageUri = Uri.fromFile(outputImage);
                            }
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // With EXTRA_OUTPUT set, the camera writes the full image to that
                            // file, which is why onActivityResult reads imageUri instead of the
                            // result Intent.
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                            startActivityForResult(intent, TAKE_PHOTO);
                        } else {
                            if (ContextCompat.checkSelfPermission(InspectEqmActivity.this, Manifest.permission.
                                    WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(InspectEqmActivity.this, new String[]{Manifest.permission.
                                        WRITE_EXTERNAL_STORAGE}, APPLY_PERMISSION);
                            } else {
                                openAlbum();
                            }
                        }
                    }
                }).create();
        dialog.show();
    }

    /**
     * Camera-only variant of prompting. It always writes to the same output_image.jpg, so each
     * capture here replaces the previous file, and it has no permission step.
     */
    private void prompting2() {
        CharSequence[] items = {"拍照"};
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("选择照片")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        imagePath = InspectEqmActivity.this.getExternalCacheDir() + "/output_image.jpg";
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
                            imageUri = FileProvider.getUriForFile(InspectEqmActivity.this,
                                    "com.example.equipment.zyprotection.fileProvider", outputImage);
                        } else {
                            imageUri = Uri.fromFile(outputImage);
                        }
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        startActivityForResult(intent, TAKE_PHOTO);
                    }
                }).create();
        dialog.show();
    }

    /**
     * Starts a picker for any image type; the chosen URI comes back under CHOOSE_PHOTO.
     */
    private void openAlbum() {
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        startActivityForResult(intent, CHOOSE_PHOTO);
    }

    /**
     * Turns either result into a preview: decode, apply the angle from PhotoRotateUtil, then
     * showImgs, which also queues the file for upload. Any result other than RESULT_OK is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TAKE_PHOTO:
                if (resultCode == RESULT_OK) {
                    try {
                        // Reading through imageUri works for both FileProvider and file URIs. It
                        // relies on imageUri and imagePath still holding the values set when the
                        // camera was launched, and the finally block closes the stream even if
                        // decoding throws.
                        InputStream inputStream = getContentResolver().openInputStream(imageUri);
                        Bitmap bitmap;
                        try {
                            bitmap = BitmapFactory.decodeStream(inputStream);
                        } finally {
                            if (inputStream != null) {
                                inputStream.close();
                            }
                        }
                        // The angle PhotoRotateUtil reports for the file at imagePath is applied
                        // to the decoded bitmap before it is shown.
                        int bitmapDegree = PhotoRotateUtil.getBitmapDegree(imagePath);
                        bitmap = PhotoRotateUtil.rotateBitmapByDegree(bitmap, bitmapDegree);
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
                    // This local variable shadows the field, so a gallery pick leaves the camera's
                    // imagePath untouched. A null path ends the case with no preview.
                    String imagePath = null;
                    //4.4以上的调用方法
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        imagePath = handleImageOnKitKat(data);
                    } else {
                        imagePath = handleImageBeforeKitKat(data);
                    }
                    if (imagePath == null) {
                        break;
                    }
                    // decodeFile can return null for an unreadable file; only a non-null bitmap
                    // after rotation reaches showImgs.
                    Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                    int bitmapDegree = PhotoRotateUtil.getBitmapDegree(imagePath);
                    bitmap = PhotoRotateUtil.rotateBitmapByDegree(bitmap, bitmapDegree);
                    if (bitmap != null) {
                        File file = new File(imagePath);
                        showImgs(bitmap, false, file);
                    }
                }
                break;
            default:
                break;
        }
    }

    //4.4以前调用此方法
    private String handleImageBeforeKitKat(Intent data) {
        // Resolves the returned URI directly through getImagePath with no selection.
        Uri uri = data.getData();
        return getImagePath(uri, null);
    }

    //4.4以上的调用方法
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private String handleImageOnKitKat(Intent data) {
        // Resolves the URI shapes a picker can return into a file path: document URIs from the
        // media or downloads providers, plain content URIs and file URIs. Any other scheme, or a
        // document from another provider, yields null.
        String imagePath = null;
        Uri uri = data.getData();
        if (DocumentsContract.isDocumentUri(this, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // Media document ids have the form type:number; for example "image:42" gives id
                // "42" and selection "_id=42", looked up in the external images table.
                String id = docId.split(":")[1];
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // Downloads document ids are either "raw:" followed by a file path or a number
                // parsed as a long. Any other id leaves the path null.
                if (docId.startsWith("raw:")) {
                    imagePath = docId.substring(4);
                } else {
                    try {
                        Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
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
     * Queries the URI with the optional selection and returns the DATA column of the first row. It
     * returns null when there is no cursor or no row, and the cursor is closed on both paths.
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

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only a grant of the storage permission requested by prompting continues to the gallery;
        // a denial does nothing more, so the user has to tap add again.
        if (requestCode == APPLY_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openAlbum();
            }
        }

    }

    /**
     * Adds a local image to the upload list and shows a scaled thumbnail with a delete icon. The
     * cap counts every child of ll_inspect_imgs, downloaded thumbnails included, so with three
     * shown the new file is rejected before it reaches listiamg. Every caller passes false for
     * isRotate, so thumbnails are only scaled.
     */
    private void showImgs(Bitmap bitmap, boolean isRotate, File file) {
        if (ll_inspect_imgs.getChildCount() > 2) {
            Toast.makeText(this, "最多上传三张图片，可点击删除已选择的图片！", Toast.LENGTH_SHORT).show();
            return;
        }
        listiamg.add(file);
        Bitmap b = compressionBigBitmap(bitmap, isRotate);
        View view = getLayoutInflater().inflate(R.layout.imageview_delete, null);
        final ImageView imageView = (ImageView) view.findViewById(R.id.ImageView);
        final ImageView delete_image_view = (ImageView) view.findViewById(R.id.delete_image_view);
        view.setPadding(25, 0, 0, 0);
        imageView.setImageBitmap(b);
        ll_inspect_imgs.addView(view);
        // The File travels in the icon's tag, so the click handler removes that entry from
        // listiamg along with its row view.
        delete_image_view.setTag(file);
        delete_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_inspect_imgs.removeView(view);
                // List.remove(Object) drops only the first entry equal to the tagged File. Each
                // camera shot has its own output path, so shots do not compare equal.
                listiamg.remove(delete_image_view.getTag());
            }
        });
    }

    /**
     * Shows an image downloaded for a saved item. It is not added to listiamg, so it is not
     * uploaded again and has no delete icon. Tapping it opens MyImageDialog with the original,
     * unscaled bitmap.
     */
    private void showImgs2(Bitmap bitmap, boolean isRotate, LinearLayout ll_layou) {
        if (ll_layou.getChildCount() > 2) {
            Toast.makeText(this, "最多上传三张图片！", Toast.LENGTH_SHORT).show();
            return;
        }
        Bitmap b = compressionBigBitmap(bitmap, isRotate);
        final ImageView im = new ImageView(this);
        im.setPadding(1, 0, 0, 0);
        im.setImageBitmap(b);
        ll_layou.addView(im);
        im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                im.setDrawingCacheEnabled(true);
                new MyImageDialog(InspectEqmActivity.this, R.style.dialogWindowAnim, 0, -300, bitmap).show();
            }
        });
    }

    private void getBitmap(String url) {
        // Downloads one image URL, tagged with this activity, and passes a non-null result to
        // showImgs2; a failed download shows no message.
        OkGo.get(url).tag(this).execute(new BitmapCallback() {
            @Override
            public void onSuccess(Bitmap bitmap, Call call, Response response) {
                if (bitmap != null) {
                    //处理原始图Bitmap
                    showImgs2(bitmap, false, ll_inspect_imgs);
                }
            }

            @Override
            public void onAfter(Bitmap bitmap, Exception e) {
                super.onAfter(bitmap, e);
            }
        });
    }

    /**
     * 压缩超大图片
     *
     * @param bitmap
     * @return
     */
    private Bitmap compressionBigBitmap(Bitmap bitmap, boolean isRotate) {
        // Only bitmaps wider than 250 px are shrunk, to a width of 180 with the same factor on
        // height. A 1000×750 bitmap gets factor 0.18 and becomes 180×135, while a 240 px wide one
        // is returned unchanged. With isRotate the 90 degree turn comes before the scale, so that
        // input would become 135×180.
        if (bitmap.getWidth() > 250) {
            //压缩图片以适应屏幕宽度 线性变化
            float scaleWidth = (float) 180 / bitmap.getWidth();
            Matrix matrix = new Matrix();
            //按长宽比压缩
            //需要倾向
            if (isRotate) {
                matrix.setRotate(90);
            }
            matrix.postScale(scaleWidth, scaleWidth);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return bitmap;
    }

    /**
     * 上传图片
     *
     * @param patrolResult
     * @param dealResult
     * @param patrolContent
     * @param isjudge       判断是否是存在巡检项ID以及更改事项
     */
    private void UploadPictures(final String patrolResult, final String dealResult, final String patrolContent,
                                List<File> files, final boolean isjudge) {
        // With queued files, all of them go in one multipart POST under "filename", and saving
        // continues only if the server returns a fileUrl. Without files it saves at once with no
        // image: "" for a change, null for a create. isjudge picks change or create; for a create,
        // Istask "1" keys the item by unit branch id and any other value by checkPointId.
        if (files.size() != 0) {
            PostRequest postrequest = OkGo.post(Appconfig.URL_alert_UploadPictures).tag(this);
            postrequest.addFileParams("filename", files);
            postrequest.execute(new StringCallback() {
                @Override
                public void onBefore(BaseRequest request) {
                    super.onBefore(request);
                    progressView = ProgressView.create(InspectEqmActivity.this)
                            .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                            .setDimAmount(0.5f);
                    progressView.show();
                }

                // Per-request state: onSuccess fills fileUrl only when code is "0", and onAfter
                // reads it afterwards.
                JSONObject object = null;
                String fileUrl = null;

                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        object = new JSONObject(s);
                        if ("0".equals(object.getString("code"))) {
                            fileUrl = object.getString("fileUrl");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    Toast.makeText(InspectEqmActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onAfter(String s, Exception e) {
                    super.onAfter(s, e);
                    if (JudgmentType.Judgenullwater(fileUrl)) {
                        if (isjudge) {
                            changePatrolItems(patrolResult, dealResult, patrolContent, fileUrl);
                        } else {
                            if (Istask.equals("1")) {
                                createPatrolItems("unitBranchId", CustomerSpUtils.getUnitBranchId(), patrolResult, dealResult, patrolContent, fileUrl);
                            } else {
                                createPatrolItems("checkPointId", checkPointId, patrolResult, dealResult, patrolContent, fileUrl);
                            }
                        }
                    } else {
                        Toast.makeText(InspectEqmActivity.this, "图片上传失败", Toast.LENGTH_LONG).show();
                    }
                    // Placed after both branches so the spinner created in onBefore of this same
                    // request closes on success and on failure.
                    progressView.dismiss();
                }
            });

        } else {
            if (isjudge) {
                changePatrolItems(patrolResult, dealResult, patrolContent, "");
            } else {
                if (Istask.equals("1")) {
                    createPatrolItems("unitBranchId", CustomerSpUtils.getUnitBranchId(), patrolResult, dealResult, patrolContent, null);
                } else {
                    createPatrolItems("checkPointId", checkPointId, patrolResult, dealResult, patrolContent, null);
                }
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes this class to ActManager.finishActivity, the same call the return button makes.
        ActManager.finishActivity(InspectEqmActivity.class);
    }

    /**
     * Creates a new item for the device channel; id names the key under which valueId is sent. On
     * code "0" the returned data becomes patrolItemsId, a DutyBean with setIspatrol(true) is
     * posted on the default EventBus and the activity finishes. Any other code leaves the screen
     * open with no message.
     */
    private void createPatrolItems(String id, String valueId, String patrolResult, String dealResult, String patrolContent,
                                   String image) {
        // The default is written back to the field, so the DutyBean below also carries "3".
        if (!JudgmentType.Judgenullwater(type)) {
            type = "3";
        }
        PostRequest postRequest = OkGo.post(CustomerSpUtils.getPatrolAddress() + Appconfig.URL_onduty_increase);
        postRequest.tag(this)
                .params("patrolResult", patrolResult)
                .params("channelId", deviceChannelId)
                .params(id, valueId)
                .params("patrolPointId", patrolPointId)
                .params("type", type)
                .params("dealResult", dealResult)
                .params("patrolContent", patrolContent).params("image", image)
                .execute(new StringCallback() {
                    JSONObject object = null;

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            object = new JSONObject(s);
                            if ("0".equals(object.getString("code"))) {
                                patrolItemsId = object.getString("data");
                                DutyBean dutyBean = new DutyBean();
                                dutyBean.setChannelName(channelName);
                                dutyBean.setLocation(location);
                                dutyBean.setPatrolItemsId(patrolItemsId);
                                dutyBean.setType(type);
                                dutyBean.setIspatrol(true);
                                dutyBean.setDeviceChannelId(deviceChannelId);
                                dutyBean.setPatrolResult(patrolResult);
                                dutyBean.setPosition(position);
                                EventBus.getDefault().post(dutyBean);
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(InspectEqmActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    //更改事项
    private void changePatrolItems(String patrolResult, String dealResult, String patrolContent, String image) {
        // Updates the item named by patrolItemsId with the new result, deal result, fault text and
        // image URL. Success posts the same DutyBean as createPatrolItems, only without calling
        // setIspatrol, and then finishes.
        PostRequest postRequest = OkGo.post(CustomerSpUtils.getPatrolAddress() + Appconfig.URL_onduty_change);
        postRequest.tag(this)
                .params("patrolItemsId", patrolItemsId)
                .params("patrolResult", patrolResult)
                .params("dealResult", dealResult)
                .params("patrolContent", patrolContent).params("image", image)
                .execute(new StringCallback() {
                    JSONObject object = null;

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            object = new JSONObject(s);
                            if ("0".equals(object.getString("code"))) {
                                DutyBean dutyBean = new DutyBean();
                                dutyBean.setChannelName(channelName);
                                dutyBean.setLocation(location);
                                dutyBean.setPatrolItemsId(patrolItemsId);
                                dutyBean.setType(type);
                                dutyBean.setDeviceChannelId(deviceChannelId);
                                dutyBean.setPatrolResult(patrolResult);
                                dutyBean.setPosition(position);
                                EventBus.getDefault().post(dutyBean);
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(InspectEqmActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    //查询巡检事项详情
    private void QuerySearch(String patrolItemsId) {
        // Loads the saved item and fills the form in onAfter, which runs after success or error.
        // jsonData stays null unless code was "0", and then nothing is filled. The parameter
        // shadows the field of the same name.
        PostRequest postRequest = OkGo.post(CustomerSpUtils.getPatrolAddress() + Appconfig.URL_onduty_query);
        postRequest.tag(this)
                .params("patrolItemsId", patrolItemsId)
                .execute(new StringCallback() {
                    JSONObject object = null;
                    JSONObject jsonData = null;

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            object = new JSONObject(s);
                            if ("0".equals(object.getString("code"))) {
                                jsonData = object.getJSONObject("data");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(InspectEqmActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        if (jsonData != null) {
                            try {
                                // org.json getString turns a JSON null into the text "null", which
                                // is why the results below are compared with "null". A missing key
                                // throws JSONException, which is swallowed, leaving the rest of
                                // the form as it was.
                                String patrolResult = jsonData.getString("patrolResult");
                                String dealResult = jsonData.getString("dealResult");
                                String image = jsonData.getString("image");
                                // image holds comma-separated URLs; for example "a.jpg,b.jpg"
                                // starts two downloads, each shown later and on its own through
                                // getBitmap.
                                if (!JudgmentType.JudeisEmpty(image)) {
                                    String[] split = image.split(",");
                                    for (int i = 0; i < split.length; i++) {
                                        getBitmap(split[i]);
                                    }
                                }
                                // Code 1 shows 正常 and hides the fault fields, and 2 shows 异常 with
                                // the saved fault text and deal result; any other number shows 正常
                                // and leaves visibility alone. The parsed codes are kept in
                                // isnormal and isabnormal for the dialogs' preselection.
                                if (!patrolResult.equals("null")) {
                                    int isNOrmal = Integer.parseInt(patrolResult);
                                    isnormal = isNOrmal;
                                    if (isNOrmal == 1) {
                                        tv_normal.setText("正常");
                                        et_inspect_failure.setVisibility(View.GONE);
                                        rl_dealResult.setVisibility(View.GONE);
                                    } else if (isNOrmal == 2) {
                                        tv_normal.setText("异常");
                                        et_inspect_failure.setText(jsonData.getString("patrolContent"));
                                        et_inspect_failure.setVisibility(View.VISIBLE);
                                        rl_dealResult.setVisibility(View.VISIBLE);
                                        if (!dealResult.equals("null")) {
                                            int isabnormal12 = Integer.parseInt(dealResult);
                                            isabnormal = isabnormal12;
                                            if (isabnormal12 == 1) {
                                                tv_repair.setText("已修复");
                                            } else if (isabnormal12 == 2) {
                                                tv_repair.setText("未修复");
                                            }
                                        }
                                    } else {
                                        tv_normal.setText("正常");
                                    }
                                }
                            } catch (JSONException e1) {

                            }
                        }

                    }
                });
    }

    //点击单选弹框正常异常
    private void TheRadio(int a) {
        // Asks for normal or abnormal with option a checked. On confirm, the chosen text goes
        // through JudgmentType.JudgeAbnormal and Integer.parseInt, and that number becomes the
        // handler's message code: 1 and 2 select the cases that set the status label and the fault
        // fields. The dialog closes only through its buttons, and 取消 discards the choice.
        String[] abnormal = {"正常", "异常"};
        Judgeabnormal = "正常";
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择设备状态");
        builder.setSingleChoiceItems(abnormal, a, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Judgeabnormal = abnormal[which];
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showDialog(Integer.parseInt(JudgmentType.JudgeAbnormal(Judgeabnormal)), Judgeabnormal);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.setCancelable(false);
        builder.show();
    }

    //处理结果
    private void Therepair(int a) {
        // Same pattern for the deal result, except that confirming always sends code 0, which the
        // handler uses to write the chosen text into tv_repair. Cancel leaves the label as it was.
        String[] repair = {"已修复", "未修复"};
        Judgearepair = "已修复";
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择处理情况");
        builder.setSingleChoiceItems(repair, a, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Judgearepair = repair[which];
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showDialog(0, Judgearepair);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Built while the activity is constructed on the main thread, so the no-argument Handler binds
     * to the main looper and handleMessage may touch views. Code 0 sets the deal label, 1 sets the
     * status and hides the fault fields, and 2 sets the status and shows them.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    tv_repair.setText((String) msg.obj);
                    break;

                case 1:
                    tv_normal.setText((String) msg.obj);
                    rl_dealResult.setVisibility(View.GONE);
                    et_inspect_failure.setVisibility(View.GONE);
                    break;

                case 2:
                    tv_normal.setText((String) msg.obj);
                    rl_dealResult.setVisibility(View.VISIBLE);
                    et_inspect_failure.setVisibility(View.VISIBLE);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Hands a dialog choice to mHandler from a short-lived thread. The handler applies it on the
     * main thread, so the label changes just after the dialog's click callback returns, not inside
     * it.
     */
    private void showDialog(final int a, final String b) {

        new Thread() {

            public void run() {

                // Message.obtain takes a message from the shared pool; what carries the code and
                // obj carries the label text.
                Message msg = Message.obtain();
                msg.what = a;
                msg.obj = b;
                mHandler.sendMessage(msg);
            }
        }.start();

    }

}
