/*
 * The answer to a removal request: a result string and an accompanying message.
 */
package com.dormevio.zhiyue.android.model.meta.order;

public class OrderRemoveMeta {
    private String result;
    private String message;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
