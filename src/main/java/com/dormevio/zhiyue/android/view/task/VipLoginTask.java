package com.dormevio.zhiyue.android.view.task;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;

/**
 * Signs this device in as a guest of a VIP-system app (the result is the user).
 */
public class VipLoginTask extends AsyncQueryTask<User> {

    final ZhiyueApplication app;

    public VipLoginTask(Activity activity) {
        app = (ZhiyueApplication) activity.getApplication();
    }

    @Override
    protected void query(QueryResult result) throws Exception {
        result.result = app.getModel().vipLogin(app.getAppDeviceId());
    }
}
