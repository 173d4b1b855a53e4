/*
 * Shows one existing patrol record. onCreate reads the item id and patrol name from the launching
 * Intent. initData then posts the id to the patrol server and fills the channel, result, repair
 * and summary views from the reply. The request is tagged with the activity, so onDestroy can
 * cancel it and close the spinner that the request's onBefore opened. Three further methods post a
 * new or changed record and then either finish the activity or show a toast, and a bitmap helper
 * shrinks wide images to a 180-pixel width.
 */
package com.example.equipment.zyprotection.activity.patrol;

import Httputil.HttpCallBackListener;
import Httputil.HttpRequest;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.equipment.zyprotection.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import config.ActManager;
import config.Appconfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import progressview.ProgressView;

import util.CustomerSpUtils;
import util.JudgmentType;

public class EquipmentActivity extends AppCompatActivity {

    @BindView(R.id.txt_patrolName)
    TextView txt_patrolName;
    @BindView(R.id.txt_inspect_channelName)
    TextView txt_inspect_channelName;
    @BindView(R.id.txt_inspect_channelLocation)
    TextView txt_inspect_channelLocation;
    @BindView(R.id.tv_normal)
    TextView tv_normal;
    @BindView(R.id.tv_repair)
    TextView tv_repair;
    @BindView(R.id.et_inspect_failure)
    EditText et_inspect_failure;
    @BindView(R.id.rl_normal)
    RelativeLayout rl_normal;
    @BindView(R.id.rl_isrepair)
    RelativeLayout rl_isrepair;
    private List<JSONObject> mData;
    private String patrolItemsId;
    /**
     * Spinner created in the request's onBefore; onDestroy checks it for null because no request
     * may have started.
     */
    private ProgressView progressView;
    /**
     * Shown in txt_patrolName; taken from the Intent, not from the server reply.
     */
    private String patrolName;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment);
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent, and the next line calls equals on
        // it, so the launching Intent must always carry patrolItemsId.
        patrolItemsId = intent.getStringExtra("patrolItemsId");
        patrolName = intent.getStringExtra("mpatrolName");
        // The text "null" stands for no record: no request is made and the views keep their layout
        // defaults.
        if (!patrolItemsId.equals("null")) {
            initData(patrolItemsId);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels every OkGo request tagged with this activity, so no callback writes to views
        // after destruction.
        OkGo.getInstance().cancelTag(this);
        if (progressView != null) {
            progressView.dismiss();
        }
        super.onDestroy();
    }

    //数据请求
    private void initData(String postid) {
        mData = new ArrayList<>();
        // The base address is read from CustomerSpUtils at call time, so a changed server setting
        // applies to the next request.
        OkGo.<String>post(CustomerSpUtils.getPatrolAddress() + Appconfig.URL_onduty_query)
                .tag(this)
                .params("patrolItemsId", postid)
                .execute(new StringCallback() {

                    // Shared between the callbacks: onSuccess fills jsonData and onAfter reads it,
                    // so the views are filled only once the request has ended.
                    JSONObject object = null;
                    private JSONObject jsonData = null;

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        progressView = ProgressView.create(EquipmentActivity.this)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE).setDimAmount(0.5f);
                        progressView.show();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            object = new JSONObject(s);
                            // Only a code of "0" counts as success; any other code leaves jsonData
                            // null, so onAfter fills nothing and only closes the spinner.
                            if ("0".equals(object.getString("code"))) {
                                jsonData = object.getJSONObject("data");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(EquipmentActivity.this, "数据解析异常", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // After an error jsonData stays null, and onAfter still runs to dismiss
                        // the spinner.
                        Toast.makeText(EquipmentActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // onAfter runs after both success and error, which is why the spinner is
                        // dismissed here and not in onSuccess.
                        if (jsonData != null) {
                            try {
                                // getString throws JSONException for an absent key; the catch
                                // below then skips the remaining views and leaves the ones already
                                // set.
                                txt_inspect_channelName.setText(JudgmentType.Judgenull(jsonData.getString("channelName")));
                                txt_inspect_channelLocation.setText(JudgmentType.Judgenull(jsonData.getString("channelLocation")));
                                txt_patrolName.setText(JudgmentType.Judgenull(patrolName));
                                String patrolResult = jsonData.getString("patrolResult");
                                // An empty patrolResult hides the whole result row; "1" shows
                                // normal, and any other value, for example "0" or "2", shows
                                // abnormal.
                                if (!patrolResult.equals("")) {
                                    if (patrolResult.equals("1")) {
                                        tv_normal.setText("正常");
                                    } else {
                                        tv_normal.setText("异常");
                                    }
                                } else {
                                    rl_normal.setVisibility(View.GONE);
                                }
                                String result = jsonData.getString("dealResult");
                                // Compared with the text "null" because org.json's getString turns
                                // a JSON null into that string. A null dealResult hides the repair
                                // row, "1" shows repaired, and anything else shows not repaired.
                                if (!result.equals("null")) {
                                    if (result.equals("1")) {
                                        tv_repair.setText("已修复");
                                    } else {
                                        tv_repair.setText("未修复");
                                    }
                                } else {
                                    rl_isrepair.setVisibility(View.GONE);
                                }
                                String ImgUrl = jsonData.getString("image");
                                String patrolContent = jsonData.getString("patrolContent");
                                // A null summary hides the edit field; otherwise the text is shown
                                // after a fixed label.
                                if (!patrolContent.equals("null")) {
                                    et_inspect_failure.setText("巡查总结 :" + patrolContent);
                                } else {
                                    et_inspect_failure.setVisibility(View.GONE);
                                }

                            } catch (JSONException e1) {

                            }
                        }
                        // progressView was set in onBefore, which runs before this callback.
                        progressView.dismiss();
                    }
                });
    }

    //点击事件返回
    @OnClick(R.id.equipment_return)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.equipment_return:
                // Closing goes through ActManager, with which onCreate registered this activity,
                // and not through finish.
                ActManager.finishActivity(EquipmentActivity.class);
                break;

        }
    }

    //Bitmap压缩处理
    private Bitmap compressionBigBitmap(Bitmap bitmap, boolean istemp) {
        // Images 250 pixels wide or narrower come back as the same object, neither scaled nor
        // rotated.
        if (bitmap.getWidth() > 250) {
            // The scale aims at a 180-pixel width measured before rotation. A 1000x600 image gives
            // 0.18 and becomes 180x108, or 108x180 when istemp rotates it.
            float scale = 180f / bitmap.getWidth();
            Matrix matrix = new Matrix();// 图片缩放
            if (istemp) {
                // setRotate replaces the matrix, so it must come before postScale. The scale is
                // the same on both axes, so the order does not change the output size.
                matrix.setRotate(90);// 旋转图片
            }
            matrix.postScale(scale, scale);
            // Applies the matrix, with filtering, to the whole source and returns a new bitmap.
            Bitmap tempbitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            int width = tempbitmap.getWidth();
            int height = tempbitmap.getHeight();
            return tempbitmap;
        }
        return bitmap;
    }

    //保存巡查通道
    private void createPatrolItems(final String result, String dealresult, final String reason, String channelID, String checkPointId, String templet) {
        // Posts the new record's fields. On code "0" the activity finishes; any other code or
        // parse error leaves it open with no message.
        OkGo.<String>post(CustomerSpUtils.getPatrolAddress() + Appconfig.URL_onduty_increase)
                .tag(this)
                .params("patrolResult", result)
                .params("channelId", channelID)
                .params("checkPointId", checkPointId)
                .params("dealResult", dealresult)
                .params("patrolContent", reason)
                .execute(new StringCallback() {

                    JSONObject object = null;
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            object = new JSONObject(s);
                            if ("0".equals(object.getString("code"))) {
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(EquipmentActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    //保存巡查通道
    private void InspectEquipment(final String result, String dealresult, final String reason, String channelID, String checkPointId, String templet) {
        Log.e("tag", "------createPatrolItems------" + result + "--" + dealresult + "--" + reason + "--" + channelID + "--" + checkPointId + "--" + templet);
        Map<String, String> params = new HashMap<>();
        params.put("patrolResult", result);
        params.put("channelId", channelID);
        params.put("checkPointId", checkPointId);
        params.put("dealResult", dealresult);
        params.put("patrolContent", reason);
        // Sends the same fields to the same endpoint as createPatrolItems, but through
        // HttpRequest. The request is not tagged, so onDestroy does not cancel it. The reply's
        // code is not checked, so any response shows the saved message.
        HttpRequest.sendPost(CustomerSpUtils.getPatrolAddress() + Appconfig.URL_onduty_increase, params, new HttpCallBackListener() {
            @Override
            public void onSuccess(String respose) {
                Log.e("tag", "--InspectEquipment----respose-------" + respose);
                Toast.makeText(EquipmentActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Exception e) {
                Toast.makeText(EquipmentActivity.this, "保存失败，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        });


    }


    //更改巡查通道
    private void changePatrolItems(String patrolType, String result, String dealresult, String reason, String templet) {
        // patrolType is sent as patrolItemsId and templet as image, so this updates an existing
        // record by its id; code "0" again finishes the activity.
        OkGo.<String>post(CustomerSpUtils.getPatrolAddress() + Appconfig.URL_onduty_change)
                .tag(this)
                .params("patrolItemsId", patrolType)
                .params("patrolResult", result)
                .params("dealResult", dealresult)
                .params("patrolContent", reason)
                .params("image", templet)
                .execute(new StringCallback() {

                    JSONObject object = null;
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                            Log.e("tag", "------更改-------"+s);
                            try {
                            object = new JSONObject(s);
                            if ("0".equals(object.getString("code"))) {
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(EquipmentActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

}
