package com.example.equipment.zyprotection.activity.newalert;

import adapter.refactoring.AlertListAdater;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.equipment.zyprotection.MainActivity;
import com.example.equipment.zyprotection.R;
import com.example.equipment.zyprotection.activity.AlertParticularsActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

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
import util.NullUtil;
import util.TransferDate;

import views.otherPopWindow;

public class otherAlertListActivity extends AppCompatActivity {

    @BindView(R.id.v_sellect)
    View v_sellect;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.ll_fab)
    LinearLayout ll_fab;


    private AlertListAdater adapter;


    private List<JSONObject> moredata;
    private String endNum, startNum, type, state, source;

    private int pageSize = 10;
    private int pageIndex = 1;

    private ProgressView progressView;

    private FloatingActionButton fab;

    private otherPopWindow otherPopWindow;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert_otherlist);
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(true));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setSpinnerStyle(SpinnerStyle.Scale));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh(2000);
                pageIndex = 1;
                getdata(true);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(2000);
                getdata(false);
            }
        });

        getdata(true);


        otherPopWindow = new otherPopWindow(this);
        otherPopWindow.onSetDeleteListener(new otherPopWindow.DeleteItemListener() {
            @Override
            public void deleteListener(String source_, String state_, String startNum_, String endNum_, String type_) {
                source = source_;
                state = state_;
                startNum = startNum_;
                endNum = endNum_;
                type = type_;
                pageIndex = 1;
                getdata(true);

            }
        });
        fab =  (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialogMaintenance(otherAlertListActivity.this);

            }
        });
    }

    @OnClick({R.id.alert_return, R.id.alert_selected})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.alert_return:
                Intents.getIntents().Intent(otherAlertListActivity.this, MainActivity.class, null);
                overridePendingTransition(R.anim.anim_activity_close_left, R.anim.anim_activity_close_right);
                break;
            case R.id.alert_selected:
                otherPopWindow.showAtBottom(v_sellect);
                break;
        }
    }

    private List<JSONObject> mData;

    private void getdata(final boolean isClean) {
        if (isClean) {
            mData = new ArrayList<>();
        } else {
            moredata = new ArrayList<>();
        }
        final List<JSONObject> list = mData;
        OkGo.<String>post(CustomerSpUtils.getAlarmAddres() + Appconfig.queryNotOverlAlarms)
                .tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .params("source", source)
                .params("searchKind", "2")
                .params("state", state)
                .params("type", type)
                .params("startNum", startNum)
                .params("endNum", endNum)
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .execute(new StringCallback() {
                    JSONArray jsonArrData = null;
                    ProgressView dialog = null;

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        progressView = dialog = ProgressView.create(otherAlertListActivity.this)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5f);
                        dialog.show();
                    }

                    @Override
                    public void onSuccess(String response, Call call, Response response1) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if ("0".equals(jsonObject.getString("code"))) {
                                jsonArrData = jsonObject.getJSONArray("data");
                                if (jsonArrData.length() != 0 && list == mData) {
                                    ++pageIndex;
                                }
                                for (int i = 0, len = jsonArrData.length(); i < len; i++) {
                                    if (isClean) {
                                        list.add(jsonArrData.getJSONObject(i));
                                    } else {
                                        moredata.add(jsonArrData.getJSONObject(i));
                                    }
                                }
                            } else {
                                String error = jsonObject.getString("error");
                                if ("".equals(error)) {
                                    Toast.makeText(otherAlertListActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(otherAlertListActivity.this, error, Toast.LENGTH_SHORT).show();
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(otherAlertListActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(otherAlertListActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        dialog.dismiss();
                        if (list != mData) {
                            return;
                        }
                        if (mData.size() != 0) {
                            ll_fab.setVisibility(View.VISIBLE);
                            try {
                                endDate = TransferDate.TransferDate24(mData.get(0).getString("createDate"));
                                tableName = mData.get(0).getString("tableName");
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                        } else {
                            ll_fab.setVisibility(View.GONE);
                            endDate = "";
                            tableName = "";
                        }
                        if (isClean) {
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(otherAlertListActivity.this);
                            linearLayoutManager.setOrientation((OrientationHelper.VERTICAL));
                            recyclerView.setLayoutManager(linearLayoutManager);
                            adapter = new AlertListAdater(R.layout.item_recycler_alertlist, mData);
                            recyclerView.setAdapter(adapter);
                        } else {
                            adapter.addData(moredata);
                            adapter.notifyDataSetChanged();
                        }


                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                                try {
                                    JSONObject jsonObject = (JSONObject) baseQuickAdapter.getItem(i);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("alarmId", jsonObject.getString("alarmId"));
                                    bundle.putString("tableName", jsonObject.getString("tableName"));
                                    bundle.putString("state", jsonObject.getString("state"));
                                    bundle.putString("push", "1");
                                    Intents.getIntents().Intent(otherAlertListActivity.this, AlertParticularsActivity.class, bundle);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });

    }
    public interface ClickListener {
        void setdata(String s, String s1, String s2, String s3);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) { //监控/拦截/屏蔽返回键

            Intents.getIntents().Intent(otherAlertListActivity.this, MainActivity.class, null);
            overridePendingTransition(R.anim.anim_activity_close_left, R.anim.anim_activity_close_right);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    private String falseReason;//误报原因
    private String endDate;
    private String tableName;


    public void showExitDialogMaintenance(Context context) {
        falseReason = "";
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_signid_ialog4);
        dialog.show();

        final RadioGroup rb_positives = (RadioGroup) dialog.findViewById(R.id.rb_positives);
        final RadioButton rb_artificial = (RadioButton) dialog.findViewById(R.id.rb_artificial);
        final RadioButton rl_test = (RadioButton) dialog.findViewById(R.id.rl_test);

        Drawable drawable1 = getResources().getDrawable(R.drawable.radio_pressed);
        drawable1.setBounds(0, 0, 40, 40);
        rb_artificial.setCompoundDrawables(drawable1, null, null, null);
        Drawable drawable2 = getResources().getDrawable(R.drawable.radio_pressed);
        drawable2.setBounds(0, 0, 40, 40);
        rl_test.setCompoundDrawables(drawable2, null, null, null);
        final EditText et_other = (EditText) dialog.findViewById(R.id.et_other);

        rb_positives.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (checkedId == rb_artificial.getId()) {
                    falseReason = "人为原因";
                } else if (checkedId == rl_test.getId()) {
                    falseReason = "测试";
                }
            }
        });

        TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
        TextView determine = (TextView) dialog.findViewById(R.id.determine);
        cancel.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        determine.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (falseReason.equals("")) {
                    falseReason = et_other.getText().toString();
                }
                if (!NullUtil.isEmpty(endDate) && !NullUtil.isEmpty(tableName)) {
                    oneDealAlarm(endDate, tableName, source, falseReason);
                } else {
                    Toast.makeText(otherAlertListActivity.this, "当前不可一键处理！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //一键处理
    private void oneDealAlarm(String edate, String tableName, String source, String falseReason) {
        OkGo.<String>post(CustomerSpUtils.getAlarmAddres() + Appconfig.URL_oneDealAlarm)
                .tag(this)
                .params("edate", edate.replaceAll("\\u0002b", "%2B"))
                .params("tableName", tableName)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .params("searchKind", "2")
                .params("source", source)
                .params("falseReason", falseReason)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if ("0".equals(jsonObject.getString("code"))) {
                                pageIndex = 1;
                                getdata(true);
                                Toast.makeText(otherAlertListActivity.this, "处理成功", Toast.LENGTH_SHORT).show();

                            } else {
                                String error = jsonObject.optString("error");
                                Toast.makeText(otherAlertListActivity.this, "".equals(error) ? "网络异常" : error, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(otherAlertListActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(otherAlertListActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);

                    }

                });
    }
}
