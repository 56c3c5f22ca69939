package com.dormevio.zhiyue.android.view.activity.article.tabloid.bean;

/**
 * A tabloid (a daily digest) as a feed row names it.
 */
public class TabloidFeedBvo {
    String title;

    public String getTitle() { return title; }
}
