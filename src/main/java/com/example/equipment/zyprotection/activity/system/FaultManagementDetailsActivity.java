/*
 * Shows the details of one repair record whose id comes from the launching intent's "repairId"
 * extra. onCreate binds the views and calls initData. initData posts the id to the repair detail
 * endpoint, keeps the returned data object and fills the screen once the request ends, with the
 * state field deciding which sections appear. Comma-separated image URLs are fetched one request
 * each through getBitmap, and showImgs shrinks and appends each bitmap. The approve and reject
 * dialogs send a state change through Modify, which reuses the version that initData read.
 */
package com.example.equipment.zyprotection.activity.system;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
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
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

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

public class FaultManagementDetailsActivity extends AppCompatActivity {
    /**
     * Each view field is assigned by ButterKnife.bind in onCreate and is null before that call;
     * the layout must contain every id listed here or binding throws.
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
    @BindView(R.id.tv_handlerStr)
    TextView tv_handlerStr;
    @BindView(R.id.tv_submitTime)
    TextView tv_submitTime;
    @BindView(R.id.tv_repairExplain)
    TextView tv_repairExplain;
    @BindView(R.id.tv_resultImage)
    TextView tv_resultImage;
    @BindView(R.id.tv_resultType)
    TextView tv_resultType;
    @BindView(R.id.tv_repairCount)
    TextView tv_repairCount;
    @BindView(R.id.tv_initialImage)
    TextView tv_initialImage;
    @BindView(R.id.ll_Maintenance_information)
    LinearLayout ll_Maintenance_information;
    @BindView(R.id.ll_initialImage)
    LinearLayout ll_initialImage;
    @BindView(R.id.ll_imgs)
    LinearLayout ll_imgs;
    /**
     * The three audit text views sit in the ll_audit2 section. State "2" fills them with rejection
     * details and state "4" with review details.
     */
    @BindView(R.id.tv_auditname)
    TextView tv_auditname;
    @BindView(R.id.tv_auditlist)
    TextView tv_auditlist;
    @BindView(R.id.tv_aubeizhu)
    TextView tv_aubeizhu;
    @BindView(R.id.ll_audit2)
    LinearLayout ll_audit2;
    private Context mContext;
    /**
     * Version string read from the detail response and sent back by Modify; it is null until
     * initData's response has been applied.
     */
    private String version;
    /**
     * Record id from the intent, used for the detail request and for every state change sent by
     * Modify.
     */
    private String repairId;
    private List<JSONObject> mData;
    /**
     * Spinner created in onBefore of the detail request; dismissed in onAfter and again in
     * onDestroy, where the null check covers a destroy before any request started.
     */
    private ProgressView progressView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faultmanagamentdetails);
        // Binding must come before initData, because the response handler writes into the bound
        // views.
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        mContext = this;
        // No check is made here; initData receives whatever the extra holds, including null when
        // it is absent.
        repairId = getIntent().getStringExtra("repairId");
        initData(repairId);
    }


    /**
     * 获取故障详情
     */
    private void initData(String id) {
        mData = new ArrayList<JSONObject>();
        // The tag ties this request to the activity so that onDestroy's cancelTag can stop it.
        OkGo.<String>post(CustomerSpUtils.getRepairAddress() + Appconfig.URL_getRepairDetails).tag(this).params("repairId", id).execute(new StringCallback() {
            // Holds the parsed data object between onSuccess and onAfter. It stays null when the
            // code is not "0", when parsing fails or when the request errors, and onAfter then
            // leaves the screen unfilled.
            JSONObject Data = null;

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                progressView = ProgressView.create(FaultManagementDetailsActivity.this).setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                        .setDimAmount(0.5f);
                progressView.show();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject object = new JSONObject(s);
                    String Code = object.getString("code");
                    // Only a response with code "0" is accepted; any other code is dropped without
                    // a message.
                    if ("0".equals(Code)) {
                        Data = object.getJSONObject("data");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(FaultManagementDetailsActivity.this, "数据解析异常", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(FaultManagementDetailsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }

            // OkGo calls onAfter after either onSuccess or onError, so the spinner is dismissed on
            // both paths and the views are filled here rather than in onSuccess.
            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                progressView.dismiss();
                if (Data != null) {
                    // Each getString throws JSONException when its key is missing. The catch below
                    // then stops filling, so views after the failing key keep their layout
                    // defaults.
                    try {
                        //在线状态
                        String state = Data.getString("state");
                        version = Data.getString("version");
                        Log.e("tag", "-------state----" + state);
                        // The same state string picks the label text, its color resource and its
                        // background drawable through three JudgmentType lookups.
                        tv_onlineState.setText(JudgmentType.judgmentFaultM(state));
                        tv_onlineState.setTextColor(mContext.getResources().getColor(JudgmentType.Faultstate(state)));
                        tv_onlineState.setBackground(mContext.getResources().getDrawable(JudgmentType.Faultbackgroundstate(state)));
                        //单位名称
                        tv_unitName.setText(Data.getString("unitName"));
                        //单位地址
                        tv_unitAddress.setText(Data.getString("unitAddress"));
                        //故障内容
                        tv_faultContent.setText(Data.getString("faultContent"));
                        //上报时间
                        tv_createDate.setText(TransferDate.TransferDate24(Data.getString("createDate")));
                        //上报人员
                        tv_createStr.setText(Data.getString("createStr"));
                        //初始图片
                        String initialImage = Data.getString("initialImage");
                        //故障图片
                        if (!JudgmentType.JudeisEmpty(initialImage)) {
                            // Each comma-separated URL is fetched separately. For example
                            // "a.jpg,b.jpg" starts two downloads, and their images are appended in
                            // the order the downloads complete.
                            String[] urls = initialImage.split(",");
                            for (int i = 0; i < urls.length; i++) {
                                getBitmap(urls[i], true);
                            }
                        } else {
                            ll_initialImage.setVisibility(View.GONE);
                            tv_initialImage.setText("无");
                        }
                        // State "1" hides the maintenance section, so none of its fields are read
                        // and no result images are requested.
                        if (state.equals("1")) {
                            ll_Maintenance_information.setVisibility(View.GONE);
                        } else {
                            // Read first in this branch, so a missing key throws before the
                            // section is made visible.
                            String resultImage = Data.getString("resultImage");
                            //维护信息
                            ll_Maintenance_information.setVisibility(View.VISIBLE);
                            //维修人员
                            tv_handlerStr.setText(JudgmentType.Judgenull(Data.getString("handlerStr")));
                            //提交时间
                            tv_submitTime.setText(TransferDate.TransferDate24(Data.getString("submitTime")));
                            //维修说明
                            tv_repairExplain.setText(JudgmentType.Judgenull(Data.getString("repairExplain")));
                            //解决方案
                            tv_resultType.setText(JudgmentType.judgmentFaultresultType(Data.getString("resultType")));
                            //第几次维修
                            tv_repairCount.setText(JudgmentType.Judge0(Data.getString("repairCount")));
                            //结果图片
                            if (!JudgmentType.JudeisEmpty(resultImage)) {
                                String[] urls = resultImage.split(",");
                                for (int i = 0; i < urls.length; i++) {
                                    getBitmap(urls[i], false);
                                }
                            } else {
                                ll_imgs.setVisibility(View.GONE);
                                tv_resultImage.setText("无");
                            }
                        }

                        // These checks only choose the audit section; for states other than "2"
                        // and "4", ll_audit2 keeps its layout visibility.
                        if (state.equals("2")) {
                            //用户打回
                            ll_audit2.setVisibility(View.VISIBLE);
                            // With a null fallback, a missing rejection reason shows "无"
                            // placeholders instead of throwing. rejectName and rejectDate are read
                            // only when a reason is present.
                            String rejectExplain = Data.optString("rejectExplain", null);
                            if (rejectExplain != null) {
                                tv_auditname.setText(JudgmentType.Judgenull(Data.getString("rejectName")));
                                tv_auditlist.setText(TransferDate.TransferDate24(Data.getString("rejectDate")));
                                tv_aubeizhu.setText(JudgmentType.Judgenull(rejectExplain));
                            } else {
                                tv_auditname.setText("无");
                                tv_auditlist.setText("无");
                                tv_aubeizhu.setText("无");
                            }
                        } else if (state.equals("4")) {
                            //审核人员
                            ll_audit2.setVisibility(View.VISIBLE);
                            tv_auditname.setText(JudgmentType.Judgenull(Data.getString("auditorStr")));
                            //审核时间
                            tv_auditlist.setText(TransferDate.TransferDate24(Data.getString("overTime")));
                            //审核备注
                            tv_aubeizhu.setText(JudgmentType.Judgenull(Data.getString("evaluation")));
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        });
    }

    //从服务器获取图片
    private void getBitmap(String path, final boolean isInitial) {
        // Downloads one image and appends it to the initial-image row when isInitial is true,
        // otherwise to the result-image row. A null bitmap is ignored, and a failed download adds
        // nothing.
        OkGo.<Bitmap>get(path).tag(this).execute(new BitmapCallback() {
            @Override
            public void onSuccess(Bitmap bitmap, Call call, Response response) {
                if (bitmap == null) {
                    return;
                }
                if (isInitial) {
                    // Both branches pass false for isGallery, so downloaded images are scaled but
                    // never rotated.
                    showImgs(bitmap, false, ll_initialImage);
                } else {
                    showImgs(bitmap, false, ll_imgs);

                }
            }

            @Override
            public void onAfter(Bitmap b, Exception e) {
                super.onAfter(b, e);
            }
        });
    }

    /**
     * Bound to the return button; the switch has only that case, so any other id does nothing.
     */
    @OnClick(R.id.faulimandetails_return)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.faulimandetails_return:
                ActManager.finishActivity(this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels every request tagged with this activity: the detail load, image downloads and
        // Modify calls.
        OkGo.getInstance().cancelTag(this);
        if (progressView != null) {
            progressView.dismiss();
        }
        super.onDestroy();
        ActManager.finishActivity(FaultManagementDetailsActivity.class);
    }

    /**
     * 将图片添加到布局中
     */
    private void showImgs(Bitmap bitmap, boolean isGallery, final LinearLayout ll) {
        // Caps each row: once the container already has three or more child views, a new bitmap is
        // rejected with a toast.
        if (ll.getChildCount() > 2) {
            Toast.makeText(this, "最多上传三张图片！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The row shows the shrunk copy, while the click listener below opens the dialog with the
        // full downloaded bitmap.
        Bitmap bitmap0 = compressionBigBitmap(bitmap, isGallery);
        final ImageView im = new ImageView(this);
        im.setPadding(1, 0, 0, 0);
        im.setImageBitmap(bitmap0);
        ll.addView(im);
        im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                im.setDrawingCacheEnabled(true);
                MyImageDialog myImageDialog = new MyImageDialog(mContext, R.style.dialogWindowAnim, 0, -300, bitmap);
                myImageDialog.show();
            }
        });
    }

    /**
     * 压缩图片尺寸
     */
    private Bitmap compressionBigBitmap(Bitmap temBitmap, boolean isGallery) {
        // Images up to 250 pixels wide are returned unchanged; wider ones are scaled uniformly to
        // 180 pixels wide. Example: a 1000x800 bitmap gives scale 0.18 and comes out 180x144.
        int defaultWidth = 180;
        int w = temBitmap.getWidth();
        if (w > 250) {
            float scale = defaultWidth / (float) w;
            Matrix matrix = new Matrix();
            if (isGallery) {
                // Rotation is set first and scaling is post-concatenated, so with rotation the
                // 180-pixel target ends up as the height.
                matrix.setRotate(90);
            }
            matrix.postScale(scale, scale);
            temBitmap = Bitmap.createBitmap(temBitmap, 0, 0, w, temBitmap.getHeight(), matrix, true);
        }
        return temBitmap;
    }

    //是否同意系统信息
    private void showExitDialogMaintenance(String name1, String name2) {
        // Confirmation dialog with a title and message from the caller. Confirm dismisses it and
        // sends state "4" with an empty rejection text through Modify, while cancel only
        // dismisses.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_signid_ialog3);
        dialog.show();
        TextView titel = (TextView) dialog.findViewById(R.id.titel);
        TextView massage = (TextView) dialog.findViewById(R.id.massage);
        titel.setText(name1);
        massage.setText(name2);
        TextView tv_cancel = (TextView) dialog.findViewById(R.id.cancel);
        TextView tv_determine = (TextView) dialog.findViewById(R.id.determine);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Modify(repairId, version, "4", "");
            }
        });
    }


    /**
     * 审核故障
     */
    private void Modify(String repairId, String version, String state, String rejectExplain) {
        // Posts the record id, the version from the last detail load, the target state and the
        // rejection text. On code "0" it opens FaultManagementActivity. Otherwise it shows the
        // server's error text, or a generic network message when that text is empty.
        OkGo.<String>post(CustomerSpUtils.getRepairAddress() + Appconfig.modifyRepair).tag(this).params("repairId", repairId).params("version", version).params("state", state).params("rejectExplain", rejectExplain).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject object = new JSONObject(s);
                    String Code = object.getString("code");
                    if ("0".equals(Code)) {
                        Intents.getIntents().Intent(mContext, FaultManagementActivity.class, null);
                    } else {
                        String error = object.getString("error");
                        if ("".equals(error)) {
                            Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    // A malformed response or a missing code or error key is only logged; no
                    // message is shown.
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

    /*
     * 驳回理由输入框
     */
    public void showExitDialogMaintenance(Context context) {
        // Rejection dialog whose trimmed input must be non-empty, or a toast asks for a reason and
        // the dialog stays open. A valid reason dismisses the dialog and sends state "2" with that
        // text.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_signid_ialog5);
        dialog.show();
        final EditText et_other = (EditText) dialog.findViewById(R.id.et_other);
        TextView tv_cancel = (TextView) dialog.findViewById(R.id.cancel);
        TextView tv_determine = (TextView) dialog.findViewById(R.id.determine);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ed_et_other = et_other.getText().toString().trim();
                if (!ed_et_other.isEmpty()) {
                    dialog.dismiss();
                    Modify(repairId, version, "2", ed_et_other);
                } else {
                    Toast.makeText(mContext, "请填写驳回原因在提交！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
