/*
 * Shows the detail screen for one building area. onCreate reads channelAreaId and companyName from
 * the launching Intent, sets the title, then posts channelAreaId to the getSweepBuild endpoint.
 * The StringCallback fills the screen from the JSON reply: a main image, a two-column RecyclerView
 * of label/value rows, a grid of floors and a column of branch images. The request is tagged with
 * the activity so onDestroy can cancel it, and the progress dialog made in onBefore is shared with
 * onAfter and onDestroy. Tapping a floor opens FloorActivity for that floor.
 */
package com.example.equipment.zyprotection.activity.newalert;

import adapter.refactoring.GridViewAdapter;
import adapter.refactoring.TowerAdater;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import model.Statistical;
import model.floor;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import progressview.ProgressView;

import util.NullUtil;

import views.GridView.ExpandableGridView;

public class TowerActivity extends AppCompatActivity {

    @BindView(R.id.txt_tetie)
    TextView txt_tetie;
    @BindView(R.id.ll_show)
    LinearLayout ll_show;
    @BindView(R.id.iv_nodata)
    ImageView iv_nodata;
    @BindView(R.id.show_place)
    ImageView show_place;
    @BindView(R.id.ll_place)
    LinearLayout ll_place;
    @BindView(R.id.gridview)
    ExpandableGridView gridview;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * Adapter for the label/value rows in ListStatistical; it is built only after all rows are
     * added, inside onSuccess.
     */
    private TowerAdater recyadapter;
    private List<Statistical> ListStatistical;
    String companyName;
    String channelAreaId;
    private ProgressView progressView;
    private GridViewAdapter gridadapter;
    /**
     * Floors parsed from the reply; the grid adapter and the item click listener read this same
     * list, so a grid position indexes it directly.
     */
    List<floor> list ;

