/*
 * Robolectric tests for the QR scan screen, which start it with the scanned text already in the
 * SCAN_RESULT extra. Texts with the coupon: or order: prefix are verified through the fake
 * backend, whose answer opens a result screen or an alert dialog; the scan helper waits for
 * either. Order refusals offer a rescan or an exit, also when the request itself fails. Other text
 * is shown for a while and then replaced by the prompt without any request.
 */
package com.dormevio.zhiyue.android.view.activity.qrscan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class QrScanActivityTest {
    @Rule public BackendRule backend = new BackendRule();

    static Intent scanned(String text) {
        // Builds the launch intent that stands for a scan of this text.
        return new Intent(RuntimeEnvironment.getApplication(), QrScanActivity.class).putExtra(QrScanActivity.SCAN_RESULT, text);
    }

    /** Scans the text and waits until the verification opened a screen or a dialog. */
    static Intent scan(QrScanActivity a) {
        // Verification is asynchronous, so this polls until a screen was started or an alert
        // dialog exists.
        BackendRule.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null || ShadowAlertDialog.getLatestAlertDialog() != null);
        // Returns null when only a dialog appeared; callers that expect a dialog ignore the
        // result.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void couponCodesOpenPreviewOrResult() {
        QrScanActivity a = Robolectric.buildActivity(QrScanActivity.class, scanned("coupon:C100")).setup().get();
        assertEquals("com.dormevio.zhiyue.android.view.activity.coupon.CouponManageDetailVerifyPreviewActivity",
                scan(a).getComponent().getClassName());
        // A valid coupon opens the verify preview and the scanner finishes.
        assertTrue(a.isFinishing());
        a = Robolectric.buildActivity(QrScanActivity.class, scanned("coupon:C200")).setup().get();
        Intent used = scan(a);
        assertEquals("该券已使用", used.getStringExtra("MESSAGE"));
        // A used coupon opens the result screen with its message and status 2, and the scanner
        // still finishes.
        assertEquals(2, used.getIntExtra("STATUS", 0));
        assertTrue(a.isFinishing());
        a = Robolectric.buildActivity(QrScanActivity.class, scanned("coupon:C999")).setup().get();
        assertEquals("无效的优惠券", scan(a).getStringExtra("MESSAGE"));
        // An invalid coupon opens the result screen with a message, but the scanner stays open.
        assertFalse(a.isFinishing());
    }

    @Test
    public void orderCodeOpensDetailOrAsksToRescan() {
        QrScanActivity a = Robolectric.buildActivity(QrScanActivity.class, scanned("order:V2003")).setup().get();
        // The scanned code V2003 gives ORDER_ID 2003, without the leading V, and the stored order
        // then reads status 4.
        assertEquals("2003", scan(a).getStringExtra("ORDER_ID"));
        assertTrue(a.isFinishing());
        assertEquals("4", backend.server.find("orders", "orderId", "2003").get("status").getAsString());

        ActivityController<QrScanActivity> c = Robolectric.buildActivity(QrScanActivity.class, scanned("order:V1001")).setup();
        scan(c.get());
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("该订单不能核销", shadowOf(d).getTitle().toString());
        // The positive button on the refusal dialog rescans: the scanner stays open and shows the
        // prompt again.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(c.get().isFinishing());
        assertEquals("请将二维码放入框内", ((TextView) c.get().findViewById(R.id.text_content)).getText().toString());
        // Clearing the last dialog keeps the next scan() from returning at once on the old one.
        ShadowAlertDialog.reset();
        // A second scan goes to the same activity as a new intent between pause and resume.
        c.pause().newIntent(scanned("order:V1001")).resume();
        scan(c.get());
        // The negative button on the refusal dialog finishes the scanner.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(c.get().isFinishing());

        // the request itself fails: the dialog still offers a rescan
        backend.server.stop();
        ShadowAlertDialog.reset();
        scan(Robolectric.buildActivity(QrScanActivity.class, scanned("order:V1001")).setup().get());
        // With the server stopped, the dialog title is the request path, order/verify, and the
        // dialog still appears.
        assertEquals("order/verify", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void unknownTextIsScannedAgain() {
        QrScanActivity a = Robolectric.buildActivity(QrScanActivity.class, scanned("hello")).setup().get();
        TextView text = a.findViewById(R.id.text_content);
        assertEquals("hello", text.getText().toString());
        // Advancing the main looper by one second runs the delayed reset of the text to the
        // prompt.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("请将二维码放入框内", text.getText().toString());
        // Unrecognized text sends no request to the backend.
        assertTrue(backend.server.log.isEmpty());
    }
}
