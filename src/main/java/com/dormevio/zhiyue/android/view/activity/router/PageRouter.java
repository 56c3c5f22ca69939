package com.dormevio.zhiyue.android.view.activity.router;

import android.app.Activity;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.SimpleBorwser;

/**
 * Opens a page the server links to by its url.
 */
public class PageRouter {

    public static void open(Activity activity, String url, String title) {
        if (StringUtils.isNotBlank(url)) {
            SimpleBorwser.start(activity, title, url);
        }
    }
}
