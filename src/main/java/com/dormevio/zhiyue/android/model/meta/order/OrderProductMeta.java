/*
 * Holds one shop product as the manager's list shows it: identity, flags, pictures, prices, stock,
 * and group-buy and delivery settings. It is Serializable, so it and its subclass
 * OrderProductCountMeta can be passed between screens. The class has no setters or constructor, so
 * its values are whatever the code that builds or deserializes it puts in the fields.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.io.Serializable;

/** A product of a shop, as listed for its manager. */
public class OrderProductMeta implements Serializable {
    private String id;
    private String itemId;
    private boolean editable;
    private boolean pin;
    private boolean online;
    private int type;
    /**
     * getImages returns this array itself, so a caller that writes into it changes this product;
     * it is null when no images were set.
     */
    private String[] images;
    private String name;
    private String desc;
    /**
     * Prices and the group-buy amounts, limit and times are kept as the strings received; nothing
     * here parses or checks them.
     */
    private String price;
    private String regularPrice;
    private int stock;
    private String groupPrice;
    private String groupMinAmount;
    private String groupMaxAmount;
    private String groupLimit;
    private String groupStartTime;
    private String groupCloseTime;
    private String groupNotice;
    private String deliveryTime;
    private String deliveryArea;
    private int groupStatus;

    public String getId() {
        return id;
    }

    public String getItemId() {
        return itemId;
    }

    /**
     * The boolean getters have a Product infix in their names, unlike the fields they read.
     */
    public boolean isProductEditable() {
        return editable;
    }

    public boolean isProductPin() {
        return pin;
    }

    public boolean isProductOnline() {
        return online;
    }

    public int getType() {
        return type;
    }

    public String[] getImages() {
        return images;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getPrice() {
        return price;
    }

    public String getRegularPrice() {
        return regularPrice;
    }

    public int getStock() {
        return stock;
    }

    public String getGroupPrice() {
        return groupPrice;
    }

    public String getGroupMinAmount() {
        return groupMinAmount;
    }

    public String getGroupMaxAmount() {
        return groupMaxAmount;
    }

    public String getGroupLimit() {
        return groupLimit;
    }

    public String getGroupStartTime() {
        return groupStartTime;
    }

    public String getGroupCloseTime() {
        return groupCloseTime;
    }

    public String getGroupNotice() {
        return groupNotice;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getDeliveryArea() {
        return deliveryArea;
    }

    public int getGroupStatus() {
        return groupStatus;
    }
}
