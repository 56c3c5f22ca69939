/*
 * Holds a placed order together with the code and message inherited from ActionMessage, so one
 * object serves both as an order and as the reply to an order action. Its pay, item and products
 * are nested metas read through getters, and no field has a setter.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

import java.util.List;
import java.util.Map;

/**
 * A placed order. It is also the reply of the order actions, hence the code and message it
 * inherits.
 */
public class OrderOrderMeta extends ActionMessage {
    private String orderId;
    private int status;
    private String tagName;
    private int isGroupStatus;
    private int isAction;
    private OrderPayMeta pay;
    private OrderItemMeta item;
    private List<OrderProductCountMeta> products;
    /**
     * Values are typed Object, so each reader must cast to the type it expects and handle a
     * missing key.
     */
    private Map<String, Object> data;

    public String getOrderId() {
        return orderId;
    }

    public int getStatus() {
        return status;
    }

    public String getTagName() {
        return tagName;
    }

    public int getIsGroupStatus() {
        return isGroupStatus;
    }

    public int getIsAction() {
        return isAction;
    }

    public OrderPayMeta getPay() {
        return pay;
    }

    public OrderItemMeta getItem() {
        return item;
    }

    public List<OrderProductCountMeta> getProducts() {
        return products;
    }

    public Map<String, Object> getData() {
        return data;
    }
}
