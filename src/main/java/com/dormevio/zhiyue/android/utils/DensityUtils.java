/*
 * Converts dp to pixels by multiplying by the density and rounding to the nearest pixel.
 */
package com.dormevio.zhiyue.android.utils;

/** Screen size in pixels, filled by UtilsHelper.init. */
public class DensityUtils {
    public static int width;
    public static int height;
    /**
     * Stays 1 until set, so before that dp2px(float) just rounds the dp value.
     */
    public static float density = 1f;

    public static int dp2px(float dp) {
        // Adding 0.5 before the cast rounds the value: 10 dp at density 2.75 gives 27.5 + 0.5 =
        // 28.
        return (int) (dp * density + 0.5f);
    }

    public static int dp2px(android.content.Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(android.content.Context context, float dp) {
        return dp2px(context, dp);
    }
}
