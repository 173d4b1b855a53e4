package stub.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stub.server.Store.eq;
import static stub.server.Store.fill;
import static stub.server.Store.row;
import static stub.server.Store.str;

/**
 * Fire facilities beyond the plain device and channel reads of DeviceApi: device counts and lists by type,
 * electrical-fire commands (deviceCommands), hydrants with their latest pressure (waterValues), charging-pile
 * and gas curves (electricValues key volValueList/tempCurrList; gasValues), channels by type, and the fire
 * readings of a channel (channelValues: deviceChannelId, key, createDate, number; no key: the channel's own
 * reading, e.g. a current or a door's 0 open / 1 shut; keys volValue, tempValue, currValue, powerValue,
 * leakValue for a host channel), switching a channel on or off, and the fire
 * systems (systems: id, system) with the channel models (channelModels: channelModelId, channelModelName) of a
 * branch's host channels (a channel names them by systemType/channelModelId, or by the texts system/channelModelName).
 */
public class FacilityApi {

    public static void register(Map<String, Handler> routes) {
        routes.put("URL_controllerDevice", FacilityApi::controllerDevice);
        routes.put("queryChargingPilinfo", FacilityApi::chargingCurves);
        routes.put("queryHostDevice", FacilityApi::hydrants);
        routes.put("gasValueList", FacilityApi::gasValues);
        routes.put("queryDeviceCountGroupType", FacilityApi::countGroupType);
        routes.put("queryDeviceListFromApp", FacilityApi::deviceListFromApp);
        routes.put("URL_queryChannelByModel", FacilityApi::channelsByType);
        routes.put("URL_System_equipment", FacilityApi::systems);
        routes.put("URL_querySystemChannelModelCount", FacilityApi::channelModelCounts);
        routes.put("URL_Fire_control", FacilityApi::systemChannels);
        routes.put("URL_electric_data", FacilityApi::channelValues);
        routes.put("URL_queryJLElecValueByChannelId", FacilityApi::hostChannelValues);
        routes.put("modifyChannelsUsing", FacilityApi::channelUsing);
    }

    static Map<String, Object> device(String id) {
        Map<String, Object> d = Store.get().one("devices", "deviceId", id);
        if (d == null) {
            throw new ApiError("1", "设备不存在");
        }
        return d;
    }

    /** The text of a device's model: the model object's deviceModel, or the text stored; else its transfer model's. */
    @SuppressWarnings("unchecked")
    static String modelText(Map<String, Object> device) {
        for (String key : new String[]{"deviceModel", "turnModel"}) {
            Object model = device.get(key);
            String text = model instanceof Map ? str(((Map<String, Object>) model).get("deviceModel")) : str(model);
            if (!text.isEmpty()) {
                return text;
            }
        }
        return "";
    }

    /** kind 1 resets the device (its alarm cleared), kind 2 silences it; an offline device refuses both. */
    private static Object controllerDevice(Req req) {
        Map<String, Object> d = device(req.require("deviceId"));
        String kind = req.require("kind");
        if (!"1".equals(kind) && !"2".equals(kind)) {
            throw new ApiError("1", "不支持的操作");
        }
        if (!"0".equals(str(d.get("onlineState")))) {
            throw new ApiError("1", "设备离线，操作失败");
        }
        Store db = Store.get();
        db.insert("deviceCommands", "commandId", row("deviceId", d.get("deviceId"), "kind", kind,
                "createDate", Store.now()));
        if ("1".equals(kind)) {
            db.update("devices", eq("deviceId", d.get("deviceId")), row("haveAlarm", "0", "deviceState", "0"));
        } else {
            db.update("devices", eq("deviceId", d.get("deviceId")), row("muteDate", Store.now()));
        }
        return null;
    }

