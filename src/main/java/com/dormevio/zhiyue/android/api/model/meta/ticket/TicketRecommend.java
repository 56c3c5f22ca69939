package com.dormevio.zhiyue.android.api.model.meta.ticket;

import java.util.List;

/**
 * Tickets recommended near a location.
 */
public class TicketRecommend {
    List<VoTicket> tickets;

    public List<VoTicket> getTickets() {
        return tickets;
    }
}
