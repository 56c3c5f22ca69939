package com.dormevio.zhiyue.android.api.model.meta.ticket;

import java.io.Serializable;

/**
 * A ticket (voucher) of a shop: price 0 is free; buy status 1 means the user holds it.
 */
public class VoTicket implements Serializable {
    String ticketId;
    String title;
    String shopName;
    float price;
    int buyStatus;
    String goLook;

    public String getTicketId() {
        return ticketId;
    }

    public String getTitle() {
        return title;
    }

    public String getShopName() {
        return shopName;
    }

    public float getPrice() {
        return price;
    }

    public int getBuyStatus() {
        return buyStatus;
    }

    public String getGoLook() {
        return goLook;
    }
}
