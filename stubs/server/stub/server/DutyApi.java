/*
 * Keeps duty state in Store tables and serves it through the handlers put into the routes map. A
 * branch has at most one open sign-in (state "1") because signin refuses a second one; back sets
 * state "2" with signBackDate and sumup, so it must follow signin. signinEnquiries returns the
 * open sign-in, else today's latest, else empty values. recordsDuty lists one day's ondutyRecords,
 * or gives today's latest record plus descList, built from the same day's signins. Station
 * inspections are only read: listed newest first and paged.
 */
package stub.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stub.server.Store.eq;
import static stub.server.Store.fill;
import static stub.server.Store.row;
import static stub.server.Store.str;

/** Server stand-in endpoints. Duty: sign-in and sign-back, the day's duty records and summaries, and on-duty inspections (查岗). */
public class DutyApi {

    public static void register(Map<String, Handler> routes) {
        routes.put("URL_Signin", DutyApi::signin);
        routes.put("URL_Signin_enquiries", DutyApi::signinEnquiries);
        routes.put("URL_Back", DutyApi::back);
        routes.put("URL_History_watch", DutyApi::historyWatch);
        routes.put("URL_records_duty", DutyApi::recordsDuty);
        routes.put("URL_createOndutyRecord", DutyApi::createOndutyRecord);
        routes.put("URL_Modify_duty", DutyApi::modifyDuty);
        routes.put("URL_queryStationLooks", DutyApi::queryStationLooks);
        routes.put("URL_Oninspection", DutyApi::oninspection);
    }

    private static String branchOf(Req req) {
        if (req.has("unitBranchId")) {
            return req.param("unitBranchId");
        }
        Map<String, Object> a = AccountApi.account(req);
        return a == null ? "" : str(a.get("unitBranchId"));
    }

    /** The branch's sign-in that has not been signed back, or null. */
    private static Map<String, Object> open(String branchId) {
        return Store.get().first("signins", eq("unitBranchId", branchId, "state", "1"));
    }

    private static Object signin(Req req) {
        String branchId = req.require("unitBranchId");
        if (open(branchId) != null) {
            throw new ApiError("1", "当前已签到，请先签退");
        }
        Map<String, Object> a = AccountApi.account(req);
        Object id = Store.get().insert("signins", "signinId", row(
                "unitBranchId", branchId,
                "accountId", a == null ? "" : str(a.get("accountId")),
                "name", a == null ? "" : a.get("name"),
                "type", req.param("type"),
                "address", req.value("address"),
                "longitude", req.value("longitude"),
                "latitude", req.value("latitude"),
                "signinDate", Store.now(),
                "signBackDate", "",
                "sumup", "",
                "state", "1"));
        return str(id);
    }

    /** The sign-in state of the session's branch today: state 1 signed in, 2 signed back, "" none yet. */
    private static Object signinEnquiries(Req req) {
        String branchId = branchOf(req);
        Map<String, Object> s = open(branchId);
        if (s == null) {
            List<Map<String, Object>> today = Store.get().find("signins", r -> Store.is(r, "unitBranchId", branchId)
                    && str(r.get("signinDate")).startsWith(Store.today()));
            today.sort(Store.by("signinDate"));
            s = today.isEmpty() ? null : today.get(today.size() - 1);
        }
        if (s == null) {
            return row("signinId", "", "state", "");
        }
        return row("signinId", str(s.get("signinId")), "state", str(s.get("state")),
                "signinDate", s.get("signinDate"), "signBackDate", s.get("signBackDate"));
    }

    private static Object back(Req req) {
        Store db = Store.get();
        Map<String, Object> s = db.one("signins", "signinId", req.require("signinId"));
        if (s == null) {
            throw new ApiError("1", "签到记录不存在");
        }
        if (!"1".equals(str(s.get("state")))) {
            throw new ApiError("1", "已签退");
        }
        db.update("signins", eq("signinId", s.get("signinId")), row("state", "2", "signBackDate", Store.now(),
                "sumup", req.value("sumup")));
        return null;
    }

