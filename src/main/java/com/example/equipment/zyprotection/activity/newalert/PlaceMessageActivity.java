/*
 * Loads the details of the current unit branch in one request and fills a read-only page with text
 * fields, the branch pictures and a grid of its areas. getBaseBranchDetails, started from
 * onCreate, posts the branch id tagged with this activity. onBefore shows a spinner, onSuccess
 * fills the views from "data", and onAfter closes the spinner and attaches the grid's item
 * listener. Tapping an area passes its name and id on toward TowerActivity. A code other than "0",
 * or a parse error, hides the content and shows the no-data image with a toast.
 */
package com.example.equipment.zyprotection.activity.newalert;

import adapter.refactoring.GridViewAdapter;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.equipment.zyprotection.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import config.ActManager;
import config.Appconfig;

import encapsulation.Intents;

import java.util.ArrayList;
import java.util.List;

import model.floor;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import progressview.ProgressView;

import util.CustomerSpUtils;
import util.NullUtil;

import views.GridView.ExpandableGridView;

public class PlaceMessageActivity extends AppCompatActivity {
    /**
     * Created in onBefore for each request, so it can still be null when onDestroy runs.
     */
    private ProgressView progressView;
    @BindView(R.id.iv_type)
    TextView iv_type;
    @BindView(R.id.txt_speIndustry)
    TextView txt_speIndustry;
    @BindView(R.id.txt_speKind)
    TextView txt_speKind;
    @BindView(R.id.txt_address)
    TextView txt_address;
    @BindView(R.id.txt_branchLeaderStr)
    TextView txt_branchLeaderStr;
    @BindView(R.id.txt_gridStr)
    TextView txt_gridStr;
    @BindView(R.id.txt_unitBranchName)
    TextView txt_unitBranchName;
    @BindView(R.id.txt_branchDescribe)
    TextView txt_branchDescribe;
    @BindView(R.id.show_place)
    ImageView show_place;
    @BindView(R.id.ll_place)
    LinearLayout ll_place;
    @BindView(R.id.txt_companyName)
    TextView txt_companyName;
    @BindView(R.id.txt_protectLeader)
    TextView txt_protectLeader;
    @BindView(R.id.txt_endDate)
    TextView txt_endDate;
    @BindView(R.id.gridview)
    ExpandableGridView gridview;
    @BindView(R.id.iv_nodata)
    ImageView iv_nodata;
    /**
     * ll_show holds the page content and iv_nodata the placeholder; each failure path swaps their
     * visibility.
     */
    @BindView(R.id.ll_show)
    LinearLayout ll_show;
    private GridViewAdapter adapter;
    /**
     * Area entries in grid order. The grid adapter and the click listener both index into this
     * same list, so a tap at position p reads the p-th clist entry.
     */
    List<floor> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_message);
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        getBaseBranchDetails();

    }

    private void getBaseBranchDetails() {
        // Reset before the request so entries are not appended to an earlier load.
        list = new ArrayList<>();
        OkGo.post(Appconfig.getBranchFromRichScan).tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .execute(new StringCallback() {
                    // The parsed response is kept in a callback field so the failure branch can
                    // read "error" from it.
                    JSONObject object = null;

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        progressView = ProgressView.create(PlaceMessageActivity.this)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5f);
                        progressView.show();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            object = new JSONObject(s);
                            // code is compared as text; a numeric 0 in the JSON also reads back as
                            // "0" through getString.
                            String result = object.getString("code");
                            if ("0".equals(result)) {
                                JSONObject jsonObject = object.getJSONObject("data");
                                // Each getString throws if its key is absent, which sends the
                                // whole page to the no-data view even when earlier fields were
                                // already set. tagName, unitBranchName and branchDescribe go
                                // through SetisEmptynull, while the other text fields use
                                // SetisEmpty.
                                iv_type.setText(NullUtil.SetisEmptynull(jsonObject.getString("tagName")));
                                txt_speIndustry.setText(NullUtil.SetisEmpty(jsonObject.getString("branchIndustry")));
                                txt_speKind.setText(NullUtil.SetisEmpty(jsonObject.getString("branchKind")));
                                txt_address.setText(NullUtil.SetisEmpty(jsonObject.getString("address")));
                                txt_branchLeaderStr.setText(NullUtil.SetisEmpty(jsonObject.getString("branchLeaderStr")));
                                txt_gridStr.setText(NullUtil.SetisEmpty(jsonObject.getString("gridStr")));
                                txt_unitBranchName.setText(NullUtil.SetisEmptynull(jsonObject.getString("unitBranchName")));
                                // Four leading spaces indent the first line of the description.
                                txt_branchDescribe.setText("    " + NullUtil.SetisEmptynull(jsonObject.getString("branchDescribe")));
                                JSONArray fileJson = jsonObject.getJSONArray("fileList");
                                // The first file is shown as the header picture; an empty fileList
                                // leaves show_place as it is.
                                if (fileJson.length() != 0) {
                                    String url = fileJson.getJSONObject(0).getString("url");
                                    Glide.with(PlaceMessageActivity.this).load(url).into(show_place);
                                }
                                // Each clist entry becomes a floor object; a missing areaName or
                                // channelAreaId throws, just like the fields above.
                                JSONArray clistJson = jsonObject.getJSONArray("clist");
                                for (int j = 0; j < clistJson.length(); j++) {
                                    floor data = new floor();
                                    data.setAreaName(clistJson.getJSONObject(j).getString("areaName"));
                                    data.setChannelAreaId(clistJson.getJSONObject(j).getString("channelAreaId"));
                                    list.add(data);
                                }
                                // The adapter is built after the loop so it sees the complete
                                // list.
                                adapter = new GridViewAdapter(list, PlaceMessageActivity.this);
                                gridview.setAdapter(adapter);
                                txt_companyName.setText(NullUtil.SetisEmpty(jsonObject.getString("companyName")));
                                txt_protectLeader.setText(NullUtil.SetisEmpty(jsonObject.getString("protectLeader")));
                                txt_endDate.setText(NullUtil.SetisEmpty(jsonObject.getString("endDate")));
                                // 生成ImageView对象并加入到ll_place中
                                for (int i = 0; i < fileJson.length(); i++) {
                                    // LayoutParams take pixels, so each image is full width and
                                    // 520 px tall at any screen density, and the 5 px top padding
                                    // is likewise in pixels.
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 520);
                                    ImageView iv = new ImageView(PlaceMessageActivity.this);
                                    iv.setScaleType(ImageView.ScaleType.FIT_XY);
                                    iv.setLayoutParams(params);
                                    iv.setPadding(0, 5, 0, 0);
                                    String url = fileJson.getJSONObject(i).getString("url");
                                    // Glide loads each URL into its view asynchronously and ties
                                    // the load to this activity's lifecycle.
                                    Glide.with(PlaceMessageActivity.this).load(url).into(iv);
                                    ll_place.addView(iv);

                                }

                            } else {
                                ll_show.setVisibility(View.GONE);
                                iv_nodata.setVisibility(View.VISIBLE);
                                // The server's error text is shown when present. An empty string
                                // falls back to the generic network message, and a missing "error"
                                // key throws into the catch below.
                                String error = object.getString("error");
                                if ("".equals(error)) {
                                    Toast.makeText(PlaceMessageActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(PlaceMessageActivity.this, error, Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            // The exception is logged and the page switches to the no-data view.
                            e.printStackTrace();
                            ll_show.setVisibility(View.GONE);
                            iv_nodata.setVisibility(View.VISIBLE);
                            Toast.makeText(PlaceMessageActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A transport failure only shows a toast; ll_show stays visible with the
                        // layout's default content.
                        Toast.makeText(PlaceMessageActivity.this, "网络异常", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        progressView.dismiss();
                        // onAfter runs after success and failure alike, so the listener is
                        // attached either way. After a failure the grid has no adapter and
                        // therefore no items to tap.
                        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Bundle bundle = new Bundle();
                                // The area name is sent under the key "companyName", and the area
                                // id under "channelAreaId".
                                bundle.putString("companyName", list.get(position).getAreaName());
                                bundle.putString("channelAreaId", list.get(position).getChannelAreaId());
                                Intents.getIntents().Intent(PlaceMessageActivity.this, TowerActivity.class, bundle);
                            }
                        });

                    }
                });
    }

    @OnClick(R.id.alert_return)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.alert_return:
                finish();
                break;
            default:
                break;

        }

    }

    private int calculateDpToPx(int dp) {
        // Multiplies by the screen density and adds 0.5 so the cast rounds to the nearest pixel:
        // 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onDestroy() {
        // Cancels the request tagged in getBaseBranchDetails before the views it would fill are
        // torn down; the null check covers a destroy that happens before the spinner exists.
        OkGo.getInstance().cancelTag(this);
        if (progressView != null) {
            progressView.dismiss();
        }
        super.onDestroy();
    }
}
