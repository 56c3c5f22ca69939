/*
 * Click handler that dismisses its dialog. TimePickerHelper attaches it to the full-screen
 * background layout, so tapping around the picker closes the dialog without selecting a time.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class DismissClickListener implements View.OnClickListener{

    final Dialog dialog;

    DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        dialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
