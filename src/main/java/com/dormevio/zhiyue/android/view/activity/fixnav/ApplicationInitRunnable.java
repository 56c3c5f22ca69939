/*
 * Runnable that, when run, casts the activity's application to ZhiyueApplication and asks it to
 * exit the app, passing the activity's getActivity() result.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import com.dormevio.zhiyue.android.ZhiyueApplication;

class ApplicationInitRunnable implements Runnable {

    final FixNavActivity activity;

    ApplicationInitRunnable(FixNavActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ZhiyueApplication application = (ZhiyueApplication) activity.getApplication();
        application.exitApp(activity.getActivity());
    }
}
