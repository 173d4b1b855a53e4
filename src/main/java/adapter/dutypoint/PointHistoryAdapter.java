/*
 * Lists the inspection rounds of one patrol point, one JSON object per round, all in a single item
 * layout. bindData and onItemClickListener title the rows by the same rule, so the title a row
 * shows is the pointName passed to PointHistoryDetailsActivity, along with that row's
 * checkPointId. StateString and BackgroundState turn the patrolType code into a label and a badge
 * drawable.
 */
package adapter.dutypoint;

import adapter.BaseJSONRecyclerViewAdapter;
import adapter.holder.BaseViewHolder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.example.equipment.zyprotection.R;
import com.example.equipment.zyprotection.activity.patrol.PointHistoryDetailsActivity;

import encapsulation.Intents;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import util.ConversionDigital.Work02;
import util.JudgmentType;
import util.TransferDate;

public class PointHistoryAdapter extends BaseJSONRecyclerViewAdapter<String> {
    private Context mContext;
    /**
     * Holds the row most recently bound; each bindData call overwrites it.
     */
    JSONObject object;
    private String isoften;

    public PointHistoryAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    @Override
    protected void onItemClickListener(android.view.View itemView, int position, List<JSONObject> jSONObjectList) {
        try {
            Bundle bundle=new Bundle();
            // Row 0 gets a fixed first-round title. Any later row passes position + 1 to
            // Work02.ToCH and appends the suffix, so row 3 passes 4. This must stay in step with
            // the titles in bindData.
            if(position==0){
                bundle.putString("pointName","首次巡检");
            }else {
                bundle.putString("pointName", Work02.ToCH(position+1)+"次巡检");
            }
            // A missing checkPointId throws before the activity is started, so no screen opens for
            // that row.
            bundle.putString("checkPointId",jSONObjectList.get(position).getString("checkPointId"));
            Intents.getIntents().Intent(mContext, PointHistoryDetailsActivity.class,bundle);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void bindData(BaseViewHolder baseViewHolder, int i, List<JSONObject> jSONObjectList) {
        try {
            object = jSONObjectList.get(i);
            if(i==0){
                baseViewHolder.setText(R.id.txt_pointName,"首次巡检");
            }else {
                baseViewHolder.setText(R.id.txt_pointName, Work02.ToCH(i+1)+"次巡检");
            }
            baseViewHolder.setText(R.id.txt_patrolName, JudgmentType.Judgenull(object.getString("patrolName")));
            // The same patrolType string feeds both the label and the badge drawable, so both
            // helpers must map the same codes.
            baseViewHolder.setText(R.id.tv_State, StateString(object.getString("patrolType")));
            baseViewHolder.setbackground(R.id.tv_State,BackgroundState(object.getString("patrolType")));
            // The raw startDate string is formatted by TransferDate.TransferDate24 before display.
            baseViewHolder.setText(R.id.txt_startDate,TransferDate.TransferDate24(object.getString("startDate")));
            baseViewHolder.setText(R.id.txt_channelCount, JudgmentType.Judgenull(object.getString("channelCount")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int inflaterItemLayout(int i) {
        return R.layout.item_recycler_point_history;
    }
    /**
     * "1" and "2" each map to their own drawable, and every other value, including an empty
     * string, falls through to the offline drawable.
     */
    public int BackgroundState(String patrolType) {
        if (patrolType.equals("1")) {
            return R.drawable.textview_maintenance_complete;
        } else if (patrolType.equals("2")){
            return R.drawable.textview_drawable_ounknown;
        } else {
            return R.drawable.textview_drawable_offline;
        }

    }

    /**
     * Uses the same codes as BackgroundState: "1" and "2" get their own labels, and any other
     * value gets the fallback text.
     */
    public String StateString(String patrolType) {
        if (patrolType.equals("1")) {
            return "记录式巡查";
        } else if (patrolType.equals("2")) {
            return "打卡式巡查";
        } else {
            return "暂无状态";
        }
    }
}
