package com.tordania.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend (the servers behind HttpDomain and the device SDK's cloud), not
 * served here. Listens on 127.0.0.1, keeps everything the app sends in memory ({@link Store}) and
 * answers each call from that state and from the seed catalogues (stubs/backend/seed.json), in the
 * BaseResponseBean wrapper the app reads (code / message / body, and success / msg / data for the
 * fz_main screens). Start alone: {@code mvn -q test-compile exec:exec@backend} (port as an argument
 * to main, else a free one).
 */
public final class BackendServer {
    static final int OK = 200;
    /** A call without a valid token (BaseObserver.TOKEN_ERR). */
    static final int NOT_LOGGED_IN = 401;
    /** An unknown refresh token: BaseObserver.REFRESH_TOKEN_ERR, on which the app logs out. */
    static final int BAD_REFRESH_TOKEN = 1100;
    static final int BAD_REQUEST = 400, NOT_FOUND = 404, CONFLICT = 409;
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    final Store db;
    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        // the port, if given (exec@backend passes -Dbackend.port, or its unset placeholder)
        BackendServer server = start(args.length > 0 && args[0].matches("\\d+") ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend listening on " + server.url());
    }

    /** Starts on 127.0.0.1 at the given port (0: a free one), with the seed read at start. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    private BackendServer(int port) throws IOException {
        db = new Store(Store.readSeed());
        AccountRoutes.register(this);
        HealthRoutes.register(this);
        ContentRoutes.register(this);
        CareRoutes.register(this);
        SdkRoutes.register(this);
        // literal paths before templated ones
        routes.sort(Comparator.comparingInt(r -> r.names.size()));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** The base URL to assign to HttpDomain.CONFIG_CURRENT_URL. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code issued to a phone (what the user would read from the SMS). */
    public String smsCode(String phone) {
        synchronized (db) {
            JsonObject sms = db.sms.get(phone);
            return sms == null ? null : sms.get("code").getAsString();
        }
    }

    // ---- routing ----

    interface Handler {
        Object on(Call c);
    }

    /** An answer in the app's error form: the wrapper with this code and message, no body. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static ApiError fail(int code, String message) {
        return new ApiError(code, message);
    }

    /** Raw bytes answered as they are (file download). */
    static final class Bytes {
        final String type;
        final byte[] data;

        Bytes(String type, byte[] data) {
            this.type = type;
            this.data = data;
        }
    }

    private static final class Route {
        final String verb;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final boolean auth, sdk;
        final Handler handler;

        Route(String verb, String path, boolean auth, boolean sdk, Handler handler) {
            this.verb = verb;
            this.auth = auth;
            this.sdk = sdk;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
            StringBuilder re = new StringBuilder();
            int at = 0;
            while (m.find()) {
                re.append(Pattern.quote(path.substring(at, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                at = m.end();
            }
            pattern = Pattern.compile(re.append(Pattern.quote(path.substring(at))).toString());
        }
    }

    /** A call anyone may make (log-in, codes, register, catalogues). */
    void open(String verb, String path, Handler h) {
        routes.add(new Route(verb, path, false, false, h));
    }

    /** A call that needs the token of a logged-in user. */
    void auth(String verb, String path, Handler h) {
        routes.add(new Route(verb, path, true, false, h));
    }

    /** A call of the device SDK's cloud, answered in that SDK's form (code / msg / data). */
    void sdk(String verb, String path, boolean auth, Handler h) {
        routes.add(new Route(verb, path, auth, true, h));
    }

    /** One request: query, path values, body and the logged-in user. */
    static final class Call {
        final String verb;
        final Map<String, List<String>> query = new HashMap<>();
        final Map<String, String> path = new HashMap<>();
        final byte[] raw;
        final String contentType;
        final Map<String, List<String>> headers;
        JsonObject user;
        /** A cookie to set on the answer (the device SDK keeps its session in a cookie). */
        String setCookie;
        private JsonElement json;

        Call(String verb, byte[] raw, String contentType, Map<String, List<String>> headers) {
            this.verb = verb;
            this.raw = raw;
            this.contentType = contentType == null ? "" : contentType;
            this.headers = headers;
        }

        String q(String key) {
            List<String> v = query.get(key);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        List<String> qs(String key) {
            List<String> out = new ArrayList<>();
            for (String v : query.getOrDefault(key, List.of())) {
                for (String part : v.split(",")) {
                    if (!part.isEmpty()) out.add(part);
                }
            }
            return out;
        }

        /** A required query value. */
        String need(String key) {
            String v = q(key);
            if (v == null || v.isEmpty()) throw fail(BAD_REQUEST, "缺少参数" + key);
            return v;
        }

        int qi(String key, int def) {
            String v = q(key);
            try {
                return v == null || v.isEmpty() ? def : Integer.parseInt(v);
            } catch (NumberFormatException e) {
                throw fail(BAD_REQUEST, "参数" + key + "格式错误");
            }
        }

        String p(String key) {
            return path.get(key);
        }

        JsonElement json() {
            if (json == null) {
                String text = new String(raw, StandardCharsets.UTF_8).trim();
                try {
                    json = text.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(text);
                } catch (RuntimeException e) {
                    throw fail(BAD_REQUEST, "请求数据格式错误");
                }
            }
            return json;
        }

        /** The JSON object body (a request bean). */
        JsonObject body() {
            JsonElement e = json();
            if (!e.isJsonObject()) throw fail(BAD_REQUEST, "请求数据为空");
            return e.getAsJsonObject();
        }

        long uid() {
            return user.get("id").getAsLong();
        }

        String token() {
            List<String> h = headers.get("Token");
            if (h != null && !h.isEmpty()) return h.get(0);
            List<String> a = headers.get("Authorization");
            if (a != null && !a.isEmpty()) return a.get(0).replaceFirst("^Bearer\\s*", "");
            String q = q("token");
            if (q != null || q("accessToken") != null) return q != null ? q : q("accessToken");
            for (String cookies : headers.getOrDefault("Cookie", List.of())) {
                for (String cookie : cookies.split(";")) {
                    String[] kv = cookie.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals("accessToken")) return kv[1];
                }
            }
            return null;
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        String verb = ex.getRequestMethod();
        String p = ex.getRequestURI().getRawPath();
        Route route = null;
        Matcher m = null;
        for (Route r : routes) {
            if (!r.verb.equals(verb)) continue;
            m = r.pattern.matcher(p);
            if (m.matches()) {
                route = r;
                break;
            }
        }
        byte[] raw = ex.getRequestBody().readAllBytes();
        if (route == null) {
            write(ex, 404, wrap(NOT_FOUND, "请求地址不存在: " + verb + " " + p, null));
            return;
        }
        Call c = new Call(verb, raw, ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestHeaders());
        for (int i = 0; i < route.names.size(); i++) {
            c.path.put(route.names.get(i), decode(m.group(i + 1)));
        }
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) {
            for (String pair : q.split("&")) {
                int eq = pair.indexOf('=');
                String k = decode(eq < 0 ? pair : pair.substring(0, eq));
                c.query.computeIfAbsent(k, x -> new ArrayList<>()).add(eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        Object body;
        int code = OK;
        String message = route.sdk ? "success" : "成功";
        synchronized (db) {
            try {
                c.user = db.userByToken(c.token());
                if (route.auth && c.user == null) throw fail(NOT_LOGGED_IN, "未登录或登录已过期");
                body = route.handler.on(c);
            } catch (ApiError e) {
                code = e.code;
                message = e.getMessage();
                body = null;
            } catch (RuntimeException e) {
                e.printStackTrace();
                write(ex, 500, wrap(500, "服务器内部错误: " + e, null));
                return;
            }
        }
        if (body instanceof Bytes) {
            Bytes b = (Bytes) body;
            ex.getResponseHeaders().set("Content-Type", b.type);
            ex.sendResponseHeaders(200, b.data.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(b.data);
            }
            return;
        }
        if (c.setCookie != null) ex.getResponseHeaders().add("Set-Cookie", c.setCookie + "; Path=/");
        write(ex, 200, route.sdk ? sdkWrap(code, message, body) : wrap(code, message, body));
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** The BaseResponseBean wrapper: code / message / body, and success / msg / data as well. */
    static JsonObject wrap(int code, String message, Object body) {
        JsonObject o = new JsonObject();
        JsonElement b = tree(body);
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("body", b);
        o.addProperty("success", code == OK);
        o.addProperty("msg", message);
        o.add("data", b);
        return o;
    }

    /** The device SDK's JsonResponse form: code / msg / data. */
    static JsonObject sdkWrap(int code, String message, Object body) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", message);
        o.add("data", tree(body));
        return o;
    }

    private static void write(HttpExchange ex, int status, JsonObject o) throws IOException {
        byte[] out = GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    // ---- JSON helpers for the route files ----

    static JsonElement tree(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        return GSON.toJsonTree(v);
    }

    /** An object from key / value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], tree(kv[i + 1]));
        }
        return o;
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object i : items) a.add(tree(i));
        return a;
    }

    /** One page of a list: the fz_main page form (list, hasNextPage, pageNum, pageSize, total). */
    static JsonObject page(List<JsonObject> all, int pageNum, int pageSize) {
        int size = pageSize <= 0 ? 10 : pageSize;
        int from = Math.max(0, (Math.max(pageNum, 1) - 1) * size);
        List<JsonObject> part = from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + size));
        return obj("list", arr(part), "hasNextPage", from + size < all.size(), "pageNum", Math.max(pageNum, 1),
                "pageSize", size, "total", all.size());
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(JsonObject o, String key) {
        String s = str(o, key);
        try {
            return s == null || s.isEmpty() ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonArray list(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** Copies the given fields of a bean (those present). */
    static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            if (from.has(k)) o.add(k, from.get(k));
        }
        return o;
    }

}
