package com.dormevio.zhiyue.android.model.meta.user;

/**
 * How many people an author has helped.
 */
public class HelpUser {
    int helpCnt;

    public int getHelpCnt() { return helpCnt; }
}
