package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.UserDynamic;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidFeedBvo;

import java.util.List;

/**
 * One row of a mixed feed. type names the payload that is set: "article", "ad", "multiUser",
 * "multiArticle", "multiSubject", "any" (show), "userDynamic", "tabloid", "subjectArticle" and
 * "newFeedSubject" (subject), "littleVideo" (items), "multiLabel", "multiQuestion", "helpItem"
 * (articles), "areaNews", "toutiaoAd", "baiduAd", "corporate", "ticket", "html".
 */
public class MixFeedItemBvo {

    /**
     * Receives the payload of an item's type. Types without their own callback arrive at onItem
     * with the item's type; their payload is read from the item.
     */
    public interface ITypeSwitchHandle {
        void onArticle(VoArticleDetail article, ClipMeta clip, FeedInfoBvo feedInfo);

        void onAd(FeedAdMeta ad, FeedInfoBvo feedInfo);

        void onUserDynamic(UserDynamic dynamic);

        void onTabloid(TabloidFeedBvo tabloid);

        void onLittleVideo(List<MixFeedItemBvo> items);

        void onItem(String type);
    }

    String type;
    String title;
    String html;
    VoArticleDetail article;
    FeedAdMeta ad;
    int feedAbtest;
    List<UserInfo> multiUser;
    List<VoArticleDetail> multiArticle;
    List<SubjectBvo> multiSubject;
    LinkBvo show;
    SubjectBvo subject;
    List<VoArticleDetail> articles;
    UserDynamic dynamic;
    TabloidFeedBvo tabloid;
    List<MixFeedItemBvo> items;
    LinkBvo link;
    FeedInfoBvo feedInfo;
    AreaDesc areaDesc;
    ClipMeta clip;
    int postion;

    public boolean needShowReadGray;
    public boolean isFromDing;
    public boolean showFeedKeyWord;
    public String entry;
    public String subEntry;
    public String entryId;

    public String getType() { return type; }
    public String getTitle() { return title; }
    public String getHtml() { return html; }
    public VoArticleDetail getArticle() { return article; }
    public FeedAdMeta getAd() { return ad; }
    public int getFeedAbtest() { return feedAbtest; }
    public List<UserInfo> getMultiUser() { return multiUser; }
    public List<VoArticleDetail> getMultiArticle() { return multiArticle; }
    public List<SubjectBvo> getMultiSubject() { return multiSubject; }
    public LinkBvo getShow() { return show; }
    public SubjectBvo getSubject() { return subject; }
    public List<VoArticleDetail> getArticles() { return articles; }
    public UserDynamic getDynamic() { return dynamic; }
    public LinkBvo getLink() { return link; }
    public FeedInfoBvo getFeedInfo() { return feedInfo; }
    public AreaDesc getAreaDesc() { return areaDesc; }
    public int getPostion() { return postion; }
    public void setPostion(int postion) { this.postion = postion; }

    public void typeSwitch(ITypeSwitchHandle handle) {
        if ("article".equals(type)) {
            handle.onArticle(article, clip, feedInfo);
        } else if ("ad".equals(type)) {
            handle.onAd(ad, feedInfo);
        } else if ("userDynamic".equals(type)) {
            handle.onUserDynamic(dynamic);
        } else if ("tabloid".equals(type)) {
            handle.onTabloid(tabloid);
        } else if ("littleVideo".equals(type)) {
            handle.onLittleVideo(items);
        } else {
            handle.onItem(type);
        }
    }
}
