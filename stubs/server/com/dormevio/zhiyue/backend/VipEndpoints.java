package com.dormevio.zhiyue.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Endpoints of the VIP area: the message centre, red packets, daily sign-in with
 * making up missed days by score, the score mall's recommendations, the service description.
 * A user's signed days are seeded as days before today ("signedDaysAgo") and kept as dates.
 */
class VipEndpoints {
    static void register(Backend b) {
        b.route("api/getMessages", r -> b.where("messages", o -> o.get("userId").getAsString().equals(uid(b, r))));
        b.route("api/runMessageAction", r -> {
            String uid = uid(b, r);
            JsonObject m = b.get("messages", "msgId", r.require("msgId"));
            if (!m.get("userId").getAsString().equals(uid)) throw new Backend.Failure(404, "no such message");
            if (m.has("actionState") && m.get("actionState").getAsInt() == 1) throw new Backend.Failure(1, "已处理");
            m.addProperty("actionState", 1);
            return m;
        });
        b.route("api/getRedPacket", r -> {
            JsonObject p = b.get("redPackets", "id", r.require("redPacketId"));
            JsonObject out = p.deepCopy();
            out.addProperty("redPacketId", p.get("id").getAsString());
            return out;
        });
        b.route("api/getUserSign", r -> signInfo(sign(b, r)));
        b.route("api/getUserSignLog", r -> {
            TreeSet<LocalDate> days = signed(sign(b, r));
            List<JsonObject> log = new ArrayList<>();
            for (LocalDate d : days) {
                JsonObject o = new JsonObject();
                o.addProperty("date", d.toString());
                o.addProperty("continueDays", streak(days, d));
                log.add(o);
            }
            return log;
        });
        b.route("api/getUserScore", r -> {
            JsonObject o = new JsonObject();
            o.add("score", sign(b, r).get("score"));
            return o;
        });
        b.route("api/getSignMonth", r -> {
            TreeSet<LocalDate> days = signed(sign(b, r));
            LocalDate today = LocalDate.now();
            Map<String, String> month = new LinkedHashMap<>();
            for (LocalDate d = LocalDate.parse(r.require("month") + "-01"); !d.isAfter(today) && d.toString().startsWith(r.param("month")); d = d.plusDays(1)) {
                if (days.contains(d)) month.put(d.toString(), "1");
                else if (d.isBefore(today)) month.put(d.toString(), "-1");
            }
            return month;
        });
        b.route("api/remedySign", r -> {
            JsonObject row = sign(b, r);
            TreeSet<LocalDate> days = signed(row);
            List<LocalDate> fill = new ArrayList<>();
            if (Boolean.parseBoolean(r.param("byDay"))) {
                int gap = signInfo(row).get("remedyDays").getAsInt();
                int n = r.intParam("day", 0);
                if (gap == 0 || n < 1 || n > gap) throw new Backend.Failure(1, "没有可补签的日子");
                LocalDate d = days.contains(LocalDate.now()) ? LocalDate.now() : LocalDate.now().minusDays(1);
                while (days.contains(d)) d = d.minusDays(1);
                for (int i = 0; i < n; i++) fill.add(d.minusDays(i));
            } else {
                for (String s : r.require("dates").split(",")) {
                    LocalDate d = LocalDate.parse(s);
                    if (days.contains(d) || !d.isBefore(LocalDate.now())) throw new Backend.Failure(1, s + " 无需补签");
                    fill.add(d);
                }
            }
            int cost = fill.size() * row.get("remedyScore").getAsInt();
            if (row.get("score").getAsInt() < cost) throw new Backend.Failure(1, "积分不足");
            row.addProperty("score", row.get("score").getAsInt() - cost);
            days.addAll(fill);
            JsonArray dates = new JsonArray();
            for (LocalDate d : days) dates.add(d.toString());
            row.add("signed", dates);
            return signInfo(row);
        });
        b.route("api/getScoreMallRecommend", r -> {
            List<JsonObject> gifts = Backend.page(b.where("scoreGifts", o -> true), 0, r.intParam("count", 15));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("success", true);
            out.put("data", gifts);
            return out;
        });
        b.route("api/patchProviderDescription", r -> {
            String uid = uid(b, r);
            JsonObject p = b.find("providers", "userId", uid);
            if (p == null) {
                p = new JsonObject();
                p.addProperty("userId", uid);
                b.insert("providers", p);
            }
            p.addProperty("description", r.require("description"));
            return p;
        });
    }

    static String uid(Backend b, Backend.Request r) {
        JsonObject user = b.user(r);
        if (user == null) throw new Backend.Failure(401, "not signed in");
        return user.get("userId").getAsString();
    }

    static JsonObject sign(Backend b, Backend.Request r) {
        return b.get("signs", "userId", uid(b, r));
    }

    /** The signed dates; seeded ones are turned from days-ago into dates on first use. */
    static TreeSet<LocalDate> signed(JsonObject row) {
        if (!row.has("signed")) {
            JsonArray dates = new JsonArray();
            for (JsonElement n : row.getAsJsonArray("signedDaysAgo")) dates.add(LocalDate.now().minusDays(n.getAsInt()).toString());
            row.add("signed", dates);
        }
        TreeSet<LocalDate> days = new TreeSet<>();
        for (JsonElement e : row.getAsJsonArray("signed")) days.add(LocalDate.parse(e.getAsString()));
        return days;
    }

    static int streak(TreeSet<LocalDate> days, LocalDate last) {
        int n = 0;
        while (days.contains(last.minusDays(n))) n++;
        return n;
    }

    /** Score, cost of a made-up day, and the missed days right before the current run of days. */
    static JsonObject signInfo(JsonObject row) {
        TreeSet<LocalDate> days = signed(row);
        LocalDate end = days.contains(LocalDate.now()) ? LocalDate.now() : LocalDate.now().minusDays(1);
        int current = streak(days, end);
        LocalDate d = end.minusDays(current);
        int gap = 0;
        while (!days.isEmpty() && !d.isBefore(days.first()) && !days.contains(d)) {
            gap++;
            d = d.minusDays(1);
        }
        if (days.isEmpty() || d.isBefore(days.first())) gap = 0;
        JsonObject info = new JsonObject();
        JsonObject score = new JsonObject();
        score.add("score", row.get("score"));
        info.add("userScore", score);
        info.add("remedyScore", row.get("remedyScore"));
        info.addProperty("remedyDays", gap);
        info.addProperty("remedyTarget", gap > 0 ? current + gap + streak(days, d) : current);
        info.addProperty("signAllDays", days.size());
        return info;
    }
}
