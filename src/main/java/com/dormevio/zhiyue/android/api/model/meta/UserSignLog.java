package com.dormevio.zhiyue.android.api.model.meta;

/** One signed day with the continuous days reached on it. */
public class UserSignLog {
    private String date;
    private int continueDays;

    public String getDate() {
        return date;
    }

    public int getContinueDays() {
        return continueDays;
    }
}
