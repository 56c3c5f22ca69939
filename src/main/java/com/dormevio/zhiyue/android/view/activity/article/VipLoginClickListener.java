/*
 * Login button listener for the prompt that ArticleWebViewClient shows when an anonymous user
 * opens an order link. It starts VipLoginActivity for a result with request code 10 from the
 * article's activity. The order id was stored on the outer object before the prompt, so this
 * listener passes nothing itself.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialogs;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VipLoginClickListener implements ConfirmDialogs.ClickListener {
    final ArticleWebViewClient webClient;


    VipLoginClickListener(ArticleWebViewClient webClient) {
        this.webClient = webClient;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        VipLoginActivity.startForResult(webClient.webHolder.outer.getActivity(),
                10);
        NBSActionInstrumentation.onClickEventExit();
    }
}
