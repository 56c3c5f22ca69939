// Stand-in for the OkHttp wrapper library's result and exception interceptors (the names the app uses).
package com.okhttplib.e;

import android.util.Log;

import com.okhttplib.a_2;

public class b_2 {
    /** Logs each result. */
    public static final b_2 dTl = new b_2(false);
    /** Logs each failure. */
    public static final b_2 dTm = new b_2(true);

    final boolean failures;

    b_2(boolean failures) {
        this.failures = failures;
    }

    public void intercept(String url, a_2 response) {
        if (failures && !response.isSuccessful()) {
            Log.w("okhttplib", url + " failed: " + response.getCode() + " " + response.getMessage());
        } else if (!failures) {
            Log.d("okhttplib", url + " -> " + response.getCode());
        }
    }
}
