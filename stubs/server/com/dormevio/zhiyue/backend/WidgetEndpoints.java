package com.dormevio.zhiyue.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/** Endpoints of the widgets: tickets, @-user search, dating, comments, voice clips, posts. */
class WidgetEndpoints {
    static final int TICKET_PAGE = 5;
    static final int USER_PAGE = 5;
    // tickets farther than this (km) from the user are not recommended
    static final double TICKET_RADIUS_KM = 10;

    static void register(Backend b) {
        b.route("api/ticketRecommend", r -> {
            String uid = uid(b, r);
            List<JsonObject> tickets = b.where("tickets", o -> true);
            String loc = r.param("location");
            if (loc != null && !loc.isEmpty()) {
                String[] p = loc.split(",");
                double lng = Double.parseDouble(p[0]), lat = Double.parseDouble(p[1]);
                tickets.removeIf(t -> km(t, lng, lat) > TICKET_RADIUS_KM);
                tickets.sort(Comparator.comparingDouble(t -> km(t, lng, lat)));
            }
            JsonArray page = new JsonArray();
            for (JsonObject t : Backend.page(tickets, r.intParam("offset", 0), TICKET_PAGE)) {
                JsonObject v = t.deepCopy();
                v.addProperty("buyStatus", uid != null && !b.where("ticketHolds", h -> is(h, "userId", uid) && is(h, "ticketId", t.get("ticketId").getAsString())).isEmpty() ? 1 : 0);
                page.add(v);
            }
            JsonObject data = new JsonObject();
            data.add("tickets", page);
            return data;
        });
        b.route("api/searchAtUsers", r -> {
            String uid = MainEndpoints.signedIn(b, r), keyword = r.param("keyword") == null ? "" : r.param("keyword");
            List<JsonObject> friends = b.where("friends", o -> is(o, "ownerId", uid) && o.get("head").getAsString().contains(keyword));
            friends.sort(Comparator.comparing((JsonObject o) -> o.get("sortKey").getAsString()).thenComparing(o -> o.get("head").getAsString()));
            int next = r.intParam("next", 0);
            Map<String, JsonArray> groups = new TreeMap<>();
            for (JsonObject f : Backend.page(friends, next, USER_PAGE)) {
                groups.computeIfAbsent(f.get("sortKey").getAsString(), k -> new JsonArray()).add(f);
            }
            JsonArray data = new JsonArray();
            groups.forEach((key, items) -> {
                JsonObject g = new JsonObject();
                g.addProperty("sortkey", key);
                g.add("items", items);
                data.add(g);
            });
            // the page's groups, the next page's cursor beside them (-1: none)
            return new Backend.Outcome("next", next + USER_PAGE < friends.size() ? next + USER_PAGE : -1, data);
        });
        b.route("img/photo.png", r -> SplashEndpoints.png(0xd9607f));
        b.route("api/jiaoyouUsers", r -> {
            String uid = MainEndpoints.signedIn(b, r);
            List<JsonObject> users = new ArrayList<>();
            for (JsonObject u : b.where("jiaoyou", o -> !is(o, "id", uid))) {
                JsonObject v = u.deepCopy();
                String id = u.get("id").getAsString();
                int theirs = likeType(b, id, uid), mine = likeType(b, uid, id);
                v.addProperty("relations", liked(theirs) && liked(mine) ? 100 : liked(theirs) ? theirs : 0);
                users.add(v);
            }
            return users;
        });
        b.route("api/datingAboutUser", r -> {
            String uid = MainEndpoints.signedIn(b, r), id = b.get("jiaoyou", "id", r.require("id")).get("id").getAsString();
            // one action per dating user
            return new Backend.Outcome("result", likeType(b, uid, id) == 0 ? 0 : 1, null);
        });
        b.route("api/setIsLike", r -> {
            String uid = MainEndpoints.signedIn(b, r), id = b.get("jiaoyou", "id", r.require("id")).get("id").getAsString();
            int type = Integer.parseInt(r.require("type"));
            JsonObject like = new JsonObject();
            like.addProperty("userId", id);
            like.addProperty("fromUserId", uid);
            like.addProperty("isNew", true);
            like.addProperty("type", type);
            b.insert("likes", like);
            // a like returned is a match: the answer is the chat to open
            return liked(type) && liked(likeType(b, id, uid)) ? id : "";
        });
        b.route("api/commentArticle", r -> {
            JsonObject c = comment(b, r);
            c.addProperty("imageIds", r.param("imageIds"));
            c.addProperty("atUserIds", r.param("atUserIds"));
            return b.insert("comments", c);
        });
        b.route("api/uploadImage", r -> {
            JsonObject image = new JsonObject();
            image.addProperty("data", r.require("data"));
            return b.insert("images", image).get("id").getAsString();
        });
        b.route("api/uploadAudio", r -> {
            JsonObject audio = new JsonObject();
            audio.addProperty("data", r.require("data"));
            JsonObject c = comment(b, r);
            c.addProperty("audio", b.insert("audios", audio).get("id").getAsString());
            c.addProperty("duration", r.intParam("duration", 0));
            return b.insert("comments", c);
        });
        b.route("api/articleComments", r -> {
            String articleId = r.require("articleId"), commentId = r.param("commentId");
            return b.where("comments", o -> is(o, "articleId", articleId) && Objects.equals(str(o, "commentId"), commentId));
        });
        b.route("api/audioFile", r -> {
            JsonObject audio = b.find("audios", "id", r.require("key"));
            if (audio == null) throw new Backend.Failure(404, "语音已删除");
            return audio.get("data").getAsString();
        });
        b.route("api/tougao", r -> {
            JsonObject user = b.user(r);
            if (user == null) throw new Backend.Failure(401, "not signed in");
            JsonObject post = new JsonObject();
            post.addProperty("userId", user.get("userId").getAsString());
            post.addProperty("clipId", r.param("clipId"));
            post.addProperty("text", r.require("text"));
            b.insert("posts", post);
            // each post earns experience and score
            int exp = 5, score = 2;
            user.addProperty("exp", (user.has("exp") ? user.get("exp").getAsInt() : 0) + exp);
            user.addProperty("score", (user.has("score") ? user.get("score").getAsInt() : 0) + score);
            JsonObject data = new JsonObject();
            data.addProperty("exp", String.valueOf(exp));
            data.addProperty("score", String.valueOf(score));
            return data;
        });
    }

