/*
 * Shows the details of a networked alarm device. initData posts unitBranchId and deviceType "2" to
 * the alarm equipment URL and keeps the first element of the returned data in the callback.
 * onAfter then fills the bound TextViews, colors the online state and downloads each
 * comma-separated image URL from buildImage. getBitmap and showImgs add up to three scaled
 * thumbnails, each opening a dialog with the full bitmap. The deviceId taken from the response is
 * what the txt_state click passes to the alarm log screen.
 */
package com.example.equipment.zyprotection.activity.firefacilities;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import progressview.ProgressView;

import util.CustomerSpUtils;
import util.Dialog.MyImageDialog;
import util.JudgmentType;
import util.TransferDate;

/**
 * @ Function：联网报警器设备具体看详情
 */

public class ConnectAlarmActivity extends AppCompatActivity {

    @BindView(R.id.txt_deviceName)
    TextView txt_deviceName;
    @BindView(R.id.txt_areaName)
    TextView txt_areaName;
    @BindView(R.id.txt_onlineState)
    TextView txt_onlineState;
    @BindView(R.id.txt_lastOnlineDate)
    TextView txt_lastOnlineDate;
    @BindView(R.id.txt_productName)
    TextView txt_productName;
    @BindView(R.id.txt_Show_offshoot)
    TextView txt_Show_offshoot;
    @BindView(R.id.txt_deviceCodet)
    TextView txt_deviceCodet;
    @BindView(R.id.txt_nation)
    TextView txt_nation;
    @BindView(R.id.txt_deviceModel)
    TextView txt_deviceModel;
    @BindView(R.id.txt_Show_type)
    TextView txt_Show_type;
    @BindView(R.id.txt_networkType)
    TextView txt_networkType;
    @BindView(R.id.txt_Show_time)
    TextView txt_Show_time;
    @BindView(R.id.txt_Show_simtime)
    TextView txt_Show_simtime;
    @BindView(R.id.txt_description)
    TextView txt_description;
    @BindView(R.id.ll_According)
    LinearLayout ll_According;
    @BindView(R.id.ll_Nodata)
    LinearLayout ll_Nodata;
    @BindView(R.id.tv_initialImage)
    TextView tv_initialImage;
    @BindView(R.id.ll_initialImage)
    LinearLayout ll_initialImage;


