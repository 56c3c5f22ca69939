/*
 * Click handler for the shop editor's add-image button: it launches a content picker for any image
 * type with request code PICK_IMAGE, and OrderDetailEditActivity.onActivityResult adds the picked
 * image to its image controller.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Lets the user pick an image to attach to the shop.
 */
@NBSInstrumented
class AddImageClickListener implements View.OnClickListener {

    final OrderDetailEditActivity activity;

    AddImageClickListener(OrderDetailEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The instrumentation enter and exit calls bracket the handler body and must stay paired.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), OrderDetailEditActivity.PICK_IMAGE);
        NBSActionInstrumentation.onClickEventExit();
    }
}
