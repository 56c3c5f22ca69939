package com.dormevio.zhiyue.android.utils.bitmap;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Decoded images of an app environment. */
public class BitmapCache {
    final Map<String, Bitmap> bitmaps = new ConcurrentHashMap<>();

    /** The image at url (from memory when loaded before) into the view; the callback gets it or null. */
    public void loadBitmap(String url, int width, int height, ImageView view, BitmapLoader.Request.Callback callback) {
        BitmapLoader.Request request = new BitmapLoader.Request(url);
        Bitmap cached = bitmaps.get(url);
        if (cached != null) {
            view.setImageBitmap(cached);
            callback.onComplete(request, cached);
            return;
        }
        BitmapLoader.load(url, view, bitmap -> {
            if (bitmap != null) bitmaps.put(url, bitmap);
            callback.onComplete(request, bitmap);
        });
    }
}
