/*
 * Row holder for multi-subject items that shows each subject's title as one line, in list order.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.app.Activity;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.SubjectBvo;
import com.dormevio.zhiyue.android.holder.FeedItemHolder;
import com.dormevio.zhiyue.android.view.commen.MixFeedItemViewFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of several subjects: one title per line.
 */
public class MultiSubjectViewHolder extends FeedItemHolder {

    public MultiSubjectViewHolder(ViewGroup itemView, Activity activity) {
        super(itemView);
    }

    public void bind(MixFeedItemBvo item, MixFeedItemViewFactory.FeedItemOptions options) {
        List<String> titles = new ArrayList<>();
        // Same loop as MultiArticleViewHolder.titles, but over SubjectBvo; a null multiSubject
        // list throws.
        for (SubjectBvo subject : item.getMultiSubject()) {
            titles.add(subject.getTitle());
        }
        showLines(titles);
    }
}
