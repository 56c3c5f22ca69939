/*
 * Only writes the prefetch code and result to the debug log under the ZhiyueApplication tag; it
 * changes no state.
 */
package com.dormevio.zhiyue.android;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.dormevio.zhiyue.android.utils.Logger;

/** Logs the phone-number prefetch result. */
final class ShanYanPhoneInfoListener implements GetPhoneInfoListener {
    final ZhiyueApplication application;

    ShanYanPhoneInfoListener(ZhiyueApplication application) {
        this.application = application;
    }

    @Override
    public void getPhoneInfoStatus(int code, String result) {
        Logger.d("ZhiyueApplication", "ShanYan phone info " + code + " " + result);
    }
}
