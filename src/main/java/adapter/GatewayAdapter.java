/*
 * Lists the channels under a gateway from JSON rows and passes edit and delete requests to the
 * Handler supplied by the owner. An edit tap sends a message at once with what 2 and the
 * deviceChannelId. A delete tap builds a message with what 1, the row position in arg1 and the
 * channel ID, and sends it only after the user confirms in a dialog. The pending message is held
 * in the shared msg field between the tap and the confirmation.
 */
package adapter;

import adapter.holder.BaseViewHolder;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.example.equipment.zyprotection.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import util.JudgmentType;

/**
 * 网关下设备
 */
public class GatewayAdapter extends BaseJSONRecyclerViewAdapter<String> {

    private Context mContext;
    private JSONObject object;
    /**
     * The message waiting to be sent. Each edit or delete tap writes it, and the dialog's confirm
     * button reads it, so the last tap before confirmation decides what is sent.
     */
    private Message msg;
    private Handler handler;

    public GatewayAdapter(Context context,Handler handler) {
        super(context);
        this.mContext = context;
        this.handler = handler;
    }

    @Override
    protected void bindData(BaseViewHolder holder, final int position, final List<JSONObject> mData) {

        object = mData.get(position);
        try {
            holder.setText(R.id.tv_deviceName,JudgmentType.Judgenull(object.getString("channelName")));
            holder.setText(R.id.tv_moduleCount,JudgmentType.Judgenull(object.getString("addressCode")));
            // Area and location are joined before RidOfnull handles null text.
            holder.setText(R.id.tv_productName,JudgmentType.RidOfnull(object.getString("areaName")+object.getString("location")));
            holder.setText(R.id.tv_channelKind,judgment(object.getString("channelKind")));
            holder.setText(R.id.tv_remark,JudgmentType.Judgenull(object.getString("remark")));
            // The listeners are replaced on every bind, so a recycled row acts on the row it now
            // shows.
            holder.findViewById(R.id.tv_editor).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //编辑
                    try {
                        String channel = mData.get(position).getString("deviceChannelId");
                        msg = new Message();
                        msg.what = 2;
                        msg.obj = channel;
                        handler.sendMessage(msg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
            holder.findViewById(R.id.txt_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //删除
                    try {
                        String channel = mData.get(position).getString("deviceChannelId");
                        msg = new Message();
                        msg.what = 1;
                        // arg1 carries the bound position along with the channel ID in obj.
                        msg.arg1 = position;
                        msg.obj = channel;
                        showExitDialogMaintenance("删除提示","是否删除当前通道？");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a confirmation dialog with no title bar, using the given heading and message. Cancel
     * only closes it; confirm closes it and then sends msg.
     */
    private void showExitDialogMaintenance(String topString, String MiddleString) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_signid_ialog3);
        dialog.show();

        TextView titie = (TextView) dialog.findViewById(R.id.titel);
        TextView massage = (TextView) dialog.findViewById(R.id.massage);

        titie.setText(topString);
        massage.setText(MiddleString);

        TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
        TextView determine = (TextView) dialog.findViewById(R.id.determine);

        //取消
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //确认
        determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Maps channelKind codes "1" to "4" to the smoke, gas, manual-alarm and sound-and-light alarm
     * labels. Any other code gives "无".
     */
    private String judgment(String channelKind) {
        String type = "无";
        if (channelKind.equals("1")) {
            type = "烟感";

        } else if (channelKind.equals("2")) {
            type = "燃气";

        } else if (channelKind.equals("3")) {
            type = "手报";

        } else if (channelKind.equals("4")) {
            type = "声光报警器";

        }
        return type;
    }

    @Override
    protected void onItemClickListener(View view, int position, List<JSONObject> mData) {

    }

    @Override
    protected int inflaterItemLayout(int viewType) {
        return R.layout.item_gateway_adapter;
    }
}
