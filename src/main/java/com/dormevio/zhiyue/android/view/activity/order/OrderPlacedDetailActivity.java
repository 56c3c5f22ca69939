/*
 * Every entry point builds its intent through intent(), which puts the order id under ORDER_ID.
 * The variants add ORDER_TYPE for a result-returning open, or MODE as an int or a string. onCreate
 * shows the detail title and the formatted order id.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;

/**
 * The detail of a placed order, opened by its id.
 */
public class OrderPlacedDetailActivity extends ZhiyueActivity {

    static final String ORDER_ID = "ORDER_ID";
    static final String ORDER_TYPE = "ORDER_TYPE";
    static final String MODE = "MODE";

    /**
     * The only variant started for a result; the others give the caller no request code.
     */
    public static void open(Activity activity, String orderId, int type, int requestCode) {
        activity.startActivityForResult(intent(activity, orderId).putExtra(ORDER_TYPE, type), requestCode);
    }

    public static void open(Activity activity, String orderId) {
        activity.startActivity(intent(activity, orderId));
    }

    public static void openWithMode(Activity activity, String orderId, int mode) {
        activity.startActivity(intent(activity, orderId).putExtra(MODE, mode));
    }

    /**
     * MODE holds a String here but an int in openWithMode, so a reader must handle whichever type
     * the caller used.
     */
    public static void start(Activity activity, String orderId, String mode) {
        activity.startActivity(intent(activity, orderId).putExtra(MODE, mode));
    }

    static Intent intent(Activity activity, String orderId) {
        return new Intent(activity, OrderPlacedDetailActivity.class).putExtra(ORDER_ID, orderId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_titled_text);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.order_detail_title);
        ((TextView) findViewById(R.id.text_content)).setText(getString(R.string.order_id_text, getIntent().getStringExtra(ORDER_ID)));
    }
}
