/*
 * Fetches the devices of one type for the current unit branch and shows them as a two-level list,
 * with each device as a group and its channels as the children. onCreate reads the device type and
 * the title from the intent, then initData posts the request tagged with this activity. The
 * callback shows a spinner in onBefore, builds the groups in onSuccess and closes the spinner in
 * onAfter. A response whose code is not "0", or one that fails to parse, replaces the list with
 * the no-data layout, and onDestroy cancels the tagged request.
 */
package com.example.equipment.zyprotection.activity.newalert;

import adapter.an.SampleAdapter;
import adapter.an.model.SampleChildBean;
import adapter.an.model.SampleGroupBean;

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

import util.CustomerSpUtils;
import util.NullUtil;

public class ListFromAppActivity extends AppCompatActivity {
    private ProgressView progressView;
    @BindView(R.id.recycleview)
    RecyclerView mRecyclerView;
    @BindView(R.id.alert_titleText)
    TextView alert_titleText;
    /**
     * 设备类型
     */
    String type;
    /**
     * Page title from the intent extra "name"; besides setting the header it is copied into every
     * child bean, just as type is copied into every group and child.
     */
    String name;
    /**
     * Rebuilt from scratch by initData and handed whole to SampleAdapter, so group order follows
     * the order of the "data" array.
     */
    private List<SampleGroupBean> list;
    @BindView(R.id.ll_Nodata)
    LinearLayout ll_Nodata;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_from_app);
        ActManager.addActivity(this);
        ButterKnife.bind(this);
        Intent intent=getIntent();
         // type is sent as the deviceType parameter, so it must be read before initData runs.
         type=intent.getStringExtra("type");
         name=intent.getStringExtra("name");
        // The header keeps its layout text unless a name was supplied.
        if (!NullUtil.isEmpty(name)){
            alert_titleText.setText(name);
        }

        initData();
    }

    @OnClick({R.id.duty_return})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.duty_return:
                ActManager.finishActivity(this);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling by the tag used in initData stops a request still in flight; the null check
        // covers a destroy that happens before onBefore has created the spinner.
        OkGo.getInstance().cancelTag(this);
        if (progressView != null) {
            progressView.dismiss();
        }
        super.onDestroy();
    }

    private void initData() {
        list = new ArrayList<>();
        // unitBranchId comes from CustomerSpUtils and deviceType from the intent extra.
        OkGo.post(Appconfig.queryDeviceListFromApp).tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .params("deviceType", type)
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // The spinner is created per request and kept in a field so that onAfter
                        // and onDestroy can both dismiss it.
                        progressView = ProgressView.create(ListFromAppActivity.this)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5f);
                        progressView.show();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // A malformed body or a missing key throws JSONException, which is
                            // logged. The no-data view is then shown, and the spinner is still
                            // dismissed in onAfter.
                            JSONObject object = new JSONObject(s);
                            String result=object.getString("code");
                            // Only the string "0" counts as success; any other code shows the
                            // no-data view without reading "data".
                            if ("0".equals(result)){
                                JSONArray jsonArray=object.getJSONArray("data");
                                 int length=jsonArray.length();
                              for (int i=0;i<length;i++){
                                  // Each device gets its own child list, which stays empty when
                                  // the device has no channels.
                                  List<SampleChildBean> childList = new ArrayList<>(i);
                                  // channelList is read as text first because a JSON null comes
                                  // back as the string "null" rather than an array; only a
                                  // non-empty value other than "null" is then read as an array.
                                  // Example: data holding two devices, the first with three
                                  // channels and the second with channelList null, yields two
                                  // groups with three and zero children.
                                  String check = jsonArray.getJSONObject(i).getString("channelList");
                                  if (!NullUtil.isEmpty(check)&&!check.equals("null")){
                                      JSONArray childJson=jsonArray.getJSONObject(i).getJSONArray("channelList");

                                      for (int j=0;j<childJson.length();j++){
                                          childList.add(new SampleChildBean(childJson.getJSONObject(j).getString("channelName"),
                                                  childJson.getJSONObject(j).getString("channelKind"),
                                                  type,name));
                                      }
                                  }

                                  // devSerialNo, deviceName, deviceModel and useChannelCount are
                                  // all required; if one is missing the call throws, and the whole
                                  // page falls back to the no-data view, including devices already
                                  // parsed.
                                  list.add(new SampleGroupBean(childList,jsonArray.getJSONObject(i).getString("devSerialNo"),
                                          jsonArray.getJSONObject(i).getString("deviceName"),
                                          jsonArray.getJSONObject(i).getString("deviceModel"),
                                          jsonArray.getJSONObject(i).getString("useChannelCount"),
                                          type));

                              }
                                // The layout manager and adapter are set only after every device
                                // has parsed. This also happens when data is an empty array, which
                                // shows an empty list rather than the no-data view.
                                mRecyclerView.setLayoutManager(new LinearLayoutManager(ListFromAppActivity.this));
                                SampleAdapter adapter = new SampleAdapter(list);
                                mRecyclerView.setAdapter(adapter);
                            }else {
                                mRecyclerView.setVisibility(View.GONE);
                                ll_Nodata.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mRecyclerView.setVisibility(View.GONE);
                            ll_Nodata.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A transport failure only shows a toast; the list and no-data views keep
                        // their current visibility.
                        Toast.makeText(ListFromAppActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // onAfter runs after both success and error, so this is the one place the
                        // spinner is closed.
                        progressView.dismiss();
                    }
                });
    }

}
