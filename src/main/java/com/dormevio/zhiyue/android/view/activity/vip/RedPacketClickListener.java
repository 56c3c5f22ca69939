/*
 * Opens the receive-detail screen of a red packet from a notice row. First it sets the statistics
 * center to "user_center_system" and tracks a MESSAGE_NOTICE event with content type UNKNOW.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData;
import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.utils.StatsTracker;
import com.dormevio.zhiyue.android.view.activity.vip.account.promotion.RedPacketReceiveDetailActivity;
import com.dormevio.zhiyue.android.view.stats.StatEvents;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RedPacketClickListener implements View.OnClickListener {
    final MessageAdapter.RedPacketHolder holder;
    final Message message;

    RedPacketClickListener(MessageAdapter.RedPacketHolder redPacketHolder, Message message) {
        this.holder = redPacketHolder;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        ZhiyueApplication.getInstance().getDataStatistic().setCurrentCenter("user_center_system", null);
        // The stat event is keyed by the message's item id, while the screen below is opened with
        // the red packet's own id, so the two come from different fields.
        StatsTracker.track(StatEvents.create(StatEvents.Source.MESSAGE_NOTICE, this.message.getItemId(), StatEvents.ContentType.UNKNOW));
        // getRedPacket() is dereferenced without a check, so the message must carry red packet
        // data.
        RedPacketData redPacket = this.message.getRedPacket();
        RedPacketReceiveDetailActivity.start(this.holder.adapter.activity, redPacket.getRedPacketId());
        NBSActionInstrumentation.onClickEventExit();
    }
}
