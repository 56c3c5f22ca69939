package com.dormevio.zhiyue.android.view.activity.article;

import android.os.Handler;
import android.os.Looper;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.MD5Utils;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

/** Keeps an article's images as files named by the MD5 of their URL. */
class ArticleImageDownloader {

    interface ImageDownloadListener {
        void onDownloaded(boolean success, String url, File file);
    }

    final File dir;
    final Handler main = new Handler(Looper.getMainLooper());

    ArticleImageDownloader(File dir) {
        this.dir = dir;
    }

    File localFile(String url) {
        return new File(dir, MD5Utils.getMD5(url));
    }

    /** Runs off the main thread; each outcome reaches the listener on the main thread, which owns the web view. */
    void download(List urls, ImageDownloadListener listener) {
        for (Object o : urls) {
            String url = (String) o;
            File file = localFile(url);
            boolean ok = file.exists();
            if (!ok) {
                try (InputStream in = new URL(url).openStream()) {
                    dir.mkdirs();
                    Files.copy(in, file.toPath());
                    ok = true;
                } catch (Exception e) {
                    file.delete();
                    Logger.e("ArticleImageDownloader", "download failed " + url, e);
                }
            }
            boolean success = ok;
            main.post(() -> listener.onDownloaded(success, url, file));
        }
    }
}
