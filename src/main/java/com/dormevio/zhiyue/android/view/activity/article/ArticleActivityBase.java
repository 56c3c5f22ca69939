/*
 * Holds the state shared by the article screens. onCreate gets the application and its model, sets
 * the layout and creates the holder. The holder's bind stores the article, fills the title and
 * wires the share button. The article getters all read the bound article, so bind must run first,
 * and the shared and deleted flags go back to the caller when the screen closes.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.clip.Clip;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;

/**
 * Base of the article screen: the app's model, the article with its title and share button, and
 * whether it was shared or deleted here (handed back when the screen closes).
 */
public class ArticleActivityBase extends ZhiyueActivity {
    ZhiyueApplication zhiyueApplication;
    ZhiyueModel zhiyueModel;
    ArticleActivityHolder articleHolder;
    /**
     * Both flags start false and are returned as extras by finish.
     */
    boolean shared;
    boolean deleted;

    /** Shows the article's title and offers its share. */
    static class ArticleActivityHolder {
        final ArticleActivityBase outer;
        Article article;

        ArticleActivityHolder(ArticleActivityBase outer) {
            this.outer = outer;
        }

        Article getArticle() {
            return article;
        }

        void bind(Article article) {
            this.article = article;
            ((TextView) outer.findViewById(R.id.article_title)).setText(article.getTitle());
            View share = outer.findViewById(R.id.btn_article_share);
            share.setVisibility(View.VISIBLE);
            share.setOnClickListener(new ArticleShareClickListener(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        zhiyueApplication = ZhiyueApplication.getInstance();
        zhiyueModel = zhiyueApplication.getModel();
        // The layout must be set before bind, which looks up the title and share views in it.
        setContentView(R.layout.article_activity);
        articleHolder = new ArticleActivityHolder(this);
    }

    public Article getArticle() {
        return articleHolder.getArticle();
    }

    /** The app's clip the article belongs to, or null. */
    public Clip getClip() {
        ClipMetaList clips = zhiyueModel.getAppClips();
        // Null when the model has no clip list or none matches the article's clip id; a match is
        // wrapped in a new Clip on each call.
        ClipMeta meta = clips == null ? null : clips.getClip(getArticle().getClipId());
        return meta == null ? null : new Clip(meta);
    }

    public int getArticleType() {
        return getArticle().getType();
    }

    @Override
    public void finish() {
        // The result is RESULT_OK either way, so callers tell what happened from the two extras.
        // It is set before super.finish so it goes back with the close.
        setResult(RESULT_OK, new Intent().putExtra("shared", shared).putExtra("deleted", deleted));
        super.finish();
    }
}
