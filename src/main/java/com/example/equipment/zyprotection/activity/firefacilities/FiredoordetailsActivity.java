/*
 * Shows the details of one device, chosen by the deviceId extra. onCreate binds the views and
 * calls initData, which posts the id to the device-details endpoint while a spinner is shown.
 * onSuccess parses the response into the callback's fields. onAfter, which runs after success or
 * error, then fills the text views or swaps in the no-data layout. Each comma-separated image URL
 * in the response is fetched by getBitmap and passed to showImgs, which shrinks wide bitmaps and
 * adds up to three thumbnails that open a dialog when tapped. Every request is tagged with the
 * activity so onDestroy can cancel it.
 */
package com.example.equipment.zyprotection.activity.firefacilities;

import android.content.Context;
import android.content.Intent;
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

public class FiredoordetailsActivity extends AppCompatActivity {

    //返回 / 报警日志
    @OnClick({R.id.Firedoor_return,R.id.txt_the_log})
    public void onClick(View v) {
        // Both ids are wired up by the binding class. The log button passes the current deviceId,
        // which initData may already have replaced with the id returned by the server.
        switch (v.getId()){
            case R.id.Firedoor_return:
                ActManager.finishActivity(this);
                break;
            case R.id.txt_the_log:
                Bundle bun=new Bundle();
                bun.putString("name","防火门设备");
                bun.putString("deviceId",deviceId);
                Intents.getIntents().Intent(this,AlarmlogActivity.class,bun);

                break;
        }
    }

    /**
     * ll_According holds the detail rows. ll_Nodata is shown in its place when no usable data
     * arrives.
     */
    @BindView(R.id.ll_According)
    LinearLayout ll_According;
    @BindView(R.id.ll_initialImage)
    LinearLayout ll_initialImage;

    @BindView(R.id.ll_Nodata)
    LinearLayout ll_Nodata;
    @BindView(R.id.txt_lastOnlineDate)
    TextView txt_lastOnlineDate;
    @BindView(R.id.txt_deviceName)
    TextView txt_deviceName;
    @BindView(R.id.txt_haveAlarm)
    TextView txt_haveAlarm;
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
    @BindView(R.id.tv_onlineState)
    TextView tv_onlineState;
    @BindView(R.id.tv_initialImage)
    TextView tv_initialImage;
    @BindView(R.id.point_titleText)
    TextView point_titleText;

