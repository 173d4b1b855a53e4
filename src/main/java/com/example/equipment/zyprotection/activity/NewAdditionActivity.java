/*
 * Creates a repair order from a fault description and an image value by extending
 * NewTroubleActivity. It supplies that class's layout, subject label, title and submit step.
 * onCreate fills the description field from the "description" intent extra when one is present.
 * submit posts the text, image value and stored unit branch id to the repair address. On code "0"
 * it reopens FaultManagementActivity and closes this screen; otherwise it shows the server's
 * error.
 */
package com.example.equipment.zyprotection.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.example.equipment.zyprotection.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.PostRequest;

import config.ActManager;
import config.Appconfig;

import encapsulation.Intents;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import progressview.ProgressView;

import util.CustomerSpUtils;

/**
 * 新增维修单：故障描述和一张照片（可选），从警情进入时带入描述，新增后在维修管理的待维修里看到
 */
public class NewAdditionActivity extends NewTroubleActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra this is null and the field keeps whatever the parent's onCreate left
        // in it.
        String description = getIntent().getStringExtra("description");
        if (description != null) {
            et_explain.setText(description);
        }
    }

    /**
     * Overrides the parent's layout, subject and title hooks with this screen's resource and
     * texts.
     */
    @Override
    int layout() {
        return R.layout.activity_newaddition;
    }

    @Override
    String subject() {
        return "故障";
    }

    @Override
    String title() {
        return "新增维修单";
    }

    /**
     * 生成维修单
     */
    @Override
    void submit(String faultContent, String initialImage) {
        // The base URL is the repairAddress value stored at login, with the fixed order path
        // appended.
        PostRequest post = OkGo.post(CustomerSpUtils.getRepairAddress() + Appconfig.URL_Maintenance_single)
                .tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .params("faultContent", faultContent)
                .params("initialImage", initialImage);
        post.execute(new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // progressView is inherited from the parent class and replaced for each request.
                progressView = ProgressView.create(NewAdditionActivity.this).setStyle(ProgressView.Style.SPIN_INDETERMINATE).setDimAmount(0.5f);
                progressView.show();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject object = new JSONObject(s);
                    if ("0".equals(object.getString("code"))) {
                        Toast.makeText(NewAdditionActivity.this, "新增维修单成功", Toast.LENGTH_SHORT).show();
                        // 打开维修管理显示新增的维修单
                        ActManager.finishActivity(FaultManagementActivity.class);
                        Intents.getIntents().Intent(NewAdditionActivity.this, FaultManagementActivity.class, null);
                        // This screen is closed only after the new list screen has been started.
                        ActManager.finishActivity(NewAdditionActivity.this);
                    } else {
                        Toast.makeText(NewAdditionActivity.this, object.getString("error"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(NewAdditionActivity.this, "新增维修单失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(NewAdditionActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                // Runs after success or error, so the spinner is dismissed in both cases.
                progressView.dismiss();
            }
        });
    }
}
