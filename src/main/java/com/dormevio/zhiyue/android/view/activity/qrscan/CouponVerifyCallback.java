/*
 * Reacts to a coupon verification request started from the QR scan screen. It shows the header
 * progress indicator when the request begins and hides it when the result arrives. It then opens
 * either the verified-result screen or the verify-preview screen, depending on the error, the
 * result code and the coupon status.
 */
package com.dormevio.zhiyue.android.view.activity.qrscan;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.view.activity.coupon.CouponManageDetailVerifiedResultActivity;
import com.dormevio.zhiyue.android.view.activity.coupon.CouponManageDetailVerifyPreviewActivity;
import com.dormevio.zhiyue.android.view.task.NetworkTaskRunner;

class CouponVerifyCallback implements NetworkTaskRunner.TaskListener {
  final QrScanActivity activity;

  CouponVerifyCallback(QrScanActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onBegin() {
    activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
  }

  @Override
  public void onVerifyResult(Exception ex, CouponItemMeta item) {
    activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
    // A thrown error or a missing item opens the result screen with empty text, status 0 and a
    // final argument of 1, then closes the scanner.
    if (ex != null || item == null) {
      CouponManageDetailVerifiedResultActivity.start(activity.getActivity(),
          "",
          false,
          "",
          0,1);
      activity.finish();
    } else {
      // A nonzero result code shows the server's message with final argument 3.
      if (item.getResult() != 0) {
        CouponManageDetailVerifiedResultActivity.start(activity.getActivity(),
            "",
            false,
            item.getMessage(),
            0,3);
      } else {

        //优惠券被使用了（Status = 2),直接显示核销结果就可以了。反之显示核销预览
        if(item.getStatus() == 2){
          CouponManageDetailVerifiedResultActivity.start(activity.getActivity(),
              "",
              false,
              item.getMessage(),
              item.getStatus(),2);
          activity.finish();
        } else {
          // Any status other than 2 opens the preview with the coupon item and final argument 3.
          CouponManageDetailVerifyPreviewActivity.start(activity.getActivity(),
              item,
              3);
          activity.finish();
        }
      }
    }
  }
}
