/*
 * A feed row that lists little videos as text. It gathers each item's article title and shows them
 * one per line through FeedItemHolder.showLines.
 */
package com.dormevio.zhiyue.android.holder;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of little videos: one line per video article.
 */
public class LittleVideoViewHolder extends FeedItemHolder {

    public LittleVideoViewHolder(View itemView) {
        super(itemView);
    }

    public void setData(List<MixFeedItemBvo> list) {
        List<String> titles = new ArrayList<>();
        // A null list yields an empty title. For example, two items titled "A" and "B" show
        // "A\nB".
        if (list != null) {
            for (MixFeedItemBvo video : list) {
                titles.add(video.getArticle().getTitle());
            }
        }
        showLines(titles);
    }
}
