package com.dormevio.zhiyue.android.api.model.meta;

/**
 * How many users liked the user in the dating clip, and how many of them are new.
 */
public class LikeCounts {
    public int total;
    public int newCount;

    public int getTotal() { return total; }
    public int getNewCount() { return newCount; }
}
