/*
 * Wraps the score mall's recommendation answer: a success flag, an error text and the list of
 * gifts. Each of these keeps its default (false or null) when unfilled.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.util.List;

/** The score mall's recommended gifts. */
public class ScoreMallRecommend {
    private boolean success;
    private String error;
    private List<ScoreMallRecommendGift> data;

    public boolean isSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

    public List<ScoreMallRecommendGift> getData() {
        return data;
    }
}
