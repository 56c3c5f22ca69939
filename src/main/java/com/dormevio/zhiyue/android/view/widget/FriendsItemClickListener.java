/*
 * Handles a tap on one entry of the friends dialog. It closes the dialog and then passes the
 * tapped friend item to the dialog's item listener, if one is set.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.userfollow.NewFriendsMeta;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FriendsItemClickListener implements View.OnClickListener {
    final FriendsDialog.FriendsDialogHost dialogHost;
    final NewFriendsMeta.ItemsBean friendsItem;

    FriendsItemClickListener(FriendsDialog.FriendsDialogHost dialogHost, NewFriendsMeta.ItemsBean friendsItem) {
        this.dialogHost = dialogHost;
        this.friendsItem = friendsItem;
    }

    @Override
    public void onClick(View v) {
        // The instrumentation enter and exit calls bracket the whole handler, so any new logic
        // belongs between them.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The dismiss runs before the callback, so the listener may open new UI without the dialog
        // still on top.
        dialogHost.owner.dismiss();
        if (dialogHost.owner.itemClickListener != null) {
            dialogHost.owner.itemClickListener.onItemClick(friendsItem);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
