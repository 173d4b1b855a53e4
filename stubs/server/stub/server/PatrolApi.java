package stub.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stub.server.Store.eq;
import static stub.server.Store.fill;
import static stub.server.Store.row;
import static stub.server.Store.str;

/**
 * Server stand-in endpoints.
 * Patrol points (with the device channels checked at each, channelIdList) and the inspection results of
 * one channel at a point (patrolItems).
 */
public class PatrolApi {

    public static void register(Map<String, Handler> routes) {
        routes.put("getPatrolPointDetails", PatrolApi::pointDetails);
        routes.put("URL_point_Modify", PatrolApi::pointModify);
        routes.put("URL_point_Increase", PatrolApi::pointIncrease);
        routes.put("URL_onduty_query", PatrolApi::ondutyQuery);
        routes.put("URL_onduty_increase", PatrolApi::ondutyIncrease);
        routes.put("URL_onduty_change", PatrolApi::ondutyChange);
        routes.put("queryPatrolEquipment", PatrolApi::queryEquipment);
        routes.put("addPatrolEquipment", PatrolApi::addEquipment);
    }

    /** A channel of a point: a device channel, else a custom patrol channel. */
    static Map<String, Object> channel(Object id) {
        Map<String, Object> c = Store.get().one("deviceChannels", "deviceChannelId", id);
        if (c != null) {
            return c;
        }
        return Store.get().one("patrolChannels", "deviceChannelId", id);
    }

    @SuppressWarnings("unchecked")
    static List<Object> channelIds(Map<String, Object> point) {
        Object v = point.get("channelIdList");
        return v instanceof List ? new ArrayList<>((List<Object>) v) : new ArrayList<>();
    }

    private static Map<String, Object> point(Req req) {
        Store db = Store.get();
        Map<String, Object> p = null;
        if (req.has("patrolPointId")) {
            p = db.one("patrolPoints", "patrolPointId", req.param("patrolPointId"));
        } else if (req.has("nfcNumber")) {
            p = db.one("patrolPoints", "nfcNumber", req.param("nfcNumber"));
        }
        if (p == null) {
            throw new ApiError("1", "巡查点不存在");
        }
        return p;
    }

    private static Object pointDetails(Req req) {
        Map<String, Object> p = point(req);
        List<Map<String, Object>> channels = new ArrayList<>();
        for (Object id : channelIds(p)) {
            Map<String, Object> c = channel(id);
            if (c != null) {
                Map<String, Object> item = taskItem(p.get("patrolPointId"), id);
                channels.add(fill(row("deviceChannelId", str(c.get("deviceChannelId")), "channelName", c.get("channelName"),
                        "location", c.get("location"), "type", c.get("type") == null ? "2" : str(c.get("type")),
                        "deviceId", str(c.get("deviceId")),
                        "patrolItemsId", item == null ? "null" : str(item.get("patrolItemsId")),
                        "patrolResult", item == null ? "" : str(item.get("patrolResult"))), "channelName", "location"));
            }
        }
        Map<String, Object> record = taskItem(p.get("patrolPointId"), "");
        Map<String, Object> area = Store.get().one("areas", "channelAreaId", p.get("areaId"));
        Map<String, Object> out = row("patrolPointId", str(p.get("patrolPointId")),
                "pointName", p.get("pointName"),
                "pointLocation", p.get("pointLocation"),
                "areaId", str(p.get("areaId")),
                "areaName", area == null ? "" : area.get("areaName"),
                "nfcNumber", p.get("nfcNumber"),
                "createDate", p.get("createDate"),
                "name", p.get("name"),
                "checkPointId", "",
                "pointRecord", record == null ? "" : record.get("pointRecord"),
                "channelList", channels);
        return fill(out, "pointName", "pointLocation", "nfcNumber", "createDate", "name", "pointRecord");
    }

    /**
     * Today's last result of a channel (channelId "": the point note) saved for the point outside a patrol
     * check (a task inspection: unitBranchId sent instead of checkPointId), or null.
     */
    private static Map<String, Object> taskItem(Object pointId, Object channelId) {
        Map<String, Object> last = null;
        for (Map<String, Object> item : Store.get().find("patrolItems", r -> Store.is(r, "patrolPointId", pointId)
                && str(r.get("checkPointId")).isEmpty() && str(r.get("channelId")).equals(str(channelId))
                && str(r.get("createDate")).startsWith(Store.today()))) {
            last = item;
        }
        return last;
    }

