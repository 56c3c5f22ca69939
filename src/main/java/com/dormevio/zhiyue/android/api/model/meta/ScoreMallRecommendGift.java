package com.dormevio.zhiyue.android.api.model.meta;

/** A gift of the score mall; the names are the server's. */
public class ScoreMallRecommendGift {
    private String jifen_detail_prefix;
    private String product_id;
    private String title;

    public String getJifen_detail_prefix() {
        return jifen_detail_prefix;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getTitle() {
        return title;
    }
}
