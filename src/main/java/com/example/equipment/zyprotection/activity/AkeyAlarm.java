/*
 * Runs the one-tap alarm screen. On create it starts an AMap location client whose callbacks fill
 * the coordinate label. The photo tile opens the camera to write into a fixed cache file, and the
 * send button posts a multipart request with the stored profile fields, the coordinates and that
 * file. Sending needs the file to exist, and coordinates go only after a successful fix. On
 * success the screen closes, and the location client is destroyed with the activity.
 */
package com.example.equipment.zyprotection.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.example.equipment.zyprotection.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.PostRequest;

import config.ActManager;
import config.Appconfig;

import java.io.File;
import java.util.Collections;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import progressview.ProgressView;

import util.CustomerSpUtils;

/**
 * 一键报警: a photo of the fire and the phone's location, sent under the user's real name as a real
 * fire alarm of the unit branch. With isCall "1" it also calls 119 once the alarm is sent.
 */
public class AkeyAlarm extends AppCompatActivity implements AMapLocationListener {
    /**
     * Request code that onActivityResult matches to the camera launch.
     */
    private static final int TAKE_PHOTO = 1;
    @BindView(R.id.iv_akey_photo)
    ImageView iv_akey_photo;
    @BindView(R.id.txt_akey_location)
    TextView txt_akey_location;

    private String isCall;
    private File photo;
    private double latitude;
    private double longitude;
    /**
     * Set by the first successful fix and never cleared. After a later failed fix the label shows
     * failure, but the last good coordinates are still sent.
     */
    private boolean located;
    private AMapLocationClient mLocationClient;
    private ProgressView progressView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_akey_alarm);
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        isCall = getIntent().getStringExtra("isCall");
        // Uses the application context, and no location option is set, so the client runs with its
        // default options.
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(this);
        mLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // AMap reports success as error code 0. Any other code, or a null location, counts as a
        // failure.
        if (amapLocation != null && amapLocation.getErrorCode() == 0) {
            latitude = amapLocation.getLatitude();
            longitude = amapLocation.getLongitude();
            located = true;
            txt_akey_location.setText(latitude + "," + longitude);
        } else {
            txt_akey_location.setText("定位失败");
        }
    }

    @OnClick({R.id.akey_return, R.id.iv_akey_photo, R.id.txt_akey_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.akey_return:
                ActManager.finishActivity(this);
                break;
            case R.id.iv_akey_photo:
                // Each capture overwrites the same cache file, so only the latest photo is sent.
                photo = new File(getExternalCacheDir(), "akey_alarm.jpg");
                // From Android N, a file URI handed to another app throws FileUriExposedException,
                // so a FileProvider content URI is used instead. Its authority must match the
                // provider the app declares.
                Uri imageUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                        ? FileProvider.getUriForFile(this, "com.example.equipment.zyprotection.fileProvider", photo)
                        : Uri.fromFile(photo);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent, TAKE_PHOTO);
                break;
            case R.id.txt_akey_send:
                // photo stays null until the tile is tapped, and the exists check covers a capture
                // that never wrote the file.
                if (photo == null || !photo.exists()) {
                    Toast.makeText(this, "请先拍摄火情照片！", Toast.LENGTH_SHORT).show();
                } else {
                    sendAlarm();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TAKE_PHOTO && resultCode == RESULT_OK) {
            // Decodes the full-size file. A null result leaves the previous image in place.
            Bitmap bitmap = BitmapFactory.decodeFile(photo.getPath());
            if (bitmap != null) {
                iv_akey_photo.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Posts the alarm through OkGo, tagged with this activity so requests can be cancelled by that
     * tag.
     */
    private void sendAlarm() {
        ((PostRequest) OkGo.<String>post(CustomerSpUtils.getAlarmAddres() + Appconfig.createRealAlarm)
                .tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .params("accountId", CustomerSpUtils.getAccountId())
                .params("name", CustomerSpUtils.getName())
                .params("tel", CustomerSpUtils.getTel())
                // Without a location fix no coordinates are sent, rather than 0,0.
                .params("latitude", located ? String.valueOf(latitude) : null)
                .params("longitude", located ? String.valueOf(longitude) : null))
                .addFileParams("image", Collections.singletonList(photo))
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // Created just before the request goes out and dismissed in onAfter, which
                        // OkGo calls after both success and error.
                        progressView = ProgressView.create(AkeyAlarm.this)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5f);
                        progressView.show();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject json = new JSONObject(s);
                            // The server signals success with code "0" in the body. Any other code
                            // shows the body's error text and keeps the screen open for another
                            // try.
                            if ("0".equals(json.getString("code"))) {
                                Toast.makeText(AkeyAlarm.this, "报警成功", Toast.LENGTH_SHORT).show();
                                if ("1".equals(isCall)) {
                                    // ACTION_CALL dials without asking and needs the CALL_PHONE
                                    // permission. Without it, startActivity throws
                                    // SecurityException.
                                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:119")));
                                }
                                ActManager.finishActivity(AkeyAlarm.this);
                            } else {
                                Toast.makeText(AkeyAlarm.this, json.getString("error"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON, or lacks code or error, is only logged, and
                            // the screen stays open.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // The photo and fix are kept, so send can be tapped again after a network
                        // failure.
                        Toast.makeText(AkeyAlarm.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        progressView.dismiss();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Location updates are not stopped anywhere before this, so fixes keep arriving while the
        // screen is open.
        mLocationClient.onDestroy();
    }
}
