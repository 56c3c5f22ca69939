/*
 * Loads the order named by the ORDER_ID extra through ProductApi at creation and hands the reply
 * to AppealLoadCallback. initView reads orderMeta to list the order id and each product's name and
 * count, adds an image view for each product image, and wires the submit button to the reason
 * field. AppealCallback disables submit while a request runs and re-enables it on reply. A
 * successful send returns RESULT_OK to the caller started through open.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductCountMeta;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;
import com.dormevio.zhiyue.android.view.task.ProductApi;

/**
 * The customer's appeal on an order: the order with its images, and a reason to send.
 */
public class OrderCustomerAppealActivity extends ZhiyueActivity {

    /**
     * Extra keys; open writes them and onCreate reads ORDER_ID.
     */
    static final String ORDER_ID = "ORDER_ID";
    static final String PAY_TYPE = "PAY_TYPE";

    /**
     * Must be set before initView runs, which dereferences it without a null check.
     */
    OrderOrderMeta orderMeta;

    public static void open(Activity activity, String orderId, String payType, int requestCode) {
        activity.startActivityForResult(new Intent(activity, OrderCustomerAppealActivity.class)
                .putExtra(ORDER_ID, orderId).putExtra(PAY_TYPE, payType), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_customer_appeal);
        new ProductApi(((ZhiyueApplication) getApplication()).getModel())
                .loadOrder(getIntent().getStringExtra(ORDER_ID), new AppealLoadCallback(this));
    }

    /**
     * Example text: for product A with count 2 and product B with count 1, the formatted order id
     * line is followed by the lines "A x2" and "B x1". Products without images add no views, and a
     * null product list leaves only the id line.
     */
    void initView() {
        StringBuilder text = new StringBuilder(getString(R.string.order_id_text, orderMeta.getOrderId()));
        ViewGroup images = findViewById(R.id.lay_appeal_images);
        if (orderMeta.getProducts() != null) {
            for (OrderProductCountMeta p : orderMeta.getProducts()) {
                text.append('\n').append(p.getName()).append(" x").append(p.getCount());
                if (p.getImages() == null) continue;
                for (String url : p.getImages()) {
                    ImageView image = new ImageView(this);
                    // 120 is passed to LayoutParams as raw pixels, with no density scaling.
                    images.addView(image, new ViewGroup.LayoutParams(120, 120));
                    ((ZhiyueApplication) getApplication()).getBitmapLoader().load(url, image, new AppealImageCallback(this));
                }
            }
        }
        ((TextView) findViewById(R.id.text_appeal_order)).setText(text);
        findViewById(R.id.btn_appeal_submit).setOnClickListener(
                new AppealSubmitClickListener(this, (EditText) findViewById(R.id.edit_appeal_reason)));
    }

    /** The reply to the submitted reason; a sent appeal closes the screen. */
    class AppealCallback implements AsyncQueryTask.LoadCallback {
        @Override
        public void onBegin() {
            findViewById(R.id.btn_appeal_submit).setEnabled(false);
        }

        /**
         * Success needs no exception, a non-null ActionMessage and code 0. Any other case shows
         * action_fail followed by the exception message and the server message where present; with
         * neither present, only the action_fail text is shown.
         */
        @Override
        public void handle(Exception ex, Object result, int count) {
            // Re-enabled before the result is checked, so a failed send can be retried.
            findViewById(R.id.btn_appeal_submit).setEnabled(true);
            ActionMessage message = (ActionMessage) result;
            if (ex == null && message != null && message.getCode() == 0) {
                showMessage(R.string.order_customer_appeal_success);
                setResult(RESULT_OK);
                finish();
            } else {
                showMessage(getString(R.string.action_fail) + (ex != null ? ex.getMessage() : "")
                        + (message != null ? message.getMessage() : ""));
            }
        }
    }
}
