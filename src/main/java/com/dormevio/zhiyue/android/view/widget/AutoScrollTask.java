/*
 * Advances the ticket carousel by one page on each timer tick and then reschedules itself, so
 * auto-scroll keeps going as a self-posting loop while the adapter and pager exist.
 */
package com.dormevio.zhiyue.android.view.widget;

class AutoScrollTask implements Runnable {
    final TicketCarouselController owner;

    AutoScrollTask(TicketCarouselController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // If either is null the task does not reschedule, so the loop stops until startAutoScroll
        // is called again.
        if (owner.carouselAdapter != null && owner.viewPager != null) {
            if (owner.carouselAdapter.getCount() > 0) {
                int current = owner.viewPager.getCurrentItem();
                // advance only while the pager still shows the page this task last selected
                if (current == owner.currentIndex && !owner.userTouching) {
                    // The modulo uses the adapter's count rather than the ticket count. The
                    // adapter maps the page back to a ticket itself, so page 4 with 3 tickets
                    // shows ticket 1.
                    owner.currentIndex++;
                    owner.currentIndex = owner.currentIndex
                            % owner.carouselAdapter.getCount();
                    owner.viewPager.setCurrentItem(owner.currentIndex);
                } else {
                    // The pager is somewhere else, so the task adopts that page and moves on from
                    // there at the next tick.
                    owner.currentIndex = current;
                }
            }
            owner.startAutoScroll();
        }

    }

}
