/*
 * Recolours the controller's indicator dots when the pager settles on a page; nothing happens
 * while the dot array is null.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.support.v4.view.ViewPager;

import com.dormevio.zhiyue.android.R;

/**
 * Moves the focused indicator dot to the page shown.
 */
class NavigationPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final ChattingTaskListController controller;

    NavigationPageChangeListener(ChattingTaskListController controller) {
        this.controller = controller;
    }

    @Override
    public void onPageSelected(int position) {
        if (controller.indicatorViews == null) {
            return;
        }
        for (int i = 0; i < controller.indicatorViews.length; i++) {
            // Only the dot at the selected index gets the focus drawable: with three dots and page
            // 1, dot 1 is focused and dots 0 and 2 are normal.
            controller.indicatorViews[i].setBackgroundResource(i == position
                    ? R.drawable.indicator_district_menu_pager_rectangle_focus
                    : R.drawable.indicator_district_menu_pager_rectangle_normal);
        }
    }
}
