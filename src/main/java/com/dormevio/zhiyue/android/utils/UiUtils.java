/*
 * View helpers that hide the soft keyboard for a view's window and open the dialer.
 */
package com.dormevio.zhiyue.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class UiUtils {

    public static void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, and the hide call is skipped in that case.
        if (imm != null) imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /** Opens the dialer with the number filled in; the user places the call. */
    public static void dial(Activity activity, String telUri) {
        // telUri is parsed exactly as given, so it should already carry the tel: scheme. The
        // dialer only shows the number and does not place the call.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(telUri)));
    }
}