    /**
     * Bound to alert_return by TowerActivity_ViewBinding; that is the only id handled here.
     */
    @OnClick(R.id.alert_return)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.alert_return://返回
                finish();
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tower);
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        Intent intent = getIntent();
        channelAreaId = intent.getStringExtra("channelAreaId");
        companyName = intent.getStringExtra("companyName");
        // The title is replaced only when NullUtil.isEmpty reports companyName non-empty;
        // otherwise the layout's own text stays.
        if(!NullUtil.isEmpty(companyName)){
            txt_tetie.setText(companyName);
        }
        // Must come after ButterKnife.bind, because every callback of the request writes into the
        // bound views.
        getBaseBranchDetails();
    }

    @Override
    protected void onDestroy() {
        // Cancels the request tagged with this activity in getBaseBranchDetails, so a reply
        // arriving after the screen closes is dropped.
        OkGo.getInstance().cancelTag(this);
        // progressView stays null if onBefore never ran, for example when the activity is
        // destroyed before the request starts.
        if (progressView != null) {
            progressView.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Starts each load with fresh, empty lists; the views are filled asynchronously from the
     * callbacks below, not from this method.
     */
    private void getBaseBranchDetails() {
        list =new ArrayList<>();
        ListStatistical =new ArrayList<>();
        OkGo.post(Appconfig.getSweepBuild)
                .tag(this)
                .params("channelAreaId", channelAreaId)
                .execute(new StringCallback() {
                    JSONObject object = null;

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // Created just before the request is sent and kept in the activity field
                        // so both onAfter and onDestroy can dismiss it; 0.5F dims the background
                        // by half.
                        progressView = ProgressView.create(TowerActivity.this)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5F);
                        progressView.show();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            object = new JSONObject(s);
                            // Only code "0" fills the screen. Any other code hides ll_show and
                            // shows iv_nodata. If "code" itself is missing, getString throws and
                            // the catch below shows the no-data view.
                            if ("0".equals(object.getString("code"))) {
                                // data must carry buildImage, areaInfo, floor and branchImage. A
                                // missing key throws JSONException partway through, so the screen
                                // can already be partly filled (the main image loading, some rows
                                // built) when the catch hides ll_show.
                                JSONObject jsonObject = object.getJSONObject("data");
                                String image = jsonObject.getString("buildImage");
                                Glide.with(TowerActivity.this).load(image).into(show_place);

                                JSONObject jsonObjectdetails = jsonObject.getJSONObject("areaInfo");

                                //建筑物地址
                                model.Statistical statisticalone = new model.Statistical();
                                // Every row follows one pattern: setDeviceDesc takes the fixed
                                // label and setCount takes the areaInfo value as a string. The
                                // fourteen rows are added in a fixed order, which is the order
                                // they appear on screen.
                                statisticalone.setDeviceDesc("建筑物地址");
                                statisticalone.setCount(jsonObjectdetails.getString("buildeAddress"));
                                ListStatistical.add(statisticalone);

                                model.Statistical statisticaltwo = new model.Statistical();
                                statisticaltwo.setDeviceDesc("建筑物占地面积(m²)");
                                statisticaltwo.setCount(jsonObjectdetails.getString("coverArea"));
                                ListStatistical.add(statisticaltwo);
                                //建筑物高度类型
                                model.Statistical statisticalthree = new model.Statistical();
                                statisticalthree.setDeviceDesc("建筑物高度类型");
                                statisticalthree.setCount(jsonObjectdetails.getString("hightType"));
                                ListStatistical.add(statisticalthree);
                                //建筑物高度(M)
                                model.Statistical statisticalfour = new model.Statistical();
                                statisticalfour.setDeviceDesc("建筑物高度(m)");
                                statisticalfour.setCount(jsonObjectdetails.getString("buildeHight"));
                                ListStatistical.add(statisticalfour);
                                //地上层面积(M²)
                                model.Statistical statisticalfive = new model.Statistical();
                                statisticalfive.setDeviceDesc("地上层面积(m²)");
                                statisticalfive.setCount(jsonObjectdetails.getString("overgroundArea"));
                                ListStatistical.add(statisticalfive);
                                //地下层面积(M²)
                                model.Statistical statisticalsix = new model.Statistical();
                                statisticalsix.setDeviceDesc("地下层面积(m²)");
                                statisticalsix.setCount(jsonObjectdetails.getString("undergroundArea"));
                                ListStatistical.add(statisticalsix);
                                //起始层
                                model.Statistical statisticalseven = new model.Statistical();
                                statisticalseven.setDeviceDesc("起始层");
                                statisticalseven.setCount(jsonObjectdetails.getString("startLayer"));
                                ListStatistical.add(statisticalseven);
                                //结束层
                                model.Statistical statisticaleight = new model.Statistical();
                                statisticaleight.setDeviceDesc("结束层");
                                statisticaleight.setCount(jsonObjectdetails.getString("endLayer"));
                                ListStatistical.add(statisticaleight);
                                //建筑结构
                                model.Statistical statisticalnine = new model.Statistical();
                                statisticalnine.setDeviceDesc("建筑结构");
                                statisticalnine.setCount(jsonObjectdetails.getString("structure"));
                                ListStatistical.add(statisticalnine);
                                //耐火等级
                                model.Statistical statisticalten = new model.Statistical();
                                statisticalten.setDeviceDesc("耐火等级");
                                statisticalten.setCount(jsonObjectdetails.getString("refractoryRank"));
                                ListStatistical.add(statisticalten);
                                //楼长姓名
                                model.Statistical statisticaleleven = new model.Statistical();
                                statisticaleleven.setDeviceDesc("楼长姓名");
                                statisticaleleven.setCount(jsonObjectdetails.getString("manageName"));
                                ListStatistical.add(statisticaleleven);
                                //楼长联系电话
                                model.Statistical statisticaltwelve = new model.Statistical();
                                statisticaltwelve.setDeviceDesc("楼长联系电话");
                                statisticaltwelve.setCount(jsonObjectdetails.getString("managePhone"));
                                ListStatistical.add(statisticaltwelve);
                                //住户数
                                model.Statistical statisticalthiteen = new model.Statistical();
                                statisticalthiteen.setDeviceDesc("住户数");
                                statisticalthiteen.setCount(jsonObjectdetails.getString("residentNum"));
                                ListStatistical.add(statisticalthiteen);
                                //建造时间
                                model.Statistical statisticalfourteen = new model.Statistical();
                                statisticalfourteen.setDeviceDesc("建造时间");
                                statisticalfourteen.setCount(jsonObjectdetails.getString("buildeTime"));
                                ListStatistical.add(statisticalfourteen);

                                // A span count of 2 lays the fourteen rows out as seven lines of
                                // two cells.
                                GridLayoutManager gridLayoutManager =new GridLayoutManager(TowerActivity.this,2);
                                recycler.setLayoutManager(gridLayoutManager);
                                recyadapter =new TowerAdater(R.layout.item_recycler_tower,ListStatistical);
                                recycler.setAdapter(recyadapter);

                                // Each floor entry needs both areaName and channelAreaId; an empty
                                // array leaves the grid empty and nothing to tap.
                                JSONArray jsonArray = jsonObject.getJSONArray("floor");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    floor floor = new floor();
                                    floor.setAreaName(jsonArray.getJSONObject(i).getString("areaName"));
                                    floor.setChannelAreaId(jsonArray.getJSONObject(i).getString("channelAreaId"));
                                    list.add(floor);
                                }

                                // Receives the same list instance that the click listener in
                                // onAfter reads, which keeps grid positions and list indexes in
                                // step.
                                gridadapter =new GridViewAdapter(list,TowerActivity.this);
                                gridview.setAdapter(gridadapter);

                                // branchImage holds image URLs separated by commas. For example
                                // "a.jpg,b.jpg" splits into two entries and adds two ImageViews to
                                // ll_place, each full width and 520 px tall.
                                String branchImage =jsonObject.getString("branchImage");
                                String [] img =branchImage.split(",");
                                for (int i =0;i<img.length;i++) {
                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT,
                                            520);
                                    ImageView imageView =new ImageView(TowerActivity.this);
                                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                    imageView.setLayoutParams(layoutParams);
                                    // A 5 px top padding separates consecutive images in the
                                    // column.
                                    imageView.setPadding(0,5,0,0);
                                    Glide.with(TowerActivity.this).load(img[i]).into(imageView);
                                    ll_place.addView(imageView);
                                }

                            }else {
                                // Any code other than "0" hides the content. The toast shows the
                                // server's "error" text, or the generic message when that text is
                                // empty. If "error" is missing, getString throws and the catch
                                // shows the generic message instead.
                                ll_show.setVisibility(View.GONE);
                                iv_nodata.setVisibility(View.VISIBLE);
                                String rror = object.getString("error");
                                if ("".equals(rror)) {
                                    Toast.makeText(TowerActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(TowerActivity.this, rror, Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            // Shows the no-data state for any parsing failure, including a reply
                            // that is not JSON at all.
                            e.printStackTrace();
                            ll_show.setVisibility(View.GONE);
                            iv_nodata.setVisibility(View.VISIBLE);
                            Toast.makeText(TowerActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                        }
                    }


                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Only toasts; the visibility of ll_show and iv_nodata is not changed
                        // here, so the layout's defaults stay in place.
                        Toast.makeText(TowerActivity.this, "网络异常", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // onAfter runs after both success and error, so the dialog from onBefore
                        // is dismissed either way.
                        progressView.dismiss();

                        // Attached after every request, even a failed one; with an empty list the
                        // grid has no items, so the listener never fires.
                        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Bundle bundle =new Bundle();
                                // Uses the same companyName and channelAreaId keys that onCreate
                                // reads, passing the tapped floor's name and id.
                                bundle.putString("companyName",list.get(position).getAreaName());
                                bundle.putString("channelAreaId",list.get(position).getChannelAreaId());
                                Intents.getIntents().Intent(TowerActivity.this, FloorActivity.class, bundle);
                            }
                        });

                    }
                });

    }
}
