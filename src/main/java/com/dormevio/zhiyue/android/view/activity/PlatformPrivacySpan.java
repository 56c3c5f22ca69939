package com.dormevio.zhiyue.android.view.activity;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dormevio.zhiyue.android.api.web.links.ExchangeUrls;

/**
 * The《隐私政策》link of the privacy policy text: opens the platform privacy policy in the app.
 */
class PlatformPrivacySpan extends ClickableSpan {

    final SplashActivityBase activity;
    final Context context;

    PlatformPrivacySpan(SplashActivityBase activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        SimpleBorwser.start(activity, "隐私政策", ExchangeUrls.PRIVACY_POLICY_URL);
    }
}
