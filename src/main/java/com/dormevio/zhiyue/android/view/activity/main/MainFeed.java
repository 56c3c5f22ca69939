package com.dormevio.zhiyue.android.view.activity.main;

/**
 * The kinds of feed a home page can show.
 */
public class MainFeed {
    public enum MainModel {
        MAIN_FEED, MYLIKE_FEED, CLIP_FEED
    }
}
