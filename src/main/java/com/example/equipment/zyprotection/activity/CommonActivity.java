/*
 * Shows a simple screen whose title comes from the "name" extra of the starting intent, and closes
 * itself through ActManager when the return view is tapped.
 */
package com.example.equipment.zyprotection.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.equipment.zyprotection.R;

import config.ActManager;

/**
 *  公共内容显示页面
 */
public class CommonActivity extends AppCompatActivity {
    @BindView(R.id.txt_titel)
    TextView tite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        ButterKnife.bind(this);

        // Registered with ActManager so that the same manager can finish it from the return click.
        ActManager.addActivity(this);

        // 传过来的数据
        Intent intent = getIntent();
        String showText = intent.getStringExtra("name");
        // Without the extra, the title text set in the layout is kept.
        if (showText != null) {
            tite.setText(showText);
        }
    }

    @OnClick({R.id.connecta_return})
    public void onClick(View view) {
        switch (view.getId()) {
            // Return is the only bound click source, so this is the only case.
            case R.id.connecta_return:   // 返回
                ActManager.finishActivity(this);
                break;
        }

    }
}
