/*
 * A bitmap load callback for an item holder whose onComplete does nothing, so a finished load
 * leaves the holder and its views untouched.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.graphics.Bitmap;

import com.dormevio.zhiyue.android.utils.bitmap.BitmapLoader;

class EmptyItemImageCallback extends BitmapLoader.Request.Callback {
	final OrderPlacedListActivity.ListHolder.ItemHolder holder;
	EmptyItemImageCallback(OrderPlacedListActivity.ListHolder.ItemHolder holder) {this.holder = holder;}
	@Override
	public void onComplete(BitmapLoader.Request request, Bitmap bitmap) {}
}
