/*
 * Every display and load method ends in loadImage. That method tags the view with the url, shows a
 * placeholder, and then handles the url one of three ways. An empty url reports null to the
 * listener at once. A drawable url is set directly. Any other url goes to a two-thread pool as an
 * ImageFetchTask, which fetches, decodes and optionally scales the image. The task then posts
 * itself to mainHandler, sets the bitmap only if the view's tag still matches, and calls the
 * listener.
 */
package com.dormevio.zhiyue.android.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images into ImageViews off the main thread. "drawable://<id>" names a bundled drawable; an
 * image id or path is fetched from the backend.
 * A view remembers the last url asked for it, so a recycled row never shows an older image.
 */
public class ImageLoader {

    /**
     * The listener is called on the main thread after a fetch, or directly inside loadImage for an
     * empty url. A drawable url never reaches it.
     */
    public interface LoadListener {
        /** bitmap is null when the image could not be loaded. */
        void onLoaded(String url, Bitmap bitmap);
    }

    public static class ImageOptions {
        // Read by MixFeedItemViewFactory's static heights, so it is set when this class loads.
        public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        public static final int ICON_WIDTH = 120;
        public static final int ICON_HEIGHT = 120;
        /**
         * This is a drawable resource shown while the image loads. A value of 0 clears the view
         * instead.
         */
        final int placeholder;

        ImageOptions(int placeholder) {
            this.placeholder = placeholder;
        }
    }

    private static final ImageLoader instance = new ImageLoader();
    private static final ImageOptions imageOptions = new ImageOptions(0);
    private static final ImageOptions avatarOptions = new ImageOptions(R.drawable.default_avatar_ios7);

    /**
     * With two workers, at most two images download at once, and further requests wait in the
     * executor's queue.
     */
    final ExecutorService pool = Executors.newFixedThreadPool(2);
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ImageLoader getInstance() {
        return instance;
    }

    /**
     * A width or height of zero makes ImageFetchTask skip scaling, so the decoded image keeps its
     * own size.
     */
    public static class ImageSize {
        public static final int DEFAULT_WIDTH = 0;
        public static final int DEFAULT_HEIGHT = 0;
    }

    public static ImageOptions getDefaultOptions() {
        return imageOptions;
    }

    public static ImageOptions getImageOptions() {
        return imageOptions;
    }

    public static ImageOptions iconOptions() {
        return imageOptions;
    }

    public static ImageOptions getAvatarOptions() {
        return avatarOptions;
    }

    public static ImageOptions avatarOptions() {
        return getAvatarOptions();
    }

    public void displayImage(String url, ImageView view) {
        loadImage(view, url, 0, 0, null, null);
    }

    public void displayImage(String url, ImageView view, ImageOptions options) {
        loadImage(view, url, 0, 0, null, options);
    }

    public void display(String url, ImageView view) {
        displayImage(url, view);
    }

    public void display(ImageView view, String url, int width, int height) {
        loadImage(view, url, width, height, null, null);
    }

    public void displayImageId(String imageId, ImageView view, ImageOptions options) {
        displayImage(imageId, view, options);
    }

    public void displayUri(String uri, ImageView view, ImageOptions options) {
        displayImage(uri, view, options);
    }

    public void displayAvatar(String url, ImageView view, ImageOptions options) {
        displayImage(url, view, options);
    }

    public void displayLogo(String url, ImageView view, ImageOptions options) {
        displayImage(url, view, options);
    }

    public void displayAdLogo(String url, ImageView view) {
        displayImage(url, view);
    }

    public void displaySized(ImageView view, String url, int width, int height) {
        loadImage(view, url, width, height, null, null);
    }

    public void displayResized(ImageView view, String url, int width, int height, LoadListener listener,
            ImageOptions options) {
        loadImage(view, url, width, height, listener, options);
    }

    /**
     * No view is passed, so the result reaches only the listener.
     */
    public void load(Context context, String url, int width, int height, LoadListener listener) {
        loadImage(null, url, width, height, listener, null);
    }

    public void displayImage(ImageView view, String url, int width, int height, LoadListener listener,
            ImageOptions options) {
        loadImage(view, url, width, height, listener, options);
    }

    public void loadImage(ImageView view, String url, int width, int height, LoadListener listener,
            ImageOptions options) {
        if (view != null) {
            // The tag is set before any work, so a later request for the same recycled view
            // overwrites it. For example, if a row asks for A and then B and A's task finishes
            // last, that task finds tag B and leaves the view alone, though its listener still
            // gets A.
            view.setTag(R.id.image_loader_url, url);
            if (options != null && options.placeholder != 0) {
                view.setImageResource(options.placeholder);
            } else {
                view.setImageDrawable(null);
            }
        }
        if (url == null || url.length() == 0) {
            if (listener != null) {
                listener.onLoaded(url, null);
            }
        } else if (url.startsWith("drawable://")) {
            if (view != null) {
                // The image is set on the caller's thread and replaces the placeholder. No
                // listener is called on this path.
                view.setImageResource(Integer.parseInt(url.substring("drawable://".length())));
            }
        } else {
            pool.execute(new ImageFetchTask(this, view, url, width, height, listener));
        }
    }
}
