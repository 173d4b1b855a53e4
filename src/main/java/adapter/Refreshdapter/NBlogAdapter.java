/*
 * Binds log rows. Each JSONObject's logType is turned into the name through
 * JudgmentType.judgmentonlogType, createDate is formatted by TransferDate.TransferDate24, and
 * deviceDesc passes through JudgmentType.Judgenull; row clicks are ignored.
 */
package adapter.Refreshdapter;

import adapter.Refreshdapter.bean.Student;
import adapter.Refreshdapter.view.HeaderAndFooterRecyclerAdapter;
import adapter.Refreshdapter.view.ViewHolder;

import android.content.Context;
import android.view.View;

import com.example.equipment.zyprotection.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import util.JudgmentType;
import util.TransferDate;

public class NBlogAdapter extends HeaderAndFooterRecyclerAdapter<Student> {
    private Context mContext;

    public NBlogAdapter(Context context, List<JSONObject> datas, int layoutId) {
        super(context, datas, layoutId);
        mContext = context;
    }

    /**
     * Left empty, so tapping a log row has no effect.
     */
    @Override
    protected void onItemClickListeneradd(View view, int position, JSONObject object) {

    }

    @Override
    public void convert(ViewHolder holder, int position, JSONObject object) {
        // A missing key throws at that getString, so the views after it in this row are not
        // updated.
        try {
            holder.setText(R.id.tv_name, JudgmentType.judgmentonlogType(object.getString("logType")));
            holder.setText(R.id.tv_time, TransferDate.TransferDate24(object.getString("createDate")));
            holder.setText(R.id.tv_deviceDesc, JudgmentType.Judgenull(object.getString("deviceDesc")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
