/*
 * verifyCoupon passes the code to ProductApi.verifyCoupon with a VerifyCallback. VerifyCallback
 * adapts the generic LoadCallback to a TaskListener: onBegin passes straight through, and handle
 * casts the result to CouponItemMeta.
 */
package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;

/** Runs a coupon verification and reports it to a TaskListener. */
public class NetworkTaskRunner {

    public interface TaskListener {
        void onBegin();

        void onVerifyResult(Exception ex, CouponItemMeta item);
    }

    static final class VerifyCallback implements AsyncQueryTask.LoadCallback {
        final TaskListener listener;

        VerifyCallback(TaskListener listener) {
            this.listener = listener;
        }

        @Override
        public void onBegin() {
            listener.onBegin();
        }

        @Override
        public void handle(Exception ex, Object result, int count) {
            // On failure the result is null, so the listener gets the exception with a null item.
            listener.onVerifyResult(ex, (CouponItemMeta) result);
        }
    }

    public static void verifyCoupon(ProductApi api, String code, TaskListener listener) {
        api.verifyCoupon(code, new VerifyCallback(listener));
    }
}
