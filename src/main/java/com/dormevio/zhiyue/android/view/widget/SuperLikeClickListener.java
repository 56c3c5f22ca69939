/*
 * Handles the super-like button: it disables the tapped view, dismisses the dialog and sends
 * setIsLike with kind "3". The view stays unclickable until SuperLikeChatCallback's onResponse
 * runs.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SuperLikeClickListener implements View.OnClickListener {
    /**
     * Package-visible so SuperLikeChatCallback can reach the activity through parent.parent.
     */
    final DatingAboutUserCallback parent;

    SuperLikeClickListener(DatingAboutUserCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        v.setClickable(false);
        parent.dialog.dismiss();
        parent.dialog.zhiyueModel.setIsLike(parent.activity, "3", parent.item.getId(),new SuperLikeChatCallback(SuperLikeClickListener.this,v));
        NBSActionInstrumentation.onClickEventExit();
    }
}
