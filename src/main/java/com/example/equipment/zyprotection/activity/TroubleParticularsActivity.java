/*
 * Shows one hidden-trouble record fetched by its id and lets the user either close it out or turn
 * it into a repair order. onCreate reads the id and an entry marker from the launching Intent,
 * then initData posts for the details, fills the text views and starts one image download for each
 * comma-separated URL in the initial and result image fields. To close a record, a photo is taken
 * with the camera or picked from the gallery and held as a File in listiamg. The finish button
 * uploads that file first and then posts the state change with the returned URL, or posts directly
 * when no photo is held. The repair buttons post a state change and, only after it succeeds, a
 * repair-order request. Both success paths open a list screen chosen by the "jude" extra, and
 * every request is tagged with this activity so onDestroy can cancel them together.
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.equipment.zyprotection.R;
import com.example.equipment.zyprotection.activity.system.TroublelistActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.BitmapCallback;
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
import util.Dialog.MyImageDialog;
import util.JudgmentType;
import util.NullUtil;
import util.PhotoPictures.PhotoRotateUtil;
import util.TransferDate;

/**
 *    隐患单详情
 */
public class TroubleParticularsActivity extends AppCompatActivity {
    /**
     * Request codes. TAKE_PHOTO and CHOOSE_PHOTO are matched in onActivityResult and
     * APPLY_PERMISSION in onRequestPermissionsResult, so the values must stay distinct for each
     * result to reach its own branch.
     */
    private static final int TAKE_PHOTO = 1;
    private static final int CHOOSE_PHOTO = 2;
    private static final int APPLY_PERMISSION = 3;

    /**
     * Processing panel. initData hides it when the record is already handled (state "2") and shows
     * ll_manage in its place.
     */
    @BindView(R.id.ll_firealert)
    LinearLayout ll_firealert;
    @BindView(R.id.txt_troubleType)
    TextView txt_troubleType;
    @BindView(R.id.txt_dealName)
    TextView txt_dealName;
    @BindView(R.id.txt_troubleState)
    TextView txt_troubleState;
    @BindView(R.id.txt_reportName)
    TextView txt_reportName;
    @BindView(R.id.txt_reportPhone)
    TextView txt_reportPhone;
    @BindView(R.id.txt_unitBranchName)
    TextView txt_unitBranchName;
    @BindView(R.id.txt_createDate)
    TextView txt_createDate;
    @BindView(R.id.txt_dealDate)
    TextView txt_dealDate;
    @BindView(R.id.txt_troubleExplain)
    TextView txt_troubleExplain;
    @BindView(R.id.txt_sourceType)
    TextView txt_sourceType;
    /**
     * Also a click target. It is shown only for a handled record that has no repair date, so the
     * repair order can still be created from the handled layout.
     */
    @BindView(R.id.txt_Maintenance2)
    TextView txt_Maintenance2;

    @BindView(R.id.ll_manage)
    LinearLayout ll_manage;
    /**
     * Holds at most one selected photo view and is kept in step with listiamg by showImgSelect and
     * its delete button.
     */
    @BindView(R.id.ll_imgs)
    LinearLayout ll_imgs;//结果图片
    /**
     * Receives downloaded thumbnails of the initial images. ll_initialImage2 receives the result
     * images, and the matching tv_ labels show "无" or a failure text when a container is hidden.
     */
    @BindView(R.id.ll_initialImage)
    LinearLayout ll_initialImage;
    @BindView(R.id.ll_initialImage2)
    LinearLayout ll_initialImage2;
    @BindView(R.id.tv_initialImage)
    TextView tv_initialImage;
    @BindView(R.id.tv_initialImage2)
    TextView tv_initialImage2;

    @BindView(R.id.txt_remark)
    TextView txt_remark;
    @BindView(R.id.et_failure)
    EditText et_failure;

