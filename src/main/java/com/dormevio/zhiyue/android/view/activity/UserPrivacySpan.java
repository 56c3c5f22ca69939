package com.dormevio.zhiyue.android.view.activity;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dormevio.zhiyue.android.api.web.links.ExchangeUrls;

/**
 * The《用户协议》link of the privacy policy text: opens the user agreement in the app.
 */
class UserPrivacySpan extends ClickableSpan {

    final SplashActivityBase activity;
    final Context context;

    UserPrivacySpan(SplashActivityBase activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        SimpleBorwser.start(activity, "用户协议", ExchangeUrls.USER_AGREEMENT_URL);
    }
}
