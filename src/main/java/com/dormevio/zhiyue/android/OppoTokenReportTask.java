package com.dormevio.zhiyue.android;

/** Reports the OPPO token stored by an earlier registration. */
final class OppoTokenReportTask extends PushTokenTask {
    final ZhiyueApplication application;

    OppoTokenReportTask(ZhiyueApplication application, String token) {
        super("oppo", token);
        this.application = application;
    }
}
