/*
 * Registers the feed, area and login routes. mixFeed filters feed rows by the optional clip, area,
 * district and category, then pages them twenty at a time: with 45 matches, next=20 returns rows
 * 20–39 and next "40", and next=40 returns five rows and "-1". Area lookups pick the smallest
 * straight-line lng/lat distance, and login answers a copy of the user without the password.
 */
package com.dormevio.zhiyue.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/** Endpoints of the district feed page, its header and the area picker. */
class FeedEndpoints {
    static final int PAGE = 20;

    static void register(Backend b) {
        // rows without an areaId belong to every area; area "0" (located) shows all
        b.route("api/mixFeed", r -> {
            String clip = r.param("clipId"), area = r.param("areaId"), district = r.param("districtId"), category = r.param("categoryId");
            List<JsonObject> rows = b.where("feedItems", o -> (clip == null || clip.equals(str(o, "clipId")))
                    && (area == null || area.isEmpty() || "0".equals(area) || str(o, "areaId") == null || area.equals(str(o, "areaId")))
                    && (district == null || o.has("article") && district.equals(str(o.getAsJsonObject("article"), "districtId")))
                    && (category == null || o.has("article") && hasCategory(b, str(o.getAsJsonObject("article"), "id"), category)));
            int offset = r.intParam("next", 0);
            JsonObject page = new JsonObject(), keys = new JsonObject();
            page.add("items", Backend.GSON.toJsonTree(Backend.page(rows, offset, PAGE)));
            page.addProperty("next", offset + PAGE < rows.size() ? String.valueOf(offset + PAGE) : "-1");
            for (JsonElement k : b.table("artKeys")) {
                keys.add(str(k.getAsJsonObject(), "articleId"), k);
            }
            page.add("artKeys", keys);
            return page;
        });
        b.route("api/areaList", r -> b.table("areas"));
        // the area whose centre lies nearest to "lng,lat"
        b.route("api/getBigcityArea", r -> nearest(b, r.require("location")));
        b.route("api/isInMainArea", r -> {
            JsonObject data = new JsonObject();
            JsonObject area = nearest(b, r.require("location"));
            data.addProperty("mainArea", area.has("main") && area.get("main").getAsBoolean() ? 1 : 0);
            return data;
        });
        b.route("api/updateArea", r -> {
            JsonObject user = b.user(r);
            // the app tells a refused switch by the HTTP status alone
            if (user == null) throw new Backend.Failure(401, "not signed in", 401);
            JsonObject area = b.get("areas", "areaId", r.require("areaId"));
            user.addProperty("bigcityAreaId", str(area, "areaId"));
            user.addProperty("bigcityAreaName", str(area, "name"));
            return user;
        });
        b.route("api/login", r -> {
            JsonObject user = b.find("users", "phone", r.require("phone"));
            if (user == null || !r.require("password").equals(str(user, "password"))) {
                throw new Backend.Failure(1, "手机号或密码错误");
            }
            JsonObject out = user.deepCopy();
            out.remove("password");
            return out;
        });
    }

    static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : null;
    }

    static boolean hasCategory(Backend b, String articleId, String categoryId) {
        JsonObject key = b.find("artKeys", "articleId", String.valueOf(articleId));
        return key != null && categoryId.equals(str(key.getAsJsonObject("categoryItemBean"), "categoryId"));
    }

    static JsonObject nearest(Backend b, String location) {
        String[] p = location.split(",");
        double lng = Double.parseDouble(p[0]), lat = Double.parseDouble(p[1]);
        JsonObject best = null;
        double bestD = Double.MAX_VALUE;
        for (JsonObject a : b.where("areas", o -> o.has("lng"))) {
            double d = Math.hypot(a.get("lng").getAsDouble() - lng, a.get("lat").getAsDouble() - lat);
            if (d < bestD) {
                bestD = d;
                best = a;
            }
        }
        if (best == null) throw new Backend.Failure(404, "no area");
        return best;
    }
}
