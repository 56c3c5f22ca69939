package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductCountMeta;

class ShareClickListener implements View.OnClickListener {
	final OrderPlacedListActivity.ListHolder.ItemHolder holder;
	final OrderOrderMeta meta;
	ShareClickListener(OrderPlacedListActivity.ListHolder.ItemHolder holder, OrderOrderMeta meta) {
		this.holder = holder;
		this.meta = meta;
	}

	@Override
	public void onClick(View v) {
		// The URL stays empty when the order has no products or its first product no images;
		// otherwise only the first image of the first product is used.
		String imgUrl = "";
		if (meta.getProducts() != null && meta.getProducts().size() > 0) {
			OrderProductCountMeta product = meta.getProducts().get(0);
			String[] imgs = product.getImages();
			if (imgs != null && imgs.length > 0)
				imgUrl = imgs[0];
		}

		((ZhiyueApplication) holder.holder.fragment.getApplication()).getBitmapCache().loadBitmap(imgUrl, 100, 100,
				new ImageView(holder.holder.fragment.getActivity()),
				new ShareImageCallback(this));
	}
}
