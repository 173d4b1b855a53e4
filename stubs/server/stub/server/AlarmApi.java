package stub.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stub.server.Store.eq;
import static stub.server.Store.fill;
import static stub.server.Store.num;
import static stub.server.Store.row;
import static stub.server.Store.str;

/**
 * Server stand-in endpoints.
 * Alerts and warnings (alarms: state 1 unconfirmed, 2 confirmed, 3 in hand, 4 over; searchKind 1 alert,
 * 2 warning), their handling records, real fire alarms made from them, device mute, fire stations, nearby
 * alarm calls and the electrical values of a device.
 */
public class AlarmApi {

    public static void register(Map<String, Handler> routes) {
        routes.put("URL_alert_particulars", AlarmApi::particulars);
        routes.put("URL_alert_particulars_record", AlarmApi::record);
        routes.put("URL_confirmAlarm", AlarmApi::confirm);
        routes.put("URL_alert_particulars_handling", AlarmApi::handling);
        routes.put("createTroubleByAlarm", AlarmApi::createTrouble);
        routes.put("URL_alert_maintenance", AlarmApi::maintenance);
        routes.put("getMuteDevice", AlarmApi::muteDevice);
        routes.put("controllerNbMute", AlarmApi::nbMute);
        routes.put("getPlanePointByChannelId", AlarmApi::planePoint);
        routes.put("queryNearFireStation", AlarmApi::nearFireStation);
        routes.put("URL_queryAlarmCalls", AlarmApi::alarmCalls);
        routes.put("getAlarmCallDetails", AlarmApi::alarmCallDetails);
        routes.put("queryElectricValueByDeviceId", AlarmApi::electricValues);
        routes.put("createRealAlarm", AlarmApi::createRealAlarm);
        routes.put("queryRealAlarms", AlarmApi::queryRealAlarms);
        routes.put("getRealAlarmDetails", AlarmApi::realAlarmDetails);
        routes.put("noticeNearbyUnit", AlarmApi::noticeNearbyUnit);
        routes.put("overRealAlarm", AlarmApi::overRealAlarm);
    }

    /** Branches within this distance of a real fire alarm are notified by noticeNearbyUnit. */
    static final double NEARBY_KM = 20;

    /** Great-circle distance in km. */
    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371.0;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    static double round2(double d) {
        return Math.round(d * 100) / 100.0;
    }

    private static Map<String, Object> alarm(Req req) {
        String id = req.param("alarmId", req.param("id"));
        Map<String, Object> a = Store.get().first("alarms", r -> Store.is(r, "alarmId", id)
                && (!req.has("tableName") || r.get("tableName") == null || Store.is(r, "tableName", req.param("tableName"))));
        if (a == null) {
            throw new ApiError("1", "警情不存在");
        }
        return a;
    }

    private static void addRecord(Map<String, Object> alarm, Req req, String description) {
        Map<String, Object> acc = AccountApi.account(req);
        Store.get().insert("alarmRecords", "alarmRecordId", row("alarmId", alarm.get("alarmId"),
                "createDate", Store.now(),
                "name", acc == null ? "" : acc.get("name"),
                "role", acc == null ? "" : roleName(str(acc.get("type"))),
                "description", description));
    }

    static String roleName(String type) {
        switch (type) {
            case "1":
                return "管理员";
            case "2":
                return "消防主管";
            case "3":
                return "值班员工";
            case "4":
                return "场所主管";
            default:
                return "";
        }
    }

    private static void setAlarm(Map<String, Object> alarm, Map<String, Object> changes) {
        Store.get().update("alarms", eq("alarmId", alarm.get("alarmId"), "tableName", alarm.get("tableName")), changes);
    }

    private static Object particulars(Req req) {
        Store db = Store.get();
        Map<String, Object> a = alarm(req);
        Map<String, Object> b = db.one("unitBranches", "unitBranchId", a.get("unitBranchId"));
        Map<String, Object> d = db.one("devices", "deviceId", a.get("deviceId"));
        Map<String, Object> c = db.one("deviceChannels", "deviceChannelId", a.get("channelId"));
        if (b != null) {
            a.putIfAbsent("unitName", b.get("unitName"));
            a.putIfAbsent("unitBranchName", b.get("unitBranchName"));
            a.putIfAbsent("unitBranchAddress", b.get("unitBranchAddress"));
            a.putIfAbsent("roomPhone", b.get("roomPhone"));
            a.putIfAbsent("longitude", b.get("longitude"));
            a.putIfAbsent("latitude", b.get("latitude"));
        }
        if (d != null) {
            a.putIfAbsent("deviceDesc", d.get("deviceName"));
        }
        if (c != null) {
            a.putIfAbsent("channelAreaId", c.get("channelAreaId"));
            a.putIfAbsent("deviceAddr", str(c.get("areaName")) + str(c.get("location")));
        }
        if (a.get("dealDate") == null) {
            a.put("dealDate", 0);
        }
        if (a.get("safeRank") == null) {
            a.put("safeRank", "null");
        }
        return fill(a, "type", "sourceType", "state", "deviceId", "unitBranchAddress", "channelAreaId", "channelId",
                "hostTime", "deviceDesc", "unitName", "deviceAddr", "unitBranchName", "createDate", "description",
                "roomPhone", "firstDate", "lastDate", "sumNumber", "longitude", "latitude");
    }

