package com.dormevio.zhiyue.android.view.activity.fixnav;

/**
 * Runs when the host finishes a switch, and moves the footer's selection to the clicked item.
 */
class NavSwitchCompleteListener implements FixNavFooter.NavSwitchCallback {
    final FixNavItemClickListener clickListener;

    NavSwitchCompleteListener(FixNavItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSwitchComplete() {
        assert clickListener.holder.getFooter().selectedView != null;
        // The old type, if any, is deselected before the new one is selected. After selectType,
        // selectedView already points at the new item, so the following removal and onItemSelected
        // both refer to it.
        if (clickListener.holder.getFooter().selectedTag != null)
            clickListener.holder.getFooter().deselectType(clickListener.holder.getFooter().selectedTag.type);
        clickListener.holder.getFooter().selectType(clickListener.tag.type);
        clickListener.holder.getFooter().navHost.removeItemView(clickListener.holder.getFooter().new FixNavItemHolder(clickListener.holder.getFooter().selectedView));
        clickListener.holder.getFooter().inputMethodManager.hideSoftInputFromWindow(clickListener.holder.view.getWindowToken(), 0);
        clickListener.holder.getFooter().navHost.onItemSelected(clickListener.holder.getFooter().new FixNavItemHolder(clickListener.holder.view));
        clickListener.holder.getFooter().selectedTag = clickListener.tag;
    }
}
