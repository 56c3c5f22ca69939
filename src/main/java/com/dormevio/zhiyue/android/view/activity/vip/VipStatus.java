package com.dormevio.zhiyue.android.view.activity.vip;

/** The member (VIP) state of the signed-in user. */
public class VipStatus {
}
