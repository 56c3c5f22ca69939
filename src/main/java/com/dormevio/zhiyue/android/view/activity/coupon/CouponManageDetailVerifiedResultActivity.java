/*
 * Screen that reports a coupon verification outcome. start packs the coupon id, verified flag,
 * message, status and result type into the intent, while onCreate shows only the message, falling
 * back to the failure string when the message is null or empty.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;

/**
 * The outcome of a coupon verification: the server's message, or the failure text without one.
 */
public class CouponManageDetailVerifiedResultActivity extends ZhiyueActivity {

    /**
     * These extra keys are shared by start and onCreate; onCreate reads only MESSAGE.
     */
    static final String COUPON_ID = "COUPON_ID";
    static final String VERIFIED = "VERIFIED";
    static final String MESSAGE = "MESSAGE";
    static final String STATUS = "STATUS";
    static final String RESULT_TYPE = "RESULT_TYPE";

    public static void start(Activity activity, String couponId, boolean verified, String message, int status, int resultType) {
        activity.startActivity(new Intent(activity, CouponManageDetailVerifiedResultActivity.class).putExtra(COUPON_ID, couponId)
                .putExtra(VERIFIED, verified).putExtra(MESSAGE, message).putExtra(STATUS, status).putExtra(RESULT_TYPE, resultType));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_titled_text);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.coupon_verified_result_title);
        // TextUtils.isEmpty covers both a missing extra (null) and an empty message, so either
        // case shows coupon_verified_fail, even when verified was true.
        String message = getIntent().getStringExtra(MESSAGE);
        ((TextView) findViewById(R.id.text_content)).setText(TextUtils.isEmpty(message) ? getString(R.string.coupon_verified_fail) : message);
    }
}
