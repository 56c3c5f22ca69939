/*
 * Dials a stored phone number when its view is tapped. It then reports the call with the article
 * id and clip id and records action code 5, the same steps ArticleWebViewClient takes for tel:
 * links.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.utils.PhoneUtils;
import com.dormevio.zhiyue.android.view.tasks.ArticleActionRequest;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PhoneCallClickListener implements View.OnClickListener {
    final ArticleActivityView articleView;
    final String phone;

    PhoneCallClickListener(ArticleActivityView articleView, String phone) {
        this.articleView = articleView;
        this.phone = phone;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The bare number gets the tel: prefix here, so phone "12345" dials "tel:12345".
        PhoneUtils.call(articleView, "tel:" + phone);
        ArticleActionRequest request = new ArticleActionRequest(
                articleView.zhiyueApplication);
        // The null argument and the entry value match the report sent for tel: links in the
        // WebView.
        request.reportTel(phone, articleView.getArticle().getId(),
                null, articleView.getArticle().getClipId(),
                articleView.entry);
        articleView.recordAction(articleView.getActivity(), 5);
        NBSActionInstrumentation.onClickEventExit();
    }

}
