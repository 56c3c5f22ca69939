package com.dormevio.zhiyue.android.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.web.links.ExchangeUrls;
import com.dormevio.zhiyue.android.utils.Logger;

import java.io.InputStream;
import java.net.URL;

/**
 * Fetches and decodes one image on the loader's pool, then hands it to the view and listener on
 * the main thread.
 */
class ImageFetchTask implements Runnable {
    final ImageLoader loader;
    final ImageView view;
    final String url;
    final int width;
    final int height;
    final ImageLoader.LoadListener listener;
    private Bitmap bitmap;
    private boolean fetched;

    ImageFetchTask(ImageLoader loader, ImageView view, String url, int width, int height,
            ImageLoader.LoadListener listener) {
        this.loader = loader;
        this.view = view;
        this.url = url;
        this.width = width;
        this.height = height;
        this.listener = listener;
    }

    /** Runs twice: first on the pool to fetch, then on the main thread to deliver. */
    @Override
    public void run() {
        if (!fetched) {
            try (InputStream in = new URL(ExchangeUrls.buildUrl(url)).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null && width > 0 && height > 0) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                }
            } catch (Exception e) {
                Logger.w("ImageFetchTask", "load " + url + ": " + e);
            }
            fetched = true;
            loader.mainHandler.post(this);
            return;
        }
        if (view != null && bitmap != null && url.equals(view.getTag(R.id.image_loader_url))) {
            view.setImageBitmap(bitmap);
        }
        if (listener != null) {
            listener.onLoaded(url, bitmap);
        }
    }
}
