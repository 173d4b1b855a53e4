/*
 * Shows one gateway host device's details and its channel list, and lets the user add a channel,
 * edit the host, delete the host or open its log. onCreate reads deviceId and deviceName from the
 * launching intent. initData then sends two independent POST requests keyed by deviceId: one fills
 * the detail text views and starts image downloads, and the other fills mData and attaches a
 * GatewayAdapter. The adapter is given the handler, through which row actions come back to delete
 * a channel or open its editor. Every request is tagged with this activity, so onDestroy can
 * cancel them all at once.
 */
package com.example.equipment.zyprotection.activity.firefacilities.nb;

import adapter.BaseJSONRecyclerViewAdapter;
import adapter.GatewayAdapter;

import android.app.Dialog;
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
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.equipment.zyprotection.R;
import com.example.equipment.zyprotection.activity.firefacilities.GatewayListActivity;
import com.example.equipment.zyprotection.activity.system.NBlogActivity;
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

public class GatewayActivity extends AppCompatActivity {

    @BindView(R.id.tv_tietel)
    TextView tv_tietel;
    @BindView(R.id.tv_deviceName)
    TextView tv_deviceName;
    @BindView(R.id.tv_devSerialNo)
    TextView tv_devSerialNo;
    @BindView(R.id.tv_deviceModel)
    TextView tv_deviceModel;
    @BindView(R.id.txt_lastdata)
    TextView txt_lastdata;
    @BindView(R.id.tv_onlineState)
    TextView tv_onlineState;
    @BindView(R.id.tv_Card)
    TextView tv_Card;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.comments)
    TextView comments;
    @BindView(R.id.validity)
    TextView validity;
    @BindView(R.id.ll_initialImage)
    LinearLayout ll_initialImage;
    @BindView(R.id.tv_initialImage)
    TextView tv_initialImage;
    /**
     * Looked up by hand in onCreate rather than through the binding class.
     */
    private RecyclerView mRecyclerView;
    /**
     * Created in the detail request's onBefore, then dismissed in its onAfter and again in
     * onDestroy.
     */
    private ProgressView progressView;
    /**
     * Stays null until the channel request returns at least one row; delDeviceChannel calls
     * deleteposition on it.
     */
    private BaseJSONRecyclerViewAdapter adapter;
    private Context mContext;
    private String deviceId;
    /**
     * Replaced with a new list on each initData call and filled only by the channel request.
     */
    private List<JSONObject> mData = null;
    /**
     * Kept so the log screen can be given the device name.
     */
    private String deviceName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gateway);
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        mContext = this;
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_nb_recycleview);
        Intent intent = getIntent();
        // The intent's name is copied into deviceName below, and it also becomes the title, but
        // only when JudgeBooleannull accepts it; otherwise the layout's own title text stays.
        String deameName = intent.getStringExtra("deviceName");
        deviceId = intent.getStringExtra("deviceId");
        deviceName = deameName;
        if (JudgmentType.JudgeBooleannull(deameName)) {
            tv_tietel.setText(deameName);
        }
        // Needs deviceId to be set first, because both requests send it as a parameter.
        initData();

    }

    /**
     * The binding class routes five views here. A fresh bundle is built on each click, and ids
     * outside the switch do nothing.
     */
    @OnClick({R.id.electricalFire_return, R.id.nb_newadd, R.id.tv_editor, R.id.tv_delete, R.id.txt_the_log})
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.electricalFire_return:
                // Goes back to the gateway list with the closing animation, the same path
                // onKeyDown takes for the back key.
                Intents.getIntents().Intent(GatewayActivity.this, GatewayListActivity.class, null);
                overridePendingTransition(R.anim.anim_activity_close_left,
                        R.anim.anim_activity_close_right);
                break;
            case R.id.nb_newadd:
                bundle.putSerializable("deviceId", deviceId);
                Intents.getIntents().Intent(GatewayActivity.this, AddgatewayActivity.class, bundle);
                break;
            case R.id.tv_editor:
                bundle.putSerializable("deviceId", deviceId);
                Intents.getIntents().Intent(GatewayActivity.this, EditorAddgatewayActivity.class, bundle);
                break;
            case R.id.tv_delete:
                // Deletion only goes ahead from the dialog's confirm button, which calls
                // delHostDevice.
                showExitDialogMaintenance("操作提示", "是否删除当前主机设备？");
                break;
            case R.id.txt_the_log:
                // The log screen receives both values through putString, while the add and edit
                // screens get deviceId through putSerializable.
                bundle.putString("name", deviceName);
                bundle.putString("deviceId", deviceId);
                Intents.getIntents().Intent(mContext, NBlogActivity.class, bundle);
                break;
        }
    }


    /**
     * 初始化主机基本信息
     */

    private void initData() {
        // Detail request: the result is parsed in onSuccess but only shown in onAfter, which also
        // runs after errors.
        OkGo.post(Appconfig.getDeviceDetails).tag(this)
                .params("deviceId", deviceId).execute(new StringCallback() {
            // Holds the parsed "data" object between onSuccess and onAfter. It stays null when the
            // code is not "0", parsing fails or the request errors, and in those cases onAfter
            // only dismisses the spinner.
            JSONObject objectdata = null;

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                progressView = ProgressView.create(GatewayActivity.this)
                        .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                        .setDimAmount(0.5f);
                progressView.show();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // A "code" of "0" is the success marker checked by every request in this
                    // class.
                    if ("0".equals(jsonObject.getString("code"))) {
                        objectdata = jsonObject.getJSONObject("data");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(GatewayActivity.this, "数据解析异常", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(GatewayActivity.this, "网络异常", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                // A JSONException from any missing key stops the remaining views from being
                // filled, while views set before it keep their new text.
                if (objectdata != null) {
                    try {
                        tv_deviceName.setText(JudgmentType.Judgenull(objectdata.getString("deviceName")));
                        tv_devSerialNo.setText(JudgmentType.Judgenull(objectdata.getString("devSerialNo")));
                        // The model is nested inside a "turnModel" object, not at the top level of
                        // data.
                        tv_deviceModel.setText(JudgmentType.Judgenull(objectdata.getJSONObject("turnModel").getString("deviceModel")));
                        txt_lastdata.setText(TransferDate.TransferDate24(objectdata.getString("lastDate")));
                        String lineState = objectdata.getString("onlineState");
                        // The same onlineState string picks the label, the text colour and the
                        // background through JudgmentType.
                        tv_onlineState.setText(JudgmentType.judgmentonlineState(lineState));
                        tv_onlineState.setTextColor(mContext.getResources().getColor((JudgmentType.ElectricalsafeRank(lineState))));
                        tv_onlineState.setBackground(mContext.getResources().getDrawable(JudgmentType.ElectricalbackgroundsafeRank(lineState)));
                        tv_Card.setText(JudgmentType.Judgenull(objectdata.getString("simCard")));
                        String location = objectdata.getString("location");

                        // Falls back to areaName when location fails the JudgeBooleannull check.
                        if (JudgmentType.JudgeBooleannull(location)) {
                            tv_location.setText(JudgmentType.Judgenul(objectdata.getString("location")));
                        } else {
                            tv_location.setText(JudgmentType.Judgenul(objectdata.getString("areaName")));
                        }
                        comments.setText(JudgmentType.Judgenull(objectdata.getString("comments")));
                        // Both dates must pass the check to show "start一end"; if either fails, "无"
                        // is shown.
                        if (JudgmentType.JudgeBooleannull(objectdata.getString("startDate"))
                                && JudgmentType.JudgeBooleannull(objectdata.getString("endDate"))) {
                            validity.setText(TransferDate.TransferYear(objectdata.getString("startDate")) + "一"
                                    + TransferDate.TransferYear(objectdata.getString("endDate")));
                        } else {
                            validity.setText("无");
                        }
                        // buildImage is a comma-separated list, and each piece is downloaded on
                        // its own, so "a.jpg,b.jpg" starts two downloads. The order in which they
                        // finish sets the order of the thumbnails.
                        String URL = objectdata.getString("buildImage");
                        if (!JudgmentType. JudeisEmpty(URL)) {
                           String[] url= URL.split(",");
                            for (int i=0 ;i<url.length;i++){
                                getBitmap(url[i]);
                            }
                        } else {
                            ll_initialImage.setVisibility(View.GONE);
                            tv_initialImage.setText("无");
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
                // Runs whatever the outcome, so the spinner never outlives the detail request.
                progressView.dismiss();
            }
        });
        // Reset before the channel request so its rows are the only content.
        mData = new ArrayList<>();
        OkGo.post(Appconfig.URL_queryChannelByDeviceId).tag(this)
                .params("deviceId", deviceId).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if ("0".equals(jsonObject.getString("code"))) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        int size = jsonArray.length();
                        // Appends each array element in server order; a bad element throws and
                        // stops the loop, keeping the rows added so far.
                        for (int i = 0; i < size; i++) {
                            mData.add(jsonArray.getJSONObject(i));
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(GatewayActivity.this, "网络异常", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                // An empty result leaves the RecyclerView without an adapter, and the adapter
                // field stays null.
                if (mData.size() != 0) {
                    // The handler lets rows post delete (what 1) and edit (what 2) messages back
                    // to this activity.
                    adapter = new GatewayAdapter(GatewayActivity.this, handler);
                    adapter.setData(mData);
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(GatewayActivity.this, LinearLayoutManager.VERTICAL, false));
                    mRecyclerView.setAdapter(adapter);
                }
            }
        });


    }

    /**
     * 删除主机设备
     */

    private void delHostDevice() {
        // On code "0" shows a success toast and goes to the gateway list; any other code gives no
        // feedback.
        OkGo.post(Appconfig.delHostDevice).tag(this)
                .params("deviceId", deviceId).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if ("0".equals(jsonObject.getString("code"))) {
                        Toast.makeText(GatewayActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                        Intents.getIntents().Intent(GatewayActivity.this, GatewayListActivity.class, null);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(GatewayActivity.this, "网络异常", Toast.LENGTH_SHORT).show();

            }

        });

    }

    /**
     * 删除点位设备
     */
    private void delDeviceChannel(String points, int position) {
        // points is the channel id sent as deviceChannelId, and position is the adapter row taken
        // from the message's arg1. On success only that row is removed locally, and the list is
        // not fetched again.
        OkGo.post(Appconfig.delDeviceChannel).tag(this)
                .params("deviceChannelId", points).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject object = new JSONObject(s);
                    if ("0".equals(object.getString("code"))) {
                        Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                        adapter.deleteposition(position);
                    } else {
                        String error = object.getString("error");
                        // An empty server error text falls back to the generic network message;
                        // otherwise the server text is shown as is.
                        if ("".equals(error)) {
                            Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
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
     * msg.obj carries the channel id for both actions. what 1 deletes the channel at row arg1,
     * what 2 opens EditorgatewayActivity with the id under "deviceChannelId", and any other value
     * is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String points = (String) msg.obj;
            if (msg.what == 1) {
                int position = msg.arg1;
                delDeviceChannel(points, position);
            } else if (msg.what == 2) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("deviceChannelId", points);
                Intents.getIntents().Intent(mContext, EditorgatewayActivity.class, bundle);
            }
        }
    };

    /**
     * 删除主机设备弹框
     */
    private void showExitDialogMaintenance(String title, String mess) {
        // Uses a custom layout with title, message, cancel and confirm views; those views are
        // looked up after show().
        final Dialog dialog = new Dialog(this);//加载自定义Dialog样式的类
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_signid_ialog3);//绑定自定义的XML文件
        dialog.show();//显示dialog
        TextView tv_titel = (TextView) dialog.findViewById(R.id.titel);
        TextView tv_massage = (TextView) dialog.findViewById(R.id.massage);
        tv_titel.setText(title);
        tv_massage.setText(mess);
        TextView tv_cancel = (TextView) dialog.findViewById(R.id.cancel);
        TextView tv_determine = (TextView) dialog.findViewById(R.id.determine);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tv_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the dialog before sending the delete request, so the request's result is
                // reported only by toast.
                dialog.dismiss();
                delHostDevice();
            }
        });
    }

    /**
     * 下载图片字符串
     */

    private void getBitmap(String URL) {
        // Sends a GET for one image URL, tagged like the other requests. Any single failure hides
        // the whole image row and shows "无", even if other images already loaded.
        OkGo.get(URL)
                .tag(this)
                .execute(new BitmapCallback() {
                    //请求成功
                    @Override
                    public void onSuccess(Bitmap bitmap, Call call, Response response) {
                        showImgs(bitmap, false, ll_initialImage);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ll_initialImage.setVisibility(View.GONE);
                        tv_initialImage.setText("无");
                    }
                });
    }

    /**
     * 显示添加的图片
     */
    private void showImgs(Bitmap bitmap, boolean isRotate, LinearLayout linearLayout) {
        // More than two existing children means the layout already holds three, so the new bitmap
        // is dropped with a toast.
        if (linearLayout.getChildCount() > 2) {
            Toast.makeText(this, "最多上传三张图片！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the thumbnail is scaled; the click handler below passes the original full-size
        // bitmap to the preview dialog.
        final Bitmap bitmaps = compressionBigBitmap(bitmap, isRotate);
        final ImageView im = new ImageView(this);
        im.setPadding(1, 0, 0, 0);
        im.setImageBitmap(bitmaps);
        linearLayout.addView(im);
        im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                im.setDrawingCacheEnabled(true);
                new MyImageDialog(mContext, R.style.dialogWindowAnim, 0, -300, bitmap)
                        .show();

            }
        });
    }

    /**
     * 图片（拍摄）
     */
    private Bitmap compressionBigBitmap(Bitmap bitmap, boolean isRotate) {
        // A bitmap wider than 250 is scaled uniformly to a width of 180. For example, 1000×800
        // gives a factor of 0.18, so the result is 180×144. A width of 250 or less returns the
        // same object unchanged. When isRotate is set, the rotation is applied before the scale,
        // but every call here passes false.
        Bitmap bm = bitmap;
        if (bm.getWidth() > 250) {
            float scaleWidth = 180f / bm.getWidth();
            Matrix matrix = new Matrix();
            if (isRotate) {
                matrix.setRotate(90);
            }
            matrix.postScale(scaleWidth, scaleWidth);
            return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix,
                    true);
        }
        return bm;
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending request tagged with this activity, including the detail, channel,
        // delete and image requests.
        OkGo.getInstance().cancelTag(this);
        // The null check covers the case where the detail request's onBefore never created the
        // spinner.
        if (progressView != null) {
            progressView.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the gateway list with the closing animation and returns false without
        // calling super; other keys go to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                Intents.getIntents().Intent(GatewayActivity.this, GatewayListActivity.class, null);
                overridePendingTransition(R.anim.anim_activity_close_left,
                        R.anim.anim_activity_close_right);
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
