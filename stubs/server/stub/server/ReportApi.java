package stub.server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static stub.server.Store.eq;
import static stub.server.Store.fill;
import static stub.server.Store.num;
import static stub.server.Store.row;
import static stub.server.Store.str;

/**
 * The open alarms of a branch (alarms not over, filtered and paged), their one-key handling as false alarms,
 * and the monthly report: counts by source, by result, by day, trouble counts and the devices alarming most.
 * A report month starts at the sent startDate/sdate (the app writes "EEE MMM dd yyyy 00:00:00 'GMT'Z";
 * "yyyy-MM-dd" is read too); none sent: all time.
 */
public class ReportApi {

    public static void register(Map<String, Handler> routes) {
        routes.put("queryNotOverlAlarms", ReportApi::notOverAlarms);
        routes.put("URL_oneDealAlarm", ReportApi::oneDeal);
        routes.put("queryAlarmStatisByType", ReportApi::countBySource);
        routes.put("getAlarmCountOfReport", ReportApi::countOfReport);
        routes.put("getTroubleStatis", ReportApi::troubleStatis);
        routes.put("queryAlarmCountByTypeReport", ReportApi::countByDay);
        routes.put("get5AlarmCount", ReportApi::top5);
    }

    /** The month [from, to) of a start date as "yyyy-MM-dd HH:mm:ss" texts; null when none was sent. */
    static String[] month(String start) {
        if (start == null || start.trim().isEmpty()) {
            return null;
        }
        // The day as written: "EEE MMM dd yyyy ..." (its zone ignored, the date is the sender's) or "yyyy-MM-dd...".
        String s = start.trim();
        Date d;
        try {
            if (s.length() >= 15 && Character.isLetter(s.charAt(0))) {
                d = new SimpleDateFormat("MMM dd yyyy", Locale.ENGLISH).parse(s.substring(4, 15));
            } else {
                d = new SimpleDateFormat("yyyy-MM-dd").parse(s.length() > 10 ? s.substring(0, 10) : s);
            }
        } catch (ParseException | StringIndexOutOfBoundsException e) {
            throw new ApiError("1", "日期格式错误");
        }
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.set(Calendar.DAY_OF_MONTH, 1);
        SimpleDateFormat out = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
        String from = out.format(c.getTime());
        c.add(Calendar.MONTH, 1);
        return new String[]{from, out.format(c.getTime())};
    }

    static boolean within(Object date, String[] month) {
        if (month == null) {
            return true;
        }
        String s = str(date);
        return s.compareTo(month[0]) >= 0 && s.compareTo(month[1]) < 0;
    }

    static List<Map<String, Object>> alarmsOf(String branchId, String[] month) {
        return Store.get().find("alarms", r -> Store.is(r, "unitBranchId", branchId) && within(r.get("createDate"), month));
    }

    /** The source types of a comma list ("" or "0" in it: every source). */
    static Set<String> sources(String list) {
        Set<String> out = new HashSet<>();
        for (String s : list.split(",")) {
            s = s.trim();
            if ("0".equals(s)) {
                return Collections.emptySet();
            }
            if (!s.isEmpty()) {
                out.add(s);
            }
        }
        return out;
    }

    /** State filter: "1" unconfirmed, "9" confirmed but not over (2, 3), another code that state. */
    static boolean stateMatches(Map<String, Object> alarm, String state) {
        String s = str(alarm.get("state"));
        if (state.isEmpty()) {
            return true;
        }
        if ("9".equals(state)) {
            return "2".equals(s) || "3".equals(s);
        }
        return s.equals(state);
    }

