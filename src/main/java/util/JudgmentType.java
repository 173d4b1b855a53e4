/*
 * Converts the string codes that describe devices, alarms, users, faults and services into Chinese
 * display labels, Android color or drawable resource ids, and unit suffixes, and in a few cases
 * converts a label back into its code. Each method is a standalone static lookup over one
 * argument, so there is no shared state and no call order to respect. Several methods read the
 * same code field and must stay in step: one gives the label, and others give the color and
 * background for the same code. Matching is by exact string equality, so spellings such as "01" or
 * " 1" fall through to each method's default. The remaining helpers normalize missing values,
 * where the literal text "null" and the empty string are treated as absent.
 */
package util;

import com.example.equipment.zyprotection.R;

import java.util.ArrayList;

/**
 * Has no fields and no instances, and every member is static. Labels and resource ids for the same
 * code must be changed together across the paired methods, or a list row would show one state's
 * text in another state's color.
 */
public class JudgmentType {

    //    在线离线
    public static String getOnlineState(String code) {
        // "0" gives online and "1" gives offline. "-1" and every other code give unknown, so the
        // "-1" branch only documents that code. A null argument throws NullPointerException
        // because equals is called on it. judgmentonlineState applies the same table.
        String onlineState = "";
        if (code.equals("1")) {
            onlineState = "离线";
        } else if (code.equals("0")) {
            onlineState = "在线";
        } else if (code.equals("-1")) {
            onlineState = "未知";
        } else {
            onlineState = "未知";
        }
        return onlineState;
    }

    //    在线离线颜色
    public static int getOnlineStateBG(String code) {
        // Returns a color resource id keyed to the same codes as getOnlineState. "1" gets
        // color_abnormal rather than color_offline, while "-1" and any unrecognized code share
        // color_offline.
        int onlineStateBG;
        if (code.equals("0")) {
            // 在线
            onlineStateBG = R.color.color_online;
        } else if (code.equals("1")) {
            onlineStateBG = R.color.color_abnormal;
        } else if (code.equals("-1")) {
            onlineStateBG = R.color.color_offline;
        } else {
            onlineStateBG = R.color.color_offline;
        }
        return onlineStateBG;
    }

    //    用户类型  管理员 消防主管 值班人员
    public static String judgment(String code) {
        // Maps user role codes "1" to "4" to role names. Any other code gives an empty string
        // rather than "无", so callers that display the result directly show a blank.
        String judgment = "";
        if (code.equals("1")) {
            judgment = "管理员";
        } else if (code.equals("2")) {
            judgment = "消防主管";
        } else if (code.equals("3")) {
            judgment = "值班员工";
        } else if (code.equals("4")) {
            judgment = "场所消防主管";
        }
        return judgment;
    }

    //    设备种类
    public static String judgmentKind(String code) {
        // Maps device kind codes "1" to "4" (smoke, gas, manual call point, sound-and-light
        // alarm). Other codes give an empty string.
        String kind = "";
        if (code.equals("1")) {
            kind = "烟感";
        } else if (code.equals("2")) {
            kind = "燃气";
        } else if (code.equals("3")) {
            kind = "手报";
        } else if (code.equals("4")) {
            kind = "声光报警器";
        }
        return kind;
    }

    //    单位员工类型  管理员 普通员工 经理
    public static String judgmentcompanyEmployee(String code) {
        // Role codes here are scoped to a company's staff and differ from the ones in judgment:
        // for example, "2" is an ordinary employee here but a fire supervisor there.
        String companyEmployee = "";
        if (code.equals("1")) {
            companyEmployee = "管理员";
        } else if (code.equals("2")) {
            companyEmployee = "普通员工";
        } else if (code.equals("3")) {
            companyEmployee = "经理";
        }
        return companyEmployee;
    }

    //    整改状态
    public static String judgmentrectifyState(String code) {
        // "1" gives not yet rectified, "2" gives rectified, and anything else gives an empty
        // string.
        String rectifyState = "";
        if (code.equals("1")) {
            rectifyState = "未完成整改";
        } else if (code.equals("2")) {
            rectifyState = "已完成整改";
        }
        return rectifyState;
    }

    //    报警特征
    public static String judgmentAlertParticulars(String code) {
        // Unlike most lookups in this class, the fallback is "无", so the result is never empty.
        // For example, "3" gives false alarm and "0" gives "无".
        String alertParticulars = "";
        if (code.equals("1")) {
            //真实火警
            alertParticulars = "真实火警";
        } else if (code.equals("2")) {
            alertParticulars = "生成维修";
        } else if (code.equals("3")) {
            alertParticulars = "误报";
        } else {
            alertParticulars = "无";
        }
        return alertParticulars;
    }

    //    报警类型
    public static String judgmentAlert(String code) {
        // Uses the same table as judgmentAlerttype: "1" fire, "2" fault, "3" test, "4" abnormal
        // water use, "5" unattended. A change to one should be mirrored in the other.
        String alertType = "";
        if (code.equals("1")) {
            alertType = "火警";
        } else if (code.equals("2")) {
            alertType = "故障";
        } else if (code.equals("3")) {
            alertType = "测试";
        } else if (code.equals("4")) {
            alertType = "用水异常";
        } else if (code.equals("5")) {
            alertType = "无人值班";
        }
        return alertType;
    }

