/*
 * Shows one device's details and its channel list. onCreate reads deviceId and deviceName from the
 * launching Intent, binds the views, then calls initData, which sends two POST requests at once,
 * both tagged with this activity. The detail request fills the text views in onAfter, or swaps to
 * the no-data layout when no data object was parsed, and starts one bitmap download per
 * comma-separated image URL; showImgs scales each image and appends it to ll_initialImage. The
 * channel request collects JSON objects into mData and attaches an adapter that posts row clicks
 * to the handler, which opens the record log for that channel id.
 */
package com.example.equipment.zyprotection.activity.firefacilities;

import adapter.BaseJSONRecyclerViewAdapter;
import adapter.fdchnnelAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.equipment.zyprotection.R;
import com.example.equipment.zyprotection.activity.system.AlarmlogActivity;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import progressview.ProgressView;

import util.Dialog.MyImageDialog;
import util.JudgmentType;
import util.TransferDate;

/**
 * 防火门通道细节
 */
public class FiredoorChannelDetailsActivity extends AppCompatActivity {

    /**
     * Set in onCreate before initData, so every network callback can build toasts, dialogs and
     * resources from it.
     */
    private Context mContext;
    /**
     * Starts as the Intent extra and is overwritten by the detail response's deviceId when its
     * code is "0"; the log button sends whichever value is current.
     */
    private String deviceId;
    private String deviceName;
    /**
     * Created only in the channel request's onAfter, and only when at least one channel arrived.
     */
    private BaseJSONRecyclerViewAdapter adapter;
    private RecyclerView mRecyclerView;
    /**
     * Created in the detail request's onBefore, so it stays null until that request starts;
     * onDestroy checks for this.
     */
    private ProgressView progressView;

    @BindView(R.id.ll_According)
    LinearLayout ll_According;
    @BindView(R.id.ll_Nodata)
    LinearLayout ll_Nodata;
    @BindView(R.id.txt_lastOnlineDate)
    TextView txt_lastOnlineDate;
    @BindView(R.id.txt_deviceName)
    TextView txt_deviceName;
    @BindView(R.id.txt_deviceModel)
    TextView txt_deviceModel;
    @BindView(R.id.txt_dchnnelCoun)
    TextView txt_dchnnelCoun;
    @BindView(R.id.txt_devSerialNo)
    TextView txt_devSerialNo;
    @BindView(R.id.txt_networkType)
    TextView txt_networkType;
    @BindView(R.id.txt_simCard)
    TextView txt_simCard;
    @BindView(R.id.txt_simCardData)
    TextView txt_simCardData;
    @BindView(R.id.txt_comments)
    TextView txt_comments;
    @BindView(R.id.tv_onlineState)
    TextView tv_onlineState;
    @BindView(R.id.ll_initialImage)
    LinearLayout ll_initialImage;
    @BindView(R.id.tv_initialImage)
    TextView tv_initialImage;
    @BindView(R.id.point_titleText)
    TextView point_titleText;

