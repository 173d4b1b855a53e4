/*
 * Lists fire hydrant devices in two layouts chosen by moduleKind. Every row shows the device name
 * and an online-state badge. When moduleKind is "1", ll_1 is hidden and ll_2 shows an alarm state
 * and a list of faulty sensors; any other value shows ll_1 with pressure, pressure state and
 * hydrant state. Tapping a row uses the same moduleKind test to pick one of two detail screens and
 * passes deviceId. The private mappers turn code strings into labels and fall back to 无 for
 * unknown codes.
 */
package adapter.Refreshdapter;

import adapter.Refreshdapter.bean.Student;
import adapter.Refreshdapter.view.HeaderAndFooterRecyclerAdapter;
import adapter.Refreshdapter.view.ViewHolder;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.example.equipment.zyprotection.R;
import com.example.equipment.zyprotection.activity.firefacilities.FireHydrantDetailsActivity;
import com.example.equipment.zyprotection.activity.firefacilities.FireHydrantyiaiActivity;

import encapsulation.Intents;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import util.JudgmentType;
import util.TransferDate;

/**
 * Describe:消防栓
 */
public class FireHydrantAdapter extends HeaderAndFooterRecyclerAdapter<Student> {
    private Context mContext;

    public FireHydrantAdapter(Context context, List<JSONObject> list, int layoutId) {
        super(context, list, layoutId);
        this.mContext = context;
    }

    /**
     * Maps "-1", "0" and "1" to unknown, online and offline; any other value gives 无.
     */
    public static String onlineState(String info) {
        String state = "无";
        if (info.equals("-1")) {
            state = "未知";
        } else if (info.equals("0")) {
            state = "在线";
        } else if (info.equals("1")) {
            state = "离线";
        }
        return state;
    }

