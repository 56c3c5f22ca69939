/*
 * A bitmap load callback for a group holder whose onComplete does nothing, so a finished load
 * leaves the holder and its views untouched.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.graphics.Bitmap;

import com.dormevio.zhiyue.android.utils.bitmap.BitmapLoader;

class EmptyGroupImageCallback extends BitmapLoader.Request.Callback {
	final OrderPlacedListActivity.ListHolder.GroupHolder holder;
	EmptyGroupImageCallback(OrderPlacedListActivity.ListHolder.GroupHolder holder) {this.holder = holder;}
	@Override
	public void onComplete(BitmapLoader.Request request, Bitmap bitmap) {}
}
