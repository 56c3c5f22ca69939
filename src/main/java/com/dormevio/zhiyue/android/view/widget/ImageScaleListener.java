/*
 * Pinch handler for TouchImageView. onScaleBegin sets the view's mode to 2, and each scale step
 * clamps the total scale between 1 and MAX_SCALE. It then applies only the ratio that was actually
 * allowed, around the fingers' focus point, and asks the view to fix its translation.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.ScaleGestureDetector;

/**
 * Zooms the image around the fingers, between its fitted size and three times that.
 */
class ImageScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final TouchImageView imageView;

    ImageScaleListener(TouchImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        imageView.mode = 2;
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float from = imageView.currentScale;
        imageView.currentScale = Math.max(1f, Math.min(TouchImageView.MAX_SCALE, from * detector.getScaleFactor()));
        // Only the ratio after clamping is applied to the matrix. For example, if MAX_SCALE is 3,
        // going from 2.5 with a gesture factor of 1.5 clamps to 3, so the matrix is scaled by 1.2.
        float factor = imageView.currentScale / from;
        imageView.matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
        imageView.fixTranslation();
        return true;
    }
}
