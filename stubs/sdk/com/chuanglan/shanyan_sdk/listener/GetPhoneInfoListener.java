package com.chuanglan.shanyan_sdk.listener;

/** Stand-in for the one-tap sign-in SDK's phone-number prefetch listener. */
public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
