// Stand-in for the OkHttp wrapper library's persistent cookie jar (the name the app uses).
package com.okhttplib.b;

import java.util.List;

public class b_2 {
    final com.okhttplib.b.a.c cache;
    final com.okhttplib.b.b.c persistor;

    public b_2(com.okhttplib.b.a.c cache, com.okhttplib.b.b.c persistor) {
        this.cache = cache;
        this.persistor = persistor;
    }

    /** Keeps each name=value of the Set-Cookie headers for the host. */
    public synchronized void save(String host, List<String> setCookies) {
        for (String sc : setCookies) {
            String pair = sc.split(";", 2)[0].trim();
            int eq = pair.indexOf('=');
            if (eq > 0) {
                cache.put(host, pair.substring(0, eq), pair.substring(eq + 1));
                persistor.put(host, pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
    }

    /** The Cookie header for the host, or null. */
    public synchronized String header(String host) {
        if (cache.isEmpty(host)) persistor.loadInto(host, cache);
        return cache.header(host);
    }
}
