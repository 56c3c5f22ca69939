package com.dormevio.zhiyue.android.view.activity.community;

/** The community part of an app environment. */
public class CommunityController {
}
