package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image fitted into the view that two fingers zoom (1x to 3x) and one finger drags while it is
 * larger than the view; a tap is a click.
 */
public class TouchImageView extends ImageView {
    static final float MAX_SCALE = 3f;

    final Matrix matrix = new Matrix();
    final PointF lastPoint = new PointF();
    final PointF startPoint = new PointF();
    final ScaleGestureDetector scaleDetector;
    final GestureDetector gestureDetector;
    // 0 idle, 1 dragging, 2 zooming
    int mode = 0;
    float viewWidth, viewHeight;
    // the image's size when fitted, at scale 1
    float imageWidth, imageHeight;
    float currentScale = 1f;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ImageScaleListener(this));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener());
        setOnTouchListener(new TouchImageTouchListener(this));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0 || currentScale != 1f) {
            return;
        }
        float fit = Math.min(viewWidth / d.getIntrinsicWidth(), viewHeight / d.getIntrinsicHeight());
        imageWidth = fit * d.getIntrinsicWidth();
        imageHeight = fit * d.getIntrinsicHeight();
        matrix.setScale(fit, fit);
        matrix.postTranslate((viewWidth - imageWidth) / 2, (viewHeight - imageHeight) / 2);
        setImageMatrix(matrix);
    }

    /** A drag moves the image only along a side where it is larger than the view. */
    float getFixedDragTranslation(float delta, float viewSize, float contentSize) {
        return contentSize <= viewSize ? 0 : delta;
    }

    /** Moves the image back so that it covers the view, or stays inside it when smaller. */
    void fixTranslation() {
        float[] m = new float[9];
        matrix.getValues(m);
        float fixX = fixTranslation(m[Matrix.MTRANS_X], viewWidth, imageWidth * currentScale);
        float fixY = fixTranslation(m[Matrix.MTRANS_Y], viewHeight, imageHeight * currentScale);
        matrix.postTranslate(fixX, fixY);
    }

    static float fixTranslation(float trans, float viewSize, float contentSize) {
        float min = Math.min(0, viewSize - contentSize);
        float max = Math.max(0, viewSize - contentSize);
        return trans < min ? min - trans : trans > max ? max - trans : 0;
    }
}