    private static List<Map<String, Object>> openAlarms(Req req) {
        String branchId = req.require("unitBranchId");
        String kind = req.value("searchKind");
        Set<String> sources = sources(req.value("source"));
        String state = req.value("state");
        String type = req.value("type");
        String startNum = req.value("startNum").trim();
        String endNum = req.value("endNum").trim();
        List<Map<String, Object>> list = Store.get().find("alarms", r -> Store.is(r, "unitBranchId", branchId)
                && WorkTableApi.notOver(r)
                && (kind.isEmpty() || Store.is(r, "searchKind", kind))
                && (sources.isEmpty() || sources.contains(str(r.get("sourceType"))))
                && stateMatches(r, state)
                && (type.isEmpty() || Store.is(r, "type", type))
                && (startNum.isEmpty() || num(r.get("sumNumber")) >= num(startNum))
                && (endNum.isEmpty() || num(r.get("sumNumber")) <= num(endNum)));
        list.sort(Store.by("createDate").reversed());
        return list;
    }

    /** The branch's alarms not yet over, newest first, paged. */
    private static Object notOverAlarms(Req req) {
        Store db = Store.get();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : req.page(openAlarms(req))) {
            Map<String, Object> b = db.one("unitBranches", "unitBranchId", a.get("unitBranchId"));
            out.add(fill(row("alarmId", str(a.get("alarmId")),
                    "tableName", a.get("tableName"),
                    "state", str(a.get("state")),
                    "sourceType", str(a.get("sourceType")),
                    "type", str(a.get("type")),
                    "searchKind", str(a.get("searchKind")),
                    "unitName", b == null ? "" : b.get("unitName"),
                    "unitBranchName", b == null ? "" : b.get("unitBranchName"),
                    "unitBranchAddress", b == null ? "" : b.get("unitBranchAddress"),
                    "description", a.get("description"),
                    "createDate", a.get("createDate"),
                    "firstDate", a.get("firstDate"),
                    "lastDate", a.get("lastDate"),
                    "sumNumber", str(a.get("sumNumber"))),
                    "tableName", "unitName", "unitBranchName", "unitBranchAddress", "description", "createDate",
                    "firstDate", "lastDate"));
        }
        return out;
    }

    /**
     * Ends, as false alarms, every open alarm of the branch and kind (and sources, when sent) of the table
     * created up to edate.
     */
    private static Object oneDeal(Req req) {
        Store db = Store.get();
        String edate = req.require("edate").replace("%2B", "+");
        String tableName = req.value("tableName");
        String reason = req.value("falseReason");
        Map<String, Object> acc = AccountApi.account(req);
        int n = 0;
        for (Map<String, Object> a : openAlarms(req)) {
            if (str(a.get("createDate")).compareTo(edate) > 0
                    || (!tableName.isEmpty() && a.get("tableName") != null && !Store.is(a, "tableName", tableName))) {
                continue;
            }
            db.update("alarms", eq("alarmId", a.get("alarmId"), "tableName", a.get("tableName")),
                    row("state", "4", "resultType", "3", "falseReason", reason, "overDate", Store.now()));
            db.insert("alarmRecords", "alarmRecordId", row("alarmId", a.get("alarmId"),
                    "createDate", Store.now(),
                    "name", acc == null ? "" : acc.get("name"),
                    "role", acc == null ? "" : AlarmApi.roleName(str(acc.get("type"))),
                    "description", "一键处理为误报" + (reason.isEmpty() ? "" : "：" + reason)));
            n++;
        }
        if (n == 0) {
            throw new ApiError("1", "当前没有可处理的警情");
        }
        return n;
    }

    /** The number of the month's alarms of each source type 1-19. */
    private static Object countBySource(Req req) {
        List<Map<String, Object>> list = alarmsOf(req.require("unitBranchId"), month(req.value("startDate")));
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 1; i <= 19; i++) {
            String t = String.valueOf(i);
            int n = 0;
            for (Map<String, Object> a : list) {
                if (Store.is(a, "sourceType", t)) {
                    n++;
                }
            }
            out.put(t, n);
        }
        return out;
    }

    /** Top-level counts of the month's alarms: by kind, by result, and those not over. */
    private static Object countOfReport(Req req) {
        List<Map<String, Object>> list = alarmsOf(req.require("unitBranchId"), month(req.value("startDate")));
        int alarm = 0;
        int other = 0;
        int real = 0;
        int fault = 0;
        int falseCount = 0;
        int undeal = 0;
        for (Map<String, Object> a : list) {
            if (Store.is(a, "searchKind", "2")) {
                other++;
            } else {
                alarm++;
            }
            if (!WorkTableApi.notOver(a)) {
                String r = str(a.get("resultType"));
                real += "1".equals(r) ? 1 : 0;
                fault += "2".equals(r) ? 1 : 0;
                falseCount += "3".equals(r) ? 1 : 0;
            } else {
                undeal++;
            }
        }
        return StubServer.top("alarmCount", alarm, "otherCount", other, "realAlarmCount", real,
                "faultCount", fault, "falseCount", falseCount, "undealCount", undeal,
                "dealCount", list.size() - undeal);
    }

    /** The month's hidden troubles: all, dealt (troubleState not 1) and waiting. */
    private static Object troubleStatis(Req req) {
        String branchId = req.require("unitBranchId");
        String[] month = month(req.value("sdate"));
        List<Map<String, Object>> list = Store.get().find("hiddenTroubles",
                r -> Store.is(r, "unitBranchId", branchId) && within(r.get("createDate"), month));
        int wait = 0;
        for (Map<String, Object> t : list) {
            if (Store.is(t, "troubleState", "1")) {
                wait++;
            }
        }
        return row("allCount", list.size(), "dealCount", list.size() - wait, "waitCount", wait);
    }

    /** Per day of the month: the number of alerts (alarmCount) and of other warnings (otherCount). */
    private static Object countByDay(Req req) {
        String[] month = month(req.value("startDate"));
        if (month == null) {
            month = month(Store.today());
        }
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(month[0].substring(0, 10)));
        } catch (ParseException e) {
            throw new ApiError("1", "日期格式错误");
        }
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int[] alarm = new int[days];
        int[] other = new int[days];
        for (Map<String, Object> a : alarmsOf(req.require("unitBranchId"), month)) {
            int day = Integer.parseInt(str(a.get("createDate")).substring(8, 10)) - 1;
            if (Store.is(a, "searchKind", "2")) {
                other[day]++;
            } else {
                alarm[day]++;
            }
        }
        List<Integer> alarmList = new ArrayList<>();
        List<Integer> otherList = new ArrayList<>();
        for (int i = 0; i < days; i++) {
            alarmList.add(alarm[i]);
            otherList.add(other[i]);
        }
        return row("alarmCount", alarmList, "otherCount", otherList);
    }

    /** Up to five devices with the most fire alarms (type 1), faults (type 2), and the devices offline. */
    private static Object top5(Req req) {
        String branchId = req.require("unitBranchId");
        List<Map<String, Object>> list = alarmsOf(branchId, month(req.value("startDate")));
        List<Map<String, Object>> offline = new ArrayList<>();
        for (Map<String, Object> d : Store.get().find("devices", eq("unitBranchId", branchId, "onlineState", "1"))) {
            offline.add(row("deviceType", str(d.get("deviceType")), "deviceDesc", str(d.get("deviceName")),
                    "unlineCount", 1));
        }
        return row("alarm", top(list, "1"), "faule", top(list, "2"),
                "unline", offline.size() > 5 ? offline.subList(0, 5) : offline);
    }

    private static List<Map<String, Object>> top(List<Map<String, Object>> alarms, String type) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Map<String, Object> a : alarms) {
            if (Store.is(a, "type", type) && !str(a.get("deviceId")).isEmpty()) {
                counts.merge(str(a.get("deviceId")), 1, Integer::sum);
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            Map<String, Object> d = Store.get().one("devices", "deviceId", e.getKey());
            out.add(row("deviceType", d == null ? "" : str(d.get("deviceType")),
                    "deviceDesc", d == null ? "" : str(d.get("deviceName")), "unlineCount", e.getValue()));
        }
        out.sort(Store.by("unlineCount").reversed());
        return out.size() > 5 ? new ArrayList<>(out.subList(0, 5)) : out;
    }
}
