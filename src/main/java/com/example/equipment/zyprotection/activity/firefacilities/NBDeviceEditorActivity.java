/*
 * Loads one device's record by the "deviceId" extra, fills the edit fields and three linked
 * dropdowns, and posts the edited values back to the server when Save is tapped. initData fetches
 * the record. When it arrives, it sets the type dropdown and calls queryDeviceProductName, whose
 * result fills the source dropdown and may chain into queryDModelByProduct, which fills the module
 * dropdown. Each selection listener re-runs the next query down that chain, so picking a type
 * reloads sources and picking a source reloads modules. Text-change callbacks copy the edit fields
 * into instance fields, and createHostDevice reads those together with nbTypes, moduleType and
 * deviceModelId.
 */
package com.example.equipment.zyprotection.activity.firefacilities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.example.equipment.zyprotection.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.PostRequest;

import config.ActManager;
import config.Appconfig;

import encapsulation.Intents;

import java.util.Arrays;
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

import util.JudgmentType;

public class NBDeviceEditorActivity extends AppCompatActivity {
    @BindView(R.id.ll_According)
    LinearLayout ll_According;
    @BindView(R.id.ll_Nodata)
    LinearLayout ll_Nodata;
    @BindView(R.id.et_deviceName)
    EditText et_deviceName;
    @BindView(R.id.et_devSerialNo)
    EditText et_devSerialNo;
    @BindView(R.id.et_location)
    EditText et_location;
    @BindView(R.id.et_ContentCard)
    EditText et_ContentCard;
    private Context mContext;
    private String deviceId;
    private ProgressView progressView;
    private NiceSpinner spinner_nbType;//nb类型
    /**
     * Order matters: position p in this list is sent as nbType p+1, and a stored nbType n is shown
     * by selecting index n-1.
     */
    private List<String> nbType=new LinkedList<>(Arrays.asList("无线烟雾感应器", "可燃气体设备","温感设备"));
    private NiceSpinner spinner_sourceType;//信号来源类型
    private NiceSpinner spinner_moduleType;//通讯模块
    /**
     * Replaced by a fresh list at the start of each source query. The response handler compares
     * its own list against this reference to ignore replies from older queries.
     */
    private List<String> productNameList;//来源名称集合
    /**
     * Each entry's device model id holds "moduleType,deviceModelId", so the module listener can
     * split both values back out of one string.
     */
    private List<NewDevice> moduleTypeList;//通讯模块集合
    private String nbTypes;//nb类型
    private String productName;//来源名称
    private String moduleType;//通讯模块类型
    private String deviceModelId;//通讯模块类型ID
    /**
     * Set only in the type listener. While false, a finished source query does not chain into a
     * module query, so the module text shown from the stored record stays in place.
     */
    private boolean nbTypeChosen;//用户已选择nb类型

