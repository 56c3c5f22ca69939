/*
 * Handles a tap on the apply button when the user has already applied. It only shows a fixed
 * warning message through articleView and sends no request.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DuplicateApplyClickListener implements View.OnClickListener {
    final ArticleActivityView articleView;

    DuplicateApplyClickListener(ArticleActivityView articleView) {
        this.articleView = articleView;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        articleView.showMessage("请勿重复应聘");
        NBSActionInstrumentation.onClickEventExit();
    }

}
