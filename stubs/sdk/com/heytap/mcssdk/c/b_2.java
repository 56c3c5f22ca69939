package com.heytap.mcssdk.c;

import com.heytap.mcssdk.d.f;

import java.util.List;

/** Stand-in for the OPPO push SDK's callback adapter (the name the app uses); every method does nothing until overridden. */
public class b_2 {
    public void onRegister(int code, String registerId) {
    }

    public void onUnRegister(int code) {
    }

    public void onGetAliases(int code, List<f> list) {
    }

    public void onSetAliases(int code, List<f> list) {
    }

    public void onUnsetAliases(int code, List<f> list) {
    }

    public void onSetTags(int code, List<f> list) {
    }

    public void onUnsetTags(int code, List<f> list) {
    }

    public void onGetTags(int code, List<f> list) {
    }

    public void onGetPushStatus(int code, int status) {
    }

    public void onGetNotificationStatus(int code, int status) {
    }

    public void onSetPushTime(int code, String result) {
    }
}
