package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.function.Predicate;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * The in-memory tables of the server stand-in, loaded from every data*.json ({"table":[{row},...],...};
 * files defining the same table add their rows). Where from: the directory named by the system property
 * zyprotection.data (default stubs/server, relative to the working directory) when it exists, else the
 * class path directory (or jar) holding data.json. Numbers load as Long (integral) or Double.
 * The table "files" seeds served files: rows {"name", "text"} or {"name", "base64"}.
 * Rows handed out are copies; every method is synchronized, so the store is thread-safe.
 */
public class Store {
    static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    private static Store current = new Store();

    private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final List<String> sources = new ArrayList<>();

    /** The store the server answers from. */
    public static synchronized Store get() {
        return current;
    }

    /** Replaces the store by a fresh one loaded from the data files (StubServer.start calls it). */
    public static synchronized Store reload() {
        Store s = new Store();
        s.load();
        current = s;
        return s;
    }

    // ---- loading

    private void load() {
        try {
            File dir = new File(System.getProperty("zyprotection.data", "stubs/server"));
            if (dir.isDirectory()) {
                File[] list = dir.listFiles((d, n) -> n.startsWith("data") && n.endsWith(".json"));
                Arrays.sort(list);
                for (File f : list) {
                    load(f.getPath(), new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
                }
                return;
            }
            URL url = Store.class.getClassLoader().getResource("data.json");
            if (url == null) {
                return;
            }
            if ("file".equals(url.getProtocol())) {
                File parent = new File(url.toURI()).getParentFile();
                File[] list = parent.listFiles((d, n) -> n.startsWith("data") && n.endsWith(".json"));
                Arrays.sort(list);
                for (File f : list) {
                    load(f.getPath(), new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
                }
            } else if ("jar".equals(url.getProtocol())) {
                JarURLConnection c = (JarURLConnection) url.openConnection();
                c.setUseCaches(false);
                try (JarFile jar = c.getJarFile()) {
                    TreeSet<String> names = new TreeSet<>();
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        String n = e.nextElement().getName();
                        if (!n.contains("/") && n.startsWith("data") && n.endsWith(".json")) {
                            names.add(n);
                        }
                    }
                    for (String n : names) {
                        try (InputStream in = jar.getInputStream(jar.getEntry(n))) {
                            load(n, new String(readAll(in), StandardCharsets.UTF_8));
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("server stand-in: cannot load its data files", e);
        }
    }

    private void load(String source, String json) {
        Map<String, List<Map<String, Object>>> data = GSON.fromJson(json,
                new TypeToken<LinkedHashMap<String, List<LinkedHashMap<String, Object>>>>() { }.getType());
        for (Map.Entry<String, List<Map<String, Object>>> e : data.entrySet()) {
            if ("files".equals(e.getKey())) {
                for (Map<String, Object> f : e.getValue()) {
                    files.put(str(f.get("name")), f.get("base64") != null
                            ? Base64.getDecoder().decode(str(f.get("base64")))
                            : str(f.get("text")).getBytes(StandardCharsets.UTF_8));
                }
                continue;
            }
            tables.computeIfAbsent(e.getKey(), k -> new ArrayList<>()).addAll(e.getValue());
        }
        sources.add(source);
    }

    static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** The data files this store was loaded from. */
    public synchronized List<String> sources() {
        return new ArrayList<>(sources);
    }

    // ---- value helpers

    /** The string form of a stored value: 5 for Long 5 and Double 5.0, "" for null. */
    public static String str(Object v) {
        if (v == null) {
            return "";
        }
        if (v instanceof Double && ((Double) v) == Math.rint((Double) v) && !((Double) v).isInfinite()) {
            return String.valueOf(((Double) v).longValue());
        }
        return String.valueOf(v);
    }

    /** The current time as the data files write it: "yyyy-MM-dd HH:mm:ss". */
    public static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    /** Today as "yyyy-MM-dd". */
    public static String today() {
        return now().substring(0, 10);
    }

    /** A number for a stored value (0 when empty or not a number). */
    public static double num(Object v) {
        if (v instanceof Number) {
            return ((Number) v).doubleValue();
        }
        try {
            return Double.parseDouble(str(v).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** True when the row's value of key has the string form of value. */
    public static boolean is(Map<String, Object> row, String key, Object value) {
        return str(row.get(key)).equals(str(value));
    }

    /** A filter matching rows whose keys have the given values: eq("unitBranchId", id, "state", "1"). */
    public static Predicate<Map<String, Object>> eq(Object... keyValues) {
        return row -> {
            for (int i = 0; i < keyValues.length; i += 2) {
                if (!is(row, (String) keyValues[i], keyValues[i + 1])) {
                    return false;
                }
            }
            return true;
        };
    }

    /** A row built from key/value pairs. */
    public static Map<String, Object> row(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            m.put((String) keyValues[i], keyValues[i + 1]);
        }
        return m;
    }

    /** Puts "" for each key the row lacks or holds null for (the app reads them with getString); returns the row. */
    public static Map<String, Object> fill(Map<String, Object> row, String... keys) {
        for (String k : keys) {
            if (row.get(k) == null) {
                row.put(k, "");
            }
        }
        return row;
    }

    /** A comparator on one key: numeric when both values are numbers, else by string. */
    public static Comparator<Map<String, Object>> by(String key) {
        return (a, b) -> {
            Object x = a.get(key);
            Object y = b.get(key);
            if (x instanceof Number && y instanceof Number) {
                return Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue());
            }
            return str(x).compareTo(str(y));
        };
    }

    @SuppressWarnings("unchecked")
    private static Object copy(Object v) {
        if (v instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) {
                m.put(e.getKey(), copy(e.getValue()));
            }
            return m;
        }
        if (v instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object o : (List<Object>) v) {
                l.add(copy(o));
            }
            return l;
        }
        return v;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> copyRow(Map<String, Object> row) {
        return (Map<String, Object>) copy(row);
    }

    private List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    // ---- reads

    /** Copies of every row of a table, in stored order. */
    public synchronized List<Map<String, Object>> all(String table) {
        return find(table, r -> true);
    }

    /** Copies of the rows matching the filter, in stored order. */
    public synchronized List<Map<String, Object>> find(String table, Predicate<Map<String, Object>> filter) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : table(table)) {
            if (filter.test(r)) {
                out.add(copyRow(r));
            }
        }
        return out;
    }

    /** A copy of the first row matching the filter, or null. */
    public synchronized Map<String, Object> first(String table, Predicate<Map<String, Object>> filter) {
        for (Map<String, Object> r : table(table)) {
            if (filter.test(r)) {
                return copyRow(r);
            }
        }
        return null;
    }

    /** A copy of the first row whose key has the value, or null. */
    public synchronized Map<String, Object> one(String table, String key, Object value) {
        return first(table, eq(key, value));
    }

    public synchronized int count(String table, Predicate<Map<String, Object>> filter) {
        int n = 0;
        for (Map<String, Object> r : table(table)) {
            if (filter.test(r)) {
                n++;
            }
        }
        return n;
    }

    // ---- writes

    /** The next free number of an id column: one more than the largest number in it. */
    public synchronized long nextId(String table, String idKey) {
        long max = 0;
        for (Map<String, Object> r : table(table)) {
            max = Math.max(max, (long) num(r.get(idKey)));
        }
        return max + 1;
    }

    /** Adds a copy of the row; when idKey is given and the row has no value for it, the next id is set. Returns the id. */
    public synchronized Object insert(String table, String idKey, Map<String, Object> row) {
        Map<String, Object> r = copyRow(row);
        if (idKey != null && str(r.get(idKey)).isEmpty()) {
            r.put(idKey, nextId(table, idKey));
        }
        table(table).add(r);
        return idKey == null ? null : r.get(idKey);
    }

    /** Puts the changes into every row matching the filter; returns how many rows changed. */
    public synchronized int update(String table, Predicate<Map<String, Object>> filter, Map<String, Object> changes) {
        int n = 0;
        for (Map<String, Object> r : table(table)) {
            if (filter.test(r)) {
                r.putAll(copyRow(changes));
                n++;
            }
        }
        return n;
    }

    /** Removes every row matching the filter; returns how many. */
    public synchronized int delete(String table, Predicate<Map<String, Object>> filter) {
        int n = 0;
        for (java.util.Iterator<Map<String, Object>> it = table(table).iterator(); it.hasNext(); ) {
            if (filter.test(it.next())) {
                it.remove();
                n++;
            }
        }
        return n;
    }

    // ---- files

    /** Stores a file under a free name made from the wanted one; returns the stored name (served at /files/<name>). */
    public synchronized String putFile(String wanted, byte[] data) {
        String name = wanted == null || wanted.isEmpty() ? "file" : wanted.replaceAll("[^A-Za-z0-9._-]", "_");
        String base = name;
        String ext = "";
        int dot = name.lastIndexOf('.');
        if (dot > 0) {
            base = name.substring(0, dot);
            ext = name.substring(dot);
        }
        for (int i = 1; files.containsKey(name); i++) {
            name = base + "-" + i + ext;
        }
        files.put(name, data);
        return name;
    }

    /** The bytes of a stored file, or null. */
    public synchronized byte[] file(String name) {
        return files.get(name);
    }

    public synchronized List<String> fileNames() {
        return Collections.unmodifiableList(new ArrayList<>(files.keySet()));
    }
}