    private static boolean nfcTaken(String nfc, String exceptPointId) {
        return !nfc.isEmpty() && Store.get().first("patrolPoints",
                r -> Store.is(r, "nfcNumber", nfc) && !Store.is(r, "patrolPointId", exceptPointId)) != null;
    }

    /**
     * Three uses: with point fields (pointName, pointLocation, nfcNumber, areaId) it saves those that are sent;
     * with id it removes that channel from the point; otherwise it sets the point's channels to the
     * channelIdList values sent (none sent: no channels).
     */
    private static Object pointModify(Req req) {
        Store db = Store.get();
        Map<String, Object> p = db.one("patrolPoints", "patrolPointId", req.require("patrolPointId"));
        if (p == null) {
            throw new ApiError("1", "巡查点不存在");
        }
        Object id = p.get("patrolPointId");
        boolean fields = false;
        for (String k : new String[]{"pointName", "pointLocation", "nfcNumber", "areaId"}) {
            fields |= req.params.containsKey(k);
        }
        if (fields) {
            Map<String, Object> changes = row("modifyDate", Store.now());
            for (String k : new String[]{"pointName", "pointLocation", "nfcNumber", "areaId"}) {
                if (!req.value(k).isEmpty()) {
                    changes.put(k, req.value(k));
                }
            }
            if (nfcTaken(req.value("nfcNumber"), str(id))) {
                throw new ApiError("1", "该NFC标签已绑定其他巡查点");
            }
            db.update("patrolPoints", eq("patrolPointId", id), changes);
        } else if (req.has("id")) {
            List<Object> ids = channelIds(p);
            ids.removeIf(c -> str(c).equals(req.param("id")));
            db.update("patrolPoints", eq("patrolPointId", id), row("channelIdList", ids));
        } else {
            List<Object> ids = new ArrayList<>();
            for (String c : req.params("channelIdList")) {
                for (String one : c.split(",")) {
                    if (!one.trim().isEmpty() && !ids.contains(one.trim())) {
                        ids.add(one.trim());
                    }
                }
            }
            db.update("patrolPoints", eq("patrolPointId", id), row("channelIdList", ids));
        }
        return null;
    }

    private static Object pointIncrease(Req req) {
        String nfc = req.value("nfcNumber");
        if (nfcTaken(nfc, "")) {
            throw new ApiError("1", "该NFC标签已绑定其他巡查点");
        }
        if (req.value("pointName").isEmpty()) {
            throw new ApiError("1", "请填写巡查点名称");
        }
        Map<String, Object> a = AccountApi.account(req);
        Object id = Store.get().insert("patrolPoints", "patrolPointId", row(
                "unitBranchId", req.require("unitBranchId"),
                "pointName", req.value("pointName"),
                "pointLocation", req.value("pointLocation"),
                "areaId", req.value("areaId"),
                "nfcNumber", nfc,
                "name", a == null ? "" : a.get("name"),
                "createDate", Store.now(),
                "channelIdList", new ArrayList<>()));
        return str(id);
    }

    private static Object ondutyQuery(Req req) {
        Map<String, Object> item = Store.get().one("patrolItems", "patrolItemsId", req.require("patrolItemsId"));
        if (item == null) {
            throw new ApiError("1", "巡查记录不存在");
        }
        Map<String, Object> c = channel(item.get("channelId"));
        Map<String, Object> out = row("patrolItemsId", str(item.get("patrolItemsId")),
                "channelName", c == null ? "" : c.get("channelName"),
                "channelLocation", c == null ? "" : c.get("location"),
                "patrolResult", str(item.get("patrolResult")),
                "dealResult", str(item.get("dealResult")),
                "patrolContent", item.get("patrolContent"),
                "image", req.urls(item.get("image")),
                "createDate", item.get("createDate"));
        return fill(out, "channelName", "channelLocation", "patrolContent");
    }

