package com.dormevio.zhiyue.android.view.activity;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dormevio.zhiyue.android.api.web.links.ExchangeUrls;

/**
 * The《第三方SDK共享清单》link of the privacy policy text: opens the list of third-party SDKs
 * and the data they share in the app.
 */
class ThirdPartyPrivacySpan extends ClickableSpan {

    final SplashActivityBase activity;
    final Context context;

    ThirdPartyPrivacySpan(SplashActivityBase activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        SimpleBorwser.start(activity, "第三方SDK共享清单", ExchangeUrls.THIRD_PARTY_URL);
    }
}
