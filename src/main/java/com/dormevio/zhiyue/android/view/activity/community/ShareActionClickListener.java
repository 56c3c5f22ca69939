/*
 * Each tap on a share dialog button starts a ShareActionTask, which shares the article or removes
 * the item depending on the delete flag.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/** The share dialog's share or delete button. */
@NBSInstrumented
class ShareActionClickListener implements View.OnClickListener {
    final ShareDialog dialog;
    final boolean delete;

    ShareActionClickListener(ShareDialog dialog, boolean delete) {
        this.dialog = dialog;
        this.delete = delete;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Each tap builds its own task, so two taps start two requests.
        new ShareActionTask(dialog, delete).execute();
        NBSActionInstrumentation.onClickEventExit();
    }
}
