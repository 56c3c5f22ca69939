/*
 * Handles a tap on one row of the user search list. The adapter builds one per row with that row's
 * user entry, and the work sits between click instrumentation enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.userfollow.NewFriendsMeta;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AtUserItemClickListener implements View.OnClickListener {
    final AtUserSearchDialog.AtUserAdapter adapter;
    final NewFriendsMeta.ItemsBean bean;

    AtUserItemClickListener(AtUserSearchDialog.AtUserAdapter adapter, NewFriendsMeta.ItemsBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The dialog closes before the listener hears of the pick; with no listener set, the tap
        // only closes it.
        this.adapter.atUserSearchDialog.dismiss();
        if (this.adapter.atUserSearchDialog.itemSelectListener != null) {
            this.adapter.atUserSearchDialog.itemSelectListener.onItemSelected(this.bean);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
