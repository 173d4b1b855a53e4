package com.example.equipment.zyprotection.activity.newalert;

import adapter.refactoring.AlertListAdater;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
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
import com.lzy.okgo.request.PostRequest;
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

import views.ConfirmPopWindow;

/* 所有报警处理角标数据加载页面 */
public class AlertListActivity extends AppCompatActivity {

    //要显示的数据
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private int pageSize = 10;
    private int pageIndex = 1;
    private ProgressView progressView;
    private AlertListAdater adapter;
    private List<JSONObject> mData;//数据源
    private List<JSONObject> moredata; //分页加载更多


    private String source;
    private String state;
    private String startNum;
    private String endNum;
    private ConfirmPopWindow confirmPopWindow;//界面选择查询条件的数据
    @BindView(R.id.v_sellect)
    View v_sellect;
    /*一键处理*/
    private String endDate;
    private String tableName;
    private String falseReason;
    @BindView(R.id.ll_fab)
    LinearLayout ll_fab;
    private FloatingActionButton fab;   //一键处理

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert_list);
        ButterKnife.bind(this);
        ActManager.addActivity(this);

        //下拉刷新
        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(true));
        //上拉加载
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh(2000);
                pageIndex = 1;
                getdata(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(2000);
                getdata(false);
            }
        });

        getdata(true);

        /* 查询条件  */
        confirmPopWindow = new ConfirmPopWindow(this);
        confirmPopWindow.onSetDeleteListener(new ConfirmPopWindow.DeleteItemListener() {
            @Override
            public void deleteListener(String source_, String state_, String startNum_, String endNum_) {
                source = source_;
                state = state_;
                startNum = startNum_;
                endNum = endNum_;
                pageIndex = 1;
                getdata(true);
            }
        });
        // 一键处理
        fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
                               @Override
                               public void onClick(View view) {
                                   showExitDialogMaintenance(AlertListActivity.this);
                               }
                           }
        );
    }

    @OnClick({R.id.alert_return, R.id.alert_selected})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.alert_return:
                Intents.getIntents().Intent(this, MainActivity.class, null);
                overridePendingTransition(R.anim.anim_activity_close_left, R.anim.anim_activity_close_right);
                break;
            case R.id.alert_selected:
                confirmPopWindow.showAtBottom(v_sellect);
                break;

        }

    }

    private void getdata(final boolean fresh) {
        if (fresh) {
            mData = new ArrayList<>();
        } else {
            moredata = new ArrayList<>();
        }
        final List<JSONObject> list = mData;
        //请求列数据
        OkGo.<String>post(CustomerSpUtils.getAlarmAddres() + Appconfig.queryNotOverlAlarms)
                .tag(this)

                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .params("source", source)
                .params("searchKind", "1")
                .params("state", state)//处理状态

                .params("startNum", startNum)//开始位置
                .params("endNum", endNum)//结束位置


                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .execute(new StringCallback() {
                    JSONArray jsonArrData = null;
                    ProgressView dialog = null;

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        //显示ProgressDialog
                        progressView = dialog = ProgressView.create(AlertListActivity.this)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5f);
                        dialog.show();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        //返回集合数据
                        JSONObject jsonObj = null;
                        try {
                            jsonObj = new JSONObject(s);
                            String msg = jsonObj.getString("code");
                            if ("0".equals(msg)) {
                                jsonArrData = jsonObj.getJSONArray("data");
                                if (jsonArrData.length() != 0 && list == mData) {
                                    pageIndex++;
                                }
                                int len = jsonArrData.length();
                                for (int i = 0; i < len; i++) {
                                    if (fresh) {
                                        list.add(jsonArrData.getJSONObject(i));
                                    } else {
                                        moredata.add(jsonArrData.getJSONObject(i));
                                    }
                                }
                            } else {
                                String msg1 = jsonObj.getString("error");
                                if ("".equals(msg1)) {
                                    Toast.makeText(AlertListActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(AlertListActivity.this, msg1, Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(AlertListActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(AlertListActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        //关闭ProgressDialog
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

                        if (fresh) {
                            //定义布局管理器对象：线性布局
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AlertListActivity.this);
                            //设置为垂直方向
                            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            //给列表设置布局管理器
                            recyclerView.setLayoutManager(linearLayoutManager);
                            //适配器对象把布局文件和列表数据传入
                            adapter = new AlertListAdater(R.layout.item_recycler_alertlist, mData);
                            //给列表控件添加适配器
                            recyclerView.setAdapter(adapter);
                        } else {
                            adapter.addData(moredata);
                            adapter.notifyDataSetChanged();

                        }

                        //设置各项单击事件
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                JSONObject jsonObject = (JSONObject) adapter.getItem(position);
                                try {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("alarmId", jsonObject.getString("alarmId"));
                                    bundle.putString("tableName", jsonObject.getString("tableName"));
                                    bundle.putString("state", jsonObject.getString("state"));
                                    bundle.putString("push", "2");
                                    Intents.getIntents().Intent(AlertListActivity.this, AlertParticularsActivity.class, bundle);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    }
                });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intents.getIntents().Intent(this, MainActivity.class, null);
            overridePendingTransition(R.anim.anim_activity_close_left, R.anim.anim_activity_close_right);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public interface ClickListener {
        void setdata(String source, String state, String startNum, String endNum);
    }


    public void showExitDialogMaintenance(Context context) {
        falseReason = "";
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(dialog.getWindow().FEATURE_NO_TITLE); //设置无标题
        dialog.setContentView(R.layout.custom_signid_ialog4);//加载布局
        dialog.show();
        //根据id在布局中找到控件对象
        RadioGroup rb_positives = (RadioGroup) dialog.findViewById(R.id.rb_positives);
        final RadioButton rb_artificial = (RadioButton) dialog.findViewById(R.id.rb_artificial);
        final RadioButton rl_test = (RadioButton) dialog.findViewById(R.id.rl_test);
        Drawable drawable1 = getResources().getDrawable(R.drawable.radio_pressed);
        drawable1.setBounds(0, 0, 40, 40);
        rb_artificial.setCompoundDrawables(drawable1, null, null, null);
        Drawable drawable2 = getResources().getDrawable(R.drawable.radio_pressed);
        drawable2.setBounds(0, 0, 40, 40);
        rl_test.setCompoundDrawables(drawable2, null, null, null);
        final EditText et_other = (EditText) dialog.findViewById(R.id.et_other);//输入框


        //误报原因选择事件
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
        final TextView btn_cancel = (TextView) dialog.findViewById(R.id.cancel);
        final TextView btn_determine = (TextView) dialog.findViewById(R.id.determine);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        btn_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                if (falseReason.equals("")) {
                    falseReason = et_other.getText().toString();
                }

                if (!NullUtil.isEmpty(endDate) && !NullUtil.isEmpty(tableName)) {
                    oneDealAlarm(endDate, tableName, source, falseReason);
                } else {
                    Toast.makeText(AlertListActivity.this, "当前不可一键处理！", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    private void oneDealAlarm(String endDate, String tableName, String type, String falseReason) {
        OkGo.<String>post(CustomerSpUtils.getAlarmAddres() + Appconfig.URL_oneDealAlarm)
                .tag(this)
                .params("edate", endDate.replaceAll("\u0002b", "%2B"))
                .params("tableName", tableName)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId()) //单位id
                .params("searchKind", "1")
                .params("source", type)
                .params("falseReason", falseReason)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        //返回集合数据
                        JSONObject jsonObj = null;
                        try {
                            jsonObj = new JSONObject(s);
                            String msg = jsonObj.getString("code");
                            if ("0".equals(msg)) {

                                pageIndex = 1;
                                getdata(true);
                                Toast.makeText(AlertListActivity.this, "处理成功", Toast.LENGTH_SHORT).show();

                            } else {
                                Toast.makeText(AlertListActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(AlertListActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(AlertListActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);

                    }
                });
    }
}
