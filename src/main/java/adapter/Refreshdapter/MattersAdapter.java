/*
 * Binds JSONObject rows to one of two item layouts, chosen by the jude value given to the
 * constructor: 1 fills a checked-system row and 2 fills a fault row. convert writes each row's
 * views from its JSONObject, turning code strings into labels, backgrounds and icons through the
 * private helpers and the static judgmentFault. Only mode 1 reacts to clicks, opening
 * CheckSystemDetailActivity with the row's checkSystemId and systemName. A missing key makes
 * getString throw JSONException, which is printed and ends that row's binding or click early.
 */
package adapter.Refreshdapter;

import adapter.Refreshdapter.bean.Student;
import adapter.Refreshdapter.view.HeaderAndFooterRecyclerAdapter;
import adapter.Refreshdapter.view.ViewHolder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.example.equipment.zyprotection.R;
import com.example.equipment.zyprotection.activity.system.CheckSystemDetailActivity;

import encapsulation.Intents;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import util.JudgmentType;
import util.TransferDate;

public class MattersAdapter extends HeaderAndFooterRecyclerAdapter<Student> {
    private Context mContext;
    /**
     * Layout mode, fixed at construction; any value other than 1 or 2 makes convert write nothing
     * and clicks do nothing.
     */
    private int jude;

    public MattersAdapter(Context context, List<JSONObject> datas, int layoutId, int Jude) {
        super(context, datas, layoutId);
        mContext = context;
        jude = Jude;
    }

    @Override
    protected void onItemClickListeneradd(View view, int position, JSONObject object) {
        try {
            if (jude == 1) {
                Bundle bundle = new Bundle();
                // Both keys are read before the activity is started, so a row missing either one
                // opens nothing.
                bundle.putString("checkSystemId", object.getString("checkSystemId"));
                bundle.putString("systemName", object.getString("systemName"));
                Intents.getIntents().Intent(mContext, CheckSystemDetailActivity.class, bundle);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Maps repair ranks "1" to "3" to three fixed labels. Any other code yields the empty string,
     * and a null argument throws NullPointerException because equals is called on it.
     */
    public static String judgmentFault(String type) {
        String NoType = "";
        if (type.equals("1")) {
            NoType = "特别严重";
        } else if (type.equals("2")) {
            NoType = "严重";
        } else if (type.equals("3")) {
            NoType = "一般";
        }
        return NoType;
    }

    @Override
    public void convert(ViewHolder holder, int position, JSONObject object) {
        try {
            if (jude == 1) {
                holder.setText(R.id.tv_name, JudgmentType.Judgenull(object.getString("systemName")));
                holder.setText(R.id.tv_channelCount, JudgSumup(object.getString("sumup")));
                // The same sumup value drives both the label and its background. For example, an
                // empty sumup or the text "null" gets the first label on the red border, and any
                // other text gets the second label on the blue one.
                holder.setbackground(R.id.tv_channelCount, Type(object.getString("sumup")));
            } else if (jude == 2) {
                holder.setText(R.id.txt_reportName, JudgmentType.Judgenull(object.getString("unitBranchName")));
                holder.setText(R.id.txt_Show_time, judgmentFault(object.getString("repairRank")));
                holder.setText(R.id.txt_Show_describe, JudgmentType.Judgenull(object.getString("faultContent")));
                holder.setText(R.id.txt_time, TransferDate.TransferDate24(object.getString("createDate")));
                holder.setText(R.id.txt_createStr, JudgmentType.Judgenull(object.getString("createStr")));
                holder.setText(R.id.txt_submitTime, JudgmentType.Judgenull(object.getString("submitTime")));
                holder.setText(R.id.txt_handlerName, JudgmentType.Judgenull(object.getString("handlerName")));
                // The ic_rejected icon is shown only when state is "2" and rejectExplain passes
                // Judgenullwater. A state "2" row that fails that test still gets its icon from
                // judgmentFaultIcontype below.
                if (object.getString("state").equals("2") && JudgmentType.Judgenullwater(object.getString("rejectExplain"))) {
                    holder.setImagView(R.id.iv_fault, R.mipmap.ic_rejected);
                } else {
                    holder.setImagView(R.id.iv_fault, judgmentFaultIcontype(object.getString("state")));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    private int Type(String sumup) {
        if (sumup.equals("null") || sumup.equals("")) {
            return R.drawable.textview_red_bg_border;
        } else {
            return R.drawable.textview_blue_bg_border;
        }
    }

    private String JudgSumup(String sumup) {
        if (sumup.equals("null") || sumup.equals("")) {
            return "未检测";
        } else {
            return "已检测";
        }
    }

    /**
     * Unknown states, such as "5", keep the default, which is the same icon as state "1".
     */
    private int judgmentFaultIcontype(String state) {
        int type = R.mipmap.ic_for_maintenance;
        if (state.equals("1")) {
            type = R.mipmap.ic_for_maintenance;
        } else if (state.equals("2")) {
            type = R.mipmap.ic_maintenance;
        } else if (state.equals("3")) {
            type = R.mipmap.ic_to_audit;
        } else if (state.equals("4")) {
            type = R.mipmap.ic_complete;
        }
        return type;
    }
}
