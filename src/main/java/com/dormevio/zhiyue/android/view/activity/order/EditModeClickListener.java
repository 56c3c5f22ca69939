/*
 * Flips the list activity's editMode flag, then calls refreshEditBar; that call must come after
 * the flip so the bar reflects the new mode.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The header's edit button: shows or hides the row checks and the batch bar.
 */
@NBSInstrumented
class EditModeClickListener implements View.OnClickListener {

    final ShopProductListActivity activity;

    EditModeClickListener(ShopProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Each click toggles, so two clicks return to the starting mode.
        activity.editMode = !activity.editMode;
        activity.refreshEditBar();
        NBSActionInstrumentation.onClickEventExit();
    }
}
