/*
 * Binds each alarm-log JSON row to a list item: the log type code goes through JudgmentType to a
 * display label, and the creation date is reformatted as 24-hour text.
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

/**
 * Describe:报警日志
 */
public class AlarmlogAdapter extends HeaderAndFooterRecyclerAdapter<Student> {
    private Context mContext;

    // 使用ViewHolder(封装Holder)加载布局
    public AlarmlogAdapter(Context context, List<JSONObject> list, int layoutId) {
        super(context, list, layoutId);
        this.mContext = context;
    }

    @Override
    public void convert(ViewHolder holder, int position, JSONObject item) {
        // A missing logType key throws before either field is set, while a missing createDate
        // leaves only the time field unset for this row.
        try {
            holder.setText(R.id.tv_name, JudgmentType.judgmentonlogType(item.getString("logType")));//日志类型
            holder.setText(R.id.tv_time, TransferDate.TransferDate24(item.getString("createDate")));//时间
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onItemClickListeneradd(View item, int position, JSONObject Datas) {

    }

}
