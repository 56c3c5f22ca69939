package com.dormevio.zhiyue.android.view.tasks;

/** Statistics events of a click from one item to another. */
public class StatsEventBuilder {
    public enum Source {
        ARTICLE_LINK
    }

    public static String build(String itemId, String targetId, Source source) {
        return source + " " + itemId + " -> " + targetId;
    }
}
