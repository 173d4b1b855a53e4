/*
 * Registers a new device of type 7 from a form. The user picks a product and a model from two
 * cascading NiceSpinner lists, types or scans a 15-character number, enters a 15-character SIM
 * card and a location, then saves. queryDeviceProductName fills the product list once. Each
 * product chosen, first by default and then by the user, triggers queryDModelByProduct to reload
 * the model list. Text watchers and spinner listeners keep the form values current, tv_determine
 * validates them, and createHostDevice posts them; every request is tagged with the activity and
 * cancelled in onDestroy.
 */
package com.example.equipment.zyprotection.activity.firefacilities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.example.equipment.zyprotection.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import config.ActManager;
import config.Appconfig;

import encapsulation.Intents;

import java.util.LinkedList;
import java.util.List;

import model.NewDevice;

import okhttp3.Call;
import okhttp3.Response;

import org.angmarch.views.NiceSpinner;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import progressview.ProgressView;

import util.CustomerSpUtils;
import util.JudgmentType;
import util.NullUtil;

import zxing.activity.CaptureActivity;

public class AddNb2Activity extends AppCompatActivity {

    @BindView(R.id.tv_moduleCount)
    TextView tv_moduleCount;
    @BindView(R.id.spinner_sourceType)
    NiceSpinner spinner_sourceType;
    @BindView(R.id.spinner_moduleType)
    NiceSpinner spinner_moduleType;
    @BindView(R.id.et_number)
    EditText et_number;

