/*
 * Forwards a tap on a row of the area list to the picker as that row's position. The call sits
 * between the click instrumentation's enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Picks the tapped area.
 */
@NBSInstrumented
class AreaPickListener implements AdapterView.OnItemClickListener {
    final SquareLocationSelectActivity activity;

    AreaPickListener(SquareLocationSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Only the position is passed on; the view and the row id are not used.
        activity.pick(position);
        NBSActionInstrumentation.onClickEventExit();
    }
}
