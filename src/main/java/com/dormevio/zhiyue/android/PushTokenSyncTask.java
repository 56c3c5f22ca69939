package com.dormevio.zhiyue.android;

import com.xiaomi.mipush.sdk.MiPushClient;

/** Stores the Xiaomi registration id with the backend once Xiaomi push reports it. */
final class PushTokenSyncTask extends PushTokenTask {
    final ZhiyueApplication.MiPushHandler handler;

    PushTokenSyncTask(ZhiyueApplication.MiPushHandler handler) {
        super("xiaomi", MiPushClient.getRegId(ZhiyueApplication.getInstance()));
        this.handler = handler;
    }
}
