/*
 * Shows an order id line followed by one line per product name, both read from the extras the
 * screen was started with for a result.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductCountMeta;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Comments on the products of an order; shows the products it is handed.
 */
public class ProductCommentShopActivity extends ZhiyueActivity {

    static final String ORDER_ID = "ORDER_ID";
    static final String PRODUCTS = "PRODUCTS";

    public static void start(Activity activity, String orderId, List<OrderProductCountMeta> products, int requestCode) {
        // The list is copied into an ArrayList so it can go in as a Serializable extra; a null
        // list stays null.
        activity.startActivityForResult(new Intent(activity, ProductCommentShopActivity.class).putExtra(ORDER_ID, orderId)
                .putExtra(PRODUCTS, products == null ? null : new ArrayList<>(products)), requestCode);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_titled_text);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.product_comment_title);
        StringBuilder text = new StringBuilder(getString(R.string.order_id_text, getIntent().getStringExtra(ORDER_ID)));
        // The extra is read back with an unchecked cast to the list type that start wrote.
        List<OrderProductCountMeta> products = (List<OrderProductCountMeta>) getIntent().getSerializableExtra(PRODUCTS);
        // With no product list, only the order line is shown.
        if (products != null) {
            for (OrderProductCountMeta p : products) text.append('\n').append(p.getName());
        }
        ((TextView) findViewById(R.id.text_content)).setText(text);
    }
}
