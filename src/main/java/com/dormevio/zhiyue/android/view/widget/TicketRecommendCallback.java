/*
 * Receives the result of the ticket recommendation request and forwards a non-null, error-free
 * result to the controller's onRecommendLoaded. Any failure is only logged, so the carousel keeps
 * its current state.
 */
package com.dormevio.zhiyue.android.view.widget;

import com.dormevio.zhiyue.android.api.model.meta.ticket.TicketRecommend;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class TicketRecommendCallback implements AsyncQueryTask.LoadCallback {
    final TicketCarouselController owner;

    TicketRecommendCallback(TicketCarouselController owner) {
        this.owner = owner;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception ex, Object obj, int totalPage) {
        // The cast assumes the task delivers a TicketRecommend, which matches
        // TicketRecommendTask's type parameter.
        handleRecommendResult(ex, (TicketRecommend) obj, totalPage);
    }


    public void handleRecommendResult(Exception ex, final TicketRecommend result, int totalPage) {
        if (ex == null && result != null) {
            owner.onRecommendLoaded(result);
        } else {
            Logger.e("TicketCarouselController", "ticketRecommend error : ", ex);
        }
    }
}
