/*
 * Closes the friends dialog and opens a user search whose select listener is that same dialog. A
 * search pick therefore goes through FriendsDialog.onItemSelected to the item click listener
 * already set. The friends dialog is only dismissed, so its listener stays in place.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Swaps the friends list for the user search, whose pick goes where a friend's would.
 */
@NBSInstrumented
class FriendsSearchClickListener implements View.OnClickListener {
    final FriendsDialog dialog;

    FriendsSearchClickListener(FriendsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        dialog.dismiss();
        AtUserSearchDialog search = new AtUserSearchDialog(dialog.activity);
        search.setItemSelectListener(dialog);
        search.show();
        NBSActionInstrumentation.onClickEventExit();
    }
}
