/*
 * Handles the dislike button by closing the dialog and sending setIsLike with kind "2" for the
 * shown item. Unlike like and super-like, it passes a new com.okhttplib.a.e with no overrides,
 * opens no chat and leaves the button clickable.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DislikeClickListener implements View.OnClickListener {
    private final DatingAboutUserCallback parent;

    DislikeClickListener(DatingAboutUserCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        parent.dialog.dismiss();
        parent.dialog.zhiyueModel.setIsLike(parent.activity, "2", parent.item.getId(),new com.okhttplib.a.e<>());
        NBSActionInstrumentation.onClickEventExit();
    }
}
