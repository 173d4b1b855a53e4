/*
 * Lists fire alarm records: each row shows the creation time in 24-hour form and the description
 * as cleaned by JudgmentType.RidOfnull, and tapping a row opens FireAlertParticularsActivity with
 * its realAlarmId in a Bundle.
 */
package adapter.Refreshdapter;

import adapter.Refreshdapter.bean.Student;
import adapter.Refreshdapter.view.HeaderAndFooterRecyclerAdapter;
import adapter.Refreshdapter.view.ViewHolder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.example.equipment.zyprotection.R;
import com.example.equipment.zyprotection.activity.FireAlertParticularsActivity;

import encapsulation.Intents;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import util.JudgmentType;
import util.TransferDate;

/**
 * Describe:火警
 */
public class FireAlertAdapter extends HeaderAndFooterRecyclerAdapter<Student> {
    private Context mContext;

    // 使用ViewHolder(封装Holder)加载布局
    public FireAlertAdapter(Context context, List<JSONObject> list, int layoutId, String tag) {
        super(context, list, layoutId);
        this.mContext = context;
        this.tag = tag;
    }

    private String tag;

    @Override
    protected void onItemClickListeneradd(View item, int position, JSONObject Datas) {
        // If realAlarmId is missing, the JSONException is caught before the Intent call, so the
        // tap only prints a stack trace and opens nothing.
        try {
            Bundle bundle = new Bundle();
            bundle.putString("realAlarmId", Datas.getString("realAlarmId"));
            Intents.getIntents().Intent(mContext, FireAlertParticularsActivity.class, bundle);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void convert(ViewHolder holder, int position, JSONObject Datas) {
        try {
            // The time is set before the description, so a missing createDate leaves both fields
            // unset, while a missing description leaves only the description unset.
            holder.setText(R.id.txt_Show_time, TransferDate.TransferDate24(Datas.getString("createDate")));//时间
            holder.setText(R.id.txt_Show_type, JudgmentType.RidOfnull(Datas.getString("description")));//描述
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
