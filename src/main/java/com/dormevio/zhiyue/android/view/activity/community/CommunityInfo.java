package com.dormevio.zhiyue.android.view.activity.community;

/**
 * The community a shared post belongs to; the share success dialog only hands it on.
 */
public class CommunityInfo {
}
