package com.dormevio.zhiyue.android.view.tasks;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StatsTracker;

/**
 * Reports what the user did with articles.
 */
public class ArticleActionRequest {
    final ZhiyueApplication application;

    public ArticleActionRequest(ZhiyueApplication application) {
        this.application = application;
    }

    /** The user opened posting. */
    public void send() {
        StatsTracker.track("article_action|post");
    }

    /** Reports a call to a phone number an article shows. */
    public void reportTel(String phone, String articleId, Object extra, String clipId, String entry) {
        application.getModel().reportTel(phone, articleId, clipId, entry);
    }

    /** Reports a link opened from an article. */
    public void reportLink(String url, String articleId) {
        application.getModel().reportLink(url, articleId);
    }

    public enum ActionType {
        NOTIFICATION_CLICKED
    }

    /** Reports an action with its data, e.g. "noticeClick" with the push (JSON) that opened the app. */
    public void send(String action, String data, ActionType type) {
        StatsTracker.track("article_action|" + action + "|" + type + "|" + data);
    }
}
