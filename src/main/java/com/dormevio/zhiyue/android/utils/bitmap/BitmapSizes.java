package com.dormevio.zhiyue.android.utils.bitmap;

/**
 * Sizes an image to a target width, keeping its proportions.
 */
public class BitmapSizes {

    public static class Size {
        public final int width;
        public final int height;

        Size(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /** For example 640x1136 at width 1080 gives 1080x1917; a zero size keeps the target width only. */
    public static Size calculate(int width, int height, int targetWidth) {
        if (width <= 0 || height <= 0) {
            return new Size(targetWidth, 0);
        }
        return new Size(targetWidth, (int) ((long) height * targetWidth / width));
    }
}
