/*
 * Registers start-up routes: push tokens keep one row per type, updated in place;
 * notifySendRedPacket marks and returns the caller's first unnotified packet.
 */
package com.dormevio.zhiyue.backend;

import com.google.gson.JsonObject;

import java.util.List;

/** Endpoints of the app's process start (ZhiyueModel calls). */
class CoreEndpoints {
    static void register(Backend b) {
        b.route("api/buildParam", r -> b.get("buildParams", "appId", r.require("appId")).get("param"));
        b.route("api/active", r -> {
            JsonObject row = new JsonObject();
            row.addProperty("appId", r.require("appId"));
            row.addProperty("channel", r.param("channel"));
            return b.insert("activations", row);
        });
        b.route("api/commitPushToken", r -> {
            JsonObject row = b.find("pushTokens", "type", r.require("type"));
            if (row == null) {
                row = new JsonObject();
                row.addProperty("type", r.param("type"));
                b.insert("pushTokens", row);
            }
            row.addProperty("token", r.require("token"));
            return row;
        });
        b.route("api/notifySendRedPacket", r -> {
            JsonObject user = b.user(r);
            if (user == null) throw new Backend.Failure(401, "not signed in");
            String uid = user.get("userId").getAsString();
            List<JsonObject> pending = b.where("redPackets", o -> o.get("userId").getAsString().equals(uid) && !o.get("notified").getAsBoolean());
            if (pending.isEmpty()) return null;
            pending.get(0).addProperty("notified", true);
            return pending.get(0);
        });
    }
}
