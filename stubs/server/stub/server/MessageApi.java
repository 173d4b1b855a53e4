package stub.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import static stub.server.Store.fill;
import static stub.server.Store.row;
import static stub.server.Store.str;

/** Server stand-in endpoints. System messages: device logs, activity notices and service logs. */
public class MessageApi {

    public static void register(Map<String, Handler> routes) {
        routes.put("URL_queryDeviceLogList", MessageApi::deviceLogs);
        routes.put("URL_queryNotices", MessageApi::notices);
        routes.put("URL_getNoticeById", MessageApi::notice);
        routes.put("URL_queryServerLogList", MessageApi::serverLogs);
        routes.put("URL_getServerLogDetial", MessageApi::serverLog);
    }

    private static String branchName(Object branchId) {
        Map<String, Object> b = Store.get().one("unitBranches", "unitBranchId", branchId);
        return b == null ? "" : str(b.get("unitBranchName"));
    }

    /**
     * The logs of one device (deviceId) or of a branch's devices (unitBranchId), newest first, filtered by
     * logType or logTypes (comma list) and by startDate/endDate when both are sent.
     */
    private static Object deviceLogs(Req req) {
        Store db = Store.get();
        String deviceId = req.value("deviceId");
        String branchId = req.value("unitBranchId");
        List<String> types = new ArrayList<>();
        if (!req.value("logType").isEmpty()) {
            types.add(req.value("logType"));
        }
        if (!req.value("logTypes").isEmpty()) {
            types.addAll(Arrays.asList(req.value("logTypes").split(",")));
        }
        String start = req.value("startDate");
        String end = req.value("endDate");
        boolean dates = !start.isEmpty() && !end.isEmpty();
        List<Map<String, Object>> list = db.find("deviceLogs", r -> {
            if (!deviceId.isEmpty() && !Store.is(r, "deviceId", deviceId)) {
                return false;
            }
            if (deviceId.isEmpty() && !branchId.isEmpty()) {
                Map<String, Object> d = db.one("devices", "deviceId", r.get("deviceId"));
                if (d == null || !Store.is(d, "unitBranchId", branchId)) {
                    return false;
                }
            }
            if (!types.isEmpty() && !types.contains(str(r.get("logType")))) {
                return false;
            }
            String date = str(r.get("createDate"));
            return !dates || (date.compareTo(start) >= 0 && date.compareTo(end) <= 0);
        });
        list.sort(Store.by("createDate").reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : req.page(list)) {
            Map<String, Object> d = db.one("devices", "deviceId", r.get("deviceId"));
            out.add(fill(row("deviceLogId", str(r.get("deviceLogId")), "deviceId", str(r.get("deviceId")),
                    "logType", str(r.get("logType")), "createDate", r.get("createDate"),
                    "deviceDesc", r.get("deviceDesc") != null ? r.get("deviceDesc") : d == null ? "" : d.get("deviceName"),
                    "deviceName", d == null ? "" : d.get("deviceName"),
                    "deviceType", d == null ? "0" : str(d.get("deviceType")),
                    "devSerialNo", d == null ? "" : d.get("devSerialNo"),
                    "unitBranchName", d == null ? "" : branchName(d.get("unitBranchId"))), "devSerialNo"));
        }
        return out;
    }

    /** receiveType is matched as a pattern: "_" stands for any one character, "%" for any run. */
    private static boolean like(String value, String pattern) {
        StringBuilder re = new StringBuilder();
        for (char c : pattern.toCharArray()) {
            re.append(c == '_' ? "." : c == '%' ? ".*" : Pattern.quote(String.valueOf(c)));
        }
        return Pattern.matches(re.toString(), value);
    }

    private static Object notices(Req req) {
        List<Map<String, Object>> list = Store.get().find("notices", r ->
                (!req.has("state") || Store.is(r, "state", req.param("state")))
                        && (!req.has("receiveType") || like(str(r.get("receiveType")), req.param("receiveType"))));
        list.sort(Store.by("createDate").reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> n : req.page(list)) {
            out.add(fill(row("noticeId", str(n.get("noticeId")), "title", n.get("title"), "content", n.get("content"),
                    "createDate", n.get("createDate")), "title", "content"));
        }
        return out;
    }

    private static Object notice(Req req) {
        Map<String, Object> n = Store.get().one("notices", "noticeId", req.require("noticeId"));
        if (n == null) {
            throw new ApiError("1", "通知不存在");
        }
        return fill(row("noticeId", str(n.get("noticeId")), "title", n.get("title"), "content", n.get("content"),
                "createDate", n.get("createDate")), "title", "content");
    }

    private static Map<String, Object> logRow(Map<String, Object> l) {
        Object remainDay = l.get("remainDay");
        Map<String, Object> s = Store.get().one("unitServers", "unitServerId", l.get("unitServerId"));
        if (s != null && s.get("endDate") != null) {
            try {
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
                long days = (f.parse(str(s.get("endDate")).substring(0, 10)).getTime() - f.parse(Store.today()).getTime())
                        / 86400000L;
                remainDay = Math.max(0, days);
            } catch (java.text.ParseException | StringIndexOutOfBoundsException e) {
                // keep the stored value
            }
        }
        return fill(row("serverLogId", str(l.get("serverLogId")), "unitBranchName", branchName(l.get("unitBranchId")),
                "serverType", str(l.get("serverType")), "contentType", str(l.get("contentType")),
                "remainDay", remainDay, "createDate", l.get("createDate")), "remainDay", "createDate");
    }

    private static Object serverLogs(Req req) {
        List<Map<String, Object>> list = Store.get().find("serverLogs", Store.eq("unitBranchId", req.require("unitBranchId")));
        list.sort(Store.by("createDate").reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : req.page(list)) {
            out.add(logRow(l));
        }
        return out;
    }

    private static Object serverLog(Req req) {
        Map<String, Object> l = Store.get().one("serverLogs", "serverLogId", req.require("serverLogId"));
        if (l == null) {
            throw new ApiError("1", "服务日志不存在");
        }
        return logRow(l);
    }
}
