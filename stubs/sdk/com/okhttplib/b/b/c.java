// Stand-in for the OkHttp wrapper library's SharedPreferences cookie persistor (the name the app uses).
package com.okhttplib.b.b;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class c {
    final SharedPreferences prefs;

    public c(Context context) {
        prefs = context.getSharedPreferences("okhttplib_cookies", Context.MODE_PRIVATE);
    }

    public void put(String host, String name, String value) {
        prefs.edit().putString(host + "|" + name, value).apply();
    }

    public void loadInto(String host, com.okhttplib.b.a.c cache) {
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            if (e.getKey().startsWith(host + "|")) {
                cache.put(host, e.getKey().substring(host.length() + 1), String.valueOf(e.getValue()));
            }
        }
    }
}
