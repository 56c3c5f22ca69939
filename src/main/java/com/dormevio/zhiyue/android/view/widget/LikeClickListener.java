/*
 * Handles the like button: it blocks further taps, dismisses the dialog and sends setIsLike with
 * kind "1" for the shown item.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LikeClickListener implements View.OnClickListener {
    /**
     * Package-visible so LikeChatCallback can reach the activity through parent.parent.
     */
    final DatingAboutUserCallback parent;

    LikeClickListener(DatingAboutUserCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        v.setClickable(false);
        parent.dialog.dismiss();
        parent.dialog.zhiyueModel.setIsLike(parent.activity, "1", parent.item.getId(),new LikeChatCallback(LikeClickListener.this,v));
        NBSActionInstrumentation.onClickEventExit();
    }
}
