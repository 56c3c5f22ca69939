/*
 * Registers the article routes on the backend: soft deletion sets a "deleted" flag that getArticle
 * and forumArticles then respect, and record copies request parameters, minus token, into a new
 * row with the caller's userId when signed in.
 */
package com.dormevio.zhiyue.backend;

import com.google.gson.JsonObject;

/** Endpoints of the article screen and the forum list. */
class ArticleEndpoints {

    static void register(Backend b) {
        // the article with what its screen offers; "applied" is the signed-in user's
        b.route("api/getArticle", r -> {
            JsonObject row = b.get("articles", "id", r.require("articleId")), user = b.user(r), meta = new JsonObject();
            if (row.has("deleted")) throw new Backend.Failure(404, "文章已删除");
            meta.add("article", row);
            meta.add("phone", row.get("phone"));
            meta.add("enrollUrl", row.get("enrollUrl"));
            meta.addProperty("applied", user != null && row.has("appliedUserIds")
                    && row.getAsJsonArray("appliedUserIds").contains(user.get("userId")));
            return meta;
        });
        b.route("api/forumArticles", r -> {
            String clip = r.param("clipId");
            return b.where("articles", o -> !o.has("deleted") && (clip == null || clip.equals(FeedEndpoints.str(o, "clipId"))));
        });
        // only the creator removes an article
        b.route("api/userRemoveItem", r -> {
            JsonObject row = b.get("articles", "itemId", r.require("itemId")), user = b.user(r);
            if (user == null || !user.get("userId").getAsString().equals(FeedEndpoints.str(row, "creater"))) {
                throw new Backend.Failure(403, "只能删除自己的文章");
            }
            row.addProperty("deleted", true);
            return null;
        });
        b.route("api/shareArticle", r -> {
            b.get("articles", "id", r.require("articleId"));
            return new Backend.Outcome("extra", record(b, "shares", r).get("id").getAsString(), null);
        });
        b.route("api/reportTel", r -> record(b, "telReports", r));
        b.route("api/reportLink", r -> record(b, "linkReports", r));
        b.route("api/recordAction", r -> record(b, "articleActions", r));
        b.route("img/article.png", r -> SplashEndpoints.png(0x33aa66));
    }

    /** Stores the request's parameters with the signed-in user's id. */
    static JsonObject record(Backend b, String table, Backend.Request r) {
        JsonObject row = Backend.GSON.toJsonTree(r.params).getAsJsonObject(), user = b.user(r);
        row.remove("token");
        if (user != null) row.add("userId", user.get("userId"));
        return b.insert(table, row);
    }
}
