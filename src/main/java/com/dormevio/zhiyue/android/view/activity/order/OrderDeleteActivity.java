/*
 * Shows the delete prompt with delete and close buttons. removeOrder sends the order id and a flag
 * through ProductApi and hands the reply to DeleteResultCallback. start puts the order id under
 * the extra key "itemId", so the screen must read it back with that key.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.task.ProductApi;

/**
 * Asks whether to delete an order; RESULT_OK tells the caller it was deleted.
 */
public class OrderDeleteActivity extends ZhiyueActivity {

    /**
     * requestCode lets the caller match the result; OrderPlacedListActivity reloads on any
     * RESULT_OK.
     */
    public static void start(Activity activity, String orderId, int requestCode) {
        activity.startActivityForResult(new Intent(activity, OrderDeleteActivity.class).putExtra("itemId", orderId), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_delete);
        findViewById(R.id.btn_delete).setOnClickListener(new DeleteClickListener(this));
        findViewById(R.id.btn_close).setOnClickListener(new FinishClickListener(this));
    }

    void removeOrder(String orderId, String flag) {
        new ProductApi(((ZhiyueApplication) getApplication()).getModel()).removeOrder(orderId, flag, new DeleteResultCallback(this));
    }
}
