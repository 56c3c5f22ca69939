package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class ViewUtils {

    /** Focuses the touched field and, when asked, brings up the keyboard for it. */
    public static void handleTouchDown(View v, Context context, boolean showKeyboard) {
        v.requestFocus();
        if (showKeyboard) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.showSoftInput(v, 0);
        }
    }
}
