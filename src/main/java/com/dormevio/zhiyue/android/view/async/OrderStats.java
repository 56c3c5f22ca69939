package com.dormevio.zhiyue.android.view.async;

/** Statistics events of the order screens, in the form StatsTracker records. */
public class OrderStats {

    public enum Source {
        SHOP
    }

    public static String itemClick(String orderId, String itemId, int position, Source source) {
        return "order_item_click order=" + orderId + " item=" + itemId + " position=" + position + " source=" + source;
    }
}
