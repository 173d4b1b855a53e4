/*
 * Shows the details of one fire power supply device for the user's unit branch. onCreate calls
 * initData, which posts a query with device type 11 and keeps only the first record of the reply.
 * The callback's fields carry that record from onSuccess to onAfter. onAfter then fills the text
 * views, or shows the no-data layout when no record was kept. The record's buildImage value is
 * split on commas, each URL is fetched by getBitmap, and showImgs adds the results as tappable
 * thumbnails, up to three. The deviceId read from the record is passed on to the alarm log screen.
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

import config.ActManager;
import config.Appconfig;

import encapsulation.Intents;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import progressview.ProgressView;

import util.CustomerSpUtils;
import util.Dialog.MyImageDialog;
import util.JudgmentType;
import util.TransferDate;

public class FirepowerActivity extends AppCompatActivity {

    @BindView(R.id.ll_According)
    LinearLayout ll_According;

    @BindView(R.id.ll_Nodata)
    LinearLayout ll_Nodata;

    @BindView(R.id.ll_initialImage)
    LinearLayout ll_initialImage;
    @BindView(R.id.tv_initialImage)
    TextView tv_initialImage;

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

    /**
     * Set only by a successful load, so a tap on the log row before the reply arrives passes null.
     */
    private String deviceId;

    /**
     * Shared between initData's callbacks and onDestroy; each onBefore creates a new one.
     */
    private ProgressView progressView;

    private Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firepower);
        ButterKnife.bind(this);
        // Registered with ActManager here; the return button hands the activity back through
        // ActManager.finishActivity.
        ActManager.addActivity(this);
        mContext=this;

        initData();
    }

    @Override
    protected void onDestroy() {
        // Cancels every request tagged with this activity, the record load and each image fetch
        // alike, then closes a spinner that may still be showing.
        OkGo.getInstance().cancelTag(this);
        if (progressView != null) {
            progressView.dismiss();
        }
        super.onDestroy();
    }

    @OnClick({R.id.Firepower_return,R.id.ll_Thelog})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.Firepower_return:
                ActManager.finishActivity(this);
                break;

            case R.id.ll_Thelog:
                Bundle bundle=new Bundle();
                bundle.putString("name","消防电源设备");
                bundle.putString("deviceId",deviceId);
                Intents.getIntents().Intent(FirepowerActivity.this,AlarmlogActivity.class,bundle);
                break;

        }
    }

    /**
     * The request is tagged with the activity so onDestroy can cancel it.
     */
    private void initData() {
        OkGo.post(Appconfig.URL_alarm_equipment).tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .params("deviceType", "11")//消防电源
                .execute(new StringCallback() {
                    // Filled in onSuccess and read in onAfter. Data stays null when the call
                    // fails, when the code is not "0", or when parsing throws before the first
                    // record is taken, and onAfter then shows the no-data layout.
                    JSONObject  Data=null,turnModel=null;
                    String initialImage = null;
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        progressView = ProgressView.create(FirepowerActivity.this).setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5f);
                        progressView.show();
                    }

                    @Override
                    public void onSuccess(String body, Call call, Response response){

                        try {
                            JSONObject rootJson = new JSONObject(body);

                            if ("0".equals(rootJson.getString("code"))) {
                                JSONArray  jsonArray = rootJson.getJSONArray("data");
                                // Only the first record is used; an empty data array makes
                                // getJSONObject throw, which is caught and leaves Data null.
                                Data = jsonArray.getJSONObject(0);
                                // optJSONObject gives null when turnModel is missing or is not an
                                // object; the second model field checks for that.
                                turnModel=  Data.optJSONObject("turnModel");

                                deviceId =Data.getString("deviceId");
                                initialImage= Data.getString("buildImage");
                            }
                        } catch (JSONException e) {
                            // A key missing after Data is set still leaves Data set, so onAfter
                            // fills the views from it.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // onAfter still runs after this with Data null, so the toast is followed
                        // by the no-data layout.
                        Toast.makeText(FirepowerActivity.this,"网络异常",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String body, Exception e) {
                        super.onAfter(body, e);
                        if(Data!=null){
                            try {
                                // The badge keeps its layout text and style when the value is
                                // empty or 无; otherwise its text, colour and background are each
                                // mapped from the same value.
                                String onlineState= JudgmentType.Judgenull( Data.getString("onlineState"));
                                if(!onlineState.isEmpty()&&!onlineState.equals("无")){
                                    tv_onlineState.setText( JudgmentType.judgmentonlineState(onlineState));
                                    tv_onlineState.setTextColor(mContext.getResources().getColor(JudgmentType.ElectricalsafeRank(onlineState)));
                                    tv_onlineState.setBackground(mContext.getResources().getDrawable( JudgmentType.ElectricalbackgroundsafeRank(onlineState)));
                                }
                                txt_deviceName.setText(JudgmentType.Judgenull( Data.getString("deviceName")));
                                String havealam= JudgmentType.Judgenull( Data.getString("haveAlarm"));
                                // Same rule as the online-state badge, using the alarm mappings.
                                if(!havealam.isEmpty()&&!havealam.equals("无")){
                                    txt_haveAlarm.setText(JudgmentType.JudgeNBbnormal(havealam));
                                    txt_haveAlarm.setTextColor(mContext.getResources().getColor(JudgmentType.HaveAlarmcolorType(havealam)));
                                    txt_haveAlarm.setBackground(mContext.getResources().getDrawable(JudgmentType.HaveAlarmdrawableType(havealam)));

                                }
                                txt_lastOnlineDate.setText(TransferDate.TransferDate24(Data.getString("lastOnlineDate")));
                                txt_productName.setText( JudgmentType.Judgenull( Data.getString("productName")));
                                txt_deviceModel.setText( JudgmentType.Judgenull( Data.getString("deviceModel")));
                                txt_devSerialNo.setText( JudgmentType.Judgenull( Data.getString("devSerialNo")));
                                // Because turnModel is optional, a missing one shows an empty
                                // second model instead of throwing.
                                txt_deviceModel2.setText( turnModel == null ? "" : JudgmentType.Judgenull( turnModel.getString("deviceModel")));
                                txt_networkType.setText( JudgmentType.judgmentnetworkType(Data .getString("networkType")));
                                // Shows SIM type and SIM number on one line, joined by two spaces.
                                txt_simCard.setText( JudgmentType.JudgeNBmoduleType(Data.getString("simType"))+"  "+ JudgmentType.Judgenull(Data.getString("simCard")));
                                // Start and end dates form one range joined by " - ".
                                txt_simCardData.setText( TransferDate.TransferYear(Data.getString("startDate"))+" - "+ TransferDate.TransferYear(Data.getString("endDate")));
                                txt_comments.setText( JudgmentType.Judgenull( Data.getString("comments")));
                                // Each comma-separated URL starts its own request, so thumbnails
                                // appear in the order their replies arrive, not in list order.
                                if(!JudgmentType.JudeisEmpty(initialImage)){
                                    String [] imageurls=initialImage.split(",");
                                    for( int i=0;i< imageurls.length;i++)
                                        getBitmap(imageurls[i]);
                                }else{
                                    // With no image URLs the strip is hidden and the label reads
                                    // 无.
                                    ll_initialImage.setVisibility(View.GONE);
                                    tv_initialImage.setText("无");
                                }

                            } catch (JSONException e1) {
                                // A missing key stops the filling at that field; fields after it
                                // keep their layout text.
                                e1.printStackTrace();
                            }
                        }else {
                            ll_According.setVisibility(View.GONE);
                            ll_Nodata.setVisibility(View.VISIBLE);
                        }
                        // Sits outside the try, so the spinner closes whether filling succeeded,
                        // threw, or found no record.
                        progressView.dismiss();
                    }
                });
    }


    /**
     * Each URL gets its own request tagged with the activity, so onDestroy cancels pending image
     * fetches too.
     */
    private void getBitmap(String url){
        GetRequest getRequest = OkGo.get(url).tag(this);
        getRequest.execute(new BitmapCallback() {
            @Override
            public void onSuccess(Bitmap bitmap, Call call, Response response) {
                // Rotation is off here, so only the scaling step can change the bitmap.
                showImgs(bitmap, false, ll_initialImage);
            }

            @Override
            public void onAfter(@Nullable Bitmap bitmap, @Nullable Exception e) {
                super.onAfter(bitmap, e);
            }
        });
    }

    /**
     * 展示图片
     * @param originalBitmap
     * @param isRotate
     */
    private void showImgs(final Bitmap originalBitmap, boolean isRotate,final LinearLayout linearlayout) {
        // Counts the children already in the layout, so adding stops at three. With three present,
        // each later reply only raises the toast and its bitmap is dropped.
        if (linearlayout.getChildCount() > 2) {//调整只显示3张图片
            Toast.makeText(this, "最多显示三张图片！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the thumbnail is shrunk. The enlarge dialog below receives originalBitmap.
        final Bitmap bitmap = compressionBigBitmap(originalBitmap, isRotate);

        final ImageView im = new ImageView(this);
        im.setPadding(1, 0, 0, 0);
        im.setImageBitmap(bitmap);
        linearlayout.addView(im);

        im.setOnClickListener(new View.OnClickListener() {//放大展示
            @Override
            public void onClick(View view) {
                im.setDrawingCacheEnabled(true);
                MyImageDialog dialog = new MyImageDialog(mContext, R.style.dialogWindowAnim,0, -300, originalBitmap);
                dialog.show();

            }
        });
    }


    /**
     * Scales bitmaps wider than 250 pixels to 180 pixels wide, with the height scaled by the same
     * factor. Narrower ones are returned unchanged and are not rotated, even when isRotate is set.
     */
    private Bitmap compressionBigBitmap(Bitmap originalBitmap, boolean isRotate) {
        if (originalBitmap.getWidth() > 250) {
            // Example: a 720 by 540 bitmap gives f = 0.25 and a 180 by 135 thumbnail.
            float f = 180 / ((float) originalBitmap.getWidth());

            Matrix matrix = new Matrix();
            // postScale is applied after setRotate, so a rotated 720 by 540 bitmap comes out 135
            // wide by 180 high.
            if (isRotate) {
                matrix.setRotate(90);
            }

            matrix.postScale(f,f);
            // Filtering smooths the scaled pixels; the result is a new bitmap, and the unscaled
            // one stays available for the dialog.
            return Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), matrix, true);
        }else {
            return originalBitmap;
        }

    }

}
