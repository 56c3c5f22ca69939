/*
 * Shows a web page the way SimpleBorwser does, but with the window set to fullscreen.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

/**
 * A web page over the whole screen.
 */
public class FullscreenWebviewActivity extends SimpleBorwser {

    public static void start(Activity activity, String url) {
        activity.startActivity(TitleActivity.intent(activity, FullscreenWebviewActivity.class, "").putExtra("url", url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The flag is added before super.onCreate, so the window is already fullscreen when the
        // base screen sets its content.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }
}
