package com.dormevio.zhiyue.android.model.meta.order;

/** The shop item an order was placed on; the signed-in user's own shop adds its details and clip. */
public class OrderItemMeta {
    private String itemId;
    private String name;
    private String shopId;
    private String desc;
    private String image;
    private String clipId;
    private String clipName;

    public String getItemId() {
        return itemId;
    }

    public String getName() {
        return name;
    }

    public String getShopId() {
        return shopId;
    }

    public String getDesc() {
        return desc;
    }

    public String getImage() {
        return image;
    }

    public String getClipId() {
        return clipId;
    }

    public String getClipName() {
        return clipName;
    }
}
