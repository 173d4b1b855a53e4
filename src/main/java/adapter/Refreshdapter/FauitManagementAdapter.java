/*
 * Lists fault repair orders and lets the user open or delete them. convert picks a status icon
 * from state, toState, rejectExplain and distributeAccountName, fills in the time and description,
 * and, only when jude is 1, shows a delete action on orders created by the current account.
 * Deletion is not done here: the row's position, repairId and version are packed into a Message
 * with what = 2, and that message reaches the Handler given to the constructor only after the user
 * confirms the dialog. Tapping a row opens one of three detail screens, chosen by state.
 */
package adapter.Refreshdapter;

import adapter.Refreshdapter.bean.Student;
import adapter.Refreshdapter.view.HeaderAndFooterRecyclerAdapter;
import adapter.Refreshdapter.view.ViewHolder;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.example.equipment.zyprotection.R;
import com.example.equipment.zyprotection.activity.system.Fault1DetailsActivity;
import com.example.equipment.zyprotection.activity.system.Fault2DetailsActivity;
import com.example.equipment.zyprotection.activity.system.FaultManagementDetailsActivity;

import encapsulation.Intents;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import util.CustomerSpUtils;
import util.JudgmentType;
import util.TransferDate;

/**
 * Describe:故障管理
 */
public class FauitManagementAdapter extends HeaderAndFooterRecyclerAdapter<Student> {
    private Context mContext;

    // 使用ViewHolder(封装Holder)加载布局
    public FauitManagementAdapter(Context context, List<JSONObject> list, int layoutId, int jude, Handler Handler) {
        super(context, list, layoutId);
        this.mContext = context;
        this.jude = jude;
        this.handler = Handler;
        // The account id is read once at construction, so convert compares creators against the
        // account that was active when the adapter was built; the delete click reads it again.
        accountId = CustomerSpUtils.getAccountId();
    }

    private Handler handler;
    private String accountId;
    /**
     * state, toState and creater are per-row scratch values that each convert call overwrites; the
     * delete listener reads from Datas instead, because by click time these fields hold whichever
     * row was bound last.
     */
    private String state;
    private String toState;
    private String creater;


