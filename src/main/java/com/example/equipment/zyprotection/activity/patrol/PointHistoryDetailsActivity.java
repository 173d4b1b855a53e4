/*
 * Shows the details of one recorded patrol check. The check id from the Intent is posted to the
 * patrol server, and the response's data object fills the name, location and NFC number texts, a
 * divided list of its itemsList entries, the recorded failure text and up to three photo
 * thumbnails. Each section with nothing to show is hidden instead. Photos arrive as
 * comma-separated URLs, each fetched separately by getBitmap and added by showImgs after
 * compressionBigBitmap shrinks it; tapping a thumbnail opens the full bitmap in a dialog. All
 * requests use this activity as their tag, so onDestroy can cancel them.
 */
package com.example.equipment.zyprotection.activity.patrol;

import adapter.BaseJSONRecyclerViewAdapter;
import adapter.dutypoint.PointHistoryDetailsAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.equipment.zyprotection.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.BitmapCallback;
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
import util.Dialog.MyImageDialog;
import util.JudgmentType;

public class PointHistoryDetailsActivity extends AppCompatActivity {

    private String checkPointId;
    private String pointName;
    /**
     * Filled from itemsList in onSuccess and turned into the record list in onAfter.
     */
    private List<JSONObject> mData;
    private ProgressView progressView;
    private RecyclerView mRecyclerView;
    private BaseJSONRecyclerViewAdapter adapter;
    @BindView(R.id.txt_patrolName)
    TextView txt_patrolName;
    @BindView(R.id.ll_record)
    LinearLayout ll_record;
    @BindView(R.id.ll_failure)
    LinearLayout ll_failure;
    @BindView(R.id.et_inspect_failure)
    EditText et_inspect_failure;
    @BindView(R.id.ll_imgage)
    LinearLayout ll_imgage;
    @BindView(R.id.ll_inspect_imgs)
    LinearLayout ll_inspect_imgs;
    @BindView(R.id.iv_inspect_add)
    ImageView iv_inspect_add;
    @BindView(R.id.point_particulars_titleText)
    TextView point_particulars_titleText;
    @BindView(R.id.txt_patrolLocation)
    TextView txt_patrolLocation;
    @BindView(R.id.txt_nfcNumber)
    TextView txt_nfcNumber;

