/*
 * Started for a result with a product id, a clip id and a group flag; under its title it shows the
 * product and clip ids joined by a slash.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;

/**
 * Applies a product to a clip of the shop; shows the product and clip it is handed.
 */
public class ShopProductApplyClipActivity extends ZhiyueActivity {

    static final String PRODUCT_ID = "PRODUCT_ID";
    static final String CLIP_ID = "CLIP_ID";
    static final String GROUP = "GROUP";

    public static void start(Activity activity, String productId, String clipId, int requestCode, boolean group) {
        // For example, product p1 and clip c2 are shown as p1 / c2, and a missing id is joined as
        // the text null.
        activity.startActivityForResult(new Intent(activity, ShopProductApplyClipActivity.class).putExtra(PRODUCT_ID, productId)
                .putExtra(CLIP_ID, clipId).putExtra(GROUP, group), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_titled_text);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.product_apply_clip_title);
        ((TextView) findViewById(R.id.text_content)).setText(getIntent().getStringExtra(PRODUCT_ID) + " / " + getIntent().getStringExtra(CLIP_ID));
    }
}