    @Override
    protected void onItemClickListeneradd(View item, int position, JSONObject Datas) {
        // State "1" opens Fault1DetailsActivity, "2" opens Fault2DetailsActivity, and any other
        // value, such as "3", opens the general details screen; each receives only repairId in its
        // Bundle.
        try {
            String state = Datas.getString("state");
            if (state.equals("1")) {
                Bundle bundle = new Bundle();
                bundle.putString("repairId", Datas.getString("repairId"));
                Intents.getIntents().Intent(mContext, Fault1DetailsActivity.class, bundle);
            } else if (state.equals("2")) {
                Bundle bundle = new Bundle();
                bundle.putString("repairId", Datas.getString("repairId"));
                Intents.getIntents().Intent(mContext, Fault2DetailsActivity.class, bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("repairId", Datas.getString("repairId"));
                Intents.getIntents().Intent(mContext, FaultManagementDetailsActivity.class, bundle);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private String distributeAccountName;
    /**
     * Mode flag from the constructor; only the value 1 enables the delete action in convert.
     */
    private int jude;

    @Override
    public void convert(ViewHolder holder, final int position, final JSONObject Datas) {
        try {
            state = Datas.getString("state");//类型  1 ，未进行  2已进行 3 已结束
            toState = Datas.getString("toState");
            creater = Datas.getString("creater");
            distributeAccountName = Datas.getString("distributeAccountName");

            // The icon is set to resource 0 before the branches, so a row that matches none of
            // them ends with 0 rather than whatever the holder last showed.
            holder.setImagView(R.id.iv_fault, 0);
            // Later assignments win: state "1" with toState "2" gives ic_gotothe; state "2" gives
            // ic_rejected when rejectExplain passes Judgenullwater, otherwise ic_maintenance when
            // toState is "2"; the distributeAccountName check below can replace any of these with
            // ic_distribute. Example: state "2", rejectExplain "x" and an assignee present ends as
            // ic_distribute.
            if (JudgmentType.Judgenullwater(state)) {//状态不为null
                if (state.equals("1")) {//未进行
                    if (JudgmentType.Judgenullwater(toState)) {
                        if (toState.equals("2")) {
                            holder.setImagView(R.id.iv_fault, R.mipmap.ic_gotothe);
                        }
                    }
                } else if (state.equals("2")) {//已进行

                    if (JudgmentType.Judgenullwater(Datas.getString("rejectExplain"))) {
                        holder.setImagView(R.id.iv_fault, R.mipmap.ic_rejected);
                    } else {
                        if (JudgmentType.Judgenullwater(toState)) {
                            if (toState.equals("2")) {
                                holder.setImagView(R.id.iv_fault, R.mipmap.ic_maintenance);
                            }
                        }
                    }
                }
            }
            holder.setText(R.id.txt_Show_time, TransferDate.TransferDate24(Datas.getString("createDate")));
            // Only the exact text "null" is replaced by 无; an empty faultContent is shown as an
            // empty string.
            if (Datas.getString("faultContent").equals("null")) {
                holder.setText(R.id.txt_Show_describe, "无");
            } else {
                holder.setText(R.id.txt_Show_describe, Datas.getString("faultContent"));
            }

            // An assigned order replaces every earlier icon with ic_distribute and shows the
            // assignee block with the name and lastPepairDate; otherwise that block is hidden.
            if (!JudgmentType.JudeisEmpty(distributeAccountName)) {
                holder.setImagView(R.id.iv_fault, R.mipmap.ic_distribute);
                holder.setLinearltV(R.id.ll_distribute);
                holder.setText(R.id.txt_assigned, JudgmentType.Judgenull(Datas.getString("distributeAccountName")));//指派人
                holder.setText(R.id.txt_maintenancetime, JudgmentType.Judgenull(Datas.getString("lastPepairDate")));//维修时间
            } else {
                holder.setllG(R.id.ll_distribute);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The delete block sits outside the try, so it runs even when a key was missing; in mode 1
        // the button shows only when the stored accountId equals creater, and is hidden for other
        // rows.
        if (jude == 1) {
            if (accountId.equals(creater)) {//创建者和当前对比
                holder.setTextV(R.id.tv_delete);
                holder.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {// 删除：创建者是自己有删除权限，否则无
                            // Ownership is checked again against a fresh getAccountId at tap time,
                            // so if the account has changed the user sees the no-permission dialog
                            // instead.
                            if (Datas.getString("creater").equals(CustomerSpUtils.getAccountId())) {
                                String repairId = Datas.getString("repairId");
                                String version = Datas.getString("version");

                                // The message is stored in the shared msg field, not sent: the
                                // positive button in showExitDialog sends whichever message was
                                // built last, carrying the position, repairId and version the
                                // handler needs to delete.
                                msg = new Message();
                                msg.what = 2;
                                Bundle bundle = new Bundle();
                                bundle.putInt("position", position);
                                bundle.putString("repairId", repairId);
                                bundle.putString("version", version);
                                msg.setData(bundle);
                                showExitDialog(mContext, "删除提示", "是否删除该维修单！");
                            } else {
                                showExitDialog2(mContext, "删除提示", "该维修单没有删除权限！");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                holder.setTextG(R.id.tv_delete);
            }
        }
    }

    /**
     * 判断图标
     */
    private int judgmentFaultIcontype(String state) {
        int icon = R.mipmap.ic_for_maintenance;
        if (state.equals("1")) {
            icon = R.mipmap.ic_nottravel;// 未进行
        } else if (state.equals("2")) {
            icon = R.mipmap.ic_gotothe;// 已进行
        } else if (state.equals("3")) {
            icon = R.mipmap.ic_hasended;// 已结束
        }
        return icon;
    }

    //弹出对话框
    private void showExitDialog(Context context, String title, String info) {
        //先new出一个监听器，设置好监听
        DialogInterface.OnClickListener dialogOnclicListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Only the positive button forwards msg to the handler; the negative button just
                // dismisses, and the pending message stays unsent.
                switch (i) {
                    case DialogInterface.BUTTON_POSITIVE:
                        dialogInterface.dismiss();
                        handler.sendMessage(msg);
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        dialogInterface.dismiss();
                        break;
                }
            }
        };
        //dialog参数设置
        AlertDialog.Builder builder = new AlertDialog.Builder(context); //先得到构造器
        builder.setTitle(title); //设置标题
        builder.setMessage(info); //设置内容
        // With setCancelable(false), neither the back key nor a touch outside closes the dialog,
        // so the user has to pick a button.
        builder.setCancelable(false);
        builder.setPositiveButton("确定", dialogOnclicListener);
        builder.setNegativeButton("取消", dialogOnclicListener);
        AlertDialog dialog = builder.create();
        dialog.show();
        // AlertDialog returns its buttons only after show(), which is why the colors are set after
        // that call.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLUE);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLUE);//改变按钮颜色
    }

    /**
     * Single pending delete request shared by the row click and the dialog; a second delete tap
     * before confirming replaces it.
     */
    private Message msg;

    /**
     * Information-only variant with one confirm button that just closes the dialog; nothing is
     * sent to the handler.
     */
    private void showExitDialog2(Context context, String title, String info) {
        //先new出一个监听器，设置好监听
        DialogInterface.OnClickListener dialogOnclicListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                switch (i) {
                    case DialogInterface.BUTTON_POSITIVE:
                        dialogInterface.dismiss();
                        break;

                }
            }
        };
        //dialog参数设置
        AlertDialog.Builder builder = new AlertDialog.Builder(context); //先得到构造器
        builder.setTitle(title); //设置标题
        builder.setMessage(info); //设置内容
        builder.setCancelable(false);
        builder.setPositiveButton("确定", dialogOnclicListener);
        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLUE);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLUE);//改变按钮颜色
    }
}
