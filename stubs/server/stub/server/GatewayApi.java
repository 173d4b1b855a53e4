package stub.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stub.server.Store.eq;
import static stub.server.Store.num;
import static stub.server.Store.row;
import static stub.server.Store.str;

/**
 * Registering, editing and removing host devices (gateways, deviceType 13, and NB sensors, deviceType 7) and
 * the detector channels of a gateway; the transfer models a host can be (turnModels: turnModelId, turnType,
 * deviceModel, parseType, description). A device keeps the model it was registered with as the objects
 * deviceModel (from deviceModels) and turnModel, as the screens read them.
 */
public class GatewayApi {

    public static void register(Map<String, Handler> routes) {
        routes.put("URL_createHostDevice", GatewayApi::createHost);
        routes.put("URL_modifyHostDevice", GatewayApi::modifyHost);
        routes.put("delHostDevice", GatewayApi::deleteHost);
        routes.put("createDeviceChannel", GatewayApi::createChannel);
        routes.put("modifyDeviceChannel", GatewayApi::modifyChannel);
        routes.put("delDeviceChannel", GatewayApi::deleteChannel);
        routes.put("queryTModel", GatewayApi::turnModels);
    }

    /** Form fields kept as sent, by the device key they are stored under. */
    static final String[][] HOST_FIELDS = {{"deviceName", "deviceName"}, {"devSerialNo", "devSerialNo"},
            {"simCard", "simCard"}, {"simType", "simType"}, {"location", "location"}, {"comments", "comments"},
            {"channelAreaId", "channelAreaId"}, {"moduleKind", "moduleKind"}, {"nbType", "nbType"},
            {"channelCount", "channelCount"}, {"sdate2", "startDate"}, {"edate2", "endDate"},
            {"networkType", "networkType"}};

    static final String[] CHANNEL_FIELDS = {"channelName", "addressCode", "channelType", "channelKind", "location",
            "remark", "channelAreaId"};

    /** Puts the sent host fields, and the models named by deviceModelId/turnModelId, into changes. */
    static void hostFields(Req req, Map<String, Object> changes) {
        for (String[] f : HOST_FIELDS) {
            if (!req.value(f[0]).isEmpty()) {
                changes.put(f[1], req.value(f[0]));
            }
        }
        if (changes.containsKey("channelCount") && num(changes.get("channelCount")) > 99) {
            throw new ApiError("1", "通道数量上限为99个！");
        }
        Store db = Store.get();
        if (!req.value("deviceModelId").isEmpty()) {
            Map<String, Object> m = db.one("deviceModels", "deviceModelId", req.value("deviceModelId"));
            if (m == null) {
                throw new ApiError("1", "设备型号不存在");
            }
            changes.put("deviceModelId", str(m.get("deviceModelId")));
            changes.put("deviceModel", row("deviceModelId", str(m.get("deviceModelId")),
                    "productName", str(m.get("productName")), "deviceModel", str(m.get("deviceModel")),
                    "moduleType", str(m.get("moduleType")), "sourceType", str(m.get("sourceType"))));
            changes.put("productName", str(m.get("productName")));
            changes.put("sourceType", str(m.get("sourceType")));
            changes.putIfAbsent("nbType", str(m.get("nbType")));
            changes.putIfAbsent("simType", str(m.get("moduleType")));
        }
        if (!req.value("turnModelId").isEmpty()) {
            Map<String, Object> t = db.one("turnModels", "turnModelId", req.value("turnModelId"));
            if (t == null) {
                throw new ApiError("1", "设备型号不存在");
            }
            changes.put("turnModelId", str(t.get("turnModelId")));
            changes.put("turnModel", row("turnModelId", str(t.get("turnModelId")),
                    "deviceModel", str(t.get("deviceModel")), "parseType", str(t.get("parseType")),
                    "description", str(t.get("description"))));
        }
    }

    static void serialFree(String serial, String exceptDeviceId) {
        if (!serial.isEmpty() && Store.get().first("devices", r -> Store.is(r, "devSerialNo", serial)
                && !Store.is(r, "deviceId", exceptDeviceId)) != null) {
            throw new ApiError("1", "该设备编号已存在");
        }
    }

    /** Registers a host device of the branch; it is offline until it reports. Returns its deviceId. */
    private static Object createHost(Req req) {
        String branchId = req.require("unitBranchId");
        String type = req.require("deviceType");
        if (req.value("deviceName").isEmpty() || req.value("devSerialNo").isEmpty()) {
            throw new ApiError("1", "请补全信息");
        }
        serialFree(req.value("devSerialNo"), "");
        Map<String, Object> d = row("unitBranchId", branchId, "deviceType", type);
        hostFields(req, d);
        d.putIfAbsent("onlineState", "1");
        d.put("haveAlarm", "0");
        d.put("deviceState", "0");
        if ("7".equals(type)) {
            d.put("batteryLevel", 100);
            d.put("csq", "");
            d.put("rsrq", "");
        }
        d.put("createDate", Store.now());
        return str(Store.get().insert("devices", "deviceId", d));
    }

