/*
 * Renders system self-check results: for each JSON row, bindData fills the check name, the tested
 * part and a result label whose background matches the result code. judgeType and judgeTypeBG
 * share one branching on "1", "2" and everything else, so the label and its color stay paired.
 * Every position uses the same row layout.
 */
package adapter.Refreshdapter;

import adapter.BaseJSONRecyclerViewAdapter;
import adapter.holder.BaseViewHolder;

import android.content.Context;
import android.view.View;

import com.example.equipment.zyprotection.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckSystemAdapter extends BaseJSONRecyclerViewAdapter<String> {
    private Context mContext;

    public CheckSystemAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * 绑定数据
     */
    JSONObject object;

    /**
     * The current row is kept in the field object, so it still holds the last bound row between
     * calls; a missing key aborts the remaining setText and setbackground calls for that row.
     */
    @Override
    protected void bindData(BaseViewHolder holder, int position, List<JSONObject> data) {

        object = data.get(position);
        try {

            holder.setText(R.id.txt_name, Judgenull(object.getString("checkName")));
            holder.setText(R.id.testPart, Judgenull(object.getString("testPart")));
            holder.setText(R.id.txt_Show_type, judgeType(object.getString("testResult")));
            holder.setbackground(R.id.txt_Show_type, judgeTypeBG(object.getString("testResult")));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param position
     * @return 获得item的布局
     */
    @Override
    protected int inflaterItemLayout(int position) {
        return R.layout.item_recycler_checksystem;
    }

    @Override
    protected void onItemClickListener(View item, int position, List<JSONObject> data) {

    }

    /**
     * @param info
     * @return 检测结果
     */
    public String judgeType(String info) {
        // Any code other than "1" or "2", including the text "null", is shown as not tested.
        String type = "";
        if (info.equals("1")) {
            type = "正常";
        } else if (info.equals("2")) {
            type = "异常";
        } else {
            type = "未检测";
        }
        return type;
    }

    public String Judgenull(String info) {
        // Both the literal text "null" and the empty string map to 无; any other text passes
        // through unchanged.
        String type = "无";
        if (!info.equals("null") && !info.equals("")) {
            type = info;
        } else {
            type = "无";
        }
        return type;
    }

    /**
     * @param info
     * @return 检测结果背景
     */
    public int judgeTypeBG(String info) {
        // Follows the same branches as judgeType: "1" gets the blue border, "2" the gray one, and
        // every other code, untested rows included, the red one.
        int bg = 0;
        if (info.equals("1")) {
            bg = R.drawable.textview_blue_bg_border;
        } else if (info.equals("2")) {
            bg = R.drawable.textview_gray_bg_border;
        } else {
            bg = R.drawable.textview_red_bg_border;
        }
        return bg;
    }

}