    /**
     * Set to this activity in onCreate so the anonymous callbacks can use it for toasts, resources
     * and the image dialog.
     */
    private Context mContext;
    /**
     * Read from the launching intent, then overwritten with data.deviceId once a response with
     * code "0" is parsed.
     */
    private String deviceId;
    private String deviceName;
    /**
     * Created in onBefore of the details request, then dismissed in onAfter, and again in
     * onDestroy if it exists.
     */
    private ProgressView progressView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firedoordetails);
        // Binding must come after setContentView so the views exist. It throws if any bound id is
        // missing from the layout.
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        mContext=this;
        Intent intent = getIntent();
        deviceId=intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        // The title keeps its layout text unless JudeisEmpty judges the extra to be non-empty.
        if(!JudgmentType.JudeisEmpty(deviceName)){
            point_titleText.setText(deviceName);
        }
        //网络请求数据
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops every pending details or image request tagged with this activity once the screen
        // is gone.
        OkGo.getInstance().cancelTag(this);
        if (progressView != null) {
            progressView.dismiss();
        }
    }

    private void initData() {
        OkGo.<String>post(Appconfig.getDeviceDetails)
                .tag(this)
                .params("deviceId", deviceId)
                .execute(new StringCallback() {

                    // These three fields carry the parsed response from onSuccess to onAfter. Data
                    // stays null when the request failed, the body isn't JSON or the code isn't
                    // "0", and onAfter treats that as no data.
                    JSONObject Data = null;
                    JSONObject turnModel = null;
                    String initialImage = null;
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        progressView =ProgressView.create(mContext).setStyle(ProgressView.Style.SPIN_INDETERMINATE).setDimAmount(0.5f);
                        progressView.show();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if("0".equals(jsonObject.getString("code"))) {
                                Data = jsonObject.getJSONObject("data");
                                // optJSONObject gives null when turnModel is absent, so parsing
                                // goes on and the second model field is guarded later.
                                turnModel = Data.optJSONObject("turnModel");
                                deviceId = Data.getString("deviceId");

                                // This runs after Data is assigned. If deviceId or buildImage is
                                // missing, getString throws, Data stays set and initialImage stays
                                // null. onAfter then shows the details but marks the image area as
                                // none.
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

                    // 根据结果线型布局显示
                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                            // A missing key in any getString call below throws and leaves the
                            // later fields unfilled. The spinner is still dismissed because the
                            // dismiss sits outside the try.
                            if (Data != null) {
                                try {
                                    String onlineState = Data.getString("onlineState");
                                    tv_onlineState.setText(JudgmentType.judgmentonlineState(onlineState));
                                    tv_onlineState.setTextColor(mContext.getResources().getColor(JudgmentType.ElectricalsafeRank(onlineState)));
                                    tv_onlineState.setBackground(mContext.getResources().getDrawable(JudgmentType.ElectricalbackgroundsafeRank(onlineState)));

                                    txt_deviceName.setText(JudgmentType.Judgenull(Data.getString("deviceName")));

                                    String deviceState = Data.getString("deviceState");
                                    txt_haveAlarm.setText(JudgmentType.judgmentDeviceState(deviceState));
                                    txt_haveAlarm.setTextColor(mContext.getResources().getColor(JudgmentType.ColorDeviceState(deviceState)));
                                    txt_haveAlarm.setBackground(mContext.getResources().getDrawable(JudgmentType.BGDeviceState(deviceState)));

                                    txt_lastOnlineDate.setText(TransferDate.TransferDate24(Data.getString("lastOnlineDate")));
                                    txt_productName.setText(JudgmentType.Judgenull(Data.getString("productName")));
                                    txt_deviceModel.setText(JudgmentType.Judgenull(Data.getString("deviceModel")));
                                    if (turnModel != null) txt_deviceModel2.setText(JudgmentType.Judgenull(turnModel.getString("deviceModel")));
                                    txt_devSerialNo.setText(JudgmentType.Judgenull(Data.getString("devSerialNo")));
                                    txt_networkType.setText(JudgmentType.judgmentnetworkType(Data.getString("networkType")));
                                    txt_simCard.setText(JudgmentType.Judgenull(Data.getString("simCard")));
                                    // Shows the SIM validity as two years joined by " - ", each
                                    // converted by TransferYear.
                                    txt_simCardData.setText(TransferDate.TransferYear(Data.getString("startDate")) + " - " + TransferDate.TransferYear(Data.getString("endDate")));
                                    txt_comments.setText(JudgmentType.Judgenull(Data.getString("comments")));

                                    // buildImage is a comma-separated list of URLs. For example,
                                    // "a.jpg,b.jpg" starts two separate downloads, and their
                                    // thumbnails appear in the order the downloads finish.
                                    if (!JudgmentType.JudeisEmpty(initialImage)) {
                                        String[] urlBySec = initialImage.split(",");
                                        for (int i = 0; i < urlBySec.length; i++) {
                                            getBitmap(urlBySec[i]);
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
                        progressView.dismiss();
                    }
                });
    }

    /**
     * Downloads one image, tagged with the activity so onDestroy cancels it. Only a successful
     * download adds a thumbnail.
     */
    private void getBitmap(String url) {
        OkGo.<Bitmap>get(url).tag(this).execute(new BitmapCallback() {

            @Override
            public void onSuccess(Bitmap bitmap, Call call, Response response) {
                showImgs(bitmap, false,ll_initialImage);
            }

            @Override
            public void onAfter(Bitmap bitmap, Exception e) {
                super.onAfter(bitmap, e);
            }
        });

    }

    private void showImgs(final Bitmap bitmap, boolean isRotate, LinearLayout layout) {
        // Three or more children means the row is full, so the fourth and later images are dropped
        // with a toast. The cap counts every child of the given layout.
        if (layout.getChildCount() > 2) {
            Toast.makeText(FiredoordetailsActivity.this, "最多显示三张图片！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The thumbnail uses the shrunken copy, while the click handler below hands the original
        // bitmap to the dialog.
        Bitmap bitmap1 = compressionBigBitmap(bitmap, isRotate);
        final ImageView im = new ImageView(this);
        im.setPadding(1, 0, 0, 0);
        im.setImageBitmap(bitmap1);
        layout.addView(im);
        im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //开启图片缓存到内存
                im.setDrawingCacheEnabled(true);

                MyImageDialog dialog = new MyImageDialog(mContext, R.style.dialogWindowAnim,0,-300,bitmap);
                dialog.show();

            }
        });

    }

    /**
     * A bitmap wider than 250 pixels is scaled so its width becomes 180, keeping the aspect ratio.
     * For example, 1000x750 gets a scale of 0.18 and becomes 180x135. Widths of 250 or less are
     * returned unchanged. With isRotate, the 90-degree turn is applied before scaling, so the same
     * bitmap becomes 135x180. showImgs always passes false.
     */
    private Bitmap compressionBigBitmap(Bitmap bitmap1, boolean isRotate) {
        if (bitmap1.getWidth() > 250) {
            float scale = ((float) 180) / bitmap1.getWidth();
            Matrix matrix = new Matrix();
            if (isRotate) {
                matrix.setRotate(90);
            }
            matrix.postScale(scale, scale);
            return Bitmap.createBitmap(bitmap1, 0, 0, bitmap1.getWidth(), bitmap1.getHeight(), matrix, true);
        } else {
            return bitmap1;
        }

    }
}
