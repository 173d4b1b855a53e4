package stub.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One request to the server stand-in: its parameters (query string, url-encoded form body and the fields of
 * a multipart body; a repeated name keeps every value), its uploaded files (already stored in the Store and
 * served at /files/<name>), paging (pageIndex from 1, pageSize) and the base URL it came to.
 */
public class Req {
    /** A file part of a multipart body, stored in the Store under {@link #name}. */
    public static class Upload {
        public final String field;
        public final String fileName;
        public final String contentType;
        public final String name;
        public final String url;
        public final int size;

        Upload(String field, String fileName, String contentType, String name, String url, int size) {
            this.field = field;
            this.fileName = fileName;
            this.contentType = contentType;
            this.name = name;
            this.url = url;
            this.size = size;
        }
    }

    public final String method;
    public final String path;
    /** The endpoint name: the last path segment (a trailing ".do" dropped). */
    public final String name;
    public final Map<String, List<String>> params = new LinkedHashMap<>();
    public final List<Upload> files = new ArrayList<>();
    private final String base;

    Req(HttpExchange ex, String name, Store store) throws IOException {
        this.method = ex.getRequestMethod();
        this.path = ex.getRequestURI().getPath();
        this.name = name;
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null) {
            host = "localhost:" + ex.getLocalAddress().getPort();
        }
        this.base = "http://" + host;
        parseForm(ex.getRequestURI().getRawQuery());
        byte[] body = Store.readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
            parseMultipart(body, type, store);
        } else if (body.length > 0 && (type == null || type.toLowerCase().contains("x-www-form-urlencoded"))) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        }
    }

    /** A request built by hand (for calling a handler directly). */
    public Req(String name, String base, Map<String, String> params) {
        this.method = "POST";
        this.path = "/" + name;
        this.name = name;
        this.base = base;
        for (Map.Entry<String, String> e : params.entrySet()) {
            add(e.getKey(), e.getValue());
        }
    }

    private void add(String k, String v) {
        params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
    }

    private void parseForm(String s) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            add(k, v);
        }
    }

    private void parseMultipart(byte[] body, String type, Store store) {
        String boundary = null;
        for (String part : type.split(";")) {
            part = part.trim();
            if (part.startsWith("boundary=")) {
                boundary = part.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the boundary
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int end = next - 2; // CRLF before the next boundary
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > end) {
                pos = next;
                continue;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = new byte[Math.max(0, end - (headEnd + 4))];
            System.arraycopy(body, headEnd + 4, content, 0, content.length);
            String field = null;
            String fileName = null;
            String ctype = "application/octet-stream";
            for (String line : head.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    field = attr(line, "name");
                    fileName = attr(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    ctype = line.substring(13).trim();
                }
            }
            if (field != null) {
                if (fileName == null) {
                    add(field, new String(content, StandardCharsets.UTF_8));
                } else {
                    String stored = store.putFile(fileName, content);
                    files.add(new Upload(field, fileName, ctype, stored, base + "/files/" + stored, content.length));
                }
            }
            pos = next;
        }
    }

    private static String attr(String line, String key) {
        for (String part : line.split(";")) {
            part = part.trim();
            if (part.startsWith(key + "=")) {
                return part.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---- parameters

    public boolean has(String key) {
        return params.containsKey(key) && !param(key).isEmpty();
    }

    /** The first value of a parameter, or "" when absent. */
    public String param(String key) {
        List<String> v = params.get(key);
        return v == null || v.isEmpty() || v.get(0) == null ? "" : v.get(0);
    }

    /** The first value of a parameter, or def when absent or empty. */
    public String param(String key, String def) {
        String v = param(key);
        return v.isEmpty() ? def : v;
    }

    /** Every value of a parameter (empty list when absent). */
    public List<String> params(String key) {
        List<String> v = params.get(key);
        return v == null ? Collections.<String>emptyList() : v;
    }

    public int intParam(String key, int def) {
        try {
            return Integer.parseInt(param(key).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The value of a parameter the endpoint cannot do without; ApiError code 1 when absent or empty. */
    public String require(String key) {
        if (!has(key)) {
            throw new ApiError("1", "缺少参数" + key);
        }
        return param(key);
    }

    /** The uploaded files of one form field (every field when field is null). */
    public List<Upload> files(String field) {
        List<Upload> out = new ArrayList<>();
        for (Upload u : files) {
            if (field == null || field.equals(u.field)) {
                out.add(u);
            }
        }
        return out;
    }

    // ---- paging

    /** pageIndex, counted from 1 (default 1). */
    public int pageIndex() {
        return Math.max(1, intParam("pageIndex", 1));
    }

    /** pageSize (default 10). */
    public int pageSize() {
        return Math.max(1, intParam("pageSize", 10));
    }

    /** The page of the list that pageIndex/pageSize ask for (all of it when the request names no pageIndex). */
    public <T> List<T> page(List<T> all) {
        if (!has("pageIndex") && !has("pageSize")) {
            return all;
        }
        int from = (pageIndex() - 1) * pageSize();
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize())));
    }

    // ---- addresses

    /** http://host:port the request came to (from its Host header). */
    public String base() {
        return base;
    }

    /**
     * A stored comma list of images as URLs: a stored file name becomes its /files/ URL, a full URL stays
     * (a list written as "[a, b]" is read too). Empty gives "".
     */
    public String urls(Object commaList) {
        String s = Store.str(commaList).trim();
        if (s.startsWith("[") && s.endsWith("]")) {
            s = s.substring(1, s.length() - 1);
        }
        StringBuilder out = new StringBuilder();
        for (String part : s.split(",")) {
            part = part.trim();
            if (part.isEmpty() || "null".equals(part)) {
                continue;
            }
            if (out.length() > 0) {
                out.append(',');
            }
            out.append(part.startsWith("http") ? part : fileUrl(part));
        }
        return out.toString();
    }

    /** A parameter as the app may send it: "" for absent, empty or the text "null". */
    public String value(String key) {
        String v = param(key);
        return "null".equals(v) ? "" : v;
    }

    /** The URL at which a stored file is served. */
    public String fileUrl(String storedName) {
        return base + "/files/" + storedName;
    }
}
