/*
 * Shows contact details for a unit or a person passed in as a CityBean, and lets the user call or
 * text that contact. initData reads the bean and picks a request flag and a position label by
 * whether unitBranchId is set, then posts one request tagged with the activity. onSuccess keeps
 * the JSON when its code is "0"; onAfter fills the text views from its data object, then either
 * downloads the head image or draws the user's name in a circle. The phone number from that
 * response is shared with the click handler, which checks the needed permission before opening a
 * call or SMS screen. onDestroy cancels every request tagged with the activity.
 */
package com.example.equipment.zyprotection.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.equipment.zyprotection.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import config.ActManager;
import config.Appconfig;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import model.CityBean;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import util.JudgmentType;

import views.CircleTextImage;

/**
 * 单位，人员 联系界面
 */
public class ContactPersonActivity extends AppCompatActivity {
    @BindView(R.id.contactperson_ivAvatar_Image)
    CircleImageView setctiImage;
    @BindView(R.id.contactperson_ivAvatar_Text)
    CircleTextImage setctiText;

    // 单位联系方式
    @BindView(R.id.txt_show_Contact)
    TextView txt_show_Contact;
    // 单位名字
    @BindView(R.id.txt_show_company)
    TextView txt_show_company;
    // 具体职位
    @BindView(R.id.txt_show_position)
    TextView txt_show_position;
    // 人员名字
    @BindView(R.id.txt_show_person_name)
    TextView txt_show_person_name;

    /**
     * Filled only when the detail response is drawn; it stays null until then, which the call and
     * SMS branches check.
     */
    private String call;  // 电话号码
    private CityBean cityBean;

    /**
     * These four values come from the CityBean in initData; accountId goes with every request, and
     * companyId is sent only when unitBranchId is null.
     */
    private String type;
    private String accountId;
    private String unitBranchId;
    private String companyId;   // 公司id
    private String position;