    /**
     * Replaced with a fresh list in initData just before the channel request; onSuccess appends to
     * it and onAfter checks its size.
     */
    private List<JSONObject> mData = null;
    //通道点击回调
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj is cast before the switch, so every message sent here must carry a String or
            // null, or the cast throws.
            String deviceChannelId = (String) msg.obj;
            Bundle bundle = null;
            switch (msg.what) {
                //记录日志
                case 1:
                    // The channel id is passed to RecordlogActivity under the key
                    // "deviceChannelId".
                    bundle = new Bundle();
                    bundle.putString("deviceChannelId", deviceChannelId);
                    Intents.getIntents().Intent(mContext, RecordlogActivity.class, bundle);
                    break;
                default:
                    break;
            }
        }

    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firedoorchnneldetails);
        // Binding must follow setContentView, because the binding looks views up in the window's
        // decor view.
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        mContext = this;
        Intent intent = getIntent();
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        // The title view keeps its layout text unless deviceName is non-empty according to
        // JudeisEmpty.
        if (!JudgmentType.JudeisEmpty(deviceName)) {
            point_titleText.setText(deviceName);
        }
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_nb_recycleview);
        // Runs last, because the channel callback needs mRecyclerView and both requests need
        // deviceId.
        initData();
    }

    @Override
    protected void onDestroy() {
        // Every request this activity starts, including each image download, uses this tag, so
        // this one call cancels all of them.
        OkGo.getInstance().cancelTag(this);
        // progressView is still null if the detail request never reached onBefore.
        if (progressView != null) {
            progressView.dismiss();
        }
        super.onDestroy();
    }

    @OnClick({R.id.Firedoor_return, R.id.txt_the_log})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Firedoor_return:
                ActManager.finishActivity(this);
                break;
            case R.id.txt_the_log:
                Bundle bundle = new Bundle();
                // AlarmlogActivity receives a fixed display name plus the current deviceId.
                bundle.putString("name", "防火门设备");
                bundle.putString("deviceId", deviceId);
                Intents.getIntents().Intent(this, AlarmlogActivity.class, bundle);
                break;
        }
    }

    /***
     * 解析接口请求数据
     */
    private void initData() {
        OkGo.<String>post(Appconfig.getDeviceDetails)
                .tag(this)
                .params("deviceId", deviceId)
                .execute(new StringCallback() {
                    // Kept as fields of the callback object so that onSuccess can hand the parsed
                    // values to onAfter.
                    JSONObject Data = null;
                    String initialImage = null;

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // A spinning indicator over a half-dimmed screen, dismissed at the end of
                        // onAfter.
                        progressView = ProgressView.create(mContext)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5f);
                        progressView.show();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jObject = new JSONObject(s);
                            // Only code "0" counts as success; any other code leaves Data null, so
                            // onAfter shows the no-data layout.
                            if ("0".equals(jObject.getString("code"))) {
                                Data = jObject.getJSONObject("data");
                                // If deviceId or buildImage is missing, the JSONException arrives
                                // after Data is set, so onAfter still fills the fields and treats
                                // the image list as empty.
                                deviceId = Data.getString("deviceId");
                                initialImage = Data.getString("buildImage");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Only a toast is shown here; onAfter still decides which layout to show.
                        Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // Data is non-null only when a successful response was parsed; any key
                        // read in this block that is missing throws and stops filling the
                        // remaining fields.
                        if (Data != null) {
                            try {
                                String text = JudgmentType.Judgenull(Data.getString("onlineState"));
                                // The state badge's text, color and background are changed only
                                // when the normalized value is not "无"; otherwise the layout
                                // defaults stay.
                                if (!text.equals("无")) {
                                    tv_onlineState.setText(JudgmentType.judgmentonlineState(text));
                                    tv_onlineState.setTextColor(mContext.getResources().getColor(JudgmentType.ElectricalsafeRank(text)));
                                    tv_onlineState.setBackground(mContext.getResources().getDrawable(JudgmentType.ElectricalbackgroundsafeRank(text)));
                                }
                                txt_deviceName.setText(JudgmentType.Judgenull(Data.getString("deviceName")));
                                txt_lastOnlineDate.setText(TransferDate.TransferDate24(Data.getString("lastOnlineDate")));
                                txt_deviceModel.setText(JudgmentType.Judgenull(Data.getString("deviceModel")));
                                txt_dchnnelCoun.setText(JudgmentType.Judgenull(Data.getString("channelCount")));
                                txt_devSerialNo.setText(JudgmentType.Judgenull(Data.getString("devSerialNo")));
                                txt_networkType.setText(JudgmentType.judgmentnetworkType(Data.getString("networkType")));
                                // Joins the module type and the card number with two spaces.
                                txt_simCard.setText(JudgmentType.JudgeNBmoduleType(Data.getString("simType")) + "  " + JudgmentType.Judgenull(Data.getString("simCard")));
                                // Shows the SIM validity as "start - end", each date converted by
                                // TransferYear.
                                txt_simCardData.setText(TransferDate.TransferYear(Data.getString("startDate")) + " - " + TransferDate.TransferYear(Data.getString("endDate")));
                                txt_comments.setText(JudgmentType.Judgenull(Data.getString("comments")));
                                //判断数组是否有值，并且输出
                                if (!JudgmentType.JudeisEmpty(initialImage)) {
                                    // For example, "a.jpg,b.jpg" starts two independent downloads;
                                    // images are appended in the order they finish, not in list
                                    // order.
                                    String[] split = initialImage.split(",");
                                    for (int i = 0; i < split.length; i++) {
                                        getBitmap(split[i]);
                                    }
                                } else {
                                    ll_initialImage.setVisibility(View.GONE);
                                    tv_initialImage.setText("无");
                                }
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                        } else {
                            ll_According.setVisibility(View.GONE);
                            ll_Nodata.setVisibility(View.VISIBLE);
                        }
                        // Dismissed on both branches, so the spinner never outlives this callback.
                        progressView.dismiss();
                    }
                });
        /***
         * 解析防火门通道
         */
        mData = new ArrayList<>();
        // Sent right away without waiting for the detail response, so it uses the deviceId taken
        // from the Intent.
        OkGo.<String>post(Appconfig.URL_queryChannelByDeviceId)
                .tag(this)
                .params("deviceId", deviceId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jObject = new JSONObject(s);
                            if ("0".equals(jObject.getString("code"))) {
                                JSONArray arrays = jObject.getJSONArray("data");
                                int length = arrays.length();
                                for (int i = 0; i < length; i++) {
                                    mData.add(arrays.getJSONObject(i));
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
                        // With no channels, the RecyclerView never gets an adapter or a layout
                        // manager.
                        if (mData.size() != 0) {
                            // The adapter receives the handler, so row clicks arrive as messages
                            // with what 1 and the channel id in obj.
                            adapter = new fdchnnelAdapter(mContext, handler);
                            adapter.setData(mData);
                            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                            mRecyclerView.setAdapter(adapter);
                        }
                    }
                });
    }


    /**
     * 下载图片并显示
     */
    private void getBitmap(String url) {
        // One tagged GET per URL; failures only reach the empty onAfter, so a broken URL simply
        // adds no image.
        OkGo.<Bitmap>get(url)
                .tag(this)
                .execute(new BitmapCallback() {
                    @Override
                    public void onSuccess(Bitmap bitmap, Call call, Response response) {
                        // Images are never rotated on this path.
                        showImgs(bitmap, false, ll_initialImage);
                    }

                    @Override
                    public void onAfter(Bitmap bitmap, Exception e) {
                        super.onAfter(bitmap, e);
                    }
                });
    }

    private void showImgs(Bitmap mBitmap, boolean isRotate, LinearLayout linearLayout) {
        // Once the container has three children, each further image is dropped with a toast;
        // starting empty, at most three images are shown.
        if (linearLayout.getChildCount() > 2) {
            Toast.makeText(this, "最多显示三张图片！", Toast.LENGTH_SHORT).show();
            return;
        }

        Bitmap bitmap = compressionBigBitmap(mBitmap, isRotate);

        final ImageView im = new ImageView(this);
        // A 1-pixel left padding separates the images added side by side.
        im.setPadding(1, 0, 0, 0);
        im.setImageBitmap(bitmap);
        linearLayout.addView(im);
        im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                im.setDrawingCacheEnabled(true);
                // The dialog gets the original mBitmap, not the scaled copy, so it shows the
                // full-size image.
                MyImageDialog dialog = new MyImageDialog(mContext, R.style.dialogWindowAnim, 0, -300, mBitmap);
                dialog.show();
            }
        });
    }

    /**
     * Bitmaps wider than 250 px are scaled down to 180 px wide, keeping the aspect ratio: 1000x800
     * gives scale 0.18 and a 180x144 result. Width 250 or less is returned unchanged and is never
     * rotated, even when isRotate is true.
     */
    private Bitmap compressionBigBitmap(Bitmap props, boolean isRotate) {
        int width = props.getWidth();
        int widthPixels = 250;
        if (width > widthPixels) {
            float scale = 180f / props.getWidth();
            Matrix matrix = new Matrix();
            if (isRotate) {
                matrix.setRotate(90);
            }
            // postScale applies after the rotation, so a rotated image is scaled by the scale
            // computed from its original width.
            matrix.postScale(scale, scale);
            return Bitmap.createBitmap(props, 0, 0, props.getWidth(), props.getHeight(), matrix, true);
        }
        return props;
    }


}
