package com.dormevio.zhiyue.android.model.meta.article;

import com.dormevio.zhiyue.android.api.web.links.ExchangeUrls;
import com.dormevio.zhiyue.android.model.meta.user.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** An article as the backend serves it: its ids, creator, share flag, the users it names and its content. */
public class Article {
    String id;
    String itemId;
    String clipId;
    String creater;
    String title;
    int type;
    int share;
    Map<String, User> users;
    Content content;

    public String getId() { return id; }
    public String getItemId() { return itemId; }
    public String getClipId() { return clipId; }
    public String getCreater() { return creater; }
    public String getTitle() { return title; }
    public int getType() { return type; }
    public int getShare() { return share; }
    public Map<String, User> getUsers() { return users; }
    public Content getContent() { return content; }

    /** The body as HTML, its plain text and its images (addresses relative to the backend). */
    public static class Content {
        String html;
        String text;
        List<ImageInfo> images = new ArrayList<>();

        public String getHtml() { return html; }
        public String getRawText() { return text; }
        public List<ImageInfo> getImageInfos() { return images; }

        public List<String> getImageUrls() {
            List<String> urls = new ArrayList<>();
            for (ImageInfo i : images) urls.add(i.getUrl());
            return urls;
        }
    }

    public static class ImageInfo {
        String imageId;
        String url;

        public String getImageId() { return imageId; }
        public String getUrl() { return ExchangeUrls.buildUrl(url); }
    }
}
