/*
 * Binds inspection-point JSON objects into item_recycler_inspection rows, showing the point name,
 * its device count and its location; tapping a row does nothing.
 */
package adapter;

import adapter.holder.BaseViewHolder;

import android.content.Context;
import android.view.View;

import com.example.equipment.zyprotection.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InspectionAdapter extends BaseJSONRecyclerViewAdapter<String> {

    private Context mContext;

    public InspectionAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void bindData(BaseViewHolder viewHolder, int position, List<JSONObject> mData) {
        try {
             // Stores the item in the shared object field, which afterwards holds the last row
             // bound. getString throws on a missing key, so that view and the ones after it keep
             // whatever the recycled row showed before.
             object = mData.get(position);
            viewHolder.setText(R.id.txt_inspect, object.getString("pointName"));
            viewHolder.setText(R.id.txt_inspect_number, "设备数量: " +object.getString("channelCount") );
            viewHolder.setText(R.id.txt_inspect_location,"点位位置: " + object.getString("pointLocation"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onItemClickListener(View view, int position, List<JSONObject> mData) {

    }

    @Override
    protected int inflaterItemLayout(int viewType) {
        return R.layout.item_recycler_inspection;
    }

    JSONObject object;
}