    //    报警状态
    public static String Alertstate(String code) {
        // "2" and "9" both show as not finished, but Alertstatecolor gives them different colors.
        // Codes outside 1, 2, 3 and 9 give an empty string.
        String alertState = "";
        if (code.equals("1")) {
            alertState = "未处理";
        } else if (code.equals("2")) {
            alertState = "未结束";
        } else if (code.equals("3")) {
            alertState = "处理中";
        } else if (code.equals("9")) {
            alertState = "未结束";
        }
        return alertState;
    }

    //    报警来源类型
    public static String judgmentsourceType(String value) {
        // Works in reverse, from a label to a source code, by containment via indexOf rather than
        // equality, so a label with extra text still matches. For example, "NB报警(12)" contains
        // "NB报警" and gives "6". Checks run top to bottom, so any label containing "全部" yields "0"
        // first. Code "4" is never produced, and unmatched text gives an empty string.
        String sourceType = "";
        if (value.indexOf("全部") != -1) {
            sourceType = "0";
        } else if (value.indexOf("联网报警") != -1) {
            sourceType = "1";
        } else if (value.indexOf("用水监测") != -1) {
            sourceType = "2";
        } else if (value.indexOf("值班室监控") != -1) {
            sourceType = "3";
        } else if (value.indexOf("电气火灾") != -1) {
            sourceType = "5";
        } else if (value.indexOf("NB报警") != -1) {
            sourceType = "6";
        } else if (value.indexOf("防火门监控") != -1) {
            sourceType = "7";
        } else if (value.indexOf("消防电源监控") != -1) {
            sourceType = "8";
        }
        return sourceType;
    }

    //    报警类型 故障 火警 值班
    public static String judgmentAlerttype(String code) {
        // Same code table as judgmentAlert. For example, "4" gives abnormal water use and "6"
        // gives an empty string.
        String alertType = "";
        if (code.equals("1")) {
            alertType = "火警";
        } else if (code.equals("2")) {
            alertType = "故障";
        } else if (code.equals("3")) {
            alertType = "测试";
        } else if (code.equals("4")) {
            alertType = "用水异常";
        } else if (code.equals("5")) {
            alertType = "无人值班";
        }
        return alertType;
    }

    /**
     * "1" and "4" share the networked fire-host label. Codes 15 to 17, and anything above 19, are
     * not listed and give an empty string, as does any other unmatched code.
     */
    public static String judgmentAlertsourceType(String code) {
        String alertsourceType = "";
        if (code.equals("1") || code.equals("4")) {
            alertsourceType = "消防主机联网报警";
        } else if (code.equals("2")) {
            alertsourceType = "用水设备异常";
        } else if (code.equals("3")) {
            alertsourceType = "值班室监控";
        } else if (code.equals("5")) {
            alertsourceType = "电气火灾报警";
        } else if (code.equals("6")) {
            alertsourceType = "NB设备报警";
        } else if (code.equals("7")) {
            alertsourceType = "防火门设备异常";
        } else if (code.equals("8")) {
            alertsourceType = "消防电源报警";
        } else if (code.equals("9")) {
            alertsourceType = "室外消防栓异常";
        } else if (code.equals("10")) {
            alertsourceType = "智能充电桩";
        } else if (code.equals("11")) {
            alertsourceType = "网关联网报警";
        } else if (code.equals("12")) {
            alertsourceType = "报警主机报警";
        } else if (code.equals("13")) {
            alertsourceType = "防排烟设备异常";
        }
        else if (code.equals("14")) {
            alertsourceType = "消防巡检柜异常";
        } else if (code.equals("18")) {
            alertsourceType = "有毒有害气体异常";
        } else if (code.equals("19")) {
            alertsourceType = "灭火气体体异常";
        }
        return alertsourceType;
    }

    /**
     * Starts from "无", so codes outside 1 to 16 display as "无" instead of blank.
     */
    public static String judgmentdeviceType(String code) {
        String deviceType = "无";
        if (code.equals("1")) {
            deviceType = "视频主机";
        } else if (code.equals("2")) {
            deviceType = "消防主机";
        } else if (code.equals("3")) {
            deviceType = "水压";
        } else if (code.equals("4")) {
            deviceType = "水位";
        } else if (code.equals("5")) {
            deviceType = "报警主机";
        } else if (code.equals("6")) {
            deviceType = "电气火灾";
        } else if (code.equals("7")) {
            deviceType = "NB设备";
        } else if (code.equals("8")) {
            deviceType = "视频查岗";
        } else if (code.equals("9")) {
            deviceType = "用水监测";
        } else if (code.equals("10")) {
            deviceType = "防火门";
        } else if (code.equals("11")) {
            deviceType = "消防电源";
        } else if (code.equals("12")) {
            deviceType = "消防栓";
        } else if (code.equals("13")) {
            deviceType = "网关设备";
        } else if (code.equals("14")) {
            deviceType = "智能充电桩";
        } else if (code.equals("15")) {
            deviceType = "防排烟系统";
        } else if (code.equals("16")) {
            deviceType = "消防巡检柜";
        }
        return deviceType;
    }

