/*
 * Binds the detail row under an expanded patrol point and runs a manual-inspection flow from it.
 * bindView picks a mode from the bean's jude flag: when it is set, a select button opens a confirm
 * dialog; when it is clear, tapping the row opens PointHistoryActivity. Confirming stores the
 * point's ids in ACache. When istask is "1" it then opens DutyPointDetailsActivity at once;
 * otherwise it posts a point query, then a request that marks the check point done, and shows a
 * result dialog that countDownTimer closes. patrolType is written by each bind and read by the
 * later callbacks.
 */
package adapter.an;

import adapter.an.model.pointBean;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.equipment.zyprotection.R;
import com.example.equipment.zyprotection.activity.patrol.DutyPointDetailsActivity;
import com.example.equipment.zyprotection.activity.patrol.PointHistoryActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import config.Appconfig;

import encapsulation.Intents;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import util.ACache;
import util.CustomerSpUtils;
import util.JudgmentType;
import util.NullUtil;

public class ChildViewHolder extends BaseViewHolder {

    private Context mContext;
    private View view;
    private LinearLayout ll_duty_frequency;
    private TextView txt_duty_frequency;
    private TextView txt_duty_equipment_number;
    private TextView txt_select;
    private RelativeLayout ll_all;
    private Dialog dialog;
    private String patrolType;
    private ACache mCache;

    /**
     * One timer for the holder: 5000 ms in total, with 1000 ms ticks that do nothing. On finish it
     * dismisses whatever dialog the field holds at that moment, which is the one last built by
     * showdutymassage.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(5000, 1000) {
        @Override
        public void onFinish() {

            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        @Override
        public void onTick(long l) {


        }
    };

    /**
     * Keeps the context for dialogs, toasts and activity launches, and opens the ACache instance
     * that the confirm dialog writes into.
     */
    public ChildViewHolder(Context context, View itemView) {
        super(itemView);
        this.mContext = context;
        this.view = itemView;
        mCache = ACache.get(mContext);

    }

