/*
 * On tap, marks "user_center_system" as the current statistics center and opens the product detail
 * screen for the message's item id with both boolean flags false. It then records a MESSAGE_NOTICE
 * stat event of content type PRODUCT for the same item id.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.utils.StatsTracker;
import com.dormevio.zhiyue.android.view.activity.order.OrderProductDetailInfoActivity;
import com.dormevio.zhiyue.android.view.stats.StatEvents;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderProductClickListener implements View.OnClickListener {
    final MessageAdapter.UserProfileHolder holder;
    final Message message;

    OrderProductClickListener(MessageAdapter.UserProfileHolder userProfileHolder, Message message) {
        this.holder = userProfileHolder;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The center is set before start is called, so it is already in place when the detail
        // screen is launched.
        ZhiyueApplication.getInstance().getDataStatistic().setCurrentCenter("user_center_system", null);
        OrderProductDetailInfoActivity.start(this.holder.adapter.activity, this.message.getItemId(), false, false);
        // Tracking follows the launch call here, and the same item id keys both the screen and the
        // event.
        StatsTracker.track(StatEvents.create(StatEvents.Source.MESSAGE_NOTICE, this.message.getItemId(), StatEvents.ContentType.PRODUCT));
        NBSActionInstrumentation.onClickEventExit();
    }
}
