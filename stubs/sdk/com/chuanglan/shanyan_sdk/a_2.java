package com.chuanglan.shanyan_sdk;

import android.content.Context;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;

/** Stand-in for the one-tap sign-in SDK's manager (the name the app uses); there is no carrier service, so no result comes back. */
public final class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public static a_2 pB() {
        return INSTANCE;
    }

    // init with the app id
    public void a(Context context, String appId, InitListener listener) {
    }

    // prefetch the phone number
    public void a(GetPhoneInfoListener listener) {
    }
}
