/*
 * Shows the details of one device whose id arrives in the "deviceId" intent extra. initData posts
 * that id, keeps the parsed reply in callback fields during onSuccess, and fills the screen in
 * onAfter. If no data arrived, it switches to a no-data panel instead. The device's image field
 * holds comma-separated URLs, and each URL is downloaded separately. Up to three thumbnails are
 * added, and tapping one opens the full bitmap in a dialog. The log button opens AlarmlogActivity
 * with the current device id. Requests are tagged with the activity so onDestroy cancels them.
 */
package com.example.equipment.zyprotection.activity.firefacilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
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
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import config.ActManager;
import config.Appconfig;

import encapsulation.Intents;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import progressview.ProgressView;

import util.Dialog.MyImageDialog;
import util.JudgmentType;
import util.TransferDate;

/**
 * 组件详情
 */
public class DestroyDetailsActivity extends AppCompatActivity {
    @BindView(R.id.txt_deviceName)
    TextView txt_deviceName;
    @BindView(R.id.tv_onlineState)
    TextView tv_onlineState;
    @BindView(R.id.txt_lastOnlineDate)
    TextView txt_lastOnlineDate;
    @BindView(R.id.txt_productName)
    TextView txt_productName;
    @BindView(R.id.txt_deviceModel)
    TextView txt_deviceModel;
    @BindView(R.id.txt_deviceModel2)
    TextView txt_deviceModel2;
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
    @BindView(R.id.tv_initialImage)
    TextView tv_initialImage;
    @BindView(R.id.txt_haveAlarm)
    TextView txt_haveAlarm;
    @BindView(R.id.ll_initialImage)
    LinearLayout ll_initialImage;
    @BindView(R.id.ll_According)
    LinearLayout ll_According;
    @BindView(R.id.ll_Nodata)
    LinearLayout ll_Nodata;
    private ProgressView progressView;
    private Context mContext;
    /**
     * Set from the intent in onCreate, then replaced by the server's deviceId after a successful
     * reply. The log button sends whichever value is current.
     */
    private String deviceId;