    @Override
    protected void onItemClickListeneradd(View item, int position, JSONObject Datas) {
        try {
            String moduleKind = Datas.getString("moduleKind");//moduleKind: '0',//一代二代盖板 0，一代伊爱 1
            Log.e("tag", "---------" + moduleKind);
            Bundle bundle = new Bundle();
            bundle.putString("deviceId", Datas.getString("deviceId"));//详情id
            // Only "1" opens FireHydrantyiaiActivity; "0", an empty string or any other value
            // opens FireHydrantDetailsActivity.
            if (moduleKind.equals("1")) {//伊爱
                Intents.getIntents().Intent(mContext, FireHydrantyiaiActivity.class, bundle);
            } else {
                Intents.getIntents().Intent(mContext, FireHydrantDetailsActivity.class, bundle);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void convert(ViewHolder holder, int position, JSONObject Datas) {
        try {
            holder.setText(R.id.tv_deviceName, JudgmentType.Judgenull(Datas.getString("deviceName")));//消防栓名称，
            String onlineState = Datas.getString("onlineState");//在线离线状态 -1：未知 0，在线 1，离线
            holder.setText(R.id.tv_onlineState, JudgmentType.judgmentonlineState(onlineState));
            holder.setcolor(R.id.tv_onlineState, JudgmentType.ElectricalsafeRank(onlineState));
            holder.setbackground(R.id.tv_onlineState, JudgmentType.ElectricalbackgroundsafeRank(onlineState));

            if (Datas.getString("moduleKind").equals("1")) {//moduleKind: '0',//一代二代盖板 0，一代伊爱 1
                // One container is hidden and the other shown on each bind, so the visible layout
                // follows this row's moduleKind alone.
                holder.setllG(R.id.ll_1);
                holder.setLinearltV(R.id.ll_2);
                // The fault list is built by appending State() for five sensors: a code of "1"
                // adds the label followed by 异常 and a comma, and anything else adds nothing.
                // Example: disassembleState "1", tiltState "1" and the rest "0" gives
                // "拆卸异常,倾斜异常,", trailing comma included.
                String hydrantStateBean = "";
                // hydrantStateBean is fetched again for each sensor; if the object or a key is
                // missing, the call throws and the rest of the row is skipped.
                hydrantStateBean = hydrantStateBean + State("拆卸", Datas.getJSONObject("hydrantStateBean").getString("disassembleState"));//拆卸状态
                hydrantStateBean = hydrantStateBean + State("电压", Datas.getJSONObject("hydrantStateBean").getString("volTageState"));//电压状态
                hydrantStateBean = hydrantStateBean + State("倾斜", Datas.getJSONObject("hydrantStateBean").getString("tiltState"));//倾斜状态
                hydrantStateBean = hydrantStateBean + State("放水", Datas.getJSONObject("hydrantStateBean").getString("onwaterState"));//放水状态
                hydrantStateBean = hydrantStateBean + State("撞击", Datas.getJSONObject("hydrantStateBean").getString("tohitState"));//撞击状态


                holder.setText(R.id.txt_reportName2, alarmState(Datas.getJSONObject("hydrantStateBean").getString("alarmState")));//报警状态
                holder.setText(R.id.txt_reportPhone2, hydrantStateBean);//消防栓状态
                // When the list holds any fault labels (JudeisEmpty false), the text is colored
                // alert_level1; a row with no faults shows an empty string in alert_level5.
                if (!JudgmentType.JudeisEmpty(hydrantStateBean)) {
                    holder.setcolor(R.id.txt_reportPhone2, R.color.alert_level1);
                } else {
                    holder.setcolor(R.id.txt_reportPhone2, R.color.alert_level5);
                }
                holder.setText(R.id.txt_createDate2, TransferDate.TransferDate24(Datas.getString("lastDate")));//数据时间
            } else {
                holder.setllG(R.id.ll_2);
                holder.setLinearltV(R.id.ll_1);
                // The (Mpa) suffix is appended to whatever Judgenull returns, including its
                // placeholder for a missing value.
                holder.setText(R.id.txt_troubleExplain, JudgmentType.Judgenull(Datas.getString("pressure")) + " (Mpa)");//压力值
                holder.setText(R.id.txt_reportName, pressureState(Datas.getString("pressureState")));//压力状态
                // alarmStateCloer returns a color resource id, which setcolor resolves.
                holder.setcolor(R.id.txt_reportName, alarmStateCloer(Datas.getString("pressureState")));
                holder.setText(R.id.txt_reportPhone, hydrantState(Datas.getString("hydrantState")));//消防栓状态
                holder.setText(R.id.txt_createDate, TransferDate.TransferDate24(Datas.getString("lastDate")));//数据时间
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * "0" is normal and "1" open; other codes show 无.
     */
    private String pressureState(String info) {
        String state = "无";
        if (info.equals("0")) {
            state = "正常";
        } else if (info.equals("1")) {
            state = "打开";
        }
        return state;
    }

    private String alarmState(String info) {
        String state = "无";
        if (info.equals("0")) {
            state = "正常";
        } else if (info.equals("1")) {
            state = "报警";
        }
        return state;
    }

    private int alarmStateCloer(String info) {
        // Defaults to alert_level5, so every code except "1" gets the normal color, including
        // codes that pressureState labels 无.
        int state_cloer = R.color.alert_level5;
        if (info.equals("0")) {
            state_cloer = R.color.alert_level5;
        } else if (info.equals("1")) {
            state_cloer = R.color.alert_level1;
        }
        return state_cloer;
    }

    /**
     * Returns an empty string for "0" and for any unrecognised code, so only "1" adds text to the
     * fault list.
     */
    private String State(String prc, String dateinfo) {
        String disassemble = "";
        if (dateinfo.equals("0")) {
            disassemble = "";
        } else if (dateinfo.equals("1")) {
            disassemble = prc + "异常,";
        }
        return disassemble;
    }

    /**
     * Codes "0" to "3" map to normal, struck, rotated and knocked; any other code gives 无.
     */
    private String hydrantState(String info) {
        String state = "无";
        if (info.equals("0")) {
            state = "正常";
        } else if (info.equals("1")) {
            state = "撞到";
        } else if (info.equals("2")) {
            state = "旋转";
        } else if (info.equals("3")) {
            state = "敲击";
        }
        return state;
    }

}
