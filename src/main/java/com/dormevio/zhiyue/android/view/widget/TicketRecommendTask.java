/*
 * Runs the ticket recommendation query for the carousel in the background. It uses the
 * controller's stored location and records how many tickets came back.
 */
package com.dormevio.zhiyue.android.view.widget;

import com.dormevio.zhiyue.android.api.model.meta.ticket.TicketRecommend;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class TicketRecommendTask extends AsyncQueryTask<TicketRecommend> {

    final TicketCarouselController owner;

    TicketRecommendTask(TicketCarouselController owner) {
        this.owner = owner;
    }

    @Override
    protected void query(AsyncQueryTask<TicketRecommend>.QueryResult b) throws Exception {
        // An empty location string is passed through unchanged when there is no fix.
        b.result = this.owner.zhiyueModel.ticketRecommend(2, owner.location, 0);
        // A null result, missing list or empty list all give a count of 0.
        if (b.result != null && b.result.getTickets() != null && b.result.getTickets().size() > 0) {
            b.count = b.result.getTickets().size();
        } else {
            b.count = 0;
        }
    }

}
