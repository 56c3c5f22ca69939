/*
 * Checks pinch zoom, one-finger drag and tap-to-close on the first image of the preview screen.
 * The image gets a 200×200 bitmap and is laid out at 400×400, then receives synthetic MotionEvents
 * built by event. Zoom is read both from the view's currentScale field and from its image matrix.
 */
package com.dormevio.zhiyue.android.view.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.view.activity.image.ImagePreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TouchImageViewTest {
    /**
     * Shared event clock: event adds 20 ms before building each event, so every event is later
     * than the one before it.
     */
    long t = SystemClock.uptimeMillis();

    /**
     * Builds one pointer per x,y pair, with ids 0, 1, and so on. For example, (150,200,250,200)
     * gives pointer 0 at (150,200) and pointer 1 at (250,200). Integer division drops an odd
     * trailing value.
     */
    MotionEvent event(int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        t += 20;
        // Down time and event time are both t. The trailing arguments are meta state, button
        // state, x and y precision of 1, device id, edge flags, source and flags.
        return MotionEvent.obtain(t, t, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * Copies the 3×3 image matrix row by row; MSCALE_X and MTRANS_X index its x scale and x
     * offset.
     */
    float[] values(TouchImageView v) {
        float[] m = new float[9];
        v.getImageMatrix().getValues(m);
        return m;
    }

    @Test
    public void pinchZoomsDragMovesAndTapCloses() {
        ImagePreviewActivity a = Robolectric.buildActivity(ImagePreviewActivity.class, new Intent()
                .putStringArrayListExtra("images", new ArrayList<>(Arrays.asList("p1"))).putExtra("width", 300)).setup().get();
        ViewPager pager = (ViewPager) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        TouchImageView image = (TouchImageView) pager.getChildAt(0);
        image.setImageDrawable(new BitmapDrawable(a.getResources(), Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
        image.measure(ViewGroup.MeasureSpec.makeMeasureSpec(400, ViewGroup.MeasureSpec.EXACTLY),
                ViewGroup.MeasureSpec.makeMeasureSpec(400, ViewGroup.MeasureSpec.EXACTLY));
        image.layout(0, 0, 400, 400);
        // The base scale of 2 is 400 / 200: the bitmap fitted to the view before any pinch.
        assertEquals(2f, values(image)[Matrix.MSCALE_X], 0.01);

        // two fingers spread apart: larger, at most three times
        image.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 150, 200));
        // Pointer index 1 is shifted into the action's index bits, so this event is the second
        // finger going down.
        image.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 150, 200, 250, 200));
        // d runs 60, 100 and so on up to 300, spreading the fingers evenly around x = 200 until
        // they are 600 apart. That is six times their first 100 px gap, yet the zoom must stop at
        // 3.
        for (int d = 60; d <= 300; d += 40) {
            image.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 200 - d, 200, 200 + d, 200));
        }
        image.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), -100, 200, 500, 200));
        image.dispatchTouchEvent(event(MotionEvent.ACTION_UP, -100, 200));
        // currentScale is relative to the fitted image, while the matrix also holds the fit, so 3
        // × 2 = 6.
        assertEquals(3f, image.currentScale, 0.01);
        assertEquals(6f, values(image)[Matrix.MSCALE_X], 0.01);

        // one finger drags the zoomed image, never past its edge
        float x = values(image)[Matrix.MTRANS_X];
        image.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 200, 200));
        image.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 250, 200));
        assertEquals(Math.min(x + 50, 0), values(image)[Matrix.MTRANS_X], 0.01);
        image.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 5000, 200));
        // A 4750 px drag must clamp so the image's left edge rests on the view's left edge.
        assertEquals(0f, values(image)[Matrix.MTRANS_X], 0.01);
        image.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 5000, 200));

        // a tap closes the preview
        image.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 100, 100));
        // A 1 px move between down and up still counts as a tap.
        image.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 101, 101));
        assertTrue(a.isFinishing());
    }
}
