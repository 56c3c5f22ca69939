package com.tencent.tauth;

/** Stand-in for Tencent's open SDK UI result listener. */
public interface IUiListener {
    void onComplete(Object response);

    void onCancel();
}