    /**
     * Covers service codes 1 to 21, defaulting to "无". Both "1" and "14" produce the same
     * alarm-host label, so the label alone cannot be mapped back to a single code.
     */
    public static String judgmentserverType(String code) {
        String serverType = "无";
        if (code.equals("1")) {
            serverType = "报警主机";
        } else if (code.equals("2")) {
            serverType = "维保";
        } else if (code.equals("3")) {
            serverType = "巡检";
        } else if (code.equals("4")) {
            serverType = "用水监测";
        } else if (code.equals("5")) {
            serverType = "电气火灾";
        } else if (code.equals("6")) {
            serverType = "视频监控";
        } else if (code.equals("7")) {
            serverType = "值班查岗";
        } else if (code.equals("8")) {
            serverType = "NB设备";
        } else if (code.equals("9")) {
            serverType = "防火门";
        } else if (code.equals("10")) {
            serverType = "消防电源";
        } else if (code.equals("11")) {
            serverType = "智能充电桩";
        } else if (code.equals("12")) {
            serverType = "室外消防栓";
        } else if (code.equals("13")) {
            serverType = "网关联网";
        } else if (code.equals("14")) {
            serverType = "报警主机";
        } else if (code.equals("15")) {
            serverType = "防排烟";
        } else if (code.equals("16")) {
            serverType = "消防巡检柜";
        } else if(code.equals("17")) {
            serverType = "粉尘监控";
        }else if(code.equals("18")) {
            serverType = "织布机监控";
        }else if(code.equals("19")){
            serverType = "布控套装";
        }
        else if(code.equals("20")){
            serverType = "消控室值班";
        }
        else if(code.equals("21")){
            serverType = "气体灭火";
        }
        return serverType;
    }

    //    NB来源
    public static String NBSourceType(String code) {
        // Only "1" and "2" name a source. Everything else, including the empty string, gives "无".
        String nbSourceType = "无";
        if (code.equals("1")) {
            nbSourceType = "示例科技";
        } else if (code.equals("2")) {
            nbSourceType = "自有";
        }
        return nbSourceType;
    }

    //    NB 水压和水位
    public static String waterType(String code) {
        // Both branches assign, so the initial value never reaches the caller. "1" or "2" (the
        // water-level kinds in judgmentnbType) give "2", and every other code gives "1". For
        // example, "3", a sprinkler pressure kind, gives "1".
        String waterType = "2";
        if (code.equals("1") || code.equals("2")) {
            waterType = "2";
        } else {
            waterType = "1";
        }
        return waterType;
    }


    //    故障原因类别
    public static String judgmentFaultresultType(String code) {
        // "1" means the fault is handled by party A and "0" gives "无". Other codes give an empty
        // string.
        String faultresultType = "";
        if (code.equals("1")) {
            faultresultType = "甲方处理";
        } else if (code.equals("0")) {
            faultresultType = "无";
        }
        return faultresultType;
    }

    //    故障等级
    public static String judgmentFaultD(String code) {
        // Severity runs from "1" severe through "2" general to "3" mild. Unknown codes give an
        // empty string.
        String faultDegree = "";
        if (code.equals("1")) {
//                             严重
            faultDegree = "严重";
        } else if (code.equals("2")) {
//                             一般
            faultDegree = "一般";
        } else if (code.equals("3")) {
//                             轻度
            faultDegree = "轻度";
        }
        return faultDegree;
    }


    //    报警来源
    public static String judgmentAlertSource(String code) {
        // Unlike judgmentAlertsourceType, the table starts at "0" (one-key alarm), has no "4", and
        // maps "3" to intelligent video alarm. The two methods must not be swapped for the same
        // field.
        String alertsourceType = "";
        if (code.equals("0")) {
            alertsourceType = "一键报警";
        } else if (code.equals("1")) {
            alertsourceType = "联网报警";
        } else if (code.equals("2")) {
            alertsourceType = "用水监测";
        } else if (code.equals("3")) {
            alertsourceType = "智能视频报警";
        } else if (code.equals("5")) {
            alertsourceType = "电气火灾";
        } else if (code.equals("6")) {
            alertsourceType = "NB设备";
        } else if (code.equals("7")) {
            alertsourceType = "防火门";
        } else if (code.equals("8")) {
            alertsourceType = "消防电源";
        }
        return alertsourceType;
    }

    //    水位  是否异常
    public static String JudgeAbnormal(String value) {
        // Works in reverse, from a water-level status label to a code: "正常" gives "1" and "异常"
        // gives "2". The empty string and any other label give an empty string, and null throws.
        String judgeabnormal = "";
        if (value.equals("")) {
            judgeabnormal = "";
        } else if (value.equals("正常")) {

            judgeabnormal = "1";
        } else if (value.equals("异常")) {
            judgeabnormal = "2";
        }
        return judgeabnormal;
    }

    //    NB 是否异常
    public static String JudgeNBbnormal(String code) {
        // The literal text "null" is treated like an empty string and shows "无". "0" is normal and
        // "1" is alarm, which matches the colors chosen by HaveAlarmcolorType.
        String judgenbbnormal = "";
        if (code.equals("") || code.equals("null")) {
            judgenbbnormal = "无";
        } else if (code.equals("0")) {

            judgenbbnormal = "正常";
        } else if (code.equals("1")) {
            judgenbbnormal = "报警";
        }
        return judgenbbnormal;
    }

    //    NB 设备类型
    public static String JudgenbType(String code) {
        // Missing input ("" or "null") shows "无", and codes "1" to "3" name the NB sensor kind.
        // Any other code gives an empty string.
        String judgenbType = "";
        if (code.equals("") || code.equals("null")) {
            judgenbType = "无";
        } else if (code.equals("1")) {

            judgenbType = "烟感设备";
        } else if (code.equals("2")) {
            judgenbType = "可燃气体设备";
        } else if (code.equals("3")) {
            judgenbType = "温感设备";
        }
        return judgenbType;
    }


