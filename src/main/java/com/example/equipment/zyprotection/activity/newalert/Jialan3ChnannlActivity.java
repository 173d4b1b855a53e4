/*
 * Lists the channels of one device and opens a channel's detail screen when a row is tapped.
 * onCreate reads deviceId and deviceName from the launching intent, shows the name as the title,
 * and posts deviceId to the channel-query URL. onSuccess collects the rows of the response's
 * "data" array into mData. onAfter then chooses between the empty placeholder and the list, builds
 * the adapter through newAdapter, and wires row taps to Jialan3DetailsActivity. The request is
 * tagged with this activity so that onDestroy can cancel it.
 */
package com.example.equipment.zyprotection.activity.newalert;

import adapter.refactoring.Jialan3Adater;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.equipment.zyprotection.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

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

public class Jialan3ChnannlActivity extends AppCompatActivity {


    /**
     * Placeholder that is visible only when the query produced no channel rows.
     */
    @BindView(R.id.fl_nodata)
    LinearLayout fl_nodata;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Replaced with a new list at the start of every query, filled in onSuccess, and handed to the
     * adapter in onAfter.
     */
    private List<JSONObject> mData = null;
    /**
     * Rebuilt each time a query finishes, so it always wraps the current mData.
     */
    private BaseQuickAdapter adapter;
    private String deviceId;
    private String deviceName;
    @BindView(R.id.txt_electricalFire)
    TextView txt_electricalFire;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jialan3_chnannl);
        ButterKnife.bind(this);
        // Registered with ActManager, which the return button also uses to finish this screen.
        ActManager.addActivity(this);
        Intent intent = getIntent();
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        // The title is overwritten only when the name is non-empty; otherwise the layout's default
        // text stays.
        if (!deviceName.isEmpty()) {
            txt_electricalFire.setText(deviceName);
        }
        queryChannelByDeviceId(deviceId);
    }
    /*
    * 操作点击事件
    * */
    @OnClick({R.id.electricalFire_return })
    public void onClick(View view) {
        // The return button is the only view bound to this handler.
        if (view.getId() == R.id.electricalFire_return) {
            ActManager.finishActivity(Jialan3ChnannlActivity.this);
        }
    }
    /** The channel rows' adapter; GuanghuaChnannlActivity binds its module's rows instead. */
    BaseQuickAdapter newAdapter(List<JSONObject> data) {
        return new Jialan3Adater(R.layout.item_jialan3, data);
    }
    private void queryChannelByDeviceId(String deviceId){
        // A fresh list means onAfter only ever sees rows from this response.
        mData=new ArrayList<>();
        ((PostRequest) OkGo.post(Appconfig.URL_queryChannelByDeviceId)
                .tag(this)
                .params("deviceId",deviceId, new boolean[0]))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject json=new JSONObject(s);
                            // Only code "0" counts as success. For example,
                            // {"code":"0","data":[{..},{..}]} adds two rows, while any other code
                            // leaves mData empty and onAfter shows the placeholder.
                            if ("0".equals(json.getString("code"))) {
                                JSONArray datas=json.getJSONArray("data");
                                int len=datas.length();
                                for (int j=0;j<len;j++) {
                                    JSONObject jsonObject=datas.getJSONObject(j);
                                    mData.add(jsonObject);
                                }

                            }

                        }catch (JSONException e){
                            // Rows added before a parse failure stay in mData and are still
                            // displayed.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // onAfter still runs after an error; with mData empty, it shows the
                        // placeholder.
                        Toast.makeText(Jialan3ChnannlActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // Exactly one of the placeholder and the list is visible, depending on
                        // whether any rows arrived.
                        if (mData.size()!= 0) {
                            fl_nodata.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                        }else{
                            fl_nodata.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                        // The layout manager and adapter are installed here, after the data
                        // exists, rather than in onCreate; each completed query replaces both.
                        LinearLayoutManager manager=new LinearLayoutManager(Jialan3ChnannlActivity.this);
                        manager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(manager);
                        adapter = newAdapter(mData);
                        recyclerView.setAdapter(adapter);
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                               // The item is the JSONObject row taken from mData. Its
                               // deviceChannelId is passed under the same key, which
                               // Jialan3DetailsActivity reads in onCreate. If the key is missing,
                               // the JSONException is logged and nothing opens.
                               JSONObject result= (JSONObject) adapter.getItem(position);
                                try{
                                    Bundle bundle=new Bundle();
                                    bundle.putString("deviceChannelId",result.getString("deviceChannelId"));
                                    Intents.getIntents().Intent(Jialan3ChnannlActivity.this,Jialan3DetailsActivity.class,bundle);
                                }catch (JSONException e){
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });

    }

    @Override
    protected void onDestroy() {
        // Cancels any pending tagged request so that its callbacks cannot touch views after the
        // screen is gone.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
