/*
 * Click handler that dismisses the dialog it was built with. TimePickerHelper attaches it to the
 * cancel button, so the picker closes without reporting a time.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CancelClickListener implements View.OnClickListener{

    final Dialog dialog;

    CancelClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        dialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
