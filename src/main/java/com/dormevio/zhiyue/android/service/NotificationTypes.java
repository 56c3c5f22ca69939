package com.dormevio.zhiyue.android.service;

/**
 * Maps a push's type to the notice type the main screen routes by; unknown types become 16,
 * which opens nothing.
 */
public class NotificationTypes {
    public static final int NONE = 16;

    public static int toNoticeType(int pushType) {
        return pushType >= 0 && pushType < NONE ? pushType : NONE;
    }
}
