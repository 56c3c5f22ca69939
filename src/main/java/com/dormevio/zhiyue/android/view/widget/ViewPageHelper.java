/*
 * Makes every page change of a pager last scrollDuration milliseconds, 250 unless set. It does
 * this by swapping the pager's private mScroller field for a Scroller that drops the duration it
 * is asked for.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.Scroller;

import com.dormevio.zhiyue.android.utils.Logger;

import java.lang.reflect.Field;

/**
 * Gives a pager page changes of a fixed duration, by replacing the pager's scroller.
 */
public class ViewPageHelper {
    final Activity activity;
    int scrollDuration = 250;

    public ViewPageHelper(Activity activity) {
        this.activity = activity;
    }

    public void setScrollDuration(int ms) {
        this.scrollDuration = ms;
    }

    public void bind(VerticalViewPage viewPager) {
        try {
            Field f = ViewPager.class.getDeclaredField("mScroller");
            f.setAccessible(true);
            f.set(viewPager, new Scroller(activity) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    // The field is read on each scroll, so setScrollDuration also takes effect
                    // after bind.
                    super.startScroll(startX, startY, dx, dy, scrollDuration);
                }
            });
        } catch (Exception e) {
            // If the field cannot be found or set, the pager keeps its own scroller and timing.
            Logger.e("ViewPageHelper", "scroller not replaced", e);
        }
    }
}
