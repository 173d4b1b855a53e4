package stub.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stub.server.Store.eq;
import static stub.server.Store.fill;
import static stub.server.Store.row;
import static stub.server.Store.str;

/** Server stand-in endpoints. Hidden troubles (troubleState 1 waiting, 2 dealt) and the picture upload the app uses for every photo. */
public class TroubleApi {

    public static void register(Map<String, Handler> routes) {
        routes.put("queryHiddenTroubles", TroubleApi::query);
        routes.put("getTroubleCountEachState", TroubleApi::countEachState);
        routes.put("getHiddenTroubleDetails", TroubleApi::details);
        routes.put("modifyHiddenTrouble", TroubleApi::modify);
        routes.put("URL_alert_UploadPictures", TroubleApi::uploadPictures);
        routes.put("createHiddenTrouble", TroubleApi::create);
    }

    private static String branchName(Object branchId) {
        Map<String, Object> b = Store.get().one("unitBranches", "unitBranchId", branchId);
        return b == null ? "" : str(b.get("unitBranchName"));
    }

    private static Object query(Req req) {
        String branchId = req.require("unitBranchId");
        List<Map<String, Object>> list = Store.get().find("hiddenTroubles", r -> Store.is(r, "unitBranchId", branchId)
                && (!req.has("troubleState") || Store.is(r, "troubleState", req.param("troubleState"))));
        list.sort(Store.by("createDate").reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : req.page(list)) {
            out.add(fill(row("hiddenTroubleId", str(t.get("hiddenTroubleId")), "unitBranchName", branchName(t.get("unitBranchId")),
                    "troubleExplain", t.get("troubleExplain"), "reportName", t.get("reportName"),
                    "reportPhone", t.get("reportPhone"), "createDate", t.get("createDate"),
                    "troubleState", str(t.get("troubleState"))), "troubleExplain", "reportName", "reportPhone", "createDate"));
        }
        return out;
    }

    private static Object countEachState(Req req) {
        String branchId = req.require("unitBranchId");
        Store db = Store.get();
        int wait = db.count("hiddenTroubles", eq("unitBranchId", branchId, "troubleState", "1"));
        int deal = db.count("hiddenTroubles", eq("unitBranchId", branchId, "troubleState", "2"));
        return row("waitCount", String.valueOf(wait), "dealCount", String.valueOf(deal),
                "allCount", String.valueOf(wait + deal));
    }

    private static Map<String, Object> trouble(Req req) {
        Map<String, Object> t = Store.get().one("hiddenTroubles", "hiddenTroubleId", req.require("hiddenTroubleId"));
        if (t == null) {
            throw new ApiError("1", "隐患不存在");
        }
        return t;
    }

    private static Object details(Req req) {
        Map<String, Object> t = trouble(req);
        t.put("unitBranchName", branchName(t.get("unitBranchId")));
        t.put("initialImage", req.urls(t.get("initialImage")));
        t.put("resultImage", req.urls(t.get("resultImage")));
        t.put("troubleState", str(t.get("troubleState")));
        return fill(t, "troubleExplain", "reportName", "reportPhone", "createDate", "sourceType", "dealDate",
                "dealName", "repairDate", "remark");
    }

    /** Handles the trouble (troubleState 2 with remark and result image); with the id alone it is turned into a repair order once. */
    private static Object modify(Req req) {
        Map<String, Object> t = trouble(req);
        boolean handle = req.params.containsKey("remark") || req.params.containsKey("troubleState");
        if (handle ? "2".equals(str(t.get("troubleState"))) : !str(t.get("repairDate")).isEmpty()) {
            throw new ApiError("1", handle ? "该隐患已处理" : "该隐患已生成维修单");
        }
        Map<String, Object> acc = AccountApi.account(req);
        Map<String, Object> changes = row("troubleState", req.param("troubleState", "2"),
                "dealDate", Store.now(),
                "dealName", acc == null ? "" : acc.get("name"));
        if (handle) {
            changes.put("remark", req.value("remark"));
            changes.put("resultImage", req.value("resultImage"));
        } else if ("2".equals(str(t.get("troubleState")))) {
            // A handled trouble keeps its handling; only the repair order is noted.
            changes = row("repairDate", Store.now());
        } else {
            changes.put("remark", "已生成维修单");
            changes.put("repairDate", Store.now());
        }
        Store.get().update("hiddenTroubles", eq("hiddenTroubleId", t.get("hiddenTroubleId")), changes);
        return null;
    }

    /** Stores every uploaded file; replies the top-level fileUrl: their URLs, comma-joined. */
    private static Object uploadPictures(Req req) {
        List<Req.Upload> files = req.files(null);
        if (files.isEmpty()) {
            throw new ApiError("1", "没有上传的图片");
        }
        StringBuilder urls = new StringBuilder();
        for (Req.Upload u : files) {
            if (urls.length() > 0) {
                urls.append(',');
            }
            urls.append(u.url);
        }
        return StubServer.top("fileUrl", urls.toString());
    }

    /** A reported trouble (waiting); returns its hiddenTroubleId. */
    private static Object create(Req req) {
        if (req.value("troubleExplain").isEmpty()) {
            throw new ApiError("1", "请填写隐患描述");
        }
        Map<String, Object> acc = AccountApi.account(req);
        Object id = Store.get().insert("hiddenTroubles", "hiddenTroubleId", row(
                "unitBranchId", req.require("unitBranchId"),
                "troubleExplain", req.value("troubleExplain"),
                "initialImage", req.value("initialImage"),
                "sourceType", req.param("sourceType", "3"),
                "reportName", req.value("reportName").isEmpty() && acc != null ? acc.get("name") : req.value("reportName"),
                "reportPhone", req.value("reportPhone").isEmpty() && acc != null ? str(acc.get("tel")) : req.value("reportPhone"),
                "createDate", Store.now(),
                "troubleState", "1"));
        return str(id);
    }
}
