package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Stands in for the app's backend server (every config.Appconfig URL, and the alarm/repair/patrol addresses
 * handed out at login): a small HTTP server on the JDK's com.sun.net.httpserver, answering from the in-memory
 * Store seeded by stubs/server/data*.json.
 *
 * Usage
 * - Run alone: {@code java -cp <test classes + gson> stub.server.StubServer [port]} (port 8080 by default).
 *   In-process: {@code int port = StubServer.start(0); ... StubServer.stop();} (start reloads the data, so each
 *   start begins from the seed; port 0 picks a free port and the real one is returned).
 * - Dispatch: by the LAST path segment of the request (a trailing ".do" dropped), so /getEdition and
 *   /alarm/getEdition reach the same handler; GET /files/<name> serves a stored file (uploads, seeded files).
 * - An endpoint group is a class named *Api in package stub.server with
 *   {@code static void register(Map<String, Handler> routes)}; every such class is found on the class path (the
 *   groups below are also named here) and registered in class-name order; a name registered twice keeps the
 *   first and is reported on stderr.
 * - A Handler returns the "data" value: the reply is {"code":"0","data":<value>} (Gson; null leaves data out);
 *   return {@link #top} to send keys at the top level beside "code". Throw ApiError(code, message) for
 *   {"code":"<code>","error":"<message>"}; an unknown name answers 404 {"code":"404","error":"no such endpoint"};
 *   any other exception answers 500 {"code":"500","error":"<exception>"}.
 * - Req: param/params/has/require/intParam/value ("null" as ""), files(field) (already stored, with .url),
 *   pageIndex()/pageSize()/page(list), base() = http://host:port the request came to, fileUrl(name), urls(list).
 *   Store.get(): all/find/first/one/count/insert/update/delete/nextId on tables of rows (Map<String,Object>,
 *   copies in and out), putFile/file; static helpers eq/is/row/str/num/by/fill/now/today.
 *   AccountApi.account(req): the account of the request's session (the app sends no token: the last login).
 *
 * Tables of data.json (add rows in your own data-*.json under the same names; ids are numbers, dates
 * "yyyy-MM-dd HH:mm:ss" text): accounts (tel, pwd = MD5, type 1-4, unitBranchId), sessions (login tokens;
 * the last login is the session of requests that name no account), unitBranches (serverState flags,
 * scores, latitude/longitude, companyId), unitServers (type 7 = duty sign-in), companies, companyEmployees,
 * versions, files (served), areas (channelAreaId, parentId "0" for rank 1, areaRank, planeImage), devices
 * (deviceId, unitBranchId, deviceType, nbType, canMute...), deviceChannels (deviceChannelId, deviceId,
 * unitBranchId, channelType, channelKind, point "x,y", valueConfig...), waterValues, electricValues
 * (deviceId, key, createDate, number), deviceLogs, alarms (alarmId, tableName, searchKind 1 alert /
 * 2 warning, state 1 unconfirmed / 2 confirmed (dealDate millis) / 3 in hand / 4 over, resultType),
 * alarmRecords, realAlarms (state 1 undealt), fireStations, alarmCalls, hiddenTroubles (troubleState 1/2),
 * repairs (state 1-4, version, isDelete, protectId), protects, checkSystems, monitorRectifies, monitors,
 * monitorBranches, monitorChecks, monitorItems, signins (state 1 in / 2 back), ondutyRecords,
 * stationLooks, patrolPoints (channelIdList), patrolChannels (custom channels of patrol points),
 * patrolItems, notices (receiveType pattern), serverLogs, smsCodes, deviceCommands.
 *
 * Which class registers which group
 * - AccountApi: login, getEdition, URL_Change_password, URL_GET_CODE, URL_CHECK_CODE, URL_reset_password,
 *   URL_unit_employees, URL_unit_employees_particulars.
 * - WorkTableApi: getUnitBranchDetails, URL_getUnitBranchDetails, queryUnitServers, getAlarmCount3Type.
 * - DutyApi: URL_Signin, URL_Signin_enquiries, URL_Back, URL_History_watch, URL_records_duty,
 *   URL_createOndutyRecord, URL_Modify_duty, URL_queryStationLooks, URL_Oninspection.
 * - PatrolApi: getPatrolPointDetails, URL_point_Modify, URL_point_Increase, URL_onduty_query,
 *   URL_onduty_increase, URL_onduty_change; queryPatrolEquipment, addPatrolEquipment (SelectEquipmentActivity).
 * - AlarmApi: URL_alert_particulars, URL_alert_particulars_record, URL_confirmAlarm,
 *   URL_alert_particulars_handling, createTroubleByAlarm, URL_alert_maintenance, getMuteDevice,
 *   controllerNbMute, getPlanePointByChannelId, queryNearFireStation, URL_queryAlarmCalls,
 *   getAlarmCallDetails, queryElectricValueByDeviceId; createRealAlarm (AkeyAlarm),
 *   queryRealAlarms, getRealAlarmDetails, noticeNearbyUnit, overRealAlarm (FireAlert*Activity).
 * - TroubleApi: queryHiddenTroubles, getTroubleCountEachState, getHiddenTroubleDetails, modifyHiddenTrouble,
 *   URL_alert_UploadPictures; createHiddenTrouble (NewTroubleActivity).
 * - RepairApi: queryRepairByStateFromCompanyApp, URL_getRepairDetails, modifyRepair, submitRepair, submitAudit,
 *   URL_Maintenance_single, getProtectDetails, checkProtectFromUnit, queryCheckSystemByProtectId,
 *   queryRepairByProtectId, getCheckSystemDetail; queryProtects (ProtecttActivity).
 * - RectifyApi: queryEachStateRectifyCount, queryMonitorRectify, getMonitorRectifyDetails, getMonitorImage,
 *   getCheckFromMontiorBranch, queryMonitorItem, modifyMonitorRectify.
 * - MessageApi: URL_queryDeviceLogList, URL_queryNotices, URL_getNoticeById, URL_queryServerLogList,
 *   URL_getServerLogDetial.
 * - DeviceApi: getDeviceDetails, URL_alarm_equipment, URL_queryChannelByDeviceId, URL_water_channel,
 *   URL_water_WaterDevice, URL_water_queryChannel, URL_water_Seechannel, URL_water_waterValueList,
 *   URL_Query_area, URL_getAreaByChannelAreaId.
 * - the other *Api classes of the package: the remaining Appconfig endpoints.
 */
public class StubServer {
    public static final Map<String, Handler> ROUTES = new LinkedHashMap<>();

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static HttpServer server;
    private static ExecutorService executor;
    private static boolean verbose;

    static {
        for (String cls : apiClasses()) {
            Map<String, Handler> group = new LinkedHashMap<>();
            try {
                Class.forName("stub.server." + cls).getMethod("register", Map.class).invoke(null, group);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("server stand-in: cannot register " + cls, e);
            }
            for (Map.Entry<String, Handler> e : group.entrySet()) {
                if (ROUTES.containsKey(e.getKey())) {
                    System.err.println("server stand-in: " + e.getKey() + " registered again by " + cls + ", kept the first");
                } else {
                    ROUTES.put(e.getKey(), e.getValue());
                }
            }
        }
    }

    /** A top-level reply: its entries are sent beside "code" instead of under "data". */
    public static class Top extends LinkedHashMap<String, Object> {
    }

    /** A top-level reply from key/value pairs: top("notOverAlarmCount", 3, ...). */
    public static Top top(Object... keyValues) {
        Top t = new Top();
        for (int i = 0; i < keyValues.length; i += 2) {
            t.put((String) keyValues[i], keyValues[i + 1]);
        }
        return t;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        verbose = true;
        port = start(port);
        System.out.println("server stand-in on http://localhost:" + port + " (" + ROUTES.size() + " endpoints, data: "
                + Store.get().sources() + ")");
    }

    /** Starts (or restarts) the server on the port (0: a free one) with the store reloaded from the seed; returns the port. */
    public static synchronized int start(int port) throws IOException {
        stop();
        Store.reload();
        server = HttpServer.create(new InetSocketAddress(port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", StubServer::serve);
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
        }
    }

    private static void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring(7));
                return;
            }
            String name = path.substring(path.lastIndexOf('/') + 1);
            if (name.endsWith(".do")) {
                name = name.substring(0, name.length() - 3);
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            int status = 200;
            Handler h = ROUTES.get(name);
            if (h == null) {
                status = 404;
                reply.put("code", "404");
                reply.put("error", "no such endpoint");
            } else {
                try {
                    Object data = h.handle(new Req(ex, name, Store.get()));
                    reply.put("code", "0");
                    if (data instanceof Top) {
                        reply.putAll((Top) data);
                    } else if (data != null) {
                        reply.put("data", data);
                    }
                } catch (ApiError e) {
                    reply.put("code", e.code);
                    reply.put("error", e.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    status = 500;
                    reply.put("code", "500");
                    reply.put("error", String.valueOf(e));
                }
            }
            String json = GSON.toJson(reply);
            if (verbose) {
                System.out.println(ex.getRequestMethod() + " " + path + " -> " + (json.length() > 300 ? json.substring(0, 300) + "..." : json));
            }
            send(ex, status, "application/json;charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] data = Store.get().file(name);
        if (data == null) {
            send(ex, 404, "application/json;charset=utf-8",
                    "{\"code\":\"404\",\"error\":\"no such file\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String lower = name.toLowerCase();
        String type = lower.endsWith(".png") ? "image/png"
                : lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg"
                : lower.endsWith(".apk") ? "application/vnd.android.package-archive"
                : lower.endsWith(".txt") ? "text/plain;charset=utf-8"
                : "application/octet-stream";
        send(ex, 200, type, data);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** The simple names of the *Api classes of this package on the class path, sorted. */
    private static List<String> apiClasses() {
        TreeSet<String> names = new TreeSet<>();
        for (String n : new String[]{"AccountApi", "AlarmApi", "DeviceApi", "DutyApi", "MessageApi", "PatrolApi",
                "RectifyApi", "RepairApi", "TroubleApi", "WorkTableApi"}) {
            names.add(n + ".class");
        }
        try {
            Enumeration<URL> urls = StubServer.class.getClassLoader().getResources("stub/server");
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("file".equals(url.getProtocol())) {
                    String[] list = new File(url.toURI()).list();
                    if (list != null) {
                        Collections.addAll(names, list);
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    JarURLConnection c = (JarURLConnection) url.openConnection();
                    c.setUseCaches(false);
                    try (JarFile jar = c.getJarFile()) {
                        for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                            String n = e.nextElement().getName();
                            if (n.startsWith("stub/server/") && n.indexOf('/', 12) < 0) {
                                names.add(n.substring(12));
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("server stand-in: cannot list its endpoint classes", e);
        }
        List<String> out = new ArrayList<>();
        for (String n : names) {
            if (n.endsWith("Api.class") && !n.contains("$")) {
                out.add(n.substring(0, n.length() - 6));
            }
        }
        return out;
    }
}
