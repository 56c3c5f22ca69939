/*
 * Handles a tap on one carousel page, using the go type and ticket fixed when the page was built.
 * Go type 1 opens the ticket details screen. Any other value opens the ticket's link in the in-app
 * browser with a no-navigation view parameter, then logs a click event with this ticket's id and
 * the ids of all loaded tickets. Any exception thrown while handling the tap is logged and
 * swallowed, so a bad link or ticket cannot crash the tap handler.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ticket.VoTicket;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.InternalBrowser;
import com.dormevio.zhiyue.android.view.activity.tickets.TicketPopupDetailsActivity;
import com.dormevio.zhiyue.android.view.stats.EventTracker;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TicketItemClickListener implements View.OnClickListener {
    final TicketCarouselController.TicketPagerAdapter adapter;
    final int gotoType;
    final VoTicket ticket;

    TicketItemClickListener(TicketCarouselController.TicketPagerAdapter adapter, int gotoType, VoTicket ticket) {
        this.adapter = adapter;
        this.gotoType = gotoType;
        this.ticket = ticket;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        try {
            if (gotoType == 1) {
                // The details path logs no click event. Only the browser path below does.
                TicketPopupDetailsActivity.start(this.adapter.owner.activity, ticket);
            } else {
                Intent intent = new Intent(this.adapter.owner.activity, InternalBrowser.class);
                String url = ticket.getGoLook();
                // An empty link opens nothing, but the click event below is still logged.
                if (StringUtils.isNotEmpty(url)) {
                    Uri uri = Uri.parse(url);
                    // A link that already carries a non-empty view parameter is passed through
                    // unchanged, so its own value wins.
                    String param = uri.getQueryParameter("view");
                    // Adds view=nonav unless the link already sets view: "a.html" becomes
                    // "a.html?view=nonav", "a.html?x=1" becomes "a.html?x=1&view=nonav"; a
                    // fragment stays last.
                    if (StringUtils.isEmpty(param)) {
                        if (StringUtils.isEmpty(uri.getQuery())) {
                            url = uri.buildUpon().encodedQuery("view=nonav").build().toString();
                        } else {
                            url = uri.buildUpon().encodedQuery(uri.getEncodedQuery() + "&view=nonav").build().toString();
                        }
                    }
                    intent.putExtra("url", url);
                    // The browser receives the final link only through the "url" extra.
                    this.adapter.owner.activity.startActivity(intent);
                }

                new EventTracker().trackEvent(EventTracker.StatsModule.TICKET_CAROUSEL, EventTracker.StatsAction.TICKET_RECOMMEND, "" + ticket.getTicketId(),
                        EventTracker.StatsTarget.CLICK, "", adapter.owner.ticketIds, "");
            }
        } catch (Exception e) {
            Logger.e("TicketCarouselController", "ll_goto_container onClick error : ", e);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
