/*
 * Tracks WebView load progress for the article page. When a load reports 100 percent while images
 * are held back, it turns automatic image loading back on and clears the blocked flag on the
 * shared webHolder. All other progress handling is left to the parent chrome client.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.webkit.WebView;

import com.dormevio.zhiyue.android.utils.Logger;

class ArticleProgressChromeClient extends ArticleActivityView.ArticleWebHolder.ArticleChromeClient {
    final ArticleActivityView.ArticleWebHolder webHolder;
    final ArticleActivityView articleView;

    ArticleProgressChromeClient(ArticleActivityView.ArticleWebHolder webHolder, String backupSuffix, Class parentClass, ArticleActivityView articleView) {
        // ArticleChromeClient is an inner class of ArticleWebHolder, so the super call must be
        // qualified with the holder instance; the same holder is also kept in a field for the
        // progress check.
        webHolder.super(backupSuffix, parentClass);
        this.webHolder = webHolder;
        this.articleView = articleView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        Logger.d("ArticleActivityView", "webView - newProgress = " + newProgress);
        // Re-enable image loading once the page has fully loaded
        if (newProgress >= 100 && webHolder.imagesBlocked && webHolder.webView != null
                && webHolder.webView.getSettings() != null) {
            webHolder.webView.getSettings().setLoadsImagesAutomatically(true);
            // Clearing the flag means later reports of 100 percent, for example from a reload,
            // skip this block until imagesBlocked is set again.
            webHolder.imagesBlocked = false;
        }
    }
}
