/*
 * Shows each JSON record of a fire alert as one text line: createDate converted by TransferDate24,
 * then name, role in parentheses and description, joined by fixed runs of spaces. Row taps do
 * nothing.
 */
package adapter;

import adapter.holder.BaseViewHolder;

import android.content.Context;
import android.view.View;

import com.example.equipment.zyprotection.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import util.TransferDate;

/**
 * 火警详情
 */
public class FireAlertParticularsAdapter extends BaseJSONRecyclerViewAdapter<String> {
    private Context mContext;

    public FireAlertParticularsAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected int inflaterItemLayout(int viewType) {
        return R.layout.item_recycler_alert_particulars;
    }

    @Override
    protected void onItemClickListener(View view, int position, List<JSONObject> mData) {

    }

    @Override
    protected void bindData(BaseViewHolder holder, int position, List<JSONObject> mData) {

        try {
            // Any missing key throws before setText, so that row's text is not set at all.
            holder.setText(R.id.txt_check_the_record, TransferDate.TransferDate24(mData.get(position).getString("createDate"))+"   "+mData.get(position).getString("name")+"("+mData.get(position).getString("role")+")     "+mData.get(position).getString("description"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
