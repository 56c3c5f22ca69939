package com.dormevio.zhiyue.android.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.view.commen.MixFeedAdapter;
import com.dormevio.zhiyue.android.view.commen.MixFeedItemViewFactory;

import java.util.List;

/**
 * Base of the feed rows that show their content as text in the plain row layout. By default a row
 * shows its article's, subject's or own title, and a row with an article opens it when tapped.
 */
public class FeedItemHolder extends MixFeedAdapter.ViewHolder {
    protected final View itemView;
    protected final TextView titleText;

    public FeedItemHolder(View itemView) {
        this.itemView = itemView;
        this.titleText = (TextView) itemView.findViewById(R.id.tv_feed_title);
    }

    /** Clears what the row's previous item left. */
    public void reset(Activity activity, MixFeedItemViewFactory.OnItemActionListener handler) {
        titleText.setText(null);
        itemView.setOnClickListener(null);
    }

    public void bind(Activity activity, MixFeedItemBvo item, MixFeedItemViewFactory.OnItemActionListener handler) {
        VoArticleDetail article = item.getArticle();
        if (article != null) {
            titleText.setText(article.getTitle());
            itemView.setOnClickListener(new ArticleOpenClickListener(activity, article.getId()));
        } else {
            titleText.setText(item.getSubject() != null ? item.getSubject().getTitle() : item.getTitle());
        }
    }

    /** Shows one text per line. */
    protected void showLines(List<String> lines) {
        titleText.setText(TextUtils.join("\n", lines));
    }
}
