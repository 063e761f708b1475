// Part of the stand-in for the app's backend (its server is not served): the HTTP server and its routing.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Stand-in for the app's backend (not available): a small HTTP server on this machine that answers
 * every path the app calls with the {code, msg, data} replies it reads, from in-memory state seeded
 * by backend/seed.json (see Store). It checks the request tokens as the app forms them, prints SMS
 * codes to its log instead of sending them, stores uploads and serves them back, and serves the
 * seed's images (/img/NAME.png, generated). Under /gateway/ any path gets a gateway's HTML error
 * page (502). Endpoints live in area files (XxxApi.register).
 */
public class Backend {
    public interface Handler {
        /** Returns a JsonElement (sent as JSON), a String (sent as an HTML page) or null (404). */
        Object handle(Req q) throws Exception;
    }

    /** One request: form, query, multipart text parts and top-level JSON members all land in fields. */
    public static class Req {
        public final String method, path;
        public final Map<String, String> fields = new LinkedHashMap<>();
        public JsonObject json;
        public byte[] file;
        public String fileName;

        Req(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public String get(String k) {
            return fields.get(k);
        }

        /** Present and not empty. */
        public boolean has(String k) {
            String v = fields.get(k);
            return v != null && !v.isEmpty();
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final String SALT = "YOUR_TOKEN_SALT";

    /** The app's GetHttpsByte.token: the host part of every request hash. */
    public final String tokenHost;
    public Store store;
    final Map<String, Handler> routes = new HashMap<>();
    final Map<String, byte[]> images = new HashMap<>();
    HttpServer server;
    ExecutorService pool;
    File uploads;
    String url;
    int uploaded;

    public Backend(String tokenHost) {
        this.tokenHost = tokenHost;
        on("/api/common/upload", this::upload);
        on("/api/common/upload_vid", this::upload);
        LoginApi.register(this);
        MainApi.register(this);
        ExamApi.register(this);
        AdminApi.register(this);
        UserApi.register(this);
    }

    public void on(String path, Handler h) {
        routes.put(path, h);
    }

    /** A route whose request carries token/tokenday, checked before h runs. */
    public void onWithToken(String path, Handler h) {
        on(path, q -> tokenOk(q) ? h.handle(q) : fail("token验证失败"));
    }

    /** token == md5(tokenday + salt + GetHttpsByte.token + path), as tool.Hash.getToken forms it. */
    public boolean tokenOk(Req q) {
        String day = q.get("tokenday");
        return day != null && md5(day + SALT + tokenHost + q.path).equals(q.get("token"));
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with a fresh store loaded from the seed. */
    public Backend start(int port) throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        url = "http://127.0.0.1:" + server.getAddress().getPort();
        store = new Store(url);
        uploads = Files.createTempDirectory("backend-uploads").toFile();
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::serve);
        server.start();
        log("listening on " + url);
        return this;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
        File[] fs = uploads.listFiles();
        if (fs != null) for (File f : fs) f.delete();
        uploads.delete();
        log("stopped");
    }

    /** Absolute base, e.g. http://127.0.0.1:8080 (no trailing slash). */
    public String url() {
        return url;
    }

    public void log(String s) {
        System.out.println("[backend] " + s);
    }

    public static JsonObject reply(String code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o;
    }

    public static JsonObject ok(String msg, Object data) {
        return reply("1", msg, data);
    }

    public static JsonObject fail(String msg) {
        return reply("0", msg, null);
    }

    /** tool.Hash.md5: the 16 middle hex digits of MD5, lower case. */
    public static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.substring(8, 24);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Now as "yyyy-MM-dd HH:mm:ss" (or another pattern), China time. */
    public static String now(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return f.format(new Date());
    }

    public static String now() {
        return now("yyyy-MM-dd HH:mm:ss");
    }

    public static String epoch() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    void serve(HttpExchange x) {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            Req q = new Req(x.getRequestMethod(), x.getRequestURI().getPath());
            form(q, x.getRequestURI().getRawQuery());
            byte[] body = x.getRequestBody().readAllBytes();
            String ct = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
            if (ct.startsWith("multipart/")) multipart(q, body, ct.substring(ct.indexOf("boundary=") + 9));
            else if (ct.startsWith("application/json")) {
                q.json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : q.json.entrySet())
                    if (!e.getValue().isJsonNull()) q.fields.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            } else form(q, new String(body, StandardCharsets.UTF_8));
            log(q.method + " " + q.path + " " + q.fields + (q.file != null ? " file " + q.fileName + " (" + q.file.length + " B)" : ""));
            Object r = null;
            if (q.path.startsWith("/img/") && q.path.endsWith(".png")) {
                type = "image/png";
                r = image(q.path);
            } else if (q.path.startsWith("/gateway/")) {
                // a proxy in front of a server that is down: its HTML error page
                status = 502;
                r = "<html><body><h1>502 Bad Gateway</h1></body></html>";
                type = "text/html; charset=utf-8";
            } else if (q.path.startsWith("/uploads/")) {
                File f = new File(uploads, q.path.substring(9));
                if (!q.path.substring(9).contains("/") && f.isFile()) {
                    r = Files.readAllBytes(f.toPath());
                    String n = f.getName().toLowerCase();
                    type = n.endsWith(".png") ? "image/png" : n.endsWith(".mp4") ? "video/mp4" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
                }
            } else {
                Handler h = routes.get(q.path);
                if (h != null) synchronized (store) {
                    r = h.handle(q);
                }
                if (r instanceof String) type = "text/html; charset=utf-8";
            }
            if (r == null) {
                status = 404;
                r = fail("not found");
                type = "application/json; charset=utf-8";
            }
            out = r instanceof byte[] ? (byte[]) r : (r instanceof String ? (String) r : GSON.toJson(r)).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = GSON.toJson(fail("服务器错误")).getBytes(StandardCharsets.UTF_8);
        }
        try (OutputStream os = x.getResponseBody()) {
            x.getResponseHeaders().set("Content-Type", type);
            x.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
            os.write(out);
        } catch (Exception e) {
            log("reply failed: " + e);
        }
    }

