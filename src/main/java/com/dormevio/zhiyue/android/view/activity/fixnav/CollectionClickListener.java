/*
 * Click handler for the footer's collection button: each click shows the clip selection dialog its
 * holder created and then sends a new article action request built from the footer's application.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.view.View;

import com.dormevio.zhiyue.android.view.tasks.ArticleActionRequest;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CollectionClickListener implements View.OnClickListener {
    final FixNavFooter.CollectionItemHolder holder;
    final FixNavFooter footer;
    final ClipSelectDialog dialog;

    CollectionClickListener(FixNavFooter.CollectionItemHolder holder, FixNavFooter footer, ClipSelectDialog dialog) {
        this.holder = holder;
        this.footer = footer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The instrumentation enter and exit calls bracket the handler body; exit runs only after
        // the request has been sent.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        this.dialog.show();
        new ArticleActionRequest(footer.application).send();
        NBSActionInstrumentation.onClickEventExit();
    }
}
