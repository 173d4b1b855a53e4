/*
 * Collects a text description and at most one photo, then reports them to the server in two steps.
 * The photo comes either from the camera, which writes to a file in the external cache, or from a
 * gallery pick that is resolved to a file path. Either way it is rotated, shown as a thumbnail row
 * in ll_imgs, and its File is queued in listiamg. On submit, a queued file is uploaded first and
 * the returned fileUrl is passed to submit; with no photo, submit runs at once with a null image.
 * layout, subject, title and submit are package-private, so a subclass in this package can change
 * the screen and the final request.
 */
package com.example.equipment.zyprotection.activity;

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
import android.provider.DocumentsContract;
import android.provider.MediaStore;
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
import android.widget.Toast;

import com.example.equipment.zyprotection.R;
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
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import progressview.ProgressView;

import util.CustomerSpUtils;
import util.PhotoPictures.PhotoRotateUtil;

/**
 * 隐患上报：隐患描述和一张照片，上报后在隐患列表的未处理里看到。NewAdditionActivity 用同一界面新增维修单。
 */
public class NewTroubleActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Request codes: TAKE_PHOTO and CHOOSE_PHOTO tell the two picker results apart in
     * onActivityResult, and APPLY_PERMISSION matches the storage permission answer in
     * onRequestPermissionsResult. They must stay distinct for those switches to route correctly.
     */
    private static final int TAKE_PHOTO = 1;
    private static final int CHOOSE_PHOTO = 2;
    private static final int APPLY_PERMISSION = 3;

    EditText et_explain;
    private LinearLayout ll_imgs;
    ProgressView progressView;
    /**
     * 待上传的照片，最多一张
     */
    private List<File> listiamg;
    /**
     * Set when the camera is launched and read back in onActivityResult to find the captured file
     * and its rotation; imageUri below points at the same file.
     */
    private String imagePath;            //图片路径
    //用于保存拍照图片的uri
    private Uri imageUri;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout comes from the overridable layout() hook, so the ids looked up next must
        // exist in whatever layout it returns, or findViewById returns null and the listener calls
        // throw.
        setContentView(layout());
        // Registering with ActManager lets ActManager.finishActivity close this screen later, as
        // the return button and a successful submit do.
        ActManager.addActivity(this);
        et_explain = (EditText) findViewById(R.id.et_explain);
        ll_imgs = (LinearLayout) findViewById(R.id.ll_imgs);
        findViewById(R.id.report_return).setOnClickListener(this);
        findViewById(R.id.tv_add_photo).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
        listiamg = new ArrayList<>();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.report_return:            //返回键
                ActManager.finishActivity(this);
                break;
            case R.id.tv_add_photo:             //相册和照相
                prompting();
                break;
            case R.id.tv_submit:                //上报
                // A description that is empty after trimming blocks the report; the photo is
                // optional, so an empty listiamg still goes on to UploadPictures.
                String troubleExplain = et_explain.getText().toString().trim();
                if ("".equals(troubleExplain)) {
                    Toast.makeText(this, "请填写" + subject() + "描述", Toast.LENGTH_SHORT).show();
                } else {
                    UploadPictures(troubleExplain, listiamg);
                }
                break;
        }
    }

    /**
     * 提示用户选择相册或相机
     */
    private void prompting() {
        // The item index picks the branch below: 0 is the gallery and 1 the camera, so reordering
        // this array swaps the actions.
        CharSequence[] items = {"相册", "拍照"};//设置选择列表
        new AlertDialog.Builder(this).setTitle("选择照片").setItems(items,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //拍照
                        if (which == 1) {
                            // Each capture gets a new timestamped file in the app's external
                            // cache, so earlier photos are not overwritten; a failed createNewFile
                            // is only logged and the camera is still launched.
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
                                imageUri = FileProvider.getUriForFile(NewTroubleActivity.this,
                                        "com.example.equipment.zyprotection.fileProvider", outputImage);
                            } else {
                                imageUri = Uri.fromFile(outputImage);
                            }
                            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                            startActivityForResult(intent, TAKE_PHOTO);
                        } else {
                            //相册   检查权限，是否具有读SD卡权限
                            if (ContextCompat.checkSelfPermission(NewTroubleActivity.this,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(NewTroubleActivity.this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, APPLY_PERMISSION);
                            } else {
                                openAlbum();
                            }
                        }
                    }
                }).create().show();
    }

    /**
     * 打开相册
     */
    private void openAlbum() {
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        startActivityForResult(intent, CHOOSE_PHOTO);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == APPLY_PERMISSION) {
            // An empty grantResults array, which happens when the request is interrupted, is
            // treated as a refusal.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openAlbum();
            } else {
                Toast.makeText(this, "没有读取相册的权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TAKE_PHOTO:
                if (resultCode == RESULT_OK) {
                    try {
                        // The photo is decoded through imageUri, which covers both the
                        // FileProvider and the file Uri, while the rotation is read from the plain
                        // path in imagePath.
                        InputStream in = getContentResolver().openInputStream(imageUri);
                        Bitmap bitmap;
                        try {
                            bitmap = BitmapFactory.decodeStream(in);
                        } finally {
                            if (in != null) {
                                try {
                                    in.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // When rotateBitmapByDegree returns null, nothing is shown and nothing is
                        // queued.
                        Bitmap rotateBitmap = PhotoRotateUtil.rotateBitmapByDegree(bitmap, PhotoRotateUtil.getBitmapDegree(imagePath));
                        if (rotateBitmap != null) {
                            showImgSelect(rotateBitmap, new File(imagePath));
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case CHOOSE_PHOTO:
                if (resultCode == RESULT_OK) {
                    String path;
                    // From KitKat on, the picker may return a document Uri that has to be resolved
                    // per provider; older versions return a media Uri that is queried directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        path = handleImageOnKitKat(data);
                    } else {
                        path = getImagePath(data.getData(), null);
                    }
                    // An unresolved path leaves the selection unchanged instead of queuing a file
                    // that cannot be read.
                    if (path == null) {
                        break;
                    }
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    Bitmap rotateBitmap = PhotoRotateUtil.rotateBitmapByDegree(bitmap, PhotoRotateUtil.getBitmapDegree(path));
                    if (rotateBitmap != null) {
                        showImgSelect(rotateBitmap, new File(path));
                    }
                }
                break;
            default:
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private String handleImageOnKitKat(Intent data) {
        // Resolves a picked Uri to a file path, or returns null when no branch matches. Example:
        // the media document id "image:42" gives id 42 and the selection "_id=42" on the external
        // images table.
        String imagePath = null;
        Uri uri = data.getData();
        if (DocumentsContract.isDocumentUri(this, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                String id = docId.split(":")[1];//解析出图片的id
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // A "raw:" download id already holds the path after its four-character prefix.
                // Other ids are treated as numeric row ids, and a non-numeric one is logged and
                // yields null.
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
            // A plain content Uri is queried for its data column; a file Uri, handled next,
            // already carries the path.
            imagePath = getImagePath(uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            imagePath = uri.getPath();
        }
        return imagePath;
    }

    /**
     * Returns the DATA column of the first row that matches the selection, or null when the query
     * gives no cursor or no rows; the cursor is closed in both cases.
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

    // 显示选择的图片，点删除移除
    private void showImgSelect(Bitmap bitmap, final File file) {
        // The one-photo limit counts thumbnail rows, not listiamg entries; deleting a row through
        // its delete button frees the slot again.
        if (ll_imgs.getChildCount() >= 1) {
            Toast.makeText(NewTroubleActivity.this, "当前只能选择一张" + subject() + "照片！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The full-size file is queued for upload; only the thumbnail below is scaled down.
        listiamg.add(file);
        Bitmap newBitmap = compressionBigBitmap(bitmap);
        final View itemView = getLayoutInflater().inflate(R.layout.imageview_delete, null);
        final ImageView imageView = (ImageView) itemView.findViewById(R.id.ImageView);
        final ImageView delete_image_view = (ImageView) itemView.findViewById(R.id.delete_image_view);//删除图片
        itemView.setPadding(25, 0, 0, 0);
        imageView.setImageBitmap(newBitmap);
        ll_imgs.addView(itemView, ll_imgs.getChildCount());
        // The File is stored as the delete button's tag, and List.remove(Object) matches it by
        // equals, so the queued file is removed together with its row.
        delete_image_view.setTag(file);
        delete_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_imgs.removeView(itemView);
                listiamg.remove(delete_image_view.getTag());
            }
        });
    }

    /**
     * 压缩图片：宽于250px的缩到180px宽
     */
    private Bitmap compressionBigBitmap(Bitmap img) {
        // Bitmaps wider than 250 px are scaled uniformly to 180 px wide. Example: 1000x750 gives
        // scale 0.18 and a 180x135 thumbnail, while a bitmap 250 px wide is returned unchanged.
        int w = img.getWidth();
        if (w > 250) {
            float scale = (float) 180 / w;
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            return Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);
        }
        return img;
    }

    /**
     * 上传图片，没有照片时直接上报
     */
    private void UploadPictures(final String troubleExplain, List<File> list) {
        // The upload is sent only when a file is queued. The server's fileUrl is captured in
        // onSuccess and acted on in onAfter, which runs after both success and error.
        if (list.size() != 0) {
            PostRequest post = OkGo.post(Appconfig.URL_alert_UploadPictures)
                    .tag(this);
            post.addFileParams("filename", list);
            post.execute(new StringCallback() {
                JSONObject object = null;
                String fileUrl = null;

                @Override
                public void onBefore(BaseRequest request) {
                    super.onBefore(request);
                    progressView = ProgressView.create(NewTroubleActivity.this).setStyle(ProgressView.Style.SPIN_INDETERMINATE).setDimAmount(0.5f);
                    progressView.show();
                }

                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        object = new JSONObject(s);
                        // Only code "0" sets fileUrl. Any other code shows the server's error text
                        // and leaves fileUrl null, so onAfter then reports the upload as failed.
                        if ("0".equals(object.getString("code"))) {
                            fileUrl = object.getString("fileUrl");//图片访问地址
                        } else {
                            Toast.makeText(NewTroubleActivity.this, object.getString("error"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    Toast.makeText(NewTroubleActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onAfter(String s, Exception e) {
                    super.onAfter(s, e);
                    // The spinner is dismissed before submit is called, because submit's onBefore
                    // replaces progressView with a new spinner and this one would otherwise stay
                    // on screen.
                    progressView.dismiss();
                    if (fileUrl != null) {
                        submit(troubleExplain, fileUrl);
                    } else {
                        // Also reached after a network error, so the user sees both the network
                        // toast and this failure message, and the report is not sent.
                        Toast.makeText(NewTroubleActivity.this, title() + "，图片上传失败", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            submit(troubleExplain, null);
        }
    }

    /**
     * Hooks a subclass can override to reuse this screen: the layout here, the noun used in
     * prompts in subject, and the label in the upload failure message in title.
     */
    int layout() {
        return R.layout.activity_newtrouble;
    }

    /** 上报的是什么 */
    String subject() {
        return "隐患";
    }

    String title() {
        return "隐患上报";
    }

    /**
     * 隐患上报：来源为值班自查(3)，上报人为当前账号
     */
    void submit(String troubleExplain, String initialImage) {
        // initialImage is null when no photo was attached. sourceType "3" and the reporter's name
        // and phone are fixed for this kind of report, and the base address and unit come from
        // CustomerSpUtils.
        PostRequest post = OkGo.post(CustomerSpUtils.getRepairAddress() + Appconfig.createHiddenTrouble)
                .tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .params("troubleExplain", troubleExplain)
                .params("initialImage", initialImage)
                .params("sourceType", "3")
                .params("reportName", CustomerSpUtils.getName())
                .params("reportPhone", CustomerSpUtils.getTel());
        post.execute(new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                progressView = ProgressView.create(NewTroubleActivity.this).setStyle(ProgressView.Style.SPIN_INDETERMINATE).setDimAmount(0.5f);
                progressView.show();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject object = new JSONObject(s);
                    if ("0".equals(object.getString("code"))) {
                        Toast.makeText(NewTroubleActivity.this, "隐患上报成功", Toast.LENGTH_SHORT).show();
                        // 打开隐患列表显示新上报的隐患
                        ActManager.finishActivity(HiddenTroubleActivity.class);
                        // The list screen was closed just before, so this opens a single fresh
                        // instance; this form then finishes so Back does not return to it.
                        Intents.getIntents().Intent(NewTroubleActivity.this, HiddenTroubleActivity.class, null);
                        ActManager.finishActivity(NewTroubleActivity.this);
                    } else {
                        Toast.makeText(NewTroubleActivity.this, object.getString("error"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A malformed response is logged and shown as a failed report.
                    e.printStackTrace();
                    Toast.makeText(NewTroubleActivity.this, "隐患上报失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(NewTroubleActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                // Dismissed here so the spinner closes after both success and network error.
                progressView.dismiss();
            }
        });
    }
}
