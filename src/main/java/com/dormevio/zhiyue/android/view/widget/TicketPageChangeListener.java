/*
 * Receives page-change events from the ticket pager. Only page selection does anything, and it
 * only reports to the instrumentation hooks. Scroll position and scroll state are ignored, so
 * auto-scroll state is not changed here.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.support.v4.view.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TicketPageChangeListener implements ViewPager.OnPageChangeListener {
    final TicketCarouselController owner;

    TicketPageChangeListener(TicketCarouselController owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        NBSActionInstrumentation.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
