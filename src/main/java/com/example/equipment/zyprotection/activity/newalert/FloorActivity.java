/*
 * Shows the details of one floor. onCreate reads channelAreaId and companyName from the launching
 * intent, puts the company name in the title and starts one POST request to the floor endpoint.
 * The request is tagged with the activity. Its callback shows a spinner in onBefore. On code "0"
 * it fills in the floor images, the height, area and resident texts and the plane image; otherwise
 * it swaps the content for a no-data image and a toast. onAfter dismisses the spinner, and
 * onDestroy cancels the tagged request and dismisses any spinner still shown.
 */
package com.example.equipment.zyprotection.activity.newalert;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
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

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import progressview.ProgressView;

import util.NullUtil;

public class FloorActivity extends AppCompatActivity {
    @BindView(R.id.txt_tetie)
    TextView txt_tetie;
    @BindView(R.id.ll_show)
    LinearLayout ll_show;
    @BindView(R.id.show_place)
    ImageView show_place;
    @BindView(R.id.iv_nodata)
    ImageView iv_nodata;
    @BindView(R.id.show_planeImage)
    ImageView show_planeImage;
    @BindView(R.id.ll_place)
    LinearLayout ll_place;
    @BindView(R.id.txt_hight)
    TextView txt_hight;
    @BindView(R.id.txt_mianji)
    TextView txt_mianji;
    @BindView(R.id.txt_nuber)
    TextView txt_nuber;
    private ProgressView progressView;
    /**
     * Both values come only from intent extras. If channelAreaId is absent, null is what gets
     * posted as the parameter.
     */
    private String channelAreaId, companyName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_floor);
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        Intent intent = getIntent();
        channelAreaId = intent.getStringExtra("channelAreaId");
        companyName = intent.getStringExtra("companyName");
        // The title is replaced only when NullUtil reports a non-empty name; otherwise the
        // layout's own text stays.
        if (!NullUtil.isEmpty(companyName)) {
            txt_tetie.setText(companyName);
        }
        getBaseBranchDetails();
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

    @Override
    protected void onDestroy() {
        // Cancelling by this tag stops the request started in getBaseBranchDetails, so its
        // callbacks do not touch the views of a destroyed activity.
        OkGo.getInstance().cancelTag(this);
        // progressView stays null until onBefore has run, so the check covers a destroy that
        // happens before any request has started.
        if (progressView != null) {
            progressView.dismiss();
        }
        super.onDestroy();
    }

    private void getBaseBranchDetails() {
        // The tag here is the same object that onDestroy passes to cancelTag; the two must match
        // for cancellation to work.
        OkGo.post(Appconfig.getSweepFloor).tag(this)
                .params("channelAreaId", channelAreaId)
                .execute(new StringCallback() {
                    JSONObject object = null;

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // A new spinner is built for each request and stored in the activity
                        // field, so both onAfter and onDestroy can reach it.
                        progressView = ProgressView.create(FloorActivity.this)
                                .setStyle(ProgressView.Style.SPIN_INDETERMINATE)
                                .setDimAmount(0.5f);
                        progressView.show();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // Any JSON failure (bad text, missing key) is logged and toasted. The
                            // views keep their layout state, and onAfter still dismisses the spinner.
                            object = new JSONObject(s);
                            String code = object.getString("code");
                            // The code is compared as a string, and only "0" is treated as
                            // success.
                            if ("0".equals(code)) {
                                JSONObject data = object.getJSONObject("data");
                                // foorImage holds comma-separated URLs. For example, "a.jpg,b.jpg"
                                // becomes two entries: the first is shown in show_place, and both
                                // are appended below, so the first image appears twice. An empty
                                // value still yields one empty entry.
                                String[] foorImage = data.getString("foorImage").split(",");
                                Glide.with(FloorActivity.this).load(foorImage[0]).into(show_place);        //所在楼层各户照片
                                // The area object is fetched again for each field, and every value
                                // passes through NullUtil.SetisEmpty before display.
                                txt_hight.setText(NullUtil.SetisEmpty(data.getJSONObject("area").getString("floorHight")));        //楼层高度
                                txt_mianji.setText(NullUtil.SetisEmpty(data.getJSONObject("area").getString("floorArea")));        //楼层面积
                                txt_nuber.setText(NullUtil.SetisEmpty(data.getJSONObject("area").getString("floorResident")));        //人员数量
                                String planeImage = data.getJSONObject("area").getString("planeImage");        //楼层平面图
                                Glide.with(FloorActivity.this).load(planeImage).into(show_planeImage);
                                for (int i = 0; i < foorImage.length; i++) {
                                    // Each added image is full width and 520 pixels high. FIT_XY
                                    // stretches it to that box, and the 5-pixel top padding spaces
                                    // the images apart.
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 520);
                                    ImageView imageView = new ImageView(FloorActivity.this);
                                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                    imageView.setLayoutParams(params);
                                    imageView.setPadding(0, 5, 0, 0);
                                    Glide.with(FloorActivity.this).load(foorImage[i]).into(imageView);
                                    // Views are only appended, never cleared, which is fine
                                    // because this request runs once from onCreate.
                                    ll_place.addView(imageView);
                                }
                            } else {
                                // On any non-zero code the whole detail block is hidden and the
                                // no-data image is shown instead.
                                ll_show.setVisibility(View.GONE);
                                iv_nodata.setVisibility(View.VISIBLE);
                                String error = object.getString("error");
                                // An empty error text falls back to the generic message; otherwise
                                // the server's text is shown as is.
                                if ("".equals(error)) {
                                    Toast.makeText(FloorActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(FloorActivity.this, error, Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(FloorActivity.this, "数据解析异常", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A transport failure only shows a toast. The views keep their layout
                        // state and the no-data image is not shown.
                        Toast.makeText(FloorActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // onAfter runs after both success and error, so this one call closes the
                        // spinner on every path that reached onBefore.
                        progressView.dismiss();
                    }
                });
    }
}
