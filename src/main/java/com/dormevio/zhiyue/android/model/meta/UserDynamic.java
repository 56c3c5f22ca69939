package com.dormevio.zhiyue.android.model.meta;

/**
 * What a user just did, shown as a feed row or under an article row.
 */
public class UserDynamic {
    String userName;
    String text;

    public String getUserName() { return userName; }
    public String getText() { return text; }
}
