package com.dormevio.zhiyue.android.view.activity.navigation;

import android.app.Activity;
import android.content.Context;

import com.dormevio.zhiyue.android.view.activity.SimpleBorwser;
import com.dormevio.zhiyue.android.view.activity.TitleActivity;

/** Opens web pages inside the app. */
public class WebPageNavigator {

    public static void openUrl(Context context, String url, String title) {
        context.startActivity(TitleActivity.intent(context, SimpleBorwser.class, title).putExtra("url", url));
    }

    /** The flags and the extra are the callers'; the page opens one way only. */
    public static void openPage(Activity activity, String title, String url, boolean a, boolean b, Object extra, boolean c) {
        SimpleBorwser.start(activity, title, url);
    }
}
