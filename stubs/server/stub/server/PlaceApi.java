package stub.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stub.server.Store.eq;
import static stub.server.Store.fill;
import static stub.server.Store.row;
import static stub.server.Store.str;

/**
 * The buildings and floors of a place: a building is an area whose floors are its child areas; the facts of
 * an area are in areaInfos (by channelAreaId: building attributes, buildImage/branchImage, and for a floor
 * foorImage, floorHight, floorArea, floorResident); the place information of a branch. Images are comma
 * lists of stored files or URLs.
 */
public class PlaceApi {

    static final String[] BUILD_KEYS = {"buildeAddress", "coverArea", "hightType", "buildeHight", "overgroundArea",
            "undergroundArea", "startLayer", "endLayer", "structure", "refractoryRank", "manageName", "managePhone",
            "residentNum", "buildeTime"};

    public static void register(Map<String, Handler> routes) {
        routes.put("getSweepBuild", PlaceApi::building);
        routes.put("getSweepFloor", PlaceApi::floor);
        routes.put("getBranchFromRichScan", PlaceApi::place);
    }

    /**
     * The place information of a branch: its facts (branchInfos by unitBranchId: tagName, branchIndustry,
     * branchKind, branchLeaderStr, gridStr, branchDescribe, images, protectLeader), its address and name, its
     * maintenance company and the end of its service, and its buildings (rank-1 areas).
     */
    private static Object place(Req req) {
        Store db = Store.get();
        Map<String, Object> b = db.one("unitBranches", "unitBranchId", req.require("unitBranchId"));
        if (b == null) {
            throw new ApiError("1", "场所不存在");
        }
        Map<String, Object> info = db.one("branchInfos", "unitBranchId", b.get("unitBranchId"));
        if (info == null) {
            info = row();
        }
        Map<String, Object> company = db.one("companies", "companyId", b.get("companyId"));
        String endDate = "";
        for (Map<String, Object> s : db.find("unitServers", eq("unitBranchId", b.get("unitBranchId")))) {
            if (str(s.get("endDate")).compareTo(endDate) > 0) {
                endDate = str(s.get("endDate"));
            }
        }
        List<Map<String, Object>> files = new ArrayList<>();
        for (String url : req.urls(info.get("images")).split(",")) {
            if (!url.isEmpty()) {
                files.add(row("url", url));
            }
        }
        List<Map<String, Object>> buildings = new ArrayList<>();
        List<Map<String, Object>> areas = db.find("areas", eq("unitBranchId", b.get("unitBranchId"), "areaRank", "1"));
        areas.sort(Store.by("channelAreaId"));
        for (Map<String, Object> a : areas) {
            buildings.add(row("channelAreaId", str(a.get("channelAreaId")), "areaName", str(a.get("areaName"))));
        }
        Map<String, Object> out = row("unitBranchId", str(b.get("unitBranchId")),
                "unitBranchName", str(b.get("unitBranchName")),
                "address", str(b.get("unitBranchAddress")),
                "companyName", company == null ? "" : str(company.get("companyName")),
                "endDate", endDate,
                "fileList", files,
                "clist", buildings);
        for (String k : new String[]{"tagName", "branchIndustry", "branchKind", "branchLeaderStr", "gridStr",
                "branchDescribe", "protectLeader"}) {
            out.put(k, str(info.get(k)));
        }
        return out;
    }

    static Map<String, Object> area(Req req) {
        Map<String, Object> a = Store.get().one("areas", "channelAreaId", req.require("channelAreaId"));
        if (a == null) {
            throw new ApiError("1", "区域不存在");
        }
        return a;
    }

    static Map<String, Object> info(Map<String, Object> area) {
        Map<String, Object> i = Store.get().one("areaInfos", "channelAreaId", area.get("channelAreaId"));
        return i == null ? row() : i;
    }

    /** A building: its facts, its floors (child areas, in order) and its images. */
    private static Object building(Req req) {
        Map<String, Object> a = area(req);
        Map<String, Object> info = info(a);
        Map<String, Object> areaInfo = row("channelAreaId", str(a.get("channelAreaId")), "areaName", str(a.get("areaName")));
        for (String k : BUILD_KEYS) {
            areaInfo.put(k, str(info.get(k)));
        }
        List<Map<String, Object>> children = Store.get().find("areas", eq("parentId", a.get("channelAreaId")));
        children.sort(Store.by("channelAreaId"));
        List<Map<String, Object>> floors = new ArrayList<>();
        for (Map<String, Object> f : children) {
            floors.add(row("channelAreaId", str(f.get("channelAreaId")), "areaName", str(f.get("areaName"))));
        }
        return row("channelAreaId", str(a.get("channelAreaId")), "areaName", str(a.get("areaName")),
                "buildImage", req.urls(info.get("buildImage")),
                "branchImage", req.urls(info.get("branchImage")),
                "areaInfo", areaInfo,
                "floor", floors);
    }

    /** A floor: its photos and facts, and its plan (the area's planeImage). */
    private static Object floor(Req req) {
        Map<String, Object> a = area(req);
        Map<String, Object> info = info(a);
        Object plane = str(a.get("planeImage")).isEmpty() ? info.get("planeImage") : a.get("planeImage");
        Map<String, Object> floor = fill(row("channelAreaId", str(a.get("channelAreaId")),
                "areaName", str(a.get("areaName")),
                "floorHight", str(info.get("floorHight")),
                "floorArea", str(info.get("floorArea")),
                "floorResident", str(info.get("floorResident")),
                "planeImage", req.urls(plane)));
        return row("foorImage", req.urls(info.get("foorImage")), "area", floor);
    }
}
