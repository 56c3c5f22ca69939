package com.dormevio.zhiyue.android.model.meta.coupon;

import java.io.Serializable;

/** The reply of a coupon verification: the coupon and the server's verdict on it. */
public class CouponItemMeta implements Serializable {
    private int result;
    private String message;
    private int status;
    private String code;
    private String title;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }
}