    private static Object historyWatch(Req req) {
        String branchId = req.require("unitBranchId");
        String day = req.param("createTime", Store.today());
        List<Map<String, Object>> list = Store.get().find("signins", r -> Store.is(r, "unitBranchId", branchId)
                && str(r.get("signinDate")).startsWith(day));
        list.sort(Store.by("signinDate"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> s : list) {
            out.add(fill(row("signinId", str(s.get("signinId")), "name", s.get("name"), "address", s.get("address"),
                    "signinDate", s.get("signinDate"), "signBackDate", s.get("signBackDate"), "sumup", s.get("sumup"),
                    "state", str(s.get("state"))), "name", "address", "signBackDate", "sumup"));
        }
        return StubServer.top("signinData", out);
    }

    /** The day's sign-ins and sign-backs as lines joined by "/n". */
    private static String descList(String branchId, String day) {
        List<Map<String, Object>> list = Store.get().find("signins", r -> Store.is(r, "unitBranchId", branchId)
                && str(r.get("signinDate")).startsWith(day));
        list.sort(Store.by("signinDate"));
        StringBuilder b = new StringBuilder();
        for (Map<String, Object> s : list) {
            if (b.length() > 0) {
                b.append("/n");
            }
            b.append(str(s.get("signinDate"))).append(' ').append(str(s.get("name"))).append(" 签到");
            if (!str(s.get("signBackDate")).isEmpty()) {
                b.append("/n").append(str(s.get("signBackDate"))).append(' ').append(str(s.get("name"))).append(" 签退");
            }
        }
        return b.toString();
    }

    /**
     * With createTime: the records of that day (data[]). Without: today's record of the branch as one object
     * (descList, ondutyRecordId and sumup, empty when there is none yet).
     */
    private static Object recordsDuty(Req req) {
        String branchId = req.require("unitBranchId");
        List<Map<String, Object>> all = Store.get().find("ondutyRecords", eq("unitBranchId", branchId));
        all.sort(Store.by("createDate"));
        if (req.has("createTime")) {
            String day = req.param("createTime");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : all) {
                if (str(r.get("createDate")).startsWith(day)) {
                    out.add(fill(row("ondutyRecordId", str(r.get("ondutyRecordId")), "createDate", r.get("createDate"),
                            "sumup", r.get("sumup"), "name", r.get("name")), "sumup", "name"));
                }
            }
            return out;
        }
        Map<String, Object> today = null;
        for (Map<String, Object> r : all) {
            if (str(r.get("createDate")).startsWith(Store.today())) {
                today = r;
            }
        }
        return row("ondutyRecordId", today == null ? "" : str(today.get("ondutyRecordId")),
                "sumup", today == null ? "" : str(today.get("sumup")),
                "createDate", today == null ? "" : str(today.get("createDate")),
                "descList", descList(branchId, Store.today()));
    }

    private static Object createOndutyRecord(Req req) {
        Map<String, Object> a = AccountApi.account(req);
        Object id = Store.get().insert("ondutyRecords", "ondutyRecordId", row(
                "unitBranchId", req.require("unitBranchId"),
                "sumup", req.value("sumup"),
                "name", a == null ? "" : a.get("name"),
                "createDate", Store.now()));
        return str(id);
    }

    private static Object modifyDuty(Req req) {
        int n = Store.get().update("ondutyRecords", eq("ondutyRecordId", req.require("ondutyRecordId")),
                row("sumup", req.value("sumup"), "modifyDate", Store.now()));
        if (n == 0) {
            throw new ApiError("1", "值班记录不存在");
        }
        return null;
    }

    private static Object queryStationLooks(Req req) {
        List<Map<String, Object>> list = Store.get().find("stationLooks", eq("unitBranchId", req.require("unitBranchId")));
        list.sort(Store.by("createDate").reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> s : req.page(list)) {
            out.add(fill(row("stationLookId", str(s.get("stationLookId")), "createDate", s.get("createDate"),
                    "creatorName", s.get("creatorName"), "resultType", str(s.get("resultType"))), "creatorName"));
        }
        return out;
    }

    private static Object oninspection(Req req) {
        Map<String, Object> s = Store.get().one("stationLooks", "stationLookId", req.require("stationLookId"));
        if (s == null) {
            throw new ApiError("1", "查岗记录不存在");
        }
        if (s.get("signins") == null) {
            s.put("signins", new ArrayList<>());
        }
        return fill(s, "createDate", "creatorName", "resultType", "remark");
    }
}
