/*
 * Ties auto-scroll to the pager's scroll state. State 0 cancels the pending scroll task and state
 * 1 schedules it again.
 */
package com.dormevio.zhiyue.android.view.widget;

class CarouselScrollListener implements VerticalViewPage.ScrollStateListener {
    final TicketCarouselController owner;

    CarouselScrollListener(TicketCarouselController owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == 0) {
            if (owner.handler != null && owner.runnable != null) {
                owner.handler.removeCallbacks(owner.runnable);
            }
        } else if (state == 1) {
            owner.startAutoScroll();
        }
    }
}
