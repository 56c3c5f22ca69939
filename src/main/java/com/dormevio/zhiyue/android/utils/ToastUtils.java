/*
 * Shows short toasts from text or from string resources. Every alias here ends in the String
 * overload, which always uses Toast.LENGTH_SHORT.
 */
package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.widget.Toast;

import com.dormevio.zhiyue.android.R;

/** Short messages at the bottom of the screen. */
public class ToastUtils {

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        // The id is resolved through the context first, so resId must name a string resource.
        show(context, context.getString(resId));
    }

    public static void showToast(Context context, String text) {
        show(context, text);
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    public static void toast(Context context, int resId) {
        show(context, resId);
    }

    public static void showExitHint(Context context) {
        show(context, R.string.main_exit_hint);
    }

    /** The failure text, with the error's message when there is one. */
    public static void showError(Context context, Exception e) {
        String text = context.getString(R.string.action_fail);
        // The error message is appended right after the failure text with no separator. A null
        // exception, or one with no message, shows the failure text alone.
        show(context, e != null && e.getMessage() != null ? text + e.getMessage() : text);
    }
}
