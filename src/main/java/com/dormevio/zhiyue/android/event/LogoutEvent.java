package com.dormevio.zhiyue.android.event;

/**
 * Posted when the user logs out.
 */
public class LogoutEvent {
}
