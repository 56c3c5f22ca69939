package com.dormevio.zhiyue.android.utils.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.utils.Logger;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

/** Loads images for an app environment. */
public class BitmapLoader {

    /** One image asked for by URL. */
    public static class Request {
        public final String url;

        Request(String url) {
            this.url = url;
        }

        public abstract static class Callback {
            public abstract void onComplete(Request request, Bitmap bitmap);
        }
    }

    /** One image loaded into a view. */
    public static class LoadTask {
        public final String url;

        LoadTask(String url) {
            this.url = url;
        }

        public abstract static class BitmapLoadCallback {
            public abstract void onLoaded(LoadTask task, Bitmap bitmap);
        }
    }

    static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);

    /** The image at url, or null when it cannot be had. Call off the main thread. */
    static Bitmap fetch(String url) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(5000);
            c.setReadTimeout(10000);
            try (InputStream in = c.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            Logger.w("BitmapLoader", "cannot load " + url + ": " + e);
            return null;
        }
    }

    /** Fetches in the background, then on the main thread shows the image (if any) and reports. */
    static void load(final String url, final ImageView view, final Consumer<Bitmap> done) {
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            Bitmap bitmap = fetch(url);
            main.post(() -> {
                if (bitmap != null && view != null) view.setImageBitmap(bitmap);
                done.accept(bitmap);
            });
        });
    }

    public void load(String url, ImageView view, LoadTask.BitmapLoadCallback callback) {
        LoadTask task = new LoadTask(url);
        load(url, view, bitmap -> callback.onLoaded(task, bitmap));
    }
}
