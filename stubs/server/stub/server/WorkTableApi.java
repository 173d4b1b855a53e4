package stub.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stub.server.Store.eq;
import static stub.server.Store.num;
import static stub.server.Store.row;
import static stub.server.Store.str;

/** Server stand-in endpoints. The work table: unit-branch details and scores, opened services, and the alarm counts of its tiles. */
public class WorkTableApi {

    public static void register(Map<String, Handler> routes) {
        routes.put("getUnitBranchDetails", WorkTableApi::unitBranchDetails);
        routes.put("URL_getUnitBranchDetails", WorkTableApi::unitBranchDetails);
        routes.put("queryUnitServers", WorkTableApi::queryUnitServers);
        routes.put("getAlarmCount3Type", WorkTableApi::alarmCount3Type);
    }

    /** An alarm is over once handled (state 4). */
    static boolean notOver(Map<String, Object> alarm) {
        return !"4".equals(str(alarm.get("state")));
    }

    static int openTroubles(String branchId) {
        return Store.get().count("hiddenTroubles", eq("unitBranchId", branchId, "troubleState", "1"));
    }

    static int openAlarms(String branchId) {
        return Store.get().count("alarms", r -> Store.is(r, "unitBranchId", branchId) && notOver(r));
    }

    /** The six scores of a branch: the trouble and alarm scores follow its open troubles and alarms. */
    static double[] scores(Map<String, Object> b) {
        String id = str(b.get("unitBranchId"));
        return new double[]{
                Math.max(0, 100 - 10 * openTroubles(id)),
                num(b.get("basisScore")),
                num(b.get("patrolScore")),
                Math.max(0, 100 - 5 * openAlarms(id)),
                num(b.get("onlineScore")),
                num(b.get("serverScore"))};
    }

    static long safeScore(Map<String, Object> b) {
        double sum = 0;
        for (double s : scores(b)) {
            sum += s;
        }
        return Math.round(sum / 6);
    }

    private static Object unitBranchDetails(Req req) {
        Store db = Store.get();
        Map<String, Object> b = db.one("unitBranches", "unitBranchId", req.require("unitBranchId"));
        if (b == null) {
            throw new ApiError("1", "场所不存在");
        }
        long safe = safeScore(b);
        int ranking = 1;
        for (Map<String, Object> other : db.all("unitBranches")) {
            if (safeScore(other) > safe) {
                ranking++;
            }
        }
        double[] s = scores(b);
        return row("unitBranchId", str(b.get("unitBranchId")),
                "unitBranchName", b.get("unitBranchName"),
                "unitName", b.get("unitName"),
                "unitBranchAddress", b.get("unitBranchAddress"),
                "serverState", b.get("serverState"),
                "safeScore", safe,
                "ranking", ranking,
                "troubleScore", s[0],
                "basisScore", s[1],
                "patrolScore", s[2],
                "alarmScore", s[3],
                "onlineScore", s[4],
                "serverScore", s[5]);
    }

    private static Object queryUnitServers(Req req) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> s : Store.get().find("unitServers", eq("unitBranchId", req.require("unitBranchId")))) {
            if (!"0".equals(str(s.get("state")))) {
                out.add(row("unitServerId", str(s.get("unitServerId")), "type", str(s.get("type")),
                        "startDate", s.get("startDate"), "endDate", s.get("endDate")));
            }
        }
        return out;
    }

    /** Top-level counts: open alerts (searchKind 1), open warnings (searchKind 2), undealt real fire alarms. */
    private static Object alarmCount3Type(Req req) {
        Store db = Store.get();
        String id = req.require("unitBranchId");
        return StubServer.top(
                "notOverAlarmCount", db.count("alarms", r -> Store.is(r, "unitBranchId", id)
                        && Store.is(r, "searchKind", "1") && notOver(r)),
                "notOverOtherAlarmCount", db.count("alarms", r -> Store.is(r, "unitBranchId", id)
                        && Store.is(r, "searchKind", "2") && notOver(r)),
                "undealRealAlarmCount", db.count("realAlarms", eq("unitBranchId", id, "state", "1")));
    }
}
