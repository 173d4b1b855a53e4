/*
 * Shows one inspection record, chosen by the stationLookId intent extra: a header of record fields
 * and a list of sign-in entries. initData sends one request. onSuccess fills the header and
 * collects the "signins" array into mData. onAfter then builds the adapter or hides the sign-in
 * title. There is no refresh or paging.
 */
package com.example.equipment.zyprotection.activity.system;

import adapter.BaseJSONRecyclerViewAdapter;
import adapter.OninspectionAdapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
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
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import progressview.ProgressView;

import util.JudgmentType;
import util.TransferDate;

public class OninspectionActivity extends AppCompatActivity {
    @BindView(R.id.ll_oninspection)
    LinearLayout ll_fire;
    @BindView(R.id.oninspection_nodata)
    LinearLayout ll_nodata;
    @BindView(R.id.txt_ef_offshoot)
    TextView txt_ef_offshoot;
    @BindView(R.id.txt_ef_address)
    TextView txt_ef_address;
    @BindView(R.id.txt_ef_type)
    TextView txt_ef_type;
    @BindView(R.id.txt_Sign_record)
    TextView txt_Sign_record;
    @BindView(R.id.txt_ef_time)
    TextView txt_ef_time;

    private ProgressView progressView;
    /**
     * Read from the intent in onCreate and sent as the only request parameter.
     */
    private String stationLookId;
    private BaseJSONRecyclerViewAdapter adapter;
    private RecyclerView mRecyclerView;
    /**
     * Created new in initData and filled only from a successful response.
     */
    private List<JSONObject> mData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oninspection);
        // Binding must come before initData because the response callbacks write to the bound
        // views.
        ButterKnife.bind(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_oninspection_recycleview);
        stationLookId = getIntent().getStringExtra("stationLookId");
        initData(stationLookId);
        ActManager.addActivity(this);
    }

    private void initData(String stationLookId) {
        mData = new ArrayList<>();
        // Tagged with this activity so that onDestroy can cancel it.
        OkGo.<String>post(Appconfig.URL_Oninspection)
                .tag(this)
                .params("stationLookId",stationLookId)
                .execute(new StringCallback() {
                    JSONArray jsonArrData = null;
                    JSONObject dataobject =null;
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // The spinner is shown before sending and dismissed in onAfter.
                        progressView = ProgressView.create(OninspectionActivity.this)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5f);
                        progressView.show();
                    }
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject object = new JSONObject(s);
                            // Code "0" fills the header and the rows. Any other code hides the
                            // record panel and shows the empty panel.
                            if ("0".equals(object.getString("code"))) {
                                dataobject=object.getJSONObject("data");
                                jsonArrData = dataobject.getJSONArray("signins");
                                // createDate is formatted by TransferDate24. creatorName and
                                // remark go through Judgenull, and resultType through
                                // JudgeOninspection22, into views whose names do not match those
                                // keys.
                                txt_ef_offshoot.setText(TransferDate.TransferDate24(dataobject.getString("createDate")));
                                txt_ef_address.setText(JudgmentType.Judgenull(dataobject.getString("creatorName")));
                                txt_ef_type.setText(JudgmentType.JudgeOninspection22(dataobject.getString("resultType")));
                                txt_ef_time.setText(JudgmentType.Judgenull(dataobject.getString("remark")));
                                int length = jsonArrData.length();
                                for (int i = 0; i < length; i++) {
                                    mData.add(jsonArrData.getJSONObject(i));
                                }
                            } else {
                                ll_fire.setVisibility(View.GONE);
                                ll_nodata.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            // A missing key is logged and toasted. The header can be left partly
                            // filled, and onAfter still runs.
                            e.printStackTrace();
                            // A missing key is logged and toasted.
                            Toast.makeText(OninspectionActivity.this, "数据解析异常", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Only a toast is shown. onAfter still runs, finds mData empty and hides
                        // the sign-in title.
                        Toast.makeText(OninspectionActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(@Nullable String s, @Nullable Exception e) {
                        super.onAfter(s, e);
                        progressView.dismiss();
                        // The layout manager and adapter are set only when sign-in rows exist.
                        if(mData.size()!=0){
                            //适配器
                            adapter=new OninspectionAdapter(OninspectionActivity.this);
                            adapter.setData(mData);
                            //创建并设置Adapter
                            mRecyclerView.setLayoutManager(new LinearLayoutManager(OninspectionActivity.this, LinearLayoutManager.VERTICAL, false));
                            mRecyclerView.setAdapter(adapter);
                        }else {
                            //没有状态巡检记录
                            txt_Sign_record.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * The only bound click is the return button, which finishes through ActManager.
     */
    @OnClick(R.id.oninspection_return)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.oninspection_return:
                ActManager.finishActivity(this);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key finishes through ActManager and returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActManager.finishActivity(this);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Cancels the tagged request and closes the spinner if one was created.
        OkGo.getInstance().cancelTag(this);
        if (progressView != null) {
            progressView.dismiss();
        }
        super.onDestroy();
        ActManager.finishActivity(this);
    }
}
