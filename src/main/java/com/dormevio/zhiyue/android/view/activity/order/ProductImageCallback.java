/*
 * Bitmap load callback for one product row that hides the row's progress bar once the row's image
 * load reports completion.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.graphics.Bitmap;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapLoader;

class ProductImageCallback extends BitmapLoader.LoadTask.BitmapLoadCallback {

    private final ShopProductListActivity.ProductAdapter holder;

    ProductImageCallback(ShopProductListActivity.ProductAdapter holder){
        this.holder = holder;
    }

    @Override
    public void onLoaded(BitmapLoader.LoadTask task, Bitmap bitmap) {
        // The bitmap itself is not applied here; only the spinner inside holder.view is hidden.
        holder.view.findViewById(R.id.progress_bar).setVisibility(View.GONE);
    }
}
