package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;

/**
 * The member's dialog on one order; finishing it tells the listener an action was done.
 */
public class VipOrderDialog extends Dialog {

    public interface ActionListener {
        void onActionDone();
    }

    final OrderOrderMeta meta;
    final ActionListener listener;

    public VipOrderDialog(Activity activity, OrderOrderMeta meta, ActionListener listener) {
        super(activity);
        this.meta = meta;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vip_order);
        ((TextView) findViewById(R.id.text_content)).setText(getContext().getString(R.string.order_id_text, meta.getOrderId()));
        findViewById(R.id.btn_vip_order_done).setOnClickListener(new VipOrderDoneClickListener(this));
    }
}
