package stub.server;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stub.server.Store.eq;
import static stub.server.Store.row;
import static stub.server.Store.str;

/**
 * NB sensors (devices of deviceType 7, nbType 1 smoke / 2 combustible gas / 3 heat) and the product models
 * they are registered with (deviceModels: deviceModelId, deviceType, nbType, productName, deviceModel,
 * moduleType, sourceType).
 */
public class NbApi {

    static final String[] NB_NAMES = {"烟感设备", "可燃气体设备", "温感设备"};

    public static void register(Map<String, Handler> routes) {
        routes.put("URL_queryDeviceProductName", NbApi::productNames);
        routes.put("URL_queryModelByPname", NbApi::modelsOfProduct);
        routes.put("queryNbDeviceTypeCount", NbApi::typeCounts);
        routes.put("queryBaseDevices", NbApi::baseDevices);
    }

    static List<Map<String, Object>> models(Req req) {
        String type = req.require("deviceType");
        String nbType = req.value("nbType");
        List<Map<String, Object>> list = Store.get().find("deviceModels", r -> Store.is(r, "deviceType", type)
                && (nbType.isEmpty() || Store.is(r, "nbType", nbType)));
        list.sort(Store.by("deviceModelId"));
        return list;
    }

    /** The product names of the models of a device type (and NB type). */
    private static Object productNames(Req req) {
        Set<String> names = new LinkedHashSet<>();
        for (Map<String, Object> m : models(req)) {
            names.add(str(m.get("productName")));
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (String n : names) {
            out.add(row("productName", n));
        }
        return out;
    }

    /** The models (comms module and model) of one product. */
    private static Object modelsOfProduct(Req req) {
        String product = req.require("productName");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : models(req)) {
            if (Store.is(m, "productName", product)) {
                out.add(row("deviceModelId", str(m.get("deviceModelId")), "productName", str(m.get("productName")),
                        "deviceModel", str(m.get("deviceModel")), "moduleType", str(m.get("moduleType")),
                        "sourceType", str(m.get("sourceType")), "nbType", str(m.get("nbType"))));
            }
        }
        return out;
    }

    /** The number of the branch's NB devices of each NB type. */
    private static Object typeCounts(Req req) {
        String branchId = req.require("unitBranchId");
        String type = req.param("deviceType", "7");
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = 1; i <= NB_NAMES.length; i++) {
            out.add(row("nbType", String.valueOf(i), "deviceName", NB_NAMES[i - 1],
                    "count", String.valueOf(Store.get().count("devices",
                            eq("unitBranchId", branchId, "deviceType", type, "nbType", String.valueOf(i))))));
        }
        return out;
    }

    /** The branch's devices of a type (and NB type when sent). */
    private static Object baseDevices(Req req) {
        String branchId = req.require("unitBranchId");
        String type = req.require("deviceType");
        String nbType = req.value("nbType");
        List<Map<String, Object>> list = Store.get().find("devices", r -> Store.is(r, "unitBranchId", branchId)
                && Store.is(r, "deviceType", type) && (nbType.isEmpty() || Store.is(r, "nbType", nbType)));
        list.sort(Store.by("deviceId"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : req.page(list)) {
            out.add(DeviceApi.device(req, d));
        }
        return out;
    }
}
