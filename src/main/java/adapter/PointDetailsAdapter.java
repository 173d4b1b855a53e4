/*
 * Binds device JSON objects into item_recycler_editorpointdetails rows with the channel name and
 * location, and holds a delete confirmation dialog that reports a yes answer to the owner's
 * Handler. Row taps do nothing, and the Handler from the constructor is the only link back to the
 * screen.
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

import org.json.JSONException;
import org.json.JSONObject;

import util.JudgmentType;

public class PointDetailsAdapter extends BaseJSONRecyclerViewAdapter<String> {

    private Context mContext;
    private Handler handler;

    public PointDetailsAdapter(Context context, Handler handler) {
        super(context);
        mContext = context;
        this.handler = handler;
    }

    @Override
    protected void bindData(BaseViewHolder viewHolder, int position, List<JSONObject> mData) {
        try {
            // Kept in the shared object field, which afterwards holds the last row bound.
            object = mData.get(position);
            viewHolder.setText(R.id.txt_pointdrtails_name, JudgmentType.Judgenull( object.getString("channelName")));
            viewHolder.setText(R.id.txt_pointdrtails_location, JudgmentType.Judgenull( object.getString("location")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showExitDialog02(final int position) {

        // Not cancelable, so back or an outside tap cannot close it; only one of the two buttons
        // does.
        AlertDialog alertDialog02 = new AlertDialog.Builder(mContext)
                .setTitle("重要提示")
                .setMessage("请确认是否删除该点位下的设备?")
                .setCancelable(false)

                .setPositiveButton("是", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // what is 1 and arg1 is the row position, which tells the Handler's owner
                        // which row to delete.
                        Message message = new Message();
                        message.what = 1;
                        message.arg1 = position;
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

        // getButton returns the buttons only after show(), so the colours are set afterwards.
        Button btnPositive = alertDialog02.getButton(AlertDialog.BUTTON_POSITIVE);
        Button btnNegative = alertDialog02.getButton(AlertDialog.BUTTON_NEGATIVE);
        int colorId = Color.BLUE;
        btnPositive.setTextColor(colorId);
        btnNegative.setTextColor(colorId);
    }

    @Override
    protected void onItemClickListener(View view, int position, List<JSONObject> mData) {

    }



    @Override
    protected int inflaterItemLayout(int viewType) {
        return R.layout.item_recycler_editorpointdetails;
    }

    JSONObject object;
}
