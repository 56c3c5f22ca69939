package com.dormevio.zhiyue.android;

/** Reports the OPPO token a registration has just produced. */
final class OppoRegisterTokenTask extends PushTokenTask {
    final ZhiyueApplication.OppoPushCallback callback;

    OppoRegisterTokenTask(ZhiyueApplication.OppoPushCallback callback, String token) {
        super("oppo", token);
        this.callback = callback;
    }
}
