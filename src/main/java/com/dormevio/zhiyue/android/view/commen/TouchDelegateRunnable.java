/*
 * Runnable that enlarges a child view's touch area. It takes the view's hit rectangle in its
 * parent's coordinates, pushes each edge outward by a dp margin converted to pixels, and installs
 * the result as the parent's touch delegate.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

import com.dormevio.zhiyue.android.utils.DensityUtils;

/**
 * Widens a small view's tap area by the given margins (dp) once its parent is laid out.
 */
class TouchDelegateRunnable implements Runnable {
    final View view;
    final int left;
    final int top;
    final int right;
    final int bottom;

    TouchDelegateRunnable(View view, int left, int top, int right, int bottom) {
        this.view = view;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void run() {
        Rect r = new Rect();
        // The hit rect is in parent coordinates and is only meaningful after layout, so this has
        // to run once the view is laid out.
        view.getHitRect(r);
        // Left and top move outward by subtracting, right and bottom by adding; dp2px turns each
        // dp margin into pixels for the current screen.
        r.left -= DensityUtils.dp2px(view.getContext(), left);
        r.top -= DensityUtils.dp2px(view.getContext(), top);
        r.right += DensityUtils.dp2px(view.getContext(), right);
        r.bottom += DensityUtils.dp2px(view.getContext(), bottom);
        ((View) view.getParent()).setTouchDelegate(new TouchDelegate(r, view));
    }
}
