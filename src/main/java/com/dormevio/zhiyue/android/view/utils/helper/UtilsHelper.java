/*
 * Copies the display's width and height in pixels, and its density, into DensityUtils's static
 * fields; call this before any code reads them.
 */
package com.dormevio.zhiyue.android.view.utils.helper;

import android.content.Context;
import android.util.DisplayMetrics;

import com.dormevio.zhiyue.android.utils.DensityUtils;

/** Fills the screen-size helpers once the application starts. */
public class UtilsHelper {
    public static void init(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        DensityUtils.width = dm.widthPixels;
        DensityUtils.height = dm.heightPixels;
        DensityUtils.density = dm.density;
    }
}
