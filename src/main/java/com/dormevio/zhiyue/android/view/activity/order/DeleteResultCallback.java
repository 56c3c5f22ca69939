/*
 * Drives the progress indicator and the outcome of an order removal request for
 * OrderDeleteActivity. onBegin shows the header spinner. handle then casts the raw response and
 * passes it to handleRemoveResult, which hides the spinner and either closes the screen with
 * RESULT_OK or shows the server's message in a confirm dialog.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderRemoveMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialogs;

class DeleteResultCallback implements AsyncQueryTask.LoadCallback {

    final OrderDeleteActivity activity;

    DeleteResultCallback(OrderDeleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Exception e, Object response, int flag) {
        // The cast assumes the task was started for a removal; any other response type throws
        // ClassCastException here.
        handleRemoveResult(e, (OrderRemoveMeta) response, flag);
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    public void handleRemoveResult(Exception e, OrderRemoveMeta orderRemoveMeta, int flag) {
        // The spinner is hidden before branching so it clears on every outcome, errors included.
        activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        if (e != null) {
            ToastUtils.showError(activity.getActivity(), e);
        } else {
            // Result 0 counts as success. Any other value shows the server message in a one-button
            // dialog whose EmptyDialogClickListener takes no further action.
            switch (Integer.valueOf(orderRemoveMeta.getResult())) {
            case 0:
                activity.showToast(R.string.action_success);
                // The result is set before finish so the caller learns that the removal succeeded.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                break;

            default:
                ConfirmDialogs.show(activity.getActivity(), activity.getLayoutInflater(),
                        orderRemoveMeta.getMessage(), null, activity.getString(R.string.msg_ok), false, true, new EmptyDialogClickListener(this));
                break;
            }
        }
    }
}
