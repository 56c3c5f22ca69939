package com.dormevio.zhiyue.android.view.commen;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.AreaDesc;
import com.dormevio.zhiyue.android.view.controller.AreaDescController;
import com.dormevio.zhiyue.android.view.navigation.DistrictFeedViewHolder;

/**
 * Closing an article row's area card marks it closed, so the row keeps it hidden when it binds
 * again, and hides it now.
 */
class AreaDescListener implements AreaDescController.CloseListener {
    final MixFeedItemViewFactory factory;
    final DistrictFeedViewHolder holder;

    AreaDescListener(MixFeedItemViewFactory factory, DistrictFeedViewHolder holder) {
        this.factory = factory;
        this.holder = holder;
    }

    @Override
    public void onClose(AreaDesc areaDesc) {
        areaDesc.setClose(true);
        holder.rootLayout.setVisibility(View.GONE);
    }
}
