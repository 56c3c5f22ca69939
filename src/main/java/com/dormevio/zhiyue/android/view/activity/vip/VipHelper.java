package com.dormevio.zhiyue.android.view.activity.vip;

/** The member (VIP) part of an app environment. */
public class VipHelper {
}