    private String number;
    private String location;
    private String simCard;
    private Context mContent;
    /**
     * Read from the "select" extra and sent as the nbType parameter of both lookup requests.
     */
    private String select;
    private ProgressView progressView;
    /**
     * moduleType holds the raw module code and deviceModelId the model id of the chosen model,
     * both split from NewDevice.getDeviceModelId. Both are reset whenever a new model lookup
     * starts.
     */
    private String moduleType;
    private String deviceModelId="";
    /**
     * Product names in the order attached to spinner_sourceType, so a spinner position indexes
     * straight into this list.
     */
    private List<String> productNameList= new LinkedList<String>();
    /**
     * Model rows of the newest model lookup. Each lookup swaps in its own list, and its callback
     * compares against this field to detect a stale response.
     */
    private List<NewDevice> moduleTypeList=null;
    private String productName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addnb2);
        mContent=this;
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        Intent intent=getIntent();
        select=intent.getStringExtra("select");
        queryDeviceProductName();
        tv_moduleCount.setText(CustomerSpUtils.getUnitBranchName());
        spinner_sourceType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Picking a product reloads the model list for it.
                productName=productNameList.get(i);
                queryDModelByProduct(productName);
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinner_moduleType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The bounds check covers the moment after a new lookup has swapped in an empty
                // list while the spinner still shows the old entries.
                if(moduleTypeList!=null&&position<moduleTypeList.size()){
                    // getDeviceModelId holds "moduleType,deviceModelId", so Arr[0] and Arr[1] are
                    // its two halves.
                    String[] Arr=moduleTypeList.get(position).getDeviceModelId().split(",");
                    moduleType=Arr[0];
                    deviceModelId=Arr[1];
                    Log.e("tag","-----"+deviceModelId+"---"+moduleType);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling by tag keeps callbacks from touching the views after the activity is gone.
        OkGo.getInstance().cancelTag(this);
    }

    @OnClick({R.id.changepasss_return, R.id.tv_determine, R.id.iv_scanning})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.changepasss_return:
                ActManager.finishActivity(this);
                break;
            case R.id.iv_scanning:
                startQrCode();
                break;
            case R.id.tv_determine:
                Log.e("tag","---保存--"+number+deviceModelId+moduleType+simCard);
                // Saving needs all five values to pass JudgmentType.JudgeBooleannull. location is
                // not checked and is sent as it is.
                if(JudgmentType.JudgeBooleannull(number)&&JudgmentType.JudgeBooleannull(deviceModelId)&&JudgmentType.JudgeBooleannull(moduleType)
                       &&JudgmentType.JudgeBooleannull(simCard)&&JudgmentType.JudgeBooleannull(productName)){
                    // Both number and SIM card must be exactly 15 characters. For example, a
                    // 14-character number shows the completion toast instead of saving.
                    if(number.length()==15&&simCard.length()==15){
                        createHostDevice(number,deviceModelId,moduleType,simCard,productName);
                    }else{
                        Toast.makeText(mContent, "编号和物联网卡号必须是15位，请补全后再保存！", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(mContent, "请补全信息", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 11002 is the request code that startQrCode uses for the scanner.
        if (requestCode == 11002) {
            if (resultCode == RESULT_OK) {
                Bundle bundle = data.getExtras();
                String code = bundle.getString("qr_scan_result");
                // The qr_scan_result extra fills both the number field and the number value.
                et_number.setText(code);
                number=code;
            }
        }
    }

    private void startQrCode() {
        // 申请相机权限
        if (ContextCompat.checkSelfPermission(AddNb2Activity.this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Without camera permission the scan is postponed. The request goes out with code
            // 11003, and onRequestPermissionsResult calls startQrCode again once permission is
            // granted.
            ActivityCompat.requestPermissions(AddNb2Activity.this,
                    new String[]{Manifest.permission.CAMERA},
                    11003);
            return;
        }
        Intent intent = new Intent(AddNb2Activity.this, CaptureActivity.class);
        startActivityForResult(intent, 11002);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 11003) {
            // An empty grantResults, as when the prompt is interrupted, counts as a denial.
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                startQrCode();
            } else {
                Toast.makeText(AddNb2Activity.this, "请至权限中心打开本应用的相机访问权限", Toast.LENGTH_LONG).show();
            }
        }
    }

    @OnTextChanged(value = R.id.et_number,callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void et_number(Editable editable) {
        // Each watcher copies the field text after every edit, so these fields hold the latest
        // input at save time.
        number=editable.toString();
    }
    @OnTextChanged(value = R.id.et_location,callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void et_location(Editable editable) {
        location=editable.toString();
    }
    @OnTextChanged(value = R.id.et_ContentCard,callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void et_ContentCard(Editable editable) {
        simCard=editable.toString();
    }

    //获取设备产品名称
    private void queryDeviceProductName(){
        // Requests product names for device type 7 and the selected nbType. Names are appended to
        // productNameList, which is filled only here, once per activity.
        OkGo.<String>post(Appconfig.URL_queryDeviceProductName)
                .tag(this)
                .params("deviceType", 7)
                .params("nbType", select)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject stringResult = new JSONObject(s);
                            String code = stringResult.getString("code");
                            if ("0".equals(code)) {
                                JSONArray jsonArrData = stringResult.getJSONArray("data");
                                int length = jsonArrData.length();
                                for (int i = 0; i < length; i++) {
                                        productNameList.add(jsonArrData.getJSONObject(i).getString("productName"));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(mContent, "网络异常", Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // Runs after success or failure. With names present, the first becomes the
                        // current product and its models are loaded; otherwise the spinner is only
                        // styled, with no data.
                        if(productNameList.size()!= 0){
                            productName=productNameList.get(0);
                            initView(spinner_sourceType, productNameList);
                            queryDModelByProduct(productName);
                        }else {
                            initView(spinner_sourceType, null);
                        }
                    }
                });
    }

    private void queryDModelByProduct(String productName){
        // Each call owns a fresh list, published at once in moduleTypeList with the selection
        // cleared. A save before the response arrives therefore fails validation.
        final List<NewDevice> list=new LinkedList<NewDevice>();
        moduleTypeList=list;
        moduleType=null;
        deviceModelId="";
        OkGo.<String>post(Appconfig.URL_queryModelByPname)
                .tag(this)
                .params("deviceType", 7)
                .params("productName", productName)
                .params("nbType", select)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject stringResult = new JSONObject(s);
                            String code = stringResult.getString("code");
                            if ("0".equals(code)) {
                                JSONArray jsonArrData = stringResult.getJSONArray("data");
                                int length = jsonArrData.length();
                                for (int i = 0; i < length; i++) {
                                    // The display text joins the label from
                                    // JudgmentType.JudgeNBmoduleType with deviceModel passed
                                    // through NullUtil.SetisEmptynull. These locals shadow the
                                    // fields of the same names.
                                    String moduleType = JudgmentType.JudgeNBmoduleType(jsonArrData.getJSONObject(i).getString("moduleType"))+ NullUtil.SetisEmptynull(jsonArrData.getJSONObject(i).getString("deviceModel"));
                                    // Packs both ids into one string: for example, moduleType 2
                                    // and deviceModelId 35 give "2,35", which the spinner listener
                                    // and onAfter split apart again.
                                    String deviceModelId=jsonArrData.getJSONObject(i).getString("moduleType")+","+jsonArrData.getJSONObject(i).getString("deviceModelId");
                                    NewDevice newDevice=new NewDevice();
                                    newDevice.setModuleType(moduleType);
                                    newDevice.setDeviceModelId(deviceModelId);
                                    list.add(newDevice);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(mContent, "网络异常", Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // A newer lookup has already replaced moduleTypeList, so this older
                        // response is dropped rather than overwriting the spinner and the
                        // selection. Example: product A is chosen, then B; if A's answer arrives
                        // last, it is ignored.
                        if(list!=moduleTypeList){
                            return;
                        }
                        // The first model becomes the default selection; with no models, the
                        // spinner is only styled.
                        if(moduleTypeList.size()!= 0){
                            String[] Arr=moduleTypeList.get(0).getDeviceModelId().split(",");
                            moduleType=Arr[0];
                            deviceModelId=Arr[1];
                            initViews(spinner_moduleType, moduleTypeList);
                        }else {
                            initViews(spinner_moduleType, null);
                        }
                    }
                });
    }

    private void createHostDevice(String serialNo,String deviceModelId,String moduleType,String simCard,String deviceName){
        // unitBranchId comes from CustomerSpUtils, and deviceType "7" and moduleKind "1" are
        // fixed. The product name is sent as deviceName and the raw module code as simType.
        OkGo.<String>post(Appconfig.URL_createHostDevice)
                .tag(this)
                .params("unitBranchId",CustomerSpUtils.getUnitBranchId())
                .params("deviceType", "7")
                .params("devSerialNo",serialNo)
                .params("deviceName",deviceName)
                .params("simCard",simCard)
                .params("deviceModelId",deviceModelId)
                .params("location",location)
                .params("simType",moduleType)
                .params("moduleKind","1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("tag","-------------"+s);
                        try {
                            JSONObject stringResult = new JSONObject(s);
                            String code = stringResult.getString("code");
                            // On code "0" it shows a toast and passes NBequipmentActivity to
                            // Intents.getIntents().Intent; this activity itself is not finished
                            // here.
                            if ("0".equals(code)) {
                                Toast.makeText(mContent, "添加成功", Toast.LENGTH_SHORT).show();
                                Intents.getIntents().Intent(mContent,NBequipmentActivity.class,null);
                            }else{
                                // Otherwise the server's error text is shown, or the generic
                                // network message when that text is empty.
                                String msg=stringResult.getString("error");
                                if("".equals(msg)){
                                    Toast.makeText(mContent, "网络异常", Toast.LENGTH_SHORT).show();
                                }else{
                                    Toast.makeText(mContent, msg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(mContent, "网络异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void initView(NiceSpinner spinner,List<String> list) {
        // A null list leaves the spinner's entries as they were and only applies the bordered
        // background, blue text and size 12.
        if(list!=null){
            spinner.attachDataSource(list);
        }
        spinner.setBackgroundResource(R.drawable.textview_round_border);
        spinner.setTextColor(Color.BLUE);
        spinner.setTextSize(12);
    }

    private void initViews(NiceSpinner spinner,List<NewDevice> list) {
        if(list!=null){
            // Shows each model's display text, in the same positions as moduleTypeList, which the
            // selection listener relies on.
            List<String> listResult=new LinkedList<>();
            for(int i=0;i<list.size();i++){
                listResult.add(list.get(i).getModuleType());
            }
            spinner.attachDataSource(listResult);
        }
        spinner.setBackgroundResource(R.drawable.textview_round_border);
        spinner.setTextColor(Color.BLUE);
        spinner.setTextSize(12);
    }



}
