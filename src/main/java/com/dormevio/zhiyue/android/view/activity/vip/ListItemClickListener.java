/*
 * Click listener for one article line in a message list row. It keeps the row's container, the
 * shared listener and the article index. On a tap it passes all three, with the tapped view, to
 * that listener's c method, inside the NBS enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Hands a tap on the i-th article of a list row to the row's item-click listener.
 */
@NBSInstrumented
class ListItemClickListener implements View.OnClickListener {
    final ViewGroup parent;
    final cn.bingoogolapple.a.a.k itemClickListener;
    /**
     * Index of the article in the row's list, fixed when the line is created in ListHolder.bind.
     */
    final int position;

    ListItemClickListener(ViewGroup parent, cn.bingoogolapple.a.a.k itemClickListener, int position) {
        this.parent = parent;
        this.itemClickListener = itemClickListener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The arguments are the container, the tapped view and this line's index.
        itemClickListener.c(parent, v, position);
        NBSActionInstrumentation.onClickEventExit();
    }
}
