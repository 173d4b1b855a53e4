/*
 * Fills item_recycler_signin rows from sign-in JSON records, showing a formatted sign-in time and
 * sign-back time per row, with row taps doing nothing.
 */
package adapter;

import adapter.holder.BaseViewHolder;

import android.content.Context;
import android.view.View;

import com.example.equipment.zyprotection.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import util.TransferDate;

public class SigninAdapter extends BaseJSONRecyclerViewAdapter<String> {
    private Context mContext;
    public SigninAdapter(Context context) {
        super(context);
        this.mContext = context;
    }
    //通过过JSONResult向item中添加数据
    @Override
    protected void bindData(BaseViewHolder holder, final int i, final List<JSONObject> mData) {
        try {
            // A missing date leaves its line empty.
            JSONObject item = mData.get(i);
            // isNull also treats an explicit JSON null as missing; a present value is formatted by
            // TransferDate24 and followed by three spaces and 签到, and the two lines are decided
            // independently, so a row may show only one of them.
            holder.setText(R.id.tv_sigin_time, !item.isNull("signinDate") ? TransferDate.TransferDate24(item.getString("signinDate"))+"   签到" : "");
            holder.setText(R.id.tv_Signback_time, !item.isNull("signBackDate") ? TransferDate.TransferDate24(item.getString("signBackDate"))+"   签退" : "");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //item的布局填充
    @Override
    protected int inflaterItemLayout(int i) {
        return R.layout.item_recycler_signin;
    }

    //重写通用的子view点击事件
    @Override
    protected void onItemClickListener(View v, int position, List<JSONObject> mData) {
    }


}
