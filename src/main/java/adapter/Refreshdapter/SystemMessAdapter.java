/*
 * Drives one list of three kinds, chosen once by the jude value: system messages (1), activity
 * notices (2) and service logs (3). convert fills each kind's row fields with optString, so absent
 * keys become empty strings rather than errors. onItemClickListeneradd reads ids with getString
 * and routes the tap to the matching detail screen. Any jude other than 1 to 3 leaves rows
 * unfilled and taps ignored.
 */
package adapter.Refreshdapter;

import adapter.Refreshdapter.bean.Student;
import adapter.Refreshdapter.view.HeaderAndFooterRecyclerAdapter;
import adapter.Refreshdapter.view.ViewHolder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.example.equipment.zyprotection.R;
import com.example.equipment.zyprotection.activity.firefacilities.ConnectAlarmActivity;
import com.example.equipment.zyprotection.activity.firefacilities.FiredoorActivity;
import com.example.equipment.zyprotection.activity.firefacilities.FirepowerActivity;
import com.example.equipment.zyprotection.activity.system.DeviceDetailsActivity;
import com.example.equipment.zyprotection.activity.system.ServerLogDetialActivity;
import com.example.equipment.zyprotection.activity.system.SystemMessageActivity;
import com.example.equipment.zyprotection.activity.system.deviceDetails.otherDeviceDetailsActivity;

import encapsulation.Intents;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import util.JudgmentType;
import util.TransferDate;

/**
 * 系统信息
 */
public class SystemMessAdapter extends HeaderAndFooterRecyclerAdapter<Student> {
    private Context mContext;
    /**
     * List kind, fixed for the adapter's lifetime; both the binding and the click switch on it, so
     * both must agree on the same three values.
     */
    private int jude;
    public SystemMessAdapter(Context context, List<JSONObject> list, int layoutId, int jude) {
        super(context, list, layoutId);
         this.mContext=context;
         this.jude=jude;
    }

    @Override
    protected void onItemClickListeneradd(View view, int position, JSONObject object) {
         try {
                    switch (jude){
                        case 1://系统消息
                            // getInt also accepts a numeric string, so "7" and 7 route the same
                            // way; a missing key aborts the tap.
                            int deviceType = object.getInt("deviceType");
                            Bundle bundle=new Bundle();
                            // The bundle is built before the type switch, so deviceId must be
                            // present even for types 2, 10 and 11, which open their screens
                            // without it; otherwise JSONException skips the navigation.
                            bundle.putString("deviceId",object.getString("deviceId"));
                            // Stored as text, so 7 becomes "7" and the receiving screen reads it
                            // as a string.
                            bundle.putString("deviceType",""+deviceType);
                            // Type 7 opens DeviceDetailsActivity; types 1, 3, 4, 6 and 8 share
                            // otherDeviceDetailsActivity; types 2, 10 and 11 open their module
                            // screens with no extras; any other type, such as 5 or 9, does
                            // nothing.
                            switch (deviceType){
                                case 7:
                                    Intents.getIntents().Intent(mContext, DeviceDetailsActivity.class,bundle);
                                    break;
                                case 1:
                                    Intents.getIntents().Intent(mContext, otherDeviceDetailsActivity.class,bundle);
                                    break;
                                case 2:
                                    Intents.getIntents().Intent(mContext, ConnectAlarmActivity.class,null);
                                    break;
                                case 3:
                                    Intents.getIntents().Intent(mContext, otherDeviceDetailsActivity.class,bundle);
                                    break;
                                case 4:
                                    Intents.getIntents().Intent(mContext, otherDeviceDetailsActivity.class,bundle);
                                    break;
                                case 6:
                                    Intents.getIntents().Intent(mContext, otherDeviceDetailsActivity.class,bundle);
                                    break;

                                case 8:
                                    Intents.getIntents().Intent(mContext, otherDeviceDetailsActivity.class,bundle);
                                    break;


                                case 10://防火门模块
                                    Intents.getIntents().Intent(mContext, FiredoorActivity.class,null);
                                    break;
                                case   11:
                                    Intents.getIntents().Intent(mContext, FirepowerActivity.class,null);
                                    break;

                            }
                            break;
                        case 2 :  //活动通知
                            Bundle bundle2=new Bundle();
                            // A notice row without noticeId throws here, and the tap opens
                            // nothing.
                            bundle2.putString("noticeId",object.getString("noticeId"));
                            Intents.getIntents().Intent(mContext,SystemMessageActivity.class,bundle2);
                            break;
                        case 3 :  //服务日志
                            Bundle bundle3=new Bundle();
                            bundle3.putString("serverLogId",object.getString("serverLogId"));
                            Intents.getIntents().Intent(mContext,ServerLogDetialActivity.class,bundle3);
                            break;
                    }
              }catch (JSONException e) {
                 e.printStackTrace();
         }
    }

    @Override
    public void convert(ViewHolder holder, int position, JSONObject object) {
               switch (jude){
                      case 1://系统消息
                          // Codes such as logType and deviceType are turned into display text by
                          // JudgmentType; the raw values are not shown.
                          holder.setText(R.id.tv_logType, JudgmentType.judgmentonlogType(object.optString("logType")));  //消息类型
                          holder.setText(R.id.tv_unitBranchName, JudgmentType.Judgenull(object.optString("unitBranchName")));
                          holder.setText(R.id.tv_deviceType,JudgmentType.judgmentdeviceType(object.optString("deviceType")) );
                          holder.setText(R.id.tv_devSerialNo, JudgmentType.Judgenull(object.optString("devSerialNo")));
                          holder.setText(R.id.tv_time, TransferDate.TransferDate24(object.optString("createDate")));
                          break;
                      case 2:  //活动通知
                          holder.setText(R.id.txt_ststem, JudgmentType.RidOfnull(object.optString("title")));
                          holder.setText(R.id.txt_Show_time, TransferDate.TransferDate24(object.optString("createDate")));
                          // The regex drops only the exact tokens <p>, <br>, </p> and </br>, so
                          // "<p>Hi<br>there</p>" shows as "内容 ：Hithere". Tags with attributes, or
                          // other forms such as <br/>, stay in the text.
                          holder.setText(R.id.txt_content, "内容 ："+ object.optString("content").replaceAll("<p>|<br>|</p>|</br>",""));
                          break;
                     case 3: //服务日志
                         // Service-log rows reuse the notice row's title and time views, showing
                         // the mapped contentType as the title.
                         holder.setText(R.id.txt_ststem,JudgmentType.judgmentcontentType(object.optString("contentType")));
                         holder.setText(R.id.txt_Show_time, TransferDate.TransferDate24(object.optString("createDate")));
                         holder.setText(R.id.tv_unitBranchName, JudgmentType.Judgenull(object.optString("unitBranchName")));
                         holder.setText(R.id.tv_serverType, JudgmentType.judgmentserverType(object.optString("serverType")));
                          break;
                 }

    }

}
