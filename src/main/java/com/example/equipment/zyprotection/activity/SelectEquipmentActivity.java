/*
 * Fetches the unit branch's patrol equipment from the patrol server, shows it in a RecyclerView
 * through SelectEqAdapter, and posts the ticked ids for one patrol point. onCreate reads the point
 * id, makes the radio group reload the list, and loads devices first. Every load goes through
 * initData, which gathers rows into a fresh list and installs a new adapter only when the request
 * ends. The confirm tap reads the ticked ids from static lists on SelectEqAdapter, so the adapter
 * is the shared store between the list and addEquipment.
 */
package com.example.equipment.zyprotection.activity;

import adapter.Refreshdapter.SelectEqAdapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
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

import encapsulation.Intents;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import progressview.ProgressView;

import util.CustomerSpUtils;

/**
 * 从全部设备中选择: lists the unit branch's devices (type "1") or channels (type "2") with a check
 * box each; 确定 adds the ticked ones to the patrol point (extra patrolPointId) and goes back to
 * PointDetailsEditorActivity, which reloads the point's equipment.
 */
public class SelectEquipmentActivity extends AppCompatActivity {
    @BindView(R.id.rg_select_type)
    RadioGroup rg_select_type;
    @BindView(R.id.rv_select_equipment)
    RecyclerView rv_select_equipment;

    /**
     * Read once in onCreate and sent unchanged with addEquipment's request.
     */
    private String patrolPointId;
    /**
     * Spinner for the current list request; a new one is made in each onBefore and closed in
     * onAfter and onDestroy.
     */
    private ProgressView progressView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_equipment);
        ButterKnife.bind(this);
        // Registered with ActManager, which both exit paths in onClick and addEquipment use to
        // finish this screen.
        ActManager.addActivity(this);
        patrolPointId = getIntent().getStringExtra("patrolPointId");
        rv_select_equipment.setLayoutManager(new LinearLayoutManager(this));
        rg_select_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any change of the checked button reloads: the device button asks for type "1",
                // and any other checked id asks for type "2".
                initData(checkedId == R.id.rb_select_device);
            }
        });
        // The first load asks for devices without waiting for a radio change.
        initData(true);
    }

    /**
     * Each load builds a new SelectEqAdapter, which empties the ticked lists.
     */
    private void initData(final boolean device) {
        // Filled by onSuccess and read by onAfter. It is created per call, so a response fills
        // only the list of its own request.
        final List<JSONObject> mData = new ArrayList<>();
        // The URL is the stored patrol address plus the query path; the tag lets onDestroy cancel
        // the request.
        OkGo.<String>post(CustomerSpUtils.getPatrolAddress() + Appconfig.queryPatrolEquipment)
                .tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .params("type", device ? "1" : "2")
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        progressView = ProgressView.create(SelectEquipmentActivity.this)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5f);
                        progressView.show();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject json = new JSONObject(s);
                            // Rows are added only for code "0"; any other code leaves mData empty,
                            // so the list shows no rows and no message.
                            if ("0".equals(json.getString("code"))) {
                                JSONArray data = json.getJSONArray("data");
                                for (int i = 0; i < data.length(); i++) {
                                    mData.add(data.getJSONObject(i));
                                }
                            }
                        } catch (JSONException e) {
                            // A body that is not the expected JSON shows a toast, and onAfter
                            // still sets an adapter, with whatever rows were added before the
                            // failure.
                            e.printStackTrace();
                            Toast.makeText(SelectEquipmentActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(SelectEquipmentActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // onAfter runs after success and after error, so the spinner closes and an
                        // adapter is set in both cases; after a network error the adapter gets the
                        // empty list.
                        progressView.dismiss();
                        // The device flag tells SelectEqAdapter which kind of row it holds,
                        // matching the type sent in the request.
                        rv_select_equipment.setAdapter(new SelectEqAdapter(SelectEquipmentActivity.this, mData,
                                R.layout.item_select_equipment, device));
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancels requests tagged with this activity, so their callbacks no longer update the
        // views once the screen is gone.
        OkGo.getInstance().cancelTag(this);
        // Null only when no request has reached onBefore yet.
        if (progressView != null) {
            progressView.dismiss();
        }
        super.onDestroy();
    }

    @OnClick({R.id.select_return, R.id.txt_select_determine})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_return:
                ActManager.finishActivity(this);
                break;
            case R.id.txt_select_determine:
                // At least one ticked id of either kind is needed before anything is sent; with
                // none, only the toast shows.
                if (SelectEqAdapter.deviceLists.isEmpty() && SelectEqAdapter.channelIdLists.isEmpty()) {
                    Toast.makeText(this, "请选择设备！", Toast.LENGTH_SHORT).show();
                } else {
                    addEquipment();
                }
                break;
        }
    }

    /**
     * Sends the point id and the ticked device and channel ids, each list joined with commas:
     * ticked ids a, b and c become "a,b,c".
     */
    private void addEquipment() {
        OkGo.<String>post(CustomerSpUtils.getPatrolAddress() + Appconfig.addPatrolEquipment)
                .tag(this)
                .params("patrolPointId", patrolPointId)
                .params("deviceIds", TextUtils.join(",", SelectEqAdapter.deviceLists))
                .params("channelIds", TextUtils.join(",", SelectEqAdapter.channelIdLists))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject json = new JSONObject(s);
                            if ("0".equals(json.getString("code"))) {
                                // Opens the editor with no bundle, so it gets no extras from here,
                                // and then finishes this screen.
                                Intents.getIntents().Intent(SelectEquipmentActivity.this, PointDetailsEditorActivity.class, null);
                                ActManager.finishActivity(SelectEquipmentActivity.this);
                            } else {
                                // When the server returns any code other than "0", its error text
                                // is shown and the screen stays open with the ticks kept.
                                Toast.makeText(SelectEquipmentActivity.this, json.getString("error"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(SelectEquipmentActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(SelectEquipmentActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
