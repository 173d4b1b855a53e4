/*
 * Fills each row of a list of JSON objects with its channel name and location, and on a tap opens
 * SystemDetailsActivity carrying that row's deviceChannelId. Both overridden methods read the same
 * row object. A missing key raises JSONException, which is only printed, so either the row keeps
 * the fields set before the failing one or the tap opens nothing.
 */
package adapter.Refreshdapter;

import adapter.Refreshdapter.bean.Student;
import adapter.Refreshdapter.view.HeaderAndFooterRecyclerAdapter;
import adapter.Refreshdapter.view.ViewHolder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.example.equipment.zyprotection.R;
import com.example.equipment.zyprotection.activity.firefacilities.inspection.SystemDetailsActivity;

import encapsulation.Intents;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import util.JudgmentType;

/**
 * 系统详情
 */
public class SystemListAdapter extends HeaderAndFooterRecyclerAdapter<Student> {

    /**
     * Kept so that taps can start the details screen from this context.
     */
    private Context mContext;

    public SystemListAdapter(Context context, List<JSONObject> list, int layoutId) {
        super(context, list, layoutId);
        this.mContext=context;
    }

    @Override
    protected void onItemClickListeneradd(View view, int position, JSONObject object) {
         try {
            Bundle bundle=new Bundle();
             bundle.putString("deviceChannelId",object.getString("deviceChannelId"));
             Intents.getIntents().Intent(mContext, SystemDetailsActivity.class,bundle);

          }catch (JSONException e) {
             e.printStackTrace();
         }
    }

    @Override
    public void convert(ViewHolder holder, int position, JSONObject object) {
        try {
            // channelName is set first, so if it is missing the location is not set either.
            holder.setText(R.id.tv_test3_adapter_name, JudgmentType.Judgenull(object.getString("channelName")));
            holder.setText(R.id.tv_location, JudgmentType.Judgenull(object.getString("location")));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
