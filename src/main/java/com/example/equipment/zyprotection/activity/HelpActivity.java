/*
 * Shows a help screen as an expandable list. Six string arrays from resources become the child
 * rows and six fixed strings the group headers, and both go to MyExpandableListAdapter. Arrays and
 * titles are matched by position. The return button and onDestroy both hand the activity to
 * ActManager.finishActivity.
 */
package com.example.equipment.zyprotection.activity;

import adapter.holder.helpAdapter.MyExpandableListAdapter;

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
import java.util.HashMap;
import java.util.List;

public class HelpActivity extends AppCompatActivity {
    ExpandableListView elv_demo;
    /**
     * Entry i holds the child rows for group title i, so the add order below sets which answers
     * appear under which header.
     */
    List<String[]> lists;
    Resources res;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        // Binding is needed only for the @OnClick on help_return; the list view is looked up with
        // findViewById.
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        lists = new ArrayList<>();
        res = getResources();
        /**
         * 动态
         */
        String[] About_dynamic = res.getStringArray(R.array.About_dynamic);
        lists.add(About_dynamic);
        /**
         * 工作台
         */
        String[] About_workbench = res.getStringArray(R.array.About_workbench);
        lists.add(About_workbench);
        /**
         * 报警
         */
        String[] About_alert = res.getStringArray(R.array.About_alert);
        lists.add(About_alert);
        /**
         * 签到
         */
        String[] Sign_in = res.getStringArray(R.array.Sign_in);
        lists.add(Sign_in);
        /**
         * 维修
         */
        String[] administer = res.getStringArray(R.array.administer);
        lists.add(administer);
        /**
         * 设备信息
         */
        String[] equipment = res.getStringArray(R.array.equipment);
        lists.add(equipment);


        // Six titles for the six arrays added above; their count and order must match lists, or
        // rows appear under the wrong header.
        String[] groupTitles = {"1.关于动态？", "2.关于工作台？", "3.关于处理警情？",
                "4.关于签到及值班记录？", "5.关于维修管理？", "6.关于设备信息？"};
        new ArrayList<>();
        new HashMap<>();
        // The adapter gets this activity, the titles and lists; once it is set, the list shows the
        // six groups.
        elv_demo = (ExpandableListView) findViewById(R.id.expandableListView);
        MyExpandableListAdapter adapter = new MyExpandableListAdapter(this,
                groupTitles, lists);
        elv_demo.setAdapter(adapter);
    }



    @OnClick({R.id.help_return})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.help_return:
                ActManager.finishActivity(this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActManager.finishActivity(this);
    }
}
