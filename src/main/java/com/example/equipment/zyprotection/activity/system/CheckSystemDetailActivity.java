/*
 * Shows the result of one check system: its check items in a vertical list, up to three photos and
 * a summary text. initData posts checkSystemId to the endpoint under the stored repair address and
 * shows a spinner until the response is handled. Its onAfter then fills the list and starts one
 * getBitmap download per comma-separated photo URL. Each downloaded bitmap goes through showImgs,
 * which caps the photo row at three views and shrinks wide images with compressionBigBitmap. If
 * the request fails or returns no check items, the content is hidden and a no-data view is shown.
 */
package com.example.equipment.zyprotection.activity.system;

import adapter.BaseJSONRecyclerViewAdapter;
import adapter.Refreshdapter.CheckSystemAdapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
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

/**
 * 查看安检详情
 */

public class CheckSystemDetailActivity extends AppCompatActivity{

    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.ll_initialImage)
    LinearLayout ll_initialImage;
    @BindView(R.id.fl_fire)
    LinearLayout fl_fire;
    @BindView(R.id.fl_nodata)
    LinearLayout fl_nodata;
    @BindView(R.id.txt_sumup)
    TextView txt_sumup;
    @BindView(R.id.tv_initialImage)
    TextView tv_initialImage;

    private RecyclerView mRecyclerView;
    private BaseJSONRecyclerViewAdapter adapter;
    private List<JSONObject> mData = null;
    private String checkSystemId;
    private String systemName;
    private ProgressView progressView;

    /**
     * The input must not be null. The text "null", which org.json returns for a JSON null, or an
     * empty string yields the indented placeholder text; anything else is returned unchanged.
     */
    public static String Judgenull(String str){
        String str1="\u3000\u3000暂无问题";
        if (!str.equals("null") && !str.equals("")){
            str1 = str;
        }
        return str1;
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checksystem);
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        Intent intent = getIntent();
        checkSystemId = intent.getStringExtra("checkSystemId");
        systemName = intent.getStringExtra("systemName");
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_CheckSystem);
        // The title is the systemName extra exactly as passed, with no fallback.
        titleText.setText(systemName);
        initData(checkSystemId);
    }

    /**
     * 获取检查系统详情
     */
    private void initData(String checkSystemId) {
        mData = new ArrayList<>();
        OkGo.post(CustomerSpUtils.getRepairAddress()+ Appconfig.getCheckSystemDetail)
                .tag(this)
                .params("checkSystemId",checkSystemId)
                .execute(new StringCallback() {
                    JSONObject object;
                    JSONArray jsonArrData = null;
                    JSONObject objectdata = null;
                    String code;
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // Stored in a field so that onAfter and onDestroy can both dismiss it.
                        progressView = ProgressView.create(CheckSystemDetailActivity.this).setStyle(ProgressView.Style.SPIN_INDETERMINATE).setDimAmount(0.5f);
                        progressView.show();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            object = new JSONObject(s);
                            code = object.getString("code");
                            if ("0".equals(code)){//0代表请求成功
                                objectdata = object.getJSONObject("data");
                                // A missing "checkItemList" throws after objectdata is set. The
                                // list then stays empty and onAfter shows the no-data view.
                                jsonArrData = objectdata.getJSONArray("checkItemList");
                                int length = jsonArrData.length();
                                for (int i = 0 ; i < length ; i++){
                                    mData.add(jsonArrData.getJSONObject(i));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(CheckSystemDetailActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // The spinner is dismissed whatever the outcome, since onAfter follows
                        // both success and error.
                        progressView.dismiss();
                        if ("0".equals(code)){//0代表请求成功
                            // Content needs both a data object and at least one check item. A
                            // response with photos or a summary but no items still shows the
                            // no-data view.
                            if (objectdata!=null  && mData.size()!=0){//数据不为空
                                adapter = new CheckSystemAdapter(CheckSystemDetailActivity.this);
                                adapter.setData(mData);
                                mRecyclerView.setLayoutManager(
                                        new LinearLayoutManager(CheckSystemDetailActivity.this, LinearLayoutManager.VERTICAL, false));
                                mRecyclerView.setAdapter(adapter);
                                try {
                                    //展示图片
                                    String image = objectdata.getString("image");
                                    if (!JudgmentType.JudeisEmpty(image)){
                                        // Each URL is fetched separately. Photos are added as
                                        // their downloads finish, so their order follows
                                        // completion rather than the URL list.
                                        String[] imageurl = image.split(",");
                                        for (int i = 0 ; i < imageurl.length ; i++){
                                            getBitmap(imageurl[i]);
                                        }
                                    }else {
                                        ll_initialImage.setVisibility(View.GONE);
                                        tv_initialImage.setText("无");
                                    }
                                    txt_sumup.setText(Judgenull(objectdata.getString("sumup")));
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                            }else {
                                fl_fire.setVisibility(View.GONE);
                                fl_nodata.setVisibility(View.VISIBLE);
                            }
                        }else {
                            fl_fire.setVisibility(View.GONE);
                            fl_nodata.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    private void getBitmap(String url) {
        // Tagged with the activity so onDestroy cancels downloads still running. A failed download
        // adds nothing and shows no message.
        OkGo.get(url)
                .tag(this).execute(new BitmapCallback() {
            @Override
            public void onSuccess(Bitmap bitmap, Call call, Response response) {
                showImgs(bitmap,false,ll_initialImage);
            }
            @Override
            public void onAfter(Bitmap bitmap, Exception e) {
                super.onAfter(bitmap, e);
            }
        });
    }

    // 截取显示图片
    private void showImgs(final Bitmap bitmap,final boolean boo,LinearLayout ll_Image) {
        // Any child views already in the row count toward the limit. With three present, a further
        // photo is dropped with a toast.
        if (ll_Image.getChildCount()>2){
            Toast.makeText(this, "最多上传三张图片！", Toast.LENGTH_SHORT).show();
        }else{
            Bitmap bitmap1 = compressionBigBitmap(bitmap, boo);
            final ImageView im = new ImageView(this);
            im.setPadding(1, 0, 0, 0);
            im.setImageBitmap(bitmap1);
            ll_Image.addView(im);
            im.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View p0) {
                    im.setDrawingCacheEnabled(true);
                    // The dialog is given the original bitmap, not the shrunk thumbnail.
                    new MyImageDialog(CheckSystemDetailActivity.this,R.style.dialogWindowAnim,0,-300,bitmap).show();
                }
            });
        }
    }

    /**
     * 处理照片过大的问题  boo为判断是否旋转90度
     */
    private Bitmap compressionBigBitmap(Bitmap bitmap, boolean boo) {
        // Only images wider than 250 px are shrunk, to 180 px wide with the aspect ratio kept. For
        // example, a 1000×750 photo becomes 180×135, while a 240-wide one is returned unchanged as
        // the same object.
        if (bitmap.getWidth() > 250) {
            float scale = 180F / bitmap.getWidth();
            Matrix matrix = new Matrix();
            if (boo){
                // The rotation is set before the scale is added, so for a rotated image the 180 px
                // bounds its height instead of its width.
                matrix.setRotate(90);
            }
            matrix.postScale(scale, scale);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return bitmap;
    }


    @OnClick({R.id.firealert_return})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.firealert_return:
                ActManager.finishActivity(this);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishes through ActManager and returns without calling super, so the default back
        // handling is not started here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//点击返回键关闭页面
            ActManager.finishActivity(this);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Cancels the detail request and any photo downloads, and dismisses the spinner before the
        // window goes away.
        OkGo.getInstance().cancelTag(this);
        if (progressView != null) {
            progressView.dismiss();
        }
        super.onDestroy();
        // Finishes through ActManager by class rather than by this instance.
        ActManager.finishActivity(CheckSystemDetailActivity.class);
    }

}
