/*
 * Shows patrol points from a list of JSON objects in one of two item layouts, chosen by whether
 * isHistory equals "YES". The base adapter calls inflaterItemLayout, bindData and
 * onItemClickListener, and all three read isHistory, so refreshData switches the mode and rebinds
 * every row. In history mode a click on a point whose overCount is not "0" opens
 * PointHistoryActivity; a click on any other point posts a message to the caller's Handler.
 * Outside history mode clicks do nothing. A missing JSON key is caught and printed, which leaves
 * that row partly bound.
 */
package adapter.dutypoint;

import adapter.BaseJSONRecyclerViewAdapter;
import adapter.holder.BaseViewHolder;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.example.equipment.zyprotection.R;
import com.example.equipment.zyprotection.activity.patrol.PointHistoryActivity;

import encapsulation.Intents;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import util.JudgmentType;

public class DutyPatrolAdapter extends BaseJSONRecyclerViewAdapter<String> {
    private Context mContext;
    private String isHistory;
    private String patrolId;
    /**
     * Holds the row most recently bound; each bindData call overwrites it, and clickedItem
     * likewise holds only the last clicked row.
     */
    JSONObject object;
    JSONObject clickedItem;
    private Handler handler;

    public DutyPatrolAdapter(Context mContext, String isHistory, String patrolId, Handler handler) {
        super(mContext);
        this.mContext = mContext;
        this.isHistory = isHistory;
        this.patrolId = patrolId;
        this.handler=handler;
    }

    /**
     * Only the mode changes and the list stays as it is; returning this lets the caller chain the
     * call.
     */
    public DutyPatrolAdapter refreshData(String isHistory) {
        this.isHistory = isHistory;
        notifyDataSetChanged();
        return this;
    }

    @Override
    protected int inflaterItemLayout(int i) {
        // The match is exact and case-sensitive, so "yes", an empty string or any other value
        // selects the live layout.
        if (isHistory.equals("YES")) {
            return R.layout.item_recycler_dutypatrol_history;
        } else {
            return R.layout.item_recycler_dytypatrol;
        }
    }

    @Override
    protected void onItemClickListener(View itemView, int position, List<JSONObject> jSONObjectList) {
        try {
            if (isHistory.equals("YES")) {
                clickedItem = jSONObjectList.get(position);
                // overCount is compared as text: only the exact string "0" counts as a point with
                // no history to open.
                if(!clickedItem.getString("overCount").equals("0")) {
                    Bundle bundle = new Bundle();
                    // The patrol id comes from the constructor, while the point name, point id and
                    // type come from the clicked row's JSON.
                    bundle.putString("patrolId", this.patrolId);
                    bundle.putString("pointName", clickedItem.getString("pointName"));
                    bundle.putString("patrolPointId", clickedItem.getString("patrolPointId"));
                    bundle.putString("type", clickedItem.getString("type"));
                    Intents.getIntents().Intent(mContext, PointHistoryActivity.class, bundle);
                }else {
                    // Nothing is opened here. A message with what set to 1 and the row position in
                    // arg1 goes to the handler given to the constructor, so its owner decides what
                    // happens.
                    Message message=new Message();
                    message.what=1;
                    message.arg1=position;
                    handler.sendMessage(message);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void bindData(BaseViewHolder baseViewHolder, int i, List<JSONObject> jSONObjectList) {
        try {
            object = jSONObjectList.get(i);
            if (isHistory.equals("YES")) {
                baseViewHolder.setText(R.id.txt_pointName, JudgmentType.Judgenull(object.getString("pointName")));
                baseViewHolder.setText(R.id.txt_pointLocation, JudgmentType.Judgenull(object.getString("pointLocation")));
                baseViewHolder.setText(R.id.txt_nfcNumber, JudgmentType.Judgenull(object.getString("nfcNumber")));
                baseViewHolder.setText(R.id.txt_overCount, JudgmentType.Judgenull(object.getString("overCount")));
            } else {
                // Both counts are parsed as ints, and the point is done once overCount reaches
                // allCount. For example 3 of 3 or 4 of 3 shows the done text in the normal colour
                // and border, while 2 of 3 shows the not-done text in the abnormal colour with the
                // level1 border.
                if (Integer.parseInt(object.getString("overCount")) >= Integer.parseInt(object.getString("allCount"))) {
                    baseViewHolder.setText(R.id.txt_state, "已完成");
                    baseViewHolder.setcolor(R.id.txt_state, R.color.color_normal);
                    baseViewHolder.setbackground(R.id.txt_state, R.drawable.textview_border_normal);
                } else {
                    baseViewHolder.setText(R.id.txt_state, "未完成");
                    baseViewHolder.setcolor(R.id.txt_state, R.color.color_abnormal);
                    baseViewHolder.setbackground(R.id.txt_state, R.drawable.textview_border_level1);
                }
                baseViewHolder.setText(R.id.txt_duty_name, JudgmentType.Judgenull(object.getString("pointName")));
                baseViewHolder.setText(R.id.txt_duty_number, JudgmentType.Judgenull(object.getString("pointLocation")));
                baseViewHolder.setText(R.id.txt_duty_coverage, JudgmentType.Judgenull(object.getString("nfcNumber")));
                baseViewHolder.setText(R.id.txt_duty_frequency, JudgmentType.Judgenull(object.getString("channelCount")));
                // The count cell shows "overCount/allCount", for example "2/3", and it goes
                // through RidOfnull rather than Judgenull.
                baseViewHolder.setText(R.id.txt_duty_equipment_number, JudgmentType.RidOfnull(object.getString("overCount") + "/" + object.getString("allCount")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
