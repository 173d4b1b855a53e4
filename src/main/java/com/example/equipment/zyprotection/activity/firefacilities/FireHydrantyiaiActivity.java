/*
 * Shows the details of one hydrant device whose id arrives in the launching intent. onCreate reads
 * the id and, when it is present, initData posts it to the device-details endpoint. The reply's
 * data object fills the text views. Its hydrantStateBean object is turned into labels and colours
 * by alarmState, faultState, State and alarmStateCloer. Its buildImage list starts one getBitmap
 * download per entry, and each result goes through showImgs and compressionBigBitmap into
 * ll_initialImage. deviceName is kept from the reply so a txt_state click can pass it to the alarm
 * log screen, and every request is tagged with the activity and cancelled in onDestroy.
 */
package com.example.equipment.zyprotection.activity.firefacilities;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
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

import config.ActManager;
import config.Appconfig;

import encapsulation.Intents;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import util.Dialog.MyImageDialog;
import util.JudgmentType;
import util.TransferDate;

/**
 * Des:消防栓
 */

public class FireHydrantyiaiActivity extends AppCompatActivity {
    @BindView(R.id.txt_onlineState)//在线状态
    TextView txt_onlineState;
    @BindView(R.id.txt_Show_unit)
    TextView txt_Show_unit;
    @BindView(R.id.txt_productName)//模块类型
    TextView txt_productName;
    @BindView(R.id.txt_Show_type)//设备类型
    TextView txt_Show_type;
    @BindView(R.id.txt_devSerialNo)
    TextView txt_devSerialNo;
    @BindView(R.id.txt_Show_location)//安装位置
    TextView txt_Show_location;
    @BindView(R.id.txt_comments)//备注
    TextView txt_comments;
    @BindView(R.id.txt_Show_lastDate)//最新时间
    TextView txt_Show_lastDate;
    @BindView(R.id.ll_initialImage)
    LinearLayout ll_initialImage;//图片上的线性布局
    @BindView(R.id.tv_initialImage)
    TextView tv_initialImage;

    @BindView(R.id.alarmState)
    TextView alarmState;
    @BindView(R.id.faultState)
    TextView faultState;
    @BindView(R.id.StateBean)//状态异常项
            TextView StateBean;

