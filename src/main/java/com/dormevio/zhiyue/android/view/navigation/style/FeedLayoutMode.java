package com.dormevio.zhiyue.android.view.navigation.style;

/**
 * How a feed lays out its rows.
 */
public class FeedLayoutMode {
    public static final int DEFAULT = 0;
}
