package com.dormevio.zhiyue.android.view.commen;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Asks for the next page when the footer is tapped or the last row comes into view.
 */
@NBSInstrumented
class LoadMoreTrigger implements View.OnClickListener, PullToRefreshBase.OnLastItemVisibleListener {
    final LoadMoreListView list;

    LoadMoreTrigger(LoadMoreListView list) {
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        list.loadMore();
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onLastItemVisible() {
        list.loadMore();
    }
}
