package com.dormevio.zhiyue.android.api.model.meta;

/**
 * The headline over the chat page: its text, icon and the page it links to.
 */
public class MpColumnHeadLine {
    public String title;
    public String icon;
    public String url;

    public String getTitle() { return title; }
    public String getIcon() { return icon; }
    public String getUrl() { return url; }
}
