/*
 * Shows door records as open or closed, with their time; taps do nothing because the click
 * override is empty.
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

import util.TransferDate;

/**
 * 记录详情
 */
public class recordlogAdapter extends HeaderAndFooterRecyclerAdapter<Student> {

    private Context mContext;

    public recordlogAdapter(Context context, List<JSONObject> list, int layoutId) {
        super(context, list, layoutId );
        this.mContext=context;
    }

    @Override
    protected void onItemClickListeneradd(View view, int position, JSONObject object) {

    }

    @Override
    public void convert(ViewHolder holder, int position, JSONObject object) {
        try {

            // A missing number key throws before either setText runs, so neither view is filled
            // for that row.
            holder.setText(R.id.tv_name,number(object.getString("number")));
            holder.setText(R.id.tv_time, TransferDate.TransferDate24(object.getString("createDate")));

        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches the text exactly: "0.0" gives 开门, "1.0" gives 关门, and anything else, including "0"
     * or "1", gives 未知.
     */
    private String number(String number){
          String value="未知";
        if (number.equals("0.0")){
                 value="开门";
        }else if (number.equals("1.0")){
                value="关门";
        }
        return value;
    }

}
