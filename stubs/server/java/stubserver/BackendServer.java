// Stand-in for the app's company backend, used only by tests and the start script.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Small in-memory HTTP backend. Every request is a POST of a JSON object to
 * /area/action; every reply is HTTP 200 with the envelope {code, msg, data}.
 * All handler work runs while holding this server's lock (synchronized(this)),
 * so tests should also synchronize on the server when touching data().
 */
public class BackendServer {

    public static final String SEED_PROPERTY = "gk.server.seed";
    public static final String DEFAULT_SEED = "stubs/server/seed.json";
    public static final int TOKEN_INVALID = 6014;
    public static final String TOKEN_INVALID_MSG = "登录已失效，请重新登录";

    /** One route: returns the "data" of a success reply (null = no data field). */
    public interface Handler {
        JsonElement handle(Request r) throws Exception;
    }

    /** An error that becomes the failure envelope {code, msg}. */
    public static class ServerError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        public final int code;

        public ServerError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One incoming call, as seen by a handler. */
    public static class Request {
        public final String path;   // e.g. "account/loginClientInfo"
        public final JsonObject body; // empty object when none
        public final String token;  // null when absent or empty
        public final JsonObject user; // the user whose token matched, or null

        Request(String path, JsonObject body, String token, JsonObject user) {
            this.path = path;
            this.body = body;
            this.token = token;
            this.user = user;
        }

        public JsonObject requireUser() {
            if (user == null) throw new ServerError(TOKEN_INVALID, TOKEN_INVALID_MSG);
            return user;
        }

        public boolean has(String name) {
            return body.has(name) && !body.get(name).isJsonNull();
        }

        /** String field of the body, or null. */
        public String str(String name) {
            if (!has(name)) return null;
            JsonElement e = body.get(name);
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        /** String field that must be present and non-empty (else code 400). */
        public String requireStr(String name) {
            String s = str(name);
            if (s == null || s.isEmpty()) throw new ServerError(400, "缺少参数: " + name);
            return s;
        }

        public int integer(String name, int def) {
            String s = str(name);
            if (s == null || s.isEmpty()) return def;
            try {
                return (int) Double.parseDouble(s);
            } catch (NumberFormatException e) {
                throw new ServerError(400, "参数格式错误: " + name);
            }
        }

        public long lng(String name, long def) {
            String s = str(name);
            if (s == null || s.isEmpty()) return def;
            try {
                return (long) Double.parseDouble(s);
            } catch (NumberFormatException e) {
                throw new ServerError(400, "参数格式错误: " + name);
            }
        }
    }

    private final Map<String, Handler> routes = new HashMap<String, Handler>();
    private final JsonObject data;
    private HttpServer http;

    private BackendServer(JsonObject data) {
        this.data = data;
    }

    /** Every area registers its routes here (one line per area). */
    private static void registerAreas(BackendServer s) {
        AccountRoutes.register(s);
        HandHygieneRoutes.register(s);
        ProblemRoutes.register(s);
        OrganizationRoutes.register(s);
        HomeRoutes.register(s);
        SettingRoutes.register(s);
        AccountCodeRoutes.register(s);
        CancelAccountRoutes.register(s);
        ChecklistRoutes.register(s);
        ImRoutes.register(s);
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer(loadSeed());
        registerAreas(s);
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::serve);
        s.http.start();
        s.log("listening on " + s.url());
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        if (http != null) http.stop(0);
    }

    /** The whole in-memory state; synchronize on the server while using it. */
    public JsonObject data() {
        return data;
    }

    public synchronized void route(String path, Handler h) {
        routes.put(trimSlashes(path), h);
    }

    // ---- helpers for route classes (call while holding the lock, as handlers do) ----

    /** The collection under key, created as an empty array if absent. */
    public synchronized JsonArray list(String key) {
        JsonElement e = data.get(key);
        if (e == null || !e.isJsonArray()) {
            JsonArray a = new JsonArray();
            data.add(key, a);
            return a;
        }
        return e.getAsJsonArray();
    }

