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
 * Repair orders (repairs: state 1 waiting, 2 repairing, 3 in review, 4 done; version guards each change) and
 * maintenance jobs (protects) with their checked systems.
 */
public class RepairApi {

    public static void register(Map<String, Handler> routes) {
        routes.put("queryRepairByStateFromCompanyApp", RepairApi::queryByState);
        routes.put("URL_getRepairDetails", RepairApi::details);
        routes.put("modifyRepair", RepairApi::modify);
        routes.put("submitRepair", RepairApi::submitRepair);
        routes.put("submitAudit", RepairApi::submitAudit);
        routes.put("URL_Maintenance_single", RepairApi::maintenanceSingle);
        routes.put("getProtectDetails", RepairApi::protectDetails);
        routes.put("checkProtectFromUnit", RepairApi::checkProtect);
        routes.put("queryCheckSystemByProtectId", RepairApi::checkSystems);
        routes.put("queryRepairByProtectId", RepairApi::repairsOfProtect);
        routes.put("getCheckSystemDetail", RepairApi::checkSystemDetail);
        routes.put("queryProtects", RepairApi::queryProtects);
    }

    /** A new waiting repair order created by the session's account; returns its repairId. */
    static Object create(Req req, String branchId, String faultContent, String initialImage, String repairRank) {
        Map<String, Object> acc = AccountApi.account(req);
        return Store.get().insert("repairs", "repairId", row(
                "unitBranchId", branchId,
                "state", "1",
                "toState", "1",
                "faultContent", faultContent,
                "initialImage", initialImage,
                "repairRank", repairRank.isEmpty() ? "3" : repairRank,
                "creater", acc == null ? "" : str(acc.get("accountId")),
                "createStr", acc == null ? "" : acc.get("name"),
                "createDate", Store.now(),
                "version", 1,
                "isDelete", "0"));
    }

    private static boolean live(Map<String, Object> r) {
        return !"1".equals(str(r.get("isDelete")));
    }

    private static Object queryByState(Req req) {
        String branchId = req.require("unitBranchId");
        Store db = Store.get();
        List<Map<String, Object>> list = db.find("repairs", r -> Store.is(r, "unitBranchId", branchId) && live(r)
                && (!req.has("state") || Store.is(r, "state", req.param("state"))));
        list.sort(Store.by("createDate").reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : req.page(list)) {
            out.add(fill(row("repairId", str(r.get("repairId")), "state", str(r.get("state")), "toState", r.get("toState"),
                    "creater", str(r.get("creater")), "distributeAccountName", r.get("distributeAccountName"),
                    "rejectExplain", r.get("rejectExplain"), "createDate", r.get("createDate"),
                    "faultContent", r.get("faultContent"), "lastPepairDate", r.get("lastPepairDate"),
                    "version", str(r.get("version"))),
                    "toState", "distributeAccountName", "rejectExplain", "faultContent", "lastPepairDate"));
        }
        Map<String, Object> counts = row(
                "waitCount", db.count("repairs", r -> Store.is(r, "unitBranchId", branchId) && live(r) && Store.is(r, "state", "1")),
                "dealCount", db.count("repairs", r -> Store.is(r, "unitBranchId", branchId) && live(r) && Store.is(r, "state", "2")),
                "checkCount", db.count("repairs", r -> Store.is(r, "unitBranchId", branchId) && live(r) && Store.is(r, "state", "3")),
                "overCount", db.count("repairs", r -> Store.is(r, "unitBranchId", branchId) && live(r) && Store.is(r, "state", "4")));
        return StubServer.top("data", out, "repairCount", counts);
    }

    private static Map<String, Object> repair(Req req) {
        Map<String, Object> r = Store.get().one("repairs", "repairId", req.require("repairId"));
        if (r == null || !live(r)) {
            throw new ApiError("1", "维修单不存在");
        }
        return r;
    }

    /** Adds the branch's latitude/longitude, and the distance (km) and walking time (minutes) from now* to it. */
    static void travel(Map<String, Object> row, Map<String, Object> branch) {
        if (branch == null) {
            return;
        }
        row.put("branchLatitude", branch.get("latitude"));
        row.put("branchLongitude", branch.get("longitude"));
        if (row.get("nowLatitude") == null) {
            row.put("nowLatitude", branch.get("latitude"));
            row.put("nowLongitude", branch.get("longitude"));
        }
        double km = AlarmApi.distanceKm(num(row.get("nowLatitude")), num(row.get("nowLongitude")),
                num(branch.get("latitude")), num(branch.get("longitude")));
        row.put("nowDistance", AlarmApi.round2(km));
        row.put("needTime", Math.round(km / 5.0 * 60));
    }

