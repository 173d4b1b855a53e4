package stub.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import static stub.server.Store.eq;
import static stub.server.Store.fill;
import static stub.server.Store.num;
import static stub.server.Store.row;
import static stub.server.Store.str;

/**
 * The daily patrol of a branch (patrols: one per branch and day, patrolDate "yyyy-MM-dd") and the check of a
 * patrol point within it (checkPoints: checkState 0 open / 1 done, patrolType 1 record / 2 clock-in); the
 * branch's patrol points as tasks, their custom channels, and the patrol history of a day and of a point.
 * A point is to be checked patrolCount times a day (1 when the point names none).
 */
public class PatrolTaskApi {

    public static void register(Map<String, Handler> routes) {
        routes.put("URL_Task_information", PatrolTaskApi::taskInformation);
        routes.put("URL_delete_point", PatrolTaskApi::deletePoint);
        routes.put("createPatrolChannel", PatrolTaskApi::createPatrolChannel);
        routes.put("URL_patrol", PatrolTaskApi::patrol);
        routes.put("URL_query_data", PatrolTaskApi::queryData);
        routes.put("URL_queryPatrolDay", PatrolTaskApi::patrolDays);
        routes.put("URL_nfc_pointIm", PatrolTaskApi::nfcPoint);
        routes.put("modifyCheckPoint", PatrolTaskApi::modifyCheckPoint);
        routes.put("URL_query_history_point", PatrolTaskApi::historyOfPoint);
        routes.put("URL_query_point", PatrolTaskApi::checkPointDetails);
    }

    static int allCount(Map<String, Object> point) {
        int n = (int) num(point.get("patrolCount"));
        return n > 0 ? n : 1;
    }

    static List<Map<String, Object>> points(String branchId) {
        List<Map<String, Object>> list = Store.get().find("patrolPoints", eq("unitBranchId", branchId));
        list.sort(Store.by("patrolPointId"));
        return list;
    }

    /** The patrol of a branch on a day, or null. */
    static Map<String, Object> patrolOf(String branchId, String day) {
        return Store.get().first("patrols", eq("unitBranchId", branchId, "patrolDate", day));
    }

    static int overCount(Object patrolId, Object pointId) {
        if (patrolId == null) {
            return 0;
        }
        return Store.get().count("checkPoints", eq("patrolId", patrolId, "patrolPointId", pointId, "checkState", "1"));
    }

    static Map<String, Object> pointRow(Map<String, Object> p, Object patrolId) {
        return fill(row("patrolPointId", str(p.get("patrolPointId")),
                "pointName", p.get("pointName"),
                "pointLocation", p.get("pointLocation"),
                "nfcNumber", p.get("nfcNumber"),
                "channelCount", String.valueOf(PatrolApi.channelIds(p).size()),
                "overCount", String.valueOf(overCount(patrolId, p.get("patrolPointId"))),
                "allCount", String.valueOf(allCount(p))), "pointName", "pointLocation", "nfcNumber");
    }

    /** Counts and points of a branch's patrol of a day; allKey names the total. */
    static Map<String, Object> daySummary(String branchId, Map<String, Object> patrol, String allKey) {
        Object patrolId = patrol == null ? null : patrol.get("patrolId");
        List<Map<String, Object>> list = new ArrayList<>();
        int all = 0;
        int over = 0;
        for (Map<String, Object> p : points(branchId)) {
            int need = allCount(p);
            all += need;
            over += Math.min(need, overCount(patrolId, p.get("patrolPointId")));
            list.add(pointRow(p, patrolId));
        }
        float rate = all == 0 ? 0f : (float) over / all;
        return row("patrolId", patrolId == null ? "" : str(patrolId),
                "overPatrolCount", String.valueOf(over),
                allKey, String.valueOf(all),
                "overRate", String.valueOf(rate),
                "pointList", list);
    }

