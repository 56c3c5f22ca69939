package com.dormevio.zhiyue.android.view.activity.navigation;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.view.activity.image.ImagePreviewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens images full screen.
 */
public class ImagePreviewLauncher {

    /** The images (ids or urls) from the one at index, loaded width pixels wide. */
    public static void launch(Activity activity, List images, int index, int width) {
        ArrayList<String> list = new ArrayList<>();
        for (Object image : images) {
            list.add(String.valueOf(image));
        }
        activity.startActivity(new Intent(activity, ImagePreviewActivity.class).putStringArrayListExtra("images", list)
                .putExtra("index", index).putExtra("width", width));
    }

    /** An article's images from the one at position; the preview screen offers no share. */
    public static void preview(Activity activity, Article article, int position, boolean canShare) {
        launch(activity, article.getContent().getImageUrls(), position, 0);
    }
}
