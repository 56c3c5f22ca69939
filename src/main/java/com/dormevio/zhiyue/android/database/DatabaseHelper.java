/*
 * Opens one SQLite file per app id at schema version 1. onCreate and onUpgrade have empty bodies,
 * so opening or upgrading the file adds no tables.
 */
package com.dormevio.zhiyue.android.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

/**
 * The local database of an app environment (one file per app id).
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public DatabaseHelper(Context context, String appId) {
        // App id "7" gives the file "zhiyue_7.db".
        super(context, "zhiyue_" + appId + ".db", null, 1);
    }

    /**
     * Returns the device's Android API level.
     */
    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