    static String uid(Backend b, Backend.Request r) {
        JsonObject user = b.user(r);
        return user == null ? null : user.get("userId").getAsString();
    }

    static JsonObject comment(Backend b, Backend.Request r) {
        JsonObject user = b.user(r);
        if (user == null) throw new Backend.Failure(401, "not signed in");
        JsonObject c = new JsonObject();
        c.addProperty("articleId", r.require("articleId"));
        c.addProperty("commentId", r.param("commentId"));
        c.addProperty("userId", user.get("userId").getAsString());
        c.addProperty("userName", user.get("name").getAsString());
        c.addProperty("text", r.param("text") == null ? "" : r.param("text"));
        c.addProperty("commentType", r.param("commentType"));
        c.addProperty("areaId", r.param("areaId"));
        return c;
    }

    /** The last like (1), dislike (2) or super-like (3) from one user to another, 0 for none. */
    static int likeType(Backend b, String from, String to) {
        List<JsonObject> likes = b.where("likes", o -> is(o, "fromUserId", from) && is(o, "userId", to));
        return likes.isEmpty() ? 0 : likes.get(likes.size() - 1).has("type") ? likes.get(likes.size() - 1).get("type").getAsInt() : 1;
    }

    static boolean liked(int type) {
        return type == 1 || type == 3;
    }

    static boolean is(JsonObject o, String field, String value) {
        return value.equals(str(o, field));
    }

    static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : null;
    }

    static double km(JsonObject t, double lng, double lat) {
        double dLat = Math.toRadians(t.get("lat").getAsDouble() - lat), dLng = Math.toRadians(t.get("lng").getAsDouble() - lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(t.get("lat").getAsDouble())) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
