/*
 * Registers main-screen routes, most of which require a signed-in user through signedIn, which
 * refuses with code 401. queryAppClips splits an app's clips into all of them, fixed ones ordered
 * by their "fix" number, ids flagged "more" and the first "center" clip; newAccept and likeCounts
 * read per-user rows, and newAccept marks each thank shown so a later call skips it.
 */
package com.dormevio.zhiyue.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

/** Endpoints of the main screen and its chat tab. */
class MainEndpoints {
    static void register(Backend b) {
        b.route("api/queryAppClips", r -> {
            String appId = r.require("appId");
            List<JsonObject> clips = b.where("clips", o -> o.get("appId").getAsString().equals(appId));
            JsonObject list = new JsonObject();
            JsonArray all = new JsonArray(), fix = new JsonArray(), more = new JsonArray();
            clips.forEach(all::add);
            clips.stream().filter(o -> o.has("fix")).sorted(Comparator.comparingInt(o -> o.get("fix").getAsInt())).forEach(fix::add);
            clips.stream().filter(o -> o.has("more") && o.get("more").getAsBoolean()).forEach(o -> more.add(o.get("id")));
            clips.stream().filter(o -> o.has("center") && o.get("center").getAsBoolean()).findFirst().ifPresent(o -> list.add("centerClipMeta", o));
            list.add("clips", all);
            list.add("fixClip", fix);
            list.add("more", more);
            return list;
        });
        b.route("api/newAccept", r -> {
            String uid = signedIn(b, r);
            JsonArray items = new JsonArray();
            for (JsonObject t : b.where("thanks", o -> o.get("userId").getAsString().equals(uid) && !o.get("shown").getAsBoolean())) {
                t.addProperty("shown", true);
                items.add(t);
            }
            JsonObject data = new JsonObject();
            data.add("items", items);
            return data;
        });
        b.route("api/tokenEnable", r -> pushSwitch(b, r, true));
        b.route("api/tokenDisable", r -> pushSwitch(b, r, false));
        b.route("api/reportLocation", r -> {
            JsonObject row = new JsonObject();
            row.addProperty("userId", signedIn(b, r));
            row.addProperty("lat", Double.parseDouble(r.require("lat")));
            row.addProperty("lng", Double.parseDouble(r.require("lng")));
            row.addProperty("from", r.param("from"));
            return b.insert("locations", row);
        });
        b.route("api/getMpColumn", r -> b.get("mpColumns", "appId", r.require("appId")));
        b.route("api/likeCounts", r -> {
            String uid = signedIn(b, r);
            List<JsonObject> likes = b.where("likes", o -> o.get("userId").getAsString().equals(uid));
            JsonObject counts = new JsonObject();
            counts.addProperty("total", likes.size());
            counts.addProperty("newCount", likes.stream().filter(o -> o.get("isNew").getAsBoolean()).count());
            return counts;
        });
    }

    static String signedIn(Backend b, Backend.Request r) {
        JsonObject user = b.user(r);
        if (user == null) throw new Backend.Failure(401, "not signed in");
        return user.get("userId").getAsString();
    }

    /** One switch per user and app: whether pushes go to the user's device. */
    static JsonObject pushSwitch(Backend b, Backend.Request r, boolean enabled) {
        String uid = signedIn(b, r), appId = r.require("appId");
        List<JsonObject> rows = b.where("pushSwitches", o -> o.get("userId").getAsString().equals(uid) && o.get("appId").getAsString().equals(appId));
        JsonObject row = rows.isEmpty() ? new JsonObject() : rows.get(0);
        if (rows.isEmpty()) {
            row.addProperty("userId", uid);
            row.addProperty("appId", appId);
            b.insert("pushSwitches", row);
        }
        row.addProperty("enabled", enabled);
        if (enabled && r.param("pushToken") != null && !r.param("pushToken").isEmpty()) row.addProperty("pushToken", r.param("pushToken"));
        return row;
    }
}