    private List<JSONObject> mData;
    /**
     * Shared by the detail request and the upload request. Each onBefore replaces it with a new
     * spinner and the matching onAfter dismisses it, and onDestroy dismisses whatever is left.
     */
    private ProgressView progressView;
    private String hiddenTroubleId;//隐患id
    private String remark;
    /**
     * Files waiting to be uploaded by UploadPictures. showImgSelect adds to it, and the delete
     * button removes the same File through its view tag, so the list always matches what ll_imgs
     * shows.
     */
    private List<File> listiamg = null;
    /**
     * Written when a camera capture starts and read again in onActivityResult to get the rotation.
     * handleImageOnKitKat declares a local of the same name, which leaves this field untouched.
     */
    private String imagePath;            //图片路径
    /**
     * "1" sends both success paths to TroublelistActivity, and any other value sends them to
     * HiddenTroubleActivity.
     */
    private String jude;                   //判断从哪里进来的
    /**
     * The raw comma-separated string from the detail response. It is split for display and also
     * forwarded unchanged as the initialImage parameter of the repair-order request.
     */
    private String initialImage = null;
    /**
     * Raw troubleExplain value from the detail response, sent later as faultContent. It stays null
     * until the detail request succeeds.
     */
    private String troubleExplain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trouble_particulars);
        // Views must be bound after setContentView and before initView, because the callbacks
        // started by initData write into the bound fields.
        ButterKnife.bind(this);
        // Registers the activity with ActManager so it can later be finished by class from the
        // back button and from onDestroy.
        ActManager.addActivity(this);
        initView();
    }

    /**
     * Reads the extras before initData runs, because the detail request sends hiddenTroubleId as
     * its only parameter. listiamg is created here so it exists before any photo can be added.
     */
    private void initView() {
        Intent intent = getIntent();
        hiddenTroubleId = intent.getStringExtra("hiddenTroubleId");
        jude = intent.getStringExtra("jude");
        listiamg = new ArrayList<>();
        initData();
    }

    /**
     * Both repair ids go to the same method. The finish button reads the remark at click time and
     * uploads whatever listiamg holds at that moment.
     */
    @OnClick({R.id.firealerts_return, R.id.iv_add, R.id.txt_Maintenance, R.id.txt_firealert_end, R.id.txt_Maintenance2})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.firealerts_return:        //返回键
                ActManager.finishActivity(TroubleParticularsActivity.class);
                break;
            case R.id.iv_add:                   //相册和照相
                prompting();
                break;
            case R.id.txt_Maintenance:          //生成维修单
                modifyHiddenTrouble2(troubleExplain);
                break;
            case R.id.txt_firealert_end:        //处置完毕
                remark = et_failure.getText().toString();
                UploadPictures(remark, listiamg);
                break;
            case R.id.txt_Maintenance2:         //生成维修单
                modifyHiddenTrouble2(troubleExplain);
                break;
        }
    }

    private void initData() {
        mData = new ArrayList<>();
        // The URL joins the repair server address from CustomerSpUtils with the details path.
        // Tagging with this activity lets onDestroy cancel the request.
        PostRequest post = OkGo.post(CustomerSpUtils.getRepairAddress() + Appconfig.getHiddenTroubleDetails)
                .tag(this)
                .params("hiddenTroubleId", hiddenTroubleId);
        post.execute(new StringCallback() {
            JSONObject object = null;

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // Dims the screen with a spinner until onAfter runs.
                progressView = ProgressView.create(TroubleParticularsActivity.this).setStyle(ProgressView.Style.SPIN_INDETERMINATE).setDimAmount(0.5f);
                progressView.show();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    object = new JSONObject(s);
                    // Views are filled only when code is "0"; any other code leaves them as laid
                    // out and shows no message. A missing key makes getString throw JSONException,
                    // which shows the parse toast, and views set before that key stay set.
                    if ("0".equals(object.getString("code"))) {
                        JSONObject data = object.getJSONObject("data");

                        // Text fields go through JudgmentType helpers before display, and dates go
                        // through TransferDate.TransferDate24.
                        txt_unitBranchName.setText(JudgmentType.Judgenull(data.getString("unitBranchName")));
                        // Kept in the field so the repair buttons can send it later as the fault
                        // content.
                        troubleExplain = data.getString("troubleExplain");
                        txt_troubleExplain.setText(JudgmentType.judenn(troubleExplain));
                        txt_reportName.setText(JudgmentType.Judgenull(data.getString("reportName")));
                        txt_reportPhone.setText(JudgmentType.Judgenull(data.getString("reportPhone")));
                        txt_createDate.setText(TransferDate.TransferDate24(data.getString("createDate")));
                        String troubleState = data.getString("troubleState");//1-未处理 2-已处理
                        txt_troubleState.setText(judgeTroubleState(troubleState));
                        txt_sourceType.setText(judgesourceType(data.getString("sourceType")));   //1-预警判断 2-公众上报 3-值班自查 4-维保上报

                        // The handled layout needs the state to pass JudgmentType.JudgeBooleannull
                        // and to equal "2". Otherwise the processing panel stays visible and the
                        // result section is skipped.
                        if (JudgmentType.JudgeBooleannull(troubleState) && troubleState.equals("2")) {
                            ll_firealert.setVisibility(View.GONE);
                            ll_manage.setVisibility(View.VISIBLE);

                            txt_dealDate.setText(TransferDate.TransferDate24(data.getString("dealDate")));//处理时间
                            txt_dealName.setText(JudgmentType.Judgenull(data.getString("dealName")));//处理人
                            String repairDate = data.getString("repairDate");//维修时间

                            // The repair date counts as missing when it is empty or the literal
                            // text "null", which is what getString returns for a JSON null value.
                            if (NullUtil.isEmpty(repairDate) || repairDate.equals("null")) {
                                txt_Maintenance2.setVisibility(View.VISIBLE);
                            } else {
                                txt_Maintenance2.setVisibility(View.GONE);
                            }


                            // txt_troubleType receives the formatted repair date.
                            txt_troubleType.setText(TransferDate.TransferDate24(repairDate));
                            txt_remark.setText(JudgmentType.Judgenull(data.getString("remark")));//处理意见

                            // Result images are read only for handled records.
                            String resultImages = data.getString("resultImage");
                            if (!JudgmentType.JudeisEmpty(resultImages)) {
                                // Each comma-separated piece starts its own download. For
                                // "a.jpg,b.jpg" two requests run, and their thumbnails are
                                // appended in the order the responses arrive; showImgs refuses any
                                // beyond three.
                                String[] split = resultImages.split(",");
                                for (int i = 0; i < split.length; i++) {
                                    getBitmap2(split[i]);
                                }
                            } else {
                                ll_initialImage2.setVisibility(View.GONE);
                                tv_initialImage2.setText("无");
                            }
                        }
                        // Initial images are read for every record, handled or not.
                        initialImage = data.getString("initialImage");
                        if (!JudgmentType.JudeisEmpty(initialImage)) {
                            String[] split = initialImage.split(",");
                            for (int i = 0; i < split.length; i++) {
                                getBitmap(split[i]);
                            }
                        } else {
                            // With no initial images, the container is hidden and the label reads
                            // "无".
                            ll_initialImage.setVisibility(View.GONE);
                            tv_initialImage.setText("无");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(TroubleParticularsActivity.this, "数据解析异常", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A transport failure shows a toast and leaves the views unfilled.
                super.onError(call, response, e);
                Toast.makeText(TroubleParticularsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                // onAfter runs after both success and error, so the spinner closes on either path.
                progressView.dismiss();
            }
        });
    }

    //判断隐患状态 troubleState  1-未处理 2-已处理
    private String judgeTroubleState(String troubleState) {
        // Maps the state code to a label. For example, "1" gives "未处理", "2" gives "已处理" and any
        // other code, such as "3", gives "无". The argument must be non-null because equals is
        // called on it.
        String label = "无";
        if (troubleState.equals("1")) {
            label = "未处理";
        } else if (troubleState.equals("2")) {
            label = "已处理";
        }
        return label;
    }

    //1-预警判断 2-公众上报 3-值班自查 4-维保上报
    private String judgesourceType(String sourceType) {
        // Maps the source code to a label in the same way. For example, "4" gives "维保上报" and "5"
        // falls through to "无".
        String label = "无";
        if (sourceType.equals("1")) {
            label = "预警判断";
        } else if (sourceType.equals("2")) {
            label = "公众上报";
        } else if (sourceType.equals("3")) {
            label = "值班自查";
        } else if (sourceType.equals("4")) {
            label = "维保上报";
        }
        return label;
    }


    /**
     * 提示用户选择相册或相机
     */
    private void prompting() {
        // The order matters: the dialog reports index 0 for the album and 1 for the camera, and
        // the listener checks which == 1 to pick the camera.
        CharSequence[] items = {"相册", "拍照"};//设置选择列表
        new AlertDialog.Builder(this).setTitle("选择照片").setItems(items,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        //拍照
                        if (which == 1) {
                            // Each capture gets its own file in the external cache, so a new
                            // capture never overwrites a photo already chosen.
                            imagePath = getExternalCacheDir() + "/output_image_" + System.currentTimeMillis() + ".jpg";
                            File outputImage = new File(imagePath);
                            try {
                                // Any old file is deleted and an empty one created for the camera
                                // to write into. An IOException is only printed, and the capture
                                // is still launched.
                                if (outputImage.exists()) {
                                    outputImage.delete();
                                }
                                outputImage.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                imageUri = FileProvider.getUriForFile(TroubleParticularsActivity.this,
                                        "com.example.equipment.zyprotection.fileProvider", outputImage);
                            } else {
                                imageUri = Uri.fromFile(outputImage);
                            }
                            // The camera writes the full-size image to EXTRA_OUTPUT.
                            // onActivityResult later reads the saved imageUri rather than the
                            // returned Intent.
                            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                            startActivityForResult(intent, TAKE_PHOTO);
                        } else {
                            //相册                                              检查权限，是否具有读SD卡权限
                            if (ContextCompat.checkSelfPermission(TroubleParticularsActivity.this,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    != PackageManager.PERMISSION_GRANTED) {
                                //没有权限，申请权限
                                ActivityCompat.requestPermissions(TroubleParticularsActivity.this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, APPLY_PERMISSION);
                            } else {
                                //已有读SD卡权限，打开相册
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
        // Only the first grant result is checked because only one permission is requested; a
        // denial leaves the user with no album opened.
        if (requestCode == APPLY_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openAlbum();
        }
    }

    //用于保存拍照图片的uri
    private Uri imageUri;
    //onActivityResult() 是当activity接收到返回值时调用
    //resultCode 表示从第二个activity返回的时候带的处理结果，返回码。
    //requestCode表示请求第二个activity的一个标示单值，即由此进入第二个activity时的唯一标识。
    // data为第二个activity返回的数据。
    @Override
    protected void  onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are routed by request code, and each branch ignores any result other than
        // RESULT_OK.
        switch (requestCode) {
            case TAKE_PHOTO:
                if (resultCode == RESULT_OK) {
                    try {
                        //decodeStream 得到输入流
                        InputStream in = getContentResolver().openInputStream(imageUri);
                        Bitmap bitmap = BitmapFactory.decodeStream(in);
                        in.close();
                        Bitmap rotateBitmap = PhotoRotateUtil.rotateBitmapByDegree(bitmap, PhotoRotateUtil.getBitmapDegree(imagePath));
                        // A null rotated bitmap adds nothing, so listiamg only gains files that
                        // produced a visible thumbnail.
                        if (rotateBitmap != null) {
                            showImgSelect(rotateBitmap, false, new File(imagePath));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case CHOOSE_PHOTO:
                if (resultCode == RESULT_OK) {
                    String path;
                    //判断手机系统版本号
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        //4.4及以上系统使用这个方法处理图片
                        path = handleImageOnKitKat(data);
                    } else {
                        //4.4以下系统使用这个方法处理图片
                        path = handleImageBeforeKitKat(data);
                    }
                    // A Uri that cannot be resolved to a path ends the branch without a message.
                    if (path == null) {
                        break;
                    }
                    // The file is decoded at full size; compressionBigBitmap scales it only for
                    // the thumbnail.
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    Bitmap rotateBitmap = PhotoRotateUtil.rotateBitmapByDegree(bitmap, PhotoRotateUtil.getBitmapDegree(path));
                    if (rotateBitmap != null) {
                        showImgSelect(rotateBitmap, false, new File(path));
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Before KitKat the returned Uri is queried directly for its data column.
     */
    private String handleImageBeforeKitKat(Intent data) {
        Uri uri = data.getData();
        return getImagePath(uri, null);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private String handleImageOnKitKat(Intent data) {
        String imagePath = null;
        Uri uri = data.getData();
        //当前为DocumentProvider类型的Uri，则用通过Uri表示document的id处理
        if (DocumentsContract.isDocumentUri(this, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // The document id has the form type:id. For example, "image:42" gives id "42" and
                // the selection "_id=42" against the external images table.
                String id = docId.split(":")[1];//解析出图片的id
                String selection = MediaStore.Images.Media._ID + "=" + id;
                //通过selection表达式在数据库中查询，获取需要信息
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // A downloads document id is parsed as a number and appended to the public
                // downloads Uri; a non-numeric id leaves the path null.
                try {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    imagePath = getImagePath(contentUri, null);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            //如果是content类型的URI，则使用普通方式处理
            imagePath = getImagePath(uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            //直接获取图片的路径
            imagePath = uri.getPath();
        }
        return imagePath;
    }

    /**
     * Returns the data column of the first row, or null when the query returns no cursor or no
     * rows. The cursor is closed on every path that opens it.
     */
    private String getImagePath(Uri uri, String selection) {
        String path = null;
        //查询数据库中某数据需要通过Cursor来进行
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
     * Downloads one initial image and appends its thumbnail. onAfter receives a null bitmap on
     * failure, and then the whole container is hidden with a failure label, even if other
     * thumbnails had already loaded.
     */
    private void getBitmap(String url) {
        OkGo.get(url)
                .tag(this)
                .execute(new BitmapCallback() {
                    @Override
                    public void onSuccess(Bitmap bitmap, Call call, Response response) {
                        showImgs(bitmap, false, ll_initialImage);
                    }

                    @Override
                    public void onAfter(Bitmap bitmap, Exception e) {
                        super.onAfter(bitmap, e);
                        if (bitmap == null) {
                            ll_initialImage.setVisibility(View.GONE);
                            tv_initialImage.setText("图片请求失败");
                            Toast.makeText(TroubleParticularsActivity.this, "图片请求失败！", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    /**
     * Same as getBitmap, but for result images, and it writes into ll_initialImage2 and
     * tv_initialImage2.
     */
    private void getBitmap2(String url) {
        OkGo.get(url)
                .tag(this)
                .execute(new BitmapCallback() {
                    @Override
                    public void onSuccess(Bitmap bitmap, Call call, Response response) {
                        showImgs(bitmap, false, ll_initialImage2);
                    }

                    @Override
                    public void onAfter(Bitmap bitmap, Exception e) {
                        super.onAfter(bitmap, e);
                        if (bitmap == null) {
                            ll_initialImage2.setVisibility(View.GONE);
                            tv_initialImage2.setText("图片请求失败");
                            Toast.makeText(TroubleParticularsActivity.this, "图片请求失败！", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    // 显示图片
    private void showImgs(final Bitmap bitmap, boolean isRotate, LinearLayout linearLayoutss) {
        // Display is capped at three images per container. A fourth is refused once three
        // children exist, because the count is checked before the add (0, 1, 2 pass; 3 fails).
        if (linearLayoutss.getChildCount() > 2) {
            Toast.makeText(TroubleParticularsActivity.this, "最多上传三张图片！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The container shows a scaled copy, while the click handler passes the original full-size
        // bitmap to MyImageDialog.
        Bitmap newBitmap = compressionBigBitmap(bitmap, isRotate);
        final ImageView im = new ImageView(this);
        im.setPadding(1, 0, 0, 0);
        im.setImageBitmap(newBitmap);
        linearLayoutss.addView(im);
        im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                im.setDrawingCacheEnabled(true);
                //点击展示大图
                new MyImageDialog(TroubleParticularsActivity.this, R.style.dialogWindowAnim,
                        0, -300, bitmap)
                        .show();
            }
        });
    }

    // 显示图片
    private void showImgSelect(final Bitmap bitmap, boolean isRotate, final File file) {
        // Only one processing photo is allowed. A second one is refused before it is added to
        // listiamg, so the list and the view never hold more than one entry.
        if (ll_imgs.getChildCount() >= 1) {
            Toast.makeText(TroubleParticularsActivity.this, "当前只能选择一张处置照片！", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // The file is recorded before the view is built, so it is the same File object later
            // used as the delete tag.
            listiamg.add(file);
            Bitmap newBitmap = compressionBigBitmap(bitmap, isRotate);
            final View itemView = getLayoutInflater().inflate(R.layout.imageview_delete, null);
            final ImageView imageView = (ImageView) itemView.findViewById(R.id.ImageView);
            final ImageView delete_image_view = (ImageView) itemView.findViewById(R.id.delete_image_view);//删除图片
            itemView.setPadding(25, 0, 0, 0);
            //将图片设置到点击区域
            imageView.setImageBitmap(newBitmap);
            // Appends at the end by passing the current child count as the index.
            ll_imgs.addView(itemView, ll_imgs.getChildCount());
            // The tag carries the File so the delete click removes exactly that entry.
            // List.remove(Object) matches by equals, which for File compares paths.
            delete_image_view.setTag(file);
            delete_image_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ll_imgs.removeView(itemView);
                    listiamg.remove(delete_image_view.getTag());
                }
            });
        }
    }

    /**
     * 压缩图片
     */
    private Bitmap compressionBigBitmap(Bitmap img, boolean isRotate) {
        // Widths up to 250 are returned unchanged. Wider images are scaled to 180 pixels wide with
        // the aspect ratio kept: 1000×800 gives scale 0.18 and 180×144. With isRotate the 90° turn
        // is applied first, giving 144×180.
        int w = img.getWidth();
        if (w > 250) {
            float scale = (float) 180 / w;
            Matrix matrix = new Matrix();
            if (isRotate) {
                matrix.setRotate(90); // 旋转图片 动作;
            }
            matrix.postScale(scale, scale);
            img = Bitmap.createBitmap(img, 0, 0, img.getWidth(),
                    img.getHeight(), matrix, true);
            return img;
        }
        return img;
    }

    /**
     * 上传图片
     */
    private void UploadPictures(String dealRemark, List<File> list) {
        // An empty list skips the upload and posts the state change with a null image URL.
        if (list.size() != 0) {
            PostRequest post = OkGo.post(Appconfig.URL_alert_UploadPictures)//
                    .tag(this);
            //多图上传
            post.addFileParams("filename", list);
            post.execute(new StringCallback() {
                JSONObject object = null;
                // fileUrl stays null unless the upload returns code "0", and onAfter uses it to
                // decide whether the state change is posted.
                String fileUrl = null;
                @Override
                public void onBefore(BaseRequest request) {
                    super.onBefore(request);
                    progressView = ProgressView.create(TroubleParticularsActivity.this).setStyle(ProgressView.Style.SPIN_INDETERMINATE).setDimAmount(0.5f);
                    progressView.show();
                }

                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        object = new JSONObject(s);
                        if ("0".equals(object.getString("code"))) {
                            fileUrl = object.getString("fileUrl");//图片访问地址
                        } else {
                            String error = object.getString("error");
                            // An empty server error string falls back to the generic network
                            // message.
                            if ("".equals(error)) {
                                Toast.makeText(TroubleParticularsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(TroubleParticularsActivity.this, error, Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    Toast.makeText(TroubleParticularsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onAfter(String s, Exception e) {
                    super.onAfter(s, e);
                    // onAfter runs after success and after failure. Because fileUrl decides, a
                    // failed upload never marks the record handled; it only shows the failure
                    // toast.
                    progressView.dismiss();
                    if (fileUrl != null) {
                        //隐患单处理
                        modifyHiddenTrouble(dealRemark, fileUrl);
                    } else {
                        Toast.makeText(TroubleParticularsActivity.this, "生成维修，图片上传失败", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            //隐患单处理
            modifyHiddenTrouble(dealRemark, null);
        }
    }

    /**
     * 隐患单处理
     *
     * @param dealRemark 处理意见
     */
    private void modifyHiddenTrouble(String dealRemark, String urlImg) {
        // Marks the record handled by posting the fixed state "2" with the remark and the uploaded
        // image URL, which is null when no photo was chosen.
        PostRequest post = OkGo.post(CustomerSpUtils.getRepairAddress() + Appconfig.modifyHiddenTrouble)//
                .tag(this)
                .params("hiddenTroubleId", hiddenTroubleId)
                .params("troubleState", "2")//处理
                .params("remark", dealRemark)
                .params("resultImage", urlImg);
        post.execute(new StringCallback() {
            JSONObject object = null;

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    object = new JSONObject(s);
                    if ("0".equals(object.getString("code"))) {

                        Toast.makeText(TroubleParticularsActivity.this, "处理隐患成功", Toast.LENGTH_SHORT).show();
                        // On success the list screen is chosen by the entry marker, and the close
                        // animation is then applied to that transition.
                        if (jude.equals("1")) {
                            Intents.getIntents().Intent(TroubleParticularsActivity.this, TroublelistActivity.class, null);
                        } else {
                            Intents.getIntents().Intent(TroubleParticularsActivity.this, HiddenTroubleActivity.class, null);
                        }
                        overridePendingTransition(R.anim.anim_activity_close_left, R.anim.anim_activity_close_right);
                    } else {
                        String error = object.getString("error");
                        if ("".equals(error)) {
                            Toast.makeText(TroubleParticularsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(TroubleParticularsActivity.this, error, Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(TroubleParticularsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 隐患单状态修改，成功后生成维修单
     */
    private void modifyHiddenTrouble2(String troubleExplainOld) {
        // Posts to the same modify endpoint as modifyHiddenTrouble but with only the record id.
        // The repair order is requested only when this returns code "0", so a failed state change
        // never creates an order.
        PostRequest post = OkGo.post(CustomerSpUtils.getRepairAddress() + Appconfig.modifyHiddenTrouble)//
                .tag(this)
                .params("hiddenTroubleId", hiddenTroubleId);
        post.execute(new StringCallback() {
            JSONObject object = null;

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    object = new JSONObject(s);
                    if ("0".equals(object.getString("code"))) {

                        // Chaining here keeps the two requests in order: the repair order always
                        // follows a successful state change.
                        OkgoMaintenance2(troubleExplainOld);

                    } else {
                        String error = object.getString("error");
                        if ("".equals(error)) {
                            Toast.makeText(TroubleParticularsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(TroubleParticularsActivity.this, error, Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(TroubleParticularsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 生成维修单
     */

    private void OkgoMaintenance2(String troubleExplainOld) {
        // The repair order carries the unit branch id from CustomerSpUtils, the saved trouble text
        // as faultContent and the raw initial-image string. Both stay null if the detail request
        // never succeeded.
        PostRequest post = OkGo.post(CustomerSpUtils.getRepairAddress() + Appconfig.URL_Maintenance_single)
                .tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .params("faultContent", troubleExplainOld)
                .params("initialImage", initialImage);
        post.execute(new StringCallback() {
            JSONObject object = null;

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    object = new JSONObject(s);
                    if ("0".equals(object.getString("code"))) {
                        Toast.makeText(TroubleParticularsActivity.this, "生成隐患单成功！", Toast.LENGTH_SHORT).show();
                        // Uses the same navigation rule as modifyHiddenTrouble: "1" returns to
                        // TroublelistActivity and any other value to HiddenTroubleActivity.
                        if (jude.equals("1")) {
                            Intents.getIntents().Intent(TroubleParticularsActivity.this, TroublelistActivity.class, null);
                        } else {
                            Intents.getIntents().Intent(TroubleParticularsActivity.this, HiddenTroubleActivity.class, null);
                        }
                        overridePendingTransition(R.anim.anim_activity_close_left, R.anim.anim_activity_close_right);
                    } else {
                        String error = object.getString("error");
                        if ("".equals(error)) {
                            Toast.makeText(TroubleParticularsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(TroubleParticularsActivity.this, error, Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(TroubleParticularsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every outstanding request tagged with this activity, including the detail
        // request, the uploads and the image downloads.
        OkGo.getInstance().cancelTag(this);
        if (progressView != null) {
            // Dismisses a spinner that may still be showing if the activity closes while a request
            // is running.
            progressView.dismiss();
        }
        ActManager.finishActivity(TroubleParticularsActivity.class);
    }


}
