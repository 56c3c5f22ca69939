// Stand-in for the OkHttp wrapper library's client and its builder (the name the app uses).
// Sends each request with HttpURLConnection on a background thread and answers on the main thread.
package com.okhttplib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dormevio.zhiyue.android.utils.json.JsonMapper;
import com.okhttplib.a.e;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class b_2 {
    static b_2 config = new b_2(null);
    static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "okhttplib");
        t.setDaemon(true);
        return t;
    });

    final Context context;
    /**
     * Only the connect and read timeouts reach a request here; the write timeout, cache and retry
     * settings are kept but unused, whereas the library passes them to its OkHttp client.
     */
    int connectTimeout = 30, readTimeout = 30, writeTimeout = 30, cacheSize, cacheType, cacheSurvival;
    boolean showLog, showLifecycleLog, retry;
    String downloadDir;
    final List<com.okhttplib.e.b_2> interceptors = new ArrayList<>();
    com.okhttplib.b.b_2 cookieJar;

    b_2(Context context) {
        this.context = context;
    }

    /** Starts the configuration. */
    public static b_2 b(Context context) {
        return new b_2(context);
    }

    public b_2 je(int seconds) { connectTimeout = seconds; return this; }
    public b_2 jg(int seconds) { readTimeout = seconds; return this; }
    public b_2 jf(int seconds) { writeTimeout = seconds; return this; }
    public b_2 jd(int bytes) { cacheSize = bytes; return this; }
    public b_2 jj(int type) { cacheType = type; return this; }
    public b_2 ji(int survival) { cacheSurvival = survival; return this; }
    public b_2 ek(boolean b) { showLog = b; return this; }
    public b_2 el(boolean b) { showLifecycleLog = b; return this; }
    public b_2 ej(boolean b) { retry = b; return this; }
    public b_2 su(String dir) { downloadDir = dir; return this; }
    public b_2 a(com.okhttplib.e.b_2 interceptor) { interceptors.add(interceptor); return this; }
    public b_2 a(com.okhttplib.b.b_2 jar) { cookieJar = jar; return this; }

    /** Makes this configuration the one every request uses. */
    public b_2 aDe() {
        config = this;
        return this;
    }

    /** Sends the request in the background; the callback gets the response on the main thread. */
    public static void send(final String method, final String url, final Map<String, String> params, final e<?> callback) {
        final b_2 c = config;
        POOL.execute(() -> {
            final a_2 response = c.execute(method, url, params, callback == null ? null : callback.parserResultBean());
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    if (callback != null) callback.onResponse(response);
                } catch (Exception ex) {
                    Log.e("okhttplib", "callback failed " + url, ex);
                }
            });
        });
    }

    a_2 execute(String method, String url, Map<String, String> params, Class<?> bean) {
        a_2 r = new a_2();
        try {
            StringBuilder q = new StringBuilder();
            if (params != null) {
                for (Map.Entry<String, String> en : params.entrySet()) {
                    if (en.getValue() == null) continue;
                    if (q.length() > 0) q.append('&');
                    q.append(URLEncoder.encode(en.getKey(), StandardCharsets.UTF_8)).append('=')
                            .append(URLEncoder.encode(en.getValue(), StandardCharsets.UTF_8));
                }
            }
            boolean post = "POST".equals(method);
            URL u = new URL(url + (!post && q.length() > 0 ? (url.contains("?") ? "&" : "?") + q : ""));
            HttpURLConnection conn = (HttpURLConnection) u.openConnection();
            conn.setConnectTimeout(connectTimeout * 1000);
            conn.setReadTimeout(readTimeout * 1000);
            conn.setRequestMethod(method);
            if (cookieJar != null) {
                String cookie = cookieJar.header(u.getHost());
                if (cookie != null) conn.setRequestProperty("Cookie", cookie);
            }
            if (post) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream os = conn.getOutputStream()) {
                    os.write(q.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            r.code = conn.getResponseCode();
            if (cookieJar != null && conn.getHeaderFields().get("Set-Cookie") != null) {
                cookieJar.save(u.getHost(), conn.getHeaderFields().get("Set-Cookie"));
            }
            InputStream is = r.code / 100 == 2 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (is != null) {
                byte[] buf = new byte[4096];
                for (int n; (n = is.read(buf)) > 0; ) out.write(buf, 0, n);
                is.close();
            }
            r.body = out.toString("UTF-8");
            r.successful = r.code / 100 == 2;
            if (r.successful && bean != null) {
                r.data = JsonMapper.fromJson(r.body, bean);
            }
        } catch (Exception ex) {
            r.successful = false;
            r.message = ex.toString();
        }
        for (com.okhttplib.e.b_2 i : interceptors) i.intercept(url, r);
        return r;
    }
}
