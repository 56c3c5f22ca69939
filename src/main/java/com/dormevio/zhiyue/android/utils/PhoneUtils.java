package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class PhoneUtils {
    /** Opens the dialer on a "tel:" uri. */
    public static void call(Context context, String telUri) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(telUri)));
    }
}