    @BindView(R.id.pressure)//压力值
            TextView pressure;
    @BindView(R.id.wendu)//温度
            TextView wendu;
    @BindView(R.id.volTage)//电压值
            TextView volTage;
    /**
     * Read from the intent in onCreate. When it is absent no request is made, and the views keep
     * their layout contents.
     */
    private String deviceId;
    /**
     * Null until the details reply succeeds, so a txt_state click before then passes a null name
     * to the alarm log.
     */
    private String deviceName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firehydrantdetails);
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        deviceId = getIntent().getStringExtra("deviceId");
        if (null != deviceId) {
            initData();
        }
    }

    @OnClick({R.id.version_ccannel, R.id.txt_state})
    public void onClicks(View view) {
        // version_ccannel closes the screen through ActManager. txt_state opens AlarmlogActivity
        // with the current name and id in a bundle.
        switch (view.getId()) {
            case R.id.version_ccannel:
                ActManager.finishActivity(this);
                break;
            case R.id.txt_state:
                Bundle bundle = new Bundle();
                bundle.putString("name", deviceName);
                bundle.putString("deviceId", deviceId);
                Intents.getIntents().Intent(this, AlarmlogActivity.class, bundle);
                break;
        }
    }

    private void initData() {
        // The request is tagged with the activity so onDestroy can cancel it. A reply whose code
        // is not "0" is ignored without any message.
        OkGo.post(Appconfig.getDeviceDetails)
                .tag(this)
                .params("deviceId", deviceId, new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Every getString and getJSONObject call throws JSONException when its key
                        // is missing. One absent field therefore stops the fill midway, leaves the
                        // earlier views set, and ends in the parse-error toast.
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if ("0".equals(jsonObject.getString("code"))) {
                                JSONObject object = jsonObject.getJSONObject("data");
                                deviceName = object.getString("deviceName");

                                txt_onlineState.setText(JudgmentType.judgmentonlineState(object.getString("onlineState")));
                                txt_Show_unit.setText(JudgmentType.Judgenull(object.getString("deviceName")));
                                txt_productName.setText(JudgmentType.Judgenull(object.getString("productName")));//模块类型
                                txt_Show_type.setText(JudgmentType.judgmentnbType(object.getString("deviceModel")));//设备类型
                                txt_devSerialNo.setText(JudgmentType.Judgenull(object.getString("devSerialNo")));
                                // Area name and location are joined with no separator before the
                                // null handling.
                                txt_Show_location.setText(JudgmentType.RidOfnull(object.getString("areaName") + (object.getString("location"))));
                                txt_comments.setText(JudgmentType.Judgenull(object.getString("comments")));

                                alarmState.setText(alarmState(object.getJSONObject("hydrantStateBean").getString("alarmState")));
                                // The colour helper is shared with the fault line: "1" gives
                                // alert_level1, while "0" and any other value give alert_level5.
                                alarmState.setTextColor(getResources().getColor(alarmStateCloer(object.getJSONObject("hydrantStateBean").getString("alarmState"))));

                                faultState.setText(faultState(object.getJSONObject("hydrantStateBean").getString("faultState")));
                                faultState.setTextColor(getResources().getColor(alarmStateCloer(object.getJSONObject("hydrantStateBean").getString("faultState"))));

                                // Each flag equal to "1" adds its label plus 异常 and a comma, and
                                // "0" or any other value adds nothing. For example, disassemble
                                // "1", tilt "1" and the rest "0" give 拆卸异常,倾斜异常, with the trailing
                                // comma kept.
                                String Statetext  = (State("拆卸",object.getJSONObject("hydrantStateBean").getString("disassembleState") ) +
                                               State("电压",object.getJSONObject("hydrantStateBean").getString("volTageState") ) +
                                               State("倾斜",object.getJSONObject("hydrantStateBean").getString("tiltState") ) +
                                               State("放水",object.getJSONObject("hydrantStateBean").getString("onwaterState") ) +
                                               State("撞击",object.getJSONObject("hydrantStateBean").getString("tohitState") ));

                                StateBean.setText(Statetext);

                                // Text that JudeisEmpty does not report as empty, meaning at least
                                // one abnormal flag, is drawn in alert_level1; otherwise
                                // alert_level5 is used.
                                if(! JudgmentType.JudeisEmpty(Statetext)) {
                                    StateBean.setTextColor(getResources().getColor(R.color.alert_level1));
                                }else{
                                    StateBean.setTextColor(getResources().getColor(R.color.alert_level5));
                                }
                                txt_Show_lastDate.setText(TransferDate.TransferDate24(object.getString("lastDate")));
                                pressure.setText(JudgmentType.Judgenull(object.getJSONObject("hydrantStateBean").getString("pressure"))+" kPa");
                                volTage.setText(JudgmentType.Judgenull(object.getJSONObject("hydrantStateBean").getString("volTage"))+" V");

                                String String_buildImage = object.getString("buildImage");//建筑物图片
                                // A value of 15 characters or fewer counts as no image: the
                                // container is hidden and the label reads 无. Longer values are
                                // split on commas, and each piece is downloaded separately.
                                if (JudgmentType.JudeisEmpty(String_buildImage) || String_buildImage.length() <= 15) {
                                    ll_initialImage.setVisibility(View.GONE);
                                    tv_initialImage.setText("无");
                                } else {
                                    String[] images = String_buildImage.split(",");
                                    for (int i = 0; i < images.length; i++) {
                                        // Downloads run in parallel, so images are added in
                                        // arrival order and showImgs stops adding after the third.
                                        getBitmap(images[i]);
                                    }
                                }

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e("tag", "---------" + e);
                            Toast.makeText(FireHydrantyiaiActivity.this, "数据解析异常", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A network failure only shows a toast, and the views keep their layout
                        // contents.
                        Toast.makeText(FireHydrantyiaiActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * The download carries the activity tag, so onDestroy also cancels pending image downloads.
     * Only a successful download reaches showImgs.
     */
    private void getBitmap(String imgs) {
        OkGo.get(imgs).tag(this).execute(new BitmapCallback() {
            @Override
            public void onSuccess(Bitmap s, Call call, Response response) {
                showImgs(s, false, ll_initialImage);
            }

            @Override
            public void onAfter(@Nullable Bitmap bitmap, @Nullable Exception e) {
                super.onAfter(bitmap, e);
            }
        });
    }

    /**
     * isExifRotate  是否调整角度
     */

    private void showImgs(final Bitmap bmp, boolean isExifRotate, LinearLayout linear) {
        // Once the container already holds three or more children, the bitmap is dropped with a
        // toast. This caps the row at three images if the container starts empty.
        if (linear.getChildCount() > 2) {
            Toast.makeText(this, "最多显示三张图片！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The row shows the scaled copy, while the click listener opens the dialog with the
        // original bmp.
        Bitmap bitmapcontext = compressionBigBitmap(bmp, isExifRotate);

        final ImageView imageView = new ImageView(this);
        imageView.setPadding(1, 0, 0, 0);
        imageView.setImageBitmap(bitmapcontext);
        linear.addView(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageView.setDrawingCacheEnabled(true);
                // The dialog receives the full-size bitmap together with the dialogWindowAnim
                // style and the offsets 0 and -300.
                new MyImageDialog(FireHydrantyiaiActivity.this, R.style.dialogWindowAnim, 0, -300, bmp).show();
            }
        });
    }

    /**
     * 超过指定宽度进行压缩
     */
    private Bitmap compressionBigBitmap(Bitmap bitmap, boolean isExifRotate) {
        // A bitmap wider than 250 pixels is scaled so its width becomes 180, keeping the aspect
        // ratio. For example, a 900 by 1200 image gets the factor 0.2 and comes out 180 by 240. A
        // width of 250 or less is returned unchanged.
        if (bitmap.getWidth() > 250) {
            float wd = 180.0f / (float) bitmap.getWidth();
            Matrix matrix = new Matrix();
            // The rotation is set before postScale, so it is applied first. The only caller passes
            // false, so no rotation happens here.
            if (isExifRotate) {
                matrix.setRotate(90);
            }
            matrix.postScale(wd, wd);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);
        } else {
            return bitmap;
        }

    }

    /**
     * Maps "0" to 正常, "1" to 报警 and anything else to 无. A null input throws on equals.
     */
    private String alarmState(String string) {
        String State = "无";
        if (string.equals("0")) {
            State = "正常";
        } else if (string.equals("1")) {
            State = "报警";
        }
        return State;
    }
    //故障状态

    private String faultState(String string) {
        String State = "无";
        if (string.equals("0")) {
            State = "正常";
        } else if (string.equals("1")) {
            State = "故障";
        }
        return State;
    }

    private String State(String name, String string) {
        String State ="";
        if (string.equals("0")) {
            State = "";
        } else if (string.equals("1")) {
            State = name+"异常,";
        }
        return State;
    }
    private int alarmStateCloer(String string) {
        int color = R.color.alert_level5;
        if (string.equals("0")) {
            color = R.color.alert_level5;
        } else if (string.equals("1")) {
            color = R.color.alert_level1;
        }
        return color;
    }

    @Override
    protected void onDestroy() {
        // Cancelling by tag stops both the details request and any image downloads, so their
        // callbacks do not touch this screen after it is gone.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

}
