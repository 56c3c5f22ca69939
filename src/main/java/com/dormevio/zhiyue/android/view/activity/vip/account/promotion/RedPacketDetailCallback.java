/*
 * Turns the red packet load result into the screen's only line of text. An error or an empty
 * result gives the failure message; otherwise the line shows the packet's title, its received
 * count and its total count.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.promotion;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/** Shows the loaded red packet's receive count. */
class RedPacketDetailCallback implements AsyncQueryTask.Callback {
    final RedPacketReceiveDetailActivity activity;

    RedPacketDetailCallback(RedPacketReceiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, Object o, int count) {
        // The cast runs before the null check, which is fine because a null result casts without
        // error and is caught just below.
        RedPacketData data = (RedPacketData) o;
        if (e != null || data == null) {
            activity.text.setText(R.string.vip_load_failed);
            return;
        }
        activity.text.setText(activity.getString(R.string.vip_red_packet_received, data.getTitle(), data.getReceivedCount(), data.getTotalCount()));
    }
}
