package com.example.equipment.zyprotection.activity.system;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.equipment.zyprotection.R;
import com.example.equipment.zyprotection.activity.patrol.DutyPatrolActivity;

import config.ActManager;

import encapsulation.Intents;

import org.json.JSONException;
import org.json.JSONObject;

import util.CustomerSpUtils;
import util.JudgmentType;
import util.TestString;

/**
 * 巡查详情
 */
public class PatroldetailsActivity extends AppCompatActivity {
    @BindView(R.id.txt_time)
    TextView txt_time;
    @BindView(R.id.txt_ef_address)
    TextView txt_ef_address;
    @BindView(R.id.txt_ef_type)
    TextView txt_ef_type;
    @BindView(R.id.txt_ef_time)
    TextView txt_ef_time;
    /**
     * Content container bound to the ll_oninspection id; it is hidden whenever no message can be
     * shown.
     */
    @BindView(R.id.ll_oninspection)
    LinearLayout ll_fire;
    @BindView(R.id.oninspection_nodata)
    LinearLayout ll_nodata;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrolddetails);
        ButterKnife.bind(this);
        ActManager.addActivity(this);

        try{
            String oninspection=CustomerSpUtils.getPatrolMessage();
            // An empty string means no message is stored.
            if (!oninspection.equals("")){
                JSONObject jsonObject=new JSONObject(oninspection);
                // getString returns a nested object as its JSON text, so re-parsing it works
                // whether "data" was sent as an object or as a string.
                JSONObject data=new JSONObject(jsonObject.getString("data"));
                // getString throws when a key is missing, which jumps to the catch block and shows
                // the no-data view even if earlier fields were already filled.
                txt_time.setText(JudgmentType.Judgenull(data.getString("pushDate")));
                txt_ef_address.setText(JudgmentType.Judgenull(data.getString("noticeName")));
                txt_ef_type.setText(TestString.subZeroAndDot(data.getString("endCount")));
                txt_ef_time.setText(TestString.subZeroAndDot(data.getString("allCount")));
            }else {
                ll_fire.setVisibility(View.GONE);
                ll_nodata.setVisibility(View.VISIBLE);
            }
            // These lines run after parsing succeeds; the catch below also clears a message that
            // fails to parse, so it is not read again on the next open.
            CustomerSpUtils.putPatrolMessage("");
            CustomerSpUtils.putPatrolNumber("");
        }catch (JSONException e){
            // Same outcome as the empty case, plus the stored values are cleared.
            ll_fire.setVisibility(View.GONE);
            ll_nodata.setVisibility(View.VISIBLE);
            CustomerSpUtils.putPatrolMessage("");
            CustomerSpUtils.putPatrolNumber("");
        }
    }

    @OnClick({R.id.oninspection_return, R.id.ll_massage})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.oninspection_return:
                ActManager.finishActivity(this);
                break;
            case R.id.ll_massage:
                // Opens DutyPatrolActivity with no extras; this screen stays open underneath.
                Intents.getIntents().Intent(this, DutyPatrolActivity.class, null);

                break;
        }
    }


    // 重写返回键事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActManager.finishActivity(this);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // finishActivity is called here as well, so ActManager is notified even when the screen is
        // destroyed without the return button or back key.
        super.onDestroy();
        ActManager.finishActivity(this);
    }
}
