package com.example.equipment.zyprotection.activity.newalert;

import adapter.refactoring.GuanghuaAdater;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.equipment.zyprotection.R;

import java.util.List;

import org.json.JSONObject;

/**
 * Lists the channels of one moduleKind-12 electrical-fire device, as its twin Jialan3ChnannlActivity
 * does for moduleKind 9, with GuanghuaAdater's rows (reading, unit and status by channelKind).
 */
public class GuanghuaChnannlActivity extends Jialan3ChnannlActivity {

    @Override
    BaseQuickAdapter newAdapter(List<JSONObject> data) {
        return new GuanghuaAdater(R.layout.item_guanghua, data);
    }
}
