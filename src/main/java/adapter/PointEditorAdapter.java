/*
 * Binds EquipmentBean items into item_recycler_pointdetails rows with the channel name and
 * location. A row's delete area asks for confirmation before telling the owner's Handler to remove
 * that device. A yes sends message 3 with the row position and the device channel id, and a no
 * sends nothing. Taps elsewhere on the row do nothing.
 */
package adapter;

import adapter.holder.BaseViewHolder;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import com.example.equipment.zyprotection.R;

import java.util.List;

import model.EquipmentBean;

import util.JudgmentType;

public class PointEditorAdapter extends BaseBeanecyclerViewAdapter<String> {

    private Context mContext;
    private Handler handler;

    public PointEditorAdapter(Context context, Handler handler) {
        super(context);
        mContext = context;
        this.handler = handler;
    }

    @Override
    protected void bindData(BaseViewHolder viewHolder, int position, List<EquipmentBean> mData) {
        // Kept in the shared equipmentBean field, which holds the last bean bound.
        equipmentBean = mData.get(position);
        viewHolder.setText(R.id.txt_pointdrtails_name, JudgmentType.Judgenull( equipmentBean.getChannelName()));
        viewHolder.setText(R.id.txt_pointdrtails_location, JudgmentType.Judgenull( equipmentBean.getLocation()));
        // A new listener replaces the old one on every bind, so a recycled row's delete area uses
        // the position from its latest bind. The channel id is read from the list when tapped, not
        // when bound.
        viewHolder.findViewById(R.id.rl_delect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String deviceChannelId = mData.get(position).getDeviceChannelId();
                showExitDialog02(position, 3, deviceChannelId);
            }
        });
    }
    private void showExitDialog02(final int position, final int whats, final String DeviceChannelId) {

        // Not cancelable, so only the yes or no button closes it.
        AlertDialog alertDialog02 = new AlertDialog.Builder(mContext)
                .setTitle("重要提示")
                .setMessage("请确认是否删除该点位下的设备?")
                .setCancelable(false)

                .setPositiveButton("是", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // what is the code passed in (3 from bindData), arg1 is the row position
                        // and obj is the device channel id.
                        Message message = new Message();
                        message.what = whats;
                        message.arg1 = position;
                        message.obj = DeviceChannelId;
                        handler.sendMessage(message);
                        dialog.dismiss();
                    }
                })


                .setNegativeButton("否", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                })


                .create();
        alertDialog02.show();

        // Buttons exist only after show(), so they are recoloured afterwards.
        Button btnPositive = alertDialog02.getButton(AlertDialog.BUTTON_POSITIVE);
        Button btnNegative = alertDialog02.getButton(AlertDialog.BUTTON_NEGATIVE);
        int colorId = Color.BLUE;
        btnPositive.setTextColor(colorId);
        btnNegative.setTextColor(colorId);
    }

    @Override
    protected void onItemClickListener(View view, int position, List<EquipmentBean> mData) {

    }



    @Override
    protected int inflaterItemLayout(int viewType) {
        return R.layout.item_recycler_pointdetails;
    }

    EquipmentBean equipmentBean;
}
