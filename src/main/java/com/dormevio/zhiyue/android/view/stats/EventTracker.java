/*
 * Turns an event's seven fields into one line joined by "|" and hands it to StatsTracker.track.
 * The nested classes hold the string constants callers pass as module, action, target and source.
 * track, report and trackEvent write the same line for the same arguments, so callers may use any
 * of the three.
 */
package com.dormevio.zhiyue.android.view.stats;

import com.dormevio.zhiyue.android.utils.StatsTracker;

/**
 * Records a user action: module, action, id, target, source and two values.
 */
public class EventTracker {

    public static class StatsModule {
        public static final String NAV_DIALOG = "nav_dialog";
        public static final String NOTICE = "notice";
        public static final String TICKET_CAROUSEL = "ticket_carousel";
        public static final String SWITCH_AREA = "switch_area";
        public static final String FEED = "feed";
        public static final String CLIP = "clip";
    }

    public static class StatsAction {
        public static final String TICKET_RECOMMEND = "ticket_recommend";
        public static final String REGION = "region";
        public static final String KEYWORD_CLICK = "keyword_click";
        public static final String CLIP_AD = "clip_ad";
    }

    public static class StatsTarget {
        public static final String DIALOG_BUTTON = "dialog_button";
        public static final String ARTICLE = "article";
        public static final String EXPOSURE = "exposure";
        public static final String CLICK = "click";
        public static final String SHOW = "show";
        public static final String KEYWORD = "keyword";
        public static final String AD = "ad";
    }

    public static class TrackSource {
        public static final String FIX_NAV = "fix_nav";
        public static final String DISTRICT_HEAD = "district_head";
        public static final String FEED_LIST = "feed_list";
    }

    public void track(String module, String action, String id, String target, String source, String value, String extra) {
        // Java string concatenation turns null into "null": track("feed", "keyword_click", "42",
        // "article", "feed_list", null, null) sends
        // "feed|keyword_click|42|article|feed_list|null|null".
        StatsTracker.track(module + "|" + action + "|" + id + "|" + target + "|" + source + "|" + value + "|" + extra);
    }

    public void report(String module, String action, String id, String target, String source, String value, String extra) {
        // Forwards its arguments unchanged to track.
        track(module, action, id, target, source, value, extra);
    }

    public void trackEvent(String module, String action, String id, String target, String source, String value, String extra) {
        // Forwards its arguments unchanged to track, the same as report.
        track(module, action, id, target, source, value, extra);
    }
}
