/*
 * Touch listener for the order detail edit screen that hands each ACTION_DOWN to
 * ViewUtils.handleTouchDown with the application context and true.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.ViewUtils;

class EditTouchListener implements View.OnTouchListener {

    final OrderDetailEditActivity activity;

    EditTouchListener(OrderDetailEditActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                ViewUtils.handleTouchDown(v,
                        activity.getApplicationContext(), true);
                break;
        }
        // Returning false leaves the event unconsumed, so the view still gets its normal touch and
        // click handling.
        return false;
    }
}
