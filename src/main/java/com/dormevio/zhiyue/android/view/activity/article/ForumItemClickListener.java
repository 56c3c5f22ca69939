/*
 * Maps a tapped list row to its article and opens the article screen for that id.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/** A forum row opens its article (rows follow the list's header). */
class ForumItemClickListener implements AdapterView.OnItemClickListener {
    final ArticleForumActivity activity;

    ForumItemClickListener(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions count header rows too, so with one header a tap at position 3 is article 2.
        int row = position - ((ListView) parent).getHeaderViewsCount();
        ArticleActivityView.start(activity, activity.articles.get(row).getId());
    }
}
