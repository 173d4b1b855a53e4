/*
 * Binds inspection record JSON objects into item_recycler_oninspection rows, each showing the sign
 * name and the creation date converted through TransferDate24; tapping a row does nothing.
 */
package adapter;

import adapter.holder.BaseViewHolder;

import android.content.Context;
import android.view.View;

import com.example.equipment.zyprotection.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import util.JudgmentType;
import util.TransferDate;

public class OninspectionAdapter extends BaseJSONRecyclerViewAdapter<String> {

    private Context mContext;

    public OninspectionAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void bindData(BaseViewHolder viewHolder, int position, List<JSONObject> mData) {
        try {
            // The item is held in a local rather than a field. A missing signName throws before
            // either text is set, and a missing createDate leaves the name set and the time
            // unchanged.
            JSONObject object = mData.get(position);
            viewHolder.setText(R.id.txt_records_text,JudgmentType.Judgenull(object.getString("signName")));
            viewHolder.setText(R.id.txt_records_time,TransferDate.TransferDate24(object.getString("createDate")));
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onItemClickListener(View view, int position, List<JSONObject> mData) {

    }



    @Override
    protected int inflaterItemLayout(int viewType) {
        return R.layout.item_recycler_oninspection;
    }
}
