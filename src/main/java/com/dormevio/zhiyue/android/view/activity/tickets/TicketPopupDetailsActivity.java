/*
 * Shows a ticket the user holds. start opens the screen with the ticket's title as the page title
 * and the ticket as the "ticket" extra. onCreate adds the shop name and the price under that
 * title.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ticket.VoTicket;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.TitleActivity;

/**
 * A ticket the user holds: its title, shop and price (extra "ticket").
 */
public class TicketPopupDetailsActivity extends TitleActivity {

    public static void start(Activity activity, VoTicket ticket) {
        // The ticket is sent as a serializable extra; onCreate reads it back with
        // getSerializableExtra under the same key.
        activity.startActivity(intent(activity, TicketPopupDetailsActivity.class, ticket.getTitle()).putExtra("ticket", ticket));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VoTicket ticket = (VoTicket) getIntent().getSerializableExtra("ticket");
        // With no ticket, only the title from start is shown. A price above zero appears as "¥"
        // plus formatPrice; a price of zero or less appears as "免费".
        if (ticket != null) {
            ((TextView) findViewById(R.id.page_title)).append("\n" + ticket.getShopName() + "\n"
                    + (ticket.getPrice() > 0 ? "¥" + StringUtils.formatPrice(ticket.getPrice()) : "免费"));
        }
    }
}
