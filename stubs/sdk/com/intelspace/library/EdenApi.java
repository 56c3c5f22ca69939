package com.intelspace.library;

import android.content.Context;

/** Stand-in for the door-lock device SDK's entry point; finds no device. */
public final class EdenApi {
    private static EdenApi instance;

    private EdenApi() {
    }

    public static synchronized EdenApi getInstance(Context context, String key, boolean debug) {
        if (instance == null) {
            instance = new EdenApi();
        }
        return instance;
    }
}