    /** One series of electricValues of a device, newest first (at most a day of readings). */
    static List<Map<String, Object>> series(Object deviceId, String key) {
        List<Map<String, Object>> list = Store.get().find("electricValues", eq("deviceId", deviceId, "key", key));
        list.sort(Store.by("createDate").reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> v : list.size() > 24 ? list.subList(0, 24) : list) {
            out.add(row("createDate", v.get("createDate"), "number", str(v.get("number"))));
        }
        return out;
    }

    /** The voltage and temperature curves of a charging pile (the app sends the pile's id as channelId). */
    private static Object chargingCurves(Req req) {
        Map<String, Object> d = device(req.require("channelId"));
        return row("volValueList", series(d.get("deviceId"), "volValueList"),
                "tempCurrList", series(d.get("deviceId"), "tempCurrList"));
    }

    /** The branch's hydrants, paged; a pressure hydrant shows its latest reading (waterValues of the device). */
    private static Object hydrants(Req req) {
        String branchId = req.require("unitBranchId");
        String type = req.param("deviceType", "12");
        List<Map<String, Object>> list = Store.get().find("devices", eq("unitBranchId", branchId, "deviceType", type));
        list.sort(Store.by("deviceId"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : req.page(list)) {
            List<Map<String, Object>> values = Store.get().find("waterValues", eq("deviceId", d.get("deviceId")));
            values.sort(Store.by("checkTime").reversed());
            if (!values.isEmpty()) {
                d.put("pressure", str(values.get(0).get("dValue")));
                d.put("lastDate", values.get(0).get("checkTime"));
            }
            if (!(d.get("hydrantStateBean") instanceof Map)) {
                d.put("hydrantStateBean", row());
            }
            @SuppressWarnings("unchecked")
            Map<String, Object> state = (Map<String, Object>) d.get("hydrantStateBean");
            fill(state, "alarmState", "faultState", "disassembleState", "volTageState", "tiltState", "onwaterState",
                    "tohitState", "pressure", "volTage");
            out.add(fill(DeviceApi.device(req, d), "pressure", "pressureState", "hydrantState"));
        }
        return out;
    }

    /** The gas readings of each channel of a device on a day (the latest day with readings when none is sent). */
    private static Object gasValues(Req req) {
        Map<String, Object> d = device(req.require("deviceId"));
        List<Map<String, Object>> values = Store.get().find("gasValues", eq("deviceId", d.get("deviceId")));
        String day = req.value("date");
        if (day.isEmpty()) {
            for (Map<String, Object> v : values) {
                String t = str(v.get("createDate"));
                if (t.length() >= 10 && t.substring(0, 10).compareTo(day) > 0) {
                    day = t.substring(0, 10);
                }
            }
        }
        values.sort(Store.by("createDate"));
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map<String, Object> c : Store.get().find("deviceChannels", eq("deviceId", d.get("deviceId")))) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> v : values) {
                if (Store.is(v, "deviceChannelId", c.get("deviceChannelId")) && str(v.get("createDate")).startsWith(day)) {
                    list.add(row("createDate", v.get("createDate"), "dValue", str(v.get("dValue"))));
                }
            }
            out.put(str(c.get("channelName")), list);
        }
        return out;
    }

    /** The number of the branch's devices of each type, under the names the facilities screen reads. */
    private static Object countGroupType(Req req) {
        String branchId = req.require("unitBranchId");
        String[][] keys = {{"alarmCount", "5"}, {"networkCount", "13"}, {"nbCount", "7"}, {"waterCount", "9"},
                {"elecCount", "6"}, {"hyCount", "12"}, {"addElecCount", "14"}, {"arkCount", "16"},
                {"powerCount", "11"}, {"doorCount", "10"}, {"smokeCount", "15"}, {"dhCount", "8"}, {"gasCount", "20"}};
        Map<String, Object> out = new LinkedHashMap<>();
        for (String[] k : keys) {
            out.put(k[0], String.valueOf(Store.get().count("devices", eq("unitBranchId", branchId, "deviceType", k[1]))));
        }
        return out;
    }

    /** The branch's devices of a type with their channels (channelList empty when a device has none). */
    private static Object deviceListFromApp(Req req) {
        String branchId = req.require("unitBranchId");
        List<Map<String, Object>> list = Store.get().find("devices",
                eq("unitBranchId", branchId, "deviceType", req.require("deviceType")));
        list.sort(Store.by("deviceId"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : list) {
            List<Map<String, Object>> channels = new ArrayList<>();
            int using = 0;
            for (Map<String, Object> c : Store.get().find("deviceChannels", eq("deviceId", d.get("deviceId")))) {
                channels.add(row("deviceChannelId", str(c.get("deviceChannelId")), "channelName", str(c.get("channelName")),
                        "channelKind", str(c.get("channelKind"))));
                if (!"0".equals(str(c.get("isUsing")))) {
                    using++;
                }
            }
            out.add(row("deviceId", str(d.get("deviceId")), "deviceName", str(d.get("deviceName")),
                    "devSerialNo", str(d.get("devSerialNo")), "deviceModel", modelText(d),
                    "useChannelCount", String.valueOf(using), "channelList", channels));
        }
        return out;
    }

    /** The channels of a device, by channel type (1 temperature, 2 residual current) and status when sent. */
    private static Object channelsByType(Req req) {
        String deviceId = req.require("deviceId");
        String type = req.value("type");
        String status = req.value("status");
        List<Map<String, Object>> list = Store.get().find("deviceChannels", r -> Store.is(r, "deviceId", deviceId)
                && (type.isEmpty() || Store.is(r, "type", type))
                && (status.isEmpty() || Store.is(r, "status", status)));
        list.sort(Store.by("deviceChannelId"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : req.page(list)) {
            out.add(fill(DeviceApi.channel(c), "type"));
        }
        return out;
    }

    /** The system of a host channel: its systemType, else the systems row named by its system text; "" for none. */
    static String systemOf(Map<String, Object> c) {
        if (!str(c.get("systemType")).isEmpty()) {
            return str(c.get("systemType"));
        }
        Map<String, Object> s = str(c.get("system")).isEmpty() ? null : Store.get().one("systems", "system", c.get("system"));
        return s == null ? "" : str(s.get("id"));
    }

    /** The channel model of a host channel: its channelModelId, else the channelModels row of its model name. */
    static String modelOf(Map<String, Object> c) {
        if (!str(c.get("channelModelId")).isEmpty()) {
            return str(c.get("channelModelId"));
        }
        Map<String, Object> m = str(c.get("channelModelName")).isEmpty() ? null
                : Store.get().one("channelModels", "channelModelName", c.get("channelModelName"));
        return m == null ? "" : str(m.get("channelModelId"));
    }

    static List<Map<String, Object>> systemChannelsOf(String branchId, String systemType) {
        List<Map<String, Object>> list = Store.get().find("deviceChannels", r -> Store.is(r, "unitBranchId", branchId));
        list.removeIf(r -> systemOf(r).isEmpty() || (systemType != null && !systemOf(r).equals(systemType)));
        list.sort(Store.by("deviceChannelId"));
        return list;
    }

    /** The fire systems that have channels in the branch, with their channel counts. */
    private static Object systems(Req req) {
        String branchId = req.require("unitBranchId");
        List<Map<String, Object>> all = Store.get().all("systems");
        all.sort(Store.by("id"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> s : all) {
            int n = systemChannelsOf(branchId, str(s.get("id"))).size();
            if (n > 0) {
                out.add(row("id", str(s.get("id")), "system", str(s.get("system")), "channelCount", String.valueOf(n)));
            }
        }
        return out;
    }

    /** The channel models of one system in the branch, with the number of channels of each. */
    private static Object channelModelCounts(Req req) {
        Map<String, Map<String, Object>> models = new LinkedHashMap<>();
        for (Map<String, Object> c : systemChannelsOf(req.require("unitBranchId"), req.require("systemType"))) {
            String model = modelOf(c);
            if (model.isEmpty() || "0".equals(model)) {
                continue;
            }
            Map<String, Object> m = models.computeIfAbsent(model, k -> row("channelModelId", k,
                    "deviceName", str(c.get("channelModelName")), "channelCount", 0));
            m.put("channelCount", (Integer) m.get("channelCount") + 1);
        }
        return new ArrayList<>(models.values());
    }

    /** The channels of one system and channel model (model "0": those of no model), paged when asked. */
    private static Object systemChannels(Req req) {
        String model = req.require("channelModelId");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : systemChannelsOf(req.require("unitBranchId"), req.require("systemType"))) {
            String m = modelOf(c);
            if ("0".equals(model) ? m.isEmpty() || "0".equals(m) : m.equals(model)) {
                list.add(c);
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : req.page(list)) {
            c.putIfAbsent("deviceTypeName", c.get("channelModelName"));
            out.add(fill(DeviceApi.channel(c), "deviceTypeName", "system", "channelModelName"));
        }
        return out;
    }

    /**
     * The readings of a channel (key as given, "" for its own reading), newest first: those of the day sent as
     * searchTime (none or "": the latest day that has readings); all of them when paging is asked for without a day.
     */
    static List<Map<String, Object>> readings(Req req, String channelId, String key) {
        List<Map<String, Object>> list = Store.get().find("channelValues",
                r -> Store.is(r, "deviceChannelId", channelId) && Store.is(r, "key", key));
        if (req.params.containsKey("searchTime") || !req.has("pageIndex")) {
            String day = req.value("searchTime");
            day = day.length() > 10 ? day.substring(0, 10) : day;
            if (day.isEmpty()) {
                for (Map<String, Object> v : list) {
                    String t = str(v.get("createDate"));
                    if (t.length() >= 10 && t.substring(0, 10).compareTo(day) > 0) {
                        day = t.substring(0, 10);
                    }
                }
            }
            String d = day;
            list.removeIf(v -> !str(v.get("createDate")).startsWith(d));
        }
        list.sort(Store.by("createDate").reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> v : list) {
            out.add(row("createDate", v.get("createDate"), "number", str(v.get("number"))));
        }
        return out;
    }

    /** A channel's own readings (paged when pageIndex is sent). */
    private static Object channelValues(Req req) {
        return req.page(readings(req, req.require("channelId"), ""));
    }

    /** The series of a host channel: voltage, temperature, current, power, leakage and energy. */
    private static Object hostChannelValues(Req req) {
        String id = req.require("channelId");
        Map<String, Object> out = new LinkedHashMap<>();
        for (String key : new String[]{"volValue", "tempValue", "currValue", "powerValue", "leakValue", "elecValue"}) {
            out.put(key, readings(req, id, key));
        }
        return out;
    }

    /** Switches a channel of the device on (isUsing 1) or off (0); an offline device refuses. */
    private static Object channelUsing(Req req) {
        Store db = Store.get();
        Map<String, Object> c = db.one("deviceChannels", "deviceChannelId", req.require("deviceChannelId"));
        if (c == null || (!req.value("deviceId").isEmpty() && !Store.is(c, "deviceId", req.value("deviceId")))) {
            throw new ApiError("1", "通道不存在");
        }
        String using = req.require("isUsing");
        if (!"0".equals(using) && !"1".equals(using)) {
            throw new ApiError("1", "参数错误");
        }
        Map<String, Object> d = db.one("devices", "deviceId", c.get("deviceId"));
        if (d != null && !"0".equals(str(d.get("onlineState")))) {
            throw new ApiError("1", "设备离线，操作失败");
        }
        db.update("deviceChannels", eq("deviceChannelId", c.get("deviceChannelId")),
                row("isUsing", using, "modifyDate", Store.now()));
        db.insert("deviceCommands", "commandId", row("deviceId", c.get("deviceId"),
                "deviceChannelId", c.get("deviceChannelId"), "kind", "1".equals(using) ? "open" : "close",
                "createDate", Store.now()));
        return null;
    }
}
