package com.b.a;

import android.content.Context;

/** Stand-in for the media cache loader that ZhiyueApplication.getImageLoader builds (the names the app uses); nothing calls into it yet. */
public class f {
    f() {
    }

    public static class a_2 {
        public a_2(Context context) {
        }

        // cache size limit in bytes
        public a_2 aF(long bytes) {
            return this;
        }

        // cache file count limit
        public a_2 hz(int count) {
            return this;
        }

        // build
        public f auI() {
            return new f();
        }
    }
}
