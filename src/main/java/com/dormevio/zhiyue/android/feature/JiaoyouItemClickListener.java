/*
 * A list click handler for the dating page. It reads the tapped user from the page's adapter and
 * then branches on that user's relation. A mutual match opens a LikeMatchDialog pairing the
 * current user's avatar with the other user's first photo. Any other relation builds a
 * JiaoyouItemDialog whose dismissal reloads the page's list.
 */
package com.dormevio.zhiyue.android.feature;

import android.view.View;
import android.widget.AdapterView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoyouItemsBean;
import com.dormevio.zhiyue.android.view.widget.JiaoyouItemDialog;
import com.dormevio.zhiyue.android.view.widget.LikeMatchDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * A tapped dating user: the match (both avatars, then the chat) when you like each other (100),
 * otherwise the user's card, which asks whether you may still like them.
 */
@NBSInstrumented
class JiaoyouItemClickListener implements AdapterView.OnItemClickListener {
    final JiaoyouManager page;

    JiaoyouItemClickListener(JiaoyouManager page) {
        this.page = page;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The enter and exit instrumentation calls bracket the whole click, whichever branch it
        // takes.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The position indexes the same adapter the page set on the list, so it maps straight to a
        // bean.
        JiaoyouItemsBean item = page.adapter.getItem(position);
        if (item.getRelations() == 100) {
            // The image id may be a comma-separated list, and only its first entry is used. For
            // example, "p1,p2" gives "p1", and a null id gives "".
            String photo = item.getImageId() == null ? "" : item.getImageId().split(",")[0];
            new LikeMatchDialog(page.getActivity(), ZhiyueApplication.getInstance().getModel().getUserAvatar(), photo,
                    item.getId(), item.getName()).show();
        } else {
            // CardDismissListener schedules a reload one second after the card closes, so a
            // relation the card changed shows up in the list.
            new JiaoyouItemDialog(page.getActivity(), item, false).setOnDismissListener(new CardDismissListener(page));
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