    /**
     * These four are filled by the text-change callbacks at the end of the class, including when
     * initData calls setText. Saving therefore uses the shown text without reading the views.
     */
    private String deviceName;//设备名称
    private String devSerialNo;//设备序列号
    private String location;//安装位置
    private String ContentCard;//卡号内容
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nbeditor);
        // Binding needs the layout set above, because it looks views up from the window content.
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        mContext=this;
        final Intent intent = getIntent();
        // Sent as-is in both the detail request and the save request.
        deviceId = intent.getStringExtra("deviceId");
        // The three dropdowns are looked up directly rather than bound by annotation.
        spinner_nbType=(NiceSpinner)findViewById(R.id.spinner_nbType);
        spinner_sourceType=(NiceSpinner)findViewById(R.id.spinner_sourceType);
        spinner_moduleType=(NiceSpinner)findViewById(R.id.spinner_moduleType);

        // Runs asynchronously, so the listeners below are attached before its response arrives.
        initData();

        spinner_nbType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The server's type codes start at 1. Example: the third entry, position 2,
                // becomes "3".
                nbTypes=Integer.toString(position+1);
                nbTypeChosen=true;
                //来源名称
                queryDeviceProductName(nbTypes);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //来源名称
        spinner_sourceType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes productNameList directly, so that list must be the one
                // attached to this dropdown.
                productName=productNameList.get(position);
                //通讯模块
                queryDModelByProduct(productName);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //通讯模块
        spinner_moduleType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Example: "2,15" splits into moduleType "2" and deviceModelId "15". This relies
                // on the comma joined in queryDModelByProduct.
                String[] s= moduleTypeList.get(position).getDeviceModelId().split(",");
                moduleType=s[0];
                deviceModelId=s[1];
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
    /**
     * 来源名称查询
     */
    private void queryDeviceProductName(String nbTypes) {
        // A new list is published before the request goes out. Once a later call replaces the
        // field, this call's onAfter sees a different reference and returns.
        final List<String> names=new LinkedList<>();
        productNameList=names;
        OkGo.<String>post(Appconfig.URL_queryDeviceProductName)
                .tag(this)
                .params("deviceType",7)
                .params("nbType",nbTypes)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            String code = jsonObject.getString("code");
                            // Any other code leaves the list empty, which onAfter treats as "no
                            // sources".
                            if ("0".equals(code)) {
                                JSONArray dataArray = jsonObject.getJSONArray("data");
                                int length = dataArray.length();
                                for (int i = 0; i < length; i++) {
                                    names.add(dataArray.getJSONObject(i).getString("productName"));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(mContext,"网络异常",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // A newer query has started since this one, and only its reply may update
                        // the dropdown.
                        if (names!=productNameList) {
                            return;
                        }
                        if (productNameList.size()!=0) {
                            // The first name becomes the default source, matching the dropdown's
                            // first item.
                            productName = productNameList.get(0);
                            //来源名称
                            initView(spinner_sourceType, productNameList);
                            // The module lookup runs only after the user has picked a type. On the
                            // initial load, the module text set by initData is kept.
                            if (nbTypeChosen) {
                                queryDModelByProduct(productName);
                            }
                        } else {
                            initView(spinner_sourceType, null);
                        }
                    }
                });
    }
    /**
     * 通讯产品查询
     */
    private void queryDModelByProduct(String productName) {
        // Replaced on each call. onAfter reads whichever list the field holds when it runs.
        moduleTypeList=new LinkedList<>();
        OkGo.<String>post(Appconfig.URL_queryModelByPname)
                .tag(this)
                .params("deviceType",7)
                .params("productName",productName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            String code = jsonObject.getString("code");
                            if ("0".equals(code)) {
                                JSONArray dataArray = jsonObject.getJSONArray("data");
                                int length = dataArray.length();
                                for (int i = 0; i < length; i++) {
                                    NewDevice newDevice = new NewDevice();
                                    // The display name goes through JudgeNBmoduleType. The raw
                                    // moduleType and deviceModelId are joined with a comma for the
                                    // module listener to split later.
                                    newDevice.setModuleType(JudgmentType.JudgeNBmoduleType(dataArray.getJSONObject(i).getString("moduleType")));
                                    newDevice.setDeviceModelId(dataArray.getJSONObject(i).getString("moduleType")+","+dataArray.getJSONObject(i).getString("deviceModelId"));
                                    moduleTypeList.add(newDevice);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(mContext,"网络异常",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // The first module is preselected, so its raw type and id become what Save
                        // sends unless the user picks another.
                        if(moduleTypeList.size()!=0) {
                            String[] s1 = moduleTypeList.get(0).getDeviceModelId().split(",");
                            moduleType = s1[0];
                            deviceModelId = s1[1];
                            //通讯模块
                            initViews(spinner_moduleType, moduleTypeList);
                        }else {
                            // Passing null keeps the current items, because initViews attaches
                            // data only for a non-null list.
                            initViews(spinner_moduleType, null);
                        }
                    }
                });
    }
    /**
     * 查询数据并且赋值
     */
    private void initData() {
        OkGo.<String>post(Appconfig.getDeviceDetails)
                .tag(this)
                .params("deviceId",deviceId)
                .execute(new StringCallback() {
                    // Carries the "data" object from onSuccess to onAfter. It stays null on a
                    // network error, a non-zero code or a parse failure.
                    JSONObject objectdata = null;
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // Shown before the request and dismissed at the end of onAfter on both
                        // paths.
                        progressView = ProgressView.create(mContext).setStyle(ProgressView.Style.SPIN_INDETERMINATE).setDimAmount(.5f);
                        progressView.show();
                    }
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        //使用try catch捕获异常
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            String code = jsonObject.getString("code");
                            if ("0".equals(code)) {
                                objectdata = jsonObject.getJSONObject("data");
                            }
                        }catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(mContext,"网络异常",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // A null record means the request failed, so the form is swapped for the
                        // no-data layout.
                        if (objectdata!=null) {
                            try {
                                //初始化nb类型
                                initView(spinner_nbType, nbType);
                                JSONObject deviceModel = objectdata.getJSONObject("deviceModel");
                                //赋值nb类型
                                nbTypes=objectdata.getString("nbType");
                                et_deviceName.setText(JudgmentType.Judgenull(objectdata.getString("deviceName")));//设备名称
                                et_devSerialNo.setText(JudgmentType.Judgenull(objectdata.getString("devSerialNo")));//设备序列号
                                et_location.setText(JudgmentType.Judgenull(objectdata.getString("location")));//安装位置
                                et_ContentCard.setText(JudgmentType.Judgenull(objectdata.getString("simCard")));//卡号

                                // Example: a stored nbType of 2 selects index 1, the second entry.
                                spinner_nbType.setSelectedIndex(objectdata.getInt("nbType")-1);//nb类型名称
                                // The stored module id is what Save sends until a module query or
                                // selection replaces it.
                                deviceModelId = JudgmentType.RidOfnull(objectdata.getString("deviceModelId"));//通信模块ID
                                // Only the display text is set here; the source items are attached
                                // when queryDeviceProductName returns.
                                spinner_sourceType.setText(JudgmentType.NBSourceType(deviceModel.getString("sourceType")));//信号类型名称

                                spinner_moduleType.setText(JudgmentType.JudgeNBmoduleType(deviceModel.getString("moduleType")));//通信模块名称
                                //来源名称
                                queryDeviceProductName(nbTypes);
                            }catch (JSONException e1) {
                                e1.printStackTrace();
                                // A missing key in the record ends up here and shows the no-data
                                // layout.
                                ll_According.setVisibility(View.GONE);
                                ll_Nodata.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ll_According.setVisibility(View.GONE);
                            ll_Nodata.setVisibility(View.VISIBLE);
                        }
                        progressView.dismiss();
                    }
                });
    }
    /**
     * 获取数据提交到后台
     */
    private void createHostDevice() {
        // Every text field goes through RidOfnull before sending. simType takes moduleType as it
        // stands.
        OkGo.<String>post(Appconfig.URL_modifyHostDevice)
                .tag(this)
                .params("deviceId",deviceId)
                .params("moduleKind","1")
                .params("deviceType","7")
                .params("deviceName",JudgmentType.RidOfnull(deviceName))//设备名称
                .params("devSerialNo",JudgmentType.RidOfnull(devSerialNo))//设备序列号
                .params("simCard",JudgmentType.RidOfnull(ContentCard))//卡号
                .params("deviceModelId",JudgmentType.RidOfnull(deviceModelId))//模块类型ID
                .params("location",JudgmentType.RidOfnull(location))//安装位置
                .params("simType",moduleType)//通讯模块
                .params("nbType",JudgmentType.RidOfnull(nbTypes))//nb类型
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        //使用try catch捕获异常
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            String code = jsonObject.getString("code");
                            // On success this opens the details screen with the same deviceId.
                            // This activity is not finished here.
                            if ("0".equals(code)) {
                                Toast.makeText(mContext,"修改成功",Toast.LENGTH_SHORT).show();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("deviceId",deviceId);//设备ID
                                Intents.getIntents().Intent(mContext, NBDeviceDetailsActivity.class,bundle);
                            } else {
                                String error = jsonObject.getString("error");
                                // An empty server error falls back to the generic network message.
                                if ("".equals(error)){
                                    Toast.makeText(mContext,"网络异常",Toast.LENGTH_SHORT).show();
                                }else{
                                    Toast.makeText(mContext,error,Toast.LENGTH_SHORT).show();
                                }
                            }
                        }catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(mContext,"网络异常",Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 初始化下拉框
     */
    private void initView(NiceSpinner spinner, List<String> objectList) {
        // Replaces the dropdown's items and applies the fixed style on every call.
        spinner.attachDataSource(objectList);
        spinner.setBackgroundResource(R.drawable.textview_round_border);//背景
        spinner.setTextColor(Color.BLUE);//字体颜色
        spinner.setTextSize(12);//字体大小
    }
    /**
     * 初始化通讯模块下拉框
     */
    private void initViews(NiceSpinner spinner, List<NewDevice> objectList) {
        // Maps each NewDevice to its display name in the same order, so a dropdown position
        // matches the moduleTypeList index the listener reads.
        if (objectList !=null) {
            List<String> list = new LinkedList<>();
            for (int i = 0; i < objectList.size(); i++) {
                list.add(objectList.get(i).getModuleType());
            }
            spinner.attachDataSource(list);
        }
        spinner.setBackgroundResource(R.drawable.textview_round_border);//背景
        spinner.setTextColor(Color.BLUE);//字体颜色
        spinner.setTextSize(12);//字体大小
    }

    /**
     * 判断字符串是否为“”
     */
    private String Judgenull(String data) {
        // Both the literal text "null" and the empty string become "". The argument itself must
        // not be null.
        if (data.equals("null") || data.equals("") ) {
            return "";
        } else {
            return data;
        }
    }
    @OnClick({R.id.nb_return, R.id.tv_sava, R.id.tv_cancel})
    public void onClick(View view) {
        // Return and Cancel both close through ActManager without saving; only Save posts.
        switch (view.getId()) {
            case R.id.nb_return:
                ActManager.finishActivity(this);
                break;
            case R.id.tv_sava:
                createHostDevice();
                break;
            case R.id.tv_cancel:
                ActManager.finishActivity(this);
                break;
        }
    }
    /**
     * EditText的监听事件
     */
    @OnTextChanged(value = R.id.et_deviceName, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void et_deviceName(Editable editable) {
        // Each callback copies the whole current text into its field after every edit.
        deviceName=editable.toString();
    }
    @OnTextChanged(value = R.id.et_location, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void et_location(Editable editable) {
        location=editable.toString();
    }
    @OnTextChanged(value = R.id.et_ContentCard, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void et_ContentCard(Editable editable) {
        ContentCard=editable.toString();
    }
    @OnTextChanged(value = R.id.et_devSerialNo, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void et_devSerialNo(Editable editable) {
        devSerialNo=editable.toString();
    }
}
