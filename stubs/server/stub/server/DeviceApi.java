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
 * Devices of a branch (devices), their channels (deviceChannels; water channels are channelType 3 with
 * channelKind 1-6), water values of a channel (waterValues), and the branch's areas (areas, three ranks).
 */
public class DeviceApi {

    /** Keys of a device row that the screens read as text. */
    static final String[] DEVICE_KEYS = {"deviceName", "devSerialNo", "location", "areaName", "onlineState", "deviceState",
            "lastDate", "lastOnlineDate", "productName", "simCard", "simType", "comments", "buildImage", "startDate",
            "endDate", "networkType", "csq", "cellId", "batteryLevel", "nbType", "sourceType", "moduleType",
            "moduleKind", "haveAlarm", "channelAreaId", "deviceType", "rsrq"};

    /** Keys of a channel row that the screens read as text. */
    static final String[] CHANNEL_KEYS = {"channelName", "deviceId", "channelKind", "channelType", "areaName", "location",
            "lastDate", "range", "addressCode", "channelIndex", "currValue", "status", "isUsing", "safeRank", "remark",
            "waterState", "onlineState", "channelAreaId", "modifyDate", "tempValue", "signalValue", "elecValue", "volValue",
            "powerValue", "rateCurr"};

    public static void register(Map<String, Handler> routes) {
        routes.put("getDeviceDetails", DeviceApi::deviceDetails);
        routes.put("URL_alarm_equipment", DeviceApi::devices);
        routes.put("URL_queryChannelByDeviceId", DeviceApi::channelsOfDevice);
        routes.put("URL_water_channel", DeviceApi::channelsOfDevice);
        routes.put("URL_water_WaterDevice", DeviceApi::waterCounts);
        routes.put("URL_water_queryChannel", DeviceApi::waterChannels);
        routes.put("URL_water_Seechannel", DeviceApi::seeChannel);
        routes.put("URL_water_waterValueList", DeviceApi::waterValues);
        routes.put("URL_Query_area", DeviceApi::queryArea);
        routes.put("URL_getAreaByChannelAreaId", DeviceApi::area);
    }

    static String areaName(Object channelAreaId) {
        Map<String, Object> a = Store.get().one("areas", "channelAreaId", channelAreaId);
        return a == null ? "" : str(a.get("areaName"));
    }

    /** A device as the screens read it: its area name, channel count and image URLs added. */
    static Map<String, Object> device(Req req, Map<String, Object> d) {
        d.put("deviceId", str(d.get("deviceId")));
        d.putIfAbsent("areaName", areaName(d.get("channelAreaId")));
        d.putIfAbsent("channelCount", Store.get().count("deviceChannels", eq("deviceId", d.get("deviceId"))));
        d.put("buildImage", req.urls(d.get("buildImage")));
        return fill(d, DEVICE_KEYS);
    }

    /** A channel as the screens read it: its area name and its device's online state added. */
    static Map<String, Object> channel(Map<String, Object> c) {
        c.put("deviceChannelId", str(c.get("deviceChannelId")));
        c.putIfAbsent("areaName", areaName(c.get("channelAreaId")));
        if (c.get("onlineState") == null) {
            Map<String, Object> d = Store.get().one("devices", "deviceId", c.get("deviceId"));
            c.put("onlineState", d == null ? "" : d.get("onlineState"));
        }
        return fill(c, CHANNEL_KEYS);
    }

    private static Object deviceDetails(Req req) {
        Map<String, Object> d = Store.get().one("devices", "deviceId", req.require("deviceId"));
        if (d == null) {
            throw new ApiError("1", "设备不存在");
        }
        if (d.get("deviceModel") instanceof Map && !Store.is(d, "deviceType", "7")) {
            // The NB screens read the model object here; the other details screens read the model's text.
            d.put("deviceModel", FacilityApi.modelText(d));
        }
        return device(req, d);
    }