    //    NB 是否有新的报警信号   1 报警  0 正常
    public static int HaveAlarmcolorType(String code) {
        // Only "1" gets the abnormal color. "0", the empty string, "null" and every other code
        // fall back to the normal color, so a missing value looks the same as a normal one.
        int HaveAlarmType;
        if (code.equals("0")) {
            HaveAlarmType = R.color.color_normal;
        } else if (code.equals("1")) {
            HaveAlarmType = R.color.color_abnormal;
        } else {
            HaveAlarmType = R.color.color_normal;
        }
        return HaveAlarmType;
    }

    //    NB 是否有新的报警信号   1 报警  0 正常
    public static int HaveAlarmdrawableType(String code) {
        // Drawable counterpart of HaveAlarmcolorType, with the same codes and the same fallback.
        // Keep both in step so a badge's text color and its background agree.
        int HaveAlarmType;
        if (code.equals("0")) {
            HaveAlarmType = R.drawable.textview_drawable_normal;
        } else if (code.equals("1")) {
            HaveAlarmType = R.drawable.textview_drawable_abnormal;
        } else {
            HaveAlarmType = R.drawable.textview_drawable_normal;
        }
        return HaveAlarmType;
    }


    //    nb 模块的显示
    public static String JudgeNBmoduleType(String code) {
        // Maps the carrier code to a carrier name, and JudgeNBmoduleString reverses it. For
        // example, "2" gives 联通 and back gives "2". The "无" shown for missing input maps back to
        // an empty string.
        String judgenbModuletype = "";
        if (code.equals("") || code.equals("null")) {
            judgenbModuletype = "无";
        } else if (code.equals("1")) {

            judgenbModuletype = "移动";
        } else if (code.equals("2")) {
            judgenbModuletype = "联通";
        } else if (code.equals("3")) {
            judgenbModuletype = "电信";
        }
        return judgenbModuletype;
    }

    //    nb 模块的显示
    public static String JudgeNBmoduleString(String value) {
        // Tests for null before calling equals, so a null value returns an empty string instead of
        // throwing. Names other than the three carriers also return an empty string.
        String judgenbModuletype = "";
        if (value == null || value.equals("") || value.equals("null")) {
            judgenbModuletype = "";
        } else if (value.equals("移动")) {

            judgenbModuletype = "1";
        } else if (value.equals("联通")) {
            judgenbModuletype = "2";
        } else if (value.equals("电信")) {
            judgenbModuletype = "3";
        }
        return judgenbModuletype;
    }

    //    故障是否修复
    public static String JudgeRepair(String value) {
        // Reverse mapping from a repair label to a code: repaired gives "1" and not repaired gives
        // "2". Empty or unknown labels give an empty string.
        String judgerepair = "";
        if (value.equals("")) {
            judgerepair = "";
        } else if (value.equals("已修复")) {

            judgerepair = "1";
        } else if (value.equals("未修复")) {
            judgerepair = "2";
        }
        return judgerepair;
    }

    //    用户是否值班
    public static String JudgeOninspection(String code) {
        // Matches only the decimal spellings "0.0", "1.0" and "2.0". An integer spelling such as
        // "1" gives an empty string, and that form is what JudgeOninspection22 handles.
        String judgeoninspection = "";
        if (code.equals("0.0")) {
            judgeoninspection = "无人值守";
        } else if (code.equals("1.0")) {
            judgeoninspection = "单人值守";
        } else if (code.equals("2.0")) {
            judgeoninspection = "正常值守";
        }
        return judgeoninspection;
    }

    //    用户是否值班
    public static String JudgeOninspection22(String code) {
        // Same duty labels as JudgeOninspection, but keyed by "0", "1" and "2".
        String judgeoninspection = "";
        if (code.equals("0")) {
            judgeoninspection = "无人值守";
        } else if (code.equals("1")) {
            judgeoninspection = "单人值守";
        } else if (code.equals("2")) {
            judgeoninspection = "正常值守";
        }
        return judgeoninspection;
    }

    //      网络类型
    public static String judgmentnetworkType(String code) {
        // Codes 3 to 5 are not listed and show "无" like any other unmatched code.
        String networkType = "无";
        if (code.equals("1")) {
            networkType = "主动";
        } else if (code.equals("2")) {
            networkType = "被动";
        }else if (code.equals("6")) {
            networkType = "2G";
        }else if (code.equals("7")) {
            networkType = "有线网络";
        }
        return networkType;
    }

    //      网络类型
    public static String judgmentnetworkType2(String code) {
        // Same codes as judgmentnetworkType, but unmatched input gives an empty string, and "7"
        // uses the shorter wired label.
        String networkType = "";
        if (code.equals("1")) {
            networkType = "主动";
        } else if (code.equals("2")) {
            networkType = "被动";
        }else if (code.equals("6")) {
            networkType = "2G";
        }else if (code.equals("7")) {
            networkType = "有线";
        }
        return networkType;
    }

