/*
 * Fills item_recycler_task rows from point JSON records, showing the point name and prefixed
 * labels for location, tag number and device count; row taps do nothing.
 */
package adapter;

import adapter.holder.BaseViewHolder;

import android.content.Context;
import android.view.View;

import com.example.equipment.zyprotection.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskImAdapter extends BaseJSONRecyclerViewAdapter<String> {
    private Context mContext;

    /**
     * Overwritten on every bind; only the last bound row is held.
     */
    JSONObject object;


    public TaskImAdapter(Context context) {
        super(context);
        this.mContext = context;
    }
    //通过过JSONResult向item中添加数据
    @Override
    protected void bindData(BaseViewHolder holder, final int i, final List<JSONObject> mData) {
        try {
            object=mData.get(i);
            // Fields are not null-checked: a missing key throws and stops binding at that field,
            // leaving later text views with whatever the recycled view last showed.
            holder.setText(R.id.txt_task,object.getString("pointName"));
            holder.setText(R.id.txt_task_location, "点位位置: "+object.getString("pointLocation") );
            holder.setText(R.id.txt_task_serial_number,"标签编号: "+ object.getString("nfcNumber") );
            holder.setText(R.id.txt_task_number, "设备数量: "+object.getString("channelCount"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //item的布局填充
    @Override
    protected int inflaterItemLayout(int i) {
        return R.layout.item_recycler_task;
    }

    //重写通用的子view点击事件
    @Override
    protected void onItemClickListener(View v, int position, List<JSONObject> mData) {
    }


}
