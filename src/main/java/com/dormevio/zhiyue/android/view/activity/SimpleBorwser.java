/*
 * Builds a screen whose whole content is one WebView. It sets the title from the intent's title
 * extra and loads the url extra.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * A plain web page screen: the title and the url it was opened with.
 */
public class SimpleBorwser extends ZhiyueActivity {

    public static void start(Activity activity, String title, String url) {
        activity.startActivity(TitleActivity.intent(activity, SimpleBorwser.class, title).putExtra("url", url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        WebView web = new WebView(this);
        setContentView(web);
        String url = getIntent().getStringExtra("url");
        // If there is no url extra, the page stays blank instead of loading null.
        if (url != null) {
            web.loadUrl(url);
        }
    }
}
