/*
 * Shows one repair record, lets the user attach up to three photos with a description, and submits
 * them for audit. onCreate reads repairId from the Intent and calls initData, whose callback fills
 * the text views and hands each comma-separated image URL to getBitmap, which adds thumbnails to
 * ll_initialImage through showImgs. Photos come from prompting, either by camera or, once storage
 * permission is granted, from the album. onActivityResult rotates each result and passes it to
 * showLLImgs, which keeps ll_imgs and the listiamg file list in step. The submit button runs
 * UploadPictures and then submitAudit, which opens FaultManagementActivity when the server answers
 * code "0".
 */
package com.example.equipment.zyprotection.activity.system;

import android.Manifest;
import android.content.ContentUris;
import android.content.Context;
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.equipment.zyprotection.R;
import com.example.equipment.zyprotection.activity.FaultManagementActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.BitmapCallback;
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

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import progressview.ProgressView;

import util.CustomerSpUtils;
import util.Dialog.MyImageDialog;
import util.JudgmentType;
import util.PhotoPictures.PhotoRotateUtil;
import util.TransferDate;

/**
 * 维修记录详情
 */
public class Fault2DetailsActivity extends AppCompatActivity {
    /**
     * Filled by the binding class during ButterKnife.bind in onCreate, so none of these views can
     * be used before that call.
     */
    @BindView(R.id.tv_onlineState)
    TextView tv_onlineState;
    @BindView(R.id.tv_unitName)
    TextView tv_unitName;
    @BindView(R.id.tv_unitAddress)
    TextView tv_unitAddress;
    @BindView(R.id.tv_faultContent)
    TextView tv_faultContent;
    @BindView(R.id.tv_createDate)
    TextView tv_createDate;
    @BindView(R.id.tv_createStr)
    TextView tv_createStr;
    /**
     * Holds the repair explanation; onClick trims it and will not submit while it is blank.
     */
    @BindView(R.id.et_failure)
    EditText et_failure;

    @BindView(R.id.tv_initialImage)
    TextView tv_initialImage;
    /**
     * Receives one ImageView per downloaded initial image; showImgs refuses to add once it already
     * holds three children.
     */
    @BindView(R.id.ll_initialImage)
    LinearLayout ll_initialImage;
    /**
     * Shows the photos the user picked; each child pairs with one File in listiamg, and deleting
     * the child removes that File as well.
     */
    @BindView(R.id.ll_imgs)
    LinearLayout ll_imgs;

    private Context mContext;
    /**
     * Shared by initData and UploadPictures: each onBefore replaces it with a new spinner, each
     * onAfter dismisses it, and onDestroy dismisses whatever is still set.
     */
    private ProgressView progressView;
    /**
     * Comes from the launching Intent's "repairId" extra and is reused by both the details request
     * and the final submit.
     */
    private String repairId;

