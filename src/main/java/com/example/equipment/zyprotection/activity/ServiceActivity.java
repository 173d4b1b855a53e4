/*
 * Shows the service terms as a two-level expandable list. onCreate binds the return button, loads
 * the string resources, builds the section tree in initData and hands it to
 * SimpleExpandableListViewAdapter. initData turns eleven fixed section titles into
 * ServiceTitleBean groups, each holding ServiceBean children read from one string array, and a few
 * chosen children also get sub-item strings from further arrays. The res and colleges fields carry
 * state between these steps, so res must be set before initData runs, and initData must finish
 * before the adapter is created. The only user action is the return button, which hands the
 * activity to ActManager to be finished.
 */
package com.example.equipment.zyprotection.activity;

import adapter.SimpleExpandableListViewAdapter;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.equipment.zyprotection.R;

import config.ActManager;

import java.util.ArrayList;
import java.util.List;

import model.ServiceBean;
import model.ServiceTitleBean;

public class ServiceActivity extends AppCompatActivity {
    /**
     * The list view from the layout; it shows the tree built in colleges.
     */
    ExpandableListView listview;
    /**
     * One entry per section, in the order of the title array in initData; built in initData and
     * then passed to the adapter.
     */
    List<ServiceTitleBean> colleges;
    /**
     * Held so initData can read every string array without calling getResources each time; null
     * until onCreate sets it.
     */
    Resources res;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service);
        // Binding wires the service_return click to onClick; it must follow setContentView so the
        // button already exists in the layout.
        ButterKnife.bind(this);
        // Registers with ActManager, whose finishActivity is later called from onClick.
        ActManager.addActivity(this);
        res = getResources();
        // Must run before the adapter is built, because colleges stays null until initData assigns
        // it.
        initData();
        listview = (ExpandableListView) findViewById(R.id.tree_view_simple);
        // Passing null removes the default expand/collapse arrow drawn beside each group.
        listview.setGroupIndicator(null);
        SimpleExpandableListViewAdapter adapter = new SimpleExpandableListViewAdapter(colleges, this);
        listview.setAdapter(adapter);
    }

    private void initData() {
        // Eleven section titles, read by fixed index 0 to 10 below; adding a section means adding
        // a title here and a matching block at the end of initData.
        String[] commodity_name_val = {"一、特别提示", "二、账号入驻申请", "三、账户安全", "四、用户声明与保证", "五、服务内容",
                "六、服务的终止","七、服务的变更、中断","八、服务条款修改","九、免责与赔偿声明", "十、隐私声明", "十一、其他"};
        // Each of these arrays supplies the child rows of one section, in the same order as the
        // titles; an empty array gives a section with no children.
        String[] special_name_val = res.getStringArray(R.array.ASpecial_note);
        String[] Account_name_val = res.getStringArray(R.array.Account_application);
        String[] Accountname_name_val = res.getStringArray(R.array.Account_security);
        String[] User_name_val = res.getStringArray(R.array.User_statement);
        String[] service_name_val = res.getStringArray(R.array.service_content);
        String[] termination_name_val = res.getStringArray(R.array.Service_termination);
        String[] change_name_val = res.getStringArray(R.array.Service_changes);
        String[] terms_name_val = res.getStringArray(R.array.terms_of_service);
        String[] disclaimer_name_val = res.getStringArray(R.array.disclaimer);
        String[] privacy_name_val = res.getStringArray(R.array.privacy_declaration);
        String[] others_name_val = res.getStringArray(R.array.others);

        // A new list on every call, so running initData again builds a fresh tree rather than
        // appending to the old one.
        colleges = new ArrayList<>();

        //一、特别提示
        ServiceTitleBean college0 = new ServiceTitleBean();
        college0.name = commodity_name_val[0];
        List<ServiceBean> classList0 = new ArrayList<>();
        // Every item of the array becomes one child, so the child count equals the array length;
        // for example, a five-item array gives five rows under this title.
        for (int j = 0; j < special_name_val.length; j++) {
            ServiceBean clzz = new ServiceBean();
            clzz.name = special_name_val[j];
            // Children with no sub-items get an empty list rather than null, as every child in
            // every section of this method does.
            clzz.information = new ArrayList<>();
            classList0.add(clzz);
        }
        college0.classList = classList0;
        colleges.add(college0);


        //二、账号入驻申请
        ServiceTitleBean college1 = new ServiceTitleBean();
        college1.name = commodity_name_val[1];
        List<ServiceBean> classList1 = new ArrayList<>();
        for (int j = 0; j < Account_name_val.length; j++) {
            ServiceBean clzz = new ServiceBean();
            clzz.name = Account_name_val[j];
            clzz.information = new ArrayList<>();
            classList1.add(clzz);
        }
        college1.classList = classList1;
        colleges.add(college1);

        //三、账户安全
        ServiceTitleBean college2 = new ServiceTitleBean();
        college2.name = commodity_name_val[2];
        List<ServiceBean> classList2 = new ArrayList<>();
        for (int j = 0; j < Accountname_name_val.length; j++) {
            ServiceBean clzz = new ServiceBean();
            clzz.name = Accountname_name_val[j];
            clzz.information = new ArrayList<>();
            classList2.add(clzz);
        }
        college2.classList = classList2;
        colleges.add(college2);


        //四、用户声明与保证
        ServiceTitleBean college3 = new ServiceTitleBean();
        college3.name = commodity_name_val[3];
        List<ServiceBean> classList3 = new ArrayList<>();
        for (int j = 0; j < User_name_val.length; j++) {
            ServiceBean clzz = new ServiceBean();
            clzz.name = User_name_val[j];
            // A fresh list for each child; it stays empty unless the index matches one of the
            // cases below.
            List<String> stockList1 = new ArrayList<>();
            // Only the third and fourth children (indexes 2 and 3) of this section get sub-items,
            // from User_statement_subclass_3 and User_statement_subclass_4; if User_statement has
            // fewer than four items, those indexes are never reached and the extra arrays are not
            // read.
            if (j == 2) {
                String[] stock_name_val = res.getStringArray(R.array.User_statement_subclass_3);
                for (int i = 0; i < stock_name_val.length; i++) {
                    stockList1.add(stock_name_val[i]);
                }
            } else if (j == 3) {
                String[] stock_name_val = res.getStringArray(R.array.User_statement_subclass_4);
                for (int i = 0; i < stock_name_val.length; i++) {
                    stockList1.add(stock_name_val[i]);
                }
            }
            clzz.information = stockList1;
            classList3.add(clzz);
        }
        college3.classList = classList3;
        colleges.add(college3);

        //五、服务内容
        ServiceTitleBean college4 = new ServiceTitleBean();
        college4.name = commodity_name_val[4];
        List<ServiceBean> classList4 = new ArrayList<>();
        for (int j = 0; j < service_name_val.length; j++) {
            ServiceBean clzz = new ServiceBean();
            clzz.name = service_name_val[j];
            List<String> stockList1 = new ArrayList<>();
            // In this section only the first child (index 0) gets sub-items, from
            // service_content_1.
            if (j == 0) {
                String[] stock_name_val = res.getStringArray(R.array.service_content_1);
                for (int i = 0; i < stock_name_val.length; i++) {
                    stockList1.add(stock_name_val[i]);
                }
            }
            clzz.information = stockList1;
            classList4.add(clzz);
        }
        college4.classList = classList4;
        colleges.add(college4);

        //六、服务的终止
        ServiceTitleBean college5 = new ServiceTitleBean();
        college5.name = commodity_name_val[5];
        List<ServiceBean> classList5 = new ArrayList<>();
        for (int j = 0; j < termination_name_val.length; j++) {
            ServiceBean clzz = new ServiceBean();
            clzz.name = termination_name_val[j];
            List<String> stockList1 = new ArrayList<>();
            // Same pattern: only the first child of the termination section reads
            // Service_termination_1.
            if (j == 0) {
                String[] stock_name_val = res.getStringArray(R.array.Service_termination_1);
                for (int i = 0; i < stock_name_val.length; i++) {
                    stockList1.add(stock_name_val[i]);
                }
            }
            clzz.information = stockList1;
            classList5.add(clzz);
        }
        college5.classList = classList5;
        colleges.add(college5);

        //七、服务的变更、中断
        ServiceTitleBean college6 = new ServiceTitleBean();
        college6.name = commodity_name_val[6];
        List<ServiceBean> classList6 = new ArrayList<>();
        for (int j = 0; j < change_name_val.length; j++) {
            ServiceBean clzz = new ServiceBean();
            clzz.name = change_name_val[j];
            clzz.information = new ArrayList<>();
            classList6.add(clzz);
        }
        college6.classList = classList6;
        colleges.add(college6);
        //八、服务条款修改
        ServiceTitleBean college7 = new ServiceTitleBean();
        college7.name = commodity_name_val[7];
        List<ServiceBean> classList7 = new ArrayList<>();
        for (int j = 0; j < terms_name_val.length; j++) {
            ServiceBean clzz = new ServiceBean();
            clzz.name = terms_name_val[j];
            clzz.information = new ArrayList<>();
            classList7.add(clzz);
        }
        college7.classList = classList7;
        colleges.add(college7);

        //九、免责与赔偿声明
        ServiceTitleBean college8 = new ServiceTitleBean();
        college8.name = commodity_name_val[8];
        List<ServiceBean> classList8 = new ArrayList<>();
        for (int j = 0; j < disclaimer_name_val.length; j++) {
            ServiceBean clzz = new ServiceBean();
            clzz.name = disclaimer_name_val[j];
            clzz.information = new ArrayList<>();
            classList8.add(clzz);
        }
        college8.classList = classList8;
        colleges.add(college8);

        //十、隐私声明
        ServiceTitleBean college9 = new ServiceTitleBean();
        college9.name = commodity_name_val[9];
        List<ServiceBean> classList9 = new ArrayList<>();
        for (int j = 0; j < privacy_name_val.length; j++) {
            ServiceBean clzz = new ServiceBean();
            clzz.name = privacy_name_val[j];
            List<String> stockList1 = new ArrayList<>();
            // The first three children take sub-items from privacy_declaration_1, _2 and _3 in
            // turn; the checks are separate ifs, but at most one matches a given j, so each child
            // gets at most one array, and a fourth or later child keeps an empty list.
            if (j == 0) {
                String[] stock_name_val = res.getStringArray(R.array.privacy_declaration_1);
                for (int i = 0; i < stock_name_val.length; i++) {
                    stockList1.add(stock_name_val[i]);
                }
            }
            if (j == 1) {
                String[] stock_name_val = res.getStringArray(R.array.privacy_declaration_2);
                for (int i = 0; i < stock_name_val.length; i++) {
                    stockList1.add(stock_name_val[i]);
                }
            }
            if (j == 2) {
                String[] stock_name_val = res.getStringArray(R.array.privacy_declaration_3);
                for (int i = 0; i < stock_name_val.length; i++) {
                    stockList1.add(stock_name_val[i]);
                }
            }
            clzz.information = stockList1;
            classList9.add(clzz);
        }
        college9.classList = classList9;
        colleges.add(college9);

        // Last section, index 10, with children from others and no sub-items; it is added last, so
        // it is the final group in the list.
        ServiceTitleBean college10 = new ServiceTitleBean();
        college10.name = commodity_name_val[10];
        List<ServiceBean> classList10 = new ArrayList<>();
        for (int j = 0; j < others_name_val.length; j++) {
            ServiceBean clzz = new ServiceBean();
            clzz.name = others_name_val[j];
            clzz.information = new ArrayList<>();
            classList10.add(clzz);
        }
        college10.classList = classList10;
        colleges.add(college10);
    }

    /**
     * ButterKnife routes clicks on service_return here through the binding class.
     */
    @OnClick({R.id.service_return})
    public void onClick(View view) {
        // Only one id is bound, so any other id falls through with no effect.
        switch (view.getId()) {
            case R.id.service_return:
                ActManager.finishActivity(this);
                break;
        }
    }


}