    /**
     * Created in onBefore; onDestroy dismisses it if it is still showing.
     */
    private ProgressView progressView;//等待有页面
    /**
     * Stays null until initData's response has been parsed, so the alarm log screen receives
     * whatever value is set at click time.
     */
    private String deviceId;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connecta);
        ButterKnife.bind(this);
        ActManager.addActivity(this);//放进管理

        initData();
    }

    @Override
    protected void onDestroy() {
        // Cancels both the device query and any image downloads, since all are tagged with this
        // activity.
        OkGo.getInstance().cancelTag(this);
        if (progressView != null) {
            progressView.dismiss();
        }
        super.onDestroy();
    }

    @OnClick({R.id.connecta_return, R.id.txt_state})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.connecta_return:  //返回按钮
                ActManager.finishActivity(this);
                break;
            case R.id.txt_state:  //报警记录
                // Passes a fixed label and the current deviceId in a Bundle to AlarmlogActivity
                // through the Intents helper.
                Bundle b = new Bundle();
                b.putString("name", "联网报警设备");
                b.putString("deviceId", deviceId);
                Intents.getIntents().Intent(this, AlarmlogActivity.class, b);
                break;
        }
    }

    private void initData() {
        PostRequest params = OkGo.post(Appconfig.URL_alarm_equipment)
                .tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .params("deviceType", "2");
        params.execute(new StringCallback() {
            // These callback fields carry the parsed device and image list from onSuccess to
            // onAfter.
            JSONObject object;
            JSONObject objectdata = null;
            String initialImage ;

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                progressView = ProgressView.create(ConnectAlarmActivity.this)
                        .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                        .setDimAmount(0.5f);
                progressView.show();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    object = new JSONObject(s);
                    if (!"0".equals(object.getString("code"))) {
                        return;
                    }
                    JSONArray array = object.getJSONArray("data");
                    // Only the first device in data is used; an empty array throws a JSONException
                    // that is caught below, leaving objectdata null so onAfter skips the text
                    // fields.
                    objectdata = array.getJSONObject(0);
                    deviceId = objectdata.getString("deviceId");
                    // If buildImage is absent, getString throws here and initialImage stays null,
                    // which onAfter treats as having no images.
                    initialImage = objectdata.getString("buildImage");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(ConnectAlarmActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                progressView.dismiss();

                // onAfter also runs after an error, so the view updates are guarded by objectdata
                // having been set.
                if (objectdata != null) {
                    try {
                        txt_deviceName.setText(Judgenull(objectdata.getString("deviceName")));
                        // areaName and location are joined before JudgmentType.RidOfnull processes
                        // the combined string.
                        txt_areaName.setText(JudgmentType.RidOfnull(objectdata.getString("areaName") + objectdata.getString("location")));

                        String onlineState = objectdata.getString("onlineState");
                        // The state "0", "-1" or "1" selects the online, offline or unknown color
                        // and background; any other value uses the offline style.
                        if(!onlineState.isEmpty() && onlineState!=null) {
                            txt_onlineState.setText(JudgmentType.judgmentonlineState(onlineState));
                            txt_onlineState.setTextColor(getResources().getColor(ElectricalsafeRank(onlineState)));
                            txt_onlineState.setBackground(getResources().getDrawable(ElectricalbackgroundsafeRank(onlineState)));
                        }
                        // A missing key throws and skips every later setter in this try, while
                        // views set before it keep their new text.
                        txt_lastOnlineDate.setText(TransferDate.TransferDate24(objectdata.getString("lastOnlineDate")));
                        txt_productName.setText(Judgenull(objectdata.getString("productName")));
                        txt_Show_offshoot.setText(Judgenull(objectdata.getString("deviceModel")));
                        txt_deviceCodet.setText(Judgenull(objectdata.getString("deviceCount")));
                        txt_nation.setText(JudgmentType.judgmentnation(objectdata.getJSONObject("turnModel").getString("parseType")));
                        txt_deviceModel.setText(Judgenull(objectdata.getJSONObject("turnModel").getString("deviceModel")));
                        txt_Show_type.setText(Judgenull(objectdata.getString("devSerialNo")));
                        txt_networkType.setText(JudgmentType.judgmentnetworkType(objectdata.getString("networkType")));

                        // The SIM type label and card number are separated by two spaces, and the
                        // validity line joins the start and end dates.
                        txt_Show_time.setText(JudgmentType.JudgeNBmoduleType(objectdata.getString("simType")) + "  " + Judgenull(objectdata.getString("simCard")));
                        txt_Show_simtime.setText(TransferDate.TransferYear(objectdata.getString("startDate")) + " 一 " + TransferDate.TransferYear(objectdata.getString("endDate")));
                        txt_description.setText(Judgenull(objectdata.getJSONObject("turnModel").getString("description")));


                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }

                // buildImage holds comma-separated URLs, each fetched by its own request, so
                // thumbnails appear in the order downloads finish; an empty value hides the image
                // row and shows "无".
                if(!JudgmentType.JudeisEmpty(initialImage)){
                    String[] arry = initialImage.split(",");
                    for (int i = 0; i < arry.length; i++) {
                        getBitmap(arry[i]);
                    }
                }else {
                    ll_initialImage.setVisibility(View.GONE);
                    tv_initialImage.setText("无");
                }

            }
        });

    }

    /**
     * Returns "无" for null, empty or the literal text "null", e.g. "null" becomes "无" while "A1"
     * is returned unchanged.
     */
    public String Judgenull(String value) {
        if (!(value != null && !value.isEmpty() && !value.equals("null"))) {
            return "无";
        }
        return value;
    }

    /**
     * Maps the online state to a background drawable, using the same cases as ElectricalsafeRank.
     */
    private int ElectricalbackgroundsafeRank(String rank) {
        if (rank.equals("0")) {
            return R.drawable.textview_drawable_online;
        } else if (rank.equals("-1")) {
            return R.drawable.textview_drawable_offline;
        } else if (rank.equals("1")) {
            return R.drawable.textview_drawable_ounknown;
        } else {
            return R.drawable.textview_drawable_offline;
        }
    }

    /**
     * Returns a color resource id that the caller resolves through getResources().getColor.
     */
    private int ElectricalsafeRank(String rank) {
        if (rank.equals("0")) {
            return R.color.color_online;
        } else if (rank.equals("-1")) {
            return R.color.color_offline;
        } else if (rank.equals("1")) {
            return R.color.color_ounknown;
        } else {
            return R.color.color_offline;
        }
    }

        //图片显示
    private void getBitmap(String imgUrl) {
        // Tagged with the activity so onDestroy cancels downloads still pending.
        GetRequest request = OkGo.get(imgUrl).tag(this);

        request.execute(new BitmapCallback() {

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

    //显示图片
    private void showImgs(final Bitmap bitmap, boolean rotate, LinearLayout linearLayout) {
        // Three existing children already fill the row, so a fourth image only shows the toast.
        if (linearLayout.getChildCount() > 2) { //只能添加三张图片
            Toast.makeText(this, "最多显示三张图片！", Toast.LENGTH_SHORT).show();
        } else {
            // getBitmap passes rotate as false, so only the scaling applies.
            Bitmap smallBitmap = compressionBigBitmap(bitmap, rotate); //压缩大图片

            final ImageView imageView = new ImageView(this);
            imageView.setPadding(1, 0, 0, 0);
            imageView.setImageBitmap(smallBitmap);
            linearLayout.addView(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imageView.setDrawingCacheEnabled(true);
                    // The dialog shows the original uncompressed bitmap, not the thumbnail, at
                    // offset 0, -300 with the window animation style.
                    new MyImageDialog(ConnectAlarmActivity.this, R.style.dialogWindowAnim, 0, -300, bitmap).show();
                }
            });
        }
    }

    //缩小图片
    private Bitmap compressionBigBitmap(Bitmap bitmap, boolean rotate){
        // Widths above 250 are scaled to 180 with the aspect ratio kept, e.g. 1080x720 uses a
        // factor of 180/1080≈0.167 and gives 180x120. Widths of 250 or less are returned
        // unchanged. When rotate is set, the rotation is applied before the scale.
        int widthOrg = bitmap.getWidth();
        if (widthOrg > 250) {
            int wi = 180;//指定视图最大比例值
            float scaleWidth = ((float) wi) / widthOrg;

            // 取得想要缩放的matrix对象。设置图片旋转角度
            Matrix matrix = new Matrix();
            if(rotate) {
                matrix.setRotate(90);
            }
            matrix.postScale(scaleWidth, scaleWidth);

            //得到新的图片
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),bitmap.getHeight(), matrix, true);
        }
        return  bitmap;
    }

    private void initData5() {
        PostRequest params = OkGo.post(Appconfig.URL_alarm_equipment)
                .tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .params("deviceType", "5");
        params.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject object = new JSONObject(s);
                    if (!"0".equals(object.getString("code"))) {
                        return;
                    }
                    JSONArray array = object.getJSONArray("data");
                    for (int i = 0; i < array.length(); i++) {

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(ConnectAlarmActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);

            }
        });

    }

}
