package stub.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static stub.server.Store.eq;
import static stub.server.Store.row;
import static stub.server.Store.str;

/** Server stand-in endpoints. Accounts and sessions: login, app version, passwords and SMS codes, the address book. */
public class AccountApi {

    public static void register(Map<String, Handler> routes) {
        routes.put("login", AccountApi::login);
        routes.put("getEdition", AccountApi::getEdition);
        routes.put("URL_Change_password", AccountApi::changePassword);
        routes.put("URL_GET_CODE", AccountApi::getCode);
        routes.put("URL_CHECK_CODE", AccountApi::checkCode);
        routes.put("URL_reset_password", AccountApi::resetPassword);
        routes.put("URL_unit_employees", AccountApi::unitEmployees);
        routes.put("URL_unit_employees_particulars", AccountApi::employeeParticulars);
    }

    /** The account of the request's session (token or accountId parameter), else the only/first account. */
    static Map<String, Object> account(Req req) {
        Store db = Store.get();
        if (req.has("token")) {
            Map<String, Object> s = db.one("sessions", "token", req.param("token"));
            if (s != null) {
                return db.one("accounts", "accountId", s.get("accountId"));
            }
        }
        if (req.has("accountId")) {
            Map<String, Object> a = db.one("accounts", "accountId", req.param("accountId"));
            if (a != null) {
                return a;
            }
        }
        // The app sends no token with its requests: the stand-in's session is the last login.
        List<Map<String, Object>> sessions = db.all("sessions");
        if (!sessions.isEmpty()) {
            return db.one("accounts", "accountId", sessions.get(sessions.size() - 1).get("accountId"));
        }
        List<Map<String, Object>> all = db.all("accounts");
        return all.isEmpty() ? null : all.get(0);
    }

    static String host(Req req) {
        String h = req.base().substring("http://".length());
        int colon = h.lastIndexOf(':');
        return colon > 0 && h.indexOf(']') < colon ? h.substring(0, colon) : h;
    }

    private static Object login(Req req) {
        Store db = Store.get();
        Map<String, Object> a = db.one("accounts", "tel", req.param("tel"));
        if (a == null || !str(a.get("pwd")).equalsIgnoreCase(req.param("pwd"))) {
            throw new ApiError("1", "账号或密码错误");
        }
        Map<String, Object> branch = db.one("unitBranches", "unitBranchId", a.get("unitBranchId"));
        String token = UUID.randomUUID().toString().replace("-", "");
        db.insert("sessions", null, row("token", token, "accountId", a.get("accountId"),
                "loginDate", Store.now()));
        return row("tel", str(a.get("tel")),
                "token", token,
                "name", a.get("name"),
                "unitBranchId", str(a.get("unitBranchId")),
                "unitBranchName", branch == null ? "" : branch.get("unitBranchName"),
                "accountId", str(a.get("accountId")),
                "alarmAddress", req.base() + "/alarm",
                "repairAddress", req.base() + "/repair",
                "patrolAddress", req.base() + "/patrol",
                "deviceManageIp", host(req),
                "deviceManagePort", System.getProperty("zyprotection.video.port",
                        branch == null ? "" : str(branch.get("deviceManagePort"))));
    }

