/*
 * Opens the product edit screen with the item, shop, product name, price, count and images held by
 * the listener's dialog, then dismisses that dialog.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

class ProductEditClickListener implements View.OnClickListener {
	final ProductEditDialog.Listener parent;
	ProductEditClickListener(ProductEditDialog.Listener parent) {this.parent = parent;}
	@Override
	public void onClick(View v) {
		OrderProductDetailEditActivity.start(parent.dialog.activity, null,
				parent.dialog.itemId,
				parent.dialog.shopId,
				parent.dialog.shopName,
				parent.dialog.productName,
				parent.dialog.productPrice,
				parent.dialog.productCount,
				parent.dialog.productImages,
				true,
				1);
		parent.dialog.dismiss();
	}
}
