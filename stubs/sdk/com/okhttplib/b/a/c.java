// Stand-in for the OkHttp wrapper library's in-memory cookie cache (the name the app uses).
package com.okhttplib.b.a;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps only name and value per host, with no expiry, path or domain, unlike OkHttp's Cookie
 * objects.
 */
public class c {
    final Map<String, Map<String, String>> cookies = new HashMap<>();

    public void put(String host, String name, String value) {
        Map<String, String> m = cookies.get(host);
        if (m == null) cookies.put(host, m = new LinkedHashMap<>());
        m.put(name, value);
    }

    public boolean isEmpty(String host) {
        return !cookies.containsKey(host);
    }

    public String header(String host) {
        Map<String, String> m = cookies.get(host);
        if (m == null || m.isEmpty()) return null;
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : m.entrySet()) {
            if (sb.length() > 0) sb.append("; ");
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }
}
