package com.dormevio.zhiyue.android.utils.stats;

/**
 * Where a user came from, for the statistics.
 */
public class SourceKeys {

    public enum SourceType {
        NEIGHBOR, ME
    }

    public static String create(SourceType type, String id) {
        return type.name().toLowerCase() + ":" + id;
    }
}
