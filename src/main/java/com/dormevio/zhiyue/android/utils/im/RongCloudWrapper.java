package com.dormevio.zhiyue.android.utils.im;

import android.content.Context;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * The app's access to Rong IM: which vendor push it relays through and whether it is set up.
 */
public class RongCloudWrapper {
    static String miAppId;
    static String miAppKey;
    static boolean inited;

    /** Xiaomi keys let Rong relay its pushes through Xiaomi push; blank keys leave it off. */
    public static void registerThirdPush(Context context, String miAppId, String miAppKey, boolean enabled) {
        if (enabled && StringUtils.isNotBlank(miAppId) && StringUtils.isNotBlank(miAppKey)) {
            RongCloudWrapper.miAppId = miAppId;
            RongCloudWrapper.miAppKey = miAppKey;
        }
        Logger.d("RongCloudWrapper", "registerThirdPush mi=" + RongCloudWrapper.miAppId);
    }

    public static void init(Context context, boolean debug) {
        inited = true;
        Logger.d("RongCloudWrapper", "init debug=" + debug);
    }

    public static boolean isInited() {
        return inited;
    }
}
