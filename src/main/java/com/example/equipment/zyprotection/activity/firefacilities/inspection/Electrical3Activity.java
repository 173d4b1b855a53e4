/*
 * Shows the channel list for one device. onCreate reads `deviceId` and an optional `titlename`
 * from the launching Intent, sets the heading, and posts the id to
 * `Appconfig.URL_queryChannelByDeviceId`. `onSuccess` collects each object of the response's
 * "data" array into `mData` when "code" is "0". `onAfter` then either attaches an
 * `electrical3Adapter` in a vertical RecyclerView or hides `ll_According` and shows `ll_nodata`.
 * Each request is tagged with the activity so `onDestroy` can cancel it, and the return button
 * finishes the activity through ActManager.
 */
package com.example.equipment.zyprotection.activity.firefacilities.inspection;

import adapter.BaseJSONRecyclerViewAdapter;
import adapter.electrical3Adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import com.example.equipment.zyprotection.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import config.ActManager;
import config.Appconfig;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Electrical3Activity extends AppCompatActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; when no rows arrive, onAfter hides this layout and
     * shows ll_nodata in its place.
     */
    @BindView(R.id.ll_According)
    LinearLayout ll_According;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;
    @BindView(R.id.txt_electricalFire)
    TextView txt_electricalFire;

    /**
     * Looked up with findViewById rather than bound, and given a layout manager and adapter only
     * when at least one row arrives.
     */
    private RecyclerView mRecyclerView;
    /**
     * Row list shared by the request callbacks: replaced by an empty list on each
     * queryChannelByModel call, filled in onSuccess and read in onAfter.
     */
    private List<JSONObject> mData = null;
    private BaseJSONRecyclerViewAdapter adapter;
    private String deviceId;
    private String titlename;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electrical3);
        // Has to follow setContentView so the annotated views exist when they are bound.
        ButterKnife.bind(this);
        ActManager.addActivity(this);

        mRecyclerView = (RecyclerView) findViewById(R.id.rv_Electrical3);

        Intent intent = getIntent();
        deviceId = intent.getStringExtra("deviceId");
        titlename = intent.getStringExtra("titlename");
        // A missing or empty titlename extra falls back to the default heading.
        if (titlename != null && !titlename.isEmpty()) {
            txt_electricalFire.setText(titlename);
        } else {
            txt_electricalFire.setText("电气火灾通道列表");
        }
        queryChannelByModel(deviceId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }

    @OnClick(R.id.electricalFire_return)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.electricalFire_return:
                ActManager.finishActivity(Electrical3Activity.this);
                break;
        }
    }

    //查询electrical3
    private void queryChannelByModel(String deviceId) {
        // Starting from an empty list means onAfter judges only the rows from this response.
        mData = new ArrayList<>();
        PostRequest request = OkGo.<String>post(Appconfig.URL_queryChannelByDeviceId)
                .tag(this)
                .params("deviceId", deviceId);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s);
                    // getString throws JSONException when "code" is absent, so control jumps to
                    // the catch with no rows added.
                    String code = jsonObject.getString("code");
                    // Any other code adds nothing, and onAfter then shows the no-data layout.
                    if ("0".equals(code)) {//请求成功
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        int lens = jsonArray.length();
                        for (int i = 0; i < lens; i++) {
                            JSONObject data = jsonArray.getJSONObject(i);
                            mData.add(data);
                        }

                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged here. Rows added before a bad element stay in
                    // mData, and onAfter decides the layout from whatever was collected.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // The toast is the only error handling here. onAfter still follows it and, with
                // mData empty, switches to the no-data layout.
                Toast.makeText(Electrical3Activity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                // Example: a "data" array of three objects gives size 3, so three rows are listed.
                // An empty array, a non-zero code or a network error gives 0 and swaps the layouts
                // instead.
                if (mData.size() != 0) {
                    adapter = new electrical3Adapter(Electrical3Activity.this);
                    adapter.setData(mData);
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(Electrical3Activity.this, LinearLayoutManager.VERTICAL, false));
                    mRecyclerView.setAdapter(adapter);
                } else {
                    ll_According.setVisibility(View.GONE);
                    ll_nodata.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Places the drawable with resource id at the right-hand side of textpoint.
     * setCompoundDrawables uses the drawable's own bounds, so setBounds first sizes it to its
     * minimum width and height.
     */
    private void setTextImage(TextView textpoint, int id) {
        //获得图片
        Drawable compoundDrawable = getResources().getDrawable(id);
        //获得图片的宽高
        int width = compoundDrawable.getMinimumWidth();
        int height = compoundDrawable.getMinimumHeight();
        //设置图片参数
        compoundDrawable.setBounds(0, 0, width, height);
        //对textview设置
        textpoint.setCompoundDrawables(null, null, compoundDrawable, null);
    }
}
