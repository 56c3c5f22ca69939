package com.dormevio.zhiyue.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Comparator;
import java.util.List;

import javax.imageio.ImageIO;

/** Endpoints of the splash and the region list: boot, guest login, regions, images. */
class SplashEndpoints {
    static void register(Backend b) {
        b.route("api/appBoot", r -> {
            JsonObject res = b.find("appResources", "appId", r.require("appId"));
            return res != null ? res : new JsonObject();
        });
        b.route("api/vipLogin", r -> {
            String deviceId = r.require("deviceId");
            JsonObject user = b.find("users", "deviceId", deviceId);
            if (user == null) {
                user = new JsonObject();
                user.addProperty("userId", "guest-" + deviceId);
                user.addProperty("token", "token-guest-" + deviceId);
                user.addProperty("name", "游客");
                user.addProperty("anonymous", true);
                user.addProperty("deviceId", deviceId);
                b.insert("users", user);
            }
            return user;
        });
        b.route("api/loadRegions", r -> {
            List<JsonObject> rows = regions(b, r.require("appId"), "");
            String lbs = r.param("lbs");
            if (lbs != null && lbs.contains(",")) {
                double lng = Double.parseDouble(lbs.split(",")[0]), lat = Double.parseDouble(lbs.split(",")[1]);
                rows.forEach(o -> o.addProperty("distance", distance(lng, lat, o.get("lng").getAsDouble(), o.get("lat").getAsDouble())));
                rows.sort(Comparator.comparingInt(o -> o.get("distance").getAsInt()));
            }
            int offset = r.intParam("offset", 0), size = r.intParam("size", 20);
            return list(Backend.page(rows, offset, size), offset + size < rows.size());
        });
        b.route("api/searchRegions", r -> list(regions(b, r.require("appId"), r.require("keyword")), false));
        b.route("api/changeRegion", r -> {
            JsonObject user = b.user(r);
            if (user == null) {
                // nobody signed in: the device keeps the region
                String deviceId = r.require("deviceId");
                user = b.find("devices", "deviceId", deviceId);
                if (user == null) {
                    user = new JsonObject();
                    user.addProperty("deviceId", deviceId);
                    b.insert("devices", user);
                }
            }
            JsonObject region = b.get("regions", "id", r.require("regionId"));
            user.add("region", region.deepCopy());
            return region;
        });
        b.route("img/splash.png", r -> png(0x2b8cf0));
    }

    /** A portal's regions whose name contains the keyword, as copies (the distance is per request). */
    static List<JsonObject> regions(Backend b, String portal, String keyword) {
        List<JsonObject> rows = b.where("regions", o -> o.get("portal").getAsString().equals(portal)
                && o.get("name").getAsString().contains(keyword));
        rows.replaceAll(JsonObject::deepCopy);
        return rows;
    }

    static JsonObject list(List<JsonObject> rows, boolean hasMore) {
        JsonArray items = new JsonArray();
        rows.forEach(items::add);
        JsonObject page = new JsonObject();
        page.add("items", items);
        page.addProperty("hasMore", hasMore);
        return page;
    }

    /** Meters between two points (haversine). */
    static int distance(double lng1, double lat1, double lng2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return (int) Math.round(6371000 * 2 * Math.asin(Math.sqrt(a)));
    }

    static byte[] png(int rgb) throws Exception {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
