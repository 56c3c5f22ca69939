package com.dormevio.zhiyue.android.view.activity.qrscan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.task.NetworkTaskRunner;
import com.dormevio.zhiyue.android.view.task.ProductApi;

/**
 * Verifies the coupon or order code of a scanned QR text. The camera decoder is a device's part:
 * here the decoded text arrives as the SCAN_RESULT extra of the intent that starts or resumes the
 * screen.
 */
public class QrScanActivity extends ZhiyueActivity {

    public static final String SCAN_RESULT = "SCAN_RESULT";
    static final String COUPON = "coupon:";
    static final String ORDER = "order:";

    /** Set while the screen is scanning (resumed); null while paused. */
    Handler scanHandler;
    ProductApi api;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, QrScanActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_titled_text);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.qrscan_title);
        api = new ProductApi(((ZhiyueApplication) getApplication()).getModel());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        scanHandler = new Handler(Looper.getMainLooper());
        restart();
        String text = getIntent().getStringExtra(SCAN_RESULT);
        if (text != null) {
            getIntent().removeExtra(SCAN_RESULT);
            handleDecode(text);
        }
    }

    @Override
    protected void onPause() {
        scanHandler.removeCallbacksAndMessages(null);
        scanHandler = null;
        super.onPause();
    }

    /** A decoded text: a coupon or an order code is verified, anything else is scanned again. */
    void handleDecode(String text) {
        ((TextView) findViewById(R.id.text_content)).setText(text);
        if (text.startsWith(COUPON)) {
            NetworkTaskRunner.verifyCoupon(api, text.substring(COUPON.length()), new CouponVerifyCallback(this));
        } else if (text.startsWith(ORDER)) {
            api.verifyOrder(text.substring(ORDER.length()), new OrderVerifyCallback(this));
        } else {
            scanHandler.postDelayed(new RestartRunnable(this), 1000);
        }
    }

    /** Back to scanning: the preview shows its hint and waits for the next code. */
    void restart() {
        ((TextView) findViewById(R.id.text_content)).setText(R.string.qrscan_hint);
    }
}
