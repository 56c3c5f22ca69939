package com.dormevio.zhiyue.android.view.cue;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.dormevio.zhiyue.android.ZhiyueApplication;

/**
 * Shows a count on a cue button, hidden at 0. Type 7 is the unread messages; type 10 the new
 * likes, which arrive later with the like counts.
 */
public class CueNumberBinder {

    public static void updateCueNumber(Context context, Button button, int type) {
        showNumber(button, type == 7 ? ZhiyueApplication.getInstance().getUnreadCount() : 0);
    }

    public static void updateSayHelloNumber(Context context, Button button, int type) {
        showNumber(button, 0);
    }

    public static void showNumber(Button button, int count) {
        button.setText(count > 99 ? "99+" : String.valueOf(count));
        button.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
}