    //      NB 类型
    public static String judgmentnbType(String code) {
        // "1" and "2" are water-level kinds, and "3" to "6" are water-pressure kinds. That split
        // is what waterType, judgmentWaterlevel and judgmenttype rely on, so a new code here must
        // be placed consistently in them too.
        String nbType = "无";
        if (code.equals("1")) {
            nbType = "水箱水位";
        } else if (code.equals("2")) {
            nbType = "水池水位";
        } else if (code.equals("3")) {
//                                  喷淋系统水压
            nbType = "喷淋系统水压";
        }else if (code.equals("4")) {
            nbType = "消防栓系统水压";
        }
        else if (code.equals("5")) {
            nbType = "室外消防栓水压";
        }else if (code.equals("6")) {
            nbType = "水炮水压";
        }
        return nbType;
    }

    //    上传接口的名字
    public static String judgmentnation(String code) {
        // Codes "1" to "3" name the upload interface. Other codes give an empty string.
        String nation = "";
        if (code.equals("1")) {
            nation = "CRT监听";
        } else if (code.equals("2")) {
            nation = "用户信息传输装置（国标）";
        } else if (code.equals("3")) {
            nation = "Print监听";
        }
        return nation;
    }

    //    空值显示为无
    public static String Judgenull(String value) {
        // Only an exact "null" or "" becomes "无". A whitespace-only string passes through
        // unchanged and shows as blank.
        String text = "无";
        if (!(value.equals("null") || value.equals(""))) {
            text = value;
        }
        return text;
    }

    //    判断是控件是否含有null字段
    public static String Judgenul(String value) {
        // Only the exact text "null" is blanked. An empty string and every other value return as
        // given. Judgenull2 and Judgenullokgo apply the same rule.
        String zhuangtai = value;
        if (value.equals("null")) {
            zhuangtai = "";
        }
        return zhuangtai;
    }

    //    电量
    public static String batteryLevel(String value) {
        // Appends a percent sign to any present value without checking that it is numeric. For
        // example, "85" becomes "85%", while "null" or "" becomes "无".
        String level = "无";
        if (!(value.equals("null") || value.equals(""))) {
            level = value + "%";
        }
        return level;
    }

    //    信号强度
    public static String csq(String value) {
        // Removes every minus sign before adding the "dp" suffix. For example, "-75" gives "75dp"
        // and "--5" gives "5dp". Missing input shows "无".
        String signal = "无";
        if (!(value.equals("null") || value.equals(""))) {
            value = value.replace("-", "") + "dp";
            signal = value;
        } else {
            signal = "无";
        }
        return signal;
    }

    //    去除换行
    public static String judenn(String value) {
        // Removes only "\n", so carriage returns remain. For example, "a\r\nb" gives "a\rb".
        // Missing input shows "无".
        String text = "无";
        if (!(value.equals("null") || value.equals(""))) {
            value = value.replace("\n", "");
            text = value;
        }
        return text;
    }

    //    判断是控件是否含有null字段
    public static String Judgenull2(String value) {
        String zhuangtai = value;
        if (value.equals("null")) {
            zhuangtai = "";
        }
        return zhuangtai;
    }

    //    判断空添加单位
    public static String Judgenullunit(String value, String unit) {
        // Appends the unit to a present value, so "12" with " (m)" gives "12 (m)". The unit itself
        // is not checked, and a null unit is concatenated as the text "null".
        String zhuangtai = value;
        if (!(value.equals("null") || value.equals(""))) {
            zhuangtai = value + unit;
        } else {
            zhuangtai = "无";
        }
        return zhuangtai;
    }

    //    判断空
    public static ArrayList<String> JudgenullLsit(ArrayList<String> statelist) {
        // Returns the same list object when it has elements, and null when it is null or empty.
        // Callers then need only one null test.
        if (statelist == null || statelist.size() == 0) {
            statelist = null;
        }

        return statelist;
    }

    //    判断是控件是否含有null字段
    public static String Judgenullokgo(String value) {
        String zhuangtai = value;
        if (value.equals("null")) {
            zhuangtai = "";
        }
        return zhuangtai;
    }


    //    判断空的方法
    public static String JudgeWaterValue(String value) {
        // A missing value becomes "0.0", which Double.parseDouble accepts. Judgenullwater treats
        // "0.0" as missing, so a value passed through both methods still reads as absent.
        String zhuangtai = value;
        if (value.equals("null") || value.equals("")) {
            zhuangtai = "0.0";
        }
        return zhuangtai;
    }

    //    判断空的方法
    public static String Judge0(String value) {
        // Same rule as JudgeWaterValue, but the replacement for "null" or "" is the integer text
        // "0".
        String zhuangtai = value;
        if (value.equals("null") || value.equals("")) {
            zhuangtai = "0";
        }
        return zhuangtai;
    }


    //    判断空的方法
//    对空字符进行处理
    public static String RidOfnull(String value) {
        // The second test alone decides the result. "" stays empty, and otherwise every occurrence
        // of "null" is removed. For example, "12null" gives "12" and "null" gives "".
        String zhuangtai = value;
        if (value.equals("null") || value.equals("")) {
            zhuangtai = "";
        }
        if (value.equals("")) {
            zhuangtai = "";
        } else {
            zhuangtai = value.replace("null", "");
        }
        return zhuangtai;
    }

    //    判断空的方法
//    对空字符进行处理
    public static String RidOfnulldata(String value) {
        // Same result as RidOfnull, but a null argument returns an empty string instead of
        // throwing.
        String zhuangtai = value;
        if (value != null) {
            if (value.equals("null") || value.equals("")) {
                zhuangtai = "";
            }
            if (value.equals("")) {
                zhuangtai = "";
            } else {
                zhuangtai = value.replace("null", "");
            }
        } else {
            zhuangtai = "";
        }
        return zhuangtai;
    }

