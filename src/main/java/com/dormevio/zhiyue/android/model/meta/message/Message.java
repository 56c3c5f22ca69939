/*
 * Models one message-centre entry with private fields and getters; actionState is the only field
 * with a setter, so it is the one value the app changes after a message is read. The nested Part
 * type serves three fields, article, contrib and order, which differ only in which one a given
 * message fills. User and FriendArticleUpdate carry a sender and an update date, and articles
 * holds a list where the Part fields hold one item each, so any of these may be null for a message
 * of another type.
 */
package com.dormevio.zhiyue.android.model.meta.message;

import com.dormevio.zhiyue.android.api.model.meta.MsgLstArticle;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData;

import java.util.List;

/**
 * A message of the user's message centre. Its type picks the row it shows in; the parts it
 * points to are set as its kind needs.
 */
public class Message {
    private String msgId;
    private int type;
    private String text;
    private String linkType;
    private String reportType;
    private String tabloidItemId;
    private String itemId;
    // 0 not acted on, 1 done, -1 the last try failed
    private int actionState;
    private Part article;
    private Part contrib;
    private Part order;
    private User user;
    private RedPacketData redPacket;
    private FriendArticleUpdate friendArticleUpdate;
    /**
     * Unlike the single Part fields, this can point to several articles at once.
     */
    private List<MsgLstArticle> articles;

    /** An article, contribution or order the message points to. */
    public static class Part {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class User {
        private String userId;
        private String name;

        public String getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }
    }

    public static class FriendArticleUpdate {
        /**
         * Kept as the string the server sends; nothing here parses it into a date.
         */
        private String updateDate;

        public String getUpdateDate() {
            return updateDate;
        }
    }

    public String getMsgId() {
        return msgId;
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getReportType() {
        return reportType;
    }

    public String getTabloidItemId() {
        return tabloidItemId;
    }

    public String getItemId() {
        return itemId;
    }

    public int getActionState() {
        return actionState;
    }

    /**
     * Accepts any int; only 0, 1 and -1 have the meanings given at the field, and this setter
     * checks nothing.
     */
    public void setActionState(int actionState) {
        this.actionState = actionState;
    }

    public Part getArticle() {
        return article;
    }

    public Part getContrib() {
        return contrib;
    }

    public Part getOrder() {
        return order;
    }

    public User getUser() {
        return user;
    }

    public RedPacketData getRedPacket() {
        return redPacket;
    }

    public FriendArticleUpdate getFriendArticleUpdate() {
        return friendArticleUpdate;
    }

    public List<MsgLstArticle> getArticles() {
        return articles;
    }
}
