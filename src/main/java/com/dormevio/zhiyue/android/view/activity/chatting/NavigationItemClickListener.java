/*
 * Opens the page a navigation cell links to by passing the column's url and name to the page
 * router on a tap, between click-tracking calls.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MpColumnNavigation;
import com.dormevio.zhiyue.android.view.activity.router.PageRouter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * A navigation cell opens the page it links to.
 */
@NBSInstrumented
class NavigationItemClickListener implements View.OnClickListener {
    final ChattingTaskListController.NavigationPagerAdapter adapter;
    final MpColumnNavigation column;

    NavigationItemClickListener(ChattingTaskListController.NavigationPagerAdapter adapter, MpColumnNavigation column) {
        this.adapter = adapter;
        this.column = column;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The activity is taken from the tapped view's context, not from the adapter, so the cell
        // must be inflated with an Activity context or the cast fails.
        PageRouter.open((Activity) v.getContext(), column.getUrl(), column.getName());
        NBSActionInstrumentation.onClickEventExit();
    }
}
