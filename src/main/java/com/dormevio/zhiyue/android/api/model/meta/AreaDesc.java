package com.dormevio.zhiyue.android.api.model.meta;

/**
 * The area introduction card shown under an article row in city mode, until closed.
 */
public class AreaDesc {
    String desc;
    boolean close;

    public String getDesc() { return desc; }
    public boolean isClose() { return close; }
    public void setClose(boolean close) { this.close = close; }
}