    //    判断空的方法
//    对空字符进行处理
    public static String RidOfnull2(String value) {
        // Exact "null" or "" gives "无", while other values lose every "null" substring. As a
        // result "nullnull" gives an empty string, not "无", and "5null" gives "5".
        String zhuangtai = value;
        if (value.equals("null") || value.equals("")) {
            zhuangtai = "无";
        } else {
            zhuangtai = value.replace("null", "");
        }
        return zhuangtai;
    }

    //    判断空的方法
//    对空字符进行处理
    public static String RidOfnull3(String value) {
        // Checks "nullnull", the text produced by joining two null fields, together with "" and
        // maps both to "无". A single "null" is stripped by the replace call to an empty string.
        String zhuangtai = value;
        if (value.equals("nullnull") || value.equals("")) {
            zhuangtai = "无";
        } else {
            zhuangtai = value.replace("null", "");
        }
        return zhuangtai;
    }
    //    判断空的方法
//    对空字符进行处理
    public static boolean Judgenullwater(String value) {
        // Returns false for null, "null", "", "0.0" and "无", and true otherwise. Because the test
        // is textual, "0" or "0.00" count as present values.
        boolean judgenull = true;
        if (value == null || value.equals("null") || value.equals("") || value.equals("0.0")|| value.equals("无")) {
            judgenull = false;

        }
        return judgenull;
    }
    //    判断空的方法
//    对空字符进行处理
    public static boolean JudgeBooleannull(String value) {
        // Weaker than Judgenullwater: only null, "null" and "" are false, so "0.0" and "无" return
        // true here.
        boolean judgenull = true;
        if (value == null || value.equals("null") || value.equals("")) {
            judgenull = false;

        }
        return judgenull;
    }

    //    单位
    public static String Judgetype(String code) {
        // "1" and "2" give the temperature and current unit suffixes, matching the labels from
        // judgeType. Any other code is returned unchanged rather than blanked.
        String zhuangtai = code;
        if (code.equals("1")) {
            zhuangtai = " (℃)";
        } else if (code.equals("2")) {
            zhuangtai = " (mA)";
        }
        return zhuangtai;
    }


    //    警情等级判断
    public static String judgmentAlertLevel(String code) {
        // Levels "1" to "5" give first- to fifth-level alerts. Anything else gives unknown.
        String alertLevel = "未知";
        if (code.equals("1")) {
            alertLevel = "一级警情";
        } else if (code.equals("2")) {
            alertLevel = "二级警情";
        } else if (code.equals("3")) {
            alertLevel = "三级警情";
        } else if (code.equals("4")) {
            alertLevel = "四级警情";
        } else if (code.equals("5")) {
            alertLevel = "五级警情";
        }
        return alertLevel;
    }

    //    图例等级判断
    public static int IconcolorsafeRank(String safeRank) {
        // Unmatched levels share level 5's color, so an unknown level looks like a level-5 one
        // even though judgmentAlertLevel labels it unknown.
        int alertTypeColor;
        if (safeRank.equals("1")) {
            alertTypeColor = R.color.alert_level1;
        } else if (safeRank.equals("2")) {
            alertTypeColor = R.color.alert_level2;
        } else if (safeRank.equals("3")) {
            alertTypeColor = R.color.alert_level3;
        } else if (safeRank.equals("4")) {
            alertTypeColor = R.color.alert_level4;
        } else if (safeRank.equals("5")) {
            alertTypeColor = R.color.alert_level5;
        } else {
            alertTypeColor = R.color.alert_level5;
        }


        return alertTypeColor;
    }

    //    背景安全等级保护
    public static int backgroundsafeRank(String safeRank) {
        // Border drawable counterpart of IconcolorsafeRank, with the same level-5 fallback for
        // unmatched input.
        int safealertType;
        if (safeRank.equals("1")) {
            safealertType = R.drawable.textview_border_level1;
        } else if (safeRank.equals("2")) {
            safealertType = R.drawable.textview_border_level2;
        } else if (safeRank.equals("3")) {
            safealertType = R.drawable.textview_border_level3;
        } else if (safeRank.equals("4")) {
            safealertType = R.drawable.textview_border_level4;
        } else if (safeRank.equals("5")) {
            safealertType = R.drawable.textview_border_level5;
        } else {
            safealertType = R.drawable.textview_border_level5;
        }
        return safealertType;
    }

    //    在线离线
    public static String judgmentonlineState(String code) {
        // Same table as getOnlineState: "0" online, "1" offline, and everything else unknown.
        String onlineState = "";
        if (code.equals("1")) {
            // 离线
            onlineState = "离线";
        } else if (code.equals("0")) {
            //  在线
            onlineState = "在线";
        } else if (code.equals("-1")) {
            //  未知
            onlineState = "未知";
        } else {
            onlineState = "未知";
        }
        return onlineState;
    }

    //    离线项判断
    public static String judgmentonlogType(String code) {
        // Log event codes: "0" device online, "1" offline, "2" added, "3" deleted, "4" heartbeat.
        // Other codes give an empty string.
        String onlogType = "";
        if (code.equals("1")) {
            onlogType = "设备离线";
        } else if (code.equals("0")) {
            onlogType = "设备上线";
        } else if (code.equals("2")) {
            onlogType = "设备新增";
        } else if (code.equals("3")) {
            onlogType = "设备删除";
        } else if (code.equals("4")) {
            onlogType = "设备心跳";
        }
        return onlogType;
    }

