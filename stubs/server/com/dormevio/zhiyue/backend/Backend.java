// Stand-in for the app's backend: a small HTTP server on this machine (the port of R.string.host)
// doing the real work on in-memory data seeded from stubs/server/seed.json.
package com.dormevio.zhiyue.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

public class Backend {
    /** One endpoint: returns the envelope's data (any Gson-serialisable object) or throws Failure. */
    public interface Endpoint {
        Object handle(Request request) throws Exception;
    }

    /** An answer with a code other than 0. */
    public static class Failure extends RuntimeException {
        final int code;
        // the HTTP status: 200 carries the code in the envelope
        int status = 200;

        public Failure(int code, String message) {
            super(message);
            this.code = code;
        }

        /** A refusal answered with an HTTP error status of its own. */
        public Failure(int code, String message, int status) {
            this(code, message);
            this.status = status;
        }
    }

    /** Data with one more envelope field, e.g. an action's "result" as ActionMessage reads it. */
    public static class Outcome {
        final String field;
        final Object value;
        final Object data;

        public Outcome(String field, Object value, Object data) {
            this.field = field;
            this.value = value;
            this.data = data;
        }
    }

    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final Map<String, String> headers = new HashMap<>();

        Request(String method, String path, Map<String, String> params) {
            this.method = method;
            this.path = path;
            this.params = params;
        }

        public String param(String name) {
            return params.get(name);
        }

        public String require(String name) {
            String v = params.get(name);
            if (v == null || v.isEmpty()) throw new Failure(1, "missing " + name);
            return v;
        }

        public int intParam(String name, int def) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? def : Integer.parseInt(v);
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final File SEED = new File(System.getProperty("backend.seed", "stubs/server/seed.json"));

    /** Every area's endpoints: one line per area. */
    static void registerAll(Backend b) {
        CoreEndpoints.register(b);
        VipEndpoints.register(b);
        OrderEndpoints.register(b);
        MainEndpoints.register(b);
        SplashEndpoints.register(b);
        FeedEndpoints.register(b);
        WidgetEndpoints.register(b);
        ArticleEndpoints.register(b);
    }

    final HttpServer server;
    final Map<String, Endpoint> routes = new HashMap<>();
    /** The whole in-memory state: one JSON array (table) per name, as in seed.json. */
    public JsonObject data;
    /** Every request served, in order (method + " " + path). */
    public final List<String> log = new CopyOnWriteArrayList<>();

    public Backend(int port) throws Exception {
        data = JsonParser.parseString(new String(Files.readAllBytes(SEED.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        registerAll(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** Adds an endpoint; path without the leading slash, named after the model call: "api/active". */
    public void route(String path, Endpoint endpoint) {
        routes.put("/" + path, endpoint);
    }

    public synchronized JsonArray table(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    public synchronized List<JsonObject> where(String table, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) {
            if (test.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The row whose field equals value, or null. */
    public JsonObject find(String table, String field, String value) {
        List<JsonObject> rows = where(table, o -> o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The row or a Failure(404). */
    public JsonObject get(String table, String field, String value) {
        JsonObject o = find(table, field, value);
        if (o == null) throw new Failure(404, table + " " + value + " not found");
        return o;
    }

    /** Rows [offset, offset + size) of a list. */
    public static <T> List<T> page(List<T> rows, int offset, int size) {
        return new ArrayList<>(rows.subList(Math.min(offset, rows.size()), Math.min(offset + size, rows.size())));
    }

    /** Adds the row with a fresh numeric "id" when it has none, and returns it. */
    public synchronized JsonObject insert(String table, JsonObject row) {
        if (!row.has("id")) {
            long max = 0;
            for (JsonElement e : table(table)) {
                JsonElement id = e.getAsJsonObject().get("id");
                if (id != null && id.getAsString().matches("\\d+")) max = Math.max(max, id.getAsLong());
            }
            row.addProperty("id", String.valueOf(max + 1));
        }
        table(table).add(row);
        return row;
    }

    /** The user whose token the request carries (header or parameter "token"), or null. */
    public JsonObject user(Request r) {
        String token = r.header("token") != null ? r.header("token") : r.param("token");
        return token == null ? null : find("users", "token", token);
    }

    void serve(HttpExchange ex) {
        int status = 200;
        Map<String, Object> env = new LinkedHashMap<>();
        try {
            Map<String, String> params = parse(ex.getRequestURI().getRawQuery());
            if ("POST".equals(ex.getRequestMethod())) {
                params.putAll(parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            }
            Request r = new Request(ex.getRequestMethod(), ex.getRequestURI().getPath(), params);
            ex.getRequestHeaders().forEach((k, v) -> r.headers.put(k.toLowerCase(), v.get(0)));
            synchronized (this) {
                log.add(r.method + " " + r.path);
            }
            Endpoint e = routes.get(r.path);
            if (e == null) {
                throw new Failure(404, "no endpoint " + r.path, 404);
            }
            Object result;
            synchronized (this) {
                result = e.handle(r);
            }
            env.put("code", 0);
            env.put("message", "ok");
            if (result instanceof Outcome) {
                env.put(((Outcome) result).field, ((Outcome) result).value);
                result = ((Outcome) result).data;
            }
            env.put("data", result);
        } catch (Failure f) {
            status = f.status;
            env.put("code", f.code);
            env.put("message", f.getMessage());
        } catch (Exception e) {
            status = 500;
            env.put("code", 500);
            env.put("message", String.valueOf(e));
        }
        try {
            // an endpoint answering bytes (an image) is sent as they are, without the envelope
            boolean raw = env.get("data") instanceof byte[];
            byte[] body = raw ? (byte[]) env.get("data") : GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", raw ? "image/png" : "application/json; charset=utf-8");
            ex.sendResponseHeaders(status, body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        } catch (Exception ignored) {
            ex.close();
        }
    }

    static Map<String, String> parse(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i < 0) m.put(URLDecoder.decode(kv, StandardCharsets.UTF_8), "");
            else m.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }
}