    private static Object details(Req req) {
        Map<String, Object> r = repair(req);
        Map<String, Object> b = Store.get().one("unitBranches", "unitBranchId", r.get("unitBranchId"));
        r.put("unitName", b == null ? "" : b.get("unitBranchName"));
        r.put("unitAddress", b == null ? "" : b.get("unitBranchAddress"));
        r.put("initialImage", req.urls(r.get("initialImage")));
        r.put("resultImage", req.urls(r.get("resultImage")));
        r.put("state", str(r.get("state")));
        r.put("version", str(r.get("version")));
        travel(r, b);
        return fill(r, "faultContent", "createDate", "createStr", "handlerStr", "submitTime", "repairExplain",
                "resultType", "repairCount", "rejectExplain", "rejectName", "rejectDate", "auditorStr", "overTime",
                "evaluation");
    }

    private static void checkVersion(Map<String, Object> r, Req req) {
        if (req.has("version") && !str(r.get("version")).equals(req.param("version"))) {
            throw new ApiError("1", "数据已被修改，请刷新后重试");
        }
    }

    private static void save(Map<String, Object> r, Map<String, Object> changes) {
        changes.put("version", (long) num(r.get("version")) + 1);
        Store.get().update("repairs", eq("repairId", r.get("repairId")), changes);
    }

    /** isDelete=1 deletes a waiting order; state 4 passes the review, state 2 sends it back with rejectExplain. */
    private static Object modify(Req req) {
        Map<String, Object> r = repair(req);
        checkVersion(r, req);
        Map<String, Object> acc = AccountApi.account(req);
        String name = acc == null ? "" : str(acc.get("name"));
        Map<String, Object> changes = row("modifyDate", Store.now());
        if ("1".equals(req.param("isDelete"))) {
            if (!"1".equals(str(r.get("state")))) {
                throw new ApiError("1", "只能删除待维修的维修单");
            }
            changes.put("isDelete", "1");
        } else if ("4".equals(req.param("state"))) {
            changes.put("state", "4");
            changes.put("toState", "4");
            changes.put("auditorStr", name);
            changes.put("overTime", Store.now());
            changes.put("evaluation", req.value("evaluation"));
        } else if ("2".equals(req.param("state"))) {
            changes.put("state", "2");
            changes.put("toState", "2");
            changes.put("rejectExplain", req.value("rejectExplain"));
            changes.put("rejectName", name);
            changes.put("rejectDate", Store.now());
        } else {
            throw new ApiError("1", "不支持的操作");
        }
        save(r, changes);
        return null;
    }

    private static Object submitRepair(Req req) {
        Map<String, Object> r = repair(req);
        if (!"1".equals(str(r.get("state")))) {
            throw new ApiError("1", "该维修单不是待维修状态");
        }
        Map<String, Object> acc = AccountApi.account(req);
        save(r, row("state", "2", "toState", "2", "handlerStr", acc == null ? "" : acc.get("name"),
                "handlerName", acc == null ? "" : acc.get("name"), "lastPepairDate", Store.now()));
        return null;
    }

    private static Object submitAudit(Req req) {
        Map<String, Object> r = repair(req);
        if (!"2".equals(str(r.get("state")))) {
            throw new ApiError("1", "该维修单不是维修中状态");
        }
        save(r, row("state", "3", "toState", "3", "repairExplain", req.value("repairExplain"),
                "resultImage", req.value("resultImage"), "submitTime", Store.now(), "resultType", "1",
                "repairCount", (long) num(r.get("repairCount")) + 1));
        return null;
    }

    private static Object maintenanceSingle(Req req) {
        if (req.value("faultContent").isEmpty()) {
            throw new ApiError("1", "请填写故障描述");
        }
        return str(create(req, req.require("unitBranchId"), req.value("faultContent"), req.value("initialImage"),
                req.value("repairRank")));
    }

    private static Map<String, Object> protect(Req req) {
        Map<String, Object> p = Store.get().one("protects", "protectId", req.require("protectId"));
        if (p == null) {
            throw new ApiError("1", "维保单不存在");
        }
        return p;
    }

