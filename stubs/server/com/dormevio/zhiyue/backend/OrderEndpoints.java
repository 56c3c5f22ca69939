/*
 * Registers order, coupon and product routes. setStatus keeps tagName matched to the status, and
 * order refuses with code 2 unless the current status is allowed: cancel takes 1 or 3 to 5,
 * confirm 1 to 2, denyRefund 3 to 2. In shopList a later sort flag replaces an earlier one
 * (create, sell, stock), with pinFirst putting pinned products ahead; products looks up every id
 * before changing any, so one unknown id changes nothing.
 */
package com.dormevio.zhiyue.backend;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Endpoints of the orders and shop products (ProductApi calls). Order status:
 * 1 placed, 2 confirmed, 3 refund asked, 4 done, 5 cancelled.
 */
class OrderEndpoints {
    static final Map<Integer, String> TAGS = Map.of(1, "待确认", 2, "已确认", 3, "退款中", 4, "已完成", 5, "已取消");

    static void setStatus(JsonObject order, int status) {
        order.addProperty("status", status);
        order.addProperty("tagName", TAGS.get(status));
    }

    static int status(JsonObject order) {
        return order.get("status").getAsInt();
    }

    /** The order, if its status is one of the given ones; a Failure otherwise. */
    static JsonObject order(Backend b, Backend.Request r, String refusal, Integer... statuses) {
        JsonObject order = b.get("orders", "orderId", r.require("orderId"));
        if (!Arrays.asList(statuses).contains(status(order))) throw new Backend.Failure(2, refusal);
        return order;
    }

    static void register(Backend b) {
        b.route("order/list", r -> b.where("orders", o -> o.get("type").getAsString().equals(r.require("type"))));
        b.route("order/detail", r -> b.get("orders", "orderId", r.require("orderId")));
        b.route("order/cancel", r -> {
            setStatus(order(b, r, "该订单不能取消", 1, 3), 5);
            return null;
        });
        b.route("order/confirm", r -> {
            JsonObject order = order(b, r, "该订单已处理", 1);
            setStatus(order, 2);
            return order;
        });
        b.route("order/denyRefund", r -> {
            setStatus(order(b, r, "该订单没有退款申请", 3), 2);
            return null;
        });
        b.route("order/appeal", r -> {
            JsonObject order = b.get("orders", "orderId", r.require("orderId"));
            if (order.has("appeal")) throw new Backend.Failure(2, "该订单已申诉");
            order.addProperty("appeal", r.require("reason"));
            return null;
        });
        b.route("order/remove", r -> {
            JsonObject order = b.get("orders", "orderId", r.require("orderId"));
            JsonObject result = new JsonObject();
            if (status(order) < 4) {
                result.addProperty("result", "1");
                result.addProperty("message", "进行中的订单不能删除");
            } else {
                b.table("orders").remove(order);
                result.addProperty("result", "0");
            }
            return result;
        });
        b.route("order/verify", r -> {
            JsonObject order = b.find("orders", "verifyCode", r.require("code"));
            if (order == null) throw new Backend.Failure(404, "无效的订单码");
            if (status(order) != 2) throw new Backend.Failure(2, "该订单不能核销");
            setStatus(order, 4);
            return order;
        });
        b.route("coupon/verify", r -> {
            JsonObject coupon = b.find("coupons", "code", r.require("code"));
            JsonObject result = coupon == null ? new JsonObject() : coupon.deepCopy();
            result.addProperty("result", coupon == null ? 1 : 0);
            result.addProperty("message", coupon == null ? "无效的优惠券" : status(coupon) == 2 ? "该券已使用" : "");
            return result;
        });
        b.route("product/shopList", r -> {
            List<JsonObject> rows = b.where("products", o -> o.get("itemId").getAsString().equals(r.require("itemId"))
                    && (o.get("online").getAsBoolean() ? "true".equals(r.param("online")) : "true".equals(r.param("offline"))));
            Comparator<JsonObject> order = Comparator.comparingLong(o -> o.get("createTime").getAsLong());
            if ("1".equals(r.param("create"))) order = order.reversed();
            if ("1".equals(r.param("sell"))) order = Comparator.comparingInt((JsonObject o) -> -o.get("sales").getAsInt());
            if ("1".equals(r.param("stock"))) order = Comparator.comparingInt((JsonObject o) -> -o.get("stock").getAsInt());
            if ("true".equals(r.param("pinFirst"))) order = Comparator.comparing((JsonObject o) -> !o.get("pin").getAsBoolean()).thenComparing(order);
            rows.sort(order);
            return rows;
        });
        // the signed-in user's shop, by the item the user's row names
        b.route("shop/mine", r -> {
            JsonObject user = b.get("users", "userId", VipEndpoints.uid(b, r));
            if (!user.has("itemId")) throw new Backend.Failure(404, "没有店铺");
            return b.get("shops", "itemId", user.get("itemId").getAsString());
        });
        b.route("product/offline", r -> {
            for (JsonObject p : products(b, r)) p.addProperty("online", !"true".equals(r.require("offline")));
            return null;
        });
        b.route("product/top", r -> {
            for (JsonObject p : products(b, r)) p.addProperty("pin", "true".equals(r.require("top")));
            return null;
        });
    }

    static List<JsonObject> products(Backend b, Backend.Request r) {
        List<String> ids = Arrays.asList(r.require("ids").split(","));
        for (String id : ids) b.get("products", "id", id);
        return b.where("products", o -> ids.contains(o.get("id").getAsString()));
    }
}
