package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A pager whose pages move up and down. With scrolling turned off, touches go to the pages only;
 * a ScrollStateListener hears 0 when a touch starts and 1 when it ends.
 */
public class VerticalViewPage extends ViewPager {

    public interface ScrollStateListener {
        void onScrollStateChanged(int state);
    }

    boolean scrollable = true;
    ScrollStateListener scrollStateListener;

    public VerticalViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
        // Pages are laid out side by side; this moves each one back under the pager and then
        // above or below it by its offset.
        setPageTransformer(false, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(page.getHeight() * position);
            }
        });
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public void setOnTouchListener(ScrollStateListener listener) {
        this.scrollStateListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (scrollStateListener != null) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                scrollStateListener.onScrollStateChanged(0);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                scrollStateListener.onScrollStateChanged(1);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollable && super.onInterceptTouchEvent(swapXY(ev));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(swapXY(ev));
    }

    // a vertical drag read as a horizontal one
    MotionEvent swapXY(MotionEvent ev) {
        float w = getWidth(), h = getHeight();
        ev.setLocation(ev.getY() / h * w, ev.getX() / w * h);
        return ev;
    }
}
