package com.dormevio.zhiyue.android.model.meta.order;

/** The shop item an order was placed on. */
public class OrderItemMeta {
    private String itemId;
    private String name;

    public String getItemId() {
        return itemId;
    }

    public String getName() {
        return name;
    }
}
