/*
 * Manages the tickets tab. initData builds a TicketCarouselController inside fl_ticket_carousel.
 * Each resume sets the stored title and resumes the carousel; each pause pauses it. The carousel's
 * resume and pause calls follow the tab's own resume and pause.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.base.ManagedView;
import com.dormevio.zhiyue.android.view.widget.TicketCarouselController;

/**
 * The tickets tab: its title and the tickets recommended near the user.
 */
public class TicketListManager extends ManagedView {
    final String title;
    final int type;
    /**
     * Null until initData runs; the resume and pause hooks check it for that reason.
     */
    TicketCarouselController ticketCarousel;

    public TicketListManager(Activity activity, View content, String title, int type) {
        super(activity, content);
        this.title = title;
        this.type = type;
    }

    @Override
    public boolean initData(Bundle savedInstanceState, Object data) {
        // the recommended tickets near the user, over the page
        ticketCarousel = new TicketCarouselController(activity, (ViewGroup) findViewById(R.id.fl_ticket_carousel));
        return true;
    }

    @Override
    public void onResumeRefresh(Object data, boolean fromNew) {
        setPageTitle(title);
        // The null check skips a resume or pause that arrives before initData has built the
        // carousel.
        if (ticketCarousel != null) {
            ticketCarousel.onResume();
        }
    }

    @Override
    public void onPause() {
        if (ticketCarousel != null) {
            ticketCarousel.onPause();
        }
    }
}
