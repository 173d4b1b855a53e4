/*
 * Binds each JSON channel record of one patrol check to a row showing the channel's name, its
 * location and a result icon, all in a single layout. Row clicks do nothing. The result icon is
 * chosen from patrolResult after the image has been cleared.
 */
package adapter.dutypoint;

import adapter.BaseJSONRecyclerViewAdapter;
import adapter.holder.BaseViewHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.example.equipment.zyprotection.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import util.JudgmentType;

public class PointHistoryDetailsAdapter extends BaseJSONRecyclerViewAdapter<String> {
    private Context mContext;
    JSONObject object;
    private String isoften;

    public PointHistoryDetailsAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onItemClickListener(android.view.View itemView, int position, List<JSONObject> jSONObjectList) {
    }

    @Override
    protected void bindData(BaseViewHolder baseViewHolder, int i, List<JSONObject> jSONObjectList) {
        try {
            object = jSONObjectList.get(i);
            // Judgenull runs before the comparisons below. The field is reassigned on every bind,
            // so it only ever holds the current row's result.
            isoften = JudgmentType.Judgenull(object.getString("patrolResult"));
            baseViewHolder.setText(R.id.txt_channelName, JudgmentType.Judgenull(object.getString("channelName")));
            baseViewHolder.setText(R.id.txt_channelLocation, JudgmentType.Judgenull(object.getString("channelLocation")));
            // For "无", and for any value other than "1" or "2", the image view shows no icon.
            // It is cleared first so a recycled holder does not keep an earlier bind's icon.
            ((ImageView) baseViewHolder.itemView.findViewById(R.id.iv_task_location)).setImageDrawable(null);
            if (isoften.equals("无")) {
            } else {
                // "1" shows the task_isoften icon and "2" shows the task_abnormal icon. Both reach
                // the same ImageView through the holder's cached lookup.
                if (isoften.equals("1")) {
                    baseViewHolder.setImagView(R.id.iv_task_location, R.mipmap.task_isoften);
                } else if (isoften.equals("2")) {
                    baseViewHolder.setImagView(R.id.iv_task_location, R.mipmap.task_abnormal);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int inflaterItemLayout(int i) {
        return R.layout.item_recycler_history;
    }

}