    /** Largest "id" in the collection plus one (1 when empty). */
    public synchronized int nextId(String key) {
        int max = 0;
        for (JsonElement e : list(key)) {
            if (e.isJsonObject() && e.getAsJsonObject().has("id")) {
                JsonElement id = e.getAsJsonObject().get("id");
                if (id.isJsonPrimitive()) {
                    try {
                        max = Math.max(max, id.getAsInt());
                    } catch (NumberFormatException ignored) {
                        // non-numeric id: skip
                    }
                }
            }
        }
        return max + 1;
    }

    /** First object in the collection whose field, as a string, equals value; or null. */
    public synchronized JsonObject find(String key, String field, String value) {
        if (value == null) return null;
        for (JsonElement e : list(key)) {
            if (!e.isJsonObject()) continue;
            JsonElement f = e.getAsJsonObject().get(field);
            if (f != null && f.isJsonPrimitive() && value.equals(f.getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    public void log(String line) {
        System.out.println("[backend] " + line);
    }

    // ---- request handling ----

    private void serve(HttpExchange ex) throws IOException {
        String path = trimSlashes(ex.getRequestURI().getPath());
        JsonObject reply;
        try {
            String raw = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            String token = ex.getRequestHeaders().getFirst("token");
            if (token != null && token.trim().isEmpty()) token = null;
            reply = dispatch(path, raw, token);
        } catch (Exception e) {
            reply = failure(500, String.valueOf(e.getMessage()));
        }
        log(ex.getRequestMethod() + " /" + path + " -> " + reply.get("code"));
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    private synchronized JsonObject dispatch(String path, String raw, String token) {
        JsonObject user = null;
        if (token != null) {
            user = find("users", "token", token);
            if (user == null) return failure(TOKEN_INVALID, TOKEN_INVALID_MSG);
        }
        Handler h = routes.get(path);
        if (h == null) return failure(404, "接口不存在: " + path);
        try {
            Request r = new Request(path, parseBody(raw), token, user);
            JsonElement result = h.handle(r);
            JsonObject ok = new JsonObject();
            ok.addProperty("code", 200);
            ok.addProperty("msg", "操作成功");
            if (result != null) ok.add("data", result);
            return ok;
        } catch (ServerError e) {
            return failure(e.code, e.getMessage());
        } catch (Exception e) {
            String msg = e.getMessage() != null ? e.getMessage() : e.getClass().getSimpleName();
            return failure(500, msg);
        }
    }

    private static JsonObject parseBody(String raw) {
        if (raw == null || raw.trim().isEmpty()) return new JsonObject();
        JsonElement e;
        try {
            e = JsonParser.parseString(raw);
        } catch (RuntimeException bad) {
            throw new ServerError(400, "请求格式错误");
        }
        if (e.isJsonNull()) return new JsonObject();
        if (!e.isJsonObject()) throw new ServerError(400, "请求格式错误");
        return e.getAsJsonObject();
    }

    private static JsonObject failure(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    private static String trimSlashes(String p) {
        if (p == null) return "";
        int a = 0, b = p.length();
        while (a < b && p.charAt(a) == '/') a++;
        while (b > a && p.charAt(b - 1) == '/') b--;
        return p.substring(a, b);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) > 0) buf.write(chunk, 0, n);
        return buf.toByteArray();
    }

    private static JsonObject loadSeed() throws IOException {
        String name = System.getProperty(SEED_PROPERTY, DEFAULT_SEED);
        File f = new File(name);
        if (!f.isFile()) throw new IOException("seed file not found: " + f.getAbsolutePath());
        try (Reader r = new InputStreamReader(new FileInputStream(f), StandardCharsets.UTF_8)) {
            JsonElement e = JsonParser.parseReader(r);
            if (!e.isJsonObject()) throw new IOException("seed file is not a JSON object: " + name);
            return e.getAsJsonObject();
        }
    }

    /** Run by hand: java stubserver.BackendServer [port] (default 8086). */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8086;
        BackendServer s = start(port);
        System.out.println(s.url());
        Thread.currentThread().join(); // block until killed
    }
}