    /** The branch's patrol points with today's counts. */
    private static Object taskInformation(Req req) {
        String branchId = req.require("unitBranchId");
        Map<String, Object> patrol = patrolOf(branchId, Store.today());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : points(branchId)) {
            out.add(pointRow(p, patrol == null ? null : patrol.get("patrolId")));
        }
        return out;
    }

    private static Object deletePoint(Req req) {
        if (Store.get().delete("patrolPoints", eq("patrolPointId", req.require("patrolPointId"))) == 0) {
            throw new ApiError("1", "巡查点不存在");
        }
        return null;
    }

    /** A custom channel (not a device channel) added to a patrol point; its id is free in both channel tables. */
    private static Object createPatrolChannel(Req req) {
        Store db = Store.get();
        Map<String, Object> p = db.one("patrolPoints", "patrolPointId", req.require("patrolPointId"));
        if (p == null) {
            throw new ApiError("1", "巡查点不存在");
        }
        if (req.value("channelName").isEmpty()) {
            throw new ApiError("1", "请填写设备名称");
        }
        long id = Math.max(db.nextId("deviceChannels", "deviceChannelId"), db.nextId("patrolChannels", "deviceChannelId"));
        String areaId = req.value("channaleAreaId");
        db.insert("patrolChannels", "deviceChannelId", row("deviceChannelId", id,
                "unitBranchId", req.param("unitBranchId", str(p.get("unitBranchId"))),
                "patrolPointId", p.get("patrolPointId"),
                "channelName", req.value("channelName"),
                "addressCode", req.value("addressCode"),
                "location", req.value("location"),
                "channelAreaId", areaId,
                "areaName", DeviceApi.areaName(areaId),
                "createDate", Store.now()));
        List<Object> ids = PatrolApi.channelIds(p);
        ids.add(String.valueOf(id));
        db.update("patrolPoints", eq("patrolPointId", p.get("patrolPointId")), row("channelIdList", ids));
        return String.valueOf(id);
    }

    /** Today's patrol of the branch (started on the first call of the day). */
    private static Object patrol(Req req) {
        String branchId = req.require("unitBranchId");
        Store db = Store.get();
        Map<String, Object> patrol = patrolOf(branchId, Store.today());
        if (patrol == null) {
            db.insert("patrols", "patrolId", row("unitBranchId", branchId, "patrolDate", Store.today(),
                    "createDate", Store.now()));
            patrol = patrolOf(branchId, Store.today());
        }
        return daySummary(branchId, patrol, "allPointCount");
    }

    /** The patrol of the day of dateTime ("yyyy-MM-dd ..."). */
    private static Object queryData(Req req) {
        String branchId = req.require("unitBranchId");
        String day = req.require("dateTime");
        day = day.length() >= 10 ? day.substring(0, 10) : day;
        return daySummary(branchId, patrolOf(branchId, day), "allPatrolCount");
    }

    /** The days ("yyyy-MM-dd") of the month of dateTime on which a point of the branch was checked. */
    private static Object patrolDays(Req req) {
        String branchId = req.require("unitBranchId");
        String month = req.require("dateTime");
        month = month.length() >= 7 ? month.substring(0, 7) : month;
        TreeSet<String> days = new TreeSet<>();
        for (Map<String, Object> patrol : Store.get().find("patrols", eq("unitBranchId", branchId))) {
            String day = str(patrol.get("patrolDate"));
            if (day.startsWith(month) && Store.get().count("checkPoints",
                    eq("patrolId", patrol.get("patrolId"), "checkState", "1")) > 0) {
                days.add(day);
            }
        }
        return new ArrayList<>(days);
    }

    /** The record of a point check: the point note and photos saved with the check (type 3, no channel). */
    static Map<String, Object> pointRecord(Object checkPointId) {
        Map<String, Object> last = null;
        for (Map<String, Object> item : Store.get().find("patrolItems", eq("checkPointId", checkPointId))) {
            if (item.containsKey("pointRecord") && str(item.get("channelId")).isEmpty()) {
                last = item;
            }
        }
        return last;
    }

    /**
     * Starts (or goes on with) the check of a point in a patrol: the point by nfcNumber or patrolPointId;
     * answers the check with the point and its channels, and what this check has found so far; overCount
     * counts this check (a clock-in patrol shows it as done right away).
     */
    private static Object nfcPoint(Req req) {
        Store db = Store.get();
        Map<String, Object> patrol = db.one("patrols", "patrolId", req.value("patrolId"));
        if (patrol == null) {
            throw new ApiError("-1", "当前没有任务事项!");
        }
        Map<String, Object> p = null;
        if (!req.value("nfcNumber").isEmpty()) {
            p = db.first("patrolPoints", eq("nfcNumber", req.value("nfcNumber"), "unitBranchId", patrol.get("unitBranchId")));
            if (p == null) {
                throw new ApiError("-1", "该NFC标签未绑定巡查点");
            }
        } else if (!req.value("patrolPointId").isEmpty()) {
            p = db.one("patrolPoints", "patrolPointId", req.value("patrolPointId"));
        }
        if (p == null) {
            throw new ApiError("-1", "巡查点不存在");
        }
        Object pointId = p.get("patrolPointId");
        Map<String, Object> check = db.first("checkPoints", eq("patrolId", patrol.get("patrolId"),
                "patrolPointId", pointId, "checkState", "0"));
        if (check == null) {
            if (overCount(patrol.get("patrolId"), pointId) >= allCount(p)) {
                throw new ApiError("-1", "该点位今日巡查次数已完成");
            }
            Map<String, Object> a = AccountApi.account(req);
            db.insert("checkPoints", "checkPointId", row("patrolId", patrol.get("patrolId"),
                    "patrolPointId", pointId, "unitBranchId", patrol.get("unitBranchId"),
                    "checkState", "0", "taskState", req.value("taskState"),
                    "patrolName", a == null ? "" : a.get("name"),
                    "startDate", Store.now()));
            check = db.first("checkPoints", eq("patrolId", patrol.get("patrolId"), "patrolPointId", pointId,
                    "checkState", "0"));
        }
        Object checkId = check.get("checkPointId");
        List<Map<String, Object>> channels = new ArrayList<>();
        for (Object id : PatrolApi.channelIds(p)) {
            Map<String, Object> c = PatrolApi.channel(id);
            if (c == null) {
                continue;
            }
            Map<String, Object> item = db.first("patrolItems", eq("checkPointId", checkId, "channelId", id));
            channels.add(fill(row("deviceChannelId", str(c.get("deviceChannelId")),
                    "channelName", c.get("channelName"),
                    "location", c.get("location"),
                    "type", c.get("type") == null ? "2" : str(c.get("type")),
                    "patrolItemsId", item == null ? "null" : str(item.get("patrolItemsId")),
                    "patrolResult", item == null ? "" : str(item.get("patrolResult"))), "channelName", "location"));
        }
        Map<String, Object> record = pointRecord(checkId);
        return fill(row("checkPointId", str(checkId),
                "patrolId", str(patrol.get("patrolId")),
                "patrolPointId", str(pointId),
                "pointName", p.get("pointName"),
                "pointLocation", p.get("pointLocation"),
                "areaName", DeviceApi.areaName(p.get("areaId")),
                "nfcNumber", p.get("nfcNumber"),
                "pointRecord", record == null ? "" : record.get("pointRecord"),
                "overCount", String.valueOf(overCount(patrol.get("patrolId"), pointId) + 1),
                "allCount", String.valueOf(allCount(p)),
                "channelList", channels), "pointName", "pointLocation", "nfcNumber", "pointRecord");
    }

    /** Ends a point check (checkState 1); answers the point's count for the day. */
    private static Object modifyCheckPoint(Req req) {
        Store db = Store.get();
        Map<String, Object> check = db.one("checkPoints", "checkPointId", req.require("checkPointId"));
        if (check == null) {
            throw new ApiError("1", "巡查记录不存在");
        }
        Map<String, Object> changes = row("checkState", req.param("checkState", "1"), "endDate", Store.now());
        if (!req.value("patrolType").isEmpty()) {
            changes.put("patrolType", req.value("patrolType"));
        }
        db.update("checkPoints", eq("checkPointId", check.get("checkPointId")), changes);
        Map<String, Object> p = db.one("patrolPoints", "patrolPointId", check.get("patrolPointId"));
        return row("checkPointId", str(check.get("checkPointId")),
                "overCount", String.valueOf(overCount(check.get("patrolId"), check.get("patrolPointId"))),
                "allCount", String.valueOf(p == null ? 1 : allCount(p)));
    }

    /** The finished checks of a point in a patrol, oldest first. */
    private static Object historyOfPoint(Req req) {
        Store db = Store.get();
        List<Map<String, Object>> list = db.find("checkPoints", eq("patrolId", req.require("patrolId"),
                "patrolPointId", req.require("patrolPointId"), "checkState", "1"));
        list.sort(Store.by("startDate"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : list) {
            int items = db.count("patrolItems", r -> Store.is(r, "checkPointId", c.get("checkPointId"))
                    && !str(r.get("channelId")).isEmpty());
            out.add(fill(row("checkPointId", str(c.get("checkPointId")),
                    "patrolName", c.get("patrolName"),
                    "patrolType", str(c.get("patrolType")),
                    "startDate", c.get("startDate"),
                    "endDate", c.get("endDate"),
                    "channelCount", String.valueOf(items)), "patrolName", "startDate", "endDate"));
        }
        return out;
    }

    /** One check: who, the point, its note and photos, and the result of each channel checked. */
    private static Object checkPointDetails(Req req) {
        Store db = Store.get();
        Map<String, Object> c = db.one("checkPoints", "checkPointId", req.require("checkPointId"));
        if (c == null) {
            throw new ApiError("1", "巡查记录不存在");
        }
        Map<String, Object> p = db.one("patrolPoints", "patrolPointId", c.get("patrolPointId"));
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> item : db.find("patrolItems", eq("checkPointId", c.get("checkPointId")))) {
            if (str(item.get("channelId")).isEmpty()) {
                continue;
            }
            Map<String, Object> ch = PatrolApi.channel(item.get("channelId"));
            items.add(fill(row("patrolItemsId", str(item.get("patrolItemsId")),
                    "patrolResult", str(item.get("patrolResult")),
                    "channelName", ch == null ? "" : ch.get("channelName"),
                    "channelLocation", ch == null ? "" : ch.get("location")), "channelName", "channelLocation"));
        }
        Map<String, Object> record = pointRecord(c.get("checkPointId"));
        return fill(row("checkPointId", str(c.get("checkPointId")),
                "patrolName", c.get("patrolName"),
                "patrolType", str(c.get("patrolType")),
                "startDate", c.get("startDate"),
                "pointName", p == null ? "" : p.get("pointName"),
                "pointLocation", p == null ? "" : p.get("pointLocation"),
                "nfcNumber", p == null ? "" : p.get("nfcNumber"),
                "pointRecord", record == null ? "" : record.get("pointRecord"),
                "image", record == null ? "" : req.urls(record.get("image")),
                "itemsList", items), "patrolName", "startDate", "pointName", "pointLocation", "nfcNumber", "pointRecord");
    }
}
