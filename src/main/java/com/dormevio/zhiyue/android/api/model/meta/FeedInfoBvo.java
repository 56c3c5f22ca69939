package com.dormevio.zhiyue.android.api.model.meta;

/**
 * The feed's note on why a row is shown (a hot row's source); handed on to click handlers.
 */
public class FeedInfoBvo {
    String source;

    public String getSource() { return source; }
}
