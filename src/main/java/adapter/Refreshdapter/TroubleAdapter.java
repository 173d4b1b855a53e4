/*
 * Lists hidden-trouble reports with branch, explanation, reporter name, phone and time. On a tap
 * it opens TroubleParticularsActivity with the row's hiddenTroubleId plus the jude string the
 * adapter was built with.
 */
package adapter.Refreshdapter;

import adapter.Refreshdapter.bean.Student;
import adapter.Refreshdapter.view.HeaderAndFooterRecyclerAdapter;
import adapter.Refreshdapter.view.ViewHolder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.example.equipment.zyprotection.R;
import com.example.equipment.zyprotection.activity.TroubleParticularsActivity;

import encapsulation.Intents;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import util.JudgmentType;
import util.TransferDate;

public class TroubleAdapter extends HeaderAndFooterRecyclerAdapter<Student> {

    private Context mContext;
    /**
     * Passed through unchanged to the particulars screen on every tap; this adapter never reads it
     * itself.
     */
    private String jude;

    public TroubleAdapter(Context context, List<JSONObject> list, int layoutId, String jude) {
        super(context, list, layoutId);
        this.mContext=context;
        this.jude=jude;
    }

    @Override
    protected void onItemClickListeneradd(View view, int position, JSONObject object) {
         try {
            Bundle bundle=new Bundle();
            bundle.putString("hiddenTroubleId",object.getString("hiddenTroubleId"));
            // Added after hiddenTroubleId, which must exist; if that key is missing, the exception
            // fires before the screen starts.
            bundle.putString("jude",jude);
            Intents.getIntents().Intent(mContext, TroubleParticularsActivity.class,bundle);
          }catch (JSONException e) {
            e.printStackTrace();
         }
    }

    @Override
    public void convert(ViewHolder holder, int position, JSONObject object) {
        try {

            // Fields are set in order with getString, so the first missing key stops the rest; for
            // example, a missing troubleExplain leaves reporter name, phone and date unset.
            holder.setText(R.id.txt_unitBranchName, JudgmentType.Judgenull(object.getString("unitBranchName")));
            holder.setText(R.id.txt_troubleExplain, JudgmentType.judenn(object.getString("troubleExplain")));
            holder.setText(R.id.txt_reportName, JudgmentType.Judgenull(object.getString("reportName")));
            holder.setText(R.id.txt_reportPhone, JudgmentType.Judgenull(object.getString("reportPhone")));
            holder.setText(R.id.txt_createDate, TransferDate.TransferDate24(object.getString("createDate")));



        }catch (JSONException e) {
        e.printStackTrace();
        }
    }



}
