package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;

/**
 * The member's dialog on one order; finishing it tells the listener an action was done, closing
 * it does not.
 */
public class VipOrderDialog extends VipDialog {

    public interface ActionListener {
        void onActionDone();
    }

    final OrderOrderMeta meta;
    final ActionListener listener;

    public VipOrderDialog(Activity activity, OrderOrderMeta meta, ActionListener listener) {
        super(activity, R.layout.dialog_vip_order, activity.getString(R.string.order_id_text, meta.getOrderId()));
        this.meta = meta;
        this.listener = listener;
        findViewById(R.id.btn_vip_order_done).setOnClickListener(new VipOrderDoneClickListener(this));
    }
}