    private static Object record(Req req) {
        Map<String, Object> a = alarm(req);
        List<Map<String, Object>> list = Store.get().find("alarmRecords", eq("alarmId", a.get("alarmId")));
        list.sort(Store.by("createDate"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : list) {
            out.add(fill(row("createDate", r.get("createDate"), "name", r.get("name"), "role", r.get("role"),
                    "description", r.get("description")), "name", "role", "description"));
        }
        return out;
    }

    private static Object confirm(Req req) {
        Map<String, Object> a = alarm(req);
        if (!"1".equals(str(a.get("state")))) {
            throw new ApiError("1", "该警情已确认");
        }
        setAlarm(a, row("state", "2", "dealDate", System.currentTimeMillis()));
        addRecord(a, req, "确认警情");
        return null;
    }

    /** resultType 1 real fire (a real fire alarm is opened, stations notified), 3 false alarm; the alert is over. */
    private static Object handling(Req req) {
        Map<String, Object> a = alarm(req);
        if ("4".equals(str(a.get("state")))) {
            throw new ApiError("1", "该警情已处理");
        }
        String resultType = req.require("resultType");
        setAlarm(a, row("state", "4", "resultType", resultType, "isCall", req.value("isCall"),
                "falseReason", req.value("falseReason"), "stationIds", req.value("stationIds"),
                "overDate", Store.now()));
        if ("1".equals(resultType)) {
            Map<String, Object> acc = AccountApi.account(req);
            Store.get().insert("realAlarms", "realAlarmId", row("alarmId", a.get("alarmId"), "type", a.get("type"),
                    "hostTime", a.get("hostTime"), "dealName", acc == null ? "" : acc.get("name"),
                    "confirmDate", Store.now(),
                    "tableName", a.get("tableName"), "unitBranchId", a.get("unitBranchId"),
                    "deviceId", a.get("deviceId"), "channelId", a.get("channelId"), "sourceType", a.get("sourceType"),
                    "description", a.get("description"), "isCall", req.value("isCall"),
                    "stationIds", req.value("stationIds"), "state", "1", "createDate", Store.now()));
            String stations = req.value("stationIds");
            addRecord(a, req, "处理为真实火警" + ("1".equals(req.value("isCall")) ? "，已拨打119" : "")
                    + (stations.isEmpty() ? "" : "，已通知附近消防站"));
        } else {
            addRecord(a, req, "处理为误报" + (req.value("falseReason").isEmpty() ? "" : "：" + req.value("falseReason")));
        }
        return null;
    }

    /** Turns the alert into a hidden trouble (source 1, 预警判断); the alert is over. */
    private static Object createTrouble(Req req) {
        Map<String, Object> a = alarm(req);
        Map<String, Object> acc = AccountApi.account(req);
        String explain = req.value("description").isEmpty() ? str(a.get("description")) : req.value("description");
        Object id = Store.get().insert("hiddenTroubles", "hiddenTroubleId", row(
                "unitBranchId", a.get("unitBranchId"),
                "troubleExplain", explain,
                "reportName", acc == null ? "" : acc.get("name"),
                "reportPhone", acc == null ? "" : str(acc.get("tel")),
                "createDate", Store.now(),
                "troubleState", "1",
                "sourceType", "1",
                "alarmId", a.get("alarmId"),
                "initialImage", req.value("initialImage")));
        setAlarm(a, row("state", "4", "resultType", "2", "overDate", Store.now()));
        addRecord(a, req, "处理成隐患");
        return str(id);
    }

    private static Object maintenance(Req req) {
        Map<String, Object> a = alarm(req);
        Object id = RepairApi.create(req, str(a.get("unitBranchId")), req.value("faultContent"), "",
                req.value("repairRank"));
        setAlarm(a, row("state", "4", "resultType", "2", "overDate", Store.now()));
        addRecord(a, req, "生成维修单");
        return str(id);
    }

    private static Map<String, Object> device(Req req) {
        Map<String, Object> d = Store.get().one("devices", "deviceId", req.require("deviceId"));
        if (d == null) {
            throw new ApiError("1", "设备不存在");
        }
        return d;
    }

    /** Answers code 0 when the device can be muted from the app (canMute "1"). */
    private static Object muteDevice(Req req) {
        Map<String, Object> d = device(req);
        if (!"1".equals(str(d.get("canMute")))) {
            throw new ApiError("1", "该设备不支持远程消音");
        }
        return row("deviceId", str(d.get("deviceId")), "muteDate", d.get("muteDate"));
    }

    private static Object nbMute(Req req) {
        Map<String, Object> d = device(req);
        if (!"1".equals(str(d.get("canMute")))) {
            throw new ApiError("1", "该设备不支持远程消音");
        }
        Store.get().update("devices", eq("deviceId", d.get("deviceId")), row("muteDate", Store.now()));
        Store.get().insert("deviceCommands", "commandId", row("deviceId", d.get("deviceId"),
                "kind", req.param("kind"), "createDate", Store.now()));
        return null;
    }

    private static Object planePoint(Req req) {
        Map<String, Object> c = Store.get().one("deviceChannels", "deviceChannelId", req.require("deviceChannelId"));
        if (c == null || str(c.get("point")).isEmpty()) {
            throw new ApiError("1", "该点位未标注");
        }
        return row("deviceChannelId", str(c.get("deviceChannelId")), "point", c.get("point"));
    }

    /** The fire stations by distance from the branch. */
    private static Object nearFireStation(Req req) {
        Store db = Store.get();
        Map<String, Object> b = db.one("unitBranches", "unitBranchId", req.require("unitBranchId"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> s : db.all("fireStations")) {
            double km = b == null ? 0 : distanceKm(num(b.get("latitude")), num(b.get("longitude")),
                    num(s.get("latitude")), num(s.get("longitude")));
            out.add(row("fireStationId", str(s.get("fireStationId")), "name", s.get("name"),
                    "address", s.get("address"), "phone", s.get("phone"), "distance", round2(km)));
        }
        out.sort(Store.by("distance"));
        return out;
    }

    private static Map<String, Object> callRow(Map<String, Object> c) {
        Store db = Store.get();
        Map<String, Object> b = db.one("unitBranches", "unitBranchId", c.get("callBranchId"));
        Object distance = "";
        if (b != null && c.get("latitude") != null) {
            distance = round2(distanceKm(num(b.get("latitude")), num(b.get("longitude")),
                    num(c.get("latitude")), num(c.get("longitude"))));
        }
        return fill(row("alarmCallId", str(c.get("alarmCallId")), "unitName", c.get("unitName"),
                "unitBrachName", c.get("unitBrachName"), "address", c.get("address"), "alarmDate", c.get("alarmDate"),
                "name", c.get("name"), "phone", c.get("phone"), "distance", distance),
                "unitName", "unitBrachName", "address", "alarmDate", "name", "phone");
    }

    private static Object alarmCalls(Req req) {
        List<Map<String, Object>> list = Store.get().find("alarmCalls", eq("callBranchId", req.require("callBranchId")));
        list.sort(Store.by("alarmDate").reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : req.page(list)) {
            out.add(callRow(c));
        }
        return out;
    }

    private static Object alarmCallDetails(Req req) {
        Map<String, Object> c = Store.get().one("alarmCalls", "alarmCallId", req.require("alarmCallId"));
        if (c == null) {
            throw new ApiError("1", "报警信息不存在");
        }
        return callRow(c);
    }

    /** The device's electrical values grouped by series key (adl, bdl, dy, ld, awd, dl, yggl...), oldest first. */
    private static Object electricValues(Req req) {
        Map<String, Object> d = device(req);
        List<Map<String, Object>> list = Store.get().find("electricValues", eq("deviceId", d.get("deviceId")));
        list.sort(Store.by("createDate"));
        Map<String, Object> out = row();
        for (Map<String, Object> v : list) {
            @SuppressWarnings("unchecked")
            List<Object> series = (List<Object>) out.computeIfAbsent(str(v.get("key")), k -> new ArrayList<>());
            series.add(row("createDate", v.get("createDate"), "number", str(v.get("number"))));
        }
        return out;
    }

    /** The one-key alarm: a real fire alarm of the branch reported by a person, with the photo taken. */
    private static Object createRealAlarm(Req req) {
        String branchId = req.require("unitBranchId");
        StringBuilder images = new StringBuilder();
        for (Req.Upload u : req.files(null)) {
            if (images.length() > 0) {
                images.append(',');
            }
            images.append(u.name);
        }
        String who = req.value("name") + (req.value("tel").isEmpty() ? "" : "（" + req.value("tel") + "）");
        Object id = Store.get().insert("realAlarms", "realAlarmId", row(
                "unitBranchId", branchId,
                "type", "1",
                "sourceType", "",
                "state", "1",
                "description", "一键报警：" + who,
                "reporterId", req.value("accountId"),
                "dealName", req.value("name"),
                "latitude", req.value("latitude"),
                "longitude", req.value("longitude"),
                "image", images.toString(),
                "createDate", Store.now(),
                "confirmDate", Store.now()));
        return str(id);
    }

    private static Object queryRealAlarms(Req req) {
        List<Map<String, Object>> list = Store.get().find("realAlarms", eq("unitBranchId", req.require("unitBranchId")));
        list.sort(Store.by("createDate").reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : req.page(list)) {
            out.add(fill(row("realAlarmId", str(r.get("realAlarmId")), "createDate", r.get("createDate"),
                    "description", r.get("description"), "state", str(r.get("state"))), "createDate", "description"));
        }
        return out;
    }

    private static Map<String, Object> realAlarm(Req req) {
        Map<String, Object> r = Store.get().one("realAlarms", "realAlarmId", req.require("realAlarmId"));
        if (r == null) {
            throw new ApiError("1", "火警不存在");
        }
        return r;
    }

    /** A real fire alarm with its branch, device and channel, and who was on duty (an open sign-in) then. */
    private static Object realAlarmDetails(Req req) {
        Store db = Store.get();
        Map<String, Object> r = realAlarm(req);
        Map<String, Object> b = db.one("unitBranches", "unitBranchId", r.get("unitBranchId"));
        Map<String, Object> d = db.one("devices", "deviceId", r.get("deviceId"));
        Map<String, Object> c = db.one("deviceChannels", "deviceChannelId", r.get("channelId"));
        Map<String, Object> duty = db.first("signins", eq("unitBranchId", r.get("unitBranchId"), "state", "1"));
        if (b != null) {
            r.putIfAbsent("unitName", b.get("unitName"));
            r.putIfAbsent("unitBranchName", b.get("unitBranchName"));
            r.putIfAbsent("unitBranchAddress", b.get("unitBranchAddress"));
        }
        if (d != null) {
            r.putIfAbsent("deviceDesc", d.get("deviceName"));
        }
        if (c != null) {
            r.putIfAbsent("channelAreaId", str(c.get("channelAreaId")));
        }
        r.putIfAbsent("ondutyName", duty == null ? "" : duty.get("name"));
        r.put("state", str(r.get("state")));
        r.put("image", req.urls(r.get("image")));
        return fill(r, "type", "sourceType", "hostTime", "ondutyName", "deviceId", "channelAreaId", "channelId",
                "unitName", "unitBranchName", "unitBranchAddress", "description", "deviceDesc", "dealName", "createDate",
                "confirmDate");
    }

    /** Tells the other branches within NEARBY_KM: each gets the alarm in its nearby alarm calls. Replies data.count. */
    private static Object noticeNearbyUnit(Req req) {
        Store db = Store.get();
        Map<String, Object> r = realAlarm(req);
        if ("1".equals(str(r.get("noticed")))) {
            throw new ApiError("1", "已通知过附近单位");
        }
        Map<String, Object> b = db.one("unitBranches", "unitBranchId", r.get("unitBranchId"));
        if (b == null) {
            throw new ApiError("1", "场所不存在");
        }
        Map<String, Object> acc = AccountApi.account(req);
        int count = 0;
        for (Map<String, Object> other : db.all("unitBranches")) {
            if (Store.is(other, "unitBranchId", b.get("unitBranchId"))) {
                continue;
            }
            double km = distanceKm(num(b.get("latitude")), num(b.get("longitude")),
                    num(other.get("latitude")), num(other.get("longitude")));
            if (km <= NEARBY_KM) {
                db.insert("alarmCalls", "alarmCallId", row("callBranchId", other.get("unitBranchId"),
                        "realAlarmId", r.get("realAlarmId"), "unitName", b.get("unitName"),
                        "unitBrachName", b.get("unitBranchName"), "address", b.get("unitBranchAddress"),
                        "alarmDate", r.get("createDate"), "name", acc == null ? "" : acc.get("name"),
                        "phone", acc == null ? "" : str(acc.get("tel")),
                        "latitude", b.get("latitude"), "longitude", b.get("longitude")));
                count++;
            }
        }
        db.update("realAlarms", eq("realAlarmId", r.get("realAlarmId")), row("noticed", "1"));
        return row("count", count);
    }

    private static Object overRealAlarm(Req req) {
        Map<String, Object> r = realAlarm(req);
        if ("2".equals(str(r.get("state")))) {
            throw new ApiError("1", "该火警已结束");
        }
        Map<String, Object> acc = AccountApi.account(req);
        Store.get().update("realAlarms", eq("realAlarmId", r.get("realAlarmId")), row("state", "2",
                "overDate", Store.now(), "dealName", acc == null ? "" : acc.get("name")));
        return null;
    }
}