    private static Object protectDetails(Req req) {
        Store db = Store.get();
        Map<String, Object> p = protect(req);
        Map<String, Object> b = db.one("unitBranches", "unitBranchId", p.get("unitBranchId"));
        Map<String, Object> c = db.one("companies", "companyId", p.get("companyId"));
        if (b != null) {
            p.put("unitName", b.get("unitName"));
            p.put("unitBranchName", b.get("unitBranchName"));
            p.put("unitBranchLeadName", b.get("unitBranchLeadName"));
            p.put("unitBranchAddress", b.get("unitBranchAddress"));
        }
        p.put("companyName", c == null ? "" : c.get("companyName"));
        p.put("state", str(p.get("state")));
        p.put("version", str(p.get("version")));
        travel(p, b);
        return fill(p, "unitCheckState", "companyCheckState", "signDate", "submitDate", "unitCheckDate", "unitAuditor",
                "score", "unitRemark", "companyCheckDate", "companyAuditor", "companyScore", "companyRemark",
                "reportName", "planTime", "unitName", "unitBranchName", "unitBranchLeadName", "unitBranchAddress",
                "name", "engineers", "protectType");
    }

    /** The unit's review of a finished job: state 3 passes (with remark and score), state 2 sends it back. */
    private static Object checkProtect(Req req) {
        Map<String, Object> p = protect(req);
        if (req.has("version") && !str(p.get("version")).equals(req.param("version"))) {
            throw new ApiError("1", "数据已被修改，请刷新后重试");
        }
        Map<String, Object> acc = AccountApi.account(req);
        Map<String, Object> changes = row("state", req.require("state"),
                "unitCheckState", req.param("unitCheckState"),
                "unitCheckDate", Store.now(),
                "unitAuditor", acc == null ? "" : acc.get("name"),
                "version", (long) num(p.get("version")) + 1);
        if ("2".equals(req.param("state"))) {
            changes.put("unitRejectExplain", req.value("unitRejectExplain"));
        } else {
            changes.put("unitRemark", req.value("unitRemark"));
            changes.put("score", req.value("score"));
        }
        Store.get().update("protects", eq("protectId", p.get("protectId")), changes);
        return null;
    }

    private static Object checkSystems(Req req) {
        Map<String, Object> p = protect(req);
        List<Map<String, Object>> list = Store.get().find("checkSystems", eq("protectId", p.get("protectId")));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> s : req.page(list)) {
            out.add(fill(row("checkSystemId", str(s.get("checkSystemId")), "systemName", s.get("systemName"),
                    "sumup", s.get("sumup")), "systemName", "sumup"));
        }
        return out;
    }

    private static Object repairsOfProtect(Req req) {
        Map<String, Object> p = protect(req);
        List<Map<String, Object>> list = Store.get().find("repairs", r -> Store.is(r, "protectId", p.get("protectId")) && live(r));
        list.sort(Store.by("createDate").reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : req.page(list)) {
            Map<String, Object> b = Store.get().one("unitBranches", "unitBranchId", r.get("unitBranchId"));
            out.add(fill(row("repairId", str(r.get("repairId")), "unitBranchName", b == null ? "" : b.get("unitBranchName"),
                    "repairRank", str(r.get("repairRank")), "faultContent", r.get("faultContent"),
                    "createDate", r.get("createDate"), "createStr", r.get("createStr"), "submitTime", r.get("submitTime"),
                    "handlerName", r.get("handlerName"), "state", str(r.get("state")), "rejectExplain", r.get("rejectExplain")),
                    "faultContent", "createStr", "submitTime", "handlerName", "rejectExplain"));
        }
        return out;
    }

    private static Object checkSystemDetail(Req req) {
        Map<String, Object> s = Store.get().one("checkSystems", "checkSystemId", req.require("checkSystemId"));
        if (s == null) {
            throw new ApiError("1", "检查系统不存在");
        }
        if (s.get("checkItemList") == null) {
            s.put("checkItemList", new ArrayList<>());
        }
        s.put("image", req.urls(s.get("image")));
        return fill(s, "systemName", "sumup");
    }

    /** The branch's maintenance jobs of a tab: toState 1 the jobs still to do (state 1, 2, 5 overdue), 2 the finished ones. */
    private static Object queryProtects(Req req) {
        String branchId = req.require("unitBranchId");
        boolean done = "2".equals(req.param("toState"));
        List<Map<String, Object>> list = Store.get().find("protects", p -> Store.is(p, "unitBranchId", branchId)
                && done == ("3".equals(str(p.get("state"))) || "4".equals(str(p.get("state")))));
        list.sort(Store.by("planTime").reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : req.page(list)) {
            out.add(fill(row("protectId", str(p.get("protectId")), "state", str(p.get("state")), "toState", str(p.get("toState")),
                    "reportName", p.get("reportName"), "planTime", p.get("planTime"), "name", p.get("name"),
                    "protectType", str(p.get("protectType")), "companyCheckState", str(p.get("companyCheckState")),
                    "unitCheckState", str(p.get("unitCheckState"))), "reportName", "planTime", "name"));
        }
        return out;
    }
}
