/*
 * Lists the devices of one NFC inspection point as JSON objects in item_recycler_pointnfc rows and
 * opens InspectEquipmentActivity for the tapped device. The point name and checkPointId come from
 * the constructor and are added to every launch, while the other fields are read from the tapped
 * item. Each row shows labelled name and location text and an icon for its patrol result.
 */
package adapter;

import adapter.holder.BaseViewHolder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.example.equipment.zyprotection.R;
import com.example.equipment.zyprotection.activity.InspectEquipmentActivity;

import encapsulation.Intents;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import util.JudgmentType;

public class PointDetailsNFCAdapter extends BaseJSONRecyclerViewAdapter<String> {

    private Context mContext;
    private String pointName;
    private String checkPointId;

    public PointDetailsNFCAdapter(Context context, String pointName, String checkPointId) {
        super(context);
        mContext = context;
        this.pointName = pointName;
        this.checkPointId = checkPointId;
    }

    @Override
    protected void onItemClickListener(View view, int position, List<JSONObject> mData) {
        try {
            Bundle bundle = new Bundle();
            // Each field is read with getString, so a missing key throws, the launch is skipped
            // and the stack trace is printed.
            bundle.putString("patrolItemsId", mData.get(position).getString("patrolItemsId"));
            bundle.putString("channelName", mData.get(position).getString("channelName"));
            bundle.putString("location", mData.get(position).getString("location"));
            bundle.putString("pointName",pointName);
            bundle.putString("patrolResult",mData.get(position).getString("patrolResult"));
            bundle.putString("deviceChannelId",mData.get(position).getString("deviceChannelId"));
            bundle.putString("checkPointId",checkPointId);
            Intents.getIntents().Intent(mContext, InspectEquipmentActivity.class,bundle);

        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void bindData(BaseViewHolder viewHolder, int position, List<JSONObject> mData) {
        try {
            object = mData.get(position);
            // Judgenull yields "无" when the value is empty. "1" shows task_isoften and "2" shows
            // task_abnormal. Other values show no icon.
            isoften = JudgmentType.Judgenull( object.getString("patrolResult"));
            // Labels are prefixed to the raw values. A missing channelName or location throws
            // after isoften is set, leaving the row's later views, the icon included, as they
            // were.
            viewHolder.setText(R.id.txt_nfc_name, "设备名字: " + object.getString("channelName"));
            viewHolder.setText(R.id.txt_nfc_location, "安装位置: " +object.getString("location"));

            ((ImageView) viewHolder.itemView.findViewById(R.id.iv_task_location)).setImageDrawable(null);
            // The icon has just been cleared, so a recycled row never keeps the previous item's
            // icon.
            if (!isoften.equals("无")) {
                if (isoften.equals("1")) {
                    viewHolder.setImagView(R.id.iv_task_location, R.mipmap.task_isoften);
                } else if (isoften.equals("2")) {
                    viewHolder.setImagView(R.id.iv_task_location, R.mipmap.task_abnormal);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * object and isoften are fields shared by every bind and hold the values of the last row
     * bound.
     */
    JSONObject object;
    private String isoften;

    @Override
    protected int inflaterItemLayout(int viewType) {
        return R.layout.item_recycler_pointnfc;
    }
}
