package com.dormevio.zhiyue.android.event;

/**
 * A feed ad's click; an ad row clears a sticky one when it binds.
 */
public class FeedAdEvent {
}