    //   电气类型
    public static String judgmentElectrical(String code) {
        // "1" normal, "2" alarm, "3" fault, and unknown otherwise. Electricalfault and
        // Electricalbackgroundfault use the same codes.
        String electricalState = "未知";
        if (code.equals("1")) {
            electricalState = "正常";
        } else if (code.equals("2")) {
            electricalState = "报警";
        } else if (code.equals("3")) {
            electricalState = "故障";
        }
        return electricalState;
    }

    //    服务日志类型
    public static String judelogType(String code) {
        // Uses the same codes as judgmentcontentType, which returns the matching notification
        // wording.
        String logType = "";
        if (code.equals("1")) {
            logType = "服务开通";
        } else if (code.equals("2")) {
            logType = "服务关闭";
        } else if (code.equals("3")) {
            logType = "服务到期";
        }
        return logType;
    }

    //    内容
    public static String judgmentcontentType(String code) {
        String contentType = "";
        if (code.equals("1")) {
            contentType = "服务开通通知";
        } else if (code.equals("2")) {
            contentType = "服务关闭通知";
        } else if (code.equals("3")) {
            contentType = "服务到期通知";
        }
        return contentType;
    }

    //    类型
    public static String judgeType(String code) {
        // Defaults to "无". Only "1" (temperature) and "2" (current) are named.
        String type = "无";
        if (code.equals("1")) {
            type = "温度";
        } else if (code.equals("2")) {
            type = "电流";
        }
        return type;
    }

    //    是否启用
    public static String judgeisUsing(String code) {
        // "1" means the channel is closed and "0" means it is open. Any other code returns the
        // generic channel-status heading text.
        String usingState = "通道状态";
        if (code.equals("1")) {
            usingState = "通道关闭";
        } else if (code.equals("0")) {
            usingState = "通道开启";
        }
        return usingState;
    }

    //    电气火灾设备在线状态颜色
    public static int ElectricalsafeRank(String code) {
        // Same codes and colors as getOnlineStateBG.
        int ElectricalsafeRank;
        if (code.equals("0")) {
            // 在线
            ElectricalsafeRank = R.color.color_online;
        } else if (code.equals("1")) {
            ElectricalsafeRank = R.color.color_abnormal;
        } else if (code.equals("-1")) {
            ElectricalsafeRank = R.color.color_offline;
        }
        else {
            ElectricalsafeRank = R.color.color_offline;
        }
        return ElectricalsafeRank;
    }

    //    电气火灾设备在线状态背景
    public static int ElectricalbackgroundsafeRank(String code) {
        // "1" uses textview_drawable_ounknown, while "-1" and any other code use the offline
        // drawable.
        int safeRank;
        if (code.equals("0")) {
            // 在线
            safeRank = R.drawable.textview_drawable_online;
        } else if (code.equals("1")) {
            safeRank = R.drawable.textview_drawable_ounknown;
        } else if (code.equals("-1")) {
            safeRank = R.drawable.textview_drawable_offline;
        } else {
            // 其他
            safeRank = R.drawable.textview_drawable_offline;
        }
        return safeRank;
    }
    //电气设备状态颜色
    public static int Electricalfault(String code) {
        // Unrecognized codes share the fault color, color_in_maintenance.
        int safeRank;
        if (code.equals("1")) {
            // 正常
            safeRank = R.color.color_normal;
        } else if (code.equals("2")) {
            // 报警
            safeRank = R.color.color_abnormal;
        } else if (code.equals("3")) {
            // 故障
            safeRank = R.color.color_in_maintenance;
        } else {
            // 其他
            safeRank = R.color.color_in_maintenance;
        }
        return safeRank;
    }

    //    电气设备状态背景
    public static int Electricalbackgroundfault(String code) {
        // Drawable counterpart of Electricalfault, with the same fallback to the fault drawable.
        int safeRank;
        if (code.equals("1")) {
            // 正常
            safeRank = R.drawable.textview_drawable_normal;
        } else if (code.equals("2")) {
            // 报警
            safeRank = R.drawable.textview_drawable_abnormal;
        } else if (code.equals("3")) {
            // 故障
            safeRank = R.drawable.textview_drawable_fault;
        } else {
            // 其他
            safeRank = R.drawable.textview_drawable_fault;
        }
        return safeRank;
    }

    //    设备状态
    public static String judgmentDeviceState(String code) {
        // In this field "1" means fault and "2" means alarm, which differs from getOnlineState
        // where "1" means offline. Codes are specific to each field. "-1" and anything else give
        // unknown.
        String deviceState = "未知";
        if (code.equals("0")) {
            // 正常
            deviceState = "正常";
        } else if (code.equals("-1")) {
            //  未知
            deviceState = "未知";
        } else if (code.equals("1")) {
            //  故障
            deviceState = "故障";
        } else if (code.equals("2")) {
            //  报警
            deviceState = "报警";
        } else {
            deviceState = "未知";
        }
        return deviceState;
    }

