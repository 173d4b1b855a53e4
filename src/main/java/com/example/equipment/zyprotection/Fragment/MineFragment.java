/*
 * Shows the stored user name and unit branch name on the personal page and opens one of four
 * screens from its rows: setup, version, help or service. The texts are refilled from
 * CustomerSpUtils on every resume, so values changed on other screens appear when the user
 * returns. Each row click starts its activity through Intents with no extras.
 */
package com.example.equipment.zyprotection.Fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.equipment.zyprotection.R;
import com.example.equipment.zyprotection.activity.HelpActivity;
import com.example.equipment.zyprotection.activity.ServiceActivity;
import com.example.equipment.zyprotection.activity.VersionActivity;
import com.example.equipment.zyprotection.activity.system.SetupActivity;

import encapsulation.Intents;

import util.CustomerSpUtils;

/**
 * desc：我的
 */
public class MineFragment extends Fragment implements View.OnClickListener {
    private TextView txt_name;
    private TextView txt_company;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout parameters are not resolved against the
        // container.
        View view = inflater.inflate(R.layout.fragment_mine, null);
        txt_name = (TextView) view.findViewById(R.id.txt_name);
        txt_company = (TextView) view.findViewById(R.id.txt_company);
        view.findViewById(R.id.rl_setup).setOnClickListener(this);
        view.findViewById(R.id.rl_version).setOnClickListener(this);
        view.findViewById(R.id.rl_help).setOnClickListener(this);
        view.findViewById(R.id.rl_service).setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onCreateView, so both text views exist here.
        txt_name.setText(CustomerSpUtils.getName());
        txt_company.setText(CustomerSpUtils.getUnitBranchName());
    }

    @Override
    public void onClick(View view) {
        // Only these four rows have this listener, so every click matches one case.
        switch (view.getId()) {
            case R.id.rl_setup:
                Intents.getIntents().Intent(getActivity(), SetupActivity.class, null);
                break;
            case R.id.rl_version:
                Intents.getIntents().Intent(getActivity(), VersionActivity.class, null);
                break;
            case R.id.rl_help:
                Intents.getIntents().Intent(getActivity(), HelpActivity.class, null);
                break;
            case R.id.rl_service:
                Intents.getIntents().Intent(getActivity(), ServiceActivity.class, null);
                break;
        }
    }
}