    @OnClick({R.id.Firedoor_return, R.id.txt_the_log})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Firedoor_return:
                ActManager.finishActivity(this);
                break;
            case R.id.txt_the_log:
                Bundle bundle = new Bundle();
                // A fixed display name is passed along with the device id.
                bundle.putString("name", "气体灭火设备");
                bundle.putString("deviceId", deviceId);
                Intents.getIntents().Intent(this, AlarmlogActivity.class, bundle);
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firedoordetails);
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        mContext = this;
        // This is null when the launching intent carries no "deviceId" extra.
        deviceId = getIntent().getStringExtra("deviceId");
        initData();
    }

    @Override
    protected void onDestroy() {
        OkGo.getInstance().cancelTag(this);
        if (progressView != null) {
            progressView.dismiss();
        }
        super.onDestroy();
    }


    private void initData() {
        PostRequest postRequest = OkGo.post(Appconfig.getDeviceDetails).tag(this).params("deviceId", deviceId);
        postRequest.execute(new StringCallback() {
            // These fields carry the reply from onSuccess to onAfter. Data stays null when the
            // request fails, the code is not "0", or parsing fails before Data is assigned.
            JSONObject Data, turnModel = null;
            String initialImage = null;

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                //绑定在Activity
                progressView = ProgressView.create(mContext)
                        .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                        .setDimAmount(0.5f);
                progressView.show();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String code = jsonObject.getString("code");
                    if ("0".equals(code)) {
                        Data = jsonObject.getJSONObject("data");
                        // optJSONObject returns null when "turnModel" is absent or is not an
                        // object. In that case the second model field is left as it is.
                        turnModel = Data.optJSONObject("turnModel");
                        // Data is assigned before these reads. If one of them throws, onAfter
                        // still renders from Data.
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
                Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                // A missing payload hides the detail panel and shows the no-data panel.
                if (Data != null) {
                    try {
                        // The online state value drives the text, text color and background, all
                        // mapped through JudgmentType.
                        String onlinestate = Data.getString("onlineState");
                        tv_onlineState.setText(JudgmentType.judgmentonlineState(onlinestate));
                        tv_onlineState.setTextColor(mContext.getResources().getColor(JudgmentType.ElectricalsafeRank(onlinestate)));
                        tv_onlineState.setBackground(mContext.getResources().getDrawable(JudgmentType.ElectricalbackgroundsafeRank(onlinestate)));
                        txt_deviceName.setText(JudgmentType.Judgenull(Data.getString("deviceName")));

                        String existential = Data.getString("deviceState");
                        txt_haveAlarm.setText(JudgmentType.judgmentDeviceState(existential));
                        txt_haveAlarm.setTextColor(mContext.getResources().getColor(JudgmentType.ColorDeviceState(existential)));
                        txt_haveAlarm.setBackground(mContext.getResources().getDrawable(JudgmentType.BGDeviceState(existential)));

                        txt_lastOnlineDate.setText(TransferDate.TransferDate24(Data.getString("lastOnlineDate")));
                        txt_productName.setText(JudgmentType.Judgenull(Data.getString("productName")));
                        txt_deviceModel.setText(JudgmentType.Judgenull(Data.getString("deviceModel")));
                        if (turnModel != null) {
                            txt_deviceModel2.setText(JudgmentType.Judgenull(turnModel.getString("deviceModel")));
                        }
                        txt_devSerialNo.setText(JudgmentType.Judgenull(Data.getString("devSerialNo")));
                        txt_networkType.setText(JudgmentType.judgmentnetworkType(Data.getString("networkType")));
                        txt_simCard.setText(JudgmentType.Judgenull(Data.getString("simCard")));
                        // The SIM period is shown as the start year text, then " - ", then the end
                        // year text.
                        txt_simCardData.setText(TransferDate.TransferYear(Data.getString("startDate")) + " - " + TransferDate.TransferYear(Data.getString("endDate")));
                        txt_comments.setText(JudgmentType.Judgenull(Data.getString("comments")));

                        // Each comma-separated URL starts its own download. Thumbnails are added
                        // in the order the responses arrive, not in list order.
                        if (!JudgmentType.JudeisEmpty(initialImage)) {
                            String[] initialImages = initialImage.split(",");
                            for (int i = 0; i < initialImages.length; i++) {
                                getBitmap(initialImages[i]);
                            }
                        } else {
                            ll_initialImage.setVisibility(View.GONE);
                            tv_initialImage.setText("无");
                        }
                    } catch (JSONException e1) {
                        // A missing key stops the remaining fields. Fields already set stay, and
                        // later ones, including the images, are skipped.
                        e1.printStackTrace();
                    }
                } else {
                    ll_According.setVisibility(View.GONE);
                    ll_Nodata.setVisibility(View.VISIBLE);
                }
                // The dialog is dismissed in both branches, after rendering or after switching to
                // the no-data panel.
                progressView.dismiss();
            }
        });
    }

    private void getBitmap(String urls) {
        // Tagged with the activity so onDestroy also cancels image downloads still in flight.
        GetRequest request = OkGo.get(urls).tag(this);
        request.execute(new BitmapCallback() {
            @Override
            public void onSuccess(Bitmap bitmap, Call call, Response response) {
                // Thumbnails from downloads are never rotated, because isCUT is passed as false.
                showImgs(bitmap, false, ll_initialImage);
            }

            @Override
            public void onAfter(Bitmap bitmap, Exception e) {
                super.onAfter(bitmap, e);
            }
        });
    }

    private void showImgs(Bitmap bm, boolean isCUT, LinearLayout linearLayout) {
        //最多显示三张图片
        if (linearLayout.getChildCount() > 2) {
            Toast.makeText(DestroyDetailsActivity.this, "最多显示三张图片！", Toast.LENGTH_SHORT).show();
            return;
        }
        Bitmap smallBm = compressionBigBitmap(bm, isCUT);
        final ImageView im = new ImageView(DestroyDetailsActivity.this);
        // A 1-pixel left padding separates adjacent thumbnails.
        im.setPadding(1, 0, 0, 0);
        im.setImageBitmap(smallBm);
        linearLayout.addView(im);
        //点击显示大图
        final Bitmap finalBm = bm;
        im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                im.setDrawingCacheEnabled(true);
                new MyImageDialog(mContext, R.style.dialogWindowAnim, 0, -300, finalBm).show();
            }
        });
    }

    /**
     * Bitmaps wider than 250 pixels are scaled to 180 pixels wide, keeping the aspect ratio. For
     * example, 720x480 gives be = 180/720 = 0.25, which results in 180x120. A bitmap 250 pixels
     * wide or narrower is returned unchanged. With isCUT set, the bitmap is rotated 90 degrees
     * before scaling, so the same 720x480 source becomes 120x180.
     */
    private Bitmap compressionBigBitmap(Bitmap bitmap, boolean isCUT) {
        // 如果图片的宽度超过了250像素
        if (bitmap.getWidth() > 250) {
            // 按比例计算缩放比例
            float be = 180F / bitmap.getWidth();
            // 产生缩放后的Bitmap对象
            Matrix matrix = new Matrix();
            if (isCUT) {
                matrix.setRotate(90);
            }
            matrix.postScale(be, be);
            // The final true argument turns on filtering, which smooths the scaled result.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                    matrix, true);
            return bitmap;
        } else {
            return bitmap;
        }
    }

}
