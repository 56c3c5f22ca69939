package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.R;

/**
 * Drives the batch bar's unpin button of the product list.
 */
class ProductListController {

    final ShopProductListActivity activity;

    ProductListController(ShopProductListActivity activity) {
        this.activity = activity;
        activity.findViewById(R.id.btn_batch_untop).setOnClickListener(new BatchUntopClickListener(this));
    }
}
