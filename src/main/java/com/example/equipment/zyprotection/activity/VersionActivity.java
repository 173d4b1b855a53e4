/*
 * Shows the installed package's version name after the prefix 当前版本：V and closes the screen when
 * the return view is tapped.
 */
package com.example.equipment.zyprotection.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.equipment.zyprotection.R;

import config.ActManager;

/**
 * 版本信息：显示安装包的版本号
 */
public class VersionActivity extends AppCompatActivity {
    @BindView(R.id.txt_position)
    TextView txt_position;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version);
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        try {
            // Looks up this app's own package with flag 0, which asks for no optional details;
            // only versionName is read.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            txt_position.setText("当前版本：V" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.version_return)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.version_return:
                // The only tap handled here is return, which finishes through ActManager.
                ActManager.finishActivity(this);
                break;
        }
    }
}
