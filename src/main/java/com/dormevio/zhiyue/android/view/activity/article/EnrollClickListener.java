/*
 * Handles a tap on the enroll button for one article meta. An anonymous user is sent to the login
 * screen, while a signed-in user gets the meta's enroll URL opened in-app and the action recorded.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.ArticleMeta;
import com.dormevio.zhiyue.android.view.activity.navigation.WebPageNavigator;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class EnrollClickListener implements View.OnClickListener {
    final ArticleActivityView articleView;
    final ArticleMeta meta;

    EnrollClickListener(ArticleActivityView articleView, ArticleMeta meta) {
        this.articleView = articleView;
        this.meta = meta;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (articleView.zhiyueModel.isUserAnonymous()) {
            // Anonymous taps record nothing and open no URL; the user has to tap again after
            // logging in.
            VipLoginActivity.start(view.getContext());
        } else {
            WebPageNavigator.openUrl(articleView, meta.getEnrollUrl(),
                    "");
            // Only the signed-in path records an action, with code 3.
            articleView.recordAction(articleView, 3);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
