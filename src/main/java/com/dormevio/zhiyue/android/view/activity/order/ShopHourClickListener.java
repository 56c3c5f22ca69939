/*
 * A click listener for an hour text view. A click opens the time picker seeded with the view's
 * current text, and the chosen time is written back into the same view.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * An hour row of the shop editor: picks a time starting from the row's own and writes it back.
 */
@NBSInstrumented
class ShopHourClickListener implements View.OnClickListener, TimePickerHelper.OnTimeSelectListener {

    final OrderDetailEditActivity activity;
    final TextView hour;

    ShopHourClickListener(OrderDetailEditActivity activity, TextView hour) {
        this.activity = activity;
        this.hour = hour;
    }

    @Override
    public void onClick(View v) {
        // The instrumentation enter and exit calls bracket the handler's body.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        TimePickerHelper.show(activity.getActivity(), activity.getLayoutInflater(), hour.getText().toString(), this);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onTimeSelected(String time) {
        // The picker calls this with the chosen time, because this object was passed to it as the
        // listener.
        hour.setText(time);
    }
}
