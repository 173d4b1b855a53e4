/*
 * Shows one repair record whose id comes from the launching intent under "repairId". onCreate
 * binds the views and posts that id to the repair-details endpoint. When the reply's code is "0",
 * its data object fills the state badge, unit, fault, date and creator fields, and each
 * comma-separated image URL is downloaded separately and added as a thumbnail to the image row.
 * The submit button posts the same id to the submit endpoint and, on code "0", opens
 * Fault2DetailsActivity with it. The two dialog methods change the state through Modify, which
 * sends the version saved from the details reply, so they rely on the details load having
 * finished. Every request is tagged with the activity, so onDestroy can cancel all of them at
 * once.
 */
package com.example.equipment.zyprotection.activity.system;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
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
import util.TransferDate;

public class Fault1DetailsActivity extends AppCompatActivity {
    /**
     * The fields annotated with BindView are assigned by the generated binding when
     * ButterKnife.bind runs in onCreate, and they are cleared again by its unbind.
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
    @BindView(R.id.tv_initialImage)
    TextView tv_initialImage;
    @BindView(R.id.ll_initialImage)
    LinearLayout ll_initialImage;


    /**
     * This holds the activity itself, set in onCreate, and the callbacks and dialogs use it for
     * toasts and resources.
     */
    private Context mContext;
    /**
     * This is created in onBefore of the details request, so it stays null until that request
     * starts; onDestroy checks for that.
     */
    private ProgressView progressView;
    private List<JSONObject> mData;
    /**
     * This holds the id read from the intent, and it is sent as the "repairId" parameter of the
     * details, submit and modify requests.
     */
    private String repairId;
    /**
     * This is copied from the "version" field of the details reply and stays null until that reply
     * is applied; Modify sends it with each state change.
     */
    private String version;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fault1details);
        // This must follow setContentView, because the binding looks views up in the content
        // already set, and a missing required view throws.
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        mContext=this;
        // getStringExtra returns null when the extra is absent, and that null is passed on
        // unchanged to initData.
        repairId=getIntent().getStringExtra("repairId");
        initData(repairId);
    }

    private void initData(String repairId) {
        mData = new ArrayList<>();
        // The URL is the stored repair base address plus the details endpoint constant; the
        // activity tag lets onDestroy cancel this request.
        OkGo.<String>post(CustomerSpUtils.getRepairAddress()+Appconfig.URL_getRepairDetails)
                .tag(this)
                .params("repairId", repairId)
                .execute(new StringCallback() {
                    // This is shared between onSuccess, which stores the data object, and onAfter,
                    // which reads it. It stays null on error, on parse failure or when the code is
                    // not "0", and then onAfter leaves every view unchanged.
                    JSONObject Data=null;

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        //显示loadingProgress
                        progressView = progressview.ProgressView.create(Fault1DetailsActivity.this)
                                .setStyle(progressview.ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5f);
                        progressView.show();
                    }
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        //解析json
                        try {
                            JSONObject jsonData = new JSONObject(s);
                            // Only code "0" counts as success. Any other code leaves Data null and
                            // shows no message, while a missing "code" key throws and shows the
                            // parse-error toast.
                            if ("0".equals(jsonData.getString("code"))){
                                Data = jsonData.getJSONObject("data");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(Fault1DetailsActivity.this, "数据解析异常", Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(Fault1DetailsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }
                    /**
                     * 网络请求结束后(成功 , 失败 ,后执行）
                     */
                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // progressView was set in onBefore of this same request, so it is non-null
                        // here.
                        progressView.dismiss();
                        if (Data !=null){
                            try {
                                // Each getString throws if its key is missing. That stops filling
                                // the views partway and keeps the fields already set.
                                String status=Data.getString("state");
                                version=Data.getString("version");
                                // The one state string picks the label text, the text colour and
                                // the background drawable, all through JudgmentType.
                                tv_onlineState.setText(JudgmentType.judgmentFaultM(status));
                                tv_onlineState.setTextColor(mContext.getResources().getColor(JudgmentType.Faultstate(status)));
                                tv_onlineState.setBackground(mContext.getResources().getDrawable(JudgmentType.Faultbackgroundstate(status)));
                                tv_unitName.setText(Data.getString("unitName"));
                                tv_unitAddress.setText(Data.getString("unitAddress"));
                                tv_faultContent.setText(Data.getString("faultContent"));
                                tv_createDate.setText(TransferDate.TransferDate24(Data.getString("createDate")));
                                tv_createStr.setText(Data.getString("createStr"));
                                String initialImage=Data.getString("initialImage");
                                // A non-empty value is split on commas, and each URL gets its own
                                // download. For example, "a.jpg,b.jpg" makes two requests, and
                                // each thumbnail is added when its download completes, so the row
                                // follows completion order rather than list order.
                                if (!JudgmentType.JudeisEmpty(initialImage)){
                                    String[] all_img = initialImage.split(",");
                                    for (int i = 0; i < all_img.length; i++) {
                                        getBitmap(all_img[i]);
                                    }
                                }else {
                                    // When there is no image, the thumbnail row is hidden and the
                                    // label shows "无" instead.
                                    ll_initialImage.setVisibility(View.GONE);
                                    tv_initialImage.setText("无");
                                }
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                });
    }
    /**
     * This downloads the image at the given full URL, tagged like the other requests, and hands
     * the bitmap to showImgs without rotation.
     */
    private void getBitmap(String imgPath) {
        OkGo.<Bitmap>get(imgPath)
                .tag(this)
                .execute(new BitmapCallback() {

                    @Override
                    public void onSuccess(Bitmap bitmap, Call call, Response response) {
                        showImgs(bitmap,false,ll_initialImage);
                    }

                    @Override
                    public void onAfter(Bitmap bitmap, Exception e) {
                        super.onAfter(bitmap, e);
                    }
                });
    }

    /**
     * The generated binding routes both buttons here through debounced listeners.
     */
    @OnClick({R.id.faulimandetails_return,R.id.tv_rejected})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.faulimandetails_return://返回
                ActManager.finishActivity(this);
                break;
            case R.id.tv_rejected://提交
                // This sends the id from the intent directly; unlike Modify, it needs neither
                // version nor the loaded details.
                submitRepair(repairId);
                break;
        }
    }
    /**
     * 提交
     * @param repairId 报修单id
     */
    private void submitRepair(final String repairId) {
        OkGo.<String>post(CustomerSpUtils.getRepairAddress()+Appconfig.submitRepair)
                .tag(this)
                .params("repairId",repairId)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        //解析json
                        try {
                            JSONObject jsonData = new JSONObject(s);
                            // On code "0", the same id is passed in a Bundle to the next detail
                            // screen.
                            if ("0".equals(jsonData.getString("code"))){
                                Bundle bundle =new Bundle();
                                bundle.putString("repairId",repairId);
                                Intents.getIntents().Intent(mContext, Fault2DetailsActivity.class,bundle);
                            }else {
                                // Otherwise the server's "error" text is shown, and an empty text
                                // falls back to the generic network message. A missing "error" key
                                // throws and is only printed, with no toast.
                                String errorMessage = jsonData.getString("error");
                                if ("".equals(errorMessage)) {
                                    Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
                                }else {
                                    Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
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
     * 销毁
     */
    @Override
    protected void onDestroy() {
        // This cancels every request tagged with this activity, including image downloads still in
        // flight.
        OkGo.getInstance().cancelTag(this);
        // The reference is null if no details request ever reached onBefore.
        if (progressView != null) {
            progressView.dismiss();
        }
        super.onDestroy();
        ActManager.finishActivity(Fault1DetailsActivity.class);
    }
    private void showImgs(Bitmap bitmap, boolean isRotation, LinearLayout layout) {
        // The row is counted before adding. With three or more children already present, the
        // bitmap is dropped and a toast is shown instead.
        if (layout.getChildCount() > 2) {
            Toast.makeText(this, "最多上传三张图片！", Toast.LENGTH_SHORT).show();
        } else {
            // Only the thumbnail is scaled. The click listener keeps the original bitmap, so the
            // dialog shows the full-size image.
            Bitmap scaledBitmap = compressionBigBitmap(bitmap, isRotation);
            final ImageView imageView = new ImageView(this);
            imageView.setPadding(1, 0, 0, 0);
            imageView.setImageBitmap(scaledBitmap);  //显示图片
            layout.addView(imageView);
            final Bitmap finalBitmap = bitmap;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    imageView.setDrawingCacheEnabled(true);
                    new MyImageDialog(mContext, R.style.dialogWindowAnim,0,-300,finalBitmap).show();
                }
            });
        }
    }
    /**
     * 该方法用于压缩过大（事实上是宽过大）的bitmap
     *
     * @param bitmap 需要压缩的bitmap
     * @param isrotation 是否对图片做90度旋转
     * @return 返回经过处理的图片
     */
    private Bitmap compressionBigBitmap(Bitmap bitmap, boolean isrotation) {

        // For example, a 720px-wide image gets a scale of 180/720 = 0.25 and becomes 180px wide.
        // Widths of 250 or less are returned as the same object, unrotated even when isrotation is
        // true.
        if (bitmap.getWidth() > 250) {//宽超过250px时缩放到180px宽
            float scale = 180 / (float) bitmap.getWidth();
            Matrix matrix = new Matrix();
            if (isrotation) {
                // setRotate followed by postScale rotates first and then scales. With rotation, a
                // 720x480 image turns into 480x720 and ends as 120x180.
                matrix.setRotate(90);
            }
            matrix.postScale(scale, scale);
            // The filter flag smooths the downsampled pixels.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }

        return bitmap;
    }
    /**
     * 确认对话框，确定后将状态修改为4
     */
    private void showExitDialogMaintenance(String title,String massage) {
        // This is a confirmation dialog whose confirm button calls Modify with state "4" and an
        // empty explanation.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_signid_ialog3);
        dialog.show();
        TextView Title = dialog.findViewById(R.id.titel);
        TextView massageTitle = dialog.findViewById(R.id.massage);
        Title.setText(title);
        massageTitle.setText(massage);

        TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
        TextView determine = (TextView) dialog.findViewById(R.id.determine);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // version here is the value saved from the details reply, and it is still null if
                // that reply has not been applied.
                Modify(repairId,version,"4","");
            }
        });
    }
    /**
     * 修改状态，成功后跳转到故障列表界面
     */
    private void Modify(String repairId, String version, String state, String rejectExplain) {
        // This posts the id, version, target state and explanation to the modify endpoint. On code
        // "0" it opens FaultManagementActivity with no extras.
        OkGo.<String>post(CustomerSpUtils.getRepairAddress()+Appconfig.modifyRepair)
                .tag(this)
                .params("repairId", repairId)
                .params("version", version)
                .params("state", state)
                .params("rejectExplain", rejectExplain)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        //解析json
                        try {
                            JSONObject jsonData = new JSONObject(s);
                            // The error handling matches submitRepair: the server error text is
                            // shown, an empty text falls back to the generic message, and a
                            // missing key is only printed.
                            if ("0".equals(jsonData.getString("code"))) {
                                Intents.getIntents().Intent(Fault1DetailsActivity.this, FaultManagementActivity.class, null);
                            } else {
                                String errorMessage = jsonData.getString("error");
                                if ("".equals(errorMessage)) {
                                    Toast.makeText(Fault1DetailsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                                }else {
                                    Toast.makeText(Fault1DetailsActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(Fault1DetailsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }
                });

    }
    /**
     * 填写原因
     */
    public void showExitDialogMaintenance(Context context) {
        // This dialog asks for a reason and is built on the context passed in rather than on
        // mContext.
        final Dialog dialog = new Dialog(context); dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_signid_ialog5); dialog.show();
        final EditText et_other = dialog.findViewById(R.id.et_other);
        TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
        TextView determine = (TextView) dialog.findViewById(R.id.determine);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }); determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String other = et_other.getText().toString().trim();
                // Because the text is trimmed, whitespace-only input counts as empty, so the
                // dialog stays open and shows a toast. Non-blank text is sent as the explanation
                // with state "2".
                if (!other.isEmpty()){
                    dialog.dismiss();
                    Modify(repairId,version, "2",other);
                }else {
                    Toast.makeText(mContext, "请填写驳回原因在提交！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