    static void form(Req q, String s) {
        if (s == null || s.isEmpty()) return;
        for (String p : s.split("&")) {
            int i = p.indexOf('=');
            if (i < 0) continue;
            q.fields.put(URLDecoder.decode(p.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(p.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    /** multipart/form-data: the part "file" becomes q.file/q.fileName, the others go into q.fields. */
    static void multipart(Req q, byte[] body, String boundary) {
        if (boundary.startsWith("\"")) boundary = boundary.substring(1, boundary.length() - 1);
        String s = new String(body, StandardCharsets.ISO_8859_1), sep = "--" + boundary;
        for (int i = s.indexOf(sep); i >= 0; ) {
            int h = i + sep.length() + 2, e = s.indexOf("\r\n\r\n", h), next = s.indexOf("\r\n" + sep, h);
            if (e < 0 || next < 0) break;
            String head = new String(s.substring(h, e).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            String name = attr(head, "name"), fn = attr(head, "filename");
            byte[] data = s.substring(e + 4, next).getBytes(StandardCharsets.ISO_8859_1);
            if (fn != null && "file".equals(name)) {
                q.file = data;
                q.fileName = fn;
            } else if (name != null) q.fields.put(name, new String(data, StandardCharsets.UTF_8));
            i = next + 2;
        }
    }

    static String attr(String head, String a) {
        int i = head.indexOf("; " + a + "=\"");
        return i < 0 ? null : head.substring(i + a.length() + 4, head.indexOf('"', i + a.length() + 4));
    }

    Object upload(Req q) throws Exception {
        if (q.file == null) return fail("上传失败");
        String name = (++uploaded) + "_" + q.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        Files.write(new File(uploads, name).toPath(), q.file);
        JsonObject d = new JsonObject();
        d.addProperty("url", url + "/uploads/" + name);
        return ok("上传成功", d);
    }

    /** A 40x40 PNG of noise around a colour taken from the name (about 5 KB, above the app's avatar thresholds). */
    synchronized byte[] image(String name) throws Exception {
        byte[] png = images.get(name);
        if (png != null) return png;
        int w = 40, c = name.hashCode();
        Random r = new Random(c);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < w; y++) {
            raw.write(0);
            for (int x = 0; x < w * 3; x++) raw.write(((c >> (x % 3 * 8)) & 0xC0) + r.nextInt(64));
        }
        Deflater d = new Deflater();
        d.setInput(raw.toByteArray());
        d.finish();
        byte[] buf = new byte[20000];
        byte[] idat = java.util.Arrays.copyOf(buf, d.deflate(buf));
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        o.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(o, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(w).put((byte) 8).put((byte) 2).array());
        chunk(o, "IDAT", idat);
        chunk(o, "IEND", new byte[0]);
        images.put(name, png = o.toByteArray());
        return png;
    }

    static void chunk(ByteArrayOutputStream o, String type, byte[] data) throws Exception {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.ISO_8859_1));
        crc.update(data);
        o.write(ByteBuffer.allocate(4).putInt(data.length).array());
        o.write(type.getBytes(StandardCharsets.ISO_8859_1));
        o.write(data);
        o.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** Starts the stand-in alone: java backend.Backend [port, default 8080] [token host]. */
    public static void main(String[] args) throws Exception {
        new Backend(args.length > 1 ? args[1] : "www.app-host.example").start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }
}
