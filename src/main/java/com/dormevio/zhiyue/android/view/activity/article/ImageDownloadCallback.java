/*
 * Receives each finished image download started by LoadImagesTask and swaps the page's image for
 * the local copy. On success it re-enables automatic image loading and removes the remote URL from
 * the outer pending set. It then runs a script that changes the matching image src. Failed
 * downloads are ignored.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.model.transform.HtmlBuilder;
import com.dormevio.zhiyue.android.utils.MD5Utils;

import java.io.File;

class ImageDownloadCallback implements ArticleImageDownloader.ImageDownloadListener {
    final LoadImagesTask task;

    ImageDownloadCallback(LoadImagesTask task) {
        this.task = task;
    }

    @Override
    public void onDownloaded(boolean success, String url, File file) {
        if (success) {
            if (task.webHolder.webView != null) {
                task.webHolder.webView.getSettings()
                        .setLoadsImagesAutomatically(true);
            } else {
                // With no WebView there is nothing to update, so the URL stays in the pending set.
                return;
            }
            task.webHolder.outer.pendingImageUrls.remove(url);
            url = "file://" + file.getAbsolutePath();
            String jsId = MD5Utils.getMD5(url);
            task.webHolder.webView.loadUrl(HtmlBuilder
                    .buildchangeImageSrcScript(jsId, url));
        }
    }
}
