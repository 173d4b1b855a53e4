package stub.server;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import static stub.server.Store.eq;
import static stub.server.Store.fill;
import static stub.server.Store.num;
import static stub.server.Store.row;
import static stub.server.Store.str;

/**
 * Server stand-in endpoints.
 * Rectification notices from fire-safety inspections (monitorRectifies: rectifyState 1 open, 2 rectified),
 * the inspector's signature (monitors), and the inspection record of the branch (monitorBranches,
 * monitorChecks, monitorItems).
 */
public class RectifyApi {

    public static void register(Map<String, Handler> routes) {
        routes.put("queryEachStateRectifyCount", RectifyApi::countEachState);
        routes.put("queryMonitorRectify", RectifyApi::query);
        routes.put("getMonitorRectifyDetails", RectifyApi::details);
        routes.put("getMonitorImage", RectifyApi::monitorImage);
        routes.put("getCheckFromMontiorBranch", RectifyApi::checkFromBranch);
        routes.put("queryMonitorItem", RectifyApi::items);
        routes.put("modifyMonitorRectify", RectifyApi::modify);
    }

    private static Object countEachState(Req req) {
        String branchId = req.require("unitBranchId");
        Store db = Store.get();
        int wait = db.count("monitorRectifies", eq("unitBranchId", branchId, "rectifyState", "1"));
        int deal = db.count("monitorRectifies", eq("unitBranchId", branchId, "rectifyState", "2"));
        return row("waitCount", String.valueOf(wait), "dealCount", String.valueOf(deal));
    }

    private static Object query(Req req) {
        String branchId = req.require("unitBranchId");
        List<Map<String, Object>> list = Store.get().find("monitorRectifies", r -> Store.is(r, "unitBranchId", branchId)
                && (!req.has("rectifyState") || Store.is(r, "rectifyState", req.param("rectifyState"))));
        list.sort(Store.by("createDate").reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : req.page(list)) {
            out.add(fill(row("monitorRectifyId", str(r.get("monitorRectifyId")), "monitorBranchId", str(r.get("monitorBranchId")),
                    "branchName", r.get("branchName"), "rectifyState", str(r.get("rectifyState")),
                    "createDate", r.get("createDate")), "branchName", "createDate"));
        }
        return out;
    }

    private static Map<String, Object> rectify(Req req) {
        Map<String, Object> r = Store.get().one("monitorRectifies", "monitorRectifyId", req.require("monitorRectifyId"));
        if (r == null) {
            throw new ApiError("1", "整改通知不存在");
        }
        return r;
    }

    private static Object details(Req req) {
        Map<String, Object> r = rectify(req);
        Map<String, Object> m = Store.get().one("monitors", "monitorId", r.get("monitorId"));
        r.putIfAbsent("monitorName", m == null ? "" : m.get("monitorName"));
        if (r.get("itemList") == null) {
            r.put("itemList", new ArrayList<>());
        }
        r.put("version", str(r.get("version")));
        r.put("monitorId", str(r.get("monitorId")));
        return fill(r, "branchName", "createDate", "monitorName");
    }

    /** The inspector's signature image, Base64. */
    private static Object monitorImage(Req req) {
        Map<String, Object> m = Store.get().one("monitors", "monitorId", req.require("monitorId"));
        byte[] image = m == null ? null : Store.get().file(str(m.get("signatureImage")));
        if (image == null) {
            throw new ApiError("1", "暂无签名");
        }
        return Base64.getEncoder().encodeToString(image);
    }

    /** The branch's inspection: its checks, and the share of its notices already rectified as rate. */
    private static Object checkFromBranch(Req req) {
        Store db = Store.get();
        Map<String, Object> b = db.one("monitorBranches", "monitorBranchId", req.require("monitorBranchId"));
        if (b == null) {
            throw new ApiError("1", "检查记录不存在");
        }
        Object id = b.get("monitorBranchId");
        int all = db.count("monitorRectifies", eq("monitorBranchId", id));
        int done = db.count("monitorRectifies", eq("monitorBranchId", id, "rectifyState", "2"));
        List<Map<String, Object>> checks = new ArrayList<>();
        for (Map<String, Object> c : db.find("monitorChecks", eq("monitorBranchId", id))) {
            checks.add(row("monitorCheckId", str(c.get("monitorCheckId")), "content", str(c.get("content"))));
        }
        return fill(row("monitorBranchId", str(id), "branchName", b.get("branchName"), "address", b.get("address"),
                "name", b.get("name"), "rate", all == 0 ? 0.0 : done / (double) all, "checkMethod", b.get("checkMethod"),
                "checkList", checks), "branchName", "address", "name", "checkMethod");
    }

    private static Object items(Req req) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> i : Store.get().find("monitorItems", eq("monitorCheckId", req.require("monitorCheckId")))) {
            out.add(fill(row("monitorItemId", str(i.get("monitorItemId")), "standarCount", i.get("standarCount"),
                    "itemResult", str(i.get("itemResult"))), "standarCount"));
        }
        return out;
    }

    private static Object modify(Req req) {
        Map<String, Object> r = rectify(req);
        if (req.has("version") && !str(r.get("version")).equals(req.param("version"))) {
            throw new ApiError("1", "数据已被修改，请刷新后重试");
        }
        if (!"1".equals(str(r.get("rectifyState")))) {
            throw new ApiError("1", "该整改通知已提交");
        }
        Store.get().update("monitorRectifies", eq("monitorRectifyId", r.get("monitorRectifyId")),
                row("rectifyState", "2", "auditState", req.param("auditState"), "rectifyDate", Store.now(),
                        "version", (long) num(r.get("version")) + 1));
        return null;
    }
}
