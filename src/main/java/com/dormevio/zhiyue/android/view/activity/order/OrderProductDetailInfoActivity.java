/*
 * Opens a titled text screen that shows the item id it was started with as its content.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;

/**
 * The page of a shop item, opened by its id.
 */
public class OrderProductDetailInfoActivity extends ZhiyueActivity {

    static final String ITEM_ID = "ITEM_ID";

    public static void start(Activity activity, String itemId, boolean preview, boolean fromShop) {
        // Only the item id goes into the intent, and the screen is started without a request code,
        // so no result comes back to the caller.
        activity.startActivity(new Intent(activity, OrderProductDetailInfoActivity.class).putExtra(ITEM_ID, itemId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_titled_text);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.product_info_title);
        ((TextView) findViewById(R.id.text_content)).setText(getIntent().getStringExtra(ITEM_ID));
    }
}
