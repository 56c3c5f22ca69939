/*
 * A tap on one clip row of ClipSelectDialog closes the dialog and passes that row's clip to the
 * dialog's listener, if one is set.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClipItemClickListener implements View.OnClickListener {
    final ClipSelectDialog dialog;
    final ClipMeta clip;

    ClipItemClickListener(ClipSelectDialog dialog, ClipMeta clip) {
        this.dialog = dialog;
        this.clip = clip;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The dialog is dismissed first, so the listener runs with it already closed; with no
        // listener the tap only closes it.
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onClipSelected(clip);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