    /**
     * Views are looked up on every bind because the holder is reused for different beans.
     * patrolType is overwritten each time and later read by the dialog and network callbacks.
     */
    public void bindView(final pointBean dataBean, int position, String patrolType) {
        this.patrolType = patrolType;

        Log.e("tag", "------patrolType------" + patrolType);
        ll_duty_frequency = (LinearLayout) view.findViewById(R.id.ll_duty_frequency);
        txt_duty_frequency = (TextView) view.findViewById(R.id.txt_duty_frequency);
        txt_duty_equipment_number = (TextView) view.findViewById(R.id.txt_duty_equipment_number);
        txt_select = (TextView) view.findViewById(R.id.txt_select);

        // jude is copied from the adapter's isjude flag when the adapter builds a child bean, so
        // child rows from one adapter take the same branch.
        if (dataBean.isJude()) {
            ll_all = (RelativeLayout) view.findViewById(R.id.ll_all);
            // A reused holder may still carry the history-page listener from an earlier bind, so
            // it is removed here.
            ll_all.setOnClickListener(null);
            ll_all.setClickable(false);
            txt_duty_frequency.setText(dataBean.getChannelCount());
            ll_duty_frequency.setVisibility(View.VISIBLE);
            txt_select.setVisibility(View.VISIBLE);
            //设备数量
            if (dataBean.getIstask().equals("1")) {
                // When istask is "1" only overCount is shown. Any other value shows both counts
                // joined by a slash before RidOfnull is applied, e.g. "2" and "5" give "2/5".
                txt_duty_equipment_number.setText(JudgmentType.RidOfnull(dataBean.getOverCount()));
            } else {
                txt_duty_equipment_number.setText(JudgmentType.RidOfnull(dataBean.getOverCount() + "/" + dataBean.getAllCount()));
            }

            // The select button reaches the confirm dialog through onItemClickListener.
            txt_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    onItemClickListener(dataBean);

                }
            });
        } else {
            // ll_all gets a row listener only in this branch; rows bound with jude set have it
            // cleared.
            ll_all = (RelativeLayout) view.findViewById(R.id.ll_all);
            // Hides the frequency line and the select button, which a reused holder may still show
            // from a jude bind.
            ll_duty_frequency.setVisibility(View.GONE);
            txt_select.setVisibility(View.GONE);
            txt_duty_equipment_number.setText(JudgmentType.Judgenull(dataBean.getOverCount()));

            ll_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The history page gets patrolId, pointName and patrolPointId as string extras
                    // under those keys, launched through the Intents helper.
                    Bundle bundle = new Bundle();
                    bundle.putString("patrolId", dataBean.getPatrolId());
                    bundle.putString("pointName", dataBean.getPointName());
                    bundle.putString("patrolPointId", dataBean.getPatrolPointId());
                    Intents.getIntents().Intent(mContext, PointHistoryActivity.class, bundle);
                }
            });

        }

    }

    /**
     * Despite its name, this only opens the confirm dialog for the bean.
     */
    public void onItemClickListener(final pointBean dataBean) {

        showExitDialog(dataBean);

    }

    private void showExitDialog(final pointBean dataBean) {
        // The dialog is non-cancelable, so it closes only through one of its two buttons.
        AlertDialog alertDialog = new AlertDialog.Builder(mContext)
                .setTitle("NFC\u6807\u7b7e\u5f02\u5e38\u5207\u6362\u624b\u52a8\u5de1\u67e5")
                .setCancelable(false)
                .setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Cached values are written before any navigation: isjudge is set to false
                        // on every confirm, and Istask is copied as is.
                        mCache.put("isjudge", false);
                        mCache.put("Istask", dataBean.getIstask());
                        // Each id is cached only when it is non-empty and not the literal text
                        // "null"; otherwise that key is not written in this call.
                        if (!NullUtil.isEmpty(dataBean.getNfcNumber()) && !dataBean.getNfcNumber().equals("null")) {
                            mCache.put("nfcid", dataBean.getNfcNumber());
                        }
                        if (!NullUtil.isEmpty(dataBean.getPatrolId()) && !dataBean.getPatrolId().equals("null")) {
                            mCache.put("patrolId", dataBean.getPatrolId());
                        }
                        if (!NullUtil.isEmpty(dataBean.getPatrolPointId()) && !dataBean.getPatrolPointId().equals("null")) {
                            mCache.put("patrolPointId", dataBean.getPatrolPointId());
                        }

                        // When istask is "1" the network is skipped and the details page opens
                        // with patrolType. Otherwise the NFC number is the preferred lookup key,
                        // then patrolPointId. If neither is usable, a toast is shown and no
                        // request is sent.
                        if (dataBean.getIstask().equals("1")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("patrolType", patrolType);
                            Intents.getIntents().Intent(mContext, DutyPointDetailsActivity.class, bundle);
                        } else {
                            if (!NullUtil.isEmpty(dataBean.getNfcNumber()) && !dataBean.getNfcNumber().equals("null")) {
                                queryData("nfcNumber", dataBean.getNfcNumber(), dataBean.getPatrolId());
                            } else if (!NullUtil.isEmpty(dataBean.getPatrolPointId()) && !dataBean.getPatrolPointId().equals("null")) {
                                queryData("patrolPointId", dataBean.getPatrolPointId(), dataBean.getPatrolId());
                            } else {
                                Toast.makeText(mContext, "\u6682\u4e0d\u53ef\u505a\u6b64\u4efb\u52a1\uff01", Toast.LENGTH_SHORT).show();
                            }
                        }

                    }
                })
                .setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        // The buttons are coloured after show() because AlertDialog sets up its buttons when it is
        // first shown; getButton returns null before that.
        alertDialog.show();
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLUE);
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLUE);

    }


    /**
     * 查询巡查点信息
     */
    private void queryData(String keyPar, String valuePar, String patrolId) {
        // Posts keyPar=valuePar, taskState "1" and patrolId to the patrol base address plus
        // URL_nfc_pointIm, tagged with this holder. A code of "0" leads on: patrolType "1" opens
        // the details page, and any other value marks the point through changePatrolItems. Other
        // codes show the server's error text as a toast. JSON that cannot be parsed is only
        // printed, and the user sees no message.
        OkGo.post(CustomerSpUtils.getPatrolAddress() + Appconfig.URL_nfc_pointIm)
                .tag(this)
                .params(keyPar, valuePar)
                .params("taskState", "1")
                .params("patrolId", patrolId)
                .execute(new StringCallback() {
                    // Parsed response, held per callback object and used only inside onSuccess.
                    JSONObject object = null;

                    @Override
                    public void onSuccess(String res, Call call, Response response) {
                        try {

                            object = new JSONObject(res);

                            if ("0".equals(object.getString("code"))) {

                                if (patrolType.equals("1")) {

                                    Bundle bundle = new Bundle();
                                    bundle.putString("patrolType", patrolType);
                                    Intents.getIntents().Intent(mContext, DutyPointDetailsActivity.class, bundle);
                                } else {
                                    //表示的是巡查次数总数
                                    String overCount = object.getJSONObject("data").getString("overCount");
                                    String allCount = object.getJSONObject("data").getString("allCount");
                                    // The dialog message is a fixed prefix plus done/total, e.g.
                                    // overCount "3" and allCount "4" end in "3/4". checkPointId
                                    // from the same data object names the point to mark.
                                    changePatrolItems(object.getJSONObject("data").getString("checkPointId"), "\u5de1\u67e5\u6b21\u6570: " + overCount + "/" + allCount);
                                }
                            } else {
                                Toast.makeText(mContext, object.getString("error"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);

                        Toast.makeText(mContext, "\u7f51\u7edc\u5f02\u5e38", Toast.LENGTH_SHORT).show();

                    }
                });
    }


    /**
     * 将巡查点标记为已巡查
     */

    private void changePatrolItems(String checkPointId, final String number) {
        // Posts checkPointId with checkState "1" and the current patrolType to modifyCheckPoint.
        // On code "0" the prepared count text is shown in the timed dialog. On any other code, an
        // empty error string falls back to the generic network toast, and a non-empty one is shown
        // as is.
        OkGo.post(CustomerSpUtils.getPatrolAddress() + Appconfig.modifyCheckPoint)
                .tag(this)
                .params("checkPointId", checkPointId)
                .params("checkState", "1")

                .params("patrolType", patrolType)
                .execute(new StringCallback() {
                    JSONObject object = null;

                    @Override
                    public void onSuccess(String res, Call call, Response response) {
                        try {

                            object = new JSONObject(res);

                            if ("0".equals(object.getString("code"))) {
                                showdutymassage(mContext, number);
                            } else {
                                String error = object.getString("error");
                                if ("".equals(error)) {
                                    Toast.makeText(mContext, "\u7f51\u7edc\u5f02\u5e38", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(mContext, "\u7f51\u7edc\u5f02\u5e38", Toast.LENGTH_SHORT).show();

                    }
                });
    }


    //提示对话框
    public void showdutymassage(Context context, String number) {

        // A new Dialog is built on each call and kept in the field so the timer's onFinish can
        // close it.
        dialog = new Dialog(context);
        // The no-title feature has to be requested before setContentView, or the window rejects
        // it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.show_dutymassage);
        TextView massage = (TextView) dialog.findViewById(R.id.massage);
        massage.setText(number);
        // The timer is started after show(), so the dialog stays up for about five seconds unless
        // it is closed sooner.
        dialog.show();
        // 设置dialog开始倒计时
        countDownTimer.start();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

            }
        });
    }


}
