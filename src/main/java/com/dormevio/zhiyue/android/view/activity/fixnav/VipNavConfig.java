package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavFooter.FixNavItemHolder;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavFooter.NavIconInfo;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavFooter.NavItemTag;

/**
 * Footer host of the VIP build: no trailing "More" item (five slots with the collection button),
 * the bottom line marks the selected item. Tags are made per config, because the footer writes
 * the server's icon URLs into them.
 */
public class VipNavConfig implements FixNavFooter.NavFooterHost {

    @Override
    public NavItemTag getCurrentTag() {
        return null;
    }

    @Override
    public void addItemView(FixNavItemHolder holder) {
        holder.setBottomLineVisibility(View.GONE);
    }

    @Override
    public void removeItemView(FixNavItemHolder holder) {
        holder.setBottomLineVisibility(View.GONE);
    }

    @Override
    public void onItemSelected(FixNavItemHolder holder) {
        holder.setBottomLineVisibility(View.VISIBLE);
    }

    @Override
    public NavItemTag findTagByType(int type) {
        // street (21) and group (23) columns have pages of their own in the VIP build
        if (type == 21 || type == 23) {
            return new NavItemTag(R.string.nav_fix_street, new NavIconInfo(R.drawable.nav_fix_street_select,
                    R.drawable.nav_fix_street_cancel), type == 21 ? 16 : 17);
        }
        NavItemTag tag = new FixNavMenuConfig().findTagByType(type);
        if (tag == null) {
            return null;
        }
        return new NavItemTag(tag.defaultTitle,
                new NavIconInfo(tag.iconInfo.checkIconRes, tag.iconInfo.unCheckIconRes), tag.type);
    }
}
