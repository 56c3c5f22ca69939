package com.dormevio.zhiyue.android.api.model.meta.redPacket;

/** A red packet and what of it has been received. */
public class RedPacketData {
    private String redPacketId;
    private String title;
    private int receivedCount;
    private int totalCount;

    public String getRedPacketId() {
        return redPacketId;
    }

    public String getTitle() {
        return title;
    }

    public int getReceivedCount() {
        return receivedCount;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
