/*
 * Starts a titled text screen that shows the product id it was given as its content.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;

/**
 * Recommends a product; shows the product it is handed.
 */
public class ProductRecommendActivity extends ZhiyueActivity {

    static final String PRODUCT_ID = "PRODUCT_ID";

    public static void start(Activity activity, String productId) {
        // The id is the only extra, and no result is requested.
        activity.startActivity(new Intent(activity, ProductRecommendActivity.class).putExtra(PRODUCT_ID, productId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_titled_text);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.product_recommend_title);
        ((TextView) findViewById(R.id.text_content)).setText(getIntent().getStringExtra(PRODUCT_ID));
    }
}
