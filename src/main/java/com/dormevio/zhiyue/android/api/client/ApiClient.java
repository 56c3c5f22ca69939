/*
 * Sends synchronous HTTP requests to one backend host and unwraps its JSON envelope. params builds
 * an ordered map and encode turns it into query or form text. call sends the request with an appId
 * header, plus a token header once setToken has stored a token, and returns the body text. data,
 * get, wrapper and action all go through call and differ only in how they parse the body: data
 * checks the envelope code and returns its data, while wrapper and action return the envelope
 * unchecked.
 */
package com.dormevio.zhiyue.android.api.client;

import com.dormevio.zhiyue.android.api.client.exception.ApiRequestException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.utils.StreamUtils;
import com.dormevio.zhiyue.android.utils.json.JsonMapper;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Synchronous HTTP to the app's backend (the host of AppParams.getHost()). Every answer is the
 * envelope {"code":0,"message":"..","data":..}. Call from a background thread.
 */
public class ApiClient {
    final String host;
    final String appId;
    /**
     * Volatile so that a token set on one thread is seen by requests on other threads; while it is
     * null, no token header is sent.
     */
    volatile String token;

    public ApiClient(String host, String appId) {
        // A trailing slash is ensured here, so url only has to strip a leading slash from the
        // path.
        this.host = host.endsWith("/") ? host : host + "/";
        this.appId = appId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public String url(String path) {
        // For example, host "h/" with path "/news" or with path "news" gives "h/news" either way.
        return host + (path.startsWith("/") ? path.substring(1) : path);
    }

    /** Key/value pairs in order: params("id", "3", "page", "1"); null values are left out. */
    public static Map<String, String> params(String... kv) {
        Map<String, String> map = new LinkedHashMap<>();
        // A trailing key without a value is dropped, so params("a","1","b") gives {a=1}. A
        // repeated key keeps its first position but takes the later value.
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) map.put(kv[i], kv[i + 1]);
        }
        return map;
    }

    public static String encode(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // Pairs are joined with "&", so {id=3, page=1} gives "id=3&page=1". A null or
                // empty map gives "", which call treats as no query.
                if (sb.length() > 0) sb.append('&');
                sb.append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8)).append('=')
                        .append(URLEncoder.encode(String.valueOf(e.getValue()), StandardCharsets.UTF_8));
            }
        }
        return sb.toString();
    }

    /** Sends GET (params in the query) or POST (params as a form) and returns the body. */
    public String call(String method, String path, Map<String, String> params) throws ApiRequestException {
        String query = encode(params);
        // Only the exact upper-case "POST" sends a form body; any other method puts the parameters
        // in the URL.
        boolean post = "POST".equals(method);
        String u = url(path) + (!post && query.length() > 0 ? "?" + query : "");
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(u).openConnection();
            c.setConnectTimeout(30000);
            c.setReadTimeout(30000);
            c.setRequestMethod(method);
            c.setRequestProperty("appId", appId);
            if (token != null) c.setRequestProperty("token", token);
            if (post) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream os = c.getOutputStream()) {
                    os.write(query.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = c.getResponseCode();
            // Any status outside 200-299 throws with that status as the code; for example, 404 on
            // "news" gives the message "HTTP 404 news".
            if (status / 100 != 2) {
                throw new ApiRequestException(status, "HTTP " + status + " " + path);
            }
            try (InputStream is = c.getInputStream()) {
                return StreamUtils.readString(is, "UTF-8");
            }
        } catch (ApiRequestException e) {
            // Rethrown as it is, so the catch below does not wrap it and reset its code to -1.
            throw e;
        } catch (Exception e) {
            // Connection, I/O and URL failures end up here, with code -1 and the path as the
            // message.
            throw new ApiRequestException(path, e);
        }
    }

    /** The envelope's data as the given type; a code other than 0 throws. */
    public <T> T data(String method, String path, Map<String, String> params, Type type) throws ApiRequestException {
        JsonObject env = JsonMapper.fromJson(call(method, path, params), JsonObject.class);
        // A missing code counts as -1, so an envelope without one throws.
        int code = env.has("code") ? env.get("code").getAsInt() : -1;
        if (code != 0) {
            throw new ApiRequestException(code, env.has("message") ? env.get("message").getAsString() : null);
        }
        // Absent or JSON-null data returns null rather than throwing.
        return env.has("data") && !env.get("data").isJsonNull() ? JsonMapper.GSON.<T>fromJson(env.get("data"), type) : null;
    }

    public <T> T get(String path, Map<String, String> params, Type type) throws ApiRequestException {
        return data("GET", path, params, type);
    }

    /** The whole envelope typed, code not checked (callers read getCode()). */
    public <T> CommonResponseWrapper<T> wrapper(String method, String path, Map<String, String> params, Class<T> dataClass) throws ApiRequestException {
        // Builds the parameterised type so that Gson fills data as dataClass.
        Type t = TypeToken.getParameterized(CommonResponseWrapper.class, dataClass).getType();
        return JsonMapper.fromJson(call(method, path, params), t);
    }

    /** POST an action; the envelope as ActionMessage, code not checked. */
    public ActionMessage action(String path, Map<String, String> params) throws ApiRequestException {
        return JsonMapper.fromJson(call("POST", path, params), ActionMessage.class);
    }
}
