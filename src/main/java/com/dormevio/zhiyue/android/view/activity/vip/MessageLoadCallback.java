/*
 * Callback for the message query: it hands the loaded list to the activity's adapter, or shows a
 * short failure toast through the activity when the query raised an error or returned null.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

/** Shows the loaded messages, or says that loading failed. */
class MessageLoadCallback implements AsyncQueryTask.Callback {
    final VipMessageCenterActivity activity;

    MessageLoadCallback(VipMessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handle(Exception e, Object o, int count) {
        // A null result counts as a failure too, so the cast below never sees null.
        if (e != null || o == null) {
            activity.notice(activity.getString(R.string.vip_msg_load_failed));
            return;
        }
        activity.adapter.setList((List<Message>) o);
    }
}
