package com.dormevio.zhiyue.android.api.model.meta;

/**
 * One navigation entry of the chat page: its name, icon and the page it links to.
 */
public class MpColumnNavigation {
    public String name;
    public String icon;
    public String url;

    public String getName() { return name; }
    public String getIcon() { return icon; }
    public String getUrl() { return url; }
}
