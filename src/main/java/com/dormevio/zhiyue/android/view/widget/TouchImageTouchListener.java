/*
 * Turns raw touches on a zoomable image view into drags and taps. Every event is fed to the view's
 * scale detector and gesture detector before the drag logic. A one-finger drag moves the view's
 * matrix by the corrected finger delta. A release close to the start point counts as a click.
 * Every event then reapplies the matrix and redraws, and the listener always consumes it.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

class TouchImageTouchListener implements View.OnTouchListener {
    final TouchImageView imageView;

    TouchImageTouchListener(TouchImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // The scale detector receives every event, including those that also drive a drag below.
        imageView.scaleDetector.onTouchEvent(event);

        PointF curr = new PointF(event.getX(), event.getY());

        imageView.gestureDetector.onTouchEvent(event);

        // mode 1: dragging, 0: idle
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                imageView.lastPoint.set(curr);
                imageView.startPoint.set(imageView.lastPoint);
                // Only a first-finger down starts a drag. Pointer-up below ends it, so lifting the
                // second finger after a pinch leaves no drag running.
                imageView.mode = 1;
                break;

            case MotionEvent.ACTION_MOVE:
                if (imageView.mode == 1) {
                    float deltaX = curr.x - imageView.lastPoint.x;
                    float deltaY = curr.y - imageView.lastPoint.y;
                    // The correction is computed against the image size multiplied by the current
                    // scale, so it uses the zoomed width and height.
                    float fixTransX = imageView.getFixedDragTranslation(deltaX, imageView.viewWidth, imageView.imageWidth * imageView.currentScale);
                    float fixTransY = imageView.getFixedDragTranslation(deltaY, imageView.viewHeight, imageView.imageHeight * imageView.currentScale);
                    imageView.matrix.postTranslate(fixTransX, fixTransY);
                    // fixTranslation runs after the move, and lastPoint is updated after that, so
                    // each move applies only the delta since the previous event.
                    imageView.fixTranslation();
                    imageView.lastPoint.set(curr.x, curr.y);
                }
                break;

            case MotionEvent.ACTION_UP:
                imageView.mode = 0;
                int xDiff = (int) Math.abs(curr.x - imageView.startPoint.x);
                int yDiff = (int) Math.abs(curr.y - imageView.startPoint.y);
                // A release within 3 pixels of the down point on both axes counts as a tap. Down
                // at (100,100) and up at (102,101) gives diffs of 2 and 1, so performClick runs.
                if (xDiff < 3 && yDiff < 3)
                    imageView.performClick();
                break;

            case MotionEvent.ACTION_POINTER_UP:
                imageView.mode = 0;
                break;
        }

        // The matrix is applied on every event, whether or not it changed, so scale changes from
        // the detectors are shown too.
        imageView.setImageMatrix(imageView.matrix);

        imageView.invalidate();
        return true; // indicate event was handled
    }
}