    /** Every parameter sent is kept on the new result; returns its patrolItemsId. */
    private static Object ondutyIncrease(Req req) {
        if (req.value("patrolResult").isEmpty() && !req.params.containsKey("pointRecord")) {
            throw new ApiError("1", "请选择设备状态");
        }
        Map<String, Object> item = row();
        for (String k : req.params.keySet()) {
            item.put(k, req.value(k));
        }
        Map<String, Object> a = AccountApi.account(req);
        item.put("name", a == null ? "" : a.get("name"));
        item.put("createDate", Store.now());
        return str(Store.get().insert("patrolItems", "patrolItemsId", item));
    }

    private static Object ondutyChange(Req req) {
        Map<String, Object> changes = row("modifyDate", Store.now());
        for (String k : new String[]{"patrolResult", "dealResult", "patrolContent", "image"}) {
            if (req.params.containsKey(k)) {
                changes.put(k, req.value(k));
            }
        }
        if ("".equals(changes.get("image"))) {
            changes.remove("image");
        }
        if (Store.get().update("patrolItems", eq("patrolItemsId", req.require("patrolItemsId")), changes) == 0) {
            throw new ApiError("1", "巡查记录不存在");
        }
        return null;
    }

    /** The category code of a device as the pick list shows it (water level 4, water pressure 3, else its deviceType). */
    private static String category(Map<String, Object> device) {
        String type = str(device.get("deviceType"));
        if ("9".equals(type)) {
            String nb = str(device.get("nbType"));
            return "1".equals(nb) || "2".equals(nb) ? "4" : "3";
        }
        return type;
    }

    /** The branch's devices (type 1) or device channels (type 2) to pick for a patrol point. */
    private static Object queryEquipment(Req req) {
        Store db = Store.get();
        String branchId = req.require("unitBranchId");
        List<Map<String, Object>> out = new ArrayList<>();
        if ("1".equals(req.param("type", "1"))) {
            for (Map<String, Object> d : db.find("devices", eq("unitBranchId", branchId))) {
                out.add(fill(row("type", "1", "deviceId", str(d.get("deviceId")), "deviceName", d.get("deviceName"),
                        "deviceType", category(d), "location", DeviceApi.areaName(d.get("channelAreaId")) + str(d.get("location")),
                        "devSerialNo", d.get("devSerialNo")), "deviceName", "devSerialNo"));
            }
        } else {
            for (Map<String, Object> c : db.find("deviceChannels", eq("unitBranchId", branchId))) {
                Map<String, Object> d = db.one("devices", "deviceId", c.get("deviceId"));
                out.add(fill(row("type", "2", "deviceChannelId", str(c.get("deviceChannelId")), "deviceId", str(c.get("deviceId")),
                        "channelName", c.get("channelName"), "system", d == null ? "" : category(d),
                        "location", DeviceApi.areaName(c.get("channelAreaId")) + str(c.get("location")),
                        "channelIndex", c.get("channelIndex"), "addressCode", c.get("addressCode")),
                        "channelName", "channelIndex", "addressCode"));
            }
        }
        return req.page(out);
    }

    /** Adds the picked channels, and every channel of the picked devices, to the point. */
    private static Object addEquipment(Req req) {
        Store db = Store.get();
        if (req.value("patrolPointId").isEmpty()) {
            throw new ApiError("1", "请先保存巡查点");
        }
        Map<String, Object> p = db.one("patrolPoints", "patrolPointId", req.value("patrolPointId"));
        if (p == null) {
            throw new ApiError("1", "巡查点不存在");
        }
        List<Object> ids = channelIds(p);
        List<String> add = new ArrayList<>();
        for (String c : req.value("channelIds").split(",")) {
            if (!c.trim().isEmpty()) {
                add.add(c.trim());
            }
        }
        for (String d : req.value("deviceIds").split(",")) {
            if (!d.trim().isEmpty()) {
                for (Map<String, Object> c : db.find("deviceChannels", eq("deviceId", d.trim()))) {
                    add.add(str(c.get("deviceChannelId")));
                }
            }
        }
        if (add.isEmpty()) {
            throw new ApiError("1", "请选择设备");
        }
        for (String id : add) {
            boolean present = false;
            for (Object o : ids) {
                present |= str(o).equals(id);
            }
            if (!present) {
                ids.add(id);
            }
        }
        db.update("patrolPoints", eq("patrolPointId", p.get("patrolPointId")), row("channelIdList", ids));
        return null;
    }
}
