package com.dormevio.zhiyue.android.api.model.meta;

/**
 * A link a row carries: type "article" opens the article id, any other type opens url.
 */
public class LinkBvo {
    String type;
    String id;
    String title;
    String url;
    String linkImg;

    public String getType() { return type; }
    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getUrl() { return url; }
    public String getLinkImg() { return linkImg; }
}
