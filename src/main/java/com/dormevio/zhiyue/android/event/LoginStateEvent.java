package com.dormevio.zhiyue.android.event;

/**
 * Posted when a user logs in.
 */
public class LoginStateEvent {
}