    /** The newest version of the app for the device type; its file is served under /files/. */
    private static Object getEdition(Req req) {
        List<Map<String, Object>> list = Store.get().find("versions",
                eq("deviceType", req.param("deviceType", "1"), "type", req.param("type", "2")));
        if (list.isEmpty()) {
            throw new ApiError("1", "暂无版本信息");
        }
        Map<String, Object> newest = list.get(0);
        for (Map<String, Object> v : list) {
            if (compareVersions(str(v.get("editionNumber")), str(newest.get("editionNumber"))) > 0) {
                newest = v;
            }
        }
        return row("editionNumber", str(newest.get("editionNumber")),
                "appUrl", req.fileUrl(str(newest.get("appFile"))),
                "remark", newest.get("remark"),
                "createDate", newest.get("createDate"));
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? parse(x[i]) : 0;
            long q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return Long.compare(p, q);
            }
        }
        return 0;
    }

    private static long parse(String s) {
        try {
            return Long.parseLong(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Object changePassword(Req req) {
        Map<String, Object> a = account(req);
        if (a == null || !str(a.get("pwd")).equalsIgnoreCase(req.param("password"))) {
            throw new ApiError("1", "原密码错误");
        }
        String pwd = req.require("newPwd");
        Store.get().update("accounts", eq("accountId", a.get("accountId")), row("pwd", pwd.toLowerCase()));
        Store.get().delete("sessions", eq("accountId", a.get("accountId")));
        return null;
    }

    /** Makes a 4-digit code for the phone; the SMS gateway is not part of the stand-in, the code goes to stdout. */
    private static Object getCode(Req req) {
        String phone = req.require("phone");
        if (Store.get().one("accounts", "tel", phone) == null) {
            throw new ApiError("1", "该手机号未注册");
        }
        String code = String.format("%04d", new java.util.Random().nextInt(10000));
        Store.get().delete("smsCodes", eq("phone", phone));
        Store.get().insert("smsCodes", null, row("phone", phone, "code", code, "createDate", Store.now()));
        System.out.println("server stand-in: SMS code for " + phone + ": " + code);
        return null;
    }

    private static boolean codeMatches(Req req) {
        return Store.get().first("smsCodes", eq("phone", req.param("phone"), "code", req.param("code"))) != null;
    }

    private static Object checkCode(Req req) {
        if (!codeMatches(req)) {
            throw new ApiError("1", "验证码错误");
        }
        return null;
    }

    private static Object resetPassword(Req req) {
        if (!codeMatches(req)) {
            throw new ApiError("1", "验证码错误");
        }
        String pwd = req.require("password");
        Store.get().update("accounts", eq("tel", req.param("phone")), row("pwd", pwd.toLowerCase()));
        Store.get().delete("smsCodes", eq("phone", req.param("phone")));
        return null;
    }

    /** The unit's staff and the staff of its maintenance company, as top-level unitContact[] and companyContact[]. */
    private static Object unitEmployees(Req req) {
        Store db = Store.get();
        String branchId = req.param("unitBranchId");
        List<Map<String, Object>> unit = new ArrayList<>();
        for (Map<String, Object> a : db.find("accounts", eq("unitBranchId", branchId))) {
            unit.add(row("name", a.get("name"), "type", str(a.get("type")), "accountId", str(a.get("accountId")),
                    "headImage", headImage(req, a), "unitBranchId", str(a.get("unitBranchId"))));
        }
        List<Map<String, Object>> company = new ArrayList<>();
        Map<String, Object> branch = db.one("unitBranches", "unitBranchId", branchId);
        if (branch != null) {
            for (Map<String, Object> e : db.find("companyEmployees", eq("companyId", branch.get("companyId")))) {
                company.add(row("name", e.get("name"), "type", str(e.get("type")), "accountId", str(e.get("accountId")),
                        "headImage", headImage(req, e), "companyId", str(e.get("companyId"))));
            }
        }
        return StubServer.top("unitContact", unit, "companyContact", company);
    }

    /** A stored head image is a file name (served here) or a full URL; none gives "". */
    static String headImage(Req req, Map<String, Object> person) {
        String h = str(person.get("headImage"));
        return h.isEmpty() || h.startsWith("http") ? h : req.fileUrl(h);
    }

    /**
     * The contact card's head image: the card reads a JSON null (org.json gives the text "null") as "no picture";
     * the reply writer leaves nulls out, so that text is sent.
     */
    private static String cardImage(Req req, Map<String, Object> person) {
        String h = headImage(req, person);
        return h.isEmpty() ? "null" : h;
    }

    private static Object employeeParticulars(Req req) {
        Store db = Store.get();
        String accountId = req.param("accountId");
        if ("2".equals(req.param("type"))) {
            Map<String, Object> e = db.first("companyEmployees", eq("accountId", accountId, "companyId", req.param("id")));
            if (e == null) {
                throw new ApiError("1", "人员不存在");
            }
            Map<String, Object> c = db.one("companies", "companyId", e.get("companyId"));
            return row("username", e.get("name"), "headImage", cardImage(req, e), "phone", str(e.get("phone")),
                    "companyName", c == null ? "" : c.get("companyName"));
        }
        Map<String, Object> a = db.first("accounts", eq("accountId", accountId, "unitBranchId", req.param("id")));
        if (a == null) {
            throw new ApiError("1", "人员不存在");
        }
        Map<String, Object> b = db.one("unitBranches", "unitBranchId", a.get("unitBranchId"));
        return row("username", a.get("name"), "headImage", cardImage(req, a), "phone", str(a.get("tel")),
                "companyName", b == null ? "" : b.get("unitBranchName"));
    }
}
