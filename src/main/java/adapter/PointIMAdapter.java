/*
 * Binds patrol point JSON rows into item_recycler_pointim rows and handles two user actions. A row
 * tap writes the row's patrolPointId into ACache under "patrolPointId" and opens
 * PointDetailsActivity with no extras, so the id reaches that screen only through the cache. The
 * delete icon opens a confirmation dialog. On "是" it posts a Message with what=1, arg1=position
 * and obj=patrolPointId to the Handler given to the constructor. Nothing in this adapter removes
 * the row; the Handler's owner must act on that message.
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

import com.example.equipment.zyprotection.R;
import com.example.equipment.zyprotection.activity.PointDetailsActivity;

import encapsulation.Intents;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import util.ACache;
import util.JudgmentType;

public class PointIMAdapter extends BaseJSONRecyclerViewAdapter<String> {
    private ACache mCache;
    private Context mContext;
    private Handler handler;
    /**
     * Scratch holder for the row being bound, overwritten on every bindData call, so it only ever
     * reflects the most recently bound row.
     */
    JSONObject object;
    String patrolPointId;

    public PointIMAdapter(Context context, Handler handler) {
        super(context);
        // Cache used to hand the selected point id to the details screen.
        mCache = ACache.get(context);
        this.mContext = context;
        this.handler = handler;
    }
    //重写通用的子view点击事件
    @Override
    protected void onItemClickListener(View v, int position, List<JSONObject> mData) {
        try {
            // The details activity gets a null bundle, so the id must be in the cache before it
            // starts. A row without patrolPointId throws here, which skips both the cache write
            // and the navigation.
            mCache.put("patrolPointId",mData.get(position).getString("patrolPointId"));
            Intents.getIntents().Intent(mContext, PointDetailsActivity.class,null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    //通过过JSONResult向item中添加数据
    @Override
    protected void bindData(BaseViewHolder holder, final int position, final List<JSONObject> mData) {
        try {
            object=mData.get(position);
            patrolPointId = object.getString("patrolPointId");
            // Location goes through RidOfnull while the other three fields go through Judgenull;
            // keep that split when adding fields.
            holder.setText(R.id.txt_pointim, JudgmentType.Judgenull(object.getString("pointName")));
            holder.setText(R.id.txt_pointim_location, JudgmentType.RidOfnull(object.getString("pointLocation")));
            holder.setText(R.id.txt_pointim_serial_number, JudgmentType.Judgenull(object.getString("nfcNumber")));
            holder.setText(R.id.txt_pointim_number,JudgmentType.Judgenull(object.getString("channelCount")));
            // A fresh listener is attached on every bind and replaces the one from the view's
            // previous row, so the captured position matches the row last bound into this holder.
            holder.findViewById(R.id.im_delect).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    showExitDialog02(position,mData);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 提示删除点位
     */
    private void showExitDialog02(final int position,final List<JSONObject> mData) {

        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setTitle("重要提示")
                .setMessage("请确认是否删除该点位?")
                .setCancelable(false)
                .setPositiveButton("是", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // The Handler must recognise what=1 as the delete request; arg1
                            // carries the row index and obj the point id string.
                            Message message = new Message();
                            message.what = 1;
                            message.arg1 = position;
                            message.obj = mData.get(position).getString("patrolPointId");;
                            handler.sendMessage(message);

                            dialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                })
                .setNegativeButton("否", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        // AlertDialog.getButton only returns the buttons once the dialog has been shown, so the
        // colour calls must stay after show().
        dialog.show();
        //调节按钮字体颜色
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLUE);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLUE);
    }

    //item的布局填充
    @Override
    protected int inflaterItemLayout(int i) {
        // Every row uses this one layout whatever view type is passed.
        return R.layout.item_recycler_pointim;
    }



}
