/*
 * Shows one patrol point and the device channels installed on it. onCreate reads a point id or an
 * NFC card number from the ACache store and posts it to the patrol server. The callback fills
 * mData and channelIdList from the response's channelList. onAfter then writes the header labels
 * and attaches a PointDetailsAdapter, or shows the no-data box when no data object arrived. The
 * adapter reports a row deletion through the handler with what 1 and the row index in arg1; that
 * removes the row and its channel id and posts the shortened id list back to the server.
 */
package com.example.equipment.zyprotection.activity;

import adapter.BaseJSONRecyclerViewAdapter;
import adapter.PointDetailsAdapter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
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

import encapsulation.Intents;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import progressview.ProgressView;

import util.ACache;
import util.CustomerSpUtils;
import util.JudgmentType;
import util.NullUtil;
import util.TransferDate;

public class PointDetailsActivity extends AppCompatActivity {
    @BindView(R.id.txt_point_pc_name) TextView txt_point_pc_name;//点名称
    @BindView(R.id.txt_point_pc_location) TextView txt_point_pc_location;//点位置
    @BindView(R.id.txt_point_pc_time) TextView txt_point_pc_time;//时间
    @BindView(R.id.txt_point_pc_number) TextView txt_point_pc_number;//点编号
    @BindView(R.id.txt_point_pc_man) TextView txt_point_pc_man;//责任人
    @BindView(R.id.tv_point_editor) TextView tv_point_editor;//编辑
    @BindView(R.id.ll_point_pc) LinearLayout ll_point_pc;//巡检点信息盒子
    @BindView(R.id.ll_Nodata) LinearLayout ll_Nodata;//无数据
    private RecyclerView mRecyclerView;
    private BaseJSONRecyclerViewAdapter adapter;
    /**
     * Filled in the same order as mData, so a row index coming from the adapter also points at the
     * matching channel id here.
     */
    private ArrayList<String> channelIdList = new ArrayList<>();//发送后台的设备通道Id表
    private ACache mCache;//缓存
    private List<JSONObject> mData;//数据源
    /**
     * Read from the cache in onCreate, then replaced by the server's patrolPointId in onAfter;
     * saveData sends this value.
     */
    private String patrolPointId;//巡检点ID
    private String nfcNumber;//nfc卡编号
    private ProgressView progressView;//加载页面

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_particulars);
        // bind has to follow setContentView so the annotated views exist; the RecyclerView has no
        // BindView and is looked up by hand.
        ButterKnife.bind(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_point_particulars_recycleview);
        //获取缓存对象
        mCache = ACache.get(this);
        //管理activity
        ActManager.addActivity(this);

        // The point id is tried first: if it passes Judgenullwater, the NFC number is not used.
        // Otherwise the NFC number is tried. If neither passes, no request is made and the layout
        // keeps its default content.
        patrolPointId = mCache.getAsString("patrolPointId");//获取巡检点Id
        nfcNumber = mCache.getAsString("nfcNumber");//nfc卡编号
        //判读 巡检点是否为空
        if (JudgmentType.Judgenullwater(patrolPointId)) {
            initData("patrolPointId", patrolPointId);//巡检点数据
            // Blanking the unused key leaves only one lookup value in the cache for the next
            // onCreate.
            mCache.put("nfcNumber","");
        }else if (JudgmentType.Judgenullwater(nfcNumber)){
            initData("nfcNumber", nfcNumber);
            mCache.put("patrolPointId","");
        }
    }

    /** -----------------------------------------------网络请求--------------------------------------------- */
    private void initData(String nameSp,final String patrolPoint) {
        //初始化数据源
        mData = new ArrayList<>();

        String url = CustomerSpUtils.getPatrolAddress() + Appconfig.getPatrolPointDetails;
        // nameSp names the form field, either patrolPointId or nfcNumber, and searchType is sent
        // as 1 in both cases; tagging with this lets onDestroy cancel the request.
        OkGo.<String>post(url)
                .tag(this)
                .params(nameSp, patrolPoint,true)
                .params("searchType", 1,true)
                .execute(new StringCallback() {
                    // Kept on the callback so the data object parsed in onSuccess reaches onAfter.
                    // jsonData stays null when the code is not "0" or parsing fails before it is
                    // set, and onAfter treats that as no data.
                    JSONObject object = null, jsonData = null;

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // Stored in the activity field rather than a local so onDestroy can also
                        // dismiss the spinner.
                        progressView = ProgressView.create(PointDetailsActivity.this)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)//样式调整
                                .setDimAmount(0.5f);//黑暗度
                        progressView.show();
                    }
                    //请求成功
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            object = new JSONObject(s);
                            // Only a code string equal to "0" is accepted; any other code leaves
                            // jsonData null.
                            if ("0".equals(object.getString("code"))) {
                                jsonData = object.getJSONObject("data");//获取数据
                                //设备类型
                                JSONArray array = jsonData.getJSONArray("channelList");
                                int length = array.length();
                                // Each channel object and its deviceChannelId are appended
                                // together. For example, three channels fill indexes 0 to 2 in
                                // both lists.
                                for (int i = 0; i < length; i++) {
                                    //数据元添加
                                    mData.add(array.getJSONObject(i));
                                    //获取拼接数组
                                    channelIdList.add(array.getJSONObject(i).getString("deviceChannelId"));
                                }
                            }
                        } catch (JSONException e) {
                            // If the failure happens after jsonData was assigned, for example on a
                            // missing channelList, onAfter still fills the header from it.
                            e.printStackTrace();
                        }
                    }
                    //请求异常
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // The request ends without data, so jsonData stays null and the no-data
                        // branch of onAfter handles the screen.
                        Toast.makeText(PointDetailsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }
                    //请求完成
                    @Override
                    public void onAfter(String s, Exception e) {
                        // Runs after both success and error, so every view update and the spinner
                        // dismissal happen here.
                        super.onAfter(s, e);
                        if (jsonData != null) {
                            try {
                                // Taking the id from the response means a lookup by NFC number
                                // still ends with the point id cached and held for saveData.
                                patrolPointId = jsonData.getString("patrolPointId");
                                mCache.put("patrolPointId", patrolPointId);//巡检点Id
                                //点名
                                txt_point_pc_name.setText(NullUtil.SetisEmptynull(jsonData.getString("pointName")));
                                //点位置
                                txt_point_pc_location.setText(NullUtil.RidOfnull(jsonData.getString("areaName") + jsonData.getString("pointLocation")));
                                //时间
                                txt_point_pc_time.setText(TransferDate.TransferDate24(jsonData.getString("createDate")));
                                //点编号
                                txt_point_pc_number.setText(NullUtil.SetisEmptynull(jsonData.getString("nfcNumber")));
                                //点负责人
                                txt_point_pc_man.setText(NullUtil.SetisEmptynull(jsonData.getString("name")));
                                //填充设备
                                if (mData.size() != 0) {
                                    // The adapter receives the handler so deletions come back to
                                    // handleMessage. When channelList is empty, no adapter or
                                    // layout manager is attached.
                                    adapter = new PointDetailsAdapter(PointDetailsActivity.this,handler);
                                    //传输数据
                                    adapter.setData(mData);
                                    mRecyclerView.setLayoutManager(new LinearLayoutManager(PointDetailsActivity.this, LinearLayoutManager.VERTICAL, false));
                                    mRecyclerView.addItemDecoration(new DividerItemDecoration(PointDetailsActivity.this,DividerItemDecoration.VERTICAL));
                                    mRecyclerView.setAdapter(adapter);
                                }
                            } catch (JSONException e1) {
                            }
                        } else {
                            // With no data, the edit label is made unclickable and greyed, and the
                            // point box is replaced by the no-data box.
                            tv_point_editor.setClickable(false);
                            tv_point_editor.setTextColor(getResources().getColor(R.color.line_color_Lightgrey));
                            ll_point_pc.setVisibility(View.GONE);
                            ll_Nodata.setVisibility(View.VISIBLE);
                        }
                        // Reached in both branches, so the spinner shown in onBefore closes
                        // whether or not data arrived.
                        progressView.dismiss();
                    }
                });

    }

    /** -----------------------------------------------控件点击事件----------------------------------------- */
    @OnClick({R.id.point_editor, R.id.point_particulars_return})
    public void onClick(View view) {
        // Both buttons open another screen through Intents with no extras; only the return case
        // also plays the closing animation.
        switch (view.getId()) {
            case R.id.point_particulars_return://返回键
                Intents.getIntents().Intent(this,PointInformationActivity.class,null);
                overridePendingTransition(R.anim.anim_activity_close_left,R.anim.anim_activity_close_right);
                break;
            case R.id.point_editor://编辑键
                Intents.getIntents().Intent(this,PointDetailsEditorActivity.class,null);
                break;
        }
    }

    /** ------------------------------------更新巡检点安装设备----------------------------------------------- */
    //点删除刷新
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 1 marks a deleted row and arg1 is its index. For example, arg1 2 removes the
            // third adapter row and the third channel id, then saves the remaining ids. The
            // Handler is created on the main thread, so this runs there.
            if (msg.what == 1){
                adapter.deleteposition(msg.arg1);//在适配器上删除当前位置
                channelIdList.remove(msg.arg1);
                // The list after removal is passed through JudgenullLsit, and its result is what
                // saveData sends.
                saveData(patrolPointId, JudgmentType.JudgenullLsit(channelIdList));//编辑数据保存
            }
        }
    };


    /**-----------------------------------------------请求后台网络----------------------------------------------*/
    private void saveData(String patrolPointId, List<String> channelIdList) {
        String url = CustomerSpUtils.getPatrolAddress() + Appconfig.URL_point_Modify;
        // Sends the point id as a form field and the channel ids under channelIdList as URL
        // parameters; the tag lets onDestroy cancel a pending save.
        OkGo.<String>post(url)
                .tag(this)
                .params("patrolPointId", patrolPointId,true)
                .addUrlParams("channelIdList", channelIdList)
                .execute(new StringCallback() {
                    JSONObject object = null;

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            object = new JSONObject(s);
                            if ("0".equals(object.getString("code"))) {

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    //请求异常
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(PointDetailsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    //监听手机按键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens PointInformationActivity with the closing animation and returns false
        // without calling super, so the default back handling for this key is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //点击返回键
            Intents.getIntents().Intent(this, PointInformationActivity.class, null);
            overridePendingTransition(R.anim.anim_activity_close_left, R.anim.anim_activity_close_right);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    //生命周期销毁
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending OkGo requests tagged with this activity, covering both the detail load
        // and any save.
        OkGo.getInstance().cancelTag(this);
        if (progressView != null) {
            progressView.dismiss();
        }
        // Pairs with the addActivity call made in onCreate.
        ActManager.finishActivity(this);
    }
}