    /**
     * Kept so the thumbnail click listener can build the dialog with this activity as context.
     */
    private Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_historydetails);
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        mContext=this;
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_point_historydetails);
        Intent intent=getIntent();
        checkPointId=intent.getStringExtra("checkPointId");
        pointName=intent.getStringExtra("pointName");
        point_particulars_titleText.setText(pointName+"点位详情");
        // Without a checkPointId no request is sent and only the title is set.
        if(checkPointId!=null){
            initData(checkPointId);
        }
    }

    //数据的获取
    private void initData(String checkPointId) {
        mData = new ArrayList<>();
        OkGo.<String>post(CustomerSpUtils.getPatrolAddress()+Appconfig.URL_query_point)
                .tag(this)
                .params("checkPointId",checkPointId)
                .execute(new StringCallback() {
                    JSONObject object = null;
                    // Stays null unless the response code is "0" and data is an object; onAfter
                    // uses it as the sign that there is anything to show.
                    JSONObject jsonData = null;
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        progressView = ProgressView.create(PointHistoryDetailsActivity.this).setStyle(ProgressView.Style.SPIN_INDETERMINATE).setDimAmount(0.5f);
                        progressView.show();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            object = new JSONObject(s);
                            // Only code "0" is accepted. If itemsList is missing, jsonData is
                            // already set but mData stays empty, so onAfter still fills the texts
                            // and hides the record section.
                            if ("0".equals(object.getString("code"))) {
                                jsonData = object.getJSONObject("data");
                                JSONArray jsonArray = jsonData.getJSONArray("itemsList");
                                int len = jsonArray.length();
                                for (int i = 0; i < len; i++) {
                                    mData.add(jsonArray.getJSONObject(i));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(PointHistoryDetailsActivity.this, "数据解析异常", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(PointHistoryDetailsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // Dismissed before the views are filled; on a network error jsonData is
                        // still null, so nothing else happens here.
                        progressView.dismiss();
                        if(jsonData!=null){
                            try {
                                // optString yields an empty string for a missing key, so every
                                // later step still runs.
                                txt_patrolName.setText(JudgmentType.Judgenull(jsonData.optString("patrolName")));
                                txt_patrolLocation.setText(JudgmentType.Judgenull(jsonData.optString("pointLocation")));
                                txt_nfcNumber.setText(JudgmentType.Judgenull(jsonData.optString("nfcNumber")));
                                int len = mData.size();
                                // An empty itemsList hides the whole record section rather than
                                // showing an empty list.
                                if(len>0){
                                    adapter = new PointHistoryDetailsAdapter(PointHistoryDetailsActivity.this);
                                    adapter.setData(mData);
                                    mRecyclerView.setLayoutManager(new LinearLayoutManager(PointHistoryDetailsActivity.this, LinearLayoutManager.VERTICAL, false));
                                    mRecyclerView.addItemDecoration(new DividerItemDecoration(PointHistoryDetailsActivity.this, DividerItemDecoration.VERTICAL));
                                    mRecyclerView.setAdapter(adapter);
                                }else{
                                    ll_record.setVisibility(View.GONE);
                                }
                                // The recorded failure text is shown only when Judgenullwater
                                // accepts the value; otherwise its section is hidden.
                                if(JudgmentType.Judgenullwater(jsonData.optString("pointRecord"))){
                                    et_inspect_failure.setText(jsonData.getString("pointRecord"));
                                }else{
                                    ll_failure.setVisibility(View.GONE);
                                }
                                // For example "u1,u2" starts two downloads, and each loop pass
                                // hides the add icon. Thumbnails are appended as each download
                                // completes, so their order follows completion, not the URL order.
                                String image=jsonData.optString("image");
                                if(JudgmentType.Judgenullwater(image)){
                                    String []imagearr=image.split(",");
                                    for(int i=0;i<imagearr.length;i++){
                                        iv_inspect_add.setVisibility(View.GONE);
                                        getBitmap(imagearr[i]);
                                    }
                                }else{
                                    ll_imgage.setVisibility(View.GONE);
                                }
                            } catch (JSONException e1) {
                            }
                        }
                    }
                });
    }
    //加载图片
    private void getBitmap(String url){
        // The URL is used as given, without the patrol base address.
        OkGo.<Bitmap>get(url)
                .tag(this)
                .execute(new BitmapCallback() {
                     @Override
                     public void onSuccess(Bitmap bitmap, Call call, Response response) {
                         // A null bitmap hides the whole image area, even when other URLs have
                         // already produced thumbnails.
                         if(bitmap!=null){
                             showImgs(bitmap, false, ll_inspect_imgs);
                         }else{
                             ll_imgage.setVisibility(View.GONE);
                         }
                     }

                    @Override
                    public void onAfter(@Nullable Bitmap bitmap, @Nullable Exception e) {
                        super.onAfter(bitmap, e);
                    }
                });
    }
    @OnClick({R.id.point_historydetails_return})
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.point_historydetails_return:
                ActManager.finishActivity(this);
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == event.KEYCODE_BACK) {
            ActManager.finishActivity(this);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Cancels the detail request and every image download, since all were tagged with this
        // activity.
        OkGo.getInstance().cancelTag(this);
        if (progressView != null) {
            progressView.dismiss();
        }
        super.onDestroy();
    }

    //把缩略图加入布局，点击查看原图
    private void showImgs(final Bitmap bitmap, boolean isRotate, final LinearLayout linearLayout) {
        // Three children is the limit. With 0, 1 or 2 already present the thumbnail is added; from
        // the third on, each further bitmap is dropped with a toast.
        if (linearLayout.getChildCount() > 2) {
            Toast.makeText(this, "最多上传三张图片，可点击删除已选择的图片！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the displayed thumbnail is shrunk; the click handler keeps the original bitmap for
        // the dialog.
        Bitmap compressed = compressionBigBitmap(bitmap, isRotate);
        final ImageView im = new ImageView(this);
        im.setPadding(1, 0, 0, 0);
        im.setImageBitmap(compressed);
        linearLayout.addView(im);
        // Each thumbnail gets its own listener, which holds that thumbnail's original bitmap.
        im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                im.setDrawingCacheEnabled(true);
                MyImageDialog imageDialog = new MyImageDialog(mContext, R.style.dialogWindowAnim, 0, -300, bitmap);
                imageDialog.show();
            }
        });
    }
    //像素压缩
    private Bitmap compressionBigBitmap(Bitmap bitmap, boolean isRotate) {
        // Only images wider than 250 pixels are scaled, to a width of 180 with the same factor on
        // both axes: a 1000x800 bitmap gets factor 0.18 and becomes 180x144. Narrower images are
        // returned unchanged.
        if (bitmap.getWidth() > 250) {
            float scaleWidth = (float) 180 / bitmap.getWidth();
            Matrix matrix = new Matrix();
            // Rotation is applied before the scale, so a rotated 1000x800 image would become
            // 144x180; the only caller passes false, so no rotation happens here.
            if (isRotate) {
                matrix.setRotate(90);
            }
            matrix.postScale(scaleWidth, scaleWidth);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return bitmap;
    }
}