    private static Object modifyHost(Req req) {
        Store db = Store.get();
        Map<String, Object> d = FacilityApi.device(req.require("deviceId"));
        Map<String, Object> changes = row("modifyDate", Store.now());
        hostFields(req, changes);
        serialFree(str(changes.get("devSerialNo")), str(d.get("deviceId")));
        db.update("devices", eq("deviceId", d.get("deviceId")), changes);
        return null;
    }

    /** Removes the device and its channels (and those channels from the patrol points). */
    private static Object deleteHost(Req req) {
        Store db = Store.get();
        Map<String, Object> d = FacilityApi.device(req.require("deviceId"));
        for (Map<String, Object> c : db.find("deviceChannels", eq("deviceId", d.get("deviceId")))) {
            dropFromPoints(c.get("deviceChannelId"));
        }
        db.delete("deviceChannels", eq("deviceId", d.get("deviceId")));
        db.delete("devices", eq("deviceId", d.get("deviceId")));
        return null;
    }

    static void dropFromPoints(Object channelId) {
        Store db = Store.get();
        for (Map<String, Object> p : db.all("patrolPoints")) {
            List<Object> ids = PatrolApi.channelIds(p);
            if (ids.removeIf(id -> str(id).equals(str(channelId)))) {
                db.update("patrolPoints", eq("patrolPointId", p.get("patrolPointId")), row("channelIdList", ids));
            }
        }
    }

    static void addressFree(Object deviceId, String addressCode, String exceptChannelId) {
        if (!addressCode.isEmpty() && Store.get().first("deviceChannels", r -> Store.is(r, "deviceId", deviceId)
                && Store.is(r, "addressCode", addressCode) && !Store.is(r, "deviceChannelId", exceptChannelId)) != null) {
            throw new ApiError("1", "该设备ID已存在");
        }
    }

    /** Adds a detector channel to a gateway, within the gateway's channel count. Returns its deviceChannelId. */
    private static Object createChannel(Req req) {
        Store db = Store.get();
        Map<String, Object> d = FacilityApi.device(req.require("deviceId"));
        if (req.value("channelName").isEmpty()) {
            throw new ApiError("1", "请填写设备名称");
        }
        addressFree(d.get("deviceId"), req.value("addressCode"), "");
        int count = db.count("deviceChannels", eq("deviceId", d.get("deviceId")));
        if (!str(d.get("channelCount")).isEmpty() && count >= num(d.get("channelCount"))) {
            throw new ApiError("1", "通道数量已达上限");
        }
        Map<String, Object> c = row("deviceId", d.get("deviceId"),
                "unitBranchId", req.param("unitBranchId", str(d.get("unitBranchId"))));
        for (String k : CHANNEL_FIELDS) {
            c.put(k, req.value(k));
        }
        c.put("channelIndex", String.valueOf(count + 1));
        c.put("isUsing", "1");
        c.put("status", "0");
        c.put("createDate", Store.now());
        long id = Math.max(db.nextId("deviceChannels", "deviceChannelId"), db.nextId("patrolChannels", "deviceChannelId"));
        c.put("deviceChannelId", id);
        return str(db.insert("deviceChannels", "deviceChannelId", c));
    }

    private static Object modifyChannel(Req req) {
        Store db = Store.get();
        Map<String, Object> c = db.one("deviceChannels", "deviceChannelId", req.require("deviceChannelId"));
        if (c == null) {
            throw new ApiError("1", "通道不存在");
        }
        addressFree(c.get("deviceId"), req.value("addressCode"), str(c.get("deviceChannelId")));
        Map<String, Object> changes = row("modifyDate", Store.now());
        for (String k : CHANNEL_FIELDS) {
            if (!req.value(k).isEmpty()) {
                changes.put(k, req.value(k));
            }
        }
        db.update("deviceChannels", eq("deviceChannelId", c.get("deviceChannelId")), changes);
        return null;
    }

    private static Object deleteChannel(Req req) {
        String id = req.require("deviceChannelId");
        if (Store.get().delete("deviceChannels", eq("deviceChannelId", id)) == 0) {
            throw new ApiError("1", "通道不存在");
        }
        dropFromPoints(id);
        return null;
    }

    /** The transfer models of a turnType. */
    private static Object turnModels(Req req) {
        List<Map<String, Object>> list = Store.get().find("turnModels", eq("turnType", req.require("turnType")));
        list.sort(Store.by("turnModelId"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : list) {
            out.add(row("turnModelId", str(t.get("turnModelId")), "deviceModel", str(t.get("deviceModel")),
                    "parseType", str(t.get("parseType")), "description", str(t.get("description"))));
        }
        return out;
    }
}
