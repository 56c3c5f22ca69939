/*
 * Counters keyed by user id in a plain HashMap. A second set for the same id replaces the first,
 * and an id never set reads as null.
 */
package com.dormevio.zhiyue.android.model;

import com.dormevio.zhiyue.android.api.model.meta.AppCounts;

import java.util.HashMap;
import java.util.Map;

/**
 * The counters known for each user of the app.
 */
public class AppCountsManager {
    final Map<String, AppCounts> counts = new HashMap<String, AppCounts>();

    public AppCounts getAppCounts(String userId) {
        return counts.get(userId);
    }

    public void setAppCounts(String userId, AppCounts appCounts) {
        counts.put(userId, appCounts);
    }
}