    //拍照
    private Uri imageUri;
    /**
     * Path of the file the camera writes to, set in prompting together with imageUri;
     * onActivityResult reads both back for TAKE_PHOTO, and the path feeds the rotation lookup and
     * the upload list.
     */
    private String imagePath;
    /**
     * Request codes that onActivityResult switches on to tell a camera capture from an album pick.
     */
    private static final int TAKE_PHOTO = 1;
    private static final int CHOOSE_PHOTO = 2;
    /**
     * Request code of the storage permission asked for before the album opens.
     */
    private static final int APPLY_PERMISSION = 3;
    /**
     * Files to upload; showLLImgs adds one per accepted photo and the thumbnail's delete icon
     * removes it, so it mirrors ll_imgs.
     */
    private List<File> listiamg = null;//照片集合
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fault2details);
        ButterKnife.bind(this);
        // Registered with ActManager so that the back button can finish this screen through
        // ActManager.finishActivity.
        ActManager.addActivity(this);
        mContext = this;
        repairId = getIntent().getStringExtra("repairId");
        // Created before any photo result can arrive, because showLLImgs adds to it
        // unconditionally.
        listiamg = new ArrayList<>();
        initData(repairId);
    }

    /**
     * Posts repairId to the details endpoint and keeps the reply's "data" object only when "code"
     * is "0". All view updates wait for onAfter, so on a parse error, a non-zero code or a network
     * error the screen keeps its layout text.
     */
    private void initData(String repairId){
        OkGo.<String>post(CustomerSpUtils.getRepairAddress() + Appconfig.URL_getRepairDetails)
                .tag(this)
                .params("repairId",repairId)
                .execute(new StringCallback() {
                    // Written by onSuccess and read by onAfter, which runs after either success or
                    // error; while it stays null, onAfter only hides the spinner.
                    JSONObject Data = null ;
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        progressView=ProgressView.create(Fault2DetailsActivity.this) .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5f);
                        progressView.show();//加载动画
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Any code other than "0" leaves Data null without a message.
                            if("0".equals(jsonObject.getString("code"))){
                                Data = jsonObject.getJSONObject("data");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(Fault2DetailsActivity.this, "数据解析异常", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(Fault2DetailsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(@Nullable String s, @Nullable Exception e) {
                        super.onAfter(s, e);
                        progressView.dismiss();
                        if(Data != null){
                            try {
                                String  state = Data.getString("state");
                                // JudgmentType maps the state string to the label, the text colour
                                // and the background drawable, so all three always follow the same
                                // state.
                                tv_onlineState.setText(JudgmentType.judgmentFaultM(state));
                                tv_onlineState.setTextColor(mContext.getResources().getColor(JudgmentType.Faultstate(state)));
                                tv_onlineState.setBackground(mContext.getResources().getDrawable(JudgmentType.Faultbackgroundstate(state)));
                                tv_unitName.setText(Data.getString("unitName"));
                                tv_unitAddress.setText(Data.getString("unitAddress"));
                                tv_faultContent.setText(Data.getString("faultContent"));
                                tv_createDate.setText(TransferDate.TransferDate24(Data.getString("createDate")));
                                tv_createStr.setText(Data.getString("createStr"));
                                // initialImage is a comma-separated list of URLs, for example
                                // "a.jpg,b.jpg" starts two downloads. Each successful download
                                // adds its own thumbnail.
                                String initialImage = Data.getString("initialImage");
                                if(!JudgmentType.JudeisEmpty(initialImage)){
                                    String[] imageUrls = initialImage.split(",");
                                    for (int i = 0;i<imageUrls.length;i++){
                                        getBitmap(imageUrls[i]);
                                    }
                                }else {
                                    // An empty value hides the image row and shows 无 in its place.
                                    ll_initialImage.setVisibility(View.GONE);
                                    tv_initialImage.setText("无");
                                }
                            } catch (JSONException e1) {
                                // A missing key stops the remaining assignments, so views set
                                // after that key keep their layout text.
                                e1.printStackTrace();
                            }

                        }
                    }
                });
    }
    //网络获取图片


        private void getBitmap(final String UrlString){
        // Downloads one image and appends it unrotated to ll_initialImage. A failed download adds
        // no thumbnail.
        OkGo.<Bitmap>get(UrlString)
                .tag(this)
                .execute(new BitmapCallback() {
                    @Override
                    public void onSuccess(Bitmap bitmap, Call call, Response response) {
                        showImgs(bitmap,false,ll_initialImage);
                    }

                    @Override
                    public void onAfter(@Nullable Bitmap bitmap, @Nullable Exception e) {
                        super.onAfter(bitmap, e);
                    }
                });
    }

    //图片上传 ，和接口同步 返回地址
        private void UploadPictures(final String repairId, final String repairExplain, List<File> list1) {
            // With files, all of them go up in one multipart request under "filename", and the
            // returned fileUrl is passed to submitAudit. With an empty list, submitAudit runs at
            // once with an empty image string.
            if (list1.size() != 0){
                OkGo.<String>post(Appconfig.URL_alert_UploadPictures)
                        .tag(this)
                        .addFileParams("filename",list1)
                        .execute(new StringCallback() {
                            // Carry the reply from onSuccess to onAfter; fileUrl stays null after
                            // a network error, a non-zero code or unparsable JSON.
                            JSONObject object = null;
                            String fileUrl = null;

                            @Override
                            public void onBefore(BaseRequest request) {
                                super.onBefore(request);
                                progressView = ProgressView.create(Fault2DetailsActivity.this).setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                        .setDimAmount(0.5f);
                                progressView.show();//加载动画
                            }

                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                try {
                                    object = new JSONObject(s);
                                    if ("0".equals(object.getString("code"))) {
                                        fileUrl = object.getString("fileUrl");
                                    } else {
                                        String error = object.getString("error");
                                        // An empty server error falls back to the generic network
                                        // message; otherwise the server's own text is shown.
                                        if ("".equals(error)) {
                                            Toast.makeText(Fault2DetailsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                                        }else {
                                            Toast.makeText(Fault2DetailsActivity.this, error, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                Toast.makeText(Fault2DetailsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onAfter(@Nullable String s, @Nullable Exception e) {
                                super.onAfter(s, e);
                                progressView.dismiss();
                                // Only a non-empty fileUrl leads on to submitAudit. Anything else
                                // ends the submit with a failure toast, while the description and
                                // chosen photos stay on screen for another try.
                                if(JudgmentType.JudeisEmpty(fileUrl) || fileUrl == null){
                                    Toast.makeText(Fault2DetailsActivity.this, "生成维修，图片上传失败", Toast.LENGTH_SHORT).show();
                                }else {
                                    submitAudit(repairId,repairExplain,fileUrl);
                                }
                            }
                        });
            }else {
                submitAudit(repairId,repairExplain,"");
            }


    }
    //上传故障认证
    private void submitAudit(String repairId, String repairExplain, String resultImage) {
        // Posts the description and image URL (empty when no photos were chosen) for this repair.
        // On code "0" it opens FaultManagementActivity through Intents. Otherwise it shows the
        // server's error, or the generic message when that error is empty. No spinner is shown for
        // this request.
        OkGo.<String>post(CustomerSpUtils.getRepairAddress() + Appconfig.submitAudit)
                .tag(this)
                .params("repairId",repairId)
                .params("repairExplain",repairExplain)
                .params("resultImage",resultImage)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if("0".equals(jsonObject.getString("code"))){
                                Intents.getIntents().Intent(mContext,FaultManagementActivity.class,null);
                            }else {
                                String error = jsonObject.getString("error");
                                if("".equals(error)){
                                    Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
                                }else {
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



    @OnClick({R.id.faulimandetails_return,R.id.tv_submit ,R.id.iv_add})
    public void onClick(View view) {
        // Reached through the debouncing listeners the binding class sets on the back, submit and
        // add views.
        switch (view.getId()) {
            case R.id.faulimandetails_return:
                ActManager.finishActivity(this);
                break;
            case R.id.tv_submit:
                String trim = et_failure.getText().toString().trim();
                // Photos are optional, but a blank description blocks both the upload and the
                // submit.
                if(JudgmentType.JudeisEmpty(trim)){
                    Toast.makeText(this, "请补全故障描述再提交!", Toast.LENGTH_LONG).show();
                }else {
                    UploadPictures(repairId,trim,listiamg);
                }

                break;
            case R.id.iv_add://添加
                prompting();
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every pending request started with .tag(this), meaning the details, image,
        // upload and submit calls.
        OkGo.getInstance().cancelTag(this);
        if (progressView != null) {
            progressView.dismiss();
        }
        ActManager.finishActivity(Fault2DetailsActivity.class);
    }


    /**
     * iamge 保持 ；flage图片是否需要旋转；imagelayout.显示在哪个父布局，注意长度设置
     * @param bitmap
     * @param flage
     */
    private void showImgs(Bitmap bitmap,boolean flage,LinearLayout imagelayout){
        // With three views already in the layout, the toast shows and the bitmap is dropped, so a
        // fourth URL never gets a thumbnail.
        if(imagelayout.getChildCount()>2){
            Toast.makeText(this, "最多上传三张图片！", Toast.LENGTH_SHORT).show();
            return;
        }
        Bitmap bitmap1 = compressionBigBitmap(bitmap, flage);

        ImageView im = new ImageView(this);
        im.setPadding(1,0,0,0);
        im.setImageBitmap(bitmap1);
        imagelayout.addView(im);
        im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                im.setDrawingCacheEnabled(true);
                // The dialog receives the original bitmap rather than the scaled thumbnail, so
                // tapping shows the full image.
                MyImageDialog imageDialog = new MyImageDialog(mContext,R.style.dialogWindowAnim,0,-300,bitmap);
                imageDialog.show();
            }
        });
    }

    private void showLLImgs(Bitmap bitmap,boolean flage,final File image_data){
        // The limit is checked before the File is added, so a rejected photo never reaches
        // listiamg and is never uploaded.
        if(ll_imgs.getChildCount()>2){
            Toast.makeText(this, "最多上传三张图片，可点击删除已选择的图片！", Toast.LENGTH_SHORT).show();
            return;
        }
        listiamg.add(image_data);
        Bitmap bitmap1 = compressionBigBitmap(bitmap, flage);
        final View view = getLayoutInflater().inflate(R.layout.imageview_delete, null);
        ImageView imageView = (ImageView)view.findViewById(R.id.ImageView);
        final ImageView delete_image_view = (ImageView)view.findViewById(R.id.delete_image_view);
        view.setPadding(25,0,0,0);
        imageView.setImageBitmap(bitmap1);
        ll_imgs.addView(view);

        // The tag holds this photo's File, so a delete tap removes exactly that entry from
        // listiamg together with its view.
        delete_image_view.setTag(image_data);
        delete_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                ll_imgs.removeView(view);
                listiamg.remove(delete_image_view.getTag());
            }
        });
    }
    /**
     * flage 是否需要旋转
     * @param bitmap
     */
    private Bitmap compressionBigBitmap(Bitmap bitmap,boolean flage){
        // Any bitmap wider than 250 px is scaled to 180 px wide with the aspect ratio kept. For
        // example, 1000×750 gives a scale of 0.18 and a 180×135 result, while bitmaps 250 px wide
        // or narrower come back unchanged.
        if(bitmap.getWidth()>250){
            float scalewidth = (float) (180) / bitmap.getWidth();
            Matrix matrix = new Matrix();
            // The rotation is set first and the uniform scale is appended after it, so a rotated
            // 1000×750 input ends as 135×180. Every caller in this class passes false, so no
            // rotation happens here.
            if(flage){
                /**
                 * Set the matrix to rotate by the specified number of degrees.
                 */
                matrix.setRotate(90);
            }
            matrix.postScale(scalewidth,scalewidth);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }else {
            return bitmap;
        }

    }
    /**
     * 弹出提示
     */

    private void prompting() {

        // Index 0 is the album and 1 the camera; the click handler below branches on that index.
        CharSequence[]  dialog_itemSelect = {"相册", "拍照"};

        new AlertDialog.Builder(this)
                .setTitle("选择照片")
                .setItems(dialog_itemSelect, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (i == 1) {
                            //获取照片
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
                                imageUri = FileProvider.getUriForFile(Fault2DetailsActivity.this,
                                        "com.example.equipment.zyprotection.fileProvider", outputImage);
                            } else {
                                imageUri = Uri.fromFile(outputImage);
                            }
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);  //这一步才是修改照片存储路径的关键
                            startActivityForResult(intent, TAKE_PHOTO);
                        } else {
                            // The album path asks for storage permission first; the answer arrives
                            // in onRequestPermissionsResult, which opens the album only when it is
                            // granted.
                            if (ContextCompat.checkSelfPermission(Fault2DetailsActivity.this, Manifest.permission  .WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(Fault2DetailsActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, APPLY_PERMISSION);
                            } else {
                                openAlbum();
                            }
                        }

                    }
                }).create().show();
    }

    private void openAlbum() {
        // Lets any app that serves images return one through onActivityResult under CHOOSE_PHOTO.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, CHOOSE_PHOTO);

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        switch (requestCode) {
            case TAKE_PHOTO:
                // A cancelled capture leaves the empty file created in prompting and adds nothing.
                if (resultCode == RESULT_OK) {
                    try {
                        InputStream inputStream = getContentResolver().openInputStream(imageUri);
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // Rotates by the orientation read from the file at imagePath so the
                        // thumbnail stands upright; a null result adds nothing.
                        Bitmap end = PhotoRotateUtil.rotateBitmapByDegree(bitmap,PhotoRotateUtil.getBitmapDegree(imagePath));
                        if(end!=null){
                            showLLImgs(end,false,new File(imagePath));
                        }

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }


                }
                break;
            case CHOOSE_PHOTO:
                if (resultCode == RESULT_OK) {
                    String photoPath = null;
                    // KitKat and later may return document Uris that need extra resolution, while
                    // older versions return a Uri that can be queried directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        photoPath = handleImageOnKitKat(data);
                    } else {
                        photoPath = handleImageBeforeKitKat(data);
                    }
                    // An unresolved path, for example from a document provider this code does not
                    // handle, ends the pick silently.
                    if (photoPath == null) {
                        break;
                    }

                    // Decodes the full file before rotation; the thumbnail scaling happens later
                    // in showLLImgs.
                    Bitmap begin = BitmapFactory.decodeFile(photoPath);
                    Bitmap  bitmap = PhotoRotateUtil.rotateBitmapByDegree(begin, PhotoRotateUtil.getBitmapDegree(photoPath));

                    if (bitmap != null) {
                        showLLImgs(bitmap,false,new File(photoPath));
                    }

                }
                break;
            default:
                break;
        }
    }

    private String handleImageBeforeKitKat(Intent data) {
        // Before KitKat the picker returns a plain content Uri, so a direct query without a
        // selection is enough.
        Uri uri = data.getData();
        return getImagePath(uri, null);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private String handleImageOnKitKat(Intent data) {

        // Resolves the picked Uri to a file path. Media documents are resolved by their numeric
        // id, downloads by a "raw:" prefix or by id, plain content Uris by a direct query and file
        // Uris by their path. Any other document authority returns null.
        String imagePath = null;
        Uri uri = data.getData();
        if (DocumentsContract.isDocumentUri(this, uri)) {
            //如果是document类型的uri,则通过document id 处理
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // Media document ids have the form "type:id"; for "image:42" the part after the
                // colon gives the selection "_id=42".
                String id = docId.split(":")[1];//解析数字格式的
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                if (docId.startsWith("raw:")) {
                    // A raw: id carries the path itself, so "raw:/storage/x.jpg" becomes
                    // "/storage/x.jpg" after dropping the four-character prefix.
                    imagePath = docId.substring(4);
                } else {
                    try {
                        // A non-numeric id throws NumberFormatException, which is caught and
                        // leaves the path null.
                        Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                        imagePath = getImagePath(contentUri, null);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            //如果是普通路径
            imagePath = getImagePath(uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            //如果是file类型的uri，直接获取图片对应的路径
            imagePath = uri.getPath();
        }
        return imagePath;
    }

    /**
     * Queries the Uri, optionally filtered by selection, and returns the DATA column of the first
     * row. A null cursor or an empty result gives null, and the cursor is closed in either case.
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
        switch (requestCode) {
            // A denial does nothing, so the user has to tap again.
            case APPLY_PERMISSION:
                // grantResults can be empty when the request is interrupted, so its length is
                // checked before reading the first entry.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openAlbum();
                }
                break;
        }
    }
}
