/*
 * Carries a single payment type code, read only through its getter.
 */
package com.dormevio.zhiyue.android.model.meta.order;

public class OrderPayMeta {
    private int type;

    public int getType() {
        return type;
    }
}
