/*
 * Logs every init outcome under the ZhiyueApplication tag. Any code other than 1022 stops there,
 * and no phone-number prefetch is started.
 */
package com.dormevio.zhiyue.android;

import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.dormevio.zhiyue.android.utils.Logger;

/** Once the one-tap sign-in SDK is ready (code 1022), prefetches the phone number. */
final class ShanYanInitListener implements InitListener {
    final ZhiyueApplication application;

    ShanYanInitListener(ZhiyueApplication application) {
        this.application = application;
    }

    @Override
    public void getInitStatus(int code, String result) {
        Logger.d("ZhiyueApplication", "ShanYan init " + code + " " + result);
        if (code == 1022) {
            application.fetchPhoneInfo();
        }
    }
}
