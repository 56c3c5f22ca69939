/*
 * Opens the share dialog for the article shown by holder.outer and fills it with the article's
 * ids, author, raw text, images and type, plus the clip meta id. The dialog reports back through
 * two callbacks built from this listener. ShareDeleteCallback marks the article deleted and
 * ShareCompleteCallback marks it shared, both on the same outer object.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.clip.Clip;
import com.dormevio.zhiyue.android.view.activity.community.ShareDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleShareClickListener implements View.OnClickListener {
	final ArticleActivityBase.ArticleActivityHolder holder;

	ArticleShareClickListener(ArticleActivityBase.ArticleActivityHolder holder) {
		super();
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		Article article = holder.outer.getArticle();
		String articleId = article.getId();
		String user = article.getCreater();
		String content = article.getContent().getRawText();
		Clip clip = holder.outer.getClip();
		// An empty string is passed when there is no clip or the clip has no meta, so the dialog
		// gets a non-null meta id from this line.
		String metaId = (clip != null && clip.getMeta() != null) ? clip
				.getMeta().getId() : "";
		ShareDialog dialog = new ShareDialog(holder.outer.getActivity(),
				holder.outer.zhiyueModel, article.getItemId(), metaId, null,
				articleId, user, content, article.getContent()
						.getImageInfos(), holder.outer.getArticleType(),
				new ShareDeleteCallback(this),new ShareCompleteCallback(this));
		dialog.show();
		NBSActionInstrumentation.onClickEventExit();
	}
}
