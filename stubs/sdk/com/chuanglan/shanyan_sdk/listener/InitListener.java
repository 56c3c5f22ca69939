package com.chuanglan.shanyan_sdk.listener;

/** Stand-in for the one-tap sign-in SDK's init result listener. */
public interface InitListener {
    void getInitStatus(int code, String result);
}
