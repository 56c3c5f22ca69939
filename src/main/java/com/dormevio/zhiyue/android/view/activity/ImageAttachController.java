/*
 * Holds attached image URIs up to a fixed maximum. After every add that succeeds, it tells its
 * single listener the maximum and the current count.
 */
package com.dormevio.zhiyue.android.view.activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The images attached on an editor, up to a maximum; reports each change of their count.
 */
public class ImageAttachController {

    public interface OnImageCountChangedListener {
        void onImageCountChanged(int totalNum, int currentNum);
    }

    final int maxCount;
    final List<String> images = new ArrayList<String>();
    OnImageCountChangedListener listener;

    public ImageAttachController(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setOnImageCountChangedListener(OnImageCountChangedListener listener) {
        this.listener = listener;
        // The new listener is told the current count at once, so it can show its starting state.
        // The listener must not be null here.
        listener.onImageCountChanged(maxCount, images.size());
    }

    public void addImage(String uri) {
        // Once the list is full, further images are dropped and no count is reported; with a
        // maximum of 9, the tenth add does nothing.
        if (images.size() >= maxCount) return;
        images.add(uri);
        if (listener != null) listener.onImageCountChanged(maxCount, images.size());
    }

    public List<String> getImages() {
        return images;
    }
}
