package com.dormevio.zhiyue.android.model.meta.jiaoyou;

/**
 * A tag on a dating card.
 */
public class JiaoYouTagsBean {
    String name;

    public String getName() {
        return name;
    }
}