    //    设备状态颜色
    public static int ColorDeviceState(String code) {
        // Color counterpart of judgmentDeviceState, with unknown and unmatched codes sharing
        // color_offline.
        int DeviceState;
        if (code.equals("0")) {
            // 正常
            DeviceState = R.color.color_normal;
        } else if (code.equals("-1")) {
            //  未知
            DeviceState = R.color.color_offline;
        } else if (code.equals("1")) {
            //  故障
            DeviceState = R.color.color_in_maintenance;
        } else if (code.equals("2")) {
            //  报警
            DeviceState = R.color.color_abnormal;
        } else {
            DeviceState = R.color.color_offline;
        }
        return DeviceState;
    }

    //    设备状态背景
    public static int BGDeviceState(String code) {
        // Drawable counterpart of ColorDeviceState, with the same fallback to the offline
        // drawable.
        int BGDeviceState;
        if (code.equals("0")) {
            // 正常
            BGDeviceState = R.drawable.textview_drawable_normal;
        } else if (code.equals("-1")) {
            //  未知
            BGDeviceState = R.drawable.textview_drawable_offline;
        } else if (code.equals("1")) {
            //  故障
            BGDeviceState = R.drawable.textview_drawable_fault;
        } else if (code.equals("2")) {
            //  报警
            BGDeviceState = R.drawable.textview_drawable_abnormal;
        } else {
            BGDeviceState = R.drawable.textview_drawable_offline;
        }
        return BGDeviceState;
    }

    //图例颜色
    public static int Faultstate(String state) {
        // Repair stages "1" to "4" follow judgmentFaultM. An unmatched stage gets the completed
        // color even though judgmentFaultM gives it an empty label.
        int safealertType;
        if (state.equals("1")) {
            safealertType = R.color.color_stay_maintenance;
        } else if (state.equals("2")) {
            safealertType = R.color.color_in_maintenance;
        } else if (state.equals("3")) {
            safealertType = R.color.color_review_maintenance;
        } else if (state.equals("4")) {
            safealertType = R.color.color_complete_maintenance;

        } else {
            safealertType = R.color.color_complete_maintenance;
        }
        return safealertType;
    }

    //图例颜色背景
    public static int Faultbackgroundstate(String state) {
        // Background counterpart of Faultstate, with the same fallback to the completed drawable.
        int safealertType;
        if (state.equals("1")) {
            safealertType = R.drawable.textview_maintenance_stay;
        } else if (state.equals("2")) {
            safealertType = R.drawable.textview_maintenance_in;
        } else if (state.equals("3")) {
            safealertType = R.drawable.textview_maintenance_review;
        } else if (state.equals("4")) {
            safealertType = R.drawable.textview_maintenance_complete;

        } else {
            safealertType = R.drawable.textview_maintenance_complete;
        }
        return safealertType;
    }

    //维修状态
    public static String judgmentFaultM(String state) {
        // "1" awaiting repair, "2" under repair, "3" under review, "4" completed. Other codes give
        // an empty string.
        String faultState = "";
        if (state.equals("1")) {

            faultState = "待维修";
        } else if (state.equals("2")) {
            faultState = "维修中";
        } else if (state.equals("3")) {
            faultState = "复核中";
        } else if (state.equals("4")) {
            faultState = "维修完成";

        }
        return faultState;
    }

    //    报警状态颜色
    public static int Alertstatecolor(String state) {
        // Keyed to the Alertstate codes. "2" and "9" share a label there but get alert_test and
        // alert_police here, and any other code gets color_offline.
        int safealertType;
        if (state.equals("1")) {
            safealertType = R.color.alert_level1;
        } else if (state.equals("2")) {
            safealertType = R.color.alert_test;
        } else if (state.equals("3")) {
            safealertType = R.color.alert_warning;
        } else if (state.equals("9")) {
            safealertType = R.color.alert_police;
        } else {
            safealertType = R.color.color_offline;

        }
        return safealertType;
    }

    //    水位或压力单位
    public static String judgmentWaterlevel(String code) {
        // "1" and "2" are the water-level kinds in judgmentnbType and get metres. Every other
        // code, including pressure kinds and unknown input, gets MPa.
        String unit = " (Mpa)";
        if (code.equals("1")) {
            unit = " (m)";
        } else if (code.equals("2")) {
            unit = " (m)";
        }
        return unit;
    }
//    NB的类型 判断是水压还是水位

    public static boolean judgmenttype(String code) {
        // Returns false for the water-level codes "1" and "2" and true for everything else, so
        // unknown codes behave like pressure kinds.
        boolean isShow = true;
        if (code.equals("1")) {
            isShow = false;
        } else if (code.equals("2")) {
            isShow = false;
        }
        return isShow;
    }

    //    判断是否是空值
    public static boolean JudeisEmpty(String value) {
        boolean isShow;

        // Length is not trimmed, so a string of spaces counts as not empty here, unlike
        // SetisEmptynull.
        if (value == null || value.length() <= 0 || value.equals("null")) {

            isShow = true;
        } else {
            isShow = false;
        }
        return isShow;
    }

    /**
     * Trims only for the test, so " a " is returned untrimmed while "   " becomes an empty string.
     * Null and "null" also become empty.
     */
    public static String SetisEmptynull(String TextStr) {

        if (TextStr == null || TextStr.trim().length() == 0 || TextStr.equals("null")) {
            TextStr = "";
        }
        return TextStr;

    }

    /**
     * Only null is replaced. The literal text "null" and blank strings are returned unchanged.
     */
    public static String Judgeempty(String TextStr) {

        if (TextStr == null ) {
            TextStr = "";
        }
        return TextStr;

    }
}
