package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

/**
 * An in-house feed ad. template picks the layout (1-5); type picks what a tap opens: 0 the link in
 * the app's web page, 1 the article, 2 and 3 the link outside the app.
 */
public class FeedAdMeta {
    long id;
    int template;
    int type;
    String link;
    String logo;
    String brand;
    String title;
    String pic;
    String advertPic;
    String cpcTag;
    VoArticleDetail article;
    ClipMeta clip;

    public long getId() { return id; }
    public long getAdId() { return getId(); }
    public int getTemplate() { return template; }
    public int getType() { return type; }
    public String getLink() { return link; }
    public String getLogo() { return logo; }
    public String getBrand() { return brand; }
    public String getTitle() { return title; }
    public String getPic() { return pic; }
    public String getAdvertPic() { return advertPic; }
    public String getCpcTag() { return cpcTag; }
    public VoArticleDetail getArticle() { return article; }
    public ClipMeta getClip() { return clip; }
}
