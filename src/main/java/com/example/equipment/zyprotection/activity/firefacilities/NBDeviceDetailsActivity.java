/*
 * Shows the details of one device, identified by the deviceId intent extra. onCreate binds the
 * views and posts the id to the details endpoint. When that request finishes, the JSON data object
 * fills the text views, colours the battery, online and alarm fields, and starts one image
 * download per comma-separated photo URL. Each download hands its bitmap to showImgs, which
 * shrinks wide images and adds a clickable thumbnail to the photo row. All requests are tagged
 * with the activity so onDestroy can cancel them together, and clicks and the back key open other
 * screens through Intents.
 */
package com.example.equipment.zyprotection.activity.firefacilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.equipment.zyprotection.R;
import com.example.equipment.zyprotection.activity.system.NBlogActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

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

public class NBDeviceDetailsActivity extends AppCompatActivity {


    @BindView(R.id.ll_According)
    LinearLayout ll_According;
    @BindView(R.id.ll_Nodata)
    LinearLayout ll_Nodata;
    @BindView(R.id.txt_deviceName)
    TextView txt_deviceName;
    @BindView(R.id.txt_nbType)
    TextView txt_nbType;
    @BindView(R.id.txt_devSerialNo)
    TextView txt_devSerialNo;
    @BindView(R.id.txt_location)
    TextView txt_location;
    @BindView(R.id.txt_csq)
    TextView txt_csq;
    @BindView(R.id.txt_cell_id)
    TextView txt_cell_id;
    @BindView(R.id.txt_batteryLevel)
    TextView txt_batteryLevel;
    @BindView(R.id.txt_onlineState)
    TextView txt_onlineState;
    @BindView(R.id.txt_workState)
    TextView txt_workState;
    @BindView(R.id.txt_sourceType)
    TextView txt_sourceType;
    @BindView(R.id.txt_moduleType)
    TextView txt_moduleType;
    @BindView(R.id.txt_ContentCard)
    TextView txt_ContentCard;
    @BindView(R.id.txt_lastdata)
    TextView txt_lastdata;
    @BindView(R.id.txt_description)
    TextView txt_description;
    @BindView(R.id.ll_initialImage)
    LinearLayout ll_initialImage;
    @BindView(R.id.tv_initialImage)
    TextView tv_initialImage;
   /**
    * Created in onBefore of the details request, so it stays null until that request starts;
    * onAfter and onDestroy both dismiss it.
    */
   private ProgressView progressView;//加载中
    private Context mContext;
    /**
     * Read once from the intent in onCreate and reused for the details request and for both the
     * editor and log screens.
     */
    private String deviceId;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nbdetails);
        // ButterKnife.bind must run after setContentView because it looks up the annotated fields
        // and click ids in the layout just set, and initData then writes into those fields.
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        mContext = this;
        deviceId = getIntent().getStringExtra("deviceId");
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling by the activity tag stops the details request and every pending image
        // request, so their callbacks do not touch views of a closed screen; the spinner is
        // dismissed in case the request was still running.
        OkGo.getInstance().cancelTag(this);
        if (progressView != null) {
            progressView.dismiss();
        }
    }
    /**
     * 获取NB设备详细信息
     */
    private void initData() {
        // The request is tagged with this activity so onDestroy can cancel it, and the callback
        // keeps the parsed data object in its own field for onAfter to read.
        OkGo.post(Appconfig.getDeviceDetails).tag(this)
                .params("deviceId", deviceId)
                .execute(new StringCallback() {
                    // Stays null unless onSuccess parses a response whose code is "0"; onAfter
                    // treats null as no data, so a network error, any other code or unparsable
                    // JSON all end in the empty-state layout.
                    private JSONObject objectdata = null;

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // Stored in the activity field rather than locally so both onAfter and
                        // onDestroy can reach it.
                        progressView = ProgressView.create(mContext)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5f);
                        progressView.show();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject object = new JSONObject(s);
                            if ("0".equals(object.getString("code"))) {
                                objectdata = object.getJSONObject("data");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Only a toast; the switch to the empty-state layout still happens in
                        // onAfter because objectdata stays null.
                        Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // Each getString and getJSONObject call throws JSONException when its key
                        // is missing, which jumps to the catch below and leaves every later field
                        // unfilled, though the spinner is still dismissed afterwards.
                        if (objectdata != null) {
                            try {
                                //NB设备名称
                                txt_deviceName.setText(JudgmentType.Judgenull(objectdata.getString("deviceName")));
                                //NB类型
                                txt_nbType.setText(JudgmentType.JudgenbType(objectdata.getString("nbType")));
                                //NB编号
                                txt_devSerialNo.setText(JudgmentType.Judgenull(objectdata.getString("devSerialNo")));
                                //安装位置
                                txt_location.setText(JudgmentType.Judgenul(objectdata.getString("areaName")) + JudgmentType.Judgenull(objectdata.getString("location")));
                                //csq
                                txt_csq.setText(JudgmentType.csq(objectdata.getString("csq")));
                                //cell_ Id
                                txt_cell_id.setText(JudgmentType.Judgenull(objectdata.getString("cellId")));
                                // The colour is chosen before the text is set: when Judgenullwater
                                // accepts the value it is parsed as an integer, so "15" gets
                                // color_ounknown and "80" gets color_online, and a value it
                                // rejects also gets color_ounknown.
                                String batteryLevel = objectdata.getString("batteryLevel");
                                if (JudgmentType.Judgenullwater(batteryLevel)) {
                                    if (Integer.parseInt(batteryLevel) <= 20) {
                                        txt_batteryLevel.setTextColor(mContext.getResources().getColor(R.color.color_ounknown));
                                    } else {
                                        txt_batteryLevel.setTextColor(mContext.getResources().getColor(R.color.color_online));
                                    }
                                } else {
                                    txt_batteryLevel.setTextColor(mContext.getResources().getColor(R.color.color_ounknown));
                                }
                                //电池电量
                                txt_batteryLevel.setText(JudgmentType.batteryLevel(batteryLevel));
                                // When Judgenull returns the placeholder 无 the online field keeps
                                // its layout text, colour and background; otherwise the same raw
                                // state picks the text, the colour resource and the background
                                // drawable.
                                String onlineState = JudgmentType.Judgenull(objectdata.getString("onlineState"));
                                if (!onlineState.equals("无")) {
                                    //在线状态
                                    txt_onlineState.setText(JudgmentType.judgmentonlineState(onlineState));

                                    txt_onlineState.setTextColor(mContext.getResources().getColor(JudgmentType.ElectricalsafeRank(onlineState)));
                                    txt_onlineState.setBackground(mContext.getResources().getDrawable(JudgmentType.ElectricalbackgroundsafeRank(onlineState)));
                                }
                                //报警状态
                                String haveAlarm = JudgmentType.Judgenull(objectdata.getString("haveAlarm"));//判断有无报警
                                // The alarm field follows the same rule: for 无 it is left as laid
                                // out, otherwise haveAlarm alone selects its text, colour and
                                // background.
                                if (!haveAlarm.equals("无")) {
                                    //工作状态
                                    txt_workState.setText(JudgmentType.JudgeNBbnormal(haveAlarm));//判断是否有异常
                                    txt_workState.setTextColor(mContext.getResources().getColor(JudgmentType.HaveAlarmcolorType(haveAlarm)));
                                    txt_workState.setBackground(mContext.getResources().getDrawable(JudgmentType.HaveAlarmdrawableType(haveAlarm)));//判断有无报警样式
                                }
                                //获取设备型号
                                JSONObject jsonObject = objectdata.getJSONObject("deviceModel");
                                //产品型号
                                txt_sourceType.setText(JudgmentType.NBSourceType(jsonObject.getString("sourceType")));
                                //模块类型
                                txt_moduleType.setText(JudgmentType.JudgeNBmoduleType(jsonObject.getString("moduleType")));
                                //Sim卡号
                                txt_ContentCard.setText(JudgmentType.Judgenull(objectdata.getString("simCard")));
                                //最后检测时间
                                txt_lastdata.setText(TransferDate.TransferDate24(objectdata.getString("lastDate")));
                                //安装说明
                                txt_description.setText(JudgmentType.Judgenull(objectdata.getString("comments")));
                                //安装照片
                                String buildImage = objectdata.getString("buildImage");
                                // buildImage holds comma-separated image URLs; each one starts its
                                // own download, and thumbnails are added in whatever order the
                                // downloads finish, not the order in the string.
                                if (!JudgmentType.JudeisEmpty(buildImage)) {
                                    String[] split = buildImage.split(",");
                                    for (int i = 0; i < split.length; i++) {
                                        getBitmap(split[i]);//网络图片加载模块
                                    }
                                } else {
                                    // Without images the photo row is hidden and the text view
                                    // shows 无 in its place.
                                    ll_initialImage.setVisibility(View.GONE);
                                    tv_initialImage.setText("无");
                                }
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                        } else {
                            // Hides the details block and shows the empty-state block when no
                            // usable data arrived.
                            ll_According.setVisibility(View.GONE);
                            ll_Nodata.setVisibility(View.VISIBLE);
                        }
                        // Reached on both branches, after either the data or the empty state is
                        // shown.
                        progressView.dismiss();
                    }
                });
    }


    @OnClick({R.id.nb_return, R.id.tv_editor, R.id.tv_mute, R.id.ll_Thelog})
    public void onClick(View view) {
        // Each case starts a new screen through Intents; the editor and log screens receive the
        // same deviceId, the editor through putSerializable and the log through putString
        // alongside a fixed name.
        switch (view.getId()) {
            case R.id.tv_editor://编辑按钮
                Bundle bundle = new Bundle();
                bundle.putSerializable("deviceId", deviceId);
                Intents.getIntents().Intent(mContext, NBDeviceEditorActivity.class, bundle);
                break;
            case R.id.nb_return://返回
                // Opens the list screen with no extras and plays the closing animation, the same
                // as the back key handling below.
                Intents.getIntents().Intent(this, NBequipmentActivity.class, null);
                this.overridePendingTransition(R.anim.anim_activity_close_left, R.anim.anim_activity_close_right);
                break;
            case R.id.ll_Thelog://日志
                Bundle bundle1 = new Bundle();
                bundle1.putString("name", "NB设备");
                bundle1.putString("deviceId", deviceId);
                Intents.getIntents().Intent(mContext, NBlogActivity.class, bundle1);
                break;
        }
    }

    //点击返回键的判断
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled here and not passed to super.onKeyDown, so it behaves like the
        // return button; every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intents.getIntents().Intent(this, NBequipmentActivity.class, null);
            this.overridePendingTransition(R.anim.anim_activity_close_left, R.anim.anim_activity_close_right);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    /**
     * 获取图片
     */
    private void getBitmap(String path) {
        // Tagged with the activity like the details request, so onDestroy cancels pending
        // downloads; a failed download adds nothing, since only onSuccess adds a thumbnail.
        OkGo.get(path).tag(this)
                .execute(new BitmapCallback() {
                    @Override
                    public void onSuccess(Bitmap bitmap, Call call, Response response) {
                        showImgs(bitmap, false, ll_initialImage);
                    }
                    @Override
                    public void onAfter(Bitmap bitmap, Exception e) {
                        super.onAfter(bitmap, e);
                    }
                });
    }

    /**
     * 图片显示
     */
    private void showImgs(final Bitmap bitmap, boolean isRotate, LinearLayout linearLayout) {
        // Once the row holds three or more child views the new bitmap is dropped with a toast, so
        // at most three thumbnails are added to an empty row.
        if (linearLayout.getChildCount() > 2) {
            Toast.makeText(this, "最多上传三张图片！", Toast.LENGTH_SHORT).show();
            return;
        }
        //如果在Camera拍照的，需要旋转90度
        Bitmap compressImg = compressionBigBitmap(bitmap, isRotate);
        final ImageView im = new ImageView(this);
        im.setPadding(1, 0, 0, 0);
        im.setImageBitmap(compressImg);
        linearLayout.addView(im);
        im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                im.setDrawingCacheEnabled(true);
                // The listener captured the original bitmap parameter, not compressImg, so the
                // dialog shows the image at its downloaded size.
                new MyImageDialog(mContext, R.style.dialogWindowAnim, 0, -300, bitmap).show();
            }
        });
    }

    /**
     * Widths over 250 are scaled so the unrotated width becomes 180, keeping the aspect ratio. For
     * example, 1000x800 uses s=0.18 and becomes 180x144, or 144x180 when rotated. Widths of 250 or
     * less come back unchanged and are not rotated even if isRotate is true.
     */
    private Bitmap compressionBigBitmap(Bitmap bitmap, boolean isRotate) {
        int imgWidth = bitmap.getWidth();
        if (imgWidth > 250) {
            // Casting both operands to float avoids integer division, which would give 0 for any
            // width over 180.
            float s = (float) 180 / (float) imgWidth;
            Matrix matrix = new Matrix();
            if (isRotate) {
                // postScale applies the scale after the rotation; with equal factors the final
                // size is the same either way.
                matrix.setRotate(90);
            }
            matrix.postScale(s, s); //长和宽放大缩小的比例
            // createBitmap returns a new bitmap with filtering on, so the scaled result is
            // smoothed and the input bitmap is left as it was.
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return bitmap;

    }
}
