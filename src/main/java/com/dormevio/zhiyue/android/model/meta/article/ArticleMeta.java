package com.dormevio.zhiyue.android.model.meta.article;

import com.dormevio.zhiyue.android.api.web.links.ExchangeUrls;

/** An article with what its screen offers: a phone to call, an enrol page, and whether the user applied. */
public class ArticleMeta {
    Article article;
    String phone;
    String enrollUrl;
    boolean applied;

    public Article getArticle() { return article; }
    public String getPhone() { return phone; }
    public String getEnrollUrl() { return ExchangeUrls.buildUrl(enrollUrl); }
    public boolean isApplied() { return applied; }
}
