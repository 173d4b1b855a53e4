/*
 * A screen with only a return control: onCreate shows activity_massage, binds the click handler
 * and registers the activity with ActManager. A tap on massage_return finishes it through
 * ActManager.
 */
package com.example.equipment.zyprotection.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.equipment.zyprotection.R;

import config.ActManager;

public class massageActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_massage);
        // Binding must follow setContentView, since massage_return is looked up in the window's
        // views.
        ButterKnife.bind(this);
        ActManager.addActivity(this);
    }
    @OnClick(R.id.massage_return)
    public void onClick(View view){
        switch (view.getId()){
            case R.id.massage_return:
                ActManager.finishActivity(this);
                break;
        }
    }
}
