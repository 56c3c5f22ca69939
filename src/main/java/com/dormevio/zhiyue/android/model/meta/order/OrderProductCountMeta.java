package com.dormevio.zhiyue.android.model.meta.order;

/** A product of an order with the amount bought. */
public class OrderProductCountMeta extends OrderProductMeta {
    private int count;

    public int getCount() {
        return count;
    }
}
