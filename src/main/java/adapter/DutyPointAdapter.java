/*
 * Binds JSON patrol-item rows for one duty patrol point and opens InspectEqmActivity for the
 * tapped row. A row's result normally comes from its own patrolResult field. When the ACache holds
 * a "position" equal to the row index, the cached patrolResult is shown instead. The point name
 * and IDs given to the constructor go unchanged into every inspection launch.
 */
package adapter;

import adapter.holder.BaseViewHolder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.example.equipment.zyprotection.R;
import com.example.equipment.zyprotection.activity.patrol.InspectEqmActivity;

import encapsulation.Intents;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import util.ACache;
import util.JudgmentType;
import util.NullUtil;

/**
 * 值班巡点
 */
public class DutyPointAdapter extends BaseJSONRecyclerViewAdapter<String> {

    private Context mContext;
    private String pointName;
    private String checkPointId;//检查点id
    private String patrolPointId;//巡点ID
    private String state;
    /**
     * The current row; overwritten at the start of each bindData call and read only within it.
     */
    JSONObject object;
    /**
     * Result string for the row being bound. Only "1" and "2" choose an icon.
     */
    private String isoften;
    private ACache mCache;

    public DutyPointAdapter(Context context, String pointName, String checkId, String patrolPointId,String state,ACache ache) {
        super(context);
        this.mContext = context;
        this.pointName = pointName;
        this.checkPointId = checkId;
        this.patrolPointId = patrolPointId;
        this.state = state;
        this.mCache = ache;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position, List<JSONObject> mData) {
        try {
            object = mData.get(position);
            // Example: the cache holds position "3" and patrolResult "2". Row 3 then shows the
            // abnormal icon whatever its JSON says, while every other row reads its own
            // patrolResult.
            String id = mCache.getAsString("position");
            if (!NullUtil.isEmpty(id)) {
                if (id.equals(position + "")) {
                    isoften = JudgmentType.Judgenull(mCache.getAsString("patrolResult"));
                } else {
                    isoften = JudgmentType.Judgenull(object.getString("patrolResult"));
                }
            } else {
                isoften = JudgmentType.Judgenull(object.getString("patrolResult"));
            }

            holder.setText(R.id.txt_pointdrtails_name, JudgmentType.Judgenull(object.getString("channelName")));
            holder.setText(R.id.txt_pointdrtails_location, JudgmentType.RidOfnull(object.getString("location")));
            // Clears the icon first so a recycled row keeps no icon from earlier data. Results
            // other than "1" or "2" leave it cleared.
            holder.setImagView(R.id.iv_task_location, 0);
            if (!isoften.equals("无")) {
                if (isoften.equals("1")) {
                    holder.setImagView(R.id.iv_task_location, R.mipmap.task_isoften);
                } else if (isoften.equals("2")) {
                    holder.setImagView(R.id.iv_task_location, R.mipmap.task_abnormal);
                }
            }

        } catch (JSONException e) {
            // A missing key makes getString throw, which stops binding at that field. Fields set
            // before it keep their new values.
            e.printStackTrace();
        }
    }

    @Override
    protected int inflaterItemLayout(int viewType) {
        return R.layout.item_recycler_point;
    }

    @Override
    protected void onItemClickListener(View view, int position, List<JSONObject> mData) {
        //查岗
        try {
            Bundle bundle = new Bundle();
            bundle.putString("channelName",mData.get(position).getString("channelName")); //名称
            bundle.putString("location",mData.get(position).getString("location")); //位置
            bundle.putString("pointName",pointName);//巡点名称
            bundle.putString("patrolItemsId",mData.get(position).getString("patrolItemsId")); //巡查项目ID
            bundle.putString("type",mData.get(position).getString("type"));     //类型
            bundle.putString("deviceChannelId",mData.get(position).getString("deviceChannelId")); //设备通道id
            bundle.putString("checkPointId",checkPointId); //检查点id
            bundle.putString("patrolPointId",patrolPointId);  //巡点ID
            // The row index is sent as a string, the same form bindData compares with the cached
            // "position".
            bundle.putString("position",position + "");
            Intents.getIntents().Intent(mContext, InspectEqmActivity.class,bundle);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
