/*
 * Screen that shows a coupon's title and code: start puts the CouponItemMeta into the intent with
 * a from value, and onCreate reads it back as a Serializable.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;

/**
 * The coupon about to be written off, as the verification returned it.
 */
public class CouponManageDetailVerifyPreviewActivity extends ZhiyueActivity {

    static final String COUPON = "COUPON";
    static final String FROM = "FROM";

    public static void start(Activity activity, CouponItemMeta coupon, int from) {
        activity.startActivity(new Intent(activity, CouponManageDetailVerifyPreviewActivity.class).putExtra(COUPON, coupon).putExtra(FROM, from));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_titled_text);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.coupon_verify_preview_title);
        // The coupon extra must be present, or the cast yields null and the title lookup throws;
        // the title and code are shown on two lines.
        CouponItemMeta coupon = (CouponItemMeta) getIntent().getSerializableExtra(COUPON);
        ((TextView) findViewById(R.id.text_content)).setText(coupon.getTitle() + "\n" + coupon.getCode());
    }
}
