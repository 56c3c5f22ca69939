package com.dormevio.zhiyue.android.view.commen;

import android.app.Activity;

import com.dormevio.zhiyue.android.utils.Logger;

/**
 * Result of the comment screen opened from a page.
 */
public class CommentHelper {

    public static void onResult(Activity activity, int requestCode, int resultCode) {
        Logger.d("CommentHelper", "comment result " + resultCode);
    }
}
