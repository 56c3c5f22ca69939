/*
 * Handles clicks from the self-starting confirm dialog. It records in the current user's settings
 * that the prompt was acted on, then opens the self-starting settings screen for the given
 * activity. Any exception is logged, and NBSActionInstrumentation enter and exit calls bracket the
 * work.
 */
package com.dormevio.zhiyue.android;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.utils.SettingsUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialogs;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SelfStartingClickListener implements ConfirmDialogs.ClickListener {
    final ZhiyueApplication application;
    final Activity activity;

    SelfStartingClickListener(ZhiyueApplication application, Activity activity) {
        this.application = application;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        try {
            // Marking comes before opening, so XiaomiSelfStartingHelper stops prompting even if
            // opening the settings throws.
            application.getCurrentUserSettings().markSelfStartingOpened();
            SettingsUtils.openSelfStartingSettings(activity);
        } catch (Exception e) {
            Logger.e("XiaomiSelfStartingWarn", "showSelfStartingWarn onClick error ", e);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
