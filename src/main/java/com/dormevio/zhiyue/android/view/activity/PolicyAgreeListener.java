/*
 * Records consent by saving the MD5 hash of the current privacy policy text in the user settings,
 * then starts the permission checks. Both steps run between the click instrumentation calls.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.utils.MD5Utils;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialogs;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Agreement to the privacy policy: stores the hash isPrivacyConsented compares, then asks for the
 * runtime permissions.
 */
@NBSInstrumented
class PolicyAgreeListener implements ConfirmDialogs.ClickListener {

    final SplashActivityBase activity;

    PolicyAgreeListener(SplashActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Storing a hash of the text instead of a flag ties consent to this exact policy; a
        // changed policy text gives a different hash.
        activity.app.getCurrentUserSettings().setPrivacyPolicyMd5(MD5Utils.getMD5(activity.app.getPrivacyPolicy()));
        activity.checkPermissions();
        NBSActionInstrumentation.onClickEventExit();
    }
}
