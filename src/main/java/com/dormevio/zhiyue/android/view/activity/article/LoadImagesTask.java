/*
 * Runnable that hands the article's image URL list to the outer image downloader. It passes an
 * ImageDownloadCallback that reaches the same webHolder through this task.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import java.util.List;

class LoadImagesTask implements Runnable {

    final ArticleActivityView.ArticleWebHolder webHolder;
    final List imageUrls;

    LoadImagesTask(ArticleActivityView.ArticleWebHolder webHolder, List imageUrls) {
        this.webHolder = webHolder;
        this.imageUrls = imageUrls;
    }

    @Override
    public void run() {
        webHolder.outer.imageDownloader.download(imageUrls, new ImageDownloadCallback(this));
    }
}