    /** The branch's devices of a deviceType (and nbType when sent), paged when pageIndex is sent. */
    private static Object devices(Req req) {
        String branchId = req.require("unitBranchId");
        List<Map<String, Object>> list = Store.get().find("devices", r -> Store.is(r, "unitBranchId", branchId)
                && (!req.has("deviceType") || Store.is(r, "deviceType", req.param("deviceType")))
                && (!req.has("nbType") || Store.is(r, "nbType", req.param("nbType"))));
        list.sort(Store.by("deviceId"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : req.page(list)) {
            out.add(device(req, d));
        }
        return out;
    }

    /** The channels of a device (status filter when sent), paged when pageIndex is sent. */
    private static Object channelsOfDevice(Req req) {
        String deviceId = req.require("deviceId");
        List<Map<String, Object>> list = Store.get().find("deviceChannels", r -> Store.is(r, "deviceId", deviceId)
                && (req.value("status").isEmpty() || Store.is(r, "status", req.value("status"))));
        list.sort(Store.by("deviceChannelId"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : req.page(list)) {
            out.add(channel(c));
        }
        return out;
    }

    private static boolean waterChannel(Map<String, Object> c, String branchId, String isUsing) {
        return Store.is(c, "unitBranchId", branchId) && Store.is(c, "channelType", "3")
                && (isUsing.isEmpty() || Store.is(c, "isUsing", isUsing));
    }

    /** The number of the branch's water channels of each kind. */
    private static Object waterCounts(Req req) {
        String branchId = req.require("unitBranchId");
        String isUsing = req.value("isUsing");
        String[] keys = {"boxCount", "poolCount", "sprayCount", "pumpCount", "hyDrantCount", "bubbleCount"};
        Map<String, Object> out = row();
        for (int i = 0; i < keys.length; i++) {
            String kind = String.valueOf(i + 1);
            out.put(keys[i], String.valueOf(Store.get().count("deviceChannels",
                    c -> waterChannel(c, branchId, isUsing) && Store.is(c, "channelKind", kind))));
        }
        return out;
    }

    private static Object waterChannels(Req req) {
        String branchId = req.require("unitBranchId");
        String isUsing = req.value("isUsing");
        List<Map<String, Object>> list = Store.get().find("deviceChannels", c -> Store.is(c, "unitBranchId", branchId)
                && (isUsing.isEmpty() || Store.is(c, "isUsing", isUsing))
                && (!req.has("channelType") || Store.is(c, "channelType", req.param("channelType")))
                && (!req.has("channelKind") || Store.is(c, "channelKind", req.param("channelKind"))));
        list.sort(Store.by("deviceChannelId"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : req.page(list)) {
            out.add(channel(c));
        }
        return out;
    }

    /** One channel, with its alarm thresholds as the top-level valueConfig. */
    @SuppressWarnings("unchecked")
    private static Object seeChannel(Req req) {
        Map<String, Object> c = Store.get().one("deviceChannels", "deviceChannelId", req.require("deviceChannelId"));
        if (c == null) {
            throw new ApiError("1", "通道不存在");
        }
        Object cfg = c.remove("valueConfig");
        Map<String, Object> valueConfig = cfg instanceof Map ? (Map<String, Object>) cfg : row();
        for (int i = 1; i <= 5; i++) {
            fill(valueConfig, "lowerValue" + i, "upperValue" + i);
        }
        Map<String, Object> d = Store.get().one("devices", "deviceId", c.get("deviceId"));
        if (d != null) {
            c.putIfAbsent("deviceCode", d.get("devSerialNo"));
        }
        return StubServer.top("data", fill(channel(c), "system", "channelModelName", "deviceCode", "floor", "type"),
                "valueConfig", valueConfig);
    }

    /**
     * The values of a channel (or of every channel of a device, when the id is a deviceId) on one day, newest
     * first: the day sent as date, else the latest day that has values.
     */
    private static Object waterValues(Req req) {
        String id = req.require("deviceChannelId");
        List<Map<String, Object>> list = Store.get().find("waterValues", eq("deviceChannelId", id));
        if (list.isEmpty()) {
            list = Store.get().find("waterValues", eq("deviceId", id));
        }
        String day = req.value("date");
        if (day.isEmpty()) {
            for (Map<String, Object> v : list) {
                String d = str(v.get("checkTime"));
                if (d.length() >= 10 && d.substring(0, 10).compareTo(day) > 0) {
                    day = d.substring(0, 10);
                }
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> v : list) {
            if (str(v.get("checkTime")).startsWith(day)) {
                out.add(row("checkTime", v.get("checkTime"), "dValue", str(v.get("dValue"))));
            }
        }
        out.sort(Store.by("checkTime").reversed());
        return out;
    }

    /** Rank-1 areas of a branch, or the children of parentId. */
    private static Object queryArea(Req req) {
        List<Map<String, Object>> list;
        if (req.has("parentId")) {
            list = Store.get().find("areas", eq("parentId", req.param("parentId")));
        } else {
            list = Store.get().find("areas", eq("unitBranchId", req.require("unitBranchId"), "areaRank", "1"));
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : list) {
            out.add(row("channelAreaId", str(a.get("channelAreaId")), "areaName", a.get("areaName"),
                    "areaRank", str(a.get("areaRank")), "parentId", str(a.get("parentId"))));
        }
        return out;
    }

    private static Object area(Req req) {
        Map<String, Object> a = Store.get().one("areas", "channelAreaId", req.require("channelAreaId"));
        if (a == null) {
            throw new ApiError("1", "区域不存在");
        }
        String plane = str(a.get("planeImage"));
        return row("channelAreaId", str(a.get("channelAreaId")), "areaName", a.get("areaName"),
                "areaRank", str(a.get("areaRank")), "parentId", str(a.get("parentId")),
                "planeImage", plane.isEmpty() ? "" : req.urls(plane));
    }
}