    /**
     * Directory that setPicToView writes into; it is created on demand.
     */
    private static String path = "/sdcard/myHead/";// sd路径

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contactperson);
        // Views are bound before the request starts, so the response callbacks find them set.
        ButterKnife.bind(this);

        initData();  //传过来的数据

        ActManager.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every OkGo request tagged with this activity, both the detail request and the
        // avatar download.
        OkGo.getInstance().cancelTag(this);
    }

    private void initData() {
        // 获取之前页面传过来的数据
        cityBean = (CityBean) getIntent().getSerializableExtra("cityBean");

        accountId = cityBean.getAccountId();
        type = cityBean.getType();
        unitBranchId = cityBean.getUnitBranchId();
        companyId = cityBean.getCompanyId();

        // A non-null unitBranchId sends type "1" with the branch id and uses the
        // JudgmentType.judgment label; otherwise type "2" goes with companyId and the employee
        // label. For example, unitBranchId "12" posts id=12, type=1.
        if (unitBranchId != null) { // 物业
            initOkgoData(unitBranchId, "1");
            position = JudgmentType.judgment(type);
        } else {  // 用户
            initOkgoData(companyId, "2");
            position = JudgmentType.judgmentcompanyEmployee(type);
        }
    }

    /**
     * 网络请求
     * @param check  判断标识
     *               1  单位  物业
     *               2  人员   用户
     */
    private void initOkgoData(String unitBranchId, String check) {
        // Posts id, type and accountId as form parameters; the activity tag lets onDestroy cancel
        // it.
        PostRequest request = OkGo.post(Appconfig.URL_unit_employees_particulars)
                        .tag(this)
                        .params("id",unitBranchId,new boolean[0])  //单位 id
                        .params("type",check,new boolean[0])   //判断标识
                        .params("accountId",accountId,new boolean[0]);   //个人用户id

        request.execute(new StringCallback() {
            // Kept in the callback so onAfter, which runs after both success and error, knows
            // whether to draw. onSuccess resets it to null when code is not "0", and a network
            // error never sets it, so onAfter skips the UI work in both cases.
            JSONObject object;
            JSONObject datas =null;

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    object = new JSONObject(s);
                    // A code of "0" means success; any other code clears object and shows a
                    // failure toast.
                    if (!"0".equals(object.getString("code"))) {
                        object = null;
                        Toast.makeText(ContactPersonActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ContactPersonActivity.this, "数据解析异常", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(ContactPersonActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                // The views are filled only when object survived onSuccess.
                if (object!=null){
                    try {
                        datas = object.getJSONObject("data");
                        // userName is final because the avatar callbacks below read it.
                        final String userName = datas.getString("username");
                        String headImage = datas.getString("headImage");

                        // Stored in the field so later call and SMS clicks use this number.
                        call = datas.getString("phone");  // 电话号码
                        txt_show_Contact.setText("联系方式: "+call);  // 单位
                        txt_show_company.setText("所属公司: "+ datas.getString("companyName"));  // 公司
                        txt_show_position.setText("具体职位: "+position);  // 职位
                        txt_show_person_name.setText(userName);  // 名字

                        // A JSON null read through getString comes back as the text "null", so
                        // that text marks a missing head image.
                        if (!headImage.equals("null")) {   // 判断头像
                            GetRequest fileGetRequest = OkGo.get(headImage);
                            // Tagged with the activity, like the detail request.
                            fileGetRequest.tag(ContactPersonActivity.this).execute(new FileCallback() {

                                @Override
                                public void onSuccess(File file, Call call, Response response) {    // 返回的文件
                                    // The downloaded file is decoded from its path; file + ""
                                    // turns the File into that path string.
                                    Bitmap bitmap = BitmapFactory.decodeFile(file + "");  // 图片解码

                                    Log.e("tag","----///////bitmap//////----"+bitmap);

                                    // 显示图片
                                    setctiImage.setVisibility(View.VISIBLE);
                                    // The image view is shown only after a successful download; on
                                    // failure the name circle is shown instead.
                                    setctiImage.setImageBitmap(bitmap);
                                }

                                // 请求失败
                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                    super.onError(call, response, e);

                                    // A failed download falls back to the name, the same as when
                                    // no image URL was given.
                                    setctiText.setVisibility(View.VISIBLE);
                                    setctiText.setText4CircleImage(userName);  //显示人名字
                                }

                                /**
                                 * 下载进度
                                 * @param currentSize current down load size
                                 *                    当前下载的size
                                 * @param totalSize total size
                                 *                  总共的大小
                                 * @param progress total progress
                                 *
                                 *                 总进度开始0.0
                                 */
                                @Override
                                public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {

                                }
                            });
                        } else {
                            // 显示texe
                            // 头像
                            setctiText.setVisibility(View.VISIBLE);
                            setctiText.setText4CircleImage(userName);  //显示人名字
                        }

                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        });
    }

    // 按钮点击事件
    @OnClick({R.id.contactPerson_return, R.id.ll_call, R.id.ll_communication, R.id.ll_sendsms})
    public void onClick(View view) {
        int i = view.getId();
        // 退出 当前界面
        if (i == R.id.contactPerson_return) {
            ActManager.finishActivity(this);
            // 电话
        } else if (i == R.id.ll_call) {

            // For calls and SMS alike: without the permission, if the user has denied it before, a
            // toast appears and the app's system settings page opens; otherwise the permission is
            // requested with request code 1. The number is checked only once the permission is
            // granted.
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.CALL_PHONE)) {
                    Toast.makeText(this, "请授权！", Toast.LENGTH_LONG).show();
                    //当申请权限被拒绝之后，则跳转用户直接到该应用的设置页面。
                    Intent settings = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    settings.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivity(settings);
                } else {
                    //如果没有申请过，申请权限
                    ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.CALL_PHONE, //拨打电话的权限
                    }, 1);
                }
            } else if (call == null) {
                // call stays null until the detail request has been drawn.
                Toast.makeText(this, "暂无联系方式", Toast.LENGTH_SHORT).show();
            } else {  //直接打电话
                Intent intent = new Intent();
                // ACTION_CALL places the call at once instead of opening the dialer, which is why
                // CALL_PHONE is checked above.
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + call));
                startActivity(intent);
            }

            // 通讯录
        } else if (i == R.id.ll_communication) {
            // The contacts entry only shows a notice that the feature is not yet available.
            Toast.makeText(this, "该功能暂未开通！", Toast.LENGTH_LONG).show();

            // 发送短信
        } else if (i == R.id.ll_sendsms) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.SEND_SMS)) {
                    Toast.makeText(this, "请授权！", Toast.LENGTH_LONG).show();
                    //当申请权限被拒绝之后，则跳转用户直接到该应用的设置页面。
                    Intent settings = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    settings.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivity(settings);
                } else {
                    //如果没有申请过，申请权限
                    ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.SEND_SMS, //发送短信权限
                    }, 1);
                }
            } else if (call == null) {
                Toast.makeText(this, "暂无联系方式", Toast.LENGTH_SHORT).show();
            } else {  //直接跳转并发送短信
                // ACTION_SENDTO with an smsto URI opens a messaging screen addressed to the
                // number, with no message text filled in.
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("smsto:" + call));
                startActivity(intent);
            }
        }
    }


    /**
     * 将图片写入sd卡
     *
     * @param mBitmap
     */
    private void setPicToView(Bitmap mBitmap, String userName) {
        // Writes the bitmap as a JPEG at quality 100 to path + userName + ".jpg"; userName "abc"
        // gives "/sdcard/myHead/abc.jpg". The directory is created first if it does not exist.
        FileOutputStream b = null;
        File file = new File(path);  // 缓存数据的时候， File 里面接收的是个路径
        if (!file.exists()) {
            file.mkdirs();// 创建文件夹
        }
        String fileName = path + userName + ".jpg";// 文件名
        try {
            b = new FileOutputStream(fileName);
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, b);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                b.flush();
                b.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 在应用文件目录下创建空文件
     * @param context
     * @param filename
     * @param file
     */
    public static void doSaveFileInDefaultFileDir(Context context, String filename, File file) {
        // Creates an empty file of that name under the app's files directory only when none
        // exists; opening and closing the stream writes nothing, and an existing file is left
        // untouched.
        File defaultFile = new File(context.getFilesDir(), filename);  // getFilesDir ( ) : 相应程序包中文件的绝对路径
        if (!defaultFile.exists()) {
            try {
                defaultFile.createNewFile();
                FileOutputStream fileOutputStream = new FileOutputStream(defaultFile);
                fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
