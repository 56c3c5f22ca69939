/*
 * Opens the host's comment panel for an article when its comment count is tapped. It attaches a
 * CommentCountUploadListener so that a sent comment raises the row's count.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.widget.CommentPanel;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the main screen's comment panel for an article row whose comment count was tapped.
 */
@NBSInstrumented
class CommentCountClickListener implements View.OnClickListener {
    final MixFeedItemViewFactory factory;
    final VoArticleDetail article;

    CommentCountClickListener(MixFeedItemViewFactory factory, VoArticleDetail article) {
        this.factory = factory;
        this.article = article;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The cast means this listener only works when the factory's activity is a FixNavActivity;
        // any other host throws ClassCastException.
        CommentPanel panel = ((FixNavActivity) factory.activity).getInputPanel();
        // The upload listener is replaced before the panel opens, so the result goes to this
        // article and not to one tapped earlier.
        panel.setUploadListener(new CommentCountUploadListener(factory, article));
        panel.open(article.getId(), null, "0");
        NBSActionInstrumentation.onClickEventExit();
    }
}
